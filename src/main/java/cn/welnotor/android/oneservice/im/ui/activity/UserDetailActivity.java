/*
 * Shows one user passed in the "friend" intent extra, with an avatar and a name. It offers a
 * send-message action and an add-friend action. The add-friend button starts disabled when
 * SealUserInfoManager already reports a friendship. A tap shows the loading view, sends the
 * request through AddFriend, and disables the button.
 */
package cn.welnotor.android.oneservice.im.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * @描述 用户详情: "friend" 为要显示的用户, "type" 为入口(3 IM会话页非好友头像点击); 可发消息、加好友
 */
public class UserDetailActivity extends BaseTitleActivity {

    /**
     * Set once in onCreate and read later by both click handlers.
     */
    private UserInfo friend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // Reads a UserInfo from the "friend" extra. It is null when the extra is missing.
        friend = getIntent().getParcelableExtra("friend");
        ImageView imgHead = (ImageView) findViewById(R.id.imgHead);
        TextView tvName = (TextView) findViewById(R.id.tvName);
        final ImageView tvAddFriend = (ImageView) findViewById(R.id.tvAddFriend);
        // Set before the null check, so the back control works even on the early exit path.
        findViewById(R.id.rlBack1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a user there is nothing to show, so the activity closes before any field is
        // read.
        if (friend == null) {
            finish();
            return;
        }
        GlideApp.with(this).load(friend.getPortraitUri()).placeholder(R.drawable.moren_touxiang).into(imgHead);
        tvName.setText(friend.getName());
        // Shows the already-added image and blocks a duplicate request for someone who is already
        // a friend.
        if (SealUserInfoManager.getInstance().isFriendsRelationship(friend.getUserId())) {
            tvAddFriend.setBackgroundResource(R.drawable.zx_yijiahaoyou);
            tvAddFriend.setEnabled(false);
        }
        findViewById(R.id.tvSendMsg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startPrivateChat(UserDetailActivity.this, friend.getUserId(), friend.getName());
            }
        });
        tvAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // AddFriend closes the loading view when its reply arrives, but only if this
                // activity is a BaseActivity.
                AddFriend.addFriend(UserDetailActivity.this, LoginManagerNew.getInstance().getUserEntity().getId(), friend.getUserId());
                // Switches the button as soon as the request is sent, not when the reply comes
                // back. A failed request still leaves the button disabled until the screen is
                // opened again.
                tvAddFriend.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                tvAddFriend.setEnabled(false);
            }
        });
    }
}
