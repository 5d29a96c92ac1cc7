/*
 * Adds no drawing or behaviour to GridChart. Its constructors only pass through, so it shows the
 * border, the grid and the touch notifications.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 大数据页面的走势图，画在GridChart的网格上
 */
public class LineChartView extends GridChart {

	public LineChartView(Context context) {
		super(context);
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
