/*
 * Runs the order confirmation screen for a VIP purchase or a counted purchase: it reads the order
 * from the launching intent, shows the price, and lets the user choose a payment channel plus
 * optional balance and coin/card deductions before submitting. initView wires the listeners and
 * starts the loads: getLawyerWealth fills the balance yue, and findUserCoin loads the coin amount
 * and then calls getLielvka for cards, each adding PayCoinTypeViewOrderNew rows. The TextWatcher
 * tw and getLieLvQuanMoney keep the remaining amount pay_money_left in step with the deductions.
 * The confirm button validates the deductions, then getOrderPk (or getOrderPk2 when isMessage)
 * posts the amounts multiplied by 100. A response code of 900000 ends in a local "PAYSUCCESS"
 * broadcast that MyReceiver1 turns into payOk navigation, or in a question submit; other
 * successful responses open PayPriceActivity.
 */
package cn.welnotor.android.xpay;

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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.CardsEntity;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.imkit.utils.ArithUtil;
import cn.welnotor.android.lawyerletter.act.PayCoinTypeViewOrderNew;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.Logger;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.activity.PayMessageActivity;
import cn.welnotor.android.voiceorder.bean.GoneQuessitonsBean;
import cn.welnotor.android.xvip.VIPMembershipAct;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import io.rong.contactcard.LDebug;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 新的订单确认页面
 */
public class VipCardsPayActivity extends BaseTitleActivity {
    /*
     * 支付宝支付业务所需的参数
     */
    // 商户PID
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    // 商户收款账号
    public static final String SELLER = "seller@merchant.example";
    /**
     * Read only in initView, where a non-empty value hides rb_yl.
     */
    private String payType = "";

    private RadioGroup payment_rg;
    private RadioButton rb_yl;
    private RadioButton paymentway_rg_rb_weixin, paymentway_rg_rb_zhifubao,
            paymentway_rg_rb_nonghang, paymentway_rg_rb_jianhang;
    private Button pay_Ok;
    private TextView payMoney;
    private RelativeLayout rl_yue;

    private LinearLayout ll_coin_type;
    private RadioButton useLielvbi;
    private LinearLayout ll_coin_welnotor;
    /**
     * Coin amount read from "d" by findUserCoin. On confirm, crad's entered amount is checked
     * against it.
     */
    private long lielvbiMoney;
    private CardsEntity cards;
    /**
     * Single entry built from lielvbiMoney when that amount is nonzero; it stays null otherwise.
     * Its user input is counted apart from listCards in every amount calculation.
     */
    private Crads crad;
    /**
     * typeId, vipId and openType are sent unchanged as order parameters. vipId "1", "2" or "3"
     * also picks the card image.
     */
    private String typeId;
    private String vipId;
    private String openType;
    /**
     * Raw price string from the intent. It is displayed as is and parsed into need and
     * NeedPayMoney.
     */
    private String morderPrice;
    private String ordertitle;
    private boolean isMyConuslt;
    private boolean fromConsultDetail; // 用于区别是否是从 '咨询详情' 用户在 '待确认' 状态下提出问题进来的
    /**
     * Defaults to 0 when the extra is absent. It is used by payOk and by goneQuestions after a
     * successful payment.
     */
    private long consultId;
    private TextView servicepay;

    private TextView coinMoney;// 余额抵扣的金额
    private TextView tv_pay_general_money;
    private ImageView iv_vip_card_type_img;// vip 会员卡类型的图片
    private EditText coinInput;// 用户输入的余额抵扣金额
    private double NeedPayMoney = 0;// 订单应付金额
    private boolean isclcikRb = false;// 记录是否点击了超级腰包券

    /**
     * Balance amount actually used. It is reset to 0 on every confirm click and rounded to two
     * decimals there, then multiplied by 100 for the "balance" parameter.
     */
    private double yuezhifu = 0;
    private RadioButton pay_choose_yue;
    private Double UserInputNumber = 0.0;// 用户输入的余额抵扣金额
    /**
     * Starts as an empty list so the loops in the order methods have something to iterate before
     * getLielvka replaces it with the parsed card list.
     */
    private List<Crads> listCards = new ArrayList<>();
    private List<PayCoinTypeViewOrderNew> payCoinTypeViewList = new ArrayList<>();// 腰包券信息view集合
    private View v1, v2, v3;
    private TextView pay_money_left;
    private TextView tv_yue;
    /**
     * Account balance. It stays null until getLawyerWealth succeeds with a non-empty "d".
     */
    private Double yue;
    /**
     * Tracks the balance option's checked state by hand. A standalone RadioButton cannot be
     * unchecked by clicking it, so the click handler toggles it using this flag.
     */
    private boolean isYue;

