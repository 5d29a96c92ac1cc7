/*
 * Builds and drives the app's home screen inside a pull-to-refresh scroll view: a banner, voice
 * consultations, a live-video strip, local and nationwide lawyers, lawyer dynamics, articles and
 * legal topics. Each section is loaded through the shared Retrofit service wrapped in an RxCache
 * strategy that depends on isRefresh, and the JSON envelope ("s" flag, "d" payload) is parsed on
 * the main thread into views added to the section containers. A scroll listener restyles the top
 * bar, fades a sticky copy of the section tabs in and out, and keeps the selected tab in step with
 * the section being viewed. The two tab bars share one seven-entry order, and selecting a tab
 * scrolls to its section. A sticky location event, the city popup or a city-list result sets
 * localCityId and reloads the lawyer sections. Popups handle sharing, calculators, regulations and
 * QR-code login behind a camera permission check.
 */
package cn.welnotor.android.homepage;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.welnotor.android.Information.FlfgkActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.WebViewAct;
import cn.welnotor.android.act.scanlogin.ScanLoginActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.Article;
import cn.welnotor.android.entity.BannerHomeByBoss;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.HomeSkinEntity;
import cn.welnotor.android.entity.LawyerBean;
import cn.welnotor.android.entity.LawyerBeanHome;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.imkit.utils.PermissionXUtil;
import cn.welnotor.android.imkit.view.DialogBoxUtil;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.oneservice.live.layout.LiveBannerLayout;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.MLocalBroadcastManager;
import cn.welnotor.android.util.PopupwindowUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.view.AreaLayout;
import cn.welnotor.android.view.HomeBannerFromBossGallery;
import cn.welnotor.android.view.indicator.MTabLayout;
import cn.welnotor.android.view.popup.EasyPopup;
import cn.welnotor.android.voiceorder.activity.LawSearchActivity;
import cn.welnotor.android.oneservice.optimize.utils.AsyncTaskUtis;
import cn.welnotor.android.voiceorder.view.DiscoverViewNew;
import cn.welnotor.android.voiceorder.view.LawyerDynamicView;
import cn.welnotor.android.voiceorder.view.VoiceConsultView;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.location.BDLocation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMyScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;
import com.zchu.rxcache.stategy.IStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 首页
 */
public class HomeFragmentX extends WelnotorBaseFragment {
	/**
	 * Message codes for mHandler: TO_START and TO_END clear the matching scroll flag 200 ms after
	 * the scroll listener sets it, and REFRESH_END ends a running pull-to-refresh.
	 */
	private static final int CODE_TO_START = 1;
	private static final int CODE_TO_END = 2;
	private static final int CODE_REFRESH_END = 3;
	private View rootView;
	/**
	 * Main-thread handler kept as a field; the delayed messages for the scroll flags go through
	 * mHandler instead.
	 */
	private Handler handler = new Handler();
	/**
	 * Sized to the banner count before each viewPager.start call and passed along with the banner
	 * list.
	 */
	private int[] imageId;
	private int[] classifyImg;
	private HomeBannerFromBossGallery viewPager;
	private boolean isload = false;
	private boolean istiao = false;
	private LinearLayout ll_search;
	private LinearLayout ovalLayout;
	private ImageView img_scan;
	private ImageView img_arrow, img_pop_button;
	private RelativeLayout rl_search1;
	private Activity mActivity;
	private Context mContext;

	private LinearLayout ll_top_over_layer, ll_top_menu;
	private VoiceConsultView voiceConsultView;
	private DiscoverViewNew discoverView;
	private ListView newsList;
	private TextView tv_local, tv_no_more;
	private int pageNo = 1;
	private boolean localIsSelected = false;
	private PullToRefreshMyScrollView mScrollView;
	private boolean isScrollToStart = false;
	private boolean isScrollToEnd = false;
	private LinearLayout ll_discover;
	private LinearLayout ll_local_lawyer, ll_cn_recommend_lawyer, ll_lawyer_article, ll_yywls;
	/**
	 * Runs on the main thread, so the flags it clears are only touched on the UI thread, the same
	 * thread as the scroll listener that sets them.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CODE_TO_START:
				isScrollToStart = false;
				break;
			case CODE_TO_END:
				isScrollToEnd = false;
				break;
			case CODE_REFRESH_END:
				if (mScrollView.isRefreshing()) {
					mScrollView.onRefreshComplete();
				}
				break;
			}
		}
	};

	private float adHeight, ap;
	/**
	 * Hold the section views from the latest successful load; each load replaces the previous
	 * instance in its container.
	 */
	LawyerLocalCityLayout localCityLawyerLayout;
	LawyerCNRecommendLayout lawyerCNRecommendLayout;
	LawyerArticleLayout articleLayout;

	public FloatingActionButton fab;
	/**
	 * Only height0 is assigned here, on the first layout pass, and it feeds offSet1.
	 */
	private int height0, height1, height2, height3, height4, height5, height6, height7;
	/**
	 * Both actions are registered for fragmentReceiver in initView, and it is unregistered in
	 * onDestroy.
	 */
	public static final String HOMEFRAGMENT_ACTION = "cn.welnotor.provider.ACTION_REFRESH_CONSULT";
	public static final String UPDATELAWYERDUTY_ACTION = "cn.welnotor.provider.ACTION_UPDATELAWYERDUTY";
	private BroadcastReceiver fragmentReceiver;
	private RelativeLayout topBarLayout;
	private LiveBannerLayout liveBannerLayout;
	private LinearLayout tv_local_layout;
	private MTabLayout mTabLayoutTop, mTabLayoutMiddle;
	private RelativeLayout mTabLayoutTop_rl, mTabLayoutMiddle_rl;
	private LawyerDynamicView lawyerdynamicview;
	private ImageView tbLayoutTop_mask_img;
	/**
	 * Starts true and is cleared when the base class delivers onDelayResume.
	 */
	private boolean isFirst = true;
	private BroadcastReceiver skinReceiver;

