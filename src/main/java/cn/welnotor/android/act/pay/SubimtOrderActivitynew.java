/*
 * Runs the order confirmation and payment screen. On start it reads the order number, price,
 * lawyer and title from the launching intent, then loads the account balance, the user's coin
 * amount and the user's cards from the server so they can be applied as deductions. Balance and
 * card inputs are checked against their own limits and against the order price, and the amount
 * left to pay is shown live in pay_money_left. The confirm button checks again and calls
 * getOrderPk, which posts the deductions, sets moneyOnline and stores the returned pk; getTn, pay,
 * doWxPay, jianHangPay and nongHangPay all read those two fields, so they only have the right
 * values after getOrderPk has run and its response has set pk. The success paths in getTn, pay,
 * getOrderPk, onActivityResult and the Alipay handler finish the screen and send a local broadcast
 * carrying the order number.
 */
package cn.welnotor.android.act.pay;

import android.annotation.SuppressLint;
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
import cn.welnotor.android.act.xin.JianHangPay;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LightOrderDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.dao.WxPayDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.CardsEntity;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.entity.xin.NongHang;
import cn.welnotor.android.imkit.utils.ArithUtil;
import cn.welnotor.android.pay.PayResult;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.Logger;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.PayCoinTypeViewOrder1;
import cn.welnotor.android.view.RecommendLawerListItemLayout2;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All payment state lives in this activity's fields, shared by widget listeners, request callbacks
 * and the two handlers; only the Alipay PayTask call runs on a separate thread, and from there it
 * just posts its result to mHandler.
 */
public class SubimtOrderActivitynew extends BaseTitleActivity {

    private EditText coinInput;// 用户输入金额
    private TextView coinMoney;// 用户输入金额显示
    private TextView tv_yue;// 我的余额
    private RelativeLayout rl_yue;// 我的余额—父布局
    private RadioButton pay_choose_yue;// 我的余额-radiobutton
    /**
     * Read from the "d" field in findUserCoin. It is the upper bound for the coin input checked on
     * confirm, and 0 means no coin view is added.
     */
    private long lielvbiMoney;// 猎律币-原始value
    private LinearLayout ll_coin_type;// 猎律币以及其他卡-父布局
    private LinearLayout ll_coin_welnotor;// 猎律币-子布局
    private RadioButton useLielvbi;// 猎律币-radiobutton
    private RadioGroup payment_rg;
    private RadioButton rb_yl;
    private Button pay_Ok;
    private LinearLayout lawyerchore;// 律师展示区
    private LinearLayout ll_more;// 更多支付
    private TextView payMoney;
    private TextView pay_money_left;
    private TextView servicename;// 服务项目
    private TextView servicelawyer;// 联系律师
    private RecommendLawerListItemLayout2 selectLawerListItemLayout;
    private RadioButton paymentway_rg_rb_weixin;// 微信支付
    private RadioButton paymentway_rg_rb_zhifubao;// 支付宝支付
    private RadioButton paymentway_rg_rb_nonghang;// 农行支付
    private RadioButton paymentway_rg_rb_jianhang;// 建行支付
    private View v1;
    private View v2;
    private View v3;

    private String morderNo;// 订单号
    private int morderPrice;// 订单金额
    private long mLawyerId;// 律师id
    private String ordertitle;// 订单名称
    private String ordertype;// 订单类型
    private String lawyerName;// 服务律师名称

    /**
     * Both are created at the start of doWxPay and filled from the server response, so sendPayReq
     * only works after doWxPay has set them.
     */
    private IWXAPI msgApi;
    private PayReq req;
    private LoginManagerNew mLoginManager = null;
    /**
     * Passed unchanged as the mode argument to the UnionPay plugin in UpHandler.
     */
    private String mMode = "00";
    private CardsEntity cards;
    /**
     * Wraps the user's coin amount and is created in findUserCoin only when that amount is
     * non-zero. Otherwise it stays null, and each read of it below checks for null first.
     */
    private Crads crad;
    private Float yuezhifu = 0.0f;// 余额支付-本次
    private String pk;// 在线支付额度之后返回的订单秘钥
    /**
     * Set only by getLawyerWealth. It stays 0.0 if that request fails or returns s=false, and then
     * any positive balance input is rejected in afterTextChanged.
     */
    private Double yue = 0.0;// 支付页面显示余额
    /**
     * Used as what codes for mHandler; pay() posts SDK_PAY_FLAG with the Alipay result string.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    public static Activity activity;
    private MyReceiver1 receiver;

    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    public static final String SELLER = "seller@merchant.example";
    /**
     * The parsed value of coinInput, in the same unit as the order price (not hundredths). It is
     * reset to 0.0 whenever the field is cleared and copied into yuezhifu on confirm.
     */
    private Double UserInputNumber = 0.0;
    private boolean isclcikRb = false;// 猎律币RadioButton的点击标志

