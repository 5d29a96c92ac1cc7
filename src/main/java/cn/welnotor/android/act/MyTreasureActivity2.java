/*
 * Shows the user's balance, fetched from the server each time the screen resumes, with buttons
 * leading to the withdraw, account and recharge screens. Recharge opens a dialog that accepts a
 * whole positive amount and forwards it to a payment screen; the same dialog opens on start when
 * the "isshow" extra is true. The dialog's listeners read the et_money and mDialog fields rather
 * than locals, so each build replaces them and the listeners act on the dialog built last. A
 * detail view below the balance is recreated on every resume.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.PaymentwayActivity3;
import cn.welnotor.android.adapter.view.DetailAndWithdrawView;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTreasureActivity2 extends BaseTitleActivity {

	private TextView tv_number;
	private LinearLayout ll_container;
	private RelativeLayout rl_container;
	private ImageView img_tixian;
	private ImageView img_chongzhi;
	private ImageView img_shoukuan;
	private DetailAndWithdrawView mDetailAndWithdrawView;
	private Dialog mDialog;
	private EditText et_money;
	private int width;
	/**
	 * Set from the "isshow" intent extra; when true the recharge dialog is shown as soon as the
	 * screen is created.
	 */
	private boolean isshow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_my_treasure);
		init();
	}

	/**
	 * 一些初始化操作
	 */
	private void init() {
		setTitleText("余额");
		tv_number = (TextView) findViewById(R.id.tv_number);
		ll_container = (LinearLayout) findViewById(R.id.ll_container);
		rl_container = (RelativeLayout) findViewById(R.id.rl_container);
		img_tixian = (ImageView) findViewById(R.id.img_tixian);
		img_chongzhi = (ImageView) findViewById(R.id.img_chongzhi);
		img_shoukuan = (ImageView) findViewById(R.id.img_shoukuan);
		width = CommonUtil.getWidth(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width, width * 411 / 960);
		rl_container.setLayoutParams(layoutParams);
		// 是否显示充值对话框
		isshow = getIntent().getBooleanExtra("isshow", false);
		img_chongzhi.setOnClickListener(click);
		img_shoukuan.setOnClickListener(click);
		img_tixian.setOnClickListener(click);
		if (isshow) {
			final LayoutInflater inflater = LayoutInflater.from(this);
			final View textEntryView = inflater.inflate(
					R.layout.layout_chongzhi, null);
			et_money = (EditText) textEntryView.findViewById(R.id.et_money);
			et_money.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					Pattern pattern = Pattern
							.compile("^([1-9][0-9]*)$|^\\s*$");
					Matcher matcher = pattern.matcher(s.toString());
					if (!matcher.matches()) {
						showToast("请输入正确金额");
						et_money.setText("");
						et_money.setFocusable(true);
						et_money.requestFocus();
					}
				}
			});
			TextView tv_ok = (TextView) textEntryView.findViewById(R.id.tv_ok);
			tv_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Empty text is rejected here; text made only of spaces passes this check but
					// fails the stricter pattern below and is cleared.
					if (TextUtils.isEmpty(et_money.getText().toString())) {
						showToast("请输入充值金额");
					} else {
						// Unlike the watcher's pattern, this one has no blank alternative, so only
						// digits such as "200" reach the payment screen.
						Pattern pattern = Pattern.compile("^([1-9][0-9]*)$");
						Matcher matcher = pattern.matcher(et_money.getText()
								.toString());
						if (matcher.matches()) {
							mDialog.dismiss();
							Intent intent = new Intent(MyTreasureActivity2.this,
									PaymentwayActivity3.class);
							// The payment screen receives showyue false, type "1" and the amount
							// as an int.
							intent.putExtra("showyue", false);
							intent.putExtra("type", "1");
							intent.putExtra("money",
									Integer.parseInt(et_money.getText()
											.toString()));
							startActivity(intent);
						} else {
							showToast("请输入正确金额");
							et_money.setText("");
							et_money.setFocusable(true);
							et_money.requestFocus();
						}
					}
				}
			});

			// Tapping outside dismisses the dialog without starting payment; mDialog is kept in a
			// field so the OK handler can dismiss it.
			mDialog = new Dialog(this, R.style.dialog_price_modify);
			mDialog.setContentView(textEntryView);
			mDialog.setCanceledOnTouchOutside(true);
			mDialog.show();
		}
	}

	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_tixian:
				Intent intent3 = new Intent(MyTreasureActivity2.this,
						WithdrawActivity.class);
				startActivity(intent3);
				break;
			case R.id.img_chongzhi:
				// Rebuilds the same recharge dialog as the isshow path in init, inflating a fresh
				// layout on each tap.
				final LayoutInflater inflater = LayoutInflater
						.from(MyTreasureActivity2.this);
				final View textEntryView = inflater.inflate(
						R.layout.layout_chongzhi, null);
				et_money = (EditText) textEntryView.findViewById(R.id.et_money);
				et_money.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					Pattern pattern = Pattern
								.compile("^([1-9][0-9]*)$|^\\s*$");
						Matcher matcher = pattern.matcher(s.toString());
						if (!matcher.matches()) {
							showToast("请输入正确金额");
							et_money.setText("");
							et_money.setFocusable(true);
							et_money.requestFocus();
						}
					}
				});
				TextView tv_ok = (TextView) textEntryView
						.findViewById(R.id.tv_ok);
				tv_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					if (TextUtils.isEmpty(et_money.getText().toString())) {
							showToast("请输入充值金额");
						} else {
							Pattern pattern = Pattern
									.compile("^([1-9][0-9]*)$");
							Matcher matcher = pattern.matcher(et_money
									.getText().toString());
							if (matcher.matches()) {
								mDialog.dismiss();
								Intent intent = new Intent(
										MyTreasureActivity2.this,
										PaymentwayActivity3.class);
								intent.putExtra("showyue", false);
								intent.putExtra("type", "1");
								intent.putExtra(
										"money",
										Integer.parseInt(et_money.getText()
												.toString()));
								startActivity(intent);
							} else {
								showToast("请输入正确金额");
								et_money.setText("");
								et_money.setFocusable(true);
								et_money.requestFocus();
							}
						}
					}
				});

				mDialog = new Dialog(MyTreasureActivity2.this,
						R.style.dialog_price_modify);
				mDialog.setContentView(textEntryView);
				mDialog.setCanceledOnTouchOutside(true);
				mDialog.show();
				break;
			case R.id.img_shoukuan:
				Intent intent4 = new Intent(MyTreasureActivity2.this,
						AccountActivity.class);
				startActivity(intent4);
				break;
			}

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first keeps repeated resumes from stacking detail views in the container.
		ll_container.removeAllViews();
		mDetailAndWithdrawView = new DetailAndWithdrawView(this);
		ll_container.addView(mDetailAndWithdrawView);
		// Refetching here updates the balance after returning from the withdraw, account or
		// payment screens.
		getLawyerWealth();
	}

	/**
	 * 查询余额并显示
	 */
	private void getLawyerWealth() {

		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		// The request is keyed by the logged-in user's token under "k".
		params.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		WealthDao.getLawyerWealth(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				// The response JSON carries a success flag "s", the balance text "d" and a message
				// "m"; on failure only the message is shown. A parse error is just printed, with
				// the loading indicator already cancelled.
				try {
					JSONObject jobj = new JSONObject(result.getData());
					String d = jobj.optString("d");
					boolean s = jobj.optBoolean("s");
					String m = jobj.optString("m");
					if(s){
						tv_number.setText(d);
					}else{
						showToast(m);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {
				// Cancelling before the toast keeps the loading indicator from staying up after a
				// failed request.
				cancelLoading();
				showToast(result.getMsg());
			}
		}, params);
	}
}
