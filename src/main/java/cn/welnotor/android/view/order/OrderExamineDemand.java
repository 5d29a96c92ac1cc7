/*
 * Compound view that inflates a requirements layout into itself and fills it from an
 * AppOrderViewVo. The constructors all go through init, which caches the text views and the
 * attachment container. setData then writes the clause items, page range, address, urgency text
 * and one OrderDownloadView per comma-separated attachment path.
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

//订单需求信息
public class OrderExamineDemand extends LinearLayout{

	private TextView tvClause;
	private TextView tvPageNo;
	private TextView tvUrgent;
	private LinearLayout llAnnex;
	private View view;
	private LayoutInflater inflater;
	private Context mContext;
	private TextView tv_address;
	public OrderExamineDemand(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OrderExamineDemand(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderExamineDemand(Context context) {
		super(context);
		init(context);
	}
	private void init(Context context){
		mContext=context;
		inflater=LayoutInflater.from(context);
		// Inflating with this as root attaches the layout directly to this LinearLayout.
		view=inflater.inflate(R.layout.layout_contract_examine_xuqiu, this);
		tvClause=(TextView)view.findViewById(R.id.tv_order_examine_clause);
		tvPageNo=(TextView)view.findViewById(R.id.tv_order_examine_page);
		tvUrgent=(TextView)view.findViewById(R.id.tv_order_examine_urgent);
		llAnnex=(LinearLayout)view.findViewById(R.id.tv_order_examine_annex);
		tv_address=(TextView)view.findViewById(R.id.tv_address);
	}
	public void setData(AppOrderViewVo data){
		tvClause.setText(data.getCommerceItems());
		tvPageNo.setText(data.getOrdIcvPageRange());
		((View)tv_address.getParent()).setVisibility(View.GONE);
		tv_address.setText((data.getAreaLimit().equals("0")?"远程服务不限定地点":data.getProvince()+"--"+data.getCity()));
		// Only the labels 普通, 加急 and 特急 map to 48, 24 and 12 hours; any other value leaves
		// tvUrgent's previous text untouched.
		if (data.getUrgentTypeId().equals("普通")) {

			tvUrgent.setText(data.getUrgentTypeId()+"(付款后不迟于48小时提供审核修改意见)");
		}
		else if (data.getUrgentTypeId().equals("加急")) {
			

			tvUrgent.setText(data.getUrgentTypeId()+"(付款后不迟于24小时提供审核修改意见)");
		}
		else if (data.getUrgentTypeId().equals("特急")) {
			

			tvUrgent.setText(data.getUrgentTypeId()+"(付款后不迟于12小时提供审核修改意见)");
		}
		// For "a.pdf,b.pdf" this gives two rows named 附件名称1 and 附件名称2; an empty path string still
		// yields one row, with an empty path.
		String[] paths=data.getAttachmentPath().split(",");
		// Clearing first keeps repeated setData calls from stacking duplicate attachment rows.
		llAnnex.removeAllViews();
		//附件地址以逗号隔开

		for (int i = 0; i < paths.length; i++) {
			
			OrderDownloadView downloadView=new OrderDownloadView(mContext);
			downloadView.setData("附件名称"+(i+1), paths[i]);
			llAnnex.addView(downloadView);
		}
	}
}
