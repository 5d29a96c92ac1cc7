/*
 * Turns raw touches on this view into high-level callbacks on an OnMultiTouchLitener: single tap,
 * left or right double tap, flings in four directions, and pinch out or pinch in. onTouchEvent
 * sends single-pointer events to a GestureDetector and multi-pointer events to a
 * ScaleGestureDetector, and each detector drives one of the inner listener classes. Both listeners
 * share last_scale_time. A recognized tap, a fling or the end of a pinch stamps it, and for the
 * next 300 ms single-pointer events bypass the gesture detector. The listener must be set before
 * touches arrive, because the callbacks call it directly.
 */
package com.rennevan.applib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.rennevan.applib.MainApp;
import com.rennevan.applib.log.LogUtil;

/**
 * 整合Android手势操作，定制手势监听，并增加多点缩放手势
 */ 
public class MultitouchView extends View {
	private final static String TAG = "MultitouchView";
	/**
	 * Holds half the screen width in pixels, which is the split point between left and right
	 * double taps.
	 */
	private int screenWidth;
	private GestureDetector detector; // 手势识别对象
	private ScaleGestureDetector mScaleGestureDetector;
	/**
	 * Cleared at each pinch start and set once a pinch has reported a direction, so each pinch
	 * fires at most one touchBigClick or touchSmallClick.
	 */
	private boolean isDoScale;
	private final static long SPACE_SCALE_TIME = 300;	//间隔时间
	/**
	 * Time in milliseconds of the last recognized tap, fling or pinch end; it starts at 0 so the
	 * first touch is not held back.
	 */
	private long last_scale_time;
	/**
	 * Minimum travel in pixels along each axis that a fling direction requires.
	 */
	private final static int MIN_DISTANCE = 50;
	/**
	 * Minimum change in span between two consecutive pinch steps, in pixels; it is not accumulated
	 * over the pinch.
	 */
	private final static int MIN_SCALE_DISTANCE = 25;
	/**
	 * Minimum fling speed, compared against GestureDetector velocities in pixels per second.
	 */
	private final static int MIN_VELOCITY = 50;

	public MultitouchView(Context context) {
		super(context);
		init(context);
	}

	public MultitouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MultitouchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private OnMultiTouchLitener multiTouchLitener;

	public void setMultiTouchLitener(OnMultiTouchLitener multiTouchLitener) {
		this.multiTouchLitener = multiTouchLitener;
	}

	private void init(Context context) {
		// 实例化手势识别对象
		detector = new GestureDetector(new DefaultGestureListener());
		// With long press disabled, holding a finger down does not reach onLongPress.
		detector.setIsLongpressEnabled(false);
		screenWidth = MainApp.getScreen().getWidthPixels() / 2;
		mScaleGestureDetector = new ScaleGestureDetector(context, new DefaultScaleGestureListener());
		last_scale_time = 0;
	}

	private class DefaultGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			LogUtil.log(TAG + "onSingleTapUp");
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			LogUtil.log(TAG + "长按");
			super.onLongPress(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			LogUtil.log(TAG + "onScroll");
			return true;
		}

