/*
 * Confirms payment for a batch of contracts with the user's VIP service: it lists the contracts
 * from the "contractList" extra and shows the "money" extra as a price. Confirming posts the
 * comma-joined contract ids through MyDao with WeChat as pay type and zero balance, coin and
 * online amounts. On a "200" reply, dismissing the toast closes this screen, opens
 * BookDownloadActivity and broadcasts a local payment-success action. A receiver registered in
 * initView and removed in onDestroy answers that action by closing the contract detail screen and
 * broadcasting a cart-removal action with the paid contracts.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.act.xin.BookDownloadActivity;
import cn.welnotor.android.adapter.ShoppingTrolleyPayAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;

import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VipPaymentContractActivity extends BaseTitleActivity{
	private Button pay_Ok;
	/**
	 * Parsed from the "money" string extra and used only for the displayed price.
	 */
	private double NeedPayMoney = 0;
    private TextView servicemoney;
    private TextView pay_money_left;
    private HomeListView hetong;
    private List<ContractDetail> contractDetails=new ArrayList<ContractDetail>();
    private ShoppingTrolleyPayAdapter mAdapter;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver broadcastReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Comes before super.onCreate and setContentLayout because window features must be
		// requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.vip_activity_paymentway);
		initView();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in intiBroad.
		localBroadcastManager.unregisterReceiver(broadcastReceiver);
		
	}
	private void initView(){
		pay_Ok = (Button) findViewById(R.id.paymentway_bt_ok);
		servicemoney = (TextView) findViewById(R.id.servicemoney);
		hetong = (HomeListView) findViewById(R.id.hetong);
		// The same list feeds the adapter, the ids request and the cart-removal broadcast; the
		// null check below guards only the count label.
		contractDetails = (List<ContractDetail>) this.getIntent().getSerializableExtra("contractList");
		mAdapter = new ShoppingTrolleyPayAdapter(contractDetails,this);
		hetong.setAdapter(mAdapter);
		NeedPayMoney = Double.valueOf(getIntent().getStringExtra("money"));
		pay_money_left = (TextView) findViewById(R.id.pay_money_left);
		if(contractDetails != null){
			pay_money_left.setText("VIP卡"+contractDetails.size()+"次消费");
		}
		// Always two decimals, e.g. 5 shows "¥5.00" and 0.5 shows "¥0.50".
		servicemoney.setText("¥"+ new DecimalFormat("######0.00").format(NeedPayMoney));
		setTitleText("确认订单");
		pay_Ok.setOnClickListener(onclicklis);
		intiBroad();
	}
	private View.OnClickListener onclicklis = new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.paymentway_bt_ok) {
			 getContractPk();
			}		
		}
	};
	
	private void getContractPk(){
		showLoading();
		RequestParams params = new RequestParams();
		
		String ids = "";
		// Joins ids with trailing commas and then drops the last one: ids 3 and 7 give "3,7," then
		// "3,7".
		for (int i = 0; i < contractDetails.size(); i++) {
			ids += contractDetails.get(i).getId()+",";
		}
		params.put("ids",ids.substring(0, ids.length()-1));
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		// vipServiceId is the long "id" extra, 0 when absent.
		params.put("vipServiceId", getIntent().getLongExtra("id", 0));
		params.put("payType", "weixin");
		params.put("balance", "0");
		params.put("huntCoin", "0");
		params.put("money_online", "0");
		MyDao.getVIPContractPk(params,new UIHandler<String>() {
			
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				JSONObject jo = new JSONObject(result.getData());
				boolean s = jo.optBoolean("s");
				if (s) {
					jo.optString("d");
					// Payment counts as done only when "s" is true and "c" equals "200"; any other
					// reply shows "m".
					if (jo.optString("c").equals("200")) {
						 // The follow-up runs only when the toast is cancelled: close this screen,
						 // open BookDownloadActivity, then send the payment-success action that
						 // intiBroad's receiver listens for.
						 showToast("付款成功，正在返回",new DialogInterface.OnCancelListener(){

							@Override
							public void onCancel(
									DialogInterface dialog) {
								finish();
								Intent intent2 = new Intent(VipPaymentContractActivity.this,BookDownloadActivity.class);
								startActivity(intent2);
								
								Intent intent = new Intent();
								intent.setAction("cn.welnotor.android.pay.success");
								LocalBroadcastManager.getInstance(VipPaymentContractActivity.this).sendBroadcast(intent);	
							}
							 
						 });
					} else {
						showToast(jo.optString("m"));
					}
				} else {
					showToast(jo.optString("m"));
				}
			
			}
			
			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast("服务器繁忙，请您稍后再试");
			}
		});
	}

	/**
	 * Registers the receiver for the payment-success action; it finishes
	 * ContractDetailNewsActivity through its static cDetail when set, then rebroadcasts a
	 * cart-removal action carrying the paid contract list under "ids".
	 */
	private void intiBroad(){
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(ContractDetailNewsActivity.cDetail!=null){
					ContractDetailNewsActivity.cDetail.finish();
				}
				Intent intent2 = new Intent();
				intent2.setAction("cn.welnotor.android.del.shopcar");
				intent2.putExtra("ids", (Serializable)contractDetails);
				LocalBroadcastManager.getInstance(VipPaymentContractActivity.this).sendBroadcast(intent2);	
			}
		};

		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter(
				"cn.welnotor.android.pay.success"));
	}
}
