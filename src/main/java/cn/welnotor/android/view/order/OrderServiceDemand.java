/*
 * Fills the area under the consultation items heading from an AppOrderViewVo. init inflates
 * layout_order_service and finds the clause and address TextViews. setData writes the commerce
 * items and a location line into them.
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

/**
 * "具体咨询项"下方空间
 * 
 */
public class OrderServiceDemand extends LinearLayout {
	private Context mContext;
	private View view;
	private LayoutInflater inflater;
	private TextView tvClause,tv_address;
	
	public OrderServiceDemand(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OrderServiceDemand(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderServiceDemand(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context){
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		view = inflater.inflate(R.layout.layout_order_service, this);
		tv_address=(TextView) view.findViewById(R.id.tv_address);
		tvClause = (TextView) view.findViewById(R.id.tv_order_service_clause);
	}

	public void setData(AppOrderViewVo vo){
		tvClause.setText(vo.getCommerceItems());
		// Unlike the phone demand view, the address here stays visible. An areaLimit of "0" gives
		// the no-on-site text; any other value puts the on-site label before province--city. A
		// null areaLimit throws.
		tv_address.setText(vo.getAreaLimit().equals("0")?"无需现场服务":"现场服务："+vo.getProvince()+"--"+vo.getCity());
	}
}
