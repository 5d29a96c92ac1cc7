/*
 * Starts or builds view animations: a spring that grows a view from half size back to full size,
 * and two 300 ms vertical slides measured in the view's own height. The spring helper drives the
 * shared scale property, so X and Y always move together. The slide helpers only return
 * TranslateAnimation objects, which the caller must start on a view.
 */
package cn.welnotor.android.imkit.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;

public class AnimationUtils {
    private static final String TAG = "AnimationUtils";

    /**
     * Reading returns scaleX only, while writing sets scaleX and scaleY to one value, so the view
     * keeps its aspect ratio.
     */
    private static FloatPropertyCompat<? super View> scale = new FloatPropertyCompat<View>("scale") {
        @Override
        public float getValue(View object) {
            return object.getScaleX();
        }

        @Override
        public void setValue(View object, float value) {
            object.setScaleX(value);
            object.setScaleY(value);
        }
    };

    /**
     * 设置缩放动画
     */
    public static void setScaleDynamicAnim(View view) {
        // Snaps the view to half size first, so each spring runs from 0.5 to its final value of 1.
        scale.setValue(view, 0.5f);
        SpringAnimation sx = new SpringAnimation(view, scale, 1f);
        SpringAnimation sy = new SpringAnimation(view, scale, 1f);

        sx.setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE);
        sy.setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE);

        // A damping ratio of 0.3 is below 1, so the view overshoots past full size and wobbles
        // before settling; stiffness 50 keeps the motion slow.
        sx.getSpring().setDampingRatio(0.3f);
        sx.getSpring().setStiffness(50.0f);

        sy.getSpring().setDampingRatio(0.3f);
        sy.getSpring().setStiffness(50.0f);

        sx.start();
        sy.start();
    }

    /**
     * Plays the 0.5-to-1 scale on both axes and a full 360 degree turn together over one second,
     * slowing toward the end, then marks the image selected.
     */
    private void setRotateAnim(Activity activity, ImageView iv) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "scaleX", 0.5f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv, "scaleY", 0.5f, 1.0f);

        ObjectAnimator rotation = ObjectAnimator.ofFloat(iv, "rotation", 0, 360);
        animatorSet.setDuration(1000L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY).with(rotation);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                iv.setSelected(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    /**
     * 从  0,0 到0,1
     */
    public static TranslateAnimation moveToViewBottom() {
        // The Y offsets are fractions of the view's own height, so a 200 px tall view slides down
        // 200 px, just below its laid-out position.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(300);
        return mHiddenAction;
    }

    /**
     * 从  0,1 到0,0
     */
    public static TranslateAnimation moveToViewLocation() {
        // Starts one view height below the laid-out position and slides back up to it.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(300);
        return mHiddenAction;
    }
}
