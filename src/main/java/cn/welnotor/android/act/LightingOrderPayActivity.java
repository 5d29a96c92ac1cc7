/*
 * Lets the user pay one order, taking its number, integer price and lawyer id from the launch
 * intent. At start it loads the account balance and the coin and card holdings, and adds one input
 * row per coin or card to ll_coin_type. A text watcher and getLieLvQuanMoney recompute the amount
 * left whenever the balance input changes. On confirm, onclicklis checks the inputs and calls
 * getOrderPk, which posts the split to LightOrderDao.ConfirmPayInfo, stores the returned pk and
 * starts the chosen channel. Completion signals from the Alipay handler, onActivityResult, the
 * ConfirmPayInfo reply and the "PAYSUCCESS" receiver each close the screen and re-broadcast
 * "LIGHTINGORDERPAY" with the order number.
 */
package cn.welnotor.android.act;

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
import cn.welnotor.android.entity.xin.NongHang;
import cn.welnotor.android.imkit.utils.ArithUtil;
import cn.welnotor.android.pay.PayResult;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.Logger;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.PayCoinTypeViewOrder1;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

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
 * Screen state lives in these fields. Network callbacks fill them in, and the click and text
 * listeners read them.
 */
public class LightingOrderPayActivity extends BaseTitleActivity {
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    public static final String SELLER = "seller@pay.example";
    /**
     * What the Alipay worker thread in pay() sends to mHandler along with the raw result string.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * mHandler also handles this value, showing msg.obj as a check result.
     */
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Assigned the current instance in onCreate, so code elsewhere can reach the screen without a
     * reference.
     */
    public static Activity activity;
    private String morderNo;
    /**
     * The price read as an int from the "orderPrice" extra. initView copies it into NeedPayMoney
     * and need as a double.
     */
    private int morderPrice;
    /**
     * The coin amount from the "d" field of findUserCoin. On confirm it is the upper bound for
     * crad's input.
     */
    private long lielvbiMoney;
    private IWXAPI msgApi;
    private PayReq req;
    private RadioButton pay_choose_yue;
    private TextView pay_money_left;
    private RadioButton useLielvbi;
    private LinearLayout ll_coin_type;
    private LinearLayout ll_coin_welnotor;//猎币布局
    private RadioGroup payment_rg;
    private Button pay_Ok;
    private TextView payMoney;
    private RadioButton paymentway_rg_rb_weixin;
    private RadioButton paymentway_rg_rb_zhifubao;
    private RadioButton paymentway_rg_rb_jianhang;
    private RadioButton paymentway_rg_rb_nonghang;
    private RadioButton rb_yl;
    private TextView tv_yue;
    private String pk;
    private String payType = "";
    /**
     * The full order price in whole units. The balance and coin checks measure against it, and
     * getOrderPk multiplies it by 100 for the server.
     */
    private double NeedPayMoney = 0;//应该支付的金额
    private Integer userhavaLielvbi = 0;//用户拥有的猎币
    /**
     * Tracks whether the coin section is open. A RadioButton cannot be unchecked by clicking it
     * again, so the click handler toggles this flag instead.
     */
    private boolean isclcikRb = false;
    /**
     * Starts true, and no code here reads or changes it.
     */
    private boolean isShowYue = true;
    /**
     * Same toggle scheme as isclcikRb, for the balance section and rl_yue.
     */
    private boolean isYue;
    private LoginManagerNew mLoginManager = null;
    /**
     * Passed unchanged as the mode argument when the UnionPay plugin is started from UpHandler.
     */
    private String mMode = "00";
    /**
     * The balance amount to spend. It is copied from UserInputNumber on confirm, and getOrderPk
     * resets it to 0 when the balance option is unchecked.
     */
    private Float yuezhifu = 0.0f;
    /**
     * Field initializers run in order, so this starts at userhavaLielvbi's value of 0. Afterwards
     * it holds the whole number typed into coinInput.
     */
    private Integer UserInputNumber = userhavaLielvbi;
    /**
     * Account balance from getLawyerWealth. It stays 0.0 until that reply arrives, so any non-zero
     * balance input is rejected before then.
     */
    private Double yue = 0.0;
    /**
     * The single coin entry built in findUserCoin. It stays null when the server reports 0, and
     * every later use checks for that.
     */
    private Crads crad;
    /**
     * Replaced wholesale by the parsed list in getLielvka. Its order matches the card rows added
     * to payCoinTypeViewList after the coin row.
     */
    private List<Crads> listCards = new ArrayList<Crads>();
    /**
     * Every coin and card row added to ll_coin_type, in insertion order. It is used to sum inputs
     * and to clear or pause the rows.
     */
    private List<PayCoinTypeViewOrder1> payCoinTypeViewList = new ArrayList<>();
    private TextView coinMoney;
    private RelativeLayout rl_yue;
    private CardsEntity cards;
    private EditText coinInput;/*金额抵扣*/
    private String money_leilvquan = "";/*填写的猎律券*/
    private MyReceiver1 receiver;
    private double orderYue = 0;    //用户根据输入，本次订单消耗余额多少钱
    private double orderLielvbi = 0;    //用户根据输入，本次订单消耗 律币、猎犬币多少钱
    private double orderLielvquan = 0;  //用户根据输入，本次订单消耗猎律券多少钱、
    private double orderNeedPay = 0;    //用户根据输入，最终支付多少钱
    private long mLawyerId;
    private String lawyerName;
    private String ordertitle;
    private String ordertype;
    private View v1;
    private View v2;
    private View v3;
    private LinearLayout ll_more;
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the content view is set, because window features cannot be requested
        // after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_paymentway3);
        mLoginManager = LoginManagerNew.getInstance();
        Intent intent = getIntent();
        morderNo = intent.getStringExtra("orderNo");
        // getInt returns 0 when the extra is absent, which gives a zero price rather than an
        // error.
        morderPrice = intent.getExtras().getInt("orderPrice");
        mLawyerId = intent.getLongExtra("LawyerId", 0);
        ordertitle = intent.getStringExtra("orderTitle");
        ordertype = intent.getStringExtra("orderType");
        lawyerName = intent.getStringExtra("lawyerName");
        activity = this;
        receiver = new MyReceiver1();
        // Registered before any payment can start so a "PAYSUCCESS" broadcast is never missed.
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PAYSUCCESS"));
        initView();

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
        pay_choose_yue = (RadioButton) findViewById(R.id.pay_choose_yue);
        tv_yue = (TextView) findViewById(R.id.tv_yue);
        rl_yue = (RelativeLayout) findViewById(R.id.rl_yue);
        coinInput = (EditText) findViewById(R.id.et_pay_general_input_money);
        coinMoney = (TextView) findViewById(R.id.tv_pay_general_deduction_number);
        // Stays disabled until findUserCoin or getLielvka finds a non-empty holding and enables
        // it.
        useLielvbi.setEnabled(false);
        // The chained assignment sets both totals. For example, orderPrice 50 gives 50.0, and the
        // label below shows "50.0".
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
        pay_money_left.setText(NeedPayMoney + "");
        // Marks the checked channel with drawable1 on the right and shows every other channel with
        // only its own left icon.
        payment_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All six drawables are rebuilt on every change, so no channel keeps a stale
                // marker from a previous selection.
                Drawable drawable1 = getResources().getDrawable(R.drawable.xuanze01);
                Drawable drawable2 = getResources().getDrawable(R.drawable.zf_jiansheyinhang);
                Drawable drawable3 = getResources().getDrawable(R.drawable.zf_weixinzhifu);
                Drawable drawable4 = getResources().getDrawable(R.drawable.zf_zhifubao);
                Drawable drawable5 = getResources().getDrawable(R.drawable.zf_nongyeyinhang);
                Drawable drawable6 = getResources().getDrawable(R.drawable.zf_zaixianzhifu);