    /**
     * need is the full order price. mNeed is need minus all deductions, recomputed by
     * getLieLvQuanMoney and read by the confirm button when no deduction option is on.
     */
    private double mNeed;// 需要付多少钱
    private double need;// 需要付多少钱

    /**
     * Passed as the "count" parameter by getOrderPk2 only.
     */
    private String count;
    private MyReceiver1 receiver;
    private TextView servicemoney;
    private TextView servicename;
    private LinearLayout ll_more;
    /**
     * When true, the card image is hidden, orders go through getOrderPk2, and payOk only finishes
     * PayMessageActivity.
     */
    private boolean isMessage;
    /**
     * The order result "d" from the server, forwarded as the "attach" extra to PayPriceActivity.
     */
    private String pk;
    /**
     * Online part of the price, in the same units as NeedPayMoney. It is set by both order
     * methods.
     */
    private double moneyOnline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before the content layout is set, because window
        // features must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.vipcards_pay_layout);
        Intent intent = getIntent();
        // Absent string extras come back as null. A null orderPrice later makes the parse in
        // initView fail, which leaves both price fields at 0.
        vipId = intent.getStringExtra("vipId");
        openType = intent.getStringExtra("openType");
        typeId = intent.getStringExtra("typeId");
        morderPrice = intent.getStringExtra("orderPrice");
        ordertitle = intent.getStringExtra("orderTitle");
        isMyConuslt = intent.getBooleanExtra("isMyConsult", false);
        fromConsultDetail = intent.getBooleanExtra("fromConsultDetail", false);
        consultId = intent.getLongExtra("consultId", 0);
        isMessage = intent.getBooleanExtra("isMessage", false);
        count = intent.getStringExtra("count");
        // Publishes this instance in the static activity field.
        activity = this;
        LDebug.o(this, "onCreate getIntent dataString = " + intent.getDataString());

        cn.welnotor.android.imkit.utils.LDebug.o(this, "getIntent data vipId = " + vipId +
                " ; openType = " + openType +
                " ; typeId = " + typeId +
                " ; orderPrice = " + morderPrice +
                " ; ordertitle = " + ordertitle);

        initView();

        // The same activity sends "PAYSUCCESS" from its order callbacks, so registering here is
        // what routes a finished payment into payOk. It is unregistered in onDestroy.
        receiver = new MyReceiver1();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("PAYSUCCESS"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Sets the list's height to the sum of all item heights plus the dividers between them. For
     * example, three 100px items with a 2px divider give 300 + 2 × 2 = 304px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // A list without an adapter keeps its current height.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A spec value of 0 is UNSPECIFIED mode, so each item reports its natural size with no
            // parent constraint.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度

        listView.setLayoutParams(params);
    }

