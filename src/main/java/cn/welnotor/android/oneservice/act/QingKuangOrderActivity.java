/*
 * Both the title-bar back area and the Back key go through back(), which uses the text's length to
 * choose whether to leave silently, stay with a toast, or return the text. The help icon only
 * shows an explanatory dialog whose cancel listener does nothing.
 */
package cn.welnotor.android.oneservice.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;

/**
 * Screen for editing the situation of an order; the text comes in as the "it1" extra and goes back
 * as the "qingkuang" extra with result code 1.
 */
public class QingKuangOrderActivity extends BaseTitleActivity {

	private EditText qingkuangedit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_oneservice_qingkuang);
		qingkuangedit = (EditText) findViewById(R.id.qingkuangedit);
		qingkuangedit.setText(getIntent().getStringExtra("it1"));
		findViewById(R.id.ownmail_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
		findViewById(R.id.image_qingkuang).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showConfirmDialog(0, "提示", "请您简要描述事情的基本情况，情况描述越清楚，越有助于律师了解您的问题。", "知道了", new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface arg0) {
					}
				});
			}
		});
	}

	private void back() {
		int length = qingkuangedit.getText().length();
		// The length counts chars. At 0 the screen closes without setting any result; at 1, or
		// above 10000, it stays open with a toast; a text of 2 or 500 chars, for example, is
		// returned.
		if (length == 0) {
			finish();
		} else if (length < 2 || length > 10000) {
			showToast("请您按要求填写内容，长度为2到10000个字。");
		} else {
			Intent it = new Intent();
			it.putExtra("qingkuang", qingkuangedit.getText().toString());
			setResult(1, it);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			// Consuming Back keeps a text that is too short or too long from closing the screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
