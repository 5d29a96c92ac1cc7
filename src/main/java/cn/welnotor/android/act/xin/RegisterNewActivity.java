/*
 * Drives a phone-number registration screen in two independent flows, both fed by the same phone,
 * code and password fields. The code button first asks the server whether the number is free, then
 * requests an SMS code, and after a successful send a 60-second MyCountDownTimer locks that
 * button. The register button validates the fields and the agreement box, sends them in one
 * request, stores the returned user in LoginManagerNew and closes the screen. Each server reply is
 * read as JSON whose "success" and "result" or "data" fields pick the next step or the toast
 * shown.
 */
package cn.welnotor.android.act.xin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册页new
 * 
 */
public class RegisterNewActivity extends BaseTitleActivity
{

	private EditText et_phone;
	private EditText et_verification_code;
	private EditText et_password;
	private CheckBox cb_password_hide;
	private Button btn_verification_code;
	private View line_phone_bottom;
	private View line_code_bottom;
	private View line_password_bottom;
	private Button btn_register;
	private CheckBox register_is_agree;
	/**
	 * Created once in initView and reused for every send; it is only started from the success
	 * toast of getVerification.
	 */
	private MyCountDownTimer mMyCountDownTimer;
	private TextView activity_register_tv_zhuce_xieyi;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_register_new);
		initView();
	}

	private void initView()
	{
		setTitleText("注册");
		et_phone = (EditText) findViewById(R.id.et_phone);
		line_phone_bottom = findViewById(R.id.line_phone_bottom);
		et_verification_code = (EditText) findViewById(R.id.et_verification_code);
		btn_verification_code = (Button) findViewById(R.id.btn_verification_code);
		et_password = (EditText) findViewById(R.id.et_password);
		cb_password_hide = (CheckBox) findViewById(R.id.cb_password_hide);
		line_code_bottom = findViewById(R.id.line_code_bottom);
		line_password_bottom = findViewById(R.id.line_password_bottom);
		btn_register = (Button) findViewById(R.id.btn_register);
		register_is_agree = (CheckBox) findViewById(R.id.register_is_agree);
		activity_register_tv_zhuce_xieyi = (TextView) findViewById(R.id.activity_register_tv_zhuce_xieyi);
		// 60000 ms total with 1000 ms ticks gives about one label update per second for a minute.
		mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
		// Set here so the field starts masked before cb_password_hide is ever toggled.
		et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The three focus listeners below share one pattern: the field's underline turns
		// common_font_blue while focused and back to register_line when focus leaves.
		et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					line_phone_bottom
							.setBackgroundColor(getResources().getColor(R.color.common_font_blue));
				}
				else
				{
					line_phone_bottom
							.setBackgroundColor(getResources().getColor(R.color.register_line));
				}

			}

		});
		et_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					line_code_bottom
							.setBackgroundColor(getResources().getColor(R.color.common_font_blue));
				}
				else
				{
					line_code_bottom
							.setBackgroundColor(getResources().getColor(R.color.register_line));
				}

			}

		});
		et_password.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					line_password_bottom
							.setBackgroundColor(getResources().getColor(R.color.common_font_blue));
				}
				else
				{
					line_password_bottom
							.setBackgroundColor(getResources().getColor(R.color.register_line));
				}

			}

		});
		cb_password_hide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					// 145 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90),
					// which shows the password as plain text while the box is checked.
					et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

				}
				else
				{
					// Unchecking restores the masked input type used at start-up.
					et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

				}

			}
		});
		btn_verification_code.setOnClickListener(click);
		btn_register.setOnClickListener(click);

	}

	/**
	 * One listener serves both buttons and dispatches by view id; the register button goes
	 * straight to res(), not through register().
	 */
	private View.OnClickListener click = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.btn_register:
				res();
				break;
			case R.id.btn_verification_code:
				VerificationPhone();
				break;
			default:
				break;
			}

		}

	};

	/**
	 * Checks the three fields (not the agreement box), then asks the server to verify the SMS
	 * code; only success "true" with result "0" goes on to res(), which validates again and sends
	 * the registration.
	 */
	private void register()
	{
		String phone = et_phone.getText().toString();
		String code = et_verification_code.getText().toString();
		String password = et_password.getText().toString();

		if (TextUtils.isEmpty(phone))
		{
			showToast("请输入您的手机号");
			return;
		}
		if (TextUtils.isEmpty(code))
		{
			showToast("请输入验证码");
			return;
		}
		if (TextUtils.isEmpty(password))
		{
			showToast("请输入用户名");
			return;
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("verifyMobile", code);
		map.put("mobile", phone);

		LoginDao.verifyMobile(map, new UIHandler<String>()
		{

			@Override
			public void onSuccess(Result<String> rs)
			{
				try
				{
					JSONObject json = new JSONObject(rs.getData());
					String success = json.optString("success");
					String result = json.optString("result");
					if (success.equals("true"))
					{
						if (result.equals("0"))
						{
							res();
						}
					}
					else
					{
						// On failure only result "1" gives feedback; result "3" and any other
						// value end silently.
						if (result.equals("1"))
						{
							showToast("手机验证码不匹配");
						}
						else if (result.equals("3"))
						{
						}
					}
				}
				catch (Exception e)
				{
					// A reply that is not valid JSON is only printed, so the user sees nothing.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> rs)
			{
				showToast(rs.getMsg());
			}
		});
		return;
	}

	/**
	 * Checks phone, code, password and the agreement box in that order, then sends the three
	 * fields in one request. The first empty field or an unchecked box stops the check with its own toast.
	 */
	private void res()
	{
		String phone = et_phone.getText().toString();
		String code = et_verification_code.getText().toString();
		String password = et_password.getText().toString();

		if (TextUtils.isEmpty(phone))
		{
			showToast("请输入您的手机号");
			return;
		}
		if (TextUtils.isEmpty(code))
		{
			showToast("请输入验证码");
			return;
		}
		if (TextUtils.isEmpty(password))
		{
			showToast("请输入用户名");
			return;
		}
		// The agreement box is checked last, after every field has passed, so an empty field's
		// toast wins over this one.
		if (!register_is_agree.isChecked())
		{
			showToast("请阅读并同意注册协议");
			return;
		}
		// Every path that returns a reply dismisses this loading state: cancelLoading runs first
		// in onSuccess and also in onError.
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		map.put("verifyMobile", code);
		map.put("mobile", phone);
		map.put("password", password);
		LoginDao.resgis(map, new UIHandler<String>()
		{

			@Override
			public void onSuccess(Result<String> rs)
			{
				// Cancelled before parsing, so a JSON exception below cannot leave the loading
				// state up.
				cancelLoading();
				JSONObject json;
				try
				{
					json = new JSONObject(rs.getData());
					String success = json.optString("success");
					String data = json.optString("data");
					String m = json.optString("m");
					if (success.equals("true"))
					{

						// The "data" field is mapped to UserEntity and stored as the current user
						// before the success toast appears.
						UserEntity userEntity = JsonHelper.fromJson(data, UserEntity.class);
						LoginManagerNew.getInstance().setUser(userEntity);
						// The screen closes only when the toast's cancel callback fires, not right
						// after registering.
						showToast("注册成功", new DialogInterface.OnCancelListener()
						{

							@Override
							public void onCancel(DialogInterface dialog)
							{
								finish();
							}
						});

					}
					else
					{
						// On failure the server's "m" message is shown as it was returned.
						showToast(m);
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> rs)
			{
				// Unlike the other error handlers, this one shows the result's data rather than
				// its message.
				showToast(rs.getData());
				cancelLoading();
			}
		});
		return;
	}

	/**
	 * First step of the code flow; no loading state is shown while this request runs.
	 */
	private void VerificationPhone()
	{
		// 验证手机号是否注册

		String phone = et_phone.getText().toString();
		if (TextUtils.isEmpty(phone))
		{
			showToast("请输入您的手机号");
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		// The field is read again rather than reusing the checked phone variable.
		map.put("mobile", et_phone.getText().toString());

		LoginDao.verfiPhone(map, new UIHandler<String>()
		{

			@Override
			public void onSuccess(Result<String> rs)
			{
				Log.i("aaaa", rs.getData());
				try
				{
					JSONObject json = new JSONObject(rs.getData());
					String success = json.optString("success");
					String result = json.optString("result");
					// Only success "true" with result "0" means the number is free and leads to
					// requesting a code.
					if (success.equals("true"))
					{
						if (result.equals("0"))
						{
							getVerification();
						}
					}
					else
					{
						// Results "1" and "3" both report the number as taken, "2" reports a
						// malformed number, and any other result shows nothing.
						if (result.equals("1"))
						{
							showToast("手机号码已被注册");
						}
						else if (result.equals("2"))
						{
							showToast("输入的不是手机号");
						}
						else if (result.equals("3"))
						{
							showToast("手机号码已被注册");
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Result<String> rs)
			{
				showToast(rs.getMsg());
			}
		});

	}

	/**
	 * Runs after the availability check returns, so it reads the phone field again; the number
	 * sent is whatever the field holds at that moment.
	 */
	private void getVerification()
	{
		// 获取验证码

		String phone = et_phone.getText().toString();
		if (TextUtils.isEmpty(phone))
		{
			showToast("请输入您的手机号");
			return;
		}
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobile", et_phone.getText().toString());
		LoginDao.sendMobileVerify(map, new UIHandler<String>()
		{

			@Override
			public void onSuccess(Result<String> rs)
			{
				cancelLoading();
				try
				{
					JSONObject json = new JSONObject(rs.getData());
					String result = json.optString("result");
					// A missing or empty "result" counts as a failed send; codes other than 0, 1,
					// 2 and 7 produce no toast.
					if (TextUtils.isEmpty(result))
					{
						showToast("发送失败");
					}
					else if (result.equals("0"))
					{
						// The countdown starts only when this toast's cancel callback runs, so the
						// button stays usable until then.
						showToast("发送成功", new DialogInterface.OnCancelListener()
						{

							@Override
							public void onCancel(DialogInterface dialog)
							{
								mMyCountDownTimer.start();
							}
						});

					}
					else if (result.equals("1"))
					{
						showToast("验证码发送失败");
					}
					else if (result.equals("2"))
					{
						showToast("手机号码为空/有误");
					}
					else if (result.equals("7"))
					{
						showToast("发送过于频繁");
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> rs)
			{
				showToast(rs.getMsg());
				cancelLoading();
			}
		});
	}

	/**
	 * An inner class so its callbacks can reach btn_verification_code directly.
	 */
	class MyCountDownTimer extends CountDownTimer
	{
		/**
		 * @param millisInFuture
		 *            总计时时长
		 * @param countDownInterval
		 *            时间间隔
		 */
		public MyCountDownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// millisUntilFinished 剩余的毫秒数
			btn_verification_code.setClickable(false);
			// Division binds tighter than string concatenation, so millisUntilFinished / 1000 is
			// computed first: 42350 ms left shows "(42s)". The button is also made unclickable on
			// each tick so repeated taps cannot start another send.
			btn_verification_code
					.setText(Html.fromHtml("<font color = '#bbbbbb'>重新获取</font>"
							+ " "
							+ "<font color = '#666666'>("
							+ millisUntilFinished
							/ 1000
							+ "s)</font>"
							+ " "));
		}

		@Override
		public void onFinish()
		{
			// 当计时结束的时候回调此方法
			btn_verification_code.setText("获取验证码");
			// Restores the label and clickability that onTick changed, letting the user request a
			// new code.
			btn_verification_code.setClickable(true);
		}
	}
}
