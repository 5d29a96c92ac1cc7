/*
 * Detects the soft keyboard opening and closing from how the layout's bottom edge moves, and
 * reports each change through a listener. onLayout remembers the largest bottom edge seen so far.
 * A drop below it larger than the dp2px threshold for 200 counts as shown, and a return to exactly
 * that height counts as hidden. mHasKeyboard stops the same change from being reported twice in a
 * row.
 */
package cn.welnotor.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.welnotor.android.util.DensityUtil;

public class KeyboardListenRelativeLayout extends RelativeLayout
{

	private boolean mHasInit = false;

	private boolean mHasKeyboard = false;

	/**
	 * Holds the largest bottom edge seen so far, which is taken as the height with no keyboard
	 * showing.
	 */
	private int mHeight;

	private IOnKeyboardStateChangedListener onKeyboardStateChangedListener;

	public static final byte KEYBOARD_STATE_INIT = -1;
	public static final byte KEYBOARD_STATE_HIDE = -2;
	public static final byte KEYBOARD_STATE_SHOW = -3;

	public KeyboardListenRelativeLayout(Context context)
	{
		super(context);
	}

	public KeyboardListenRelativeLayout(final Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// This constructor needs a context that leads to an Activity, because getKeyboardHeight
		// casts the root view's context to one.
		this.getKeyboardHeight();
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.getKeyboardHeight();
	}

	private int keyboardHeight;

	public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener onKeyboardStateChangedListener)
	{
		this.onKeyboardStateChangedListener = onKeyboardStateChangedListener;
	}

	/**
	 * 获取屏幕高度
	 */
	public void getKeyboardHeight()
	{
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) this.getRootView().getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);

		// This stores the full screen height in pixels, not a keyboard height.
		keyboardHeight = dm.heightPixels;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		// Layout passes that do not change bounds are ignored, so the state moves only on real
		// size changes.
		if (!changed)
		{
			return;
		}
		if (!mHasInit)
		{
			mHasInit = true;
			mHeight = b;
			System.out.println("mHeight= " + b);
			if (onKeyboardStateChangedListener != null)
			{
				onKeyboardStateChangedListener.onKeyboardStateChanged(KEYBOARD_STATE_INIT);
			}
		}
		else
		{
			mHeight = mHeight < b ? b : mHeight;
		}
		// Example: with mHeight 1800 and a threshold that comes to 600 pixels, a bottom of 1100 is
		// 700 lower and reports SHOW.
		if (mHasInit && !mHasKeyboard && mHeight - b > DensityUtil.dp2px(getContext(), 200))
		{
			mHasKeyboard = true;
			if (onKeyboardStateChangedListener != null)
			{
				onKeyboardStateChangedListener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
				postInvalidateDelayed(200);
			}
		}
		if (mHasInit && mHasKeyboard && mHeight == b)
		{
			mHasKeyboard = false;
			if (onKeyboardStateChangedListener != null)
			{
				onKeyboardStateChangedListener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
				postInvalidateDelayed(200);
			}
		}
	}

	public interface IOnKeyboardStateChangedListener
	{
		void onKeyboardStateChanged(int state);
	}
}
