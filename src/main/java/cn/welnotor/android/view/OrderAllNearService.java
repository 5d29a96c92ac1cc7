/*
 * Shows one order's service-detail section by inflating a layout into this LinearLayout. Callers
 * then fill it through setters: the service-area text from an OrderDetailBean, the description
 * text, and a nested OrderServiceLinear built from the service-item list. isproject and
 * whoislinear can hide the row held in wholinear. Only init makes that row visible, so after
 * construction a hide call cannot be undone by anything in this class.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.xin.OrderDetailBean;
import cn.welnotor.android.entity.xin.OrderServiceItem;

import java.util.List;
import java.util.Map;

public class OrderAllNearService extends LinearLayout {

	private Context mcontext;

	private View rootview;
	private EditText et_xuqiudes;
	private LayoutInflater inflater;
	private TextView call_oktime;
	private TextView medittext;
	private List<Map<String, Object>> data;
	private OrderDetailBean orderdetailbean;
	private List<OrderServiceItem> list;
	// 订单步骤
	private int who;
	private TextView tv_nolawyerservice;
	/**
	 * 订单描述
	 */
	private String ordercontent;
	// 线上线下的linearlayout
	private LinearLayout wholinear;
	private LinearLayout orderServiceItem;
	/**
	 * 服务城市
	 */
	private String areaname;

	public OrderAllNearService(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public OrderAllNearService(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public OrderAllNearService(Context context) {
		super(context);

		init(context);
	}

	/**
	 * Every constructor calls this once. It inflates the layout with this view as parent, so the
	 * looked-up children live inside this view. All setters depend on the fields it fills.
	 */
	public void init(Context context) {
		mcontext = context;

		inflater = LayoutInflater.from(context);
		rootview = inflater.inflate(R.layout.activity_order_onekeytolawyer,
				this);

		tv_nolawyerservice = (TextView) rootview
				.findViewById(R.id.tv_nolawyerservice);
		medittext = (TextView) rootview.findViewById(R.id.medittext);
		call_oktime = (TextView) rootview.findViewById(R.id.call_oktime);
		et_xuqiudes = (EditText) rootview.findViewById(R.id.et_xuqiudes);

		orderServiceItem = (LinearLayout) findViewById(R.id.orderservicelinear);

		wholinear = (LinearLayout) findViewById(R.id.wholinear);

		// who is still 0 when this runs from a constructor, so wholinear always ends up VISIBLE
		// here; a later whoislinear(3) hides it.
		if (3 == who) {
			wholinear.setVisibility(View.GONE);
		} else {
			wholinear.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * A null bean changes nothing. A bean that is not a face-to-face service always shows the
	 * fixed no-on-site-service text. Otherwise the area name is shortened before display, or
	 * placeholder text is shown when the name is empty.
	 */
	public void setcall_oktime(OrderDetailBean orderdetailbean) {
		this.orderdetailbean = orderdetailbean;
		if (this.orderdetailbean != null) {
			if (this.orderdetailbean.isFaceService()) {
				if (orderdetailbean != null) {
					if (!TextUtils.isEmpty(orderdetailbean.getServerAreaName())) {
						//获取服务城市
						String allareaname = orderdetailbean
								.getServerAreaName();
						String serviceArea;
						//按照，分割
						if(allareaname.contains(",")){
							String serviceProvince = allareaname.substring(allareaname.indexOf("|")+1, allareaname.indexOf(","));
							String serviceCity = allareaname.substring(allareaname.lastIndexOf("|")+1, allareaname.length());

							if (TextUtils.equals(serviceProvince, serviceCity)||TextUtils.isEmpty(serviceCity)) {
								serviceArea = serviceProvince;
							} else {
								serviceArea = serviceProvince + "-" + serviceCity;
							}
							
						}else{
							// Without a comma, only the text after the last '|' is kept, so "a|C"
							// shows "C". A name with no '|' is kept whole, since lastIndexOf gives
							// -1 and the start becomes 0.
							serviceArea = allareaname.substring(allareaname.lastIndexOf("|")+1, allareaname.length());
						}
						call_oktime.setText(serviceArea);
					}else{
						call_oktime.setText("缺少该字段");
					}

				}
			} else {
				// 不需要服务就
				call_oktime.setText("不需要律师现场服务");
			}
		}
	}

	/**
	 * 
	 * @param isproject
	 *            是否项目类
	 */
	public void isproject(int isproject) {
		// Only 0 hides the row. Any other value leaves its current visibility as it is.
		if (isproject == 0) {
			wholinear.setVisibility(View.GONE);
		}

	}

	// 判断哪个字段该进行隐藏
	public void whoislinear(int who) {
		// Stores the value; 3 hides the online/offline row.
		this.who = who;
		if (3 == who) {
			wholinear.setVisibility(View.GONE);
		}
	}

	public void seteditText(String ordercontent) {
		this.ordercontent = ordercontent;
		// A null or empty description keeps whatever text the view already had.
		if (!TextUtils.isEmpty(this.ordercontent)) {
			medittext.setText(this.ordercontent);
		}
	}

	/**
	 * 订单服务项目
	 * 
	 * @param list
	 */
	public void setorderserviceitem(List<OrderServiceItem> list) {
		this.list = list;
		// Old children are cleared first, so repeated calls replace the item list instead of
		// stacking copies.
		orderServiceItem.removeAllViews();
		OrderServiceLinear orderServiceLinear = new OrderServiceLinear(
				mcontext, list);
		orderServiceItem.addView(orderServiceLinear);
	}

}
