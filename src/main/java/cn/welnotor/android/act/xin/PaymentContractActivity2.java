/*
 * Shows a payment confirmation screen for a contract: it reads the amount, text and image from the
 * launching intent, loads the user's wallet balance, coin balance and card list from the server,
 * and lets the user offset the amount with wallet money, coins and cards before picking an online
 * channel. A TextWatcher on the wallet field and getLieLvQuanMoney keep the remaining-amount label
 * in step with every deduction, and cleanCoinET wipes all entries when the deductions exceed the
 * total. On confirm, the click listener checks the deductions against the balances and the total,
 * then getContractPk posts the contract id, the deductions and the computed online amount. Its
 * reply either ends the payment directly or opens PayPriceActivity with the returned pk. Helpers
 * for Alipay, WeChat, UnionPay and the two bank options send moneyOnline and pk, and a local
 * "PAYSUCCESS" broadcast closes the screen.
 */
package cn.welnotor.android.act.xin;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.welnotor.android.constants.UrlConstant;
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
import cn.welnotor.android.view.PayCoinTypeView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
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
 * Holds form state shared by the watchers, click listeners and network callbacks. Amounts held as
 * doubles are in yuan, while coin and card inputs are integers in hundredths: they are divided by
 * 100 or multiplied by 0.01 before being compared with yuan amounts.
 */
public class PaymentContractActivity2 extends BaseTitleActivity {

    private RadioGroup payment_rg;
    private RadioButton rb_yl;
    private Button pay_Ok;
    private TextView payMoney;
    private RadioButton useLielvbi;
    private TextView coinMoney;
    private EditText coinInput;
    private String payType = "";
    /**
     * Coin balance taken from the "d" field of the coin-detail reply. A value of zero means no
     * coin entry view is added, and the coin option stays disabled unless cards arrive.
     */
    private long lielvbiMoney;
    /**
     * Total to pay in yuan, parsed from the "money" extra. Every deduction check and the
     * money_online value start from it.
     */
    private double NeedPayMoney = 0;
    private Integer userhavaLielvbi = 0;
    /**
     * Set to this instance in onCreate, so code outside the class can reach the latest payment
     * screen through this static field.
     */
    public static Activity activity;
    private LinearLayout ll_coin_type;
    /**
     * Mirrors whether the coin option is checked, so a click can toggle it; cleanCoinET sets it
     * back to false.
     */
    private boolean isclcikRb = false;
    /**
     * Entry for the general coin balance, built in both branches of findUserCoin's reply. Its user
     * input is in hundredths, like the card inputs. cleanCoinET and getContractPk use it after
     * that reply.
     */
    private Crads crad;
    private LinearLayout ll_coin_welnotor;
    private RadioButton pay_choose_yue;
    private TextView tv_yue;
    /**
     * Wallet balance in yuan from getLawyerWealth. It is null until that reply arrives, and the
     * checks that read it treat null as 0.
     */
    private Double yue;
    /**
     * isYue tracks whether the wallet option is checked, so each click on it flips the state.
     */
    private boolean isYue, isShowYue = true;
    private RelativeLayout rl_yue;
    private LoginManagerNew mLoginManager = null;
    /**
     * Amount in yuan left for the online channel, computed in getContractPk and sent as "amount"
     * by the channel helpers.
     */
    private double moneyOnline;
    /**
     * Mode string handed to the UnionPay plugin with each transaction number.
     */
    private String mMode = "00";

    /**
     * Wallet amount applied at confirm time, copied from UserInputNumber through a float;
     * getContractPk sends it as hundredths in "balance".
     */
    private double yuezhifu = 0;
    /**
     * Parsed wallet input in yuan; reset to 0 whenever the field is cleared or rejected.
     */
    private Double UserInputNumber = 0.0;
    private CardsEntity cards;
    private TextView servicemoney, big_data;
    private ImageView big_data_image;
    /**
     * Cards parsed from getLielvka's reply, each with a card number, a value and the amount the
     * user entered. Until that reply arrives it is the empty list, so loops over it do nothing.
     */
    private List<Crads> listCards = new ArrayList<Crads>();
    /**
     * One view per coin entry and per card, in the order they were added; getLieLvQuanMoney sums
     * their input fields and cleanCoinET clears them.
     */
    private List<PayCoinTypeView> payCoinTypeViewList = new ArrayList<>();
    private MyReceiver1 receiver;
    /**
     * need keeps the starting total for getLieLvQuanMoney. mNeed is the remainder from its last
     * run, and a negative remainder triggers the reset.
     */
    private double need;
    private double mNeed;
    private View v1, v2, v3;
    private TextView pay_money_left;
    private LinearLayout ll_more;
    private RadioButton paymentway_rg_rb_weixin;
    private RadioButton paymentway_rg_rb_zhifubao;
    private RadioButton paymentway_rg_rb_nonghang;
    private RadioButton paymentway_rg_rb_jianhang;
    private String money_leilvquan = "";
    private String orderNo;

