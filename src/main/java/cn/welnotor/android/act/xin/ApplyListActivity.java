/*
 * Loads the user's refundable orders and lets them pick one to start a refund. getOrderList
 * fetches the list with the login token through OrderDao.getOrderBackList, stores it in list and
 * adds one RadioButton per order, using the list index as the button id. The bottom text also
 * works as a mode switch. With orders, it moves to the next step and opens a refund screen with
 * orderNo and paymoney; with none, it is relabelled and simply closes the activity.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BackLightingOrderActivity;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.OrderBackListItem;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.xorders.ui.BackMoneyquest;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ApplyListActivity extends BaseTitleActivity {
	/**
	 * Starts empty, so the size check in the reply handler sees zero when the server reports
	 * failure and nothing was parsed.
	 */
	private List<OrderBackListItem> list = new ArrayList<OrderBackListItem>();
	private TextView tv_order_number;
	private RadioGroup rg_order_number;
	private TextView tv_next;
	private TextView tv_apply_note;
	/**
	 * Holds whole units only: the cast at the click truncates the cost, so 12.9 becomes 12.
	 */
	private int paymoney;
	private String orderNo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.act_apply_list);
		init();
	}
	private void init() {
		setTitleText("申请退款");
		tv_order_number = (TextView) findViewById(R.id.tv_order_number);
		rg_order_number = (RadioGroup) findViewById(R.id.rg_order_number);
		tv_next = (TextView) findViewById(R.id.tv_next);
		tv_apply_note = (TextView) findViewById(R.id.tv_apply_note);
		tv_apply_note.setText(Html.fromHtml("<font color=#fd9e16>注：</font>仅在您的订单处于“服务中”或“服务完成，尚待确认”状态时，方可申请退款。"));
		getOrderList();
		rg_order_number.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
			}
		});
		tv_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares against the initial label; the empty-list branch of getOrderList
				// changes the label, which sends later clicks to finish().
				if (tv_next.getText().equals("下一步")) {
					// RadioButton 的 id 即订单在列表中的位置
					int radioButtonId = rg_order_number.getCheckedRadioButtonId();
					// -1 is what RadioGroup returns when no button is checked.
					if (radioButtonId == -1) {
						showToast("您还没有选择要退款的订单");
					}else {
						// Works because ids were assigned as 0 to n-1 in list order; an id from
						// any other source would pick the wrong order or throw.
						OrderBackListItem orderObject = list.get(radioButtonId);
						orderNo = orderObject.getOrderNo();
						paymoney = (int)orderObject.getTotalCost();
						// Order numbers starting with this fixed prefix go to
						// BackLightingOrderActivity; all others go to BackMoneyquest, both with
						// the same two extras.
						if (orderObject.getOrderNo().startsWith("这里放闪电通话订单逻辑")) {
							Intent intent = new Intent(ApplyListActivity.this,BackLightingOrderActivity.class);
							intent.putExtra("orderNo", orderNo);
							intent.putExtra("paymoney", paymoney);
							startActivity(intent);
						}else {
							Intent intent = new Intent(ApplyListActivity.this,BackMoneyquest.class);
							intent.putExtra("orderNo", orderNo);
							intent.putExtra("paymoney", paymoney);
							startActivity(intent);
						}
					}
				} else {
					finish();
				}
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		rg_order_number.clearCheck();
	}
	private void getOrderList() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		OrderDao.getOrderBackList(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				JSONObject object = new JSONObject(result.getData());
				boolean success = object.optBoolean("s");
				// optString gives an empty string when "d" is absent, and the value is only parsed
				// when "s" is true.
				String data = object.optString("d");
				if (success) {
					list = GsonUtil.parseArray(data, OrderBackListItem.class);
				}
				// If "s" is false, list keeps its earlier contents, which on first load is the
				// empty initial list, so the no-orders branch runs.
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						RadioButton rb = new RadioButton(ApplyListActivity.this);
						// Id i lets the click handler map the checked button straight back to
						// list.get(i).
						rb.setId(i);
						rb.setPadding(15, 5, 5, 5);
						rb.setText(list.get(i).getOrderNo());
						rg_order_number.addView(rb, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					}
				} else {
					tv_next.setText("知道了");
					tv_order_number.setText("您目前没有可以申请退款的订单");
				}
			}
			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				// After a network failure the group stays empty and the label unchanged, so
				// pressing next reports that no order was selected.
				showToast("网络异常，请稍后再试");
			}
		}, params);
	}
}
