/*
 * A ListView that never intercepts touch events, so a child that handles a gesture keeps all of
 * it. The list scrolls only from touches that no child consumes.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class WelnotorListView extends ListView {


    public WelnotorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WelnotorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WelnotorListView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        //不拦截触摸事件
        return false;
    }

}
