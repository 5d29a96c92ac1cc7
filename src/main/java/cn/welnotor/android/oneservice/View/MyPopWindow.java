/*
 * A PopupWindow that, on Android 7.0 and later, shrinks its height to the screen area below the
 * anchor before showing as a drop-down.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that, shown below an anchor, fills only the screen below it: since Android 7.0 a
 * full-height popup shown as a drop-down would cover the whole screen.
 */
public class MyPopWindow extends PopupWindow {

    public MyPopWindow(Context context) {
        super(context);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: with a screen 1920 px tall and the anchor's visible bottom at 300, the
            // height becomes 1620, so the popup ends at the screen's bottom edge.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
