/*
 * Builds the app's home screen: it inflates the layout, wires the search, share, message, location
 * and back-to-top controls, and fills each section by swapping in freshly built child views. Most
 * sections load in two steps, first from CacheUtil's cache and then from the network, and both
 * callbacks redraw the same container, so the network reply replaces the cached content. A
 * pull-to-refresh reloads several sections and bumps pageNo, and the spinner stops when one of the
 * callbacks calls onRefreshComplete. A sticky BDLocation event from EventBus supplies the province
 * and city, which parseCity maps to an id using the province list that initArea loads in the
 * background. Choosing an area in the popup sets that id directly, and either route then calls
 * getLocalCityLawyer.
 */
package cn.welnotor.android.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.R;
import cn.welnotor.android.act.Bean.AdBean;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.Banner;
import cn.welnotor.android.entity.BannerHomeByBoss;
import cn.welnotor.android.entity.HomeCmsEntity;
import cn.welnotor.android.entity.HomeSkinEntity;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.entity.WelnotorExercise;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.xin.D;
import cn.welnotor.android.entity.xin.OrderItem;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.lawyerletter.view.FaLvZiXunList;
import cn.welnotor.android.lawyerletter.view.FindLawyerLayout;
import cn.welnotor.android.lawyerletter.view.LawyerDaoHang;
import cn.welnotor.android.lawyerletter.view.LvShiList;
import cn.welnotor.android.lawyerletter.view.WenShuXiaZaiLayout;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.oneservice.im.ui.widget.DragPointView;
import cn.welnotor.android.oneservice.live.adapter.LiveListAdapter;
import cn.welnotor.android.oneservice.live.layout.HomeLiveListLayout;
import cn.welnotor.android.oneservice.live.layout.LiveBannerLayout;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.MLocalBroadcastManager;
import cn.welnotor.android.util.PopupwindowUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.AreaLayout;
import cn.welnotor.android.view.EarthLawBigDataNew;
import cn.welnotor.android.view.HomeAdGallery;
import cn.welnotor.android.view.HomeLawHomeView;
import cn.welnotor.android.view.HomeNewsView;
import cn.welnotor.android.view.HomeZhongchouView;
import cn.welnotor.android.view.HomeZhuanti;
import cn.welnotor.android.view.MenuView4;
import cn.welnotor.android.voiceorder.activity.AllVideoShowListActivity;
import cn.welnotor.android.voiceorder.activity.LawSearchActivity;
import cn.welnotor.android.voiceorder.activity.MessageActivity;
import cn.welnotor.android.voiceorder.bean.HomeAllLawyerBean;
import cn.welnotor.android.voiceorder.bean.ServiceFindLawyerBean;
import cn.welnotor.android.oneservice.optimize.utils.AsyncTaskUtis;
import cn.welnotor.android.voiceorder.view.CityLawyerLayout;
import cn.welnotor.android.voiceorder.view.DiscoverView;
import cn.welnotor.android.voiceorder.view.ServiceLawyerLayout;
import cn.welnotor.android.voiceorder.view.VoiceConsultView;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.location.BDLocation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMyScrollView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The content view comes from getContentView; most fields below are view references that initView
 * assigns once, so nothing may touch them before init has run.
 */
public class HomeFragment extends WelnotorBaseFragment {
	private View rootView;
	/**
	 * Both actions go into one IntentFilter for fragmentReceiver in initView, and that receiver
	 * inspects the intent's "type" extra.
	 */
	public static final String HOMEFRAGMENT_ACTION = "cn.welnotor.provider.ACTION_REFRESH_CONSULT";
	public static final String UPDATELAWYERDUTY_ACTION = "cn.welnotor.provider.ACTION_UPDATELAWYERDUTY";
	private Handler handler = new Handler();;
	/**
	 * Section containers. Each show or get method clears one of them and adds a newly built view,
	 * so calling it again replaces the section instead of stacking a copy.
	 */
	private LinearLayout ll_news, ll_laws, ll_fazijia, ll_data, ll_lawyer_letter,
			ll_lawyer_letter2, ll_lawyer_letter3, ll_lawyer_letter4, ll_remenfuwu,
			ll_falvzixun, ll_fuwu,  ll_discover,ll_one_one, ll_one_yizhan;


	public ImageView ivTopSearch;
	private int[] classifyImg;
	private PullToRefreshMyScrollView mScrollView;
	private RelativeLayout topSearch, rl_fenxiang;
	/**
	 * Banner height in pixels, set in initView to 346/640 of the screen width; initData uses it as
	 * the scroll distance over which ap rises from 0 to 255.
	 */
	private float adHeight;
	/**
	 * Set by initData's scroll listener to 255 * t / adHeight, so a scroll of half the banner
	 * height gives about 127.5.
	 */
	private float ap;
	private TextView tv_search, tv_local, tv_no_more;
	/**
	 * Registered on the host activity in initView and unregistered in onDestroy; the two calls
	 * must stay paired.
	 */
	private BroadcastReceiver fragmentReceiver;
	/**
	 * Reset to false every time the fragment pauses.
	 */
	private boolean istiao = false;
	/**
	 * Starts at 1 and rises by one on each pull-to-refresh; showLvShi and showLaw pass it to their
	 * list views.
	 */
	private int pageNo = 1;
	private ImageView img_share, bt_message;
	private LiveBannerLayout liveBannerLayout;
	private HomeLiveListLayout live;
	/**
	 * Static, so it holds the badge view of the most recently created HomeFragment, and other
	 * classes can reach it without an instance.
	 */
	public static DragPointView seal_num;
	private DiscoverView discoverView;
	// 顾问服务
	private ServiceLawyerLayout serviceLawyerLayout;
	private CityLawyerLayout cityLawyerLayout;
	private LinearLayout service_lawyer, special_lawyer, city_lawyer;
	private Activity mActivity;
	private Context mContext;
	private VoiceConsultView voiceConsultView;
	private LinearLayout ll_yywls;
	private LinearLayout ll_cj_dt, ll_hs,ll_menu, ll_menu1,
			gonggao, ll_zhuanti, ll_lvshi,wenshu;
	private HomeZhuanti homezhuanti; // 专题页
	private HomeAdGallery viewPager;
	public FloatingActionButton fab;
	/**
	 * Sized to the banner count by the cached branch of getHomeBannerAndAD and passed to
	 * HomeAdGallery.start; it stays null until that branch runs.
	 */
	private int[] imageId;
	/**
	 * Cleared when the voice-consult request fails.
	 */
	private boolean isload = false;
	private SoftTopBean orderlistitembean;
	private boolean localIsSelected = false;
	private boolean isFirst = true;
	/**
	 * isScrollToStart and isScrollToEnd debounce the scroll listener. Each turns true when the
	 * view reaches the top or bottom and mHandler resets it 200 ms later, so the log call and the
	 * tv_no_more change run once per arrival.
	 */
	private boolean isScrollToStart = false;
	private boolean isScrollToEnd = false;
	private HomeNewsView  homeNewsView;
	private HomeZhongchouView mZhongChouView;
	private ListView newsList;
	/**
	 * The app landing page on the mobile domain. showShare builds its own local copy from the
	 * share domain and does not read this field.
	 */
	private String urlAPP;
	@Override
	protected View getContentView(LayoutInflater inflater) {
		// Inflated without a parent, so the root's own layout_ attributes are not applied here.
		// init must run before returning because initView looks up every view inside rootView.
		rootView = inflater.inflate(R.layout.fragment_home, null);
		init();
		return rootView;
	}

