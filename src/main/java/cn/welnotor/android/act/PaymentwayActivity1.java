/*
 * Lets the user pay an amount passed in the launching intent, optionally deducting part of it from
 * an account balance and from coin cards, and then paying the rest through WeChat Pay, Alipay or
 * UnionPay. On create, the view is wired up and the balance is fetched into yue. The confirm click
 * validates the deductions, storing the balance part in yuezhifu, then calls getLielvbiPk. That
 * call registers the order and stores the returned key in pk. pk is then sent as "attach" by
 * doWxPay, pay or getTn, each of which charges NeedPayMoney minus yuezhifu. Results come back
 * through the two Handlers, onActivityResult or success toasts whose cancel opens
 * PaySuccessActivity.
 */
package cn.welnotor.android.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.dao.WxPayDao;
import cn.welnotor.android.entity.CardsEntity;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.pay.PayResult;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentwayActivity1 extends BaseTitleActivity{

	public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	public static final String SELLER = "seller@shop.example";

	private RadioGroup payment_rg;
	private Button pay_Ok;
	private TextView payMoney;
	private RadioButton rb_yl;
	/**
	 * Filled from the "payType" intent extra; any non-empty value hides the UnionPay option in
	 * initView.
	 */
	private String payType = ""; 
	/**
	 * Static reference set to the current instance in onCreate, so other classes can reach the
	 * live payment screen.
	 */
	public static Activity activity;
	private IWXAPI msgApi;
	private PayReq req;
	/**
	 * Expected to hold a whole number, because it is parsed with Long.valueOf and Integer.valueOf
	 * in several places.
	 */
	private String NeedPayMoney; // 需要支付的金额
	

	/**
	 * Hands the transaction number and mode to the UnionPay plugin activity; its outcome is
	 * returned to onActivityResult as the "pay_result" extra.
	 */
	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,
				tn, mode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title window feature has to be requested before super.onCreate and before any
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_paymentway1);
		loginManager = LoginManagerNew.getInstance();
		Intent intent = getIntent();
		payType = intent.getStringExtra("payType");
		NeedPayMoney = intent.getStringExtra("money");
		
		// initView must run before the "type" check below, because it assigns useLielvbi.
		initView();
		
		// A "type" extra of "1" hides the coin deduction option for this payment.
		if(!TextUtils.isEmpty(intent.getStringExtra("type")) && intent.getStringExtra("type").equals("1")){
			useLielvbi.setVisibility(View.GONE);
		}
		mLoginManager = LoginManagerNew.getInstance();
		activity = this;
		

	}

	private void initView() {
		rb_yl = (RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian);
		payment_rg = (RadioGroup) findViewById(R.id.paymentway_rg);
		pay_Ok = (Button) findViewById(R.id.paymentway_bt_ok);
		payMoney = (TextView) findViewById(R.id.pay_money);
		useLielvbi = (RadioButton) findViewById(R.id.pay_choose_lielvbi);
		ll_coin_type = (LinearLayout) findViewById(R.id.ll_coin_type);
		ll_coin_welnotor = (LinearLayout) findViewById(R.id.ll_coin_welnotor);
		pay_choose_yue = (RadioButton) findViewById(R.id.pay_choose_yue);
		rl_yue = (RelativeLayout) findViewById(R.id.rl_yue1);
		coinInput = (EditText) findViewById(R.id.et_pay_general_input_money);
		coinMoney  = (TextView) findViewById(R.id.tv_pay_general_deduction_number);
		// Starts the asynchronous balance request; yue stays null until it succeeds, so the
		// balance checks in onClick depend on it having returned.
		getLawyerWealth();
		setTitleText("选择支付方式");
		pay_Ok.setOnClickListener(onclicklis);
		if (!TextUtils.isEmpty(payType))
			rb_yl.setVisibility(View.GONE);
		payMoney.setText(NeedPayMoney);
		pay_choose_yue.setOnClickListener(onclicklis);

		coinInput.addTextChangedListener(new TextWatcher() {
			@Override

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			// Mirrors the typed balance deduction into coinMoney one-to-one and keeps it in
			// UserInputNumber, which the confirm click reads. Typing "25" shows "25.0", and
			// clearing the field shows "0.00".
			@Override
			public void afterTextChanged(Editable s) {
				if(!coinInput.getText().toString().equals("")){
					UserInputNumber = Integer.parseInt(coinInput.getText().toString().trim());
					if(UserInputNumber != 0 && UserInputNumber != null){
						Float userMoney = (float)(UserInputNumber * 1);
						String show = userMoney.toString();
						coinMoney.setText(show);
					}else {
						coinMoney.setText("0.00");
					}
				}else {
					coinMoney.setText("0.00");
				}
				
			}
		});
	}

	/**
	 * 银联充值
	 */
	private void getTn() {
		// The amount charged online is the order amount minus the balance part, so an order of 100
		// with yuezhifu 30 sends 70. pk links this charge to the order registered by getLielvbiPk.
		showLoading();
		RequestParams params = new RequestParams();
		params.put("payType", "unionApp");
		params.put("amount", Long.valueOf(NeedPayMoney)-yuezhifu);
		params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
		MyDao.unionPayWelnotorCoin(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				// A data value of "-2" sends the user to mobile verification instead of paying.
				if (result.getData().equals("-2")) {
					IntentUtil.startMobileAuthActivity(PaymentwayActivity1.this);
					cancelLoading();
				} else {
					try {
						org.json.JSONObject rootObj = new org.json.JSONObject(result.getData());
						if (rootObj.optString("success").equals("true")) {
							final String results = rootObj.optString("result");
							// "hadPay" means the server considers the order settled, so no plugin
							// is started and success is shown directly.
							if (results.equals("hadPay")) {
								// 支付成功
								showToast("支付成功",new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface arg0) {
										finish();
										Intent intent = new Intent(PaymentwayActivity1.this, PaySuccessActivity.class);
										startActivity(intent);
									}
								});
							} else {
								// Any other result is treated as the UnionPay transaction number;
								// UpHandler shows an error dialog if it is empty and otherwise
								// starts the plugin.
								Message mes = UpHandler.obtainMessage();
								mes.obj = results;
								UpHandler.sendMessage(mes);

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
	 * 支付宝充值
	 */
	private void pay() {
		// Same request shape as getTn, but the server answers with an Alipay order string in
		// "result".
		showLoading();
		RequestParams params = new RequestParams();
		params.put("payType", "aliDataForApp");
		params.put("amount", Long.valueOf(NeedPayMoney)-yuezhifu);
		params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
		MyDao.alipayWelnotorCoin(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				if (result.getData().equals("-2")) {
					IntentUtil.startMobileAuthActivity(PaymentwayActivity1.this);
					cancelLoading();
				} else {
					try {
						org.json.JSONObject rootObj = new org.json.JSONObject(result.getData());
						if (rootObj.optString("success").equals("true")) {
							final String results = rootObj.optString("result");
							if (results.equals("hadPay")) {
								// 支付成功
								showToast("支付成功",new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface arg0) {
										finish();
										Intent intent = new Intent(PaymentwayActivity1.this, PaySuccessActivity.class);
										startActivity(intent);
									}
								});
							} else {
								// 用充值结果开始调用支付宝接口进行支付
								Runnable payRunnable = new Runnable() {
									@Override
									public void run() {
										PayTask alipay = new PayTask(PaymentwayActivity1.this);
										String result = alipay.pay(results, true);

										Message msg = new Message();
										msg.what = SDK_PAY_FLAG;
										msg.obj = result;
										mHandler.sendMessage(msg);
									}
								};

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


	private boolean isYue;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// No result intent means the plugin returned nothing to read, so the screen stays as it
		// is.
		if (data == null) {
			return;
		}
		// The UnionPay plugin reports "success", "fail" or "cancel", compared without regard to
		// case; success closes this screen and opens PaySuccessActivity.
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			finish();
			Intent intent = new Intent(PaymentwayActivity1.this,PaySuccessActivity.class);
			startActivity(intent);
		} else if (str.equalsIgnoreCase("fail")) {
			showToast("支付失败！");
		} else if (str.equalsIgnoreCase("cancel")) {
			showToast("用户取消了支付");
		}
	}

	/**
	 * 微信支付
	 */

	public void doWxPay() {
		// A new API handle and request object are created on each call; sendPayReq later uses
		// both.
		msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		req = new PayReq();

		// When the network is unavailable the method returns without any message.
		if (isNetworkAvailable()) {// 判断网络是否可用
			if (mLoginManager.isLogin()) {// 判断用户是否登录
				Map<String, String> map = new HashMap<String, String>();
				// Sent as a string here, unlike the RequestParams used for the other two channels.
				map.put("amount", ""+(Long.valueOf(NeedPayMoney)-yuezhifu));
				map.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
				showLoading();
				WxPayDao.WXPay_WelnotorCoin(map, new UIHandler<String>() {

					@Override
					public void onSuccess(Result<String> result) throws Exception {
						Log.d("test", result.getData());
						if (result.getData().equals("-2")) {
							IntentUtil.startMobileAuthActivity(PaymentwayActivity1.this);
						} else {
							try {
								JSONObject object = new JSONObject(
										result.getData());
								// On success, the signed prepay fields from the server are copied
								// into req, and packageValue is always the fixed "Sign=WXPay".
								if (object.getBoolean("success")) {

									// 支付
									req.appId = object.getString("appid");
									req.partnerId = object.getString("partnerid");
									req.prepayId = object.getString("prepayid");
									req.packageValue = "Sign=WXPay";
									req.nonceStr = object.getString("noncestr");
									req.timeStamp = object.getString("timestamp");
									req.sign = object.getString("sign");
								} else if (object.getString("result").equals("hadPay")) {
									showToast("支付成功",new DialogInterface.OnCancelListener() {

												@Override
												public void onCancel(
														DialogInterface arg0) {
													finish();
												}
											});
									cancelLoading();
									return;
								} else {
									// Any other result code is shown to the user together with its
									// code.
									showToast("未知错误:CODE=" + object.getString("result"));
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
							// 发送请求
							sendPayReq();

							cancelLoading();
						}
					}

					@Override
					public void onError(Result<String> result) {
						cancelLoading();
						showToast(result.getMsg());
						Log.e("wen", result.getMsg());
					}
				});
			} else {
				// 用户未登录，跳转至登录界面
				IntentUtil.startLoginActivity(this);
			}
		}
	}

	/**
	 * The app id is registered with the WeChat API before the request is sent.
	 */
	private void sendPayReq() {
		msgApi.registerApp(req.appId);
		msgApi.sendReq(req);
	}

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * Created as a field on the main thread, so handleMessage runs on the UI thread, where the
	 * toasts are safe to show.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					showToast("支付成功",new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							finish();
							Intent intent = new Intent(PaymentwayActivity1.this, PaySuccessActivity.class);
							startActivity(intent);
						}
					});
				} else if (TextUtils.equals(resultStatus, "8000")) {
					showToast("支付结果确认中");
				} else {
					showToast("支付失败");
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

	private RelativeLayout rl_yue;

	private RadioButton useLielvbi,pay_choose_yue; // 是否使用猎律币
	private TextView coinMoney; // 用户选择启用的律币金额
	private EditText coinInput; // 用户律币输入栏
	private LinearLayout ll_coin_type, ll_coin_welnotor;

	private String pk;

	private CardsEntity cards;

	private Crads crad;

	/**
	 * Set from UserInputNumber on confirm when the balance option is checked and otherwise left at
	 * its previous value, starting at 0. It is subtracted from every online amount and sent as
	 * "balance".
	 */
	private long yuezhifu; // 余额支付的金额

	/**
	 * Stays null until getLawyerWealth parses the "d" field.
	 */
	private Double yue; // 余额

	private LoginManagerNew loginManager;
	
	private Integer userhavaLielvbi = 0 ; // 用户拥有猎律币
	/**
	 * Receives the transaction number from getTn; a null or empty value shows a retry dialog
	 * instead of opening the plugin.
	 */
	private Handler UpHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj == null || ((String) msg.obj).length() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						PaymentwayActivity1.this);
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

			} else {
				
				String result = (String) msg.obj;
				doStartUnionPayPlugin(PaymentwayActivity1.this, result, mMode);// 调起银联SDK进行支付
			}
		}
	};

	/**
	 * Tracks the coin option's toggle state, because a checked RadioButton does not uncheck itself
	 * on a second tap.
	 */
	private boolean isclcikRb = false;
	private LoginManagerNew mLoginManager = null;
	private boolean isShowYue = false;
	/**
	 * Passed unchanged as the mode argument to the UnionPay plugin.
	 */
	private String mMode = "00";

	/**
	 * Fields are initialized in order, so this starts as the 0 held by userhavaLielvbi.
	 */
	private Integer UserInputNumber = userhavaLielvbi;

	private View.OnClickListener onclicklis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.paymentway_bt_ok:
			
				// Balance deduction checks. With yue 50, an input of 60 is refused as
				// insufficient. With an order of 40, an input of 45 is refused as larger than the
				// amount due.
				if(pay_choose_yue.isChecked()){
					yuezhifu = Long.parseLong(""+String.valueOf(UserInputNumber));
					if (yue == null || yuezhifu > yue) {
						showToast("余额不足，请重新输入。");
						return;
					}else if(UserInputNumber > Integer.valueOf(NeedPayMoney)){
						showToast("您输入的抵扣金额大于应付金额，请重新输入。");
						return;
					}
				}
				
				// Coin checks. The single card crad may not exceed cards.getCoin(), and no card in
				// the list may exceed its own cardValue. The total is then scaled by 0.01 against
				// the order, so 5000 units count as 50.0 and are refused for an order of 40.
				if(useLielvbi.isChecked()){
					if(cards != null && crad != null){
						if ((crad.getUserInput() != null) &&(crad.getUserInput()>cards.getCoin())){
							showToast("您填写的使用数量不应大于该种律币的余额");
							return;
						}
						for(Crads card : cards.getCards()){
							if(card.getUserInput() != null && card.getUserInput()>card.getCardValue()){
								showToast("您填写的使用数量不应大于该种律币的余额");
								return;
							}
						}
						Integer mUserInputLibi = 0;
						for(Crads card : cards.getCards()){
							if(card.getUserInput() != null){
								mUserInputLibi += card.getUserInput();
							}
						}
						if(crad.getUserInput() != null){
							mUserInputLibi += crad.getUserInput();
						}
						Double Libi = Double.valueOf(mUserInputLibi);
						if(Libi*0.01 > Integer.valueOf(NeedPayMoney)){
							showToast("您输入的抵扣金额大于应付金额，请重新输入。");
							return;
						}
					}
					
					// When the balance is also used, both deductions must fit together: 2000 units
					// (20.0) plus a balance of 25 gives 45, which is refused for an order of 40.
					if(pay_choose_yue.isChecked()){
						yuezhifu = Long.parseLong(""+String.valueOf(UserInputNumber));
						if (yuezhifu > yue) {
							showToast("余额不足，请重新输入。");
							return;
						}
						
						Integer mUserInputLibi = 0;
						if((cards != null && crad != null)){
							for(Crads card : cards.getCards()){
								if(card.getUserInput() != null){
									mUserInputLibi += card.getUserInput();
								}
							}
							if(crad.getUserInput() != null){
								mUserInputLibi += crad.getUserInput();
							}
						}
						Double Libi = Double.valueOf(mUserInputLibi);
						if(Libi*0.01 + UserInputNumber> Integer.valueOf(NeedPayMoney)){
							showToast("您输入的抵扣金额大于应付金额，请重新输入。");
							return;
						}
					}            
				}
				
				
				// Each channel first registers the order through getLielvbiPk; WeChat is only
				// tried when its app is installed and supported, otherwise nothing happens here.
				switch (payment_rg.getCheckedRadioButtonId()) {
				case R.id.paymentway_rg_rb_weixin:
					if (CustomApplication.getInstance().isWXAppInstalledAndSupported(PaymentwayActivity1.this)) {
						getLielvbiPk("weixin");
					}
					break;
				case R.id.paymentway_rg_rb_zhifubao:
					getLielvbiPk("aliDataForApp");
					break;
				case R.id.paymentway_rg_rb_yinlian:
					getLielvbiPk("unionApp");
					break;

				}
				break;

			// Reveals the balance input row; it is never hidden again in this listener.
			case R.id.pay_choose_yue:
				rl_yue.setVisibility(View.VISIBLE);
				
				break;
			case R.id.pay_choose_lielvbi:
				
				// Alternates the checked state and the visibility of the coin card section on each
				// tap.
				if(!isclcikRb){
					useLielvbi.setChecked(true);
					ll_coin_welnotor.setVisibility(View.VISIBLE);
					isclcikRb = true;
				}else {
					isclcikRb = false;
					useLielvbi.setChecked(false);
					ll_coin_welnotor.setVisibility(View.GONE);
				}
			
				break;
		

			default:
				break;
			}
		}
	};

	/**
	 * Reads the balance from "d". When it is below the order amount, the balance option is
	 * disabled, so 30.5 against 40 disables it. The label shows the parsed value. The request is
	 * sent with the user token as "k".
	 */
	private void getLawyerWealth() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		
		showLoading();
		WealthDao.getLawyerWealth(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					JSONObject re = new JSONObject(result.getData());
					String da = re.optString("d");
					boolean success = re.optBoolean("success");
					if (!TextUtils.isEmpty(da)) {

						yue = Double.valueOf(da);
						if (yue < Long.valueOf(NeedPayMoney).longValue()) {
							pay_choose_yue.setEnabled(false);
						}

						pay_choose_yue.setText("余额      " + String.valueOf(yue) + "元");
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

		},map);
	}

	private void getLielvbiPk(final String payType) {
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		// Same split as the payment calls: with an order of 100 and yuezhifu 30, money_online is
		// 70 and balance is 30.
		params.put("money_online", Long.valueOf(NeedPayMoney)-yuezhifu);

		params.put("balance", yuezhifu);
		MyDao.getLielvbiPk(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				org.json.JSONObject rootObj = new org.json.JSONObject(result.getData());
				// With "s" true, "d" becomes pk. An empty pk means nothing remains to pay online,
				// so success is shown; otherwise the chosen channel runs and sends pk as its
				// "attach".
				if (rootObj.optBoolean("s")) {
					pk = rootObj.optString("d");
					if (TextUtils.isEmpty(pk)) {
						showToast("支付成功",new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface arg0) {
								finish();
								Intent intent = new Intent(PaymentwayActivity1.this, PaySuccessActivity.class);
								startActivity(intent);
							}
						});
					} else {
						if (TextUtils.equals(payType, "aliDataForApp")) {
							pay();
						} else if (TextUtils.equals(payType, "unionApp")) {
							getTn();
						} else if (TextUtils.equals(payType, "weixin")) {
							doWxPay();
						}
					}
				} else {
					showToast("支付失败");
				}
			}

			@Override
			public void onError(Result<String> result) {
				// Unlike the other error handlers, this one shows the result data rather than the
				// message.
				showToast(result.getData());
			}
		});
	}
}
