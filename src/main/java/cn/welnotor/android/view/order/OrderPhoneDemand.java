/*
 * Shows the demand details of a phone or email consultation order. init inflates
 * layout_order_phone and caches four TextViews. setData copies the content, time range and
 * selected item from an AppOrderViewVo into them, and handles the address row separately.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.order.AppOrderViewVo;

public class OrderPhoneDemand extends LinearLayout {
	private Context mContext;
	private View view;
	private LayoutInflater inflater;
	private TextView tvClause, tvTime,tvCategory,tv_address;
	
	public OrderPhoneDemand(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OrderPhoneDemand(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderPhoneDemand(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context){
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		view = inflater.inflate(R.layout.layout_order_phone, this);
		tvClause = (TextView) view.findViewById(R.id.tv_order_phone_clause);
		tvTime = (TextView) view.findViewById(R.id.tv_order_phone_time);
		tvCategory=(TextView) view.findViewById(R.id.tv_order_phone_category);
		tv_address=(TextView) view.findViewById(R.id.tv_address);
	}
	/**
	 * 电话，邮件咨询
	 * @param vo
	 */
	public void setData(AppOrderViewVo vo){
		tvClause.setText(vo.getContent());
		tvTime.setText(vo.getEnableTimeRangeId());
		tvCategory.setText(vo.getSelectItem());
		// The whole address row is hidden by setting the TextView's parent to GONE. The text below
		// is still set but is not displayed.
		View v = (View)tv_address.getParent();
		v.setVisibility(View.GONE);
		// getAreaLimit must be non-null. "0" shows the remote-service text; any other value joins
		// province and city, so "A" and "B" give "A--B".
		tv_address.setText(vo.getAreaLimit().equals("0")?"远程服务不限定地点":vo.getProvince()+"--"+vo.getCity());
	}
	
}
