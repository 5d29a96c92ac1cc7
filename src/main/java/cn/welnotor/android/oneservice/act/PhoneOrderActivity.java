/*
 * Both the title-bar back area and the hardware Back key lead to back(), so leaving this screen
 * always means validating the number and returning a result. There is no path that cancels without
 * sending one.
 */
package cn.welnotor.android.oneservice.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.util.httputil.CommonUtil;

/**
 * Screen for the order's contact phone; it starts with the account mobile and goes back as the
 * "phoneno" extra, with "isshow" "1" when the lawyer may see it, under result code 4.
 */
public class PhoneOrderActivity extends BaseTitleActivity {

	private EditText phoneedit;
	private CheckBox cb_isshow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_oneservice_phone);
		LinearLayout mback = (LinearLayout) findViewById(R.id.ownmail_back);
		phoneedit = (EditText) findViewById(R.id.phoneedit);
		cb_isshow = (CheckBox) findViewById(R.id.cb_isshow);
		// When no one is logged in, the field starts empty.
		if (LoginManagerNew.getInstance().isLogin()) {
			phoneedit.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());
		}
		mback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	private void back() {
		String phone = phoneedit.getText().toString().trim();
		// An empty field is accepted and returned as an empty string. Only a non-empty value must
		// pass CommonUtil.isRightMobileFormat; otherwise the toast shows and the screen stays
		// open.
		if (!phone.equals("") && !CommonUtil.isRightMobileFormat(phone)) {
			showToast("请输入正确的手机号码");
			return;
		}
		Intent it = new Intent();
		it.putExtra("phoneno", phone);
		it.putExtra("isshow", cb_isshow.isChecked() ? "1" : "0");
		setResult(4, it);
		finish();
		//强制关闭键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(phoneedit.getWindowToken(), 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			// Returning true consumes Back, so the default Back handling does not run alongside
			// back() and an invalid number can keep the screen open.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