		/**
		 * PI8 is 22.5 degrees, so tan(PI8) ≈ 0.414 and tan(3*PI8) ≈ 2.414 split slopes into
		 * 45-degree sectors centred on the axes and diagonals.
		 */
		final static double PI8 = Math.PI / 8;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Stamped before classification, so an unrecognized fling also starts the cool-down.
			last_scale_time = System.currentTimeMillis();
			// Slope dy/dx of the whole drag. Screen y grows downward, so e1.getY() - e2.getY() > 0
			// means up. This is float division: a purely vertical drag gives infinity and counts
			// as vertical, and a zero-length drag gives NaN, which fails every test and lands in
			// the last branch.
			double angle = (e2.getY() - e1.getY()) / (e2.getX() - e1.getX());
			// For example, a drag from (100,300) to (130,200) has slope -100/30 ≈ -3.33; |slope| ≥
			// 2.414 and it travels 100 px upward (≥ 50), so with |velocityY| ≥ 50 it is an upward
			// fling.
			if (Math.abs(angle) >= Math.tan(3 * PI8) && e1.getY() - e2.getY() >= MIN_DISTANCE
					&& Math.abs(velocityY) >= MIN_VELOCITY) {
				LogUtil.log(TAG + "上");
				multiTouchLitener.flingTopClick();
			} else if (Math.abs(angle) > Math.tan(PI8) && Math.abs(angle) < Math.tan(3 * PI8)
					&& e2.getX() - e1.getX() > MIN_DISTANCE && e1.getY() - e2.getY() > MIN_DISTANCE
					&& Math.abs(velocityX) >= MIN_VELOCITY && Math.abs(velocityY) >= MIN_VELOCITY) {
				// The diagonal sectors only log, since the listener has no callback for them.
				LogUtil.log(TAG + "右上");
			} else if (Math.abs(angle) <= Math.tan(PI8) && e2.getX() - e1.getX() >= MIN_DISTANCE
					&& Math.abs(velocityX) >= MIN_VELOCITY) {
				LogUtil.log(TAG + "右");
				multiTouchLitener.flingRightClick();
			} else if (Math.abs(angle) > Math.tan(PI8) && Math.abs(angle) < Math.tan(3 * PI8)
					&& e2.getX() - e1.getX() > MIN_DISTANCE && e2.getY() - e1.getY() > MIN_DISTANCE
					&& Math.abs(velocityX) >= MIN_VELOCITY && Math.abs(velocityY) >= MIN_VELOCITY) {
				LogUtil.log(TAG + "右下");
			} else if (Math.abs(angle) >= Math.tan(3 * PI8) && e2.getY() - e1.getY() >= MIN_DISTANCE
					&& Math.abs(velocityY) >= MIN_VELOCITY) {
				LogUtil.log(TAG + "下");
				multiTouchLitener.flingBottomClick();
			} else if (Math.abs(angle) > Math.tan(PI8) && Math.abs(angle) < Math.tan(3 * PI8)
					&& e1.getX() - e2.getX() > MIN_DISTANCE && e2.getY() - e1.getY() > MIN_DISTANCE
					&& Math.abs(velocityX) >= MIN_VELOCITY && Math.abs(velocityY) >= MIN_VELOCITY) {
				LogUtil.log(TAG + "左下");
			} else if (Math.abs(angle) <= Math.tan(PI8) && e1.getX() - e2.getX() >= MIN_DISTANCE
					&& Math.abs(velocityX) >= MIN_VELOCITY) {
				LogUtil.log(TAG + "左");
				multiTouchLitener.flingLeftClick();
			} else if (Math.abs(angle) > Math.tan(PI8) && Math.abs(angle) < Math.tan(3 * PI8)
					&& e1.getX() - e2.getX() > MIN_DISTANCE && e1.getY() - e2.getY() > MIN_DISTANCE
					&& Math.abs(velocityX) >= MIN_VELOCITY && Math.abs(velocityY) >= MIN_VELOCITY) {
				LogUtil.log(TAG + "左上");
			} else {// 未处理的手势
				LogUtil.log(TAG + "未知");
			}
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			LogUtil.log(TAG + "onShowPress");
			super.onShowPress(e);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			LogUtil.log(TAG + "onDown");
			// Returning true claims ACTION_DOWN, so the view keeps receiving the rest of the
			// gesture.
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			last_scale_time = System.currentTimeMillis();
			// On the boundary, x equal to half the screen width counts as left.
			if (e.getX() <= screenWidth) {
				LogUtil.log(TAG + "左双击");
				multiTouchLitener.doubleLeftClick();
			} else {
				LogUtil.log(TAG + "右双击");
				multiTouchLitener.doubleRightClick();
			}
			return true;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			LogUtil.log(TAG + "onDoubleTapEvent");
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// Called only after no second tap has followed in time, so the taps of a double tap do
			// not also fire singleClick.
			last_scale_time = System.currentTimeMillis();
			LogUtil.log(TAG + "单击");
			multiTouchLitener.singleClick();
			return true;
		}

	};

	private class DefaultScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// For example, with a previous span of 200 px and a current span of 230 px, the change
			// of 30 is above 25 and the scale factor 230/200 = 1.15 is ≥ 1, so touchBigClick fires
			// and later steps of this pinch are ignored.
			if (Math.abs(detector.getCurrentSpan() - detector.getPreviousSpan()) > MIN_SCALE_DISTANCE && !isDoScale) {
				isDoScale = true;
				if (detector.getScaleFactor() >= 1) {
					multiTouchLitener.touchBigClick();
				} else {
					multiTouchLitener.touchSmallClick();
				}
			}
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			LogUtil.log(TAG + "onScaleBegin:" + detector.getScaleFactor());
			isDoScale = false;
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			Log.i("XFMain", "onScaleEnd:" + detector.getScaleFactor());
			// Stamping here holds off single-finger gestures while the last finger lifts after a
			// pinch.
			last_scale_time = System.currentTimeMillis();
		}

	};

	/**
	 * Callbacks that the gesture listeners invoke; all of them take no arguments.
	 */
	public interface OnMultiTouchLitener {
		void singleClick();

		void doubleLeftClick();

		void doubleRightClick();

		void flingTopClick();

		void flingBottomClick();

		void flingLeftClick();

		void flingRightClick();

		void touchBigClick();

		void touchSmallClick();
	}

	public boolean onTouchEvent(android.view.MotionEvent event) {
		if (event.getPointerCount() == 1){
			// Within 300 ms of the last recognized gesture, single-pointer events skip
			// recognition.
			if (System.currentTimeMillis() - last_scale_time > SPACE_SCALE_TIME){
				return this.detector.onTouchEvent(event);
			}else{
				// During the cool-down the event gets plain View handling and triggers no gesture
				// callback.
				return super.onTouchEvent(event);
			}
		}else{
			// Once a second finger is down, events go only to pinch detection.
			return mScaleGestureDetector.onTouchEvent(event);
		}
	};
}
