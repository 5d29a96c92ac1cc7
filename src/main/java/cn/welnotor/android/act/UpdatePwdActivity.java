/*
 * Change-password screen for a logged-in user: a chain of local checks on the three fields must
 * all pass before UpdatePwdDao.UpdatePwd is called with the current user id. The reply's result
 * code picks an error message. On success the stored user info is cleared and LoginActivity opens
 * once the success toast is dismissed, so the user signs in again with the new password.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManager;
import cn.welnotor.android.dao.UpdatePwdDao;
import cn.welnotor.android.util.LocalKeeper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends BaseTitleActivity {
	private EditText etOldPwd;
	private EditText etNewPwd;
	private EditText etNewPwd1;
	private Button btok;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_update_password);
		init();
	}

	private void init(){
		setTitleText("修改密码");

		etOldPwd = (EditText)findViewById(R.id.activity_update_password_old_pwd);
		etNewPwd = (EditText)findViewById(R.id.activity_update_password_new_pwd);
		etNewPwd1 = (EditText)findViewById(R.id.activity_update_password_new_pwd1);
		btok =  (Button)findViewById(R.id.activity_update_password_bt_ok);

		btok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Checks run in order and stop at the first failure, so only one message shows per
				// tap.
				if(TextUtils.isEmpty(etOldPwd.getText().toString())){
					showToast("请输入当前密码");
					return;
				}else if(TextUtils.isEmpty(etNewPwd.getText().toString().trim())){
					showToast("请输入新密码");
					return;
				}else if(TextUtils.isEmpty(etNewPwd1.getText().toString())){
					showToast("请确认新密码");
					return;
				}else if(!etNewPwd.getText().toString().trim().equals(etNewPwd1.getText().toString())){
					showToast("两次输入密码不一致,请重新输入");
					return;
				}else if(etOldPwd.getText().toString().trim().length() < 6){
					showToast("当前密码长度不够");
					return;
				}else if(etNewPwd.getText().toString().trim().length() < 6){
					showToast("新密码长度不够");
					return;
				}else if(etOldPwd.getText().toString().trim().equals(etNewPwd.getText().toString().trim())){
					showToast("新密码与当前密码一致,请重新输入。");
					return;
				}
				Map<String, String > map = new HashMap<String, String>();
				map.put("k", LoginManager.getInstance().getCurrentUid());
				// The current user id is sent as both k and id, and the passwords are sent
				// untrimmed even though the checks above trimmed them.
				map.put("id", LoginManager.getInstance().getCurrentUid());
				map.put("oldPwd", etOldPwd.getText().toString());
				map.put("password", etNewPwd.getText().toString());
				map.put("confirmPwd", etNewPwd1.getText().toString());

				showLoading();
				UpdatePwdDao.UpdatePwd(map, new UIHandler<String>(){
					@Override
					public void onSuccess(Result<String> rs) {
						JSONObject jo = JSONObject.parseObject(rs.getData());
						if(jo.getBooleanValue("success")){
							// Result 0 is the only success path; cancelling the toast clears the
							// saved login data before opening the login screen.
							if(jo.get("result").equals("0")){
								showToast("恭喜您,密码修改成功!请用新密码重新登录。", new DialogInterface.OnCancelListener() {
									public void onCancel(DialogInterface arg0) {
										Intent in = new Intent(UpdatePwdActivity.this,LoginActivity.class);
										LocalKeeper.cleanUserInfo(CustomApplication.getAppContext());
										startActivity(in);
										finish();
									}
								});
							}
						}else if(!jo.getBooleanValue("success")){
							// Codes 1, 3, 4 and 5 map to messages; other codes show nothing before
							// the loading view is hidden.
							if(jo.get("result").equals("1")){
								showToast("当前密码不正确");
							}else if(jo.get("result").equals("3")){
								showToast("两次输入密码不一致,请重新输入");
							}else if(jo.get("result").equals("4")){
								showToast("密码不能为空");
							}else if(jo.get("result").equals("5")){
								showToast("服务器异常,请联系客服。");
							}
						}
						cancelLoading();
					}
					@Override
					public void onError(Result<String> rs) {
						cancelLoading();
						showToast(rs.getMsg());
					}
				});

			}
		});
	}
}
