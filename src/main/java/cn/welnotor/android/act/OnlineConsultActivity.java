/*
 * Collects a legal question (title, description, category) and two privacy switches, checks the
 * input, and posts it to the server. A successful pre-save stores the returned order id and shows
 * a full-screen popup whose confirm button passes that id to the payment screen. Picking a
 * category fetches the category list over the network and opens SelectTypeActivity for a result.
 * The chosen id comes back through onActivityResult into a hidden text view, which submission
 * reads. Submitting needs the user to be logged in and the network to be up.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.ARMWebViewMainActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LegalCategoriesDao;
import cn.welnotor.android.dao.OnlineConsultDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnotorLinearLayout;
import cn.welnotor.android.view.SwitchView;
import cn.welnotor.android.xpay.PaymentOnlineConsultActivity;

import com.rennevan.applib.util.StringFilterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineConsultActivity extends BaseTitleActivity {

	private WelnotorLinearLayout llRoot;

	private TextView btok;// 提交按钮

	private EditText etTitle;// 标题

	private EditText etContent;// 问题描述

	private RelativeLayout rltype; // 法律门类

	private TextView tvtypename;
	/**
	 * Holds the selected category id as text. Only onActivityResult fills it, and while it is
	 * empty every submit path stops with a prompt.
	 */
	private TextView tvtypeid;

	private SwitchView svHideLocal; //所在位置
	private SwitchView svHideUser;  //隐私设置
	private TextView tv_tishi,tv_zhu;

	/**
	 * Switched by the svHideUser callbacks below and sent as-is as the "anonym" request parameter.
	 */
	private String anonym = "1";  // 0：隐私 1：默认
	/**
	 * Switched by the svHideLocal callbacks and sent as the "ipDisable" parameter.
	 */
	private String ipDisable = "1"; //0：禁用1：默认

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_online_consult);
		init();
	}

	private void init() {
		llRoot = (WelnotorLinearLayout) findViewById(R.id.llRoot);
		btok = (TextView) findViewById(R.id.online_Counsultation_bt_ok);
		etTitle = (EditText) findViewById(R.id.online_Counsulatation_et_title);
		etContent = (EditText) findViewById(R.id.online_Counsulatation_et_proceeding);
		rltype = (RelativeLayout) findViewById(R.id.online_Counsulatation_ppstype);
		tvtypename = (TextView) findViewById(R.id.online_Counsulatation_ppstype_name);
		tvtypeid = (TextView) findViewById(R.id.online_Counsulatation_pps_type_id);
		svHideLocal = (SwitchView) findViewById(R.id.svHideLocal);
		svHideUser = (SwitchView) findViewById(R.id.svHideUser);
		tv_tishi=(TextView) findViewById(R.id.tv_tishi);

		rltype.setOnClickListener(lis);
		tv_tishi.setOnClickListener(lis);
		btok.setOnClickListener(lis);

		// Starting the location switch off matches the initial ipDisable value of "1".
		svHideLocal.setOpened(false);
		// Each callback updates the flag and then calls toggleSwitch to move the switch, so the
		// field and the switch stay in step only through these two callbacks.
		svHideUser.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(View view) {
				anonym = "0";
				svHideUser.toggleSwitch(true);
			}

			@Override
			public void toggleToOff(View view) {
				anonym = "1";
				svHideUser.toggleSwitch(false);
			}
		});

		svHideLocal.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(View view) {
				ipDisable = "0";
				svHideLocal.toggleSwitch(true);
			}

			@Override
			public void toggleToOff(View view) {
				ipDisable = "1";
				svHideLocal.toggleSwitch(false);
			}
		});
		setTitleText("文字问律师");

		setTitleRightBtn(2);
		// The popup must exist before any submit, because the pre-save success callback calls
		// showPop, which shows popupWindow.
		initPopup();
	}

	@Override
	protected void onTitleIntentClick() {
		super.onTitleIntentClick();
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/advisoryAward.html");
		intent.putExtra("title", "文字问律师");
		startActivity(intent);
	}

	/**
	 * One listener shared by several views, dispatched by view id.
	 */
	private View.OnClickListener lis = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.online_Counsulatation_ppstype:
				// With no network the tap does nothing, and no category list is fetched.
				if (isNetworkAvailable()) {
					showPpsType();
				}
				break;
			case R.id.tv_tishi:
				Intent intent=new Intent(OnlineConsultActivity.this, ARMWebViewMainActivity.class);
				intent.putExtra("type","#mianfei");
				startActivity(intent);
				break;
			case R.id.tv_zhu:
				// 弹出消息窗口
				View popView=LayoutInflater.from(OnlineConsultActivity.this).inflate(R.layout.layout_contract_customized_prout_dialog, null);
				ImageView img_anliPhonto=(ImageView) popView.findViewById(R.id.contract_customized_img);
				TextView tv_zhu=(TextView) popView.findViewById(R.id.tv_zhu);
				tv_zhu.setVisibility(View.VISIBLE);
				img_anliPhonto.setVisibility(View.GONE);
				tv_zhu.setText("所在位置是根据IP地址自动判断出您所在的省市（海外IP仅判断所在国别），显示位置将有助于服务方提供更有针对性的意见。");
				Dialog dialog = new Dialog(OnlineConsultActivity.this,
						R.style.Activity_Dialog_Theme);
				dialog.setContentView(popView);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				break;
			case R.id.online_Counsultation_bt_ok:
					// A user who is not logged in goes to the login screen and the form is left as
					// it is. Only a logged-in user with network reaches preSaveConsult.
					if (LoginManagerNew.getInstance().isLogin()) {
						if (isNetworkAvailable()) {
							preSaveConsult();
						}
					} else {
						IntentUtil.startLoginActivity(OnlineConsultActivity.this);
					}
				break;
			}
		}
	};


	/**
	 * Set from the "d" field of the pre-save reply and read by the popup's confirm button. optLong
	 * returns 0 when "d" is missing, so the value is then "0".
	 */
	private String resultId;// 支付成功后需要订单号

	PopupWindow popupWindow;

	private void initPopup() {
		View popView = View.inflate(this,
				R.layout.online_consult_popup, null);
		// Full-screen popup whose 0x33000000 background is a translucent black that dims the form
		// behind it.
		popupWindow=new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable cd = new ColorDrawable(0x33000000);
		popupWindow.setBackgroundDrawable(cd);

		View btnOk = popView.findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// Dismisses the popup, opens payment with the fixed money extra "5", the stored
				// order id and the current title, then closes this screen.
				Intent intent=new Intent(OnlineConsultActivity.this,PaymentOnlineConsultActivity.class);
				intent.putExtra("money", "5");
				intent.putExtra("id", resultId);
				intent.putExtra("title", etTitle.getText().toString());
				startActivityForResult(intent, 123);
				finish();
			}
		});

		View rlRoot = popView.findViewById(R.id.rlRoot);
		// A tap on the popup's root area closes it without going to payment.
		rlRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

	}

	/**
	 * Repeats the same checks before showing the popup, reading the fields again at callback time.
	 * Edits made while the request was loading are therefore what get checked here.
	 */
	private void showPop(){
		String title = etTitle.getText().toString();
		String content = etContent.getText().toString();
		String lawTypeId = tvtypeid.getText().toString();
		// Checks run in this order: title, then category, then description. For example, a title
		// of "test" with no category gives the category prompt. The emoji message appears only
		// when no category is chosen and the title holds an emoji.
		if (title.trim().equals("")) {
			showToast("请填写咨询标题");
		} else if (lawTypeId.trim().equals("")) {
			if (StringFilterUtil.isEmoji(title)) {
				showToast("标题不能包含表情");
			} else {
				showToast("请选择法律门类");
			}
		} else if (content.trim().equals("")) {
			showToast("请填写咨询事项");
		} else {
			popupWindow.showAtLocation(llRoot, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 保存在线咨询信息
	 */
	private void preSaveConsult() {
		String title = etTitle.getText().toString();
		String content = etContent.getText().toString();
		String lawTypeId = tvtypeid.getText().toString();
		if (title.trim().equals("")) {
			showToast("请填写咨询标题");
		} else if (lawTypeId.trim().equals("")) {
			if (StringFilterUtil.isEmoji(title)) {
				showToast("标题不能包含表情");
			} else {
				showToast("请选择法律门类");
			}
		} else if (content.trim().equals("")) {
			showToast("请填写咨询事项");
		} else {
			// "k" is the logged-in user's token. clientId is the constant "1", and both privacy
			// flags come from the switches.
			Map<String, String> params = new HashMap<String, String>();
			params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
			params.put("title", title);
			params.put("content", content);
			params.put("lawTypeId", lawTypeId);
			params.put("anonym", anonym);
			params.put("ipDisable", ipDisable);
			params.put("clientId", "1");
			showLoading();
			// The reply is a raw string. The sentinels "-1" and "-2" are compared before any JSON
			// parsing, and "-2" sends the user to mobile verification. Anything else is parsed as
			// an object with "s" (success), "m" (message) and "d" (id).
			OnlineConsultDao.preSaveOnlineConsult(params, new UIHandler<String>() {

				@Override
				public void onSuccess(Result<String> result) {
					Log.i("test", result.getData());
					// Loading is cancelled before branching, so the spinner clears on every path,
					// even if parsing later fails.
					cancelLoading();
					if (result.getData().equals("-1")) {
						showToast("角色不对");
					} else if (result.getData().equals("-2")) {
						IntentUtil.startMobileAuthActivity(OnlineConsultActivity.this);
					} else {
						try {
							JSONObject jo = new JSONObject(result.getData());
							String m = jo.optString("m");
							resultId = jo.optLong("d") + "";// 支付成功后需要订单号
							if (jo.optBoolean("s")) {
								showPop();
							} else {
								// When the server gives no message, a fallback text is shown
								// instead.
								if (TextUtils.isEmpty(m)) {
									m = "发送失败";
								}
								showToast(m);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onError(Result<String> result) {
					showToast(result.getMsg());
					cancelLoading();
				}

			});
		}
	}
	/**
	 * 保存在线咨询信息
	 */
	private void saveFreeConsult() {
		String title = etTitle.getText().toString();
		String content = etContent.getText().toString();
		String lawTypeId = tvtypeid.getText().toString();
		if (title.trim().equals("")) {
			showToast("请填写咨询标题");
		} else if (lawTypeId.trim().equals("")) {
			if (StringFilterUtil.isEmoji(title)) {
				showToast("标题不能包含表情");
			} else {
				showToast("请选择法律门类");
			}
		} else if (content.trim().equals("")) {
			showToast("请填写咨询事项");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
			params.put("title", title);
			params.put("content", content);
			params.put("lawTypeId", lawTypeId);
			params.put("anonym", anonym);
			params.put("ipDisable", ipDisable);
			params.put("clientId", "1");
			showLoading();
			OnlineConsultDao.SaveFreeConsult(params, new UIHandler<String>() {

				@Override
				public void onSuccess(Result<String> result) {
					Log.i("test", result.getData());
					cancelLoading();
					if (result.getData().equals("-1")) {
						showToast("角色不对");
					} else if (result.getData().equals("-2")) {
						IntentUtil.startMobileAuthActivity(OnlineConsultActivity.this);
					} else {
						try {
							JSONObject jo = new JSONObject(result.getData());
							String m = jo.optString("m");
							jo.optString("d");
							if (jo.optBoolean("s")) {
								Intent intent = new Intent(OnlineConsultActivity.this, OrderSubmitSuccessfulActivity.class);
								intent.putExtra("type", 1);
								startActivity(intent);
								finish();
							} else {
								if (TextUtils.isEmpty(m)) {
									m = "发送失败";
								}
								showToast(m);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onError(Result<String> result) {
					showToast(result.getMsg());
					cancelLoading();
				}

			});
		}
	}

	/**
	 * Shows loading while the category list is fetched, then opens the selection screen with the
	 * list. Its answer comes back through onActivityResult with result code 5.
	 */
	private void showPpsType() {
		showLoading();
		LegalCategoriesDao.getPPSType(new UIHandler<List<PPSType>>() {

			@Override
			public void onSuccess(Result<List<PPSType>> result) {
				Intent intent = new Intent();
				intent.setClass(OnlineConsultActivity.this,
						SelectTypeActivity.class);
				intent.putExtra("TypeNo", SelectTypeActivity.zxType);

				// The list is copied into an ArrayList because Intent.putExtra has no overload for
				// a plain List.
				ArrayList<PPSType> types = new ArrayList<PPSType>();
				types.addAll(result.getData());
				intent.putExtra("data", types);
				startActivityForResult(intent, 0);
				cancelLoading();
			}

			@Override
			public void onError(Result<List<PPSType>> result) {
				cancelLoading();
				showToast(result.getMsg());
			}

		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// 这些结果码原样传回上一页并关闭
		case 331:
		case 332:
		case 333:
		case 334:
			setResult(resultCode);
			finish();
			break;
		default:
			if (resultCode == 5) {
				this.tvtypeid.setText(data.getExtras().getString("TypeId"));
				this.tvtypename.setText(data.getExtras().getString("TypeName"));
			}
		}
	}

}
