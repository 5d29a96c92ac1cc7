/*
 * Subclass of FlfgItemView that adds nothing; its constructors pass straight through, so it draws
 * exactly like its parent.
 */
package cn.welnotor.android.Information;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A law or regulation in the category tabs of the library list; shown like FlfgItemView.
 */
public class FlfgItemView2 extends FlfgItemView {

	public FlfgItemView2(Context context) {
		super(context);
	}

	public FlfgItemView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
