/*
 * Shows a confirmation screen whose see button picks an order list based on the "type" intent
 * extra. Both back buttons and the system back key return result code 331 and close. The see
 * button starts the chosen list and closes without setting a result.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;

public class PaymentOnlineConsultSuccessActivity2 extends BaseTitleActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querentijiaolayout);
		init();
	}

	private void init() {
		// Declared final so the anonymous click listener below can capture it.
		final String type = getIntent().getStringExtra("type");
		findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(331);
				finish();
			}
		});
		findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(331);
				finish();
			}
		});
		findViewById(R.id.btnSee).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the exact value 企业全年服务 selects OrderListActivityfuwu; any other string
				// opens OrderListActivityOld.
				if (type.equals("企业全年服务")) {
					Intent intent = new Intent(PaymentOnlineConsultSuccessActivity2.this, OrderListActivityfuwu.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(PaymentOnlineConsultSuccessActivity2.this, OrderListActivityOld.class);
					startActivity(intent);
				}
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
