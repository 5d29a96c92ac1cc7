/*
 * A ScrollView that never intercepts touch events. It scrolls only from touches that no child
 * consumes; a child that handles a gesture keeps all of it, even a vertical drag.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class WelnotorScrollView extends ScrollView {

    public WelnotorScrollView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WelnotorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WelnotorScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /**
         * true 滚动
         * false 不能滚动
         */
        return false;
    }

}
