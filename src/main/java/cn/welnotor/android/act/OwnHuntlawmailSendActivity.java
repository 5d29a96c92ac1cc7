/*
 * Composes and sends one site mail to a recipient fixed by the caller, optionally as a reply to an
 * earlier mail. onCreate works out the recipient id and the reply id from the intent extras once
 * and keeps them in fields. send() then reads them with the trimmed title and body, checks them,
 * and posts everything with the login token through MyDao.saveMail. The screen closes only after a
 * successful send.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写站内信: 收件人由调用方给出 (name 显示, fromUserId 或 toId 为对方), mailId 为所回复的信
 */
public class OwnHuntlawmailSendActivity extends BaseTitleActivity {

	private EditText et_title, et_content;
	/**
	 * Recipient user id as a string; when it is null, empty or "0", send() refuses to send.
	 */
	private String toUserId;
	/**
	 * Id of the mail being replied to; it is sent only when present and not "0".
	 */
	private String mailId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_ownhuntlawmail_send);
		setTitleText("写站内信");
		Bundle extras = getIntent().getExtras();
		String myId = String.valueOf(LoginManagerNew.getInstance().getUserEntity().getId());
		// 回复时对方是发信人; 发信人是自己时(发件箱)对方是收信人
		toUserId = extraString(extras, "fromUserId");
		if (toUserId == null || toUserId.equals(myId)) {
			toUserId = extraString(extras, "toId");
		}
		mailId = extraString(extras, "mailId");
		((TextView) findViewById(R.id.tv_to_name)).setText(getIntent().getStringExtra("name"));
		et_title = (EditText) findViewById(R.id.et_title);
		et_content = (EditText) findViewById(R.id.et_content);
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The network check runs before send(), so without a network nothing is validated
				// or posted.
				if (isNetworkAvailable()) {
					send();
				}
			}
		});
	}

	/**
	 * 调用方放的 id 有 int 也有 long, 统一成字符串
	 */
	private static String extraString(Bundle extras, String key) {
		// An extra holding the int 42 or the long 42L comes back as "42" either way; a missing key
		// or missing extras gives null.
		Object value = extras == null ? null : extras.get(key);
		return value == null ? null : String.valueOf(value);
	}

	private void send() {
		// Title and body are trimmed, so input made only of spaces counts as empty.
		String title = et_title.getText().toString().trim();
		String content = et_content.getText().toString().trim();
		// The checks run in the order recipient, title, body, and stop at the first failure with
		// its own message.
		if (TextUtils.isEmpty(toUserId) || "0".equals(toUserId)) {
			showToast("收件人不存在");
			return;
		}
		if (TextUtils.isEmpty(title)) {
			showToast("请输入标题");
			return;
		}
		if (TextUtils.isEmpty(content)) {
			showToast("请输入内容");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("toUserId", toUserId);
		params.put("title", title);
		params.put("content", content);
		if (!TextUtils.isEmpty(mailId) && !"0".equals(mailId)) {
			params.put("mailId", mailId);
		}
		// Every path through the handler calls cancelLoading before showing any message, so the
		// indicator never stays up after a reply.
		showLoading("发送中");
		MyDao.saveMail(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					JSONObject jsonObject = new JSONObject(result.getData());
					String m = jsonObject.optString("m");
					if (jsonObject.optBoolean("s")) {
						// finish() is this message's cancel listener, so the screen closes when
						// the message goes away rather than at once. A failed send keeps the
						// screen and the typed text.
						showToast(TextUtils.isEmpty(m) ? "发送成功" : m, new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								finish();
							}
						});
					} else {
						showToast(TextUtils.isEmpty(m) ? "发送失败" : m);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("数据解析失败");
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				// The error text comes from the Result and is shown as given.
				showToast(result.getMsg());
			}
		}, params);
	}
}
