/*
 * Last reset step. It reads the phone and code from the intent extras, checks the new password
 * against a pattern and against its repeat, then posts it with the stored token through
 * LoginDao.resetPassword. The reply data is parsed as JSON with a boolean s and a message m. On
 * success, once the toast is dismissed, the two earlier steps found through ActivityManager are
 * finished along with this one. A checkbox switches both fields between hidden and visible text.
 */
package cn.welnotor.android.act.xin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码第三步: 用上一步的手机号和验证码设置新密码, 成功后回到登录页
 */
public class ResetPasswrodNewActivity extends BaseTitleActivity {

	private EditText et_password, et_password_again;
	/**
	 * Read from the "currentphonenum" extra, and null if the intent lacks it.
	 */
	private String phone;
	/**
	 * Read from the "random" extra and sent as the c field.
	 */
	private String random;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_reset_password_new);
		setTitleText("设置新密码");
		phone = getIntent().getStringExtra("currentphonenum");
		random = getIntent().getStringExtra("random");
		et_password = (EditText) findViewById(R.id.et_password);
		et_password_again = (EditText) findViewById(R.id.et_password_again);
		((CheckBox) findViewById(R.id.cb_password_hide)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
				// When the box is checked the text is shown with the visible-password variation,
				// and when unchecked it is masked. Both fields always get the same mode.
				int inputType = ischecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
						: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
				et_password.setInputType(inputType);
				et_password_again.setInputType(inputType);
			}
		});
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When there is no network, nothing is checked or sent.
				if (isNetworkAvailable()) {
					verify();
				}
			}
		});
	}

	private void verify() {
		String password = et_password.getText().toString();
		if (TextUtils.isEmpty(password)) {
			showToast("请输入密码");
			return;
		}
		// The password must be 6 to 20 characters, each a letter, a digit or one of !@#$%^&*_. For
		// example, "abc12" fails (5 chars), "abc 123" fails (space) and "Ab_12345" passes.
		if (!Pattern.compile("^[0-9a-zA-Z!@#$%^&*_]{6,20}$").matcher(password).matches()) {
			showToast("密码长度应为6-20位字符，支持英文字母、数字及 !@#$%^&*_");
			return;
		}
		// The repeat is compared only after the first entry passes the pattern, so the mismatch
		// message appears only for a valid password.
		if (!password.equals(et_password_again.getText().toString())) {
			showToast("两次输入的密码不一致");
			return;
		}
		resetPassword(password);
	}

	/**
	 * 新密码 p, 手机号 m, 验证码 c, 会话 k, 与找回密码页相同
	 */
	private void resetPassword(String password) {
		Map<String, String> obj = new HashMap<>();
		obj.put("p", password);
		obj.put("m", phone);
		obj.put("c", random);
		obj.put("k", SharedPreferenceManager.getInstance().getToken());
		showLoading();
		LoginDao.resetPassword(obj, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					// A successful call does not mean a successful reset, because the body's s
					// flag decides. optBoolean gives false and optString gives "" for missing
					// keys, so a body without them counts as failure with the default message.
					JSONObject jsonObject = new JSONObject(result.getData());
					String msg = jsonObject.optString("m");
					if (jsonObject.optBoolean("s")) {
						showToast(TextUtils.isEmpty(msg) ? "密码重置成功" : msg, new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// 关掉找回密码的前两步, 回到进入找回密码之前的页面
								for (Class<?> cls : new Class<?>[] { ResetNewActivity.class, ResetNextNewActivity.class }) {
									// getActivity returns null for a step that is not open, so
									// each step is finished only when it is found.
									BaseActivity step = ActivityManager.getInstance().getActivity(cls);
									if (step != null) {
										step.finish();
									}
								}
								// This screen closes last, after both earlier steps.
								finish();
							}
						});
					} else {
						showToast(TextUtils.isEmpty(msg) ? "密码重置失败" : msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("数据解析失败");
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				// Call errors show a fixed message, and the result's own message is not used here.
				showToast("密码重置失败");
			}
		});
	}
}
