/*
 * Password login screen that checks the phone and password, sends them through LoginManagerNew,
 * and on success shows the server message, then returns RESULT_OK once the toast is dismissed. It
 * can also start WeChat authorization through an IWXAPI registered in onCreate, and it links to
 * registration, code login and password reset. A static instance points at the live screen so
 * other code can reach it. Focus listeners recolor the line under each field.
 */
package cn.welnotor.android.act.xin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.wx.util.Constants;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录页: 账号密码登录, 微信登录, 去验证码登录, 注册, 找回密码
 */
public class LoginNewActivity extends BaseActivity {
    /**
     * This is set in onCreate and cleared in onDestroy, and it is null while no login screen is
     * alive.
     */
    public static LoginNewActivity instance;

    private EditText et_phone, et_password;
    private Button btn_login;
    private LinearLayout common_title_back_img;
    private TextView btn_right, tv_phone_verification, tv_resetting;
    private View line_phone_bottom, line_password_bottom;
    /**
     * It is created and registered with the app id in onCreate, and the WeChat button sends its
     * auth request through it.
     */
    private IWXAPI mIWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_login_new);
        // initView runs before mIWXAPI exists, but clicks are only dispatched after onCreate
        // returns, so the WeChat handler always finds it set.
        initView();
        // The last argument asks the SDK to check the app signature.
        mIWXAPI = WXAPIFactory.createWXAPI(LoginNewActivity.this, Constants.APP_ID, true);
        //将应用的appId注册到微信
        mIWXAPI.registerApp(Constants.APP_ID);
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points at this object, so a late onDestroy of
        // an older screen cannot drop the reference to a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        line_phone_bottom = findViewById(R.id.line_phone_bottom);
        line_password_bottom = findViewById(R.id.line_password_bottom);
        btn_login = (Button) findViewById(R.id.btn_login);
        common_title_back_img = (LinearLayout) findViewById(R.id.common_title_back_img);
        btn_right = (TextView) findViewById(R.id.btn_right);
        tv_phone_verification = (TextView) findViewById(R.id.tv_phone_verification);
        tv_resetting = (TextView) findViewById(R.id.tv_resetting);
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The active field's underline turns blue, and it goes back to the line color when
                // focus leaves.
                line_phone_bottom.setBackgroundColor(getResources()
                        .getColor(hasFocus ? R.color.common_font_blue : R.color.register_line));
            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                line_password_bottom.setBackgroundColor(getResources()
                        .getColor(hasFocus ? R.color.common_font_blue : R.color.register_line));
            }
        });
        // One shared listener serves every tappable view and picks the action by view id.
        common_title_back_img.setOnClickListener(click);
        btn_right.setOnClickListener(click);
        btn_login.setOnClickListener(click);
        tv_phone_verification.setOnClickListener(click);
        tv_resetting.setOnClickListener(click);
        findViewById(R.id.iv_weixin).setOnClickListener(click);
    }

    private void login() {
        // The phone is trimmed so stray spaces do not count as input, but the password is kept
        // exactly as typed, spaces included.
        String phone = et_phone.getText().toString().trim();
        String password = et_password.getText().toString();
        // Each empty check shows a toast and sends nothing. For example, a phone of "  " trims to
        // empty and shows the phone prompt.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入您的密码");
            return;
        }
        // The loading dialog stays up until one of the two callbacks cancels it.
        showLoading("登录中");
        LoginManagerNew.getInstance().Login(phone, password, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                // The screen closes only when the toast is cancelled, so the user sees the message
                // first, and RESULT_OK tells a caller that started it for a result that login
                // succeeded.
                showToast(result.getMsg(), new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                // On error the screen stays open with the entered values kept.
                showToast(result.getMsg());
            }
        });
    }

    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_title_back_img:
                    finish();
                    break;
                case R.id.btn_right:
                    startActivity(new Intent(LoginNewActivity.this, RegisterNewActivity.class));
                    break;
                case R.id.btn_login:
                    // When there is no network, no login is attempted.
                    if (isNetworkAvailable()) {
                        login();
                    }
                    break;
                case R.id.tv_phone_verification:
                    startActivity(new Intent(LoginNewActivity.this, LoginPhoneNewActivity.class));
                    // Code login replaces this screen instead of stacking on it, so pressing back
                    // there does not come back here.
                    finish();
                    break;
                case R.id.tv_resetting:
                    startActivity(new Intent(LoginNewActivity.this, ResetPWDActivity.class));
                    break;
                case R.id.iv_weixin:
                    // The auth request is sent only when the application reports WeChat as
                    // installed and supported, and otherwise the tap does nothing.
                    if (CustomApplication.getInstance().isWXAppInstalledAndSupported(LoginNewActivity.this)) {
                        SendAuth.Req req = new SendAuth.Req();
                        // snsapi_userinfo asks for the user's profile permission, and state is
                        // returned with WeChat's response so the receiver can match it.
                        req.scope = "snsapi_userinfo";
                        req.state = "sample_wx_login";
                        mIWXAPI.sendReq(req);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