    /**
     * requestWindowFeature has to run before any content is set, so it comes before super.onCreate
     * and setContentLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_paymentway3);
        initView();
        // initView does not depend on this field, because it calls LoginManagerNew.getInstance()
        // directly, so assigning it afterwards is harmless.
        mLoginManager = LoginManagerNew.getInstance();
        activity = this;
    }

    /**
     * Binds the views, reads the extras, wires the listeners and starts the wallet request and the
     * coin request; the card request is chained after the coin reply.
     */
    private void initView() {
        rb_yl = (RadioButton) findViewById(R.id.paymentway_rg_rb_yinlian);
        // The UnionPay option starts hidden, and the "more" handler below keeps it hidden.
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
        useLielvbi.setEnabled(false);
        servicemoney = (TextView) findViewById(R.id.servicemoney);

        big_data = (TextView) findViewById(R.id.big_data);
        big_data_image = (ImageView) findViewById(R.id.big_data_image);

        Intent intent = getIntent();
        String servicemoney2 = intent.getStringExtra("money");
        // Requires a numeric "money" extra: a missing extra makes Double.valueOf throw
        // NullPointerException, and non-numeric text throws NumberFormatException.
        NeedPayMoney = Double.valueOf(servicemoney2);
        servicemoney.setText(servicemoney2);

        String text = intent.getStringExtra("text");
        big_data.setText(text);

        String image = intent.getStringExtra("image");
        // The "image" extra is a relative path joined to the static contract domain before
        // loading.
        ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC, image), big_data_image);

        // Fixed copy of the total; the remainder computation subtracts deductions from it on each
        // run.
        need = NeedPayMoney;
        paymentway_rg_rb_weixin = findViewById(R.id.paymentway_rg_rb_weixin);
        paymentway_rg_rb_zhifubao = findViewById(R.id.paymentway_rg_rb_zhifubao);
        paymentway_rg_rb_nonghang = findViewById(R.id.paymentway_rg_rb_nonghang);
        paymentway_rg_rb_jianhang = findViewById(R.id.paymentway_rg_rb_jianhang);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);
        pay_money_left = findViewById(R.id.pay_money_left);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        // String concatenation of a double, so a total of 199 shows as "199.0" until
        // getLieLvQuanMoney reformats it with two decimals.
        pay_money_left.setText(NeedPayMoney + "");

        // Only swaps icons: the newly checked channel gets the check mark (drawable1) on its
        // right, and every other channel shows just its logo on the left.
        payment_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Drawables are loaded on every change. setBounds is needed because
                // setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds, draws
                // nothing without bounds.
                Drawable drawable1 = getResources().getDrawable(R.drawable.xuanze01);
                Drawable drawable2 = getResources().getDrawable(R.drawable.zf_jiansheyinhang);
                Drawable drawable3 = getResources().getDrawable(R.drawable.zf_weixinzhifu);
                Drawable drawable4 = getResources().getDrawable(R.drawable.zf_zhifubao);
                Drawable drawable5 = getResources().getDrawable(R.drawable.zf_nongyeyinhang);
                Drawable drawable6 = getResources().getDrawable(R.drawable.zf_zaixianzhifu);

                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                switch (checkedId) {
                    //建设银行
                    case R.id.paymentway_rg_rb_jianhang:
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, drawable1, null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    //农业银行
                    case R.id.paymentway_rg_rb_nonghang:
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, drawable1, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    //微信
                    case R.id.paymentway_rg_rb_weixin:
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, drawable1, null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        rb_yl.setCompoundDrawables(drawable6, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    //银联
                    case R.id.paymentway_rg_rb_yinlian:
                        rb_yl.setCompoundDrawables(drawable6, null, drawable1, null);
                        paymentway_rg_rb_nonghang.setCompoundDrawables(drawable5, null, null, null);
                        paymentway_rg_rb_jianhang.setCompoundDrawables(drawable2, null, null, null);
                        paymentway_rg_rb_weixin.setCompoundDrawables(drawable3, null, null, null);
                        paymentway_rg_rb_zhifubao.setCompoundDrawables(drawable4, null, null, null);
                        break;
                    //支付宝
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

        // Reveals the two bank options and their dividers, then hides itself so the list expands
        // only once; the UnionPay option stays hidden.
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


        // The wallet and coin requests run in parallel, each showing and cancelling the shared
        // loading indicator on its own.
        getLawyerWealth();
        setTitleText("确认订单");

        pay_Ok.setOnClickListener(onclicklis);
        useLielvbi.setOnClickListener(onclicklis);

        if (!TextUtils.isEmpty(payType)) {
            rb_yl.setVisibility(View.GONE);
        }
        payMoney.setText(String.valueOf(NeedPayMoney));

        findUserCoin();

        pay_choose_yue.setOnClickListener(onclicklis);
        // The watcher is attached after the views are bound, so the initial setText calls above do
        // not trigger it.
        coinInput.addTextChangedListener(tw);


        // The wallet option starts checked, with isYue set to match, so the first click on it
        // unchecks it and hides the input row.
        pay_choose_yue.setChecked(true);
        isYue = true;

        // Registered through LocalBroadcastManager, so only broadcasts sent inside this process
        // reach it; onDestroy unregisters it.
        receiver = new MyReceiver1();
        //动态注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PAYSUCCESS"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * onTextChanged rewrites bad input in place, and afterTextChanged parses the field, checks it
     * against the wallet balance and refreshes the deduction label and the remainder.
     */
    TextWatcher tw = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // 最多保留两位小数
            if (s.toString().contains(".")) {
                // Keeps at most two decimals: for "12.345" the length is 6 and the dot is at 2, so
                // 6-1-2=3 > 2 and the text becomes subSequence(0,5) = "12.34". setText calls the
                // watcher again, and that pass finds only two decimals.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 2 + 1);
                    coinInput.setText(s);
                    coinInput.setSelection(s.length());
                }
            }
            // substring(0) is the whole string, so a lone "." becomes "0." with the cursor after
            // the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                coinInput.setText(s);
                coinInput.setSelection(2);
            }

            // Blocks leading zeros: "05" is cut back to "0", while "0.5" passes because its second
            // character is the dot.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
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

        // Reads the field itself rather than s, so it sees the text after any rewrite done in
        // onTextChanged.
        @Override
        public void afterTextChanged(Editable s) {
            if (!coinInput.getText().toString().equals("")) {
                // "0." parses to 0.0, which takes the zero branch below.
                UserInputNumber = Double.parseDouble(coinInput.getText().toString().trim());
                if (UserInputNumber == 0 || UserInputNumber == null) {
                    coinMoney.setText("0.00");
                    getLieLvQuanMoney();
                } else {
                    // Input above the wallet balance is rejected. With yue 50 and input 60, a
                    // dialog is shown and the field is cleared. Before the balance reply arrives,
                    // yue is null and counts as 0, so any positive entry is rejected.
                    if (UserInputNumber > (yue == null ? 0d : yue)) {
                        PromptDialog promptDialog = new PromptDialog(PaymentContractActivity2.this);
                        promptDialog.setData("输入金额大于已有金额，请重新输入");
                        promptDialog.hideBtnCancel().setBtnConfirm("知道了");
                        promptDialog.setCallBack(new PromptDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                Log.i("test", NeedPayMoney + "");
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                        // The watcher is detached while the field is cleared so that setText("")
                        // does not re-enter this method; it is reattached right after.
                        coinInput.removeTextChangedListener(tw);
                        coinMoney.setText("0.00");
                        coinInput.setText("");
                        UserInputNumber = (double) 0;
                        coinInput.addTextChangedListener(tw);
                    }
                    // Also runs after the rejection above, where UserInputNumber is 0, so the
                    // label ends as "0.0"; for 12.34 the float text is "12.34".
                    Float all = (float) (UserInputNumber * 1.0);
                    coinMoney.setText(all.toString());
                    getLieLvQuanMoney();
                }
            } else {
                coinMoney.setText("0.00");
                UserInputNumber = (double) 0;
                getLieLvQuanMoney();
            }
        }
    };

    /**
     * 抵扣后，需支付的剩余
     */
    public void getLieLvQuanMoney() {
        // Remainder = need minus (sum of coin and card inputs / 100 + wallet input). For example,
        // with need 100, a card input of 500 (5.00) and a wallet input of 20, the result is 100 -
        // 25 = 75, shown as "75.00".
        mNeed = need;

        double sjjm = 0;
        for (int i = 0; i < payCoinTypeViewList.size(); i++) {
            // Reads the text of each view's input field directly, not the user input stored on the
            // Crads objects.
            String num = payCoinTypeViewList.get(i).getCoinInput().getText().toString();
            if (TextUtils.isEmpty(num)) {
                sjjm += 0/100;
            } else {
                sjjm = ArithUtil.add(sjjm, Double.valueOf(num) / 100);
            }
        }
        double hunlv = 0;
        if (TextUtils.isEmpty(coinInput.getText().toString())) {
            hunlv += sjjm;
        } else {
            // The wallet field is parsed again here; the watcher keeps it numeric or empty.
            hunlv = ArithUtil.add(sjjm, Double.valueOf(coinInput.getText().toString()));
        }

        double cj = hunlv;
        mNeed = need - cj;
        // Formats to two decimals, so 74.999 shows as "75.00".
        String nedd = String.format("%.2f", mNeed);
        if (mNeed >= 0) {
            pay_money_left.setText(nedd + "");
        } else {
            PromptDialog promptDialog = new PromptDialog(this);
            promptDialog.setData("您输入的抵扣金额大于应付金额，请重新输入。");
            promptDialog.hideBtnCancel().setBtnConfirm("知道了");
            promptDialog.setCallBack(new PromptDialog.Callback() {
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
     * Starts the UnionPay plugin with the transaction number and mode; onActivityResult reads its
     * "pay_result" extra.
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
    }

    /**
     * Payment identifier from getContractPk's "d" field. Each channel helper sends it as "attach",
     * or "" while it is still unset.
     */
    private String pk;

    private Handler UpHandler = new Handler() {
        // Created on the main thread, so it runs there. A null or empty transaction number shows a
        // network error dialog; any other value starts the plugin.
        public void handleMessage(Message msg) {
            if (msg.obj == null || ((String) msg.obj).length() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        PaymentContractActivity2.this);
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
                doStartUnionPayPlugin(PaymentContractActivity2.this, tn, mMode);
            }
        }
    };

    /**
     * Asks the server for a UnionPay transaction number for moneyOnline and pk. A "-2" reply opens
     * mobile authentication, "hadPay" shows success and finishes, and any other result is passed
     * to UpHandler.
     */
    private void getTn() {

        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("payType", "unionApp");
        // String.valueOf of a double, so 75 is sent as "75.0".
        params.put("amount", String.valueOf(moneyOnline));
        params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);

        MyDao.getUpmPay(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(PaymentContractActivity2.this);
                    cancelLoading();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        if (jsonObject.optString("success").equals("true")) {
                            String tn = jsonObject.optString("result");
                            if (tn.equals("hadPay")) {
                                showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();
                                    }
                                });
                            } else {
                                // Starting the plugin goes through UpHandler, which also handles
                                // an empty transaction number.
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
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, params);
    }

    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";// 商户PID
    public static final String SELLER = "seller@merchant.example";// 商户收款账号

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the Alipay result string, and
     * SDK_CHECK_FLAG carries a value shown in a toast.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Receives the result posted from the payment thread and handles it on the main thread, where
     * toasts and finish() are allowed.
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
                        showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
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
     * Same request shape as getTn but with payType "aliDataForApp". The order string in "result"
     * is handed to the Alipay PayTask on a new thread, and the outcome is posted to mHandler as
     * SDK_PAY_FLAG.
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
                String tn = result.getData();
                if (tn.equals("-2")) {
                    IntentUtil.startMobileAuthActivity(PaymentContractActivity2.this);
                    cancelLoading();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(tn);
                        if (jsonObject.optString("success").equals("true")) {
                            final String orderInfo = jsonObject.optString("result");
                            if (orderInfo.equals("hadPay")) {
                                showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();
                                    }
                                });
                            } else {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(PaymentContractActivity2.this);
                                        // PayTask.pay blocks until the Alipay flow ends, which is
                                        // why it runs on its own thread.
                                        String result = alipay.pay(orderInfo, true);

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
                        // The loading indicator is cancelled as soon as the thread starts, not
                        // when the payment ends.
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
     * Shared by the confirm button, the wallet option and the coin option, and dispatched by view
     * id.
     */
    private View.OnClickListener onclicklis = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.paymentway_bt_ok:
                    // Total of the coin and card inputs in hundredths. For example, a coin input
                    // of 200 plus a card input of 300 gives 500, which means 5.00 yuan.
                    int lielvquan = 0;
                    if (useLielvbi.isChecked()) {
                        if (listCards != null) {
                            // The coin entry is checked against the coin balance, and each card
                            // against its own value, before anything is summed.
                            if (crad != null && crad.getUserInput() != null
                                    && crad.getUserInput() > lielvbiMoney) {
                                showToast("您填写的使用数量不应大于该种律币的余额");
                                return;
                            } else {
                                for (Crads crad2 : listCards) {
                                    if (crad2.getUserInput() != null
                                            && crad2.getUserInput() > crad2
                                            .getCardValue()) {
                                        showToast("您填写的使用数量不应大于该种律币的余额");
                                        return;
                                    }
                                }

                                for (Crads crad5 : listCards) {
                                    if (crad5.getUserInput() != null) {
                                        lielvquan = lielvquan
                                                + crad5.getUserInput();
                                    }
                                }
                                if (crad != null && crad.getUserInput() != null) {
                                    lielvquan = lielvquan
                                            + crad.getUserInput();
                                }
                                // For example, 12000 hundredths gives 120.0, which is rejected
                                // against a total of 100.
                                if ((double) (lielvquan * 0.01) > NeedPayMoney) {
                                    showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                    return;
                                }
                            }
                        }

                        if (pay_choose_yue.isChecked()) {

                            // Goes through a float: 12.5 stays 12.5, but most decimals gain float
                            // error. getContractPk rounds the value to two places before sending
                            // it.
                            yuezhifu = Float.parseFloat(""
                                    + String.valueOf(UserInputNumber));
                            if (yuezhifu > (yue == null ? 0d : yue)) {
                                showToast("余额不足，请重新输入。");
                                return;
                            } else {
                                // The wallet amount plus the coins and cards must not exceed the
                                // total. With a total of 100, a wallet amount of 90 and cards of
                                // 1500 (15.00), the sum is 105, so it is rejected.
                                double count = (double) (lielvquan * 0.01);
                                double all = ArithUtil.add(UserInputNumber,
                                        count);
                                if (all > NeedPayMoney) {
                                    showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                    return;
                                }
                            }
                        }
                    } else {
                        if (pay_choose_yue.isChecked()) {
                            yuezhifu = Float.parseFloat(""
                                    + String.valueOf(UserInputNumber));
                            if (yuezhifu > (yue == null ? 0d : yue)) {
                                showToast("余额不足，请重新输入。");
                                return;
                            } else if (UserInputNumber > NeedPayMoney) {
                                showToast("您输入的抵扣金额大于应付金额，请重新输入。");
                                return;
                            }
                        } else if (mNeed > 0) {
                            showToast("您输入金额不足。");
                        }
                    }

                    // Every channel goes through getContractPk with its own key. WeChat goes ahead
                    // only when CustomApplication reports the app as installed and supported.
                    switch (payment_rg.getCheckedRadioButtonId()) {
                        case R.id.paymentway_rg_rb_nonghang: //农业银行
                            getContractPk("abcApp");
                            break;
                        case R.id.paymentway_rg_rb_jianhang: //建设银行
                            getContractPk("ccb");
                            break;
                        case R.id.paymentway_rg_rb_weixin:
                            if (CustomApplication.getInstance().isWXAppInstalledAndSupported(PaymentContractActivity2.this)) {
                                getContractPk("weixin");
                            }
                            break;
                        case R.id.paymentway_rg_rb_zhifubao: //支付宝
                            getContractPk("aliDataForApp");
                            break;
                        case R.id.paymentway_rg_rb_yinlian: //银联
                            getContractPk("unionApp");
                            break;
                        default:
                            break;
                    }

                    break;
                // A RadioButton cannot uncheck itself on click, so the check state and the
                // visibility of the input row are set explicitly from isYue.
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
                // Same toggle for the coin option, showing or hiding the coin and card entries.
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
     * Loads the coin balance. A non-zero value enables the coin option and adds a coin entry view
     * of type 1. Either way crad is created, and getLielvka is then called so the card views are
     * added after the coin view.
     */
    private void findUserCoin() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity()
                .getToken());
        MyDao.getCoinDetail(new UIHandler<String>() {

            // Declared to throw, so a malformed reply propagates out of the callback, skipping
            // getLielvka and leaving crad unset.
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jsonObject = new JSONObject(result.getData());
                lielvbiMoney = jsonObject.optLong("d");
                if (lielvbiMoney != 0) {
                    useLielvbi.setEnabled(true);
                    crad = new Crads();
                    crad.setCardValue(Long.valueOf(lielvbiMoney + ""));
                    PayCoinTypeView payCoinTypeView = new PayCoinTypeView(PaymentContractActivity2.this);
                    payCoinTypeView.setData(crad, 1);
                    ll_coin_type.addView(payCoinTypeView);
                    payCoinTypeViewList.add(payCoinTypeView);
                } else {
                    crad = new Crads();
                    crad.setCardValue((long) 0);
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
     * Loads the user's cards. Only when "s" is true and "t" is non-zero is "d" parsed with
     * fastjson into listCards and one entry view added per card.
     */
    private void getLielvka() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity()
                .getToken());
        params.put("payType", "CDD");
        MyDao.getlielvka(params, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jsonObject = new JSONObject(result.getData());
                boolean b = jsonObject.optBoolean("s");
                if (b) {
                    int t = jsonObject.optInt("t");
                    if (t != 0) {
                        String d = jsonObject.optString("d");
                        // Replaces the list; the earlier empty list is kept when the reply has no
                        // cards.
                        listCards = JSON.parseArray(d, Crads.class);
                        if (listCards != null) {
                            useLielvbi.setEnabled(true);
                            for (int i = 0; i < listCards.size(); i++) {
                                PayCoinTypeView payCoinTypeView = new PayCoinTypeView(PaymentContractActivity2.this);
                                payCoinTypeView.setData(listCards.get(i));
                                ll_coin_type.addView(payCoinTypeView);
                                payCoinTypeViewList.add(payCoinTypeView);
                            }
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
     * Returns early when no data comes back. Otherwise the "pay_result" extra is matched
     * case-insensitively against "success", "fail" and "cancel"; a success toast closes the screen
     * when dismissed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
            }
        }
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        } else if (str.equalsIgnoreCase("fail")) {
            showToast("支付失败！");
        } else if (str.equalsIgnoreCase("cancel")) {
            showToast("用户取消了支付");
        }
    }

    /**
     * Created fresh on each doWxPay call and used by sendPayReq.
     */
    private IWXAPI msgApi;
    private PayReq req;

    /**
     * Runs only when the network is available. A logged-out user is sent to login; otherwise the
     * server's signed fields are copied into a PayReq with package "Sign=WXPay" and sent to
     * WeChat.
     */
    public void doWxPay() {
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        req = new PayReq();

        if (isNetworkAvailable()) {
            //判断用户登陆状态
            if (LoginManagerNew.getInstance().isLogin()) {
                Map<String, String> params = new HashMap<>();
                params.put("amount", String.valueOf(moneyOnline));
                params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
                showLoading();
                WxPayDao.WXPay_GetInfo(params, new UIHandler<String>() {

                    @Override
                    public void onSuccess(Result<String> result) {
                        if (result.getData().equals("-2")) {
                            IntentUtil.startMobileAuthActivity(PaymentContractActivity2.this);
                        } else {
                            // 判断数据的返回状态
                            try {
                                JSONObject jsonObject = new JSONObject(result
                                        .getData());
                                // getBoolean and getString throw JSONException on a missing key;
                                // the catch below shows a busy message and stops.
                                if (jsonObject.getBoolean("success") == true) {
                                    req.appId = jsonObject.getString("appid");
                                    req.partnerId = jsonObject
                                            .getString("partnerid");
                                    req.prepayId = jsonObject
                                            .getString("prepayid");
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = jsonObject
                                            .getString("noncestr");
                                    req.timeStamp = jsonObject
                                            .getString("timestamp");
                                    req.sign = jsonObject.getString("sign");
                                } else {
                                    // A failed reply whose "d" is "hadPay" counts as already paid;
                                    // any other failure shows the "result" code.
                                    if (jsonObject.getString("d")
                                            .equals("hadPay")) {
                                        showToast(
                                                "付款成功，正在返回", new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface dialog) {
                                                        finish();
                                                    }
                                                });
                                    } else {
                                        showToast("未知错误:CODE="
                                                + jsonObject.getString("result"));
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
                            signParams
                                    .add(new BasicNameValuePair("package",
                                            req.packageValue));
                            signParams.add(new BasicNameValuePair("partnerid",
                                    req.partnerId));
                            signParams.add(new BasicNameValuePair("prepayid",
                                    req.prepayId));
                            signParams.add(new BasicNameValuePair("timestamp",
                                    req.timeStamp));

                            // Sends only when the reply parsed and every PayReq field was filled;
                            // each failure path above returns first.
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
     * Registers the app id from the reply, then sends the request; msgApi and req must already be
     * set by doWxPay.
     */
    private void sendPayReq() {
        msgApi.registerApp(req.appId);
        msgApi.sendReq(req);
    }

    //获取可用余额
    private void getLawyerWealth() {
        // Wallet balance request: when "s" is true and "d" is non-empty, "d" is parsed into yue
        // and shown in yuan.
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity()
                .getToken());
        showLoading();
        WealthDao.getLawyerWealth(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    String d = jsonObject.optString("d");
                    boolean s = jsonObject.optBoolean("s");
                    if (s && !TextUtils.isEmpty(d)) {
                        // 钱包取值
                        yue = Double.parseDouble(d);
                        tv_yue.setText(String.valueOf(yue) + "元");
                        // A balance such as "0.00" disables the wallet option so it cannot be
                        // toggled.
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

    /**
     * Builds the pay request from the contract id, the token, the wallet amount, the coin and card
     * amounts and money_online, all in hundredths. A reply with "s" true stores pk; code "900000"
     * takes the success path, and any other code opens PayPriceActivity.
     */
    private void getContractPk(String payType) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("ids", getIntent().getStringExtra("contractId"));
        params.put("k", LoginManagerNew.getInstance().getUserEntity()
                .getToken());
        params.put("payType", "weixin"); //支付方式 aliDataForApp：支付宝支付;weixin：微信支付
        if(pay_choose_yue.isChecked()){
            // Rounds the wallet amount to two places and converts it to hundredths, so 12.5 is
            // sent as "1250".
            BigDecimal b = new BigDecimal(yuezhifu);
            params.put("balance",""+(int)(b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()*100)); //律钱包余额使用
        }else{
            params.put("balance","0");
        }
        // With the coin option checked, "huntCoin" gets the coin input or "0", and every card is
        // sent as "cards[i].cardNo" and "cards[i].price", with "0" for cards left blank.
        if (useLielvbi.isChecked()) {
            //支付方式选中限律币
            if (crad.getUserInput() == null) {
                params.put("huntCoin", "0"); //限律币
            } else {
                params.put("huntCoin", crad.getUserInput() == null ? "0" : crad.getUserInput() + ""); //限律币
            }
            int amount = 0;
            for (int i = 0; i < listCards.size(); i++) {
                if (listCards.get(i).getUserInput() != null) {
                    amount += listCards.get(i).getUserInput();
                }
                params.put("cards[" + i + "].cardNo", listCards.get(i).getCardNo()); //抵用卡号
                params.put("cards[" + i + "].price", listCards.get(i).getUserInput() == null ? "0" : listCards.get(i).getUserInput() + ""); //抵用金额
            }
            if(crad==null){
                // money_online = total·100 - wallet·100 - coins - cards, cast to int. With a total
                // of 100, a wallet of 20, coins of 500 and cards of 300, that is 10000 - 2000 -
                // 500 - 300 = 7200, so moneyOnline is 72.0.
                params.put("money_online", (int)(NeedPayMoney * 100-yuezhifu * 100 - amount)); //线上支付金额
                moneyOnline = (NeedPayMoney * 100-yuezhifu * 100 - amount)/100; //线上支付金额
            }else{
                if (crad.getUserInput() == null) {
                    params.put("money_online", (int)(NeedPayMoney * 100-yuezhifu * 100 - amount)); //线上支付金额
                    moneyOnline = (NeedPayMoney * 100-yuezhifu * 100 - amount)/100; //线上支付金额
                } else {
                    params.put("money_online", (int)(NeedPayMoney * 100-yuezhifu * 100 - crad.getUserInput() - amount)); //线上支付金额
                    moneyOnline = (NeedPayMoney * 100-yuezhifu * 100 - crad.getUserInput() - amount)/100; //线上支付金额
                }
            }
        } else {
            params.put("huntCoin", "0"); //限律币
            // Without coins, the online amount is the total minus the wallet amount, rounded
            // half-up to cents; 100 - 12.5 = 87.5 is sent as 8750.
            moneyOnline = NeedPayMoney-yuezhifu;
            BigDecimal b = new BigDecimal(moneyOnline);
            params.put("money_online", (int) Math.round(b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()*100)); //线上支付金额
        }
        MyDao.getContractPk(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jsonObject = new JSONObject(result.getData());
                if (jsonObject.optBoolean("s")) {
                    // pk is stored before the code is checked, so later channel helpers send it as
                    // "attach".
                    pk = jsonObject.optString("d");
                    String c = jsonObject.optString("c");
                    if (c.equals("900000")) {
                        showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Closes this screen and then broadcasts "PAYSUCCESS" through
                                // LocalBroadcastManager, so any in-process receiver registered for
                                // it is notified.
                                finish();
                                Intent intent = new Intent();
                                intent.setAction("PAYSUCCESS");
                                LocalBroadcastManager.getInstance(PaymentContractActivity2.this).sendBroadcast(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(PaymentContractActivity2.this, PayPriceActivity.class);
                        // Passes the text shown on the remaining-amount label, not a recomputed
                        // number.
                        intent.putExtra("amount", (CharSequence) pay_money_left.getText());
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
                showToast("服务器繁忙，请您稍后再试");
            }
        });
    }

    /**
     * Opens JianHangPay with the online amount, pk and type "ccb" using request code 0, so its
     * result comes back through onActivityResult.
     */
    private void jianHangPay() {
        Intent intent = new Intent(PaymentContractActivity2.this, JianHangPay.class);
        intent.putExtra("amount", "" + moneyOnline);
        intent.putExtra("attach", TextUtils.isEmpty(pk) ? "" : pk);
        intent.putExtra("type", "ccb");
        startActivityForResult(intent, 0);
    }

    /**
     * Posts the online amount and pk with payType "abcApp". A successful reply is parsed with Gson
     * into NongHang, and its result is passed to JianHangPay.
     */
    private void nongHangPay() {
        RequestParams params = new RequestParams();
        params.put("amount", "" + moneyOnline);
        params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
        params.put("payType", "abcApp");
        MyDao.getNongHangPay(params, new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                showToast("支付失败");
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                // A null reply body does nothing, and no message is shown.
                if (result.getData() != null) {
                    NongHang resultNongHangEntity = GsonUtil.fromJson(result.getData(), NongHang.class);
                    if (resultNongHangEntity.isSuccess()) {
                        Intent intent = new Intent(PaymentContractActivity2.this, JianHangPay.class);
                        intent.putExtra("result", resultNongHangEntity.getResult());
                        startActivity(intent);
                    } else {
                        showToast("支付失败");
                    }
                }
            }
        });
    }

    /**
     * Resets the coin option and every coin, card and wallet entry. All listeners are detached
     * first so that clearing the fields does not call getLieLvQuanMoney again, then reattached in
     * the same order.
     */
    private void cleanCoinET() {
        Logger.e(this, "test cleanCoinET---");
        isclcikRb = false;

        Integer countSize = 0;
        useLielvbi.setChecked(false);
        ll_coin_welnotor.setVisibility(View.GONE);
        for (int i = 0; i < listCards.size(); i++) {
            listCards.get(i).setUserInput(countSize);
        }

        // Needs crad, which findUserCoin sets in both branches of its reply.
        crad.setUserInput(countSize);


        coinInput.removeTextChangedListener(tw);
        for (PayCoinTypeView payCoinTypeView : payCoinTypeViewList) {
            payCoinTypeView.stopListen();
        }
        // Shows "0" while the dialog is open; confirming it puts the total back.
        pay_money_left.setText("0");

        coinMoney.setText("0.00");
        UserInputNumber = 0.0;
        coinInput.setText("");
        for (PayCoinTypeView payCoinTypeView : payCoinTypeViewList) {
            payCoinTypeView.cleanViewData();
        }
        coinInput.addTextChangedListener(tw);
        for (PayCoinTypeView payCoinTypeView : payCoinTypeViewList) {
            payCoinTypeView.startListen();
        }
    }

    /**
     * Closes the screen when a "PAYSUCCESS" broadcast arrives, including the one sent by
     * getContractPk.
     */
    class MyReceiver1 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")) {
                finish();
            }
        }
    }
}
