package cn.welnotor.android.oneservice.act;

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
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.dao.WxPayDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.CardsEntity;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.entity.xin.NongHang;
import cn.welnotor.android.imkit.utils.ArithUtil;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.pay.PayResult;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.Logger;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.PayCoinTypeViewOrder1;
import cn.welnotor.android.view.RecommendLawerListItemLayout2;
import cn.welnotor.android.xorders.ui.OrderListActivity;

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

/**
 * Extends the title-bar base activity. showLoading, cancelLoading, showToast, showConfirmDialog,
 * setContentLayout, setTitleText and isNetworkAvailable are not declared here, so they come from
 * that base class.
 */
public class OneServiceOrderPayActivity extends BaseTitleActivity {

    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    public static final String SELLER = "seller@shop.example";

    private String payType = "";

    /**
     * Order price in yuan, parsed once from the "orderPrice" extra in initView and not reassigned
     * afterwards. Every deduction check on confirm and the money_online figure in getOrderPk are
     * measured against it.
     */
    private double NeedPayMoney = 0;
    private Integer userhavaLielvbi = 0;

    private Button pay_Ok;
    private TextView payMoney;


    /**
     * Order number from the "orderNo" extra. getOrderPk sends it to the server, and the
     * LIGHTINGORDERPAY broadcast in onActivityResult carries it.
     */
    private String morderNo;
    private long mLawyerId;
    /**
     * morderPrice is shown on screen and parsed into NeedPayMoney, so it must be a numeric string.
     * morderPrice2 is only forwarded to the server as the orderPrice parameter in getOrderPk.
     */
    private String morderPrice;
    private String morderPrice2;
    private String ordertitle;
    private String orderNo;

    private EditText coinInput;

    private RecommendLawerListItemLayout2 selectLawerListItemLayout;

    /**
     * Toggle flag for the coin radio button. A RadioButton cannot uncheck itself when clicked
     * again, so onclicklis uses this flag to decide whether a click turns coin deduction on or
     * off.
     */
    private boolean isclcikRb = false;
    private boolean isShowYue = true;//是否显示余额选项

    private TextView service_type;
    private TextView pay_money_left;
    private TextView servicename;
    private TextView servicelawyer;
    private TextView servicemoney;
    private TextView coinMoney;
    private RadioButton paymentway_rg_rb_weixin;
    private RadioButton paymentway_rg_rb_zhifubao;
    private RadioButton paymentway_rg_rb_nonghang;
    private RadioButton paymentway_rg_rb_jianhang;
    private LinearLayout lawyerchore;

    private LinearLayout ll_more;
    private View v1;
    private View v2;
    private View v3;

    private RadioButton pay_choose_yue;
    private TextView tv_yue;
    private TextView liuyan;
    private RelativeLayout rl_yue;

    private LoginManagerNew mLoginManager = null;

    /**
     * Passed unchanged as the mode argument to the UnionPay plugin in UpHandler.
     */
    private String mMode = "00";


    /**
     * Balance amount in yuan that this order uses. It is copied from UserInputNumber when confirm
     * is pressed with the balance option checked, and getOrderPk reads it for the balance and
     * money_online parameters.
     */
    private double yuezhifu = 0;

    /**
     * Balance deduction in yuan typed into coinInput. coinWatcher keeps it in step with the field
     * and sets it to 0.0 whenever the field is cleared or rejected.
     */
    private Double UserInputNumber = 0.0;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static Activity activity;
    private RadioGroup payment_rg;
    /**
     * Mirrors whether the balance option is on, so that onclicklis can toggle it. It starts true
     * because initView checks pay_choose_yue.
     */
    private boolean isYue;
    /**
     * Service kind from the "type" extra. In initView, 3 and 2 select the two labels, and any
     * other value leaves the label text as the layout defines it.
     */
    private int servicetype;

    /**
     * Remaining amount in yuan still to be paid online. getOrderPk computes it, and pay, getTn,
     * doWxPay, jianHangPay and nongHangPay send it as their amount.
     */
    private double moneyOnline;

    /**
     * Coin count from the coin-detail reply. It is compared directly with integer user inputs, and
     * confirm converts those inputs to yuan at 0.01 each, so 250 coins stand for 2.50.
     */
    private long lielvbiMoney;
    private LinearLayout ll_coin_type;
    private LinearLayout ll_coin_welnotor;
    private CardsEntity cards;
    /**
     * Holds the coin balance as a Crads entry so it can be shown as a row beside the real cards.
     * It stays null when the coin count is 0, and each use checks for null first.
     */
    private Crads crad;
    /**
     * Cards returned by getLielvka. The row views are added in this list's order, and getOrderPk
     * uses each card's list position as its cards[i] index.
     */
    private List<Crads> listCards = new ArrayList<Crads>();
    private String money_leilvquan = "";

    private RadioButton useLielvbi;
    private RadioButton rb_yl;

    /**
     * One view per coin or card row, in the order they were added: the coin row first when it
     * exists, then the cards. getLieLvQuanMoney sums their input fields, and cleanCoinET and
     * cleanLieLvT reset them.
     */
    private List<PayCoinTypeViewOrder1> payCoinTypeViewList = new ArrayList<>();

