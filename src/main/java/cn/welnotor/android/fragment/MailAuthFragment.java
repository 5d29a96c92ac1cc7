/*
 * Shows the signed-in user's mailbox address next to a captcha image and submits the address with
 * the typed code to request an activation link. The captcha is fetched on a background thread and
 * shown through a handler created by whoever constructs the loader. Tapping the image fetches it
 * again. The address field is disabled, so its only source is setData, and onResume copies it in;
 * setData must therefore run before the fragment resumes. On submit the JSON reply is read: a
 * result of "0" shows a message whose dismissal leaves the page, and "1" reports a wrong code.
 */
package cn.welnotor.android.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.net.NetworkImageHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MailAuthFragment extends BaseTitleFragment {
	/** 布局view **/
	private View rootView = null;
	/** 邮箱地址 **/
	private EditText mailAddress = null;
	/** 邮箱验证码 **/
	private EditText mailCode = null;
	private ImageView codeImg;
	private NetworkImageHelper mNetworkImageHelper = null;
	/**
	 * Replaced by a new loader on every tap of the image; the captcha URL is the save-code URL
	 * followed by the current uid.
	 */
	private MyImgLoad mMyImgLoad = null;
	/** 提交按钮 **/
	private Button btnCommit = null;
	/** 邮箱地址 **/
	private String mMail = null;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_mail_auth, null);
		init();
		return rootView;
	}

	private void init() {
		setTitleText("验证邮箱");
		mNetworkImageHelper = NetworkImageHelper.getInstance();
		mailAddress = (EditText) rootView.findViewById(R.id.mailauth_mail);
		// The user cannot edit the address, so whatever setData supplied is what gets submitted.
		mailAddress.setEnabled(false);
		mailCode = (EditText) rootView.findViewById(R.id.mailauth_verifycode);
		codeImg = (ImageView) rootView.findViewById(R.id.mailauth_verifycode_img);
		btnCommit = (Button) rootView.findViewById(R.id.mailauth_verifycode_commit);
		mMyImgLoad = new MyImgLoad(codeImg, UrlConstant.URL_USER_SAVE_CODE
				+ LoginManagerNew.getInstance().getCurrentUid());
		mMyImgLoad.start();
		
		codeImg.setOnClickListener(new View.OnClickListener() {
			
			/** 点击刷新验证码图片 **/
			@Override
			public void onClick(View v) {
				mMyImgLoad = new MyImgLoad(codeImg, UrlConstant.URL_USER_SAVE_CODE
						+ LoginManagerNew.getInstance().getCurrentUid());
				mMyImgLoad.start();
			}
		});
		btnCommit.setOnClickListener(new View.OnClickListener() {

			/**
			 * 提交验证码事件
			 */
			@Override
			public void onClick(View v) {
				commit();
			}
		});
	}

	/**
	 * A Thread can be started only once, so each refresh builds a new instance instead of
	 * restarting this one.
	 */
	class MyImgLoad extends Thread {
		private ImageView mImageView = null;
		private String mImgUrl = null;

		/**
		 * mHandler is created in a field initializer while this constructor runs, so it binds to
		 * the constructing thread's looper, here the UI thread in init or the click listener.
		 */
		public MyImgLoad(ImageView img, String url) {
			mImageView = img;
			mImgUrl = url;
		}

		@Override
		public void run() {
			// Runs off the UI thread; the helper is given mHandler so the loaded image can reach
			// the view on the handler's thread.
			mNetworkImageHelper.loadNetworkImage(mImgUrl, mHandler);
		}

		/** 图片加载后的handle **/
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// msg.obj is expected to be a Bitmap; a null leaves the previous image in place.
				Bitmap bitmap = (Bitmap) msg.obj;
				if (bitmap != null) {
					mImageView.setImageBitmap(bitmap);
				}
			}
		};
	}

	@Override
	public void onResume() {
		super.onResume();
		mailAddress.setText(mMail);
	}

	/**
	 * 设置邮箱地址
	 * 
	 * @param mail
	 */
	public void setData(String mail) {
		mMail = mail;
	}

	/** 验证邮箱验证码 **/
	private void commit() {
		if (TextUtils.isEmpty(mailAddress.getText())) {
			showToast("请输入邮箱地址");
		} else if (TextUtils.isEmpty(mailCode.getText())) {
			showToast("请输入验证码");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			// "k" carries the same uid that is appended to the captcha URL.
			params.put("k", LoginManagerNew.getInstance().getCurrentUid());
			params.put("email", mailAddress.getText().toString());
			params.put("verifyCode", mailCode.getText().toString());
			showLoading();
			MyDao.verificationMail(new UIHandler<String>() {

				@Override
				public void onSuccess(Result<String> result) {
					try {
						JSONObject json = new JSONObject(result.getData());
						// Only the string "true" counts as success; any other value shows the
						// failure toast.
						if(json.optString("success").equals("true")){
							String str = json.optString("result");
							// A result other than "0" or "1" shows no message at all.
							if (str.equals("0")) {
								showToast("激活链接已发送请及时查收", new DialogInterface.OnCancelListener() {
									
									@Override
									public void onCancel(DialogInterface arg0) {
										goback();
									}
								});
							} else if (str.equals("1")) {
								showToast("验证码不正确");
							}
						}else{
							showToast("验证失败");
						}
						cancelLoading();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Reached whether parsing succeeded or threw a JSONException, so the loading
					// indicator is dismissed in both cases.
					cancelLoading();
				}

				@Override
				public void onError(Result<String> result) {
					showToast(result.getMsg());
					cancelLoading();
				}
			}, params);
		}
	}
}
