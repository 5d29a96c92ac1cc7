/*
 * Runs the checkout screen for an online consultation order, splitting its price between a wallet
 * balance, coin and card deductions, and one payment channel picked in a radio group. initView
 * reads title, id, money and level from the launching intent, then starts three server loads:
 * order discount, wallet balance, and coin count followed by the card list. Their callbacks and
 * the text watchers share the fields NeedPayMoney, need, mNeed, yue, UserInputNumber and yuezhifu;
 * getLieLvQuanMoney recomputes the remaining amount from them. Submitting validates the deductions
 * and calls getContractPk, which posts every amount in hundredths and either finishes through
 * paySuccess or opens PayPriceActivity. paySuccess can also be reached from a local "PAYSUCCESS"
 * broadcast, the Alipay result handler and onActivityResult.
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
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.act.xin.JianHangPay;
import cn.welnotor.android.act.xin.PaymentOnlineConsultSuccessActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.dao.WxPayDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.CardsEntity;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.entity.xin.NongHang;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.lawyerletter.act.PayCoinTypeViewOrderNew;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.pay.PayResult;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.Logger;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.activity.AskLawyerActivity;
import cn.welnotor.android.xvip.VIPMembershipAct;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 在线咨询 --- 支付页面
 */
public class PaymentOnlineConsultActivity extends BaseTitleActivity {
    private TextView tv_pay_general_money;  //拥有的猎律币数量
    private TextView oneservice_type;  //服务类型
    private TextView pay_money_left;  //剩余需支付的费用
    /**
     * Holds every coin or card row view added to ll_coin_type by findUserCoin and getLielvka;
     * getLieLvQuanMoney sums their inputs, and cleanCoinET and cleanCardsEdit reset them.
     */
    private ArrayList<PayCoinTypeViewOrderNew> payCoinTypeViewList = new ArrayList<>();
    private Button pay_Ok;
    private LinearLayout ll_more;

    // 商户PID
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    // 收款支付宝账号
    public static final String SELLER = "seller@shop.example";

    /**
     * Value of Message.what that the Alipay worker thread in pay() sends to mHandler along with
     * the raw result string.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * mHandler answers a message with this what value by showing its obj in a toast.
     */
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Public static field set to the newest instance in onCreate, so it refers to whichever of
     * these screens was created last.
     */
    public static Activity activity;
    private RadioGroup payment_rg;// RadioButton的父控件
    /**
     * Starts empty and is read only in initView, where it is still empty, so the branch there that
     * hides rb_yl does not run.
     */
    private String payType = "";// 支付的类型

    /**
     * Created again on each doWxPay call; sendPayReq uses it to register the server-supplied appId
     * and send req.
     */
    private IWXAPI msgApi;
    /**
     * Filled field by field from the server JSON in doWxPay before sendPayReq hands it to the
     * WeChat SDK.
     */
    private PayReq req;


    /**
     * Set by getLieLvQuanMoney to need minus every deduction entered; on submit, when neither
     * coins nor balance is checked, a positive value shows a toast.
     */
    private double mNeed;  //剩余需支付的金额
    /**
     * Order price after any VIP discount, used by getLieLvQuanMoney as the starting point for each
     * recomputation.
     */
    private double need;
    private LinearLayout ll_coin_type;  //猎律币的view集合
    private LinearLayout ll_coin_welnotor; // 猎律币的布局
    /**
     * Passed unchanged with the transaction number to the UnionPay plugin in
     * doStartUnionPayPlugin.
     */
    private String mMode = "00";  //银联控件的模式参数

    private EditText coinInput;  //余额支付输入的金额
    private TextView coinMoney;  //可以抵扣的金额
    /**
     * Divider views shown together with the two hidden bank options when ll_more is tapped.
     */
    private View v1, v2, v3;
    private RadioButton paymentway_rg_rb_weixin;  //微信支付
    private RadioButton paymentway_rg_rb_jianhang;//建设银行支付
    private RadioButton paymentway_rg_rb_zhifubao;//支付宝支付
    private RadioButton paymentway_rg_rb_nonghang;//农业银行支付
    private RadioButton rb_yl;
    /**
     * Assigned in onCreate only after initView returns, so the network calls started from initView
     * use LoginManagerNew.getInstance() directly instead of this field, which is still null then.
     */
    private LoginManagerNew mLoginManager = null;

    private TextView servicemoney;  //支付价格
    private TextView servicename;  //商品名称
    /**
     * Parsed from the "money" extra and lowered by the VIP discount; submit validation and
     * getContractPk compute every amount from it.
     */
    private double NeedPayMoney = Double.valueOf(0);  //需要支付的金额

    private RadioButton pay_choose_yue;  //余额支付
    private TextView tv_yue; // 余额
    /**
     * Mirrors the balance option, starting true because initView checks pay_choose_yue; onclicklis
     * flips it so a second tap can uncheck the button.
     */
    private boolean isYue; // 是否使用余额
    private RelativeLayout rl_yue;
    private TextView paymentway_new_vip_tv1, paymentway_new_vip_tv2, paymentway_new_vip_tv3;
    /**
     * Id returned as "d" by getOnlineConsultPk; the payment helpers send it as "attach", or an
     * empty string while it is unset.
     */
    private String pk;
    /**
     * Coin count from the getCoinDetail response; submit rejects a coin entry larger than this.
     */
    private long lielvbiMoney; // 猎律币数量
    private RadioButton useLielvbi;


    private Integer userhavaLielvbi = 0;  // 用户有的猎律币数量
    /**
     * Toggle flag for useLielvbi, flipped in onclicklis and cleared by cleanCoinET.
     */
    private boolean isclcikRb = false;

    private boolean isShowYue = true; // 是否显示余额项
    /**
     * Starts empty, so the loops over it in submit, getContractPk and cleanCoinET do nothing until
     * getLielvka replaces it with the parsed card array.
     */
    private List<Crads> listCards = new ArrayList<>();

