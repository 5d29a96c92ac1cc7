/*
 * A float TypeEvaluator whose curve overshoots the end value and settles back on it; setDuration
 * needs a nonzero value before evaluate runs.
 */
package cn.welnotor.android.act.lawyerweb.widget;

import android.animation.TypeEvaluator;

public class ScaleEvaluator implements TypeEvaluator<Float> {

    private final float overshoot = 1.70158f;

    float mDuration = 0;

    public void setDuration(float duration) {
        this.mDuration = duration;
    }

    @Override
    public Float evaluate(float f, Float zeroValue, Float fraction) {
        float fractions = f * mDuration;
        return calculate(fractions, zeroValue, fraction - zeroValue, mDuration);
    }

    public Float calculate(float time, float begin, float change, float duration) {
        // time runs from -1 at f=0, giving begin, to 0 at f=1, giving begin+change (the fraction
        // argument); at -0.5 it gives about begin+1.088*change.
        time = time / duration - 1;
        return (float) (change * (time * time * ((this.overshoot + 1) * time + this.overshoot) + 1) + begin);
    }
}
