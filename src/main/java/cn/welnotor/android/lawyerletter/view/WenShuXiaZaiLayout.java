/*
 * Passes 0 as the second argument to the WenShuXiaZaiLayout2 constructor and adds nothing else.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;

/**
 * Document download section over all document types (type 0, the default of the "more" list).
 */
public class WenShuXiaZaiLayout extends WenShuXiaZaiLayout2 {

	public WenShuXiaZaiLayout(Context context) {
		super(context, 0);
	}
}
