/*
 * Lets the user set a username once, prefilled from the caller's "gerenDefaultText" extra. Saving
 * first validates the input locally, then makes two chained server calls, each carrying the
 * current login token as "k". The first call asks whether a username was already set, and only if
 * not does the second submit the old and new names. After a successful change the new name is
 * written into the login state and the stored user info. It is then returned to the caller under
 * "gerenModifyText" before the screen closes.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.AccountMessageDao;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.entity.xin.UserNameChangeableBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountMessageUsernameActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBackImg;
    private ClearEditText etNameClear;
    private Button btn_geren_kehu_name_save;
    private String defaultText;
    private TextView tv_tishi1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_message_username);
        init();

    }

    private void init() {

        this.llBackImg = (LinearLayout) findViewById(R.id.account_message_username_back_img);
        this.btn_geren_kehu_name_save = (Button) findViewById(R.id.account_message_username_inbox_save);
        this.etNameClear = (ClearEditText) findViewById(R.id.et_account_message_username_clear);
        this.tv_tishi1 = (TextView) findViewById(R.id.tv_tishi1);
        this.llBackImg.setOnClickListener(this);
        this.btn_geren_kehu_name_save.setOnClickListener(this);
        //上一界面传过来的数据

        defaultText = getIntent().getStringExtra("gerenDefaultText");
        etNameClear.setContext(this);
        etNameClear.setIsuserContext(true);
        this.etNameClear.setText(defaultText);
        // Places the cursor after the prefilled name; this reads the length of the caller's text,
        // so the extra must be present.
        this.etNameClear.setSelection(defaultText.length());
        etNameClear.setHint("4-20位");
    }

    /**
     * Replaces the hint only while the field is empty and otherwise leaves it as it is.
     */
    public void changeTiShiContent() {
        if (etNameClear.getText().length() <= 0) {
            tv_tishi1.setText("1.用户名设置后不能修改；");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.account_message_username_back_img) {
            this.finish();

        }
        if (view.getId() == R.id.account_message_username_inbox_save) {
            // Checks run in order: all digits, then empty, then pattern. For example, "12345"
            // stops here with the pure-digits toast, and "   " trims to empty and fails the next
            // check.
            if (etNameClear.getText().toString().trim().length() > 0
                    && TextUtils.isDigitsOnly(etNameClear.getText().toString().trim())) {
                showToast("用户名不能为纯数字");
                return;
            }
            if (etNameClear.getText().toString().trim().length() <= 0) {
                showToast("用户名不能为空");
                return;
            }
            // Allows 4 to 20 ASCII letters or digits on the untrimmed text. "ab12" passes, while
            // "abc" fails, and so does "abcd " with a trailing space even though it passed the
            // trimmed checks above.
            Pattern p = Pattern.compile("^[0-9a-zA-Z]{4,20}$");
            Matcher m = p.matcher(etNameClear.getText().toString());
            if (!m.matches()) {
                showToast("用户名格式不正确");
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            AccountMessageDao.isUserNameChanged(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> data) {
                    UserNameChangeableBean userNameChangeableBean = GsonUtil.fromJson(data.getData(), UserNameChangeableBean.class);
                    // isS() being true means the server reports a username already set, so no
                    // change request is sent.
                    if (userNameChangeableBean.isS()) {
                        showToast("您已设置过用户名，不可重复设置。");
                    } else {
                        Map<String, String> changeNameParams = new HashMap<>();
                        changeNameParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                        // oldName is the value passed in by the caller, not the field's current
                        // text.
                        changeNameParams.put("oldName", defaultText);
                        changeNameParams.put("name", etNameClear.getText().toString());
                        AccountMessageDao.changeUserName(new UIHandler<String>() {
                            @Override
                            public void onSuccess(Result<String> data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data.getData());
                                    // A missing or non-boolean "s" reads as false through
                                    // optBoolean and shows the failure toast.
                                    if (jsonObject.optBoolean("s")) {
                                        // Updates the login state's current name and the entity's
                                        // nickname, then saves that entity locally with the
                                        // application context before returning the new name.
                                        LoginManagerNew.getInstance().setCurrentName(etNameClear.getText().toString());
                                        UserEntity entity = LoginManagerNew.getInstance().getUserEntity();
                                        entity.setNickName(etNameClear.getText().toString());
                                        LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), entity);
                                        Intent intent = new Intent();
                                        intent.putExtra("gerenModifyText", etNameClear.getText().toString());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        showToast("修改失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Result<String> data) {

                            }
                        }, changeNameParams);
                    }
                }

                @Override
                public void onError(Result<String> data) {

                }
            }, params);

        }
    }

}
