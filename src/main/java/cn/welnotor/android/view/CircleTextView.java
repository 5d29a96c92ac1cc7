/*
 * Adds nothing to DragPointView. Both constructors only pass their arguments up, so all drawing
 * and dragging come from that class.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.welnotor.android.oneservice.im.ui.widget.DragPointView;

/**
 * Red round count badge (the comment count): the app's DragPointView.
 */
public class CircleTextView extends DragPointView {

    public CircleTextView(Context context) {
        super(context);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
