/*
 * A ViewPager that moves one page left or right every durationSwitch milliseconds through a
 * Runnable that reposts itself on a Handler shared by all instances. Once scrolling settles on an
 * edge page, it jumps silently to that page's inner twin so the pages wrap around. A touch that
 * begins while autoplay runs pauses it, and autoplay resumes on ACTION_UP or the next idle scroll
 * state, with temp_auto carrying that state between the two. A GestureDetector sees every
 * dispatched event and, on a near-horizontal fling, stops parent views from intercepting.
 * setDuration can swap in a scroller whose page animations take a fixed mDuration, copied from
 * durationAnim when it runs.
 */
package com.rennevan.applib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager扩展
 * <p>
 * 自定义滚屏速度、自动轮播、触摸事件拦截
 * 
 */
@SuppressLint("ClickableViewAccessibility")
public class AutoViewPager extends ViewPager
{
	public static enum Direction {
		LEFT, RIGHT
	};

	/**
	 * True only while a touch that began with autoplay on has paused it; whichever comes first,
	 * ACTION_UP or the idle scroll state, restores autoplay and clears this flag.
	 */
	private boolean temp_auto;

	private GestureDetector detector;
	private Direction mDirection;

	private AutoViewPager mAutoViewPager;

	/**
	 * Static, so every instance posts to the same queue; removeCallbacks with an instance's own
	 * auto_Runnable leaves other instances' pending runs in place.
	 */
	private static Handler handler = new Handler();

	private boolean auto;

	/**
	 * Milliseconds between automatic page steps, 5000 by default; a new value takes effect at the
	 * next reschedule.
	 */
	private long durationSwitch;

	/**
	 * Milliseconds, used both as the delay before OnListener hears of a selection and as the
	 * scroll length of the scroller installed by setDuration.
	 */
	private long durationAnim;

	public void setDurationAnim(long durationAnim)
	{
		this.durationAnim = durationAnim;
	}

	public void setDurationSwitch(long durationSwitch)
	{
		this.durationSwitch = durationSwitch;
	}

	public AutoViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	public AutoViewPager(Context context)
	{
		super(context);
		init();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		int action = ev.getAction();
		switch (action)
		{
		// Pausing on ACTION_DOWN keeps the runnable from moving the page while the user is
		// dragging it.
		case MotionEvent.ACTION_DOWN:
			if (this.auto)
			{
				temp_auto = this.auto;
				setAuto(false);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (temp_auto)
			{
				setAuto(true);
				temp_auto = false;
			}
			break;
		}
		// The event still goes to ViewPager, so its own drag interception works as before; this
		// override only watches the actions.
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// The detector returns true only when onFling below accepts a fling, because every other
		// callback returns false; only then is the parent told not to take over the gesture.
		if (detector.onTouchEvent(ev))
		{
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	private static final long DURATION_SWITCH = 5000;

	private static final int DURATION_ANIM = 300;
	private static final int MIN_DISTANCE = 50;
	private static final int MIN_VELOCITY = 50;

	/**
	 * 自动轮播Runnable
	 */
	private Runnable auto_Runnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Checking auto first ends the chain if autoplay is off by the time a queued run
			// fires.
			if (!AutoViewPager.this.auto)
				return;
			if (mDirection == Direction.LEFT)
			{// 向左滑动 -1
				mAutoViewPager.setCurrentItem(mAutoViewPager.getCurrentItem() - 1, true);
			}
			else if (mDirection == Direction.RIGHT)
			{
				mAutoViewPager.setCurrentItem(mAutoViewPager.getCurrentItem() + 1, true);
			}
			// durationSwitch is read on every run, so setDurationSwitch changes the pace of a
			// chain that is already running.
			handler.postDelayed(this, AutoViewPager.this.durationSwitch);
		}
	};

	private class DefaultGestureListener implements GestureDetector.OnGestureListener
	{

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			// Slope of the swipe as dy/dx. When dx is 0, the float division gives an infinity or
			// NaN, and both fail the tests below, so a purely vertical fling is never accepted.
			double k = (e2.getY() - e1.getY()) / (e2.getX() - e1.getX());// 斜率
			// 右滑
			final double angle = Math.PI / 8;// 22.5°
			// Accepts a rightward fling within 22.5° of horizontal (|k| ≤ tan 22.5° ≈ 0.414) that
			// covered at least 50 px with |velocityX| ≥ 50. For example, dx = 100 and dy = 30 give
			// k = 0.3 and pass, while dy = 60 gives 0.6 and fails.
			if (Math.abs(k) <= Math.tan(angle) && e2.getX() - e1.getX() >= MIN_DISTANCE
					&& Math.abs(velocityX) >= MIN_VELOCITY)
			{
				return true;
			}
			// 左滑
			if (Math.abs(k) <= Math.tan(angle) && e1.getX() - e2.getX() >= MIN_DISTANCE
					&& Math.abs(velocityX) >= MIN_VELOCITY)
			{
				return true;
			}
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e)
		{
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e)
		{
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e)
		{
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			return false;
		}

	}

