/*
 * Builds a rotation that turns a view about its own centre once per second and repeats without
 * end.
 */
package com.rennevan.applib.common;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 界面的公共方法
 */
public class UICommon {

    /**
     * 绕中心不停旋转的动画
     */
    public static RotateAnimation getRotateAnimationForLoop(Context context) {
        RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed constant, so there is no slowdown or pause where
        // each turn restarts.
        anim.setInterpolator(new LinearInterpolator());
        return anim;
    }
}
