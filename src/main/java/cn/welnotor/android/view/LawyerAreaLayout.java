/*
 * A LinearLayout subclass with no added behavior; its three constructors pass their arguments to
 * the matching LinearLayout constructors, so it can be inflated from XML.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LawyerAreaLayout extends LinearLayout{
	public LawyerAreaLayout(Context context) {
		super(context);
	}
	
	public LawyerAreaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LawyerAreaLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
