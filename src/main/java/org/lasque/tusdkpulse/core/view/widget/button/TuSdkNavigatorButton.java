/*
 * An abstract base for relative-layout navigator bar buttons that only keeps the button type.
 * Subclasses must supply the remaining members of the navigator bar button contract, such as the
 * title, badge and dot. The view-loading step is passed straight to the parent.
 */
package org.lasque.tusdkpulse.core.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import org.lasque.tusdkpulse.core.view.widget.TuSdkNavigatorBar;

/**
 * 标题栏按钮
 */
public abstract class TuSdkNavigatorButton extends TuSdkRelativeButton implements TuSdkNavigatorBar.NavigatorBarButtonInterface
{
	public TuSdkNavigatorButton(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	
	public TuSdkNavigatorButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public TuSdkNavigatorButton(Context context) 
	{
		super(context);
	}
	
	/**
	 * Adds nothing to the parent's loadView; subclasses can extend it here.
	 */
	@Override
	public void loadView() 
	{
		super.loadView();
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
	 * Read and written only through getType and setType.
	 */
	private TuSdkNavigatorBar.NavigatorBarButtonType type;
}
