/*
 * Builds a menu of ten clickable LinearLayout entries that all share one click listener. That
 * listener maps the clicked view id to an Activity intent and starts it from the stored context.
 * The lawyer-search entry works differently when the user is logged in: it first requests the
 * favorite lawyers through LawyerDao, stores the raw response in shared preferences, and opens
 * FindLawyerActivity only from the request callbacks. So that entry opens asynchronously, outside
 * the switch.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.ActivitylawDataItem;
import cn.welnotor.android.act.ContractExamine;
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.act.LightingOrder;
import cn.welnotor.android.act.OnlineConsultActivity;
import cn.welnotor.android.act.PhoneConsultActivity;
import cn.welnotor.android.act.SpecialServiceActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.oneservice.act.OneServiceList;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

public class MenuItemView extends LinearLayout {

	/**
	 * Kept so that the shared listener and the asynchronous callbacks of getLawyerList can start
	 * activities after initView returns.
	 */
	private Context mContext;
	private LinearLayout ll_dianhua, ll_luntan, ll_fanben, ll_mianfei,
			ll_lawyer_data, ll_yijian, ll_zhaolvshi, ll_shenhe, ll_shandian, ll_onservice;
	private View view = null;

	public MenuItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public MenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MenuItemView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		view = LayoutInflater.from(context).inflate(R.layout.layout_menu_item,
				this);
		ll_dianhua = (LinearLayout) view.findViewById(R.id.ll_dianhua);
		ll_luntan = (LinearLayout) view.findViewById(R.id.ll_luntan);
		ll_fanben = (LinearLayout) view.findViewById(R.id.ll_fanben);
		ll_mianfei = (LinearLayout) view.findViewById(R.id.ll_mianfei);
		ll_lawyer_data = (LinearLayout) view.findViewById(R.id.ll_lawyer_data);
		ll_yijian = (LinearLayout) view.findViewById(R.id.ll_yijian);
		ll_zhaolvshi = (LinearLayout) view.findViewById(R.id.ll_zhaolvshi);
		ll_shenhe = (LinearLayout) view.findViewById(R.id.ll_shenhe);
		ll_shandian = (LinearLayout) view.findViewById(R.id.ll_shandian);
		// This lookup runs on this view, not on view, and finds the same child because inflate
		// returned this layout.
		ll_onservice = (LinearLayout)findViewById(R.id.ll_onservice);
		// click is set by its field initializer, which Java runs after super(...) returns and
		// before initView, so it is non-null here.
		ll_dianhua.setOnClickListener(click);
		ll_luntan.setOnClickListener(click);
		ll_fanben.setOnClickListener(click);
		ll_mianfei.setOnClickListener(click);
		ll_lawyer_data.setOnClickListener(click);
		ll_yijian.setOnClickListener(click);
		ll_zhaolvshi.setOnClickListener(click);
		ll_shenhe.setOnClickListener(click);
		ll_shandian.setOnClickListener(click);
		ll_onservice.setOnClickListener(click);
		
	}
	
	private OnClickListener click = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// it stays null in the logged-in lawyer branch and for any id that is not listed, so
			// the guard below starts nothing in those cases.
			Intent it = null;
			switch (v.getId()) {
			case R.id.ll_dianhua:
				it = new Intent(mContext, PhoneConsultActivity.class);
				break;
			case R.id.ll_luntan:
				it = new Intent(mContext, WebViewActivity.class);
				// WebViewActivity receives a blank title, the titleType marker and the URL_BBS
				// constant as extras.
				it.putExtra("title", " ");
				it.putExtra("titleType", "使用网页title");
				it.putExtra("url", UrlConstant.URL_BBS);
				break;
			case R.id.ll_fanben:
				it = new Intent(mContext, ContractListActivity.class);
				break;
			case R.id.ll_mianfei:
				it = new Intent(mContext, OnlineConsultActivity.class);
				break;
			case R.id.ll_lawyer_data:
				it = new Intent(mContext, ActivitylawDataItem.class);
				break;
			case R.id.ll_yijian:
				it=new Intent(mContext,SpecialServiceActivity.class);
				break;
			case R.id.ll_zhaolvshi:
				// 已登录时先拉取收藏的律师，成功后再跳转
				if (LoginManagerNew.getInstance().isLogin()) {
					// No intent is built here, because getLawyerList starts FindLawyerActivity
					// itself once the request succeeds or fails.
					getLawyerList();
				} else {
					it = new Intent(mContext,
							FindLawyerActivity.class);
				}
				break;
			case R.id.ll_shenhe:
				it = new Intent(mContext,ContractExamine.class);
				break;
			case R.id.ll_shandian:
				it = new Intent(mContext,LightingOrder.class);
				break;
			case R.id.ll_onservice:
				it = new Intent(mContext,OneServiceList.class);
				break;
			}
			
			if(null != it) {
				mContext.startActivity(it);
			}
		}
	};
	
	private void getLawyerList() {
		RequestParams params = new RequestParams();
		// The request carries only the session token, under the key "k".
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		LawyerDao.getFavoriteLawyer(params, new UIHandler<String>() {
			
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				// FindLawyerActivity is launched only after the response
				// is stored under "fl"/"result", so it can read the stored data.
				SharedPreferences.Editor editor = mContext.getSharedPreferences("fl", Context.MODE_PRIVATE).edit();
				// commit writes synchronously and returns only after the write, so the response is
				// saved before the next line starts the activity.
				editor.putString("result",result.getData());
				editor.commit();
				mContext.startActivity(new Intent(mContext, FindLawyerActivity.class));
			}
			
			// On error the lawyer search still opens, as it does for a user who is not logged in.
			@Override
			public void onError(Result<String> result) {
				mContext.startActivity(new Intent(mContext, FindLawyerActivity.class));
			}
		});
	}	
}
