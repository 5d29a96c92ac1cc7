/*
 * Shows the site mail menu, where four rows open the inbox, outbox, notice box and the how-to
 * page, with a badge for the unread inbox count. The badge is reloaded in onResume and not in
 * onCreate, so coming back from the inbox after reading mail refreshes it. getInboxNum sends the
 * login token as "k" to MyDao.getUnreadCount, and only its handler writes tv_inbox_num.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.OwnMailWhatNew;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站内信: 收件箱(未读数), 发件箱, 通知, 如何发站内信
 */
public class OwnHuntlawmailActivity extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * Badge holding the unread count; it is hidden when the count is zero or the request fails,
	 * and otherwise shows at most "99+".
	 */
	private TextView tv_inbox_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_ownhuntlawmail);
		setTitleText("站内信");
		tv_inbox_num = (TextView) findViewById(R.id.tv_inbox_num);
		findViewById(R.id.ll_inbox).setOnClickListener(this);
		findViewById(R.id.ll_outbox).setOnClickListener(this);
		findViewById(R.id.ll_sysbox).setOnClickListener(this);
		findViewById(R.id.ll_mail_what).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getInboxNum();
	}

	/**
	 * 收件箱未读条数
	 */
	private void getInboxNum() {
		// Without a network it returns before any request, so the badge keeps the state it last
		// had.
		if (!isNetworkAvailableNoToast()) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		MyDao.getUnreadCount(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject jsonObject = new JSONObject(result.getData());
					// A reply whose "s" is false counts as zero unread. Example:
					// {"s":true,"d":150} shows "99+", {"s":true,"d":7} shows "7", and
					// {"s":false,"d":7} hides the badge.
					int d = jsonObject.optBoolean("s") ? jsonObject.optInt("d") : 0;
					if (d == 0) {
						tv_inbox_num.setVisibility(View.GONE);
					} else {
						tv_inbox_num.setVisibility(View.VISIBLE);
						tv_inbox_num.setText(d > 99 ? "99+" : d + "");
					}
				} catch (JSONException e) {
					// A body that is not JSON leaves the badge as it was.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {
				tv_inbox_num.setVisibility(View.GONE);
			}
		}, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_inbox:
			startActivity(new Intent(this, OwnHuntlawmailInboxActivity.class));
			break;
		case R.id.ll_outbox:
			startActivity(new Intent(this, OwnHuntlawmailSendboxActivity.class));
			break;
		case R.id.ll_sysbox:
			startActivity(new Intent(this, OwnHuntlawmailSysboxActivity.class));
			break;
		case R.id.ll_mail_what:
			startActivity(new Intent(this, OwnMailWhatNew.class));
			break;
		default:
			break;
		}
	}
}
