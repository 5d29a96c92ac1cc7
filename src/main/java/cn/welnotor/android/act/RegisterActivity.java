/*
 * Drives a phone-number registration screen: the user types a phone number, requests an SMS code,
 * enters the code and a password, optionally enters an invite code, and submits. Requesting a code
 * is a chain of three requests (VerificationPhone, then getRandom, then getVerification), where
 * each server reply triggers the next call, and one shared MyCountDownTimer locks the code button
 * after a send succeeds. Submitting goes through res, which validates the inputs into the phone,
 * code and password fields, and then regist, which posts them and on success stores the returned
 * user locally and in LoginManagerNew. Every reply arrives through a UIHandler callback that
 * parses a JSON body carrying an "s" success flag and an "m" message.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.act.xin.LoginPhoneNewActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.oneservice.im.utils.ImToken;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.wx.util.MD5Util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 *
 */
public class RegisterActivity extends BaseTitleActivity {
    private EditText et_phone;//手机号
    private View line_phone_bottom;//手机号下面的黑线
    private EditText et_verification_code;//验证码
    private Button btn_verification_code;//验证码按钮
    private EditText et_password;//密码
    private CheckBox cb_password_hide;//显示密码
    private View line_code_bottom;//验证码下面的黑色横线
    private View line_password_bottom;//密码下面的黑色横线
    private Button btn_register;//注册
    private CheckBox register_is_agree;//用户协议同意
    private TextView activity_register_tv_zhuce_xieyi;//注册协议
    private TextView app_shop_intent;//去应用商店
    private MyCountDownTimer mMyCountDownTimer;//60s计时器
    private ImageView img_back;//返回
    /**
     * Filled by res() from the inputs just before regist() runs; regist takes phone and code from
     * these fields, not from the views.
     */
    private String phone;
    private String code;
    private String password;
    private String random;
    private TextView txt_recommend;
    private LinearLayout ll_tuijian;
    private EditText et_tuijian;
    private TextView txt_yinsi;
    private LinearLayout ll_active;
    private TextView txt_jump;
    private TextView activity_detail;


    /**
     * Tracks whether the invite-code row ll_tuijian is open, so the first tap on txt_recommend
     * always shows it, since this starts false.
     */
    boolean isSpread = false;//是否展开


