/*
 * Adds nothing to HomeConsultItemView but its two constructors, so the row keeps all of its
 * behaviour.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 我的免费咨询列表的一行：标题、时间、内容、门类和回复数，同HomeConsultItemView
 */
public class OnlineConsulItemLayout extends HomeConsultItemView {

	public OnlineConsulItemLayout(Context context) {
		super(context);
	}

	public OnlineConsulItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
