/*
 * Collects a written reason for the mediation request and submits it with the login token through
 * ApplyDao.commitApply. The order number arrives as the "orderNo" intent extra from ApplyActivity.
 * On success a toast is shown, and once it is cancelled the activity stack returns to
 * MyBusinessActivity; the two known "c" error codes become specific toasts.
 */
package cn.welnotor.android.act.xin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.ApplyDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class ApplyReasonActivity extends BaseTitleActivity {

	private EditText et_apply_reason;
	private Button btn_reason_commit;
	private String orderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_apply_reason);
		initView();
	}

	private void initView() {
		setTitleText("申请平台调处");
		// Read once here; it is null when the extra is missing.
		orderNo = getIntent().getStringExtra("orderNo");
		et_apply_reason = (EditText) findViewById(R.id.et_apply_reason);
		btn_reason_commit = (Button) findViewById(R.id.btn_reason_commit);
		btn_reason_commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commitMessage();
			}
		});
	}

	private void commitMessage() {
		RequestParams params = new RequestParams();
		params.put("orderNo", orderNo);
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		// The reason is posted as typed, with no check for blank text on this side.
		params.put("reason", et_apply_reason.getText().toString());
		ApplyDao.commitApply(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject object = new JSONObject(result.getData());
				if (object.optBoolean("s")) {
					showToast("申请成功", new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							// Navigation waits for the toast's cancel callback, so the success
							// message is seen before the screen is left.
							ActivityManager.getInstance().goBackTo(MyBusinessActivity.class);
						}
					});
				}else {
					String errorString = object.optString("c");
					// The same error codes as in ApplyActivity, mapped here to plain text toasts.
					if (TextUtils.equals(errorString, "ORDER_NOT_EXIST")) {
						showToast("订单不存在");
					}else if (TextUtils.equals(errorString, "ORDER_STATE_ERROR")) {
						showToast("当前订单状态不允许申请");
					}
				}
				
				
			}

			@Override
			public void onError(Result<String> result) {

			}

		});

	}
}
