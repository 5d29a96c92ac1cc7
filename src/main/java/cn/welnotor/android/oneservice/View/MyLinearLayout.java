/*
 * Returns true from the interception hook, so touch events stop at this layout and its children
 * never receive them.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that takes every touch itself, so a tap anywhere in it, even on a child, is its
 * own click.
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This returns true even for ACTION_DOWN, so no child ever starts a gesture.
        return true;
    }
}
