/*
 * Order-detail panel with a collapsible lawyer list and a cancel-order button. init inflates the
 * layout and wires both click handlers. Lawyers later stores the order number and sets the list's
 * adapter. The cancel button reads that stored order number when clicked, so it is null until
 * Lawyers has run.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.OrderLawyerInfoAdapter;
import cn.welnotor.android.entity.xin.LawyersBean;

import java.util.List;

/**
 * 项目类的linear
 * */
public class OrderLinearCenter extends LinearLayout {
	private Context mcontext;

	private CheckBox mcheckbox;
	private LayoutInflater inflater;
	private View rootview;
	private HomeListView mhomelistview;
	private TextView dongtaitext;
	private RelativeLayout lawyerinforelativelayout;
	// 订单号
	private String orderno;
	private LinearLayout lawyerlistlinearlayout;
	private List<LawyersBean> lawyers;
	private OrderLawyerInfoAdapter adapter;

	private Button cancle, queding;

	/*
	 * 撤销订单按钮
	 */
	private Button chexiaodingdan;

	public OrderLinearCenter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public OrderLinearCenter(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public OrderLinearCenter(Context context) {
		super(context);

		init(context);
	}

	public void init(Context context) {
		mcontext = context;

		inflater = LayoutInflater.from(mcontext);

		rootview = inflater.inflate(R.layout.activity_ordercenterlinear, this);
		mcheckbox = (CheckBox) rootview
				.findViewById(R.id.dingdandongtaicheckbox);
		dongtaitext = (TextView) rootview.findViewById(R.id.dongtaitext);
		chexiaodingdan = (Button) rootview.findViewById(R.id.chexiaodingdan);
		lawyerinforelativelayout = (RelativeLayout) rootview
				.findViewById(R.id.lawyerinforelativelayout);
		mhomelistview = (HomeListView) findViewById(R.id.lawyersinfo);

		initdata();
	}

	private void initdata() {
		// The checkbox cannot be toggled by the user. It only mirrors the list state set by the
		// header click handler below.
		mcheckbox.setClickable(false);

		lawyerinforelativelayout.setOnClickListener(new OnClickListener() {
			// 点击次数，用于切换律师列表的显示
			int clickCount = 1;

			@Override
			public void onClick(View v) {
				// The counter starts at 1, so the first click makes it 2 (even) and hides the
				// list. Clicks then alternate between hidden and shown.
				if (++clickCount % 2 == 0) {
					mhomelistview.setVisibility(View.GONE);
					dongtaitext.setText("收起");
					mcheckbox.setChecked(false);
				} else {
					mhomelistview.setVisibility(View.VISIBLE);
					dongtaitext.setText("展开");
					mcheckbox.setChecked(true);
				}
			}
		});

		// 撤销订单
		chexiaodingdan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the cancel popup centred over the button, passing whatever order number
				// Lawyers last stored.
				Destorysharepopw destorysharepopw = new Destorysharepopw(
						mcontext, orderno);
				destorysharepopw.showAtLocation(v, Gravity.CENTER,
						0, 0);

			}
		});

	}

	/**
	 * 展示律师信息
	 * 
	 * @param lawyers
	 * @param orderno
	 */
	public void Lawyers(List<LawyersBean> lawyers, String orderno,
			String companyName, String Proceduer) {
		this.orderno = orderno;
		// The order number is stored even when the list is null. A null list keeps any adapter set
		// earlier.
		if (null != lawyers) {
			adapter = new OrderLawyerInfoAdapter(mcontext, lawyers,
					this.orderno, companyName, Proceduer);
			mhomelistview.setAdapter(adapter);
		}

	}
}
