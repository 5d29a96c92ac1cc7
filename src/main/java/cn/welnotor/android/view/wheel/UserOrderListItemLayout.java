/*
 * Binds one order row. All three constructors call init, which inflates the row into this view and
 * finds four text views. setData copies the creation time, title, order type and order number of
 * the entry at position in bean.getResult() into those views. The same bean can be passed for
 * every row with a different position.
 */
package cn.welnotor.android.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.xin.OrderList_ItemBean;

public class UserOrderListItemLayout extends LinearLayout {

	private View rootview;
	private TextView tv_state = null, tv_create_dt = null, tv_title = null, tv_order_type = null, tv_order_no = null, tv_amount = null;
	private Context mcontext;

	public UserOrderListItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public UserOrderListItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UserOrderListItemLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mcontext = context;
		// Inflating with this as the root attaches the layout's views as children, so the
		// findViewById calls below look inside them.
		rootview = LayoutInflater.from(context).inflate(R.layout.layout_user_order_list_item, this);
		tv_create_dt = (TextView) rootview.findViewById(R.id.tv_create_dt);
		tv_title = (TextView) rootview.findViewById(R.id.tv_title);
		tv_order_type = (TextView) rootview.findViewById(R.id.tv_order_type);
		tv_order_no = (TextView) rootview.findViewById(R.id.tv_order_no);
	}
	
	public void setData(OrderList_ItemBean bean, int position) {
		 // Appending "" turns the creation time into a String before it is set.
		 tv_create_dt.setText(bean.getResult().get(position).getCreateTime()+"");
		 tv_title.setText(bean.getResult().get(position).getOrderTitle());
		 tv_order_type.setText(bean.getResult().get(position).getOrderType());
		 tv_order_no.setText(bean.getResult().get(position).getOrderNo());
	}
}
