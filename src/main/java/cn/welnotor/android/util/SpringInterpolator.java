/*
 * Maps progress t to 2^(-10t)·sin((t−factor/4)·2π/factor)+1, which gives 0 at t=0, then a decaying
 * swing settling at 1.
 */
package cn.welnotor.android.util;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {

    private float factor;

    public SpringInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float)(Math.pow(2,-10*input)*Math .sin((input-factor/4)* (2*Math.PI)/factor)+1);
    }
}
