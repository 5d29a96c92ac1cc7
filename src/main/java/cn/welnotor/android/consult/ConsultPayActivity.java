/*
 * Shows the order price passed in the intent and lets the user lower the online amount with a
 * balance amount typed into coinInput and with per-row amounts entered in PayCoinTypeViewOrder1
 * rows, then posts the payment request. initView wires the listeners and starts the loads:
 * getLawyerWealth fills yue, and findUserCoin adds the coin row and then calls getLielvka to add
 * one row per card. The text watcher and getLieLvQuanMoney recompute the remaining amount in
 * pay_money_left on each edit. The confirm button checks the entered totals against NeedPayMoney,
 * and getOrderPk converts them to cents and submits them; a local "PAYSUCCESS" broadcast closes
 * the screen.
 */
package cn.welnotor.android.consult;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.imkit.utils.ArithUtil;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.util.Logger;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.PayCoinTypeViewOrder1;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultPayActivity extends BaseTitleActivity {
	private RadioGroup payment_rg;
	private Button pay_Ok;

	// 商户PID
	public static final String PARTNER = "YOUR_PARTNER_ID";
	// 商户收款账号
	public static final String SELLER = "seller@merchant.example";
	private String payType = "";
	private LinearLayout ll_coin_type;
	/**
	 * Static handle to the most recently created instance, assigned in onCreate.
	 */
	public static Activity activity;
	private TextView servicemoney, payMoney, tv_yue, liuyan;
	private EditText coinInput;
	private TextView coinMoney, size;
	private RadioButton useLielvbi;
	private LinearLayout ll_coin_welnotor;
	/**
	 * Order price in yuan, parsed once from the "orderPrice" extra; every confirm-time check
	 * compares against this fixed total.
	 */
	private double NeedPayMoney = 0.00;
	/**
	 * A standalone RadioButton cannot be unchecked by tapping it, so this flag records the state
	 * and the click listener flips the check mark by hand.
	 */
	private boolean isclcikRb = false;
	private LoginManagerNew mLoginManager = null;
	private RelativeLayout rl_yue;
	/**
	 * Balance amount actually applied, copied from UserInputNumber on confirm and sent in cents as
	 * "balance"; getOrderPk resets it to 0 when the balance box is unchecked.
	 */
	private double yuezhifu = 0.00;
	/**
	 * Parsed value of coinInput in yuan; the watcher sets it to 0 whenever the box is empty or
	 * rejected.
	 */
	private Double UserInputNumber = 0.00;
	/**
	 * Replaced wholesale by getLielvka; on confirm, each entry's getUserInput (in cents) is
	 * checked against its card value, summed, and sent as cards[i].
	 */
	private List<Crads> listCards = new ArrayList<Crads>();
	/**
	 * Built by findUserCoin only when the coin total is non-zero, with lielvbiMoney as its card
	 * value; it stays null otherwise, so every use checks for null first.
	 */
	private Crads crad;
	private List<PayCoinTypeViewOrder1> payCoinTypeViewList = new ArrayList<PayCoinTypeViewOrder1>();
	private RadioButton paymentway_rg_rb_weixin;
	private RadioButton paymentway_rg_rb_zhifubao;
	private RadioButton paymentway_rg_rb_nonghang;
	private RadioButton paymentway_rg_rb_jianhang;
	private RadioButton rb_yl;
	/**
	 * Mirrors the checked state of pay_choose_yue for the same manual toggle as isclcikRb;
	 * initView starts it at true.
	 */
	private boolean isYue;
	private String pk;
	private RadioButton pay_choose_yue;
	private double need;
	private String morderPrice;
	private LinearLayout ll_more;
	private View v1;
	private View v2;
	private View v3;
	/**
	 * Price minus all entered deductions, recomputed by getLieLvQuanMoney; the confirm path reads
	 * it only when neither balance nor coins are checked.
	 */
	private double mNeed;
	private TextView pay_money_left;
	/**
	 * Coin total read from the response in findUserCoin; on confirm, crad's input must not exceed
	 * it.
	 */
	private long lielvbiMoney;
	private double moneyOnline;

	@Override
	protected void onCreate(Bundle arg0) {
		// Window features must be requested before any content is set, so this call comes before
		// setContentLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		setContentLayout(R.layout.activity_paymentway_submit_oneservice_new);
		mLoginManager = LoginManagerNew.getInstance();
		// Must be a numeric string: initView parses it with Double.valueOf, which throws if the
		// extra is missing or not a number.
		morderPrice = getIntent().getStringExtra("orderPrice");
		activity = ConsultPayActivity.this;
		initView();
		// Because the receiver is registered through LocalBroadcastManager, only broadcasts sent
		// in-process through that manager reach it; onDestroy unregisters the same instance.
		receiver = new MyReceiver1();
		LocalBroadcastManager lbm = LocalBroadcastManager
                .getInstance(ConsultPayActivity.this);
        lbm.registerReceiver(receiver, new IntentFilter("PAYSUCCESS"));
	}

	private MyReceiver1 receiver;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}
	/**
	 * 订单支付中启动的广播接收者
	 */
	class MyReceiver1 extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")) {
				finish();
			}
		}
	}

	/**
	 * 初始化视图
	 */
	private void initView() {

		rb_yl = (RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian);
		// Hidden until the user taps ll_more.
		rb_yl.setVisibility(View.GONE);
		payment_rg = (RadioGroup) findViewById(R.id.paymentway_rg);
		pay_Ok = (Button) findViewById(R.id.paymentway_bt_ok);
		payMoney = (TextView) findViewById(R.id.pay_money);
		useLielvbi = (RadioButton) findViewById(R.id.pay_choose_lielvbi);
		ll_coin_type = (LinearLayout) findViewById(R.id.ll_coin_type);
		ll_coin_welnotor = (LinearLayout) findViewById(R.id.ll_coin_welnotor);
		pay_choose_yue = (RadioButton) findViewById(R.id.pay_choose_yue);
		tv_yue = (TextView) findViewById(R.id.tv_yue);
		liuyan = (TextView) findViewById(R.id.liuyan);
		rl_yue = (RelativeLayout) findViewById(R.id.rl_yue);
		coinInput = (EditText) findViewById(R.id.et_pay_general_input_money);
		coinMoney = (TextView) findViewById(R.id.tv_pay_general_deduction_number);
		servicemoney = (TextView) findViewById(R.id.servicemoney);
		size = (TextView) findViewById(R.id.size);
		// getOrderPk later drops the last character of this same extra and parses the rest as a
		// long, so it has to be digits followed by exactly one trailing character; for example,
		// "12x" is sent as counts 12.
		size.setText("问题数量:" + getIntent().getStringExtra("size"));
		servicemoney.setText("¥" + morderPrice);
		liuyan.setText("¥" + morderPrice);
		// Stays disabled until findUserCoin finds a non-zero coin total or getLielvka returns
		// cards.
		useLielvbi.setEnabled(false);
		need = NeedPayMoney = Double.valueOf(morderPrice);
		paymentway_rg_rb_weixin = ((RadioButton) findViewById(R.id.paymentway_rg_rb_weixin));
		paymentway_rg_rb_zhifubao = (RadioButton) findViewById(R.id.paymentway_rg_rb_zhifubao);
		paymentway_rg_rb_nonghang = (RadioButton) findViewById(R.id.paymentway_rg_rb_nonghang);
		paymentway_rg_rb_jianhang = (RadioButton) findViewById(R.id.paymentway_rg_rb_jianhang);
		v1 = findViewById(R.id.v1);
		v2 = findViewById(R.id.v2);
		v3 = findViewById(R.id.v3);
		pay_money_left = (TextView) findViewById(R.id.pay_money_left);
		ll_more = (LinearLayout) findViewById(R.id.ll_more);
		// Concatenating a double gives text like "30.0"; two-decimal text appears only once
		// getLieLvQuanMoney formats it.
		pay_money_left.setText("" + NeedPayMoney);
		// The listener changes only the icons. The channel that is charged is read from payment_rg
		// when the user confirms.
		payment_rg
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.xuanze01);
						Drawable drawable_jianhang = getResources()
								.getDrawable(R.drawable.zf_jiansheyinhang);
						Drawable drawable_weixin = getResources().getDrawable(
								R.drawable.zf_weixinzhifu);
						Drawable drawable_zhifubao = getResources()
								.getDrawable(R.drawable.zf_zhifubao);

						Drawable drawable_nonghang = getResources()
								.getDrawable(R.drawable.zf_nongyeyinhang);
						Drawable drawable_yinlian = getResources()
								.getDrawable(R.drawable.zf_zaixianzhifu);

						// setCompoundDrawables uses each drawable's own bounds, unlike the
						// WithIntrinsicBounds variant, so every drawable gets explicit bounds
						// before it is attached.
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						drawable_jianhang.setBounds(0, 0,
								drawable_jianhang.getMinimumWidth(),
								drawable_jianhang.getMinimumHeight());
						drawable_weixin.setBounds(0, 0,
								drawable_weixin.getMinimumWidth(),
								drawable_weixin.getMinimumHeight());
						drawable_zhifubao.setBounds(0, 0,
								drawable_zhifubao.getMinimumWidth(),
								drawable_zhifubao.getMinimumHeight());
						drawable_nonghang.setBounds(0, 0,
								drawable_nonghang.getMinimumWidth(),
								drawable_nonghang.getMinimumHeight());
						drawable_yinlian.setBounds(0, 0,
								drawable_yinlian.getMinimumWidth(),
								drawable_yinlian.getMinimumHeight());
						// Each case puts the xuanze01 mark on the right of the checked option and
						// resets the other four to their left icon only.
						switch (checkedId) {

						case R.id.paymentway_rg_rb_jianhang:
							paymentway_rg_rb_jianhang
									.setCompoundDrawables(drawable_jianhang,
											null, drawable, null);
							paymentway_rg_rb_nonghang.setCompoundDrawables(
									drawable_nonghang, null, null, null);
							rb_yl.setCompoundDrawables(drawable_yinlian, null,
									null, null);
							paymentway_rg_rb_weixin.setCompoundDrawables(
									drawable_weixin, null, null, null);
							paymentway_rg_rb_zhifubao.setCompoundDrawables(
									drawable_zhifubao, null, null, null);
							break;
						case R.id.paymentway_rg_rb_nonghang:
							paymentway_rg_rb_nonghang
									.setCompoundDrawables(drawable_nonghang,
											null, drawable, null);
							paymentway_rg_rb_jianhang.setCompoundDrawables(
									drawable_jianhang, null, null, null);
							rb_yl.setCompoundDrawables(drawable_yinlian, null,
									null, null);
							paymentway_rg_rb_weixin.setCompoundDrawables(
									drawable_weixin, null, null, null);
							paymentway_rg_rb_zhifubao.setCompoundDrawables(
									drawable_zhifubao, null, null, null);
							break;
						case R.id.paymentway_rg_rb_weixin:
							paymentway_rg_rb_weixin
									.setCompoundDrawables(drawable_weixin, null,
											drawable, null);
							paymentway_rg_rb_nonghang.setCompoundDrawables(
									drawable_nonghang, null, null, null);
							rb_yl.setCompoundDrawables(drawable_yinlian, null,
									null, null);
							paymentway_rg_rb_jianhang.setCompoundDrawables(
									drawable_jianhang, null, null, null);
							paymentway_rg_rb_zhifubao.setCompoundDrawables(
									drawable_zhifubao, null, null, null);
							break;

						case R.id.paymentway_rg_rb_zhifubao:
							paymentway_rg_rb_zhifubao
									.setCompoundDrawables(drawable_zhifubao,
											null, drawable, null);
							paymentway_rg_rb_nonghang.setCompoundDrawables(
									drawable_nonghang, null, null, null);
							rb_yl.setCompoundDrawables(drawable_yinlian, null,
									null, null);
							paymentway_rg_rb_weixin.setCompoundDrawables(
									drawable_weixin, null, null, null);
							paymentway_rg_rb_jianhang.setCompoundDrawables(
									drawable_jianhang, null, null, null);
							break;

						case R.id.paymentway_rg_rb_yinlian:
							rb_yl
									.setCompoundDrawables(drawable_yinlian,
											null, drawable, null);
							paymentway_rg_rb_nonghang.setCompoundDrawables(
									drawable_nonghang, null, null, null);
							paymentway_rg_rb_jianhang.setCompoundDrawables(
									drawable_jianhang, null, null, null);
							paymentway_rg_rb_weixin.setCompoundDrawables(
									drawable_weixin, null, null, null);
							paymentway_rg_rb_zhifubao.setCompoundDrawables(
									drawable_zhifubao, null, null, null);
							break;
						default:
							break;
						}
					}
				});
		// One-way reveal: the three extra channels and separators are shown and the "more" row
		// hides itself, so it cannot be tapped again.
		ll_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				paymentway_rg_rb_nonghang.setVisibility(View.VISIBLE);
				rb_yl.setVisibility(View.VISIBLE);
				paymentway_rg_rb_jianhang.setVisibility(View.VISIBLE);
				v1.setVisibility(View.VISIBLE);

				v2.setVisibility(View.VISIBLE);

				v3.setVisibility(View.VISIBLE);
				ll_more.setVisibility(View.GONE);
			}
		});
		// Starts the balance load. findUserCoin further down chains into getLielvka, so the coin
		// row is always added to ll_coin_type before any card rows.
		getLawyerWealth();
		setTitleText("确认订单");
		pay_Ok.setOnClickListener(onclicklis);
		useLielvbi.setOnClickListener(onclicklis);
		if (!TextUtils.isEmpty(payType)) {
			rb_yl.setVisibility(View.GONE);
		}
		// 支付金额
		payMoney.setText(String.valueOf(morderPrice));
		findUserCoin();
		pay_choose_yue.setOnClickListener(onclicklis);
		// 监听文本框
		coinInput.addTextChangedListener(tw);
		// 设置默认使用余额			
		pay_choose_yue.setChecked(true);
		// A programmatic setChecked does not fire the click listener, so the flag is set here by
		// hand; the user's first tap therefore turns the balance off.
		isYue = true;
	}

	/**
	 * 计算是否能使用猎律券
	 */
	public void getLieLvQuanMoney() {
		// Remaining = need − (sum of all row inputs read as cents ÷ 100) − coinInput in yuan. For
		// example, need 30, one row "500" and coinInput "10" give 30 − 5 − 10 = 15, shown as
		// "15.00".
		mNeed = need;
		double lielvTotle = 0.00;
		double ETmoney = 0.00;
		// 计算猎律券抵用总额
		for (int i = 0; i < payCoinTypeViewList.size(); i++) {
			// 获取每个律币输入框里的钱数并且不为空
			String ET_text = payCoinTypeViewList.get(i).getCoinInput().getText()
					.toString();
			if (TextUtils.isEmpty(ET_text)) {
				ETmoney = 0;
				lielvTotle = lielvTotle + ETmoney;
			} else {
				// The row list includes the coin row from findUserCoin when it exists, so coin and
				// card inputs are both converted from cents here.
				lielvTotle = ArithUtil.add(lielvTotle, Double.valueOf(ET_text) / 100);
			}
		}
		// 获取输入的猎币
		String coin_now = "0";// 默认输入猎币为0
		if (TextUtils.isEmpty(coinInput.getText().toString())) {
			coin_now = "0";
			lielvTotle = lielvTotle + Double.valueOf(coin_now);
		} else {
			// 输入框里的钱不为空
			coin_now = coinInput.getText().toString();
			lielvTotle = ArithUtil.add(lielvTotle, Double.valueOf(coin_now));
		}
		// Exactly zero is accepted and shown as "0.00"; only a negative result triggers the
		// dialog.
		mNeed = need - lielvTotle;
		String str_mNeed = String.format("%.2f", mNeed);
		if (mNeed >= 0){
			pay_money_left.setText("" + str_mNeed);
		}else {
			PromptDialog dialog=new PromptDialog(ConsultPayActivity.this);
			dialog
					.setData("您输入的抵扣金额大于应付金额，请重新输入。")
					.hideBtnCancel()
					.setBtnConfirm("知道了")
					.setCallBack(new PromptDialog.Callback() {
						@Override
						public void onConfirm() {
							// This runs only when the user taps the button, after cleanCoinET has
							// already set the text to "0", so the full price is the text the user
							// finally sees.
							pay_money_left.setText("" + NeedPayMoney);
						}
						@Override
						public void onCancel() {
						}
					}).show();
			// Runs right after show() returns, without waiting for the user to confirm, and clears
			// every deduction so the total can no longer stay negative.
			cleanCoinET();
		}
	}

	/**
	 * Normalises coinInput while the user types. Each setText inside this watcher calls the
	 * watcher again, and that second pass finds the text already valid.
	 */
	TextWatcher tw = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// 小数点后位数限制
			if (s.toString().contains(".")) {
				// Keeps at most two decimals: for "1.234", the dot is at index 1 and 5 − 1 − 1 = 3
				// > 2, so the text is cut to index 1 + 3, giving "1.23".
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {
					s = s.toString().subSequence(0,
							s.toString().indexOf(".") + 3);
					coinInput.setText(s);
					coinInput.setSelection(s.length());
				}
			}
			// 以小数点开头时前面补0
			if (s.toString().trim().substring(0).equals(".")) {
				// substring(0) returns the whole trimmed text, so this matches only input that is
				// exactly "."; it becomes "0." with the cursor after the dot.
				s = "0" + s;
				coinInput.setText(s);
				coinInput.setSelection(2);
			}
			// 不允许以0开头
			if (s.toString().startsWith("0")
					&& s.toString().trim().length() > 1) {
				// A leading zero may be followed only by a dot: "05" is reset to "0", while "0.5"
				// is kept.
				if (!s.toString().substring(1, 2).equals(".")) {
					coinInput.setText(s.subSequence(0, 1));
					coinInput.setSelection(1);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!coinInput.getText().toString().equals("")) {
				// yue stays 0 until getLawyerWealth returns, so any positive amount entered before
				// then is rejected as above the balance. A value of zero (for example "0.00")
				// takes the else branch and shows "0.00".
				String UserInput_string = coinInput.getText().toString().trim();
				// 解析用户输入
				UserInputNumber = Double.parseDouble(UserInput_string);

				// 使用余额
				if (UserInputNumber != 0 && UserInputNumber != null) {

					// 判断余额是否足够,即输入框是否大于余额
					if (UserInputNumber > yue) {
						// 如果输入框大于余额，清除EditText的输入，清除TextView的显示。并同时告知
						// 用户输入金额大于已有金额，请重新输入。
						new PromptDialog(ConsultPayActivity.this)
								.setData("输入金额大于已有金额，请重新输入")
								.hideBtnCancel()
								.setBtnConfirm("知道了")
								.setCallBack(new PromptDialog.Callback() {
									@Override
									public void onConfirm() {
										Log.i("test", "" + NeedPayMoney);
									}

									@Override
									public void onCancel() {
									}
								}).show();
							// The watcher is detached around setText("") so that clearing the box
							// does not re-enter this method halfway through; execution then
							// continues below with 0, so coinMoney ends as "0.0".
							coinInput.removeTextChangedListener(tw);
							coinMoney.setText("0.00");
							coinInput.setText("");
							UserInputNumber = 0.00;
							coinInput.addTextChangedListener(tw);
					}
					// Float.toString gives texts like "12.5", not two fixed decimals.
					Float f = (float) (UserInputNumber * 1);
					coinMoney.setText(f.toString());
					// 获取猎律券抵用金额
					getLieLvQuanMoney();
				} else {
					coinMoney.setText("0.00");
					// 计算猎律券抵用金额
					getLieLvQuanMoney();
				}
			} else {
				coinMoney.setText("0.00");
				UserInputNumber = 0.00;
				// 计算猎律券抵用金额
				getLieLvQuanMoney();
			}
		}
	};

	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		// Hands the transaction number and mode straight to the UnionPay SDK, together with its
		// bundled PayActivity.
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,
				tn, mode);
	}

	/**
	 * Shared by pay_Ok, useLielvbi and pay_choose_yue; the handler branches on the id of the
	 * clicked view.
	 */
	private View.OnClickListener onclicklis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pay_choose_lielvbi:
				// Unchecking also clears every row through cleanLieLvT; checking only reveals
				// ll_coin_welnotor.
				if (!isclcikRb) {
					useLielvbi.setChecked(true);
					ll_coin_welnotor.setVisibility(View.VISIBLE);
					isclcikRb = true;
				} else {
					isclcikRb = false;
					cleanLieLvT();
					useLielvbi.setChecked(false);
					ll_coin_welnotor.setVisibility(View.GONE);
				}
				break;
			case R.id.pay_choose_yue:
				// Unchecking clears coinInput through cleanYuE, and that setText("") fires the
				// watcher, which resets UserInputNumber and recomputes the remaining amount.
				if (!isYue) {
					pay_choose_yue.setChecked(true);
					rl_yue.setVisibility(View.VISIBLE);
					isYue = true;
				} else {
					isYue = false;
					cleanYuE();
					pay_choose_yue.setChecked(false);
					rl_yue.setVisibility(View.GONE);
				}
				break;
			case R.id.paymentway_bt_ok:
				// Yhjke sums voucher and coin inputs in cents. The coin input is only added while
				// crad is non-null.
				Integer Yhjke = 0;
				// 判断猎律券是否填写合法
				if (useLielvbi.isChecked()) {
					if (crad != null) {
						if (crad.getUserInput() != null) {
							// The coin row's input is compared with the total read in
							// findUserCoin; both values are in the same integer unit.
							if (crad.getUserInput() > lielvbiMoney) {
								showToast("您填写的使用数量不应大于该种律币的余额");
								return;
							}
						}
					}
						// This loop and the next cover only the cards from getLielvka; the coin
						// entry crad is added to Yhjke on its own just below.
						for (Crads crad : listCards) {
							if (crad.getUserInput() != null) {
								if (crad.getUserInput() > crad.getCardValue()) {
									showToast("您填写的使用数量不应大于该种律币的余额");
									return;
								}
							}
						}
						for (Crads crad : listCards) {
							if (crad.getUserInput() != null) {
								Yhjke += crad.getUserInput();
							}
						}
						if (crad != null && crad.getUserInput() != null) {
							Yhjke += crad.getUserInput();
						}
						// Row inputs are in cents: 1500 + 800 = 2300, so 23.00 > 20.00 is rejected
						// for a 20.00 order.
						if (Yhjke * 0.01 > NeedPayMoney) {
							showToast("您输入的抵扣金额大于应付金额，请重新输入。");
							return;
						}
					// Balance is checked twice, first against yue and then together with the row
					// deductions: a 30.00 order with 23.00 from rows and 10 from balance gives 33
					// > 30 and is rejected.
					if (pay_choose_yue.isChecked()) {
						yuezhifu = Float.parseFloat("" + UserInputNumber);
						if (yuezhifu > yue) {
							showToast("余额不足，请重新输入。");
							return;
						}
						double dou = Yhjke * 0.01;
						if (ArithUtil.add(UserInputNumber, dou) > NeedPayMoney) {
							showToast("您输入的抵扣金额大于应付金额，请重新输入。");
							return;
						}
					}
				} else {
					if (pay_choose_yue.isChecked()) {
						yuezhifu = Float.parseFloat("" + UserInputNumber);
						if (yuezhifu > yue) {
							showToast("余额不足，请重新输入。");
							return;
						}
						if (UserInputNumber > NeedPayMoney) {
							showToast("您输入的抵扣金额大于应付金额，请重新输入。");
							return;
						}
					} else {
						// This toast does not return, so the channel switch below still runs.
						if (mNeed > 0) {
							showToast("您输入金额不足。");
						}
					}
				}
				// No request is sent when no channel is checked, or for the weixin option when
				// isWXAppInstalledAndSupported returns false.
				switch (payment_rg.getCheckedRadioButtonId()) {
				// 银联支付
				case R.id.paymentway_rg_rb_yinlian:
					getOrderPk("unionApp");
					break;
				// 支付宝支付
				case R.id.paymentway_rg_rb_zhifubao:
					getOrderPk("aliDataForApp");
					break;
				// 微信支付
				case R.id.paymentway_rg_rb_weixin:
					// The check needs this activity as a Context; when it returns false, this case
					// sends nothing.
					if (CustomApplication.getInstance().isWXAppInstalledAndSupported(ConsultPayActivity.this)) {
						getOrderPk("weixin");
					}
					break;
				// 农行支付
				case R.id.paymentway_rg_rb_nonghang:
					getOrderPk("abcApp");
					break;
				case R.id.paymentway_rg_rb_jianhang:
					getOrderPk("ccb");
					break;
				default:
					break;
				}
				break;
			}
		}
	};

	/**
	 * 初始化猎律的数据 按顺序
	 */
	private void getLielvka() {
		// Posts the token with payType "ALL". Rows are added only when "s" is true and "t" is
		// non-zero, and any parse error is swallowed, which leaves no card rows.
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
					if (jsonObject.optBoolean("s")) {
						// true表示为有律币
						if (jsonObject.optInt("t") != 0) {
							String cardsListStr = jsonObject.optString("d");
							// Parsed with fastjson into Crads objects, and the same objects are
							// handed to the new rows.
							listCards = JSON.parseArray(cardsListStr, Crads.class);
							if (listCards != null) {
								useLielvbi.setEnabled(true);
								for (int i = 0; i < listCards.size(); i++) {
									PayCoinTypeViewOrder1 payCoinTypeView = new PayCoinTypeViewOrder1(
											ConsultPayActivity.this);
									payCoinTypeView.setData(listCards.get(i));
									ll_coin_type.addView(payCoinTypeView);
									payCoinTypeViewList.add(payCoinTypeView);
								}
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

	// 清空猎律券的数据
	private void cleanLieLvT() {
		// The loop also clears the coin row, because findUserCoin adds that row to
		// payCoinTypeViewList.
		for (PayCoinTypeViewOrder1 payCoinTypeView : payCoinTypeViewList) {
			payCoinTypeView.cleanViewData();
		}
	}

	// 清空余额的数据
	private void cleanYuE() {
		// Clearing the text fires the watcher, which zeroes UserInputNumber and recomputes the
		// remaining amount.
		coinInput.setText("");
		coinMoney.setText("0.00");
	}

	/**
	 * 查询用户的猎律币总数
	 */
	private void findUserCoin() {
		// The coin row is added first and getLielvka is called only from this success path. If the
		// request fails, or the response throws before the call, no card rows are loaded.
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
						// 设置Radio的显示
						useLielvbi.setEnabled(true);
						crad = new Crads();
						// The string round-trip returns the same long value.
						crad.setCardValue(Long.valueOf("" + lielvbiMoney));
						PayCoinTypeViewOrder1 payCoinTypeView = new PayCoinTypeViewOrder1(
								ConsultPayActivity.this);
						// Uses the two-argument setData overload, which sets this row apart from
						// the card rows built in getLielvka.
						payCoinTypeView.setData(crad, 1);
						ll_coin_type.addView(payCoinTypeView);
						payCoinTypeViewList.add(payCoinTypeView);
					}
					getLielvka();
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that come back without an Intent stop here before the extras are read.
		if (data == null) {
			return;
		}
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
		}
	}

	/**
	 * 初始化余额的数据
	 */
	private void getLawyerWealth() {
		// yue changes only when "s" is true and "d" is non-empty; a balance of zero or less
		// disables the balance radio.
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		showLoading();
		WealthDao.getLawyerWealth(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject jsonObject = new JSONObject(result.getData());
					String yue_string = jsonObject.optString("d");
					if (jsonObject.optBoolean("s")) {
						if (!TextUtils.isEmpty(yue_string)) {
							yue = Double.parseDouble(yue_string);
							tv_yue.setText(String.valueOf(yue) + "元");
							if (yue <= 0) {
								pay_choose_yue.setEnabled(false);
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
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
	 * Wallet balance in yuan, filled by getLawyerWealth; the watcher and the confirm checks
	 * compare balance entries against it.
	 */
	private Double yue = 0.00;

	private void getOrderPk(final String paytype) {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("payType", "weixin");
		// Drops the last character and parses the rest, the same "size" extra that initView shows.
		String size = getIntent().getStringExtra("size");
		int sizeEnd = getIntent().getStringExtra("size").length() - 1;
		params.put("counts", Long.parseLong(size.substring(0, sizeEnd)));
		// 余额
		if (pay_choose_yue.isChecked()) {
			// new BigDecimal(0.1) holds the double's exact binary value, 0.1000000000000000055…;
			// setScale(2, HALF_UP) turns it into 0.10, and moving the point gives 10 cents.
			BigDecimal big = new BigDecimal(yuezhifu);
			big = big.setScale(2, BigDecimal.ROUND_HALF_UP);
			int money_yue = big.movePointRight(2).intValue();
			params.put("balance", "" + money_yue);
		} else {
			yuezhifu = 0.00;
			params.put("balance", 0);
		}
		double dou = 0;
		// When coins are used, huntCoin comes from crad's input and dou adds up the card inputs in
		// cents. Each card with an input is sent as a cards[i].cardNo and cards[i].price pair.
		if (useLielvbi.isChecked()) {
			// 律币总额
			if (crad == null) {
				params.put("huntCoin", "0");
			} else {
				params.put("huntCoin", crad.getUserInput() == null ? "0"
						: "" + crad.getUserInput());
			}
			// 猎律券
			for (int i = 0; i < listCards.size(); i++) {
				if (listCards.get(i).getUserInput() != null) {
					dou = ArithUtil.add(dou, listCards.get(i).getUserInput());
				}
				if (listCards.get(i).getUserInput() != null) {
					if (!listCards.get(i).getUserInput().equals("0")) {
						params.put("cards[" + i + "].cardNo", listCards.get(i)
								.getCardNo());
						params.put("cards[" + i + "].price",
								listCards.get(i).getUserInput() == null ? "0"
										: "" + listCards.get(i).getUserInput());
					}
				}
			}
			// 在线
			if (crad == null) {
				// money_online is sent in cents: price*100 - balance*100 - voucher cents, further
				// reduced by the coin input when present. For example, 1000 - 300 - 250 = 450, and
				// moneyOnline is then 4.50. The cents value is rounded to the nearest whole cent.
				params.put("money_online", (int) Math.round(NeedPayMoney * 100 - yuezhifu
						* 100 - dou));
				moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - dou) / 100;
			} else if (crad.getUserInput() == null) {
				params.put("money_online", (int) Math.round(NeedPayMoney * 100 - yuezhifu
						* 100 - dou));
				moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - dou) / 100;
			} else {
				params.put("money_online", (int) Math.round(NeedPayMoney * 100 - yuezhifu
						* 100 - crad.getUserInput() - dou));
				moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100
						- crad.getUserInput() - dou) / 100;
			}
		} else {
			params.put("huntCoin", 0);
			// Without coins only the balance is subtracted, in yuan, and the result is rounded
			// half-up to cents: 30 − 12.5 = 17.5, which is sent as 1750.
			moneyOnline = NeedPayMoney - yuezhifu;
			BigDecimal big = new BigDecimal(moneyOnline);
			big = big.setScale(2, BigDecimal.ROUND_HALF_UP);
			int money = big.movePointRight(2).intValue();
			params.put("money_online", money);
		}
		// When "s" is true, "d" is kept in pk. The "c" value checked below decides whether the
		// order closes with a dialog or the user is sent on to PayPriceActivity, and when "s" is
		// false the "m" text is shown.
		ListDao.getConsultPay(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				JSONObject jd = new JSONObject(result.getData());
				Log.i("A", result.getData() + "這是支付的返回結果");
				if (jd.optBoolean("s")) {
					pk = jd.optString("d");
					if (jd.optString("c").equals("900000")) {
						showConfirmDialog(0, "提示", "购买成功", "知道了", 
								new DialogInterface.OnCancelListener(){
									@Override
									public void onCancel(DialogInterface dialog) {
										// Closing the success dialog finishes this screen.
										finish();
									}
								});
					} else {
						Intent it = new Intent(ConsultPayActivity.this,
								PayPriceActivity.class);
						// Passes the displayed remaining amount as a CharSequence, so it shows the
						// last result of getLieLvQuanMoney rather than the money_online value sent
						// above.
						it.putExtra("amount", pay_money_left.getText());
						it.putExtra("attach", pk);
						startActivity(it);
					}
				} else {
					showToast(jd.optString("m"));
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast("支付失败");
			}
		});
		cancelLoading();
	}

	/**
	 * 清空输入金额
	 */
	private void cleanCoinET() {
		// Resets every deduction: unchecks the coin radio, sets each card's input to 0 and clears
		// all rows and coinInput. getLieLvQuanMoney calls this, so all listeners are detached
		// while clearing to keep it from recursing back into that method.
		Logger.e(this,"test cleanCoinET---");
		isclcikRb = false;
		useLielvbi.setChecked(false);
		ll_coin_welnotor.setVisibility(View.GONE);
		for(int i=0;i<listCards.size();i++){
			listCards.get(i).setUserInput(0);
		}
		coinInput.removeTextChangedListener(tw);
		for (PayCoinTypeViewOrder1 payCoinTypeView : payCoinTypeViewList) {
			payCoinTypeView.stopListen();
		}
		// Shows "0" for now; the dialog in getLieLvQuanMoney puts the full price back when the
		// user confirms.
		pay_money_left.setText("0");
		coinMoney.setText("0.00");
		UserInputNumber = 0.00;
		coinInput.setText("");
		for (PayCoinTypeViewOrder1 payCoinTypeView : payCoinTypeViewList) {
			payCoinTypeView.cleanViewData();
		}
		// Both the coinInput watcher and the row listeners are attached again only after every
		// field has been cleared.
		coinInput.addTextChangedListener(tw);
		for (PayCoinTypeViewOrder1 payCoinTypeView : payCoinTypeViewList) {
			payCoinTypeView.startListen();
		}
	}
}