	/**
	 * initView runs first so that tv_local and the other views exist before the callbacks built by
	 * initPop can touch them.
	 */
	private void init() {
		initView();
		initPop();
	}

	@Override
	protected void onDelayResume() {
		isFirst = false;
	}

	@Override
	public void onPause() {
		istiao = false;
		super.onPause();
	}
	private LinearLayout ovalLayout;

	/**
	 * Order matters: views are looked up first, then the banner is sized, listeners are attached,
	 * the section loads start, the receivers are registered and the scroll listener goes in last.
	 */
	private void initView() {
		urlAPP = UrlConstant.BASE_DOMAIN_NAME_M + "/_app/index.html";
		ll_one_yizhan = (LinearLayout) rootView.findViewById(R.id.ll_one_yizhan);
		ll_one_one = (LinearLayout) rootView.findViewById(R.id.ll_one_one);

		tv_search = (TextView) rootView.findViewById(R.id.layout_home_lv_headview_et);

		ll_hs = (LinearLayout) rootView.findViewById(R.id.ll_hs);
		ll_menu = (LinearLayout) rootView.findViewById(R.id.ll_menu);
		ll_menu1 = (LinearLayout) rootView.findViewById(R.id.ll_menu1);
		tv_local = (TextView) rootView.findViewById(R.id.tv_local);
		ll_cj_dt = (LinearLayout) rootView.findViewById(R.id.ll_cj_dt);
		ll_yywls = (LinearLayout) rootView.findViewById(R.id.ll_yywls);
		rl_fenxiang = (RelativeLayout) rootView.findViewById(R.id.rl_fenxiang);
		ll_falvzixun = (LinearLayout) rootView.findViewById(R.id.ll_falvzixun);
		gonggao = (LinearLayout) rootView.findViewById(R.id.gonggao);
		ll_fuwu = (LinearLayout) rootView.findViewById(R.id.ll_fuwu);
		wenshu = (LinearLayout) rootView.findViewById(R.id.ll_wenshu);
		ll_remenfuwu = (LinearLayout) rootView.findViewById(R.id.ll_remenfuwu);
		viewPager = (HomeAdGallery) rootView.findViewById(R.id.home_ad_viewpager);
		ll_lvshi = (LinearLayout) rootView.findViewById(R.id.ll_lvshi);
		ll_lawyer_letter = (LinearLayout) rootView.findViewById(R.id.ll_lawyer_letter);
		ll_lawyer_letter2 = (LinearLayout) rootView.findViewById(R.id.ll_lawyer_letter2);
		ll_lawyer_letter3 = (LinearLayout) rootView.findViewById(R.id.ll_lawyer_letter3);
		ll_lawyer_letter4 = (LinearLayout) rootView.findViewById(R.id.ll_lawyer_letter4);
		ivTopSearch = (ImageView) rootView.findViewById(R.id.ivTopSearch);
		fab = (FloatingActionButton) rootView.findViewById(R.id.fab_btn);
		seal_num = (DragPointView) rootView.findViewById(R.id.seal_num);
		img_share = (ImageView) rootView.findViewById(R.id.img_share);
		ll_discover = (LinearLayout) rootView.findViewById(R.id.ll_discover);

		tv_no_more = (TextView) rootView.findViewById(R.id.tv_no_more);


		// Keeps the banner at a 640:346 ratio of the screen width. heightPixels actually holds the
		// width, so a 1080 px wide screen gives 1080*346/640 = 583 px after integer division, and
		// that value is also stored in adHeight.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int heightPixels = dm.widthPixels;
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(heightPixels, heightPixels * 346 / 640));
		adHeight = heightPixels * 346 / 640;
		ovalLayout = (LinearLayout) rootView.findViewById(R.id.home_tips_viewgroup);
		mScrollView = (PullToRefreshMyScrollView) rootView.findViewById(R.id.home_scroll);
		topSearch = (RelativeLayout) rootView.findViewById(R.id.home_top_search);
		ll_news = (LinearLayout) rootView.findViewById(R.id.ll_news);
		ll_laws = (LinearLayout) rootView.findViewById(R.id.ll_laws);
		ll_fazijia = (LinearLayout) rootView.findViewById(R.id.ll_fazijia);
		ll_data = (LinearLayout) rootView.findViewById(R.id.ll_data);
		ll_zhuanti = (LinearLayout) rootView.findViewById(R.id.ll_zhuanti);
		bt_message = (ImageView) rootView.findViewById(R.id.bt_message);
		liveBannerLayout = (LiveBannerLayout) rootView.findViewById(R.id.banner_live);
		live = (HomeLiveListLayout) rootView.findViewById(R.id.data_list_live_list);
		service_lawyer = (LinearLayout) rootView.findViewById(R.id.service_lawyer);
		special_lawyer = (LinearLayout) rootView.findViewById(R.id.special_lawyer);// 专业律师
		city_lawyer = (LinearLayout) rootView.findViewById(R.id.city_lawyer);

