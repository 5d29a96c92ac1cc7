/*
 * Shows a customer's profile from the UserInfo passed in the launching intent under "user", and
 * lets the user chat with or add that customer as a friend. onCreate binds the views and wires the
 * back area, then requestData copies fields from that object into the views and initClick sets up
 * the two buttons. Both steps read userInfo directly, so the intent must carry that extra. No
 * network request is made to load the profile.
 */
package cn.welnotor.android.oneservice.im.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.model.UserInfo;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;

import io.rong.imkit.RongIM;

/**
 * @描述 客户详情
 */

public class CoustomDetailActivity extends BaseTitleActivity {

    private ImageView imgHead;
    private TextView tvName;
    private ImageView tvSendMsg;
    private ImageView tvAddFriend;
    private TextView tvPerson;
    private TextView tvSex;
    private TextView tvDate;
    private TextView tvAddress;
    private TextView tvQQ;
    private TextView tvMore;
    private UserInfo userInfo;
    private RelativeLayout rlBack1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coustom_detail);
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        imgHead = (ImageView) findViewById(R.id.imgHead);
        tvName = (TextView) findViewById(R.id.tvName);
        tvSendMsg = (ImageView) findViewById(R.id.tvSendMsg);
        tvAddFriend = (ImageView) findViewById(R.id.tvAddFriend);
        tvPerson = (TextView) findViewById(R.id.tvPerson);
        tvSex = (TextView) findViewById(R.id.tvSex);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvQQ = (TextView) findViewById(R.id.tvQQ);
        tvMore = (TextView) findViewById(R.id.tvMore);

        rlBack1 = (RelativeLayout) findViewById(R.id.rlBack1);
        rlBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestData();
        initClick();
    }

    private void initClick() {
        // Friend status is checked once when the screen opens, with the id passed as a string; for
        // an existing friend the button gets the added background and is disabled.
        if (SealUserInfoManager.getInstance().isFriendsRelationship("" + userInfo.getId())) {
            tvAddFriend.setBackgroundResource(R.drawable.zx_yijiahaoyou);
            tvAddFriend.setEnabled(false);
        }

        tvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 counts as no customer. The chat title is the name followed by a
                // customer suffix.
                if (userInfo != null && userInfo.getId() != 0)
                    RongIM.getInstance().startPrivateChat(CoustomDetailActivity.this, "" + userInfo.getId(), userInfo.getName() + "（客户）");
            }
        });
        tvAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null && userInfo.getId() != 0) {
                    // The button switches to the added state right after addFriend is called,
                    // without waiting for any result from it.
                    showLoading();
                    AddFriend.addFriend(CoustomDetailActivity.this, LoginManagerNew.getInstance().getUserEntity().getId(), userInfo.getId());
                    tvAddFriend.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                    tvAddFriend.setEnabled(false);
                }
            }
        });
    }

    private void requestData() {
        // The placeholder avatar is shown while the image loads.
        GlideApp.with(this).load(userInfo.getHeadPortrait()).placeholder(R.drawable.moren_touxiang).into(imgHead);
        tvName.setText(userInfo.getName());
        tvSex.setText(userInfo.isMale() ? "男" : "女");
        tvPerson.setText(userInfo.isOrg() ? "企业客户" : "个人客户");
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            // Turns a dash-separated date into Chinese form; for example, 1990-05-12 becomes
            // 1990年05-12, then 1990年05月12, then 1990年05月12日 once the suffix is added. Each
            // replaceFirst changes only the first remaining dash.
            String date = userInfo.getBirthday().replaceFirst("-", "年").replaceFirst("-", "月") + "日";
            tvDate.setText(date);
        } else {
            tvDate.setText("--");
        }
        // An empty or null field shows "--". The view named tvQQ displays the email.
        tvAddress.setText(TextUtils.isEmpty(userInfo.getInfo()) ? "--" : userInfo.getInfo());
        tvQQ.setText(!TextUtils.isEmpty(userInfo.getEmail()) ? userInfo.getEmail() : "--");
    }

}
