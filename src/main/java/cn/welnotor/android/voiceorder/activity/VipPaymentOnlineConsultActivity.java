/*
 * Confirms a stored consultation order and pays for it with one use of the VIP card instead of
 * money. The intent supplies "title" for display, "id" for the order and "vipId" for the card. The
 * confirm button sends one request. On success, cancelling the toast opens the success screen, and
 * the result code that screen returns is passed back to this screen's caller.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.xin.PaymentOnlineConsultSuccessActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 会员问律师的确认订单: 用VIP卡的一次咨询权益支付已预存的咨询
 */
public class VipPaymentOnlineConsultActivity extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this comes before
		// super.onCreate and the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.vip_activity_paymentway);
		setTitleText("确认订单");
		findViewById(R.id.hetong).setVisibility(View.GONE);
		((TextView) findViewById(R.id.servicemoney)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.pay_money_left)).setText("VIP卡1次消费");
		Button payOk = (Button) findViewById(R.id.paymentway_bt_ok);
		payOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getConsultPk();
			}
		});
	}

	private void getConsultPk() {
		showLoading();
		RequestParams params = new RequestParams();
		// getStringExtra gives null when "id" is missing, and getLongExtra falls back to 0 for
		// "vipId".
		params.put("id", getIntent().getStringExtra("id"));
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("vipId", getIntent().getLongExtra("vipId", 0));
		// Every money amount is sent as "0", so the card use is the only payment.
		params.put("payType", "weixin");
		params.put("balance", "0");
		params.put("huntCoin", "0");
		params.put("money_online", "0");
		MyDao.getOnlineConsultPk(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				JSONObject jo = new JSONObject(result.getData());
				// optString gives an empty string when "c" is missing, so such a reply goes to the
				// error branch instead of throwing.
				if (jo.optBoolean("s") && jo.optString("c").equals("900000")) {
					// The success screen opens only when this toast is cancelled, not as soon as
					// the request returns.
					showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							Intent intent = new Intent(VipPaymentOnlineConsultActivity.this, PaymentOnlineConsultSuccessActivity.class);
							intent.putExtra("type", "在线咨询");
							startActivityForResult(intent, 0);
						}
					});
				} else {
					showToast(jo.optString("m"));
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast("服务器繁忙，请您稍后再试");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the codes 331 to 334 close this screen and are handed on; any other result leaves
		// it open.
		if (resultCode == 331 || resultCode == 332 || resultCode == 333 || resultCode == 334) {
			setResult(resultCode);
			finish();
		}
	}
}