	private OnListener listener;

	private void init()
	{
		detector = new GestureDetector(new DefaultGestureListener());
		detector.setIsLongpressEnabled(false);
		// durationSwitch must be set before doAuto(true) below, which posts the first step with
		// this delay; the other order would post it with a delay of 0.
		durationSwitch = DURATION_SWITCH;
		durationAnim = DURATION_ANIM;
		// Each instance keeps its own pager reference and direction; the runnable moves this
		// pager, and the direction starts as RIGHT.
		mAutoViewPager = this;
		mDirection = Direction.RIGHT;
		// auto is still false at this point, so doAuto sees a change of state and posts the first
		// step.
		doAuto(true);
		setOnPageChangeListener(new OnPageChangeListener()
		{
			// Last page reported by onPageSelected; it is read when scrolling goes idle to decide
			// whether to jump.
			private int selectedIndex = 0;

			@Override
			public void onPageSelected(final int position)
			{
				if (listener != null)
				{
					// The callback fires after durationAnim, about when a scroll of that length
					// ends. The listener is checked again at that point in case it was cleared in
					// between.
					handler.postDelayed(new Runnable()
					{

						@Override
						public void run()
						{
							if (listener != null)
							{
								listener.onPageSelected(position);
							}
						}
					}, durationAnim);

				}
				selectedIndex = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{
				if (arg0 == ViewPager.SCROLL_STATE_IDLE)
				{
					// Wraps around for an adapter whose first and last pages duplicate its inner
					// ends. With a count of 5, settling on page 0 jumps to 3 and settling on page
					// 4 jumps to 1, without animation. An adapter must be set by the time the
					// pager goes idle.
					if (selectedIndex == 0)
					{
						setCurrentItem(getAdapter().getCount() - 1 - 1, false);
					}
					else if (selectedIndex == getAdapter().getCount() - 1)
					{
						setCurrentItem(1, false);
					}
					// Restores autoplay paused in onInterceptTouchEvent when the drag's ACTION_UP
					// went to onTouchEvent instead, as happens once ViewPager has intercepted the
					// gesture.
					if (temp_auto)
					{
						setAuto(true);
						temp_auto=false;
					}
				}
			}
		});
	}

	public interface OnListener
	{
		void onPageSelected(int position);
	}

	public void setOnListener(OnListener listener)
	{
		this.listener = listener;
	}

	/**
	 * 调整滚动速度
	 */
	public void setDuration()
	{
		try
		{
			Field mField;
			// Replaces ViewPager's private scroller by reflection. If the lookup or the set
			// throws, the stack trace is printed and the default scroller stays. The new scroller
			// copies durationAnim now, so setDurationAnim must be called first to have an effect.
			mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new LinearInterpolator());
			mField.set(this, scroller);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	class FixedSpeedScroller extends Scroller
	{
		private int mDuration;

		public FixedSpeedScroller(Context context)
		{
			super(context);
			mDuration = (int) durationAnim;
		}

		public FixedSpeedScroller(Context context, Interpolator interpolator)
		{
			super(context, interpolator);
			mDuration = (int) durationAnim;
		}

		public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel)
		{
			super(context, interpolator, flywheel);
			mDuration = (int) durationAnim;
		}

		/**
		 * Ignores the duration ViewPager asks for and uses mDuration, so every page scroll, by
		 * hand or automatic, takes the same time.
		 */
		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration)
		{
			super.startScroll(startX, startY, dx, dy, mDuration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy)
		{
			super.startScroll(startX, startY, dx, dy, mDuration);
		}

		public void setmDuration(int mDuration)
		{
			this.mDuration = mDuration;
		}

		public int getmDuration()
		{
			return mDuration;
		}
	}

	public Direction getDirection()
	{
		return mDirection;
	}

	public void setDirection(Direction direction)
	{
		mDirection = direction;
	}

	public void setAuto(boolean auto)
	{
		doAuto(auto);
	}

	public boolean isAuto()
	{
		return this.auto;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// The chain was cancelled on detach while auto stayed true; removing before reposting
		// leaves a single pending step, even though init already posted one.
		if (this.auto)
		{
			handler.removeCallbacks(auto_Runnable);
			handler.postDelayed(auto_Runnable, this.durationSwitch);
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		handler.removeCallbacks(auto_Runnable);
		super.onDetachedFromWindow();
	}

	/**
	 * Acts only on a change of state. Posting only when going from off to on, and removing only
	 * when going from on to off, keeps repeated setAuto(true) calls from queuing extra runnables.
	 */
	private void doAuto(boolean auto)
	{
		if (auto)
		{
			if (!this.auto)
			{
				handler.postDelayed(auto_Runnable, this.durationSwitch);
			}
		}
		else
		{
			if (this.auto)
			{
				handler.removeCallbacks(auto_Runnable);
			}
		}
		this.auto = auto;
	}

}
