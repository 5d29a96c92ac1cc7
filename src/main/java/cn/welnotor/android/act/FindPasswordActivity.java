/*
 * Runs a two-step password recovery by phone: the user types a mobile number, requests an SMS
 * code, then submits the number and code to move on to ResetPasswordActivity. Sending first asks
 * the server whether the number belongs to a bound third-party account, and only otherwise
 * requests the code. A successful send stores the returned user id and starts a 60-second
 * countdown that locks the send button. The random key k is made once per activity, sent with both
 * requests and forwarded with the id, so one key travels through the whole flow.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import cn.welnotor.android.R;
import cn.welnotor.android.dao.FindPasswordDao;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FindPasswordActivity extends BaseTitleActivity implements View.OnClickListener,TextWatcher{ 
	/**
	 * Rebuilt on every request, so it only ever holds the values of the latest call from next() or
	 * the send path.
	 */
	private Map<String, String> params;  
    private EditText mPhoneNumEdit;
	private EditText mVerifyCodeEdit;
	private Button mSendButton;
	/**
	 * 32 hex characters: a random UUID with its dashes removed, fixed for this activity's lifetime
	 * and passed on to the reset screen.
	 */
	private String k=UUID.randomUUID().toString().replace("-", "");
	private Button mNextButton;
	/**
	 * Written by verify(), sendMobileVerifyCodeOfUser() and onTextChanged(); the send-button check
	 * in onClick reads whichever value was stored last.
	 */
	private String mMobile;
	private String mVerifyCode;
	/**
	 * Empty until a code is sent successfully, then filled from the response's user object and
	 * forwarded to ResetPasswordActivity.
	 */
	private String id="";
	private MyCountDownTimer mMyCountDownTimer;
	
	/**
	 * Set from the launching intent (LoginActivity passes person or company) and sent with the
	 * code request.
	 */
	private String role="";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view exists, so this comes ahead of
		// super.onCreate and setContentLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_findpassword);
		initView();
		initData();
		
		Bundle b=getIntent().getExtras();
		role=b.getString("role");
		
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}
	private void initView() {
		mPhoneNumEdit=(EditText) findViewById(R.id.findpassword_phonenum);
		mVerifyCodeEdit=(EditText) findViewById(R.id.findpassword_verifycode);
		mSendButton=(Button) findViewById(R.id.findpassword_send_button);
		mNextButton=(Button) findViewById(R.id.findpassword_nextstep_button);
		mPhoneNumEdit.addTextChangedListener(this);
		mSendButton.setOnClickListener(this);
		mNextButton.setOnClickListener(this);
		//获取验证码和重新发送验证码
		mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
	}
	
	/**
	 * Trims and stores both fields, then checks empty number, empty code and malformed number in
	 * that order; the first failure shows its toast and returns false, so one attempt shows at
	 * most one message.
	 */
	public boolean verify() {
		mMobile=mPhoneNumEdit.getText().toString().trim();
		mVerifyCode=mVerifyCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(mMobile)) {
			showToast("手机号不能为空");
			return false;
		}else if(TextUtils.isEmpty(mVerifyCode)){
			showToast("验证码不能为空");
			return false;
		}else if(!CommonUtil.isRightMobileFormat(mMobile)){
			showToast("手机号不合法");
			return false;
		}
		
		return true;
	}
	
	private void initData() {
		
		setTitleText("找回密码");
		// Sending stays disabled until onTextChanged sees exactly 11 characters.
		mSendButton.setEnabled(false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_back_img:
			FindPasswordActivity.this.finish();
			break;
			
		case R.id.findpassword_send_button:
			
			if(isNetworkAvailable()){
				// Checks mMobile as last stored by onTextChanged (untrimmed field text) rather
				// than rereading the field; the send method rereads and trims it.
				if (!CommonUtil.isRightMobileFormat(mMobile)) {
					showToast("手机号不合法...");
				}else {
					sendMobileVerifyCodeOfUser();
				}
			}
			break;
		case R.id.findpassword_nextstep_button:
			// Field checks come before the network check, so empty input is reported even when
			// offline.
			if(verify()){
				if(isNetworkAvailable()){
					next();
				}
			}
			break;
		}
	}
	/**
	 * Posts key, number and code. Result 0 on success opens the reset screen with id and k and
	 * finishes this one; on failure result 1 means a wrong code and 2 an empty code, while any
	 * other result shows nothing. Loading is cleared after either branch.
	 */
	private void next() {
		params=new HashMap<String, String>();
		params.put("kk", k);
		params.put("mobile", mMobile);
		params.put("verifyMobile",mVerifyCode);
		showLoading();
		FindPasswordDao.VerifyCode(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> rs) {
				JSONObject jo=JSONObject.parseObject(rs.getData());
				if(jo.getBooleanValue("success")){
						if(jo.getString("result").equals("0")){
							Intent in=new Intent(FindPasswordActivity.this,ResetPasswordActivity.class);
							// Holds the id saved by the last successful send; if no send has
							// succeeded it is still the empty string.
							in.putExtra("id", id);
							in.putExtra("k", k);
							startActivity(in);
							FindPasswordActivity.this.finish();
						}
					
				}else{
					if(jo.getString("result").equals("1")){
						showToast("验证码不正确");
					}else if(jo.getString("result").equals("2")){
						showToast("验证码为空");
					}
						
				}
				cancelLoading();
			}

			@Override
			public void onError(Result<String> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
		
		
	}
	/**
	 * Chains two requests: IsOpenMobile checks snsBound first, and only when it is not 1 is the
	 * code request made. The loading indicator therefore stays up across both calls and is
	 * cancelled in whichever callback ends the chain.
	 */
	private void sendMobileVerifyCodeOfUser() {
		mMobile=mPhoneNumEdit.getText().toString().trim();
		
		Map<String, String> map=new HashMap<String, String>();
		map.put("mobile", mMobile);
		// This check always sends role person, while the code request below sends the role from
		// the intent.
		map.put("role", "person");
		showLoading();
		FindPasswordDao.IsOpenMobile(map, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> rs) {
				Log.d("wen", "==判断是否是第三方账号" + rs.getData());
				JSONObject jo=JSONObject.parseObject(rs.getData());
				// A missing snsBound counts as an ordinary account; the value 1 stops the flow and
				// closes the screen once the toast is dismissed.
				if (jo.getString("snsBound")!=null&&jo.getString("snsBound").equals("1")) {
					cancelLoading();
					showToast("三方账号暂不支持找回密码",new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface arg0) {
							finish();
							
						}
					});
				}else {
					params=new HashMap<String, String>();
					params.put("k", k);
					params.put("mobile", mMobile);
					params.put("role", role);
					FindPasswordDao.SendMobileVerifyCodeOfUser(params, new UIHandler<String>() {

						@Override
						public void onSuccess(Result<String> rs) {
							Log.d("wen", "获取手机验证码===" + rs.getData());
							Log.d("wen", rs.getData());
							JSONObject jo=JSONObject.parseObject(rs.getData());
							if(jo.getBooleanValue("success")){
								// Result 1 means the code was sent: the countdown starts and the
								// user id is kept for the reset step.
								if(jo.getString("result").equals("1")){
									
									mMyCountDownTimer.start();
									JSONObject jo1=jo.getJSONObject("user");
									id=jo1.getString("id");
									showToast("验证码发送成功");
								}
							}else{
								// Result 5 means an unknown number and 7 too many requests; other
								// codes show no message.
								if(jo.getString("result").equals("5"))
									showToast("手机号不存在");
								else if(jo.getString("result").equals("7"))
									showToast("发送验证码过于频繁");
							}
							cancelLoading();
						}

						@Override
						public void onError(Result<String> rs) {
							cancelLoading();
							showToast(rs.getMsg());
						}
					});
				}
				
			}

			@Override
			public void onError(Result<String> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}
	/**
	 * Drives the send button's cooldown: each tick greys it out and shows the seconds left, and
	 * finish restores the blue style and makes it clickable again. It locks through setClickable,
	 * which is separate from the enabled flag that onTextChanged toggles.
	 */
	class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			mSendButton.setClickable(false);
			
			mSendButton.setBackgroundResource(R.drawable.common_my_center_ll_bg);

			mSendButton.setTextColor(getResources().getColor(R.color.gray));
			// Integer division drops the remainder: 45300 ms left shows 45.
			mSendButton.setText(millisUntilFinished / 1000 + "秒后可重发");
		}

		@Override
		public void onFinish() {
			mSendButton.setBackgroundColor(getResources().getColor(
					R.color.common_font_blue));
			mSendButton.setTextColor(getResources().getColor(R.color.white));
			mSendButton.setText("重新获取验证码");
			mSendButton.setClickable(true);
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Enables sending only at exactly 11 characters, counting the raw text with any spaces;
		// any other length greys the button out.
		boolean isSendEnable = s.length() == 11;
		mSendButton.setEnabled(isSendEnable);
		if(isSendEnable){
			mMobile=mPhoneNumEdit.getText().toString();
			mSendButton.setBackgroundColor(getResources().getColor(R.color.common_font_blue));
			mSendButton.setTextColor(getResources().getColor(R.color.white));
		}else {
			mSendButton.setBackgroundResource(R.drawable.common_my_center_ll_bg);
			mSendButton.setTextColor(getResources().getColor(R.color.gray));
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
	

	}
	
	
	

}
