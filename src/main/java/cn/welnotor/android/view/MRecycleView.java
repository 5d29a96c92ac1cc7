/*
 * A RecyclerView that never intercepts touch events. Returning false from onInterceptTouchEvent
 * lets each gesture reach the child under the finger, and the list only handles it in its own
 * onTouchEvent when no child consumes it.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 不拦截触摸事件，交给子 View 处理
 */
public class MRecycleView extends RecyclerView {
    
    public MRecycleView(Context context) {
        super(context);
    }

    public MRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }
}
