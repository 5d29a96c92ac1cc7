/*
 * Password recovery on a single page: the user types a phone number, an SMS code and a new
 * password. Requesting a code runs three chained network calls: VerificationPhone checks through
 * LoginDao.verfiPhone that the number is registered, getRandom fetches a value, and
 * sendMobileVerify sends that value's MD5 with the stored token; a confirmed send starts the
 * shared 60-second MyCountDownTimer. Submitting goes through verify's local checks to findPwd,
 * which resets the password and, once its result toast is cancelled, logs in with the new
 * credentials through LoginManagerNew and closes LoginNewActivity (if tracked) and this screen.
 * The phone, code and password fields carry the user's input from these entry points into the
 * later callbacks.
 */
package cn.welnotor.android.act.xin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.wx.util.MD5Util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

// 找回密码页面
public class ResetPWDActivity extends BaseTitleActivity{
    private EditText et_phone;
    private View line_phone_bottom;
    private EditText et_verification_code;
    private Button btn_verification_code;
    private View line_code_bottom;
    private CheckBox cb_password_hide;
    private EditText et_password;
    private View line_pwd_bottom;
    private Button btn_register;
    private MyCountDownTimer mMyCountDownTimer;
    private String phone;
    private String code;
    private String password;

    /**
     * One listener serves both buttons, dispatching on view id: the code button starts the
     * registration check, the submit button starts local validation.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_verification_code:
                    VerificationPhone();
                    break;
                case R.id.btn_register:
                    verify();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_reset_pwd_new);
        initView();
    }

    private void initView() {
        setTitleText("找回密码");

        et_phone = (EditText) findViewById(R.id.et_phone);
        line_phone_bottom = findViewById(R.id.line_phone_bottom);

        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        btn_verification_code = (Button) findViewById(R.id.btn_verification_code);
        line_code_bottom = findViewById(R.id.line_code_bottom);

        cb_password_hide = (CheckBox) findViewById(R.id.cb_password_hide);
        et_password = (EditText) findViewById(R.id.et_password);
        line_pwd_bottom = findViewById(R.id.line_pwd_bottom);

        btn_register = (Button) findViewById(R.id.btn_register);

        // 60000 ms total with 1000 ms ticks, matching the one-minute lock on the code button.
        mMyCountDownTimer = new MyCountDownTimer(60000, 1000);

        // Each of the three inputs recolours its own underline, blue while focused and the
        // register_line colour otherwise.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocused) {
                if (hasFocused){
                    line_phone_bottom.setBackgroundColor(getResources().getColor(R.color.common_font_blue));
                }else{
                    line_phone_bottom.setBackgroundColor(getResources().getColor(R.color.register_line));
                }
            }
        });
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
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocused) {
                if (hasFocused){
                    line_pwd_bottom.setBackgroundColor(getResources().getColor(R.color.common_font_blue));
                }else{
                    line_pwd_bottom.setBackgroundColor(getResources().getColor(R.color.register_line));
                }
            }
        });
        // Checked shows the password as plain text. It sets TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // with TYPE_CLASS_TEXT, and the unchecked branch keeps the class flag too.
        cb_password_hide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                if (ischecked) {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {

                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        btn_verification_code.setOnClickListener(click);
        btn_register.setOnClickListener(click);
    }

    /**
     * Stores the typed number in the phone field, which getRandom and sendMobileVerify read later;
     * the format check is only a minimum length of 11, so a 12-character entry or one with
     * non-digits still passes.
     */
    private void VerificationPhone() {
        phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        boolean phoneNumberCorrest = phone.length() >= 11;
        if(!phoneNumberCorrest){
            showToast("手机号码格式不正确，请重新输入");
        }else {
            showLoading();
            Map<String,String> obj = new HashMap<>();
            // The registration check sends the text under key "nickName", read again from the
            // view; it matches phone because both reads happen in the same call.
            obj.put("nickName",et_phone.getText().toString());
            LoginDao.verfiPhone(obj, new UIHandler<String>() {
                @Override
                public void onError(Result<String> result) {
                    cancelLoading();
                    showToast(result.getMsg());
                }

                @Override
                public void onSuccess(Result<String> result) {
                    cancelLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        // Only an explicit true "s" continues to getRandom; false or a missing
                        // field shows the not-registered toast.
                        boolean isSuccess = jsonObject.optBoolean("s");
                        if(isSuccess){
                            getRandom();
                        }
                        else{
                            showToast("手机号码尚未注册");
                        }
                    } catch (JSONException e) {
                        showToast("数据解析失败");
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Same two-step send as the reset-next screen, except the fetched value is read from field
     * "random".
     */
    private void getRandom() {
        Map<String,String> obj = new HashMap<>();
        obj.put("phone",phone);
        showLoading();
        LoginDao.sendMobileVerifynew(obj, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    // A missing "random" yields an empty string, and the send still goes ahead.
                    String random = jsonObject.optString("random");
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
     * Payload: "mobile" is the verified phone, "k" the stored token, "fk" the UTF-8 MD5 of the
     * fetched value.
     */
    private void sendMobileVerify( String random) {
        Map<String,String> obj = new HashMap<>();
        obj.put("mobile",phone);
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
                    boolean status = jsonObject.optBoolean("s");
                    String msg = jsonObject.optString("m");
                    if (status){
                        // The countdown begins only when this success toast is cancelled; a false
                        // "s" shows the server's "m" text and leaves the button enabled.
                        showToast("发送成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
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

    /**
     * Copies all three inputs into fields so findPwd and the later login callback use the same
     * values; the empty checks run phone, code, password, and only the first empty one is
     * reported.
     */
    private void verify() {
        phone = et_phone.getText().toString();
        code = et_verification_code.getText().toString();
        password = et_password.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // Accepts 6 to 20 characters from digits, ASCII letters and !@#$%^&*_ only: "abc12" fails
        // on length, "abc 1234" fails on the space, "abc_1234" passes.
        boolean passwordCorrest = Pattern.compile("^[0-9a-zA-Z!@#$%^&*_]{6,20}$").matcher(password).matches();
        if (!(passwordCorrest)) {
            StringBuilder sb = new StringBuilder();
            if (!passwordCorrest) {
                sb.append("密码长度应为6-20位字符，支持英文字母、数字及 !@#$%^&*_");
            }
            showToast(sb.toString());
        } else {
            findPwd();
        }
    }

    /**
     * Sends the new password as "p", phone as "m", code as "c" and the token as "k"; the loading
     * indicator shown here stays up through a successful reset until the follow-up login answers.
     */
    private void findPwd() {
        showLoading();
        Map<String, String> obj = new HashMap<>();
        obj.put("p", password);
        obj.put("m", phone);
        obj.put("c", code);
        obj.put("k", SharedPreferenceManager.getInstance().getToken());
        LoginDao.findPwd(obj, new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                // The transport error case always shows a fixed failure text and ignores result's
                // message.
                showToast("密码重置失败");
            }

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    String msg = jsonObject.optString("m");
                    boolean isSuccess = jsonObject.optBoolean("s");
                    if (isSuccess) {
                        // The toast shows the server's "m" text, and the automatic login waits
                        // until that toast is cancelled.
                        showToast(msg, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Logs in with the phone and the password that was just set, so
                                // the user does not have to type them again.
                                LoginManagerNew.getInstance().Login(phone, password, new UIHandler() {
                                    @Override
                                    public void onError(Result result) {
                                        cancelLoading();
                                        showToast(result.getMsg());
                                    }

                                    @Override
                                    public void onSuccess(Result result) throws Exception {

                                        cancelLoading();
                                        // If the login screen is still tracked by ActivityManager
                                        // it is finished too, so both screens close together after
                                        // a successful login.
                                        BaseActivity loginNewActivity = ActivityManager.getInstance().getActivity(LoginNewActivity.class);
                                        if (loginNewActivity != null) {
                                            loginNewActivity.finish();
                                        }
                                        finish();
                                    }
                                });
                            }
                        });

                    }else {
                        cancelLoading();
                        // An empty server message is replaced with a fixed fallback so the toast
                        // is never blank.
                        if (TextUtils.isEmpty(msg)) {
                            msg = "找回失败";
                        }
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON only hides the loading indicator; no toast is
                    // shown.
                    cancelLoading();
                }
            }
        });
    }

    /**
     * Disables the code button and shows the seconds left while it runs; onFinish restores the
     * label and enables it again.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            btn_verification_code.setClickable(false);
            btn_verification_code.setEnabled(false);
            // Integer division of the remaining milliseconds gives whole seconds, e.g. l = 30999
            // shows "(30s)".
            btn_verification_code.setText(Html.fromHtml("<font color = '#bbbbbb'>"+"重新获取"+"</font>"+" <font color = '#666666'>("+l/1000+"s)</font> "));
        }

        @Override
        public void onFinish() {
            btn_verification_code.setText("获取验证码");
            btn_verification_code.setClickable(true);
            btn_verification_code.setEnabled(true);
        }
    }
}
