/*
 * Collects three star ratings and an optional text for one order, identified by the "orderNo"
 * intent extra, and submits them once the user confirms a prompt. onCreate inflates the layout and
 * binds the views, and a tap on the button runs requestdata. requestdata checks the ratings, shows
 * PromptDialog, and in its confirm callback builds the parameter map and calls
 * LightOrderDao.setEvaluateOrder. The success handler shows a toast whose cancel listener closes
 * the screen. The error handler sends code "E00003" to mobile authentication and otherwise shows
 * the server message or a fallback text.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LightOrderDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

public class LightingEvaluateActivity extends BaseTitleActivity implements
		View.OnClickListener {

	private RatingBar order_evaluate_efficiency;
	private RatingBar order_evaluate_quality;
	private RatingBar order_evaluate_attitude;
	private Button btn_next;
	private String orderNo;
	private TextView ed_evaluate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lighting_evaluate);
		initView();
	}

	private void initView() {
		order_evaluate_efficiency = (RatingBar) findViewById(R.id.order_evaluate_efficiency);
		order_evaluate_quality = (RatingBar) findViewById(R.id.order_evaluate_quality);
		order_evaluate_attitude = (RatingBar) findViewById(R.id.order_evaluate_attitude);
		ed_evaluate = (TextView) findViewById(R.id.ed_evaluate);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);
		setTitleText("订单详情");
		// May be null if the launching intent lacks the extra; it is sent as the "ordno" parameter
		// as it is.
		orderNo = getIntent().getStringExtra("orderNo");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			requestdata();
			break;
		}
	}

	private void requestdata() {
		// Each rating must be at least 1. The checks stop at the first failure in the order
		// efficiency, quality, attitude, so each tap shows at most one toast.
		if (order_evaluate_efficiency.getRating() < 1) {
			showToast("请对服务效率做出评价");
		} else if (order_evaluate_quality.getRating() < 1) {
			showToast("请对服务质量做出评价");
		} else if (order_evaluate_attitude.getRating() < 1) {
			showToast("请对服务态度做出评价");
		} else {
			final PromptDialog dialog = new PromptDialog(LightingEvaluateActivity.this);
			dialog.setData("该项操作表示您已接受服务方的服务，好律师平台将向律师划转费用。是否确定提交？");
			dialog.setCallBack(new PromptDialog.Callback() {
				@Override
				public void onConfirm() {
					dialog.dismiss();
					// Without a network nothing is sent and no message is shown here; the dialog
					// is already dismissed.
					if (!isNetworkAvailable()) {
						return;
					}
					showLoading();
					Map<String, String> map = new HashMap<>();
					map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
					map.put("ordno", orderNo);
					// getRating returns a float and the int cast truncates, so a rating of 3.5 is
					// sent as "3".
					map.put("e", "" + (int) order_evaluate_efficiency.getRating());
					map.put("q", "" + (int) order_evaluate_quality.getRating());
					map.put("a", "" + (int) order_evaluate_attitude.getRating());
					map.put("ct", ed_evaluate.getText().toString());
					LightOrderDao.setEvaluateOrder(new UIHandler<String>() {

						@Override
						public void onSuccess(Result<String> result) {
							cancelLoading();
							showToast("操作成功", new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog1) {
									// The activity finishes only when the toast's cancel listener
									// fires, not right after the request succeeds.
									finish();
								}
							});
						}

						@Override
						public void onError(Result<String> result) {
							cancelLoading();
							if (result.getCode().equals("E00003")) {
								IntentUtil.startMobileAuthActivity(LightingEvaluateActivity.this);
							} else {
								if (TextUtils.isEmpty(result.getMsg())) {
									showToast("操作失败，请您稍后再试。");
								} else {
									showToast(result.getMsg());
								}
							}
						}
					}, map);
				}

				@Override
				public void onCancel() {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
		// Runs right after a validation toast or after the dialog is shown, before any request
		// started from the dialog completes.
		cancelLoading();
	}
}
