/*
 * Shows a titled menu of two rows: one opens ApplyActivity and the other opens ApplyListActivity,
 * and the activity itself is the click listener for both.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;

/**
 * 纠纷管理: 申请平台调解, 申请退款
 */
public class DisputeManageActivity extends BaseTitleActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_dispute_manage);
		setTitleText("纠纷管理");
		findViewById(R.id.ll_apply_mediation).setOnClickListener(this);
		findViewById(R.id.ll_apply_refund).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Rows are told apart by view id, and any other view given this listener does nothing.
		switch (v.getId()) {
		case R.id.ll_apply_mediation:
			startActivity(new Intent(this, ApplyActivity.class));
			break;
		case R.id.ll_apply_refund:
			startActivity(new Intent(this, ApplyListActivity.class));
			break;
		default:
			break;
		}
	}
}
