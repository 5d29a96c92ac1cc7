/*
 * Links a third-party login (QQ, WEIBO or WX, as read from AccountUtil) to a mobile number. It
 * either registers a new account with a password or, when the number already has an account, logs
 * in with an SMS code. Pressing the code button first asks the server whether the number exists.
 * That answer sets isexist and shows or hides the password row, then a random value is fetched and
 * the SMS code is requested with its MD5 hash. Pressing the OK button validates the inputs and,
 * depending on isexist, calls the register or the code-verify endpoint. Both success paths store
 * the returned user, hand it to LoginManagerNew and return to the home screen.
 */
package cn.welnotor.android.act.xin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.util.AccountUtil;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.wx.util.MD5Util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLoginBangdingPhoneActivtiy extends BaseTitleActivity {

    private EditText et_phone;
    private EditText et_verification_code;
    private EditText et_password;
    private Button btn_verification_code;
    private Button btn_ok;
    private TextView tv_pw_tishi;
    private View line_phone_bottom;
    private View line_pwd_bottom;
    private View line_code_bottom;
    /**
     * Endpoint for creating a new account; set in initView from the third-party type and used by
     * res().
     */
    private String third_register_url;
    /**
     * Endpoint for logging in with an SMS code when the number already exists; used by
     * thirdVerifyNoteCode().
     */
    private String third_yanzheng_url;
    /**
     * Endpoint asking whether the entered number already has an account; used by
     * VerificationPhone().
     */
    private String third_yanzheng_phone_url;
    /**
     * code, password and phone are snapshots of the input fields taken in verify(), and the
     * request builders read them from here.
     */
    private String code;
    private String password;
    /**
     * Intent extra "type": 1 labels the button for registration, and any other value, including
     * the default 0, labels it for binding.
     */
    private int type;
    private String phone;
    /**
     * Third-party type from AccountUtil; initView compares it against "QQ", "WEIBO" and "WX" to
     * pick URLs and titles.
     */
    private String thirdType;
    /**
     * Created once in initView and restarted after each successful SMS send to lock the code
     * button for a minute.
     */
    private MyCountDownTimer mMyCountDownTimer;
    /**
     * Set only by the server's answer in VerificationPhone. It is false until that answer arrives,
     * so verify() takes the registration path if OK is pressed before the code button.
     */
    private boolean isexist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_third_login_bangding_phone);
        // Registers this screen with ActivityManager before building views; the success paths
        // later call its goBackToHome.
        ActivityManager.getInstance().onActivityCreate(this);
        initView();
    }

    private void initView() {
        // Read before any view setup because it decides the button text and title further down.
        type = getIntent().getIntExtra("type", 0);
        et_phone = (EditText) findViewById(R.id.et_phone);
        line_phone_bottom = findViewById(R.id.line_phone_bottom);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        line_pwd_bottom = findViewById(R.id.line_pwd_bottom);

        tv_pw_tishi = (TextView) findViewById(R.id.tv_pw_tishi);
        et_password = (EditText) findViewById(R.id.et_password);

        btn_verification_code = (Button) findViewById(R.id.btn_verification_code);
        line_code_bottom = findViewById(R.id.line_code_bottom);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        // 60000 ms total with a 1000 ms interval gives about one onTick per second for a minute.
        mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
        // The three focus listeners below tint each field's underline blue while focused and back
        // to the line colour when focus leaves.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_phone_bottom.setBackgroundColor(getResources()
                            .getColor(R.color.common_font_blue));
                } else {
                    line_phone_bottom.setBackgroundColor(getResources()
                            .getColor(R.color.register_line));
                }
            }
        });

        et_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_code_bottom.setBackgroundColor(getResources()
                            .getColor(R.color.common_font_blue));
                } else {
                    line_code_bottom.setBackgroundColor(getResources()
                            .getColor(R.color.register_line));
                }
            }
        });


        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_pwd_bottom.setBackgroundColor(getResources()
                            .getColor(R.color.common_font_blue));
                } else {
                    line_pwd_bottom.setBackgroundColor(getResources()
                            .getColor(R.color.register_line));
                }
            }
        });


        // The assignment inside the condition captures thirdType for all the later comparisons. If
        // the stored type matches none of the three, the URL fields keep their null default.
        if (TextUtils.equals(thirdType = new AccountUtil().getTHIRD_TYPE(), "QQ")) {
            third_register_url = UrlConstant.URL_THIRD_REGIST_QQ;
            third_yanzheng_phone_url = UrlConstant.URL_THIRD_YZ_PHONE_QQ;
            third_yanzheng_url = UrlConstant.URL_THIRD_YZ_NOTECODE_QQ;
        }
        if (TextUtils.equals(thirdType, "WEIBO")) {
            third_register_url = UrlConstant.URL_THIRD_REGIST_SINA;
            third_yanzheng_phone_url = UrlConstant.URL_THIRD_YZ_PHONE_SINA;
            third_yanzheng_url = UrlConstant.URL_THIRD_YZ_NOTECODE_SINA;
        }
        if (TextUtils.equals(thirdType, "WX")) {
            third_register_url = UrlConstant.URL_THIRD_REGIST_WX;
            third_yanzheng_phone_url = UrlConstant.URL_THIRD_YZ_PHONE_WX;
            third_yanzheng_url = UrlConstant.URL_THIRD_YZ_NOTECODE_WX;
        }
        // Registration mode shows the same title for every provider, while binding mode names the
        // provider in the title.
        if (type == 1) {
            if (TextUtils.equals(thirdType, "QQ")) {
                setTitleText("手机验证");
            }
            if (TextUtils.equals(thirdType, "WEIBO")) {
                setTitleText("手机验证");
            }
            if (TextUtils.equals(thirdType, "WX")) {
                setTitleText("手机验证");
            }
            btn_ok.setText("注册");
        } else {
            btn_ok.setText("绑定");
            if (TextUtils.equals(thirdType, "QQ")) {
                setTitleText("QQ第三方绑定");
            }
            if (TextUtils.equals(thirdType, "WEIBO")) {
                setTitleText("微博第三方绑定");
            }
            if (TextUtils.equals(thirdType, "WX")) {
                setTitleText("微信第三方绑定");
            }
        }
        // Both buttons share one listener, which dispatches on view id.
        btn_verification_code.setOnClickListener(click);
        btn_ok.setOnClickListener(click);

    }

    /**
     * Runs on OK. It checks phone and code, then routes to registration (with password checks) or
     * SMS login according to isexist. Each failed check shows a toast and returns without sending
     * anything.
     */
    private void verify() {
        phone = et_phone.getText().toString();
        code = et_verification_code.getText().toString();
        password = et_password.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入您的验证码");
            return;
        }
        // A number that does not exist yet needs a password to create the account; an existing one
        // only needs the code.
        if (!isexist) {

            if (TextUtils.isEmpty(password)) {
                showToast("请输入您要设置的密码");
                return;
            }
            // The whole password must be 6 to 20 characters from letters, digits and !@#$%^&*_.
            // For example, "abc12" (5 chars) fails and "abc123" passes.
            String str = "^[0-9a-zA-Z!@#$%^&*_]{6,20}$";
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(password);
            if (!m.matches()) {
                showToast("密码长度应为6-20位字符，支持英文字母、数字及 !@#$%^&*_");
                return;
            }

            res();
        } else {
            thirdVerifyNoteCode();
        }

    }

    /**
     * 验证第三方的验证码
     */
    private void thirdVerifyNoteCode() {
        // Request body: the entered code and number, the third-party openId and the token stored
        // under "k".
        Map<String, String> m = new HashMap<String, String>();
        m.put("verifyCode", code);
        m.put("mobile", phone);
        m.put("openId", new AccountUtil().getTHIRD_OPENID());
        m.put("k", SharedPreferenceManager.getInstance().getToken());

        LoginDao.thirdVerfiNoteCode(third_yanzheng_url, m, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                Log.i("zg", "三方账号注册返回信息       ============");
                cancelLoading();
                try {
                    JSONObject datasObject = new JSONObject(result.getData());

                    boolean s = datasObject
                            .optBoolean("s");
                    String m = datasObject.optString("m");
                    String c = datasObject.optString("c");
                    if (s) {
                        String token = datasObject.optString("token");
                        String userData = datasObject.optString("userData");
                        UserEntity userEntity = new UserEntity();
                        // The user entity comes from the nested "userData" string, and the
                        // top-level m, c and token are copied onto it before it is persisted.
                        userEntity = JsonHelper.fromJson(userData, UserEntity.class);
                        userEntity.setM(m);
                        userEntity.setC(c);
                        userEntity.setToken(token);
                        userEntity.setLogin(true);
                        // The entity is written and then read back, and the copy read back is what
                        // LoginManagerNew receives, so the in-memory user matches what was stored.
                        LocalKeeperNew.writeUserInfo(
                                CustomApplication.getAppContext(),
                                userEntity);
                        userEntity = LocalKeeperNew.readUserInfo(
                                CustomApplication.getAppContext());
                        LoginManagerNew.getInstance().setUserEntity(userEntity);
                        LoginManagerNew.getInstance().getUserMessageSetting(userEntity.getId());
                        // Navigation home happens only in the cancel callback given to showToast,
                        // so the user stays on this screen until that callback fires.
                        showToast("登录成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                ActivityManager.getInstance().goBackToHome();

                            }
                        });
                    } else {
                        showToast(m);
                    }


                } catch (JSONException e) {
                    showToast("数据解析失败");
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getData());
                cancelLoading();
            }
        });
    }

    /**
     * 第三方账号注册
     */
    private void res() {
        // Same body as the SMS login plus the chosen password.
        Map<String, String> m = new HashMap<String, String>();
        m.put("verifyCode", code);
        m.put("mobile", phone);
        m.put("password", password);
        m.put("openId", new AccountUtil().getTHIRD_OPENID());
        m.put("k", SharedPreferenceManager.getInstance().getToken());

        // The password and number are written to AccountUtil before the request is sent, whatever
        // its outcome.
        new AccountUtil().setUSER_PASSWORD(password);
        new AccountUtil().setUSER_USERNAME(phone);

        LoginDao.thirdResgis(third_register_url, m, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                Log.i("zg", "三方账号注册返回信息       ============");
                cancelLoading();
                try {
                    JSONObject datasObject = new JSONObject(result.getData());

                    boolean s = datasObject
                            .optBoolean("s");
                    // Success handling below mirrors thirdVerifyNoteCode: parse the user, persist
                    // it, read it back, register it with LoginManagerNew and go home when the
                    // toast is cancelled.
                    String d = datasObject.optString("d");
                    String m = datasObject.optString("m");
                    String c = datasObject.optString("c");
                    if (s) {
                        String token = datasObject.optString("token");
                        String userData = datasObject.optString("userData");
                        UserEntity userEntity = new UserEntity();
                        userEntity = JsonHelper.fromJson(userData, UserEntity.class);
                        userEntity.setM(m);
                        userEntity.setC(c);
                        userEntity.setToken(token);
                        userEntity.setLogin(true);
                        LocalKeeperNew.writeUserInfo(
                                CustomApplication.getAppContext(),
                                userEntity);
                        userEntity = LocalKeeperNew.readUserInfo(
                                CustomApplication.getAppContext());
                        LoginManagerNew.getInstance().setUserEntity(userEntity);
                        LoginManagerNew.getInstance().getUserMessageSetting(userEntity.getId());
                        showToast("登录成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                ActivityManager.getInstance().goBackToHome();

                            }
                        });
                    } else {
                        showToast(m);
                    }


                } catch (JSONException e) {
                    showToast("数据解析失败");
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getData());
                cancelLoading();
            }
        });
    }

    /**
     * Runs on the code button. It checks the number format, asks the server whether the number
     * already exists, and from the answer chooses both the UI mode and whether to request an SMS
     * code.
     */
    private void VerificationPhone() {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            showToast("请输入您的手机号");
        } else if (Pattern.compile("^[1]+[3,4,5,6,7,8,9]+\\d{9}").matcher(
                et_phone.getText().toString()).matches()) {
            showLoading();
            Map<String, String> m = new HashMap<String, String>();
            m.put("mobile", et_phone.getText().toString());
            m.put("openId", new AccountUtil().getTHIRD_OPENID());
            LoginDao.thirdVerfiPhone(third_yanzheng_phone_url, m, new UIHandler<String>() {
                                         @Override
                                         public void onSuccess(Result<String> result) {
                                             cancelLoading();
                                             try {
                                                 JSONObject dataObject = new JSONObject(
                                                         result.getData());
                                                 // Here "s" true means the number already exists. The
                                                 // password row is hidden, isexist flips to true and
                                                 // the SMS code is requested.
                                                 boolean isExist = dataObject
                                                         .optBoolean("s");
                                                 String c = dataObject.optString("c");
                                                 String m = dataObject.optString("m");
                                                 if (isExist) {
                                                     showToast("您已设置过密码，可直接短信验证。");
                                                     et_password.setVisibility(View.GONE);
                                                     tv_pw_tishi.setVisibility(View.GONE);
                                                     line_pwd_bottom.setVisibility(View.GONE);
                                                     isexist = true;
                                                     getRandom();
                                                 } else {
                                                     et_password.setVisibility(View.VISIBLE);
                                                     tv_pw_tishi.setVisibility(View.VISIBLE);
                                                     line_pwd_bottom.setVisibility(View.VISIBLE);
                                                     isexist = false;
                                                     // For a number that does not exist, a "c" of "-3"
                                                     // still leads to an SMS code request with the
                                                     // password row visible. Any other code shows "m", or
                                                     // a default message when "m" is empty.
                                                     if (TextUtils.equals(c, "-3")) {
                                                         getRandom();
                                                     } else {
                                                         if (TextUtils.isEmpty(m)) {
                                                             m = "手机号不可用";
                                                         }
                                                         showToast(m);
                                                     }
                                                 }

                                             } catch (JSONException e) {
                                                 showToast("数据解析失败");
                                                 e.printStackTrace();
                                             }

                                         }

                                         @Override
                                         public void onError(Result<String> result) {
                                             cancelLoading();
                                             showToast(result.getMsg());

                                         }
                                     }

            );
        } else {
            showToast("手机号码格式不正确，请重新输入");
        }

    }

    /**
     * First step of sending an SMS code. It fetches a "random" value for the number and passes it
     * straight to getVerification. A missing "random" key reaches getVerification as an empty
     * string.
     */
    private void getRandom() {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            showToast("请输入您的手机号");

        } else {
            showLoading();
            Map<String, String> m = new HashMap<String, String>();
            // This request names the number "phone", while the other requests in this class use
            // "mobile".
            m.put("phone", et_phone.getText().toString());
            LoginDao.sendMobileVerifynew(m, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    cancelLoading();
                    try {
                        JSONObject datasObject = new JSONObject(result.getData());
                        String rand = datasObject.optString("random");
                        getVerification(rand);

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

    }

    /**
     * Second step of sending an SMS code. The random value from getRandom is MD5-hashed as "fk"
     * and sent with the number and token. The empty-number check repeats because the field can
     * change between the two requests.
     */
    private void getVerification(String rand) {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            showToast("请输入您的手机号");

        } else {
            showLoading();
            Map<String, String> m = new HashMap<String, String>();
            m.put("mobile", et_phone.getText().toString());
            m.put("k", SharedPreferenceManager.getInstance().getToken());
            m.put("fk", MD5Util.MD5Encodenew(rand, "UTF-8"));
            LoginDao.sendMobileVerify(m, new UIHandler<String>() {

                @Override
                public void onSuccess(Result<String> result) {
                    cancelLoading();
                    try {

                        JSONObject datasObject = new JSONObject(result.getData());
                        boolean s = datasObject.optBoolean("s");
                        String m = datasObject.optString("m");
                        if (s) {
                            // The countdown starts only from the toast's cancel callback, so the
                            // code button stays enabled until that callback fires.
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
    }

    /**
     * Inner class so it can reach btn_verification_code. It locks the button while counting and
     * unlocks it at the end.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickable and enabled are both cleared so no press can start another request while
            // the timer runs.
            btn_verification_code.setClickable(false);
            btn_verification_code.setEnabled(false);
            btn_verification_code.setText(Html
                    .fromHtml("<font color = '#bbbbbb'>"
                            + "重新获取"
                            + "</font>"
                            + " "
                            + "<font color = '#666666'>("
                            + millisUntilFinished / 1000 + "s)" + "</font> "));
        }

        @Override
        public void onFinish() {
            btn_verification_code.setText("获取验证码");
            btn_verification_code.setClickable(true);
            btn_verification_code.setEnabled(true);

        }

    }

    /**
     * Shared by both buttons; the code button starts the phone check and the OK button starts
     * verify(). Other ids are ignored.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_verification_code:
                    VerificationPhone();
                    break;
                case R.id.btn_ok:
                    verify();
                    break;
                default:
                    break;
            }
        }
    };
}
