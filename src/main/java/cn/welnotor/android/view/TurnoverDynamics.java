/*
 * One row of the deal feed: it inflates its layout into itself, and setData copies a
 * ConfirmOrder's title, order type and update time into three text views.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.ConfirmOrder;
import cn.welnotor.android.util.DateUtil;

/**
 * 成交动态的一行：成交内容、订单类型和成交时间
 */
public class TurnoverDynamics extends LinearLayout {

	private TextView tv_turnover_title;
	private TextView tv_turnover_type;
	private TextView tv_turnover_time;

	public TurnoverDynamics(Context context) {
		super(context);
		init(context);
	}

	public TurnoverDynamics(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// With this layout as the root, the inflated views become its children, which is why the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.layout_turnover_dynamics, this);
		tv_turnover_title = (TextView) findViewById(R.id.tv_turnover_title);
		tv_turnover_type = (TextView) findViewById(R.id.tv_turnover_type);
		tv_turnover_time = (TextView) findViewById(R.id.tv_turnover_time);
	}

	public void setData(ConfirmOrder data) {
		// Null text fields and an update time of 0 show as empty; any other time is formatted by
		// DateUtil.getConsultTime. data itself must not be null.
		tv_turnover_title.setText(data.getTitle() == null ? "" : data.getTitle());
		tv_turnover_type.setText(data.getOrderType() == null ? "" : data.getOrderType());
		tv_turnover_time.setText(data.getUpdateTime() == 0 ? "" : DateUtil.getConsultTime(data.getUpdateTime()));
	}
}
