/*
 * Shows the signed-in user's phone number and email, each in a row that switches between a
 * read-only view and an editable state, and lets the user save a change or start verification.
 * getContentView inflates the layout, and init finds the views and wires one shared click
 * listener. onResume calls loadData, which fetches the user record into mPersonInfo; showInfo then
 * resets both rows to read-only from that record. Each row's edit button acts twice: the first tap
 * enables the field, and the second calls saveMobile or saveMail, which either restores the
 * read-only row, posts the new value through PersonInfoDao, or hands a changed phone number to a
 * MobileAuthFragment.
 */
package cn.welnotor.android.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.PersonInfoDao;
import cn.welnotor.android.dialog.MobileMailSettingDialog;
import cn.welnotor.android.entity.PersonInfo;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机，邮箱
 *
 */
public class MobileMailFragment extends BaseTitleFragment {
	
	/**
	 * Root of the inflated layout; init looks up every child view through it, so it must be set
	 * before init runs.
	 */
	private View mLayout = null;
	private TextView tv_modify_mobile = null;
	private TextView tv_mobile_auth = null;
	private TextView tv_modify_mail = null;
	private TextView tv_mail_auth = null;
	private EditText et_mobile = null;
	private EditText et_mail = null;
	/**
	 * One listener serves all four buttons and picks its branch by view id.
	 */
	private View.OnClickListener mClickListener = null;
		
	private MobileMailSettingDialog mMobileSettingDialog = null;
	private MobileMailSettingDialog mMailSettingDialog = null;
	
	/**
	 * Set only by loadData's success callback; the save callbacks then update it in place, so
	 * later saves compare against the value just submitted.
	 */
	private PersonInfo mPersonInfo = null; // 用户信息实体类
	
	/**
	 * Reused for plain verification only; the number-change path in saveMobile builds its own
	 * instance.
	 */
	private MobileAuthFragment mMobileAuthFragment = null;
	
	private RelativeLayout rl_mobile = null;
	private RelativeLayout rl_mail = null;
	/**
	 * Pixel value of 10dp, set in init. It is reapplied after each setBackgroundResource, because
	 * a new background drawable can replace the view's padding with its own.
	 */
	private int padding = 0;
	/**
	 * Checked once, in init, so setType must be called before the view is created for the email
	 * row to be hidden.
	 */
	private String type = "";
	
	@Override
	protected View getContentView(LayoutInflater inflater) {
		mLayout = inflater.inflate(R.layout.fragment_mobile_mail, null);
		init();
		return mLayout;
	}
	
