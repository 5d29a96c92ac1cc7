/*
 * Plays a cart animation with a small red dot added to the root view. The dot either flies from a
 * tapped view to the cart, or rises from the cart and fades out. Both public methods work out
 * screen positions relative to the root and hand the animation to play(). play() adds the dot,
 * runs the animation, removes the dot when it ends, and then calls the end callback set earlier.
 */
package cn.welnotor.android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 加入/移出购物车的动画: 一个小圆点在根布局上从点击处飞到购物车, 或从购物车飞出消失; 结束时回调
 */
public class ShoppingCarAimationManager {
    /**
     * Length of each animation in milliseconds.
     */
    private static final int DURATION = 500;
    private final Context mContext;
    private final ViewGroup mRootView;
    /**
     * Optional; read when each animation ends, so it can be set or changed between animations.
     */
    private AnimationEndCallBack mCallBack;

    public ShoppingCarAimationManager(Context context, ViewGroup rootView) {
        mContext = context;
        mRootView = rootView;
    }

    public void setAniamationEndCallBack(AnimationEndCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 从 startView 飞到购物车 carParent
     */
    public void addCarViewAnimation(View startView, FrameLayout carParent) {
        int[] from = centerInRoot(startView);
        int[] to = centerInRoot(carParent);
        // TranslateAnimation deltas are relative to where the dot starts, so moving by (to - from)
        // lands its center on the cart's center.
        Animation move = new TranslateAnimation(0, to[0] - from[0], 0, to[1] - from[1]);
        move.setInterpolator(new AccelerateInterpolator());
        play(from, move);
    }

    /**
     * 从购物车 carParent 向上飞出并淡出; coastText 为购物车旁的金额文字, 动画后由回调刷新
     */
    public void removeCarViewAnimation(FrameLayout carParent, TextView coastText) {
        int[] from = centerInRoot(carParent);
        AnimationSet set = new AnimationSet(true);
        // Moves straight up by twice the cart's height. AnimationSet(true) makes both animations
        // share one interpolator.
        set.addAnimation(new TranslateAnimation(0, 0, 0, -carParent.getHeight() * 2));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        play(from, set);
    }

    private void play(int[] from, Animation animation) {
        // 16dp turned into pixels. For example, density 3 gives 48 px.
        int size = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        final View ball = new View(mContext);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        ball.setBackground(dot);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        // Takes off half the size so the dot is centered on the start point instead of having its
        // corner there.
        params.leftMargin = from[0] - size / 2;
        params.topMargin = from[1] - size / 2;
        mRootView.addView(ball, params);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden at once so the dot does not flash back to its start position before it is
                // removed.
                ball.setVisibility(View.GONE);
                // Removal is posted to run later. onAnimationEnd runs while the root is drawing,
                // and taking a child out during that pass can upset the draw.
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRootView.removeView(ball);
                    }
                });
                if (mCallBack != null) {
                    // Always called with true, after the dot is hidden.
                    mCallBack.onAnimationEndCallBack(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ball.startAnimation(animation);
    }

    /**
     * Subtracts the root's window position from the view's window position to get coordinates
     * inside the root, then adds half the size. For example, view at (200, 900) with size 100x60
     * and root at (0, 100) gives (250, 830).
     */
    private int[] centerInRoot(View view) {
        int[] viewLocation = new int[2];
        int[] rootLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        mRootView.getLocationInWindow(rootLocation);
        return new int[]{viewLocation[0] - rootLocation[0] + view.getWidth() / 2,
                viewLocation[1] - rootLocation[1] + view.getHeight() / 2};
    }

    public interface AnimationEndCallBack {
        void onAnimationEndCallBack(boolean isEnd);
    }
}
