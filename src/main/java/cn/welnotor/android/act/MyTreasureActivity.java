/*
 * Shows the signed-in user's balance and offers three actions: withdraw, recharge, and the
 * collection-account screen. On every resume it rebuilds the detail view in ll_container and asks
 * WealthDao for the balance, which is put into tv_number as sent. Recharge opens a dialog, and its
 * amount goes to WealthDao.RechargeWallet. A successful reply carries an order number, which is
 * passed with the amount to PaymentwayActivity3. The dialog and its amount field are kept in
 * fields because the inner click listener and the reply callback read them after the tap that
 * built them has returned.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import cn.welnotor.android.app.LoginManager;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MyTreasureActivity extends BaseTitleActivity {

	private TextView tv_number;
	private LinearLayout ll_container;
	private RelativeLayout rl_container;
	private ImageView img_tixian;
	private ImageView img_chongzhi;
	private ImageView img_shoukuan;
	/**
	 * Recreated in every onResume so the detail list reflects the latest data.
	 */
	private DetailAndWithdrawView mDetailAndWithdrawView;
	private int width;
	/**
	 * Assigned each time the recharge dialog is opened; the confirm listener dismisses whichever
	 * dialog was last shown.
	 */
	private Dialog mDialog;
	private EditText et_money;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_my_treasure);
		init();
	}
	private void init(){
		setTitleText("余额");
		tv_number = (TextView)findViewById(R.id.tv_number);
		ll_container = (LinearLayout)findViewById(R.id.ll_container);
		rl_container = (RelativeLayout) findViewById(R.id.rl_container);
		img_tixian = (ImageView) findViewById(R.id.img_tixian);
		img_chongzhi = (ImageView) findViewById(R.id.img_chongzhi);
		img_shoukuan = (ImageView) findViewById(R.id.img_shoukuan);
		width = CommonUtil.getWidth(this);
		// The header height keeps a 960:411 ratio to the screen width; for a 1080-pixel width,
		// 1080*411/960 gives 462 after integer division.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width*411/960);
		rl_container.setLayoutParams(lp);
		img_chongzhi.setOnClickListener(click);
		img_shoukuan.setOnClickListener(click);
		img_tixian.setOnClickListener(click);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first stops each resume from stacking a new detail view under the old one.
		ll_container.removeAllViews();
		mDetailAndWithdrawView = new DetailAndWithdrawView(this);
		ll_container.addView(mDetailAndWithdrawView);
		getLawyerWealth();
	}
	private void getLawyerWealth() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("lawyerId", LoginManager.getInstance().getCurrentUid());
		WealthDao.getLawyerWealth(
				new UIHandler<String>() {
					public void onSuccess(Result<String> rs) {
						// The balance string from the server is shown unchanged, with no unit
						// added.
						tv_number.setText(rs.getData());
					}

					public void onError(Result<String> rs) {
						showToast(rs.getMsg());
					};
				}, map);
	}
	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_tixian:
				Intent in = new Intent(MyTreasureActivity.this,WithdrawActivity.class);
				startActivity(in);
				break;
			case R.id.img_chongzhi:
				// A fresh layout is inflated on every tap, so et_money points at the newest
				// dialog's field.
				View view = LayoutInflater.from(MyTreasureActivity.this).inflate(R.layout.layout_chongzhi, null);
				et_money = (EditText)view.findViewById(R.id.et_money);
				TextView tv_ok = (TextView)view.findViewById(R.id.tv_ok);
				tv_ok.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Log.d("wen", et_money.getText().toString());
						if(TextUtils.isEmpty(et_money.getText().toString())){
							showToast("请输入充值金额");
						}else{
							// The dialog closes before the request starts, yet et_money is still
							// read again in the success callback.
							mDialog.dismiss();
							Map<String, String> map = new HashMap<String, String>();
							// The current user id goes under key k, and the amount is sent as the
							// raw typed text, not parsed.
							map.put("k", LoginManager.getInstance().getCurrentUid());
							map.put("cost", et_money.getText().toString());

							showLoading();
							WealthDao.RechargeWallet(
									new UIHandler<String>() {

										public void onSuccess(Result<String> rs) {
											cancelLoading();

											// The reply data is a JSON object whose result field
											// holds the order number the payment screen needs.
											JSONObject jo = JSONObject.parseObject(rs.getData());
											if (jo.getBooleanValue("success")) {
												Intent in = new Intent(MyTreasureActivity.this,PaymentwayActivity3.class);
												in.putExtra("showyue", false);
												in.putExtra("type", "1");
												in.putExtra("orderNo", jo.getString("result"));
												// The amount is read again from the field of the
												// dismissed dialog; the payment screen takes whole
												// units, so 10.5 becomes 10.
												in.putExtra("money", (int) Float.parseFloat(et_money.getText().toString()));
												startActivity(in);
											}else{
												showToast("订单生成异常，请稍后再试");
											}
										}
										public void onError(Result<String> rs) {
											showToast(rs.getMsg());
											cancelLoading();
										};
									}, map);
						}
					}
				});
				// mDialog is assigned here, before show, so it is already set by the time the
				// confirm listener can run and dismiss it.
				mDialog = new Dialog(MyTreasureActivity.this, R.style.dialog_price_modify);
				mDialog.setContentView(view);
				mDialog.setCanceledOnTouchOutside(true);
				mDialog.show();
				break;
			case R.id.img_shoukuan:
				Intent intent = new Intent(MyTreasureActivity.this,AccountActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	};
}
