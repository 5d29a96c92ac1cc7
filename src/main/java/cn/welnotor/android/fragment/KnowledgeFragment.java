/*
 * Builds a knowledge page out of three containers: a topic block, a law-home block and a news
 * block, with pull-to-refresh on the surrounding scroll view. initView finds the containers, runs
 * one full load through initData and then registers the refresh listener, which reruns initData.
 * initData replaces the topic and law-home views, feeds topic navigation from cached and then
 * network CMS data into the new topic view, and requests the top/soft list. A successful list
 * reply is stored in orderlistitembean, and the news view is then rebuilt from it.
 */
package cn.welnotor.android.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.entity.HomeCmsEntity;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeLawHomeView;
import cn.welnotor.android.view.HomeNewsView;
import cn.welnotor.android.view.HomeZhuanti;

import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMyScrollView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class KnowledgeFragment extends BaseTitleFragment {

	private LinearLayout ll_zhuanti,ll_fazijia,ll_news_data;
	private View view;
	private HomeZhuanti homezhuanti;
	private HomeNewsView homeNewsView;
	private PullToRefreshMyScrollView sc_Srcoll;
	private SoftTopBean orderlistitembean;
	private Handler handler;
	/**
	 * Scrolls the inner scroll view back to the top; it is posted 200 ms after the refresh
	 * indicator closes.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			((MyScrollView)sc_Srcoll.getRefreshableView()).smoothScrollTo(0, 0);
		}
	};
	@Override
	protected View getContentView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.fragment_knowledge, null);
		initView(view);
		return view;
	}

	public void initView(View view) {
		setTitleText("知识");
		setTitleBtnLeft(-1);
		ll_zhuanti = (LinearLayout) view.findViewById(R.id.ll_zhuanti);
		ll_fazijia = (LinearLayout) view.findViewById(R.id.ll_fazijia);
		ll_news_data = (LinearLayout) view.findViewById(R.id.ll_news_data);
		sc_Srcoll = (PullToRefreshMyScrollView) view.findViewById(R.id.sc_Srcoll);
		// The first load happens as soon as the view is built, before any pull; the listener is
		// only attached afterwards.
		initData();
		dataRefresh();
	}

	/**
	 * 下拉加载数据
	 */
	private void dataRefresh() {
		sc_Srcoll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// 加载数据
				initData();
				// The refresh indicator is dismissed one second later without blocking the
				// thread running onRefresh.
				// A fresh Handler is made on every refresh, so an earlier delayed scroll is
				// not cancelled through this field.
				handler = new Handler();
				// Completion is timed, not tied to data arrival: the indicator closes 1000 ms
				// after the pull and the scroll to top follows 200 ms later, so 1200 ms in total.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						sc_Srcoll.onRefreshComplete();
						handler.postDelayed(runnable, 200);
					}
				}, 1000);
			}

		});
	}

	/**
	 * 加载各种数据
	 */
	private void initData() {
		// Must run before getHomeBannerAndAD, whose callbacks call setValues on the homezhuanti
		// this step creates.
		showZhuanti();//加载专题数据
		getHomeBannerAndAD();//加载专栏
		showLawHome();//加载法·自家头条
		loadFaLvZiXun();//加载法律资讯
	}

	/**
	 * 加载专题
	 */
	private void showZhuanti() {
			// Clearing first makes each refresh replace the topic view instead of stacking a
			// second one.
			ll_zhuanti.removeAllViews();
			homezhuanti = new HomeZhuanti(getActivity());
			ll_zhuanti.addView(homezhuanti);
	}

	/**
	 * 拿到服务器数据
	 * @param data
	 */
	private void GetZtiData(List<Home_ZtNav> data) {
		// A null list is ignored, so the view keeps whatever values it already held.
		if(data!=null){
			homezhuanti.setValues(data);
		}
	}

	/**
	 * 拿到缓存数据
	 */
	private void getHomeBannerAndAD() {
		// Cached CMS data is requested first and network data second; both go through GetZtiData,
		// so whichever callback runs last sets the topics.
		HomeDao.getCacheHomeCmsData(null, new CacheUtil.CacheListener() {

			@Override
			public void onSuccess(Result result) {
				try {
					if (result.getData() != null) {
						HomeCmsEntity data = (HomeCmsEntity) result.getData();
						GetZtiData(data.getHomeztnav());

					}
				} catch (Exception ex) {
				}
			}
		});
		HomeDao.gainHomeCmsData(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				try {
					if (result.getData() != null) {
						// The network reply is a JSON string and is parsed here, unlike the cache
						// reply, which already holds a HomeCmsEntity.
						HomeCmsEntity data = GsonUtil.fromJson(result.getData(), HomeCmsEntity.class);
						GetZtiData(data.getHomeztnav());
					}
				} catch (Exception ex) {
				}
			}

			@Override
			public void onError(Result<String> result) {
			}
		}, null);
	}
	/**
	 * 法自家头条
	 */
	private void showLawHome(){
			ll_fazijia.removeAllViews();
			HomeLawHomeView homelawhomeview = new HomeLawHomeView(getActivity());
			ll_fazijia.addView(homelawhomeview);
	}
	/**
	 * 加载最新资讯
	 */
	private void getHomeCmsData(){
		try {
			ll_news_data.removeAllViews();
			// Uses the bean stored by the latest successful loadFaLvZiXun reply.
			homeNewsView = new HomeNewsView(getActivity() , orderlistitembean);
			ll_news_data.addView(homeNewsView);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 加载法律资讯
	 */
	private void loadFaLvZiXun(){
		try {
			RequestParams param = new RequestParams();
			// If any call in this chain throws, for example a NullPointerException, the catch
			// below prints it and no request is sent.
			param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
			param.put("topNum", 3);
			param.put("softNum", 3);
			HotNewDao.getTopSolfPage(param, new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) throws Exception {
					if (!TextUtils.isEmpty(result.getData())) {
						JSONObject jso = new JSONObject(result.getData());

						// optBoolean yields false when "s" is missing or not a boolean, so only an
						// explicit true reply is parsed into the bean.
						if (jso.optBoolean("s")) {

							orderlistitembean = GsonUtil.fromJson(result.getData(), SoftTopBean.class);

							// The news view is rebuilt only on a successful reply; a failure
							// leaves the previous view in place.
							getHomeCmsData();

						}
					}
				}

				@Override
				public void onError(Result<String> error) {
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}