    /**
     * The extras must be read before initView runs, because initView parses the price and reads
     * the lawyer fields from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added to the window, so this
        // call comes ahead of super.onCreate and setContentLayout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_paymentway_submit_oneservice);

        mLoginManager = LoginManagerNew.getInstance();
        Intent intent = getIntent();
        morderNo = intent.getStringExtra("orderNo");
        morderPrice = intent.getStringExtra("orderPrice");
        morderPrice2 = intent.getStringExtra("orderPrice2");
        // A LawyerId of 0 (the default when the extra is absent) means no lawyer was chosen, and
        // initView then skips the lawyer card.
        mLawyerId = intent.getLongExtra("LawyerId", 0);
        ordertitle = intent.getStringExtra("orderTitle");
        servicetype = intent.getIntExtra("type", 0);

        // Set before initView so the static field is already in place by the time any listener
        // runs.
        activity = this;

        initView();

        // Listens for the local PAYSUCCESS broadcast and closes this screen when it arrives;
        // getOrderPk sends that broadcast when the server reports the order settled.
        receiver = new MyReceiver1();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PAYSUCCESS"));

    }

    private MyReceiver1 receiver;

    /**
     * Checks the action again even though the filter only admits PAYSUCCESS, so reusing this
     * receiver with a wider filter would still finish only on that action.
     */
    class MyReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context content, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")) {
                finish();
            }
        }
    }

    /**
     * Unregisters the same receiver instance registered in onCreate, so it cannot fire after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Message codes for mHandler. The Alipay worker thread in pay posts SDK_PAY_FLAG with the raw
     * result string.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Binds views, fills the order summary, sets the starting amounts, installs listeners and
     * starts the two balance loads. Its steps rely on the fields onCreate has already read.
     */
    private void initView() {
        rb_yl = (RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian);
        // The UnionPay option starts hidden, and only the ll_more click makes it visible again.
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

        servicename = (TextView) findViewById(R.id.servicename);
        service_type = (TextView) findViewById(R.id.oneservice_type);
        servicelawyer = (TextView) findViewById(R.id.servicelawyer);
        lawyerchore = (LinearLayout) findViewById(R.id.lawyer_chore);
        servicemoney = (TextView) findViewById(R.id.servicemoney);
        servicemoney.setText("¥" + morderPrice);

        // The caller must supply a non-null "liuyan" extra, because equals is called on it
        // directly. An empty string shows "未填写" (not filled in) instead.
        String liuyan1 = getIntent().getStringExtra("liuyan");
        if (liuyan1.equals("")) {
            liuyan.setText("未填写");
        } else {
            liuyan.setText(liuyan1);
        }

        servicename.setText(ordertitle);
        if (servicetype == 3) {
            service_type.setText("合同审核");
        } else if (servicetype == 2) {
            service_type.setText("咨询意见书");
        }
        // When a lawyer was chosen, the plain lawyer label is hidden and a card built from the
        // serialized "selectlawyer" extra is added in its place.
        if (mLawyerId != 0) {
            servicelawyer.setVisibility(View.GONE);
            SearchLawyerResult lawyer = (SearchLawyerResult) getIntent().getSerializableExtra("selectlawyer");
            selectLawerListItemLayout = new RecommendLawerListItemLayout2(this);
            selectLawerListItemLayout.setData(lawyer);
            lawyerchore.addView(selectLawerListItemLayout);
        }
        // Coin deduction stays disabled until findUserCoin finds a non-zero coin count or
        // getLielvka returns cards.
        useLielvbi.setEnabled(false);
        // need keeps the full price for getLieLvQuanMoney, while NeedPayMoney serves the confirm
        // checks. Both start from the same parsed value; for "120" both become 120.0.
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
        // Uses Double's default text, so 120 shows as "120.0" until getLieLvQuanMoney reformats it
        // with two decimals.
        pay_money_left.setText(NeedPayMoney + "");

        // Marks the selected payment option with the xuanze01 tick as its right drawable, and
        // resets every other option to just its left icon. Each option therefore carries at most
        // one tick.
        payment_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                Drawable drawableHead = getResources().getDrawable(R.drawable.xuanze01);
                Drawable drawableHead1 = getResources().getDrawable(R.drawable.zf_jiansheyinhang);
                Drawable drawableHead2 = getResources().getDrawable(R.drawable.zf_weixinzhifu);
                Drawable drawableHead3 = getResources().getDrawable(R.drawable.zf_zhifubao);
                Drawable drawableHead4 = getResources().getDrawable(R.drawable.zf_nongyeyinhang);
                Drawable drawableHead5 = getResources().getDrawable(R.drawable.zf_zaixianzhifu);


                // setCompoundDrawables draws each drawable within its own bounds, so every
                // drawable needs bounds set here; without them the icons would not show.
                drawableHead.setBounds(0, 0, drawableHead.getMinimumWidth(), drawableHead.getMinimumHeight()); //设置边界


                drawableHead1.setBounds(0, 0, drawableHead1.getMinimumWidth(), drawableHead1.getMinimumHeight()); //设置边界

                drawableHead2.setBounds(0, 0, drawableHead2.getMinimumWidth(), drawableHead2.getMinimumHeight()); //设置边界

                drawableHead3.setBounds(0, 0, drawableHead3.getMinimumWidth(), drawableHead3.getMinimumHeight()); //设置边界

                drawableHead4.setBounds(0, 0, drawableHead4.getMinimumWidth(), drawableHead4.getMinimumHeight()); //设置边界
                drawableHead5.setBounds(0, 0, drawableHead5.getMinimumWidth(), drawableHead5.getMinimumHeight()); //设置边界


                // A checked id that matches none of these cases leaves every drawable as it was.
                switch (checkedId) {
                    case R.id.paymentway_rg_rb_weixin:
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawableHead2, null, drawableHead, null); //设置
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawableHead4, null, null, null);
                        rb_yl.setCompoundDrawables(drawableHead5, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawableHead1, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawableHead3, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_yinlian:
                        rb_yl.setCompoundDrawables(drawableHead5, null, drawableHead, null); //设置
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawableHead4, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawableHead1, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawableHead2, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawableHead3, null, null, null);

                        break;
                    case R.id.paymentway_rg_rb_zhifubao:
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawableHead3, null, drawableHead, null); //设置
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawableHead4, null, null, null);
                        rb_yl.setCompoundDrawables(drawableHead5, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawableHead2, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawableHead1, null, null, null);

                        break;
                    case R.id.paymentway_rg_rb_nonghang:
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawableHead4, null, drawableHead, null); //设置
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawableHead1, null, null, null);
                        rb_yl.setCompoundDrawables(drawableHead5, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawableHead2, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawableHead3, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_jianhang:
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawableHead1, null, drawableHead, null); //设置
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawableHead4, null, null, null);
                        rb_yl.setCompoundDrawables(drawableHead5, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawableHead2, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawableHead3, null, null, null);
                        break;
                }
            }
        });


        // Reveals the three hidden payment options and their dividers, then hides itself. The
        // change is one-way; nothing in this screen collapses the options again.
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


        // Runs asynchronously, so yue stays null until the reply arrives.
        getLawyerWealth();
        setTitleText("确认订单");


        // A single listener serves the confirm button and both deduction radio buttons, and
        // onclicklis tells them apart by view id.
        pay_Ok.setOnClickListener(onclicklis);
        useLielvbi.setOnClickListener(onclicklis);

        if (!TextUtils.isEmpty(payType)) {
            rb_yl.setVisibility(View.GONE);
        }
        payMoney.setText(String.valueOf(morderPrice));

        // Starts the coin and card loading chain; findUserCoin calls getLielvka once its own reply
        // has been handled.
        findUserCoin();

        pay_choose_yue.setOnClickListener(onclicklis);
        coinInput.addTextChangedListener(coinWatcher);
        // The balance option starts on. This matches isYue being set to true below and keeps the
        // balance row visible from the start.
        pay_choose_yue.setChecked(true);

        isYue = true;
    }

    /**
     * Normalizes balance input while the user types. It keeps at most two decimals, turns a lone
     * "." into "0.", and cuts a leading zero followed by a digit back to "0". Each setText runs
     * the watcher again, but the corrected text no longer meets the condition, so the re-entry
     * ends after one pass.
     */
    TextWatcher coinWatcher = new TextWatcher() {
        @Override //文本变化后执行
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trims extra decimals: "12.345" has three digits after the point, so it becomes
            // "12.34" and the cursor moves to the end.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    coinInput.setText(s);
                    coinInput.setSelection(s.length());
                }
            }

            //判断是否输入小数点
            if (s.toString().trim().substring(0).equals(".")) {
                //可能输入的是小数位，在前面加个0
                s = "0" + s;
                // "." becomes "0.", and the cursor is placed after the point at index 2.
                coinInput.setText(s);
                coinInput.setSelection(2);
            }
            // "05" is cut back to "0", while "0.5" is kept because its second character is the
            // point.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {//判断第一位是否为0
                if (!s.toString().substring(1, 2).equals(".")) {    //判断第二位是否为"."
                    coinInput.setText(s.subSequence(0, 1));
                    coinInput.setSelection(1);
                }
            }
        }

        @Override //文本变化前执行
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            //需要重写此方法否则接口会回调报错
        }

        @SuppressWarnings("ResultOfMethodCallIgnored")
        @Override //文本变化结束后执行
        public void afterTextChanged(Editable s) {
            // Parses the field and recomputes the remaining amount on every change. Comparing the
            // value with yue unboxes it, so this step relies on getLawyerWealth having stored a
            // balance.
            if (!coinInput.getText().toString().equals("")) {
                UserInputNumber = Double.parseDouble(coinInput.getText().toString().trim());
                // A value of zero, such as "0" or "0.", shows 0.00 and simply recomputes the
                // remaining amount.
                if (UserInputNumber == 0 || UserInputNumber == null) {
                    coinMoney.setText("0.00");
                    getLieLvQuanMoney();
                } else {
                    // An amount above the wallet balance is rejected with a dialog, and the field
                    // is reset. Execution then falls through with UserInputNumber at 0.0, so the
                    // display shows 0.0 and the remaining amount is recomputed.
                    if (UserInputNumber > yue) {
                        new PromptDialog(OneServiceOrderPayActivity.this).setData("输入金额大于已有金额，请重新输入").hideBtnCancel().setBtnConfirm("知道了").setCallBack(new PromptDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                Log.i("test", NeedPayMoney + "");
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                        // The watcher is detached while the field is cleared. Otherwise
                        // setText("") would re-enter this method partway through the reset.
                        coinInput.removeTextChangedListener(coinWatcher);
                        coinMoney.setText("0.00");
                        coinInput.setText("");
                        UserInputNumber = 0.0;
                        coinInput.addTextChangedListener(coinWatcher);

                    }
                    // Shows the accepted amount as a float's text, so an input of 12.5 displays as
                    // "12.5".
                    Float aFloat = (float) (UserInputNumber * 1d);
                    coinMoney.setText(aFloat.toString());
                    getLieLvQuanMoney();
                }
            } else {
                coinMoney.setText("0.00");
                UserInputNumber = 0.0;
                getLieLvQuanMoney();
            }

        }
    };
    private String pk;

    /**
     * Works out the remaining amount. Row inputs are in hundredths and are divided by 100, the
     * balance field is in yuan, and their total is subtracted from need. For example, with need
     * 100, one card row at "500" and a balance of "20", the deductions come to 25.0 and the
     * display reads "75.00". When the result is negative, a dialog appears and cleanCoinET clears
     * every deduction.
     */
    public void getLieLvQuanMoney() {
        double money = 0.0;
        mNeed = need;
        for (int i = 0; i < payCoinTypeViewList.size(); i++) {
            String temp = payCoinTypeViewList.get(i).getCoinInput().getText().toString();
            if (TextUtils.isEmpty(temp)) {
                money += 0;
            } else {
                // Empty rows add nothing, and a row reading "1500" adds 15.0 yuan.
                money = ArithUtil.add(money, Double.valueOf(temp) / 100);
            }
        }

        if (!TextUtils.isEmpty(coinInput.getText().toString()))
            money = ArithUtil.add(money, Double.valueOf(coinInput.getText().toString()));
        else
            money += 0;
        // mNeed keeps this result; the confirm handler checks it when neither deduction option is
        // on.
        mNeed = need - money;
        // Rounds only the text shown, not mNeed itself; 74.995 would show as "75.00" while mNeed
        // keeps its full value.
        String abc = String.format("%.2f", mNeed);
        if (mNeed >= 0)
            pay_money_left.setText(abc + "");
        else {
            // Confirming restores the display to the full price, because cleanCoinET below has
            // already set the display to "0" and cleared all deductions.
            new PromptDialog(this).setData("您输入的抵扣金额大于应付金额，请重新输入。").hideBtnCancel().setBtnConfirm("知道了").setCallBack(new PromptDialog.Callback() {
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

    /*********************************************银联支付*********************************************/
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        // Hands the transaction number and mode to the UnionPay plugin, which opens its own
        // payment activity.
        int ret = UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
    }

    /**
     * need equals the order price and serves as the base in getLieLvQuanMoney; mNeed holds the
     * last remaining amount it computed.
     */
    private double need;
    private double mNeed;
    private double orderYue = 0;
    private double orderLielvbi = 0;
    private double orderLielvquan = 0;
    private double orderNeedPay = 0;


    /*
    * 清楚猎律币 一系列操作
    * */
    private void cleanLieLvT() {
        // Clears the input on every coin and card row. onclicklis calls it when coin deduction is
        // switched off.
        for (PayCoinTypeViewOrder1 payCoinTypeView : payCoinTypeViewList) {
            payCoinTypeView.cleanViewData();
        }
    }

    /*
    * 清楚余额数据
    * */
    private void cleanYuE() {
        // Clearing the text also fires coinWatcher, which resets UserInputNumber to 0.0 and
        // recomputes the remaining amount.
        coinInput.setText("");
        coinMoney.setText("0.00");
    }


    /*
    * 获取Tn.用于支付
    * */
    private void getTn() {
        // Asks the server for a UnionPay transaction number covering moneyOnline, with pk as
        // attach. The number is passed on to UpHandler rather than starting the plugin here.
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("payType", "unionApp");
        params.put("amount", String.valueOf(moneyOnline));
        params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
        MyDao.getUpmPay(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                // A reply of "-2" sends the user to mobile-number verification instead of paying.
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(OneServiceOrderPayActivity.this);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        if (jsonObject.optString("success").equals("true")) {
                            String d = jsonObject.optString("result");
                            // "hadPay" means nothing is left to pay, so the order-placed dialog
                            // ("please wait for the lawyer to respond") is shown and closing it
                            // finishes the screen.
                            if (d.equals("hadPay")) {
                                showConfirmDialog(0, "提示", "下单成功,请您等待律师响应", "知道了", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        finish();
                                    }
                                });
                            } else {
                                // Any other result is treated as the transaction number and posted
                                // to UpHandler, which checks it for emptiness before starting the
                                // plugin.
                                Message message = UpHandler.obtainMessage();
                                message.obj = d;
                                UpHandler.sendMessage(message);
                            }

                        } else {
                            // A reply without success "true" and any parse error both end in the
                            // same "支付失败" (payment failed) toast.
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
        },params);
    }

    /**
     * Created with no Looper argument during field setup on the main thread, so it handles
     * messages there. This is what lets pay's worker thread show dialogs and toasts with the
     * Alipay outcome.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw string returned by PayTask.pay; only its status code decides
                    // what is shown.
                    PayResult payResult = new PayResult((String) msg.obj);

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The dialog finishes the activity only when it is dismissed through its
                        // cancel path.
                        showConfirmDialog(0, "提示", "下单成功,请您等待律师响应", "知道了", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败
                            showToast("支付失败");

                        }
                    }
                    break;
                }
                // Shows whatever object came with the message as text after "检查结果为：" (check
                // result).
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
     * Fetches a signed Alipay order string for moneyOnline with pk as attach, then runs
     * PayTask.pay on a new thread. That call blocks until the user finishes in the Alipay flow, so
     * it must not run on the main thread.
     */
    private void pay() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("payType", "aliDataForApp");
        params.put("amount", String.valueOf(moneyOnline));
        params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
        MyDao.getzfbPay(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                String json = result.getData();
                // "-2" again leads to mobile verification, and "hadPay" to the order-placed
                // dialog, the same as in getTn.
                if (json.equals("-2")) {
                    IntentUtil.startMobileAuthActivity(OneServiceOrderPayActivity.this);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.optString("success").equals("true")) {
                            String payInfo = jsonObject.optString("result");
                            if (payInfo.equals("hadPay")) {
                                showConfirmDialog(0, "提示", "下单成功,请您等待律师响应", "知道了", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        finish();
                                    }
                                });
                            } else {
                                // Copied into a final local so the anonymous Runnable can capture
                                // it.
                                final String orderInfo = payInfo;
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // 构造PayTask 对象
                                        PayTask alipay = new PayTask(OneServiceOrderPayActivity.this);
                                        // 调用支付接口，获取支付结果
                                        String result = alipay.pay(orderInfo, true);
                                        // The result is posted back to mHandler as SDK_PAY_FLAG so
                                        // the UI reacts on the main thread.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 在子线程中调用支付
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
        },params);

    }

    /**
     * Wallet balance in yuan. It stays null until getLawyerWealth receives a reply with "s" true
     * and a non-empty "d".
     */
    private Double yue;

    /**
     * Loads the user's coin count from field "d". A non-zero count builds crad, adds its row with
     * setData(crad, 1) and enables the coin option. getLielvka is then called so the card rows
     * follow the coin row; an exception before that call is swallowed and skips the card load.
     */
    private void findUserCoin() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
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
                        // Stores the coin count as the entry's card value, which the confirm
                        // checks and getOrderPk then read through crad.
                        crad.setCardValue(Long.valueOf(lielvbiMoney + ""));
                        PayCoinTypeViewOrder1 payCoinTypeView = new PayCoinTypeViewOrder1(OneServiceOrderPayActivity.this);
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
        }, map);

    }

    /**
     * Loads the user's cards with payType "ALL". Only when "s" is true and the count "t" is
     * non-zero is "d" parsed into listCards, with one row added per card and the coin option
     * enabled.
     */
    private void getLielvka() {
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
                    boolean aBoolean = jsonObject.optBoolean("s");
                    if (aBoolean) {
                        int card = jsonObject.optInt("t");
                        if (card != 0) {
                            String jsoncard = jsonObject.optString("d");
                            // Replaces the whole list, so any card inputs held before are dropped
                            // along with the old entries.
                            listCards = JSON.parseArray(jsoncard, Crads.class);
                            if (listCards != null) {
                                useLielvbi.setEnabled(true);
                                for (int i = 0; i < listCards.size(); i++) {
                                    PayCoinTypeViewOrder1 payCoinTypeView = new PayCoinTypeViewOrder1(OneServiceOrderPayActivity.this);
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
                // Unlike the other error handlers, this one shows the reply data rather than its
                // message text.
                showToast(result.getData());
            }
        });
    }

    /**
     * Receives the UnionPay transaction number from getTn. A null or empty number shows a
     * "网络连接失败,请重试!" (network failure, retry) dialog; any other value starts the plugin with mMode.
     */
    private Handler UpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String tn = "";
            if (msg.obj == null || ((String) msg.obj).length() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(OneServiceOrderPayActivity.this);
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
            } else {
                tn = (String) msg.obj;
                doStartUnionPayPlugin(OneServiceOrderPayActivity.this, tn, mMode);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result Intent there is nothing to read, so the method returns.
        if (data == null) {
            return;
        }
        // -1 is the value of Activity.RESULT_OK.
        if (resultCode == -1) {
            String result = data.getExtras().getString("pay_result");
            if (result.equalsIgnoreCase("success")) {
                showConfirmDialog(0, "提示", "下单成功,请您等待律师响应", "知道了", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                        // finish does not stop the rest of this callback, so the LIGHTINGORDERPAY
                        // broadcast with the order number is still sent.
                        Intent intent=new Intent();
                        intent.putExtra("orderNo",morderNo);
                        intent.setAction("LIGHTINGORDERPAY");
                       LocalBroadcastManager.getInstance(OneServiceOrderPayActivity.this).sendBroadcast(intent);

                    }
                });
            }

        }
        // Reads "pay_result" whatever the result code was. "success" shows the order-placed
        // dialog, "fail" and "cancel" show their own toasts, and any other value does nothing.
        String result = data.getExtras().getString("pay_result");
        if (result.equalsIgnoreCase("success")) {
            showConfirmDialog(0, "提示", "下单成功,请您等待律师响应", "知道了", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                    Intent intent=new Intent();
                    intent.putExtra("orderNo",morderNo);
                    intent.setAction("LIGHTINGORDERPAY");
                    LocalBroadcastManager.getInstance(OneServiceOrderPayActivity.this).sendBroadcast(intent);
                }
            });
        } else if (result.equalsIgnoreCase("fail")) {
            showToast("支付失败！");
        } else if (result.equalsIgnoreCase("cancel")) {
            showToast("用户取消了支付");
        }
    }

    /***************************************微信支付*****************************************************/
    private IWXAPI msgApi;
    private PayReq req;

    /**
     * Builds a WeChat PayReq from prepay fields the server returns for moneyOnline and pk, then
     * sends it to WeChat. With no network it does nothing; when logged out it opens login instead.
     */
    public void doWxPay() {
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        req = new PayReq();
        if (isNetworkAvailable()) {
            if (LoginManagerNew.getInstance().isLogin()) {
                Map<String, String> parmas = new HashMap<>();
                parmas.put("amount", String.valueOf(moneyOnline));
                parmas.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
                showLoading();
                WxPayDao.WXPay_GetInfo(parmas, new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        // "-2" again leads to mobile verification.
                        if (result.getData().equals("-2")) {
                            IntentUtil.startMobileAuthActivity(OneServiceOrderPayActivity.this);
                        } else {
                            try {
                                JSONObject json = new JSONObject(result.getData());
                                // getBoolean and getString throw JSONException when a field is
                                // missing, which lands in the catch below and shows the "服务器繁忙"
                                // (server busy) toast.
                                if (json.getBoolean("success")) {
                                    req.appId = json.getString("appid");
                                    req.partnerId = json.getString("partnerid");
                                    req.prepayId = json.getString("prepayid");
                                    // The WeChat app-payment API expects this fixed package value
                                    // rather than one from the server.
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = json.getString("noncestr");
                                    req.timeStamp = json.getString("timestamp");
                                    req.sign = json.getString("sign");

                                } else {
                                    // On a failed reply, "hadPay" in "d" shows the order-placed
                                    // dialog; any other value shows an unknown-error toast with
                                    // the server's "result" code. Both paths return before the
                                    // request is sent.
                                    if (json.getString("d").equals("hadPay")) {
                                        showConfirmDialog(0, "提示", "下单成功,请您等待律师响应", "知道了", new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialogInterface) {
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
                            // Reached only after every PayReq field has been filled from a
                            // successful reply.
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

    /**
     * 微信支付
     */
    private void sendPayReq() {
        // The app id has to be registered with the WeChat API object before a request can be sent
        // through it.
        msgApi.registerApp(req.appId);
        msgApi.sendReq(req);
    }

    /**
     * 获取余额
     */
    private void getLawyerWealth() {
        // Loads the wallet balance into yue and shows it in yuan. A balance of zero or less
        // disables the balance option, although the option stays checked from initView.
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        showLoading();
        WealthDao.getLawyerWealth(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    String yuestr = jsonObject.optString("d");
                    boolean s = jsonObject.optBoolean("s");
                    if (s && !TextUtils.isEmpty(yuestr)) {
                        yue = Double.parseDouble(yuestr);
                        tv_yue.setText(String.valueOf(yue) + "元");
                        if (yue <= 0) {
                            pay_choose_yue.setEnabled(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so a JSON parse failure still dismisses the loading
                // indicator.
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
     * Dispatches clicks by view id: the two deduction toggles and the confirm button.
     */
    private View.OnClickListener onclicklis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Switching the balance option off clears its field through cleanYuE, whose
                // setText sets UserInputNumber back to 0.0 by way of coinWatcher, and hides the
                // input row.
                case R.id.pay_choose_yue:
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
                // Switching coin deduction off clears every row's input and hides the rows'
                // container.
                case R.id.pay_choose_lielvbi:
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
                // Checks the deductions before any payment request. When coin deduction is on,
                // every card input must be within its value, the coin input within lielvbiMoney,
                // and the summed inputs times 0.01 within NeedPayMoney. Balance must be within
                // yue, and balance plus coins within NeedPayMoney. For example, with NeedPayMoney
                // 50, 1500 coins (15.00) and a balance of 40, the total of 55 is rejected.
                case R.id.paymentway_bt_ok:
                    // Running total of coin and card inputs in hundredths of a yuan.
                    Integer integer = 0;
                    if (useLielvbi.isChecked()) {
                        // These limit checks run whenever the card list exists.
                        if (listCards != null) {
                            if (crad != null && crad.getUserInput() != null) {
                                if (crad.getUserInput() > lielvbiMoney) {
                                    showToast("您填写的使用数量不应大于该种律币的余额");
                                    return;
                                }
                            }
                            for (Crads card : listCards) {
                                if (card.getUserInput() != null) {
                                    if (card.getUserInput() > card.getCardValue()) {
                                        showToast("您填写的使用数量不应大于该种律币的余额");
                                        return;
                                    }
                                }
                            }

                            for (Crads card : listCards) {
                                if (card.getUserInput() != null) {
                                    integer = integer + card.getUserInput();
                                }
                            }
                            if (crad != null && crad.getUserInput() != null) {
                                integer = integer + crad.getUserInput();
                            }
                            // 2500 coin units count as 25.00 here.
                            if (integer * 0.01 > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        }
                        if (pay_choose_yue.isChecked()) {
                            // Takes the balance amount through a float before storing it in
                            // yuezhifu, which getOrderPk then sends.
                            yuezhifu = Float.parseFloat(String.valueOf(UserInputNumber));
                            if (yuezhifu > yue) {
                                showToast("余额不足，请重新输入。");
                                return;
                            }
                            double coinDeduct = integer * 0.01d;
                            if (ArithUtil.add(UserInputNumber, coinDeduct) > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        }
                    } else if (pay_choose_yue.isChecked()) {
                        yuezhifu = Float.parseFloat(String.valueOf(UserInputNumber));
                        if (yuezhifu > yue) {
                            showToast("余额不足，请重新输入。");
                            return;
                        }
                        if (UserInputNumber > NeedPayMoney) {
                            showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                            return;
                        }
                    } else {
                        if (mNeed>0){
                            showToast("您输入金额不足。");
                        }
                    }
                    // Maps the checked payment option to a pay-type string for getOrderPk. If no
                    // option is checked, the id matches no case and nothing is sent.
                    int id = payment_rg.getCheckedRadioButtonId();
                    switch (id) {
                        case R.id.paymentway_rg_rb_weixin:
                            // WeChat goes ahead only if the application helper reports WeChat
                            // installed and supported; otherwise the click ends with no request.
                            if (CustomApplication.getInstance().isWXAppInstalledAndSupported(OneServiceOrderPayActivity.this)) {
                                getOrderPk("weixin");

                            }
                            break;
                        case R.id.paymentway_rg_rb_zhifubao:
                            getOrderPk("aliDataForApp");
                            break;
                        case R.id.paymentway_rg_rb_jianhang:
                            getOrderPk("ccb");
                            break;
                        case R.id.paymentway_rg_rb_nonghang:
                            getOrderPk("abcApp");
                            break;
                        case R.id.paymentway_rg_rb_yinlian:
                            getOrderPk("unionApp");

                            break;
                    }
                    break;
            }
        }
    };


    /**
     * Posts the payment split for this order: token, order number, orderPrice from morderPrice2,
     * balance and money_online in cents, and coin and card amounts. It sets moneyOnline in yuan.
     * For example, with NeedPayMoney 100, balance 20, coin input 500 and one card at 1000,
     * money_online is 10000 − 2000 − 500 − 1000 = 6500 and moneyOnline is 65.0.
     */
    private void getOrderPk(String payType) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("orderNo", morderNo);
        params.put("orderPrice", morderPrice2);
        params.put("payType", "weixin");
        // The balance is rounded to two places before scaling to cents. For example, 20.505
        // becomes 20.51 and is sent as "2051".
        if (pay_choose_yue.isChecked())
            params.put("balance", new BigDecimal(yuezhifu).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "");
        else
            params.put("balance", 0);
        // Coin and card inputs are already in hundredths, so they are subtracted from the cent
        // amounts directly and divided by 100 only for moneyOnline.
        if (useLielvbi.isChecked()) {
            // Total of every card input, in hundredths of a yuan.
            double allcoin = 0;
            if (crad == null) {
                params.put("huntCoin", "0");
            } else {
                params.put("huntCoin", crad.getUserInput() == null ? "0" : crad.getUserInput() + "");
            }
            for (int i = 0; i < listCards.size(); i++) {
                if (listCards.get(i).getUserInput() != null)
                    allcoin = ArithUtil.add(allcoin, listCards.get(i).getUserInput());

                if (listCards.get(i).getUserInput() != null && !listCards.get(i).getUserInput().equals("0")) {
                    // The index is the card's position in listCards, so cards without input leave
                    // gaps; with inputs on the first and third cards, only cards[0] and cards[2]
                    // are sent.
                    params.put("cards[" + i + "].cardNo", listCards.get(i).getCardNo());

                    params.put("cards[" + i + "].price", listCards.get(i).getUserInput() == null ? "0" : listCards.get(i).getUserInput() + "");
                }
            }
            if (crad == null) {
                // The int cast drops any fraction of a cent left by the double arithmetic.
                params.put("money_online", (int) ((NeedPayMoney * 100) - (yuezhifu * 100) - allcoin));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - allcoin) / 100;
            } else if (crad.getUserInput() == null) {
                params.put("money_online", (int) ((NeedPayMoney * 100) - (yuezhifu * 100) - allcoin));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - allcoin) / 100;
            } else {
                params.put("money_online", (int) ((NeedPayMoney * 100) - (yuezhifu * 100) - crad.getUserInput() - allcoin));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - crad.getUserInput() - allcoin) / 100;
            }
        } else {
            params.put("huntCoin", 0);
            // Without coins, the remaining amount is price minus balance: 100 − 20 gives 80.0,
            // which is sent as 8000.
            moneyOnline = NeedPayMoney - yuezhifu;
            params.put("money_online", new BigDecimal(moneyOnline).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue());
        }
        ListDao.ConfirmPayInfo(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jsonObject = new JSONObject(result.getData());
                Log.i("A", result.getData() + "這是支付的返回結果");
                // "s" is read as a boolean and compared through its string form, so a missing
                // field counts as false and shows the server's "m" message.
                String successinfo = jsonObject.optBoolean("s") + "";
                if (successinfo.equals("true")) {
                    // The returned "d" becomes pk, which later payment requests send as their
                    // attach value.
                    pk = jsonObject.optString("d");
                    // Code "900000" is treated as a completed order. Closing the dialog finishes
                    // this screen, broadcasts PAYSUCCESS and opens the order list.
                    if (jsonObject.optString("c").equals("900000")) {
                        showConfirmDialog(0, "提示", "下单成功,请您等待律师响应", "知道了", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                finish();
                                Intent intent=new Intent();
                                intent.setAction("PAYSUCCESS");
                               LocalBroadcastManager.getInstance(OneServiceOrderPayActivity.this).sendBroadcast(intent);
                                Intent intent1 = new Intent(OneServiceOrderPayActivity.this, OrderListActivity.class);
                                startActivity(intent1);
                            }
                        });
                    } else {
                        // Any other code hands over to PayPriceActivity with the remaining amount
                        // as currently shown, which is a CharSequence, plus pk as attach.
                        Intent intent = new Intent(OneServiceOrderPayActivity.this, PayPriceActivity.class);
                        intent.putExtra("amount", pay_money_left.getText());
                        intent.putExtra("attach", pk);
                        intent.putExtra("orderNo", orderNo);
                        startActivity(intent);
                    }
                } else {
                    showToast(jsonObject.optString("m"));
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

    //建设银行接口
    private void jianHangPay() {
        // Opens the JianHangPay screen for a result with amount, attach and type "ccb". Its answer
        // arrives in onActivityResult with request code 0.
        Intent intent = new Intent(this, JianHangPay.class);
        intent.putExtra("amount", moneyOnline + "");
        intent.putExtra("attach", TextUtils.isEmpty(pk) ? "" : pk);
        intent.putExtra("type", "ccb");
        startActivityForResult(intent, 0);
    }

    //农业银行接口
    private void nongHangPay() {
        // Requests payment data for the "abcApp" pay type. A successful NongHang reply opens the
        // JianHangPay screen with that result, and a null reply body does nothing.
        RequestParams rp = new RequestParams();
        rp.put("amount", moneyOnline + "");
        rp.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
        rp.put("payType", "abcApp");
        MyDao.getNongHangPay(rp, new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                showToast("支付失败");
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                if (result.getData() != null) {
                    NongHang nh = GsonUtil.fromJson(result.getData(), NongHang.class);
                    if (nh.isSuccess()) {
                        Intent intent = new Intent(OneServiceOrderPayActivity.this, JianHangPay.class);
                        intent.putExtra("result", nh.getResult());
                        startActivityForResult(intent, 0);
                    } else {
                        showToast("支付失败");
                        return;
                    }
                }
            }
        });
    }

    /*
    * 清楚猎律币和余额
    * */
    private void cleanCoinET() {
        // Resets every deduction after getLieLvQuanMoney finds them larger than the price. It
        // switches coin deduction off, zeroes each card's stored input, clears the balance field
        // and every row, and sets the display to "0".
        Logger.e(this, "test cleanCoinET---");
        isclcikRb = false;
        useLielvbi.setChecked(false);
        ll_coin_welnotor.setVisibility(View.GONE);
        for (int i = 0; i < listCards.size(); i++) {
            listCards.get(i).setUserInput(0);
        }
        // The balance watcher and the row listeners are detached while fields are cleared, so none
        // of them can call getLieLvQuanMoney again in the middle of this reset. They are
        // reattached once everything is empty.
        coinInput.removeTextChangedListener(coinWatcher);
        for (PayCoinTypeViewOrder1 payCoinTypeView : payCoinTypeViewList) {
            payCoinTypeView.stopListen();
        }
        // Shows "0" until the dialog from getLieLvQuanMoney is confirmed, which restores the full
        // price.
        pay_money_left.setText("0");
        coinMoney.setText("0.00");
        UserInputNumber = 0.0;
        coinInput.setText("");
        for (PayCoinTypeViewOrder1 payCoinTypeView : payCoinTypeViewList) {
            payCoinTypeView.cleanViewData();
        }
        coinInput.addTextChangedListener(coinWatcher);
        for (PayCoinTypeViewOrder1 payCoinTypeView : payCoinTypeViewList) {
            payCoinTypeView.startListen();
        }
    }
}
