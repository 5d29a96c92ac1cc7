/*
 * Checks a phone number with an SMS code in one of two modes chosen by setData: verifying the
 * user's current number, or verifying the original number before a new one is saved. setData must
 * run before the view is created, because init picks the title from mType at that point. Any type
 * other than TYPE_MOBILE_AUTH, including the default -1, takes the original-number path.
 * Requesting a code starts a 60-second countdown only when the reply data is "0", and the get-code
 * control stays disabled until the countdown ends. Submitting checks the code length, then either
 * verifies mMobile or saves mNewMobile, and leaves the page on success.
 */
package cn.welnotor.android.fragment;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.dao.PersonInfoDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

public class MobileAuthFragment extends BaseTitleFragment {
	/** 验证手机 **/
	public static final int TYPE_MOBILE_AUTH = 0x00;
	/** 保存手机 **/
	public static final int TYPE_SAVE_MOBILE_AUTH = 0x01;
	/** 视图 **/
	private View mLayout = null;
	/** 手机号码 **/
	private EditText et_mobile_no = null;
	/** 验证码 **/
	private EditText et_code = null;
	/** 获取验证码 **/
	private TextView tv_get_code = null;
	/** 提示文字 **/
	private TextView tv_hint = null;
	/** 提交按钮 **/
	private Button btn_conform = null;
	/** 提示布局 **/
	private LinearLayout rl_hint = null;
	/** 手机号 **/
	private String mMobile = null;
	/** 倒计时 **/
	private MyCountDownTimer mCounter = null;
	/**
	 * Set only by the three-argument setData and sent to saveMobile, while mMobile is the number
	 * shown on screen.
	 */
	private String mNewMobile = null;

	/** 验证手机：0 保存手机： 1 **/
	private int mType = -1;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		mLayout = inflater.inflate(R.layout.fragment_mobile_auth, null);
		init();
		return mLayout;
	}

	/**
	 * 初始化
	 */
	private void init() {
		// mType is read while the view is built, so calling setData later does not change the
		// title.
		if (mType == TYPE_MOBILE_AUTH) {
			setTitleText("验证手机");
		}else {
			setTitleText("验证原手机");
		}
		et_mobile_no = (EditText) mLayout.findViewById(R.id.et_mobile_no);
		et_code = (EditText) mLayout.findViewById(R.id.et_code);
		tv_hint = (TextView) mLayout.findViewById(R.id.tv_hint);
		tv_get_code = (TextView) mLayout.findViewById(R.id.tv_get_code);
		btn_conform = (Button) mLayout.findViewById(R.id.btn_conform);
		rl_hint = (LinearLayout) mLayout.findViewById(R.id.rl_hint);

		// 60 s in total with a tick each second; every startCounter call reuses this same timer.
		mCounter = new MyCountDownTimer(60000, 1000);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One listener serves both controls, and the view id tells them apart.
				switch (v.getId()) {
				case R.id.tv_get_code:
					getCode();
					break;
				case R.id.btn_conform:
					authOrSave();
					break;
				default:
					break;
				}
			}
		};
		tv_get_code.setOnClickListener(listener);
		btn_conform.setOnClickListener(listener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The number is display-only; it comes from setData and is written again on each resume.
		et_mobile_no.setEnabled(false);
		et_mobile_no.setText(mMobile);
	}

	public void setData(String hostMobile, int type) {
		mMobile = hostMobile;
		mType = type;
	}

	public void setData(String oldMobile, String newMobile, int type) {
		mMobile = oldMobile;
		mNewMobile = newMobile;
		mType = type;
	}

	/**
	 * 验证或者保存手机号
	 */
	private void authOrSave() {
		String pinCode = et_code.getText().toString();
		// Only a code of exactly four characters is sent; for example "123" or "12345" stops here
		// with a format toast.
		if (TextUtils.isEmpty(pinCode) || pinCode.length() != 4) {
			showToast("验证码输入格式不正确");
		} else {
			// Returns before the loading indicator is shown or any request is made.
			if (!isNetworkAvailable()) {
				return;
			}
			showLoading();
			// Any type other than TYPE_MOBILE_AUTH goes to the save branch.
			if (mType == TYPE_MOBILE_AUTH) {
				PersonInfoDao.mobileAuth(mMobile, pinCode,
						new UIHandler<String>() {

							@Override
							public void onError(Result<String> result) {
								cancelLoading();
								showToast(result.getMsg());
							}

							/** 验证成功之后返回上一页 **/
							@Override
							public void onSuccess(Result<String> result) {
								cancelLoading();
								// A successful verification leaves the page once the toast is
								// cancelled, whatever the reply data.
								showToast(result.getMsg(),
										new DialogInterface.OnCancelListener() {

											@Override
											public void onCancel(
													DialogInterface arg0) {
												goback();
											}
										});

							}
						});
			} else {
				PersonInfoDao.saveMobile(mNewMobile, pinCode,
						new UIHandler<String>() {

							@Override
							public void onError(Result<String> result) {
								cancelLoading();
								showToast(result.getMsg());
							}

							/** 保存成功之后返回上一页 **/
							@Override
							public void onSuccess(Result<String> result) {
								cancelLoading();
								// A successful save leaves the page only when the data is "0"; any
								// other value just shows the server message.
								if (result.getData().equals("0")) {
									showToast(result.getMsg(),
											new DialogInterface.OnCancelListener() {

												@Override
												public void onCancel(
														DialogInterface arg0) {
													goback();
												}
											});
								} else {
									showToast(result.getMsg());
								}
							}
						});
			}
		}
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		if (!isNetworkAvailable()) {
			return;
		}
		showLoading();
		if (mType == TYPE_MOBILE_AUTH) {
			PersonInfoDao.getMobileAuthCode(mMobile, new UIHandler<String>() {

				@Override
				public void onError(Result<String> result) {
					cancelLoading();
					showToast(result.getMsg());
				}

				@Override
				public void onSuccess(Result<String> result) {
					cancelLoading();
					showToast(result.getMsg());
					if (result.getData().equals("0")) {
						// 验证码发送成功，启动倒计时
						startCounter();
					}
				}
			});
		} else {
			// No number is passed in this mode; mMobile is not sent with the request.
			PersonInfoDao.getOldMobileCode(new UIHandler<String>() {

				@Override
				public void onError(Result<String> result) {
					cancelLoading();
					showToast(result.getMsg());
				}

				@Override
				public void onSuccess(Result<String> result) {
					cancelLoading();
					showToast(result.getMsg());
					if (result.getData().equals("0")) {
						// 验证码发送成功，启动倒计时
						startCounter();
					}
				}
			});
		}
	}

	/**
	 * 启动定时器
	 */
	private void startCounter() {
		// Disabling the control first blocks repeated code requests while the timer runs.
		tv_get_code.setEnabled(false);
		// Shows the full 60 seconds because onTick has not fired yet.
		tv_hint.setText("60秒后重新获取验证码");
		rl_hint.setVisibility(View.VISIBLE);
		mCounter.start();
	}

	/** 设置手机按60S倒计时，控制用户频繁获取验证码 **/
	class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Re-enables code requests and hides the hint once the 60 seconds are up.
			tv_get_code.setEnabled(true);
			rl_hint.setVisibility(View.GONE);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division floors the remaining time; for example, 59,950 ms shows as 59.
			tv_hint.setText(millisUntilFinished / 1000 + "秒后重新获取验证码");
		}
	}
}
