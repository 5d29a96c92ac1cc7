/*
 * Final step of password recovery: it takes the id and k extras from the launching intent and
 * checks that the two new-password fields match. It then posts both to
 * FindPasswordDao.ResetPassword. The reply's success flag and result code choose the message, and
 * a successful reset closes the screen once its toast is dismissed.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.welnotor.android.R;
import cn.welnotor.android.dao.FindPasswordDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseTitleActivity {
	private EditText etNewPwd;
	private EditText etNewPwd1;
	private Button btok;
	private String id;
	private String k;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_reset_password);
		init();
	}

	private void init() {
		setTitleText("重置登录密码");
		// Both values come from the screen that started this one and are sent back unchanged with
		// the new password.
		id = getIntent().getStringExtra("id");
		k = getIntent().getStringExtra("k");

		etNewPwd = (EditText) findViewById(R.id.activity_reset_password_et_password);
		etNewPwd1 = (EditText) findViewById(R.id.activity_reset_password_et_password1);
		btok = (Button) findViewById(R.id.activity_reset_password_bt_ok);

		btok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Without a network the tap does nothing further here.
				if (isNetworkAvailable()) {
					ResetPwd();
				}
			}
		});
	}

	private void ResetPwd() {
		// The comparison is exact, with no trimming, so a trailing space in only one field counts
		// as a mismatch.
		if (etNewPwd.getText().toString()
				.equals(etNewPwd1.getText().toString())) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("k", k);
			map.put("id", id);
			map.put("password", etNewPwd.getText().toString());
			map.put("confirmPassword", etNewPwd1.getText().toString());

			showLoading();
			FindPasswordDao.ResetPassword(map,
					new UIHandler<String>() {

						public void onSuccess(Result<String> rs) {
							JSONObject jo = JSONObject.parseObject(rs.getData());
							if (jo.getBooleanValue("success")) {
								// Only result 0 confirms the reset; the toast's cancel listener
								// then finishes the activity.
								if(jo.getString("result").equals("0")){
									showToast("重置密码成功", new DialogInterface.OnCancelListener() {
										public void onCancel(DialogInterface arg0) {
											finish();
										}
									});
								}
							}else{
								// On failure, codes 4 and 3 get messages; any other code only
								// hides the loading view.
								if(jo.getString("result").equals("4")){
									showToast("用户密码或确认密码为空");
								}else if(jo.getString("result").equals("3")){
									showToast("两次输入密码不一致");
								}
							}
							cancelLoading();
						}

						public void onError(Result<String> rs) {
							cancelLoading();
							showToast(rs.getMsg());
						};
					});
		} else {
			showToast("两次输入密码不一致,请检查!");
		}
	}
}