	/**
	 * Inflates the home layout and wires every view and first load before the base class receives
	 * the root, so all view fields are set once this returns.
	 */
	@Override
	protected View getContentView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_home_x, null);
		init();
		return rootView;
	}

	private void init() {
		initView();
	}

	@Override
	protected void onDelayResume() {
		isFirst = false;
	}

	@Override
	public void onPause() {
		// Reset on every pause so the flag only describes the current visible period.
		istiao = false;
		super.onPause();
	}

	/**
	 * Order matters: views are looked up first, then listeners and the first loads (which read
	 * localCityId, still at its default), then receivers, then the scroll listener, the tab bars
	 * and the right-hand popup that the click handler expects to exist.
	 */
	private void initView() {
		// Stored in the field urlAPP; showShare builds its own link from the share domain instead.
		urlAPP = UrlConstant.BASE_DOMAIN_NAME_M + "/_app/index.html";
		tbLayoutTop_mask_img = (ImageView) rootView.findViewById(R.id.tbLayoutTop_mask_img);
		mTabLayoutTop_rl = (RelativeLayout) rootView.findViewById(R.id.tbLayoutTop_rl);
		mTabLayoutMiddle_rl = (RelativeLayout) rootView.findViewById(R.id.tbLayoutMiddle_rl);
		lawyerdynamicview = (LawyerDynamicView) rootView.findViewById(R.id.lawyerdynamicview);
		img_arrow = (ImageView) rootView.findViewById(R.id.icon_local_arrow);
		rl_search1 = (RelativeLayout) rootView.findViewById(R.id.home_top_bar_layout_search1);
		ll_search = (LinearLayout) rootView.findViewById(R.id.home_top_bar_layout_search);
		tv_local = (TextView) rootView.findViewById(R.id.tv_local);
		img_scan = (ImageView) rootView.findViewById(R.id.img_scan);
		img_pop_button = (ImageView) rootView.findViewById(R.id.img_pop_button);
		topBarLayout = (RelativeLayout) rootView.findViewById(R.id.home_top_bar_layout2);
		ll_top_menu = (LinearLayout) rootView.findViewById(R.id.ll_top_menu);
		tv_local_layout = (LinearLayout) rootView.findViewById(R.id.tv_local_layout);
		ll_yywls = (LinearLayout) rootView.findViewById(R.id.ll_yywls);
		viewPager = (HomeBannerFromBossGallery) rootView.findViewById(R.id.home_ad_viewpager);
		fab = (FloatingActionButton) rootView.findViewById(R.id.fab_btn);
		ll_discover = (LinearLayout) rootView.findViewById(R.id.ll_discover);
		tv_no_more = (TextView) rootView.findViewById(R.id.tv_no_more);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		ll_local_lawyer = (LinearLayout) rootView.findViewById(R.id.ll_local_lawyer);
		ll_cn_recommend_lawyer = (LinearLayout) rootView.findViewById(R.id.ll_cn_recommend_lawyer);
		ll_lawyer_article = (LinearLayout) rootView.findViewById(R.id.ll_lawyer_article);
		ovalLayout = (LinearLayout) rootView.findViewById(R.id.home_tips_viewgroup);
		mScrollView = (PullToRefreshMyScrollView) rootView.findViewById(R.id.home_scroll);
		liveBannerLayout = (LiveBannerLayout) rootView.findViewById(R.id.banner_live);// 视频直播
		ll_top_over_layer = (LinearLayout) rootView.findViewById(R.id.ll_top_over_layer);// 透明遮罩层
		mTabLayoutTop = (MTabLayout) rootView.findViewById(R.id.tbLayoutTop);
		mTabLayoutMiddle = (MTabLayout) rootView.findViewById(R.id.tbLayoutMiddle);
		// 二维码
		img_scan.setOnClickListener(new View.OnClickListener() {// 右上角扫一扫
			// Scan needs a logged-in user; anonymous users are sent to login and no permission is
			// requested.
			@Override
			public void onClick(View v) {
				if (LoginManagerNew.getInstance().isLogin()) {
					String[] permissions = { Manifest.permission.CAMERA };
					// Rationale state before the request is kept so onRequestPermissionsResult can
					// compare it with the state after the user answers and tell a plain denial
					// from a permanent one.
					onClickValue = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);

					LDebug.o(HomeFragmentX.this," onClick ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) = "+permissions[0]+" = " + onClickValue);

					// With the camera already granted the scan screen opens directly; otherwise
					// the explanation is shown and the request goes out with code 255, which the
					// result handler maps to the camera tip text.
					if (PermissionXUtil.checkPermissions(getActivity(), permissions)) {
						ScanLoginActivity.invoke(getActivity());
					} else {
						DialogBoxUtil.showTipsTopside( getContext(),"相机权限说明：扫一扫使用相机可以扫描PC端登录二维码，用于免密码登录PC端。");
						PermissionXUtil.requestPermissions(HomeFragmentX.this, permissions, 255);
					}
				} else {
					IntentUtil.startLoginActivity(getBaseActivity());
				}
			}
		});
		img_pop_button.setOnClickListener(click);
		// 搜索框
		ll_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty keyword opens the search screen with no query filled in.
				Intent i = new Intent(getActivity(), LawSearchActivity.class);
				i.putExtra("keyword", "");
				getActivity().startActivity(i);
			}
		});
		mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
			// isRefresh becomes true here and nothing in this class sets it back, so from the
			// first pull onward every loader uses the timeout-based cache strategy instead of
			// cache-and-remote.
			@Override
			public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				isRefresh = true;
				getVoiceConsult();
				loadLiveBanner();
				getHomePageLawyers();
				getHomePageArticle();
				// Refresh goes through getDiscover2, which is throttled, rather than rebuilding
				// the topic view as the first load does.
				getDiscover2();
				lawyerdynamicview.lawyerDynamic(true);
				getHomePageBanner();
			}
		});

		// Only the banner request is guarded, so a failure while building it still lets the
		// remaining sections load.
		try {
			getHomePageBanner();
		} catch (Exception e) {
			e.printStackTrace();
		}
		getVoiceConsult();
		loadLiveBanner();// 视频直播
		getHomePageLawyers();// 问律师 全国 本地
		// false on the first load and true on refresh, telling the dynamics view which kind of
		// load this is.
		lawyerdynamicview.lawyerDynamic(false);// 律师动态
		getHomePageArticle();// 律师文章
		getDiscover();// 法律专题

		// Reads the "type" extra of each broadcast; a broadcast without extras makes getExtras
		// return null and getString throw inside onReceive.
		fragmentReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle bundle = intent.getExtras();
				String type = bundle.getString("type");
				TextUtils.equals(type, "consult_new");
			}
		};

		IntentFilter filter = new IntentFilter();
		filter.addAction(HOMEFRAGMENT_ACTION);
		filter.addAction(UPDATELAWYERDUTY_ACTION);
		// Registered on the host activity, so it must be removed against the same activity in
		// onDestroy.
		getActivity().registerReceiver(fragmentReceiver, filter);

		/**
		 * 本地广播监听背景图更改
		 */
		MLocalBroadcastManager.getInstance(getActivity()).registerReceiver(skinReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				setBackground();

			}
		});
		// 城市选择
		tv_local_layout.setOnClickListener(new View.OnClickListener() {
			// Each click rebuilds the callback and starts a new area load; the popup is only
			// created when mAreaLayout already exists from an earlier load, so until the first
			// load finishes a click only closes any open popup.
			@Override
			public void onClick(View v) {
				initPop();
				if (mPop != null && mPop.isShowing()) {
					mPop.dismiss();
				}
				if (mAreaLayout != null) {
					mPop = createPopWindow(mAreaLayout);
					// Anchored under the city label, shifted 25 px down and aligned to the start
					// edge.
					mPop.showAsDropDown(tv_local, 0, 25, Gravity.START);
				}
			}
		});

		// The scroll listener is attached before the tabs exist, but it only reads them once
		// scrolling starts, by which point setTabLayout has filled both bars.
		setScrollListen();// 监听滑动距离
		setTabLayout();// tablayout设置
		initRightPop();
	}

	// -------------------------初始化-------------------------//
	private int offSet1 = 0;// 悬浮设置 偏移量

	// 顶部bar动画
	private void setTopBarAnim(int scrollY) {
		if (alphaAnim1 == null) {
			alphaAnim1 = ObjectAnimator.ofFloat(topBarLayout, "alpha", 0f, 1f);
			alphaAnim1.setDuration(1000);
		}
		if (alphaAnim2 == null) {
			alphaAnim2 = ObjectAnimator.ofFloat(topBarLayout, "alpha", 0f, 1f);
			alphaAnim2.setDuration(1000);
		}
		// Each branch cancels the other animator first so two fades never drive the same alpha at
		// once.
		if (isScrollToStart) {
			if (alphaAnim2.isRunning()) {
				alphaAnim2.cancel();
			}
			alphaAnim1.start();
			alphaAnim2HasRunning = false;
		} else {
			if (alphaAnim1.isRunning()) {
				alphaAnim1.cancel();
			}
			if (!alphaAnim2HasRunning) {
				setTopBarWhite();
				alphaAnim2.start();
				alphaAnim2HasRunning = true;
			}
		}
	}

	/**
	 * Dark-on-white variant of the bar used while scrolled down: every icon and the search field
	 * swap to their second drawable, the overlay hides, and the status-bar text style flips. The
	 * cast requires the host activity to be MainActivity.
	 */
	private void setTopBarWhite() {
		topBarLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_white_bg2));
		rl_search1.setBackground(getActivity().getResources().getDrawable(R.drawable.sousuo_bg_et2));
		tv_local.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
		img_scan.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_saoyisao2));
		img_pop_button
				.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_tianjia2));
		img_arrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_xiala2));
		ll_top_over_layer.setVisibility(View.GONE);
		((MainActivity) getActivity()).changeStatusBarTextColor(true);
	}

	/**
	 * Chooses the cache strategy in every loader: false means cache-and-remote, true means cache
	 * first with a per-section timeout.
	 */
	private boolean isRefresh = false;

	/**
	 * At the top the transparent style with white text and visible overlay is applied before
	 * setTopBarAnim; otherwise setTopBarAnim itself applies the white style once.
	 */
	private void setTopBar(int scrollY) {
		if (isScrollToStart) {
			topBarLayout.setBackground(
					(getActivity().getResources().getDrawable(R.drawable.home_top_bar_shape_transparent)));
			rl_search1.setBackground(getActivity().getResources().getDrawable(R.drawable.sousuo_bg_et));
			tv_local.setTextColor(getActivity().getResources().getColor(R.color.white));
			img_scan.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_saoyisao));
			img_pop_button
					.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_tianjia));
			img_arrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_xiala));
			ll_top_over_layer.setVisibility(View.VISIBLE);
			((MainActivity) getActivity()).changeStatusBarTextColor(false);
			setTopBarAnim(0);
		} else {
			setTopBarAnim(1);
		}
	}

	/**
	 * Lazily created top-bar fades; alphaAnim2HasRunning stops the scrolled-down fade from
	 * restarting on every scroll event.
	 */
	ObjectAnimator alphaAnim1 = null;
	ObjectAnimator alphaAnim2 = null;
	boolean alphaAnim2HasRunning = false;

	/**
	 * Snapshot of the sticky tab bar's selection taken at the start of each scroll event, so the
	 * listener only calls select() when the section actually changes.
	 */
	private int tabIndex = 0;
	/**
	 * True only while the scroll listener runs; the top tab listener skips its own scrollTo then,
	 * so tab changes caused by scrolling do not jump the page back.
	 */
	private boolean scrollviewFlag = false;
	private boolean topMenuVisible = false;
	// TopTabLayout动画
	boolean alphaAnim3HasRunning = false;
	boolean alphaAnim4HasRunning = false;
	boolean alphaAnim5HasRunning = false;
	boolean alphaAnim6HasRunning = false;
	ObjectAnimator alphaAnim3 = null;
	ObjectAnimator alphaAnim4 = null;
	ObjectAnimator alphaAnim5 = null;
	ObjectAnimator alphaAnim6 = null;
	/**
	 * Fades the sticky tab bar: flag false fades it in from 0 to 1 and shows the mask image, flag
	 * true fades it out from 1 to 0 and hides the mask, both over 1000 ms.
	 */
	private void setTopTabLayoutAnim(boolean flag) {
		if (!flag) {
			if (alphaAnim3 == null) {
				alphaAnim3 = ObjectAnimator.ofFloat(mTabLayoutTop_rl, "alpha", 0f, 1f);
				alphaAnim3.setDuration(1000);
			}
			if (!alphaAnim3HasRunning) {
				tbLayoutTop_mask_img.setVisibility(View.VISIBLE);
				alphaAnim3HasRunning = true;
				alphaAnim3.start();
			}
		} else {
			if (alphaAnim4 == null) {
				alphaAnim4 = ObjectAnimator.ofFloat(mTabLayoutTop_rl, "alpha", 1f, 0f);
				alphaAnim4.setDuration(1000);
			}
			if (!alphaAnim4HasRunning) {
				tbLayoutTop_mask_img.setVisibility(View.GONE);
				alphaAnim4HasRunning = true;
				alphaAnim4.start();
			}
		}
	}

	// toptablayout下方中间的tablayout显示隐藏
	private void setMiddleTabLayoutAnim(boolean flag, MTabLayout tabLayout) {
		if (!flag) {
			if (alphaAnim5 == null) {
				alphaAnim5 = ObjectAnimator.ofFloat(mTabLayoutMiddle_rl, "alpha", 0f, 1f);
				alphaAnim5.setDuration(1000);
			}
			if (!alphaAnim5HasRunning) {
				alphaAnim5HasRunning = true;
				alphaAnim5.start();
			}
		} else {
			if (alphaAnim6 == null) {
				alphaAnim6 = ObjectAnimator.ofFloat(mTabLayoutMiddle_rl, "alpha", 1f, 0f,1f);
				alphaAnim6.setDuration(2000);
			}
			if (!alphaAnim6HasRunning) {
				alphaAnim6HasRunning = true;
				alphaAnim6.start();
			}
		}
	}

	/**
	 * tablayout添加tab
	 */
	private void setTabLayout() {
		for (int i=0;i<7;i++){
			View view = LayoutInflater.from(getContext()).inflate(R.layout.x_custom_tab_home, null, false);
			TextView textView = (TextView) view.findViewById(R.id.custom_tab_text_home);
			ImageView imgBg = (ImageView) view.findViewById(R.id.custom_tab_text_bg);

			switch (i) {
				case 0:
					textView.setText("推荐");
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
					imgBg.setVisibility(View.VISIBLE);
					mTabLayoutMiddle.addTab(mTabLayoutMiddle.newTab().setCustomView(view));
					break;
				case 1:
					textView.setText("视频直播");
					mTabLayoutMiddle.addTab(mTabLayoutMiddle.newTab().setCustomView(view));
					break;
				case 2:
					textView.setText("社区律师");
					mTabLayoutMiddle.addTab(mTabLayoutMiddle.newTab().setCustomView(view));
					break;
				case 3:
					textView.setText("律师动态");
					mTabLayoutMiddle.addTab(mTabLayoutMiddle.newTab().setCustomView(view));
					break;
				case 4:
					textView.setText("律师文章");
					mTabLayoutMiddle.addTab(mTabLayoutMiddle.newTab().setCustomView(view));
					break;
				case 5:
					textView.setText("全国律师");
					mTabLayoutMiddle.addTab(mTabLayoutMiddle.newTab().setCustomView(view));
					break;
				case 6:
					textView.setText("法律专题");
					mTabLayoutMiddle.addTab(mTabLayoutMiddle.newTab().setCustomView(view));
					break;
			}

		}
		for (int i=0;i<7;i++){
			View view = LayoutInflater.from(getContext()).inflate(R.layout.x_custom_tab_home, null, false);
			TextView textView = (TextView) view.findViewById(R.id.custom_tab_text_home);
			ImageView imgBg = (ImageView) view.findViewById(R.id.custom_tab_text_bg);

			switch (i) {
				case 0:
					textView.setText("推荐");
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
					imgBg.setVisibility(View.VISIBLE);
					mTabLayoutTop.addTab(mTabLayoutTop.newTab().setCustomView(view));
					break;
				case 1:
					textView.setText("视频直播");
					mTabLayoutTop.addTab(mTabLayoutTop.newTab().setCustomView(view));
					break;
				case 2:
					textView.setText("社区律师");
					mTabLayoutTop.addTab(mTabLayoutTop.newTab().setCustomView(view));
					break;
				case 3:
					textView.setText("律师动态");
					mTabLayoutTop.addTab(mTabLayoutTop.newTab().setCustomView(view));
					break;
				case 4:
					textView.setText("律师文章");
					mTabLayoutTop.addTab(mTabLayoutTop.newTab().setCustomView(view));
					break;
				case 5:
					textView.setText("全国律师");
					mTabLayoutTop.addTab(mTabLayoutTop.newTab().setCustomView(view));
					break;
				case 6:
					textView.setText("法律专题");
					mTabLayoutTop.addTab(mTabLayoutTop.newTab().setCustomView(view));
					break;
			}

		}
		// The sticky bar owns scrolling: a selection made by the user scrolls to the section top
		// minus offSet1, while selections made by the scroll listener only restyle the tab.
		mTabLayoutTop.addOnTabSelectedListener(new MTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(MTabLayout.Tab tab) {
				TextView textView = (TextView) tab.getCustomView().findViewById(R.id.custom_tab_text_home);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
				ImageView imgBg = (ImageView) tab.getCustomView().findViewById(R.id.custom_tab_text_bg);
				imgBg.setVisibility(View.VISIBLE);
				if (!scrollviewFlag) {
					switch (tab.getPosition()) {
						case 0:
							((MyScrollView) mScrollView.getRefreshableView()).scrollTo(0, ll_yywls.getTop() - offSet1);
							break;
						case 1:
							((MyScrollView) mScrollView.getRefreshableView()).scrollTo(0, liveBannerLayout.getTop() - offSet1);
							break;
						case 2:
							((MyScrollView) mScrollView.getRefreshableView()).scrollTo(0, ll_local_lawyer.getTop() - offSet1);
							break;
						case 3:
							((MyScrollView) mScrollView.getRefreshableView()).scrollTo(0, lawyerdynamicview.getTop() - offSet1);
							break;
						case 4:
							((MyScrollView) mScrollView.getRefreshableView()).scrollTo(0, ll_lawyer_article.getTop() - offSet1);
							break;
						case 5:
							((MyScrollView) mScrollView.getRefreshableView()).scrollTo(0, ll_cn_recommend_lawyer.getTop() - offSet1);
							break;
						case 6:
							((MyScrollView) mScrollView.getRefreshableView()).scrollTo(0, ll_discover.getTop() - offSet1);
							break;
					}
					// Cleared after the programmatic scroll; scrollTo fires onScrollChanged, which
					// sets the flag again and clears it when done.
					scrollviewFlag = false;
				}
			}

			@Override
			public void onTabUnselected(MTabLayout.Tab tab) {
				TextView textView = (TextView) tab.getCustomView().findViewById(R.id.custom_tab_text_home);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				ImageView imgBg = (ImageView) tab.getCustomView().findViewById(R.id.custom_tab_text_bg);
				imgBg.setVisibility(View.GONE);
			}

			@Override
			public void onTabReselected(MTabLayout.Tab tab) {
				TextView textView = (TextView) tab.getCustomView().findViewById(R.id.custom_tab_text_home);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
				ImageView imgBg = (ImageView) tab.getCustomView().findViewById(R.id.custom_tab_text_bg);
				imgBg.setVisibility(View.VISIBLE);
			}
		});
		// The middle bar forwards every selection to the sticky bar at the same position, so the
		// actual scrolling happens in the sticky bar's listener; both bars must have the same tab
		// count or getTabAt returns null.
		mTabLayoutMiddle.addOnTabSelectedListener(new MTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(MTabLayout.Tab tab) {
				mTabLayoutTop.getTabAt(tab.getPosition()).select();
				TextView textView = (TextView) tab.getCustomView().findViewById(R.id.custom_tab_text_home);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
				ImageView imgBg = (ImageView) tab.getCustomView().findViewById(R.id.custom_tab_text_bg);
				imgBg.setVisibility(View.VISIBLE);
			}

			@Override
			public void onTabUnselected(MTabLayout.Tab tab) {
				TextView textView = (TextView) tab.getCustomView().findViewById(R.id.custom_tab_text_home);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				ImageView imgBg = (ImageView) tab.getCustomView().findViewById(R.id.custom_tab_text_bg);
				imgBg.setVisibility(View.GONE);
			}

			@Override
			public void onTabReselected(MTabLayout.Tab tab) {
				TextView textView = (TextView) tab.getCustomView().findViewById(R.id.custom_tab_text_home);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
				ImageView imgBg = (ImageView) tab.getCustomView().findViewById(R.id.custom_tab_text_bg);
				imgBg.setVisibility(View.VISIBLE);
			}
		});

		// Starts the sticky bar on its fade-out so it is hidden at rest on the first screen.
		setTopTabLayoutAnim(true);// 隐藏
	}

	/***
	 * 滑动监听
	 */
	private void setScrollListen() {
		((MyScrollView) mScrollView.getRefreshableView()).getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						height0 = mTabLayoutMiddle.getMeasuredHeight();

						// Example: a middle tab bar 40 px tall gives offSet1 = (int)(40 × 2.5) =
						// 100.
						offSet1 = (int) (0 + height0 * 2.5);
						((MyScrollView) mScrollView.getRefreshableView()).getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
		fab.setOnClickListener(click);
		// Runs on every scroll change. At y 0 it restores the transparent bar, hides the floating
		// button and resets the tabs to the first; elsewhere it shows the button, picks which tab
		// bar is visible, selects the tab for the section under the top edge and detects reaching
		// the bottom.
		mScrollView.getRefreshableView().setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener() {

			@Override
			public void onScrollChanged(int x, int y, int oldx, int oldy) {
				// Raised for the whole callback so the tab selections below restyle tabs without
				// triggering another scrollTo.
				scrollviewFlag = true;
				tabIndex = mTabLayoutTop.getSelectedTabPosition();
				if (((MyScrollView) mScrollView.getRefreshableView()).getScrollY() == 0) {// 顶部
					if (!isScrollToStart) {
						isScrollToStart = true;
						// The flag is cleared 200 ms later, so the transparent style applies now
						// and the next scroll down takes the white-bar path.
						mHandler.sendEmptyMessageDelayed(CODE_TO_START, 200);
						mTabLayoutTop.setVisibility(View.GONE);// 让tab 原地隐藏。
					}
					fab.hide();
					setTopBar(0);
					// Forwards to the sticky bar's tab 0 through the middle bar's listener; no
					// scroll happens because scrollviewFlag is set.
					mTabLayoutMiddle.getTabAt(0).select();// 默认选中第一个
				} else {//滑动阶段
					fab.show();
					setTopBar(1);

					View contentView = ((MyScrollView) mScrollView.getRefreshableView()).getChildAt(0);

					// Above the middle tab bar's threshold the sticky copy is hidden and tab 0
					// stays selected; clearing alphaAnim3 and alphaAnim6 lets their fades play
					// again when the threshold is crossed next time.
					if (y < mTabLayoutMiddle_rl.getTop() - offSet1) {
						mTabLayoutTop.setVisibility(View.INVISIBLE);
						mTabLayoutMiddle.getTabAt(0).select();
						topMenuVisible = true;
						setTopTabLayoutAnim(true);

						alphaAnim3HasRunning = false;
						alphaAnim6HasRunning = false;
						LDebug.o(HomeFragmentX.this,"scrollview topMenuVisible "+" ");
					} else {// scroll tabLayout可见
						// Past the threshold the sticky bar is shown and faded in, and the
						// fade-out and middle fade-in flags are cleared so they can replay on the
						// way back up.
						topMenuVisible = false;
						mTabLayoutTop.setVisibility(View.VISIBLE);
						setTopTabLayoutAnim(false);
						alphaAnim4HasRunning = false;
						setMiddleTabLayoutAnim(true, mTabLayoutMiddle);
						alphaAnim5HasRunning = false;

						// Bands run from one section's top minus offSet1 up to the next section's
						// top minus offSet1, in layout order: consultations, live videos, local
						// lawyers, dynamics, articles, nationwide lawyers, topics. Example:
						// offSet1 100, live strip top 900 and local lawyers top 1500 give tab 1
						// for 800 ≤ y < 1500.
						if (y >= mTabLayoutMiddle_rl.getTop() - offSet1 && y < liveBannerLayout.getTop() - offSet1) {
							if(tabIndex!=0){
								mTabLayoutTop.getTabAt(0).select();
							}
							LDebug.o(HomeFragmentX.this,"scrollview 问律师间距 "+" ;tablayout pos = "+mTabLayoutTop.getSelectedTabPosition());
						} else if (y >= liveBannerLayout.getTop() - offSet1 && y < ll_local_lawyer.getTop() - offSet1) {
							if(tabIndex!=1){
								mTabLayoutTop.getTabAt(1).select();
							}
							LDebug.o(HomeFragmentX.this,"scrollview 社区律师间距 "+" ;tablayout pos = "+tabIndex);
						} else if (y >= ll_local_lawyer.getTop() - offSet1 && y < lawyerdynamicview.getTop() - offSet1) {
							if(tabIndex!=2){
								mTabLayoutTop.getTabAt(2).select();
							}
							LDebug.o(HomeFragmentX.this,"scrollview 全国推荐律师间距 "+" ;tablayout pos = "+mTabLayoutTop.getSelectedTabPosition());
						} else if (y >= lawyerdynamicview.getTop() - offSet1 && y < ll_lawyer_article.getTop() - offSet1) {
							if(tabIndex!=3){
								mTabLayoutTop.getTabAt(3).select();
							}
							LDebug.o(HomeFragmentX.this,"scrollview 律师视频间距 "+" ;tablayout pos = "+mTabLayoutTop.getSelectedTabPosition());
						} else if (y >= ll_lawyer_article.getTop() - offSet1 && y < ll_cn_recommend_lawyer.getTop() - offSet1) {
							if(tabIndex!=4){
								mTabLayoutTop.getTabAt(4).select();
							}
							LDebug.o(HomeFragmentX.this,"scrollview 律师动态间距 "+" ;tablayout pos = "+mTabLayoutTop.getSelectedTabPosition());
						} else if (y >= ll_cn_recommend_lawyer.getTop() - offSet1 && y < ll_discover.getTop() - offSet1) {
							if(tabIndex!=5){
								mTabLayoutTop.getTabAt(5).select();
							}
							LDebug.o(HomeFragmentX.this,"scrollview 律师文章间距 "+" ;tablayout pos = "+mTabLayoutTop.getSelectedTabPosition());
						} else if (y >= ll_discover.getTop() - offSet1) {
							if(tabIndex!=6){
								mTabLayoutTop.getTabAt(6).select();
							}
							LDebug.o(HomeFragmentX.this,"scrollview 法律专题间距 "+" ;tablayout pos = "+mTabLayoutTop.getSelectedTabPosition());
						}
					}
					// 判断滚动到底部
					if (contentView != null && contentView
							.getMeasuredHeight() == ((MyScrollView) mScrollView.getRefreshableView()).getScrollY()
									+ ((MyScrollView) mScrollView.getRefreshableView()).getHeight()) {
						// The end flag is set once and cleared 200 ms later through mHandler,
						// limiting how often this branch fires.
						if (!isScrollToEnd) {
							isScrollToEnd = true;
							mHandler.sendEmptyMessageDelayed(CODE_TO_END, 200);

						}
					}
				}
				scrollviewFlag = false;
			}

		});
	}

	/**
	 * One listener for the popup button, the floating button and the four rows of the right-hand
	 * popup, told apart by view id.
	 */
	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.img_pop_button:
				showRightPop(img_pop_button);
				break;

			case R.id.fab_btn: {
				// Posted so the jump to the top runs after any pending layout of the scroll view.
				mScrollView.post(new Runnable() {
					@Override
					public void run() {
						((MyScrollView) mScrollView.getRefreshableView()).fullScroll(View.FOCUS_UP);
					}
				});
				break;
			}

			case R.id.popupwindow_homepage_right_layout1:
				showShare();// 分享
				// Every popup row performs its action first and then closes the popup if it is
				// still showing.
				if (easyPopup.isShowing()) {
					easyPopup.dismiss();
				}
				break;

			case R.id.popupwindow_homepage_right_layout2:
				// 律师费计算器
				Intent intent = new Intent(getActivity(), WebViewAct.class);
				// The calculators are local asset pages shown in the in-app web view under the
				// given title.
				intent.putExtra("url", "file:///android_asset/www/calculator/lsfjsq.html");
				intent.putExtra("title", "律师费计算器");
				getActivity().startActivity(intent);
				if (easyPopup.isShowing()) {
					easyPopup.dismiss();
				}
				break;

			case R.id.popupwindow_homepage_right_layout3:
				// 诉讼费计算器
				Intent intent1 = new Intent(getActivity(), WebViewAct.class);
				intent1.putExtra("url", "file:///android_asset/www/calculator/lsssfjsq.html");
				intent1.putExtra("title", "诉讼费计算器");
				getActivity().startActivity(intent1);
				if (easyPopup.isShowing()) {
					easyPopup.dismiss();
				}
				break;

			case R.id.popupwindow_homepage_right_layout4:
				// 法律法规
				getActivity().startActivity(new Intent(getActivity(), FlfgkActivity.class));
				if (easyPopup.isShowing()) {
					easyPopup.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};

	private String localProvince = "";
	private String localCity = "";
	/**
	 * Sent to the lawyer endpoint; it keeps this default until a location event, the city popup or
	 * the city list changes it, and the fallback paths set it back to "36".
	 */
	private String localCityId = "36";
	private List<PPSType> cityList = new ArrayList<PPSType>();
	/**
	 * Filled by initArea once the area list loads; parseCity matches against it and finds nothing
	 * while it is empty.
	 */
	private List<PPSType> provinceList = new ArrayList<PPSType>();

	private PopupWindow mPop = null;
	private AreaLayout mAreaLayout = null;
	private OnFilterSelectCallback mCallback = null;

	/**
	 * Rationale answers read before the camera request (onClickValue) and after it
	 * (onRequestValue), compared in onRequestPermissionsResult.
	 */
	boolean onClickValue = true;
	boolean onRequestValue = true;

	// pop
	private EasyPopup easyPopup;

	/**
	 * Built once during initView; the layout's four rows are bound to the shared click listener,
	 * and the popup dims the background to 0.5 and closes on outside touch.
	 */
	private void initRightPop() {
		easyPopup = EasyPopup.create().setContext(getActivity()).setContentView(R.layout.popupwindow_homepage_right)
				.setOnViewListener(new EasyPopup.OnViewListener() {
					@Override
					public void initViews(View view, EasyPopup basePopup) {

						RelativeLayout popupwindow_homepage_right_layout1 = view
								.findViewById(R.id.popupwindow_homepage_right_layout1);
						RelativeLayout popupwindow_homepage_right_layout2 = view
								.findViewById(R.id.popupwindow_homepage_right_layout2);
						RelativeLayout popupwindow_homepage_right_layout3 = view
								.findViewById(R.id.popupwindow_homepage_right_layout3);
						RelativeLayout popupwindow_homepage_right_layout4 = view
								.findViewById(R.id.popupwindow_homepage_right_layout4);

						popupwindow_homepage_right_layout1.setOnClickListener(click);
						popupwindow_homepage_right_layout2.setOnClickListener(click);
						popupwindow_homepage_right_layout3.setOnClickListener(click);
						popupwindow_homepage_right_layout4.setOnClickListener(click);

					}
				}).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).setDimValue(0.5f).apply();
	}

	// anchorView：触发popup的View
	private void showRightPop(View anchorView) {
		// 顶部预留的高度为 60，根据此高度调整Y轴偏移
		int xOff = DensityUtil.dp2px(this.getActivity(), 20) - anchorView.getWidth() / 2;
		// Example: on a screen where 20 dp is 60 px, a 48 px wide, 48 px tall anchor gives xOff =
		// 60 − 24 = 36 and yOff = (60 − 48) / 2 = 6.
		int yOff = (60 - anchorView.getHeight()) / 2;
		easyPopup.showAtAnchorView(anchorView, 2, 4, xOff, yOff);
	}

	/**
	 * Loads consultations into the first section. The first load reads cache and network; after a
	 * refresh it takes the cached copy unless it is older than 5000 ms. The cache key is fixed, so
	 * every page shares one cached copy.
	 */
	private void getHomeOnlineConsultAndOrder() {
		IStrategy strategy;
		if (!isRefresh) {
			strategy = CacheStrategy.cacheAndRemote();
		} else {
			strategy = CacheStrategy.firstCacheTimeout(5000);
		}
		HttpRetrofitHelper.getInstance().getApiServes().getHomeOnlineConsult(UrlConstant.URL_HOME_ONLINE_CONSULT_LIST, 1, 4, 2)

				.compose(CustomApplication.getInstance().rxCache.transformFlowable("getHomeOnlineConsult", String.class, strategy))// 无网络模式其有可能会返回空
				.map(new CacheResult.MapFunc<String>())//
				.subscribeOn(Schedulers.io())//
				.observeOn(AndroidSchedulers.mainThread(), true) //
				.subscribe(new Subscriber<String>() {

					@Override
					public void onSubscribe(Subscription s) {
						// Unbounded demand, so the cache and network results are both delivered
						// without further requests.
						s.request(Long.MAX_VALUE);
					}

					@Override
					public void onNext(String s) {
						LDebug.o(HomeFragmentX.this,"getHomeOnlineConsult.onNext = " + s);
						try {
							JSONObject j = new JSONObject(s);
							// Only a true "s" with a non-null "d" rebuilds the section; an empty
							// list keeps the previous view on screen.
							if (j.optBoolean("s")) {
								if (!j.isNull("d")) {
									String json = j.optString("d");
									List<Consult> consults = new ArrayList<Consult>();
									consults = GsonUtil.parseArray(json, Consult.class);
									if (consults.size() > 0) {
										// A new view replaces the old one on each successful
										// response, so ll_yywls never holds more than one
										// consultation view.
										voiceConsultView = new VoiceConsultView(getActivity(), mScrollView);
										voiceConsultView.setData(consults);
										ll_yywls.removeAllViews();
										ll_yywls.addView(voiceConsultView);
										// The refresh indicator is ended on success, on a parse
										// error, on a stream error and on completion, so the pull
										// ends whichever way this request finishes.
										mScrollView.onRefreshComplete();
									}

								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							mScrollView.onRefreshComplete();
						}
					}

					@Override
					public void onError(Throwable t) {
						t.printStackTrace();
						isload = false;
						mScrollView.onRefreshComplete();
					}

					@Override
					public void onComplete() {
						mScrollView.onRefreshComplete();
					}
				});
	}

	private void getVoiceConsult() {
		getHomeOnlineConsultAndOrder();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored even when the result code is OK.
		if (data == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Request 10002 returns the chosen city's name and id; both are stored and the lawyer
			// sections reload for the new id.
			case 10002:// 城市列表选择
				localCity = data.getStringExtra("name");
				localCityId = data.getStringExtra("id");
				tv_local.setText(localCity);
				getHomePageLawyers();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private String urlAPP;

	/**
	 * Opens the bottom share sheet for the app's share-domain page. Each button shares or copies
	 * that link and then closes the sheet, the cancel button only closes it.
	 */
	public void showShare() {
		View popupView = View.inflate(getActivity(), R.layout.popups_layout_share_pop, null);// popupWindow自定义布局

		PopupwindowUtil pu = new PopupwindowUtil();
		pu.setOnCancel(new PopupwindowUtil.CancelListener() {
			@Override
			public void onCancel() {

			}
		});

		pu.showPopupWindowAnimationFronBottom(getActivity(), popupView, R.id.rlBackground, R.id.ll_content);// 往底部弹出对话框

		// This local link shadows the field of the same name and uses the share domain rather than
		// the main domain.
		String urlAPP = UrlConstant.BASE_DOMAIN_SHAREURL_M + "/_app/index.html";
		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tv_qq:// 分享给qq好友
					ShareUtils.share(QQ.NAME, urlAPP, getActivity());
					break;

				case R.id.tv_qzone:// 分享到qq空间
					ShareUtils.share(QZone.NAME, urlAPP, getActivity());
					break;

				case R.id.tv_wx:// 分享给微信好友
					ShareUtils.share(Wechat.NAME, urlAPP, getActivity());
					break;

				case R.id.tv_wx_shoucang:// 复制链接
					copy(urlAPP);
					break;

				case R.id.tv_pengyouquan:// 分享到朋友圈
					ShareUtils.share(WechatMoments.NAME, urlAPP, getActivity());
					break;

				case R.id.tv_wb:// 分享到微博
					ShareUtils.share(SinaWeibo.NAME, urlAPP, getActivity());
					break;

				case R.id.bt_cancel:// 取消

					break;
				default:
					break;
				}
				pu.cancel();// 弹下去消失对话框
			}
		};

		popupView.findViewById(R.id.tv_qq).setOnClickListener(onClickListener);
		popupView.findViewById(R.id.tv_qzone).setOnClickListener(onClickListener);
		popupView.findViewById(R.id.tv_wx).setOnClickListener(onClickListener);
		popupView.findViewById(R.id.tv_wx_shoucang).setOnClickListener(onClickListener);
		popupView.findViewById(R.id.tv_pengyouquan).setOnClickListener(onClickListener);
		popupView.findViewById(R.id.tv_wb).setOnClickListener(onClickListener); // 分享到微博
		popupView.findViewById(R.id.bt_cancel).setOnClickListener(onClickListener);

	}

	@Override
	public void onDestroy() {
		// unregisterReceiver throws when the receiver is not registered, so the call is wrapped
		// and the failure ignored.
		try {
			getActivity().unregisterReceiver(fragmentReceiver);
		} catch (Exception e) {

		}
		// Pairs with the registration in initView on the same local broadcast manager.
		MLocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(skinReceiver);
		super.onDestroy();
	}

	public void copy(String str) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("copy", str));
		Toast.makeText(getContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Called from the skin receiver; it builds display options and reads the stored skin entity's
	 * first page, logging any exception.
	 */
	private void setBackground() {
		try {
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).build();

			HomeSkinEntity homeSkinEntity = SharedPreferenceManager.getInstance().getHomeSkinEntity();

			if (homeSkinEntity != null) {
				HomeSkinEntity.Page1 defaultJson = homeSkinEntity.getPage1();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registration for the location event is tied to the view's lifetime and undone in
		// onDestroyView.
		EventBus.getDefault().register(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	/**
	 * Sticky subscription, so the last posted location is also delivered on registration. A
	 * province and city both present go through parseCity; otherwise the label and id fall back to
	 * the fixed city; either way the lawyer sections reload.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onMessageEvent(BDLocation location) {
		LDebug.o(this,"onMessageEvent: city = " + location.getCity() + " onMessageEvent: province = "
				+ location.getProvince());
		localProvince = location.getProvince();
		localCity = location.getCity();
		if (!TextUtils.isEmpty(localProvince) && !TextUtils.isEmpty(localCity)) {
			parseCity();// 解析城市id
			getHomePageLawyers();// 获取律师数据
		} else {
			tv_local.setText("北京");
			localCity = "北京";
			localCityId = "36";
			getHomePageLawyers();
		}
		try {
			// The sticky location is removed both by instance and by type afterwards, so the next
			// registration does not replay a location already handled.
			BDLocation event = EventBus.getDefault().getStickyEvent(BDLocation.class);
			// 应该始终检查null，因为没有相应类型的事件是有可能的
			if (event != null) {
				EventBus.getDefault().removeStickyEvent(event);
			}
			BDLocation tmpEvent = EventBus.getDefault().removeStickyEvent(BDLocation.class);
			if (tmpEvent != null) {
				EventBus.getDefault().removeStickyEvent(tmpEvent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析城市信息 去除 市 拟合 list 集合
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
		boolean matched = false;
		for (int i = 0; i < provinceList.size(); i++) {
			PPSType type = provinceList.get(i);
			if (localProvince.equals(type.getName())) {
				matched = true;
				cityList = type.getChildren();
				// When the matched province has cities but the resulting id is "1", the first
				// city's id is used instead.
				if (cityList.size() > 0) {
					for (int j = 0; j < cityList.size(); j++) {
						PPSType type1 = cityList.get(j);
						if (localCity.equals(type1.getName())) {
							localCityId = type1.getId();
						}
					}
					if ("1".equals(localCityId)) {
						localCityId = cityList.get(0).getId();
					}
				}
			} else if (!matched && i == provinceList.size() - 1) {
				// 百度定位返回非城市 写北京
				tv_local.setText("北京");
				localCity = "北京";
				localCityId = "36";
			}
		}
		// Runs after either path; in the fallback localCity was set to the same fixed label, so
		// the text does not change.
		tv_local.setText(localCity);
	}

	/**
	 * Rebuilds the area callback and restarts the area load; only onAreaSelect acts. It shows the
	 * cityId argument, or the fixed label when that is empty, copies the shown label into
	 * localCity and the cityName argument into localCityId, reloads lawyers and dismisses mPop.
	 */
	private void initPop() {
		mCallback = new OnFilterSelectCallback() {

			@Override
			public void onSortSelect(int sort) {

			}

			@Override
			public void onSpecialSelect(String type, String name) {
			}

			@Override
			public void onSpecialSelect(String type, String sortname, String countryname) {

			}

			@Override
			public void onAreaSelect(String provinceId, String provinceName, String cityId, String cityName) {
				if (TextUtils.isEmpty(cityId)) {
					tv_local.setText("北京");
				} else {
					tv_local.setText(cityId);
				}
				localCity = tv_local.getText().toString();
				localCityId = cityName;
				getHomePageLawyers();
				mPop.dismiss();
			}

		};
		initArea(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 解析省市区
	 * 
	 * @param params
	 */
	private void initArea(LinearLayout.LayoutParams params) {
		AsyncTaskUtis<PPSType> asyncTaskUtis = new AsyncTaskUtis<PPSType>(getActivity(), PPSType.class);
		asyncTaskUtis.execute("area_lawyer_new.json");
		asyncTaskUtis.setPostData(new AsyncTaskUtis.PostData<PPSType>() {

			@Override
			public void postData(List<PPSType> list) {
				mAreaLayout = new AreaLayout(getActivity());
				mAreaLayout.setData(list);
				mAreaLayout.setLayoutParams(params);
				mAreaLayout.setCallback(mCallback);
				if (list != null && list.size() > 0) {
					provinceList = list;
				}
			}
		});
	}

	/**
	 * Wraps the area view in a focusable popup. The view is detached from any earlier popup first
	 * because the same mAreaLayout is reused across opens; the later setWidth call wins, so the
	 * width is WRAP_CONTENT.
	 */
	private PopupWindow createPopWindow(View view) {
		PopupWindow pop = new PopupWindow(getActivity());
		pop.setContentView(view);
		if (view.getParent() != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			parent.removeView(view);
		}

		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(false);
		pop.setFocusable(true);
		return pop;
	}

	/** 加载首页bannner */
	private void getHomePageBanner() {
		IStrategy strategy;
		if (!isRefresh) {
			strategy = CacheStrategy.cacheAndRemote();
		} else {
			strategy = CacheStrategy.firstCacheTimeout(120000);
		}
		HttpRetrofitHelper.getInstance().getApiServes().getHomePageBannerFromBoss()
				.compose(CustomApplication.getInstance().rxCache.transformFlowable("getHomePageBanner", String.class, strategy))// 无网络模式其有可能会返回空
				.map(new CacheResult.MapFunc<String>())//
				.subscribeOn(Schedulers.io())//
				.observeOn(AndroidSchedulers.mainThread(), true) //
				.subscribe(new Subscriber<String>() {

					@Override
					public void onSubscribe(Subscription s) {
						s.request(Long.MAX_VALUE);
					}

					@Override
					public void onNext(String s) {
						// Any delivery, cached or remote, ends the loading state before parsing.
						cancelLoading();
						LDebug.o(HomeFragmentX.this,"getHomePageBanner.onNext = " + s);
						try {
							JSONObject j = new JSONObject(s);
							// A missing or false "s", or a null "d", leaves the banner unchanged.
							if (!j.isNull("s") && j.optBoolean("s")) {
								if (!j.isNull("d")) {
									String json = j.optString("d");
									List<BannerHomeByBoss> ads = new ArrayList<BannerHomeByBoss>();
									ads = GsonUtil.parseArray(json, BannerHomeByBoss.class);
									if (ads != null && ads.size() > 0) {

										imageId = new int[ads.size()];
										viewPager.start(getActivity(), ads, imageId, 3000, ovalLayout,
												R.drawable.shape_cricle_white_home_top, R.drawable.shape_cricle_wite,
												true);

									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable t) {
						t.printStackTrace();
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/** 加载律师文章 */
	private void getHomePageArticle() {
		IStrategy strategy;
		if (!isRefresh) {
			strategy = CacheStrategy.cacheAndRemote();
		} else {
			strategy = CacheStrategy.firstCacheTimeout(120000);
		}
		HttpRetrofitHelper.getInstance().getApiServes()
				.getHomePageArticle("new", 1, 2, LoginManagerNew.getInstance().getUserEntity().getToken())
				.compose(CustomApplication.getInstance().rxCache
						.transformFlowable("getHomePageArticle", String.class, strategy))// 无网络模式其有可能会返回空
				.map(new CacheResult.MapFunc<String>())//
				.subscribeOn(Schedulers.io())//
				.observeOn(AndroidSchedulers.mainThread(), true) //
				.subscribe(new Subscriber<String>() {

					@Override
					public void onSubscribe(Subscription s) {
						s.request(Long.MAX_VALUE);
					}

					@Override
					public void onNext(String s) {
						cancelLoading();
						LDebug.o(HomeFragmentX.this,"getHomePageArticle.onNext = " + s);
						try {
							JSONObject j = new JSONObject(s);
							if (!j.isNull("s") && j.optBoolean("s")) {
								if (!j.isNull("d")) {
									String json = j.optString("d");
									List<Article> articles = new ArrayList<Article>();
									articles = GsonUtil.parseArray(json, Article.class);
									if (articles != null && articles.size() > 0) {
										ll_lawyer_article.removeAllViews();
										articleLayout = new LawyerArticleLayout(getActivity(), articles);
										ll_lawyer_article.addView(articleLayout);

									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable t) {
						t.printStackTrace();
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * 加载律师接口本地和全国
	 */
	private void getHomePageLawyers() {
		IStrategy strategy;
		if (!isRefresh) {
			strategy = CacheStrategy.cacheAndRemote();
		} else {
			strategy = CacheStrategy.firstCacheTimeout(120000);
		}
		HttpRetrofitHelper.getInstance().getApiServes().getHomePageLawyer(localCityId)
				.compose(CustomApplication.getInstance().rxCache
						.transformFlowable("getHomePageLawyers", String.class, strategy))// 无网络模式其有可能会返回空
				.map(new CacheResult.MapFunc<String>())//
				.subscribeOn(Schedulers.io())//
				.observeOn(AndroidSchedulers.mainThread(), true) //
				.subscribe(new Subscriber<String>() {

					@Override
					public void onSubscribe(Subscription s) {
						s.request(Long.MAX_VALUE);
					}

					@Override
					public void onNext(String s) {
						cancelLoading();
						try {
							JSONObject j = new JSONObject(s);
							// getBoolean throws when "s" is not a boolean; the catch below logs it
							// and both sections stay unchanged.
							if (!j.isNull("s") && j.getBoolean("s")) {
								LawyerBeanHome lawyerBeanHome = GsonUtil.fromJson(j.optString("d"),
										LawyerBeanHome.class);

								List<LawyerBean> byLawyers = lawyerBeanHome.getLawyers();

								List<LawyerBean> lawyers = new ArrayList<>();
								for (ArrayList<LawyerBean> lawyerBeans : lawyerBeanHome.getOtherCity()) {
									// An empty group makes get(0) throw, which ends the whole
									// update through the same catch.
									lawyers.add(lawyerBeans.get(0));
								}
								if (byLawyers != null && byLawyers.size() > 0) {
									List<LawyerBean> list;
									// Example: eight local lawyers give a view over entries 0 to
									// 4; subList is a view backed by the response list, not a
									// copy.
									if (byLawyers.size() > 5) {
										list = byLawyers.subList(0, 5);
									} else {
										list = byLawyers;
									}
									ll_local_lawyer.removeAllViews();
									localCityLawyerLayout = new LawyerLocalCityLayout(getActivity(), list, localCity,
											localCityId);

									ll_local_lawyer.addView(localCityLawyerLayout);
								}
								if (lawyers.size() > 0) {
									ll_cn_recommend_lawyer.removeAllViews();
									lawyerCNRecommendLayout = new LawyerCNRecommendLayout(getActivity(), lawyers);
									ll_cn_recommend_lawyer.addView(lawyerCNRecommendLayout);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable t) {
						t.printStackTrace();
					}

					@Override
					public void onComplete() {

					}
				});

	}

	/**
	 * 获取推荐视频
	 */
	private void loadLiveBanner() {
		getHomeRecommendVideo();
	}

	/**
	 * 获取推荐视频
	 */
	private void getHomeRecommendVideo() {
		IStrategy strategy;
		if (!isRefresh) {
			strategy = CacheStrategy.cacheAndRemote();
		} else {
			strategy = CacheStrategy.firstCacheTimeout(60000);
		}
		HttpRetrofitHelper.getInstance().getApiServes()
				.getHomeRecommendVideo(UrlConstant.URL_GET_LIVE_INDEXRECOMMENDVIDEO)
				.compose(CustomApplication.getInstance().rxCache
						.transformFlowable("getHomeRecommendVideo", String.class, strategy))// 无网络模式其有可能会返回空
				.map(new CacheResult.MapFunc<String>())//
				.subscribeOn(Schedulers.io())//
				.observeOn(AndroidSchedulers.mainThread(), true) //
				.subscribe(new Subscriber<String>() {

					@Override
					public void onSubscribe(Subscription s) {
						s.request(Long.MAX_VALUE);
					}

					@Override
					public void onNext(String s) {
						LDebug.o(HomeFragmentX.this,"getHomeRecommendVideo.onNext = " + s);
						try {
							JSONObject j = new JSONObject(s);
							if (j.optBoolean("s")) {
								if (!j.isNull("d")) {
									String json = j.optString("d");
									List<LiveVideoBean> liveVideoBeans = new ArrayList<LiveVideoBean>();
									liveVideoBeans = GsonUtil.parseArray(json, LiveVideoBean.class);
									if (liveVideoBeans.size() > 0) {
										liveBannerLayout.setData(liveVideoBeans);
									}
								}
							}
							mScrollView.onRefreshComplete();
						} catch (Exception e) {
							e.printStackTrace();
							mScrollView.onRefreshComplete();
						}
					}

					@Override
					public void onError(Throwable t) {
						t.printStackTrace();
						mScrollView.onRefreshComplete();
					}

					@Override
					public void onComplete() {
						mScrollView.onRefreshComplete();
					}
				});
	}

	/**
	 * 获取法律专题
	 */
	private void getDiscover() {
		ll_discover.removeAllViews();
		discoverView = new DiscoverViewNew(getActivity());
		ll_discover.addView(discoverView);
	}

	/**
	 * Time of the last topic refresh in milliseconds; starting at 0 lets the first pull always
	 * refresh.
	 */
	private long lastRefreshTime = 0L;
	private void getDiscover2() {
		try {
			long currentTime = System.currentTimeMillis();
			// 3 × 60 × 1000 = 180000 ms, so pulls less than three minutes apart leave the topic
			// view as it is.
			if(currentTime-lastRefreshTime>3*60*1000){
				LDebug.o(this,"refresh discover");
				lastRefreshTime = currentTime;
				if(discoverView!=null){
					discoverView.setData();
				}
			}else {
				LDebug.o(this,"no refresh discover");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the scanner once the camera is granted. On denial it shows the settings tip only for a
	 * permanent refusal, with text chosen by request code, and falls back to the generic message
	 * for other codes. Exceptions, such as an empty permissions array, are logged.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		try {
			// Read after the user answered; compared with onClickValue, read before the request.
			onRequestValue = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);

			LDebug.o(this," onRequestPermissionsResult ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) = "+permissions[0]+" = " + onRequestValue);

			if (PermissionXUtil.checkPermissions(getActivity(), permissions)) {
				ScanLoginActivity.invoke(getActivity());
			} else {
				// 权限被拒绝且不再询问时，提示去设置中打开权限
				if ((!onClickValue||onRequestValue)&&!ActivityCompat
						.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {

					String msg = "您需要在设置中打开权限才能使用该功能";
					if (requestCode == 255) {
						msg = getResources().getString(R.string.tips_permission_CAMERA);
					} else if (requestCode == 254) {
						msg = getResources().getString(R.string.tips_permission_STORAGE);
					} else if (requestCode == 253) {
						msg = getResources().getString(R.string.tips_permission_READ_CONTACTS);
					}
					PermissionXUtil.showRequestPermissionFailedAlter(getContext(), msg);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
