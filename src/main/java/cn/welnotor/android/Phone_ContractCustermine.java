/*
 * Screen for the order's contact phone. Leaving it, by the title back button or the back key,
 * always goes through back(), which checks the number and returns it with the visibility checkbox.
 */
package cn.welnotor.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.util.httputil.CommonUtil;

/**
 * 订单的联系电话：默认为账户手机号，返回时以结果码1带回"phoneno"，
 * 以及律师是否可见该号码（"isshow"为"1"或"0"，"rbt"为1或0）
 */
public class Phone_ContractCustermine extends BaseTitleActivity {

	private EditText phoneedit;
	private CheckBox cb_isshow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_phone_contract_custermine);
		setTitleText("联系电话");
		phoneedit = (EditText) findViewById(R.id.phoneedit);
		cb_isshow = (CheckBox) findViewById(R.id.cb_isshow);
		// Only a logged-in user gets the account mobile filled in; otherwise the field starts
		// empty.
		if (LoginManagerNew.getInstance().isLogin()) {
			phoneedit.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());
		}
	}

	@Override
	protected void onTitleBackClick() {
		back();
	}

	private void back() {
		String phone = phoneedit.getText().toString().trim();
		// An empty field passes and returns an empty phoneno; any other text must pass the mobile
		// format check or the screen stays open.
		if (!phone.equals("") && !CommonUtil.isRightMobileFormat(phone)) {
			showToast("请输入正确的手机号码");
			return;
		}
		Intent it = new Intent();
		it.putExtra("phoneno", phone);
		it.putExtra("isshow", cb_isshow.isChecked() ? "1" : "0");
		it.putExtra("rbt", cb_isshow.isChecked() ? 1 : 0);
		setResult(1, it);
		//强制关闭键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(phoneedit.getWindowToken(), 0);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so an invalid number keeps the user here just as the title
		// back button does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