    /**
     * Finds the views, fills in the price and title, attaches all listeners, and starts the
     * balance and coin loads. The balance option ends up checked, while the coin option stays
     * disabled until a load finds coins.
     */
    private void initView() {
        rb_yl = (RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian);
        // Hidden at start. Only the ll_more click makes it visible again, together with the two
        // bank options.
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
        servicepay = (TextView) findViewById(R.id.servicepay);
        servicename = (TextView) findViewById(R.id.servicename);
        tv_pay_general_money = (TextView) findViewById(R.id.tv_pay_general_money);
        iv_vip_card_type_img = (ImageView) findViewById(R.id.iv_vip_card_type_img);

        // vipId values other than "1", "2" or "3" leave whatever image the layout defines.
        if (isMessage) {
            iv_vip_card_type_img.setVisibility(View.GONE);
        } else {
            iv_vip_card_type_img.setVisibility(View.VISIBLE);
            if ("1".equals(vipId)) {
                iv_vip_card_type_img.setImageDrawable(getResources().getDrawable(R.drawable.
                        vip_card_huangjin));
            } else if ("2".equals(vipId)) {
                iv_vip_card_type_img.setImageDrawable(getResources().getDrawable(R.drawable.
                        vip_card_bojin));
            } else if ("3".equals(vipId)) {
                iv_vip_card_type_img.setImageDrawable(getResources().getDrawable(R.drawable.
                        vip_card_zuanshi));
            }
        }
        servicemoney = (TextView) findViewById(R.id.servicemoney);
        // The raw string is prefixed with ¥, so a missing price shows as "¥null".
        servicemoney.setText("¥" + morderPrice);
        servicepay.setText("¥" + morderPrice);
        // A literal "null" title is treated the same as an empty one.
        if (TextUtils.isEmpty(ordertitle) || "null".equals(ordertitle)) {
            servicename.setVisibility(View.GONE);
        } else {
            servicename.setText(ordertitle);
            servicename.setVisibility(View.VISIBLE);
        }
        // Stays disabled until findUserCoin finds a nonzero coin amount or getLielvka returns
        // cards.
        useLielvbi.setEnabled(false);

        try {
            // Both fields get the same parsed value. For example, "99" becomes 99.0 in need and
            // NeedPayMoney. On failure both remain 0.
            need = NeedPayMoney = Double.valueOf(morderPrice);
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
        // Shows the double's default text, such as "99.0", until getLieLvQuanMoney rewrites it
        // with two decimals.
        pay_money_left.setText("" + NeedPayMoney);
        // Puts the check mark drawable1 on the right of the chosen channel and resets the other
        // four to their icon alone. Every case sets all five buttons, so only one mark is ever
        // shown.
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
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight()); // 设置边界
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight()); // 设置边界
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight()); // 设置边界
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight()); // 设置边界
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight()); // 设置边界
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight()); // 设置边界
                switch (checkedId) {
                    case R.id.paymentway_rg_rb_jianhang:
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, drawable1,
                                null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_nonghang:
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, drawable1,
                                null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_weixin:
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, drawable1,
                                null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_yinlian:
                        rb_yl.setCompoundDrawables(drawable6, null, drawable1, null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_zhifubao:
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, drawable1,
                                null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        break;
                }
            }
        });
        // Reveals the three hidden channel buttons and their separators, then hides itself.
        // Nothing in this class hides them again.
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
        // Both loads show the loading indicator, and each callback cancels it.
        getLawyerWealth();
        setTitleText("确认订单");
        pay_Ok.setOnClickListener(onclicklis);
        useLielvbi.setOnClickListener(onclicklis);
        if (!TextUtils.isEmpty(payType)) {
            rb_yl.setVisibility(View.GONE);
        }
        payMoney.setText(String.valueOf(morderPrice));
        findUserCoin();
        pay_choose_yue.setOnClickListener(onclicklis);
        // Attached only after coinInput is found. cleanCoinET and the balance rejection
        // temporarily detach this same instance.
        coinInput.addTextChangedListener(tw);
        // The balance option starts checked with isYue true, so the first click on it unchecks it.
        pay_choose_yue.setChecked(true);
        isYue = true;
    }

    /**
     * Keeps the balance input in a valid money format and recomputes the remaining amount after
     * each edit. Each setText call inside it triggers the watcher again on the corrected text.
     */
    TextWatcher tw = new TextWatcher() {

        // Limits the input to two decimals. For "12.345" the dot is at index 2, and 6 - 1 - 2 = 3
        // > 2, so the text is cut to subSequence(0, 5) = "12.34" and the cursor is moved to the
        // end.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.toString().contains(".")) {

                if (s.length() - 1 - s.toString().indexOf(".") > 2) {

                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    coinInput.setText(s);
                    coinInput.setSelection(s.length());
                }

            }

            // A lone "." becomes "0." with the cursor after the dot, so the later parse sees a
            // number.
            if (s.toString().trim().substring(0).equals(".")) {

                s = "0" + s;
                coinInput.setText(s);
                coinInput.setSelection(2);

            }

            // A leading zero must be followed by a dot. "05" is cut back to "0", while "0.5"
            // passes.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    coinInput.setText(s.subSequence(0, 1));
                    coinInput.setSelection(1);
                    return;
                }

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Parses the final text into UserInputNumber, rejects amounts above the balance, shows the
        // accepted deduction and recomputes the remaining amount. Empty text and zero both show
        // "0.00" and recompute without further checks.
        @Override
        public void afterTextChanged(Editable editable) {
            if (!coinInput.getText().toString().equals("")) {

                UserInputNumber = Double.parseDouble(coinInput.getText().toString().trim());
            } else {
                coinMoney.setText("0.00");
                UserInputNumber = 0.0;
                getLieLvQuanMoney();
                return;
            }
            if (UserInputNumber == 0 || UserInputNumber == null) {
                coinMoney.setText("0.00");
                getLieLvQuanMoney();
                return;
            }

            // A balance deduction larger than the user's balance yue is rejected. The field is
            // cleared with the watcher detached, so the clear does not re-enter this method. This
            // comparison treats a yue not yet loaded by getLawyerWealth as no balance.
            if (yue == null || UserInputNumber > yue) {
                // The dialog only informs the user. The field reset below runs at once, without
                // waiting for confirmation.
                new PromptDialog(VipCardsPayActivity.this).setData("输入金额大于已有金额，请重新输入")
                        .hideBtnCancel().setBtnConfirm("知道了").setCallBack(new PromptDialog
                        .Callback() {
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

            // Formats through float, so 12.5 shows as "12.5". After a rejection UserInputNumber is
            // 0, so this shows "0.0".
            double num = UserInputNumber * 1.0;
            Float l = (float) num;
            String numstring = l.toString();
            coinMoney.setText(numstring);
            getLieLvQuanMoney();
        }
    };

    /**
     * Recomputes the remaining amount from the current field texts, not from UserInputNumber. Each
     * coin row's entry is divided by 100 and added up, the balance text is added, and the total is
     * subtracted from need. For example, need 100 with rows 150 and 50 (2.00) and balance 10 gives
     * mNeed 88 and shows "88.00". A negative result shows a dialog and resets every deduction
     * through cleanCoinET.
     */
    public void getLieLvQuanMoney() {
        mNeed = need;
        double coinDeduction = 0;// 真正的通过腰包券抵扣的金额
        // The rows include crad's row, if it was added, followed by one row per card. Empty rows
        // count as 0.
        for (int i = 0; i < payCoinTypeViewList.size(); i++) {
            double value = 0;

            String s = payCoinTypeViewList.get(i).getCoinInput().getText().toString();
            if (TextUtils.isEmpty(s)) {
                value = 0;
                coinDeduction = coinDeduction + value;
            } else {
                value = Double.valueOf(s);
                coinDeduction = ArithUtil.add(coinDeduction, value / 100.0);
            }
        }

        // 腰包券与余额合计抵扣的金额
        double totalDeduction;
        // Empty balance text counts as no balance deduction.
        if (TextUtils.isEmpty(coinInput.getText().toString())) {
            totalDeduction = coinDeduction + 0;
        } else {
            totalDeduction = ArithUtil.add(coinDeduction, Double.valueOf(coinInput.getText()
                    .toString()));
        }

        mNeed = need - totalDeduction;
        String ceil = String.format("%.2f", mNeed);
        if (mNeed >= 0) {

            pay_money_left.setText("" + ceil);
        } else {// 抵扣金额已超过应付金额
            // On confirm the label is set back to the full NeedPayMoney, which replaces the "0"
            // that cleanCoinET sets meanwhile.
            new PromptDialog(this).setData("您输入的抵扣金额大于应付金额，请重新输入。").hideBtnCancel().setBtnConfirm("知道了").setCallBack(new
                    PromptDialog.Callback() {

                @Override
                public void onConfirm() {
                    pay_money_left.setText("" + NeedPayMoney);
                }

                @Override
                public void onCancel() {

                }
            }).show();

            // Runs immediately after the dialog is shown. It is also called from within this
            // method's own call chain, which is why it detaches the watchers before clearing the
            // fields.
            cleanCoinET();

        }

    }

    /**
     * Handles three buttons: confirm validates the deductions and submits through the chosen
     * channel, and the two option buttons toggle the coin and balance sections by hand.
     */
    private View.OnClickListener onclicklis = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.paymentway_bt_ok:
                    // Counts coins in hundredths of the price unit, matching the 0.01 factor used
                    // below.
                    Integer coinUnits = 0;// 使用的腰包券的数量
                    // Reset on each click so that a balance amount from an earlier attempt is not
                    // reused when the option is now off.
                    yuezhifu = 0;
                    if (useLielvbi.isChecked()) {
                        if (listCards != null) {
                            // crad is checked against the loaded coin amount, and each card is
                            // checked against its own card value. Any excess stops the submit.
                            if (crad != null && crad.getUserInput() != null && crad.getUserInput() > lielvbiMoney) {
                                showToast("您填写的使用数量不应大于该种律币的余额");
                                return;
                            }
                            for (Crads c : listCards) {
                                if (c.getUserInput() != null && c.getUserInput() > c.getCardValue()) {
                                    showToast("您填写的使用数量不应大于该种律币的余额");
                                    return;
                                }
                            }
                            for (Crads c : listCards) {
                                if (c.getUserInput() != null) {
                                    coinUnits = coinUnits + c.getUserInput();
                                }
                            }
                            if (crad != null && crad.getUserInput() != null) {
                                coinUnits = coinUnits + crad.getUserInput();
                            }

                            // For example, 2500 units are 25.00, which must not exceed
                            // NeedPayMoney.
                            if (coinUnits * 0.01 > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        }
                        if (pay_choose_yue.isChecked()) {
                            // Rounds half up to two decimals, so 3.456 becomes 3.46 before it is
                            // compared with the balance.
                            yuezhifu = Double.parseDouble(String.valueOf(UserInputNumber));// 计算余额用
                            BigDecimal bigDecimal = new BigDecimal(yuezhifu);
                            yuezhifu = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue();
                            if (yuezhifu > yue) {
                                showToast("余额不足，请重新输入。");
                                return;
                            }
                            // Coins and balance together may not exceed the price. For example,
                            // 1000 units (10.00) plus 85.5 balance against a price of 95 is
                            // rejected.
                            double coinDeduction = coinUnits * 0.01;// 真正的通过腰包券抵扣的金额
                            double coinMoneyInputNumber = ArithUtil.add(UserInputNumber,
                                    coinDeduction);
                            if (coinMoneyInputNumber > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        }
                    } else {
                        if (pay_choose_yue.isChecked()) {
                            yuezhifu = Double.parseDouble(String.valueOf(UserInputNumber));// 计算余额用
                            BigDecimal bigDecimal = new BigDecimal(yuezhifu);
                            yuezhifu = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue();
                            if (yuezhifu > yue) {
                                showToast("余额不足，请重新输入。");
                                return;
                            }

                            if (UserInputNumber > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }

                        } else {
                            // With no deduction option on, the toast only warns. Control still
                            // continues to the channel switch below.
                            if (mNeed > 0) {
                                showToast("您输入金额不足。");
                            }
                        }
                    }

                    // Maps the checked channel to the key passed to getOrderPk. The "weixin" key
                    // is used only when the installed-app check passes. With no channel checked,
                    // nothing is submitted.
                    switch (payment_rg.getCheckedRadioButtonId()) {
                        case R.id.paymentway_rg_rb_jianhang:
                            getOrderPk("ccb");
                            break;
                        case R.id.paymentway_rg_rb_nonghang:
                            getOrderPk("abcApp");
                            break;
                        case R.id.paymentway_rg_rb_weixin:
                            if (CustomApplication.getInstance().isWXAppInstalledAndSupported(VipCardsPayActivity
                                    .this)) {
                                getOrderPk("weixin");
                            }
                            break;
                        case R.id.paymentway_rg_rb_yinlian:
                            getOrderPk("unionApp");
                            break;
                        case R.id.paymentway_rg_rb_zhifubao:
                            getOrderPk("aliDataForApp");
                            break;
                    }
                    break;
                // Unchecking clears every coin row through cleanLieLvT before the section is
                // hidden.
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

                // Unchecking clears the balance text through cleanYuE, and the attached watcher
                // then resets UserInputNumber and recomputes the remaining amount.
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
            }
        }
    };

    public static Activity activity;

    /**
     * Starts the UnionPay plugin with transaction number tn and mode, passing null for the two
     * arguments between the activity class and tn. The plugin's result is delivered to
     * onActivityResult.
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
    }

    /**
     * 清理律币相关数据（金额，勾选的异常等）
     */
    private void cleanLieLvT() {
        // Delegates the reset to each row. listCards and crad inputs are left to the rows.
        for (PayCoinTypeViewOrderNew p : payCoinTypeViewList) {
            p.cleanViewData();
        }
    }

    /**
     * The watcher is still attached, so clearing the text runs its empty branch and resets the
     * deduction.
     */
    private void cleanYuE() {
        coinInput.setText("");
        coinMoney.setText("0.00");
    }

    /**
     * Loads the user's coin amount from "d". A nonzero amount creates crad, enables the coin
     * option, and adds its row first. Card loading is then chained through getLielvka, so card
     * rows always follow the coin row. A parse error is swallowed and skips the card load, and an
     * error response shows its message without chaining.
     */
    private void findUserCoin() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        // 获取用户律币
        MyDao.getCoinDetail(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject object = new JSONObject(result.getData());
                    lielvbiMoney = object.optLong("d");

                    if (lielvbiMoney != 0) {
                        useLielvbi.setEnabled(true);
                        crad = new Crads();
                        crad.setCardValue(lielvbiMoney);
                        tv_pay_general_money.setText("" + crad.getCardValue());
                        PayCoinTypeViewOrderNew p = new PayCoinTypeViewOrderNew
                                (VipCardsPayActivity.this);
                        p.setData(crad, 1);
                        ll_coin_type.addView(p);
                        payCoinTypeViewList.add(p);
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
     * 获取律币卡
     */
    private void getLielvka() {
        // Loads the user's cards for all pay types. Cards are added only when "s" is true and "t"
        // is nonzero, with one row per parsed card appended after any coin row.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("payType", "ALL");

        // 获取腰包券接口
        MyDao.getlielvka(params, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject object = new JSONObject(result.getData());
                    boolean b = object.optBoolean("s");
                    int t = object.optInt("t");
                    if (b && t != 0) {
                        String d1 = object.optString("d");
                        // Replaces the initial empty list, so later index-based order parameters
                        // follow this parsed order.
                        listCards = JSON.parseArray(d1, Crads.class);

                        if (listCards != null) {
                            useLielvbi.setEnabled(true);
                            for (int i = 0; i < listCards.size(); i++) {
                                PayCoinTypeViewOrderNew p = new PayCoinTypeViewOrderNew
                                        (VipCardsPayActivity.this);
                                p.setData(listCards.get(i));
                                ll_coin_type.addView(p);
                                payCoinTypeViewList.add(p);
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
     * Reports the payment plugin's "pay_result": "fail" and "cancel" show a toast, and "success"
     * shows nothing. A null data intent returns before any extras are read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        // 银联支付结果
        if (resultCode == RESULT_OK) {
            data.getExtras().getString("pay_result").equalsIgnoreCase("success");
        }

        String msg = data.getExtras().getString("pay_result");
        if (msg.equalsIgnoreCase("success")) {
        } else if (msg.equalsIgnoreCase("fail")) {
            showToast("支付失败！");
        } else if (msg.equalsIgnoreCase("cancel")) {
            showToast("用户取消了支付");
        }
    }

    /**
     * Loads the account balance into yue and shows it. A balance of zero or less disables the
     * balance option but leaves the checked state set in initView unchanged. A false "s" shows the
     * server message "m".
     */
    private void getLawyerWealth() {
        Map<String, String> map = new HashMap<>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        showLoading();
        WealthDao.getLawyerWealth(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject object = new JSONObject(result.getData());
                    String d = object.optString("d");
                    boolean s = object.optBoolean("s");
                    if (s) {
                        if (!TextUtils.isEmpty(d)) {
                            yue = Double.parseDouble(d);
                            tv_yue.setText(String.valueOf(yue) + "元");
                            if (yue <= 0) {
                                pay_choose_yue.setEnabled(false);
                            }
                        }
                    } else {
                        cancelLoading();
                        showToast(object.optString("m"));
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
     * 提交VIP开通的支付订单
     */
    private void getOrderPk(String payChannel) {
        // When isMessage is set, submission goes entirely through getOrderPk2. Otherwise this
        // posts the VIP order with balance, coin and online amounts, all multiplied by 100, and
        // handles the reply.
        if (isMessage) {
            getOrderPk2("");
            return;
        }
        showLoading();

        RequestParams params = new RequestParams();

        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

        params.put("openType", openType);

        params.put("vipId", vipId);
        params.put("vipTypeId", typeId);
        // payType is always sent as "weixin", whatever channel is passed in as payChannel.
        params.put("payType", "weixin");
        if (pay_choose_yue.isChecked()) {
            // Rounds to two decimals, then multiplies by 100. For example, 12.34 becomes 1234.
            params.put("balance", "" + new BigDecimal(Double.valueOf(yuezhifu).doubleValue())
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(Double.valueOf(100).doubleValue())).intValue());

        } else {
            params.put("balance", 0);
        }
        if (useLielvbi.isChecked()) {
            // 主腰包券
            double huntCoin = 0;
            // The amount entered for crad goes alone into "huntCoin". The card entries are summed
            // separately into the local huntCoin.
            if (crad == null) {
                params.put("huntCoin", "0");
            } else {
                params.put("huntCoin", crad.getUserInput() == null ? "0" : crad.getUserInput() +
                        "");
            }
            // 更多的腰包券
            for (int i = 0; i < listCards.size(); i++) {

                // Card parameters use the card's index in listCards, so skipped cards leave gaps
                // such as cards[0] and cards[2].
                if (listCards.get(i).getUserInput() != null) {
                    huntCoin = ArithUtil.add(huntCoin, listCards.get(i).getUserInput());
                }
                if (listCards.get(i).getUserInput() == null ||
                        listCards.get(i).getUserInput().equals("0"))
                    continue;
                params.put("cards[" + i + "].cardNo", listCards.get(i).getCardNo());
                params.put("cards[" + i + "].price", listCards.get(i).getUserInput() == null ? "0"
                        : listCards.get(i).getUserInput() + "");
            }

            // Subtracts everything in hundredths, then truncates to int. For example, price 100
            // with balance 10, crad 500 and cards 300 gives 10000 - 1000 - 500 - 300 = 8200, so
            // moneyOnline is 82.0.
            if (crad == null) {
                params.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu * 100 - huntCoin));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - huntCoin) / 100.0;
            } else if (crad.getUserInput() == null) {
                params.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu * 100 - huntCoin));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - huntCoin) / 100.0;
            } else {
                params.put("money_online", (int) (NeedPayMoney * 100 - yuezhifu * 100 - crad
                        .getUserInput() - huntCoin));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - crad.getUserInput() -
                        huntCoin) / 100.0;
            }

        } else {
            // 用户不使用腰包券时，传递 huntCoin 参数
            params.put("huntCoin", 0);
            // Without coins the subtraction is done in price units and then rounded. For example,
            // 100 - 10 = 90 is sent as 9000.
            moneyOnline = NeedPayMoney - yuezhifu;
            BigDecimal value = new BigDecimal(moneyOnline);
            params.put("money_online", value.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue());
        }
        ListDao.ConfirmPayInfoVIP(params, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject root = new JSONObject(result.getData());

                cn.welnotor.android.imkit.utils.LDebug.o(VipCardsPayActivity.this, result.getData() + "  這是支付的返回結果; fromConsultDetail = " +
                        fromConsultDetail);
                boolean s = root.optBoolean("s");
                // A null "m" falls back to a generic busy message.
                if (!s) {// 如果失败了
                    showToast(root.isNull("m") ? "系统繁忙，请稍后重试" : root.optString("m"));
                } else {// 成功了
                    pk = root.optString("d");
                    String c = root.optString("c");
                    // Code 900000 refreshes the VIP info and shows a dialog. Its cancel listener
                    // either submits the consult question or broadcasts "PAYSUCCESS" to this
                    // activity's own receiver. Any other code opens PayPriceActivity.
                    if (c.equals("900000")) {
                        LoginManagerNew.getInstance().getMyVipInfo();
                        showConfirmDialog(0, "提示", "支付成功", "知道了", new
                                DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (fromConsultDetail) {
                                            goneQuestions(consultId);// 提问问题
                                        } else {
                                            //支付成功发广播
                                            Intent intent = new Intent();
                                            intent.setAction("PAYSUCCESS");
                                            LocalBroadcastManager.getInstance(VipCardsPayActivity.this).sendBroadcast(intent);
                                        }
                                    }
                                });
                    } else {
                        Intent intent = new Intent(VipCardsPayActivity.this,
                                PayPriceActivity.class);
                        // Sends the displayed remaining amount text, such as "88.00", not
                        // moneyOnline.
                        intent.putExtra("amount", pay_money_left.getText());
                        intent.putExtra("attach", pk);
                        startActivity(intent);
                    }
                }
                cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast("支付失败");
            }
        });
    }

    /**
     * Works like getOrderPk but posts to CountPay with userId and count. It uses "money" instead
     * of "money_online" and has no openType or VIP fields. Reading "m" with getString throws when
     * the key is absent, so the reply must carry it.
     */
    private void getOrderPk2(String payChannel) {
        showLoading();

        RequestParams params = new RequestParams();

        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("payType", "weixin");
        if (pay_choose_yue.isChecked()) {
            params.put("balance", "" + new BigDecimal(Double.valueOf(yuezhifu).doubleValue())
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(Double.valueOf(100).doubleValue())).intValue());

        } else {
            params.put("balance", 0);
        }
        double huntCoin = 0;
        if (useLielvbi.isChecked()) {
            // 主腰包券
            if (crad == null) {
                params.put("huntCoin", "0");
            } else {
                params.put("huntCoin", crad.getUserInput() == null ? "0" : crad.getUserInput() +
                        "");
            }
            // 更多的腰包券
            for (int i = 0; i < listCards.size(); i++) {

                if (listCards.get(i).getUserInput() != null) {
                    huntCoin = ArithUtil.add(huntCoin, listCards.get(i).getUserInput());
                }
                if (listCards.get(i).getUserInput() == null ||
                        listCards.get(i).getUserInput().equals("0"))
                    continue;
                params.put("cards[" + i + "].cardNo", listCards.get(i).getCardNo());
                params.put("cards[" + i + "].price", listCards.get(i).getUserInput() == null ? "0"
                        : listCards.get(i).getUserInput() + "");
            }

            if (crad == null) {
                // Same hundredths arithmetic as getOrderPk, with the same truncation of the int
                // cast.
                params.put("money", (int) (NeedPayMoney * 100 - yuezhifu * 100 - huntCoin));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - huntCoin) / 100.0;
            } else if (crad.getUserInput() == null) {
                params.put("money", (int) (NeedPayMoney * 100 - yuezhifu * 100 - huntCoin));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - huntCoin) / 100.0;
            } else {
                params.put("money", (int) (NeedPayMoney * 100 - yuezhifu * 100 - crad
                        .getUserInput() - huntCoin));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - crad.getUserInput() -
                        huntCoin) / 100.0;
            }

        } else {
            // 用户不使用腰包券时，传递 huntCoin 参数
            params.put("huntCoin", 0);
            moneyOnline = NeedPayMoney - yuezhifu;
            BigDecimal value = new BigDecimal(moneyOnline);
            params.put("money", value.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue());
        }
        // count comes straight from the intent and may be null.
        params.put("count", count);

        ListDao.CountPay(params, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject root = new JSONObject(result.getData());

                cn.welnotor.android.imkit.utils.LDebug.o(VipCardsPayActivity.this, result.getData() + "" +
                        " 這是支付的返回結果; fromConsultDetail = " + fromConsultDetail);
                boolean s = root.optBoolean("s");
                String m = root.getString("m");
                if (!s) {// 如果失败了
                    showToast(m);
                } else {// 成功了
                    pk = root.optString("d");
                    String c = root.optString("c");
                    if (c.equals("900000")) {
                        LoginManagerNew.getInstance().getMyVipInfo();
                        showConfirmDialog(0, "提示", "支付成功", "知道了",
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (fromConsultDetail) {
                                            goneQuestions(consultId);// 提问问题
                                        } else {
                                            //支付成功发广播
                                            Intent intent = new Intent();
                                            intent.setAction("PAYSUCCESS");
                                            LocalBroadcastManager.getInstance(VipCardsPayActivity.this).sendBroadcast
                                                    (intent);
                                        }
                                    }
                                });
                    } else {
                        Intent intent = new Intent(VipCardsPayActivity.this,
                                PayPriceActivity.class);
                        intent.putExtra("amount", pay_money_left.getText());
                        intent.putExtra("attach", pk);
                        startActivity(intent);
                    }
                }
                cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast("支付失败");
            }
        });
    }

    /**
     * 清理中断律币数据
     */
    private void cleanCoinET() {
        // Undoes every deduction: it unchecks and hides the coin section, zeroes the card inputs,
        // clears the balance and all coin rows, and resets the remaining label to "0". Detaching
        // tw first stops the cleared balance field from calling getLieLvQuanMoney again while this
        // runs inside it.
        Logger.e(this, "test cleanCoinET---");
        isclcikRb = false;
        useLielvbi.setChecked(false);
        ll_coin_welnotor.setVisibility(View.GONE);

        for (int i = 0; i < listCards.size(); i++) {
            // Only the card inputs are zeroed here. crad's input is left to the row clearing
            // below.
            listCards.get(i).setUserInput(0);
        }
        coinInput.removeTextChangedListener(tw);
        for (PayCoinTypeViewOrderNew view : payCoinTypeViewList) {
            // 清理操作时临时取消掉监听
            view.stopListen();
        }

        pay_money_left.setText("0");
        coinMoney.setText("0.00");
        UserInputNumber = 0.0;
        coinInput.setText("");
        for (PayCoinTypeViewOrderNew view : payCoinTypeViewList) {
            view.cleanViewData();
        }
        // Reattached only after all fields are cleared, so later user edits are tracked again.
        coinInput.addTextChangedListener(tw);

        for (PayCoinTypeViewOrderNew view : payCoinTypeViewList) {
            // 清理完成后恢复监听
            view.startListen();
        }

    }

    /**
     * Called from MyReceiver1 after a successful payment. For message orders it finishes
     * PayMessageActivity if an instance exists and leaves this screen open. Otherwise it opens the
     * consult details or the VIP membership screen, then finishes.
     */
    private void payOk() {
        if (isMessage) {
            if (PayMessageActivity.instance != null) {
                PayMessageActivity.instance.finish();
            }
            return;
        }
        if (isMyConuslt) {
            // The consult screen opens with consultId and the argument 4.
            ConsultDetailsNewActivity.invoke(VipCardsPayActivity.this,
                    consultId, 4);
        } else {
            Intent intent = new Intent(VipCardsPayActivity.this, VIPMembershipAct.class);
            intent.putExtra("from", "my_vip");
            startActivity(intent);
        }
        finish();
    }

    /**
     * 主动向后台提交提问
     */
    private void goneQuestions(long consultId) {
        // Submits the pending consult question after payment. A true "s" closes this page, a false
        // one shows "m", and an empty reply does nothing beyond hiding the loader.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", consultId);
        params.put("userId", "" + LoginManagerNew.getInstance().getUserEntity().getId());

        LiveRequest.getGoneQuestions(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> t) throws Exception {
                cancelLoading();
                String response = t.getData();
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    String m = jsonObject.optString("m");
                    boolean s = jsonObject.optBoolean("s");
                    GoneQuessitonsBean gson = GsonUtil.fromJson(response, GoneQuessitonsBean.class);
                    if (s) {
                        finish(); // 直接关闭订单页面
                    } else {
                        showToast(m);
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }
        }, params);
    }

    /**
     * Registered only for "PAYSUCCESS", which this activity itself broadcasts after a successful
     * order, and forwards it to payOk.
     */
    class MyReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("PAYSUCCESS".equals(intent.getAction())) {
                payOk();
            }
        }
    }
}
