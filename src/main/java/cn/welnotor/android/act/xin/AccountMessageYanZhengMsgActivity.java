/*
 * Runs a security check before the user changes a phone binding, an email binding or a password.
 * The mode comes from the "yanzhengType" intent extra and is stored in type. init shapes the
 * screen for that mode, and onClick submits the entered code or password through
 * AccountMessageDao. On a server "s" of true, it opens AccountMessageBangDingMsgActivity for a
 * result, using request code 1, 2 or 3 to match the mode. onActivityResult then passes that
 * outcome back to this activity's caller and finishes. getYanZheng asks for a code to be sent, and
 * a 60-second MyCountDownTimer locks the request area until it can be used again.
 */
package cn.welnotor.android.act.xin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.AccountMessageDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.rennevan.applib.view.RoundToastDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountMessageYanZhengMsgActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * The value 3 is also sent as the "yanzhengType" extra and used as the request code that
     * onActivityResult matches in case 3; TYPE_PHONE and TYPE_EMAIL pair with request codes 1 and
     * 2 in the same way.
     */
    private static final int TYPE_PASSWORD = 3;
    /**
     * Holds the raw string label from the intent; init compares it against three literal labels to
     * choose the mode.
     */
    private String defaultType;
    private TextView tv_top_tishi_huanbang;
    private TextView tv_yanzhengma_tishi;
    private TextView tv_second_tishi_anquanyanzheng_phonenum;
    private TextView tv_anquanyanzheng_tishi1;
    private RelativeLayout rl_get_yanzhengma;
    private TextView tv_yanzhengma_time;
    private EditText et_edit_yanzhengma_content;
    private MyCountDownTimer mMyCountDownTimer;
    /**
     * Set from the "phonenumcontent" extra in phone and email modes only, so it stays null in
     * password mode; getYanZheng sends it as "mobile".
     */
    private String defaultPhonenum;
    private Button btn_bottom;
    private static final int TYPE_PHONE = 1;
    private static final int TYPE_EMAIL = 2;

    /**
     * Stays 0 when the label matches none of the three literals, and then the bottom button falls
     * to the default case and does nothing.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id.
        setContentLayout(R.layout.activity_account_message_yanzheng_msg_detail);
        init();
    }

    private void init() {
        setTitleText("安全验证");
        tv_top_tishi_huanbang = (TextView) findViewById(R.id.tv_top_tishi_huanbang);
        tv_second_tishi_anquanyanzheng_phonenum = (TextView) findViewById(R.id.tv_second_tishi_anquanyanzheng_phonenum);
        // Shown by default; only password mode hides this view again.
        tv_second_tishi_anquanyanzheng_phonenum.setVisibility(View.VISIBLE);
        tv_anquanyanzheng_tishi1 = (TextView) findViewById(R.id.tv_anquanyanzheng_tishi1);
        tv_anquanyanzheng_tishi1.setText("当前绑定的手机号：");
        tv_yanzhengma_tishi = (TextView) findViewById(R.id.tv_yanzhengma_tishi);
        rl_get_yanzhengma = (RelativeLayout) findViewById(R.id.rl_get_yanzhengma);
        tv_yanzhengma_time = (TextView) findViewById(R.id.tv_yanzhengma_time);
        et_edit_yanzhengma_content = (EditText) findViewById(R.id.et_edit_yanzhengma_content);
        btn_bottom = (Button) findViewById(R.id.btn_bottom);
        rl_get_yanzhengma.setVisibility(View.VISIBLE);
        btn_bottom.setOnClickListener(this);
        rl_get_yanzhengma.setOnClickListener(this);
        defaultType = getIntent().getStringExtra("yanzhengType");
        // Created here for every mode but only started from the cancel listener of the "sent"
        // toast in getYanZheng.
        mMyCountDownTimer = new MyCountDownTimer(60000, 1000);

        // The three checks are separate ifs on distinct literals, so at most one of them sets
        // type.
        if (TextUtils.equals("手机", defaultType)) {
            type = TYPE_PHONE;
            defaultPhonenum = getIntent().getStringExtra("phonenumcontent");
            // Keeps the first three and last four characters of an 11-character value, so
            // 13812345678 becomes 138****5678; a null value or one shorter than 11 characters
            // throws here.
            tv_second_tishi_anquanyanzheng_phonenum
                    .setText(defaultPhonenum.substring(0, 3) + "****" + defaultPhonenum.substring(7, 11));
            tv_top_tishi_huanbang.setText("换绑手机");
            tv_yanzhengma_tishi.setText("验证码");
        }
        if (TextUtils.equals("邮箱", defaultType)) {
            type = TYPE_EMAIL;
            // Email mode reads the same extra and masks it the same way as phone mode, differing
            // only in the labels shown.
            defaultPhonenum = getIntent().getStringExtra("phonenumcontent");
            tv_second_tishi_anquanyanzheng_phonenum
                    .setText(defaultPhonenum.substring(0, 3) + "****" + defaultPhonenum.substring(7, 11));
            tv_top_tishi_huanbang.setText("换绑邮箱");
            tv_yanzhengma_tishi.setText("验证码");
        }
        if (TextUtils.equals("密码", defaultType)) {
            type = TYPE_PASSWORD;
            rl_get_yanzhengma.setVisibility(View.GONE);
            tv_second_tishi_anquanyanzheng_phonenum.setVisibility(View.GONE);
            tv_anquanyanzheng_tishi1.setText("请输入您的登录密码");
            tv_yanzhengma_tishi.setText("登录密码");
            tv_top_tishi_huanbang.setText("修改密码");
            // Combining the text class with the password variation hides the typed characters,
            // since this mode takes the login password and not a code.
            et_edit_yanzhengma_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    public void showToast(String info, DialogInterface.OnCancelListener cancelListener) {
        // The dialog goes into the inherited mRoundToastDialog field, and show is skipped when it
        // is already on screen so the same dialog is not shown twice.
        mRoundToastDialog = RoundToastDialog.getInstance(this, info, true, cancelListener);
        if (!mRoundToastDialog.isShowing()) {
            mRoundToastDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The two click targets are checked by separate ifs; a view can only match one id.
        if (v.getId() == R.id.btn_bottom) {
            switch (type) {
            case TYPE_PHONE: {
                // Trimming first means input made only of whitespace is treated as empty and stops
                // before any request.
                if (et_edit_yanzhengma_content.getText().toString().trim().length() == 0) {
                    showToast("请输入验证码");
                    return;
                }
                // Each showLoading here is paired with cancelLoading in both onSuccess and
                // onError, so the indicator clears whether or not the call succeeds.
                showLoading();
                Map<String, String> params = new HashMap<String, String>();
                params.put("noteVerifyCode", et_edit_yanzhengma_content.getText().toString().trim());
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                AccountMessageDao.validateMobileBind(new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> response) {
                        cancelLoading();
                        try {
                            // The response body is JSON read with opt getters: "s" gives the
                            // success flag, "m" the message shown on failure and "c" the code
                            // forwarded on success.
                            JSONObject o = new JSONObject(response.getData());
                            boolean s = o.optBoolean("s");
                            o.optString("d");
                            String m = o.optString("m");
                            String c = o.optString("c");
                            if (s) {
                                Intent intent = new Intent(AccountMessageYanZhengMsgActivity.this,
                                        AccountMessageBangDingMsgActivity.class);
                                // The mode travels as an int extra, and request code 1 is what
                                // sends the child's result to case 1 of onActivityResult.
                                intent.putExtra("yanzhengType", TYPE_PHONE);
                                // The "c" value from this response is handed on as securityCode
                                // for the next screen.
                                intent.putExtra("securityCode", c);
                                startActivityForResult(intent, 1);
                            } else {
                                showToast(m);
                            }
                        } catch (JSONException e) {
                            showToast("数据解析失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Result<String> response) {
                        // Errors only clear the loading indicator; no message is shown to the
                        // user.
                        cancelLoading();
                    }
                }, params);
                break;
            }
            case TYPE_EMAIL: {
                if (et_edit_yanzhengma_content.getText().toString().trim().length() == 0) {
                    showToast("请输入验证码");
                    return;
                }
                showLoading();
                Map<String, String> params = new HashMap<String, String>();
                params.put("noteVerifyCode", et_edit_yanzhengma_content.getText().toString().trim());
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                // Email mode calls the same DAO method with the same parameter names as phone
                // mode; only the extra value and request code 2 differ.
                AccountMessageDao.validateMobileBind(new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> response) {
                        cancelLoading();
                        try {
                            JSONObject o = new JSONObject(response.getData());
                            boolean s = o.optBoolean("s");
                            o.optString("d");
                            String m = o.optString("m");
                            String c = o.optString("c");
                            if (s) {
                                Intent intent = new Intent(AccountMessageYanZhengMsgActivity.this,
                                        AccountMessageBangDingMsgActivity.class);
                                intent.putExtra("yanzhengType", TYPE_EMAIL);
                                intent.putExtra("securityCode", c);
                                startActivityForResult(intent, 2);
                            } else {
                                showToast(m);
                            }
                        } catch (JSONException e) {
                            showToast("数据解析失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Result<String> response) {
                        cancelLoading();
                    }
                }, params);
                break;
            }
            case TYPE_PASSWORD: {
                if (et_edit_yanzhengma_content.getText().toString().trim().length() == 0) {
                    showToast("请输入登录密码");
                    return;
                }
                showLoading();
                Map<String, String> params = new HashMap<String, String>();
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                // The password is trimmed before sending, so leading and trailing spaces are not
                // part of what gets validated.
                params.put("password", et_edit_yanzhengma_content.getText().toString().trim());
                AccountMessageDao.validatePassword(new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> response) {
                        cancelLoading();
                        try {
                            JSONObject o = new JSONObject(response.getData());
                            boolean s = o.optBoolean("s");
                            o.optString("d");
                            String m = o.optString("m");
                            String c = o.optString("c");
                            if (s) {
                                Intent intent = new Intent(AccountMessageYanZhengMsgActivity.this,
                                        AccountMessageBangDingMsgActivity.class);
                                intent.putExtra("yanzhengType", TYPE_PASSWORD);
                                intent.putExtra("oldPassword", et_edit_yanzhengma_content.getText().toString().trim());
                                startActivityForResult(intent, 3);
                            } else {
                                // A "c" of "100" is replaced by a fixed wrong-password message,
                                // and any other failure shows the server's "m" text.
                                if ("100".equals(c)) {
                                    showToast("密码错误");
                                } else {
                                    showToast(m);
                                }
                            }
                        } catch (JSONException e) {
                            showToast("数据解析失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Result<String> response) {
                        cancelLoading();
                    }
                }, params);
                break;
            }
            default:
                break;
            }

        }
        // This target is hidden in password mode, so a code can only be requested in phone or
        // email mode.
        if (v.getId() == R.id.rl_get_yanzhengma) {
            getYanZheng();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so the user stays on this screen and can try
        // again.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
        // Passes the child's "phonenumModifyText" on under the same key; with null data, neither
        // the result nor finish runs.
        case 1:
            if (data != null) {
                String modifyStr = data.getStringExtra("phonenumModifyText");
                Intent icIntent = new Intent();
                icIntent.putExtra("phonenumModifyText", modifyStr);
                setResult(RESULT_OK, icIntent);
                finish();
            }
            break;
        // Same relay as case 1, using the "EmailModifyText" key.
        case 2:
            if (data != null) {
                String modifyStr = data.getStringExtra("EmailModifyText");
                Intent icIntent = new Intent();
                icIntent.putExtra("EmailModifyText", modifyStr);
                setResult(RESULT_OK, icIntent);
                finish();
            }
            break;
        // The password flow returns no data, so only RESULT_OK is passed on before closing.
        case 3:
            setResult(RESULT_OK);
            finish();
            break;
        default:
            break;
        }
    }

    /** 获取验证码 */
    private void getYanZheng() {
        // Sends the user token and defaultPhonenum, then reports the outcome through a toast.
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("mobile", defaultPhonenum);
        AccountMessageDao.mobileSafeConfirmation(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> response) {
                cancelLoading();
                try {
                    JSONObject o = new JSONObject(response.getData());
                    boolean s = o.optBoolean("s");
                    String m = o.optString("m");
                    o.optString("c");
                    if (s) {
                        // The countdown starts only when this toast is cancelled, not when the
                        // response arrives, so the 60 seconds run from that moment.
                        showToast("发送成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mMyCountDownTimer.start();
                            }
                        });
                    } else {
                        showToast(m);
                    }
                } catch (JSONException e) {
                    // A parse failure here is only logged, with no toast, unlike the submit
                    // handlers, which show one.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> response) {
                cancelLoading();
            }
        }, params);
    }

    /** 倒计时60秒，一次1秒 */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture
         *            表示以毫秒为单位 倒计时的总数
         *            <p>
         *            例如 millisInFuture=1000 表示1秒
         *            </p>
         * @param countDownInterval
         *            表示 间隔 多少毫秒 调用一次 onTick 方法
         *            <p>
         *            例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         *            </p>
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // init passes 60000 and 1000, which gives one tick per second over one minute.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The countdown disables tv_yanzhengma_time and also rl_get_yanzhengma, where clicks
            // are registered, so getYanZheng is not reachable while the countdown runs.
            rl_get_yanzhengma.setEnabled(false);
            tv_yanzhengma_time.setClickable(false);
            tv_yanzhengma_time.setEnabled(false);
            // Integer division turns the remaining milliseconds into whole seconds, so 59400 shows
            // as 59s in the grey and dark-grey HTML text.
            tv_yanzhengma_time.setText(Html.fromHtml("<font color = '#bbbbbb'>重新获取</font> "
                    + "<font color = '#666666'>(" + (millisUntilFinished / 1000) + "s)</font> "));
        }

        @Override
        public void onFinish() {
            // Restores the initial prompt and re-enables the click area and the label, so
            // getYanZheng can be reached again.
            tv_yanzhengma_time.setText("获取验证码");
            rl_get_yanzhengma.setEnabled(true);
            tv_yanzhengma_time.setClickable(true);
            tv_yanzhengma_time.setEnabled(true);
        }
    }

}
