/*
 * Lets the user request a withdrawal: it loads the current balance, lets them pick a settlement
 * account on AccountActivity, and submits an amount. Two fields link the steps. balance is written
 * by getBalance's handler and read by withdraw's upper-limit check. accountId is written in
 * onActivityResult and required by withdraw. Until the balance reply arrives, balance is 0.0, so
 * every positive amount is refused.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现: 显示余额, 选择结算账户, 输入金额后申请提现
 */
public class WithdrawActivity extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * Request code for the account picker; onActivityResult needs both this and RESULT_ACCOUNT
	 * before it takes an account.
	 */
	private static final int REQUEST_ACCOUNT = 1;
	/**
	 * 结算账户页选中账户后的返回码
	 */
	private static final int RESULT_ACCOUNT = 10;

	private TextView tv_balance, tv_account;
	private EditText et_money;
	private Button btn_withdraw;
	/**
	 * Last balance read from the server; it stays 0.0 when the reply has an empty "d".
	 */
	private double balance;
	/**
	 * Chosen account id as a string; it is empty until an account is picked.
	 */
	private String accountId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_withdraw);
		setTitleText("提现");
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		tv_account = (TextView) findViewById(R.id.tv_account);
		et_money = (EditText) findViewById(R.id.et_money);
		btn_withdraw = (Button) findViewById(R.id.btn_withdraw);
		tv_account.setOnClickListener(this);
		btn_withdraw.setOnClickListener(this);
		getBalance();
	}

	private void getBalance() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		showLoading();
		WealthDao.getLawyerWealth(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					String da = new JSONObject(result.getData()).optString("d");
					if (!TextUtils.isEmpty(da)) {
						// Example: a "d" of "128.50" sets balance to 128.5, and the label shows
						// "128.5".
						balance = Double.valueOf(da);
					}
					tv_balance.setText(String.valueOf(balance));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast(result.getMsg());
			}
		}, map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_account:
			// Opens the account list with "type" 1 and expects the chosen account back through
			// onActivityResult.
			startActivityForResult(new Intent(this, AccountActivity.class).putExtra("type", 1), REQUEST_ACCOUNT);
			break;
		case R.id.btn_withdraw:
			if (isNetworkAvailable()) {
				withdraw();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or any other result code leaves an earlier choice of account in
		// place.
		if (requestCode == REQUEST_ACCOUNT && resultCode == RESULT_ACCOUNT && data != null) {
			// 支付宝账户的 id 是字符串, 银行卡账户的 id 是数值
			accountId = String.valueOf(data.getExtras().get("id"));
			tv_account.setText(data.getStringExtra("name"));
		}
	}

	private void withdraw() {
		// The checks run in order: an account, a parseable amount, an amount above zero, and an
		// amount not above the balance. The first failure shows its message and stops.
		if (TextUtils.isEmpty(accountId)) {
			showToast("请选择结算账户");
			return;
		}
		double money;
		try {
			// Empty or non-numeric text throws NumberFormatException and is handled like a missing
			// amount.
			money = Double.parseDouble(et_money.getText().toString().trim());
		} catch (NumberFormatException e) {
			showToast("请输入提现金额");
			return;
		}
		if (money <= 0) {
			showToast("请输入提现金额");
			return;
		}
		// Example: with a balance of 100.5, "100.5" passes and "100.51" or "200" is refused. "0"
		// or "-3" was already refused by the check above.
		if (money > balance) {
			showToast("提现金额不能大于余额");
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("accountId", accountId);
		// The amount is sent as the trimmed text the user typed, not as the parsed double, so
		// "050" goes out as "050".
		map.put("money", et_money.getText().toString().trim());
		showLoading();
		WealthDao.saveWealthApply(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					JSONObject jsonObject = new JSONObject(result.getData());
					String m = jsonObject.optString("m");
					if (jsonObject.optBoolean("s")) {
						// finish() is the cancel listener, so the screen closes when this message
						// goes away. On failure the screen stays open for another try.
						showToast(TextUtils.isEmpty(m) ? "提现申请已提交" : m, new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								finish();
							}
						});
					} else {
						showToast(TextUtils.isEmpty(m) ? "提现申请失败" : m);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("数据解析失败");
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast(result.getMsg());
			}
		}, map);
	}
}
