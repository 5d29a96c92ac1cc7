/*
 * An image view that acts as a button and ties a touch colour effect to whether it has a click
 * listener. Setting a non-null click listener binds the effect, and clearing it drops the effect
 * and the touch listener. The selected and enabled setters pass real state changes to the bound
 * effect before the view updates.
 */
package org.lasque.tusdkpulse.core.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.lasque.tusdkpulse.core.listener.TuSdkTouchColorChangeListener;
import org.lasque.tusdkpulse.core.view.TuSdkImageView;

/**
 * 按钮图片
 */
public class TuSdkImageButton extends TuSdkImageView
{
	/**
	 * Set only while a click listener is present; null means no touch colour effect is bound.
	 */
	private TuSdkTouchColorChangeListener colorChangeListener;

	public TuSdkImageButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public TuSdkImageButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TuSdkImageButton(Context context)
	{
		super(context);
	}

	/**
	 * Overridden with an empty body, so the parent's initView step does no work for this button.
	 */
	@Override
	protected void initView()
	{
	}

	/**
	 *  绑定状态改变监听器
	 */
	protected void bindColorChangeListener()
	{
		// Guard against binding twice when setOnClickListener is called again with another
		// non-null listener.
		if (colorChangeListener != null) return;
		colorChangeListener = TuSdkTouchColorChangeListener.bindTouchDark(this);
	}

	/**
	 *  移除状态改变监听器
	 */
	protected void removeColorChangeListener()
	{
		colorChangeListener = null;
		// Clears any touch listener on the view, so no further touch events reach the unbound
		// effect.
		this.setOnTouchListener(null);
	}

	@Override
	public void setSelected(boolean selected)
	{
		// Runs before super so isSelected() still returns the old state, and the effect hears only
		// real changes, not repeated calls with the same value.
		if (colorChangeListener != null && isSelected() != selected) colorChangeListener.selectedChanged(this, selected);

		super.setSelected(selected);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		// Same ordering as setSelected: compare against the old state first, then apply it.
		if (colorChangeListener != null && isEnabled() != enabled) colorChangeListener.enabledChanged(this, enabled);

		super.setEnabled(enabled);
	}

	@Override
	public void setOnClickListener(View.OnClickListener l)
	{
		if (l != null)
		{
			bindColorChangeListener();
		}
		else
		{
			removeColorChangeListener();
		}

		super.setOnClickListener(l);
	}

	/**
	 * Public slot that this class never reads or writes.
	 */
	public int index;
}
