/*
 * Shows the ordering user's details for an order. init inflates layout_order_user_detail and looks
 * up its TextViews and the enterprise block. setData shows or hides that block depending on the
 * order's parameter id. When the block is shown, setData fills the company fields from the
 * AppOrderViewVo.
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

public class OrderUserDetailView extends LinearLayout {
	private Context mContext;
	private View rootView;
	private TextView tv_order_username, tv_order_userphone;
	private TextView tv_order_user_business, tv_order_user_full, tv_order_user_address, tv_order_user_employee, tv_order_user_capital;
	private LinearLayout ll_enterprise_info;
	public OrderUserDetailView(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OrderUserDetailView(Context context,AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public OrderUserDetailView(Context context) {
		super(context);
		init(context);
	}
	
	
	/**
	 * Name and phone are looked up but setData fills only the enterprise fields.
	 */
	private void init(Context context){
		mContext = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_order_user_detail, this);
		tv_order_username = (TextView)rootView.findViewById(R.id.tv_order_username);
		tv_order_userphone = (TextView)rootView.findViewById(R.id.tv_order_userphone);
		tv_order_user_full = (TextView) rootView.findViewById(R.id.tv_order_user_full);
		tv_order_user_address = (TextView)rootView.findViewById(R.id.tv_order_user_address);
		tv_order_user_capital = (TextView)rootView.findViewById(R.id.tv_order_user_capital);
		tv_order_user_employee = (TextView)rootView.findViewById(R.id.tv_order_user_employee);
		tv_order_user_business = (TextView)rootView.findViewById(R.id.tv_order_user_business);
		ll_enterprise_info = (LinearLayout)rootView.findViewById(R.id.ll_enterprise_info);
	}
	/**
	 * 用户详细信息
	 * @param vo 
	 */
	public void setData(AppOrderViewVo vo){
		// Only the ids "ESE" and "ESP" show the enterprise block; any other id hides it. A null id
		// throws before either branch runs.
		if(vo.getOrdParamId().equals("ESE")||vo.getOrdParamId().equals("ESP")){
			ll_enterprise_info.setVisibility(View.VISIBLE);
			tv_order_user_full.setText(vo.getFullName());
			tv_order_user_address.setText(vo.getAddress());
			// Appending "" converts the value to a String for setText. If the getter returns an
			// object, a null value is displayed as the word null.
			tv_order_user_capital.setText(vo.getRegisteredCapital() + "");
			tv_order_user_employee.setText(vo.getEmployeesNum() + "");
			tv_order_user_business.setText(vo.getPrimaryBusiness());
		}else{
			// The company TextViews are not cleared here, so they keep any text from an earlier
			// call while hidden.
			ll_enterprise_info.setVisibility(View.GONE);
		}
	}
	
}
