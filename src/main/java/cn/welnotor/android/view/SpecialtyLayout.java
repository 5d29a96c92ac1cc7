/*
 * Passes both constructors to SpecialtyLayout1 and adds nothing, so all of its behaviour comes
 * from that class.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 专长领域筛选面板（FilterLayout用）：左侧一级分类，右侧其二级分类
 */
public class SpecialtyLayout extends SpecialtyLayout1 {

	public SpecialtyLayout(Context context) {
		super(context);
	}

	public SpecialtyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