    private boolean isShowYue = true;// 是否显示余额的标志
    /**
     * Replaced by the parsed list in getLielvka. Each entry's userInput is treated as hundredths
     * of the price unit: the confirm check divides their sum by 100 before comparing it with
     * NeedPayMoney.
     */
    private List<Crads> listCards = new ArrayList<>();
    /**
     * Holds the coin view first, when findUserCoin adds one, then one view per card from
     * getLielvka. getLieLvQuanMoney sums the inputs of all of them.
     */
    private List<PayCoinTypeViewOrder1> payCoinTypeViewList = new ArrayList<>();// 其他猎律卡区域实例化存放对象
    private String money_leilvquan = "";// 使用猎律券金额
    /**
     * Set once in initView from morderPrice and not changed afterwards; every "too large" check on
     * confirm compares against it.
     */
    private double NeedPayMoney = 0.0;// 需要支付的金额
    private double orderYue = 0.0;// 存储订单余额金额
    private double orderLielvbi = 0.0;// 存储订单猎律币金额
    private double orderLielvquan = 0.0;// 存储订单其他卡券金额
    private double orderNeedPay = 0.0;// 存储订单需要支付金额
    private Integer userhavaLielvbi = 0;// 账户内猎律币
    private boolean isYue = false;// 是否使用余额


    /**
     * Set only in getOrderPk, in whole units: either NeedPayMoney minus the balance, or the
     * hundredths total divided by 100.
     */
    private double moneyOnline;// 需要在线支付的金额
    private double need; // 未输入猎律币之前的的订单金额
    private double mNeed; // 输入猎律币之后的的订单金额
    private String orderNo; // 订单流水号

