/*
 * Subclass of cn.welnotor.android.view.RatingBarView under the same simple name, passing through
 * two constructors and adding no behavior.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The star row of the ask-a-lawyer screens: the app's RatingBarView.
 */
public class RatingBarView extends cn.welnotor.android.view.RatingBarView {

    public RatingBarView(Context context) {
        super(context);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
