/*
 * Runs a checkout screen for an order whose kind comes in the "orderType" extra. It loads the
 * price and any member discount from the server, lets the user cover part of it with account
 * balance and with coin views built from two coin queries, and keeps the remaining amount in
 * pay_money_left. The pay button validates the split; addOrderPay then saves it, getOrderPk
 * confirms it through ConfirmPayInfo or payEarnestMoney, and unless the reply code says no payment
 * is needed, submit2 requests a merged payment and hands off to PayPriceActivity. Fields such as
 * need, NeedPayMoney, yue, yuezhifu and UserInputNumber are filled by the asynchronous loads
 * started in initView and by the input watcher, and every later calculation reads them. Separate
 * handlers can also launch a UnionPay plugin or a WeChat pay request from server-issued data.
 */
package cn.welnotor.android.xpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.dao.WxPayDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.CardsEntity;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.entity.EventBusMessage;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.imkit.model.tender.TenderLawyerQuotation;
import cn.welnotor.android.imkit.utils.ArithUtil;
import cn.welnotor.android.lawyerletter.act.PayCoinTypeViewOrderNew;
import cn.welnotor.android.lawyerletter.adapter.JiaGeAdapter;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.lawyerletter.entity.OrderDetailsBean;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.pay.PayResult;
import cn.welnotor.android.util.ClickUtils;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.Logger;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.view.LawyerInfoView;
import cn.welnotor.android.xorders.ui.OrderListActivity;
import cn.welnotor.android.xorders.ui.RepairPriceActivity;
import cn.welnotor.android.xorders.ui.TenderDetailAct;
import cn.welnotor.android.xvip.VIPMembershipAct;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseTitleActivity for showLoading, cancelLoading, showToast, showConfirmDialog,
 * setTitleText and setContentLayout. Prices and balance are doubles in the displayed price unit,
 * while coin and card inputs are integer counts in hundredths of that unit.
 */
public class LawyerLetterPay extends BaseTitleActivity{

	/**
	 * Coin balance read from the "d" field in findUserCoin. A non-zero value enables the coin
	 * option and becomes crad's card value, and the pay button compares crad's input against it.
	 */
	private long lielvbiMoney;

	/**
	 * Amount left for online payment, in the price unit. addOrderPay and getOrderPk recompute it,
	 * and getTn and doWxPay send it as "amount".
	 */
	private double moneyOnline;

	/**
	 * Amount due after any member discount. getLieLvQuanMoney starts from this value on every
	 * recalculation, so deductions never accumulate across runs.
	 */
	private double need;

	/**
	 * Tested for null before the per-card checks in the pay button handler.
	 */
	private CardsEntity cards;

	/**
	 * Cards parsed in getLielvka. That call replaces the whole list, and addOrderPay and
	 * getOrderPk use each card's list position as its cards[i] request index.
	 */
	private List<Crads> listCards = new ArrayList<Crads>();
	/**
	 * The general-coin entry built in findUserCoin when the coin balance is non-zero. While it is
	 * null, addOrderPay and getOrderPk send "huntCoin" as "0" and deduct no general coin.
	 */
	private Crads crad;
	private String orderQuotationId;
	private String from;
	/**
	 * Starts as the "orderId" extra and is overwritten by the id in the loaded order or quotation
	 * detail. For types other than 送心意 and 补费用, submit2 sends this value as "orderIds".
	 */
	private long orderId;

	/**
	 * Values of msg.what handled by mHandler. For SDK_PAY_FLAG, msg.obj carries a raw result
	 * string that PayResult parses.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Static reference to the most recently created instance, assigned in onCreate.
	 */
	public static Activity activity;

	/** 银联支付 **/
	private RadioButton rb_yl;
	/**
	 * Passed unchanged as the mode argument to the UnionPay plugin by UpHandler.
	 */
	private String mMode = "00";
	private String payType = "";

	// 支付方式
	private RadioGroup payment_rg;
	private RadioButton useLielvbi;
	private Button pay_Ok;

	private TextView servicename;
	private LinearLayout lawyerchore;
	private RelativeLayout contract_lawyer;
	private LawyerInfoView selectLawerListItemLayout;
	private long mLawyerId;

	/**
	 * Sent unchanged as "orderPrice" by addOrderPay and getOrderPk. The displayed and computed
	 * amounts come from morderPrice or the loaded detail instead.
	 */
	private String morderPrice2;
	// 支付总金额
	private TextView payMoney, servicemoney, servicepay, call_number;
	private String morderNo, morderPrice;
	private ListView serviceprice;
	private JiaGeAdapter jiaGeAdapter;
	/**
	 * Account balance parsed in getLawyerWealth. It is a boxed Double, so it stays null until that
	 * request succeeds.
	 */
	private Double yue;
	/**
	 * Mirrors whether the balance option is on. A RadioButton does not uncheck itself when clicked
	 * again, so onclicklis flips this flag and sets the checked state by hand.
	 */
	private boolean isYue;
	/**
	 * Balance amount the user chose to spend, rounded to two decimals in the pay button handler.
	 * addOrderPay and getOrderPk convert it to hundredths. It stays 0 while the balance option has
	 * never been used at payment.
	 */
	private double yuezhifu = 0;
	private LoginManagerNew mLoginManager = null;

	/**
	 * Amount due, used both for validation and for the online remainder. It is set from orderPrice
	 * in initView, then getOrderDetail replaces it with the quotation total or reduces it by the
	 * member discount.
	 */
	private double NeedPayMoney = 0;
	private Integer userhavaLielvbi = 0;
	private RelativeLayout paymentway_cyj_layout;
	private TextView paymentway_cyj_tv;

	private int servicetype;
	private OneServiceDetailBean detailbean;

	// 支付下单使用的字段
	private String orderNo;
	/**
	 * Plays the same toggle role for the coin option that isYue plays for the balance option.
	 * cleanCoinET resets it to false.
	 */
	private boolean isclcikRb = false;

	private OrderDetailsBean.DBean data;

	private boolean isShowYue = true;

	private TextView dialog_button;

	private TextView liuyan;
	private View order_dialog;
	private TenderLawyerQuotation orderQuotation;
	private Dialog orderdia;
	private LinearLayout liuyan_layout;
	private TextView tv_yue;
	private String ordertitle;
	private RelativeLayout rl_yue;
	private MyReceiver1 receiver;
	private String type;
	private LinearLayout ll_coin_type;
	private LinearLayout ll_coin_welnotor;
	private RadioButton pay_choose_yue;
	private String title;
	/**
	 * Member discount in the price unit, derived by dividing the detail's amount, given in
	 * hundredths, by 100.
	 */
	private double discount;
	private EditText coinInput;
	private TextView coinMoney;
	private PayReq req;

	private IWXAPI msgApi;

	private TextView tv_pay_general_money;
	/**
	 * Quotation total in hundredths. It is divided by 100 for display and for NeedPayMoney.
	 */
	private double totalCost;
	private double discount_rate;
	private double discount_amount;
	private double rebate_amount;
	private TextView paymentway_new_vip_tv1;
	private TextView paymentway_new_vip_tv2;
	private TextView paymentway_new_vip_tv3;
	private TextView tx_service;
	private TextView service_title;
	private RelativeLayout paymentway_new_vip_layout;
	private TextView pay_money_left;
	private double amount;

	/**
	 * Set from the "d" field of the ConfirmPayInfo or payEarnestMoney reply. getTn and doWxPay
	 * send it as "attach", and they send an empty attach while it is still unset.
	 */
	private String pk;
	private LinearLayout ll_service_lawyer;
	/**
	 * One view per coin source: the general coin first when its balance is non-zero, then one view
	 * per card. getLieLvQuanMoney sums their inputs, and the clear helpers loop over this list.
	 */
	private List<PayCoinTypeViewOrderNew> payCoinTypeViewList = new ArrayList<PayCoinTypeViewOrderNew>();
	private String money_leilvquan = "";
	private double orderYue = 0;
	private double orderLielvbi = 0;
	private double orderLielvquan = 0;
	private double orderNeedPay = 0;