                // setCompoundDrawables uses the bounds already on each drawable, so they are sized
                // to their minimum dimensions first.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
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
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_zhifubao:
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, drawable1, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        break;
                }
            }
        });
        // Reveals the three channels hidden by the layout and the separators v1 to v3, then hides
        // itself. Nothing here hides them again.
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
        // 获取用户余额
        getLawyerWealth();
        setTitleText("选择支付方式");
        // One shared listener serves the confirm button and both toggles, and it branches on the
        // view id.
        pay_Ok.setOnClickListener(onclicklis);
        useLielvbi.setOnClickListener(onclicklis);


        //根据 payType 控制是否展示银联支付方式
        if (!TextUtils.isEmpty(payType)) {
            rb_yl.setVisibility(View.GONE);
        }

        payMoney.setText(String.valueOf(NeedPayMoney));
        // Starts the coin fetch, and its success callback chains into the card fetch. This puts
        // the coin row above the card rows.
        findUserCoin();
        pay_choose_yue.setOnClickListener(onclicklis);
        // Added last, once every view and field the watcher touches has been assigned.
        coinInput.addTextChangedListener(coinInputWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver cannot finish a destroyed
        // screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * A copy of the full price, and the base that getLieLvQuanMoney subtracts deductions from.
     */
    private double need;
    /**
     * The amount left to pay after deductions. getLieLvQuanMoney writes it and the confirm handler
     * reads it.
     */
    private double mNeed;

    /**
     * Sums every row input, each divided by 100, plus the balance input taken as whole units, and
     * subtracts the total from need. For example, need 50 with rows of 300 and 200 and a balance
     * of 10 gives 5 + 10 = 15, so the label shows "35.00".
     */
    public void getLieLvQuanMoney() {
        mNeed = need;
        double allMoney = 0.0D;
        for (int i = 0; i < payCoinTypeViewList.size(); i++) {
            // Double.valueOf throws on text that is not a number, so row inputs must be numeric
            // strings.
            String input = payCoinTypeViewList.get(i).getCoinInput().getText().toString();
            if (TextUtils.isEmpty(input)) {
                allMoney += 0.0;
            } else {
                allMoney = ArithUtil.add(allMoney, (Double.valueOf(input) / 100));
            }
        }
        if (TextUtils.isEmpty(coinInput.getText().toString())) {
            allMoney = allMoney + 0.0;

        } else {
            allMoney = ArithUtil.add(allMoney, Double.valueOf(coinInput.getText().toString()));
        }
//        在此设置输入的金额只能小于等于需要支付的金额
        mNeed = need - allMoney;
        // Formatting to two decimals affects only the label. mNeed keeps full precision for the
        // confirm check.
        String formatMoney = String.format("%.2f", mNeed);
        // Zero is accepted, so deductions that exactly cover the price leave "0.00".
        if (mNeed >= 0) {
            pay_money_left.setText(formatMoney + "");
        } else {
            new PromptDialog(LightingOrderPayActivity.this)
                    .setData("您输入的抵扣金额大于应付金额，请重新输入。")
                    .hideBtnCancel()
                    .setBtnConfirm("知道了")
                    .setCallBack(new PromptDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            // cleanCoinET has already cleared every deduction, so confirming puts
                            // the full price back on the label.
                            pay_money_left.setText(NeedPayMoney + "");
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .show();
            // Runs as soon as the dialog is shown, not when it is confirmed. The inputs are
            // already empty while the user reads the prompt.
            cleanCoinET();
        }
    }

    /**
     * Keeps UserInputNumber and the coinMoney label in step with coinInput, then recomputes the
     * remainder.
     */
    TextWatcher coinInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text goes to the final else branch, which treats it as 0 and recomputes.
            if (!coinInput.getText().toString().equals("")) {
                // Integer.parseInt accepts only whole numbers, so the balance input is counted in
                // whole units.
                UserInputNumber = Integer.parseInt(coinInput.getText().toString().trim());
                if (UserInputNumber != 0 && UserInputNumber != null) {
                    // The balance input is bounded by the fetched balance. For example, typing 30
                    // with yue 20 opens the prompt and resets the input to empty.
                    if (UserInputNumber > yue) {
                        new PromptDialog(LightingOrderPayActivity.this)
                                .setData("输入金额大于已有金额，请重新输入")
                                .hideBtnCancel()
                                .setBtnConfirm("知道了")
                                .setCallBack(new PromptDialog.Callback() {
                                    @Override
                                    public void onConfirm() {
                                        Log.i("test", NeedPayMoney + "");
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                .show();
                        // The watcher is detached first so that setText("") does not re-enter
                        // afterTextChanged, and it is reattached after the reset.
                        coinInput.removeTextChangedListener(coinInputWatcher);
                        coinMoney.setText("0.00");
                        coinInput.setText("");
                        UserInputNumber = 0;
                        coinInput.addTextChangedListener(coinInputWatcher);
                    }
                    // After a reset UserInputNumber is 0, so the label shows "0.0". An accepted 12
                    // shows "12.0".
                    Float coinNum = (float) (UserInputNumber * 1);
                    coinMoney.setText(coinNum.toString());
                    getLieLvQuanMoney();
                } else {
                    coinMoney.setText("0.00");
                    getLieLvQuanMoney();
                }
            } else {
                coinMoney.setText("0.00");
                UserInputNumber = 0;
                getLieLvQuanMoney();
            }
        }
    };

    /**
     * Receives the Alipay result on the main thread from the worker thread started in pay(), so it
     * can show toasts and finish the screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw SDK string, and only the status is used below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The screen closes and the order number is broadcast only when the dialog
                        // from showToast is cancelled.
                        showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                                Intent intent = new Intent();
                                intent.putExtra("orderNo",morderNo);
                                intent.setAction("LIGHTINGORDERPAY");
                                LocalBroadcastManager.getInstance(LightingOrderPayActivity.this).sendBroadcast(intent);
                            }
                        });
                    } else {
                        // “8000”表示支付结果确认中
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
        }
    };

    /**
     * 银联
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        // Starts the UnionPay plugin for the given transaction number. Its outcome returns through
        // onActivityResult as the "pay_result" extra.
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
    }

    /**
     * Takes the transaction number posted by getTn. A non-empty string starts the plugin, while
     * null or empty shows a network error dialog.
     */
    private Handler UpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The null check comes first because the length call would throw on null.
            if ((null != msg.obj) && (0 != ((String) msg.obj).length())) {
                String tn = (String) msg.obj;
                doStartUnionPayPlugin(LightingOrderPayActivity.this, tn, mMode);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(LightingOrderPayActivity.this);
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

    /**
     * Clears every coin and card row but leaves the balance input alone.
     */
    private void cleanLieLvT() {
        for (PayCoinTypeViewOrder1 payCoinTypeView : payCoinTypeViewList) {
            payCoinTypeView.cleanViewData();
        }
    }

    /**
     * Clearing coinInput fires the watcher, which sets UserInputNumber to 0 and recomputes the
     * remainder.
     */
    private void cleanYuE() {
        coinInput.setText("");
        coinMoney.setText("0.00");
    }

    private View.OnClickListener onclicklis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.paymentway_bt_ok:
                    // Sums coin and card inputs in hundredths. Later it is scaled by 0.01 to
                    // compare against the whole-unit price.
                    Integer leilvb = 0;
                    if (useLielvbi.isChecked()) {
                        if (listCards != null) {
                            // The coin row is checked against lielvbiMoney, and each card against
                            // its own card value. The first entry over its limit stops the payment
                            // with a toast.
                            if (crad != null && crad.getUserInput() != null && crad.getUserInput() > lielvbiMoney) {
                                showToast("您填写的使用数量不应大于该种律币的余额");
                                return;
                            } else {
                                for (Crads card : listCards) {
                                    if (card.getUserInput() != null && card.getUserInput() > card.getCardValue()) {
                                        showToast("您填写的使用数量不应大于该种律币的余额");
                                        return;
                                    }
                                }
                            }
                            for (Crads card : listCards) {
                                if (card.getUserInput() != null) {
                                    leilvb = leilvb + card.getUserInput();
                                }
                            }
                            if (crad != null && crad.getUserInput() != null) {
                                leilvb = leilvb + crad.getUserInput();
                            }
                            // Converts hundredths to whole units. For example, 250 becomes 2.5.
                            double lielvb = leilvb * 0.01;
                            if (lielvb > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        }
                        // With both deductions on, the balance must fit within yue and the
                        // combined total within the price. For example, price 50, cards 1000
                        // (10.0) and balance 45 gives 55, which is rejected.
                        if (pay_choose_yue.isChecked()) {
                            yuezhifu = Float.parseFloat(String.valueOf(UserInputNumber));
                            if (yuezhifu > yue) {
                                showToast("余额不足，请重新输入。");
                                return;
                            }
                            double lielvb = leilvb * 0.01;
                            if (ArithUtil.add(UserInputNumber, lielvb) > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        }
                    } else {
                        // With only the balance on, the same two bounds apply without any coin
                        // amount.
                        if (pay_choose_yue.isChecked()) {
                            yuezhifu = Float.parseFloat(String.valueOf(UserInputNumber));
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
                    // Each channel maps to the key that getOrderPk dispatches on. If no channel is
                    // checked, nothing is sent.
                    switch (payment_rg.getCheckedRadioButtonId()) {
                        case R.id.paymentway_rg_rb_weixin:
                            // WeChat is attempted only when the app check passes, and a failed
                            // check does nothing here.
                            if (CustomApplication.getInstance().isWXAppInstalledAndSupported(LightingOrderPayActivity.this)) {
                                getOrderPk("weixin");
                            }

                            break;
                        case R.id.paymentway_rg_rb_zhifubao:
                            getOrderPk("aliDataForApp");
                            break;
                        case R.id.paymentway_rg_rb_yinlian:
                            getOrderPk("unionApp");
                            break;
                        case R.id.paymentway_rg_rb_jianhang:
                            getOrderPk("ccb");
                            break;
                        case R.id.paymentway_rg_rb_nonghang:
                            getOrderPk("abcApp");
                            break;
                        default:
                            break;
                    }
                    break;
                case R.id.pay_choose_lielvbi:
                    // Unchecking clears every row through cleanLieLvT before hiding the section,
                    // so hidden rows never count toward the total.
                    if (isclcikRb) {
                        isclcikRb = false;
                        cleanLieLvT();

                        useLielvbi.setChecked(false);
                        ll_coin_welnotor.setVisibility(View.GONE);
                    } else {
                        useLielvbi.setChecked(true);
                        ll_coin_welnotor.setVisibility(View.VISIBLE);
                        isclcikRb = true;
                    }
                    break;
                case R.id.pay_choose_yue:
                    // Unchecking clears the balance input, and the watcher then restores the
                    // remainder before rl_yue is hidden.
                    if (isYue) {
                        isYue = false;
                        cleanYuE();
                        pay_choose_yue.setChecked(false);
                        rl_yue.setVisibility(View.GONE);
                    } else {
                        pay_choose_yue.setChecked(true);
                        rl_yue.setVisibility(View.VISIBLE);
                        isYue = true;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /*
     *使用支付宝
     * */
    private void pay() {
        // Requests Alipay order data for moneyOnline, using the stored pk as "attach". This only
        // runs after getOrderPk has set both values.
        showLoading();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("payType", "aliDataForApp");
        paramMap.put("amount", String.valueOf(moneyOnline));
        // An empty or missing pk is sent as an empty string rather than being left out.
        String attach = TextUtils.isEmpty(pk) ? "" : pk;
        paramMap.put("attach", attach);
        MyDao.getzfbPay(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                String payInfo = result.getData();
                // A "-2" reply sends the user to mobile verification instead of paying.
                if (payInfo.equals("-2")) {
                    IntentUtil.startMobileAuthActivity(LightingOrderPayActivity.this);
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(payInfo);
                        if (jsonObj.optString("success").equals("true")) {
                            final String orderInfo = jsonObj.optString("result");// 订单信息
                            // The reply "hadPay" is treated as already paid, and the SDK is
                            // skipped.
                            if (orderInfo.equals("hadPay")) {
                                showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();
                                        Intent intent = new Intent();
                                        intent.putExtra("orderNo",morderNo);
                                        intent.setAction("LIGHTINGORDERPAY");
                                        LocalBroadcastManager.getInstance(LightingOrderPayActivity.this).sendBroadcast(intent);
                                    }
                                });
                            } else {
                                // PayTask.pay blocks until the Alipay flow ends, so it runs on its
                                // own thread and hands the result string to mHandler.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(LightingOrderPayActivity.this);
                                        String resultInfo = alipay.pay(orderInfo, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = resultInfo;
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
        }, paramMap);
    }

    /*
     *使用银联
     * */
    private void getTn() {
        // Same request shape as pay(). The "result" string is a UnionPay transaction number, which
        // is handed to UpHandler.
        showLoading();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("payType", "unionApp");
        paramMap.put("amount", String.valueOf(moneyOnline));
        String attach = TextUtils.isEmpty(pk) ? "" : pk;

        paramMap.put("attach", attach);
        MyDao.getUpmPay(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                String payInfo = result.getData();
                if (payInfo.equals("-2")) {
                    IntentUtil.startMobileAuthActivity(LightingOrderPayActivity.this);
                } else {
                    try {
                        // Parses result.getData() again rather than reusing payInfo, and both
                        // refer to the same string.
                        JSONObject jsonObj = new JSONObject(result.getData());
                        if (jsonObj.optString("success").equals("true")) {
                            final String orderInfo = jsonObj.optString("result");// 订单信息
                            if (orderInfo.equals("hadPay")) {
                                showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();
                                        Intent intent = new Intent();
                                        intent.putExtra("orderNo",morderNo);
                                        intent.setAction("LIGHTINGORDERPAY");
                                        LocalBroadcastManager.getInstance(LightingOrderPayActivity.this).sendBroadcast(intent);
                                    }
                                });
                            } else {
                                // obtainMessage reuses a pooled Message that is already targeted
                                // at UpHandler.
                                Message msg = UpHandler.obtainMessage();
                                msg.obj = orderInfo;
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
        }, paramMap);
    }

    /*
     * 获取猎币
     * */
    private void findUserCoin() {
        // Reads the user's coin total from "d". If it is non-zero, the coin row is built and the
        // section enabled. Cards are fetched next either way.
        showLoading();
        Map<String, String> paramMap = new HashMap<String, String>();
        // The token from the logged-in user entity is sent as "k". This assumes a user entity
        // exists.
        paramMap.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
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
                        // The long is turned into a string and back, so the card value equals
                        // lielvbiMoney.
                        crad.setCardValue(Long.valueOf(lielvbiMoney + ""));
                        PayCoinTypeViewOrder1 payCoinTypeView1 = new PayCoinTypeViewOrder1(LightingOrderPayActivity.this);
                        payCoinTypeView1.setData(crad, 1);
                        ll_coin_type.addView(payCoinTypeView1);
                        payCoinTypeViewList.add(payCoinTypeView1);
                    }
                    // Runs only after the coin reply parses. A parse failure jumps to the empty
                    // catch and skips the card fetch.
                    getLielvka();
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, paramMap);
    }

    /*猎律卡*/
    private void getLielvka() {
        // Loads cards of every pay type. They are used only when "s" is true and the count "t" is
        // non-zero.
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
                    boolean b = jsonObject.optBoolean("s");
                    int t = jsonObject.optInt("t");
                    if (b && t != 0) {
                        String d = jsonObject.optString("d");
                        // fastjson maps the "d" array onto Crads. Its result replaces the earlier
                        // listCards instance.
                        listCards = JSON.parseArray(d, Crads.class);
                        if (listCards != null) {
                            useLielvbi.setEnabled(true);
                            // One row per card, appended after any coin row, so list order matches
                            // view order.
                            for (int i = 0; i < listCards.size(); i++) {
                                PayCoinTypeViewOrder1 payCoinTypeView1 = new PayCoinTypeViewOrder1(LightingOrderPayActivity.this);
                                payCoinTypeView1.setData(listCards.get(i));
                                ll_coin_type.addView(payCoinTypeView1);
                                payCoinTypeViewList.add(payCoinTypeView1);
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

    //接收支付页面返回的支付结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results from JianHangPay (request code 0) and from the UnionPay plugin, reading
        // "pay_result" from whichever intent returns.
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent, such as a back press without setting one, is ignored.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK &&
                data.getExtras().getString("pay_result").equalsIgnoreCase("success")) {
            showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("orderNo",morderNo);
                    intent.setAction("LIGHTINGORDERPAY");
                    LocalBroadcastManager.getInstance(LightingOrderPayActivity.this).sendBroadcast(intent);
                }
            });
        }
        // Compared case-insensitively. Values other than success, fail and cancel show nothing.
        String pay_result = data.getExtras().getString("pay_result");
        if (pay_result.equalsIgnoreCase("success")) {
            showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("orderNo",morderNo);
                    intent.setAction("LIGHTINGORDERPAY");
                    LocalBroadcastManager.getInstance(LightingOrderPayActivity.this).sendBroadcast(intent);
                }
            });
        } else if (pay_result.equalsIgnoreCase("fail")) {
            showToast("支付失败！");
        } else if (pay_result.equalsIgnoreCase("cancel")) {
            //用户取消支付
            showToast("用户取消了支付");
        }
    }

    /**
     * Needs network and a logged-in user. It asks the server for a signed WeChat prepay order for
     * moneyOnline, fills req, then hands req to the WeChat app.
     */
    public void doWxPay() {
        //初始化微信，第二个参数为微信支付的 appid
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        req = new PayReq();
        // With no network the method returns silently, and no toast is shown.
        if (isNetworkAvailable()) {
            if (LoginManagerNew.getInstance().isLogin()) {
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("amount", String.valueOf(moneyOnline));
                String attach = TextUtils.isEmpty(pk) ? "" : pk;
                paramMap.put("attach", attach);
                showLoading();
                WxPayDao.WXPay_GetInfo(paramMap, new UIHandler<String>() {

                    @Override
                    public void onSuccess(Result<String> result) {

                        // "-2" means the same here as in pay(): go to mobile verification.
                        if (result.getData().equals("-2")) {
                            IntentUtil.startMobileAuthActivity(LightingOrderPayActivity.this);
                        } else {
                            try {
                                JSONObject json = new JSONObject(result.getData());
                                // getString throws JSONException on any missing key, which the
                                // catch below turns into a busy message.
                                if (json.getBoolean("success")) {
                                    req.appId = json.getString("appid");
                                    req.partnerId = json.getString("partnerid");
                                    req.prepayId = json.getString("prepayid");
                                    // This package value is fixed rather than taken from the
                                    // reply.
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = json.getString("noncestr");
                                    req.timeStamp = json.getString("timestamp");
                                    req.sign = json.getString("sign");
                                } else {
                                    // When success is false, "d" equal to "hadPay" shows the paid
                                    // toast. Its cancel callback is empty, so the screen stays
                                    // open.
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
                            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
//      appid    微信开放平台审核通过的应用APPID
                            signParams.add(new BasicNameValuePair("appid", req.appId));
//      noncestr    随机字符串
                            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
//      package     Sign=WXPay
                            signParams.add(new BasicNameValuePair("package", req.packageValue));
//      partnerid   微信支付分配的商户号
                            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
//             prepayid    微信返回的支付交易会话ID
                            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
//        timestamp    时间戳
                            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
                            // Only reached after every req field has been filled from a successful
                            // reply.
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
                // Not logged in sends the user to log in, and nothing is requested.
                IntentUtil.startLoginActivity(this);
            }
        }
    }

    /**
     * registerApp comes before sendReq so that the app id from the reply is known to the API
     * before the request goes out.
     */
    private void sendPayReq() {
        msgApi.registerApp(req.appId);
        msgApi.sendReq(req);
    }

    /**
     * Loads the account balance into yue and its label. A balance of zero or less disables the
     * balance option.
     */
    private void getLawyerWealth() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        showLoading();
        WealthDao.getLawyerWealth(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jobj = new JSONObject(result.getData());
                    String dat = jobj.optString("d");
                    boolean success = jobj.optBoolean("s");
                    if (success) {
                        // An empty "d" leaves yue at 0.0 and the option enabled.
                        if (!TextUtils.isEmpty(dat)) {
                            yue = Double.parseDouble(dat);
                            tv_yue.setText(String.valueOf(yue) + "元");
                            if (yue <= 0) {
                                pay_choose_yue.setEnabled(false);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Cancels the loader whether or not parsing succeeded.
                cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, paramMap);
    }

    /*
    * 获取订单信息
    * */

    private double moneyOnline;

    /**
     * Builds the confirm request with all deduction amounts in hundredths. On success it stores pk
     * and runs the channel named by the payType argument.
     */
    private void getOrderPk(final String payType) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("orderNo", morderNo);
        params.put("lawyerId", mLawyerId);
        params.put("payType", "weixin");
        if (pay_choose_yue.isChecked()) {
            // Converts the balance to hundredths. For example, 12.0 becomes 1200.
            int yuezhifuNew = (int) (yuezhifu * 100);
            params.put("balance", yuezhifuNew + "");
        } else {
            params.put("balance", 0);
            // Resetting this keeps a stale balance from an earlier confirm out of the amounts
            // computed below.
            yuezhifu = 0.0f;
        }

        double leilvb = 0;
        if (useLielvbi.isChecked()) {
            if (crad == null) {
                params.put("huntCoin", "0");
            } else {
                // A coin row that was never filled sends "0".
                params.put("huntCoin", crad.getUserInput() == null ? "0" : (crad.getUserInput() + ""));
            }
            // Sums card inputs in hundredths and adds indexed cardNo/price pairs for each card
            // with an input.
            for (int i = 0; i < listCards.size(); i++) {
                if (listCards.get(i).getUserInput() != null) {
                    leilvb = ArithUtil.add(leilvb, listCards.get(i).getUserInput());
                }
                if (listCards.get(i).getUserInput() != null && !listCards.get(i).getUserInput().equals("0")) {
                    params.put("cards[" + i + "].cardNo", listCards.get(i).getCardNo());
                    params.put("cards[" + i + "].price", listCards.get(i).getUserInput() == null ? "0" : (listCards.get(i).getUserInput() + ""));
                }
            }
            if (crad == null) {
                // The online amount is the price minus balance and card inputs, all in hundredths.
                // For example, price 50, balance 10 and cards 500 give 5000 - 1000 - 500 = 3500,
                // so moneyOnline is 35.0.
                params.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu * 100 - leilvb));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - leilvb) / 100;
            } else {
                if (crad.getUserInput() == null) {
                    params.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu * 100 - leilvb));
                    moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - leilvb) / 100;
                } else {
                    // The coin input is subtracted as well. Adding coins of 300 to the example
                    // above gives 3200 and 32.0.
                    params.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu * 100 - crad.getUserInput() - leilvb));
                    moneyOnline = ((NeedPayMoney * 100 - yuezhifu * 100 - crad.getUserInput() - leilvb) / 100);
                }
            }
        } else {
            params.put("huntCoin", 0);
            // No coins are used, so the online amount is simply price minus balance, in whole
            // units.
            moneyOnline = NeedPayMoney - yuezhifu;
            params.put("money_online", (int) moneyOnline * 100);
        }
        LightOrderDao.ConfirmPayInfo(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jsonObject = new JSONObject(result.getData());
                Log.i("A", result.getData() + "這是支付的返回結果");
                // pk is stored only on success, and every channel method sends it as "attach".
                if (jsonObject.optBoolean("s")) {
                    pk = jsonObject.optString("d");
                    // A "c" value of "900000" is treated as paid in full, and no channel is
                    // started.
                    if (jsonObject.optString("c").equals("900000")) {
                        showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                                Intent intent = new Intent();
                                intent.putExtra("orderNo",morderNo);
                                intent.setAction("LIGHTINGORDERPAY");
                                LocalBroadcastManager.getInstance(LightingOrderPayActivity.this).sendBroadcast(intent);
                            }
                        });
                    } else {
                        // Dispatches on the method argument. The field with the same name is
                        // shadowed here.
                        if (TextUtils.equals(payType, "aliDataForApp")) {
                            pay();
                        } else if (TextUtils.equals(payType, "unionApp")) {
                            getTn();
                        } else if (TextUtils.equals(payType, "weixin")) {
                            doWxPay();

                        } else if (TextUtils.equals(payType, "ccb")) {
                            jianHangPay();

                        } else if (TextUtils.equals(payType, "abcApp")) {
                            nongHangPay();
                        }
                    }
                } else {
                    showToast("支付失败");
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                Log.i("A", result.getData() + "-" + morderNo + "_" + mLawyerId);
                showToast("支付失败");
            }
        });
        cancelLoading();
    }

    private void jianHangPay() {
        // Payment runs in JianHangPay, and its outcome returns through onActivityResult with
        // request code 0.
        Intent intent = new Intent(this, JianHangPay.class);
        intent.putExtra("amount", moneyOnline + "");
        String attach = TextUtils.isEmpty(pk) ? "" : pk;
        intent.putExtra("attach", attach);
        intent.putExtra("type", "ccb");
        startActivityForResult(intent, 0);
    }

    private void nongHangPay() {
        // Fetches order data from the server before anything is shown, with no loader.
        RequestParams params = new RequestParams();
        params.put("amount", moneyOnline + "");
        String attach = TextUtils.isEmpty(pk) ? "" : pk;
        params.put("attach", attach);
        params.put("payType", "abcApp");
        MyDao.getNongHangPay(params, new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                showToast("支付失败");
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                if (result.getData() != null) {
                    // Gson maps the reply onto NongHang. A successful reply's result string goes
                    // to JianHangPay as the "result" extra.
                    NongHang nongHang = GsonUtil.fromJson(result.getData(), NongHang.class);
                    if (nongHang.isSuccess()) {
                        Intent intent = new Intent(LightingOrderPayActivity.this, JianHangPay.class);
                        intent.putExtra("result", nongHang.getResult());
                        startActivityForResult(intent, 0);
                    } else {
                        showToast("支付失败");
                    }
                }
            }
        });
    }

    /**
     * Listens for "PAYSUCCESS" on the local broadcast manager. It closes the screen and
     * re-broadcasts "LIGHTINGORDERPAY" with the order number.
     */
    class MyReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")){
                finish();
                Intent intent1 = new Intent();
                intent1.putExtra("orderNo",morderNo);
                intent1.setAction("LIGHTINGORDERPAY");
                LocalBroadcastManager.getInstance(LightingOrderPayActivity.this).sendBroadcast(intent1);
            }
        }
    }

    /**
     * Resets every deduction at once, closing the coin section and zeroing card inputs and the
     * balance input.
     */
    private void cleanCoinET() {
        Logger.e(this, "test cleanCoinET---");
        isclcikRb = false;
        useLielvbi.setChecked(false);
        ll_coin_welnotor.setVisibility(View.GONE);
        for (int i = 0; i < listCards.size(); i++) {
            listCards.get(i).setUserInput(0);
        }
        // The watcher and row listeners are paused while fields are cleared. Otherwise each
        // setText would run getLieLvQuanMoney again partway through the reset.
        coinInput.removeTextChangedListener(coinInputWatcher);
        for (PayCoinTypeViewOrder1 payCoinTypeViewOrder : payCoinTypeViewList) {
            payCoinTypeViewOrder.stopListen();
        }
        // The prompt's confirm callback in getLieLvQuanMoney later puts the full price back in
        // this label.
        pay_money_left.setText("0");
        coinMoney.setText("0.00");
        UserInputNumber = 0;
        coinInput.setText("");
        for (PayCoinTypeViewOrder1 payCoinTypeViewOrder : payCoinTypeViewList) {
            payCoinTypeViewOrder.cleanViewData();
        }

        // Listeners are restored only after every field is empty, so later typing recomputes as
        // usual.
        coinInput.addTextChangedListener(coinInputWatcher);
        for (PayCoinTypeViewOrder1 payCoinTypeViewOrder : payCoinTypeViewList) {
            payCoinTypeViewOrder.startListen();
        }
    }
}