    /**
     * Keeps coinInput to a decimal number with at most two decimals. onTextChanged rewrites the
     * text in place, and afterTextChanged checks the value against yue and recomputes the amount
     * left to pay.
     */
    TextWatcher tw = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Cuts to two decimals. For "12.345", indexOf(".") is 2 and 6-1-2=3 > 2, so the text
            // becomes subSequence(0,5) = "12.34" with the cursor at the end.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    coinInput.setText(s);
                    coinInput.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." and the cursor is placed after it.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                coinInput.setText(s);
                coinInput.setSelection(2);
            }

            // Rejects leading zeros. "05" starts with 0, has length 2 and its second char is not
            // ".", so it is cut back to "0"; "0.5" is kept.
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
            // Empty text counts as no balance deduction: the display shows 0.00 and the remaining
            // amount is recomputed.
            if (!coinInput.getText().toString().equals("")) {
                UserInputNumber = (Double.parseDouble(coinInput.getText()
                        .toString().trim()));
                if (UserInputNumber != 0 && UserInputNumber != null) {
                    // The entered amount may not exceed the loaded balance yue. The watcher is
                    // removed while the field is cleared, so the clearing does not re-enter
                    // afterTextChanged, and then it is added back.
                    if (UserInputNumber > yue) {
                        new PromptDialog(SubimtOrderActivitynew.this).setData("输入金额大于已有金额，请重新输入").hideBtnCancel().setBtnConfirm("知道了").setCallBack(new PromptDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                Log.i("test", "" + NeedPayMoney);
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

                    // Shows the value through Float.toString, so 12.5 shows as "12.5". Then the
                    // remaining amount is recomputed from all inputs.
                    Float f = (float) (UserInputNumber * 1);
                    coinMoney.setText(f.toString());
                    getLieLvQuanMoney();
                } else {
                    coinMoney.setText("0.00");
                    getLieLvQuanMoney();
                }
            } else {
                coinMoney.setText("0.00");
                UserInputNumber = 0.0;
                getLieLvQuanMoney();
            }
        }
    };

    /**
     * Receives the Alipay result from the worker thread started in pay(). Dialogs and finish()
     * then run on the main thread, where this Handler was created along with the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the screen finishes only when the dialog shown by showToast
                        // is cancelled. After that, LIGHTINGORDERPAY carries the order number to
                        // local listeners.
                        showToast("付款成功，正在返回",
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();
                                        Intent intent = new Intent();
                                        intent.putExtra("orderNo", morderNo);
                                        intent.setAction("LIGHTINGORDERPAY");
                                        LocalBroadcastManager.getInstance(
                                                SubimtOrderActivitynew.this).sendBroadcast(
                                                intent);
                                    }
                                });

                    } else {
                        // A status of 8000 only shows a pending message and leaves the screen
                        // open; any other status is reported as failure.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                        } else {
                            showToast("支付失败");
                        }
                    }
                    break;
                }
                // Shows msg.obj as text; pay() posts only SDK_PAY_FLAG.
                case SDK_CHECK_FLAG: {
                    showToast("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };
    private String payType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must be called before any content is set, so it comes before
        // super.onCreate and setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 加载布局
        setContentLayout(R.layout.activity_paymentway_submit);
        mLoginManager = LoginManagerNew.getInstance();
        // 获取传递过来的内容
        Intent intent = getIntent();
        morderNo = intent.getStringExtra("orderNo");
        // getExtras() is used directly, so the launching intent must carry extras; a missing
        // orderPrice reads as 0.
        morderPrice = intent.getExtras().getInt("orderPrice");
        mLawyerId = intent.getLongExtra("LawyerId", 0);
        ordertitle = intent.getStringExtra("orderTitle");


        ordertype = intent.getStringExtra("orderType");
        lawyerName = intent.getStringExtra("lawyerName");
        activity = this;
        receiver = new MyReceiver1();
        // The receiver stays registered for the whole life of the activity and is removed in
        // onDestroy. Success paths here that broadcast PAYSUCCESS reach it as well.
        LocalBroadcastManager.getInstance(SubimtOrderActivitynew.this).registerReceiver(receiver,
                new IntentFilter("PAYSUCCESS"));
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(SubimtOrderActivitynew.this).unregisterReceiver(receiver);
    }

    /**
     * 初始化一坨
     */
    private void initView() {
        // The UnionPay option starts hidden and only appears after the "more" row is tapped.
        rb_yl = (RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian);
        rb_yl.setVisibility(View.GONE);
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
        // The coin option stays disabled until findUserCoin finds a non-zero coin amount or
        // getLielvka returns cards.
        useLielvbi.setEnabled(false);
        // need and NeedPayMoney both start at the order price. need is the base that
        // getLieLvQuanMoney subtracts from, and NeedPayMoney is the bound for the confirm checks.
        need = NeedPayMoney = Double.valueOf(morderPrice);
        paymentway_rg_rb_weixin = (RadioButton) findViewById(R.id.paymentway_rg_rb_weixin);
        paymentway_rg_rb_zhifubao = (RadioButton) findViewById(R.id.paymentway_rg_rb_zhifubao);
        paymentway_rg_rb_nonghang = (RadioButton) findViewById(R.id.paymentway_rg_rb_nonghang);
        paymentway_rg_rb_jianhang = (RadioButton) findViewById(R.id.paymentway_rg_rb_jianhang);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);
        pay_money_left = (TextView) findViewById(R.id.pay_money_left);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        servicename = (TextView) findViewById(R.id.servicename);
        servicelawyer = (TextView) findViewById(R.id.servicelawyer);
        lawyerchore = (LinearLayout) findViewById(R.id.lawyer_chore);
        servicename.setText(ordertitle);
        pay_money_left.setText(NeedPayMoney + "");
        // A lawyer card is shown only when a lawyer id was passed; its entity comes from the
        // selectlawyer extra.
        if (mLawyerId != 0) {
            servicelawyer.setVisibility(View.GONE);
            SearchLawyerResult entity = (SearchLawyerResult) getIntent()
                    .getSerializableExtra("selectlawyer");
            selectLawerListItemLayout = new RecommendLawerListItemLayout2(this);
            selectLawerListItemLayout.setData(entity);
            lawyerchore.addView(selectLawerListItemLayout);
        }
        // 针对支付方式设置图片大小
        payment_rg
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Each change rebuilds all six drawables. setCompoundDrawables draws them
                        // at their current bounds, so without setBounds they would not appear.
                        Drawable drawable = getResources().getDrawable(
                                R.drawable.xuanze01);
                        Drawable drawable1 = getResources().getDrawable(
                                R.drawable.zf_jiansheyinhang);
                        Drawable drawable2 = getResources().getDrawable(
                                R.drawable.zf_weixinzhifu);
                        Drawable drawable3 = getResources().getDrawable(
                                R.drawable.zf_zhifubao);
                        Drawable drawable4 = getResources().getDrawable(
                                R.drawable.zf_nongyeyinhang);
                        Drawable drawable5 = getResources().getDrawable(
                                R.drawable.zf_zaixianzhifu);


                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                                drawable1.getMinimumHeight());
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                                drawable2.getMinimumHeight());
                        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),
                                drawable3.getMinimumHeight());
                        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(),
                                drawable4.getMinimumHeight());
                        drawable5.setBounds(0, 0, drawable5.getMinimumWidth(),
                                drawable5.getMinimumHeight());
                        // The checked button gets xuanze01 on its right side, and every other
                        // button keeps only its left icon.
                        switch (checkedId) {
                            case R.id.paymentway_rg_rb_yinlian:
                                rb_yl.setCompoundDrawables(drawable5, null, drawable,
                                        null);
                                paymentway_rg_rb_nonghang.setCompoundDrawables(
                                        drawable4, null, null, null);
                                paymentway_rg_rb_jianhang.setCompoundDrawables(
                                        drawable1, null, null, null);
                                paymentway_rg_rb_weixin.setCompoundDrawables(
                                        drawable2, null, null, null);
                                paymentway_rg_rb_zhifubao.setCompoundDrawables(
                                        drawable3, null, null, null);
                                break;
                            case R.id.paymentway_rg_rb_zhifubao:
                                paymentway_rg_rb_zhifubao.setCompoundDrawables(
                                        drawable3, null, drawable, null);
                                paymentway_rg_rb_nonghang.setCompoundDrawables(
                                        drawable4, null, null, null);
                                rb_yl.setCompoundDrawables(drawable5, null, null,
                                        null);
                                paymentway_rg_rb_weixin.setCompoundDrawables(
                                        drawable2, null, null, null);
                                paymentway_rg_rb_jianhang.setCompoundDrawables(
                                        drawable1, null, null, null);
                                break;
                            case R.id.paymentway_rg_rb_weixin:
                                paymentway_rg_rb_weixin.setCompoundDrawables(
                                        drawable2, null, drawable, null);
                                paymentway_rg_rb_nonghang.setCompoundDrawables(
                                        drawable4, null, null, null);
                                rb_yl.setCompoundDrawables(drawable5, null, null,
                                        null);
                                paymentway_rg_rb_jianhang.setCompoundDrawables(
                                        drawable1, null, null, null);
                                paymentway_rg_rb_zhifubao.setCompoundDrawables(
                                        drawable3, null, null, null);
                                break;
                            case R.id.paymentway_rg_rb_nonghang:
                                paymentway_rg_rb_nonghang.setCompoundDrawables(
                                        drawable4, null, drawable, null);
                                paymentway_rg_rb_jianhang.setCompoundDrawables(
                                        drawable1, null, null, null);
                                rb_yl.setCompoundDrawables(drawable5, null, null,
                                        null);
                                paymentway_rg_rb_weixin.setCompoundDrawables(
                                        drawable2, null, null, null);
                                paymentway_rg_rb_zhifubao.setCompoundDrawables(
                                        drawable3, null, null, null);
                                break;
                            case R.id.paymentway_rg_rb_jianhang:
                                paymentway_rg_rb_jianhang.setCompoundDrawables(
                                        drawable1, null, drawable, null);
                                paymentway_rg_rb_nonghang.setCompoundDrawables(
                                        drawable4, null, null, null);
                                rb_yl.setCompoundDrawables(drawable5, null, null,
                                        null);
                                paymentway_rg_rb_weixin.setCompoundDrawables(
                                        drawable2, null, null, null);
                                paymentway_rg_rb_zhifubao.setCompoundDrawables(
                                        drawable3, null, null, null);
                                break;
                            default:
                                break;
                        }
                    }
                });
        // 更多支付事件
        ll_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows the extra payment options and hides the "more" row itself, so this runs at
                // most once per screen.
                paymentway_rg_rb_nonghang.setVisibility(View.VISIBLE);
                rb_yl.setVisibility(View.VISIBLE);
                paymentway_rg_rb_jianhang.setVisibility(View.VISIBLE);
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.VISIBLE);
                ll_more.setVisibility(View.GONE);
            }
        });
        // 获取可用余额
        getLawyerWealth();
        setTitleText("确认订单");
        pay_Ok.setOnClickListener(onclicklis);
        useLielvbi.setOnClickListener(onclicklis);
        if (!TextUtils.isEmpty(payType)) {
            rb_yl.setVisibility(View.GONE);
        }
        payMoney.setText(String.valueOf(NeedPayMoney));
        // 获取猎律币、猎律券、其他卡券信息
        findUserCoin();
        pay_choose_yue.setOnClickListener(onclicklis);
        coinInput.addTextChangedListener(tw);
        // The balance option starts checked with isYue true, so the first tap on it takes the
        // unchecking branch: the input is cleared and rl_yue is hidden.
        pay_choose_yue.setChecked(true);
        isYue = true;
    }

    /*
     * 获取猎律卷总额
     */
    public void getLieLvQuanMoney() {
        // Recomputes the amount left from scratch on each call. Card view inputs are hundredths
        // and are divided by 100, the balance input is added as it is, and the total is subtracted
        // from need.
        mNeed = need;
        double leilvquanmoney = 0;
        for (int i = 0; i < payCoinTypeViewList.size(); i++) {
            // currentInput获取猎律券、其他卡券的输入框内容
            String currentInput = payCoinTypeViewList.get(i).getCoinInput()
                    .getText().toString();
            if (TextUtils.isEmpty(currentInput)) {
                leilvquanmoney += 0.0;
            } else {
                leilvquanmoney = ArithUtil.add(leilvquanmoney,
                        Double.valueOf(currentInput) / 100);
            }
        }

        if (TextUtils.isEmpty(coinInput.getText().toString())) {
            leilvquanmoney = leilvquanmoney + 0.0;
        } else {
            leilvquanmoney = ArithUtil.add(leilvquanmoney,
                    Double.valueOf(coinInput.getText().toString()));
        }

        // Example: need 100, one card view holding 2500 and a balance input of 30 give 100 - (25 +
        // 30) = 45, shown as "45.00".
        mNeed = need - leilvquanmoney;
        String formatMoney = String.format("%.2f", mNeed);
        // A negative result opens a dialog, and then cleanCoinET resets all deductions and shows
        // 0. Confirming the dialog puts the full price back in pay_money_left.
        if (mNeed >= 0.00) {
            pay_money_left.setText(formatMoney + "");
        } else {
            new PromptDialog(SubimtOrderActivitynew.this).setData("您输入的抵扣金额大于应付金额，请重新输入。").hideBtnCancel().setBtnConfirm("知道了").setCallBack(new PromptDialog.Callback() {
                @Override
                public void onConfirm() {
                    pay_money_left.setText(NeedPayMoney + "");
                }

                @Override
                public void onCancel() {

                }
            }).show();
            cleanCoinET();
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener onclicklis = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.paymentway_bt_ok:// 点击确定按钮

                    // Collects the coin and card inputs in hundredths. It stays 0 when the coin
                    // option is unchecked, so the balance checks below then see no coins.
                    int otherCoin = 0;

                    // 是否使用猎律币支付
                    if (useLielvbi.isChecked()) {
                        // 首先判断使用的数量是否小于所有数量
                        if (listCards != null) {
                            // Each source is checked against its own limit first: the coin input
                            // against lielvbiMoney, then each card input against its cardValue.
                            // Any excess stops the confirm.
                            if (crad != null && crad.getUserInput() != null
                                    && crad.getUserInput().intValue() > lielvbiMoney) {
                                showToast("您填写的使用数量不应大于该种猎律币的余额");
                                return;
                            }
                            for (Crads liecard : listCards) {
                                if (liecard.getUserInput() != null
                                        && liecard.getUserInput().intValue() > liecard
                                        .getCardValue()) {
                                    showToast("您填写的使用数量不应大于该种猎律币的余额");
                                    return;
                                }
                            }
                            //计算使用数量总额
                            for (Crads liecard : listCards) {
                                if (liecard.getUserInput() != null) {
                                    otherCoin += liecard.getUserInput();
                                }
                            }
                            if (crad != null && crad.getUserInput() != null) {
                                otherCoin += crad.getUserInput();
                            }

                            // Example: a coin input of 1500 plus cards of 2000 give otherCoin
                            // 3500, which is 35.0, and this is rejected if the order price is
                            // below that.
                            double ll = (otherCoin * (1 / 100.0));


                            //比较总额度使用量
                            if (ll > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }


                        }

                        // 余额支付判断
                        if (pay_choose_yue.isChecked()) {
                            // The balance input is checked against yue, and then balance plus
                            // coins against the price. For example, price 100, otherCoin 3000 and
                            // balance 80 give 80 + 30 = 110, which is rejected.
                            yuezhifu = Float
                                    .parseFloat("" + String.valueOf(UserInputNumber));

                            if (yuezhifu <= yue) {
                                double lkll = otherCoin * (1 / 100.0);
                                if (ArithUtil.add(UserInputNumber, lkll) > NeedPayMoney) {
                                    showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                    return;
                                }


                            } else {
                                showToast("余额不足，请重新输入。");
                                return;
                            }
                        }

                    } else {
                        // 余额支付判断
                        if (pay_choose_yue.isChecked()) {
                            yuezhifu = Float
                                    .parseFloat("" + String.valueOf(UserInputNumber));

                            // Without coins, only the balance itself has to fit within both yue
                            // and the order price.
                            if (yuezhifu <= yue) {
                                if (UserInputNumber > NeedPayMoney) {
                                    showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                    return;
                                }
                            } else {
                                showToast("余额不足，请重新输入。");
                                return;
                            }
                        } else if (mNeed > 0) {
                            showToast("您输入金额不足。");
                        }
                    }

                    // Each option posts the deductions through getOrderPk. WeChat is tried only
                    // when the app check passes and nothing happens otherwise; no branch runs when
                    // no option is checked.
                    switch (payment_rg.getCheckedRadioButtonId()) {
                        case R.id.paymentway_rg_rb_weixin:
                            if (CustomApplication.getInstance().isWXAppInstalledAndSupported(SubimtOrderActivitynew.this)) {

                                //判断是否支持微信支付
                                getOrderPk("weixin");
                            }
                            break;
                        case R.id.paymentway_rg_rb_zhifubao:
                            getOrderPk("aliDataForApp");
                            break;
                        case R.id.paymentway_rg_rb_nonghang:
                            getOrderPk("abcApp");
                            break;
                        case R.id.paymentway_rg_rb_yinlian:
                            getOrderPk("unionApp");
                            break;
                        case R.id.paymentway_rg_rb_jianhang:
                            getOrderPk("ccb");
                            break;
                        default:
                            break;
                    }
                    break;
                case R.id.pay_choose_lielvbi:
                    // The flag, not isChecked, drives the toggle: a RadioButton outside a group
                    // stays checked when clicked again, so unchecking is done here by hand,
                    // together with clearing the card views.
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
                    // Same toggle pattern for the balance option; turning it off clears the
                    // balance input through cleanYuE.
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
                default:
                    break;
            }
        }
    };

    /**
     * Starts the UnionPay plugin with the transaction number. Its outcome comes back through
     * onActivityResult in the pay_result extra.
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class,
                null, null, tn, mode);
    }

    private void cleanLieLvT() {
        for (PayCoinTypeViewOrder1 paycoin1 : payCoinTypeViewList) {
            paycoin1.cleanViewData();
        }
    }

    /**
     * Clearing coinInput fires tw, which resets UserInputNumber and recomputes the amount left.
     */
    private void cleanYuE() {
        coinInput.setText("");
        coinMoney.setText("0.00");
    }

    /**
     * Fed by getTn with the transaction number. A null or empty number shows a network error
     * dialog instead of starting the plugin.
     */
    private Handler UpHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            if (msg.obj == null || ((String) msg.obj).length() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        SubimtOrderActivitynew.this);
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
            } else {
                String tn = "";
                tn = (String) msg.obj;
                doStartUnionPayPlugin(SubimtOrderActivitynew.this, tn, mMode);
            }
        }
    };

    private void getTn() {
        // Requests a UnionPay transaction number for moneyOnline and pk, both set by getOrderPk.
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("payType", "unionApp");
        params.put("amount", String.valueOf(moneyOnline));
        // attach falls back to an empty string when pk has not been set.
        params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);

        MyDao.getUpmPay(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                // A "-2" response sends the user to mobile authentication instead of paying.
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(SubimtOrderActivitynew.this);
                } else {
                    try {
                        JSONObject json = new JSONObject(result.getData());
                        if (json.optString("success").equals("true")) {
                            String tn = json.optString("result");
                            // A "hadPay" result means nothing is left to pay, so the success flow
                            // runs without the plugin; any other result is taken as the
                            // transaction number.
                            if (tn.equals("hadPay")) {

                                showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();
                                        Intent intent = new Intent();
                                        intent.putExtra("orderNo", morderNo);
                                        intent.setAction("LIGHTINGORDERPAY");
                                        LocalBroadcastManager.getInstance(SubimtOrderActivitynew.this).sendBroadcast(intent);
                                    }
                                });

                            } else {
                                android.os.Message msg = UpHandler.obtainMessage();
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

    private void pay() {
        // Fetches the Alipay order string for moneyOnline and pk, then runs PayTask on a new
        // thread because its pay call blocks until the user leaves the Alipay screen.
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("payType", "aliDataForApp");
        params.put("amount", String.valueOf(moneyOnline));
        params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
        MyDao.getzfbPay(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                String text = result.getData();
                if (text.equals("-2")) {
                    IntentUtil.startMobileAuthActivity(SubimtOrderActivitynew.this);
                } else {
                    try {
                        JSONObject data = new JSONObject(text);
                        if (data.optString("success").equals("true")) {
                            // results is final so that the worker thread below can read it.
                            final String results = data.optString("result");
                            if (results.equals("hadPay")) {

                                showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();
                                        Intent intent = new Intent();
                                        intent.putExtra("orderNo", morderNo);
                                        intent.setAction("LIGHTINGORDERPAY");
                                        LocalBroadcastManager.getInstance(SubimtOrderActivitynew.this).sendBroadcast(intent);
                                    }
                                });

                            } else {

                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // 构造PayTask 对象
                                        PayTask alipay = new PayTask(
                                                SubimtOrderActivitynew.this);
                                        // 调用支付接口，获取支付结果
                                        String result = alipay.pay(results, true);

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        // The raw result string goes to mHandler, which parses it
                                        // with PayResult on the main thread.
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else {
                            showToast("支付失败");
                        }
                    } catch (Exception e) {
                        showToast("支付失败");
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

    // 获取用户猎律币信息
    private void findUserCoin() {
        // Loads the coin amount. When it is non-zero, a coin view bound to a new crad is added,
        // and only then is getLielvka called, so the coin view always comes before the card views.
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity()
                .getToken());
        MyDao.getCoinDetail(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();

                try {
                    JSONObject json = new JSONObject(result.getData());

                    lielvbiMoney = json.optLong("d");// 原始value

                    if (lielvbiMoney != 0) {
                        // setData with the extra argument 1 marks this view as the coin entry, not
                        // a card.
                        useLielvbi.setEnabled(true);
                        crad = new Crads();
                        crad.setCardValue(Long.valueOf(lielvbiMoney + ""));
                        // 一个区域实例化对象的java文件
                        PayCoinTypeViewOrder1 paycointypeview = new PayCoinTypeViewOrder1(
                                SubimtOrderActivitynew.this);
                        paycointypeview.setData(crad, 1);
                        ll_coin_type.addView(paycointypeview);
                        payCoinTypeViewList.add(paycointypeview);
                    }
                    // Reached only when parsing succeeds; a parse error is swallowed here and then
                    // no cards are loaded either.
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

    private void getLielvka() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity()
                .getToken());
        params.put("payType", "ALL");
        MyDao.getlielvka(params, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject json = new JSONObject(result.getData());
                    boolean s = json.optBoolean("s");
                    int t = json.optInt("t");
                    // Cards are loaded only when s is true and t is non-zero. listCards is then
                    // replaced by the parsed "d" array and one view is added per card.
                    if (s && t != 0) {
                        String cards1 = json.optString("d");
                        listCards = JSON.parseArray(cards1, Crads.class);
                        if (listCards != null) {
                            useLielvbi.setEnabled(true);
                            for (int i = 0; i < listCards.size(); i++) {
                                PayCoinTypeViewOrder1 paycointypeview1 = new PayCoinTypeViewOrder1(
                                        SubimtOrderActivitynew.this);
                                paycointypeview1.setData(listCards.get(i));
                                ll_coin_type.addView(paycointypeview1);
                                payCoinTypeViewList.add(paycointypeview1);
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
    // 获取触屏返回结果
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from JianHangPay and the UnionPay plugin arrive here; without data nothing is
        // reported.
        if (data == null) {

            return;
        }

        if (resultCode == RESULT_OK) {
            // Success here broadcasts PAYSUCCESS, which this instance's MyReceiver1 also listens
            // for while it is registered.
            if ("success".equalsIgnoreCase(data.getStringExtra("pay_result"))) {
                // 结果传回
                showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                        Intent intent = new Intent();
                        intent.putExtra("orderNo", morderNo);
                        intent.setAction("PAYSUCCESS");
                        LocalBroadcastManager.getInstance(SubimtOrderActivitynew.this).sendBroadcast(intent);
                    }
                });

                return;
            }
        }
        // pay_result is read again when no success was handled above. "success", "fail" and "cancel"
        // each show their own message.
        String str = data.getStringExtra("pay_result");

        // Reached when resultCode is not RESULT_OK or pay_result was not "success"; any value
        // other than the three listed is ignored.
        if ("success".equalsIgnoreCase(str)) {
            showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("orderNo", morderNo);
                    intent.setAction("PAYSUCCESS");
                    LocalBroadcastManager.getInstance(SubimtOrderActivitynew.this).sendBroadcast(intent);
                }
            });
        } else if ("fail".equalsIgnoreCase(str)) {
            showToast("支付失败！");
        } else if ("cancel".equalsIgnoreCase(str)) {
            showToast("用户取消了支付");
        }

    }

    /**
     * Requests WeChat prepay data for moneyOnline and pk. It does nothing without a network and
     * opens the login screen when the user is not logged in.
     */
    @SuppressLint("DefaultLocale")
    public void doWxPay() {

        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        req = new PayReq();
        if(isNetworkAvailable()) {
            if (LoginManagerNew.getInstance().isLogin()) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("amount", String.valueOf(moneyOnline));
                params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);

                showLoading();
                WxPayDao.WXPay_GetInfo(
                        params, new UIHandler<String>() {
                            @Override
                            public void onSuccess(Result<String> result) {
                                // A "-2" response sends the user to mobile authentication, as in
                                // the other channels.
                                if (result.getData().equals("-2")) {
                                    IntentUtil.startMobileAuthActivity(SubimtOrderActivitynew.this);
                                } else {
                                    JSONObject json = null;
                                    try {
                                        json = new JSONObject(result.getData());
                                        // On success every PayReq field comes from the response
                                        // except packageValue, which is the fixed "Sign=WXPay". A
                                        // missing key throws JSONException and ends in the busy
                                        // message.
                                        if (json.getBoolean("success")) {
                                            req.appId = json.getString("appid");
                                            req.partnerId = json.getString("partnerid");
                                            req.prepayId = json.getString("prepayid");
                                            req.packageValue = "Sign=WXPay";
                                            req.nonceStr = json.getString("noncestr");
                                            req.timeStamp = json.getString("timestamp");
                                            req.sign = json.getString("sign");
                                        } else {
                                            // On failure, "d" equal to "hadPay" shows the success
                                            // toast, but its cancel listener does nothing, so the
                                            // screen stays open.
                                            if (json.getString("d").equals("hadPay")) {
                                                showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface dialog) {

                                                    }
                                                });
                                            } else {
                                                showToast("未知错误:CODE=" + json.getString("result"));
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
                                    signParams.add(new BasicNameValuePair("appid", req.appId));
                                    signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                                    signParams.add(new BasicNameValuePair("package", req.packageValue));
                                    signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                                    signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                                    signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));


                                    // sendPayReq uses the req filled just above and the msgApi
                                    // created at the top of this method.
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
                IntentUtil.startLoginActivity(SubimtOrderActivitynew.this);
            }
        }

    }

    // 调起微信支付的方法
    private void sendPayReq() {
        // The app is registered with the appId returned by the server before the request is sent.
        msgApi.registerApp(req.appId);
        msgApi.sendReq(req);
    }

    // 获取用户可用余额
    private void getLawyerWealth() {
        // Loads the balance into yue and tv_yue. A zero or negative balance disables the balance
        // option.
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity()
                .getToken());
        showLoading();
        WealthDao.getLawyerWealth(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject json = new JSONObject(result.getData());
                    String d = json.optString("d");
                    boolean s = json.optBoolean("s");
                    if (s && !TextUtils.isEmpty(d)) {
                        yue = Double.parseDouble(d);
                        tv_yue.setText(String.valueOf(yue) + "元");

                        if (yue <= 0) {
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
        }, params);
    }

    class MyReceiver1 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes this screen on PAYSUCCESS and sends it on as LIGHTINGORDERPAY with the
            // order number, so both success actions end in the same outgoing broadcast.
            if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")) {
                finish();
                Intent intent2 = new Intent();
                intent2.putExtra("orderNo", morderNo);
                intent2.setAction("LIGHTINGORDERPAY");
                LocalBroadcastManager.getInstance(SubimtOrderActivitynew.this).sendBroadcast(
                        intent2);
            }
        }

    }

    // 提交订单支付信息，获取pk
    private void getOrderPk(String payType) {

        // Posts all deductions for the order and gets back the pk that the channel methods pass as
        // attach. Amounts are sent as integer hundredths, and moneyOnline is set here before the
        // request goes out.
        showLoading();
        RequestParams params = new RequestParams();
        String token = LoginManagerNew.getInstance().getUserEntity().getToken();
        params.put("k", token);
        params.put("orderNo", morderNo);
        params.put("lawyerId", mLawyerId);

        params.put("payType", "weixin");

        // The balance is rounded half-up to two decimals before scaling, so yuezhifu 10.5 is sent
        // as "1050". Without the balance option yuezhifu is reset to 0, so the formulas below
        // ignore it.
        if (pay_choose_yue.isChecked()) {
            BigDecimal bigDecimal = new BigDecimal(yuezhifu);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            double NeedPayMoneyYuE = bigDecimal.doubleValue();
            params.put("balance", "" + (int) (NeedPayMoneyYuE * 100));
        } else {
            yuezhifu = 0.0f;
            params.put("balance", 0);
        }
        // With coins, money_online is computed in hundredths as price*100 - balance*100 - coin
        // input - card inputs, and the int cast truncates it. For example, 50, 10.5, 300 and 200
        // give 5000-1050-300-200 = 3450 and moneyOnline 34.5.
        if (useLielvbi.isChecked()) {
            if (crad == null) {
                params.put("huntCoin", "0");
            } else {
                params.put("huntCoin", crad.getUserInput() == null ? "0" : ""
                        + crad.getUserInput());

            }

            double otherCard = 0;
            // Cards with an input are posted as cards[i].cardNo and cards[i].price, indexed by
            // their position in listCards, so skipped cards leave gaps in the index.
            for (int i = 0; i < listCards.size(); i++) {

                if (listCards.get(i).getUserInput() != null) {
                    otherCard = ArithUtil.add(otherCard,
                            listCards.get(i).getUserInput());
                }

                if (listCards.get(i).getUserInput() != null
                        && !listCards.get(i).getUserInput().equals("0")) {
                    params.put("cards[" + i + "].cardNo", listCards.get(i)
                            .getCardNo());
                    params.put("cards[" + i + "].price", listCards.get(i)
                            .getUserInput() == null ? "0" : ""
                            + listCards.get(i).getUserInput());
                }
            }

            // The three branches differ only in whether the coin input is subtracted; a null crad
            // or a null input counts as no coins.
            if (crad == null) {

                params.put("money_online",
                        (int) (NeedPayMoney * 100 - yuezhifu * 100 - otherCard));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - otherCard) / 100;
            } else if (crad.getUserInput() == null) {
                params.put("money_online",
                        (int) (NeedPayMoney * 100 - yuezhifu * 100 - otherCard));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - otherCard) / 100;
            } else {
                params.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu
                        * 100 - crad.getUserInput() - otherCard));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100
                        - crad.getUserInput() - otherCard) / 100;
            }

        } else {
            // Without coins, moneyOnline is price minus balance in whole units, rounded half-up to
            // two decimals for the request. For example, 100 - 30.25 gives 69.75, which is sent as
            // 6975.
            params.put("huntCoin", 0);
            moneyOnline = NeedPayMoney - yuezhifu;
            BigDecimal bigDecimal = new BigDecimal(moneyOnline);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            params.put("money_online", (int) (bigDecimal.doubleValue() * 100));
        }

        LightOrderDao.ConfirmPayInfo(params,  new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject json = new JSONObject(result.getData());
                Log.i("A", result.getData()+"這是支付的返回結果");
                // When s is true, "d" becomes pk. Code "900000" runs the success flow; any other
                // code hands the remaining amount, pk and order number to PayPriceActivity.
                if (json.optBoolean("s")) {
                    pk = json.optString("d");
                    if(json.optString("c").equals("900000")){


                        showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                                Intent intent = new Intent();
                                intent.putExtra("orderNo", morderNo);
                                intent.setAction("PAYSUCCESS");
                                LocalBroadcastManager.getInstance(SubimtOrderActivitynew.this).sendBroadcast(intent);
                            }
                        });

                    }else{
                        Intent intent = new Intent(SubimtOrderActivitynew.this,
                                PayPriceActivity.class);
                        // amount is the CharSequence shown in pay_money_left, not moneyOnline.
                        intent.putExtra("amount", pay_money_left.getText());
                        intent.putExtra("attach", pk);
                        intent.putExtra("orderNo", morderNo);
                        startActivity(intent);
                    }

                } else {

                    // When s is false, the server message "m" is shown.
                    showToast(json.optString("m"));
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                Log.i("A", result.getData()+"-"+morderNo+"_"+mLawyerId);
                showToast("支付失败");
            }
        });
        cancelLoading();
    }

    private void jianHangPay() {
        // Opens JianHangPay for a result with moneyOnline, pk as attach and type "ccb"; the
        // outcome comes back through onActivityResult.
        Intent intent = new Intent(this, JianHangPay.class);
        intent.putExtra("amount", moneyOnline + "");
        String attach = "";
        if (!TextUtils.isEmpty(pk)) {
            attach = pk;
        }
        intent.putExtra("attach", attach);
        intent.putExtra("type", "ccb");
        startActivityForResult(intent, 0);
    }

    private void nongHangPay() {
        // Requests payment data for moneyOnline and pk. A successful NongHang result is passed to
        // JianHangPay as "result", and the outcome comes back through onActivityResult.
        RequestParams params = new RequestParams();
        params.put("amount", moneyOnline + "");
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
                // A null data body does nothing, so no message is shown.
                if (result.getData() != null) {
                    NongHang nongHangEntity = GsonUtil.fromJson(result.getData(), NongHang.class);
                    if (nongHangEntity.isSuccess()) {
                        Intent intent = new Intent(SubimtOrderActivitynew.this, JianHangPay.class);
                        intent.putExtra("result", nongHangEntity.getResult());
                        startActivityForResult(intent, 0);
                    } else {
                        showToast("支付失败");
                    }
                }
            }

        });
    }

    /**
     * 清理猎律币充值金额内容
     */
    private void cleanCoinET() {

        // Resets every deduction: unchecks coins, zeroes the listCards inputs, clears the balance
        // input and every view, and shows 0 as the amount left.
        Logger.e(this, "test cleanCoinET---");
        isclcikRb = false;
        useLielvbi.setChecked(false);
        ll_coin_welnotor.setVisibility(View.GONE);
        for (int i = 0; i < listCards.size(); i++) {
            listCards.get(i).setUserInput(0);
        }
        // tw is removed and each view's stopListen is called before clearing, then both are
        // restored, so clearing the fields does not run tw's recalculation while the reset is in
        // progress.
        coinInput.removeTextChangedListener(tw);
        for (PayCoinTypeViewOrder1 paycoin1 : payCoinTypeViewList) {
            paycoin1.stopListen();
        }
        // After a reset this shows 0, not the full price; the dialog in getLieLvQuanMoney puts the
        // price back when confirmed.
        pay_money_left.setText("0");
        coinMoney.setText("0.00");
        UserInputNumber = 0.0;
        coinInput.setText("");
        for (PayCoinTypeViewOrder1 paycoin1 : payCoinTypeViewList) {
            paycoin1.cleanViewData();
        }
        coinInput.addTextChangedListener(tw);
        for (PayCoinTypeViewOrder1 paycoin1 : payCoinTypeViewList) {
            paycoin1.startListen();
        }

    }
}
