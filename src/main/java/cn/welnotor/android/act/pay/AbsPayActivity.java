/*
 * Shared payment handling for subclasses. Two UIHandler callbacks take a server response string
 * and start one of two flows: a WeChat Pay request through the WeChat open SDK, or an Alipay
 * PayTask run on a background thread. The Alipay result comes back through mHandler as an
 * SDK_PAY_FLAG message. The Alipay handler, the WeChat "hadPay" branch and onActivityResult all
 * lead to paySuccess, whose toast cancel listener calls the subclass's paySuccessFinish. The
 * WeChat handler fills the msgApi and req fields, and sendPayReq reads them afterwards, so they
 * must be set first.
 */
package cn.welnotor.android.act.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.pay.PayResult;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses implement paySuccessFinish and route their own network replies into weixinUiHandler
 * or alipayUiHandler.
 */
public abstract class AbsPayActivity extends BaseTitleActivity {

    /**
     * WeChat API handle and request. Both stay null until weixinUiHandler gets a reply other than
     * "-2", and sendPayReq depends on them.
     */
    private IWXAPI msgApi;
    private PayReq req;
    /**
     * The reply data is either the literal "-2", which opens the activity from
     * IntentUtil.startMobileAuthActivity, or a JSON object. When "success" is true, the PayReq is
     * filled from that object. Otherwise the "result" code chooses between paySuccess for "hadPay"
     * and an error toast that shows the code.
     */
    protected UIHandler<String> weixinUiHandler = new UIHandler<String>() {

        @Override
        public void onSuccess(Result<String> result) {
            Log.d("wen", result.getData());
            if (result.getData().equals("-2")) {
                IntentUtil.startMobileAuthActivity(AbsPayActivity.this);
            } else {
                // A new API handle and request are built for every reply, replacing any earlier
                // ones held in the fields.
                msgApi = WXAPIFactory.createWXAPI(AbsPayActivity.this, "YOUR_WX_APP_ID",
                        false);
                req = new PayReq();
                try {
                    JSONObject json = new JSONObject(result.getData());
                    // getBoolean and getString throw JSONException when a key is missing or has
                    // the wrong type. A partial reply therefore reaches the catch below rather
                    // than sending an incomplete request.
                    if (json.getBoolean("success")) {
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.sign = json.getString("sign");
                    } else {
                        String code = json.getString("result");
                        if (code.equals("hadPay")) {
                            paySuccess();
                        } else {
                            showToast("\u672a\u77e5\u9519\u8bef:CODE=" + json.getString("result"));
                        }
                        cancelLoading();
                        // Returning here skips sendPayReq, so no WeChat request is sent when
                        // success is false.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u60a8\u7a0d\u540e\u518d\u8bd5");
                    cancelLoading();
                    return;
                }
                // Reached only after every signature field was parsed. Loading is cancelled once
                // the request has been handed to the SDK.
                sendPayReq();
                cancelLoading();
            }
        }

        @Override
        public void onError(Result<String> result) {
            cancelLoading();
            showToast(result.getMsg());
            Log.e("test", result.getMsg());
        }
    };

    /**
     * Built during field initialisation on the activity's thread, so messages posted from the
     * Alipay worker thread are handled here. The toasts and paySuccess run on that thread rather
     * than on the worker.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);

                    // The return value is discarded; only the status code below drives the branch.
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");
                        } else {
                            // 其他值就判断为支付失败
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
     * Unlike the WeChat handler, this one reads "success" with optString and compares it to the
     * string "true". A missing key gives "" and leads to the failure toast instead of an
     * exception. A "result" other than "hadPay" is used as the order string passed to PayTask.pay.
     */
    protected final UIHandler<String> alipayUiHandler = new UIHandler<String>() {

        @Override
        public void onSuccess(Result<String> result) {
            String data = result.getData();
            if (data.equals("-2")) {
                IntentUtil.startMobileAuthActivity(AbsPayActivity.this);
                cancelLoading();
                return;
            }
            try {
                JSONObject json = new JSONObject(data);
                if (json.optString("success").equals("true")) {
                    final String results = json.optString("result");
                    if (results.equals("hadPay")) {
                        paySuccess();
                    } else {
                        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                        // thread. The raw result string is posted back as an SDK_PAY_FLAG message
                        // for mHandler to parse.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(AbsPayActivity.this);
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
                // Loading is dismissed as soon as the thread starts, not when Alipay returns.
                cancelLoading();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Result<String> result) {
            showToast(result.getMsg());
            cancelLoading();
            Log.i("test", "\u5931\u8d25");
        }
    };


    /**
     * Message codes shared by the worker thread and mHandler; only SDK_PAY_FLAG carries an Alipay
     * result string.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * paySuccessFinish runs only when the toast dialog is cancelled, so the subclass callback
     * depends on showToast reporting that cancellation.
     */
    private void paySuccess() {
        showToast("\u4ed8\u6b3e\u6210\u529f\uff0c\u6b63\u5728\u8fd4\u56de", new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                paySuccessFinish();
            }
        });
    }

    protected abstract void paySuccessFinish();

    /**
     * Precondition: weixinUiHandler has already set msgApi and req. registerApp uses the appId
     * from the same reply.
     */
    private void sendPayReq() {
        msgApi.registerApp(req.appId);
        msgApi.sendReq(req);
    }


    /**
     * Reads the "pay_result" extra and compares it case-insensitively with "success", "fail" and
     * "cancel". A null intent returns at once, and any other value produces no feedback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            String pay_result = data.getExtras().getString("pay_result");
            if (pay_result.equalsIgnoreCase("success")) {
                paySuccess();
            }
        }
        String pay_result = data.getExtras().getString("pay_result");
        if (pay_result.equalsIgnoreCase("success")) {

            paySuccess();
        } else if (pay_result.equalsIgnoreCase("fail")) {


            showToast("\u652f\u4ed8\u5931\u8d25\uff01");
        } else if (pay_result.equalsIgnoreCase("cancel")) {

            showToast("\u7528\u6237\u53d6\u6d88\u4e86\u652f\u4ed8");
        }
    }

}
