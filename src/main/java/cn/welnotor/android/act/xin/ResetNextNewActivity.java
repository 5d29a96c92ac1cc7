/*
 * Second step of a password reset for an account whose phone number arrives in the launching
 * intent: it shows that number masked, requests an SMS code for it, and passes the typed code on
 * to ResetPasswrodNewActivity. Sending a code takes two chained calls: getRandom asks
 * LoginDao.sendMobileVerifynew for a value, then sendMobileVerify sends that value's MD5 hash with
 * the stored token to LoginDao.sendMobileVerify. After a confirmed send, the shared
 * MyCountDownTimer locks the request button for 60 seconds. currentPhoneNum is set once in
 * initView and read by both requests and by the hand-off.
 */
package cn.welnotor.android.act.xin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.wx.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetNextNewActivity extends BaseTitleActivity {
    private TextView tv_phone;
    private View line_phone_bottom;
    private EditText et_verification_code;
    private Button iv_verification_code;
    private View line_code_bottom;
    private Button btn_register;
    private MyCountDownTimer mMyCountDownTimer;
    private String currentPhoneNum;

    /**
     * One listener serves both buttons and dispatches on view id; submitting is refused with a
     * toast when the intent carried no phone number.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_verification_code:
                    getRandom();
                    break;
                case R.id.btn_register:
                    if(TextUtils.isEmpty(currentPhoneNum)){
                        showToast("输入账号未绑定手机号，无法找回密码");
                        return;
                    }
                    verify();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_reset_next_new);
        initView();
    }

    private void initView() {
        setTitleText("重置密码");

        // Read under the camel-case key; a missing extra leaves this null, which the submit branch
        // of the click listener catches.
        currentPhoneNum = getIntent().getStringExtra("currentPhoneNum");

        tv_phone = (TextView) findViewById(R.id.et_phone);
        // Mask the middle digits; an unbound account may arrive without a full phone number
        if (currentPhoneNum != null && currentPhoneNum.length() >= 11) {
            // Keeps characters 0–2 and 7–10 and masks 3–6, so "13812345678" shows as
            // "138****5678"; any characters after index 10 are dropped.
            tv_phone.setText(currentPhoneNum.substring(0,3)+"****"+currentPhoneNum.substring(7,11));
        }
        line_phone_bottom = findViewById(R.id.line_phone_bottom);

        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        iv_verification_code = (Button) findViewById(R.id.btn_verification_code);
        line_code_bottom = findViewById(R.id.line_code_bottom);

        btn_register = (Button) findViewById(R.id.btn_register);

        // 60000 ms in total with 1000 ms ticks, so the button label counts down whole seconds.
        mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
        // Only the code field gets a focus listener, because the phone is shown in a TextView; the
        // underline turns blue on focus and register_line colour on blur.
        et_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocused) {
                if (hasFocused){
                    line_code_bottom.setBackgroundColor(getResources().getColor(R.color.common_font_blue));
                }else{
                    line_code_bottom.setBackgroundColor(getResources().getColor(R.color.register_line));
                }
            }
        });
        iv_verification_code.setOnClickListener(click);
        btn_register.setOnClickListener(click);
    }
    /**
     * While running, the request button is disabled and shows the seconds left; onFinish restores
     * the label and re-enables it, so a new request is possible only after the full minute.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            iv_verification_code.setClickable(false);
            iv_verification_code.setEnabled(false);
            // l is the remaining time in milliseconds and is cut down by integer division, e.g. l
            // = 59400 shows "(59s)".
            iv_verification_code.setText(Html.fromHtml("<font color = '#bbbbbb'>"+"重新获取"+"</font>"+" <font color = '#666666'>("+l/1000+"s)</font> "));
        }

        @Override
        public void onFinish() {
            iv_verification_code.setText("获取验证码");
            iv_verification_code.setClickable(true);
            iv_verification_code.setEnabled(true);
        }
    }

    /**
     * Checks only that a code was typed; the code is not checked here but is forwarded unverified
     * as the "random" extra together with the phone number.
     */
    private void verify() {
        String random = et_verification_code.getText().toString();
        if(TextUtils.isEmpty(random)){
            showToast("请输入您的验证码");
            return;
        }
        Intent intent=new Intent(ResetNextNewActivity.this,ResetPasswrodNewActivity.class);
        // The next screen receives the number under an all-lowercase key, which differs from the
        // camel-case key this screen read.
        intent.putExtra("currentphonenum",currentPhoneNum);
        intent.putExtra("random",random);
        startActivity(intent);

    }

    /**
     * First link of the send chain: posts the phone number, reads field "d" from the reply and
     * hands it to sendMobileVerify, which shows its own loading indicator after this one is
     * cancelled.
     */
    private void getRandom() {
        Map<String,String> obj = new HashMap<>();
        obj.put("phone",currentPhoneNum);
        showLoading();
        LoginDao.sendMobileVerifynew(obj, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    // optString gives an empty string when "d" is absent, so the chain continues
                    // instead of failing here.
                    String random = jsonObject.optString("d");
                    sendMobileVerify(random);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        });
    }

    /**
     * Second link: the request carries the phone as "mobile", the stored token as "k" and the
     * UTF-8 MD5 of the fetched value as "fk".
     */
    private void sendMobileVerify(String random) {
        Map<String,String> obj = new HashMap<>();
        obj.put("mobile",currentPhoneNum);
        obj.put("k", SharedPreferenceManager.getInstance().getToken());
        obj.put("fk", MD5Util.MD5Encodenew(random,"UTF-8"));
        showLoading();
        LoginDao.sendMobileVerify(obj, new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    jsonObject.optString("d");
                    // optBoolean treats a missing "s" as false, so an unexpected reply shows the
                    // server's "m" text instead of starting the timer.
                    boolean status = jsonObject.optBoolean("s");
                    String msg = jsonObject.optString("m");
                    if (status){

                        showToast("发送成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                // The countdown starts only from the toast's cancel callback, so
                                // the button stays usable until that toast is dismissed.
                                mMyCountDownTimer.start();
                            }
                        });
                    }else{
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    showToast("数据解析失败");
                }
            }
        });
    }

}
