/*
 * Builds a panel of eight tappable rows from a layout resource and turns each tap into a launch of
 * WebViewActivity. The constructor inflates the layout into this view, finds the rows by id and
 * makes this object the click listener of every row. onClick picks the row by its id, fills an
 * Intent with a page address and labels, sets a shared static flag and starts the activity through
 * the stored context.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;

/**
 * Acts as its own click listener, so one onClick serves all eight rows and tells them apart only
 * by view id.
 */
public class QIYeFuWuListLayout extends LinearLayout implements View.OnClickListener{
	private LayoutInflater inflater;
	private Context mContext;
	private View rootView;

	/**
	 * Each field holds one tappable row from the inflated layout; they are used only in init, to
	 * attach the listener.
	 */
	private LinearLayout ll_guquanjiagou,ll_quannianlaodong,ll_guquanjili,ll_guquanrongzi,ll_jinzhidiaocha,ll_quannianfalv,ll_quannianfalvq,ll_simujijin;
	
	public QIYeFuWuListLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		// Passing this as root attaches the layout's children to this view, so rootView is this
		// view and the lookups below search its own children.
		rootView = inflater.inflate(R.layout.layout_qiyefuwu, this);

		ll_guquanjiagou = (LinearLayout) rootView.findViewById(R.id.ll_guquanjiagou);
		ll_quannianlaodong = (LinearLayout) rootView.findViewById(R.id.ll_quannianlaodong);
		ll_guquanjili = (LinearLayout) rootView.findViewById(R.id.ll_guquanjili);
		ll_guquanrongzi = (LinearLayout) rootView.findViewById(R.id.ll_guquanrongzi);
		ll_jinzhidiaocha = (LinearLayout) rootView.findViewById(R.id.ll_jinzhidiaocha);
		ll_quannianfalv = (LinearLayout) rootView.findViewById(R.id.ll_quannianfalv);
		ll_quannianfalvq = (LinearLayout) rootView.findViewById(R.id.ll_quannianfalvq);
		ll_simujijin = (LinearLayout) rootView.findViewById(R.id.ll_simujijin);

		// A row left out here ignores taps, and a row added here also needs its own case in
		// onClick.
		ll_guquanjiagou.setOnClickListener(this);
		ll_quannianlaodong.setOnClickListener(this);
		ll_guquanjili.setOnClickListener(this);
		ll_guquanrongzi.setOnClickListener(this);
		ll_jinzhidiaocha.setOnClickListener(this);
		ll_quannianfalv.setOnClickListener(this);
		ll_quannianfalvq.setOnClickListener(this);
		ll_simujijin.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Each case builds a fresh Intent whose extras differ only in the page address, the label
		// and a three-letter orderType code; for example a tap on ll_guquanrongzi sends orderType
		// GQR.
		Intent intent = null;
		switch (view.getId()){
			case  R.id.ll_guquanjiagou:
				intent = new Intent(mContext, WebViewActivity.class);
				// The same service name appears in the serName query parameter, orderTitle and
				// title, so renaming a service means changing all three together.
				intent.putExtra("url", "http://m.legal-portal.example/new_order/comproducts/framework.html?comeFrom=APP&serName=股权架构专项服务");
				intent.putExtra("orderTitle", "股权架构专项服务");
				intent.putExtra("orderType", "GQJ");
				intent.putExtra("title", "股权架构专项服务");
				// isOne is static, so this assignment holds for the whole process, not just the
				// activity this Intent starts, and it stays true afterwards.
				WebViewActivity.isOne = true;
				break;
			case  R.id.ll_quannianlaodong:
				intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("url", "http://m.legal-portal.example/new_order/comproducts/personnel_consulting.html?comeFrom=APP&serName=企业全年劳动人事咨询");
				intent.putExtra("orderTitle", "企业全年劳动人事咨询");
				intent.putExtra("orderType", "QYQ");
				intent.putExtra("title", "企业全年劳动人事咨询");
				WebViewActivity.isOne = true;
				break;
			case  R.id.ll_simujijin:
				intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("url", "http://m.legal-portal.example/new_order/comproducts/law_found.html?comeFrom=APP&serName=私募基金法律意见书");
				intent.putExtra("orderTitle", "私募基金法律意见书");
				intent.putExtra("orderType", "SMJ");
				intent.putExtra("title", "私募基金法律意见书");
				WebViewActivity.isOne = true;
				break;
			case  R.id.ll_guquanjili:
				intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("url", "http://m.legal-portal.example/new_order/comproducts/encourage.html?comeFrom=APP&serName=股权激励专项服务");
				intent.putExtra("orderTitle", "股权激励专项服务");
				intent.putExtra("orderType", "GQL");
				intent.putExtra("title", "股权激励专项服务");
				WebViewActivity.isOne = true;
				break;
			case R.id.ll_guquanrongzi:
				intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("url", "http://m.legal-portal.example/new_order/comproducts/finance.html?comeFrom=APP&serName=股权融资专项服务");
				intent.putExtra("orderTitle", "股权融资专项服务");
				intent.putExtra("orderType", "GQR");
				intent.putExtra("title", "股权融资专项服务");
				WebViewActivity.isOne = true;
				break;
			case R.id.ll_jinzhidiaocha:
				intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("url", "http://m.legal-portal.example/new_order/comproducts/response-investigate.html?comeFrom=APP&serName=尽职调查专项服务");
				intent.putExtra("orderTitle", "尽职调查专项服务");
				intent.putExtra("orderType", "JZD");
				intent.putExtra("title", "尽职调查专项服务");
				WebViewActivity.isOne = true;
				break;
			case R.id.ll_quannianfalv:
				intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("url", "http://m.legal-portal.example/new_order/comproducts/law-advice.html?comeFrom=APP&serName=企业全年法律顾问（咨询版）");
				intent.putExtra("orderTitle", "企业全年法律顾问（咨询版）");
				intent.putExtra("orderType", "ZXB");
				intent.putExtra("title", "企业全年法律顾问（咨询版）");
				WebViewActivity.isOne = true;
				break;
			case R.id.ll_quannianfalvq:
				intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("url", "http://m.legal-portal.example/new_order/comproducts/law-strength.html?comeFrom=APP&serName=企业全年法律顾问（强化版）");
				intent.putExtra("orderTitle", "企业全年法律顾问（强化版）");
				intent.putExtra("orderType", "QHB");
				intent.putExtra("title", "企业全年法律顾问（强化版）");
				WebViewActivity.isOne = true;
				break;
		}
		// The launch goes through the context given to the constructor, once per tap, after the
		// switch has chosen the Intent.
		mContext.startActivity(intent);
	}

}
