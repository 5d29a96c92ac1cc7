/*
 * Small static helpers for activities and views. They read the status bar height, make the status
 * bar transparent, set a click with data in the tag, and change visibility while skipping calls
 * that would change nothing, one of them with a slide animation.
 */
package cn.welnotor.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 视图的常用操作: 状态栏, 点击, 显隐
 */
public class ViewUtils {

    public static int getStatuestBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension and returns 0 when the device
        // has none.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 内容延伸到透明的状态栏下
     */
    public static void setupStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // From Lollipop the bar can be coloured. The layout flags let content draw under it, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Older versions can only make the bar translucent.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * tag 带上数据, 点击交给 listener
     */
    public static void setClick(View view, Object tag, View.OnClickListener listener) {
        view.setTag(tag);
        view.setOnClickListener(listener);
    }

    public static void visibility(View view, int visibility) {
        // Null-safe, and a view already in the requested state is left alone.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 从底部滑入显示或滑出隐藏
     */
    public static void setVisibilityFromBottom(View view, int visibility) {
        // Returning early keeps a repeated call from replaying the slide.
        if (view.getVisibility() == visibility) {
            return;
        }
        // The values are fractions of the view's own height. Showing moves from one height below
        // into place, and hiding does the reverse.
        Animation animation = visibility == View.VISIBLE
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(250);
        // Visibility changes first. A parent still draws a child while its animation runs, so the
        // hiding slide stays visible.
        view.setVisibility(visibility);
        view.startAnimation(animation);
    }
}
