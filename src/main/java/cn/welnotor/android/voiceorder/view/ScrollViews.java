/*
 * Scroll container that does not jump toward a child when that child gains focus. It passes every
 * scroll-position change to at most one listener that callers can register.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.MyScrollView;

public class ScrollViews extends ScrollView {

	public ScrollViews(Context context) {
		super(context);
		init(context);
	}

	public ScrollViews(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ScrollViews(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	float w = 0;
	private GestureDetector mGestureDetector;
	private void init(Context context) {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	// 不自动滚动到获得焦点的子View
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// ScrollView adds this delta to its position when a child asks to be brought on screen.
		// Returning 0 leaves the position unchanged, for example when a text field below the fold
		// takes focus.
		return 0;
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener runs after super, so the view's scroll offsets already equal l and t. It is
		// skipped while no listener is set.
		if(null!=scrollChangedListener){
			scrollChangedListener.onScrollChanged(l,t,oldl, oldt);
		}
	}
	/**
	 * ScrollView 滑动的监听
	 */
	public interface OnScrollChangedListener {
		/**
		 * @param l  当前位置的x坐标
		 * @param t  当前位置的y坐标
		 * @param oldl 前一位置的x坐标
		 * @param oldt 前一位置的y坐标
		 */
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	// 滑动监听接口
	private MyScrollView.OnScrollChangedListener scrollChangedListener;

	/**
	 * Holds a single listener, so a later call replaces the previous one; passing null stops
	 * notifications.
	 */
	public void setOnScrollChangedListener(MyScrollView.OnScrollChangedListener scrollChangedListener) {
		this.scrollChangedListener = scrollChangedListener;
	}

}