	@Override
	protected void onCreate(Bundle arg0) {
		// A window feature must be requested before any content is set, so this call comes ahead
		// of super.onCreate and setContentLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		setContentLayout(R.layout.activity_paymentway_submit_oneservice2);
		mLoginManager = LoginManagerNew.getInstance();
		Intent intent = getIntent();
		morderNo = intent.getStringExtra("orderNo");
		morderPrice = intent.getStringExtra("orderPrice");
		morderPrice2 = intent.getStringExtra("orderPrice2");
		mLawyerId = intent.getLongExtra("LawyerId", 0L);// 判断是否是指定律师

		ordertitle = intent.getStringExtra("orderTitle");
		servicetype = intent.getIntExtra("type", 0);
		// This string chooses the branch in getOrderDetail, addOrderPay, getOrderPk and
		// MyReceiver1. The integer "type" extra goes to servicetype instead.
		type = getIntent().getStringExtra("orderType");
		orderQuotationId = intent.getStringExtra("orderQuotationId");
		from = intent.getStringExtra("from");
		orderId = intent.getLongExtra("orderId", 0L);
		title = intent.getStringExtra("title");

		// type is compared with equals throughout. A missing extra therefore becomes a single
		// space, which matches none of the type strings and falls to the default branches.
		if (type == null) {
			type = " ";
		}

		detailbean = (OneServiceDetailBean) getIntent().getSerializableExtra(
				"detailbean");

		activity = this; // 获取activity引用

		initView(); // 初始化控件
		// Listens for local "PAYSUCCESS" broadcasts. onDestroy unregisters this same instance.
		receiver = new MyReceiver1();
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
				new IntentFilter("PAYSUCCESS"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The order dialog is dismissed here so that its window does not stay attached to a
		// finished activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		if (orderdia != null) {
			orderdia.dismiss();
		}
	}

