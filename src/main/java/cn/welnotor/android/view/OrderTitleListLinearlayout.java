/*
 * A LinearLayout that holds three fixed label arrays and, from each constructor, stores the
 * context along with a LayoutInflater obtained from it.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

public class OrderTitleListLinearlayout extends LinearLayout {
	private Context mcontext;
	private LayoutInflater inflater;
	private View rootview;
	/**
	 * Six type labels. Index 0 holds the same string as index 0 of mStateData.
	 */
	private String mTypeData[] = { "全部", "合同文书定制", "合同文书审核", "企业全年服务", "一键委托律师", "电话咨询" };
	private String mTimeData[] = { "由远到近", "由近到远" };
	/**
	 * Fifteen state labels kept in a fixed order, starting with the same label that opens
	 * mTypeData.
	 */
	private String mStateData[] = { "全部", "订单服务中", "退款申请中", "退款争议解决中", "尚待选定服务方", "尚待支付", "尚待支付首付款",
			"尚待后续支付", "服务完成尚待确认", "当期服务完成尚待确认", "退款支付", "订单完成", "用户已选择其他服务方", "订单流标", "用户已撤销该订单" };
	private List<String> list;

	public OrderTitleListLinearlayout(Context context) {
		super(context);
		init(context);
	}

	public OrderTitleListLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderTitleListLinearlayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mcontext = context;
		inflater = LayoutInflater.from(mcontext);
		LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ListView listView = new ListView(mcontext);

	}
}
