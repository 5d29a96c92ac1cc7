/*
 * Shows one account detail chosen by the caller's "typeofactivity" extra (phone number, email, or
 * the account-cancellation notice) and points the button at the matching next step. init reads the
 * intent extras once, fills the title, button label and content text, and sets type. onClick later
 * reads type to decide which verification screen to open. Text sent back from that screen arrives
 * through onActivityResult and replaces what is shown. The back button returns whatever text is
 * currently displayed to the caller under "gerenModifyText".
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

public class AccountMessageChangeMsgActivity extends BaseActivity implements View.OnClickListener {
    private Button btnChangeMsg;
    private LinearLayout llBackImg;
    private TextView tvcontent, tvTitle;
    /**
     * Stays 0 when the extra is neither phone nor email, so both verification branches in onClick
     * are skipped.
     */
    private int type = 0;//1为更换手机，2为更换邮箱
    private static final int TYPE_CHANGE_TELEPHONE = 1;
    private static final int TYPE_CHANGE_EMAIL = 2;
    private String defaultType, defaultText, defaultEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_message_change_msg);
        init();
    }

    private void init() {
        this.llBackImg = (LinearLayout) findViewById(R.id.account_message_change_msg_back_img);
        this.tvcontent = (TextView) findViewById(R.id.tv_account_message_change_msg);
        this.btnChangeMsg = (Button) findViewById(R.id.account_message_change_msg_btn);
        this.tvTitle = (TextView) findViewById(R.id.account_message_change_msg_title_txt);
        this.llBackImg.setOnClickListener(this);
        this.btnChangeMsg.setOnClickListener(this);
        //上一界面传过来的数据
        defaultType = getIntent().getStringExtra("typeofactivity");
        defaultText = getIntent().getStringExtra("gerenDefaultText");
        // The three checks are separate ifs on the same value, and at most one can match since
        // each compares a different literal; a null or unknown type leaves the layout's own texts
        // in place and type at 0.
        if (TextUtils.equals("手机", defaultType)) {
            tvTitle.setText("手机号");
            btnChangeMsg.setText("更换手机");
            type = TYPE_CHANGE_TELEPHONE;
            tvcontent.setText(defaultText);
        }
        if ("邮箱".equals(defaultType)) {
            tvTitle.setText("邮箱");
            btnChangeMsg.setText("更换邮箱");
            type = TYPE_CHANGE_EMAIL;
            // For email the displayed value comes from its own extra, not from defaultText.
            defaultEmail = getIntent().getStringExtra("gerenDefaultEmail");
            tvcontent.setText(defaultEmail);
        }
        if ("注销".equals(defaultType)) {
            tvTitle.setText("账号注销");
            btnChangeMsg.setText("确定");
            tvcontent.setText("申请账号注销请您联系示例网平台客服（客服邮箱：support@service.example），客服将与您联系确认后10个工作日内为您注销账号。");
        }

    }

    @Override
    public void onClick(View view) {
        // Returning the current content instead of the original lets a value changed on the
        // verification screen reach the caller.
        if (view.getId() == R.id.account_message_change_msg_back_img) {
            Intent intent = new Intent();
            intent.putExtra("gerenModifyText", this.tvcontent.getText().toString());
            setResult(RESULT_OK, intent);
            this.finish();
        }
        if (view.getId() == R.id.account_message_change_msg_btn) {
            if (type == TYPE_CHANGE_TELEPHONE) {//跳到输入短信验证码界面
                Intent intent1 = new Intent(AccountMessageChangeMsgActivity.this, AccountMessageYanZhengMsgActivity.class);
                intent1.putExtra("yanzhengType", "手机");
                intent1.putExtra("phonenumcontent", defaultText);
                // Request code 1 pairs with case 1 in onActivityResult, which reads
                // "phonenumModifyText".
                startActivityForResult(intent1, 1);
            }
            if (type == TYPE_CHANGE_EMAIL) {//跳到输入邮箱验证码界面
                Intent intent1 = new Intent(AccountMessageChangeMsgActivity.this, AccountMessageYanZhengMsgActivity.class);
                intent1.putExtra("yanzhengType", "邮箱");
                intent1.putExtra("phonenumcontent", defaultText);
                // Request code 2 pairs with case 2, which reads "EmailModifyText".
                startActivityForResult(intent1, 2);
            }
            // The cancellation case opens nothing and closes without setting a result.
            if ("注销".equals(defaultType)) {//账号注销界面

                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result leaves the displayed text unchanged.
        if (resultCode != RESULT_OK)
            return;
        String m;
        switch (requestCode) {
            case 1:
                if (data != null) {
                    m = data.getStringExtra("phonenumModifyText");
                    tvcontent.setText(m);
                }
                break;
            case 2:
                if (data != null) {
                    m = data.getStringExtra("EmailModifyText");
                    tvcontent.setText(m);
                }
                break;
            default:
                break;
        }
    }
}
