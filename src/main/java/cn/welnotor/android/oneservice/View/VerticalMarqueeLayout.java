/*
 * A ViewFlipper that its constructor sets to start by itself and flip every 3000 ms; slide()
 * builds the 500 ms vertical slide used for each flip.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Vertical marquee of one-line items (news, orders): every few seconds the next child slides in
 * from below while the current one leaves upwards.
 */
public class VerticalMarqueeLayout<T> extends ViewFlipper {

    public VerticalMarqueeLayout(Context context) {
        this(context, null);
    }

    public VerticalMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Y offsets are fractions of the child's own height. The incoming view starts one height
        // below (1) and ends in place (0), while the outgoing one moves from 0 to -1, one height
        // up.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setFlipInterval(3000);
        setAutoStart(true);
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
