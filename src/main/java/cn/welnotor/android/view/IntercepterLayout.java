/*
 * A RelativeLayout that hands the choice of intercepting its children's touch events to a
 * caller-set listener. With a listener set, the listener's return value alone decides. Without
 * one, RelativeLayout's default applies. Returning true sends the rest of the gesture to this
 * layout and cancels it for the child.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 用户拦截onTouch事件
 * 利用onInterceptTouchEvent对事件进行拦截，对其他控件没有影响
 */

public class IntercepterLayout extends RelativeLayout {

    IntercepterListener listener;

    public void setListener(IntercepterListener listener) {
        this.listener = listener;
    }

    public IntercepterLayout(Context context) {
        super(context);
    }

    public IntercepterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntercepterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if(listener != null){
            return listener.onInterceptTouchEvent(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

    public interface IntercepterListener{
        boolean onInterceptTouchEvent(MotionEvent ev);
    }
}
