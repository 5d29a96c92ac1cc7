/*
 * A TextView with centred text that draws white text on a red oval built in code, unless XML or a
 * style already gave it a background.
 */
package cn.welnotor.android.oneservice.im.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread-count badge: white text on a red round point.
 */
public class DragPointView extends AppCompatTextView {

    public DragPointView(Context context) {
        this(context, null);
    }

    public DragPointView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DragPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // Returning here also skips the white text colour, so a badge with its own background
        // keeps its own text colour.
        if (getBackground() != null) {
            return;
        }
        setTextColor(Color.WHITE);
        GradientDrawable point = new GradientDrawable();
        point.setShape(GradientDrawable.OVAL);
        point.setColor(Color.RED);
        setBackground(point);
    }
}
