/*
 * Lets the user pick one of three fixed amounts with radio buttons and then hands off to
 * PaymentwayActivity3. One click listener serves all the buttons: a radio case checks its own
 * button, clears the others and records the amount. The next case checks login, the amount and the
 * network in that order, then starts the payment screen for a result with the id from the
 * launching intent. When that screen returns result code 800, this screen closes as well.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.PaymentwayActivity3;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.util.IntentUtil;

public class AlltheChipsSelectMoneyNumActivity extends BaseTitleActivity {

	private String id;
	private RadioButton[] rbs;
	private Button bt_next;
	/**
	 * Defaults to 1, the same value the first button sets, so pressing next without tapping a
	 * button sends 1.
	 */
	private int mMoneyNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_allthechips_select_money_num);

		init();
	}

	private void init() {
		setTitleText("感谢您的购买");
		id = getIntent().getStringExtra("id");

		// The array order ties each index to a button, and the click cases rely on it: index 0 is
		// rb_1, 1 is rb_10 and 2 is rb_20.
		rbs = new RadioButton[3];
		rbs[0] = (RadioButton) findViewById(R.id.rb_1);
		rbs[1] = (RadioButton) findViewById(R.id.rb_10);
		rbs[2] = (RadioButton) findViewById(R.id.rb_20);

		bt_next = (Button) findViewById(R.id.bt_next);

		for (RadioButton rb : rbs) {
			rb.setOnClickListener(click);
		}

		bt_next.setOnClickListener(click);
	}

	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rb_1:
				for (int i = 0; i < rbs.length; i++) {
					if (i == 0) {
						rbs[i].setChecked(true);
						mMoneyNum = 1;
					} else {
						rbs[i].setChecked(false);
					}
				}
				break;
			case R.id.rb_10:
				for (int i = 0; i < rbs.length; i++) {
					if (i == 1) {
						rbs[i].setChecked(true);
						mMoneyNum = 10;
					} else {
						rbs[i].setChecked(false);
					}
				}
				break;
			case R.id.rb_20:
				for (int i = 0; i < rbs.length; i++) {
					if (i == 2) {
						mMoneyNum = 100;
						rbs[i].setChecked(true);
					} else {
						rbs[i].setChecked(false);
					}
				}
				break;
			case R.id.bt_next:
				// A user who is not logged in is sent to login, and nothing is launched; they must
				// press next again afterwards.
				if (!LoginManagerNew.getInstance().isLogin()) {
					IntentUtil.startLoginActivity(AlltheChipsSelectMoneyNumActivity.this);
					return;
				}

				if (mMoneyNum < 1) {
					showToast("援助金额不能小于1元,请重新选择或输入援助金额");
					return;
				}

				if (!isNetworkAvailable())
					return;

				Intent intent = new Intent(
						AlltheChipsSelectMoneyNumActivity.this,
						PaymentwayActivity3.class);
				intent.putExtra("iszhongchou", true);
				intent.putExtra("showyue", false);
				intent.putExtra("type", "1");
				intent.putExtra("id", id);
				intent.putExtra("money", mMoneyNum);

				// onActivityResult checks only the result code, so the request code 123 is never
				// compared.
				startActivityForResult(intent, 123);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than 800 leaves this screen open so the user can choose again.
		if (resultCode == 800) {
			finish();
		}
	}
}
