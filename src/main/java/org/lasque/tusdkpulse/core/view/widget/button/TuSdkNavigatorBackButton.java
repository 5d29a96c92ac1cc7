/*
 * A plain text button that fills the navigator bar button contract. It stores the button type in a
 * field and maps the title to the button text. Badge and dot requests are accepted and ignored.
 */
package org.lasque.tusdkpulse.core.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import org.lasque.tusdkpulse.core.view.widget.TuSdkNavigatorBar;

/**
 * 返回按钮
 */
public class TuSdkNavigatorBackButton extends TuSdkButton implements TuSdkNavigatorBar.NavigatorBarButtonInterface
{
	public TuSdkNavigatorBackButton(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	public TuSdkNavigatorBackButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public TuSdkNavigatorBackButton(Context context)
	{
		super(context);
	}
	
	@Override
	public TuSdkNavigatorBar.NavigatorBarButtonType getType()
	{
		return type;
	}

	@Override
	public void setType(TuSdkNavigatorBar.NavigatorBarButtonType type)
	{
		this.type = type;
	}
	
	/**
	 * Empty body, so a badge number has no visible effect on this button.
	 */
	@Override
	public void setBadge(String number)
	{
	}

	@Override
	public void showDot(boolean show)
	{
	}

	@Override
	public String getTitle()
	{
		// Returns null when there is no text, otherwise a String copy of the current text.
		return getText() == null ? null : getText().toString();
	}

	@Override
	public void setTitle(String title)
	{
		// A null title is stored as an empty string, so passing null clears the text rather than
		// failing.
		setText(title == null ? "" : title);
	}

	/**
	 * Holds whatever setType last stored; null until then.
	 */
	private TuSdkNavigatorBar.NavigatorBarButtonType type;
}
