/*
 * Settings menu: one row opens AccountMessageActivity. The logout button unbinds the push tag and
 * alias, logs out through LoginManagerNew, then returns to home through ActivityManager.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.oneservice.im.utils.MessageUtils;

/**
 * 设置: 账号与安全, 退出登录
 */
public class MySettingActivity extends BaseTitleActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_my_setting);
		setTitleText("设置");
		findViewById(R.id.ll_account_safe).setOnClickListener(this);
		findViewById(R.id.btn_logout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_account_safe:
			startActivity(new Intent(this, AccountMessageActivity.class));
			break;
		case R.id.btn_logout:
			// 先解绑推送标签和别名, 本机不再收到原账号的推送
			MessageUtils utils = new MessageUtils();
			utils.unbindTag(getApplicationContext());
			utils.removeAlias();
			// The session is cleared only after the push unbinding, and navigation home comes
			// last, once logout has run.
			LoginManagerNew.getInstance().loginOut();
			ActivityManager.getInstance().goBackToHome();
			break;
		default:
			break;
		}
	}
}
