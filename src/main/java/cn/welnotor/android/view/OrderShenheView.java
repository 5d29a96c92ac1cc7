/*
 * Shows a requirement text, a timing line picked from a numeric code, and a list of file beans fed
 * through an adapter, all inside one layout inflated into this view. Callers fill it after
 * construction through setdetail and getlist. Both methods only change the views that init looked
 * up.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.OrderShenheAdapter;
import cn.welnotor.android.entity.xin.OrderDetailFileBean;

import java.util.List;

public class OrderShenheView extends LinearLayout {
	private TextView xuqiumiaoshu;// 需要描述
	private TextView isjiaji;// 是否加急
	private LayoutInflater inflater;
	private TextView zhongbiaolook;// 查看中标
	private Context mcontext;
	private View rootview;
	private String mxuxiu;
	private int jiaji;
	private List<OrderDetailFileBean> files;
	private HomeListView bargainlistview;// 报价列表
	private LinearLayout cdvlinear;// 报价单linear
	private LinearLayout hetongfujianlinear;// 合同附件linear
	private TextView cdvnumber;// 报价单数量
	private OrderShenheAdapter adapter;

	public OrderShenheView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OrderShenheView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderShenheView(Context context) {
		super(context);
		init(context);
	}

	public void init(Context context) {
		mcontext = context;
		inflater = LayoutInflater.from(mcontext);
		rootview = inflater.inflate(R.layout.activity_ordershenhe, this);
		xuqiumiaoshu = (TextView) rootview.findViewById(R.id.xuqiumiaoshu);
		isjiaji = (TextView) rootview.findViewById(R.id.isjiaji);
		cdvnumber = (TextView) rootview.findViewById(R.id.cdvnumber);
		zhongbiaolook = (TextView) rootview.findViewById(R.id.zhongbiaolook);
		cdvlinear = (LinearLayout) rootview.findViewById(R.id.cdvlinear);
		hetongfujianlinear = (LinearLayout) rootview
				.findViewById(R.id.hetongfujianlinear);
		bargainlistview = (HomeListView) rootview
				.findViewById(R.id.bargainlistview);
	}

	/**
	 * 设置需求
	 * 
	 * @param xuqiumiaoshu
	 * @param isjiaji
	 */
	public void setdetail(String xuqiumiaoshu, int isjiaji) {
		// The parameters have the same names as the TextView fields, so this. selects the view and
		// the bare name selects the value. A null or empty text leaves the previous text on
		// screen.
		this.mxuxiu = xuqiumiaoshu;
		this.jiaji = isjiaji;
		if (!TextUtils.isEmpty(xuqiumiaoshu)) {
			this.xuqiumiaoshu.setText(xuqiumiaoshu);
		}
		// Codes 1, 2 and 3 each select one fixed sentence; any other code leaves isjiaji's text as
		// it was.
		if (1 == isjiaji) {
			this.isjiaji.setText("付款后不迟于48小时提供协议");
		} else if (2 == isjiaji) {
			this.isjiaji.setText("付款后不迟于24小时提供协议");
		} else if (3 == isjiaji) {
			this.isjiaji.setText("付款后不迟于12小时提供协议");
		}
	}

	public void getlist(List<OrderDetailFileBean> files,
			boolean transferdoucument, int cdvnumber) {
		this.files = files;
		// When files is present, a new adapter is built and the container is shown, then hidden
		// again if the count is 0. For example, a cdvnumber of 5 displays "5" followed by the page
		// suffix. The int parameter hides the TextView field of the same name, which is why the
		// view is reached through this. When files is null, only hetongfujianlinear is hidden.
		if (null != files && null != mcontext) {
			adapter = new OrderShenheAdapter(this.files, mcontext);
			bargainlistview.setAdapter(adapter);
			cdvlinear.setVisibility(View.VISIBLE);
			if (cdvnumber!=0) {
				this.cdvnumber.setText(cdvnumber+"页");				
			}else {
				cdvlinear.setVisibility(View.GONE);
			}
			
		} else {
			hetongfujianlinear.setVisibility(View.GONE);

		}
	}
}
