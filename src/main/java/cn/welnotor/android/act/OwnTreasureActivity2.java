/*
 * Wealth hub screen. Three rows open MyTreasureActivity2, WelnotorCoinActivity and AccountActivity
 * through one shared listener. On every resume it checks the network and the login state, then
 * fetches the lawyer wealth total into tv_caifu. Without a network it shows a toast whose cancel
 * callback closes the screen.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnTreasureActivity2 extends BaseTitleActivity
{

	private RelativeLayout rl_yue,rl_lielvbi,rl_jiesuan;
	private TextView tv_caifu;
	/**
	 * One listener serves all three rows and picks the target activity from the clicked view's id.
	 * Only these three views are registered in init.
	 */
	private View.OnClickListener click=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent=null;
			switch (v.getId())
			{
			case R.id.rl_yue:
				intent=new Intent(OwnTreasureActivity2.this,MyTreasureActivity2.class);
				break;
			case R.id.rl_lielvbi:
				intent=new Intent(OwnTreasureActivity2.this,WelnotorCoinActivity.class);
				break;
			case R.id.rl_jiesuan:
				intent=new Intent(OwnTreasureActivity2.this,AccountActivity.class);//账务结算
				break;
			}
			startActivity(intent);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_owntreasure);
		init();
	}
	
	private void init() {

		setTitleText("我的财富");
		rl_yue=(RelativeLayout) findViewById(R.id.rl_yue);
		rl_lielvbi=(RelativeLayout) findViewById(R.id.rl_lielvbi);
		tv_caifu=(TextView) findViewById(R.id.tv_caifu);
		rl_jiesuan=(RelativeLayout) findViewById(R.id.rl_jiesuan);
		rl_yue.setOnClickListener(click);
		rl_lielvbi.setOnClickListener(click);
		rl_jiesuan.setOnClickListener(click);
		
	}
	
	/**
	 * Posts the token as "k". The envelope is "s" for success, "d" for the amount and "m" for the
	 * message, which is toasted when "s" is false.
	 */
	private void getLawyerWealth(){
		
		showLoading();
		Map<String, String> params = new HashMap<String, String>();

		params.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());

		WealthDao.getLawyerWealth(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					JSONObject jsonObj = new JSONObject(result.getData());
					String datas=jsonObj.optString("d");
					boolean success = jsonObj.optBoolean("s");
					String msgStr = jsonObj.optString("m");
					if (success) {
						// For example, "d":"120.50" is displayed as "120.50元".
						tv_caifu.setText(datas+"元");
					}else {
						showToast(msgStr);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
			}
		}, params);
	
	}
	
	/**
	 * This runs on every resume rather than once in onCreate, so the amount refreshes when the
	 * user comes back from the opened screens. When logged out, the label is hidden and no request
	 * is sent.
	 */
	@Override
	protected void onResume()
	{	
		super.onResume();
		if(isNetworkAvailableNoToast()){
    		if(LoginManagerNew.getInstance().isLogin()){
    			tv_caifu.setVisibility(View.VISIBLE);
    			getLawyerWealth();
			}else{
				tv_caifu.setVisibility(View.GONE);
			}
		}else {
			// The cancel callback finishes this screen, so dismissing the offline toast leaves it.
			showToast("无法连接到网络，请您稍后再试。",new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					OwnTreasureActivity2.this.finish();
				}
			});
		}
	
	}

}
