/*
 * Runs one of three account flows on a single screen, chosen by the integer extra
 * "xinbangdingType": 1 binds a new mobile number, 2 binds a new email, 3 sets a new password. For
 * 1 and 2, tapping the get-code row first asks the server whether the entered value is already
 * taken and, only if not, requests a verification code and starts a 60-second countdown label. The
 * bottom button then submits the value with the typed code and the session token. For 3 it
 * compares the two password fields and submits the new password together with the "random" extra.
 * On success it updates the cached UserEntity, writes it through LocalKeeperNew and finishes with
 * RESULT_OK.
 */
package cn.welnotor.android.act.xin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.AccountMessageDao;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：用户绑定新手机、邮箱或设置新密码
 */
public class AccountMessageBangDingNewMsgActivity extends BaseTitleActivity implements View.OnClickListener {
    private TextView tv_second_tishi_msg;
    private TextView tv_edit_msg_type;
    private EditText et_edit_msg_content;
    private RelativeLayout rl_get_yanzhengma;
    private TextView tv_yanzhengma_time;
    private TextView tv_yanzhengma_tishi;
    private EditText et_edit_yanzhengma_content;
    private LinearLayout ll_youxiangyanzheng_tishi;
    private Button btn_bottom;
    private TextView tv_youxiangyanzheng_tishi;
    /**
     * Flow selector read from the launching intent in init; every branch in init and onClick
     * switches on it, and 0 or any unknown value leaves the screen with its layout defaults.
     */
    private int type = 0;
    /**
     * Opaque value handed in by the caller and forwarded unchanged as the "random" parameter of
     * resetPassword; only the password flow reads it.
     */
    private String random;
    /**
     * Seconds left on the resend countdown; onTick decrements it and onFinish or a restart puts it
     * back to 60, so it must be reset whenever the timer is cancelled.
     */
    private int seconds = 60;
    /**
     * The running countdown, kept so a second code request can cancel it before starting a new
     * one; null until the first code has been sent.
     */
    private CountDownTimer cdt = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_message_bangding_new_msg);
        init();
    }

    /**
     * Binds the views, wires both clickable views to this activity's onClick, and then retitles
     * and relabels the shared two-field layout according to the intent extras, so one layout
     * serves all three flows.
     */
    private void init() {
        tv_second_tishi_msg = (TextView) findViewById(R.id.tv_second_tishi_msg);
        tv_edit_msg_type = (TextView) findViewById(R.id.tv_edit_msg_type);
        et_edit_msg_content = (EditText) findViewById(R.id.et_edit_msg_content);
        rl_get_yanzhengma = (RelativeLayout) findViewById(R.id.rl_get_yanzhengma);
        tv_yanzhengma_time = (TextView) findViewById(R.id.tv_yanzhengma_time);
        tv_yanzhengma_tishi = (TextView) findViewById(R.id.tv_yanzhengma_tishi);
        et_edit_yanzhengma_content = (EditText) findViewById(R.id.et_edit_yanzhengma_content);
        ll_youxiangyanzheng_tishi = (LinearLayout) findViewById(R.id.ll_youxiangyanzheng_tishi);
        tv_youxiangyanzheng_tishi = (TextView) findViewById(R.id.tv_youxiangyanzheng_tishi);
        // The hint block starts hidden and is shown only after a code has actually been sent.
        ll_youxiangyanzheng_tishi.setVisibility(View.GONE);
        rl_get_yanzhengma.setVisibility(View.VISIBLE);
        rl_get_yanzhengma.setOnClickListener(this);
        // The second field holds a numeric code for flows 1 and 2; flow 3 overrides this below
        // because the field then holds the password confirmation.
        et_edit_yanzhengma_content.setInputType(InputType.TYPE_CLASS_NUMBER);
        btn_bottom = (Button) findViewById(R.id.btn_bottom);
        btn_bottom.setOnClickListener(this);
        // Defaults to 0 when the extra is missing, which matches no labelled case and leaves the
        // layout as inflated.
        type = getIntent().getIntExtra("xinbangdingType", 0);
        random = getIntent().getStringExtra("random");
        switch (type) {
            case 1:
                setTitleText("绑定手机");
                tv_second_tishi_msg.setText("请输入您要绑定的新手机并进行验证");
                tv_edit_msg_type.setText("手机号");
                tv_yanzhengma_tishi.setText("验证码");
                et_edit_msg_content.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 2:
                setTitleText("绑定邮箱");
                tv_second_tishi_msg.setText("请输入您要绑定的新邮箱并进行验证");
                tv_edit_msg_type.setText("邮    箱");
                tv_yanzhengma_tishi.setText("验证码");
                break;
            case 3:
                setTitleText("设置密码");
                tv_second_tishi_msg.setText("请设置新密码");
                tv_edit_msg_type.setText("新    密    码");
                tv_yanzhengma_tishi.setText("确认新密码");
                et_edit_msg_content.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//设置不显示字符
                et_edit_yanzhengma_content.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//设置不显示字符
                // The password flow needs no code, so the get-code row is hidden and its click
                // branch cannot be reached.
                rl_get_yanzhengma.setVisibility(View.GONE);
                break;
            case 0:
                break;
            default:
                break;
        }
    }

    /**
     * Two independent if-blocks handle the get-code row and the bottom button; they test different
     * view ids, so at most one of them runs per click.
     */
    @Override
    public void onClick(View v) {
        // The get-code row is visible only for types 1 and 2, so the else below effectively serves
        // the email flow.
        if (v.getId() == R.id.rl_get_yanzhengma) {
            if (type == 1) {//验证手机号
                ll_youxiangyanzheng_tishi.setVisibility(View.GONE);
                if (null != et_edit_msg_content.getText().toString()) {
                    // The only local phone check is a minimum length, so "13800000000" (11 digits)
                    // passes and any shorter input is cleared with the focus moved back to the
                    // field.
                    if (et_edit_msg_content.getText().toString().length() >= 11) {
                        showLoading();
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("nickName", et_edit_msg_content.getText().toString());
                        // Availability check before a code is requested; the entered value goes
                        // under the "nickName" key, and the JSON reply's boolean "s" being true
                        // means the number is already in use.
                        LoginDao.verfiPhone(params, new UIHandler<String>() {
                            @Override
                            public void onSuccess(Result<String> result) {
                                cancelLoading();
                                try {
                                    // A body that is not valid JSON ends in the parse-failure
                                    // toast; a missing "s" reads as false, which continues on to
                                    // the code request.
                                    JSONObject jsonObject = new JSONObject(result.getData());
                                    boolean s = jsonObject.optBoolean("s");
                                    jsonObject.optString("d");
                                    if (s) {//手机号已经注册
                                        showToast("手机号码已被注册");
                                    } else {//手机号尚未被注册，请求验证码
                                        getYanZheng();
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
                    } else {
                        showToast("手机号格式不正确，请重新输入");
                        et_edit_msg_content.setText("");
                        et_edit_msg_content.setFocusable(true);
                        et_edit_msg_content.requestFocus();
                    }
                } else {
                    showToast("请填写要新绑定的手机号");
                }

            } else {//获取邮箱验证码
                if (null != et_edit_msg_content.getText().toString()) {
                    Pattern pattern = Pattern.compile("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
                    Matcher matcher = pattern.matcher(et_edit_msg_content.getText().toString());
                    if (matcher.matches()) {
                        showLoading();
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("nickName", et_edit_msg_content.getText().toString());
                        // The email flow uses the same availability endpoint as the phone flow,
                        // with the address sent under "nickName".
                        LoginDao.verfiPhone(params, new UIHandler<String>() {
                            @Override
                            public void onSuccess(Result<String> result) {
                                cancelLoading();
                                try {
                                    JSONObject jsonObject = new JSONObject(result.getData());
                                    boolean s = jsonObject.optBoolean("s");
                                    jsonObject.optString("d");
                                    if (s) {//邮箱已绑定
                                        showToast("该邮箱已被绑定");
                                    } else {//邮箱未被绑定
                                        // Reached only when the server reports the address is
                                        // free, so a code is never requested for an address
                                        // already bound.
                                        getYouXiangYanZheng();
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

                    } else {
                        showToast("邮箱格式不正确，请重新填写");
                        et_edit_msg_content.setText("");
                        et_edit_msg_content.setFocusable(true);
                        et_edit_msg_content.requestFocus();
                    }

                } else {
                    showToast("请填写要新绑定的邮箱");
                }
            }
        }
        // Submission sends whatever the fields hold; the phone and email branches do no local
        // format check here and rely on the server's reply.
        if (v.getId() == R.id.btn_bottom) {
            switch (type) {
                case 1://手机号绑定
                    showLoading();
                    Map<String, String> params3 = new HashMap<String, String>();
                    // Values are trimmed before sending, and the same trimmed text is what gets
                    // cached on success.
                    params3.put("mobile", et_edit_msg_content.getText().toString().trim());
                    params3.put("noteVerifyCode", et_edit_yanzhengma_content.getText().toString().trim());
                    // The session token is required here, so a logged-in user entity must exist
                    // before this screen is used.
                    params3.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    // The parameter map is the second argument, after the callback.
                    AccountMessageDao.firstBindMobile(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> result) {
                            cancelLoading();
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData());
                                boolean s = jsonObject.optBoolean("s");
                                jsonObject.optString("d");
                                String m = jsonObject.optString("m");
                                // On success the cached user gets the new mobile and is persisted,
                                // and the number is returned to the caller under
                                // "phonenumModifyText" before the screen closes.
                                if (s) {//已绑定
                                    UserEntity userEntity = LoginManagerNew.getInstance().getUserEntity();
                                    userEntity.setMobile(et_edit_msg_content.getText().toString().trim());
                                    LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), userEntity);
                                    Intent intent = new Intent();
                                    intent.putExtra("phonenumModifyText", et_edit_msg_content.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    // On failure the server's "m" text is shown as is, and the
                                    // screen stays open for another try.
                                    showToast(m);
                                }

                            } catch (JSONException e) {
                                showToast("数据解析失败");
                                e.printStackTrace();
                            }
                        }

                        // Network errors only dismiss the loading indicator; no message is shown
                        // for this call.
                        @Override
                        public void onError(Result<String> result) {
                            cancelLoading();
                        }
                    }, params3);
                    break;
                case 2://邮箱绑定
                    showLoading();
                    Map<String, String> params2 = new HashMap<String, String>();
                    params2.put("email", et_edit_msg_content.getText().toString().trim());
                    params2.put("emailVerifyCode", et_edit_yanzhengma_content.getText().toString().trim());
                    params2.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

                    AccountMessageDao.firstBindEmail(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> result) {
                            cancelLoading();
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData());
                                boolean s = jsonObject.optBoolean("s");
                                jsonObject.optString("d");
                                String m = jsonObject.optString("m");
                                // Mirrors the phone branch but stores the email and returns it
                                // under "EmailModifyText".
                                if (s) {//已绑定
                                    UserEntity userEntity = LoginManagerNew.getInstance().getUserEntity();
                                    userEntity.setEmail(et_edit_msg_content.getText().toString().trim());
                                    LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), userEntity);
                                    Intent intent = new Intent();
                                    intent.putExtra("EmailModifyText", et_edit_msg_content.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    showToast(m);
                                }
                            } catch (JSONException e) {
                                showToast("数据解析失败");
                                e.printStackTrace();
                            }
                        }

                        // As in the phone branch, a network error only dismisses the loading
                        // indicator.
                        @Override
                        public void onError(Result<String> result) {
                            cancelLoading();
                        }
                    }, params2);
                    break;
                case 3:
                    if (null != et_edit_msg_content.getText().toString()) {
                        // Six to twenty characters from letters, digits and the listed symbols:
                        // "abc123" passes, "abc12" is too short and "abc 123" fails on the space.
                        Pattern pattern = Pattern.compile("^[0-9a-zA-Z!@#$%^&*_]{6,20}$");
                        Matcher matcher = pattern.matcher(et_edit_msg_content.getText().toString());
                        if (matcher.matches()) {
                            if (null != et_edit_yanzhengma_content.getText().toString()) {
                                // The comparison is exact and untrimmed, so a trailing space in
                                // only one field counts as a mismatch and clears both fields.
                                if (et_edit_msg_content.getText().toString().equals(et_edit_yanzhengma_content.getText().toString())) {
                                    showLoading();
                                    Map<String, String> params = new HashMap<String, String>();
                                    // The account is identified by the cached user's nickName sent
                                    // under the "mobile" key, not by anything typed on this
                                    // screen.
                                    params.put("mobile", LoginManagerNew.getInstance().getUserEntity().getNickName());
                                    // The password is sent untrimmed, exactly as validated by the
                                    // pattern above.
                                    params.put("password", et_edit_msg_content.getText().toString());
                                    params.put("random", random);
                                    AccountMessageDao.resetPassword(new UIHandler<String>() {
                                        @Override
                                        public void onSuccess(Result<String> result) {
                                            cancelLoading();
                                            try {
                                                JSONObject jsonObject = new JSONObject(result.getData());
                                                boolean s = jsonObject.optBoolean("s");
                                                // Only a true "s" changes state; otherwise the
                                                // callback just dismisses the loading indicator.
                                                if (s) {
                                                    // The result is set before finishing so the caller
                                                    // sees RESULT_OK once the toast is dismissed.
                                                    setResult(RESULT_OK);
                                                    UserEntity userEntity = LoginManagerNew.getInstance().getUserEntity();
                                                    userEntity.setPassword(et_edit_msg_content.getText().toString());
                                                    // The new password is kept in the locally persisted
                                                    // user record as well as sent to the server.
                                                    LocalKeeperNew.writeUserInfo(AccountMessageBangDingNewMsgActivity.this, userEntity);
                                                    // Finishing is deferred to the toast's cancel
                                                    // listener, so the success message stays visible
                                                    // until it is dismissed.
                                                    showToast("重置密码成功", new DialogInterface.OnCancelListener() {
                                                        @Override
                                                        public void onCancel(DialogInterface dialog) {
                                                            finish();
                                                        }
                                                    });
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Result<String> result) {
                                            cancelLoading();
                                            // A network failure reports a generic message and
                                            // leaves both fields filled for a retry.
                                            showToast("重置密码失败");
                                        }
                                    }, params);
                                } else {
                                    showToast("两次密码输入不一致，请重新输入");
                                    et_edit_msg_content.setText("");
                                    et_edit_yanzhengma_content.setText("");
                                    et_edit_msg_content.setFocusable(true);
                                    et_edit_msg_content.requestFocus();
                                }
                            } else {
                                showToast("确认新密码不能为空");
                                et_edit_msg_content.setFocusable(true);
                                et_edit_msg_content.requestFocus();
                            }
                        } else {
                            showToast("密码长度应为6-20位字符，支持英文字母、数字及 !@#$%^&*_");
                        }
                    } else {
                        showToast("新密码不能为空");
                        et_edit_msg_content.setFocusable(true);
                        et_edit_msg_content.requestFocus();
                    }
                    break;
                case 0:
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 获取验证码倒计时
     */
    private void getTimer() {
        // Sixty seconds with one-second ticks; the label shows the shared counter rather than
        // millisUntilFinished, so the two values must stay in step through the resets.
        cdt = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Decrements the field rather than reading the remaining time, which is why a
                // second timer running at once would make the label count down twice as fast.
                seconds--;
                tv_yanzhengma_time.setText("重新获取(" + seconds + ")s");
            }

            @Override
            public void onFinish() {
                tv_yanzhengma_time.setText("获取验证码");
                // Restores the starting value so the next countdown begins again from 60.
                seconds = 60;
            }
        }.start();
    }

    /**
     * 发送手机验证码请求
     */
    private void getYanZheng() {
        // Called only after the availability check reports the number is free. On success it shows
        // the sent-code hint with the entered number and restarts the countdown; otherwise it
        // shows the server's "m" text.
        showLoading();
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("mobile", et_edit_msg_content.getText().toString().trim());
        params1.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        AccountMessageDao.firstBindMobileGetValidate(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    boolean s = jsonObject.optBoolean("s");
                    jsonObject.optString("d");
                    String m = jsonObject.optString("m");
                    jsonObject.optString("c");
                    if (s) {
                        ll_youxiangyanzheng_tishi.setVisibility(View.VISIBLE);
                        tv_youxiangyanzheng_tishi.setText("已向您的手机" + et_edit_msg_content.getText().toString() + "发送了一条验证短信。请将手机中的6位验证码输入上方的输入框内，完成手机验证。");
                        // Cancelling the previous timer first stops it from also decrementing the
                        // shared counter or resetting the label through its own onFinish in the
                        // middle of the new countdown.
                        if (null != cdt) {
                            cdt.cancel();
                            seconds = 60;
                            tv_yanzhengma_time.setText("获取验证码");
                        }
                        // The countdown starts only after the server confirms the code was sent,
                        // so a failed request leaves the label as it was.
                        getTimer();
                    } else {
                        showToast(m);
                    }
                } catch (JSONException e) {
                    showToast("数据解析失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                // Error handling here shows the result's data, where the other callbacks show its
                // message.
                showToast(result.getData());
            }
        }, params1);
    }

    /**
     * 发送邮箱验证码请求
     */
    private void getYouXiangYanZheng() {
        // Email counterpart of getYanZheng: same token parameter, hint and countdown handling, but
        // sends the address under "email" to the email code endpoint.
        showLoading();
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("email", et_edit_msg_content.getText().toString().trim());
        params1.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        AccountMessageDao.firstBindEmailGetValidate(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    boolean s = jsonObject.optBoolean("s");
                    jsonObject.optString("d");
                    String m = jsonObject.optString("m");
                    jsonObject.optString("c");
                    if (s) {
                        ll_youxiangyanzheng_tishi.setVisibility(View.VISIBLE);
                        tv_youxiangyanzheng_tishi.setText("已向您的邮箱" + et_edit_msg_content.getText().toString() + "发送了一封验证邮件。请将邮箱中的6位验证码输入上方的输入框内，完成邮箱验证。");
                        // Same restart rule as the phone flow, since both flows share one timer,
                        // one counter and one label.
                        if (null != cdt) {
                            cdt.cancel();
                            seconds = 60;
                            tv_yanzhengma_time.setText("获取验证码");
                        }
                        getTimer();
                    } else {
                        showToast(m);
                    }
                } catch (JSONException e) {
                    showToast("数据解析失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                // Network errors show the result message and leave the countdown untouched.
                showToast(result.getMsg());
            }
        }, params1);
    }
}
