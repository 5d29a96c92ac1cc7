/*
 * Runs a checkout screen for a fixed 5-yuan order with one lawyer, where the user can offset part
 * of the price with an account amount, coin and card deductions, and then pick a payment channel.
 * onCreate starts three requests: the lawyer card, the account amount, and the coin request, which
 * on success goes on to the card request, so the coin row comes before the card rows. Every edit
 * to a deduction calls getLieLvQuanMoney, which rebuilds mNeed and the remaining-amount label.
 * Confirm checks the entries, then addOrderPay saves an order and getOrderPk posts the split in
 * hundredths of a yuan. A "PAYSUCCESS" local broadcast or the paid dialog sets result 1 and closes
 * the screen.
 */
package cn.welnotor.android.lawyerletter.act;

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
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.CardsEntity;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.imkit.utils.ArithUtil;
import cn.welnotor.android.lawyerletter.entity.SaveLawyerPhoneDao;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.SearchLawyerBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.Logger;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.PayCoinTypeViewOrder1;
import cn.welnotor.android.view.RecommendLawerListItemLayout;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LawyerCheckPhoneActivity extends BaseTitleActivity {
    public static final String PARTNER = "YOUR_PARTNER_ID";
    private static final int SDK_CHECK_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;
    public static final String SELLER = "seller@payee.example";
    /**
     * Public and static, and set to the newest instance in onCreate. Nothing in this class ever
     * sets it back to null.
     */
    public static Activity activity;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives broadcasts only while
     * the activity is alive.
     */
    private MyReceiver1 receiver;
    private RecommendLawerListItemLayout selectLawerListItemLayout;
    private CardsEntity cards;
    /**
     * Amount parsed from the getLawyerWealth response and shown in tv_yue. Both the text watcher
     * and the confirm check use it as the cap for the amount typed into coinInput.
     */
    private Double yue;
    private String payType = "";
    /**
     * Order total in yuan. initView sets it to 5 together with need, and getOrderPk multiplies it
     * by 100 to send hundredths.
     */
    private double NeedPayMoney = 0;
    /**
     * Tracks whether the coin section is open. Each click on pay_choose_lielvbi flips it, and
     * cleanCoinET forces it back to false.
     */
    private boolean isclcikRb = false;
    private String pk;
    private LinearLayout lawyerchore;
    private String mMode = "00";
    /**
     * Mirrors the checked state of pay_choose_yue, because the click handler toggles the radio by
     * hand. initView starts it as true.
     */
    private boolean isYue;
    /**
     * Amount taken from the account, rounded to two decimals. Each confirm click resets it to 0
     * and recomputes it, and getOrderPk reads it.
     */
    private double yuezhifu = 0;
    private RadioButton pay_choose_yue;
    private TextView tv_yue;
    private RelativeLayout rl_yue;
    private View v1, v2, v3;
    private LinearLayout ll_more;

    /**
     * Parsed value of coinInput in yuan. afterTextChanged keeps it current, and it becomes 0.0
     * when the field is emptied or an entry is rejected.
     */
    private Double UserInputNumber = 0.0;
    private EditText coinInput;
    private LinearLayout ll_coin_type;
    private TextView coinMoney, pay_money_left;
    private Button pay_Ok;
    private double mNeed;// 扣除抵扣后的应付差额
    private RadioGroup payment_rg;
    private RadioButton paymentway_rg_rb_weixin, paymentway_rg_rb_zhifubao, paymentway_rg_rb_nonghang, paymentway_rg_rb_jianhang, rb_yl;

    private LinearLayout ll_coin_welnotor;

    /**
     * Card entries, replaced by the parsed list when getLielvka succeeds. Their getUserInput
     * values are treated as hundredths of a yuan, summed at confirm and posted one by one in
     * getOrderPk.
     */
    private List<Crads> listCards = new ArrayList<>();

    /**
     * Coin amount read from the "d" field in findUserCoin. A nonzero value creates the coin row,
     * and the confirm check uses it as the cap for crad's input.
     */
    private long lielvbiMoney;
    /**
     * Stays unchanged after initView. getLieLvQuanMoney subtracts the deductions from it each time
     * instead of from the previous remainder.
     */
    private double need;// 应付总金额
    private RadioButton useLielvbi;

    /**
     * Every deduction row added to ll_coin_type, in the order added: the coin row first if there
     * is one, then one row per card. getLieLvQuanMoney sums their inputs, and cleanCoinET clears
     * them.
     */
    private List<PayCoinTypeViewOrder1> payCoinTypeViewList = new ArrayList<>();
    /**
     * Entry for the coin amount, created only when lielvbiMoney is nonzero. It stays null
     * otherwise, and both confirm and getOrderPk check for null before reading it.
     */
    private Crads crad;
    /**
     * Amount left for the online channel, in yuan, computed in getOrderPk along with the
     * money_online parameter.
     */
    private double moneyOnline;

    /**
     * Read from the "LawyerId" extra and 0 when that extra is absent. With 0 no lawyer card is
     * loaded, but addOrderPay still sends the value.
     */
    private long mLawyerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is added, which is why this runs
        // ahead of super.onCreate and setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.lawyer_check_phone_layout);
        // Read before initView, because initView decides from this id whether to load the lawyer
        // card.
        mLawyerId = getIntent().getLongExtra("LawyerId", 0);

        activity = this;
        initView();
        // The receiver goes through LocalBroadcastManager, so only "PAYSUCCESS" intents sent
        // inside this app's process reach it.
        receiver = new MyReceiver1();
        IntentFilter filter1 = new IntentFilter("PAYSUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. The same receiver instance has to be passed,
        // which is why it is kept in a field.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Sets the ListView's height to fit every row, so it never scrolls. It measures each adapter
     * row with unspecified size and adds one divider between each pair of rows. For example, three
     * rows of 40 px with a 2 px divider give 3*40 + 2*2 = 124 px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the current height is kept.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
// listView.getDividerHeight()获取子项间分隔符占用的高度
// params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Binds the views, fixes the price, starts the lawyer, balance and coin requests, and wires
     * every listener. The balance option starts checked.
     */
    private void initView() {
        rb_yl = (RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian);
        // The bank-card channel stays hidden until ll_more is tapped.
        rb_yl.setVisibility(View.GONE);
        payment_rg = (RadioGroup) findViewById(R.id.paymentway_rg);
        pay_Ok = (Button) findViewById(R.id.paymentway_bt_ok);
        useLielvbi = (RadioButton) findViewById(R.id.pay_choose_lielvbi);
        ll_coin_type = (LinearLayout) findViewById(R.id.ll_coin_type);
        ll_coin_welnotor = (LinearLayout) findViewById(R.id.ll_coin_welnotor);

        pay_choose_yue = (RadioButton) findViewById(R.id.pay_choose_yue);
        tv_yue = (TextView) findViewById(R.id.tv_yue);
        rl_yue = (RelativeLayout) findViewById(R.id.rl_yue);

        this.coinInput = (EditText) findViewById(R.id.et_pay_general_input_money);
        coinMoney = (TextView) findViewById(R.id.tv_pay_general_deduction_number);


        lawyerchore = (LinearLayout) findViewById(R.id.lawyer_chore);

        // Only a nonzero id from the intent triggers the lawyer request.
        if (mLawyerId != 0) {
            getLawyer(mLawyerId);
        }

        // The coin option stays disabled until findUserCoin finds a nonzero amount or getLielvka
        // returns cards.
        useLielvbi.setEnabled(false);

        // need and NeedPayMoney both start at 5, and the label then shows that amount as "5.0".
        need = NeedPayMoney = Double.valueOf("5");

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

        // Puts the check-mark drawable on the right side of the newly checked channel and resets
        // every other channel to its logo alone, so only one channel shows the mark.
        payment_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The drawables are loaded again on each change. All five channel logos plus the
                // check mark have to be bound before use.
                Drawable drawable1 = getResources().getDrawable(R.drawable.xuanze01);
                Drawable drawable2 = getResources().getDrawable(R.drawable.zf_jiansheyinhang);
                Drawable drawable3 = getResources().getDrawable(R.drawable.zf_weixinzhifu);
                Drawable drawable4 = getResources().getDrawable(R.drawable.zf_zhifubao);
                Drawable drawable5 = getResources().getDrawable(R.drawable.zf_nongyeyinhang);
                Drawable drawable6 = getResources().getDrawable(R.drawable.zf_zaixianzhifu);
                // 这一步必须要做,否则不会显示.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());

                // A checked id outside these cases leaves all icons as they are.
                switch (checkedId) {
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
                    case R.id.paymentway_rg_rb_nonghang:
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, drawable1, null);

                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    case R.id.paymentway_rg_rb_jianhang:
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, drawable1, null);

                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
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
                    default:
                        break;
                }

            }
        });


        // Reveals the extra channels and their dividers, then hides itself. The reveal only works
        // one way, since nothing here shows ll_more again.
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


        // getLawyerWealth fills yue and disables the balance option when the amount is zero or
        // below.
        getLawyerWealth();//获取余额
        setTitleText("确认订单");

        // Both buttons and pay_choose_yue share onclicklis, which tells them apart by view id.
        pay_Ok.setOnClickListener(onclicklis);
        useLielvbi.setOnClickListener(onclicklis);
        if (!TextUtils.isEmpty(payType)) {
            rb_yl.setVisibility(View.GONE);
        }

        // Loads the coin amount first. Its success handler then calls getLielvka, so the coin row
        // is added before any card rows.
        findUserCoin();
        pay_choose_yue.setOnClickListener(onclicklis);
        // The watcher is attached before the balance radio is checked. Setting isYue to true keeps
        // it in step with the radio, so the first tap on pay_choose_yue turns the option off.
        coinInput.addTextChangedListener(tw);
        pay_choose_yue.setChecked(true);
        isYue = true;

    }

    /**
     * 监听余额抵扣金额的输入
     */
    TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Cleans up the typed text: at most two decimals, a lone dot becomes "0.", and a leading
        // zero must be followed by a dot. Each setText runs this watcher again with the corrected
        // text, so afterTextChanged sees the fixed value.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            CharSequence str = s;
            if (str.toString().contains(".")) {
                // Counts the characters after the dot. For "12.345" the length is 6 and the dot is
                // at 2, so 6-1-2 = 3 > 2, and the text is cut to indexes 0..4, giving "12.34".
                if (str.length() - 1 - str.toString().indexOf(".") > 2) {
                    str = str.toString().subSequence(0,
                            str.toString().indexOf(".") + 2 + 1);
                    coinInput.setText(str);
                    coinInput.setSelection(str.length());
                }
            }
            // substring(0) is the whole trimmed text, so this matches only input that is exactly
            // ".". That input becomes "0.", with the cursor after the dot.
            if (str.toString().trim().substring(0).equals(".")) {
                str = "0" + str;
                coinInput.setText(str);
                coinInput.setSelection(2);
            }
            // Blocks leading zeros: for "05" the second character is not a dot, so the field goes
            // back to "0" and the rest of this callback is skipped.
            if (str.toString().startsWith("0")
                    && str.toString().trim().length() > 1) {
                if (!str.toString().substring(1, 2).equals(".")) {
                    coinInput.setText(str.subSequence(0, 1));
                    coinInput.setSelection(1);
                    return;
                }
            }
        }

        // Parses coinInput into UserInputNumber, clears the field when the amount is above yue,
        // shows the value in coinMoney and recomputes the remaining amount.
        @Override
        public void afterTextChanged(Editable s) {
            // An empty field counts as a zero deduction, but the remaining amount is still
            // recomputed so that earlier input no longer counts.
            if (coinInput.getText().toString().equals("")) {
                coinMoney.setText("0.00");
                UserInputNumber = 0.0;
                getLieLvQuanMoney();
                return;
            }
            // 点击事件之前完成赋值操作,不然拿不到输入的金额
            String inputObj = coinInput.getText().toString().trim();
            // Text such as "0." or "3." parses as 0.0 or 3.0.
            UserInputNumber = Double.parseDouble(inputObj);

            if (UserInputNumber != 0.0 && UserInputNumber != null) {

                // yue stays null until getLawyerWealth succeeds; until then no balance is counted
                // as available.
                if (UserInputNumber > (yue == null ? 0.0 : yue)) {
                    new PromptDialog(LawyerCheckPhoneActivity.this).setData("输入金额大于已有金额，请重新输入").hideBtnCancel()
                            .setBtnConfirm("知道了").setCallBack(new PromptDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            Log.i("test", NeedPayMoney + "");
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                    // The watcher is detached while the field is cleared, so clearing it does not
                    // run this method again. It is attached again right after.
                    coinInput.removeTextChangedListener(tw);
                    coinMoney.setText("0.00");
                    coinInput.setText("");
                    UserInputNumber = 0.0;
                    coinInput.addTextChangedListener(tw);

                }
                // After a rejection UserInputNumber is 0, so the label shows "0.0". Float text has
                // no fixed decimals, so an input of 3 shows as "3.0".
                Float f = (float) (UserInputNumber * 1);
                coinMoney.setText(f.toString());
                getLieLvQuanMoney();
            } else {
                coinMoney.setText("0.00");
                getLieLvQuanMoney();
            }
        }


    };

    /**
     * 点击事件
     */
    private View.OnClickListener onclicklis = new View.OnClickListener() {
        // Handles the two deduction toggles and the confirm button, picked by view id.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Turning the option off goes through cleanYuE. That empties coinInput, so the
                // watcher zeroes UserInputNumber and recomputes the remaining amount.
                case R.id.pay_choose_yue:
                    if (isYue == false) {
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
                // Opening shows the coin section. Closing clears every row through cleanLieLvT
                // before the section is hidden.
                case R.id.pay_choose_lielvbi:
                    if (!isclcikRb) {
                        useLielvbi.setChecked(true);
                        ll_coin_welnotor.setVisibility(View.VISIBLE);
                        isclcikRb = true;
                    } else {
                        isclcikRb = false;
                        // 清空各抵扣输入框
                        cleanLieLvT();

                        useLielvbi.setChecked(false);
                        ll_coin_welnotor.setVisibility(View.GONE);
                    }
                    break;
                //确定支付
                case R.id.paymentway_bt_ok:
                    // Sum of coin and card inputs in hundredths of a yuan. It has to stay an int
                    // because it is compared against values scaled by 0.01.
                    int cardMoney = 0;
                    // Reset on every click, so a rejected earlier attempt leaves no amount behind.
                    yuezhifu = 0;
                    if (useLielvbi.isChecked()) { // 用了律币支付
                        // The per-card limits and the total are checked whenever the card list
                        // exists.
                        if (listCards != null) {
                            if (crad != null && crad.getUserInput() != null) {
                                // The coin input may not exceed the coin amount that findUserCoin
                                // loaded.
                                if (crad.getUserInput() > lielvbiMoney) {
                                    showToast("您填写的使用数量不应大于该种律币的余额");
                                    return;
                                }
                            }
                            // 道具卡
                            for (Crads cra : listCards) {
                                if (cra.getUserInput() != null) {
                                    if (cra.getUserInput() > cra.getCardValue()) {
                                        showToast("您填写的使用数量不应大于该种律币的余额");
                                        return;
                                    }
                                }
                            }
                            // 判断积分和道具卡是否超过需要支付的金额
                            for (Crads cra : listCards) {
                                if (cra.getUserInput() != null) {
                                    cardMoney += cra.getUserInput();
                                }
                            }
                            if (crad != null && crad.getUserInput() != null) {
                                cardMoney += crad.getUserInput();
                            }

                            // For example, 300 on the coin row plus 250 on a card makes 550
                            // hundredths, or 5.50 yuan. That is more than 5, so the order is
                            // refused.
                            if (0.01 * cardMoney > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        }
                        // Account amount and coin deductions together must not exceed the total.
                        // For example, 2 yuan plus 300 hundredths gives 2 + 3 = 5, which is not
                        // above 5, so it passes.
                        if (pay_choose_yue.isChecked()) {
                            yuezhifu = Double.parseDouble("" + String.valueOf(UserInputNumber));
                            // Rounds to two decimals, half up, before comparing. For example,
                            // 2.456 becomes 2.46.
                            BigDecimal b = new BigDecimal(yuezhifu);
                            yuezhifu = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            if (yuezhifu > (yue == null ? 0.0 : yue)) {
                                showToast("余额不足，请重新输入。");
                                return;
                            }
                            double money = cardMoney * 0.01;
                            if (ArithUtil.add(UserInputNumber, money) > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        }
                    } else {
                        // Without the coin option, only the account amount is checked, first
                        // against yue and then against the total.
                        if (pay_choose_yue.isChecked()) {
                            yuezhifu = Double.parseDouble("" + String.valueOf(UserInputNumber));
                            BigDecimal b = new BigDecimal(yuezhifu);
                            yuezhifu = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            if (yuezhifu > (yue == null ? 0.0 : yue)) {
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
                    // Every listed channel goes on to addOrderPay, and the chosen channel itself
                    // is not passed along. WeChat goes ahead only when
                    // isWXAppInstalledAndSupported returns true. With no channel checked, nothing
                    // happens.
                    switch (payment_rg.getCheckedRadioButtonId()) {
                        case R.id.paymentway_rg_rb_weixin:
                            if (CustomApplication.getInstance().isWXAppInstalledAndSupported(LawyerCheckPhoneActivity.this)) {
                                addOrderPay();
                            }
                            break;
                        case R.id.paymentway_rg_rb_yinlian:
                            addOrderPay();
                            break;
                        case R.id.paymentway_rg_rb_zhifubao:
                            addOrderPay();
                            break;
                        case R.id.paymentway_rg_rb_nonghang:
                            addOrderPay();
                            break;
                        case R.id.paymentway_rg_rb_jianhang:
                            addOrderPay();
                            break;
                    }
                    break;

            }
        }

    };

    /**
     * 汇总各类抵扣输入并计算剩余应付差额。
     */
    public void getLieLvQuanMoney() {
        mNeed = need;
        double s = 0;// 手动输入所有积分金额总和
        //每个积分卡抵扣金额总和
        for (int i = 0; i < payCoinTypeViewList.size(); i++) {
            PayCoinTypeViewOrder1 payCoinType = payCoinTypeViewList.get(i);
            // This local String hides the coinInput field only inside the loop. After the loop,
            // coinInput refers to the EditText again.
            String coinInput = payCoinType.getCoinInput().getText().toString();
            if (TextUtils.isEmpty(coinInput)) {
                s = s + 0;
            } else {
                s = ArithUtil.add(s, (Double.valueOf(coinInput) / 100));
            }
        }

        // The account deduction is already in yuan, so it is added without dividing.
        if (TextUtils.isEmpty(coinInput.getText().toString())) {
            s = s + 0;
        } else {
            s = ArithUtil.add(s, Double.valueOf(coinInput.getText().toString()));
        }


        // 设置差额
        mNeed = need - s;
        String result = String.format("%.2f", mNeed);
        // A remainder of exactly zero is accepted and shows "0.00".
        if (mNeed >= 0) {
            pay_money_left.setText("" + result);
        } else {
            // Over-deduction warns the user and calls cleanCoinET, which shows "0" until
            // confirming the dialog restores the full total.
            new PromptDialog(this).setData("您输入的抵扣金额大于应付金额，请重新输入。").hideBtnCancel()
                    .setBtnConfirm("知道了").setCallBack(new PromptDialog.Callback() {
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
     * Clears the data in every deduction row, but leaves the listCards entries and the section's
     * visibility as they are.
     */
    private void cleanLieLvT() {
        for (PayCoinTypeViewOrder1 order : payCoinTypeViewList) {
            order.cleanViewData();
        }
    }

    /**
     * Because the watcher is still attached, clearing the field also zeroes UserInputNumber and
     * recomputes the remaining amount.
     */
    private void cleanYuE() {
        coinInput.setText("");
        coinMoney.setText("0.00");
    }

    /**
     * 查找用户可用律币
     */
    private void findUserCoin() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

        MyDao.getCoinDetail(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    // optLong gives 0 when "d" is missing, which counts as having no coins.
                    lielvbiMoney = jsonObject.optLong("d");
                    if (lielvbiMoney != 0) {
                        useLielvbi.setEnabled(true);
                        //律币余额不为0   创建该类型抵用卡item
                        crad = new Crads();
                        crad.setCardValue(Long.valueOf(lielvbiMoney + ""));
                        //将类型写进去
                        PayCoinTypeViewOrder1 payCoinType = new PayCoinTypeViewOrder1(LawyerCheckPhoneActivity.this);
                        payCoinType.setData(crad, 1);
                        ll_coin_type.addView(payCoinType);
                        //将创建的item添加到集合中
                        payCoinTypeViewList.add(payCoinType);
                    }
                    //之后去获取道具卡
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

    /**
     * 查询道具卡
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
                    boolean s = jsonObject.optBoolean("s");
                    int t = jsonObject.optInt("t");
                    if (s && t != 0) {
                        String d = jsonObject.optString("d");
                        // listCards is replaced here, so the empty list set at construction holds
                        // only until a successful response arrives.
                        listCards = JSON.parseArray(d, Crads.class);
                        if (listCards != null) {
                            //启用律币选项
                            useLielvbi.setEnabled(true);
                            for (int i = 0; i < listCards.size(); i++) {
                                PayCoinTypeViewOrder1 payCoinType = new PayCoinTypeViewOrder1(LawyerCheckPhoneActivity.this);
                                payCoinType.setData(listCards.get(i));
                                ll_coin_type.addView(payCoinType);
                                payCoinTypeViewList.add(payCoinType);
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
     * 获取用户余额
     */
    private void getLawyerWealth() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        showLoading();
        WealthDao.getLawyerWealth(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject json = new JSONObject(result.getData());
                    String d = json.optString("d");
                    boolean s = json.optBoolean("s");
                    // yue is set only when "s" is true and "d" is not empty. In any other case it
                    // stays null.
                    if (s && !TextUtils.isEmpty(d)) {
                        yue = Double.parseDouble(d);
                        tv_yue.setText(String.valueOf(yue) + "元");
                        // Zero or a negative amount disables the balance option.
                        if (yue <= 0) {
                            pay_choose_yue.setEnabled(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the loading indicator is cleared even when the JSON
                // is malformed.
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
     * Posts how the saved order is paid. Every amount goes in hundredths of a yuan: balance,
     * huntCoin and each card price, with money_online as what is left of the total.
     */
    private void getOrderPk(SaveLawyerPhoneDao.DBean mDao) {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        // Identifies the order by the number returned from saveLawyerPhone.
        params.put("id", mDao.getNo());

        if (pay_choose_yue.isChecked()) {
            // Converts yuezhifu to hundredths. For example, 2.46 rounded to two places and
            // multiplied by 100 gives 246.
            BigDecimal b = new BigDecimal(yuezhifu).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal b2 = new BigDecimal(Double.valueOf(100));
            int intValue = b.multiply(b2).intValue();
            params.put("balance", intValue + "");
        } else {
            params.put("balance", 0);
        }

        double cardMoney = 0;
        // With the coin option checked, the coin input is sent as huntCoin and every card with
        // input is sent as a cards[i] pair.
        if (useLielvbi.isChecked()) { // 道具卡抵扣
            if (crad == null) {
                params.put("huntCoin", "0");
            } else {
                params.put("huntCoin", crad.getUserInput() == null ? "0" : ""
                        + crad.getUserInput());
            }

            // Each card keeps its list index in the parameter name, so a card without input leaves
            // a gap. For example, cards[0] and cards[2] are sent when card 1 is empty.
            for (int i = 0; i < listCards.size(); i++) {
                if (listCards.get(i).getUserInput() != null) {
                    cardMoney = ArithUtil.add(cardMoney, listCards.get(i).getUserInput());
                }
                // Entries whose input is null are skipped, but their value still stays out of
                // cardMoney.
                if (listCards.get(i).getUserInput() == null || listCards.get(i).getUserInput().equals("0")) {
                    continue;
                } else {
                    params.put("cards[" + i + "].cardNo",
                            listCards.get(i).getCardNo());
                    params.put("cards[" + i + "].price",
                            listCards.get(i).getUserInput() == null ? "0" : ""
                                    + listCards.get(i).getUserInput());
                }
            }

            if (crad == null) {
                // money_online = total − balance − cards, in hundredths. For example, 500 − 150 −
                // 200 = 150, so moneyOnline is 1.50 yuan. The sum is rounded to whole hundredths.
                params.put("money_online", (int) Math.round(NeedPayMoney * 100 - yuezhifu * 100 - cardMoney));
                moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - cardMoney) / 100;
            } else {
                // A coin entry that has no input is handled like having no coin entry at all.
                if (crad.getUserInput() == null) {
                    params.put("money_online", (int) Math.round(NeedPayMoney * 100 - yuezhifu * 100 - cardMoney));
                    moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - cardMoney) / 100;
                } else {
                    // For example, 500 - 100 - 150 - 200 = 50, so 0.50 yuan is left for the online
                    // channel.
                    params.put("money_online",
                            (int) Math.round(NeedPayMoney * 100 - yuezhifu * 100 - crad.getUserInput() - cardMoney));
                    moneyOnline = (NeedPayMoney * 100 - yuezhifu * 100 - crad.getUserInput() - cardMoney) / 100;
                }

            }
        } else { // 没有道具卡和积分抵扣
            // Without coins or cards, the remaining amount is taken in yuan, rounded half up to
            // two places and scaled. For example, 5 - 2.46 = 2.54 gives 254.
            params.put("huntCoin", 0);

            moneyOnline = NeedPayMoney - yuezhifu;
            BigDecimal b = new BigDecimal(moneyOnline);
            params.put("money_online", b.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue());
        }


        // When "s" is true and "c" equals the code compared here, a paid dialog is shown and
        // dismissing it closes the screen with result 1. Any other "c" opens PayPriceActivity.
        // When "s" is false the screen closes without a result.
        ListDao.lawyerPhonePay(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jsonObject1 = new JSONObject(result.getData());
                String s = result.getData();//这是支付的返回结果
                Log.i("A", s + "這是支付的返回結果");
                //获取返回是否成功的状态
                boolean s1 = jsonObject1.optBoolean("s");
                if (s1) {
                    //获取支付状态的值
                    String c = jsonObject1.optString("c");
                    if (c.equals("900000")) {
                        showConfirmDialog(0, "提示", "付费成功", "知道了", new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                setfin();
                                finish();
                            }
                        });
                    } else {
                        //跳转到支付页面
                        Intent in = new Intent(LawyerCheckPhoneActivity.this,PayPriceActivity.class);
                        // The amount passed on is the label text, which is either
                        // getLieLvQuanMoney's two-decimal value or the initial "5.0".
                        in.putExtra("amount",pay_money_left.getText().toString());
                        // The order number goes along as attach, so the payment screen can link
                        // back to the order saved here.
                        in.putExtra("attach",""+ mDao.getNo());
                        startActivity(in);
                    }
                } else {//s1支付失敗
                    showConfirmDialog(0, "提示", "支付中断", "知道了", new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });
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
     * 清除输入框，恢复初始值。
     */
    private void cleanCoinET() {
        Logger.e(this, "test cleanCoinET---");
        isclcikRb = false;
        useLielvbi.setChecked(false);
        ll_coin_welnotor.setVisibility(View.GONE);
        for (int i = 0; i < listCards.size(); i++) {
            // The stored card inputs are set to 0 along with the views, so later totals cannot
            // read old values.
            listCards.get(i).setUserInput(0);
        }
        // Detached so that clearing coinInput below does not call getLieLvQuanMoney while a reset
        // is already in progress.
        coinInput.removeTextChangedListener(tw);

        // stopListen is called on every row before its data is cleared, and startListen is called
        // after.
        for (PayCoinTypeViewOrder1 order1 : payCoinTypeViewList) {
            order1.stopListen();
        }

        // Shows "0" until the dialog's confirm writes NeedPayMoney back into the label.
        pay_money_left.setText("0");
        coinMoney.setText("0.00");
        UserInputNumber = 0.0;
        coinInput.setText("");
        for (PayCoinTypeViewOrder1 order : payCoinTypeViewList) {
            order.cleanViewData();
        }
        coinInput.addTextChangedListener(tw);
        for (PayCoinTypeViewOrder1 order1 : payCoinTypeViewList) {
            order1.startListen();
        }
    }

    /**
     * Empty override, so results from activities started here are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    /**
     * Closes the screen with result 1 when the "PAYSUCCESS" local broadcast arrives.
     */
    class MyReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")) {
                setfin();
                finish();
            }
        }
    }

    /**
     * Sends the token, user id and lawyer id to saveLawyerPhone. When "s" is true, the returned
     * order goes to getOrderPk, whose callbacks take down the loading shown here.
     */
    private void addOrderPay() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("lawyerId", mLawyerId);

        ListDao.saveLawyerPhone(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                SaveLawyerPhoneDao saveLawyerPhoneDao = GsonUtil.fromJson(result.getData(), SaveLawyerPhoneDao.class);
                if (saveLawyerPhoneDao.isS()) {
                    getOrderPk(saveLawyerPhoneDao.getD());
                } else {
                    // Shown when the server answers but reports failure, and no payment request is
                    // made.
                    showToast("服务器繁忙，请稍好再试");
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }
        });
    }

    /**
     * 获取律师信息
     */
    private void getLawyer(long lawyer) {
        RequestParams params = new RequestParams();
        params.put("lawyerId", lawyer);

        LawyerDao.getLaw(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                SearchLawyerBean searchLawyerBean = GsonUtil.fromJson(result.getData(), SearchLawyerBean.class);
                // Only the first element of "d" is used. The result is built field by field from
                // that single entry.
                SearchLawyerResult data = new SearchLawyerResult(searchLawyerBean.getD().get(0).getLawyerId(), searchLawyerBean.getD().get(0)
                        .getHeadPortrait(), searchLawyerBean
                        .getD().get(0).getLawyerName(), searchLawyerBean.getD().get(0)
                        .getOnline(), searchLawyerBean
                        .getD().get(0).getAuthIdentity(), searchLawyerBean
                        .getD().get(0).getProvince(), searchLawyerBean.getD().get(0).getCity(),
                        searchLawyerBean.getD().get(0).getDistrict(), searchLawyerBean.getD().get(0).getCriticism(),
                        searchLawyerBean.getD().get(0).getPraise(), searchLawyerBean.getD().get(0).getProfessionalLife(),
                        searchLawyerBean.getD().get(0).isIsFavorite(), searchLawyerBean.getD().get(0).getLawExpertise(),
                        searchLawyerBean.getD().get(0).isSafeguard());

                selectLawerListItemLayout = new RecommendLawerListItemLayout(LawyerCheckPhoneActivity.this, 1);
                selectLawerListItemLayout.setData(data);
                lawyerchore.addView(selectLawerListItemLayout);
            }

            @Override
            public void onError(Result<String> result) {

            }
        }, params);
    }

    /**
     * Sets result code 1 for the caller that started this activity. Both the paid dialog and the
     * broadcast receiver call it before finish.
     */
    private void setfin() {
        setResult(1);
    }

}
