/*
 * First step of password recovery: the user enters an account and an image captcha, and the server
 * returns the mobile number bound to that account. A key from SharedPreferenceManager, fetched
 * from the server when empty, is used to build the captcha image URL /code?k=key. Submitting sends
 * the account, key and captcha. On success ResetNextNewActivity starts with the mobile number; on
 * a failed lookup or an error a new captcha image is loaded.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 重置密码(新)
 */
public class ResetNewActivity extends BaseTitleActivity {

    private EditText et_phone, et_verification_code;// 帐号(手机号、邮箱、用户名),验证码
    private ImageView iv_verification_code;// 验证码
    private Button btn_register;// 下一步
    private View line_phone_bottom, line_code_bottom;// 输入框下方横线
    /**
     * Sent as the k value both in the captcha image URL and in the lookup request; getUUIDK fills
     * it when the stored token is empty.
     */
    private String key;

    /**
     * Memory and disc caching are off, so each load of the same /code?k=key URL goes to the
     * network instead of reusing a cached bitmap. The stub image shows while loading, on failure
     * and for an empty URI.
     */
    DisplayImageOptions builder = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false)
            .showStubImage(R.drawable.morenyemian2).showImageOnFail(R.drawable.morenyemian2)
            .showImageForEmptyUri(R.drawable.morenyemian2).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_reset_new);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setTitleText("找回密码");
        et_phone = (EditText) findViewById(R.id.et_phone);

        line_phone_bottom = findViewById(R.id.line_phone_bottom);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        iv_verification_code = (ImageView) findViewById(R.id.iv_verification_code);
        line_code_bottom = findViewById(R.id.line_code_bottom);
        btn_register = (Button) findViewById(R.id.btn_register);
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A focused field is underlined in common_font_blue and an unfocused one in
                    // register_line; the code field below follows the same pattern.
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
        iv_verification_code.setOnClickListener(click);
        btn_register.setOnClickListener(click);
        // The stored token is reused across launches; a new one is requested first only when it is
        // empty, and only then can the captcha load.
        key = SharedPreferenceManager.getInstance().getToken();
        if (TextUtils.isEmpty(key)) {
            getUUIDK();
        } else {
            getVertifyCode();
        }

    }

    /**
     * 获取用户的随机生成的标示
     */
    public void getUUIDK() {
        // Sends null params. When "s" is true, the "d" value becomes the key, is saved as the
        // token, and only then is the captcha loaded, so on this path the image URL never carries
        // an unset key. An empty body, "s" false or an error leaves the captcha unloaded, because
        // onError does nothing.
        LoginDao.getCheck(null, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                if (!TextUtils.isEmpty(result.getData())) {
                    JSONObject object = new JSONObject(result.getData());
                    if (object.getBoolean("s")) {
                        key = object.getString("d");
                        SharedPreferenceManager.getInstance().putToken(key);
                        getVertifyCode();
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        });
    }

    /**
     * 刷新验证码
     */
    private void reflushCode() {
        // Reads the token again before use; when "s" is true it loads the same /code?k=key URL as
        // getVertifyCode.
        Map<String, String> map = new HashMap<String, String>();
        key = SharedPreferenceManager.getInstance().getToken();
        map.put("k", key);
        LoginDao.reflushCode(map, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> arg0) throws Exception {
                try {
                    JSONObject object = new JSONObject(arg0.getData());
                    if (object.getBoolean("s")) {
                        ImageLoader.getInstance().displayImage(
                                UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U, "/code?k=" + key),
                                iv_verification_code, builder, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String arg0, View arg1) {
                                    }
                                    @Override
                                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                                        Log.i("zg", "arg0 = " + arg0 + "arg2 = " + arg2);
                                    }
                                    @Override
                                    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                                        iv_verification_code.setImageBitmap(arg2);
                                    }
                                    @Override
                                    public void onLoadingCancelled(String arg0, View arg1) {
                                    }
                                });
                    }
                } catch (Exception e) {
                    // JSON errors or a missing "s" are printed and otherwise ignored.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> arg0) {

            }
        });
    }

    /**
     * Loads the captcha image for the current key. It also serves as the refresh when the image is
     * tapped and after a failed lookup. It does not read the token again, so key must already be
     * set.
     */
    private void getVertifyCode() {
        ImageLoader.getInstance().displayImage(
                UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U, "/code?k=" + key),
                iv_verification_code, builder, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                    }
                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                        Log.i("zg", "arg0 = " + arg0 + "arg2 = " + arg2);
                    }
                    @Override
                    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                        iv_verification_code.setImageBitmap(arg2);
                    }
                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {
                    }
                });
    }

    /**
     * One listener handles both the captcha image, which reloads it, and the next button, which
     * validates and looks up the account.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_verification_code:
                    getVertifyCode();
                    break;
                case R.id.btn_register:
                    verify();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Checks the empty account first, then the empty code, and shows a toast for the first one
     * missing. The lookup runs only when both are present. Input is not trimmed, so a single space
     * counts as present.
     */
    private void verify() {
        String account = et_phone.getText().toString();
        String verify = et_verification_code.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入您的账号（手机号、邮箱、用户名）");
        } else if (TextUtils.isEmpty(verify)) {
            showToast("请输入您的验证码");
        } else {
            getphoneNum(et_phone.getText().toString());
        }

    }

    /**
     * 获取已绑定的手机号
     */
    private void getphoneNum(String phoneNum) {
        // Repeats verify's empty check, so a direct call with an empty account sends nothing and
        // shows no loading indicator.
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<String, String>();
        // The request fields are account, k and imgVerifyCode; the code is read from its field
        // again at this point.
        map.put("account", phoneNum);
        map.put("k", key);
        map.put("imgVerifyCode", et_verification_code.getText().toString());
        LoginDao.getUserPhone(map, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> arg0) {
                cancelLoading();
                try {
                    String currentPhoneNum;
                    JSONObject jobj = new JSONObject(arg0.getData());
                    String msg = jobj.optString("m");
                    // When "s" is true, "d" is itself a JSON string that holds "mobile". Its
                    // value, which is empty when that key is absent, is passed on as
                    // currentPhoneNum. Otherwise the server message "m" is shown and a new captcha
                    // is loaded for the next attempt.
                    if (jobj.optBoolean("s")) {
                        String d = jobj.optString("d");
                        JSONObject jobj1 = new JSONObject(d);
                        currentPhoneNum = jobj1.optString("mobile");
                        Intent intent = new Intent(ResetNewActivity.this, ResetNextNewActivity.class);
                        intent.putExtra("currentPhoneNum", currentPhoneNum);
                        startActivity(intent);
                    } else {
                        getVertifyCode();
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // JSON parse errors are only printed; any other exception shows the not-bound
                    // toast.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("尚未绑定手机号");
                }

            }

            @Override
            public void onError(Result<String> arg0) {
                // On a transport failure the loading indicator is hidden, the failure is reported,
                // and the captcha is reloaded so the next attempt uses a new one.
                cancelLoading();
                showToast("获取手机号失败");
                getVertifyCode();
            }
        });
    }

}
