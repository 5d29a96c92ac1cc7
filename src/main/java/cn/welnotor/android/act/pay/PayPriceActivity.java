/*
 * Shows an amount from the launching intent and lets the user pay it with Alipay or WeChat Pay,
 * chosen by the radio group when the submit button is pressed. onCreate reads the amount, the
 * "attach" value and an order number from intent extras. pay or doWxPay sends them to the server
 * through MyDao.getzfbPay or WxPayDao.WXPay_GetInfo. The server reply either starts the matching
 * SDK flow or reports the order as already paid. Alipay results come back on the activity's thread
 * through mHandler. A local "PAYSUCCESS" receiver, registered in layoutInit and removed in
 * onDestroy, closes the screen when that broadcast arrives.
 */
package cn.welnotor.android.act.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WxPayDao;
import cn.welnotor.android.pay.PayResult;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付基本价格界面
 */

public class PayPriceActivity extends BaseTitleActivity implements View.OnClickListener {
    private RadioGroup paymentway_rg;
    private RadioButton paymentway_rg_rb_weixin;
    private RadioButton paymentway_rg_rb_zhifubao;
    private TextView pay_price;
    /**
     * Amount string from the "amount" extra, shown and sent unchanged. If the extra is absent,
     * String.valueOf turns the null into the text "null" in the request parameters.
     */
    private String NeedPayMoney;
    /**
     * Value of the "attach" extra. A null value blocks payment in onClick, while an empty one is
     * sent as an empty string.
     */
    private String pk;
    /**
     * Recreated on each doWxPay call and read by sendPayReq once the server reply has filled req.
     */
    private IWXAPI msgApi;
    private PayReq req;
    private MyReceiver1 receiver;
    /**
     * Order number forwarded as the "orderNo" extra of the PAYSUCCESS broadcast after an Alipay
     * success.
     */
    private String morderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pay_price);
        Intent intent = getIntent();
        NeedPayMoney = intent.getStringExtra("amount");//实际要支付的金额
        pk = intent.getStringExtra("attach");//要传递给微信或者支付宝的参数 attach
        morderNo = intent.getStringExtra("orderNo");

        // Must run after the extras are read, because layoutInit writes NeedPayMoney into
        // pay_price.
        layoutInit();
        paymentway_rg
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        Drawable drawable = getResources().getDrawable(
                                R.drawable.select_yes);
                        getResources().getDrawable(
                                R.drawable.select_not);
                        Drawable drawableWx = getResources().getDrawable(
                                R.drawable.e_02weixinzhifu);
                        Drawable drawableAli = getResources().getDrawable(
                                R.drawable.e_01zhifubao);

                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());

                        drawableWx.setBounds(0, 0,
                                drawableWx.getMinimumWidth(),
                                drawableWx.getMinimumHeight());
                        drawableAli.setBounds(0, 0,
                                drawableAli.getMinimumWidth(),
                                drawableAli.getMinimumHeight());
                        // The two payment buttons are set explicitly to match the chosen id; any
                        // other id leaves them unchanged.
                        switch (checkedId) {

                            case R.id.paymentway_rg_rb_weixin:
                                paymentway_rg_rb_weixin
                                        .setChecked(true);
                                paymentway_rg_rb_zhifubao
                                        .setChecked(false);
                                break;
                            case R.id.paymentway_rg_rb_zhifubao:
                                paymentway_rg_rb_weixin
                                        .setChecked(false);
                                paymentway_rg_rb_zhifubao
                                        .setChecked(true);
                                break;
                        }
                    }
                });
    }

    private void layoutInit() {
        setTitleText("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
        paymentway_rg = (RadioGroup) findViewById(R.id.paymentway_rg);
        pay_price = (TextView) findViewById(R.id.pay_price);
        paymentway_rg_rb_weixin = (RadioButton) findViewById(R.id.paymentway_rg_rb_weixin);
        paymentway_rg_rb_zhifubao = (RadioButton) findViewById(R.id.paymentway_rg_rb_zhifubao);
        pay_price.setText(NeedPayMoney);//显示实际要支付的金额
        findViewById(R.id.submit_btn).setOnClickListener(this);
        //注册支付成功的广播，收到后finish()掉此界面
        receiver = new MyReceiver1();
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process. onDestroy
        // unregisters the receiver with the same instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("PAYSUCCESS"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                if (null == pk) {//没有attach参数时提示支付异常
                    showToast("\u652f\u4ed8\u5f02\u5e38");
                    return;
                }
                // If neither button is checked, nothing happens and no loading indicator is shown.
                if (paymentway_rg.getCheckedRadioButtonId() == R.id.paymentway_rg_rb_zhifubao) {
                    pay();
                } else if (paymentway_rg.getCheckedRadioButtonId() == R.id.paymentway_rg_rb_weixin) {
                    doWxPay();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sends payType "aliDataForApp" plus amount and attach to MyDao.getzfbPay. A usable reply is
     * "-2" or a JSON object whose "success" is the string "true". Its "result" is then either
     * "hadPay" or the order string for PayTask.pay.
     */
    private void pay() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("payType", "aliDataForApp");
        params.put("amount", String.valueOf(NeedPayMoney));
        params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);

        MyDao.getzfbPay(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> data) {
                // Cancelled first, so the loading indicator is gone on every reply branch,
                // including failures.
                cancelLoading();
                String str = data.getData();
                if (str.equals("-2")) {
                    IntentUtil.startMobileAuthActivity(PayPriceActivity.this);
                } else {
                    try {
                        JSONObject json = new JSONObject(str);
                        if (json.optString("success").equals("true")) {
                            final String results = json.optString("result");
                            if (results.equals("hadPay")) {//这个订单已经支付
                                // Refreshes VIP info before the toast. When the toast is
                                // cancelled, the screen finishes and a PAYSUCCESS broadcast
                                // carrying orderNo is sent.
                                LoginManagerNew.getInstance().getMyVipInfo();
                                showToast("\u4ed8\u6b3e\u6210\u529f\uff0c\u6b63\u5728\u8fd4\u56de", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        finish();
                                        Intent intent = new Intent();
                                        intent.putExtra("orderNo", morderNo);
                                        intent.setAction("PAYSUCCESS");
                                        LocalBroadcastManager.getInstance(PayPriceActivity.this).sendBroadcast(intent);
                                    }
                                });
                            } else {

                                // PayTask.pay blocks, so it runs on a worker thread and posts its
                                // raw result as an SDK_PAY_FLAG message to mHandler.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {

                                        PayTask alipay = new PayTask(PayPriceActivity.this);

                                        String result = alipay.pay(
                                                results, true);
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
                            showToast("\u652f\u4ed8\u5931\u8d25");
                        }
                    } catch (Exception e) {
                        showToast("\u652f\u4ed8\u5931\u8d25");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Result<String> error) {
                showToast(error.getMsg());
                cancelLoading();
            }
        }, params);
    }

    /**
     * Creates a fresh API handle and request. It then calls WxPayDao.WXPay_GetInfo only when the
     * network is available and the user is logged in. Without a network this method does nothing
     * further; without login it opens the login screen.
     */
    public void doWxPay() {
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        req = new PayReq();
        if (isNetworkAvailable()) {
            if (LoginManagerNew.getInstance().isLogin()) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("amount", String.valueOf(NeedPayMoney));
                params.put("attach", TextUtils.isEmpty(pk) ? "" : pk);
                showLoading();
                WxPayDao.WXPay_GetInfo(params, new UIHandler<String>() {

                    @Override
                    public void onSuccess(Result<String> result) {
                        if (result.getData().equals("-2")) {
                            IntentUtil.startMobileAuthActivity(PayPriceActivity.this);
                        } else {
                            try {
                                JSONObject json = new JSONObject(result.getData());
                                // When "success" is false, the code is read from key "d".
                                // getString throws if "d" is missing, which lands in the catch and
                                // shows the busy toast.
                                if (json.getBoolean("success")) {
                                    req.appId = json.getString("appid");
                                    req.partnerId = json.getString("partnerid");
                                    req.prepayId = json.getString("prepayid");
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = json.getString("noncestr");
                                    req.timeStamp = json.getString("timestamp");
                                    req.sign = json.getString("sign");
                                } else {
                                    // For "hadPay", VIP info is refreshed and cancelling the toast
                                    // finishes the screen. Unlike the Alipay path, no PAYSUCCESS
                                    // broadcast is sent here.
                                    String code = json.getString("d");
                                    if (code.equals("hadPay")) {
                                        LoginManagerNew.getInstance().getMyVipInfo();
                                        showToast("\u4ed8\u6b3e\u6210\u529f\uff0c\u6b63\u5728\u8fd4\u56de", new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface arg0) {
                                                finish();
                                            }
                                        });
                                    } else {
                                        showToast("\u672a\u77e5\u9519\u8bef:CODE=" + json.getString("result"));
                                    }
                                    // Cancelling loading and returning here keeps sendPayReq from
                                    // running with an unfilled request.
                                    cancelLoading();
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u60a8\u7a0d\u540e\u518d\u8bd5\u3002");
                                cancelLoading();
                                return;
                            }
                            List<NameValuePair> keys = new LinkedList<NameValuePair>();
                            keys.add(new BasicNameValuePair("appid", req.appId));
                            keys.add(new BasicNameValuePair("noncestr",
                                    req.nonceStr));
                            keys.add(new BasicNameValuePair("package",
                                    req.packageValue));
                            keys.add(new BasicNameValuePair("partnerid",
                                    req.partnerId));
                            keys.add(new BasicNameValuePair("prepayid",
                                    req.prepayId));
                            keys.add(new BasicNameValuePair("timestamp",
                                    req.timeStamp));
                            // Reached only after every signature field was parsed into req, so
                            // registerApp and sendReq get a complete request.
                            sendPayReq();
                            cancelLoading();
                        }
                    }

                    @Override
                    public void onError(Result<String> error) {
                        cancelLoading();
                        showToast(error.getMsg());
                    }
                });
            } else {
                IntentUtil.startLoginActivity(this);
            }

        }
    }

    /**
     * Requires msgApi and req from doWxPay, with req filled by its server reply.
     */
    private void sendPayReq() {
        msgApi.registerApp(req.appId);
        msgApi.sendReq(req);
    }


    /**
     * Returns result code 800 to the launching activity and closes this screen.
     */
    protected void paySuccessFinish() {
        setResult(800);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in layoutInit; without it the LocalBroadcastManager would keep
        // a reference to this finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * 支付成功时的广播，用以finish
     */
    class MyReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any PAYSUCCESS broadcast refreshes VIP info and closes the screen, including the one
            // this activity sends after an Alipay success.
            if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")) { // 这是支付成功的广播接收器
                LoginManagerNew.getInstance().getMyVipInfo();
                finish(); // 便于支付成功时自动finish掉此activity
            }
        }
    }

    /**
     * Created with the activity's thread as its looper, so the Alipay worker's result is handled
     * here and the toasts and broadcasts run on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // After a 9000 status, cancelling the toast finishes the screen and sends
                        // two local broadcasts. The first is PAYSUCCESS with orderNo; the second
                        // is "cn.welnotor.android.pay.success" with no extras.
                        LoginManagerNew.getInstance().getMyVipInfo(); //获取最新vip信息
                        showToast("\u4ed8\u6b3e\u6210\u529f\uff0c\u6b63\u5728\u8fd4\u56de", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface arg0) {
                                finish();
                                Intent intent = new Intent();
                                intent.putExtra("orderNo", morderNo);
                                intent.setAction("PAYSUCCESS");
                                LocalBroadcastManager.getInstance(PayPriceActivity.this).sendBroadcast(intent);

                                Intent intent1 = new Intent();
                                intent1.setAction("cn.welnotor.android.pay.success");
                                LocalBroadcastManager.getInstance(PayPriceActivity.this).sendBroadcast(intent1);
                            }
                        });
                    } else {
                        // Any status other than 9000 or 8000, including null, falls through to the
                        // failure toast.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");
                        } else {
                            showToast("\u652f\u4ed8\u5931\u8d25");
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    showToast("\u68c0\u67e5\u7ed3\u679c\u4e3a\uff1a" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Static final ints are compile-time constants, so the case labels above can use them even
     * though they are declared after mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
}
