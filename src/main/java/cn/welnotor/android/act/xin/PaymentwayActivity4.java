/*
 * Confirms an order: it shows the amount due, loads the user's account balance, lets the user
 * deduct part of it from the balance or from coin cards, checks those deductions, and then hands
 * the rest to a chosen payment channel. A tap on OK validates the deductions, copies the balance
 * deduction into yuezhifu and calls getLielvbiPk, which asks the server for a pk and opens
 * PayPriceActivity with the remaining amount and that pk. Channel-specific flows for Alipay,
 * UnionPay, WeChat and two bank pages share NeedPayMoney, yuezhifu and pk. Alipay and UnionPay
 * results come back to the UI thread through two Handlers. Activity results come back through
 * onActivityResult. yue stays null until the asynchronous balance request succeeds.
 */
package cn.welnotor.android.act.xin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.dao.WxPayDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.CardsEntity;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.entity.xin.NongHang;
import cn.welnotor.android.pay.PayResult;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentwayActivity4 extends BaseTitleActivity {
	/**
	 * Holds the most recently created instance, assigned at the end of onCreate; each new instance
	 * overwrites it.
	 */
	public static Activity activity;
	/**
	 * Message codes for mHandler: SDK_PAY_FLAG carries the Alipay result string and SDK_CHECK_FLAG
	 * carries a check result that is shown as a toast.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	private Crads crad;
	private CardsEntity cards;
	private String payType = "";
	/**
	 * Passed unchanged as the mode argument when UpHandler starts the UnionPay plugin.
	 */
	private String mMode = "00";
	public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	public static final String SELLER = "seller@shop.example";
	private LoginManagerNew mLoginManager = null;
	private Button pay_Ok;
	/**
	 * Amount due, taken as a string from the "money" extra and parsed again wherever it is used.
	 * Integer.valueOf and Long.valueOf need a whole number such as "120"; a value such as "12.50"
	 * makes them throw NumberFormatException.
	 */
	private String NeedPayMoney;
	private LinearLayout ll_coin_type;
	private RadioButton useLielvbi, paymentway_rg_rb_weixin,
			paymentway_rg_rb_zhifubao, paymentway_rg_rb_nonghang,
			paymentway_rg_rb_jianhang;
	private TextView coinMoney, payMoney, tv_yue, servicemoney, servicename;
	private RadioButton pay_choose_yue;
	private RelativeLayout rl_yue;
	private EditText coinInput;
	private View v1, v2, v3;
	private TextView pay_money_left;
	private LinearLayout ll_more;
	/**
	 * Balance deduction typed into coinInput. afterTextChanged keeps it current and sets it back
	 * to 0 when it exceeds yue; the OK click copies it into yuezhifu.
	 */
	private Double UserInputNumber = 0.00;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before any content is set, so this call comes
		// before super.onCreate and setContentLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_paymentway_lvbi);
		loginManager = LoginManagerNew.getInstance();
		Intent intent = getIntent();
		payType = intent.getStringExtra("payType");
		NeedPayMoney = intent.getStringExtra("money");
		initView();
		// A "type" extra of "1" hides the coin deduction option for this order.
		if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
			if (intent.getStringExtra("type").equals("1")) {
				useLielvbi.setVisibility(View.GONE);
			}
		}
		mLoginManager = LoginManagerNew.getInstance();
		activity = this;
	}

	/**
	 * Checked state of the coin option, tracked here because tapping a RadioButton that is already
	 * checked does not uncheck it; the click handler flips this flag and sets the button to match.
	 */
	private boolean isclcikRb = false;
	// 微信
	private IWXAPI msgApi;
	private PayReq req;
	private LoginManagerNew loginManager;
	// 银联
	private RadioButton rb_yl;
	/**
	 * Group whose checked id picks the channel when OK is tapped.
	 */
	private RadioGroup payment_rg;
	// 余额
	private Double yue;
	/**
	 * Balance deduction fixed at OK time. It is subtracted from NeedPayMoney in the channel
	 * requests and sent as "balance" by getLielvbiPk.
	 */
	private Double yuezhifu = 0.0;
	/**
	 * Value of "d" from the getLielvbiPk response, sent as "attach" in every channel request; an
	 * empty attach is sent when it is unset.
	 */
	private String pk;

	private void initView() {
		rb_yl = ((RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian));
		payment_rg = (RadioGroup) findViewById(R.id.paymentway_rg);
		pay_Ok = (Button) findViewById(R.id.paymentway_bt_ok);
		payMoney = (TextView) findViewById(R.id.pay_money);
		useLielvbi = (RadioButton) findViewById(R.id.pay_choose_lielvbi);
		ll_coin_type = (LinearLayout) findViewById(R.id.ll_coin_type);
		ll_coin_welnotor = (LinearLayout) findViewById(R.id.ll_coin_welnotor);
		pay_choose_yue = (RadioButton) findViewById(R.id.pay_choose_yue);
		rl_yue = (RelativeLayout) findViewById(R.id.rl_yue);
		coinInput = (EditText) findViewById(R.id.et_pay_general_input_money);
		coinMoney = (TextView) findViewById(R.id.tv_pay_general_deduction_number);
		paymentway_rg_rb_weixin = (RadioButton) findViewById(R.id.paymentway_rg_rb_weixin);
		paymentway_rg_rb_zhifubao = (RadioButton) findViewById(R.id.paymentway_rg_rb_zhifubao);
		paymentway_rg_rb_nonghang = (RadioButton) findViewById(R.id.paymentway_rg_rb_nonghang);
		paymentway_rg_rb_jianhang = (RadioButton) findViewById(R.id.paymentway_rg_rb_jianhang);
		v1 = findViewById(R.id.v1);
		v2 = findViewById(R.id.v2);
		v3 = findViewById(R.id.v3);
		pay_money_left = (TextView) findViewById(R.id.pay_money_left);
		ll_more = (LinearLayout) findViewById(R.id.ll_more);
		tv_yue = (TextView) findViewById(R.id.tv_yue);
		servicemoney = (TextView) findViewById(R.id.servicemoney);
		servicename = (TextView) findViewById(R.id.servicename);
		// servicename shows the amount with "00" appended, so "120" is shown as "12000".
		servicemoney.setText("¥" + NeedPayMoney);
		servicename.setText(NeedPayMoney + "00");
		// Every channel button shows its logo on the left. The checked one also gets xuanze01 on
		// the right, and the others are reset to logo only, so at most one check mark is visible.
		payment_rg
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						Drawable nav_up = getResources().getDrawable(
								R.drawable.xuanze01);
						Drawable nav_up2 = getResources().getDrawable(
								R.drawable.zf_jiansheyinhang);
						Drawable nav_up3 = getResources().getDrawable(
								R.drawable.zf_weixinzhifu);
						Drawable nav_up4 = getResources().getDrawable(
								R.drawable.zf_zhifubao);
						Drawable nav_up5 = getResources().getDrawable(
								R.drawable.zf_nongyeyinhang);
						Drawable nav_up6 = getResources().getDrawable(
								R.drawable.zf_zaixianzhifu);
						// setCompoundDrawables draws nothing for a drawable without bounds, so
						// each one is sized to its minimum size first.
						nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
								nav_up.getMinimumHeight());
						nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(),
								nav_up2.getMinimumHeight());
						nav_up3.setBounds(0, 0, nav_up3.getMinimumWidth(),
								nav_up3.getMinimumHeight());
						nav_up4.setBounds(0, 0, nav_up4.getMinimumWidth(),
								nav_up4.getMinimumHeight());
						nav_up5.setBounds(0, 0, nav_up5.getMinimumWidth(),
								nav_up5.getMinimumHeight());
						nav_up6.setBounds(0, 0, nav_up6.getMinimumWidth(),
								nav_up6.getMinimumHeight());
						switch (checkedId) {
						case R.id.paymentway_rg_rb_yinlian:
							rb_yl.setCompoundDrawables(nav_up6, null, nav_up,
									null);
							paymentway_rg_rb_nonghang.setCompoundDrawables(
									nav_up5, null, null, null);
							paymentway_rg_rb_jianhang.setCompoundDrawables(
									nav_up2, null, null, null);
							paymentway_rg_rb_weixin.setCompoundDrawables(nav_up3,
									null, null, null);
							paymentway_rg_rb_zhifubao.setCompoundDrawables(
									nav_up4, null, null, null);
							break;
						case R.id.paymentway_rg_rb_zhifubao:
							paymentway_rg_rb_zhifubao.setCompoundDrawables(
									nav_up4, null, nav_up, null);
							paymentway_rg_rb_nonghang.setCompoundDrawables(
									nav_up5, null, null, null);
							rb_yl.setCompoundDrawables(nav_up6, null, null, null);
							paymentway_rg_rb_weixin.setCompoundDrawables(nav_up3,
									null, null, null);
							paymentway_rg_rb_jianhang.setCompoundDrawables(
									nav_up2, null, null, null);
							break;
						case R.id.paymentway_rg_rb_jianhang:
							paymentway_rg_rb_jianhang.setCompoundDrawables(
									nav_up2, null, nav_up, null);
							paymentway_rg_rb_nonghang.setCompoundDrawables(
									nav_up5, null, null, null);
							rb_yl.setCompoundDrawables(nav_up6, null, null, null);
							paymentway_rg_rb_weixin.setCompoundDrawables(nav_up3,
									null, null, null);
							paymentway_rg_rb_zhifubao.setCompoundDrawables(
									nav_up4, null, null, null);
							break;
						case R.id.paymentway_rg_rb_weixin:
							paymentway_rg_rb_weixin.setCompoundDrawables(nav_up3,
									null, nav_up, null);
							paymentway_rg_rb_nonghang.setCompoundDrawables(
									nav_up5, null, null, null);
							rb_yl.setCompoundDrawables(nav_up6, null, null, null);
							paymentway_rg_rb_jianhang.setCompoundDrawables(
									nav_up2, null, null, null);
							paymentway_rg_rb_zhifubao.setCompoundDrawables(
									nav_up4, null, null, null);
							break;
						case R.id.paymentway_rg_rb_nonghang:
							paymentway_rg_rb_nonghang.setCompoundDrawables(
									nav_up5, null, nav_up, null);
							paymentway_rg_rb_jianhang.setCompoundDrawables(
									nav_up2, null, null, null);
							rb_yl.setCompoundDrawables(nav_up6, null, null, null);
							paymentway_rg_rb_weixin.setCompoundDrawables(nav_up3,
									null, null, null);
							paymentway_rg_rb_zhifubao.setCompoundDrawables(
									nav_up4, null, null, null);
							break;
						// Any other id leaves every drawable as it was.
						default:

							break;
						}
					}
				});
		// Shows the hidden channels and their dividers, then hides the "more" row itself, so this
		// can happen only once per screen.
		ll_more.setOnClickListener(new OnClickListener() {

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
		// Starts the asynchronous balance load; until it answers, yue is null and the balance
		// option keeps its layout state.
		getLawyerWealth();
		setTitleText("确认订单");
		pay_Ok.setOnClickListener(onclicklis);
		// A non-empty payType hides the UnionPay option.
		if (!TextUtils.isEmpty(payType)) {
			rb_yl.setVisibility(View.GONE);
		}
		payMoney.setText(NeedPayMoney);
		pay_money_left.setText(NeedPayMoney);
		pay_choose_yue.setOnClickListener(onclicklis);
		useLielvbi.setOnClickListener(onclicklis);
		// Keeps the balance input a decimal with at most two fraction digits and no leading zero
		// before a digit, then recomputes the deduction and the amount left to pay.
		coinInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Truncates to two decimals. For "3.456" the dot is at index 1 and 6 - 1 - 1 = 3 >
				// 2, so the text becomes subSequence(0, 4) = "3.45". The setText here runs the
				// watcher again, and that second pass finds nothing to change.
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						coinInput.setText(s);
						coinInput.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." with the cursor after the dot.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					coinInput.setText(s);
					coinInput.setSelection(2);
				}

				// A leading zero followed by anything but a dot is cut back to "0". For example
				// "05" becomes "0", and the method returns so no other rule runs.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						coinInput.setText(s.subSequence(0, 1));
						coinInput.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field resets the deduction display to 0.00 and the amount left to the
				// full amount due.
				if (!coinInput.getText().toString().equals("")) {
					UserInputNumber = UserInputNumber = Double.parseDouble(coinInput
							.getText().toString().trim());

					if (UserInputNumber != 0.0 && UserInputNumber != null) {
						// Input over the balance, or any input before the balance has loaded, is
						// rejected. The watcher is removed while the field is cleared so that
						// setText("") does not call it again, and then it is put back. Execution
						// continues with UserInputNumber at 0, so the labels below show no
						// deduction.
						if (yue == null || UserInputNumber > yue) {

							new PromptDialog(PaymentwayActivity4.this)
									.setData("输入金额大于已有金额，请重新输入")
									.hideBtnCancel().setBtnConfirm("知道了")
									.setCallBack(new PromptDialog.Callback() {

										@Override
										public void onConfirm() {
											Log.i("test", "" + NeedPayMoney);
										}

										@Override
										public void onCancel() {
										}
									}).show();
							coinInput.removeTextChangedListener(this);
							coinMoney.setText("0.00");
							coinInput.setText("");
							UserInputNumber = 0.00;
							coinInput.addTextChangedListener(this);
						}
						// 点和律币的兑换比例 想要得到100 就要在这个地方 ×100
						// 是岀点系数 用于设置多少点和一元人民币兑换
						Double ff = UserInputNumber * 1;
						coinMoney.setText(ff + "");

						// 实际待支付
						Double f = Double.valueOf(NeedPayMoney) - ff;
						if (f <= 0) {
							pay_money_left.setText("0.0");
						} else {
							String ddd = String.format("%.2f",
									Double.valueOf(NeedPayMoney) - ff);
							pay_money_left.setText(ddd);
						}
					} else {
						coinMoney.setText("0.00");
						pay_money_left.setText(NeedPayMoney);
					}
				} else {
					coinMoney.setText("0.00");
					pay_money_left.setText(NeedPayMoney);
				}
			}
		});

	}

	/**
	 * Shared by the OK button, the coin option and the balance option, and dispatched on the view
	 * id.
	 */
	private OnClickListener onclicklis = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.paymentway_bt_ok:
				// Running total of coin units entered over all cards. It is scaled by 0.01 before
				// it is compared with the amount due, so 250 units count as 2.5.
				Integer userInput = 0;
				// The balance deduction must not exceed the balance and must not exceed the amount
				// due on its own.
				if (pay_choose_yue.isChecked()) {
					yuezhifu = UserInputNumber;
					if (yuezhifu > yue) {
						showToast("余额不足，请重新输入。");
						return;
					} else if (UserInputNumber > Integer
							.valueOf(NeedPayMoney)) {
						showToast("您输入的抵扣金额大于应付金额，请重新输入。");
						return;
					}
				}
				if (useLielvbi.isChecked()) {
					// Coin limits are checked only when both the card list and the selected card
					// are present. Each entry must not exceed its own value before the entries are
					// summed.
					if (cards != null && crad != null) {
						if (crad.getUserInput() != null
								&& crad.getUserInput() > cards.getCoin()) {
							showToast("您填写的使用数量不应大于该种律币的余额");
							return;
						}
						for (Crads card : cards.getCards()) {
							if (card.getUserInput() != null
									&& card.getUserInput() > card
											.getCardValue()) {
								showToast("您填写的使用数量不应大于该种律币的余额");
								return;
							}
						}

						for (Crads card : cards.getCards()) {
							if (card.getUserInput() != null) {
								userInput += card.getUserInput();
							}
						}
						if (crad.getUserInput() != null) {
							userInput += crad.getUserInput();
						}
						// With a due of "20", coin entries totalling 2500 units give 25.0 > 20,
						// and the payment is rejected.
						if ((userInput * 0.01) > Integer.valueOf(NeedPayMoney)) {
							showToast("您输入的抵扣金额大于应付金额，请重新输入。");
							return;
						}
					}

					// Checks the balance again, this time together with the coin total. A due of
					// 100, a balance deduction of 60 and 5000 coin units give 60 + 50 = 110 > 100,
					// so the payment is rejected.
					if (pay_choose_yue.isChecked()) {
						yuezhifu = UserInputNumber;
						if (yuezhifu > yue) {
							showToast("余额不足，请重新输入。");
							return;
						} else if ((UserInputNumber + (userInput * 0.01)) > Integer
								.valueOf(NeedPayMoney)) {
							showToast("您输入的抵扣金额大于应付金额，请重新输入。");
							return;
						}
					}
				}
				// 选择那种支付方式
				switch (payment_rg.getCheckedRadioButtonId()) {
				case R.id.paymentway_rg_rb_weixin:
					if (CustomApplication.getInstance()
							.isWXAppInstalledAndSupported(
									PaymentwayActivity4.this)) {
						getLielvbiPk("weixin");
					}
					break;
				case R.id.paymentway_rg_rb_zhifubao:
					getLielvbiPk("aliDataForApp");
					break;
				case R.id.paymentway_rg_rb_jianhang:
					getLielvbiPk("ccb");
					break;
				case R.id.paymentway_rg_rb_nonghang:
					getLielvbiPk("abcApp");
					break;
				case R.id.paymentway_rg_rb_yinlian:
					// 获得pk值 银联支付
					getLielvbiPk("unionApp");
					break;
				}
				break;
			// Toggles coin deduction and shows or hides its input panel to match.
			case R.id.pay_choose_lielvbi:
				// 是否选择律币抵扣
				// 选择后 显示律币确认信息

				// 点击律币支付
				if (!isclcikRb) {
					useLielvbi.setChecked(true);

					ll_coin_welnotor.setVisibility(View.VISIBLE);
					isclcikRb = true;
				} else {
					isclcikRb = false;
					useLielvbi.setChecked(false);
					ll_coin_welnotor.setVisibility(View.GONE);
				}
				break;
			// Only shows the balance input row; nothing in this listener hides it again.
			case R.id.pay_choose_yue:
				// 是否选择余额抵扣
				rl_yue.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	/**
	 * 调用银联支付控件
	 * 
	 */
	public void doStartUnionPayPlugin(Activity activity,
			String tn, String mode) {
		// Starts the UnionPay plugin with the trade number and mode; its outcome arrives in
		// onActivityResult.
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,
				tn, mode);
	}

	private LinearLayout ll_coin_welnotor;

	/**
	 * the handler for thread to update the UI. 线程调用的handler，用于更新UI
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);

				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultInfo = payResult.getResult();// 同步返回需要验证的信息

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					showToast("付款成功，正在返回",
							new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface di) {
									finish();
								}
							});
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						showToast("支付结果确认中");
					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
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

	/**
	 * Asks the server for a UnionPay trade number for the amount due minus yuezhifu, with pk as
	 * attach. A response of "-2" sends the user to mobile authentication. A JSON reply with
	 * success "true" and result "hadPay" counts as already paid. Any other result is taken as the
	 * trade number and goes to UpHandler.
	 */
	private void getTn() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("payType", "unionApp");
		// A long minus a double gives a double, so a due of "100" with 20.5 taken from the balance
		// sends 79.5.
		params.put("amount", Long.valueOf(NeedPayMoney) - yuezhifu);
		String attach = "";
		if (!TextUtils.isEmpty(pk)) {
			attach = pk;
		}
		params.put("attach", attach);
		MyDao.unionPayWelnotorCoin(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				if (result.getData().equals("-2")) {
					IntentUtil.startMobileAuthActivity(PaymentwayActivity4.this);
					cancelLoading();
				} else {
					try {
						JSONObject json = new JSONObject(result.getData());
						if (json.optString("success").equals("true")) {
							String result2 = json.optString("result");
							if (result2.equals("hadPay")) {
								showToast("付款成功，正在返回",
										new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel(
													DialogInterface di) {
												finish();
											}
										});
							} else {
								// The trade number goes through UpHandler, which checks that it is
								// not empty before the plugin starts.
								Message message = UpHandler.obtainMessage();
								message.obj = result2;
								UpHandler.sendMessage(message);
							}
						} else {
							showToast("支付失败");
						}
						cancelLoading();
					} catch (JSONException e) {
						e.printStackTrace();
						showToast("支付失败");
						cancelLoading();
					}
				}

			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
			}
		});
	}

	/**
	 * Alipay counterpart of getTn. The server's "result" is the order string passed to PayTask,
	 * and "hadPay" again counts as already paid.
	 */
	private void pay() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("payType", "aliDataForApp");
		params.put("amount", Long.valueOf(NeedPayMoney) - yuezhifu);
		String attach = "";
		if (!TextUtils.isEmpty(pk)) {
			attach = pk;
		}
		params.put("attach", attach);
		MyDao.alipayWelnotorCoin(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				String success =  result.getData();
				if (success.equals("-2")) {
					IntentUtil.startMobileAuthActivity(PaymentwayActivity4.this);
					cancelLoading();
				} else {
					try {
						JSONObject json = new JSONObject(success);
						if (json.optString("success").equals("true")) {
							final String results = json.optString("result");
							if (results.equals("hadPay")) {
								showToast("付款成功，正在返回",
										new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel(
													DialogInterface di) {
												finish();
											}
										});
							} else {
								// 完整的符合支付宝参数规范的订单信息
								Runnable payRunnable = new Runnable() {

									@Override
									public void run() {
										// 构造PayTask 对象
										PayTask alipay = new PayTask(
												PaymentwayActivity4.this);
										// 调用支付接口，获取支付结果
										String result = alipay.pay(results,
												true);

										Message msg = new Message();
										msg.what = SDK_PAY_FLAG;
										msg.obj = result;
										mHandler.sendMessage(msg);
									}
								};

								// 必须异步调用
								Thread payThread = new Thread(payRunnable);
								payThread.start();
							}
						} else {
							showToast("支付失败");
						}
						cancelLoading();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
			}
		});

	}

	/**
	 * A missing or empty trade number shows a network-error dialog; otherwise it starts the
	 * UnionPay plugin with mMode.
	 */
	private Handler UpHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			if (msg.obj == null || ((String) msg.obj).length() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						PaymentwayActivity4.this);
				builder.setMessage("网络连接失败,请重试!");
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				return;
			}
			String tn = (String) msg.obj;
			doStartUnionPayPlugin(PaymentwayActivity4.this, tn,
					mMode);
		};
	};

	/**
	 * Every started activity reports here without a check on requestCode, so the UnionPay plugin
	 * and the JianHangPay pages (codes 0 and 1) share one reading of the "pay_result" extra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		// 银联
		if (resultCode == -1) {
			if ("success".equalsIgnoreCase(data.getStringExtra("pay_result"))) {
				showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface di) {
						finish();
					}
				});
				return;
			}
		}
		String result = data.getStringExtra("pay_result");
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		if ("success".equalsIgnoreCase(result)) {
			showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface di) {
					finish();
				}
			});

		} else if ("fail".equalsIgnoreCase(result)) {
			showToast("支付失败！");
		} else if ("cancel".equalsIgnoreCase(result)) {
			showToast("用户取消了支付");
		}

	}

	/**
	 * Builds a WeChat PayReq from the server's signed fields. It needs network access and a
	 * logged-in user; without a login it opens the login screen and sends nothing.
	 */
	public void doWxPay() {
		msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		req = new PayReq();
		if (!isNetworkAvailable()) {
			return;
		}
		if (mLoginManager.isLogin()) {
			
			Map<String, String> payParams = new HashMap<String, String>();
			// The amount is sent as text, so a due of "100" minus 20.5 becomes "79.5".
			payParams.put("amount", "" + (Long.valueOf(NeedPayMoney) - yuezhifu));
			String attach = "";
			if (!TextUtils.isEmpty(pk)) {
				attach = pk;
			}
			payParams.put("attach", attach);
			showLoading();
			WxPayDao.WXPay_WelnotorCoin(payParams,
					new UIHandler<String>() {

						@Override
						public void onSuccess(Result<String> result)
								throws Exception {
							Log.d("test", result.getData());
							// "-2" means the account needs mobile authentication before paying.
							if (result.getData().equals("-2")) {
								IntentUtil
										.startMobileAuthActivity(PaymentwayActivity4.this);
								return;
							} else {
								JSONObject json;
								try {
									json = new JSONObject(result.getData());

									// With success false, "result" is a code: "hadPay" counts as
									// already paid, and any other code is shown to the user.
									if (json.getBoolean("success")) {
										req.appId = json.getString("appid");
										req.partnerId = json
												.getString("partnerid");
										req.prepayId = json
												.getString("prepayid");
										// The WeChat SDK expects this fixed package value for app
										// payments.
										req.packageValue = "Sign=WXPay";
										req.nonceStr = json
												.getString("noncestr");
										req.timeStamp = json
												.getString("timestamp");
										req.sign = json.getString("sign");
									} else {
										// 支付失败,处理返回信息,根据成功标示和result code判断失败原因
										String code = json
												.getString("result");
										if (code.equals("hadPay")) {
											// 已经支付
											showToast("付款成功，正在返回",
													new DialogInterface.OnCancelListener() {
														@Override
														public void onCancel(
																DialogInterface di) {
															finish();
														}
													});
										} else {
											showToast("未知错误:CODE="
													+ code);
										}
										cancelLoading();
										return;
									}
								} catch (JSONException e) {
									e.printStackTrace();
									showToast("服务器繁忙，请您稍后再试。");
									cancelLoading();
									return;
								}

								List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
								packageParams.add(new BasicNameValuePair(
										"appid", req.appId));

								packageParams.add(new BasicNameValuePair(
										"noncestr", req.nonceStr));

								packageParams
										.add(new BasicNameValuePair(
												"package",
												req.packageValue));

								packageParams
										.add(new BasicNameValuePair(
												"partnerid",
												req.partnerId));

								packageParams.add(new BasicNameValuePair(
										"prepayid", req.prepayId));

								packageParams
										.add(new BasicNameValuePair(
												"timestamp",
												req.timeStamp));

								// sendPayReq registers the app id before sending, and it relies on
								// req having been filled in above.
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
			IntentUtil.startLoginActivity(this);
			return;
		}
	}
	private void sendPayReq() {
		msgApi.registerApp(req.appId);
		msgApi.sendReq(req);
	}

	/**
	 * Loads the balance with the login token as "k". The reply has "s" for success and "d" for the
	 * balance. A balance of zero or less disables the balance option, and a positive one checks
	 * it. A parse error is only logged and leaves yue null.
	 */
	private void getLawyerWealth() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		showLoading();
		WealthDao.getLawyerWealth(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					JSONObject jsn = new JSONObject(result.getData());
					String data = jsn.optString("d");
					if (jsn.optBoolean("s")) {
						if (!TextUtils.isEmpty(data)) {
							yue = Double.valueOf(data);
							if (yue <= 0) {
								pay_choose_yue.setEnabled(false);
							}else{
								pay_choose_yue.setChecked(true);
							}
							tv_yue.setText(String.valueOf(yue) + "元");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
			}
		}, params);
	}

	/**
	 * 获取pk值
	 */
	private void getLielvbiPk(final String payType2) {
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		double moneyOnline=new BigDecimal(NeedPayMoney).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
		double balance=new BigDecimal(yuezhifu).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
		params.put("money_online",moneyOnline-balance);
		params.put("balance", balance*100/100);
		MyDao.getLielvbiPk(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject jsn = new JSONObject(result.getData());
				if (jsn.optBoolean("s")) {

					pk = jsn.optString("d");
					if (TextUtils.isEmpty(pk)) {
						showToast("付款成功，正在返回",
								new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface di) {
										finish();
									}
								});
					} else {
						Intent intent = new Intent(
								PaymentwayActivity4.this,
								PayPriceActivity.class);
						intent.putExtra("amount",
								pay_money_left.getText());
						intent.putExtra("attach", pk); // 捆绑成交数据
						startActivity(intent);
					}
				} else {
					showToast(jsn.optString("m"));
				}
				
			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getData());
			}
		});
	}

	/**
	 * Opens JianHangPay with request code 0. The amount is the due minus yuezhifu, the type is
	 * "ccb", and pk is sent as attach.
	 */
	private void jianHangPay() {
		Intent intent = new Intent(this, JianHangPay.class);
		intent.putExtra("amount", "" + (Long.valueOf(NeedPayMoney) - yuezhifu));

		String attach = "";
		if (!TextUtils.isEmpty(pk)) {
			attach = pk;
		}
		intent.putExtra("attach", attach);
		intent.putExtra("type", "ccb");
		startActivityForResult(intent, 0);
	}

	/**
	 * Sends the full NeedPayMoney as the amount, with no yuezhifu subtracted, plus pk as attach
	 * and payType "abcApp".
	 */
	private void nongHangPay() {
		RequestParams params = new RequestParams();
		params.put("amount",""+NeedPayMoney);
		String attach = "";
		if (!TextUtils.isEmpty(pk)) {
			attach = pk;
		}
		params.put("attach", attach);
		params.put("payType", "abcApp");
		MyDao.getNongHangPay(params, new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast("支付失败");
			}

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				// A null reply is ignored. A successful NongHang parse passes its result to
				// JianHangPay with request code 1, and its outcome returns to onActivityResult.
				if (result.getData() != null) {
					NongHang fromJson = GsonUtil.fromJson(result.getData(),
							NongHang.class);
					if (fromJson.isSuccess()) {
						// 后台返回支付地址，交给支付页面打开
						Intent intent = new Intent(PaymentwayActivity4.this,
								JianHangPay.class);
						intent.putExtra("result", fromJson.getResult());
						startActivityForResult(intent, 1);
					} else {
						showToast("支付失败");
					}
				}
			}
		});
	}
}
