/*
 * Collects a consultation question and a contact phone number, submits them as an order, and then
 * moves to the payment screen. The phone field is filled in from the logged-in user's mobile
 * number. The lawyer comes from intent extras. On each tap, the next button first checks login,
 * which opens the login screen if the user is not logged in, then checks the network. commitOrder
 * then validates the input, posts the order, and passes the returned order number and price to
 * LightingOrderPayActivity before closing this screen.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LightOrderDao;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪电咨询下单: 填写问题和联系电话, 指定律师(没有时由系统推荐), 提交后去支付
 */
public class LightingOrder extends BaseTitleActivity {

	private EditText et_content, et_phone;
	/**
	 * 0 means no lawyer was chosen; in that case the request leaves out lawyerId.
	 */
	private long lawyerId;
	private String lawyerName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_lighting_order);
		setTitleText("闪电咨询");
		et_content = (EditText) findViewById(R.id.et_content);
		et_phone = (EditText) findViewById(R.id.et_phone);
		TextView tv_lawyer = (TextView) findViewById(R.id.tv_lawyer);
		lawyerId = getIntent().getLongExtra("lawyerId", 0);
		SearchLawyerResult selectlawyer = (SearchLawyerResult) getIntent().getSerializableExtra("selectlawyer");
		if (selectlawyer != null) {
			lawyerName = selectlawyer.getLawyerName();
		}
		// The name is shown only when both a non-zero id and a name are present; otherwise the
		// system-recommended label is shown.
		tv_lawyer.setText(lawyerId != 0 && lawyerName != null ? lawyerName : "系统推荐律师");
		if (LoginManagerNew.getInstance().isLogin()) {
			et_phone.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());
		}
		findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login is checked on every tap, so once the user has logged in and returned, the
				// next tap goes ahead.
				if (!LoginManagerNew.getInstance().isLogin()) {
					IntentUtil.startLoginActivity(LightingOrder.this);
				} else if (isNetworkAvailable()) {
					commitOrder();
				}
			}
		});
	}

	private void commitOrder() {
		final String content = et_content.getText().toString().trim();
		String phone = et_phone.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast("请描述您要咨询的问题");
			return;
		}
		// Only the length is checked: "1380013800" (10 characters) is rejected, while any text of
		// 11 or more characters passes.
		if (phone.length() < 11) {
			showToast("请输入正确的手机号");
			return;
		}
		RequestParams params = new RequestParams();
		// The token is read here; this point is reached only after the click handler has confirmed
		// that the user is logged in.
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("content", content);
		params.put("mobile", phone);
		if (lawyerId != 0) {
			params.put("lawyerId", lawyerId);
		}
		showLoading("提交中");
		LightOrderDao.commitOrder(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					JSONObject jsonObject = new JSONObject(result.getData());
					JSONObject d = jsonObject.optJSONObject("d");
					// A missing d object counts as failure. If the message m is empty, a generic
					// failure text is shown.
					if (!jsonObject.optBoolean("s") || d == null) {
						String m = jsonObject.optString("m");
						showToast(TextUtils.isEmpty(m) ? "提交失败" : m);
						return;
					}
					Intent intent = new Intent(LightingOrder.this, LightingOrderPayActivity.class);
					intent.putExtra("orderNo", d.optString("orderNo"));
					// A missing price becomes 0.
					intent.putExtra("orderPrice", d.optInt("price"));
					// The key "LawyerId" starts with a capital L, unlike the other keys, so the
					// payment screen must read it with exactly that spelling.
					intent.putExtra("LawyerId", lawyerId);
					intent.putExtra("lawyerName", lawyerName);
					intent.putExtra("orderTitle", "闪电咨询");
					intent.putExtra("orderType", "LNO");
					startActivity(intent);
					// Closing this screen means pressing back from payment does not return to the
					// filled-in form.
					finish();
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
		}, params);
	}
}
