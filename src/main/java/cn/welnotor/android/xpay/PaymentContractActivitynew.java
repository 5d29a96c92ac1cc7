/*
 * Runs an order-confirmation and payment screen for a list of contracts passed in the launching
 * Intent, where the user can offset the total with account balance and coin/card deductions before
 * picking an online channel. initView reads the list and amount and wires the listeners, then
 * starts server lookups: getLawyerWealth fills the balance, and findUserCoin loads the lielvbi
 * amount and then chains getLielvka for the cards, each adding an input row to
 * payCoinTypeViewList. The TextWatcher and getLieLvQuanMoney recompute the remaining sum as inputs
 * change. The confirm button validates the deductions and calls getContractPk, which converts the
 * amounts to cents, stores contractPk and moneyOnline, and either ends on a fully paid reply or
 * opens PayPriceActivity. A local "pay.success" broadcast closes the screen after rebroadcasting
 * the contract list.
 */
package cn.welnotor.android.xpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.act.xin.BookDownloadActivity;
import cn.welnotor.android.act.xin.JianHangPay;
import cn.welnotor.android.adapter.ShoppingTrolleyPayAdapter;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.dao.WxPayDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.CardsEntity;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.entity.xin.NongHang;
import cn.welnotor.android.imkit.utils.ArithUtil;
import cn.welnotor.android.lawyerletter.act.PayCoinTypeViewOrderNew;
import cn.welnotor.android.pay.PayResult;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.Logger;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式
 * 
 */