    /**
     * The coin entry built in findUserCoin, with cardValue equal to lielvbiMoney or 0; it stays
     * null until that response arrives.
     */
    private Crads crad;
    /**
     * Balance in yuan from getLawyerWealth; it stays 0.0 until that response, so before then any
     * nonzero balance input exceeds it and is rejected by the watcher.
     */
    private double yue; // 当前余额

    /**
     * Balance amount actually spent, copied from UserInputNumber on submit and set to 0 in
     * getContractPk when the balance option is unchecked.
     */
    private double yuezhifu = 0.00; // 余额支付
    /**
     * Numeric value of coinInput kept by the watcher tw; reset to 0 whenever the field is cleared
     * or rejected.
     */
    private Double UserInputNumber = Double.valueOf(0);

    private String money_leilvquan = "";

    /**
     * Taken from the "id" extra; getConsultLogById parses it to a long.
     */
    private String orderId;
    private String orderNo;
    private double amount;
    /**
     * Read from the "level" extra, defaulting to 0, and sent unchanged as "level" by
     * getContractPk.
     */
    private int level;
    private MyReceiver1 receiver;

    /**
     * Registered with LocalBroadcastManager in initView and unregistered in onDestroy, so it only
     * hears "PAYSUCCESS" broadcasts sent inside this app process while the screen exists.
     */
    class MyReceiver1 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // TextUtils.equals also accepts a null action without throwing, treating it as no
            // match.
            if (TextUtils.equals(action, "PAYSUCCESS")) {
                paySuccess();
            }
        }
    }

    private CardsEntity cards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this has to come
        // before super.onCreate and setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_paymentway_submit_zixun);
        initView();
        mLoginManager = LoginManagerNew.getInstance();
        // Set after initView, so the static reference is only published once the views and
        // listeners are in place.
        activity = this;
    }

    /**
     * Binds the views, reads the intent extras, installs listeners and the broadcast receiver, and
     * finally starts the three server loads. NeedPayMoney and need are set before
     * getConsultLogById runs, because its VIP branch subtracts the discount from them.
     */
    private void initView() {
        rb_yl = (RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian);
        rb_yl.setVisibility(View.GONE);
        payment_rg = (RadioGroup) findViewById(R.id.paymentway_rg);
        pay_Ok = (Button) findViewById(R.id.paymentway_bt_ok);
        payMoney = (TextView) findViewById(R.id.pay_money);
        useLielvbi = findViewById(R.id.pay_choose_lielvbi);
        ll_coin_type = (LinearLayout) findViewById(R.id.ll_coin_type);
        ll_coin_welnotor = (LinearLayout) findViewById(R.id.ll_coin_welnotor);
        pay_choose_yue = findViewById(R.id.pay_choose_yue);
        tv_yue = findViewById(R.id.tv_yue);
        rl_yue = findViewById(R.id.rl_yue);

        coinInput = (EditText) findViewById(R.id.et_pay_general_input_money);
        coinMoney = (TextView) findViewById(R.id.tv_pay_general_deduction_number);

        servicemoney = (TextView) findViewById(R.id.servicemoney);
        servicename = (TextView) findViewById(R.id.servicename);
        oneservice_type = (TextView) findViewById(R.id.oneservice_type);
        tv_pay_general_money = findViewById(R.id.tv_pay_general_money);
        paymentway_new_vip_tv1 = findViewById(R.id.paymentway_new_vip_tv1);
        paymentway_new_vip_tv2 = findViewById(R.id.paymentway_new_vip_tv2);
        paymentway_new_vip_tv3 = findViewById(R.id.paymentway_new_vip_tv3);
        paymentway_new_vip_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentOnlineConsultActivity.this, VIPMembershipAct.class);
                intent.putExtra("from", "introduce");
                startActivity(intent);
            }
        });

        servicename.setText(getIntent().getStringExtra("title"));
        useLielvbi.setEnabled(false);
        // Also read again directly from the intent by getContractPk when it sends "id".
        orderId = getIntent().getStringExtra("id");

        String stringExtra = getIntent().getStringExtra("money");
        level = getIntent().getIntExtra("level", 0);

        oneservice_type.setText("问律师");
        // The "money" extra must be a numeric string; a missing or non-numeric value makes
        // Double.valueOf throw here, which aborts onCreate.
        NeedPayMoney = Double.valueOf(stringExtra);
        // Concatenating a Double prints its Java string form, so an extra of "58" shows as
        // "¥58.0".
        servicemoney.setText("¥" + NeedPayMoney);
        need = NeedPayMoney;
        paymentway_rg_rb_weixin = (RadioButton) findViewById(R.id.paymentway_rg_rb_weixin);// 微信支付
        paymentway_rg_rb_zhifubao = (RadioButton) findViewById(R.id.paymentway_rg_rb_zhifubao);// 支付宝支付
        paymentway_rg_rb_nonghang = (RadioButton) findViewById(R.id.paymentway_rg_rb_nonghang);//农业银行

        paymentway_rg_rb_jianhang = (RadioButton) findViewById(R.id.paymentway_rg_rb_jianhang);//建设银行
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);
        pay_money_left = (TextView) findViewById(R.id.pay_money_left);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        pay_money_left.setText(NeedPayMoney + "");
        // Marks only the checked channel by putting the check drawable dd on its right and
        // resetting the other buttons to their icon alone.
        payment_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {// 选择发生变换事件
                Drawable dd = getResources().getDrawable(R.drawable.xuanze01);
                Drawable jh = getResources().getDrawable(R.drawable.zf_jiansheyinhang);
                Drawable wx = getResources().getDrawable(R.drawable.zf_weixinzhifu);
                Drawable zfb = getResources().getDrawable(R.drawable.zf_zhifubao);
                Drawable ny = getResources().getDrawable(R.drawable.zf_nongyeyinhang);
                Drawable yl = getResources().getDrawable(R.drawable.zf_zaixianzhifu);
                // setCompoundDrawables draws each drawable at the bounds it already has, unlike
                // the WithIntrinsicBounds variant, so every drawable gets bounds here before use.
                dd.setBounds(0, 0, dd.getMinimumWidth(), dd.getMinimumHeight());
                jh.setBounds(0, 0, jh.getMinimumWidth(), jh.getMinimumHeight());
                wx.setBounds(0, 0, wx.getMinimumWidth(), wx.getMinimumHeight());
                zfb.setBounds(0, 0, zfb.getMinimumWidth(), zfb.getMinimumHeight());
                ny.setBounds(0, 0, ny.getMinimumWidth(), ny.getMinimumHeight());
                yl.setBounds(0, 0, yl.getMinimumWidth(), yl.getMinimumHeight());
                switch (checkedId) {
                    case R.id.paymentway_rg_rb_yinlian:
                        rb_yl.setCompoundDrawables(yl, null, dd, null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(ny, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(jh, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(wx, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(zfb, null, null, null);
                        break;

                    case R.id.paymentway_rg_rb_jianhang:
                        paymentway_rg_rb_jianhang.setCompoundDrawables(jh, null, dd, null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(ny, null, null, null);
                        rb_yl.setCompoundDrawables(yl, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(wx, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(zfb, null, null, null);
                        break;

                    case R.id.paymentway_rg_rb_nonghang:
                        paymentway_rg_rb_nonghang.setCompoundDrawables(ny, null, dd, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(jh, null, null, null);
                        rb_yl.setCompoundDrawables(yl, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(wx, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(zfb, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_zhifubao:
                        paymentway_rg_rb_nonghang.setCompoundDrawables(ny, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(jh, null, null, null);
                        rb_yl.setCompoundDrawables(yl, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(wx, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(zfb, null, dd, null);
                        break;
                    case R.id.paymentway_rg_rb_weixin:
                        paymentway_rg_rb_nonghang.setCompoundDrawables(ny, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(jh, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(wx, null, dd, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(zfb, null, null, null);
                        rb_yl.setCompoundDrawables(yl, null, null, null);
                        break;
                    // Any other id, such as -1 when the group is cleared, leaves the drawables
                    // unchanged.
                    default:
                        break;
                }
            }
        });
        // Reveals the two extra bank options and their dividers, keeps rb_yl hidden, and hides the
        // "more" row so it can be tapped only once.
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
        setTitleText("确认订单");
        // One listener handles submit and both deduction toggles, telling them apart by view id in
        // onclicklis.
        pay_Ok.setOnClickListener(onclicklis);
        useLielvbi.setOnClickListener(onclicklis);
        if (!TextUtils.isEmpty(payType)) {
            rb_yl.setVisibility(View.GONE);
        }
        payMoney.setText(String.valueOf(NeedPayMoney));

        pay_choose_yue.setOnClickListener(onclicklis);
        coinInput.addTextChangedListener(tw);
        // The balance option starts selected, and isYue is set to match so the first tap unchecks
        // it.
        pay_choose_yue.setChecked(true);
        isYue = true;
        receiver = new MyReceiver1();
        // Paired with the unregisterReceiver call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PAYSUCCESS"));
        // The three loads run with no ordering between them; each callback writes only its own
        // fields, and the discount callback recomputes the remaining amount itself.
        getConsultLogById();

        getLawyerWealth();
        findUserCoin();
    }

    /**
     * Fetches the order detail and applies the member discount. An orderId that is not a valid
     * long is logged and the request is sent with id 0. In the response, "s" marks success, "d"
     * holds the data, and discountAmount is in hundredths, so 500 becomes a discount of 5.0.
     */
    private void getConsultLogById() {
        long id = 0;
        try {
            id = Long.parseLong(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRetrofitHelper.getInstance().getApiServes()
                .getConsultLogById(UrlConstant.URL_PRE_SAVE_ONLINE_CONSULT_OK_GET_CONSULT_DETAIL
                        , LoginManagerNew.getInstance().getUserEntity().getToken()
                        , id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Under Reactive Streams a Subscriber receives nothing until it requests
                        // items; Long.MAX_VALUE asks for an unbounded number.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(String msg) {
                        LDebug.o(PaymentOnlineConsultActivity.this, "-----------------------------------getConsultLogById.onNext = " + msg);
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            // optBoolean returns false when "s" is missing, so an incomplete
                            // response falls into the error toast branch.
                            if (jsonObject.optBoolean("s") && !jsonObject.isNull("d")) {
                                JSONObject data = jsonObject.getJSONObject("d");
                                discount = data.optDouble("discountAmount") / 100;
                                if (data.optBoolean("isvip")) {
                                    //是vip
                                    paymentway_new_vip_tv1.setText("会员折扣");
                                    paymentway_new_vip_tv2.setVisibility(View.GONE);
                                    paymentway_new_vip_tv3.setText("-¥" + discount);
                                    paymentway_new_vip_tv3.setVisibility(View.VISIBLE);

                                    // Example: a price of 58 and a discount of 5.0 give 53.0; need
                                    // is updated too so later recomputations start from the
                                    // discounted price.
                                    NeedPayMoney = NeedPayMoney - discount;
                                    pay_money_left.setText(NeedPayMoney + "");
                                    need = NeedPayMoney;
                                    // Re-applies any coin, card or balance deductions already
                                    // entered to the new price.
                                    getLieLvQuanMoney();
                                } else {
                                    //非vip
                                    paymentway_new_vip_tv1.setText("升级为会员，最多可减¥" + discount+", ");
                                    paymentway_new_vip_tv2.setText("立即查看会员权益！");
                                    paymentway_new_vip_tv2.setVisibility(View.VISIBLE);
                                    paymentway_new_vip_tv3.setVisibility(View.GONE);
                                }
                            } else {
                                // Shows the server message "m", or a generic network error when it
                                // is absent.
                                showToast(jsonObject.isNull("m") ? "网络错误" : jsonObject.optString("m"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initView so it does not outlive the screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Recomputes the remaining amount from every deduction. Row inputs are treated as hundredths
     * and the balance field as yuan. Example: need 53, rows holding 300 and 200 add 5.0, a balance
     * of 10 makes 15.0, so mNeed is 38 and "38.00" is shown. A negative result shows a dialog and
     * clears every deduction through cleanCoinET.
     */
    public void getLieLvQuanMoney() {
        mNeed = need;
        double lielvquan = 0.00;
        for (int i = 0; i < payCoinTypeViewList.size(); i++) {
            PayCoinTypeViewOrderNew payCoinTypeView = payCoinTypeViewList.get(i);
            String coin = payCoinTypeView.getCoinInput().getText().toString();
            if (TextUtils.isEmpty(coin)) {
                lielvquan += 0.00;
            } else {
                // Each row's text is divided by 100, so an entry of 250 deducts 2.5.
                lielvquan += Double.valueOf(coin) / 100;
            }
        }
        if (!TextUtils.isEmpty(coinInput.getText().toString())) {
            // The balance field is added as entered, since it is already in yuan.
            lielvquan += Double.valueOf(coinInput.getText().toString());
        } else {
            lielvquan += 0.00;
        }
        mNeed = need - lielvquan;
        // Formats using the default locale with two decimals.
        String s = String.format("%.2f", mNeed);//格式化小数
        // Zero is accepted, so deductions covering the full price leave "0.00" to pay.
        if (mNeed >= 0) {
            pay_money_left.setText(s + "");
        } else {
            PromptDialog promptDialog = new PromptDialog(PaymentOnlineConsultActivity.this);
            promptDialog.setData("您输入的抵扣金额大于应付金额，请重新输入。").hideBtnCancel().setBtnConfirm("知道了").setCallBack(new PromptDialog.Callback() {
                @Override
                public void onConfirm() {
                    // cleanCoinET has already written "0" and cleared the inputs by the time this
                    // runs, so confirming puts the full price back on screen.
                    pay_money_left.setText("" + NeedPayMoney);
                }

                @Override
                public void onCancel() {

                }
            }).show();
            // Runs at once without waiting for the dialog, because show() does not block.
            cleanCoinET();
        }
    }

    /**
     * Starts the UnionPay plugin with the transaction number; its result returns through
     * onActivityResult in the "pay_result" extra.
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
    }

    /**
     * Created without an explicit Looper while the activity is being constructed, so it is bound
     * to the main thread and the Alipay worker thread's result is handled there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string passed back from PayTask.pay; only its
                    // status is used here.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // paySuccess runs from the OnCancelListener given to showToast, so leaving
                        // this screen waits until that prompt is dismissed.
                        showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                paySuccess();
                            }
                        });
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            showToast("支付失败");
                        }
                    }
                    break;
                }
                // Shows whatever object came with the message as text.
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
     * Assigned in initView; fields in Java can be declared anywhere in the class body.
     */
    private TextView payMoney;

    /**
     * 用户权益
     */
    private double discount;
    private double rebate_amount;
    private double discount_rate;
    private double discount_amount;

    /*
    校验余额输入的金额
     */
    TextWatcher tw = new TextWatcher() {
        // Keeps the balance field a valid amount and keeps the deduction display in step:
        // onTextChanged normalises the text as it is typed and afterTextChanged checks it against
        // yue and recomputes the remaining amount.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // Example: "12.345" has three digits after the dot, so it is cut to "12.34"; the
                // setText call fires this watcher again with the shortened text.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    coinInput.setText(s);
                    coinInput.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor placed after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                coinInput.setText(s);
                coinInput.setSelection(2);
            }

            // Example: "05" becomes "0" and further input is dropped this pass, while "0.5" passes
            // because its second character is the dot.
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

            if (!coinInput.getText().toString().equals("")) {
                // Parsing happens after the normalisation above, so a lone dot has already become
                // "0.", which parses to 0.0.
                UserInputNumber = Double.parseDouble(coinInput.getText()
                        .toString().trim());
                if (UserInputNumber.doubleValue() != 0.0
                        && UserInputNumber != null) {
                    // Example: with yue 20.0, entering 25 shows the dialog and clears the field.
                    if (UserInputNumber > yue) {
                        PromptDialog promptDialog = new PromptDialog(PaymentOnlineConsultActivity.this);
                        promptDialog.setData("输入金额大于已有金额，请重新输入").hideBtnCancel().setBtnConfirm("知道了").setCallBack(new PromptDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                Log.i("test", NeedPayMoney + "");
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                        // The watcher is detached while clearing, so setText("") does not re-enter
                        // this method; it is attached again right after.
                        coinInput.removeTextChangedListener(tw);
                        coinMoney.setText("0.00");
                        coinInput.setText("");
                        UserInputNumber = Double.valueOf(0);
                        coinInput.addTextChangedListener(tw);
                    }
                    // The deduction equals the amount entered, one to one; Float.toString shows
                    // 12.5 as "12.5", and a rejected entry shows "0.0".
                    Float tvCoinMoney = (float) (UserInputNumber * 1);
                    coinMoney.setText(tvCoinMoney.toString());
                    getLieLvQuanMoney();
                } else {
                    // A zero value such as "0" or "0.00" shows no deduction but still recomputes
                    // the remaining amount.
                    coinMoney.setText("0.00");
                    getLieLvQuanMoney();
                }
            } else {
                // An emptied field zeroes UserInputNumber so submit and getContractPk see no
                // balance used.
                coinMoney.setText("0.00");
                UserInputNumber = Double.valueOf(0);
                getLieLvQuanMoney();
            }
        }
    };
    private View.OnClickListener onclicklis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Handles the coin toggle, the balance toggle and the submit button.
            switch (v.getId()) {
                case R.id.pay_choose_lielvbi:// 使用猎律币抵扣
                    // Tapping a checked RadioButton does not uncheck it, so the isclcikRb flag is
                    // what lets a second tap clear the coin option.
                    if (!isclcikRb) {
                        useLielvbi.setChecked(true);
                        ll_coin_welnotor.setVisibility(View.VISIBLE);
                        isclcikRb = true;
                    } else {
                        isclcikRb = false;
                        useLielvbi.setChecked(false);// 取消选中
                        ll_coin_welnotor.setVisibility(View.GONE);
                        // Clears each row view's input through cleanViewData when coins are
                        // switched off.
                        cleanCardsEdit();
                    }
                    break;
                // Same toggle pattern for the balance; unchecking clears coinInput, and through tw
                // that zeroes UserInputNumber and recomputes the remaining amount.
                case R.id.pay_choose_yue:
                    if (!isYue) {
                        pay_choose_yue.setChecked(true);
                        rl_yue.setVisibility(View.VISIBLE);
                        isYue = true;
                    } else {
                        isYue = false;
                        pay_choose_yue.setChecked(false);// 取消选中
                        rl_yue.setVisibility(View.GONE);
                        coinInput.setText("");
                    }

                    break;
                // Validates the deductions, then asks the server for a payment id through
                // getContractPk using the selected channel tag.
                case R.id.paymentway_bt_ok:// 提交订单
                    // Running total of coin and card inputs in hundredths.
                    Integer InputNumberHunTiao = 0;// 输入猎律币
                    if (useLielvbi.isChecked()) {
                        if (listCards != null) {
                            if (crad != null && crad.getUserInput() != null) {
                                // The coin entry may not exceed the coin count loaded in
                                // findUserCoin.
                                if (crad.getUserInput() > lielvbiMoney) {
                                    showToast("您填写的使用数量不应大于该种律币的余额");
                                    return;
                                }
                            }
                            for (Crads cards : listCards) {
                                if (cards.getUserInput() != null) {
                                    // Each card entry may not exceed that card's own cardValue.
                                    if (cards.getUserInput() > cards.getCardValue()) {
                                        showToast("您填写的使用数量不应大于该种律币的余额");
                                        return;
                                    }
                                }
                            }
                            //点开的付费类型数量都累加
                            for (Crads card : listCards) {
                                if (card.getUserInput() != null) {
                                    InputNumberHunTiao += card.getUserInput();
                                }
                            }
                            if (crad != null && crad.getUserInput() != null) {
                                InputNumberHunTiao += crad.getUserInput();
                            }
                            // Example: entries totalling 6000 are 60.0 yuan, which is more than a
                            // price of 53, so submission stops here.
                            if (InputNumberHunTiao * 0.01 > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        }
                        if (pay_choose_yue.isChecked()) {
                            // The value goes through Float, so 10.1 becomes about 10.1000004 as a
                            // double; getContractPk rounds it to two places before sending it.
                            yuezhifu = Float.parseFloat("" + String.valueOf(UserInputNumber));
                            if (yuezhifu > yue) {
                                showToast("余额不足，请重新输入。");
                                return;
                            }
                            double c = InputNumberHunTiao * 0.01;
                            // Example: 3000 in coins (30.0) plus 30 from the balance makes 60.0,
                            // more than 53, so it is rejected.
                            if (c + UserInputNumber > NeedPayMoney) {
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
                            // With no coins, only the balance is compared against the price.
                            if (UserInputNumber > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        } else {
                            // This toast does not return, so the selected channel is still
                            // requested afterwards.
                            if (mNeed > 0) {
                                showToast("您输入金额不足。");
                            }
                        }
                    }

                    // If no channel is checked the id is -1 and no case matches, so nothing is
                    // sent.
                    switch (payment_rg.getCheckedRadioButtonId()) {
                        case R.id.paymentway_rg_rb_yinlian:// 银联支付
                            getContractPk("unionApp");
                            break;
                        case R.id.paymentway_rg_rb_weixin:// 微信支付
                            // The WeChat option goes ahead only when CustomApplication reports the
                            // app as installed and supported.
                            if (CustomApplication.getInstance().isWXAppInstalledAndSupported(PaymentOnlineConsultActivity.this)) {
                                getContractPk("weixin");
                            }
                            break;
                        case R.id.paymentway_rg_rb_zhifubao:// 支付宝支付
                            getContractPk("aliDataForApp");
                            break;
                        case R.id.paymentway_rg_rb_nonghang:// 农业银行支付
                            getContractPk("abcApp");
                            break;
                        case R.id.paymentway_rg_rb_jianhang:
                            getContractPk("ccb");
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Finishes checkout: opens the success screen with the service type, closes this screen and
     * any open AskLawyerActivity, then clears some user fields and saves the user locally.
     */
    public void paySuccess() {
        Intent intent = new Intent(PaymentOnlineConsultActivity.this,
                PaymentOnlineConsultSuccessActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing success screen in the task and removes any
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", oneservice_type.getText());
        startActivityForResult(intent, 0);
        finish();
        // AskLawyerActivity.instance is checked for null, since that screen may not be open.
        if (AskLawyerActivity.instance != null) {
            AskLawyerActivity.instance.finish();
        }
        // Clears filekey, time, etcontent and ettixtle on the shared user entity, then writes it
        // back with LocalKeeperNew so the cleared values are stored.
        UserEntity userEntity = LoginManagerNew.getInstance().getUserEntity();
        userEntity.setFilekey(null);
        userEntity.setTime(0L);
        userEntity.setEtcontent(null);
        userEntity.setEttixtle(null);
        LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(),
                userEntity);
    }

    /*
     * 拿到银联交易流水号后启动银联支付控件
     */
    private Handler UpHandler = new Handler() {
        // Receives the transaction number from getTn; a non-empty string starts the UnionPay
        // plugin, and a null or empty one shows a retry dialog.
        public void handleMessage(Message msg) {
            // 获取成功
            if (msg.obj != null && ((String) msg.obj).length() != 0) {
                String tn = ((String) msg.obj);
                doStartUnionPayPlugin(PaymentOnlineConsultActivity.this, tn,
                        mMode);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        PaymentOnlineConsultActivity.this);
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
        }
    };

    /*
     * 获取交易流水号
     */
    private void getTn() {
        // Requests a UnionPay transaction number for moneyOnline in yuan with pk as "attach";
        // moneyOnline is 0.0 until getContractPk has computed it.
        showLoading();
        final Map<String, String> map = new HashMap<>();
        map.put("payType", "unionApp");
        // String.valueOf on a double gives text such as "38.0".
        map.put("amount", String.valueOf(moneyOnline));
        String attach = "";
        if (!TextUtils.isEmpty(pk)) {
            attach = pk;
        }
        map.put("attach", attach);
        MyDao.getUpmPay(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> response) {
                // The raw data is compared with "-2" before any JSON parsing, and that value sends
                // the user to mobile authentication instead.
                if (response.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(PaymentOnlineConsultActivity.this);
                    cancelLoading();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    if (jsonObject.optString("success").equals("true")) {
                        String tn = jsonObject.optString("result");
                        // A result of "hadPay" goes straight to the success path instead of
                        // starting the plugin.
                        if (tn.equals("hadPay")) {
                            showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    paySuccess();
                                }
                            });
                        } else {
                            // The number is handed to UpHandler, which decides whether to start
                            // the plugin or show the error dialog.
                            Message msg = UpHandler.obtainMessage();
                            msg.obj = tn;
                            UpHandler.sendMessage(msg);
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

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, map);
    }

    /**
     * Same request pattern as getTn, but for Alipay: a "hadPay" result finishes at once, and any
     * other result is the order string passed to PayTask.
     */
    private void pay() {
        showLoading();
        final Map<String, String> map = new HashMap<>();
        map.put("payType", "aliDataForApp");
        map.put("amount", String.valueOf(moneyOnline));
        String attach = "";
        if (!TextUtils.isEmpty(pk)) {
            attach = pk;
        }
        map.put("attach", attach);
        MyDao.getzfbPay(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> response) {
                String response1 = response.getData();
                // "-2" leads to mobile authentication, matching the other payment requests.
                if (response1.equals("-2")) {
                    IntentUtil.startMobileAuthActivity(PaymentOnlineConsultActivity.this);
                    cancelLoading();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response1);
                    if (jsonObject.optString("success").equals("true")) {
                        final String results = jsonObject.optString("result");
                        if (results.equals("hadPay")) {
                            showToast("付款成功", new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    paySuccess();
                                }
                            });
                        } else {
                            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                            // thread and its result is posted to mHandler rather than touching
                            // views here.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask(PaymentOnlineConsultActivity.this);
                                    // 调用支付接口，获取支付结果
                                    String result = alipay.pay(results, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;

                                    // mHandler runs on the main thread, so showing the toast and
                                    // calling paySuccess happen there.
                                    mHandler.sendMessage(msg);

                                }
                            };
                            // 在子线程中调用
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

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, map);
    }

    /**
     * Loads the coin count and, if it is nonzero, enables the coin option and adds one row for it;
     * otherwise it builds a crad with value 0 and adds no row. getLielvka is then called from the
     * callback, so the coin row is added to ll_coin_type before the card rows.
     */
    private void findUserCoin() {
        showLoading();
        final Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        MyDao.getCoinDetail(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> response) throws Exception {
                // UIHandler.onSuccess may throw, so a malformed response ends here after the
                // loading indicator has been hidden.
                cancelLoading();
                JSONObject jsonObject = new JSONObject(response.getData());
                // optLong returns 0 for a missing "d", which takes the zero branch.
                lielvbiMoney = jsonObject.optLong("d");
                if (lielvbiMoney != 0) {
                    useLielvbi.setEnabled(true);
                    crad = new Crads();
                    crad.setCardValue(Long.valueOf("" + lielvbiMoney));
                    tv_pay_general_money.setText(crad.getCardValue() + "");
                    PayCoinTypeViewOrderNew payCoinTypeView = new PayCoinTypeViewOrderNew(PaymentOnlineConsultActivity.this);
                    // The extra argument 1 marks this row for PayCoinTypeViewOrderNew, unlike the
                    // card rows, which use the one-argument setData.
                    payCoinTypeView.setData(crad, 1);
                    ll_coin_type.addView(payCoinTypeView);
                    payCoinTypeViewList.add(payCoinTypeView);
                } else {
                    crad = new Crads();
                    crad.setCardValue(0L);
                }
                // Chained here instead of started from initView so card rows come after the coin
                // row.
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
     * Loads every card; when "s" is true and "t" is nonzero, "d" is parsed with fastjson into
     * Crads, the coin option is enabled, and a row is added for each card.
     */
    private void getLielvka() {
        showLoading();
        RequestParams params11 = new RequestParams();
        params11.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        // "ALL" is passed as the payType filter for the card query.
        params11.put("payType", "ALL");
        MyDao.getlielvka(params11, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> response) throws Exception {
                cancelLoading();
                JSONObject jsonObject1 = new JSONObject(response.getData());
                if (jsonObject1.optBoolean("s") && jsonObject1.optInt("t") != 0) {
                    String str1 = jsonObject1.optString("d");
                    // Replaces listCards entirely; when the response fails the test above, the
                    // earlier (initially empty) list stays.
                    listCards = JSON.parseArray(str1, Crads.class);
                    if (listCards != null) {
                        useLielvbi.setEnabled(true);
                        for (int i = 0; i < listCards.size(); i++) {
                            PayCoinTypeViewOrderNew payCoinTypeView = new PayCoinTypeViewOrderNew(PaymentOnlineConsultActivity.this);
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
     * Handles results from launched screens and the UnionPay plugin. Result codes 331 to 334 are
     * passed on to this screen's caller before it finishes; otherwise the "pay_result" extra
     * decides between success, fail and cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These codes return before the data check, so they are passed on even when no Intent
        // comes back.
        if (resultCode == 331 || resultCode == 332 || resultCode == 333 || resultCode == 334) {
            setResult(resultCode);
            finish();
            return;
        }

        // Without a result Intent there is no "pay_result" to read.
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串: success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        if (resultCode == RESULT_OK && data.getExtras().getString("pay_result").equalsIgnoreCase("success")) {
            showToast("付款成功", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    paySuccess();
                }
            });
        }
        // The string is read again and matched without regard to case against the three plugin
        // outcomes.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            showToast("付款成功", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    paySuccess();
                }
            });
        } else if (str.equalsIgnoreCase("fail")) {
            showToast("支付失败！");
        } else if (str.equalsIgnoreCase("cancel")) {
            showToast("用户取消了支付");
        }
    }

    /**
     * Remaining amount in yuan computed by getContractPk and read by getTn, pay, doWxPay,
     * jianHangPay and nongHangPay.
     */
    private double moneyOnline;

    /**
     * Asks the server for WeChat prepay data and sends it through the SDK. Nothing happens without
     * a network; a user who is not logged in is sent to login. On success req is filled and
     * sendPayReq is called; "hadPay" in "d" goes to the success path.
     */
    public void doWxPay() {
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        req = new PayReq();
        if (isNetworkAvailable()) {
            if (LoginManagerNew.getInstance().isLogin()) {
                final Map<String, String> params = new HashMap<>();
                params.put("amount", String.valueOf(moneyOnline));

                String attach = "";
                if (!TextUtils.isEmpty(pk)) {
                    attach = pk;
                }
                params.put("attach", attach);
                showLoading();
                WxPayDao.WXPay_GetInfo(params, new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> response) {
                        // "-2" leads to mobile authentication and skips sending the request.
                        if (response.getData().equals("-2")) {
                            IntentUtil.startMobileAuthActivity(PaymentOnlineConsultActivity.this);
                        } else {
                            try {
                                JSONObject json = new JSONObject(response.getData());
                                // getBoolean throws JSONException when "success" is missing or not
                                // a boolean, which lands in the busy-server branch below.
                                if (json.getBoolean("success")) {
                                    req.appId = json.getString("appid");
                                    req.partnerId = json.getString("partnerid");
                                    req.prepayId = json.getString("prepayid");
                                    // packageValue is the fixed string "Sign=WXPay" instead of a
                                    // value from the server.
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = json.getString("noncestr");
                                    req.timeStamp = json.getString("timestamp");
                                    req.sign = json.getString("sign");

                                } else {
                                    // When "success" is false, "d" equal to "hadPay" is treated as
                                    // already paid.
                                    if (json.getString("d").equals("hadPay")) {
                                        showToast("付款成功", new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                paySuccess();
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

                            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                            signParams.add(new BasicNameValuePair("appid", req.appId));
                            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                            signParams.add(new BasicNameValuePair("package", req.packageValue));
                            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
                            // Reached only when every field was read, since each failure path
                            // above returns first.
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
            }
        }
    }

    private void sendPayReq() {
        // The WeChat SDK needs the app registered before sendReq, so the server-supplied appId is
        // registered each time.
        msgApi.registerApp(req.appId);
        msgApi.sendReq(req);
    }

    /**
     * Loads the wallet balance into yue and shows it; a balance of zero or less disables the
     * balance option. When the request or the parse fails, the current yue (0.0 at first) is shown
     * as "0.0元".
     */
    private void getLawyerWealth() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        showLoading();
        WealthDao.getLawyerWealth(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    String d = jsonObject.optString("d");
                    if (jsonObject.optBoolean("s")) {
                        if (!TextUtils.isEmpty(d)) {
                            // parseDouble throws NumberFormatException for non-numeric text, which
                            // the JSONException catch does not cover.
                            yue = Double.parseDouble(d);
                            tv_yue.setText(yue + "元");
                            if (yue <= 0) pay_choose_yue.setEnabled(false);
                        }
                    } else {
                        tv_yue.setText(yue + "元");
                    }
                } catch (JSONException e) {
                    tv_yue.setText(yue + "元");
                    e.printStackTrace();
                }
                cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
                tv_yue.setText(yue + "元");
            }
        }, map);
    }

    /**
     * Builds the server request for a payment id. The balance goes out in hundredths, each card
     * with its entered price, the coin entry as "huntCoin", and the online remainder as
     * "money_online". Example: price 53, balance 10, coin 300, cards 200 give money_online 5300 −
     * 1000 − 300 − 200 = 3800 and moneyOnline 38.0.
     */
    private void getContractPk(String payType) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("payType", "weixin");
        // amountVer is added only when the service type text equals "语音问律师"; initView sets it to
        // "问律师".
        if(oneservice_type.getText().equals("语音问律师")){
            params.put("amountVer", 1);
        }
        if(pay_choose_yue.isChecked()){
            BigDecimal b1 = new BigDecimal(Double.valueOf(yuezhifu));
            BigDecimal b2 = new BigDecimal(Double.valueOf(100));
            // Rounding half up to two places first turns a float-widened 10.1000004 into 10.10, so
            // 1010 is sent.
            int yue = b1.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(b2).intValue();
            params.put("balance", yue + "");
        }else{
            // Zeroed so the money_online arithmetic below ignores a balance that is no longer
            // selected.
            yuezhifu = 0.00;
            params.put( "balance", "0" );
        }
        if (useLielvbi.isChecked()) {
            int totalCoin = 0;
            // The coin entry is sent as entered, or "0" when nothing was typed.
            if (crad.getUserInput() == null) {
                params.put("huntCoin", "0");
            } else {
                params.put("huntCoin", crad.getUserInput() == null ? "0" : crad.getUserInput() + "");
            }
            for (int i = 0; i < listCards.size(); i++) {
                if (listCards.get(i).getUserInput() != null) {
                    totalCoin += listCards.get(i).getUserInput();
                }
                // Every loaded card is sent as indexed fields, with price "0" for cards left
                // empty.
                params.put("cards[" + i + "].cardNo", listCards.get(i).getCardNo());
                params.put("cards[" + i + "].price", listCards.get(i).getUserInput() == null ? "0" : listCards.get(i).getUserInput() + "");
            }
            if (crad == null) {
                params.put( "money_online", (int)(NeedPayMoney * 100 - yuezhifu * 100 - totalCoin) );
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - totalCoin) / 100;
            } else {
                // Unlike the balance, the coin and card entries are already in hundredths and are
                // subtracted unscaled.
                if (crad.getUserInput() == null) {
                    params.put("money_online", (int) (NeedPayMoney * 100 -yuezhifu * 100 - totalCoin));
                    moneyOnline = (NeedPayMoney * 100 -yuezhifu * 100 - totalCoin) / 100;
                } else {
                    // The (int) cast drops any fraction, so 3799.9999 becomes 3799.
                    params.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu * 100 - crad.getUserInput() - totalCoin));
                    moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - crad.getUserInput() - totalCoin) / 100;
                }
            }
        } else {
            params.put("huntCoin", "0");
            // Example: 53 − 10 = 43.0 yuan, sent as 4300 after two-place rounding.
            moneyOnline = (NeedPayMoney-yuezhifu);
            BigDecimal money = new BigDecimal(moneyOnline);
            params.put("money_online", money.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue());
        }
        params.put("level",level);
        MyDao.getOnlineConsultPk(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> response) throws Exception {
                cancelLoading();
                JSONObject jsonObject1 = new JSONObject(response.getData());
                if (jsonObject1.optBoolean("s")) {
                    // pk is saved before the "c" check, so it is available to whichever path
                    // follows.
                    pk = jsonObject1.optString("d");
                    // A "c" of "900000" takes the already-paid path instead of opening the price
                    // screen.
                    if (jsonObject1.optString("c").equals("900000")) {
                        showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                paySuccess();
                            }
                        });
                    } else {
                        Intent intent1 = new Intent(PaymentOnlineConsultActivity.this, PayPriceActivity.class);
                        // Passes the on-screen remaining text, for example "38.00", rather than
                        // moneyOnline.
                        intent1.putExtra("amount", pay_money_left.getText());
                        intent1.putExtra("attach", pk);
                        intent1.putExtra("orderNo", orderNo);
                        startActivity(intent1);
                        // This screen finishes right after handing off, so completion happens from
                        // PayPriceActivity.
                        finish();
                    }
                } else {
                    // The server's "m" message is shown and the screen stays open for another try.
                    showToast(jsonObject1.optString("m"));
                }
            }

            @Override
            public void onError(Result<String> response) {
                cancelLoading();
                showToast("服务器繁忙，请您稍后再试");
            }

        });
    }

    /**
     * 建行支付
     */
    private void jianHangPay() {
        // Opens JianHangPay with the amount, pk as "attach" and type "ccb"; its outcome comes back
        // through onActivityResult.
        Intent intent2 = new Intent(this, JianHangPay.class);
        intent2.putExtra("amount", moneyOnline + "");
        intent2.putExtra("attach", TextUtils.isEmpty(pk) ? "" : pk);
        intent2.putExtra("type", "ccb");
        startActivityForResult(intent2, 0);
    }

    /**
     * 农行支付
     */
    private void nongHangPay() {
        // Requests payment data with payType "abcApp"; a successful reply parsed by Gson passes
        // its result to JianHangPay, and anything else shows a failure toast.
        RequestParams params = new RequestParams();
        params.put("amount", moneyOnline + "");
        params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
        params.put("payType", "abcApp");
        MyDao.getNongHangPay(params, new UIHandler<String>() {

            @Override
            public void onError(Result<String> result) {
                showToast("支付失败");
            }

            @Override
            public void onSuccess(Result<String> response) throws Exception {
                // A null body is ignored without any toast.
                if (response.getData() != null) {
                    NongHang nongHang = GsonUtil.fromJson(response.getData(), NongHang.class);
                    if (nongHang.isSuccess()) {
                        Intent intent2 = new Intent(PaymentOnlineConsultActivity.this,
                                JianHangPay.class);
                        intent2.putExtra("result", nongHang.getResult());
                        startActivityForResult(intent2, 0);
                    } else {
                        showToast("支付失败");
                    }
                }
            }
        });
    }

    /**
     * Resets the input of every row view, both coin and card.
     */
    private void cleanCardsEdit() {
        for (PayCoinTypeViewOrderNew pctv : payCoinTypeViewList) {
            pctv.cleanViewData();
        }
    }

    /**
     * Undoes every coin, card and balance deduction after an overdraw. It is called from
     * getLieLvQuanMoney, so the watchers are detached while the fields are cleared to stop the
     * clearing from recomputing again.
     */
    private void cleanCoinET() {
        Logger.e(this, "test cleanCoinET---");
        isclcikRb = false;
        useLielvbi.setChecked(false);// 取消选中
        ll_coin_welnotor.setVisibility(View.GONE);
        // Zeroes the entered values in the data objects, which submit and getContractPk read.
        for (int i = 0; i < listCards.size(); i++) {
            listCards.get(i).setUserInput(0);
        }
        if (crad != null) crad.setUserInput(0);
        // Both tw and each row's listener are stopped before any text is cleared.
        coinInput.removeTextChangedListener(tw);
        for (PayCoinTypeViewOrderNew pctvon : payCoinTypeViewList) {
            pctvon.stopListen();
        }
        // The getLieLvQuanMoney dialog's confirm handler later replaces this "0" with the full
        // price.
        pay_money_left.setText("0");
        coinMoney.setText("0.00");
        UserInputNumber = Double.valueOf(0);
        coinInput.setText("");

        // Row views are cleared while their listeners are stopped.
        for (PayCoinTypeViewOrderNew pctvon : payCoinTypeViewList) {
            pctvon.cleanViewData();
        }
        // Listeners are attached again only after every field is empty, so later edits are tracked
        // as usual.
        coinInput.addTextChangedListener(tw);
        for (PayCoinTypeViewOrderNew pctvon : payCoinTypeViewList) {
            pctvon.startListen();
        }
    }
}
