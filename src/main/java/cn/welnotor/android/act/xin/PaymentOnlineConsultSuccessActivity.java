/*
 * Shows a confirmation screen after an online consultation payment, optionally retitling it from
 * the "type" intent extra. Back, from either the toolbar or the system key, returns result code
 * 331 to the caller and closes. The see button opens the consultation list and closes without
 * setting a result.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.consult.MyConsultActivity;

public class PaymentOnlineConsultSuccessActivity extends BaseTitleActivity {

	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_online_consult_success);
		init();
	}

	private void init() {
		title = (TextView) findViewById(R.id.title);
		String type = getIntent().getStringExtra("type");
		// The null check comes first, so a missing extra leaves the layout's default title in
		// place.
		if (type != null && type.equals("语音问律师")) {
			title.setText("语音问律师");
		}
		findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(331);
				finish();
			}
		});
		findViewById(R.id.btnSee).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PaymentOnlineConsultSuccessActivity.this, MyConsultActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		setResult(331);
		super.onBackPressed();
	}
}
