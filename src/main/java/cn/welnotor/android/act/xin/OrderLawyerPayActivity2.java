/*
 * Shows an order's payment screen: the user can take part of the price from the account balance
 * and from coin or card amounts, then pay the rest through an online channel. onCreate reads the
 * order from the Intent, and initView starts the lawyer, balance and coin lookups; their callbacks
 * fill the shared fields yue, crad, listCards and payCoinTypeViewList. As the user types, the text
 * watcher and getLieLvQuanMoney recompute the amount left. The confirm button checks the inputs,
 * fixes the deduction totals and calls request to check the price with the server. A confirmation
 * popup then calls getOrderPk, which sends the amounts in cents and sets pk and moneyOnline that
 * the channel helpers read. Channel results come back through the Handlers and onActivityResult.
 */
package cn.welnotor.android.act.xin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.dao.WxPayDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.CardsEntity;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.xin.LockPayEntity;
import cn.welnotor.android.pay.PayResult;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.Logger;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.ConfirmPayPop;
import cn.welnotor.android.view.LawerListItemLayoutSecond3;
import cn.welnotor.android.view.PayCoinTypeViewOrder;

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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderLawyerPayActivity2 extends BaseTitleActivity {

    private String orderNo;
    private String money_leilvquan = "";
    private long mLawyerId;
    /**
     * Public static handle to the latest instance, assigned in onCreate.
     */
    public static Activity activity;
    /**
     * Order price in whole yuan from the Intent; request compares it against the server total to
     * detect a changed quote.
     */
    private int morderPrice;
    private String morderNo;
    private TextView payMoney;
    private Button pay_Ok;
    private TextView servicename;
    private TextView servicemoney;
    private TextView servicelawyer;
    private LinearLayout lawyerchore;
    private String lawyerName;

    private TextView pay_money_left;
    private RadioButton paymentway_rg_rb_jianhang;
    private RadioButton paymentway_rg_rb_nonghang;
    private RadioButton paymentway_rg_rb_weixin;
    private RadioButton paymentway_rg_rb_zhifubao;
    private View v1, v2, v3;
    private RadioGroup payment_rg;
    private LinearLayout ll_more;
    // 支付宝商户签约所得的PID
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    // 支付宝商户收款账号，开通了支付宝钱包支付的商户签约账号
    public static final String SELLER = "seller@merchant.example";

    /**
     * Message.what codes for mHandler; SDK_PAY_FLAG messages carry the raw Alipay result string in
     * obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    private String payType = "";
    private String ordertitle;
    private String ordertype;

    /**
     * Full order price as a double; the confirm checks and the money_online figures in getOrderPk
     * all start from it.
     */
    private double NeedPayMoney = 0;
    private RadioButton rb_yl;

    private Integer userhavaLielvbi = 0;
    private RadioButton useLielvbi;
    /**
     * Mirrors the coin toggle, because tapping a checked RadioButton does not uncheck it; the
     * click handler flips this flag and sets the checked state by hand.
     */
    private boolean isclcikRb = false;
    private LinearLayout ll_coin_type;
    private boolean isShowYue = true;
    /**
     * Coin balance read from the "d" field of the coin query; it becomes crad's card value and the
     * upper limit for coin input.
     */
    private long lielvbiMoney;
    private LoginManagerNew mLoginManager = null;
    /**
     * Passed unchanged as the mode argument to the UnionPay plugin.
     */
    private String mMode = "00";
    /**
     * Balance deduction in yuan, copied from UserInputNumber when the confirm button passes its
     * checks; getOrderPk sends it and subtracts it from the price.
     */
    private Float yuezhifu = 0f;
    private RadioButton pay_choose_yue;
    private TextView tv_yue;
    /**
     * Account balance in yuan; it stays null until getLawyerWealth gets a successful reply.
     */
    private Double yue;
    private RelativeLayout rl_yue;
    /**
     * Order price used as the base of each getLieLvQuanMoney recompute; mNeed holds the
     * intermediate result of that recompute.
     */
    private double need;
    private double mNeed;
    /** 定义渠道接口 */
    private IWXAPI msgApi;
    /**
     * Built by doWxPay from the server reply and sent by sendPayReq, so sendPayReq needs doWxPay
     * to have filled it first.
     */
    private PayReq req;
    /** 输入的余额抵扣金额 */
    private Double UserInputNumber = 0.0;
    /**
     * Mirrors pay_choose_yue, which starts checked, so that a tap can toggle the balance option
     * off and on.
     */
    private boolean isYue;/*判断是否需要余额支付*/
    private TextView coinMoney;
    private EditText coinInput;

    /**
     * Card list from getLielvka, replaced wholesale by the parsed reply; each card's user input is
     * in hundredths of a yuan.
     */
    private List<Crads> listCards = new ArrayList<>();
    /**
     * One input view per coin source, in the order added: the coin view from findUserCoin (if
     * coins exist) first, then one per card. The confirm handler treats entry 0 as coins and the
     * rest as cards.
     */
    private List<PayCoinTypeViewOrder> payCoinTypeViewList = new ArrayList<>();

    private double orderYue = 0;//余额
    private double orderLielvbi = 0;//哼币
    private double orderLielvquan = 0;//哼币券
    private double orderNeedPay = 0;//还要微信支付宝支付的钱


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_paymentway_weituo);
        mLoginManager = LoginManagerNew.getInstance();

        Intent intent = getIntent();
        morderNo = intent.getStringExtra("orderNo");
        // Needs the Intent to carry extras; the Bundle returns 0 when orderPrice is absent.
        morderPrice = intent.getExtras().getInt("orderPrice");
        mLawyerId = intent.getLongExtra("LawyerId", 0L);
        ordertitle = intent.getStringExtra("orderTitle");
        ordertype = intent.getStringExtra("orderType");
        lawyerName = intent.getStringExtra("lawyerName");
        activity = this;
        // initView depends on the fields read above: price, title and lawyer id feed the labels
        // and the first requests.
        initView();
    }

    private void initView() {
        rb_yl = (RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian);
        // The UnionPay option starts hidden; the ll_more click reveals it along with the two bank
        // options.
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
        // The coin toggle stays disabled until findUserCoin finds a non-zero coin balance or
        // getLielvka returns cards.
        useLielvbi.setEnabled(false);
        servicename = (TextView) findViewById(R.id.servicename);
        servicelawyer = (TextView) findViewById(R.id.servicelawyer);
        lawyerchore = (LinearLayout) findViewById(R.id.lawyer_chore);
        servicemoney = (TextView) findViewById(R.id.servicemoney);
        servicemoney.setText("¥" + morderPrice);
        servicename.setText(ordertitle);
        getIntent().getStringExtra("money");
        // All three start at the order price. NeedPayMoney drives validation, need is the base for
        // getLieLvQuanMoney, and orderNeedPay is reduced when the user confirms.
        NeedPayMoney = morderPrice;
        need = morderPrice;
        orderNeedPay = morderPrice;
        paymentway_rg_rb_weixin = (RadioButton) findViewById(R.id.paymentway_rg_rb_weixin);
        paymentway_rg_rb_zhifubao = (RadioButton) findViewById(R.id.paymentway_rg_rb_zhifubao);
        paymentway_rg_rb_nonghang = (RadioButton) findViewById(R.id.paymentway_rg_rb_nonghang);
        paymentway_rg_rb_jianhang = (RadioButton) findViewById(R.id.paymentway_rg_rb_jianhang);

        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);

        pay_money_left = (TextView) findViewById(R.id.pay_money_left);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);

        pay_money_left.setText("" + NeedPayMoney);
        // LawyerId defaults to 0 when absent from the Intent; in that case the lawyer card is
        // never loaded.
        if (mLawyerId != 0) {
            initData();
        }
        // Each check change reloads all icons and redraws every option. The chosen one gets the
        // check mark on its right, and the others get only their left icon, so one mark shows at a
        // time.
        payment_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Drawable drawable1 = getResources().getDrawable(R.drawable.xuanze01);
                Drawable drawable2 = getResources().getDrawable(R.drawable.zf_jiansheyinhang);
                Drawable drawable3 = getResources().getDrawable(R.drawable.zf_weixinzhifu);
                Drawable drawable4 = getResources().getDrawable(R.drawable.zf_zhifubao);
                Drawable drawable5 = getResources().getDrawable(R.drawable.zf_nongyeyinhang);
                Drawable drawable6 = getResources().getDrawable(R.drawable.zf_zaixianzhifu);

                // setCompoundDrawables draws nothing for a drawable without bounds, so each one is
                // sized to its minimum dimensions first.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                // An id with no case here, such as -1 when the group is cleared, leaves the icons
                // as they were.
                switch (checkedId) {
                    case R.id.paymentway_rg_rb_jianhang:
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, drawable1, null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_nonghang:
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, drawable1, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_yinlian:
                        rb_yl.setCompoundDrawables(drawable6, null, drawable1, null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_weixin:
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, drawable1, null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_zhifubao:
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, drawable1, null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        break;
                }
            }
        });

        // One-way reveal: shows the hidden payment options and their separators, then hides the
        // trigger itself, so it cannot be pressed again.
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

        // Starts the balance query. findUserCoin below starts the coin and card chain; each
        // request shows the loading indicator and cancels it in its callbacks.
        getLawyerWealth();
        setTitleText("确认订单");
        pay_Ok.setOnClickListener(onclicklis);
        useLielvbi.setOnClickListener(onclicklis);
        if (!TextUtils.isEmpty(payType)) {// payType 非空时隐藏银联支付
            rb_yl.setVisibility(View.GONE);
        }
        payMoney.setText(String.valueOf(NeedPayMoney));
        //查看用户哼币
        findUserCoin();
        pay_choose_yue.setOnClickListener(onclicklis);

        // Attaches the watcher on the balance deduction field; cleanCoinET and the over-balance
        // reset detach and reattach this same instance.
        coinInput.addTextChangedListener(tw);
        // The balance option starts checked, with isYue set to match, so the first tap on it
        // unchecks it.
        pay_choose_yue.setChecked(true);
        isYue = true;
    }

    /**
     * Posts the lawyer id and the session token. On success it hides the plain lawyer name and
     * appends a list-item view built from the detail to lawyerchore; on error it shows the server
     * message.
     */
    private void initData() {

        showLoading();

        RequestParams rp = new RequestParams();

        rp.put("lawyerId", mLawyerId);

        rp.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

        LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {
            @Override
            public void onSuccess(Result<LawyerDetail> result) {

                cancelLoading();
                servicelawyer.setVisibility(View.GONE);
                LawerListItemLayoutSecond3 list = new LawerListItemLayoutSecond3(OrderLawyerPayActivity2.this);
                list.setData(result.getData());
                lawyerchore.addView(list);

            }

            @Override
            public void onError(Result<LawyerDetail> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, rp);
    }
    /**
     * 哼币点击开关
     */
    private View.OnClickListener onclicklis = new View.OnClickListener() {//对哼币的点击事件处理
        // Shared by the confirm button and the two toggles: confirm checks the inputs and fixes
        // the deduction totals before calling request, and each toggle flips its flag, check state
        // and panel.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.paymentway_bt_ok://点击确定按钮
                    // Blocks repeated taps while the confirmation is pending; request's onSuccess
                    // makes the button clickable again.
                    pay_Ok.setClickable(false);//确定按钮不可用；
                    // Sum of coin and card inputs in hundredths of a yuan: inputs 300 and 150 give
                    // 450, which counts as 4.50 against the price.
                    Integer Coin = 0;// hunt券的数目
                    if (useLielvbi.isChecked()) {
                        // Checks each card's input against that card's value and the coin input
                        // against lielvbiMoney, then rejects a total above the price.
                        if ((cards != null) && (crad != null)) {
                            if ((crad.getUserInput() != null) && crad.getUserInput() > lielvbiMoney) {
                                showToast("您填写的使用数量不应大于该种律币的余额");
                                return;
                            }
                            for (Crads cards : listCards) {
                                if ((cards.getUserInput() != null) && cards.getUserInput() > cards.getCardValue()) {
                                    showToast("您填写的使用数量不应大于该种律币的余额");
                                    return;
                                }
                            }
                            for (Crads cards : listCards) {
                                if (cards.getUserInput() != null) {
                                    Coin += cards.getUserInput();
                                }
                            }
                            if (crad.getUserInput() != null) {
                                Coin += crad.getUserInput();
                            }
                            // Example: price 100 with Coin 12000 gives 120.00, which is above 100,
                            // so the order is rejected.
                            if (Coin * 0.01 > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        }
                        if (pay_choose_yue.isChecked()) {
                            // Converts the Double input to Float through its string form;
                            // getOrderPk later reads this Float.
                            yuezhifu = Float.parseFloat("" + String.valueOf(UserInputNumber));
                            if (yuezhifu > yue) {
                                showToast("余额不足，请重新输入。");
                                return;
                            }
                            // With both sources in use the combined total is checked: price 100,
                            // balance 60 and Coin 4500 give 60 + 45 = 105, which is rejected.
                            double Allcoin = Coin * 0.01;
                            if (UserInputNumber + Allcoin > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        }
                    } else {
                        if (pay_choose_yue.isChecked()) {
                            yuezhifu = Float.parseFloat("" + String.valueOf(UserInputNumber));
                            if (yuezhifu > yue) {
                                showToast("余额不足，请重新输入。");
                                return;
                            }
                            if (UserInputNumber > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        }
                    }
                    // 根据余额和哼币的选择状态计算各部分抵扣金额
                    if (pay_choose_yue.isChecked() && payCoinTypeViewList.size() > 0) {
                        String string = payCoinTypeViewList.get(0).getCoinInput().getText().toString();
                        if (TextUtils.isEmpty(string)) {
                            orderLielvbi = 0;
                        } else {
                            orderLielvbi = Double.valueOf(payCoinTypeViewList.get(0).getCoinInput().getText().toString()) / 100;
                        }
                    }
                    // With the coin toggle on, the coin amount is read the same way, and every
                    // later view adds its card amount to orderLielvquan. That sum grows with +=,
                    // and it is reset to 0 only when the confirmation popup is dismissed.
                    if (useLielvbi.isChecked()) {
                        if (payCoinTypeViewList.size() > 0) {
                            String string = payCoinTypeViewList.get(0).getCoinInput().getText().toString();
                            if (TextUtils.isEmpty(string)) {
                                orderLielvbi = 0;
                            } else {
                                orderLielvbi = Double.valueOf(payCoinTypeViewList.get(0).getCoinInput().getText().toString()) / 100;
                            }
                        }
                        for (int i = 1; i < payCoinTypeViewList.size(); i++) {
                            String string = payCoinTypeViewList.get(i).getCoinInput().getText().toString();
                            if (TextUtils.isEmpty(string)) {
                                orderLielvquan += 0;
                            } else {
                                orderLielvquan += Double.valueOf(string) / 100;
                            }
                        }
                    }

                    // Subtracts the deductions, then formats to two decimals and parses back to
                    // round: 100 - 2.5 - 10.333 = 87.167, which becomes 87.17.
                    orderNeedPay = orderNeedPay - orderLielvbi - orderLielvquan;
                    orderNeedPay = orderNeedPay - orderYue;
                    orderNeedPay = Double.valueOf(String.format("%.2f", orderNeedPay));

                    request();
                    break;
                // Toggles the balance option by hand, with isYue tracking the state, and shows or
                // hides the balance input row to match.
                case R.id.pay_choose_yue:
                    if (!isYue) {
                        pay_choose_yue.setChecked(true);
                        rl_yue.setVisibility(View.VISIBLE);
                        isYue = true;
                    } else {
                        isYue = false;
                        pay_choose_yue.setChecked(false);
                        rl_yue.setVisibility(View.GONE);
                    }
                    break;
                // Toggles the coin option the same way and shows or hides the panel of coin and
                // card inputs.
                case R.id.pay_choose_lielvbi:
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
            }
        }
    };

    /**
     * Panel holding the coin and card input views, visible only while the coin toggle is on.
     */
    private LinearLayout ll_coin_welnotor;
    /**
     * Watches the balance deduction field. It keeps the text to a plain amount with at most two
     * decimals, rejects amounts over the balance, and refreshes UserInputNumber, the deduction
     * label and the remaining amount.
     */
    TextWatcher tw = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            // More than two digits after the point are cut, not rounded: "12.345" becomes "12.34".
            // The cursor is moved to the end, and setText fires the watcher again with the shorter
            // text.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    coinInput.setText(s);
                    coinInput.setSelection(s.length());
                }
            }
            // A lone "." becomes "0.", with the cursor placed after the point.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                coinInput.setText(s);
                coinInput.setSelection(2);
            }
            // A leading zero not followed by a point keeps only the zero: "05" becomes "0", while
            // "0.5" is left alone.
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
        public void afterTextChanged(Editable s) {
            // Empty text counts as no deduction: the label shows 0.00, UserInputNumber resets to
            // 0, and the remaining amount is recomputed.
            if (!coinInput.getText().toString().equals("")) {
                UserInputNumber = Double.parseDouble(coinInput.getText().toString()
                        .trim());
                if ((UserInputNumber != 0)&& UserInputNumber != null) {
                    // An amount above the balance shows a dialog and clears the field. The watcher
                    // is detached during the reset so the clearing does not re-enter this method,
                    // then reattached.
                    if (UserInputNumber > yue){
                        new PromptDialog(OrderLawyerPayActivity2.this).setData(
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
                    // Multiplying by 1 leaves the amount unchanged, so the label shows the typed
                    // amount (or 0.0 after an over-balance reset) as a float.
                    Float coinValue = (float) (UserInputNumber
                            * (1.000f / 1.0f));
                    coinMoney.setText(coinValue.toString());
                    // Updates the remaining amount from the current balance, coin and card inputs.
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
     * Remaining = need minus each coin or card input divided by 100, minus the balance input in
     * yuan. Example: need 200, coin "500", card "1000" and balance "50" give 200 - 5 - 10 - 50 =
     * 135.00. A result below zero triggers a dialog and a full reset through cleanCoinET.
     */
    public void getLieLvQuanMoney() {
        mNeed = need;
        double sumNumber = 0.0d;
        for (int i = 0; i < payCoinTypeViewList.size(); i++) {
            String string = payCoinTypeViewList.get(i).getCoinInput().getText().toString();
            if (TextUtils.isEmpty(string)) {
                sumNumber += 0;
            } else {
                sumNumber += Double.valueOf(string) / 100;
            }
        }
        if (TextUtils.isEmpty(coinInput.getText().toString())) {
            sumNumber += 0;
        } else {
            sumNumber += Double.valueOf(coinInput.getText().toString());
        }
        mNeed = mNeed - sumNumber;
        String m = String.format("%.2f", mNeed);
        // Zero is accepted, so deductions may cover the whole price exactly.
        if (mNeed >= 0) {
            pay_money_left.setText("" + m);
        } else {
            new PromptDialog(OrderLawyerPayActivity2.this).setData(
                    "您输入的抵扣金额大于应付金额，请重新输入。").hideBtnCancel()
                    .setBtnConfirm("知道了").setCallBack(new PromptDialog.Callback() {
                @Override
                public void onConfirm() {
                    // Dismissing the over-deduction dialog also resets orderYue to zero.
                    orderYue = 0;
                }

                @Override
                public void onCancel() {

                }
            }).show();
            // Clears every balance, coin and card input so the displayed totals are consistent
            // again.
            cleanCoinET();
        }
    }

    /**
     * Created during construction on the main thread, so it runs there. The Alipay worker thread
     * posts here so its toasts and finish run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The raw Alipay result string is parsed into a status; only the status
                    // decides which message appears.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 获取交易状态码，具体状态码参见文档
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("付款成功，正在返回", new OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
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
                // Shows the string carried in msg.obj.
                case SDK_CHECK_FLAG: {
                    showToast("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Receives the UnionPay transaction number from getTn. A non-empty string starts the plugin,
     * and null or empty shows a network error dialog.
     */
    private Handler UpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if ((msg.obj != null) && (((String) msg.obj).length() != 0)) {
                String tn = (String) msg.obj;
                doStartUnionPayPlugin(OrderLawyerPayActivity2.this, tn, mMode);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        OrderLawyerPayActivity2.this);
                builder.setTitle("错误提示");
                builder.setMessage("网络连接失败,请重试!");
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        }
    };

    /**
     * 启动银联支付控件
     *
     * @param activity
     * @param tn
     * @param mode
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        // The plugin reports back through onActivityResult with a pay_result extra.
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,
                tn, mode);

    }

    /**
     * Sends the order number, lawyer id and token to confirm the order. If the server price still
     * matches, it shows the confirmation popup, and the popup's confirm starts getOrderPk for the
     * selected channel.
     */
    private void request() {
        Map<String, Object> map = new HashMap<>();

        map.put("orderNo", morderNo);
        map.put("lawyerId", mLawyerId);

        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        OrderDao.ConfirmPayInfo(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                // The button is re-enabled as soon as any success reply arrives, including ones
                // that end in an error toast.
                pay_Ok.setClickable(true);
                if (!TextUtils.isEmpty(result.getData())) {
                    JSONObject jsonObj = new JSONObject(result.getData());
                    // getBoolean throws if "s" is missing; onSuccess declares Exception, so the
                    // failure leaves this method.
                    if (jsonObj.getBoolean("s")) {
                        LockPayEntity lockPayEntity = GsonUtil.fromJson(result.getData(), LockPayEntity.class);
                        if (lockPayEntity != null) {
                            // The server total is in cents: a totalCost of 15000 matches an order
                            // price of 150, and any other value means the quote changed.
                            if (morderPrice == lockPayEntity.getD().getTotalCost() / 100) {

                                final ConfirmPayPop pop = new ConfirmPayPop(OrderLawyerPayActivity2.this);
                                if (!TextUtils.isEmpty(morderNo)) {
                                    // The popup gets the deduction totals and the remaining amount
                                    // parsed from pay_money_left; when the order number is empty
                                    // it is shown without this data.
                                    pop.getinfo(morderNo, ordertitle, ordertype, lawyerName, morderPrice, orderYue, orderLielvbi, orderLielvquan, mLawyerId, Double.valueOf(pay_money_left.getText().toString()));
                                }
                                pop.showAtLocation(View.inflate(OrderLawyerPayActivity2.this,
                                        R.layout.popmarcher, null), Gravity.CENTER, 0, 0);
                                // orderLielvquan grows with += on each confirm, so clearing it
                                // here keeps card amounts from stacking across attempts.
                                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        orderLielvquan = 0;
                                    }
                                });
                                pop.setback(new ConfirmPayPop.Getback() {
                                    @Override
                                    public void getnum(int num) {
                                        // Only a 1 from the popup proceeds. The channel is taken
                                        // from the checked radio, and no selection does nothing.
                                        if (1 == num) {

                                            switch (payment_rg.getCheckedRadioButtonId()) {
                                                case R.id.paymentway_rg_rb_jianhang:
                                                    getOrderPk("ccb");
                                                    break;
                                                case R.id.paymentway_rg_rb_nonghang:
                                                    getOrderPk("abcApp");
                                                    break;
                                                case R.id.paymentway_rg_rb_weixin:
                                                    // WeChat is used only when the app is installed and
                                                    // supported; otherwise the tap does nothing.
                                                    if (CustomApplication.getInstance().isWXAppInstalledAndSupported(OrderLawyerPayActivity2.this)) {
                                                        getOrderPk("weixin");
                                                    }
                                                    break;
                                                case R.id.paymentway_rg_rb_zhifubao:
                                                    getOrderPk("aliDataForApp");
                                                    break;
                                                case R.id.paymentway_rg_rb_yinlian:
                                                    getOrderPk("unionApp");
                                                    break;
                                                default:
                                                    break;

                                            }
                                        }
                                    }
                                });
                            } else {
                                showToast("该律师刚刚修改了报价，请您重新确认");
                            }
                        }
                    } else {
                        String string = jsonObj.getString("m");
                        showToast(string);
                    }
                }

            }

            @Override
            public void onError(Result<String> result) {
                // A server message is shown when present; otherwise a network message is shown
                // only if isNetworkAvailable returns true.
                if (!TextUtils.isEmpty(result.getMsg())) {
                    showToast(result.getMsg());
                } else {
                    if (isNetworkAvailable()) {
                        showToast("网络异常，请检查网络");
                    }
                }
            }
        }, map);

    }

    // 获取tn
    private void getTn() {
        showLoading();
        Map<String, String> map = new HashMap<>();

        map.put("payType", "unionApp");
        map.put("amount", String.valueOf(moneyOnline));
        map.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
        MyDao.getUpmPay(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                // getData is compared before parsing; a reply that is not JSON falls into the
                // catch and shows the payment failure toast.
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(OrderLawyerPayActivity2.this);
                } else {
                    try {
                        JSONObject obj = new JSONObject(result.getData());
                        if (obj.optString("success").equals("true")) {
                            String tn = obj.optString("result");
                            if (tn.equals("hadPay")) {
                                showToast("付款成功，正在返回", new OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();
                                    }
                                });
                            } else {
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
        }, map);
    }

    // 支付宝
    private void pay() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("payType", "aliDataForApp");
        map.put("amount", String.valueOf(moneyOnline));
        map.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
        MyDao.getzfbPay(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                String data = result.getData();
                if (data.equals("-2")) {
                    IntentUtil.startMobileAuthActivity(OrderLawyerPayActivity2.this);
                } else {
                    try {
                        JSONObject obj = new JSONObject(data);
                        if (obj.optString("success").equals("true")) {
                            final String results = obj.optString("result");
                            if (results.equals("hadPay")) {
                                showToast("付款成功，正在返回", new OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();

                                    }
                                });
                            } else {

                                // PayTask.pay blocks until the Alipay flow ends, so it cannot run
                                // on the UI thread.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // 构造PayTask 对象
                                        PayTask alipay = new PayTask(OrderLawyerPayActivity2.this);
                                        // 调用支付接口，获取支付结果
                                        String result = alipay.pay(results, true);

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
        }, map);

    }

    /** 查看用户哼币余额 */
    private void findUserCoin() {
        showLoading();
        Map<String, String> map = new HashMap<>();

        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

        MyDao.getCoinDetail(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject obj = new JSONObject(result.getData());
                    // optLong returns 0 when "d" is missing or not a number, which is treated as
                    // having no coins.
                    lielvbiMoney = obj.optLong("d");
                    if (lielvbiMoney != 0) {
                        useLielvbi.setEnabled(true);
                        crad = new Crads();
                        // Wraps the long coin balance as a Long card value for the coin holder.
                        crad.setCardValue(Long.valueOf("" + lielvbiMoney));
                        PayCoinTypeViewOrder payCoinTypeViewOrder = new PayCoinTypeViewOrder(OrderLawyerPayActivity2.this);
                        payCoinTypeViewOrder.setData(crad,1);
                        ll_coin_type.addView(payCoinTypeViewOrder);
                        payCoinTypeViewList.add(payCoinTypeViewOrder);
                    }
                    // 无论是否有哼币都要去获取律卡
                    getLielvka();
                } catch (Exception e) {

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
     * Loads the user's cards with payType ALL. It runs only after the coin lookup succeeds, which
     * keeps card views after the coin view in payCoinTypeViewList.
     */
    private void getLielvka() {
        showLoading();
        RequestParams rp = new RequestParams();
        rp.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        rp.put("payType", "ALL");
        MyDao.getlielvka(rp, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject obj = new JSONObject(result.getData());
                    boolean success = obj.optBoolean("s");
                    int total = obj.optInt("t");
                    // Cards are parsed only when "s" is true and the count "t" is non-zero;
                    // otherwise listCards keeps its previous contents.
                    if (success && total != 0) {
                        String lstCards = obj.optString("d");
                        // fastjson parses the "d" array into a new list that replaces listCards.
                        listCards = JSON.parseArray(lstCards, Crads.class);

                        if (listCards != null) {
                            useLielvbi.setEnabled(true);
                            for (int i = 0; i < listCards.size(); i++) {
                                // Each card gets an input view appended both to the panel and to
                                // payCoinTypeViewList, in the same order as listCards.
                                PayCoinTypeViewOrder payCoinTypeViewOrder = new PayCoinTypeViewOrder(OrderLawyerPayActivity2.this);
                                payCoinTypeViewOrder.setData(listCards.get(i));
                                ll_coin_type.addView(payCoinTypeViewOrder);
                                payCoinTypeViewList.add(payCoinTypeViewOrder);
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

    /**
     * Handles results from the UnionPay plugin and the JianHangPay screen through the pay_result
     * extra. A null Intent, such as when the screen closes without a result, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // On RESULT_OK with a success result, the success toast finishes the screen and broadcasts
        // ORDERPAY when dismissed.
        if (resultCode == RESULT_OK
                && data.getExtras().getString("pay_result").equalsIgnoreCase("success")) {
            showToast("付款成功，正在返回", new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                    Intent mIntent = new Intent();
                    // LocalBroadcastManager delivers only inside this app process; receivers
                    // registered for ORDERPAY learn that the order was paid.
                    mIntent.setAction("ORDERPAY");
                    LocalBroadcastManager.getInstance(OrderLawyerPayActivity2.this)
                            .sendBroadcast(mIntent);

                }
            });
        }
        // pay_result is read again regardless of resultCode: success repeats the success handling,
        // fail and cancel show their messages, and other values show nothing.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            showToast("付款成功，正在返回", new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                    finish();
                    Intent mIntent = new Intent();
                    mIntent.setAction("ORDERPAY");
                    LocalBroadcastManager.getInstance(OrderLawyerPayActivity2.this)
                            .sendBroadcast(mIntent);

                }
            });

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
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);// 不要在for循环中重复建立
        req = new PayReq();
        if (!isNetworkAvailable()) {
            return;
        }
        if (!LoginManagerNew.getInstance().isLogin()) {
            IntentUtil.startLoginActivity(OrderLawyerPayActivity2.this);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("amount", String.valueOf(moneyOnline));
        map.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
        showLoading();
        WxPayDao.WXPay_GetInfo(map, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                // "-2" opens mobile authentication instead of paying.
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(OrderLawyerPayActivity2.this);
                } else {
                    try {
                        JSONObject json = new JSONObject(result.getData());
                        if (json.getBoolean("success")) {
                            req.appId = json.getString("appid");
                            req.partnerId = json.getString("partnerid");
                            req.prepayId = json.getString("prepayid");
                            // packageValue is a fixed constant; every other PayReq field comes
                            // from the server reply.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = json.getString("noncestr");
                            req.timeStamp = json.getString("timestamp");
                            req.sign = json.getString("sign");
                        } else {
                            // On a reply without success, "hadPay" is treated as already paid and
                            // finishes the screen; any other value is shown with its result code.
                            if (json.getString("d").equals("hadPay")) {
                                showToast("付款成功，正在返回", new OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();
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
                        showToast("服务器繁忙，请您稍后再试。");// 解析字符串错误
                        cancelLoading();
                        return;
                    }
                    List<NameValuePair> xparams = new LinkedList<>();
                    xparams.add(new BasicNameValuePair("appid", req.appId));
                    xparams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                    xparams.add(new BasicNameValuePair("package",
                            req.packageValue));
                    xparams.add(new BasicNameValuePair("partnerid",
                            req.partnerId));
                    xparams.add(new BasicNameValuePair("prepayid", req.prepayId));
                    xparams.add(new BasicNameValuePair("timestamp",
                            req.timeStamp));

                    // Sends req, which the try block has fully filled to reach this point.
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
    }

    /** 向微信服务器发送支付请求 */
    private void sendPayReq() {
        // The app id from the server reply is registered before sending the request.
        msgApi.registerApp(req.appId);
        msgApi.sendReq(req);
    }

    //查询余额
    private void getLawyerWealth() {
        Map<String, String> paras = new HashMap<>();

        paras.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        showLoading();
        WealthDao.getLawyerWealth(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject all = new JSONObject(result.getData());
                    String d = all.optString("d");
                    boolean s = all.optBoolean("s");
                    // The balance is applied only when "s" is true and "d" is non-empty;
                    // Double.parseDouble then reads the string, as in "25.5".
                    if (s && (!TextUtils.isEmpty(d))) {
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
        }, paras);
    }

    /**
     * Order key from the "d" field of the getOrderPk reply; the channel helpers pass it as attach,
     * or "" while it is still empty.
     */
    private String pk;
    private CardsEntity cards;
    /**
     * Coin holder created by findUserCoin; its user input is in hundredths of a yuan and is sent
     * as huntCoin.
     */
    private Crads crad;
    /**
     * Amount left for the online channel, in yuan, set by getOrderPk and read by getTn, pay,
     * doWxPay and jianHangPay.
     */
    private double moneyOnline;

    // 新的下单
    private void getOrderPk(String payType) {
        RequestParams rp = new RequestParams();

        rp.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        rp.put("orderNo", morderNo);
        rp.put("lawyerId", mLawyerId);
        rp.put("payType", "weixin");// unionApp abcApp weixin aliDataForApp

        if (pay_choose_yue.isChecked()) {
            // The balance goes to the server in cents as an integer string. It is rounded half-up
            // to two decimals first, then multiplied by 100. For example, 12.345 becomes 12.35,
            // which is sent as "1235".
            rp.put("balance", new BigDecimal(yuezhifu).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "");
        } else {
            // Without the balance option the server is told that no balance is used.
            rp.put("balance", 0);
        }

        // Total of card inputs in hundredths of a yuan, subtracted from the price below.
        double chouma = 0;
        if (useLielvbi.isChecked()) {// 使用哼币券
            if (crad == null) {
                rp.put("huntCoin", "0");
            } else {
                rp.put("huntCoin", "" + (crad.getUserInput() == null ? "0" : crad.getUserInput()));
            }
            // Each card with an input is sent as an indexed pair, cards[i].cardNo and
            // cards[i].price, numbered by its position in listCards.
            for (int i = 0; i < listCards.size(); i++) {
                if (listCards.get(i).getUserInput() != null) {
                    chouma = chouma + (listCards.get(i).getUserInput());
                }
                if (listCards.get(i).getUserInput() != null && !listCards.get(i).getUserInput().equals("0")) {
                    rp.put("cards[" + i + "].cardNo", listCards.get(i).getCardNo());
                    rp.put("cards[" + i + "].price", "" + (listCards.get(i).getUserInput() == null ? "0" : listCards.get(i).getUserInput()));
                }
            }

            // money_online is in cents and truncated by the int cast, and moneyOnline is the same
            // figure in yuan. Example: price 100, balance 20.5, coins 300 and cards 450 give 10000
            // - 2050 - 300 - 450 = 7200 cents, or 72.0 yuan.
            if (crad == null) {
                rp.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu * 100 - chouma));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - chouma) / 100;
            } else if (crad.getUserInput() == null) {
                rp.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu * 100 - chouma));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - chouma) / 100;
            } else {
                rp.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu * 100 - crad.getUserInput() - chouma));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - crad.getUserInput() - chouma) / 100;
            }

        } else {// 不使用哼币券
            // Without coins, the remainder is rounded half-up to cents so float error in the
            // balance does not cost a cent. Example: 100 - 33.33f is about 66.669998, which rounds
            // to 66.67 and is sent as 6667.
            rp.put("huntCoin", 0);
            moneyOnline = (NeedPayMoney - yuezhifu);
            rp.put("money_online", new BigDecimal(moneyOnline).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue());

        }

        MyDao.getOrderPk(rp, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject obj = new JSONObject(result.getData());
                Log.i("A", result.getData() + "這是支付的返回結果");
                // pk is stored on any successful reply, before the fully paid code is checked, so
                // later channel calls can pass it as attach.
                if (obj.optBoolean("s")) {
                    pk = obj.optString("d");
                    if (obj.optString("c").equals("900000")) {// 表示所需要支付的哼币券 or
                        // 余额已经完全支付
                        showToast("付款成功，正在返回",
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();
                                        Intent mIntent = new Intent();
                                        mIntent.setAction("ORDERPAY");
                                        LocalBroadcastManager.getInstance(OrderLawyerPayActivity2.this).sendBroadcast(mIntent);
                                    }
                                });
                    } else {
                        Intent in = new Intent(OrderLawyerPayActivity2.this, PayPriceActivity.class);
                        // The amount passed on is the displayed remaining text, as a CharSequence,
                        // not moneyOnline.
                        in.putExtra("amount", pay_money_left.getText());
                        in.putExtra("attach", pk);
                        in.putExtra("orderNo", orderNo);
                        startActivity(in);
                    }

                } else {
                    // On a reply with "s" false, the server's "m" message is shown.
                    showToast(obj.optString("m"));
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                Log.i("A", result.getData() + "-"+morderNo+ "_" +mLawyerId);
                showToast(result.getData());
            }
        });
    }

    /**
     * 建行支付
     */
    private void jianHangPay() {
        Intent intent = new Intent(OrderLawyerPayActivity2.this, JianHangPay.class);
        intent.putExtra("amount", "" + moneyOnline);
        String pks = "";
        if (!TextUtils.isEmpty(pk)) {
            pks = pk;
        }
        intent.putExtra("attach", pks);
        intent.putExtra("type", "ccb");// 此处type不是payType
        startActivityForResult(intent, 0);
    }

    /**
     * 清空余额与哼币的抵扣输入，并重置相关显示
     */
    private void cleanCoinET() {
        Logger.e(this, "test cleanCoinET---");
        // Turns the coin toggle off by hand, with its flag, and hides the input panel.
        isclcikRb = false;
        useLielvbi.setChecked(false);
        ll_coin_welnotor.setVisibility(View.GONE);
        for (int i = 0; i < listCards.size(); i++) {
            // Resets each card's model input, so the confirm checks and getOrderPk see zero for
            // every card.
            listCards.get(i).setUserInput(0);
        }
        // The balance watcher and every input view's listener are stopped before the fields are
        // cleared, so the clearing cannot call getLieLvQuanMoney again and reopen the dialog. They
        // are restarted after the clearing.
        coinInput.removeTextChangedListener(tw);
        for (PayCoinTypeViewOrder payCoinType : payCoinTypeViewList) {
            payCoinType.stopListen();
        }
        pay_money_left.setText("0");
        coinMoney.setText("0.00");
        // Resets the stored balance deduction along with the field and its label, so later checks
        // read zero.
        UserInputNumber = 0.0;
        coinInput.setText("");
        for (PayCoinTypeViewOrder payCoinType : payCoinTypeViewList) {
            payCoinType.cleanViewData();
        }
        coinInput.addTextChangedListener(tw);
        for (PayCoinTypeViewOrder payCoinType : payCoinTypeViewList) {
            payCoinType.startListen();
        }
    }
}