		bt_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The message screen opens only for a logged-in user; anyone else is sent to the
				// login screen.
				if (LoginManagerNew.getInstance().isLogin()) {
					Intent intent = new Intent(getContext(), MessageActivity.class);
					getContext().startActivity(intent);
				} else {
					IntentUtil.startLoginActivity(getBaseActivity());
				}
			}
		});

		rootView.findViewById(R.id.more_text_live).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), AllVideoShowListActivity.class);
				getContext().startActivity(intent);
			}
		});

		// 判断是否为节日皮肤和普通皮肤更换

		change();

		tv_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LawSearchActivity.class);
				intent.putExtra("keyword", ""); // 关键字
				getActivity().startActivity(intent);
			}
		});
		
		rl_fenxiang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 分享
				showShare();
			}
		});

		// A pull-down reloads these sections and advances pageNo before the banner request. The
		// spinner ends through onRefreshComplete in the voice-consult callbacks or in the banner
		// error callbacks, not here.
		mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {

				getServiceLawyer();
				getVoiceConsult();
				loadLiveBanner();
				initAd();
				getDiscover();
				pageNo++;
				getBannerImg();

			}
		});


		// First load on view creation. It also builds the menu once and leaves pageNo at 1.
		loadLiveBanner();
		addMenu();
		getServiceLawyer();
		getVoiceConsult();
		getDiscover();

		fragmentReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context arg0, Intent data) {
				// Only a "type" extra equal to "consult_new" is singled out.
				String type = data.getExtras().getString("type");
				if (TextUtils.equals("consult_new", type)) {
				}
			}
		};

		initAd();
		getBannerImg();//首页接口

		IntentFilter filter = new IntentFilter();
		filter.addAction(HOMEFRAGMENT_ACTION);
		filter.addAction(UPDATELAWYERDUTY_ACTION);
		// Registered on the activity rather than the fragment, so it lives until onDestroy
		// unregisters it.
		getActivity().registerReceiver(fragmentReceiver, filter);

		// Every broadcast delivered to this receiver reapplies the skin images stored in
		// preferences, through setBackground.
		MLocalBroadcastManager.getInstance(getActivity()).registerReceiver(new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				setBackground();
			}
		});
		 
		// Any open popup is dismissed and a new one is built around the shared mAreaLayout.
		// mAreaLayout stays null until initArea's background load posts its data, and a tap before
		// then does nothing.
		tv_local.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPop != null && mPop.isShowing()) {
					mPop.dismiss();
				}
				if (mAreaLayout != null) {
					mPop = createPopWindow(mAreaLayout);
					mPop.showAsDropDown(tv_local, 0, 15, Gravity.START);
				}
			}
		});
		setScrollListen();

	}


	/**
	 * Message codes for mHandler. CODE_TO_START and CODE_TO_END clear the scroll debounce flags,
	 * and CODE_REFRESH_END stops a refresh that is still running.
	 */
	private static final int CODE_TO_START = 1;//拉到顶部

	private static final int CODE_TO_END = 2;//拉到底部

	private static final int CODE_REFRESH_END = 3;//下拉刷新结束
	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that constructs the fragment, and the delayed messages are handled there.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
			case CODE_TO_START:
				isScrollToStart = false;
				break;
			case CODE_TO_END:
				isScrollToEnd = false;
				break;
			case CODE_REFRESH_END:
				// The check makes a late CODE_REFRESH_END harmless after a network callback has
				// already finished the refresh.
				if (mScrollView.isRefreshing()) {
					mScrollView.onRefreshComplete();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * A shared click handler of which only the floating button's id is handled. The scroll to the
	 * top is posted so that it runs after any layout still pending on the scroll view.
	 */
	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.fab_btn:
				mScrollView.post(new Runnable() {
					@Override
					public void run() {
						mScrollView.getRefreshableView().fullScroll(View.FOCUS_UP);
					}
				});
				break;
			}
		}
	};
	// 滚动事件
	private void setScrollListen() {
		// At scrollY 0 the floating button hides; anywhere else it shows.
		fab.setOnClickListener(click);
		mScrollView.getRefreshableView().setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener() {

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				Log.i("CustomScrollView", "scrollY:" + mScrollView.getRefreshableView().getScrollY());
				if (mScrollView.getRefreshableView().getScrollY() == 0) {
					if (!isScrollToStart) {
						isScrollToStart = true;
						mHandler.sendEmptyMessageDelayed(CODE_TO_START, 200);
						Log.e("CustomScrollView", "toStart");
					}
					fab.hide();
				} else {
					fab.show();
					View contentView = (View) mScrollView.getRefreshableView().getChildAt(0);
					// The bottom is found by exact equality. For example, 3000 px of content in an
					// 1800 px viewport reaches it only at scrollY 1200, and then tv_no_more
					// appears once per arrival. Any other non-zero position hides it, while at the
					// top its visibility is left as it was.
					if (contentView != null && contentView.getMeasuredHeight() == mScrollView.getRefreshableView().getScrollY()
							+ mScrollView.getRefreshableView().getHeight()) {
						if (!isScrollToEnd) {
							isScrollToEnd = true;
							mHandler.sendEmptyMessageDelayed(CODE_TO_END, 200);
							Log.e("CustomScrollView", "toEnd,scrollY:" + mScrollView.getRefreshableView().getScrollY());
							
							tv_no_more.setVisibility(View.VISIBLE);
						}
					}
					else{
						tv_no_more.setVisibility(View.GONE);
					}
				}

			}
		});
	}
	/**
	 * Schedules CODE_REFRESH_END for 3000 ms later and sets the same text on the pull, refreshing
	 * and release labels of the bottom loading layout, the arguments being (includeStart=false,
	 * includeEnd=true). The last-updated line is blanked.
	 */
	private void addFooterTxt(PullToRefreshBase<MyScrollView> refreshView) {
		mHandler.sendEmptyMessageDelayed(CODE_REFRESH_END, 3000);
		ILoadingLayout endLabels = refreshView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("没有更多了");
		endLabels.setRefreshingLabel("没有更多了");
		endLabels.setReleaseLabel("没有更多了");
		endLabels.setLastUpdatedLabel("");
	}

	/**
	 * A new DiscoverView replaces the old one on every call, including each pull-to-refresh.
	 */
	private void getDiscover(){
		//新发现
		ll_discover.removeAllViews();
		discoverView = new DiscoverView(getActivity());
		ll_discover.addView(discoverView);
	}

	/**
	 * Shows the cached recommended-video list first, then asks the server if the network is up.
	 * Both callbacks set a new adapter when the grid has none and otherwise clear and refill the
	 * existing one, while a null or empty list leaves the grid unchanged.
	 */
	private void loadLiveHomeList() {
		// 获取缓存数据
		LiveRequest.indexRecommendVideoCache(new CacheUtil.CacheListener() {
			@Override
			public void onSuccess(Result result) throws Exception {

				// The cache listener delivers a raw Result, so the data is cast to PageData; any
				// other type would throw ClassCastException.
				PageData pageData = (PageData) result.getData();
				List mVideoBaseList = pageData.getList();

				if (mVideoBaseList == null || mVideoBaseList.isEmpty()) {
				} else {
					if (live.getGridView().getAdapter() == null && mVideoBaseList != null && mVideoBaseList.size() > 0) {
						LiveListAdapter adapter = new LiveListAdapter(getContext());
						live.getGridView().setAdapter(adapter);
						adapter.addAll(mVideoBaseList);
					} else if (mVideoBaseList != null && mVideoBaseList.size() > 0) {
						LiveListAdapter adapter = (LiveListAdapter) live.getGridView().getAdapter();
						adapter.clear();
						adapter.addAll(mVideoBaseList);
					}
				}
			}
		}, null);
		// With no network only the cached list is shown.
		if (!isNetworkAvailable()) {
			return;
		}
		LiveRequest.indexRecommendVideo(new UIHandler<PageData>() {
			@Override
			public void onSuccess(Result<PageData> result) throws Exception {

				PageData pageData = result.getData();
				List mVideoBaseList = pageData.getList();

				if (mVideoBaseList == null || mVideoBaseList.isEmpty()) {
				} else {
					if (live.getGridView().getAdapter() == null && mVideoBaseList != null && mVideoBaseList.size() > 0) {
						LiveListAdapter adapter = new LiveListAdapter(getContext());
						live.getGridView().setAdapter(adapter);
						adapter.addAll(mVideoBaseList);
					} else if (mVideoBaseList != null && mVideoBaseList.size() > 0) {
						LiveListAdapter adapter = (LiveListAdapter) live.getGridView().getAdapter();
						adapter.clear();
						adapter.addAll(mVideoBaseList);
					}
				}
			}

			@Override
			public void onError(Result<PageData> result) {
			}
		}, null);
	}

	/**
	 * Cache first, then network, as in loadLiveHomeList. A null list skips setData, but an empty
	 * list is still passed on, so the banner can be emptied by the server.
	 */
	private void loadLiveBanner() {
		LiveRequest.cacheindexShowVideo(new CacheUtil.CacheListener() {

			@Override
			public void onSuccess(Result result) throws Exception {
				PageData pageData = (PageData) result.getData();

				List mVideoBaseList = pageData.getList();
				if (mVideoBaseList != null) {
					liveBannerLayout.setData(mVideoBaseList);
				}
			}
		}, null);
		if (!isNetworkAvailable()) {
			return;
		}
		LiveRequest.indexShowVideo(new UIHandler<PageData>() {
			@Override
			public void onSuccess(Result<PageData> result) throws Exception {

				PageData pageData = result.getData();

				List mVideoBaseList = pageData.getList();
				if (mVideoBaseList != null) {
					liveBannerLayout.setData(mVideoBaseList);
				}

			}

			@Override
			public void onError(Result<PageData> result) {
			}
		}, null);
		
	}

	private void initAd() {
		// The host must be MainActivity, otherwise this cast throws ClassCastException; its adBean
		// may be null, in which case nothing is done.
		MainActivity activity = ((MainActivity) getActivity());
		AdBean adBean = activity.adBean;
		if (adBean != null) {
			if (adBean.getIndexSkin() != null) {
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.build();
				for (AdBean.IndexSkin indexSkin : adBean.getIndexSkin()) {
					// Of the skin types matched here, only KEHU_PIFU_TOP_BGBANNER changes
					// anything: its picture path is joined to the BOSS domain and loaded into
					// ivTopSearch with memory and disk caching.
					if (TextUtils.equals(indexSkin.getType(), "KEHU_PIFU_TOP_BGBANNER")){
						ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_BOSS_NO_VERSION,indexSkin.getPicUrl()),ivTopSearch,options);
					}else if(TextUtils.equals(indexSkin.getType(), "KEHU_PIFU_LEFT_BGBANNER")){
					}else if(TextUtils.equals(indexSkin.getType(), "KEHU_PIFU_RIGHT_BGBANNER")){
					}else if(TextUtils.equals(indexSkin.getType(), "KEHU_PIFU_LIVE_ENTRANCE_LEFT_BGBANNER")){
					}else if(TextUtils.equals(indexSkin.getType(), "KEHU_PIFU_LIVE_ENTRANCE_RIGHT_BGBANNER")){
					}
				}
			}
		}
	}

	/**
	 * The festival colours are applied only when LoginManagerNew reports isChange; otherwise the
	 * layout's default backgrounds stay.
	 */
	private void change() {
		if (LoginManagerNew.getInstance().isChange()) {
			topSearch.setBackgroundResource(R.color.festivalColorRl);
			tv_search.setBackgroundResource(R.drawable.festv_bg);
		}
	}

	/**
	 * Appends without clearing first. Pull-to-refresh does not call it, so the menu is added once
	 * per view creation.
	 */
	private void addMenu() {
		MenuView4 menu1 = new MenuView4(getActivity());
		ll_menu1.addView(menu1);
	}
	/**
	 * Requests page 1 with 6 items. The section is replaced only when the reply has "s" true and a
	 * non-empty list, so an empty or failed reply keeps what is already shown.
	 */
	private void loadFaLvZiXun() {
		// 法律咨询
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("p", 1);
			params.put("l", 6);
			OrderDao.getCacheWEITUOORDER1new(new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) throws Exception {
					if (!TextUtils.isEmpty(result.getData().toString())) {
						JSONObject object = new JSONObject(result.getData().toString());
						boolean success = object.optBoolean("s");
						if (success) {
							// The whole reply string is parsed into D, whose getD() holds the
							// order items shown by FaLvZiXunList.
							D orderlistbean = GsonUtil.fromJson(result.getData().toString(), D.class);
							if (orderlistbean.getD().size() > 0) {
								List<OrderItem> dbean = orderlistbean.getD();
								ll_falvzixun.removeAllViews();
								FaLvZiXunList fazhiList = new FaLvZiXunList(getActivity(), dbean);
								ll_falvzixun.addView(fazhiList);
							}
						}
					}
				}

				@Override
				public void onError(Result<String> result) {
				}
			}, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 最热语音咨询
	private void getVoiceConsult() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("pageSize", "4");
		param.put("pageNo", "1");
		param.put("csType", 2);

		// 获取缓存数据
		HomeDao.getCacheConsultListnew(param, new CacheUtil.CacheListener() {
			@Override
			public void onSuccess(Result result) {
				voiceConsultView = new VoiceConsultView(getActivity(), mScrollView);
				// The cache listener's Result is untyped, so its data is cast to PageData.
				voiceConsultView.setData(((PageData) result.getData()).getList());
				ll_yywls.removeAllViews();
				ll_yywls.addView(voiceConsultView);
				mScrollView.onRefreshComplete();
			}
		});

		HomeDao.getConsultListnew(param, new UIHandler<PageData>() {
			@Override
			public void onSuccess(Result<PageData> result) {
				voiceConsultView = new VoiceConsultView(getActivity(), mScrollView);
				voiceConsultView.setData(result.getData().getList());
				ll_yywls.removeAllViews();
				ll_yywls.addView(voiceConsultView);
				mScrollView.onRefreshComplete();
			}

			@Override
			public void onError(Result<PageData> result) {
				// A failure still ends the refresh, so the spinner does not hang when the server
				// is unreachable.
				isload = false;
				mScrollView.onRefreshComplete();
			}
		});
	}

	/**
	 * Sets mContext and mActivity to the host activity, fills the icon table for the classify
	 * section and installs a scroll listener that tracks ap.
	 */
	private void initData() {
		mContext = mActivity = getActivity();
		classifyImg = new int[] { R.drawable.fanbenxiazai, R.drawable.honghetongdingzhi,
				R.drawable.hetongshenhe, R.drawable.dianhuazixun, R.drawable.qiyechangfa, R.drawable.gerenchangfa,
				R.drawable.zhuanxiangfuwu, R.drawable.zaixianzixun };

		mScrollView.getRefreshableView().setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener() {

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// Non-positive offsets return early. Between 0 and adHeight, ap grows linearly:
				// with adHeight 583 and t 291, ap = 255 * 291/583 ≈ 127.3. Past the banner ap is
				// left at its last value.
				if (t <= 0) {
					return;
				}
				if (t <= adHeight && t >= 0) {
					ap = 255 * ((float) t / adHeight);
				} else if (t > adHeight) {
				}
			}
		});
	}

	// 活动
	private void getHomeActivity(List<WelnotorExercise> exercises) {
		// Cleared first so a repeated call does not duplicate items. A null or empty list hides
		// ll_hs, and nothing in this method makes it visible again.
		ll_hs.removeAllViews();
		if(exercises != null && exercises.size() !=0){
			LinearLayout.LayoutParams params = null;
			for (int i = 0; i < exercises.size(); i++) {
				// A single exercise fills the screen width; with two or more, each item gets half
				// the width. Every item is 75 dp tall.
				if (exercises.size() == 1){
					final WelnotorExercise exercise = exercises.get(i);
					View
							baritem = LayoutInflater.from(getActivity()).inflate(R.layout.layout_welnotor_activity, null);
					int width = CommonUtil.getWidth(getActivity()) ;
					params = new LinearLayout.LayoutParams(width, CommonUtil.dip2px(getActivity(), 75));

					baritem.setLayoutParams(params);

					TextView tv_title = (TextView) baritem.findViewById(R.id.tv_title);
					TextView tv_content = (TextView) baritem.findViewById(R.id.tv_content);
					ImageView img_icon = (ImageView) baritem.findViewById(R.id.img_icon);
					RelativeLayout ll_item = (RelativeLayout) baritem.findViewById(R.id.ll_item);
					// A missing image path is replaced by an empty string before being joined to
					// the mobile domain.
					ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, TextUtils.isEmpty(exercise.getImage()) ? "" : exercise.getImage()), img_icon,
							ImageUtil.getDefaultImageOptions());
					tv_title.setText(exercise.getTitle());
					// Color.parseColor accepts forms such as "#RRGGBB". Any other string throws
					// IllegalArgumentException, which stops the remaining items from being built.
					tv_title.setTextColor(Color.parseColor(exercise.getTitle_color()));
					tv_content.setText(exercise.getText());
					if (!TextUtils.isEmpty(exercise.getPath())) {
						final String path = exercise.getPath();
						ll_item.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if(path.startsWith("app")){
									Intent intent = new Intent();
									// App paths take the form "app<x>:<name>" and become the
									// action "welnotor.intent.action.<name>". A path without a
									// colon throws ArrayIndexOutOfBounds.
									String action = "welnotor.intent.action." + path.split(":")[1];
									intent.setAction(action);// 设置自定义的启动标识
									startActivity(intent);// 启动指定的界面
								}else{
									// In the single-item layout a non-app path opens
									// WebViewActivity with the path joined to the mobile domain
									// and a fixed notice title.
									Intent intent = new Intent(getActivity(), WebViewActivity.class);
									intent.putExtra("url", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, path)).putExtra("title",
											"通知公告");
									startActivity(intent);
								}
							}
						});
					}
					ll_hs.addView(baritem);
				}else{

					final WelnotorExercise exercise = exercises.get(i);
					View
							baritem = LayoutInflater.from(getActivity()).inflate(R.layout.layout_welnotor_activity, null);
					int width = CommonUtil.getWidth(getActivity()) / 2;
					params = new LinearLayout.LayoutParams(width, CommonUtil.dip2px(getActivity(), 75));

					baritem.setLayoutParams(params);

					TextView tv_title = (TextView) baritem.findViewById(R.id.tv_title);
					TextView tv_content = (TextView) baritem.findViewById(R.id.tv_content);
					ImageView img_icon = (ImageView) baritem.findViewById(R.id.img_icon);
					RelativeLayout ll_item = (RelativeLayout) baritem.findViewById(R.id.ll_item);
					ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, TextUtils.isEmpty(exercise.getImage()) ? "" : exercise.getImage()), img_icon,
							ImageUtil.getDefaultImageOptions());
					tv_title.setText(exercise.getTitle());
					tv_title.setTextColor(Color.parseColor(exercise.getTitle_color()));
					tv_content.setText(exercise.getText());
					if (!TextUtils.isEmpty(exercise.getPath())) {
						final String path = exercise.getPath();
						ll_item.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if(path.startsWith("app")){
									Intent intent = new Intent();
									// The same "app" prefix mapping as in the single-item branch
									// turns the part after the colon into the intent action.
									String action = "welnotor.intent.action." + path.split(":")[1];
									intent.setAction(action);// 设置自定义的启动标识
									startActivity(intent);// 启动指定的界面
								}else{
									// In the multi-item layout a non-app path goes to
									// ActivityBigDataDetails as the raw "showPath" extra, not as a
									// joined URL.
									Intent intent = new Intent(getActivity(), ActivityBigDataDetails.class);
									intent.putExtra("showPath", path);
									startActivity(intent);

								}
							}
						});
					}
					ll_hs.addView(baritem);

				}
			}
		}else{
			ll_hs.setVisibility(View.GONE);
		}


	}

	// 广告条
	private void getADImage(List<Banner> ActivityExerciseByBoss) {
		// A null or empty list leaves the gallery as it is. Otherwise it starts with a 3000 ms
		// interval, draws its dots in ovalLayout with the gray and white circle drawables, and
		// uses the last argument, true.
		if (ActivityExerciseByBoss != null && ActivityExerciseByBoss.size() > 0) {
			viewPager.start(getActivity(), ActivityExerciseByBoss, imageId, 3000, ovalLayout, R.drawable.shape_cricle_gray,
					R.drawable.shape_cricle_wite, true);
		}
	}


	// 法摄家
	private void showLawHome() {
		// Replaces the section with a new HomeLawHomeView.
		ll_fazijia.removeAllViews();
		HomeLawHomeView lawhome = new HomeLawHomeView(getActivity());
		ll_fazijia.addView(lawhome);
	}

	// 显示专题页
	private void showZhuanti() {
		// Must run before GetZtiData, because homezhuanti is assigned only here.
		ll_zhuanti.removeAllViews();
		homezhuanti = new HomeZhuanti(getActivity());
		ll_zhuanti.addView(homezhuanti);
	}

	private void GetZtiData(List<Home_ZtNav> Home_ZtNavs) {
		// A null list is ignored; a non-null one is handed to the view made by showZhuanti.
		if (Home_ZtNavs != null) {
			homezhuanti.setValues(Home_ZtNavs);
		}
	}

	// 显示法律资讯
	private void showNews(){
		try {
			RequestParams params = new RequestParams();
			// The user's token is sent as "k", together with 3 top items and 3 soft items. The try
			// block catches any exception thrown while building the request.
			params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
			params.put("topNum", 3);
			params.put("softNum", 3);
			HotNewDao.getTopSolfPage(params, new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) throws Exception {

					if (!TextUtils.isEmpty(result.getData())) {
						JSONObject object = new JSONObject(result.getData());
						boolean success = object.optBoolean("s");
						if (success) {
							// The parsed bean is kept in orderlistitembean because getHomeCmsData
							// reads it from there rather than taking it as an argument.
							orderlistitembean = GsonUtil.fromJson(result.getData(), SoftTopBean.class);
							getHomeCmsData();
						}
					}
				}

				@Override
				public void onError(Result<String> result) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the news section from orderlistitembean, so it relies on showNews having stored a
	 * bean first.
	 */
	private void getHomeCmsData(){
		try {
			ll_news.removeAllViews();
			homeNewsView = new HomeNewsView(getActivity(),orderlistitembean);
			ll_news.addView(homeNewsView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取首页数据
	 */
	private void getHomeBannerAndAD() {
		// The cached branch sizes imageId to the banner count before handing the banners to the
		// gallery. Any exception in either branch is swallowed, which leaves the banner and topic
		// sections unchanged.
		HomeDao.getCacheHomeCmsData(null, new CacheUtil.CacheListener() {

			@Override
			public void onSuccess(Result result) {
				//广告条
				try{
					imageId = new int[((HomeCmsEntity) result.getData()).getBanner().size()];

					if (result.getData() != null) {
						getADImage(((HomeCmsEntity) result.getData()).getBanner());
						// 专题栏
						GetZtiData(((HomeCmsEntity) result.getData()).getHomeztnav());

					}
				} catch (Exception e) {
				}
			}
		});

		HomeDao.gainHomeCmsData(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				//广告条
				try {
					if (result.getData() != null) {
						// The network reply is a JSON string parsed straight into HomeCmsEntity;
						// this branch reuses whatever imageId the cached branch left.
						HomeCmsEntity entity = GsonUtil.fromJson(result.getData(), HomeCmsEntity.class);
						getADImage(entity.getBanner());
						// 专题栏
						GetZtiData(entity.getHomeztnav());

					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onError(Result<String> result) {
				// Only a failed request ends the refresh here; a success leaves that to the other
				// callbacks.
				mScrollView.onRefreshComplete();
			}

		}, null);

	}

	// 显示律师
	private void showLvShi() {
		try {
			ll_lvshi.removeAllViews();
			// pageNo goes to the list, so each pull-to-refresh creates it with the next page
			// number.
			LvShiList lvshilist = new LvShiList(getActivity(), pageNo);
			ll_lvshi.addView(lvshilist);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 显示文书下载

		private void showWenShu() {
			try {
				// Replaces the section with a new WenShuXiaZaiLayout; exceptions are printed, not
				// rethrown.
				wenshu.removeAllViews();
				WenShuXiaZaiLayout wenshuLayout = new WenShuXiaZaiLayout(getActivity());
				wenshu.addView(wenshuLayout);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	// 找律师

	private void showLaw() {
		ll_laws.removeAllViews();
		// Like showLvShi, it builds the view for the current pageNo.
		FindLawyerLayout findlawyer = new FindLawyerLayout(getActivity(), pageNo);
		ll_laws.addView(findlawyer);
	}
	/**
	 * One lawyer bean feeds three sections: ServiceLawyerLayout with 1 goes into service_lawyer,
	 * with 2 into special_lawyer, and CityLawyerLayout into city_lawyer. The cached and network
	 * replies both rebuild all three, and no network check happens first.
	 */
	private void getServiceLawyer() {
		RequestParams params = new RequestParams();
		cn.welnotor.android.lawyerletter.dao.OrderDao.homeAllLawyerCache(new CacheUtil.CacheListener() {

			@Override
			public void onSuccess(Result result) throws Exception {
				JSONObject object = new JSONObject(result.getData().toString());

				// The cache path uses optString, so a missing "d" yields an empty string for Gson,
				// and the sections are rebuilt only when a bean comes back.
				HomeAllLawyerBean.DBean dbean = GsonUtil.fromJson(object.optString("d"), HomeAllLawyerBean.DBean.class);
				if (dbean != null) {
					// 顾问
					serviceLawyerLayout = new ServiceLawyerLayout(getBaseActivity(), dbean, 1);
					service_lawyer.removeAllViews();
					service_lawyer.addView(serviceLawyerLayout);

					serviceLawyerLayout = new ServiceLawyerLayout(getBaseActivity(), dbean, 2);
					special_lawyer.removeAllViews();
					special_lawyer.addView(serviceLawyerLayout);

					cityLawyerLayout = new CityLawyerLayout(getBaseActivity(), dbean);
					city_lawyer.removeAllViews();
					city_lawyer.addView(cityLawyerLayout);
				}
			}
		}, params);

		cn.welnotor.android.lawyerletter.dao.OrderDao.homeAllLawyer(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject object = new JSONObject(result.getData());
				// getBoolean and getString throw JSONException when "s" or "d" is absent, which
				// ends the callback before any view changes.
				boolean success = object.getBoolean("s");
				String d = object.getString("d");
				if (success) {
					HomeAllLawyerBean.DBean dbean = GsonUtil.fromJson(d, HomeAllLawyerBean.DBean.class);
					// 顾问
					serviceLawyerLayout = new ServiceLawyerLayout(getBaseActivity(), dbean, 1);
					service_lawyer.removeAllViews();
					service_lawyer.addView(serviceLawyerLayout);

					serviceLawyerLayout = new ServiceLawyerLayout(getBaseActivity(), dbean, 2);
					special_lawyer.removeAllViews();
					special_lawyer.addView(serviceLawyerLayout);

					cityLawyerLayout = new CityLawyerLayout(getBaseActivity(), dbean);
					city_lawyer.removeAllViews();
					city_lawyer.addView(cityLawyerLayout);
				}
			}

			@Override
			public void onError(Result<String> result) {

			}
		});

	}
	// 大数据
	private void showdata() {
		// Replaces the big-data section with a new EarthLawBigDataNew view.
		ll_data.removeAllViews();
		EarthLawBigDataNew elbdn = new EarthLawBigDataNew(getActivity());
		ll_data.addView(elbdn);
	}

	// 首页的众筹
	private void showZhongchou() {
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	/**
	 * 分享界面的popuwindow
	 */
	public void showShare() {

		View shareView = View.inflate(getActivity(), R.layout.popups_layout_share_pop, null);

		final PopupwindowUtil pu = new PopupwindowUtil();
		pu.setOnCancel(new PopupwindowUtil.CancelListener() {

			@Override
			public void onCancel() {

			}
		});

		pu.showPopupWindowAnimationFronBottom(getActivity(), shareView, R.id.rlBackground, R.id.ll_content);

		// A local value from the share domain, which shadows the urlAPP field.
		final String urlAPP = UrlConstant.BASE_DOMAIN_SHAREURL_M + "/_app/index.html";
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (v.getId()) {

				case R.id.tv_wx:
					ShareUtils.share(Wechat.NAME, urlAPP, getActivity());
					break;
				case R.id.tv_wb:
					ShareUtils.share(SinaWeibo.NAME, urlAPP, getActivity());
					break;
				case R.id.tv_qq:
					ShareUtils.share(QQ.NAME, urlAPP, getActivity());
					break;
				case R.id.tv_qzone:
					ShareUtils.share(QZone.NAME, urlAPP, getActivity());
					break;
				case R.id.tv_pengyouquan:
					ShareUtils.share(WechatMoments.NAME, urlAPP, getActivity());
					break;
				// This entry copies the link to the clipboard instead of sharing it.
				case R.id.tv_wx_shoucang:// 复制
					copy(urlAPP);
					break;
				}
				pu.cancel();
			}
		};
		shareView.findViewById(R.id.tv_qq).setOnClickListener(clickListener);
		shareView.findViewById(R.id.tv_qzone).setOnClickListener(clickListener);
		shareView.findViewById(R.id.tv_wx).setOnClickListener(clickListener);
		shareView.findViewById(R.id.tv_wx_shoucang).setOnClickListener(clickListener);
		shareView.findViewById(R.id.tv_pengyouquan).setOnClickListener(clickListener);
		shareView.findViewById(R.id.tv_wb).setOnClickListener(clickListener);
		shareView.findViewById(R.id.bt_cancel).setOnClickListener(clickListener);

	}

	@Override
	public void onDestroy() {
		// Unregistering a receiver that was never registered throws IllegalArgumentException, and
		// the empty catch absorbs that and any other error so that super.onDestroy still runs.
		try {
			getActivity().unregisterReceiver(fragmentReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	/**
	 * Puts the text on the clipboard with the label "copy" and confirms it with a short toast.
	 */
	public void copy(String content) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
		Toast.makeText(getContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Replaces the notice section with a new LawyerDaoHang view.
	 */
	public void getGongGao() {
		try {
			gonggao.removeAllViews();
			LawyerDaoHang daohang = new LawyerDaoHang(getActivity());
			gonggao.addView(daohang);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the saved home skin and, when it has a page1 entry, loads its notification background,
	 * share button and message button images, each joined to the skin's file root. Any exception
	 * is printed and leaves the current images.
	 */
	private void setBackground() {
		try {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.build();

			HomeSkinEntity homeSkinEntity = SharedPreferenceManager.getInstance().getHomeSkinEntity();
			if (homeSkinEntity != null && homeSkinEntity.getPage1() != null) {
				ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(),homeSkinEntity.getPage1().getNotificationBg()),
						ivTopSearch,options);

				ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(),homeSkinEntity.getPage1().getBtnShare()),
						img_share,options);

				ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(),homeSkinEntity.getPage1().getBtnMsg()),
						bt_message,options);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
		// registers twice, so the two calls must stay balanced across view recreation.
		EventBus.getDefault().register(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
	/**
	 * Being sticky, this subscriber also receives the last posted BDLocation as soon as it
	 * registers, and it runs on the main thread because it updates tv_local.
	 */
	@Subscribe(sticky=true,threadMode = ThreadMode.MAIN)
	public void onMessageEvent(BDLocation event) {

		tv_local.setText(event.getCity());
		LDebug.o(this, "onMessageEvent: city = " + event.getCity() +
				" onMessageEvent: province = " + event.getProvince());
		localProvince = event.getProvince();
		localCity = event.getCity();

		// parseCity relies on localProvince and localCity having just been set from the event.
		parseCity();
		try {
			// 消费掉粘性定位事件
			BDLocation bdLocation = EventBus.getDefault().getStickyEvent(BDLocation.class);
			if (bdLocation != null) {
				EventBus.getDefault().removeStickyEvent(bdLocation);
			}
			BDLocation location = EventBus.getDefault().removeStickyEvent(BDLocation.class);
			if (location != null) {
				EventBus.getDefault().removeStickyEvent(location);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String localProvince = "";
	private String localCity = "";
	/**
	 * The city id sent by getLocalCityLawyer until parseCity or an area choice replaces it.
	 */
	private String localCityId = "36";

	/**
	 * Strips every 市 and 省 from the province and every 市 from the city, so "四川省" becomes "四川" and
	 * "成都市" becomes "成都". It then looks for a province of that name in provinceList and takes the
	 * id of the child city with the matching name.
	 */
	private void parseCity() {
		if (localProvince.contains("市")) {
			localProvince = localProvince.replace("市", "");
		}
		if (localProvince.contains("省")) {
			localProvince = localProvince.replace("省", "");
		}
		if (localCity.contains("市")) {
			localCity = localCity.replace("市", "");
		}
		LDebug.o("parseCity", "province = " + localProvince + " city = "+ localCity);
		// If initArea has not posted yet, provinceList is empty, the loop does nothing, and the
		// request below uses the current localCityId.
		for (int i = 0; i < provinceList.size(); i++) {
			PPSType type = provinceList.get(i);
			LDebug.o("parseCity provinceList", i + " = " + type.getName());
			if (localProvince.equals(type.getName())) {
				cityList = type.getChildren();
				if (cityList.size() > 0) {
					for (int j = 0; j < cityList.size(); j++) {
						PPSType type_ = cityList.get(j);
						if (localCity.equals(type_.getName())) {
							localCityId = type_.getId();
						}
						LDebug.o("parseCity cityList", j  + " = " + type_.getName() + " localCityId = "+ localCityId);
					}
					// 默认取该省第一个城市
					if ("1".equals(localCityId)) {
						localCityId = cityList.get(0).getId();
					}
					LDebug.o("parseCity ", "localCityId = " + localCityId);

				}
			}
		}
		// A non-empty id always triggers a request; an empty id, which can come from a child
		// entry, skips it.
		if (! TextUtils.isEmpty(localCityId)) {
			getLocalCityLawyer();
		}
	}

	private List<PPSType> cityList = new ArrayList<PPSType>();
	private List<PPSType> provinceList = new ArrayList<PPSType>();

	private void initPop() {
		// Only onAreaSelect acts. It shows the area name, or "北京" when the name is empty, stores
		// areaId and requests lawyers for it.
		mCallback = new OnFilterSelectCallback() {

			@Override
			public void onSpecialSelect(String tag, String min, String max) {
			}
			@Override
			public void onSpecialSelect(String tag, String id) {
			}
			@Override
			public void onSortSelect(int sort) {
			}
			@Override
			public void onAreaSelect(String province, String city, String area,
									 String areaId) {
				if (TextUtils.isEmpty(area)) {
					tv_local.setText("北京");
				}else{
					tv_local.setText(area);
				}
				localCityId = areaId;
				getLocalCityLawyer();
				// 取消popupWindow
				mPop.dismiss();
			}
		};
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		initArea(params);
	}

	private OnFilterSelectCallback mCallback = null;
	private PopupWindow mPop = null;
	private AreaLayout mAreaLayout = null;

	/**
	 * Loads "area_lawyer_new.json" in the background as a list of PPSType. The callback builds the
	 * AreaLayout used by the location popup and keeps the list for parseCity only when it is
	 * non-empty.
	 */
	private void initArea(final LinearLayout.LayoutParams params) {
		AsyncTaskUtis<PPSType> taskUtis = new AsyncTaskUtis<PPSType>(getActivity(), PPSType.class);
		taskUtis.execute("area_lawyer_new.json");
		taskUtis.setPostData(new AsyncTaskUtis.PostData<PPSType>() {
			@Override
			public void postData(List<PPSType> data) {
				mAreaLayout = new AreaLayout(getActivity());
				mAreaLayout.setData(data);
				mAreaLayout.setLayoutParams(params);
				mAreaLayout.setCallback(mCallback);
				if (data != null && data.size() >0) {
					provinceList = data;
				}
			}

		});
	}

	/**
	 * The view is detached from any earlier parent because mAreaLayout is reused for each new
	 * popup and a view can have only one parent. The second setWidth call sets the width that is
	 * kept, WRAP_CONTENT.
	 */
	private PopupWindow createPopWindow(View view) {
		PopupWindow pop = new PopupWindow(getActivity());
		pop.setContentView(view);
		if (view.getParent() != null) {
			((ViewGroup)view.getParent()).removeView(view);
		}
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(false);
		// Focusable and with a background drawable, so the popup takes key input while open.
		pop.setFocusable(true);
		return pop;
	}

	/**
	 * Sends localCityId as "id" and parses the reply's "d" into ServiceFindLawyerBean.DBean.
	 * getBoolean and getString throw JSONException when "s" or "d" is missing, and a failed
	 * request shows the server message in a toast.
	 */
	private void getLocalCityLawyer() {
		RequestParams params = new RequestParams();
		params.put("id", localCityId);
		cn.welnotor.android.lawyerletter.dao.OrderDao.getCityFindLawyer(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject object = new JSONObject(result.getData());
				boolean success = object.getBoolean("s");
				String d = object.getString("d");
				ServiceFindLawyerBean.DBean dbean = GsonUtil.fromJson(d, ServiceFindLawyerBean.DBean.class);
				LDebug.o("getLocalCityLawyer ", "localCityId = " + localCityId + " result = " + result);
			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
			}
		});
	}

	/**
	 * Parses the banner reply from the cache and from the network into BannerHomeByBoss; parse
	 * errors are swallowed. Only the network error callback ends the refresh.
	 */
	private void getBannerImg() {
		HomeDao.getCacheHomeBannerImg(null, new CacheUtil.CacheListener() {

			@Override
			public void onSuccess(Result result) {
				//广告条
				try {
					if (result.getData() != null) {
						// The cached data is cast to String before Gson reads it; any other type
						// throws ClassCastException, which the empty catch absorbs.
						BannerHomeByBoss bannerHomeByBoss = GsonUtil
								.fromJson((String)result.getData(), BannerHomeByBoss.class);
					}
				} catch (Exception e) {
				}
			}
		});

		HomeDao.getHomeBannerImg(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				//广告条
				try {
					if (result.getData() != null) {
						BannerHomeByBoss bannerHomeByBoss = GsonUtil
								.fromJson((String)result.getData(), BannerHomeByBoss.class);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onError(Result<String> result) {
				mScrollView.onRefreshComplete();
			}

		}, null);

	}
}