public class PaymentContractActivitynew extends BaseTitleActivity {
	/**
	 * Starts as an empty list so loops over it work before getLielvka answers; getLielvka replaces
	 * it with the parsed card list, and each card's user input is in hundredths of a yuan.
	 */
	private List<Crads> listCards = new ArrayList<Crads>();
	// 商户PID
	public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	// 商户收款账号
	public static final String SELLER = "seller@shop.example";
	private ShoppingTrolleyPayAdapter mAdapter;
	/**
	 * what code of the message mHandler receives from the background PayTask thread with the raw
	 * pay result.
	 */
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * what code handled by mHandler for a check message; its obj is shown as text.
	 */
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Static reference to the latest instance of this screen, assigned at the end of onCreate.
	 */
	public static Activity activity;
	private String payType = "";
	private RadioGroup payment_rg;
	private Button pay_Ok;
	private TextView payMoney;
	/**
	 * Order total in yuan parsed from the "money" extra; stays 0.00 if parsing fails in initView.
	 */
	private double NeedPayMoney = 0.00;
	private String orderNo;
	private CardsEntity cards;
	private Integer userhavaLielvbi = 0;
	private RadioButton useLielvbi;
	private Crads crad;
	/**
	 * Coin amount returned by findUserCoin in the same hundredth units as card inputs; the confirm
	 * check rejects a crad input above it.
	 */
	private long lielvbiMoney;
	private LinearLayout ll_coin_type;
	private LinearLayout ll_coin_welnotor;
	private LinearLayout ll_more;
	private View v1;
	private View v2;
	private View v3;
	/**
	 * Tracks whether the coin option is on, because tapping an already checked RadioButton does
	 * not uncheck it, so onclicklis toggles the state itself.
	 */
	private boolean isclcikRb = false;
	private RadioButton pay_choose_yue;
	private TextView tv_yue;	//余额
	private RelativeLayout rl_yue;	//余额
	private boolean isShowYue = true;	//是否显示用余额支付
	/**
	 * Tracks whether the balance option is on; set true in initView together with checking
	 * pay_choose_yue so the first tap turns it off.
	 */
	private boolean isYue; // 是否支持余额支付
	/**
	 * User balance in yuan from getLawyerWealth; stays null if that request fails, and every
	 * comparison here treats null as 0.
	 */
	private Double yue; // 用户余额
	private LoginManagerNew mLoginManager = null;
	/**
	 * Mode string handed unchanged to the UnionPay plugin by UpHandler.
	 */
	private String mMode = "00";
	/**
	 * Balance amount in yuan to spend, copied from UserInputNumber on confirm and rounded to two
	 * decimals in getContractPk before it is sent in cents.
	 */
	private double yuezhifu = 0;
	/**
	 * Amount typed into coinInput, in yuan; afterTextChanged keeps it at or below yue and resets
	 * it to 0 when the field is emptied.
	 */
	private Double UserInputNumber = 0.00;
	private EditText coinInput;
	private TextView coinMoney;
	private TextView servicemoney;
	private HomeListView hetong;
	private TextView servicemoney_total_num;
	/**
	 * Copy of the order total used by getLieLvQuanMoney as the starting point for each
	 * recomputation.
	 */
	private double need;
	/**
	 * One row view per coin or card source, filled by findUserCoin and getLielvka;
	 * getLieLvQuanMoney sums their inputs and cleanCoinET resets them.
	 */
	private List<PayCoinTypeViewOrderNew> payCoinTypeViewList = new ArrayList<PayCoinTypeViewOrderNew>();
	private String money_leilvquan = "";
	private TextView pay_money_left;
	private TextView tv_pay_general_money;
	/**
	 * Remaining amount after deductions, recomputed by getLieLvQuanMoney; the confirm handler
	 * reads it when no balance is used.
	 */
	private double mNeed;
	/**
	 * Amount in yuan left for the online channel, set by getContractPk and sent by the channel
	 * requests (getTn, pay, doWxPay, jianHangPay, nongHangPay).
	 */
	private double moneyOnline;
	private LocalBroadcastManager localBroadcastManager;
	private BroadcastReceiver broadcastReceiver;
	private RadioButton paymentway_rg_rb_weixin;	private RadioButton paymentway_rg_rb_zhifubao;
	private RadioButton paymentway_rg_rb_nonghang;
	private RadioButton paymentway_rg_rb_jianhang;
	private RadioButton rb_yl;
	private IWXAPI msgApi;
	private PayReq req;
	/**
	 * Contracts being bought, read from the "contractList" extra; their ids go to getContractPk
	 * and the whole list is rebroadcast on payment success.
	 */
	private List<ContractDetail> contractList = new ArrayList<ContractDetail>();
	/**
	 * Order key returned in the "d" field by getContractPk and passed as "attach" to every channel
	 * request; empty string is sent while unset.
	 */
	private String contractPk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before the content view is set, which is why it precedes super.onCreate and
		// setContentLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_paymentway_new);
		initView();
		activity = this;
	}

	/**
	 * Registers a local receiver for "cn.welnotor.android.pay.success" that closes
	 * ContractDetailNewsActivity.cDetail if present, rebroadcasts contractList under the
	 * del.shopcar action, opens BookDownloadActivity and finishes this screen.
	 */
	private void intiBroad() {
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (ContractDetailNewsActivity.cDetail!=null) {
					ContractDetailNewsActivity.cDetail.finish();
				}
				Intent mIntent = new Intent();
				mIntent.setAction("cn.welnotor.android.del.shopcar");
				mIntent.putExtra("ids", (Serializable) contractList);
				LocalBroadcastManager.getInstance(PaymentContractActivitynew.this).sendBroadcast(mIntent);
				startActivity(new Intent(PaymentContractActivitynew.this, BookDownloadActivity.class));
				finish();
			}
		};
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("cn.welnotor.android.pay.success"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Relies on intiBroad having run at the end of initView; localBroadcastManager is null
		// otherwise.
		localBroadcastManager.unregisterReceiver(broadcastReceiver);
	}
	private void initView() {
		rb_yl = (RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian);
		rb_yl.setVisibility(View.GONE);
		payment_rg = (RadioGroup) findViewById(R.id.paymentway_rg);
		pay_Ok = (Button) findViewById(R.id.paymentway_bt_ok);
		payMoney = (TextView) findViewById(R.id.pay_money);
		useLielvbi = (RadioButton) findViewById(R.id.pay_choose_lielvbi);
		ll_coin_type = (LinearLayout) findViewById(R.id.ll_coin_type);
		ll_coin_welnotor = (LinearLayout) findViewById(R.id.ll_coin_welnotor);
		// 余额
		pay_choose_yue = (RadioButton) findViewById(R.id.pay_choose_yue);
		tv_yue = (TextView) findViewById(R.id.tv_yue);
		rl_yue = (RelativeLayout) findViewById(R.id.rl_yue);
		//猎律券相关数据
		coinInput = (EditText) findViewById(R.id.et_pay_general_input_money);
		coinMoney = (TextView) findViewById(R.id.tv_pay_general_deduction_number);
		
		servicemoney = (TextView) findViewById(R.id.servicemoney);
		hetong = (HomeListView) findViewById(R.id.hetong);
		servicemoney_total_num = (TextView) findViewById(R.id.servicemoney_total_num);
		useLielvbi.setEnabled(false);
		// The extra is cast without a check; a null list makes size() below throw, which the catch
		// absorbs.
		contractList = (List<ContractDetail>) getIntent().getSerializableExtra("contractList");
		tv_pay_general_money = (TextView) findViewById(R.id.tv_pay_general_money);
		String money = getIntent().getStringExtra("money");
		// Any failure here, such as a null list, a null "money" extra or text that is not a
		// number, is caught, leaving need and NeedPayMoney at 0.00.
		try {
			if (contractList.size() > 0) {
				mAdapter = new ShoppingTrolleyPayAdapter(contractList,PaymentContractActivitynew.this);
				hetong.setAdapter(mAdapter);
				hetong.setDividerHeight(0);
				servicemoney_total_num.setText("共" + contractList.size() + "件");
			}
			need = NeedPayMoney = Double.valueOf(money);
		} catch (Exception e) {
			e.printStackTrace();
		}
		paymentway_rg_rb_weixin = (RadioButton) findViewById(R.id.paymentway_rg_rb_weixin);
		paymentway_rg_rb_zhifubao = (RadioButton) findViewById(R.id.paymentway_rg_rb_zhifubao);
		paymentway_rg_rb_nonghang = (RadioButton) findViewById(R.id.paymentway_rg_rb_nonghang);
		paymentway_rg_rb_jianhang = (RadioButton) findViewById(R.id.paymentway_rg_rb_jianhang);
		
		v1 = findViewById(R.id.v1);
		v2 = findViewById(R.id.v2);
		v3 = findViewById(R.id.v3);
		pay_money_left = (TextView) findViewById(R.id.pay_money_left);
		ll_more = (LinearLayout) findViewById(R.id.ll_more);
		// The pattern gives at least one integer digit and exactly two decimals, e.g. 12.5 becomes
		// "12.50" and 0 becomes "0.00".
		pay_money_left.setText(new DecimalFormat("######0.00").format(NeedPayMoney)
				+ "");
		servicemoney.setText("¥" + new DecimalFormat("######0.00").format(NeedPayMoney));
		// Each case moves the check-mark drawable ck to the right side of the chosen button and
		// resets every other button to its icon alone, so only one mark shows.
		payment_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Drawable ck = getResources().getDrawable(
						R.drawable.xuanze01);
				Drawable jsyh = getResources().getDrawable(  R.drawable.zf_jiansheyinhang);//建行
				Drawable wx = getResources().getDrawable(  R.drawable.zf_weixinzhifu);//微信
				Drawable zfb = getResources().getDrawable( R.drawable.zf_zhifubao);//支付宝
				Drawable nyyh = getResources().getDrawable( R.drawable.zf_nongyeyinhang);//农行
				Drawable zxzf = getResources().getDrawable( R.drawable.zf_zaixianzhifu);// 银联
				// setCompoundDrawables draws nothing for drawables without bounds, so each one is
				// sized to its minimum width and height first.
				ck.setBounds(0, 0, ck.getMinimumWidth(), ck.getMinimumHeight());
				jsyh.setBounds(0, 0, jsyh.getMinimumWidth(), jsyh.getMinimumHeight());
				wx.setBounds(0, 0, wx.getMinimumWidth(), wx.getMinimumHeight());
				zfb.setBounds(0, 0, zfb.getMinimumWidth(), zfb.getMinimumHeight());
				nyyh.setBounds(0, 0, nyyh.getMinimumWidth(), nyyh.getMinimumHeight());
				zxzf.setBounds(0, 0, zxzf.getMinimumWidth(), zxzf.getMinimumHeight());
				switch (checkedId) {
				case R.id.paymentway_rg_rb_weixin:
					paymentway_rg_rb_weixin.setCompoundDrawables(wx, null, ck, null);
					paymentway_rg_rb_nonghang.setCompoundDrawables(nyyh, null, null, null);
					rb_yl.setCompoundDrawables(zxzf, null, null, null);
					paymentway_rg_rb_jianhang.setCompoundDrawables(jsyh, null, null, null);
					paymentway_rg_rb_zhifubao.setCompoundDrawables(zfb, null, null, null);
					break;
				case R.id.paymentway_rg_rb_zhifubao:
					paymentway_rg_rb_zhifubao.setCompoundDrawables(zfb, null, ck, null);
					paymentway_rg_rb_nonghang.setCompoundDrawables(nyyh, null, null, null);
					rb_yl.setCompoundDrawables(zxzf, null, null, null);
					paymentway_rg_rb_weixin.setCompoundDrawables(wx, null, null, null);
					paymentway_rg_rb_jianhang.setCompoundDrawables(jsyh, null, null, null);
					break;
				case R.id.paymentway_rg_rb_yinlian:
					rb_yl.setCompoundDrawables(zxzf, null, ck, null);
					paymentway_rg_rb_nonghang.setCompoundDrawables(nyyh, null, null, null);
					paymentway_rg_rb_jianhang.setCompoundDrawables(jsyh, null, null, null);
					paymentway_rg_rb_weixin.setCompoundDrawables(wx, null, null, null);
					paymentway_rg_rb_zhifubao.setCompoundDrawables(zfb, null, null, null);
					break;
				case R.id.paymentway_rg_rb_nonghang:
					paymentway_rg_rb_nonghang.setCompoundDrawables(nyyh, null, ck, null);
					paymentway_rg_rb_jianhang.setCompoundDrawables(jsyh, null, null, null);
					rb_yl.setCompoundDrawables(zxzf, null, null, null);
					paymentway_rg_rb_weixin.setCompoundDrawables(wx, null, null, null);
					paymentway_rg_rb_zhifubao.setCompoundDrawables(zfb, null, null, null);
					break;
				case R.id.paymentway_rg_rb_jianhang:
					paymentway_rg_rb_jianhang.setCompoundDrawables(jsyh, null, ck, null);
					paymentway_rg_rb_nonghang.setCompoundDrawables(nyyh, null, null, null);
					rb_yl.setCompoundDrawables(zxzf, null, null, null);
					paymentway_rg_rb_weixin.setCompoundDrawables(wx, null, null, null);
					paymentway_rg_rb_zhifubao.setCompoundDrawables(zfb, null, null, null);
					break;
				default:
					break;
				}
			}
		});

		// Reveals the two hidden channel buttons and their dividers, keeps rb_yl hidden and
		// removes the "more" row itself, so it works once.
		ll_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				paymentway_rg_rb_nonghang.setVisibility(View.VISIBLE);
				rb_yl.setVisibility(View.GONE);
				paymentway_rg_rb_jianhang.setVisibility(View.VISIBLE);
				v1.setVisibility(View.VISIBLE);
				v2.setVisibility(View.VISIBLE);
				v3.setVisibility(View.VISIBLE);
				ll_more.setVisibility(View.GONE);
			}
		});
		// Starts the balance request; it runs in parallel with the coin lookup started by
		// findUserCoin below.
		getLawyerWealth();
		setTitleText("确认订单");
		pay_Ok.setOnClickListener(onclicklis);
		useLielvbi.setOnClickListener(onclicklis);
		if (!TextUtils.isEmpty(payType))
		{
			rb_yl.setVisibility(View.GONE);
		}
		// Shows the raw double without formatting, e.g. 12.5 shows as "12.5".
		payMoney.setText(String.valueOf(NeedPayMoney));
		findUserCoin();
		// 余额
		pay_choose_yue.setOnClickListener(onclicklis);
		coinInput.addTextChangedListener(tw);	
		// The checked state and isYue are set together here; they must stay in step for the toggle
		// logic in onclicklis.
		pay_choose_yue.setChecked(true);
		isYue = true;
		// Registered last; onDestroy unregisters the receiver created here.
		intiBroad();
		
	}
	/**
	 * Recomputes the remaining amount: each row input is divided by 100 to get yuan and summed
	 * with the balance field value, then subtracted from need. Example: need 50, one row with 1200
	 * and a balance input of 10 give 50 - 12 - 10 = 28, shown as "28.00". A negative result shows
	 * a dialog and resets every deduction through cleanCoinET.
	 */
	public void getLieLvQuanMoney() {
		// 猎律券支付
		mNeed = need;
		double money = 0;
		for (int i = 0; i < payCoinTypeViewList.size(); i++) {
			String huntMoney = payCoinTypeViewList.get(i).getCoinInput().getText()
					.toString();
			if (!TextUtils.isEmpty(huntMoney)) {
				money = ArithUtil.add(money, Double.valueOf(huntMoney) / 100);
			} else {
				money += 0;
			}
		}
		// 键猎律券
		if (!TextUtils.isEmpty(coinInput.getText().toString())) {
			money = ArithUtil.add(money, Double.valueOf(coinInput.getText()
					.toString()));
		} else {
			money += 0;
		}
		mNeed = need - money;
		// Two-decimal formatting, e.g. 28 becomes "28.00".
		String formatNeed = String.format("%.2f", mNeed);
		if (mNeed >= 0) {
			pay_money_left.setText(formatNeed + "");
		} else {
			// cleanCoinET runs right after show() and sets the label to "0"; the confirm callback
			// later restores the full formatted total.
			final PromptDialog dialog = new PromptDialog(this);
			dialog.setData("您输入的抵扣金额大于应付金额，请重新输入。").hideBtnCancel()
					.setBtnConfirm("知道了")
					.setCallBack(new PromptDialog.Callback() {
						@Override
						public void onConfirm() {
							pay_money_left.setText(new DecimalFormat(
									"######0.00").format(NeedPayMoney)
									+ "");
						}
						@Override
						public void onCancel() {
						}
					}).show();
			cleanCoinET();
		}
	}
	/**
	 * Handles the confirm button and the two deduction toggles; confirm checks the entered amounts
	 * and returns early with a message on the first failed rule before any request is made.
	 */
	private View.OnClickListener onclicklis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			{
				switch (v.getId()) {
				case R.id.paymentway_bt_ok:
					// Sum of coin and card inputs in hundredths of a yuan; multiplied by 0.01 it
					// is compared with the total in yuan.
					Integer userInputNumber = 0;
					if (useLielvbi.isChecked()) {
						// 如果是猎律券支付
						if (listCards != null) {
							if (crad != null && crad.getUserInput() != null) {
								// The crad input may not exceed lielvbiMoney, and below each card
								// input may not exceed its own card value.
								if (crad.getUserInput() > lielvbiMoney) {
									showToast("您填写的使用数量不应大于该种律币的余额");
									return;
								}
							}
							for (Crads mcrad : listCards) {
								if (mcrad.getUserInput() != null) {
									if (mcrad.getUserInput() > mcrad.getCardValue()) {
										showToast("您填写的使用数量不应大于该种律币的余额");
										return;
									}
								}
							}
							for (Crads mcrad : listCards) {
								if (mcrad.getUserInput() != null) {
									userInputNumber += mcrad.getUserInput();
								}
							}
							if (crad != null && crad.getUserInput() != null) {
								userInputNumber += crad.getUserInput();
							}
							// Example: card inputs 3000 and a crad input of 500 give 3500 x 0.01 =
							// 35.00, which is rejected when NeedPayMoney is 30.
							if ((userInputNumber * 0.01) > NeedPayMoney) {
								showToast("您输入的抵扣金额大于应付金额，请重新输入。");
								return;
							}
						}
						// 余额支付
						if (pay_choose_yue.isChecked()) {
							// Goes through Float, so the value carries float precision until
							// getContractPk rounds it to two decimals.
							yuezhifu = Float.parseFloat("" + String.valueOf(UserInputNumber));
							if (yuezhifu > (yue == null ? 0d : yue)) {
								showToast("余额不足，请重新输入。");
								return;
							}
							// Deductions together must not exceed the total: balance 10 plus 2000
							// coin units (20.00) is rejected for a total of 25.
							double totalInputBalance = userInputNumber
									* 0.01;
							if (ArithUtil.add(UserInputNumber, totalInputBalance) > NeedPayMoney) {
								showToast("您输入的抵扣金额大于应付金额，请重新输入。");
								return;
							}
						}
					} else {
						// 余额支付
						if (pay_choose_yue.isChecked()) {
							yuezhifu = Float.parseFloat("" + String.valueOf(UserInputNumber));
							if (yuezhifu > (yue == null ? 0d : yue)) {
								showToast("余额不足，请重新输入。");
								return;
							}
							if (UserInputNumber > NeedPayMoney) {
								showToast("您输入的抵扣金额大于应付金额，请重新输入。");
								return;
							}
						} else {
							// Only shows a notice; there is no return, so the channel switch below
							// still runs.
							if (mNeed > 0) {
								showToast("您输入金额不足。");
							}
						}
					}
					// Maps the checked channel button to a payType string for getContractPk; no
					// channel checked falls to default and nothing is sent.
					switch (payment_rg.getCheckedRadioButtonId()) {
					case R.id.paymentway_rg_rb_yinlian:
						getContractPk("unionApp");
						break;
					case R.id.paymentway_rg_rb_zhifubao:
						getContractPk("aliDataForApp");
						break;
					case R.id.paymentway_rg_rb_weixin:
						// Stops silently here when the check in CustomApplication fails; otherwise
						// continues as the other channels do.
						if (!CustomApplication.getInstance().isWXAppInstalledAndSupported(PaymentContractActivitynew.this)) {
							return;
						}else {
							getContractPk("weixin");
						}
						break;
					case R.id.paymentway_rg_rb_nonghang:
						getContractPk("abcApp");
						break;
					case R.id.paymentway_rg_rb_jianhang:
						getContractPk("ccb");
						break;
					default:
						break;
					}
					break;
				// Toggles the coin option by hand and shows or hides its input rows, since a
				// RadioButton alone cannot be unchecked by tapping.
				case R.id.pay_choose_lielvbi:
					if (isclcikRb == false) {
						useLielvbi.setChecked(true);
						ll_coin_welnotor.setVisibility(View.VISIBLE);
						isclcikRb = true;
					} else {
						isclcikRb = false;
						useLielvbi.setChecked(false);
						ll_coin_welnotor.setVisibility(View.GONE);
					}
					break;
				// Same manual toggle for the balance option, showing or hiding the balance input
				// row.
				case R.id.pay_choose_yue:
					if (isYue == false) {
						pay_choose_yue.setChecked(true);
						rl_yue.setVisibility(View.VISIBLE);
						isYue = true;
					} else {
						isYue = false;
						pay_choose_yue.setChecked(false);
						rl_yue.setVisibility(View.GONE);
					}
					break;
				

				}
			}

		}
	};
	/**
	 * Starts the UnionPay plugin activity with the transaction number tn and the given mode.
	 */
	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
	}
	/**
	 * Requests a UnionPay transaction number for moneyOnline and contractPk. A "-2" reply opens
	 * mobile authentication, "hadPay" ends the screen after a toast, and any other result is
	 * handed to UpHandler to launch the plugin.
	 */
	private void getTn() {
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("payType", "unionApp");
		params.put("amount", String.valueOf(moneyOnline));
		params.put("attach", TextUtils.isEmpty(contractPk) ? "" : contractPk);
		MyDao.getUpmPay(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				if (result.getData().equals("-2")) {
					IntentUtil.startMobileAuthActivity(PaymentContractActivitynew.this);
					cancelLoading();
				} else {
					try {
						JSONObject obj = new JSONObject(result.getData());
						if(obj.optString("success").equals("true")){
							String data = obj.optString("result");
							if (data.equals("hadPay")) {
								showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										finish();
									}
								});
							}else{
								Message msg = UpHandler.obtainMessage();
								msg.obj = data;
								UpHandler.sendMessage(msg);
							}
						}else{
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
		}, params);
	}
	/**
	 * Requests signed order data for the Alipay channel; on success the order string is passed to
	 * the SDK off the main thread, since PayTask.pay blocks, and the outcome returns through
	 * mHandler.
	 */
	private void pay() {
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("payType", "aliDataForApp");
		params.put("amount", String.valueOf(moneyOnline));
		params.put("attach", TextUtils.isEmpty(contractPk) ? "" : contractPk);
		MyDao.getzfbPay(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				final String data = result.getData();
				// A "-2" reply means the account needs mobile authentication, handled as in getTn.
				if (data.equals("-2")) {
					IntentUtil.startMobileAuthActivity(PaymentContractActivitynew.this);
					cancelLoading();
				} else {
					try {
						JSONObject obj = new JSONObject(data);
						if(obj.optString("success").equals("true")){
							String results = obj.optString("result");
							if (results.equals("hadPay")) {
								showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										finish();
									}
								});
							}else{
							// 支付宝支付
							Runnable payRunnable = new Runnable() {
								@Override
								public void run() {
									PayTask alipay = new PayTask(PaymentContractActivitynew.this);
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
						}else{
							showToast("支付失败");
						}
						// Runs right after the payment thread starts, so loading hides while the
						// SDK screen is open.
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
		}, params);
	}

	/**
	 * Loads the user's coin amount using the login token as "k". A non-zero amount enables the
	 * coin option and adds a row built from a new crad; zero still creates crad with value 0, so
	 * crad is non-null after any successful reply. getLielvka runs only after this, so the coin
	 * row comes before the card rows.
	 */
	private void findUserCoin() {
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		MyDao.getCoinDetail(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				JSONObject object = new JSONObject(result.getData());
				// Missing "d" yields 0, taking the zero branch.
				lielvbiMoney = object.optLong("d");
				if (lielvbiMoney != 0) {
					useLielvbi.setEnabled(true);
					crad = new Crads();
					crad.setCardValue(Long.valueOf("" + lielvbiMoney));
					tv_pay_general_money.setText("" + crad.getCardValue());
					PayCoinTypeViewOrderNew payCoinTypeView = new PayCoinTypeViewOrderNew(PaymentContractActivitynew.this);
					// The extra argument 1 marks this row differently from the card rows added in
					// getLielvka, which use the one-argument setData.
					payCoinTypeView.setData(crad, 1);
					ll_coin_type.addView(payCoinTypeView);
					payCoinTypeViewList.add(payCoinTypeView);
				}else{
					crad = new Crads();
					crad.setCardValue(0l);
				}

				getLielvka();
			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
			}
		}, params);
	}

	/**
	 * Loads cards for payType "CDD"; only when "s" is true and "t" is non-zero is "d" parsed with
	 * fastjson into listCards and one row added per card. Otherwise listCards keeps its earlier
	 * value.
	 */
	private void getLielvka() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("payType", "CDD");
		MyDao.getlielvka(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				JSONObject object = new JSONObject(result.getData());
				if (object.optBoolean("s") && object.optInt("t") != 0) {
					String data = object.optString("d");
					listCards = JSON.parseArray(data, Crads.class);
					if (listCards != null) {
						useLielvbi.setEnabled(true);
						for (int i = 0; i < listCards.size(); i++) {
							PayCoinTypeViewOrderNew payCoinTypeView = new PayCoinTypeViewOrderNew(PaymentContractActivitynew.this);
							payCoinTypeView.setData(listCards.get(i));
							ll_coin_type.addView(payCoinTypeView);
							payCoinTypeViewList.add(payCoinTypeView);
						}
					}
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
	 * Created during field initialisation on the main thread, so it runs there; an empty or null
	 * transaction number shows an error dialog instead of launching the plugin.
	 */
	private Handler UpHandler = new Handler() {
		public void handleMessage(Message msg) 
		{
			if(msg.obj==null||((String)(msg.obj)).length()==0)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(PaymentContractActivitynew.this);
				builder.setTitle("错误提示");
				builder.setMessage("网络连接失败,请重试!");
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
			else {
				String tn = (String) msg.obj;
				doStartUnionPayPlugin(PaymentContractActivitynew.this, tn, mMode);
			}
		}
	};
	/**
	 * 支付宝
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					
					// Leaving the toast finishes the screen.
					showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
							finish();
						}
					});
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						showToast("支付结果确认中");
					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						showToast("支付失败");
					}
				}
				break;
			}
			// Shows the check result carried in obj as text.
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
	 * Reads the "pay_result" extra from the returning Intent and compares it case-insensitively
	 * with success, fail and cancel; a null Intent is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		if (resultCode == RESULT_OK) {
			if (data.getExtras().getString("pay_result").equalsIgnoreCase("success")) {
				showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				});
				
			}
		}
		// Runs for every non-null result, whatever the result code, after the RESULT_OK branch
		// above.
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			// 跳转到支付成功界面
			showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
		} else if (str.equalsIgnoreCase("fail")) {
			// 跳转到支付失败界面
			showToast("支付失败！");
		} else if (str.equalsIgnoreCase("cancel")) {
			// 显示用户取消了支付
			showToast("用户取消了支付");
		}
	}
	/**
	 * Creates the WeChat API object and an empty PayReq, then, if the network is up and the user
	 * is logged in, asks the server for prepay fields for moneyOnline and contractPk. On "success"
	 * the fields fill req and sendPayReq hands it to WeChat; otherwise "hadPay" in "d" ends the
	 * screen and any other reply shows the code in "result". A missing field throws JSONException
	 * and shows the busy message.
	 */
	public void doWxPay(){
		msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		req = new PayReq();
		if (!isNetworkAvailable()) {
			return;
		}else {
			if (LoginManagerNew.getInstance().isLogin()) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("amount", String.valueOf(moneyOnline));
				params.put("attach", TextUtils.isEmpty(contractPk)?"":contractPk);
				showLoading();
				WxPayDao.WXPay_GetInfo(params, new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> result) {
						if (result.getData().equals("-2")) {
							IntentUtil.startMobileAuthActivity(PaymentContractActivitynew.this);
						}else {
							try {
								JSONObject mj = new JSONObject(result.getData());
								if (mj.getBoolean("success")) {
									req.appId   			= mj.getString("appid");
									req.partnerId   =mj.getString("partnerid");  
									req.prepayId    = mj.getString("prepayid");
									// The WeChat SDK expects this fixed package value for app
									// payments.
									req.packageValue    = "Sign=WXPay";  
									req.nonceStr    = mj.getString("noncestr");  
									req.timeStamp     =mj.getString("timestamp"); 
									req.sign    =mj.getString("sign");  
								}else if(mj.getString("d").equals("hadPay")){
									showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
										
										@Override
										public void onCancel(DialogInterface dialog) {
											finish();
										}
									});
									cancelLoading();
									return;
								}else {
									showToast("未知错误:CODE="+mj.getString("result"));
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
							signParams.add(new BasicNameValuePair("appid", req.appId));  
							signParams.add(new BasicNameValuePair("noncestr", req.nonceStr)); 
							signParams.add(new BasicNameValuePair("package", req.packageValue));  
							signParams.add(new BasicNameValuePair("partnerid", req.partnerId));  
							signParams.add(new BasicNameValuePair("prepayid", req.prepayId));  
							signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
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
				
			}else {
				// Without a login no request is made; the login screen opens instead.
				IntentUtil.startLoginActivity(this);
			}
		}
	}
	/**
	 * Registers the app id from the server reply before sending, so req must already be filled by
	 * doWxPay.
	 */
	private void sendPayReq() {

		msgApi.registerApp(req.appId);
		msgApi.sendReq(req);
	}
	/**
	 * Keeps the balance field a valid amount and recomputes the remaining sum after each edit.
	 */
	TextWatcher tw = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.toString().contains(".")) {
				// Cuts input to two decimals: "12.345" becomes "12.34" and the caret moves to the
				// end.
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {
					s = s.toString().subSequence(0,
							s.toString().indexOf(".") + 3);
					coinInput.setText(s);
					coinInput.setSelection(s.length());
				}
			}
			// A lone "." becomes "0." with the caret after it.
			if (s.toString().trim().substring(0).equals(".")) {
				s = "0" + s;
				coinInput.setText(s);
				coinInput.setSelection(2);
			}
			// A leading zero not followed by a dot keeps only the zero, so "05" becomes "0".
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
			// An empty field counts as 0 and shows "0.00".
			if (coinInput.getText().toString().equals("")) {
				coinMoney.setText("0.00");
				// 如果不输入不给钱，那么UserInputNumber为0；
				UserInputNumber = 0.0;
				getLieLvQuanMoney();
			} else {
				UserInputNumber = Double.parseDouble(coinInput.getText()
						.toString().trim());
				if (UserInputNumber == 0 || UserInputNumber == null) {
					coinMoney.setText("0.00");
					// 如果不输入不给钱，那么UserInputNumber为0；
					getLieLvQuanMoney();
				} else {
					// Over the balance (null counted as 0) shows a dialog and clears the field
					// with the watcher removed, so clearing it does not run this method again.
					// Example: yue 20 and input 25 leave the field empty and UserInputNumber 0.
					if (UserInputNumber > (yue == null ? 0d : yue)) {
						final PromptDialog dialog = new PromptDialog(
								PaymentContractActivitynew.this);
						dialog.setData("输入金额大于已有金额，请重新输入").hideBtnCancel()
								.setBtnConfirm("知道了")
								.setCallBack(new PromptDialog.Callback() {
									@Override
									public void onConfirm() {
										Log.i("test",NeedPayMoney+"");
									}
									@Override
									public void onCancel() {
									}
								}).show();
						coinInput.removeTextChangedListener(tw);
						coinMoney.setText("0.00");
						coinInput.setText("");
						UserInputNumber = Double.parseDouble("0");
						coinInput.addTextChangedListener(tw);
					}
					// Shown through Float.toString, so 12.5 appears as "12.5", not "12.50".
					Float mUserInputNumber = (float) (UserInputNumber * 1.0);
					coinMoney.setText(mUserInputNumber.toString());
					getLieLvQuanMoney();
				}
			}
		}
	};
	/**
	 * Fetches the balance; when "s" is true and "d" is non-empty, yue is parsed and shown with the
	 * currency suffix, and a zero or negative balance disables the balance option.
	 */
	private void getLawyerWealth() {
		Map<String, String> map = new HashMap<>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		showLoading();
		WealthDao.getLawyerWealth(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					JSONObject object = new JSONObject(result.getData());
					String data = object.optString("d");
					if(object.optBoolean("s")&&!TextUtils.isEmpty(data)){
						yue = Double.parseDouble(data);
						tv_yue.setText(String.valueOf(yue)+"元");
						if(yue<=0){
							pay_choose_yue.setEnabled(false);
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
		}, map);
	}
	/**
	 * Builds the order request: contract ids joined by commas, and the balance, coin, card and
	 * online amounts in cents. On "s" the key in "d" becomes contractPk; code "900000" means no
	 * online payment is needed, any other code opens PayPriceActivity, and "s" false shows message
	 * "m".
	 */
	private void getContractPk(final String payType) {
		showLoading();
		RequestParams params = new RequestParams();
		String ids = "";
		// Needs a non-empty contractList: ids 3 and 7 give "3,7," and the substring drops the
		// trailing comma to "3,7".
		for (int i = 0; i < contractList.size(); i++) {
			ids+=contractList.get(i).getId()+",";
		}
		params.put("ids", ids.substring(0, ids.length()-1) );
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("payType", "weixin");
		// Rounds half-up to two decimals before converting to cents, e.g. a balance of 10 is sent
		// as 1000.
		yuezhifu = new BigDecimal(yuezhifu).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		if (pay_choose_yue.isChecked()) {
			params.put("balance", ""+(int)(new BigDecimal(yuezhifu).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()*100));
		}else {
			params.put("balance", 0+"");
		}
		if (useLielvbi.isChecked()) {
			// crad must be non-null here, which holds once findUserCoin has succeeded.
			if (crad.getUserInput()==null) {
				params.put("huntCoin", 0+"");
			}else {
				params.put("huntCoin", crad.getUserInput()==null?0+"":crad.getUserInput()+"");
			}
			int userInputNumber = 0;
			// Each card is sent under indexed keys cards[i].cardNo and cards[i].price, with 0 for
			// cards the user left blank.
			for (int i = 0; i < listCards.size(); i++) {
				if (listCards.get(i).getUserInput()!=null) {
					userInputNumber+=listCards.get(i).getUserInput();
				}
				params.put("cards["+i+"].cardNo", listCards.get(i).getCardNo());
				params.put("cards["+i+"].price", listCards.get(i).getUserInput()==null?0+"":listCards.get(i).getUserInput()+"");
			}
			if (crad==null) {
				params.put("money_online", (int)(NeedPayMoney*100 - yuezhifu*100 - userInputNumber));
				moneyOnline = ((NeedPayMoney*100 - yuezhifu*100 - userInputNumber)/100);
			}else if (crad.getUserInput()==null) {
				params.put("money_online", (int)(NeedPayMoney*100 - yuezhifu*100 - userInputNumber));
				moneyOnline = ((NeedPayMoney*100 - yuezhifu*100 - userInputNumber)/100);
			}else {
				// Online cents = total minus balance minus coin and card inputs. Example: total
				// 50, balance 10, crad 500, cards 1500 give 5000 - 1000 - 500 - 1500 = 2000 cents
				// and moneyOnline 20.0.
				params.put("money_online", (int)(NeedPayMoney*100 - yuezhifu*100 - crad.getUserInput() - userInputNumber));
				moneyOnline = ((NeedPayMoney*100 - yuezhifu*100 - crad.getUserInput() - userInputNumber)/100);
			}
		}else {
			params.put("huntCoin", 0+"");
			// Without coins only the balance is subtracted: total 50 and balance 10 give
			// moneyOnline 40.0 and money_online 4000.
			moneyOnline = (NeedPayMoney - yuezhifu);
			params.put("money_online", (int) Math.round(new BigDecimal(moneyOnline).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()*100));
		}
		MyDao.getContractPk(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				JSONObject object = new JSONObject(result.getData());
				if (object.optBoolean("s")) {
					contractPk = object.optString("d");
					// Leaving the toast finishes this screen, opens BookDownloadActivity and
					// broadcasts pay.success, the action intiBroad listens for.
					if (object.optString("c").equals("900000")) {
						showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
							
							@Override
							public void onCancel(DialogInterface dialog) {
								finish();
								Intent mIntent=new Intent(PaymentContractActivitynew.this, BookDownloadActivity.class);
								startActivity(mIntent);
								Intent mIntent2 = new Intent();
								mIntent2.setAction("cn.welnotor.android.pay.success");
								LocalBroadcastManager.getInstance(PaymentContractActivitynew.this).sendBroadcast(mIntent2);
							}
						});
						return;
					}else {
						Intent mIntent = new Intent(PaymentContractActivitynew.this, PayPriceActivity.class);
						// Passes the visible remaining-amount text, not moneyOnline.
						mIntent.putExtra("amount", pay_money_left.getText());
						mIntent.putExtra("attach", contractPk);
						mIntent.putExtra("orderNo", orderNo);
						startActivity(mIntent);
					}
				}else {
					showToast(object.optString("m"));
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast("服务器繁忙，请您稍后再试");
			}
		});
	}
	/**
	 * Opens JianHangPay for a result with moneyOnline as text (20.0 becomes "20.0"), contractPk
	 * and type "ccb"; the answer comes back through onActivityResult.
	 */
	private void jianHangPay() {
		Intent mIntent = new Intent(this,JianHangPay.class);
		mIntent.putExtra("amount", ""+moneyOnline);
		mIntent.putExtra("attach", !TextUtils.isEmpty(contractPk)?contractPk:"");
		mIntent.putExtra("type", "ccb");
		startActivityForResult(mIntent, 0);
	}
	/**
	 * Requests "abcApp" payment data for moneyOnline and contractPk and, when the NongHang reply
	 * reports success, opens JianHangPay with its result; a null reply does nothing.
	 */
	private void nongHangPay() {
		RequestParams params = new RequestParams();
		params.put("amount", ""+moneyOnline);
		params.put("attach", !TextUtils.isEmpty(contractPk)?contractPk:"");
		params.put("payType", "abcApp");
		MyDao.getNongHangPay(params, new UIHandler<String>() {
			@Override
			public void onError(Result<String> result) {
				showToast("支付失败");
			}
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				if (result.getData()!=null) {
					NongHang nongHang = GsonUtil.fromJson(result.getData(), NongHang.class);
					if (nongHang.isSuccess()) {
						Intent mIntent = new Intent(PaymentContractActivitynew.this,JianHangPay.class);
						mIntent.putExtra("result", nongHang.getResult());
						startActivity(mIntent);
					}else {
						showToast("支付失败");
					}
				}
			}
		});
	}
	
	/**
	 * Turns the coin option off and zeroes every deduction. The coinInput watcher and every row
	 * listener are removed before the fields are cleared, so clearing them does not re-run
	 * getLieLvQuanMoney, then all are added back in the same order.
	 */
	private void cleanCoinET() {
		Logger.e(this, "test cleanCoinET---");
		isclcikRb = false;
		useLielvbi.setChecked(false);
		ll_coin_welnotor.setVisibility(View.GONE);
		for (int h = 0; h < listCards.size(); h++) {
			listCards.get(h).setUserInput(0);
		}
		// crad must be non-null, as it is after a successful findUserCoin.
		crad.setUserInput(0);
		coinInput.removeTextChangedListener(tw);
		for (PayCoinTypeViewOrderNew payCoinTypeViewOrderNew : payCoinTypeViewList) {
			payCoinTypeViewOrderNew.stopListen();
		}
		// getLieLvQuanMoney's dialog callback later replaces this "0" with the full total.
		pay_money_left.setText(0 + "");
		coinMoney.setText("0.00");
		UserInputNumber = 0.0;
		coinInput.setText("");
		for (PayCoinTypeViewOrderNew payCoinTypeViewOrderNew : payCoinTypeViewList) {
			payCoinTypeViewOrderNew.cleanViewData();
		}
		coinInput.addTextChangedListener(tw);
		for (PayCoinTypeViewOrderNew payCoinTypeViewOrderNew : payCoinTypeViewList) {
			payCoinTypeViewOrderNew.startListen();
		}
		
	}
}
