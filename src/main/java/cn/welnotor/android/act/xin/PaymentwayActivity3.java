/*
 * Takes payment for one order whose amount, order number and display flags arrive in the launching
 * Intent. The confirm button checks any coin and balance deductions the user entered, then asks
 * the server for a payment key (pk) and opens PayPriceActivity with the remaining amount, that key
 * and the order number. The class also holds flows for UnionPay, Alipay, WeChat Pay and two bank
 * channels; each sends NeedPayMoney and the current pk as "attach". Their results arrive through
 * Handlers or onActivityResult, and a success ends with setResult(800) and finish(). The key, the
 * amount, the fetched balance and the typed coin count are instance state that these calls share.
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.PaySuccessActivity;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.dao.WxPayDao;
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

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentwayActivity3 extends BaseTitleActivity {
	/**
	 * Holds the most recently created instance, assigned at the end of onCreate, so that other
	 * classes can reach this screen without a reference.
	 */
	public static Activity activity;
	private RadioButton rb_yl;
	private RadioButton paymentway_rg_rb_weixin;
	private RadioButton paymentway_rg_rb_zhifubao;
	
	/**
	 * Value of Message.what that tells mHandler the message carries the raw Alipay result string
	 * produced on the background thread in pay().
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	private RadioGroup payment_rg;
	private Button pay_Ok;
	private String payType = "";// 什么套餐
	/**
	 * Integer amount to pay, read from the "money" extra with 0 as the default; every payment
	 * request and the deduction checks use this same value.
	 */
	private int NeedPayMoney = 0;
	private String orderNo;
	/**
	 * Payment key returned by getZhongchouPk or getYuePk from the "d" field; every channel sends
	 * it as "attach", and an empty string is sent until it has been set.
	 */
	private String pk;
	private boolean isShowYue = true;
	private CardsEntity cards;
	private Crads crad;
	/**
	 * Account balance in yuan, filled asynchronously by getLawyerWealth after dividing the server
	 * value by 100; it stays 0 until that reply arrives.
	 */
	private Float yue = (float) 0;

	/******************* weixin *******************/
	private IWXAPI msgApi;
	/**
	 * Built fresh in doWxPay and filled from the server reply before sendPayReq passes it to the
	 * WeChat API.
	 */
	private PayReq req;

	/******************* alipay *******************/
	// 商户PID
	public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	// 商户收款账号
	public static final String SELLER = "seller@merchant.example";

	private TextView payMoney;
	/***************** 律币 *****************/
	private RadioButton useLielvbi;
	private TextView coinMoney;

	private LinearLayout ll_coin_type;
	private LinearLayout ll_coin_welnotor;
	private RadioButton pay_choose_yue; // 余额支付
	private TextView tv_yue; // 余额
	private RelativeLayout rl_yue;
	private RadioButton paymentway_rg_rb_nonghang,paymentway_rg_rb_jianhang;//农行、建行
	private View v1,v2,v3;
	private TextView pay_money_left;
	private LinearLayout ll_more;
	private Boolean iszhongchou;
	private EditText coinInput; // 铁券或律币
	/**
	 * Coin count the user owns; it is still 0 when UserInputNumber below is initialised, because
	 * field initialisers run in declaration order.
	 */
	private Integer userhavaLielvbi = 0; // 用户的铁卷或律币数量
	private boolean isclcikRb = false; // 是否已经选择 铁券或律币
	private boolean isYue = false; // 是否已经选择 余额
	private String id;
	private String mMode = "00";	
	private TextView service_money;	//加工服务费用
	/**
	 * Last number typed into coinInput, reset to 0 when the box is cleared; the confirm checks
	 * read it both as a coin count and as a balance amount.
	 */
	private Integer UserInputNumber = userhavaLielvbi; // 铁券或律币
	/**
	 * Float copy of UserInputNumber made during the balance check so it can be compared with yue.
	 */
	private Float yuezhifu=(float)0;	//余额支付
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes before
		// super.onCreate and setContentLayout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_paymentway_yue);
		Intent intent = getIntent();
		this.payType = intent.getStringExtra("payType");
		this.orderNo = intent.getStringExtra("orderNo");
		this.NeedPayMoney = intent.getIntExtra("money", 0);
		// Must run before the flag checks below, because they hide views that initView looks up;
		// initView also starts the asynchronous balance request.
		initView();
		// 未传showyue时默认显示余额支付
		this.isShowYue = getIntent().getExtras().getBoolean("showyue", true);
		// Crowdfunding orders default to false; this flag later decides whether the confirm button
		// requests the key through getZhongchouPk or getYuePk.
		this.iszhongchou = getIntent().getExtras().getBoolean("iszhongchou",
				false);
		this.id = getIntent().getStringExtra("id");
		// Copies the crowdfunding flag into a static field of the success screen so that screen
		// can read it without receiving it in an Intent.
		PaySuccessActivity.iszhongchou = this.iszhongchou;
		if (this.iszhongchou) {
			rb_yl.setVisibility(View.GONE);
		}
		// Hides the whole row that contains the balance option, not just the radio button, when
		// the caller passes showyue=false.
		if (!this.isShowYue) {
			((View) this.pay_choose_yue.getParent())
					.setVisibility(View.GONE);
		}
		// A "type" extra equal to "1" removes the coin deduction option; any other value, or no
		// value, keeps it.
		if(!TextUtils.isEmpty(intent.getStringExtra("type"))&&intent.getStringExtra("type").equals("1")){
			useLielvbi.setVisibility(View.GONE);
		}
		activity = this;
	}

	/**
	 * Finds every view, shows the amount in three text fields, and wires the listeners for the
	 * payment channels, the "more" row, the deduction toggles and the coin input box.
	 */
	private void initView() {
		setTitleText("确认订单");
		this.rb_yl = ((RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian));
		this.paymentway_rg_rb_weixin = (RadioButton) findViewById(R.id.paymentway_rg_rb_weixin);
		this.paymentway_rg_rb_zhifubao = (RadioButton) findViewById(R.id.paymentway_rg_rb_zhifubao);
		this.payment_rg = (RadioGroup) findViewById(R.id.paymentway_rg);
		this.pay_Ok = ((Button) findViewById(R.id.paymentway_bt_ok));
		this.payMoney = ((TextView) findViewById(R.id.pay_money));
		this.useLielvbi = ((RadioButton) findViewById(R.id.pay_choose_lielvbi));
		this.ll_coin_type = ((LinearLayout) findViewById(R.id.ll_coin_type));
		this.ll_coin_welnotor = ((LinearLayout) findViewById(R.id.ll_coin_welnotor));
		this.pay_choose_yue = ((RadioButton) findViewById(R.id.pay_choose_yue));
		this.tv_yue = ((TextView) findViewById(R.id.tv_yue));
		this.rl_yue = ((RelativeLayout) findViewById(R.id.rl_yue));
		this.coinInput = ((EditText) findViewById(R.id.et_pay_general_input_money));
		this.coinMoney = ((TextView) findViewById(R.id.tv_pay_general_deduction_number));
		this.service_money = ((TextView) findViewById(R.id.servicemoney));
		paymentway_rg_rb_nonghang = (RadioButton) findViewById(R.id.paymentway_rg_rb_nonghang);
		paymentway_rg_rb_jianhang = (RadioButton) findViewById(R.id.paymentway_rg_rb_jianhang);
		v1=findViewById(R.id.v1);
		v2=findViewById(R.id.v2);
		v3=findViewById(R.id.v3);
		this.pay_money_left=(TextView) findViewById(R.id.pay_money_left);	//加工的实际费用
		this.ll_more=(LinearLayout) findViewById(R.id.ll_more);
		
		//判定加工费用
		service_money.setText("¥"+String.valueOf(NeedPayMoney));
		
		// Redraws the icons of all five channel buttons on every change so that only the checked
		// one shows the selection mark on its right side.
		this.payment_rg
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						Drawable icon = getResources().getDrawable(R.drawable.xuanze01);
						Drawable icon1 = getResources().getDrawable(R.drawable.zf_jiansheyinhang);
						Drawable icon3 = getResources().getDrawable(R.drawable.zf_weixinzhifu);
						Drawable icon2 = getResources().getDrawable(R.drawable.zf_zhifubao);
						Drawable icon4 = getResources().getDrawable(R.drawable.zf_nongyeyinhang);
						Drawable icon5 = getResources().getDrawable(R.drawable.zf_zaixianzhifu);
						// setCompoundDrawables draws each drawable with its own bounds, so every
						// icon is given a size equal to its intrinsic minimum before use.
						icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
						icon1.setBounds(0, 0, icon1.getMinimumWidth(), icon1.getMinimumHeight());
						icon3.setBounds(0, 0, icon3.getMinimumWidth(), icon3.getMinimumHeight());
						icon2.setBounds(0, 0, icon2.getMinimumWidth(), icon2.getMinimumHeight());
						icon4.setBounds(0, 0, icon4.getMinimumWidth(), icon4.getMinimumHeight());
						icon5.setBounds(0, 0, icon5.getMinimumWidth(), icon5.getMinimumHeight());
						// Each case puts the selection mark on the chosen button and resets the
						// other four buttons to their left icon only; an id not listed here leaves
						// the icons unchanged.
						switch (checkedId) {
						case R.id.paymentway_rg_rb_jianhang:
							paymentway_rg_rb_jianhang.setCompoundDrawables(icon1, null, icon, null); // 设置左图标
							paymentway_rg_rb_nonghang.setCompoundDrawables(icon4, null, null, null); // 设置左图标
							rb_yl.setCompoundDrawables(icon5, null, null, null); // 设置左图标
							paymentway_rg_rb_weixin.setCompoundDrawables(icon3, null, null, null); // 设置左图标
							paymentway_rg_rb_zhifubao.setCompoundDrawables(icon2, null, null, null); // 设置左图标
							break;
						case R.id.paymentway_rg_rb_nonghang:
							paymentway_rg_rb_nonghang.setCompoundDrawables(icon4, null, icon, null); // 设置左图标
							paymentway_rg_rb_jianhang.setCompoundDrawables(icon1, null, null, null); // 设置左图标
							rb_yl.setCompoundDrawables(icon5, null, null, null); // 设置左图标
							paymentway_rg_rb_weixin.setCompoundDrawables(icon3, null, null, null); // 设置左图标
							paymentway_rg_rb_zhifubao.setCompoundDrawables(icon2, null, null, null); // 设置左图标
							break;
						case R.id.paymentway_rg_rb_weixin:
							paymentway_rg_rb_weixin.setCompoundDrawables(icon3, null, icon, null); // 设置左图标
							paymentway_rg_rb_nonghang.setCompoundDrawables(icon4, null, null, null); // 设置左图标
							rb_yl.setCompoundDrawables(icon5, null, null, null); // 设置左图标
							paymentway_rg_rb_jianhang.setCompoundDrawables(icon1, null, null, null); // 设置左图标
							paymentway_rg_rb_zhifubao.setCompoundDrawables(icon2, null, null, null); // 设置左图标
							break;
						case R.id.paymentway_rg_rb_yinlian:
							rb_yl.setCompoundDrawables(icon5, null, icon, null); // 设置左图标
							paymentway_rg_rb_nonghang.setCompoundDrawables(icon4, null, null, null); // 设置左图标
							paymentway_rg_rb_jianhang.setCompoundDrawables(icon1, null, null, null); // 设置左图标
							paymentway_rg_rb_weixin.setCompoundDrawables(icon3, null, null, null); // 设置左图标
							paymentway_rg_rb_zhifubao.setCompoundDrawables(icon2, null, null, null); // 设置左图标
							break;
						case R.id.paymentway_rg_rb_zhifubao:
							paymentway_rg_rb_zhifubao.setCompoundDrawables(icon2, null, icon, null); // 设置左图标
							paymentway_rg_rb_nonghang.setCompoundDrawables(icon4, null, null, null); // 设置左图标
							rb_yl.setCompoundDrawables(icon5, null, null, null); // 设置左图标
							paymentway_rg_rb_weixin.setCompoundDrawables(icon3, null, null, null); // 设置左图标
							paymentway_rg_rb_jianhang.setCompoundDrawables(icon1, null, null, null); // 设置左图标
							break;
						}
						
						
					}
				});
		// Reveals the two bank options, UnionPay and their dividers, then hides the "more" row
		// itself, so the row can be used only once per screen.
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
		
		// 获取余额
		getLawyerWealth();
		// 判断什么套餐
		if (!TextUtils.isEmpty(this.payType)) {
			// A package order (non-empty payType) hides UnionPay.
			this.rb_yl.setVisibility(View.GONE);
		}
		//获取需要支付的金额
		this.payMoney.setText(String.valueOf(NeedPayMoney));
		// Shows the full amount as what remains to pay; getYuePk and getZhongchouPk later send
		// this text as the "amount" extra.
		this.pay_money_left.setText(String.valueOf(NeedPayMoney));
		
		// One shared listener handles the confirm button and both deduction toggles by switching
		// on the view id.
		this.pay_Ok.setOnClickListener(this.clickListener);
		this.pay_choose_yue.setOnClickListener(this.clickListener);
		this.useLielvbi.setOnClickListener(this.clickListener);
		// 用户输入律币数量时控件变换
		this.coinInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			// Reads the final text on every edit: empty text sets the count to 0 and shows "0.00",
			// and any other text is parsed as an integer and shown as a float, for example "15"
			// displays "15.0".
			@Override
			public void afterTextChanged(Editable s) {
				// 输入框不为空
				if (!PaymentwayActivity3.this.coinInput.getText().toString()
						.equals("")) {
					// The parsed value is kept in UserInputNumber, which the confirm checks read
					// later.
					UserInputNumber = Integer.parseInt(PaymentwayActivity3.this.coinInput.getText().toString().trim());
					//判断用户的输入框是否为零或者空
					if (UserInputNumber == 0 || UserInputNumber == null) {
						PaymentwayActivity3.this.coinMoney.setText("0.00");
					} else {
						Float coinInputTV = (float) (UserInputNumber * 1);
						PaymentwayActivity3.this.coinMoney.setText(coinInputTV
								.toString());

					}
				} else {
					PaymentwayActivity3.this.coinMoney.setText("0.00");
					UserInputNumber = 0;
				}
			}
		});
	}

	/**
	 * Handles the confirm button and the two deduction toggles; the confirm case validates the
	 * entries and returns early with a toast when an amount is too large.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@SuppressWarnings("static-access")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// count adds up the coin amounts entered on every card and on crad; the balance check
			// reuses it.
			case R.id.paymentway_bt_ok:
				Integer count = 0;
				// 选择铁券或律币支付
				if (PaymentwayActivity3.this.useLielvbi.isChecked()) {
					// Per-card and total checks run only when both the card list and the single
					// card object are present; otherwise the coin part is skipped.
					if (PaymentwayActivity3.this.cards != null && crad != null) {
						if (PaymentwayActivity3.this.crad.getUserInput() != null
								&& PaymentwayActivity3.this.crad.getUserInput() > PaymentwayActivity3.this.cards
										.getCoin()) {
							showToast("您填写的使用数量不应大于该种律币的余额");
							return;
						}
						// Rejects the order if any card's entered amount is larger than that
						// card's value.
						for (Crads card : PaymentwayActivity3.this.cards.getCards()) {
							if (card.getUserInput() != null
									&& card.getUserInput() > card
											.getCardValue()) {
								showToast("您填写的使用数量不应大于该种律币的余额");
								return;
							}
						}
						// Totals the entries, skipping cards with no entry, and then adds the
						// entry of crad.
						for (Crads card : PaymentwayActivity3.this.cards.getCards()) {
							if (card.getUserInput() != null) {
								count = count + card.getUserInput();
							}
						}
						if (PaymentwayActivity3.this.crad.getUserInput() != null) {
							count = count + PaymentwayActivity3.this.crad.getUserInput();
						}
						//判断所有律币的抵扣金额
						double be = (double)(count * 0.01);
						// Coins count at 0.01 each against the integer amount; for example
						// count=250 gives 2.5, which is rejected only if NeedPayMoney is 2 or
						// less.
						if(be>NeedPayMoney){
							showToast("您输入的抵扣金额大于应付金额，请重新输入。");
							
							return;
						}
					}
					
					//使用余额支付
					if (PaymentwayActivity3.this.pay_choose_yue.isChecked()) {
						// The balance to use is taken from UserInputNumber, the number typed into
						// the coin box, and it must not be larger than the fetched balance yue.
						String aa = ""+String.valueOf(UserInputNumber);
						yuezhifu= Float.parseFloat(aa);
						if(PaymentwayActivity3.this.yuezhifu>yue){
							showToast("余额不足，请重新输入。");
							return;
						}
						
						//判断所有律币的抵扣金额
						double be = (double)(count * 0.01);
						
						// With both deductions chosen, the coin value plus the balance amount must
						// not exceed the amount due; for example 2.5 plus 8 against an amount of
						// 10 is rejected.
						if((be+UserInputNumber)>NeedPayMoney){
							showToast("您输入的抵扣金额大于应付金额，请重新输入。");
							return;
						}
						
					}
				} else if (PaymentwayActivity3.this.pay_choose_yue.isChecked()) {
					//使用余额支付
					String aa = ""+String.valueOf(UserInputNumber);
					yuezhifu= Float.parseFloat(aa);
					if(PaymentwayActivity3.this.yuezhifu>yue){
						showToast("余额不足，请重新输入。");
						return;
					}
					
					// With only the balance chosen, the entered amount alone must not exceed the
					// amount due.
					if(UserInputNumber>NeedPayMoney){
						showToast("您输入的抵扣金额大于应付金额，请重新输入。");
						return;
					}
				}
				// Every confirm that passes validation, whichever channel radio is checked,
				// continues by requesting a key that depends only on the crowdfunding flag.
				if (iszhongchou) {
					getZhongchouPk();
				} else {
					getYuePk();
				}
				break;
				
			case R.id.pay_choose_lielvbi: // 铁券或律币
				//判断是否已经点过了
				if (isclcikRb == false) {
					// A checked RadioButton does not uncheck itself when clicked again, so
					// isclcikRb tracks the state and this code toggles the check and the coin
					// panel by hand.
					PaymentwayActivity3.this.useLielvbi.setChecked(true);
					PaymentwayActivity3.this.ll_coin_welnotor.setVisibility(View.VISIBLE);
					isclcikRb = true;
				} else {
					isclcikRb = false;
					PaymentwayActivity3.this.useLielvbi.setChecked(false);
					PaymentwayActivity3.this.ll_coin_welnotor.setVisibility(View.GONE);
				}
				break;
			case R.id.pay_choose_yue: // 余额支付
				//判断是否已经点过了
				if (isYue == false) {
					// Same manual toggle for the balance option, using isYue and showing or hiding
					// the balance panel.
					PaymentwayActivity3.this.pay_choose_yue.setChecked(true);
					PaymentwayActivity3.this.rl_yue.setVisibility(View.VISIBLE);
					isYue = true;
				} else {
					isYue = false;
					PaymentwayActivity3.this.pay_choose_yue.setChecked(false);
					PaymentwayActivity3.this.rl_yue.setVisibility(View.GONE);
				}
				break;
			}

		}
	};
	/**
	 * get tn code
	 */
	private void getTn() {
		// Asks the server for a UnionPay transaction number for NeedPayMoney and pk, then hands it
		// to unionPayHandler, which launches the payment plugin.
		showLoading();

		Map<String, String> map = new HashMap<String, String>();
		map.put("payType", "unionApp");
		map.put("amount", String.valueOf(NeedPayMoney));
		String attach = TextUtils.isEmpty(pk) ? "" : pk;
		map.put("attach", attach);

		MyDao.getUpmPay(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				// A reply body of "-2" sends the user to mobile verification instead of paying.
				if (result.getData().equals("-2")) {
					IntentUtil.startMobileAuthActivity(PaymentwayActivity3.this);
					cancelLoading();
				} else {
					JSONObject json;
					try {
						json = new JSONObject(result.getData());
						// The "success" field is compared as the text "true", so a boolean true in
						// the JSON also passes, because optString turns it into "true".
						boolean success = json.optString("success").equals(
								"true") ? true : false;
						if (success) {
							String tn = json.optString("result");
							// "hadPay" means the order is already paid, so the screen only
							// confirms success and closes with result 800 when the toast is
							// cancelled.
							if (tn.equals("hadPay")) {
								PaymentwayActivity3.this
										.showToast("付款成功，正在返回",
												new DialogInterface.OnCancelListener() {

													@Override
													public void onCancel(
															DialogInterface dialog) {
														PaymentwayActivity3.this
																.setResult(800);
														PaymentwayActivity3.this
																.finish();
													}
												});
							} else {
								// 支付代码
								Message msg = unionPayHandler.obtainMessage();
								// The transaction number travels to the UI thread through the
								// handler; an empty number there produces an error dialog instead
								// of a payment.
								msg.obj = tn;
								unionPayHandler.sendMessage(msg);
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
		}, map);
	}

	/*
	 * 启动银联支付控件
	 */
	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		// Starts the UnionPay plugin activity with the transaction number and mode; its outcome
		// comes back through onActivityResult.
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,
				tn, mode);
	}

	/**
	 * Alipay flow: fetches an order string from the server for NeedPayMoney and pk, then runs the
	 * SDK payment and reports its result through mHandler.
	 */
	private void pay() {
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		map.put("payType", "aliDataForApp");
		map.put("amount", String.valueOf(NeedPayMoney));
		String attach = TextUtils.isEmpty(pk) ? "" : pk;
		map.put("attach", attach);
		MyDao.getzfbPay(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				String data = result.getData();
				if (data.equals("-2")) {
					IntentUtil.startMobileAuthActivity(PaymentwayActivity3.this);
					cancelLoading();
				} else {
					JSONObject json;
					try {
						json = new JSONObject(data);
						boolean success = json.optString("success").equals(
								"true") ? true : false;
						if (success) {
							// final so the background Runnable below can capture the order string.
							final String results = json.optString("result");
							if (results.equals("hadPay")) {
								PaymentwayActivity3.this
										.showToast("付款成功，正在返回",
												new DialogInterface.OnCancelListener() {

													@Override
													public void onCancel(
															DialogInterface dialog) {
														PaymentwayActivity3.this
																.setResult(800);
														PaymentwayActivity3.this
																.finish();
													}
												});
							} else {
								// PayTask.pay blocks until the Alipay screen returns, so it runs
								// on a new thread and posts its result string to mHandler as
								// SDK_PAY_FLAG.
								Runnable payRunnable = new Runnable() {

									@Override
									public void run() {
										PayTask alipay = new PayTask(
												PaymentwayActivity3.this);
										String result = alipay.pay(results,
												true);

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
				Log.i("test", "失败");
			}
		}, map);
	}

	/**
	 * Runs on the main thread, where the Alipay result is turned into toasts and, on success, into
	 * result 800 and finish().
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult(
						(String) msg.obj);
				// 支付宝返回此次支付结果及加签
				@SuppressWarnings("unused")
				String resultInfo = payResult.getResult();
				// Only the status code decides the outcome; the signed result text is read but not
				// checked.
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					PaymentwayActivity3.this.showToast("付款成功，正在返回",
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									PaymentwayActivity3.this
											.setResult(800);
									PaymentwayActivity3.this.finish();
								}
							});
				} else {
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						showToast("支付结果确认中");
					} else {
						showToast("支付失败");
					}
				}
				break;
			}
			// Shows whatever object the sender attached; no code in this class sends this flag.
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
	 * Receives the UnionPay transaction number from getTn on the main thread; a null or empty
	 * value shows a network error dialog instead of starting the plugin.
	 */
	private Handler unionPayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (null != msg.obj && msg.obj.toString().length() != 0) {
				String tn = (String) msg.obj;

				doStartUnionPayPlugin(PaymentwayActivity3.this, tn, mMode);

			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						PaymentwayActivity3.this);
				builder.setTitle("错误提示");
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
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/*************** 银联 ***************/
		if (data == null) {
			// A null Intent ends handling, so cancelled launches with no data show no message.
			return;
		}
		// UnionPay reports its outcome in the "pay_result" extra; a success with RESULT_OK
		// finishes here and returns before the bank block below.
		if (resultCode == Activity.RESULT_OK) {
			/*
			 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
			 */
			String str = data.getStringExtra("pay_result");
			if ("success".equalsIgnoreCase(str)) {
				showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						PaymentwayActivity3.this.setResult(800);
						PaymentwayActivity3.this.finish();
					}
				});
				return;
			}
		}

		/*************** 农行银行 ***************/
			String str = data.getStringExtra("pay_result");
			// Any result not handled above, including UnionPay results other than success, reaches
			// this block and is read the same way; this block checks the text only and ignores
			// resultCode.
			if ("success".equalsIgnoreCase(str)) {
				showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						PaymentwayActivity3.this.setResult(800);
						PaymentwayActivity3.this.finish();
					}
				});
			} else if ("fail".equalsIgnoreCase(str)) {
				String msg = "支付失败！";
				showToast(msg);
			} else if ("cancel".equalsIgnoreCase(str)) {
				String msg = "用户取消了支付";
				showToast(msg);
			}
	}

	/**
	 * WeChat Pay flow: with a network connection and a logged-in user it fetches signed prepay
	 * fields for NeedPayMoney and pk, fills req, and sends it through sendPayReq; without a
	 * network connection it does nothing.
	 */
	public void doWxPay() {
		// 通过WXAppId创建相应对象
		msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		// A new request object on each call, so fields from an earlier attempt never carry over.
		req = new PayReq();

		// 判断是否连接了网络
		if (isNetworkAvailable()) {
			// 判断是否已经登录
			if (LoginManagerNew.getInstance().isLogin()) {
				// Body holds the amount and the pk attach; an unset pk is sent as an empty string.
				Map<String, String> body = new HashMap<String, String>();
				body.put("amount", String.valueOf(NeedPayMoney));
				String attach = TextUtils.isEmpty(pk) ? "" : pk;
				body.put("attach", attach);

				showLoading();
				WxPayDao.WXPay_GetInfo(body, new UIHandler<String>() {

					@Override
					public void onSuccess(Result<String> result) {
						Log.d("wen", result.getData());
						// 返回-2时跳转手机认证
						if (result.getData().equals("-2")) {
							// Loading stays visible on this path because cancelLoading is not
							// called here.
							IntentUtil.startMobileAuthActivity(PaymentwayActivity3.this);
						} else {
							// 解析获取微信支付接口的必需属性
							try {
								JSONObject json = new JSONObject(result
										.getData());
								// getBoolean throws JSONException if the field is missing or not
								// boolean-like, which leads to the "server busy" toast below.
								boolean success = json.getBoolean("success");
								// 如果查询到的微信支付接口正常
								if (success) {

									req.appId = json.getString("appid");
									req.partnerId = json.getString("partnerid");
									req.prepayId = json.getString("prepayid");
									// The package value is fixed by the WeChat app-payment
									// protocol rather than taken from the server reply.
									req.packageValue = "Sign=WXPay";
									req.nonceStr = json.getString("noncestr");
									req.timeStamp = json.getString("timestamp");
									req.sign = json.getString("sign");

								} else {
									// On failure, the "result" field carries a code; "hadPay" is
									// treated as an earlier payment and any other code is shown to
									// the user.
									String code = json.getString("result");

									// 如果订单在微信已经支付过了
									if (code.equals("hadPay")) {
										showToast("付款成功，正在返回",
												new DialogInterface.OnCancelListener() {

													@Override
													public void onCancel(
															DialogInterface dialog) {
														PaymentwayActivity3.this
																.setResult(800);
														PaymentwayActivity3.this
																.finish();
													}
												});
									} else {
										showToast("未知错误:CODE=" + code);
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

							List<BasicNameValuePair> signParams = new LinkedList<BasicNameValuePair>();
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
							// Reached only after every field of req was parsed; each parse failure
							// returns earlier.
							sendPayReq();
							cancelLoading();
						}

					}

					@Override
					public void onError(Result<String> result) {
						cancelLoading();
						showToast(result.getMsg());
						Log.e("test", result.getMsg());

					}
				});
			} else {
				// Sends the user to log in instead of starting the payment; the amount is not kept
				// for a retry.
				IntentUtil.startLoginActivity(this);
			}

		}

	}

	/**
	 * Registers the app id from the server reply before sending the request, because the WeChat
	 * API sends requests only for a registered app.
	 */
	private void sendPayReq() {
		msgApi.registerApp(req.appId);
		msgApi.sendReq(req);
	}

	/**
	 * 获取余额
	 */
	private void getLawyerWealth() {
		// Fetches the balance with the login token; the reply's "d" field is an amount in cents,
		// shown and stored in yuan.
		Map<String, String> map = new HashMap<String, String>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		showLoading();
		WealthDao.getLawyerWealth(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				JSONObject json;
				try {
					json = new JSONObject(result.getData());
					// Double.valueOf throws NumberFormatException, which is not caught here, if
					// "d" is missing or not numeric, because optString then returns an empty
					// string.
					Double tv_yuetext = Double.valueOf(json.optString("d"));
					boolean success = json.optBoolean("s");
					if (!TextUtils.isEmpty(String.valueOf(tv_yuetext))) {
							String amount = String.valueOf(tv_yuetext);
							// Divides by 100 to get yuan, for example d=12345 gives 123.45.
							yue= Float.parseFloat(String.valueOf(Double.valueOf(amount)/100));
	                        tv_yue.setText(String.valueOf(yue)+"元");
	                        // A zero or negative balance disables the balance option so it cannot
	                        // be selected.
	                        if(yue <= 0){
	                        	pay_choose_yue.setEnabled(false);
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
		}, map);
	}
	
	/**
	 * Requests a key for the crowdfunding item identified by id, with the full amount and the
	 * login token, then opens PayPriceActivity with it.
	 */
	private void getZhongchouPk() {
		showLoading();
		RequestParams params=new RequestParams();
		params.put("crfid", id);
		params.put("money", NeedPayMoney);
		params.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		MyDao.getZhongchouPk(params,new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result)
					throws Exception {
				cancelLoading();
				JSONObject json = new JSONObject(result.getData());
				boolean flag = json.optBoolean("s");
				if (flag) {
					// Stores the key in the shared pk so later channel calls send it as attach.
					pk = json.optString("d");
					Intent intent = new Intent(
							PaymentwayActivity3.this,
							PayPriceActivity.class);
					//传入真实支付金额
					intent.putExtra("amount", pay_money_left.getText());
					// The amount extra comes from pay_money_left, so it is the on-screen text and
					// not NeedPayMoney, and it is passed as a CharSequence.
					intent.putExtra("attach", pk);
					intent.putExtra("orderNo", orderNo);
					startActivity(intent);
				}
			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getData());
				cancelLoading();
			}

		});
	}

	// 获取余额的pk
	private void getYuePk() {
		// Same as getZhongchouPk but asks for a balance-payment key using only the amount and the
		// token.
		showLoading();
		RequestParams params = new RequestParams();
		params.put("amount", NeedPayMoney);
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		MyDao.getYuePk(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				JSONObject json = new JSONObject(result.getData());
				boolean flag = json.optBoolean("s");
				if (flag) {
					PaymentwayActivity3.this.pk = json.optString("d");
					Intent intent = new Intent(
							PaymentwayActivity3.this,
							PayPriceActivity.class);
					//传入真实支付金额
					intent.putExtra("amount", pay_money_left.getText());
					// On an "s" of false nothing happens beyond hiding the loading indicator.
					intent.putExtra("attach", PaymentwayActivity3.this.pk);
					intent.putExtra("orderNo", PaymentwayActivity3.this.orderNo);
					startActivity(intent);
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast(result.getData());
			}
		});
	}
	
	/**
	 * 支付建行的接口
	 */
	
	private void jianHangPay(){
		// Opens JianHangPay for the construction-bank channel with request code 0; its
		// "pay_result" extra is read in onActivityResult.
		Intent intent = new Intent(PaymentwayActivity3.this, JianHangPay.class);
		intent.putExtra("amount", ""+NeedPayMoney);
		String attach = TextUtils.isEmpty(pk) ? "" : pk;
		intent.putExtra("attach", attach);
		
		//支付类型，此处为建行银行支付
		intent.putExtra("type", "ccb");
		startActivityForResult(intent, 0);
	}
	
	
	//农行支付
	private void nongHangPay(){
		// Agricultural-bank flow: the server returns a NongHang entity, and its result is handed
		// to JianHangPay with request code 1.
		RequestParams params = new RequestParams();
		params.put("amount", "" + NeedPayMoney);

		String attach = TextUtils.isEmpty(pk) ? "" : pk;
		params.put("attach", attach);
		// The amount is sent as a string here, while getYuePk sends it as an int.
		params.put("payType", "abcApp");
		MyDao.getNongHangPay(params, new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast("支付失败");
			}

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				// A null body does nothing at all; a reply without success shows "支付失败".
				if(result.getData() != null){
					NongHang entity = GsonUtil.fromJson(result.getData(), NongHang.class);
					
					if(entity.isSuccess()){
						Intent intent = new Intent(PaymentwayActivity3.this,
								JianHangPay.class);
						intent.putExtra("result", entity.getResult());
						// Both bank channels come back through the second block of
						// onActivityResult, which reads "pay_result" regardless of the request
						// code.
						startActivityForResult(intent, 1);
					}else{
						showToast("支付失败");
					}
						
					
				}
			}
		});
	}
}
