/*
 * Plays scaleX, scaleY and alpha animators together for 300 ms on the view it is given.
 */
package cn.welnotor.android.oneservice.live.giftlib;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Entrance of a gift banner in the live screens: it grows from 80 % and fades in.
 */
public class LiveGiftShowAnim {

    public void startAnim(View giftView) {
        AnimatorSet set = new AnimatorSet();
        // Scaling runs around the view's pivot, which is its centre unless the pivot was set
        // elsewhere.
        set.playTogether(ObjectAnimator.ofFloat(giftView, "scaleX", 0.8f, 1f),
                ObjectAnimator.ofFloat(giftView, "scaleY", 0.8f, 1f),
                ObjectAnimator.ofFloat(giftView, "alpha", 0f, 1f));
        set.setDuration(300);
        set.start();
    }
}
