/*
 * Builds 300 ms translate animations that move a view between its own position and one full view
 * height below it; the caller starts them.
 */
package cn.welnotor.android.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 底部栏的进出动画
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    /**
     * 从自身下方滑入到原位置
     */
    public static TranslateAnimation moveToViewLocation() {
        // RELATIVE_TO_SELF 1f means one height of the view itself, so a 120 px bar starts 120 px
        // lower.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * 从原位置滑出到自身下方
     */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        // fillAfter is not set, so once the animation ends the view draws at its layout position
        // again, and hiding it is left to the caller.
        animation.setDuration(DURATION);
        return animation;
    }
}
