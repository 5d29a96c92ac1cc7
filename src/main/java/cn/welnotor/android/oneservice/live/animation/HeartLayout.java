/*
 * Lets floating hearts be added on demand to this RelativeLayout. Each constructor calls init,
 * which builds a PathAnimator from the HeartLayout styled attributes. Each addHeart call creates a
 * new HeartView and passes it, with this layout, to the current animator's start method. Replacing
 * the animator, or calling clearAnimation, first stops and removes every child view.
 */
package cn.welnotor.android.oneservice.live.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.welnotor.android.R;

public class HeartLayout extends RelativeLayout {
    private AbstractPathAnimator mAnimator;

    public HeartLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * The three constructors all funnel into here. The TypedArray is recycled right after
     * Config.fromTypeArray returns, so the config must read every attribute it needs during that
     * call.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.HeartLayout, defStyle, 0);

        mAnimator = new PathAnimator(AbstractPathAnimator.Config.fromTypeArray(a));

        a.recycle();
    }

    public AbstractPathAnimator getAnimator() {
        return mAnimator;
    }

    /**
     * The existing hearts are cleared before the swap, so no child started under the previous
     * animator stays in the layout.
     */
    public void setAnimator(AbstractPathAnimator animator) {
        clearAnimation();
        mAnimator = animator;
    }

    /**
     * Unlike the default View behaviour, this does not call super. It stops each child's own
     * animation and then removes every child, which empties the layout.
     */
    @Override
    public void clearAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
    }

    /**
     * Starts a heart with color value 0 through the current animator.
     */
    public void addHeart() {
        Color.rgb(254, 177, 51);
        HeartView heart = new HeartView(getContext());
        heart.setColor(0);
        mAnimator.start(heart, this);
    }

    /**
     * The color, first and count values go to HeartView.setColorAndDrawables unchanged before the
     * heart is started.
     */
    public void addHeart(int color,int first,int count) {
        HeartView heart = new HeartView(getContext());
        heart.setColorAndDrawables(color,first,count);
        mAnimator.start(heart, this);
    }
}