	/**
	 * Runs on every view creation, so both auth fragments are recreated each time getContentView
	 * is called.
	 */
	private void init(){
		setTitleText("手机 邮箱");
		
		padding = CommonUtil.dip2px(getActivity(), 10);
		mMobileAuthFragment = new MobileAuthFragment();
		mMailAuthFramgment = new MailAuthFragment();
		
		et_mobile = (EditText) mLayout.findViewById(R.id.et_mobile);
		et_mail = (EditText) mLayout.findViewById(R.id.et_mail);
		
		tv_modify_mobile = (TextView) mLayout.findViewById(R.id.tv_modify_mobile);
		tv_mobile_auth = (TextView) mLayout.findViewById(R.id.tv_mobile_auth);
		
		tv_modify_mail = (TextView) mLayout.findViewById(R.id.tv_modify_mail);
		tv_mail_auth = (TextView) mLayout.findViewById(R.id.tv_mail_auth);
		
		rl_mobile = (RelativeLayout) mLayout.findViewById(R.id.rl_mobile);
		rl_mail = (RelativeLayout) mLayout.findViewById(R.id.rl_mail);
		
		// Any non-empty type switches the screen to phone-only mode, hiding the email row and
		// changing the title.
		if(!TextUtils.isEmpty(type)){
			rl_mail.setVisibility(View.GONE);
			setTitleText("手机验证");
		}
		
		mClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each field's enabled state doubles as the row's mode flag: enabled means
				// editing, so the same button saves instead of entering edit mode.
				switch (v.getId()) {
				case R.id.tv_modify_mobile: // 修改手机
					if(et_mobile.isEnabled()){
						saveMobile();
					}else{
						// Entering edit mode gives the row a highlighted border, relabels the
						// button "保存" and hides the auth link until the edit is saved or dropped.
						et_mobile.setEnabled(true);
						rl_mobile.setBackgroundResource(R.drawable.bg_white_with_blue_stroke);
						rl_mobile.setPadding(padding, padding, padding, padding);
						tv_modify_mobile.setText("保存");
						tv_mobile_auth.setVisibility(View.GONE);
					}
					break;
				case R.id.tv_mobile_auth: // 手机验证
					// mPersonInfo stays null until loadData succeeds, so tapping here before then
					// throws. TYPE_MOBILE_AUTH selects a plain verification flow, unlike the
					// TYPE_SAVE_MOBILE_AUTH used when replacing the number.
					mMobileAuthFragment.setData(mPersonInfo.getMobile(), MobileAuthFragment.TYPE_MOBILE_AUTH);
					replaceFragment(mMobileAuthFragment);
					break;
				case R.id.tv_modify_mail: // 修改邮箱
					if(et_mail.isEnabled()){
						saveMail();
					}else{
						et_mail.setEnabled(true);
						rl_mail.setBackgroundResource(R.drawable.bg_white_with_blue_stroke);
						rl_mail.setPadding(padding, padding, padding, padding);
						tv_modify_mail.setText("保存");
						tv_mail_auth.setVisibility(View.GONE);
					}
					break;
				case R.id.tv_mail_auth: // 邮箱验证
					// Passes the stored email, not the text in the field, so an unsaved edit is
					// not what gets verified.
					mMailAuthFramgment.setData(mPersonInfo.getEmail());
					replaceFragment(mMailAuthFramgment);
					break;
				}
			}
		};
		
		tv_modify_mobile.setOnClickListener(mClickListener);
		tv_mobile_auth.setOnClickListener(mClickListener);
		tv_modify_mail.setOnClickListener(mClickListener);
		tv_mail_auth.setOnClickListener(mClickListener);
	}
	
	/** 修改手机号 */
	private void saveMobile() {
		final String mobile = et_mobile.getText().toString();
		if (!CommonUtil.isRightMobileFormat(mobile)) {
			showToast("请输入正确的手机号");
			return;
		}
		// 手机之前没有填写或者，手机号填写过，但是已有改号，验证未通过
		if(TextUtils.isEmpty(mPersonInfo.getMobile()) || mPersonInfo.getMobileState().equals("0")){
			if (!isNetworkAvailable()) {
				return;
			}
			showLoading();
			PersonInfoDao.saveMobile(mobile, null, new UIHandler<String>() {

				@Override
				public void onError(Result<String> result) {
					cancelLoading();
					showToast(result.getMsg());
				}

				@Override
				public void onSuccess(Result<String> result) {
					cancelLoading();
					//未验证
					if (result.getData().equals("0")) {
						et_mobile.setEnabled(false);
						tv_modify_mobile.setText("编辑");
						mPersonInfo.setMobileState("1");
						tv_mobile_auth.setVisibility(View.VISIBLE);
						tv_mobile_auth.setText("验证");
						tv_mobile_auth.setTextColor(getActivity()
								.getResources().getColor(
										R.color.common_font_blue));
						tv_mobile_auth.setClickable(true);
						rl_mobile.setBackgroundResource(R.drawable.bg_white_with_top_bottom_stroke);
						rl_mobile.setPadding(padding, padding, padding, padding);
					}
					
					showToast(result.getMsg());
					// Storing the new number means that saving the same text again takes the
					// unchanged-number branch, provided the state is no longer "0".
					mPersonInfo.setMobile(mobile);
				}

			});
		}else if(mPersonInfo.getMobile().equals(mobile)){//手机号不变
			tv_mobile_auth.setVisibility(View.VISIBLE);
			et_mobile.setEnabled(false);
			tv_modify_mobile.setText("编辑");
			rl_mobile.setBackgroundResource(R.drawable.bg_white_with_top_bottom_stroke);
			rl_mobile.setPadding(padding, padding, padding, padding);
		}else{//修改手机号
			// Uses a new instance, not mMobileAuthFragment, and passes the old number, the new
			// number and TYPE_SAVE_MOBILE_AUTH.
			MobileAuthFragment fm = new MobileAuthFragment();
			fm.setData(mPersonInfo.getMobile(), mobile, MobileAuthFragment.TYPE_SAVE_MOBILE_AUTH);
			replaceFragment(fm);
		}
	}
	
	/** 修改邮箱 */
	private void saveMail() {
		final String mail = et_mail.getText().toString();
		// With no loaded record, or with text equal to a non-empty stored email, the row just
		// leaves edit mode without a request. An empty stored email never matches, so any text,
		// even empty, goes on to the format check.
		if (mPersonInfo == null || (!TextUtils.isEmpty(mPersonInfo.getEmail()) && mPersonInfo.getEmail().equals(mail))){
			// 未修改邮箱信息
			et_mail.setEnabled(false);
			tv_mail_auth.setVisibility(View.VISIBLE);
			tv_modify_mail.setText("编辑");
			rl_mail.setBackgroundResource(R.drawable.bg_white_with_top_bottom_stroke);
			rl_mail.setPadding(padding, padding, padding, padding);
		} else {
			// 修改邮箱信息
			if (CommonUtil.isRightMail(mail)) {// 验证邮箱格式是否正确
				if (isNetworkAvailable() == false) {
					return;
				}
				showLoading();
				PersonInfoDao.saveMail(mail, new UIHandler<String>() {

					@Override
					public void onError(Result<String> result) {
						cancelLoading();
						showToast(result.getMsg());
					}

					@Override
					public void onSuccess(Result<String> result) {
						cancelLoading();
						//未验证
						if (result.getData().equals("0")) {
							et_mail.setEnabled(false);
							tv_modify_mail.setText("编辑");
							mPersonInfo.setEmailStatus("1");
							tv_mail_auth.setVisibility(View.VISIBLE);
							tv_mail_auth.setText("验证");
							tv_mail_auth.setTextColor(getActivity()
									.getResources().getColor(
											R.color.common_font_blue));
							tv_mail_auth.setClickable(true);
							rl_mail.setBackgroundResource(R.drawable.bg_white_with_top_bottom_stroke);
							rl_mail.setPadding(padding, padding, padding, padding);
						}
						
						showToast(result.getMsg());
						// Keeps the local record equal to what was sent, so an immediate second
						// save counts as unchanged.
						mPersonInfo.setEmail(mail);
					}

				});

			} else {
				showToast("请输入正确的邮箱");
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The user record is fetched again each time the fragment resumes, so labels are rebuilt
		// from server state after returning from a verification screen.
		loadData();
	}
	
	private void loadData(){
		// With no connection there is nothing to show, so dismissing the toast closes the whole
		// activity.
		if(!isNetworkAvailableNoToast()){
			showToast("无法连接到网络，请您稍后再试。", new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					getActivity().finish();
				}
			});
			return;
		}
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		// The request is keyed by the current user id under "k".
		map.put("k", LoginManagerNew.getInstance().getCurrentUid());
		PersonInfoDao.GetUserInfo1(map, new UIHandler<PersonInfo>() {

			@Override
			public void onError(Result<PersonInfo> result) {
				cancelLoading();
				showToast(result.getMsg(), new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						getActivity().finish();
					}
				});
			}

			@Override
			public void onSuccess(Result<PersonInfo> result) {
				cancelLoading();
				// A null record leaves the views untouched, because showInfo does nothing when
				// mPersonInfo is null.
				mPersonInfo = result.getData();
				showInfo();
			}

		});
	}
	
	/**
	 * Puts both rows back in read-only mode, discarding any unsaved text in either field.
	 */
	private void showInfo(){
		if(mPersonInfo != null){
			tv_modify_mobile.setText("编辑");
			et_mobile.setEnabled(false);
			rl_mobile.setBackgroundResource(R.drawable.bg_white_with_top_bottom_stroke);
			rl_mobile.setPadding(padding, padding, padding, padding);
			if (!TextUtils.isEmpty(mPersonInfo.getMobile())) {
				tv_mobile_auth.setVisibility(View.VISIBLE);
				et_mobile.setText(mPersonInfo.getMobile());
				// A state of "0" gives a blue, clickable "验证" link; any other value shows a black,
				// non-clickable "已验证".
				if (mPersonInfo.getMobileState().equals("0")) {
					tv_mobile_auth.setClickable(true);
					tv_mobile_auth.setText("验证");
					tv_mobile_auth.setTextColor(getResources().getColor(
							R.color.common_font_blue));
				} else {
					tv_mobile_auth.setClickable(false);
					tv_mobile_auth.setText("已验证");
					tv_mobile_auth.setTextColor(getResources().getColor(R.color.common_font_black));
				}
			} else {
				et_mobile.setText("");
				tv_mobile_auth.setVisibility(View.GONE);
			}
			tv_modify_mail.setText("编辑");
			et_mail.setEnabled(false);
			rl_mail.setBackgroundResource(R.drawable.bg_white_with_top_bottom_stroke);
			rl_mail.setPadding(padding, padding, padding, padding);
			if (!TextUtils.isEmpty(mPersonInfo.getEmail())) {
				et_mail.setText(mPersonInfo.getEmail());
				tv_mail_auth.setVisibility(View.VISIBLE);
				// Same rule as the phone row: "0" is clickable "验证", and anything else is "已验证".
				if (mPersonInfo.getEmailStatus().equals("0")) {
					tv_mail_auth.setClickable(true);
					tv_mail_auth.setText("验证");
					tv_mail_auth.setTextColor(getResources().getColor(
							R.color.common_font_blue));
				} else {
					tv_mail_auth.setClickable(false);
					tv_mail_auth.setText("已验证");
					tv_mail_auth.setTextColor(getResources().getColor(R.color.common_font_black));
				}
			} else {
				et_mail.setText("");
				tv_mail_auth.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Assigned in init alongside mMobileAuthFragment, and used only by the email-verification
	 * click.
	 */
	private MailAuthFragment mMailAuthFramgment;
	
	public void setType(String type){
		this.type = type;
	}
	
}
