/*
 * Phone-number login screen that requests an SMS code and then either logs in or registers with
 * that code, and also offers QQ, WeChat and Weibo sign-in. The code button runs getRandom, which
 * fetches a random value; getVerCode hashes that value and asks the server to send the SMS, then a
 * 60-second countdown locks the button. The login button runs VerificationPhone, which asks the
 * server about the number and sends the flow to phonelogin or regist. QQ and Weibo results reach
 * thirdLogin, which stores the returned user through LocalKeeperNew and LoginManagerNew and closes
 * the screen. The session key saved in SharedPreferenceManager is shared state that several
 * requests read.
 */
package cn.welnotor.android.act.xin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.RegisterActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.oneservice.im.utils.ImToken;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.wx.util.MD5Util;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that ShareSDK callbacks, posted as messages, come back through
 * handleMessage. Implements PlatformActionListener so that it can receive Weibo results directly.
 */
public class LoginPhoneNewActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
    /**
     * Set as the message type on every ShareSDK message, but handleMessage branches on arg1 and
     * never reads this value.
     */
    private static final int MSG_ACTION_CCALLBACK = 2;
    private EditText et_phone, et_verification_code;
    private Button btn_verification_code, btn_register;
    private LinearLayout common_title_back_img;
    private TextView btn_right, tv_phone_verification, tv_resetting;
    private View line_phone_bottom, line_code_bottom, line_password_bottom;
    /**
     * Caches the session key read from, or written to, SharedPreferenceManager by getUUIDK.
     * Requests read the key again from the preferences rather than from this field.
     */
    private String sessionKey;
    /**
     * Created once in initView and reused for every countdown. Calling start again restarts the
     * same 60-second period.
     */
    private MyCountDownTimer mMyCountDownTimer;
    private Tencent mTencent;
    private final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private final String WX_APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI mIWXAPI;
    /**
     * Assigned to the newest instance in onCreate. Nothing in this class reads it or clears it.
     */
    public static LoginPhoneNewActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so it is assigned even before the views exist.
        instance = this;
        setContentView(R.layout.activity_phone_login_new);
        initView();
        // Both SDK clients are built after initView. The click handlers for QQ and WeChat use
        // these fields, so they must exist before a tap can arrive.
        mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        mIWXAPI = WXAPIFactory.createWXAPI(LoginPhoneNewActivity.this, WX_APP_ID, true);
        //将应用的appId注册到微信
        mIWXAPI.registerApp(WX_APP_ID);

    }


    /**
     * Makes sure a session key exists. If one is already stored it returns at once with no
     * request. Otherwise it calls LoginDao.getCheck and stores field "d" only when the response is
     * non-empty and "s" is true. The request is asynchronous, so the key may not yet be stored
     * when the calling method goes on.
     */
    public void getUUIDK() {
        sessionKey = SharedPreferenceManager.getInstance().getToken();
        if (!TextUtils.isEmpty(sessionKey)) {
            return;
        }
        LoginDao.getCheck(null, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                if (!TextUtils.isEmpty(result.getData())) {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    // getBoolean and getString throw JSONException when the field is missing.
                    // onSuccess declares throws Exception, so that error passes to UIHandler and
                    // no key is saved.
                    if (jsonObject.getBoolean("s")) {
                        sessionKey = jsonObject.getString("d");
                        SharedPreferenceManager.getInstance().putToken(sessionKey);
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        });
    }

    /**
     * Binds the views, sets the underline colours that follow focus, and sends every button to the
     * shared click listener. It runs once from onCreate, and the countdown timer is created here.
     */
    private void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        line_phone_bottom = findViewById(R.id.line_phone_bottom);
        line_code_bottom = findViewById(R.id.line_code_bottom);
        line_password_bottom = findViewById(R.id.line_password_bottom);
        btn_register = (Button) findViewById(R.id.btn_register);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        btn_verification_code = (Button) findViewById(R.id.btn_verification_code);
        common_title_back_img = (LinearLayout) findViewById(R.id.common_title_back_img);
        btn_right = (TextView) findViewById(R.id.btn_right);
        tv_phone_verification = (TextView) findViewById(R.id.tv_phone_verification);
        tv_resetting = (TextView) findViewById(R.id.tv_resetting);
        // Turns the phone underline blue while the field has focus and back to the normal register
        // line colour when focus leaves.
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

        // Focus on the code field colours line_password_bottom, not line_code_bottom.
        // line_code_bottom is looked up but never recoloured.
        et_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_password_bottom.setBackgroundColor(getResources()
                            .getColor(R.color.common_font_blue));
                } else {
                    line_password_bottom.setBackgroundColor(getResources()
                            .getColor(R.color.register_line));
                }
            }
        });
        common_title_back_img.setOnClickListener(click);
        btn_right.setOnClickListener(click);
        btn_register.setOnClickListener(click);
        tv_phone_verification.setOnClickListener(click);
        tv_resetting.setOnClickListener(click);
        btn_verification_code.setOnClickListener(click);
        // A 60000 ms total with 1000 ms ticks gives about sixty onTick calls before onFinish.
        mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    /**
     * Checks the number locally, then asks LoginDao.verfiPhone about it. The server's "s" flag
     * picks the path: true goes to phonelogin, false goes to regist. A JSON error stops at a toast
     * and neither path runs.
     */
    private void VerificationPhone() {

        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        // This is only a minimum-length check. "12345678901" and a 15-character string both pass,
        // and nothing checks that the input is all digits.
        boolean b = phone.length() >= 11;
        if (!b) {
            showToast("手机号码格式不正确，请重新输入");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The number is sent under the key "nickName", not "phone".
        params.put("nickName", et_phone.getText().toString());
        LoginDao.verfiPhone(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    boolean s = jsonObject.optBoolean("s");
                    String d = jsonObject.optString("d");
                    // Both phonelogin and regist check the code field again, so a missing code is
                    // reported only after this round trip.
                    if (s == true) {
                        phonelogin();
                    } else {
                        regist();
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
        });
    }

    /**
     * First step of sending an SMS code. It makes sure a session key request has started, checks
     * the phone field, then gets a "random" value from sendMobileVerifynew and passes it on to
     * getVerCode.
     */
    private void getRandom() {
        // Called before the empty-phone check, so a session key request may start even when the
        // method then returns with a toast.
        getUUIDK();
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        showLoading();


        Map<String, String> params = new HashMap<>();
        params.put("phone", et_phone.getText().toString());
        LoginDao.sendMobileVerifynew(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    // getString throws when "random" is missing. In that case getVerCode is never
                    // called and a parse-failure toast is shown instead.
                    String random = jsonObject.getString("random");
                    getVerCode(random);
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
     * Second step of sending an SMS code. It posts the number, the stored session key as "k", and
     * an MD5 hash of the random value as "fk" to getPhoneCode. On success the countdown starts; on
     * failure the server's "m" message is shown, or a generic one.
     */
    private void getVerCode(String random) {
        getUUIDK();
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_phone.getText().toString());
        // Read from preferences now, not from sessionKey. It holds whatever getUUIDK had stored by
        // the time this line runs.
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        // The hash is taken over the UTF-8 bytes of the random value returned by
        // sendMobileVerifynew.
        params.put("fk", MD5Util.MD5Encodenew(random, "UTF-8"));

        LoginDao.getPhoneCode(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    boolean s = jsonObject.optBoolean("s");
                    if (s) {
                        // The timer is passed as the toast's cancel listener. The button therefore
                        // locks and counts down only after that message is dismissed, not at the
                        // moment the server replies.
                        showToast("发送成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mMyCountDownTimer.start();
                            }
                        });
                    } else {
                        // optString returns an empty string for a missing "m", which falls through
                        // to the generic send-failure text.
                        String m = jsonObject.optString("m");
                        if (!TextUtils.isEmpty(m)) {
                            showToast(m);
                        } else {
                            showToast("发送失败");
                        }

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

    /**
     * Logs in with the number and SMS code through LoginManagerNew.phoneLogin. Storing the user is
     * left to that manager, and this screen only shows the message and closes.
     */
    private void phonelogin() {

        final String phone = et_phone.getText().toString();
        String verification = et_verification_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        if (TextUtils.isEmpty(verification)) {
            showToast("请输入您的验证码");
            return;
        }
        showLoading("登录中");
        // The number is read again from the field instead of using the local phone copy. The two
        // are the same unless the text changes between the two reads.
        LoginManagerNew.getInstance().phoneLogin(et_phone.getText().toString(), verification, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                // finish runs only when the success message is dismissed, so the screen stays open
                // while the message is visible.
                showToast(result.getMsg(), new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast(result.getMsg());
            }
        });
    }

    /**
     * Creates an account from the number and SMS code with a generated password. On success it
     * stores the returned user the same way thirdLogin does, starts the IM token connection, and
     * returns to home once the toast is dismissed.
     */
    private void regist() {
        final String mobile = et_phone.getText().toString();
        String randomKey = et_verification_code.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入您的手机号");
            return;
        }

        if (TextUtils.isEmpty(randomKey)) {
            showToast("请输入您的验证码");
            return;
        }

        showLoading("登录中");
        Map<String, String> params = new HashMap<>();
        params.put("noteVerifyCode", randomKey);
        params.put("mobile", mobile);
        // Example: a UUID string is 36 characters including 4 hyphens. Removing them leaves 32 hex
        // characters, and substring keeps the first 20, so the password is always 20 hex
        // characters.
        params.put("password", UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        // Sends the same session key as "k" that getVerCode used. The server receives the SMS code
        // as "noteVerifyCode".
        LoginDao.resgis(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    boolean s = jsonObject.optBoolean("s");
                    String d = jsonObject.optString("d");
                    final String m = jsonObject.optString("m");
                    if (s == true) {
                        // token and userData are read from the top level of the response, beside
                        // s, d and m, not from inside "d".
                        String token = jsonObject.optString("token");
                        String userData = jsonObject.optString("userData");
                        UserEntity userEntity = new UserEntity();
                        // The empty UserEntity made on the previous line is replaced at once. If
                        // userData is not valid JSON, fromJson throws and the generic catch below
                        // ends the flow with no toast.
                        userEntity = JsonHelper.fromJson(userData, UserEntity.class);
                        userEntity.setM(m);
                        userEntity.setToken(token);
                        userEntity.setLogin(true);
                        // The user is written and then read back. LoginManagerNew therefore holds
                        // the same object state that was persisted, and its id feeds
                        // getUserMessageSetting.
                        LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), userEntity);
                        UserEntity userEntity2 = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
                        LoginManagerNew.getInstance().setUserEntity(userEntity2);
                        LoginManagerNew.getInstance().getUserMessageSetting(userEntity2.getId());
                        showToast("登陆成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                ActivityManager.getInstance().goBackToHome();
                            }
                        });
                        // Runs right after the toast is shown, without waiting for it to be
                        // dismissed.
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
                showToast(result.getData());
                cancelLoading();
            }
        });
    }

    /**
     * One listener shared by every clickable view, which branches on the view id. Ids with no
     * case, such as tv_resetting, fall to default and do nothing.
     */
    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_qq:
                    // Starts the QQ login with scope "all". The openid comes back through
                    // BaseUiListener.onComplete.
                    mTencent.login(LoginPhoneNewActivity.this, "all", new BaseUiListener());
                    break;
                case R.id.iv_weixin:
                    // When the WeChat check fails, the tap does nothing. Otherwise only the auth
                    // request is sent, and no result is handled in this class.
                    if (CustomApplication.getInstance().isWXAppInstalledAndSupported(LoginPhoneNewActivity.this)) {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "sample_wx_login";
                        mIWXAPI.sendReq(req);
                    }
                    break;
                case R.id.iv_weibo:
                    Log.d("zg", "sina login button down");
                    // Weibo results come back asynchronously through this activity's
                    // PlatformActionListener methods. showUser(null) asks for the logged-in user's
                    // own profile.
                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    weibo.setPlatformActionListener(LoginPhoneNewActivity.this);
                    weibo.showUser(null);
                    break;
                case R.id.common_title_back_img:
                    finish();
                    break;
                case R.id.btn_right:
                    Intent intent = new Intent(LoginPhoneNewActivity.this,
                            RegisterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_register:
                    // Without a network the tap is ignored here. isNetworkAvailable is expected to
                    // give any user feedback.
                    if (isNetworkAvailable()) {
                        VerificationPhone();
                    }
                    break;
                case R.id.tv_phone_verification:
                    Intent intent1 = new Intent(LoginPhoneNewActivity.this,
                            LoginNewActivity.class);
                    startActivity(intent1);
                    // Opens LoginNewActivity and closes this screen, so Back does not return here.
                    finish();
                    break;
                case R.id.btn_verification_code:
                    // Starts the two-request SMS sequence, getRandom and then getVerCode.
                    getRandom();
                    break;
                default:
                    break;
            }
        }
    };

    //sharesdk callbacks

    @Override
    public void onCancel(Platform platform, int action) {
        // ShareSDK callbacks are turned into messages so that handleMessage does the work. arg1 =
        // 3 marks cancel, which handleMessage has no case for and so ignores.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        com.mob.tools.utils.UIHandler.sendMessage(msg, this);
    }


    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        // arg1 = 1 marks success. handleMessage then reads the user id from platform.getDb() and
        // starts the Weibo thirdLogin.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        com.mob.tools.utils.UIHandler.sendMessage(msg, this);
        System.out.println(res);
        // These values are read from the platform database but not used. The login relies only on
        // getUserId in handleMessage.
        String title = platform.getDb().getUserName();
        String icon = platform.getDb().getUserIcon();
    }


    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // 操作失败的处理代码
        t.printStackTrace();
        // arg1 = 2 marks failure, and obj carries the Throwable. handleMessage only shows a toast
        // for this case and does not read obj.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = t;
        com.mob.tools.utils.UIHandler.sendMessage(msg, this);
        ShareSDK.logDemoEvent(4, platform);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Branches on arg1, the outcome code set by the three ShareSDK callbacks: 1 success, 2
        // error, 3 cancel.
        switch (msg.arg1) {
            case 1: {
                // 成功
                Platform weiboPlatform = (Platform) msg.obj;
                Map<String, String> params = new HashMap<>();
                // The Weibo user id from the platform database becomes the openId, tagged with
                // type WEIBO. The QQ path builds the same two keys.
                params.put("openId", weiboPlatform.getDb().getUserId());
                params.put("type", "WEIBO");
                thirdLogin(params);
            }
            break;
            case 2: {
                // 失败
                Toast.makeText(LoginPhoneNewActivity.this, "失败", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        // Returning false reports the message as not fully handled to the posting handler.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only for request 1001 with RESULT_OK. Other results and request codes
        // are ignored.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared final step for QQ and Weibo. It posts openId and type to ThreeWayLogin, builds a
     * UserEntity from "userData" with m, c, token, script and d copied onto it, persists it, loads
     * it into LoginManagerNew, fetches message settings, and closes the screen.
     */
    private void thirdLogin(Map<String, String> params) {
        showLoading();
        LoginDao.ThreeWayLogin(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    boolean s = jsonObject.optBoolean("s");
                    String m = jsonObject.optString("m");
                    String c = jsonObject.optString("c");
                    String token = jsonObject.optString("token");
                    String script = jsonObject.optString("script");
                    String d = jsonObject.optString("d");
                    String userData = jsonObject.optString("userData");
                    UserEntity userEntity = new UserEntity();
                    // userData is parsed without checking "s". What gets stored depends only on
                    // whether fromJson succeeds.
                    userEntity = JsonHelper.fromJson(userData,
                            UserEntity.class);
                    userEntity.setM(m);
                    userEntity.setC(c);
                    userEntity.setToken(token);
                    userEntity.setScript(script);
                    userEntity.setResult(d);
                    // Same write-then-read order as regist, so the manager keeps the persisted
                    // copy and its id.
                    LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), userEntity);
                    UserEntity userEntity2 = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
                    LoginManagerNew.getInstance().setUserEntity(userEntity2);
                    LoginManagerNew.getInstance().getUserMessageSetting(userEntity2.getId());
                    // Closes the screen with no toast, unlike regist.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only the message on the result object is changed. Loading was already
                    // cancelled and the screen stays open.
                    result.setMsg("数据解析失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    result.setMsg("数据解析失败");
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast(result.getMsg());
            }
        });
    }

    /**
     * Countdown for the SMS code button. It keeps the button disabled while time remains and
     * restores its label and state when the time runs out.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, so the button stays locked even if something re-enables it
            // mid-count.
            btn_verification_code.setClickable(false);
            btn_verification_code.setEnabled(false);
            // Integer division truncates. Example: millisUntilFinished = 59500 shows "(59s)", and
            // the last tick near 999 ms would show "(0s)".
            String text = "<font color = '#bbbbbb'>重新获取</font>"
                    + " <font color = '#666666'>(" + millisUntilFinished / 1000 + "s)</font> ";
            btn_verification_code.setText((Html.fromHtml(text)));

        }

        @Override
        public void onFinish() {
            // Resets the label and enables the button again so that another code can be requested.
            btn_verification_code.setText("获取验证码");
            btn_verification_code.setClickable(true);
            btn_verification_code.setEnabled(true);

        }

    }

    /**
     * Receives the QQ login result. Only success leads anywhere, through thirdLogin; cancel and
     * error are only logged.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onCancel( ) {
            Log.d("wen", "cancel");
        }

        @Override
        public void onComplete(Object response) {
            // Casts the response to JSONObject without a type check. A missing "openid" becomes an
            // empty string, and it is still sent to thirdLogin.
            JSONObject object = (JSONObject) response;
            String openId = object.optString("openid");
            Map<String, String> params = new HashMap<>();
            params.put("openId", openId);
            params.put("type", "QQ");
            thirdLogin(params);
        }

        @Override
        public void onError(UiError e) {
            Log.d("wen", "error");
        }

    }

}
