/*
 * Shows a full-screen popup that summarizes an order before payment. The constructor inflates the
 * layout and calls initdata, which looks up the views and gives back and confirm one shared click
 * listener. getinfo fills those views, so it only works after construction. Confirm closes the
 * popup and reports 1 to the callback set through setback; back only closes it.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;

public class ConfirmPayPop extends PopupWindow {
	private Context context;
	private TextView back;
	private TextView confirm;
	private TextView confirmorderno;
	private TextView confirmordername;
	private TextView confirmordertype;
	private TextView confirmchoicelawyer;
	private TextView confirmlawyerpay;
	private TextView confirmuseryuer;
	private TextView confirmlvcoin;
	private TextView confirmlvpage;
	private TextView confirmmoney;
	private View rootview;
	private String no;
	private String title;
	private String type;
	private String name;
	private double yue;
	private int coust;
	private double coin;
	private double page;
	private int mmoney;
	private double orderNeedPay;
	private long mLawyerId;
	private Getback getback;

	/**
	 * 确定支付界面，构造方法
	 *
	 * @param context
	 */
	public ConfirmPayPop(Context context) {
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootview = inflater.inflate(R.layout.confirmpaypop, null);
		this.setContentView(rootview);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popupAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		initdata();
	}

	/**
	 * 数据
	 */
	public void getinfo(String orderNo, String orderName, String orderType,
			String lawyerName, int lawyerPay, double userYue, double lvcoin,
			double page, long lawyerId, double needPay) {
		// Any exception is caught and printed, so a failure part way leaves the later views
		// showing their previous text.
		try {
			this.no = orderNo;
			this.title = orderName;
			this.type = orderType;
			this.name = lawyerName;
			this.yue = userYue;
			this.coin = lvcoin;
			this.page = page;
			this.mmoney = mmoney;
			this.orderNeedPay = needPay;
			this.mLawyerId = lawyerId;
			confirmorderno.setText(orderNo);
			// An int price is shown with ".0", e.g. 30 becomes "30.0元".
			confirmlawyerpay.setText(lawyerPay + ".0元");
			confirmordername.setText(orderName);
			confirmuseryuer.setText(userYue + "元");
			// A negative amount due is shown as zero; otherwise, e.g., 12.5 becomes "12.5元".
			if (needPay < 0) {
				confirmmoney.setText("0.0 元");
			} else {
				confirmmoney.setText(needPay + "元");
			}

			// Maps order type codes to labels. An unknown code leaves the type view as it was.
			if (TextUtils.equals("CDC", orderType)) {
				confirmordertype.setText("合同文书定制");
			} else if (TextUtils.equals("CDV", orderType)) {
				confirmordertype.setText("合同文书审核");
			} else if (TextUtils.equals("PPS", orderType)) {
				confirmordertype.setText("电话咨询服务");
			} else if (TextUtils.equals("EPS", orderType)) {
				confirmordertype.setText("企业全年服务");
			} else if (TextUtils.equals("ESE", orderType)) {
				confirmordertype.setText("委托律师");
			}
			confirmchoicelawyer.setText(lawyerName);
			// The coin amount is scaled by 100 and gets a "0" appended, e.g. 0.5 gives 50.0 and
			// then "50.00".
			confirmlvcoin.setText(lvcoin * 100 + "0");
			confirmlvpage.setText(page + "0元");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initdata() {
		confirmorderno = (TextView) rootview.findViewById(R.id.confirmorderno);
		confirmordername = (TextView) rootview
				.findViewById(R.id.confirmordername);
		confirmordertype = (TextView) rootview
				.findViewById(R.id.confirmordertype);
		confirmchoicelawyer = (TextView) rootview
				.findViewById(R.id.confirmchoicelawyer);
		confirmlawyerpay = (TextView) rootview
				.findViewById(R.id.confirmlawyerpay);
		confirmuseryuer = (TextView) rootview
				.findViewById(R.id.confirmuseryuer);
		confirmlvcoin = (TextView) rootview.findViewById(R.id.confirmlvcoin);
		confirmlvpage = (TextView) rootview.findViewById(R.id.confirmlvpage);
		confirmmoney = (TextView) rootview.findViewById(R.id.confirmmoney);
		back = (TextView) rootview.findViewById(R.id.back);
		confirm = (TextView) rootview.findViewById(R.id.confirm);
		back.setOnClickListener(click);
		confirm.setOnClickListener(click);
	}

	/**
	 * Tells the two buttons apart by view id. The callback fires only on confirm and only if one
	 * is set.
	 */
	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.back) {
				dismiss();
			} else if (id == R.id.confirm) {
				dismiss();
				if (getback != null) {
					getback.getnum(1);
				}
			}
		}
	};

	public void setback(Getback get) {
		this.getback = get;
	}

	/**
	 * Receives 1 when the user confirms payment; no other value is passed here.
	 */
	public interface Getback {
		public void getnum(int result);
	}
}
