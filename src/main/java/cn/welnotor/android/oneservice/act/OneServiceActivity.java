/*
 * Lists the signed-in client's one-stop legal service orders of one kind, chosen by the "type"
 * extra, in a paged pull-to-refresh list, and opens a screen for a tapped order. Two popup pickers
 * set the shared fields stateId and sortType through gettype and setitemposition, which then
 * refresh the list. onLoadData reads those fields when it builds each page request. When the user
 * is signed out, onResume hides the list and filter bar and shows a login prompt. Tapping a row
 * fetches the order's details first, then picks the target screen from the order's state and
 * version.
 */
package cn.welnotor.android.oneservice.act;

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
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.oneservice.entity.OneServiceOrderItem;
import cn.welnotor.android.oneservice.itemView.LightingOrderItemNewView2;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.OrderStatePop;
import cn.welnotor.android.view.OrderdistencePop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 功能说明：一站式法律服务订单列表Activity
 */

public class OneServiceActivity extends BaseTitleActivity {
	private WelnoTorPullToRefresh HLPullToRefresh = null;
	private LinearLayout lightingorderlisttitlelinear,ll_login;
	/**
	 * 0 means no status has been picked yet and -1 means 全部 was picked. Any other value is a
	 * status code set in setitemposition.
	 */
	private int stateId = 0;
	/**
	 * 0 sorts 由近到远 and 1 sorts 由远到近; the value is sent on every page request.
	 */
	private int sortType = 0;
	private String type;//订单类型
	private OrderdistencePop distencepop;//排序选择框
	private OrderStatePop statepop;//订单状态选择框
	private String typeString;
	private TextView xiadanshijian,dingdanzhuangtai;
	private LinearLayout xiadanshijian1,dingdanzhuangtai1;
	/**
	 * Service kind set in init from type: 1 for drafting, 2 for opinion letters, 3 for review. It
	 * is passed to each row view and to one result screen.
	 */
	private int onetype;
	private boolean clickOne = false;//记录是否点击过全部
	/**
	 * Details of the last tapped order, overwritten on each tap.
	 */
	private OneServiceDetailBean.OrderBean detaild;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.act_activity_oneservice);
		type = getIntent().getStringExtra("type");
		init();

	}
	@Override
	public void onResume() {
		// Login state is checked on every resume, so after signing in through LoginNewActivity,
		// returning here shows and reloads the list.
		if(LoginManagerNew.getInstance().isLogin()){
			lightingorderlisttitlelinear.setVisibility(View.VISIBLE);
			HLPullToRefresh.setVisibility(View.VISIBLE);
			ll_login.setVisibility(View.GONE);
			HLPullToRefresh.refresh();
		}else{
			HLPullToRefresh.setVisibility(View.GONE);
			lightingorderlisttitlelinear.setVisibility(View.GONE);
			ll_login.setVisibility(View.VISIBLE);
		}
		isOneServiceRead();
		super.onResume();
	}
	
	private void isOneServiceRead() {
		if(LoginManagerNew.getInstance().isLogin()){
			Map<String, String> map = new HashMap<String, String>();
			String token = LoginManagerNew.getInstance().getUserEntity().getToken();
			map.put("k", token);
			map.put("isLawyer", "false");
			// Maps the order kind to the unread-count type: MAK gives 8, REV gives 9, and anything
			// else gives 10.
			if(type.equals("MAK")){
				map.put("type", "8");
			}else if(type.equals("REV")){
				map.put("type", "9");
			}else{
				map.put("type", "10");
			}
			ListDao.getUnReadSumsnew(new UIHandler<String>() {
				@Override
				public void onError(Result<String> errorResult) {

				}
				@Override
				public void onSuccess(Result<String> result) {
					try {
						JSONObject json = new JSONObject(result.getData());
						json.optBoolean("s");
						json.optString("m");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			},map);
		}
	}
	private void init() {
		// Any type other than REV or CON, such as MAK, is treated as contract drafting.
		if(type.equals("REV")){
			setTitleText("合同审核");
			onetype = 3;
		}else if(type.equals("CON")){
			setTitleText("咨询意见书");
			onetype = 2;
		}else {
			setTitleText("合同起草");
			onetype = 1;
		}
		lightingorderlisttitlelinear = (LinearLayout) findViewById(R.id.orderlisttitlelinear2);
		ll_login = (LinearLayout) findViewById(R.id.ll_login);
		
		xiadanshijian1 = (LinearLayout) findViewById(R.id.xiadanshijian1);
		dingdanzhuangtai1 = (LinearLayout) findViewById(R.id.dingdanzhuangtai1);
		xiadanshijian = (TextView)findViewById(R.id.xiadanshijian);
		dingdanzhuangtai = (TextView)findViewById(R.id.dingdanzhuangtai);
		xiadanshijian1.setOnClickListener(click);
		dingdanzhuangtai1.setOnClickListener(click);
		HLPullToRefresh=(WelnoTorPullToRefresh)findViewById(R.id.hl_pull_to_refresh);
		Button bt_login = (Button)findViewById(R.id.bt_login);
		bt_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OneServiceActivity.this,LoginNewActivity.class);
				startActivity(intent);
			}
		});
		HLPullToRefresh.setNodataText("暂无订单");
		HLPullToRefresh.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

			@Override
			public void onLoadData(String pageSize, String pageNo,
					UIHandler<PageData> handler) {
					Map map = new HashMap();

					map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
					map.put("sortType", sortType);
					map.put("orderType", type);
					map.put("role", "client");
					map.put("pageSize", pageSize + "");
					map.put("pageNo", pageNo + "");
					// A status filter is sent only after a specific status was picked; both the
					// initial 0 and 全部 (-1) request all statuses. For example, picking 服务中 sends
					// stateId 36.
					if (stateId != -1&&stateId != 0)
						map.put("stateId", stateId);

					ListDao.getServiceList(handler, map);

			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id, List data) {
				// 列表首项为头部，数据下标需减一
				final int index = position - 1;
				if(index>= 0){
					if(!TextUtils.isEmpty(((OneServiceOrderItem)data.get(index)).getOrderNo())){
						final OneServiceOrderItem item = (OneServiceOrderItem)data.get(index);
						// Details are requested only when the network is available; otherwise a
						// toast is shown.
						if (isNetworkAvailable()) {
							final Map<String, Object> map = new HashMap<String, Object>();


							if (!TextUtils.isEmpty(((OneServiceOrderItem)data.get(index)).getOrderNo()))
								map.put("orderNo", ((OneServiceOrderItem)data.get(index)).getOrderNo());
							map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
							showLoading();
							ListDao.OrderDetails(new UIHandler<String>() {

								@Override
								public void onError(Result<String> errorResult) {
									cancelLoading();
									showToast("服务器繁忙，请稍后重试。。。");
								}

								@Override
								public void onSuccess(Result<String> result) {


									if (!TextUtils.isEmpty(result.getData())) {
										cancelLoading();
										try {
											JSONObject json = new JSONObject(result.getData());
											// Only a response with s set to true leads to
											// navigation.
											if (json.getBoolean("s")) {

												JSONObject d = json.getJSONObject("d");
												detaild = GsonUtil.fromJson(d.toString(),
														OneServiceDetailBean.OrderBean.class);
												// 43 is the code setitemposition uses for 尚未发布.
												// These orders open a result screen chosen by the
												// detail's ossVersion, while orders in any other
												// state open the order detail screen.
												if(item.getStateId() == 43)
												{
													// Version 1 also passes onetype as servicetype;
													// version 2 opens the same screen with only the
													// order number.
													if(detaild.getOssVersion()==1){
														Intent intent = new Intent(OneServiceActivity.this,
													            DeliverServiceResultsActivitynew.class);
													        intent.putExtra("orderNo",((OneServiceOrderItem)data.get(index)).getOrderNo());
													        intent.putExtra("servicetype", onetype);
													        startActivity(intent);
													}else if((detaild.getOssVersion()==2)){
														Intent intent = new Intent(OneServiceActivity.this,DeliverServiceResultsActivitynew.class);
												        intent.putExtra("orderNo",((OneServiceOrderItem)data.get(index)).getOrderNo());
												        startActivity(intent);
													}else{
														// For any other version, the list item's serviceType
														// decides: "1" opens
														// DeliverServiceResultsActivityOne, and any other
														// value opens ZiXunServiceActivity.
														if(item.getServiceType().equals("1")){
															Intent intent = new Intent(OneServiceActivity.this,DeliverServiceResultsActivityOne.class);
															intent.putExtra("orderNo",((OneServiceOrderItem)data.get(index)).getOrderNo());
															startActivity(intent);
														}else{
															Intent intent = new Intent(OneServiceActivity.this,ZiXunServiceActivity.class);
															intent.putExtra("orderNo",((OneServiceOrderItem)data.get(index)).getOrderNo());
															startActivity(intent);
														}
													}
												}else{
													Intent intent = new Intent(OneServiceActivity.this,OneServiceOrderDetialAcrivity.class);
													intent.putExtra("orderNo",((OneServiceOrderItem)data.get(index)).getOrderNo());
													startActivity(intent);
												}
											}

										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								}
							}, map);


						} else {
							showToast("服务器繁忙，请稍后重试。。。");
							cancelLoading();
						}
					}
				}
				
				 
			}
			@Override
			public View getView(int position, View convertView, final ViewGroup parent,
					List data) {
				// Rows are recycled, so setData refills a reused view. A failure in setData is
				// only printed, and the view is returned as it is.
				if (convertView == null)
					convertView = new LightingOrderItemNewView2(OneServiceActivity.this);
				try {
					((LightingOrderItemNewView2) convertView).setData(
							(OneServiceOrderItem) data.get(position),onetype);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return convertView;
			}
		});

		// The first page is loaded here when signed in, and onResume also calls refresh.
		if(LoginManagerNew.getInstance().isLogin()){
			HLPullToRefresh.refresh();
		}
		HLPullToRefresh.setDivider(8, R.color.transparent);

	}
	//获取标记选择的排序位置类型
	public void gettype(String typeString) {
		this.typeString = typeString;
		if(!TextUtils.isEmpty(typeString)){
			setitemposition(this.typeString);
		}
	}
	//放回数据并显示
	public void setitemposition(String s){
		// Maps a picker label to a filter value and updates the matching header text, so labels
		// must match the popups' texts exactly. A non-empty label that matches no branch changes
		// nothing but still triggers a refresh.
		if(TextUtils.equals("", s)){
			return;
		}else if(TextUtils.equals("全部", s)){
			// 全部 applies only while clickOne is false, which opening the status picker resets.
			if (!clickOne) {
				dingdanzhuangtai.setText(s);
				stateId = -1;
			}
		}else if(TextUtils.equals("尚未发布", s)){
			stateId = 43;
			dingdanzhuangtai.setText(s);
		}else if(TextUtils.equals("等待接单", s)){
			stateId = 44;
			dingdanzhuangtai.setText(s);
		}else if(TextUtils.equals("服务中", s)){
			stateId = 36;
			dingdanzhuangtai.setText(s);
		}else if(TextUtils.equals("订单结束", s)){
			stateId = 39;
			dingdanzhuangtai.setText(s);
		}else if(TextUtils.equals("服务完成尚待确认", s)){
			stateId = 37;
			dingdanzhuangtai.setText(s);
		}else if(TextUtils.equals("退款处理中", s)){
			stateId = 41;
			dingdanzhuangtai.setText(s);
		}else if(TextUtils.equals("由近到远", s)){
			sortType=0;
			xiadanshijian.setText(s);
		}else if(TextUtils.equals("由远到近", s)){
			sortType=1;
			xiadanshijian.setText(s);
		}
		// Each non-empty label ends here, reloading the list with the current stateId and
		// sortType.
		HLPullToRefresh.refresh();
	}
	View.OnClickListener click = new View.OnClickListener() {//选项集合的点击事件
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.xiadanshijian1:
				// A new popup object is built on each tap instead of reusing the earlier one.
				distencepop = new OrderdistencePop(OneServiceActivity.this, distenceClick);
				// 显示窗口 设置layout在PopupWindow中显示的位置
				distencepop.showAtLocation(View.inflate(
						OneServiceActivity.this, R.layout.popmarcher, null),
						Gravity.BOTTOM, 0, 0);
				break;
			case R.id.dingdanzhuangtai1:
				clickOne = false;
				statepop = new OrderStatePop(OneServiceActivity.this, orderStateclick);
				// The list is rebuilt each time; this order is the one the picker shows.
				// With 7 entries, 7 / 2 = 3 preselects "服务中", the middle row.
				statepop.setStates("全部", "尚未发布", "等待接单", "服务中", "服务完成尚待确认", "退款处理中", "订单结束");
				// 显示窗口 设置layout在PopupWindow中显示的位置
				statepop.showAtLocation(
						View.inflate(OneServiceActivity.this,
								R.layout.popmarcher, null), Gravity.BOTTOM, 0,
						0);
				break;
			}
			
		}
	};
	 View.OnClickListener distenceClick = new View.OnClickListener() {// 距离种类选择的点击事件
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.yuandaojin:							
				// The button's own text is passed as the label, so it must equal 由远到近 or 由近到远 for
				// setitemposition to act on it.
				gettype(distencepop.getYuandaojin().getText().toString());
				distencepop.dismiss();
				break;
			case R.id.jindaoyuan:
				gettype(distencepop.getJindaoyuan().getText().toString());
				distencepop.dismiss();
				break;
			case R.id.quxiao:
				distencepop.dismiss();
				break;
			}
		}
	};
	View.OnClickListener orderStateclick = new View.OnClickListener() {// 订单种类选择的点击事件
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.confirmpicker:
				// Confirming with no selection leaves the popup open and changes nothing.
				if(!TextUtils.isEmpty(statepop.getOrder())){
					gettype(statepop.getOrder());
					statepop.dismiss();
				}
				break;
			case R.id.quxiaopicker:
				statepop.dismiss();
				break;
			}
		}
	};
	

}
