/*
 * Shows the signed-in user's account and security screen and sends each row to the screen that
 * edits it. On creation and on every restart it fetches the account details with the session
 * token. It then fills the username, phone, email and WeChat labels, and keeps the parsed bean and
 * a bound flag that later clicks read. Phone and email rows open a change screen when already
 * bound and a bind-new screen otherwise; the password row first asks the server which of two flows
 * to start. Results from the username, phone and email editors are written straight into the
 * labels.
 */
package cn.welnotor.android.act.xin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.AccountMessageDao;
import cn.welnotor.android.entity.xin.AccountMessageDetailBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on its own rows, so every row's listener is this instance and onClick dispatches
 * on the view id.
 */
public class AccountMessageActivity extends BaseTitleActivity implements View.OnClickListener {
	private RelativeLayout rlUsername, rlTelephone, rlEmail, rlPassword, rlWx;
	private TextView tvUsername, tvTelephone, tvEmail, tvWx;
	/**
	 * Replaced as a whole by each successful load; the click handler reads its phone and email
	 * status flags to choose between the change and bind-new flows.
	 */
	private AccountMessageDetailBean amdb;
	private IWXAPI mIWXAPI;
	/**
	 * Copy of the WeChat bind flag from the last successful load; it stays false until then, so an
	 * early tap takes the authorize path.
	 */
	boolean hasBind = false;
	private final String WX_APP_ID = "YOUR_WX_APP_ID";//微信开放平台APPID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_account_message);
		initView();
		initData();
		// 微信
		mIWXAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
		mIWXAPI.registerApp(WX_APP_ID);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloading here refreshes the labels after any screen launched from this one returns,
		// including screens started without asking for a result.
		initData();
	}

	private void initView() {
		setTitleText("账号与安全");
		// An empty bean keeps the click handler from dereferencing null if a row is tapped before
		// the first load returns.
		amdb = new AccountMessageDetailBean();
		rlUsername = (RelativeLayout) findViewById(R.id.rl_account_message_username);//用户名
		rlTelephone = (RelativeLayout) findViewById(R.id.rl_account_message_telephone);//手机
		rlEmail = (RelativeLayout) findViewById(R.id.rl_account_message_email);//邮箱
		rlPassword = (RelativeLayout) findViewById(R.id.rl_account_message_login_password);//密码
		rlWx = (RelativeLayout) findViewById(R.id.rl_account_message_wx);//微信
		tvWx = (TextView) findViewById(R.id.tv_account_message_wx);

		tvUsername = (TextView) findViewById(R.id.tv_account_message_username);
		tvTelephone = (TextView) findViewById(R.id.tv_account_message_telephone);
		tvEmail = (TextView) findViewById(R.id.tv_account_message_email);
		rlUsername.setOnClickListener(this);
		rlTelephone.setOnClickListener(this);
		rlEmail.setOnClickListener(this);
		rlPassword.setOnClickListener(this);
		rlWx.setOnClickListener(this);
		findViewById(R.id.rl_account_message_zhuxiao).setOnClickListener(this);//注销账号
	}

	private void initData() {
		showLoading();
		Map<String, String> parmas = new HashMap<String, String>();
		// The session token under key "k" is the only parameter, which assumes a logged-in user
		// entity exists.
		parmas.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		AccountMessageDao.getAccountMessage(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					JSONObject jb = new JSONObject(result.getData());
					// optBoolean yields false when "s" is absent, so a reply without it counts as
					// a failure and only shows a toast.
					boolean status = jb.optBoolean("s");
					if (status) {
						String obj = jb.optString("d");
						// "d" holds the account details as a JSON string, which Gson maps onto the
						// bean.
						amdb = GsonUtil.fromJson(obj, AccountMessageDetailBean.class);
						if (amdb.isEmailStatus()) {//判断是否邮箱绑定
							tvEmail.setText(amdb.getBoundEmail());
						} else {
							tvEmail.setText("");
						}
						if (amdb.isMobileStatus()) {//判断是否手机绑定
							tvTelephone.setText(amdb.getBoundMobile());
						} else {
							tvTelephone.setText("");
						}
						tvUsername.setText(amdb.getUserName());
						hasBind = amdb.isBindWeChat();
						// The WeChat label is written only when bound; in the unbound case it
						// keeps its current text.
						if (amdb.isBindWeChat()) {//微信
							tvWx.setText(amdb.getThirdName() + "  解除绑定");
						}

					} else {
						showToast("获取用户信息失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("数据解析错误");
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				// A load failure shows a message and closes the screen once that message is
				// cancelled, since there is nothing to display.
				showToast("服务器繁忙，请您稍后再试", new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface arg0) {
						finish();
					}
				});
			}
		}, parmas);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_account_message_username:// 更改用户名
			Intent in = new Intent(this, AccountMessageUsernameActivity.class);
			in.putExtra("gerenDefaultText", tvUsername.getText().toString());
			// Request code 1 pairs with the case in onActivityResult that copies "gerenModifyText"
			// into the username label.
			startActivityForResult(in, 1);
			break;
		case R.id.rl_account_message_telephone:// 绑定新手机号or更改绑定的手机号
			if (amdb.isMobileStatus()) {// 手机已经绑定，更改绑定手机号
				Intent intent = new Intent(this, AccountMessageChangeMsgActivity.class);
				intent.putExtra("typeofactivity", "手机");
				intent.putExtra("gerenDefaultText", tvTelephone.getText().toString());
				startActivityForResult(intent, 2);
			} else {// 绑定新手机号
				Intent intent = new Intent(this, AccountMessageBangDingNewMsgActivity.class);
				intent.putExtra("xinbangdingType", 1);
				// Bind-new screens use request codes 12 and 13, which have no case in
				// onActivityResult; the reload in onRestart shows their outcome.
				startActivityForResult(intent, 12);
			}
			break;
		case R.id.rl_account_message_email:// 绑定新邮箱or更改绑定的邮箱
			if (amdb.isEmailStatus()) {// 邮箱已经绑定，更改绑定邮箱
				Intent intent = new Intent(this, AccountMessageChangeMsgActivity.class);
				intent.putExtra("typeofactivity", "邮箱");
				intent.putExtra("gerenDefaultText", tvTelephone.getText().toString());
				intent.putExtra("gerenDefaultEmail", tvEmail.getText().toString());
				startActivityForResult(intent, 3);
			} else {// 绑定新邮箱
				Intent intent = new Intent(this, AccountMessageBangDingNewMsgActivity.class);
				intent.putExtra("xinbangdingType", 2);
				startActivityForResult(intent, 13);
			}
			break;
		case R.id.rl_account_message_login_password:
			// 登录密码
				showLoading();
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				AccountMessageDao.havePassable(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> result) {
						cancelLoading();
						try {
							JSONObject jb = new JSONObject(result.getData());
							boolean status = jb.optBoolean("s");
							String d = jb.optString("d");
							String m = jb.optString("m");
							if (status) {
								Intent intent = new Intent(AccountMessageActivity.this, AccountMessageBangDingNewMsgActivity.class);
								intent.putExtra("xinbangdingType", 3);
								intent.putExtra("random", d);
								startActivity(intent);
							} else {
								Intent intent = new Intent(AccountMessageActivity.this, AccountMessageYanZhengMsgActivity.class);
								intent.putExtra("yanzhengType", "密码");
								startActivity(intent);
							}
						} catch (JSONException e) {
							showToast("数据解析失败");
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Result<String> result) {
						// On error the spinner is only dismissed and no screen is opened.
						cancelLoading();
					}
				}, parmas);
			break;
		case R.id.rl_account_message_zhuxiao:
			Intent in2 = new Intent(this, AccountMessageChangeMsgActivity.class);
			in2.putExtra("typeofactivity", "注销");
			startActivity(in2);
			break;
		case R.id.rl_account_message_wx://微信
				// A bound account gets a confirm dialog before unbinding; an unbound one starts a
				// WeChat authorize request.
				if(hasBind){
					DialogUtil.showTwoBtnConfirm(this, "解除绑定后，将无法使用微信快速登录，确定要解除吗？", "取消", "确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Only the view whose tag equals the confirm label triggers the
							// unbind; the cancel button does nothing.
							if(v.getTag().equals("确定")){
								//发起解除绑定微信
								LoginManagerNew.getInstance().unBindingWeChatNo();//解除绑定
							}
						}
					});
				}else{
					// When the helper reports WeChat as missing or unsupported, the tap does
					// nothing here.
					if(CustomApplication.getInstance().isWXAppInstalledAndSupported(this)){
						SendAuth.Req req = new SendAuth.Req();
						req.scope = "snsapi_userinfo";
						// The state string is sent with the request and comes back in the
						// authorization response.
						req.state = "welnotor_wx_bind";
						mIWXAPI.sendReq(req);
					}
				}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed editor leaves the labels untouched.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			if (data != null) {
				String gerenModifyText = data.getStringExtra("gerenModifyText");
				tvUsername.setText(gerenModifyText);
			}
			break;
		case 2:
			if (data != null) {
				String gerenModifyText = data.getStringExtra("gerenModifyText");
				tvTelephone.setText(gerenModifyText);
			}
			break;
		case 3:
			if (data != null) {
				String gerenModifyText = data.getStringExtra("gerenModifyText");
				tvEmail.setText(gerenModifyText);
			}
			break;
		}
	}

}
