/*
 * Adds the heart to the parent at the configured size, builds a path from the parent's height and
 * moves the heart along it with a linear ValueAnimator from 0 to 1 over animDuration milliseconds.
 */
package cn.welnotor.android.oneservice.live.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

/**
 * Moves the heart along its curve over animDuration, growing in at the start and fading out on the
 * way; at the end it is removed from the parent.
 */
public class PathAnimator extends AbstractPathAnimator {

    public PathAnimator(Config config) {
        super(config);
    }

    @Override
    public void start(final View child, final ViewGroup parent) {
        // addView throws if the child already has a parent, so each heart view makes one flight;
        // the parent must be laid out, since createPath reads its height.
        parent.addView(child, new ViewGroup.LayoutParams(mConfig.heartWidth, mConfig.heartHeight));
        Path path = createPath(parent);
        final PathMeasure measure = new PathMeasure(path, false);
        final float length = measure.getLength();
        final float[] pos = new float[2];
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mConfig.animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                measure.getPosTan(length * factor, pos, null);
                child.setX(pos[0] - mConfig.heartWidth / 2f);
                child.setY(pos[1] - mConfig.heartHeight / 2f);
                // Full size is reached at a fifth of the run: factor 0.1 gives 0.5, and 0.2 or
                // more gives 1.
                float scale = Math.min(1f, factor * 5f);
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setAlpha(1f - factor);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs on cancel, so the heart is removed either way.
                parent.removeView(child);
            }
        });
        animator.start();
    }
}
