/*
 * Drives one screen that, depending on an integer passed in the launching Intent, rebinds the
 * account's phone number, rebinds its email, or changes its password. init reads the Intent extras
 * into fields and relabels one shared form, and onClick routes the code-request area and the
 * bottom button by that same type. For phone and email the steps run in order: check that the new
 * value is not already taken, request a verification code, which starts a 60 second countdown
 * shared by both paths, then submit the value with the code and the security code. A successful
 * change updates the cached user, writes it locally, and finishes with RESULT_OK.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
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
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 换绑手机、换绑邮箱及修改密码的处理页面
 */
public class AccountMessageBangDingMsgActivity extends BaseTitleActivity implements View.OnClickListener{

    /**
     * Headline text, set by init to the name of the chosen operation.
     */
    private TextView tv_top_tishi_huanbang;
    /**
     * Second line of guidance text, set by init for each type.
     */
    private TextView tv_second_tishi_msg;
    private TextView tv_edit_msg_type;// 用来显示“手机号”，“邮箱号”，“新密码”字样的TextView
    private EditText et_edit_msg_content;// 获取用户输入的需要的值的input

    /**
     * For types 1 and 2 this labels the verification code field; for type 3 it labels the password
     * confirmation field instead.
     */
    private TextView tv_yanzhengma_tishi;// 验证码提示
    /**
     * Countdown label that getTimer rewrites every tick and resets when the timer ends or a new
     * code is sent.
     */
    private TextView tv_yanzhengma_time;
    /**
     * Holds the verification code for types 1 and 2, and the repeated new password for type 3.
     */
    private EditText et_edit_yanzhengma_content;
    /**
     * Click target that requests a verification code; init hides it for type 3, so its click
     * branch only runs for the other types.
     */
    private RelativeLayout rl_get_yanzhengma;

    /**
     * Hidden in init and before each phone check, and shown only after the server accepts a code
     * request.
     */
    private LinearLayout ll_youxiangyanzheng_tishi;// 提示用户已向xxx发送验证信息
    /**
     * Filled with the phone or email the code was sent to, read from the input at the moment of
     * success.
     */
    private TextView tv_youxiangyanzheng_tishi;

    /**
     * Submits the operation chosen by type; the request it sends differs per type.
     */
    private Button btn_bottom;// 底部的保存按钮

    /**
     * init must run after setContentLayout, because every findViewById inside it needs the
     * inflated layout and would otherwise return null.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentLayout(R.layout.activity_account_message_bangding_msg_detail);
        init();
    }

    /**
     * Read from the "oldPassword" extra and sent only with the password change request; it stays
     * null when the extra is missing.
     */
    private String oldPassword;// 旧的密码
    /**
     * Read from the "securityCode" extra and sent with both the phone and the email rebinding
     * requests.
     */
    private String securityCode;// 换绑时提交的安全码
    /**
     * Set from the "yanzhengType" extra; a missing extra gives 0, which matches no case in init
     * and leaves the layout's default labels.
     */
    private int type = 0;// 1.代表换绑手机 ；2.代表换绑邮箱 ；3.代表修改密码