	/**
	 * 动态设置listview的高度
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// Fixes the ListView's height to the total height of its rows, so every row shows without
		// scrolling. Without an adapter the method returns early and the height stays unchanged.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// Each row is created fresh with getView(i, null, ...) and measured with measure(0, 0),
		// which uses unspecified specs, so each row reports its natural size.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, hence count - 1. For example, three rows of 40px with a
		// 1px divider give 120 + 2 = 122px.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// The UnionPay radio button is hidden from the start.
		rb_yl = (RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian);
		rb_yl.setVisibility(View.GONE);
		liuyan = (TextView) findViewById(R.id.liuyan);
		payment_rg = (RadioGroup) findViewById(R.id.paymentway_rg);
		pay_Ok = (Button) findViewById(R.id.paymentway_bt_ok);
		payMoney = (TextView) findViewById(R.id.pay_money);
		useLielvbi = (RadioButton) findViewById(R.id.pay_choose_lielvbi);
		ll_coin_type = (LinearLayout) findViewById(R.id.ll_coin_type);
		ll_coin_welnotor = (LinearLayout) findViewById(R.id.ll_coin_welnotor);
		pay_choose_yue = (RadioButton) findViewById(R.id.pay_choose_yue);
		tv_yue = (TextView) findViewById(R.id.tv_yue);
		rl_yue = (RelativeLayout) findViewById(R.id.rl_yue);
		coinInput = (EditText) findViewById(R.id.et_pay_general_input_money);
		coinMoney = (TextView) findViewById(R.id.tv_pay_general_deduction_number);
		servicepay = (TextView) findViewById(R.id.servicepay);
		servicename = (TextView) findViewById(R.id.servicename);
		service_title = (TextView) findViewById(R.id.oneservice_title);
		contract_lawyer = (RelativeLayout) findViewById(R.id.contract_lawyer);
		lawyerchore = (LinearLayout) findViewById(R.id.lawyer_chore);
		servicemoney = (TextView) findViewById(R.id.servicemoney);
		serviceprice = (ListView) findViewById(R.id.serviceprice);
		tx_service = (TextView) findViewById(R.id.tx_service);
		tv_pay_general_money = (TextView) findViewById(R.id.tv_pay_general_money);// 拥有的猎律币
		paymentway_new_vip_tv1 = (TextView) findViewById(R.id.paymentway_new_vip_tv1);
		paymentway_new_vip_tv2 = (TextView) findViewById(R.id.paymentway_new_vip_tv2);
		paymentway_new_vip_tv3 = (TextView) findViewById(R.id.paymentway_new_vip_tv3);

		// The order dialog view is inflated once and reused. dialog_button and call_number live
		// inside that view, not in the activity layout.
		order_dialog = this.getLayoutInflater().inflate(
				R.layout.order_dialog_layout, null);
		dialog_button = (TextView) order_dialog
				.findViewById(R.id.dialog_button);
		call_number = (TextView) order_dialog.findViewById(R.id.call_number);
		// Created without content. showOrderDialog later puts order_dialog into its window.
		orderdia = new AlertDialog.Builder(this).create();

		pay_money_left = (TextView) findViewById(R.id.pay_money_left);
		paymentway_new_vip_layout = (RelativeLayout) findViewById(R.id.paymentway_new_vip_layout);
		paymentway_cyj_layout = (RelativeLayout) findViewById(R.id.paymentway_cyj_layout);
		paymentway_cyj_tv = (TextView) findViewById(R.id.paymentway_cyj_tv);
		liuyan_layout = (LinearLayout) findViewById(R.id.liuyan_layout);
		ll_service_lawyer = (LinearLayout) findViewById(R.id.ll_service_lawyer);

		// These three order types hide the member discount row. All other types show it, and
		// getOrderDetail fills it in.
		if (type.equals("送心意") || type.equals("补费用") || type.equals("诚意金")) {
			paymentway_new_vip_layout.setVisibility(View.GONE);
		} else {
			paymentway_new_vip_layout.setVisibility(View.VISIBLE);
		}

		String stringExtra = getIntent().getStringExtra("liuyan");
		if (stringExtra.equals("")) {
			liuyan.setText("未填写");
		} else {
			liuyan.setText(stringExtra);
		}

		servicename.setText(ordertitle);
		service_title.setText(ordertitle);

		// A non-zero LawyerId shows the serialized "selectlawyer" extra in a LawyerInfoView added
		// to lawyer_chore, and hides the contact section.
		if (mLawyerId != 0L) {
			contract_lawyer.setVisibility(View.GONE);
			// 获取律师信息
			SearchLawyerResult lawyerResult = (SearchLawyerResult) getIntent()
					.getSerializableExtra("selectlawyer");
			selectLawerListItemLayout = new LawyerInfoView(this);
			selectLawerListItemLayout.setData(lawyerResult);
			lawyerchore.addView(selectLawerListItemLayout);
			ll_service_lawyer.setVisibility(View.VISIBLE);
		} else {
			ll_service_lawyer.setVisibility(View.GONE);
		}
		// The coin option stays disabled until findUserCoin or getLielvka finds something to
		// spend.
		useLielvbi.setEnabled(false);
		servicemoney.setText("¥" + morderPrice);
		servicepay.setText("¥" + morderPrice);
		// orderPrice must be a numeric string here, because Double.valueOf throws on null or on
		// text that is not a number. NeedPayMoney and need start out equal.
		NeedPayMoney = Double.valueOf(morderPrice);
		need = Double.valueOf(morderPrice);
		pay_money_left.setText("" + NeedPayMoney);
		// Closing the order dialog finishes this screen, broadcasts "PAYSUCCESS" locally and opens
		// the order list.
		dialog_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				orderdia.dismiss();
				finish();
				Intent intent = new Intent();
				intent.setAction("PAYSUCCESS");
				LocalBroadcastManager.getInstance(LawyerLetterPay.this)
						.sendBroadcast(intent);
				Intent i = new Intent(LawyerLetterPay.this,
						OrderListActivity.class);
				startActivity(i);
			}
		});

		paymentway_new_vip_tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(LawyerLetterPay.this,
						VIPMembershipAct.class);
				intent.putExtra("from", "introduce");
				startActivity(intent);
			}
		});

		setTitleText("确认订单");
		pay_Ok.setOnClickListener(onclicklis);
		useLielvbi.setOnClickListener(onclicklis);
		if (!TextUtils.isEmpty(payType)) {
			rb_yl.setVisibility(View.GONE);
		}

		payMoney.setText(String.valueOf(morderPrice));
		pay_choose_yue.setOnClickListener(onclicklis);
		coinInput.addTextChangedListener(tw);

		// The balance option starts selected, and isYue is set to match so that the first click in
		// onclicklis turns it off.
		pay_choose_yue.setChecked(true);
		isYue = true;

		// These three requests run asynchronously and each one calls showLoading. Their callbacks
		// fill NeedPayMoney and need, yue, and the coin views in whatever order the replies
		// arrive.
		getOrderDetail(morderNo);
		getLawyerWealth();
		findUserCoin();

	}

	/** 获取订单的详情 */
	private void getOrderDetail(String orderNo) {
		// Sets the header for the order type. For 委托他 and the default types it also fetches
		// amounts from the server. 送心意, 补费用 and 诚意金 only adjust views and keep the orderPrice
		// amount.
		showLoading();
		if (type.equals("送心意") || type.equals("补费用")) {
			servicepay.setVisibility(View.VISIBLE);
			tx_service.setText("金额：");
			paymentway_cyj_layout.setVisibility(View.GONE);
			liuyan_layout.setVisibility(View.VISIBLE);
		} else if (type.equals("诚意金")) {
			servicepay.setVisibility(View.VISIBLE);
			tx_service.setText(title);
			service_title.setText("诚意金");
			liuyan_layout.setVisibility(View.GONE);
			paymentway_cyj_layout.setVisibility(View.GONE);
		} else if (type.equals("委托他")) {
			tx_service.setText(title);
			servicepay.setVisibility(View.VISIBLE);
			liuyan_layout.setVisibility(View.VISIBLE);
			paymentway_cyj_layout.setVisibility(View.VISIBLE);
			// 委托他 reads a quotation by order number and orderQuotationId. Its amounts come back in
			// hundredths.
			RequestParams params = new RequestParams();
			params.put("orderNo", this.morderNo);
			params.put("orderQuotationId", orderQuotationId);
			params.put("k", LoginManagerNew.getInstance().getUserEntity()
					.getToken());
			OrderDao.getQuotationDetail(new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) throws Exception {
					cancelLoading();
					try {
						JSONObject jsonObject = new JSONObject(result.getData());
						boolean isTrue = jsonObject.optBoolean("s");
						String quotation = jsonObject.optString("d");
						if (isTrue) {
							orderQuotation = GsonUtil.fromJson(quotation,
									TenderLawyerQuotation.class);
							if (orderQuotation != null) {
								call_number
										.setText(orderQuotation.getUserPhone());
								// Casting to double before dividing keeps the fraction, so a
								// discount amount of 250 becomes 2.5.
								discount = (double) orderQuotation
										.getDiscountAmount() / 100;
								totalCost = orderQuotation.getTotalCost();
								// Members see the discount as a line item, and non-members see how
								// much they could save plus a link to the membership screen. In
								// both cases the quotation total is used unchanged; the discount
								// is not subtracted here.
								if (orderQuotation.isIsvip()) { // 是会员
									paymentway_new_vip_tv1.setText("会员折扣");
									paymentway_new_vip_tv2
											.setVisibility(View.GONE);
									paymentway_new_vip_tv3.setText("-¥"
											+ discount);
									paymentway_new_vip_tv3
											.setVisibility(View.VISIBLE);
								} else { // 不是会员
									paymentway_new_vip_tv1.setText("升级为会员，最多可减¥"
											+ discount + ", ");
									paymentway_new_vip_tv2.setText("立即查看会员优惠！");
									paymentway_new_vip_tv2
											.setVisibility(View.VISIBLE);
									paymentway_new_vip_tv3
											.setVisibility(View.GONE);
								}
								// A totalCost of 12345 is shown as 123.45 and becomes
								// NeedPayMoney. need is reset to the same value so that later
								// deductions start from the quotation total.
								pay_money_left.setText("" + totalCost / 100);
								servicemoney
										.setText("¥" + totalCost / 100);
								NeedPayMoney = totalCost / 100;
								need = NeedPayMoney;
								// Shows the quotation's earnest money as a deduction line. It is
								// not subtracted from NeedPayMoney.
								paymentway_cyj_tv.setText("-¥"
										+ orderQuotation.getEarnestMoney()
										/ 100);
								// The orderId from the quotation is the value submit2 sends for
								// this type.
								orderId = orderQuotation.getOrderId();
							} else {
								// Each failure path in this request shows a toast whose dismissal
								// finishes the activity: a null quotation, an "s" of false, bad
								// JSON, or a request error.
								showToast("查询报价详情失败",
										new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel(
													DialogInterface arg0) {
												finish();
											}
										});
							}
						} else {
							showToast("查询报价详情失败",
									new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(
												DialogInterface arg0) {
											finish();
										}
									});
						}
					} catch (JSONException e) {
						showToast("查询报价详情失败", new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface arg0) {
								finish();
							}
						});
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Result<String> result) {
					cancelLoading();
					showToast("查询报价详情失败", new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							finish();
						}
					});

				}
			}, params);
		} else {
			servicepay.setVisibility(View.VISIBLE);
			liuyan_layout.setVisibility(View.VISIBLE);
			paymentway_cyj_layout.setVisibility(View.GONE);
			// The default types load the order detail by order number.
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("orderNo", orderNo);
			param.put("k", LoginManagerNew.getInstance().getUserEntity()
					.getToken());
			ListDao.OrderDetails(new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) {
					cancelLoading();
					// An empty reply leaves the orderPrice amount and the views as they were,
					// apart from stopping the loading indicator.
					if (!TextUtils.isEmpty(result.getData())) {
						cancelLoading();
						try {
							JSONObject jsonObject = new JSONObject(result
									.getData());
							if (jsonObject.optBoolean("s")) {// 解析成功
								JSONObject better = jsonObject.getJSONObject("d");

								data = GsonUtil.fromJson(better.toString(),
										OrderDetailsBean.DBean.class);
								if (data != null) {
									call_number.setText(data.getCallingId());
									discount = (double) data
											.getDiscount_amount() / 100;
									if (data.isIsvip()) { // 是会员
										paymentway_new_vip_tv1.setText("会员折扣");
										paymentway_new_vip_tv2
												.setVisibility(View.GONE);
										paymentway_new_vip_tv3.setText("-¥"
												+ discount);
										paymentway_new_vip_tv3
												.setVisibility(View.VISIBLE);
										// For members the discount comes off the current amount;
										// for example, 100 - 2.5 leaves 97.5. need follows it, so
										// the deduction logic starts from the reduced figure.
										// Non-members keep the full price.
										NeedPayMoney = NeedPayMoney - discount;
										pay_money_left.setText(""
												+ NeedPayMoney);
										servicemoney.setText("¥"
												+ NeedPayMoney);
										need = NeedPayMoney;
									} else { // 不是会员
										paymentway_new_vip_tv1
												.setText("升级为会员，最多可减¥"+ discount + ", ");
										paymentway_new_vip_tv2
												.setText("立即查看会员优惠！");
										paymentway_new_vip_tv2
												.setVisibility(View.VISIBLE);
										paymentway_new_vip_tv3
												.setVisibility(View.GONE);
									}
								}

								List<OrderDetailsBean.DBean.ProductsVosBean> beans = data
										.getProductsVos();
								// A products list switches the screen to the itemized price list,
								// sized to show every row, and hides the single price line.
								if (beans != null) {// 是多服务
									JiaGeAdapter jiaGeAdapter = new JiaGeAdapter(
											LawyerLetterPay.this, beans);
									serviceprice.setAdapter(jiaGeAdapter);
									setListViewHeightBasedOnChildren(serviceprice);
									servicepay.setVisibility(View.GONE);
								} else {
									servicepay.setVisibility(View.VISIBLE);
									servicename.setVisibility(View.VISIBLE);
								}
								orderId = data.getOrderId();
							} else {
								servicepay.setVisibility(View.VISIBLE);
								servicename.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onError(Result<String> result) {
					cancelLoading();
					showToast(result.getMsg());
				}
			}, param);
		}
	}

	/** 编辑框监听 */
	TextWatcher tw = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Limits the input to two decimals. In "1.234" the point is at index 1 and three
			// digits follow it, so the text is cut to "1.23" and the cursor moves to the end.
			if (s.toString().contains(".")) {
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {
					s = s.toString().subSequence(0,
							s.toString().indexOf(".") + 1 + 2);
					coinInput.setText(s);
					coinInput.setSelection(s.length());
				}
			}
			// A lone "." becomes "0." with the cursor placed after it.
			if (s.toString().trim().substring(0).equals(".")) {
				s = "0" + s;
				coinInput.setText(s);
				coinInput.setSelection(2);
			}

			// A leading zero followed by anything other than "." is cut back to "0", so "05"
			// becomes "0".
			if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
				if (!s.toString().substring(1, 2).equals(".")) {
					coinInput.setText(s.subSequence(0, 1));
					coinInput.setSelection(1);
					return;
				}
			}

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Parses the balance input into UserInputNumber, shows it in coinMoney and recomputes
			// the remainder. An empty field counts as 0.0.
			boolean isEmpty = coinInput.getText().toString().equals("");
			if (!isEmpty) {
				UserInputNumber = Double.parseDouble(coinInput.getText()
						.toString().trim());
				if (UserInputNumber == 0
						|| UserInputNumber == null) {
					coinMoney.setText("0.00");
					getLieLvQuanMoney();
					return;
				}
				// Input above the balance yue is rejected. The watcher is detached while the field
				// is cleared, so the clearing does not run this method again, and then it is
				// attached again.
				if (UserInputNumber > yue) {
					new PromptDialog(LawyerLetterPay.this).setData(
							"输入金额大于已有金额，请重新输入").hideBtnCancel()
							.setBtnConfirm("知道了").setCallBack(new PromptDialog.Callback() {
								@Override
								public void onConfirm() {
									Log.i("test", NeedPayMoney + "");
								}

								@Override
								public void onCancel() {
								}
							}).show();
					coinInput.removeTextChangedListener(tw);

					coinMoney.setText("0.00");
					coinInput.setText("");
					UserInputNumber = 0.0;

					coinInput.addTextChangedListener(tw);
				}

				// After a rejection UserInputNumber is 0.0, so the code shows 0.0 and recomputes
				// the remainder with no balance applied.
				Float dedeMoney = (float) (UserInputNumber * 1.0);
				coinMoney.setText(dedeMoney.toString());
				getLieLvQuanMoney();
			} else {
				coinMoney.setText("0.00");
				UserInputNumber = 0.0;
				getLieLvQuanMoney();
			}
		}
	};
	/**
	 * Remainder from the last run of getLieLvQuanMoney. The pay button reads it when the balance
	 * option is off.
	 */
	private double mNeed;

	// 计算扣除各项抵扣后的剩余应付金额
	public void getLieLvQuanMoney() {
		// Coin view inputs count in hundredths and the balance input in the price unit. With need
		// 50, coin inputs 300 and 200, and a balance of 10, the result is 50 - 5 - 10 = 35.00,
		// shown with two decimals.
		mNeed = need;

		double totalLielvquan = 0;
		for (int i = 0; i < payCoinTypeViewList.size(); i++) {
			String userinputmoney_lielvbi = payCoinTypeViewList.get(i)
					.getCoinInput().getText().toString();
			if (TextUtils.isEmpty(userinputmoney_lielvbi)) {
				totalLielvquan += 0;
			} else {
				totalLielvquan = ArithUtil.add(totalLielvquan,
						Double.valueOf(userinputmoney_lielvbi) / 100);
			}
		}

		double userinputmoney = totalLielvquan;
		if (TextUtils.isEmpty(coinInput.getText().toString())) {
			userinputmoney += 0;
		} else {
			userinputmoney = ArithUtil.add(userinputmoney, Double
					.valueOf(coinInput.getText().toString()).doubleValue());
		}

		mNeed -= userinputmoney;
		String format = String.format("%.2f", mNeed);

		// A negative remainder clears all coin and balance input through cleanCoinET. Confirming
		// the prompt then puts NeedPayMoney back into pay_money_left, which cleanCoinET had set to
		// 0.
		if (mNeed >= 0) {
			pay_money_left.setText("" + format);

		} else {
			new PromptDialog(LawyerLetterPay.this).setData("您输入的抵扣金额大于应付金额，请重新输入。")
					.hideBtnCancel().setBtnConfirm("知道了")
					.setCallBack(new PromptDialog.Callback() {
						@Override
						public void onConfirm() {
							pay_money_left.setText("" + NeedPayMoney);
						}

						@Override
						public void onCancel() {
						}
					}).show();
			cleanCoinET();
		}
	}

	/**
	 * 控件选择监听事件
	 */
	private View.OnClickListener onclicklis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.paymentway_bt_ok:
				try {
					// Clicks on the pay button within 2000 ms of the previous one are ignored.
					if (!ClickUtils.isFastDoubleClick(pay_Ok.getId(), 2000)) {
						// dk sums the card and general-coin inputs in hundredths. For example,
						// 6000 stands for 60.00 and is rejected against a NeedPayMoney of 50.00.
						Integer dk = 0;
						if (useLielvbi.isChecked()) {
							if (cards != null) {
								if (crad != null) {
									if (crad.getUserInput() != null) {
										if (crad.getUserInput() > lielvbiMoney) {
											showToast("您填写的使用数量不应大于该种律币的余额");
											return;
										}
									}
									for (Crads ce : listCards) {
										if (ce.getUserInput() != null) {
											if (ce.getUserInput() > ce
													.getCardValue()) {
												showToast("您填写的使用数量不应大于该种律币的余额");
												return;
											}
										}
									}

									for (Crads ce : listCards) {
										if (ce.getUserInput() != null)
											dk = dk + ce.getUserInput();
									}
									if (crad.getUserInput() != null)
										dk = dk + crad.getUserInput();

									if ((dk * 0.01) > NeedPayMoney) {
										showToast("您输入的抵扣金额大于应付金额，请重新输入。");
										return;
									}
								}
							}
							// The balance amount is rounded half-up to two decimals before it is
							// compared with yue.
							if (pay_choose_yue.isChecked()) {
								yuezhifu = Double
										.parseDouble(""
												+ String.valueOf(UserInputNumber));
								BigDecimal bigDecimal = new BigDecimal(
										yuezhifu);
								yuezhifu = bigDecimal.setScale(2,
										BigDecimal.ROUND_HALF_UP)
										.doubleValue();
								if (yuezhifu > yue) {
									showToast("余额不足，请重新输入。");
									return;
								}
								double mDiKou = dk;
								mDiKou *= 0.01;
								// Balance plus the coin deduction must not exceed NeedPayMoney. A
								// balance of 30 with a dk of 2500 gives 55.00, which is rejected
								// against 50.00.
								if (ArithUtil
										.add(UserInputNumber, mDiKou) > NeedPayMoney) {
									showToast("您输入的抵扣金额大于应付金额，请重新输入。");
									return;
								}

							}
						} else {
							if (pay_choose_yue.isChecked()) {
								yuezhifu = Double
										.parseDouble(""
												+ String.valueOf(UserInputNumber));
								BigDecimal bigDecimal = new BigDecimal(yuezhifu);
								yuezhifu = bigDecimal.setScale(2,
										BigDecimal.ROUND_HALF_UP).doubleValue();
								if (yuezhifu > yue) {
									showToast("余额不足，请重新输入。");
									return;
								}
								if (UserInputNumber > NeedPayMoney) {
									showToast("您输入的抵扣金额大于应付金额，请重新输入。");
									return;
								}
							} else if (mNeed > 0) {
								showToast("您输入金额不足。");
							}
						}

						// Reached once validation passes. addOrderPay sends the split and then
						// chains into getOrderPk.
						addOrderPay();

					}
				} catch (Exception e) {
					// An exception during validation or submission is only printed, and the click
					// ends there.
					e.printStackTrace();
				}

				break;

			case R.id.pay_choose_lielvbi:
				// Turning the coin option on shows the coin list. Turning it off clears every coin
				// view's input before hiding the list.
				if (!isclcikRb) {
					useLielvbi.setChecked(true);
					ll_coin_welnotor.setVisibility(View.VISIBLE);
					isclcikRb = true;
				} else {
					isclcikRb = false;
					cleanLieLvT();

					useLielvbi.setChecked(false);
					ll_coin_welnotor.setVisibility(View.GONE); // 隐藏支持的猎律币列表
				}

				break;
			case R.id.pay_choose_yue:
				// Turning the balance option off clears the balance field. Through the watcher
				// this resets UserInputNumber to 0.0 and recomputes the remainder.
				if (!isYue) {
					pay_choose_yue.setChecked(true);
					rl_yue.setVisibility(View.VISIBLE); // 显示余额输入区域
					isYue = true;
				} else {
					isYue = false;
					cleanYuE();
					pay_choose_yue.setChecked(false);
					rl_yue.setVisibility(View.GONE); // 隐藏余额输入区域
				}
				break;

			default:
				break;
			}
		}

	};

	/**
	 * 清除猎律币输入
	 */
	private void cleanLieLvT() {
		for (PayCoinTypeViewOrderNew pctvon : payCoinTypeViewList) {
			pctvon.cleanViewData();
		}

	}

	/**
	 * 清除余额输入
	 */
	private void cleanYuE() {
		coinInput.setText("");
		coinMoney.setText("0.00");
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// resultStatus 为“9000”代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {

					// On success, dismissing the dialog finishes the activity. The pending and
					// failure outcomes only show a toast, so the screen stays open.
					showConfirmDialog(0, "提示", "下单成功,请您等待律师响应", "知道了",
							new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface arg0) {
									finish();
								}
							});

				} else {
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						showToast("支付结果确认中");

					} else {
						// 其他值判断为支付失败
						showToast("支付失败");

					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				showToast("检查结果为：" + msg.obj);

				break;
			}
			default:
				break;
			}
		};
	};

	public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	public static final String SELLER = "seller@merchant.example";

	@SuppressWarnings("deprecation")
	@SuppressLint("HandlerLeak")
	private Handler UpHandler = new Handler() {
		// Receives the transaction number posted by getTn. A null or empty value shows a network
		// error dialog; any other value launches the UnionPay plugin with mMode.
		public void handleMessage(Message msg) {
			if (msg.obj == null || ((String) msg.obj).length() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						LawyerLetterPay.this);
				builder.setTitle("错误提示");
				builder.setMessage("网络连接失败,请重试!");
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				return;
			}
			String tn = "";

			tn = (String) msg.obj;

			doStartUnionPayPlugin(LawyerLetterPay.this, tn, mMode);
		}
	};

	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		// The plugin runs as its own activity. This screen reads the outcome in onActivityResult
		// from the "pay_result" extra.
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,
				tn, mode);
	}

	private void getTn() {
		// Requests a UnionPay transaction number for moneyOnline with pk as attach, so getOrderPk
		// must already have set both values.
		showLoading();
		final Map<String, String> params = new HashMap<String, String>();
		params.put("payType", "unionApp");
		params.put("amount", String.valueOf(moneyOnline));
		params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
		MyDao.getUpmPay(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				// A reply of exactly "-2" opens the mobile auth screen instead of being parsed as
				// JSON.
				if (result.getData().equals("-2")) {
					IntentUtil.startMobileAuthActivity(LawyerLetterPay.this);
				} else {
					try {
						JSONObject object = new JSONObject(result.getData());
						if (object.optString("success").equals("true")) {
							String tn = object.optString("result");
							// A "hadPay" result skips the plugin and shows the order-success
							// dialog, which finishes the activity when dismissed.
							if (tn.equals("hadPay")) {
								showConfirmDialog(0, "提示", "下单成功,请您等待律师响应",
										"知道了", new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel(
													DialogInterface arg0) {
												finish();

											}
										});
								return;
							} else {
								// The number goes through UpHandler, so the plugin launches from a
								// separate message on the main thread.
								Message msg = UpHandler.obtainMessage();
								msg.obj = tn;
								UpHandler.sendMessage(msg);
							}
						} else {
							showToast("支付失败");
						}
					} catch (Exception e) {
						e.printStackTrace();
						showToast("支付失败");
					}
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast(result.getMsg());
			}
		}, params);
	}

	private void findUserCoin() {
		// Loads the general coin balance. Only a non-zero balance creates crad and its coin view.
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

		MyDao.getCoinDetail(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					JSONObject jsonObject = new JSONObject(result.getData());
					lielvbiMoney = jsonObject.optLong("d");
					if (lielvbiMoney != 0) {
						useLielvbi.setEnabled(true);
						crad = new Crads();
						// crad's card value is the balance just read. The coin view created next
						// is given crad with a second argument of 1.
						crad.setCardValue(Long.valueOf(lielvbiMoney + ""));
						tv_pay_general_money.setText(crad.getCardValue() + "");

						PayCoinTypeViewOrderNew payCoinTypeView = new PayCoinTypeViewOrderNew(
								LawyerLetterPay.this);
						payCoinTypeView.setData(crad, 1);
						ll_coin_type.addView(payCoinTypeView);
						payCoinTypeViewList.add(payCoinTypeView);
					} else {
						tv_pay_general_money.setText("0");
					}

					// getLielvka starts only after this reply is handled, so the general coin view
					// comes before any card views. An exception here is swallowed and getLielvka
					// is skipped.
					getLielvka(); // 获取律币券信息

				} catch (Exception e) {

				}
			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
			}
		}, params);
	}

	/** 获取用户的律币信息 */
	private void getLielvka() {
		// Loads the user's coin cards. Only the success callback turns off the loading indicator
		// it started.
		showLoading();
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("payType", "ALL");
		MyDao.getlielvka(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					JSONObject jsonObject = new JSONObject(result.getData());
					boolean tenPay = jsonObject.optBoolean("s");
					int type = jsonObject.optInt("t");

					// Cards are built only when "s" is true and "t" is non-zero. "d" is parsed
					// with fastjson into listCards, and each card gets a coin view that is also
					// added to payCoinTypeViewList.
					if (tenPay && type != 0) {
						String liucheng = jsonObject.optString("d");
						listCards = JSON.parseArray(liucheng, Crads.class);
						if (listCards != null) {
							useLielvbi.setEnabled(true);
							for (int i = 0; i < listCards.size(); i++) {
								PayCoinTypeViewOrderNew payCoinTypeView = new PayCoinTypeViewOrderNew(
										LawyerLetterPay.this);
								payCoinTypeView.setData(listCards.get(i));
								ll_coin_type.addView(payCoinTypeView);
								payCoinTypeViewList.add(payCoinTypeView);
							}
						}
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast(result.getData());
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without an Intent there is no "pay_result" extra to read, so the method returns.
		if (data == null) {
			return;
		}
		// With RESULT_OK and a "success" result, this shows the order-success dialog. Dismissing
		// it finishes the screen and broadcasts "LIGHTINGORDERPAY" with the order number.
		if (resultCode == Activity.RESULT_OK) {
			String result = data.getExtras().getString("pay_result");
			if (result.equalsIgnoreCase("success")) {
				// 结果result表示用户的操作状态， success为成功
				showConfirmDialog(0, "提示", "下单成功,请您等待律师响应", "知道了",
						new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface arg0) {
								finish();
								Intent intent = new Intent();
								intent.putExtra("orderNo", morderNo);
								intent.setAction("LIGHTINGORDERPAY");
								LocalBroadcastManager.getInstance(
										LawyerLetterPay.this).sendBroadcast(
										intent);
							}
						});
			}
		}

		// Independently of resultCode, the "pay_result" extra is read again. "success" shows the
		// same dialog, "fail" and "cancel" (case-insensitive) show toasts, and any other value
		// does nothing.
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			// 结果result表示用户的操作状态， success为成功
			showConfirmDialog(0, "提示", "下单成功,请您等待律师响应", "知道了",
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							finish();
							Intent intent = new Intent();
							intent.putExtra("orderNo", morderNo);
							intent.setAction("LIGHTINGORDERPAY");
							LocalBroadcastManager.getInstance(
									LawyerLetterPay.this)
									.sendBroadcast(intent);
						}
					});
		} else if (str.equalsIgnoreCase("fail")) {
			showToast("支付失败！");
		} else if (str.equalsIgnoreCase("cancel")) {
			showToast("用户取消了支付");
		}
	}

	@SuppressLint("DefaultLocale")
	public void doWxPay() {
		// A new API object and PayReq are created on each call. sendPayReq uses both once the
		// reply has filled req.
		msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		req = new PayReq();
		// Requires both a network connection and a logged-in user. Without login the login screen
		// opens; without network nothing happens.
		if (isNetworkAvailable()) {
			if (LoginManagerNew.getInstance().isLogin()) {
				final Map<String, String> params = new HashMap<String, String>();
				params.put("amount", String.valueOf(moneyOnline));
				params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);

				showLoading();
				WxPayDao.WXPay_GetInfo(params, new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> result) {
						// A reply of exactly "-2" opens the mobile auth screen instead of being
						// parsed.
						if (result.getData().equals("-2")) {
							IntentUtil
									.startMobileAuthActivity(LawyerLetterPay.this);
						} else {
							try {
								JSONObject object = new JSONObject(result
										.getData());
								// On success the reply's appid, partnerid, prepayid, noncestr,
								// timestamp and sign fill the PayReq, and packageValue takes the
								// fixed "Sign=WXPay" value used by the WeChat SDK.
								if (object.getBoolean("success")) {
									req.appId = object.getString("appid");
									req.partnerId = object
											.getString("partnerid");
									req.prepayId = object.getString("prepayid");
									req.packageValue = "Sign=WXPay";
									req.nonceStr = object.getString("noncestr");
									req.timeStamp = object
											.getString("timestamp");
									req.sign = object.getString("sign");
								} else if (object.getString("d").equals(
										"hadPay")) {
									showConfirmDialog(0, "提示", "下单成功,请您等待律师响应",
											"知道了", new DialogInterface.OnCancelListener() {
												@Override
												public void onCancel(
														DialogInterface arg0) {
													finish();

												}
											});
									cancelLoading();
									return;
								} else {
									showToast("未知错误:CODE="
											+ object.getString("result"));
									cancelLoading();
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								showToast("服务器繁忙，请您稍后再试。");
								cancelLoading();
								return;
							}
							List<NameValuePair> signParams = new LinkedList<NameValuePair>();
							signParams.add(new BasicNameValuePair("appid",
									req.appId));
							signParams.add(new BasicNameValuePair("noncestr",
									req.nonceStr));
							signParams.add(new BasicNameValuePair("package",
									req.packageValue));
							signParams.add(new BasicNameValuePair("partnerid",
									req.partnerId));
							signParams.add(new BasicNameValuePair("prepayid",
									req.prepayId));
							signParams.add(new BasicNameValuePair("timestamp",
									req.timeStamp));
							sendPayReq();
							cancelLoading();
						}
					}

					@Override
					public void onError(Result<String> result) {
						cancelLoading();
						showToast(result.getMsg());
					}
				});
			} else {
				IntentUtil.startLoginActivity(LawyerLetterPay.this);
			}
		}
	}

	/**
	 * Needs msgApi and req as doWxPay prepared them. In the shown code it is called only from
	 * doWxPay's success path.
	 */
	private void sendPayReq() {
		msgApi.registerApp(req.appId);
		msgApi.sendReq(req);
	}

	// 获取律师的余额
	private void getLawyerWealth() {
		// Loads the account balance into yue and tv_yue. A balance of zero or less disables the
		// balance option.
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		showLoading();
		WealthDao.getLawyerWealth(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject jsonObject = new JSONObject(result.getData());
					String data = jsonObject.optString("d");
					boolean tenPay = jsonObject.optBoolean("s");
					if (tenPay) {
						if (!TextUtils.isEmpty(data)) {
							yue = Double.parseDouble(data);
							tv_yue.setText("" + String.valueOf(yue));
							if (yue <= 0) {
								pay_choose_yue.setEnabled(false);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The loading indicator is turned off even when the reply could not be parsed.
				cancelLoading();
			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
			}
		}, params);
	}

	/**
	 * 获取订单Pk值
	 */
	private void getOrderPk(String payType) {
		// Rebuilds the same payment split as addOrderPay and posts it to ConfirmPayInfo, or to
		// payEarnestMoney for 诚意金. The "d" field of the reply becomes pk.
		final RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		// 送心意 sends the order number as both orderid and senddessertId. 补费用 sends detailbean's id,
		// costType (default 1) and detailbean's orderNo, so detailbean must be present for that
		// type. Both types also send LawyerId.
		if (type.equals("送心意") || type.equals("补费用")) {
			if (type.equals("送心意")) {
				params.put("orderid", morderNo);
				params.put("senddessertId", morderNo);
			} else {
				params.put("supplementCostId", morderNo);
				params.put("orderid", detailbean.getId());
				params.put("costType", getIntent().getIntExtra("costType", 1));
			}
			params.put("LawyerId", mLawyerId);
		}
		if (type.equals("补费用")) {
			params.put("orderNo", detailbean.getOrderNo());
		} else {
			params.put("orderNo", morderNo);
			params.put("orderQuotationId", orderQuotationId);
		}// 订单编号
		params.put("orderPrice", morderPrice2);

		params.put("payType", "weixin");

		// Balance goes out in hundredths. Double.toString keeps the decimal text, so 12.34 becomes
		// 1234 after rounding to two places and multiplying by 100.
		if (pay_choose_yue.isChecked()) {
			BigDecimal bigDecimal = new BigDecimal(Double.toString(yuezhifu));

			final BigDecimal bigdecimal = new BigDecimal(Double.toString(100));
			params.put("balance", "" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
					.multiply(bigdecimal).intValue());
		} else {
			params.put("balance", 0);
		}

		// Card inputs are summed in hundredths, the same unit as the general-coin input.
		double datk = 0.00;// 猎律卡使用数量总和

		// With coins on, money_online is computed in hundredths. NeedPayMoney 50, yuezhifu 10, a
		// coin input of 300 and card inputs of 200 give 5000 - 1000 - 300 - 200 = 3500, and
		// moneyOnline becomes 35.0. The int cast truncates toward zero.
		if (useLielvbi.isChecked()) { // 判断猎律币和猎律卡进行了勾选

			if (crad == null) {
				params.put("huntCoin", "0");
			} else {
				params.put("huntCoin",
						crad.getUserInput() == null ? "0" : crad.getUserInput()
								+ "");
			}

			// Card parameters use the card's list index, so the cards[i] indexes in the request
			// can have gaps when a card has no input.
			for (int i = 0; i < listCards.size(); i++) {
				if (listCards.get(i).getUserInput() != null) {
					datk = ArithUtil.add(datk, listCards.get(i).getUserInput());
				}
				if (listCards.get(i).getUserInput() != null
						&& !listCards.get(i).getUserInput().equals("0")) {

					params.put("cards[" + i + "].cardNo", listCards.get(i)
							.getCardNo());
					params.put(
							"cards[" + i + "].price",
							listCards.get(i).getUserInput() == null ? "0"
									: listCards.get(i).getUserInput() + "");
				}
			}
			if (crad == null) {
				params.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu
						* 100 - datk));
				moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - datk) / 100;
			} else {
				if (crad.getUserInput() == null) {
					params.put("money_online",
							(int) (NeedPayMoney * 100 - yuezhifu * 100 - datk));
					moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - datk) / 100;
				} else {
					params.put("money_online", (int) (NeedPayMoney * 100
							- yuezhifu * 100 - crad.getUserInput() - datk));
					moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100
							- crad.getUserInput() - datk) / 100;
				}
			}
		} else {
			// Without coins only the balance is deducted. 50 - 12.34 = 37.66 is rounded half-up to
			// two decimals and sent as 3766.
			params.put("huntCoin", 0);
			moneyOnline = NeedPayMoney - yuezhifu;

			BigDecimal bigDecimal = new BigDecimal(Double.toString(moneyOnline));

			final BigDecimal b = new BigDecimal(Double.toString(100));
			params.put("money_online", "" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
					.multiply(b).intValue());
		}

		if (!type.equals("诚意金")) {
			ListDao.ConfirmPayInfo(params, new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) throws Exception {
					cancelLoading();
					JSONObject jsonObject = new JSONObject(result.getData());
					Log.i("A", result.getData() + "這是支付的返回結果");

					if (jsonObject.optBoolean("s")) {
						pk = jsonObject.optString("d");
						String c = jsonObject.optString("c");
						if (c.equals("900000")) { // 判断不需要进行支付的条件

							// When the reply code says no payment is needed, the next screen
							// depends on type. 委托他 opens the tender detail. 送心意 and 补费用 may notify
							// chat and close the repair-price screen. 电话咨询律师 shows the call
							// dialog. Other types show a dialog that broadcasts "PAYSUCCESS" and
							// opens the order list.
							if (type.equals("委托他")) {
								showToast("付款成功，正在返回",
										new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel(
													DialogInterface arg0) {
												Intent intent = new Intent(
														LawyerLetterPay.this,
														TenderDetailAct.class);
												intent.putExtra("orderNo",
														morderNo);
												startActivity(intent);
												finish();
											}
										});
							} else if (type.equals("送心意")
									|| type.equals("补费用")) {
								showToast("付款成功，正在返回",
										new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel(
													DialogInterface arg0) {
												if ("chat".equals(from)) {
													jumpToChat();
												}
												finact();
												finish();
											}
										});
							} else {
								if (type.equals("电话咨询律师")) {
									showOrderDialog(order_dialog);
								} else if (type.equals("超级电话咨询")) {
									showConfirmDialog(0, "提示",
											"订单已发出，将先后有3位律师与您通话，平台统一呼叫号码为：01000000000，请您注意接听。",
											"知道了", new DialogInterface.OnCancelListener() {
												@Override
												public void onCancel(
														DialogInterface arg0) {
													finish();
													Intent intent = new Intent();
													intent.setAction("PAYSUCCESS");
													LocalBroadcastManager
															.getInstance(
																	LawyerLetterPay.this)
															.sendBroadcast(
																	intent);
													Intent i = new Intent(
															LawyerLetterPay.this,
															OrderListActivity.class);
													startActivity(i);
												}
											});
								} else {
									showConfirmDialog(0, "提示", "下单成功,请您等待律师响应",
											"知道了", new DialogInterface.OnCancelListener() {
												@Override
												public void onCancel(
														DialogInterface arg0) {
													finish();
													Intent intent = new Intent();
													intent.setAction("PAYSUCCESS");
													LocalBroadcastManager
															.getInstance(
																	LawyerLetterPay.this)
															.sendBroadcast(
																	intent);
													Intent i = new Intent(
															LawyerLetterPay.this,
															OrderListActivity.class);
													startActivity(i);
												}
											});
								}
							}
						} else {
							// Any other code goes on to submit2, which requests payment of the
							// amount shown in pay_money_left.
							submit2();
						}
					} else {
						// A false "s" ends the flow with an interrupted-payment dialog. For 送心意
						// and 补费用 dismissing it closes the repair-price screen; otherwise it
						// broadcasts "PAYSUCCESS" and opens the order list.
						if (type.equals("送心意") || type.equals("补费用")) {
							showConfirmDialog(0, "提示", "支付已中断，请您重新支付。", "知道了",
									new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(
												DialogInterface arg0) {
											finact();
											finish();
										}
									});
						} else {
							showConfirmDialog(0, "提示",
									"支付中断，请您进入“我的订单”列表页完成支付。", "知道了",
									new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(
												DialogInterface arg0) {
											finish();
											Intent intent = new Intent();
											intent.setAction("PAYSUCCESS");
											LocalBroadcastManager
													.getInstance(
															LawyerLetterPay.this)
													.sendBroadcast(intent);
											Intent i = new Intent(
													LawyerLetterPay.this,
													OrderListActivity.class);
											startActivity(i);
										}
									});
						}
					}
				}

				@Override
				public void onError(Result<String> result) {
					cancelLoading();

					showToast("支付失败");
				}
			});
		} else {
			// The payEarnestMoney reply is handled like ConfirmPayInfo, except that every "900000"
			// reply gets the same success dialog and a false "s" first shows the server's "m"
			// message.
			ListDao.payEarnestMoney(params, new UIHandler<String>() {
				@Override
				public void onError(Result<String> result) {
					cancelLoading();
					showToast("支付失败");
				}

				@Override
				public void onSuccess(Result<String> result) throws Exception {
					cancelLoading();
					JSONObject jsonObject = new JSONObject(result.getData());
					Log.i("A", result.getData() + "這是支付的返回結果");
					if (jsonObject.optBoolean("s")) {
						pk = jsonObject.optString("d");
						String c = jsonObject.optString("c");
						if (c.equals("900000")) {

							showConfirmDialog(0, "提示", "下单成功,请您等待律师响应", "知道了",
									new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(
												DialogInterface arg0) {
											finish();
											Intent intent = new Intent();
											intent.setAction("PAYSUCCESS");
											LocalBroadcastManager
													.getInstance(
															LawyerLetterPay.this)
													.sendBroadcast(intent);
											Intent i = new Intent(
													LawyerLetterPay.this,
													OrderListActivity.class);
											startActivity(i);
										}
									});
						} else {

							submit2();
						}
					} else {
						showToast(jsonObject.optString("m"));
						showConfirmDialog(0, "提示",
								"支付中断，请您进入“我的订单”列表页完成支付。", "知道了",
								new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface arg0) {
										finish();
										Intent intent = new Intent();
										intent.setAction("PAYSUCCESS");
										LocalBroadcastManager
												.getInstance(
														LawyerLetterPay.this)
												.sendBroadcast(intent);
										Intent i = new Intent(
												LawyerLetterPay.this,
												OrderListActivity.class);
										startActivity(i);
									}
								});
					}
				}

			});
		}

	}

	/** 跳转至聊天界面，发送消息 */
	private void jumpToChat() {
		// Posts an EventBusMessage with code 10003 and morderPrice on the default EventBus. Which
		// code receives it depends on the subscribers registered there.
		EventBus.getDefault().post(
				new EventBusMessage(10003,
						morderPrice));
	}

	@SuppressWarnings("deprecation")
	private void submit2() {
		// Requests a merged payment for one order: the order number for 送心意 and 补费用, and orderId
		// for every other type.
		showLoading();
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		if (type.equals("送心意") || type.equals("补费用")) {
			params.put("orderIds", morderNo);
		} else {
			params.put("orderIds", orderId + "");
		}
		// payMoney is the current text of pay_money_left, so it reflects the last update made by
		// getOrderDetail or getLieLvQuanMoney.
		params.put("payMoney", pay_money_left.getText().toString());

		ListDao.getMergePay(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				JSONObject object = new JSONObject(result.getData());
				// On success PayPriceActivity receives the same amount text and the reply's "em"
				// as attach, and this screen finishes. A false "s" only shows "m".
				if (object.optBoolean("s")) {
					String em = object.optString("em");
					Intent intent = new Intent(LawyerLetterPay.this,
							PayPriceActivity.class);
					intent.putExtra("amount", pay_money_left.getText()
							.toString());
					intent.putExtra("attach", em);
					startActivity(intent);
					finish();
				} else {
					showToast(object.optString("m"));
				}

			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();

				showToast("支付失败");

			}
		});
	}

	/**
	 * 清空猎律币input data
	 */
	private void cleanCoinET() {
		Logger.e(this, "test cleanCoinET---");
		// Turns the coin option off and hides its list, resetting isclcikRb so that the next click
		// turns it back on.
		isclcikRb = false;
		useLielvbi.setChecked(false);
		ll_coin_welnotor.setVisibility(View.GONE);// 隐藏支持的猎律币列表

		// Each card's input is set to 0 so that later payment calls send no card amounts.
		for (int i = 0; i < listCards.size(); i++) {
			listCards.get(i).setUserInput(0);
		}
		// 移除余额输入框的监听
		coinInput.removeTextChangedListener(tw);
		// 停止侦听
		for (PayCoinTypeViewOrderNew pctvon : payCoinTypeViewList) {
			pctvon.stopListen();
		}
		// The balance watcher and the coin views' listeners are off while these fields are reset,
		// so clearing them does not call getLieLvQuanMoney again during the current recalculation.
		// pay_money_left shows 0 until the prompt is confirmed.
		pay_money_left.setText("" + "0");
		coinMoney.setText("0.00");
		UserInputNumber = 0.0;
		coinInput.setText("");
		// 清空数据
		for (PayCoinTypeViewOrderNew pctvon : payCoinTypeViewList) {
			pctvon.cleanViewData();
		}
		// 重新添加控件事件
		coinInput.addTextChangedListener(tw);
		// 添加自增控件监听
		for (PayCoinTypeViewOrderNew pctvon : payCoinTypeViewList) {
			pctvon.startListen();
		}
	}

	/**
	 * Balance input as parsed by the watcher, in the price unit. It is reset to 0.0 whenever the
	 * field is cleared or rejected.
	 */
	private Double UserInputNumber = 0.0;

	private void addOrderPay() {
		// The loading indicator started here stays up through getOrderPk, because
		// AddOrderPayDetail's success callback does not cancel it and getOrderPk's callbacks do.
		showLoading();

		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

		if (type.equals("送心意") || type.equals("补费用")) {
			if (type.equals("送心意")) {
				params.put("orderid", morderNo);
				params.put("senddessertId", morderNo);
			} else {
				params.put("supplementCostId", morderNo);
				params.put("orderid", detailbean.getId());
			}
		}

		// Unlike getOrderPk, this call sends no orderNo for 补费用 and no costType or LawyerId for
		// any type.
		if (!type.equals("补费用")) {
			params.put("orderNo", morderNo);
			params.put("orderQuotationId", orderQuotationId);
		}
		params.put("orderPrice", morderPrice2);
		params.put("payType", "weixin");

		// The balance, coin and card amounts and money_online are built exactly as in getOrderPk,
		// so moneyOnline is already set when getOrderPk runs.
		if (pay_choose_yue.isChecked()) {
			BigDecimal bigDecimal = new BigDecimal(Double.toString(yuezhifu));

			final BigDecimal bigdecimal = new BigDecimal(Double.toString(100));
			params.put("balance", "" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
					.multiply(bigdecimal).intValue());
		} else {
			params.put("balance", 0);
		}

		double datk = 0.00;// 猎律卡使用数量总和

		if (useLielvbi.isChecked()) { // 判断猎律币和猎律卡进行了勾选

			if (crad == null) {
				params.put("huntCoin", "0");
			} else {
				params.put("huntCoin",
						crad.getUserInput() == null ? "0" : crad.getUserInput()
								+ "");
			}

			for (int i = 0; i < listCards.size(); i++) {
				if (listCards.get(i).getUserInput() != null) {
					datk = ArithUtil.add(datk, listCards.get(i).getUserInput());
				}
				if (listCards.get(i).getUserInput() != null
						&& !listCards.get(i).getUserInput().equals("0")) {

					params.put("cards[" + i + "].cardNo", listCards.get(i)
							.getCardNo());
					params.put(
							"cards[" + i + "].price",
							listCards.get(i).getUserInput() == null ? "0"
									: listCards.get(i).getUserInput() + "");
				}
			}
			if (crad == null) {
				params.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu
						* 100 - datk));
				moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - datk) / 100;
			} else {
				if (crad.getUserInput() == null) {
					params.put("money_online",
							(int) (NeedPayMoney * 100 - yuezhifu * 100 - datk));
					moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - datk) / 100;
				} else {
					params.put("money_online", (int) (NeedPayMoney * 100
							- yuezhifu * 100 - crad.getUserInput() - datk));
					moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100
							- crad.getUserInput() - datk) / 100;
				}
			}
		} else {
			params.put("huntCoin", 0);
			moneyOnline = NeedPayMoney - yuezhifu;
			BigDecimal bigDecimal = new BigDecimal(Double.toString(moneyOnline));

			final BigDecimal b = new BigDecimal(Double.toString(100));
			params.put("money_online", "" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
					.multiply(b).intValue());
		}

		ListDao.AddOrderPayDetail(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				// Saving the split is the first step; confirming the payment follows only after
				// the save succeeds.
				getOrderPk("weixin");
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast("保存支付信息失败，请重新下单");

			}
		});

	}

	private void finact() {
		// Finishes the repair-price screen through its static instance when that instance is set.
		if (RepairPriceActivity.instance != null) {
			RepairPriceActivity.instance.finish();
		}
	}

	/**
	 * 获取热线电话
	 */
	private void getCallLawyer() {
		// Fills call_number with the number in "d" when "s" is true and the number is non-empty.
		// getBoolean and getString throw when a key is missing, which ends the callback.
		OrderDao.getCallLawyer(null, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject object = new JSONObject(result.getData());
				boolean s = object.getBoolean("s");
				String number = object.getString("d");
				if (s) {
					if (!TextUtils.isEmpty(number)) {
						call_number.setText(number);
					}
				}

			}

			@Override
			public void onError(Result<String> result) {

			}
		});

	}

	private void showOrderDialog(View view) {
		// Not cancelable, so only dialog_button closes it. setContentView comes after show(),
		// because an AlertDialog installs its own content when first shown and would replace a
		// view set earlier.
		orderdia.setCancelable(false);
		orderdia.show();
		orderdia.getWindow().setContentView(view);
	}

	/**
	 * Reacts to local "PAYSUCCESS" broadcasts. This activity sends that action itself from several
	 * dialogs, so the receiver also handles the activity's own broadcasts while it is registered.
	 */
	class MyReceiver1 extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")) {
				finact();
				// 电话咨询律师 shows the call dialog and keeps the screen open. Every other type closes
				// the repair-price screen, opens the order list, notifies chat when opened from
				// "chat", and finishes.
				if (type.equals("电话咨询律师")) {
					showOrderDialog(order_dialog);
				} else {
					Intent i = new Intent(LawyerLetterPay.this,
							OrderListActivity.class);
					startActivity(i);
					if ("chat".equals(from)) {
						jumpToChat();
					}
					finish();
				}
			}
		}
	}
}
