/*
 * Adds no behaviour of its own: its constructors only pass their arguments to CircleImageView,
 * which does all the circular drawing.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.welnotor.android.view.order.CircleImageView;

/**
 * Round head portrait of the consultation rows: the app's CircleImageView.
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