    /**
     * Binds every view, wires both click targets to this activity, then relabels the form by type,
     * so the fields must exist before the switch below touches them.
     */
    private void init(){
        tv_top_tishi_huanbang = (TextView)findViewById(R.id.tv_top_tishi_huanbang);
        tv_second_tishi_msg = (TextView)findViewById(R.id.tv_second_tishi_msg);

        tv_edit_msg_type = (TextView)findViewById(R.id.tv_edit_msg_type);
        et_edit_msg_content = (EditText)findViewById(R.id.et_edit_msg_content);

        rl_get_yanzhengma = (RelativeLayout)findViewById(R.id.rl_get_yanzhengma);
        tv_yanzhengma_time = (TextView)findViewById(R.id.tv_yanzhengma_time);
        tv_yanzhengma_tishi = (TextView)findViewById(R.id.tv_yanzhengma_tishi);
        et_edit_yanzhengma_content = (EditText)findViewById(R.id.et_edit_yanzhengma_content);

        ll_youxiangyanzheng_tishi  = (LinearLayout)findViewById(R.id.ll_youxiangyanzheng_tishi);
        tv_youxiangyanzheng_tishi = (TextView)findViewById(R.id.tv_youxiangyanzheng_tishi);

        // The sent-code hint stays hidden until a code request succeeds.
        ll_youxiangyanzheng_tishi.setVisibility(View.GONE);// 发送提示先隐藏掉

        rl_get_yanzhengma.setVisibility(View.VISIBLE);
        rl_get_yanzhengma.setOnClickListener(this);

        // The code field defaults to a numeric keyboard; type 3 overrides this below because it
        // reuses the field for the password confirmation.
        et_edit_yanzhengma_content.setInputType(InputType.TYPE_CLASS_NUMBER);

        btn_bottom = (Button)findViewById(R.id.btn_bottom);
        btn_bottom.setOnClickListener(this);

        // All three extras are read before the switch, so onClick can rely on type, oldPassword
        // and securityCode without reading the Intent again.
        type = getIntent().getIntExtra("yanzhengType", 0);
        oldPassword = getIntent().getStringExtra("oldPassword");
        securityCode = getIntent().getStringExtra("securityCode");

        switch (type){
            case 1: // 换绑手机
                setTitleText("换绑手机");
                tv_top_tishi_huanbang.setText("换绑手机");
                tv_second_tishi_msg.setText("请输入您要绑定的新手机号并进行验证");
                tv_edit_msg_type.setText("手机号");
                tv_yanzhengma_tishi.setText("验证码");
                et_edit_msg_content.setInputType(InputType.TYPE_CLASS_PHONE);// 将输入框里面变为更能进行手机号码输入的类型
                break;
            case 2: // 换绑邮箱
                setTitleText("换绑邮箱");
                tv_top_tishi_huanbang.setText("换绑邮箱");
                tv_second_tishi_msg.setText("请输入您要绑定的新邮箱并进行验证");
                tv_edit_msg_type.setText("邮    箱");
                tv_yanzhengma_tishi.setText("验证码");
                break;
            case 3: // 修改密码
                setTitleText("修改密码");
                tv_top_tishi_huanbang.setText("修改密码");
                tv_second_tishi_msg.setText("请输入新密码");
                tv_edit_msg_type.setText("新    密    码");
                tv_yanzhengma_tishi.setText("确认新密码");
                // Both fields become masked password inputs because in this mode the second field
                // holds the confirmation rather than a code.
                et_edit_msg_content.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_edit_yanzhengma_content.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // No code is needed to change the password, so the request area is removed and its
                // click branch cannot fire.
                rl_get_yanzhengma.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both click targets share this handler, which branches on the view id first and then on type,
     * so each control behaves differently per operation.
     */
    @Override
    public void onClick(View v) {
        // Requesting a code is split by type: 1 goes to the phone branch and every other value,
        // including 0, falls to the email branch.
        if(v.getId()==R.id.rl_get_yanzhengma){// 获取验证码的操作
            switch (type){
                case 1:// 验证手机号操作
                    ll_youxiangyanzheng_tishi.setVisibility(View.GONE);// 先进行隐藏，等验证通过之后再设置为可见
                    if(et_edit_msg_content.getText().toString()!=null){
                        Pattern pattern = Pattern
                                .compile("^[1]+[3,4,5,6,7,8,9]+\\d{9}");
                        // Input of 11 or more characters proceeds, for example a 12-digit entry
                        // passes, while a 10-digit entry clears the field and refocuses it.
                        boolean boo = et_edit_msg_content.getText().toString().length()>=11?true:false ;
                        if(boo){
                            /**
                             * 验证手机号是否注册的网络调用
                             */
                            showLoading();
                            // The value is sent under the key "nickName"; the server's "s" flag is
                            // read as already registered.
                            Map<String,String> params = new HashMap<String, String>();
                            params.put("nickName", et_edit_msg_content.getText().toString());
                            LoginDao.verfiPhone(params, new UIHandler<String>() {
                                @Override
                                public void onSuccess(Result<String> result) {
                                    cancelLoading();
                                    try {
                                        JSONObject json = new JSONObject(result.getData());
                                        // optBoolean yields false when "s" is absent, so a reply
                                        // without the flag is treated as free and a code is
                                        // requested.
                                        boolean s = json.optBoolean("s");
                                        String data = json.optString("d");
                                        if (s) {
                                            showToast("手机号码已被注册");
                                        } else {
                                            // A code is only requested after the availability
                                            // check succeeds, which chains this check to
                                            // getMobileYanZheng.
                                            getMobileYanZheng();// 获取手机验证码数据
                                        }
                                    }catch (JSONException e){
                                        showToast("数据解析失败");
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Result<String> result) {
                                    cancelLoading();
                                    // Network or server failures only stop the spinner and show
                                    // the message, leaving the form as typed.
                                    showToast(result.getMsg());
                                }
                            });
                        }else{
                            showToast("手机号格式不正确，请重新输入");
                            et_edit_msg_content.setText("");
                            et_edit_msg_content.setFocusable(true);
                            et_edit_msg_content.requestFocus();
                        }
                    }else{
                        showToast("请填写要新绑定的手机号");
                    }
                    break;
                // Besides email (type 2), this branch also handles type 0, since type 3 hides the
                // request area.
                default:// 验证邮箱操作
                    Log.i("test", "youxiang");
                    if(et_edit_msg_content.getText().toString()!=null){
                        Pattern pattern = Pattern
                                .compile("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
                        // The full address must match: letter-or-digit runs joined by single
                        // separators, an @, one or more dot-terminated domain labels each allowing
                        // one hyphenated part, and a final part of at least two letters.
                        boolean boo = pattern.matcher(et_edit_msg_content.getText().toString())
                                .matches();
                        if(boo){
                            /**
                             * 验证邮箱是否注册的网络调用
                             */
                            showLoading();
                            Map<String,String> params = new HashMap<String, String>();
                            params.put("nickName", et_edit_msg_content.getText().toString());
                            // The email availability check calls the same endpoint with the same
                            // "nickName" key; "s" true means the address is taken.
                            LoginDao.verfiPhone(params, new UIHandler<String>() {
                                @Override
                                public void onSuccess(Result<String> result) {
                                    cancelLoading();
                                    try {
                                        JSONObject json = new JSONObject(result.getData());
                                        boolean s = json.optBoolean("s");
                                        String data = json.optString("d");
                                        if (s) {
                                            showToast("该邮箱已被绑定");
                                        } else {
                                            // Only a free address moves on to getYouXiangYanZheng,
                                            // which sends the email code and starts the countdown.
                                            getYouXiangYanZheng();// 获取邮箱验证码数据
                                        }
                                    }catch (JSONException e){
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
                        }else{
                            Log.i("test", "wrong1");
                            // A rejected address is cleared and focused so the user retypes it
                            // from scratch.
                            showToast("邮箱格式不正确，请重新填写");
                            et_edit_msg_content.setText("");
                            et_edit_msg_content.setFocusable(true);
                            et_edit_msg_content.requestFocus();
                        }
                    }else{
                        Log.i("test", "wrong2");
                        showToast("请填写要新绑定的邮箱");
                    }
                    break;
            }
        }
        // Checked separately from the code-request branch, so each click runs at most one of the
        // two blocks because the ids differ.
        if(v.getId()==R.id.btn_bottom){
            // 底部按钮的提交逻辑
            switch (type){
                case 1:// 验证手机号操作
                    /**更改绑定验证操作**/
                    showLoading();
                    // The phone, the code and the security code are sent trimmed; the session
                    // token "k" comes from the logged-in user entity, which must be present.
                    Map<String,String> param_mobile = new HashMap<String, String>();
                    param_mobile.put("mobile", et_edit_msg_content.getText().toString().trim());
                    param_mobile.put("noteVerifyCode", et_edit_yanzhengma_content.getText().toString().trim());
                    param_mobile.put("securityCode", securityCode);
                    param_mobile.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    AccountMessageDao.changeMobileBind(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> result) {
                            cancelLoading();
                            try{
                                JSONObject json = new JSONObject(result.getData());
                                boolean s = json.optBoolean("s");
                                String message = json.optString("m");
                                // Only a true "s" updates local data; otherwise the server message
                                // "m" is shown and the screen stays open for another try.
                                if(s){
                                    UserEntity us = LoginManagerNew.getInstance().getUserEntity();
                                    us.setMobile(et_edit_msg_content.getText().toString().trim());
                                    // Saving the changed entity keeps the stored user in step with
                                    // the new phone before the screen closes.
                                    LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), us);

                                    showToast(message);
                                    // 将结果返回到上一个界面，使得上个界面更新数据显示
                                    Intent intentData = new Intent();
                                    intentData.putExtra("phonenumModifyText",et_edit_msg_content.getText().toString());
                                    // The caller receives the new phone under "phonenumModifyText"
                                    // together with RESULT_OK, so it can refresh its display.
                                    setResult(RESULT_OK, intentData);
                                    AccountMessageBangDingMsgActivity.this.finish();
                                }else{
                                    showToast(message);
                                }
                            }catch (JSONException e){
                                showToast("数据解析失败");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Result<String> result) {
                            // A failed request only dismisses the loading indicator; no message is
                            // shown.
                            cancelLoading();
                        }
                    }, param_mobile);
                    break;
                case 2:// 验证邮箱操作
                    /**更改绑定验证操作**/
                    showLoading();
                    // Built like the phone request but with the keys "email" and
                    // "emailVerifyCode".
                    Map<String,String> param_email = new HashMap<String, String>();
                    param_email.put("email", et_edit_msg_content.getText().toString().trim());
                    param_email.put("emailVerifyCode", et_edit_yanzhengma_content.getText().toString().trim());
                    param_email.put("securityCode", securityCode);
                    param_email.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    AccountMessageDao.changeEmailBind(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> result) {
                            cancelLoading();
                            try{
                                JSONObject json = new JSONObject(result.getData());
                                boolean s = json.optBoolean("s");
                                String message = json.optString("m");
                                // On success the email on the cached user is replaced and saved,
                                // mirroring the phone branch.
                                if(s){
                                    UserEntity us = LoginManagerNew.getInstance().getUserEntity();
                                    us.setEmail(et_edit_msg_content.getText().toString().trim());
                                    LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), us);

                                    showToast(message);
                                    // 将结果返回到上一个界面，使得上个界面更新数据显示
                                    Intent intentData = new Intent();
                                    // The caller reads the new address under "EmailModifyText".
                                    intentData.putExtra("EmailModifyText",et_edit_msg_content.getText().toString());
                                    setResult(RESULT_OK, intentData);
                                    AccountMessageBangDingMsgActivity.this.finish();
                                }else{
                                    showToast(message);
                                }
                            }catch (JSONException e){
                                showToast("数据解析失败");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Result<String> result) {
                            cancelLoading();
                        }
                    }, param_email);
                    break;
                // Checks run in order, the format of the new password first and then equality with
                // the confirmation, and a request is sent only when both pass.
                case 3:// 更改密码的操作
                    if(et_edit_msg_content.getText().toString()==null){
                        showToast("新密码不能为空");
                        et_edit_msg_content.setFocusable(true);
                        et_edit_msg_content.requestFocus();
                    }else{
                        // Accepts 6 to 20 characters from letters, digits and !@#$%^&*_; for
                        // example "abc12" has 5 and fails, while "abc123" passes.
                        Pattern pattern = Pattern
                                .compile("^[0-9a-zA-Z!@#$%^&*_]{6,20}$");
                        boolean boo = pattern.matcher(et_edit_msg_content.getText().toString())
                                .matches();
                        if(!boo){
                            showToast("密码长度应为6-20位字符，支持英文字母、数字及 !@#$%^&*_");
                        }else{
                            if(et_edit_yanzhengma_content.getText().toString()==null){
                                showToast("确认新密码不能为空");
                                et_edit_msg_content.setFocusable(true);
                                et_edit_msg_content.requestFocus();
                            }else{
                                // The comparison is exact and untrimmed, so a trailing space in
                                // only one field counts as a mismatch.
                                if(et_edit_msg_content.getText().toString().equals(et_edit_yanzhengma_content.getText().toString())){
                                    // 点击保存按钮发送网络请求
                                    showLoading();
                                    Map<String,String> param = new HashMap<String, String>();
                                    // The new password goes untrimmed while oldPassword comes from
                                    // the launching Intent, so the request depends on the caller
                                    // having provided it.
                                    param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                                    param.put("password",et_edit_msg_content.getText().toString());
                                    param.put("oldPassword",oldPassword);
                                    AccountMessageDao.changePassword(new UIHandler<String>() {
                                        @Override
                                        public void onSuccess(Result<String> result) {
                                            cancelLoading();
                                            try{
                                                JSONObject json = new JSONObject(result.getData());
                                                boolean s = json.optBoolean("s");
                                                if(s){
                                                    // 修改成功后返回上一页，并保存新密码
                                                    AccountMessageBangDingMsgActivity.this.setResult(RESULT_OK);
                                                    // finish only schedules the activity to close, so
                                                    // the lines after it still run and store the new
                                                    // password.
                                                    AccountMessageBangDingMsgActivity.this.finish();

                                                    // The cached user keeps the new password and is
                                                    // written locally, using the activity itself as the
                                                    // context.
                                                    UserEntity us = LoginManagerNew.getInstance().getUserEntity();
                                                    us.setPassword(et_edit_msg_content.getText().toString());
                                                    LocalKeeperNew.writeUserInfo(AccountMessageBangDingMsgActivity.this, us);
                                                }else{
                                                    // On a false "s" the server message is not read; a
                                                    // fixed failure text is shown and the inputs are
                                                    // kept.
                                                    showToast("修改密码失败");
                                                }
                                            }catch (JSONException e){
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Result<String> result) {
                                            cancelLoading();
                                        }
                                    }, param);
                                }else{
                                    // On mismatch both fields are emptied and focus returns to the
                                    // first, so the user enters the pair again.
                                    showToast("两次密码输入不一致，请重新输入");
                                    et_edit_msg_content.setText("");
                                    et_edit_yanzhengma_content.setText("");
                                    et_edit_msg_content.setFocusable(true);
                                    et_edit_msg_content.requestFocus();
                                }
                            }
                        }
                    }
                    break;
                // Other type values send nothing from the bottom button.
                default:
                    break;
            }
        }
    }
    // 验证码的时间相关代码
    private int i = 60;
    /**
     * i holds the seconds shown in the label and is reset to 60 in onFinish and whenever a running
     * timer is cancelled; cdt is the active timer or null before the first code is sent.
     */
    private CountDownTimer cdt = null;

    /**
     * Each call creates and starts a fresh timer and overwrites cdt, so callers cancel any
     * previous timer first to keep two timers from decrementing the shared i.
     */
    private void getTimer(){
        // Runs for 60000 ms with a tick every 1000 ms; each tick lowers i by one, so the first
        // tick shows 59.
        cdt = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label stays unclickable throughout the countdown and becomes clickable again
                // in onFinish.
                tv_yanzhengma_time.setClickable(false);
                i--;
                tv_yanzhengma_time.setText("重新获取("+i+")s");
            }
            @Override
            public void onFinish() {
                // When time runs out the label and counter return to their starting state, ready
                // for the next request.
                tv_yanzhengma_time.setText("获取验证码");
                tv_yanzhengma_time.setClickable(true);
                i=60;
            }
        };
        cdt.start();// 开始倒计时
    }

    /**
     * 获取手机验证码数据
     */
    private void getMobileYanZheng(){
        // Sends the trimmed phone with the session token; it is only reached after the number was
        // found free.
        showLoading();
        Map<String,String> params = new HashMap<String, String>();
        params.put("mobile", et_edit_msg_content.getText().toString().trim());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        AccountMessageDao.sendMobileValidate(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try{
                    JSONObject json = new JSONObject(result.getData());
                    boolean s = json.optBoolean("s");
                    String m = json.optString("m");
                    String code = json.optString("c");
                    // Only a true "s" shows the hint and restarts the countdown; otherwise the
                    // server message "m" is shown.
                    if(s){
                        ll_youxiangyanzheng_tishi.setVisibility(View.VISIBLE);
                        tv_youxiangyanzheng_tishi.setText("已向您的手机"+et_edit_msg_content.getText().toString()+"发送了一条验证短信。请将手机中的6位验证码输入上方的输入框内，完成手机验证。");
                        // Cancelling the old timer and resetting i before getTimer restarts the
                        // countdown at 60 instead of continuing from the previous value.
                        if(cdt!=null){
                            cdt.cancel();
                            i=60;
                            tv_yanzhengma_time.setText("获取验证码");
                        }
                        getTimer();
                    }else{
                        showToast(m);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast(result.getData());
            }
        }, params);
    }

    /**
     * 获取邮箱验证码
     */
    private void getYouXiangYanZheng(){
        // Same flow as getMobileYanZheng but sends the trimmed email under "email" to the email
        // endpoint.
        showLoading();
        Map<String,String> params = new HashMap<String, String>();
        params.put("email", et_edit_msg_content.getText().toString().trim());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        AccountMessageDao.sendEmailValidate(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try{
                    JSONObject json = new JSONObject(result.getData());
                    boolean s = json.optBoolean("s");
                    String m = json.optString("m");
                    String code = json.optString("c");
                    // A true "s" reveals the hint naming the address and restarts the countdown.
                    if(s){
                        ll_youxiangyanzheng_tishi.setVisibility(View.VISIBLE);
                        tv_youxiangyanzheng_tishi.setText("已向您的邮箱"+et_edit_msg_content.getText().toString()+"发送了一封验证邮件。请将邮箱中的6位验证码输入上方的输入框内，完成邮箱验证。");
                        // As in the phone path, any running countdown is stopped and reset so the
                        // new one starts from 60.
                        if(cdt!=null){
                            cdt.cancel();
                            i=60;
                            tv_yanzhengma_time.setText("获取验证码");
                        }
                        getTimer();
                    }else{
                        // A refused request shows the server's "m" text and leaves the countdown
                        // untouched.
                        showToast(m);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast(result.getData());
            }
        }, params);
    }
}
