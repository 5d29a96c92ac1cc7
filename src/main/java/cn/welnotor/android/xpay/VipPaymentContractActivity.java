/*
 * Confirms a VIP-entitlement order for the contracts passed in the starting Intent and submits it
 * to the server. initView reads the "contractList" and "money" extras, fills the list and totals,
 * wires the confirm button and registers a local receiver for the payment-success action. Pressing
 * confirm calls getContractPk, which posts the joined contract ids with the user's token and VIP
 * service id. On a success reply, dismissing the toast opens the download screen and broadcasts
 * payment success. This activity's own receiver picks that broadcast up, closes any open contract
 * detail screen and asks for the paid contracts to be removed from the shopping cart.
 */
package cn.welnotor.android.xpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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

public class VipPaymentContractActivity extends BaseTitleActivity {

    private HomeListView hetong;
    private Button pay_Ok;
    private ShoppingTrolleyPayAdapter mAdapter;
    private TextView servicemoney;
    private TextView servicemoney_total_num;
    private TextView pay_money_left;
    /**
     * Replaced in initView by the "contractList" extra; the same list backs the adapter, builds
     * the ids parameter and is sent back in the cart-removal broadcast.
     */
    private List<ContractDetail> contractDetails = new ArrayList<>();
    /**
     * Parsed from the "money" string extra and only displayed; the request itself sends no amount.
     */
    private double NeedPayMoney = 0.0;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Created and registered in intiBroad and unregistered in onDestroy, so initView must have run
     * before the activity is destroyed.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this comes
        // ahead of setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.vip_activity_paymentway);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    private void initView() {
        servicemoney_total_num = (TextView) findViewById(R.id.servicemoney_total_num);
        pay_Ok = (Button) findViewById(R.id.paymentway_bt_ok);
        servicemoney = (TextView) findViewById(R.id.servicemoney);
        hetong = (HomeListView) findViewById(R.id.hetong);
        contractDetails = (List<ContractDetail>) getIntent().getSerializableExtra("contractList");
        mAdapter = new ShoppingTrolleyPayAdapter(contractDetails, this);
        hetong.setAdapter(mAdapter);
        // Double.valueOf throws NumberFormatException for a non-numeric extra and
        // NullPointerException when "money" is absent.
        NeedPayMoney = Double.valueOf(getIntent().getStringExtra("money"));
        pay_money_left = (TextView) findViewById(R.id.pay_money_left);
        // The adapter is already built from the list; only the two count labels depend on it being
        // present.
        if (contractDetails != null) {
            servicemoney_total_num.setText("共" + contractDetails.size() + "件");
            pay_money_left.setText("VIP下载权益" + contractDetails.size() + "次");
        }
        // The pattern always keeps two decimals, so 5 shows as "¥5.00" and 0.5 as "¥0.50".
        servicemoney.setText("¥" + new DecimalFormat(
                "######0.00").format(NeedPayMoney));
        setTitleText("确认订单");
        pay_Ok.setOnClickListener(onclicklis);
        intiBroad();//注册接收付款成功广播，删除对应购物车合同的广播
    }

    private View.OnClickListener onclicklis = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.paymentway_bt_ok:
                    //直接发送pk参数到服务器
                    getContractPk();
                    break;
            }
        }
    };

    /**
     * 使用VIP服务下载合同
     */
    private void getContractPk() {

        // Every branch of both callbacks below calls cancelLoading before showing its toast.
        showLoading();
        RequestParams params = new RequestParams();
        String string = "";
        // Ids 12 and 34 build "12,34,", and the substring below drops the trailing comma to send
        // "12,34".
        for (int i = 0; i < contractDetails.size(); i++) {
            string += contractDetails.get(i).getId() + ",";
        }
        params.put("ids", string.substring(0, string.length() - 1));
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        // The VIP service id comes from the "id" long extra and defaults to 0 when it is missing.
        params.put("vipServiceId", getIntent().getLongExtra("id", 0));
        params.put("payType", "weixin");
        // Balance, coin and online amounts are all "0" because the download is covered by the VIP
        // service rather than paid money.
        params.put("balance", "0");
        params.put("huntCoin", "0");
        params.put("money_online", "0");
        MyDao.getVIPContractPk(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject object = new JSONObject(result.getData());
                // Success needs both "s" true and "c" equal to "200"; any other reply shows the
                // server's "m" message.
                if (object.optBoolean("s")) {
                    object.optString("d");
                    if (object.optString("c").equals("200")) {
                        // The follow-up steps run only when the toast is cancelled: finish, open
                        // the download list, then broadcast success.
                        showToast("付款成功，正在返回", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                                Intent intent = new Intent(VipPaymentContractActivity.this,
                                        BookDownloadActivity.class);
                                startActivity(intent);
                                Intent tuisong = new Intent();
                                // Must match the IntentFilter registered in intiBroad, or this
                                // activity's receiver never fires.
                                tuisong.setAction("cn.welnotor.android.pay.success");
                                LocalBroadcastManager.getInstance(VipPaymentContractActivity.this).sendBroadcast(tuisong);
                            }
                        });

                    } else {
                        showToast(object.optString("m"));
                    }
                } else {
                    showToast(object.optString("m"));
                }

            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast("服务器繁忙，请您稍后再试");
            }
        });
    }

    private void intiBroad() {
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The static reference is null when no contract detail screen is open, so it is
                // checked first.
                if (ContractDetailNewsActivity.cDetail != null) {
                    ContractDetailNewsActivity.cDetail.finish();
                }
                Intent tuisong = new Intent();
                tuisong.setAction("cn.welnotor.android.del.shopcar");
                // Listeners for the shopcar-removal action read the paid contracts from the "ids"
                // extra.
                tuisong.putExtra("ids", (Serializable) contractDetails);
                LocalBroadcastManager.getInstance(VipPaymentContractActivity.this).sendBroadcast(tuisong);
            }
        };
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter(
                "cn.welnotor.android.pay.success"));
    }
}
