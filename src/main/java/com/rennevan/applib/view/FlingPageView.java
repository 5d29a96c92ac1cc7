/*
 * A Gallery that moves one item to the right every durationSwitch milliseconds (5000 by default)
 * by running D-pad key handling from a Runnable that reposts itself. Any fling becomes a single
 * one-item step. Autoplay starts on, and setAuto stops or restarts it; attaching or detaching the
 * view cancels the pending step, and attaching reposts it when auto is true.
 */
package com.rennevan.applib.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 类似Gallery的展示样式，但扩展包含以下特性：
 * <p>
 * 1、自定义滞留时间 <br>
 * 2、自动轮播 <br>
 * 
 */
public class FlingPageView extends Gallery
{

	private boolean auto;

	private long durationSwitch;

	public void setDurationSwitch(long durationSwitch)
	{
		this.durationSwitch = durationSwitch;
	}

	public FlingPageView(Context context)
	{
		super(context);
		init();
	}

	public FlingPageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();

	}

	public FlingPageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private static final long DURATION_SWITCH = 5000;

	/**
	 * 自动轮播Runnable
	 */
	private Runnable auto_Runnable = new Runnable()
	{
		@Override
		public void run()
		{
			scrollRight();
			// The chain reposts every time, so stopping depends on doAuto or onDetachedFromWindow
			// removing the pending run.
			handler.postDelayed(this, FlingPageView.this.durationSwitch);
		}
	};

	private void init()
	{
		durationSwitch = DURATION_SWITCH;
		setUnselectedAlpha(1.0f);
		setSoundEffectsEnabled(false);// 关闭声音
		setCallbackDuringFling(true);// 滑动保持回调
		setFadingEdgeLength(0);// 去掉渐变边缘
		// durationSwitch is set above first, so the first step is posted with the 5000 ms delay
		// rather than 0.
		doAuto(true);
	}

	Handler handler = new Handler();

	public void setAuto(boolean auto)
	{
		doAuto(auto);
	}

	public boolean isAuto()
	{
		return this.auto;
	}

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

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Removing before posting leaves a single pending step, even though init already posted
		// one.
		handler.removeCallbacks(auto_Runnable);
		if (this.auto)
		{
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
	 * 往左滚动
	 */
	private void scrollLeft()
	{
		onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
	}

	/**
	 * 往右滚动
	 */
	private void scrollRight()
	{
		onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}

	/**
	 * 快速滑动时每次只滚动一项
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// A finger moving right (end x greater than start x) shows the previous item; an equal or
		// smaller x shows the next. super.onFling is never called, so a fling moves exactly one
		// item whatever its velocity.
		if (e2.getX() > e1.getX())
		{
			scrollLeft();
		}
		else
		{
			scrollRight();
		}
		return true;
	}

}