    /**
     * One listener is shared by every clickable view wired in initView and dispatches on the view
     * id, so a new button needs both a setOnClickListener call and a case here.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_verification_code:
                    VerificationPhone();
                    break;
                case R.id.btn_register:
                    // Registration is blocked until the agreement box is ticked; only then does
                    // res() validate the form.
                    if (register_is_agree.isChecked()) {
                        res();
                    } else {
                        showToast("请认真阅读并同意我们的用户协议及隐私政策，并先勾选(已阅读并同意)后再进行登录或注册");
                    }

                    break;
                case R.id.app_shop_intent:
                    launchAppDetail();
                    break;
                case R.id.activity_register_tv_zhuce_xieyi:
                    // Opens the registration agreement in WebViewActivity, using the mobile base
                    // domain merged with a fixed path.
                    Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                    intent.putExtra("url", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/registration/index.html"));
                    intent.putExtra("titleType", "使用网页title");
                    intent.putExtra("title", "  ");
                    startActivity(intent);
                    break;
                case R.id.img_back:
                    finish();
                    break;
                case R.id.txt_recommend:
                    // Toggles the invite-code row and swaps the end-side arrow drawable to match,
                    // keeping isSpread in step with the row's visibility.
                    if (isSpread == false) {
                        ll_tuijian.setVisibility(View.VISIBLE);
                        Drawable drawable_1 = getResources().getDrawable(R.drawable.zc_shouqi);
                        txt_recommend.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_1, null);
                        isSpread = true;
                    } else {
                        ll_tuijian.setVisibility(View.GONE);
                        Drawable drawable_1 = getResources().getDrawable(R.drawable.zc_zhankai);
                        txt_recommend.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_1, null);
                        isSpread = false;
                    }

                    break;
                case R.id.txt_yinsi:
                    // The privacy link passes no titleType extra, unlike the agreement and
                    // activity-detail pages.
                    Intent it = new Intent(RegisterActivity.this, WebViewActivity.class);
                    it.putExtra("url", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/regulation/lawStatement_user.html"));
                    it.putExtra("title", "  ");
                    startActivity(it);
                    break;
                case R.id.activity_detail:
                    Intent inte = new Intent(RegisterActivity.this, WebViewActivity.class);

                    inte.putExtra("url", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/events/recommend_newer.html"));
                    inte.putExtra("titleType", "使用网页title");
                    inte.putExtra("title", "  ");
                    startActivity(inte);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView, because every findViewById there needs the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        initView();
    }

    private void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        line_phone_bottom = findViewById(R.id.line_phone_bottom);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        btn_verification_code = (Button) findViewById(R.id.btn_verification_code);
        et_password = (EditText) findViewById(R.id.et_password);
        cb_password_hide = (CheckBox) findViewById(R.id.cb_password_hide);
        line_code_bottom = findViewById(R.id.line_code_bottom);
        line_password_bottom = findViewById(R.id.line_password_bottom);
        btn_register = (Button) findViewById(R.id.btn_register);
        register_is_agree = (CheckBox) findViewById(R.id.register_is_agree);
        activity_register_tv_zhuce_xieyi = (TextView) findViewById(R.id.activity_register_tv_zhuce_xieyi);
        app_shop_intent = (TextView) findViewById(R.id.app_shop_intent);
        txt_recommend = (TextView) findViewById(R.id.txt_recommend);
        ll_tuijian = (LinearLayout) findViewById(R.id.ll_tuijian);
        et_tuijian = (EditText) findViewById(R.id.et_tuijian);
        img_back = (ImageView) findViewById(R.id.img_back);
        ll_active = (LinearLayout) findViewById(R.id.ll_active);
        txt_jump = (TextView) findViewById(R.id.txt_jump);
        activity_detail = (TextView) findViewById(R.id.activity_detail);
        txt_yinsi = (TextView) findViewById(R.id.txt_yinsi);
        // The layout, shared with RegisterNewActivity, hides this screen's title bar and links.
        ((View) img_back.getParent()).setVisibility(View.VISIBLE);
        ((View) txt_yinsi.getParent()).setVisibility(View.VISIBLE);
        txt_yinsi.setOnClickListener(click);
        activity_register_tv_zhuce_xieyi.setOnClickListener(click);
        txt_recommend.setOnClickListener(click);
        img_back.setOnClickListener(click);
        activity_detail.setOnClickListener(click);
        // The invite code is checked when the field loses focus rather than on each keystroke, so
        // each focus loss sends at most one request.
        et_tuijian.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    VerificationPhoneRecommend();
                }
            }
        });


        // A single timer instance is created here and restarted by getVerification after each
        // successful send; 60000 ms with a 1000 ms interval gives about sixty label updates.
        mMyCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);

        //EditText焦点变化监听
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // While the field is focused, its underline turns blue, and it returns to the
                    // register_line color on blur; the code and password fields below repeat the
                    // same pattern.
                    line_phone_bottom.setBackgroundColor(getResources().getColor(R.color.common_font_blue));
                } else {
                    line_phone_bottom.setBackgroundColor(getResources().getColor(R.color.register_line));
                }
            }
        });
        et_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_code_bottom.setBackgroundColor(getResources().getColor(R.color.common_font_blue));
                } else {
                    line_code_bottom.setBackgroundColor(getResources().getColor(R.color.register_line));
                }
            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_password_bottom.setBackgroundColor(getResources().getColor(R.color.common_font_blue));
                } else {
                    line_password_bottom.setBackgroundColor(getResources().getColor(R.color.register_line));
                }
            }
        });
        //显示密码
        cb_password_hide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box shows the password as plain text through
                // HideReturnsTransformationMethod, and unchecking masks it again with
                // PasswordTransformationMethod.
                if (isChecked == true) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        btn_verification_code.setOnClickListener(click);
        btn_register.setOnClickListener(click);
        app_shop_intent.setOnClickListener(click);
    }


    /**
     * Checks the optional invite code with the server. Empty input changes nothing. Fewer than 5
     * characters, for example "1234", shows txt_jump and hides ll_active without sending a
     * request. 5 or more characters are sent to verifyInviteCode, and the reply decides which of
     * the two views is shown.
     */
    private void VerificationPhoneRecommend() {
        String recommend = et_tuijian.getText().toString();
        if(!TextUtils.isEmpty(recommend)){
            boolean isZhuce = recommend.length() >= 5 ? true : false;
            if (isZhuce) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("code", et_tuijian.getText().toString());
                LoginDao.verifyInviteCode(map, new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        try {
                            // A reply with s true reveals ll_active. If s is false or missing,
                            // optBoolean yields false and txt_jump is shown instead.
                            JSONObject jsonObject = new JSONObject(result.getData());
                            boolean b = jsonObject.optBoolean("s");
                            if (b) {
                                txt_jump.setVisibility(View.GONE);
                                ll_active.setVisibility(View.VISIBLE);
                            } else {
                                txt_jump.setVisibility(View.VISIBLE);
                                ll_active.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // A failed request leaves both views as they were.
                    @Override
                    public void onError(Result<String> result) {

                    }
                });
            } else {
                txt_jump.setVisibility(View.VISIBLE);
                ll_active.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Opens the store listing for a fixed package id through a market: URI in an ACTION_VIEW
     * intent.
     */
    public void launchAppDetail() {
        //市场地址
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("market://details?id=" + "cn.welnotor.android.lawyer");
        intent.setData(uri);
        startActivity(intent);
    }

    private void verify() {
        String register_verification_code_input = et_verification_code.getText().toString();
        if (TextUtils.isEmpty(register_verification_code_input)) {
            showToast("请输入您的验证码");
            return;
        }
        showLoading();
    }

    /**
     * Reads the three inputs into fields and checks them in order, stopping at the first problem
     * with its own toast: empty phone, empty code, empty password, then the password pattern.
     * Phone length is enforced only when a code is requested, not here.
     */
    private void res() {
        phone = et_phone.getText().toString();
        code = et_verification_code.getText().toString();
        password = et_password.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");//输入密码进行匹配,支持英文字母、数字及 !@#$%^&*_，长度为6-20位
        } else if (!Pattern.compile("^[0-9a-zA-Z!@#$%^&*_]{6,20}$").matcher(password).matches()) {
            showToast("密码长度应为6-20位字符，支持英文字母、数字及 !@#$%^&*_");
        } else {
            regist();//注册
        }
    }

    /*
 *注册
 */
    private void regist() {
        // Relies on res() having just set phone and code. The password is read again from the
        // view, which still holds the text that res() checked.
        showLoading();
        Map<String, String> mapcode = new HashMap<String, String>();
        mapcode.put("noteVerifyCode", code);
        mapcode.put("mobile", phone);
        mapcode.put("password", et_password.getText().toString());
        // k is the token kept by SharedPreferenceManager, the same value that getVerification
        // sends with the code request.
        mapcode.put("k", SharedPreferenceManager.getInstance().getToken());

        // An invite code is sent only when one is typed, with inviteType fixed to 3, whatever the
        // focus-loss check showed for it.
        if (!TextUtils.isEmpty(et_tuijian.getText().toString())) {
            mapcode.put("inviteCode", et_tuijian.getText().toString());
            mapcode.put("inviteType", "3");
        }
        LoginDao.resgis(mapcode, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {

                    JSONObject jobj = new JSONObject(result.getData());
                    // optBoolean yields false when s is absent, so such a reply is handled as a
                    // failure and m is shown.
                    boolean success = jobj.optBoolean("s");
                    String d = jobj.optString("d");
                    String m = jobj.optString("m");
                    if (success) {
                        // On success the reply carries a token and a userData JSON string. The
                        // user entity parsed from userData also gets m, the token and a logged-in
                        // flag before it is stored.
                        String token = jobj.optString("token");
                        String userData = jobj.optString("userData");

                        //保存 userEntity
                        UserEntity userEntity = new UserEntity();
                        userEntity = JsonHelper.fromJson(userData, UserEntity.class);
                        userEntity.setM(m);
                        userEntity.setToken(token);
                        userEntity.setLogin(true);

                        //保存里userEntity
                        LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), userEntity);
                        UserEntity userEntity1 = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
                        LoginManagerNew.getInstance().setUserEntity(userEntity1);

                        LoginManagerNew.getInstance().getUserMessageSetting(userEntity1.getId());
                        // The closing steps run when the toast dialog is cancelled. Both login
                        // screens are finished if their static instance is set, and then this
                        // screen is finished too, so the user does not land back on any of them.
                        showToast("注册成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (LoginPhoneNewActivity.instance != null) {
                                    LoginPhoneNewActivity.instance.finish();
                                }
                                if (LoginNewActivity.instance != null) {
                                    LoginNewActivity.instance.finish();
                                }
                                finish();
                            }
                        });

                        // This runs right after the toast is shown, not when it closes, so the IM
                        // token request starts while the toast is still up.
                        ImToken.getImTokenConnet();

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
                // On a transport error the body from getData is shown, while the code-request
                // steps show getMsg instead.
                showToast(result.getData());
                cancelLoading();
            }
        });
    }

    //短信验证码验证码
    private void VerificationPhone() {
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
        } else {
            boolean isPhone = phone.length() >= 11 ? true : false;
            if (isPhone) {
                showLoading();
                Map<String, String> map = new HashMap<String, String>();
                map.put("nickName", et_phone.getText().toString());
                LoginDao.verfiPhone(map, new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        cancelLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(result.getData());
                            boolean success = jsonObject.optBoolean("s");
                            String errorMsg = jsonObject.optString("m");
                            // In this reply, s true means the number is already registered, so
                            // success ends the chain. A false reply moves on to getRandom, unless
                            // m is the blacklist message.
                            if (success) {
                                showToast("手机号码已被注册");
                            } else {
                                if (errorMsg.equals("用户账号已加入黑名单")) {
                                    showToast("用户账号已加入黑名单");
                                } else {
                                    getRandom();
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
                        // Loading is cancelled before the message toast, in both the success and
                        // the error path.
                        showToast(result.getMsg());
                    }
                });
            } else {
                showToast("手机号码格式不正确，请重新输入");
            }
        }
    }

    /*
 * 获取随机数
 */
    private void getRandom() {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            showToast("请输入您的手机号");
        } else {
            showLoading();
            Map<String, String> map = new HashMap<String, String>();
            map.put("phone", et_phone.getText().toString());
            LoginDao.sendMobileVerifynew(map, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    cancelLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        // A missing random becomes an empty string through optString and is still
                        // passed on to getVerification.
                        String random = jsonObject.optString("random");
                        getVerification(random);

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

    /*
 * 验证码获取
 */
    private void getVerification(String random) {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            showToast("请输入您的手机号");
        } else {
            showLoading();
            Map<String, String> map = new HashMap<String, String>();
            map.put("mobile", et_phone.getText().toString());
            map.put("k", SharedPreferenceManager.getInstance().getToken());
            map.put("fk", MD5Util.MD5Encodenew(random, "UTF-8"));
            LoginDao.sendMobileVerify(map, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    cancelLoading();
                    try {

                        JSONObject jobj = new JSONObject(result.getData());
                        String d = jobj.optString("d");
                        boolean success = jobj.optBoolean("s");
                        String m = jobj.optString("m");
                        if (success) {
                            // The countdown starts only when the success toast is cancelled, so
                            // the code button stays usable until then.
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
     * Locks the code button while the countdown runs and restores it when the countdown ends.
     * onTick shows the whole seconds left by integer division; for example, 59500 ms shows 59s.
     * onFinish restores the idle label and makes the button clickable and enabled again.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_verification_code.setClickable(false);
            btn_verification_code.setEnabled(false);
            btn_verification_code.setText(Html.fromHtml("<font color = '#bbbbbb'>重新获取</font>" + " <font color = '#666666'>(" + millisUntilFinished / 1000 + "s)</font> "));
        }

        @Override
        public void onFinish() {
            btn_verification_code.setText("获取验证码");
            btn_verification_code.setClickable(true);
            btn_verification_code.setEnabled(true);
        }

    }


}
