/*
 * A GridView that lays out all its rows at full height and ignores drag moves, so it acts as a
 * fixed block that does not scroll itself.
 */
package cn.welnotor.android.imgpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class ImagePickerGridView extends GridView {

	public ImagePickerGridView(Context context) {
		super(context);
	}

	public ImagePickerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImagePickerGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The top two bits of a MeasureSpec hold the mode, so the largest size is shifted down to
		// fit; AT_MOST with this size lets the grid measure every row instead of being clamped to
		// the parent's height.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	/**
	 * 设置不滚动
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Consuming every move event stops scrolling, and it also keeps moves from reaching the
		// grid's children.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true; //拦截滑动事件，禁止滚动
		}
		return super.dispatchTouchEvent(ev);
	}
}
