/*
 * Shows the client's paged list of "LNO" orders with pull-to-refresh, plus two pop-up pickers that
 * set a sort order and a state filter. On resume, a logged-in user gets the list and an
 * unread-count request with type "6", while other users see only a login panel. The list callback
 * reads the fields sortType and stateId each time it loads a page. gettype and setitemposition
 * change those fields and then call refresh, so the list reloads with the new values. Tapping a
 * row opens the order detail screen with that order's number.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LightOrderDao;
import cn.welnotor.android.entity.LightingOrderItem;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.LightingOrderItemNewView;
import cn.welnotor.android.view.OrderStatePop;
import cn.welnotor.android.view.OrderdistencePop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LightingOrderListActivity extends BaseTitleActivity {

	/**
	 * Its callback, set in init, supplies the page request, the row views and the row-tap
	 * handling.
	 */
	private WelnoTorPullToRefresh HLPullToRefresh = null;
	/**
	 * 0 (initial) and -1 ("全部") both mean no state filter; setitemposition sets 31 to 42 for a
	 * named state.
	 */
	private int stateId = 0;
	/**
	 * 0 for "由近到远" and 1 for "由远到近"; it is sent as "sortType" with every page request.
	 */
	private int sortType = 0;
	/**
	 * Gates the "全部" branch of setitemposition; the state picker's click handler resets it to
	 * false before the picker opens.
	 */
	private boolean clickOne = false;
	private TextView chuangjainshijian;
	private TextView dingdanstate;
	private LinearLayout chuangjainshijian1;
	private LinearLayout dingdanstate1;
	private OrderdistencePop distencepop;
	private OrderStatePop statepop;
	private String typeString;
	private LinearLayout lightingorderlisttitlelinear;
	private LinearLayout ll_login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.fragment_lighting_order_list);
		init();
	}

	@Override
	public void onResume() {
		// Checked on every resume, so a user who logs in and comes back sees the list and a fresh
		// load instead of the login panel.
		if(LoginManagerNew.getInstance().isLogin()){
			changeState();
			lightingorderlisttitlelinear.setVisibility(View.VISIBLE);
			HLPullToRefresh.setVisibility(View.VISIBLE);
			ll_login.setVisibility(View.GONE);
			HLPullToRefresh.refresh();
		}else {
			HLPullToRefresh.setVisibility(View.GONE);
			lightingorderlisttitlelinear.setVisibility(View.GONE);
			ll_login.setVisibility(View.VISIBLE);
		}

		super.onResume();
	}

	private void changeState() {
		// Both handlers below are empty, so this screen does not use the unread-count result.
		Map<String, String> map2 = new HashMap<String,String>();
		map2.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map2.put("isLawyer", "false");
		map2.put("type", "6");
		ListDao.getUnReadSumsnew(new UIHandler<String>() {
			@Override
			public void onError(Result<String> result) {

			}
			@Override
			public void onSuccess(Result<String> result) {

			}
		},map2);
	}

	private void init() {
		lightingorderlisttitlelinear = (LinearLayout)findViewById(R.id.lightingorderlisttitlelinear);
		ll_login = (LinearLayout)this.findViewById(R.id.ll_login);
		chuangjainshijian1 = (LinearLayout)findViewById(R.id.chuangjianshijian1);
		dingdanstate1 = (LinearLayout)findViewById(R.id.dingdanstate1);
		chuangjainshijian = (TextView)findViewById(R.id.chuangjianshijian);
		dingdanstate = (TextView)findViewById(R.id.dingdanstate);
		chuangjainshijian1.setOnClickListener(click);
		dingdanstate1.setOnClickListener(click);
		HLPullToRefresh = (WelnoTorPullToRefresh)findViewById(R.id.hl_pull_to_refresh);
		Button bt_login = (Button)findViewById(R.id.bt_login);
		bt_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(LightingOrderListActivity.this, LoginNewActivity.class);
				startActivity(i);
			}
		});
		setTitleText("订单列表");
		HLPullToRefresh.setNodataText("暂无订单");
		HLPullToRefresh.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

			@Override
			public void onLoadData(String size, String page, UIHandler<PageData> handler) {
				// The raw Map holds Integer values (sortType, stateId) next to String values.
				Map map = new HashMap();
				map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				map.put("sortType", sortType);
				map.put("role", "client");
				map.put("orderType", "LNO");
				map.put("pageSize", size + "");
				map.put("pageNo", page + "");
				// Example: at launch stateId is 0 and after "全部" it is -1, so neither adds a
				// filter; after "订单结束" it is 39 and is sent.
				if (stateId != -1 && stateId != 0) {
					map.put("stateId", stateId);
				}
				LightOrderDao.getOrderList(handler, map);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent, List data) {
				LightingOrderItemNewView v;
				// Reuses a recycled row when one is given. A failing setData is only printed, so
				// the row is still returned.
				if (convertView == null) {
					v = new LightingOrderItemNewView(LightingOrderListActivity.this);
					convertView = v;
				} else {
					v = (LightingOrderItemNewView) convertView;
				}
				try {
					v.setData((LightingOrderItem) data.get(position));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return convertView;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id, List data) {
				// Tap positions are one ahead of the data list, so position 0 is ignored and
				// position 3 opens data.get(2); an item with an empty order number opens nothing.
				if ((position - 1 >= 0) && !(TextUtils.isEmpty(((LightingOrderItem) data.get(position - 1)).getOrderNo()))) {
					Intent intent = new Intent(LightingOrderListActivity.this, LightingOrderDetialAcrivity.class);
					intent.putExtra("orderNo", ((LightingOrderItem) data.get(position - 1)).getOrderNo());
					startActivity(intent);
				}
			}
		});

		// Only a logged-in user has the token that onLoadData sends as "k", so no load starts
		// otherwise.
		if (LoginManagerNew.getInstance().isLogin()) {
			HLPullToRefresh.refresh();
		}
		HLPullToRefresh.setDivider(8, R.color.transparent);

	}
	
	/**
	 * Both sort choices pass the button's own text to gettype, so that text must match a label
	 * checked in setitemposition.
	 */
	View.OnClickListener distenceClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.quxiao:
				//取消
				distencepop.dismiss();
				break;

			case R.id.jindaoyuan:
				//近到远
				
				gettype(distencepop.getJindaoyuan().getText().toString());
				distencepop.dismiss();
				break;
			case R.id.yuandaojin:
				//远到近
					
				gettype(distencepop.getYuandaojin().getText().toString());
				 distencepop.dismiss();
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Confirm acts and closes the picker only when a state is selected; with none selected the
	 * picker stays open.
	 */
	View.OnClickListener orderStateclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.quxiaopicker:
				//取消 
				statepop.dismiss();
				break;

			case R.id.confirmpicker:
				//确定
				if (!TextUtils.isEmpty(statepop.getOrder())) {
					gettype(statepop.getOrder());
					statepop.dismiss();
				}
						
				break;

			default:
				break;
			}
		}
	};
	
	
	/**
	 * 获得下拉列表的每个条目点击后的类型
	 * @param a
	 */
	public void gettype(String a) {
		// Kept in typeString; an empty value stops here without a refresh.
		typeString = a;
		if (!TextUtils.isEmpty(typeString)) {
			setitemposition(typeString);
		}
	}
	
	
	
	/**
	 * 状态列表的位置
	 */
	public void setitemposition(String a) {
			// Labels are matched by exact text. Text that matches no branch changes no filter but
			// still reaches the refresh at the end.
			if (TextUtils.equals("", a)) {
				return;
			}
			else if (TextUtils.equals("全部", a)) {
				if (!clickOne) {
					dingdanstate.setText(a);
					stateId = -1;
				}
			}
			else if (TextUtils.equals("尚待律师竞标", a)) {
				stateId = 31;
				dingdanstate.setText(a);

			}
			else if (TextUtils.equals("尚待选定付款", a)) {
				stateId = 32;
				dingdanstate.setText(a);
			}
			else if (TextUtils.equals("客户已撤销该订单", a)) {
				stateId = 33;
				dingdanstate.setText(a);
			}
			else if (TextUtils.equals("客户已选择其他律师", a)) {
				stateId = 35;
				dingdanstate.setText(a);
			}
			else if (TextUtils.equals("等待回电", a)) {
				stateId = 36;
				dingdanstate.setText(a);
			}
			else if (TextUtils.equals("服务完成尚待确认", a)) {
				stateId = 37;
				dingdanstate.setText(a);
			}
			else if (TextUtils.equals("退款处理中", a)) {
				stateId = 38;
				dingdanstate.setText(a);
			}
			else if (TextUtils.equals("订单结束", a)) {
				stateId = 39;
				dingdanstate.setText(a);
			}
			else if (TextUtils.equals("退款申请中", a)) {
				stateId = 40;
				dingdanstate.setText(a);
			}
			else if (TextUtils.equals("退款协商中", a)) {
				stateId = 41;
				dingdanstate.setText(a);
			}
			else if (TextUtils.equals("订单流标", a)) {
				stateId = 42;
				dingdanstate.setText(a);
			}
			else if (TextUtils.equals("由近到远", a)) {
				sortType = 0;
				chuangjainshijian.setText(a);
				
			}
			else if (TextUtils.equals("由远到近", a)) {
				sortType = 1;
				chuangjainshijian.setText(a);
			}
		HLPullToRefresh.refresh();	
	}
	
	
	
	View.OnClickListener click = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.chuangjianshijian1:
				//创建时间 
				distencepop = new OrderdistencePop(LightingOrderListActivity.this, distenceClick);
			  	// A new pop-up is built on each click; the freshly inflated view is only passed to
			  	// showAtLocation, which places the pop-up at the bottom.
			  	distencepop.showAtLocation(View.inflate(LightingOrderListActivity.this, R.layout.popmarcher, null),
					        Gravity.BOTTOM, 0, 0);
				break;
			case R.id.dingdanstate1:
				//订单状态
				clickOne = false;
				statepop = new OrderStatePop(LightingOrderListActivity.this,orderStateclick);
				// The state picker offers only five of the states handled by setitemposition.
				// Preselects the middle entry: 5 items / 2 = index 2, "服务完成尚待确认".
				statepop.setStates("全部", "等待回电", "服务完成尚待确认", "退款处理中", "订单结束");
				statepop.showAtLocation(
							View.inflate(LightingOrderListActivity.this, R.layout.popmarcher, null), Gravity.BOTTOM, 0, 0);
				break;
			default:
				break;
			}
		}
	};
}
