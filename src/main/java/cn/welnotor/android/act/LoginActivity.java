/*
 * Runs the login screen: account and password sign-in, QQ, WeChat and Sina Weibo sign-in, and a
 * role dialog (person or company) in front of both registration and password recovery. Password
 * login goes through LoginManager and closes the screen on success. QQ and Weibo results become a
 * map holding the per-activity key k, a platform-specific id field and a type, which thirdLogin
 * sends to LoginDao.ThreeWayLogin before storing the returned user and finishing. WeChat only
 * sends an authorisation request from here. Weibo callbacks are relayed through the com.mob
 * UIHandler to handleMessage, which builds the request.
 */
package cn.welnotor.android.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManager;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.util.LocalKeeper;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseTitleActivity implements
		View.OnClickListener, Handler.Callback, PlatformActionListener {

	private static final String TAG = LoginActivity.class.getSimpleName();
	/**
	 * One what code serves every Weibo callback; arg1 tells them apart: 1 success, 2 error, 3
	 * cancel.
	 */
	private static final int MSG_ACTION_CCALLBACK = 2;
	
	/**
	 * Shared by both role dialogs, so the last radio choice carries over between them; it is
	 * person when nothing has been picked.
	 */
	private String role="person";
	private EditText mUsernameEdit = null;
	private EditText mPasswordEdit = null;
	private TextView mFastRegister = null;
	private TextView mForgetPassword = null;
	private Button mLoginButton = null;
	private RelativeLayout rltopbg;
	/**
	 * Random 32-character hex key made once per activity and included in every third-party login
	 * request.
	 */
	private String k=UUID.randomUUID().toString().replace("-", "");
	private final String QQ_APP_ID="YOUR_QQ_APP_ID";
	private Tencent mTencent;
	private Button mQQLoginButton;
	private final String WX_APP_ID="YOUR_WX_APP_ID";
	private IWXAPI mIWXAPI;
	private Button mWXLoginButton;
	private Button mSinaLoginButton;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_login);
		// Initialised before any Weibo click can use it, and stopped again in onDestroy.
		ShareSDK.initSDK(this);
		initView();
		initData();
		
		mTencent=Tencent.createInstance(QQ_APP_ID, getApplicationContext());
		mIWXAPI=WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
		// 将该app注册到微信
		mIWXAPI.registerApp(WX_APP_ID);
		
	}

	private void initView() {
		
			mUsernameEdit = (EditText) findViewById(R.id.login_username_edit);
			mPasswordEdit = (EditText) findViewById(R.id.login_password_edit);
			mFastRegister = (TextView) findViewById(R.id.login_fast_register);
			mForgetPassword = (TextView) findViewById(R.id.login_forget_password);
			mLoginButton = (Button) findViewById(R.id.login_btn);
			mQQLoginButton = (Button) findViewById(R.id.login_qq_login_btn);
			mWXLoginButton = (Button) findViewById(R.id.login_wx_login_btn);
			mSinaLoginButton=(Button) findViewById(R.id.login_sina_login_btn);
			rltopbg = (RelativeLayout) findViewById(R.id.login_headphoto_container);
			int width=CommonUtil.getWidth(this);
			// Keeps the header at a 524:263 width-to-height ratio: a width of 1080 gives
			// 1080*263/524 = 542 px after integer division. Multiplying before dividing keeps the
			// ratio from truncating to 0.
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(width, width*263/524);
			rltopbg.setLayoutParams(params);
			
			mFastRegister.setOnClickListener(this);
			mForgetPassword.setOnClickListener(this);
			mLoginButton.setOnClickListener(this);
			mQQLoginButton.setOnClickListener(this);
			mWXLoginButton.setOnClickListener(this);
			mSinaLoginButton.setOnClickListener(this);
	
		
	}
	
	private void initData() {
		setTitleText("登录");
		// Any editor action on the password field, such as the keyboard's done key, starts login
		// when online; returning false lets the default handling run as well.
		mPasswordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
				if (isNetworkAvailable()) {
					Login();
				}
				return false;
			}
		});

		mUsernameEdit.setText("");
		mPasswordEdit.setText("");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_fast_register:// 快速注册
			// Role is read when OK is pressed; registration starts with request code 1001 so that
			// onActivityResult can close this screen afterwards.
			View view=LayoutInflater.from(this).inflate(R.layout.register_dialog, null);
			Button btok=(Button) view.findViewById(R.id.register_dialog_bt_ok);
			RadioGroup rg=(RadioGroup) view.findViewById(R.id.register_dialog_rg);
			rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup arg0, int arg1) {
					switch (arg1) {
					case R.id.register_dialog_person:
						role="person";
						break;
					case R.id.register_dialog_qiye:
						role="company";
						break;
		
					default:
						break;
					}
					
				}
			});
			
			final Dialog dialog=new AlertDialog.Builder(LoginActivity.this).setView(view).create();
			btok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent in=new Intent(LoginActivity.this,RegisterActivity.class);
					in.putExtra("role", role);
					startActivityForResult(in, 1001);
					dialog.dismiss();
				}
			});
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			
			break;
		case R.id.login_forget_password:// 忘记密码
			// Same dialog layout as registration, but it opens FindPasswordActivity without asking
			// for a result, so this screen stays underneath.
			View findpasswordDialogview=LayoutInflater.from(this).inflate(R.layout.register_dialog, null);
			Button bt=(Button) findpasswordDialogview.findViewById(R.id.register_dialog_bt_ok);
			RadioGroup group=(RadioGroup) findpasswordDialogview.findViewById(R.id.register_dialog_rg);
			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup arg0, int arg1) {
					switch (arg1) {
					case R.id.register_dialog_person:
						role="person";
						break;
					case R.id.register_dialog_qiye:
						role="company";
						break;
		
					default:
						break;
					}
					
					
				}
			});
			
			final Dialog findpasswordDialog=new AlertDialog.Builder(LoginActivity.this).setView(findpasswordDialogview).create();
			bt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent in=new Intent(LoginActivity.this,FindPasswordActivity.class);
					in.putExtra("role", role);
					startActivity(in);
					findpasswordDialog.dismiss();
				}
			});
			findpasswordDialog.setCanceledOnTouchOutside(true);
			findpasswordDialog.show();
			
			
			break;

		case R.id.login_btn:// 登录

			if (isNetworkAvailable()) {
				Login();
			}
			break;
		case R.id.login_qq_login_btn:
			// The QQ result arrives in BaseUiListener.onComplete.
			mTencent.login(this, "all", new BaseUiListener());
			break;
		case R.id.login_wx_login_btn:
			// WeChat is asked only when its app is installed and supported; otherwise the click
			// does nothing.
			if(CustomApplication.getInstance().isWXAppInstalledAndSupported(this)){
				 SendAuth.Req req = new SendAuth.Req();
			      req.scope = "snsapi_userinfo";
			      req.state = "welnotor_wx_login";
			      mIWXAPI.sendReq(req);
			}
			break;
			
		case R.id.login_sina_login_btn:
			Log.d("wen", "sina login button down");
			Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			weibo.setPlatformActionListener(this);
			// Requests the authorising user's own profile; the outcome comes back through
			// onComplete, onError or onCancel below.
			weibo.showUser(null);
			break;
		}
	}

	/**
	 * Checks for an empty username, then an empty password, both raw and untrimmed, and stops at
	 * the first one with a toast.
	 */
	private void Login() {
		String username = mUsernameEdit.getText().toString();
		String password = mPasswordEdit.getText().toString();
		if (TextUtils.isEmpty(username)) {
			showToast("请输入您的用户名");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			showToast("请输入您的密码");
			return;
		}

		showLoading("登录中...");
		LoginManager.getInstance().Login(username, password,
				new UIHandler<String>() {

					@Override
					public void onSuccess(Result<String> rs) {
						cancelLoading();
						LoginActivity.this.finish();
					}

					@Override
					public void onError(Result<String> rs) {
						cancelLoading();
						// Errors starting with {warning} appear in a one-button dialog with the
						// prefix removed, so {warning}Account frozen shows as Account frozen; all
						// other errors become a toast.
						if (rs.getMsg().startsWith("{warning}")) {
							DialogUtil.showOneBtnConfirm(LoginActivity.this, rs
									.getMsg().substring("{warning}".length()));
						} else {
							showToast(rs.getMsg());
						}
					}
				});
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// arg1 3 marks a cancel; handleMessage has no case for it, so cancelling does nothing
		// visible.
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		com.mob.tools.utils.UIHandler.sendMessage(msg, this);

	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		com.mob.tools.utils.UIHandler.sendMessage(msg, this);
		System.out.println(res);
		platform.getDb().getUserName();
		platform.getDb().getUserIcon();

	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		// On error obj carries the Throwable rather than the platform, which is why handleMessage
		// casts obj only in the success case.
		msg.obj = t;
		com.mob.tools.utils.UIHandler.sendMessage(msg, this);

		ShareSDK.logDemoEvent(4, platform);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// For success the stored Weibo user id becomes thirdsinaId with type sn; failure shows a
		// short toast.
		switch (msg.arg1) {
		case 1:// 成功
			Platform p=(Platform) msg.obj;
			Map<String,String> map=new HashMap<String, String>();
			map.put("k", k);
			map.put("thirdsinaId", p.getDb().getUserId());
			map.put("type", "sn");
			thirdLogin(map);
				
			
			break;
		case 2:// 失败
			Toast.makeText(this, "失败",Toast.LENGTH_SHORT).show();
			break;
		}
		// Returning false reports the message as not consumed.
		return false;
	}
	


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK coming back from registration closes this screen; any other result
		// leaves it open.
		if(requestCode==1001&&resultCode==Activity.RESULT_OK){
			LoginActivity.this.finish();
		}
		
	}
	
	/**QQ授权登录回调*/
	private class BaseUiListener implements IUiListener {
		
		@Override
		public void onCancel() {
			Log.d("wen", "cancel");
			
		}

		@Override
		public void onComplete(Object response) {
			// optString yields an empty string when openid is absent; the value is sent as
			// thirdqqId with type qq.
			String openid = ((org.json.JSONObject) response).optString("openid");
			Map<String,String> map=new HashMap<String, String>();
			map.put("k", k);
			map.put("thirdqqId", openid);
			map.put("type", "qq");
			thirdLogin(map);
			
		}
		@Override
		public void onError(UiError arg0) {
			Log.d("wen", "error");
			
		}
		
	}
	@Override
	protected void onDestroy() {
		// Matches initSDK in onCreate and runs before the activity itself is torn down.
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}
	
	
	/**
	 * On success reads id, nickname, role, snsBound and profileImage from the result object, saves
	 * them with LocalKeeper, then reads them back so LoginManager receives the stored map rather
	 * than the parsed strings, and finishes.
	 */
	private void thirdLogin(Map<String, String> map) {
		showLoading();
		LoginDao.ThreeWayLogin(map, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> rs) {
				cancelLoading();
				
				String id = "";
				String name = "";
				String role = "";
				String snsBound = "";
				String imgurl="";
				// Fields are read in order; a JSONException stops reading at the first missing
				// one, and that field and the ones after it keep their empty defaults and are
				// still written.
				try {
					JSONObject jsonObject = new JSONObject(rs.getData());
					id = jsonObject.getJSONObject("result").getString("id");
					name = jsonObject.getJSONObject("result")
							.getString("nickname");
					role = jsonObject.getJSONObject("result")
							.getString("role");
					snsBound = jsonObject.getJSONObject("result").getString(
							"snsBound");
					imgurl=jsonObject.getJSONObject("result").getString("profileImage");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				

				LocalKeeper.writeUserInfo(CustomApplication.getAppContext(),
						id, name, role, snsBound,imgurl);
				Map<String, String> map = LocalKeeper
						.readUserInfo(CustomApplication.getAppContext());
				LoginManager.getInstance().setUserInfo(map);
				LoginActivity.this.finish();
			}

			@Override
			public void onError(Result<String> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}
	
	
}
