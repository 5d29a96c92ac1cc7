/*
 * Builds the lawyer section of a home screen. It inflates a fixed layout, puts a header with a
 * banner carousel at the top of a pull-to-refresh scroll view, and wires nine entry views to open
 * lawyer-related screens. Three loaders fill it: loadZiXun fetches banner entries into
 * bannerPageBean and hands them to queryADImage, getServiceLawyer fills the service and specialty
 * containers, and getHomePageLawyers fills the city container. All three run once five seconds
 * after construction and again on every pull to refresh. Only the first two stop the refresh
 * indicator when they answer. The view assumes its Context is an Activity.
 */
package cn.welnotor.android.voiceorder.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.act.LawyerArticleListAct;
import cn.welnotor.android.act.lawyerweb.LawyerDynamicListActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.entity.LawyerBean;
import cn.welnotor.android.entity.LawyerBeanHome;
import cn.welnotor.android.homepage.LawyerCNRecommendLayout;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.activity.AllVideoShowListActivity;
import cn.welnotor.android.voiceorder.activity.CityFindLawyerActivity;
import cn.welnotor.android.voiceorder.activity.LawyerRankinglist;
import cn.welnotor.android.voiceorder.activity.ServiceLawyerActivity;
import cn.welnotor.android.voiceorder.activity.SpecialityFindLawyerActivity;
import cn.welnotor.android.voiceorder.bean.BannerPageBean;
import cn.welnotor.android.voiceorder.bean.HomeAllLawyerBean;
import cn.welnotor.android.xlawyer.FindLawyerByDistrictAct;

import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMyScrollView;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.NetUtil;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 律师内容模块
 */

public class HomeLawyerView extends LinearLayout implements View.OnClickListener {
    /**
     * Host Context: init casts it to Activity to read display metrics, and getServiceLawyer casts
     * it to BaseActivity when the server reports failure.
     */
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private LinearLayout ll_parent;
    private PullToRefreshMyScrollView scroll_view;
    private TextView tvtitle,phone_number, lawyer_name;
    /**
     * Banner carousel taken from the header view; queryADImage gives it its pages and the header's
     * title, name and phone views.
     */
    private NewsAdGalleryNew vp;
    private LinearLayout service_lawyer,special_lawyer,city_lawyer;
    /**
     * Reused for both the service and the specialty layout, so after getServiceLawyer runs it
     * references the specialty one.
     */
    private ServiceLawyerLayoutNew serviceLawyerLayout;
    private LawyerCNRecommendLayout lawyerCNRecommendLayout;
    private TextView fw_lawyer,zc_lawyer,cs_lawyer,sq_lawyer;
    private LinearLayout ll_lsdt,ll_lssp,ll_lsph,ll_lskss,ll_lswz;
    /**
     * Latest banner data: set by the Context-and-bean constructor, replaced by loadZiXun on each
     * non-null parsed result, and read only by queryADImage.
     */
    private BannerPageBean bannerPageBean;
    /**
     * Container in the header passed to the carousel together with two circle drawables.
     */
    private LinearLayout ll_group;
    /**
     * Carousel pages; queryADImage clears and refills this list on each rebuild so pages from
     * earlier loads do not pile up.
     */
    private List<LinearLayout> linearLayouts = new ArrayList<>();
    /**
     * Per-page image URLs, five entries long after a successful rebuild.
     */
    private String[] backgroundUrls;
    private String[] headUrls;

    private int[] imageId=new int[]{

            R.drawable.morenyemian2,
    };

    public HomeLawyerView(Context context) {
        super(context);
        init(context);
    }

    public HomeLawyerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeLawyerView(Context context, AttributeSet attrs, int defStyleAttr) {//从布局调用
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * The bean is stored before init runs, but init does not draw it; the carousel is filled only
     * once loadZiXun returns.
     */
    public HomeLawyerView(Context context, BannerPageBean bannerPageBean) {
        super(context);
        this.bannerPageBean = bannerPageBean;
        init(context);

    }


    /**
     * Inflates layout_home_lawyer into this view and builds the header as a separate tree that
     * becomes the only child of ll_news. The title, phone, name, carousel and dot-group views are
     * looked up in the header tree (itemView), and all other views in rootView, so each id must be
     * searched in the tree that holds it.
     */
    private void init(Context context) {
        mContext = context;

        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_home_lawyer, this);
        ll_parent = rootView.findViewById(R.id.ll_news);
        scroll_view = rootView.findViewById(R.id.scroll_view);


        // Inflated with a null parent, so it stays detached until it is added to ll_parent below.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_fragment_lawyer_headview, null);//头标题
        tvtitle = itemView.findViewById(R.id.fragment_news_headview_tv_title);
        phone_number = itemView.findViewById(R.id.phone_number);
        lawyer_name = itemView.findViewById(R.id.lawyer_name);
        vp = itemView.findViewById(R.id.fragment_news_vd_vp);
        service_lawyer = rootView.findViewById(R.id.service_lawyer);
        special_lawyer = rootView.findViewById(R.id.special_lawyer);
        city_lawyer = rootView.findViewById(R.id.city_lawyer);

        fw_lawyer = rootView.findViewById(R.id.fw_lawyer);
        zc_lawyer = rootView.findViewById(R.id.zc_lawyer);
        cs_lawyer = rootView.findViewById(R.id.cs_lawyer);
        sq_lawyer = rootView.findViewById(R.id.sq_lawyer);

        ll_lsdt = rootView.findViewById(R.id.ll_lsdt);
        ll_lssp = rootView.findViewById(R.id.ll_lssp);
        ll_lsph = rootView.findViewById(R.id.ll_lsph);
        ll_lskss = rootView.findViewById(R.id.ll_lskss);
        ll_lswz = rootView.findViewById(R.id.ll_lswz);
        ll_group = itemView.findViewById(R.id.fragment_law_and_life_viewgroup);

        fw_lawyer.setOnClickListener(this);
        zc_lawyer.setOnClickListener(this);
        cs_lawyer.setOnClickListener(this);
        sq_lawyer.setOnClickListener(this);

        ll_lsdt.setOnClickListener(this);
        ll_lssp.setOnClickListener(this);
        ll_lsph.setOnClickListener(this);
        ll_lskss.setOnClickListener(this);
        ll_lswz.setOnClickListener(this);


        // The carousel height is three fifths of the screen width, using integer pixels: a
        // 1080-pixel-wide screen gives 1080 x 648. The cast requires mContext to be an Activity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        vp.setLayoutParams(new RelativeLayout.LayoutParams(width, 3 * width / 5));
        // Clearing first keeps exactly one header inside ll_news.
        ll_parent.removeAllViews();
        ll_parent.addView(itemView);

        // A Handler made with no Looper argument binds to the constructing thread, so the first
        // load runs on that thread five seconds after construction.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadZiXun();
                getServiceLawyer();
                getHomePageLawyers();
            }
        }, 5000);


        // Pull to refresh re-runs the same three loaders. Every callback of loadZiXun and
        // getServiceLawyer calls onRefreshComplete, so the indicator stops on whichever of them
        // answers first.
        scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                loadZiXun();
                getServiceLawyer();
                getHomePageLawyers();

            }
        });


    }


    @Override
    public void onClick(View v) {
        // Each id opens one screen with no extras; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.fw_lawyer:
                mContext.startActivity(new Intent(mContext, ServiceLawyerActivity.class));

                break;

            case R.id.zc_lawyer:
                mContext.startActivity(new Intent(mContext, SpecialityFindLawyerActivity.class));

                break;
            case R.id.cs_lawyer:
                mContext.startActivity(new Intent(mContext, CityFindLawyerActivity.class));
                break;
            case R.id.sq_lawyer:
                Intent intent=new Intent(mContext,FindLawyerByDistrictAct.class);
                mContext.startActivity(intent);
                break;
            //点击底部功能模块
            case R.id.ll_lssp:
                Intent intent1 = new Intent(mContext, AllVideoShowListActivity.class);
                mContext.startActivity(intent1);
                break;
            
            case R.id.ll_lsdt:
                Intent intent2 = new Intent(mContext, LawyerDynamicListActivity.class);
                mContext.startActivity(intent2);
                break;
            case R.id.ll_lsph:
                Intent intent3 = new Intent(mContext, LawyerRankinglist.class);
                mContext.startActivity(intent3);
                break;

            case R.id.ll_lskss:
                Intent intent4 = new Intent(mContext, FindLawyerActivity.class);
                mContext.startActivity(intent4);
                break;

            case R.id.ll_lswz:
                Intent intent5 = new Intent(mContext, LawyerArticleListAct.class);
                mContext.startActivity(intent5);
                break;


        }
    }

    //各地律师
    private void getHomePageLawyers() {
        // Requests page "1" through rxCache under the key getHomePageLawyers with the
        // cache-and-remote strategy, so both a cached copy and a network copy can reach onNext,
        // and the later rebuild replaces the earlier one. Work runs on the io scheduler and
        // results arrive on the main thread; delayError is true, so an error is delivered after
        // results already queued.
        HttpRetrofitHelper.getInstance().getApiServes().getHomePageLawyer("1").compose(CustomApplication.getInstance().rxCache.<String>transformFlowable(
                "getHomePageLawyers", String.class, CacheStrategy.cacheAndRemote()))
                .map(new CacheResult.MapFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Unbounded demand, so every emission is delivered.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject object = new JSONObject(result);

                            // isNull is true both when s is absent and when it is JSON null;
                            // either way the response is dropped and the views stay as they are.
                            if (object.isNull("s")) {
                                return;
                            }
                            boolean s = object.getBoolean("s");

                            if (s) {
                                String dataJson = object.optString("d");
                                LawyerBeanHome homesbean = GsonUtil.fromJson(dataJson, LawyerBeanHome.class);//将data获取的信息，转化为对象

                                homesbean.getLawyers();
                                // Each inner list holds one city's lawyers, and only its first
                                // lawyer is kept, so the block shows one lawyer per city. An empty
                                // inner list throws, and the catch below leaves the city block
                                // unchanged.
                                List<ArrayList<LawyerBean>> otherCityBeanList = homesbean.getOtherCity();
                                List<LawyerBean> cityBeanList = new ArrayList<>();
                                for (int i = 0; i < otherCityBeanList.size(); i++) {
                                    cityBeanList.add(otherCityBeanList.get(i).get(0));
                                }

                                // The city block is rebuilt whenever there is at least one city,
                                // and shows at most the first 8. With no cities the old content
                                // stays.
                                if (cityBeanList.size() > 0) {
                                    if (cityBeanList.size() > 8) {
                                        // With 12 cities, indices 0 to 7 are copied in order and 8
                                        // to 11 are dropped.
                                        List<LawyerBean> cityBeanList2 = new ArrayList<>();
                                        for (int i = 0; i < 8; i++) {
                                            cityBeanList2.add(cityBeanList.get(i));
                                        }
                                        city_lawyer.removeAllViews();
                                        // The field keeps only the most recently built layout.
                                        lawyerCNRecommendLayout = new LawyerCNRecommendLayout(mContext, cityBeanList2, 1);
                                        city_lawyer.addView(lawyerCNRecommendLayout);
                                    } else {
                                        city_lawyer.removeAllViews();
                                        lawyerCNRecommendLayout = new LawyerCNRecommendLayout(mContext, cityBeanList, 1);
                                        city_lawyer.addView(lawyerCNRecommendLayout);
                                    }
                                }


                            }
                        } catch (Exception e) {
                            // Any JSON, Gson or index failure is only printed, and the current
                            // city block stays as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are only printed; this loader never stops the refresh indicator.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {


                    }
                });


    }

   public void refreshData(BannerPageBean orderlistitemBean){

   }


    //获取推荐大律师咨询
    private void loadZiXun() {
        // Asks for five banner entries. It reads the local cache when NetUtil reports no network
        // and the server otherwise; both paths stop the refresh indicator and pass a non-null
        // parsed bean to queryADImage.
        try {
            RequestParams params = new RequestParams();
            params.put("size", 5);
            if (!NetUtil.isAvailable(getContext())) {
                HotNewDao.getBannerPagerCache(params, new CacheUtil.CacheListener() {
                    @Override
                    public void onSuccess(Result result) throws Exception {
                        // The refresh indicator is stopped first, so it is already stopped if
                        // parsing below throws.
                        scroll_view.onRefreshComplete();
                        BannerPageBean homesbean = GsonUtil.fromJson(result.getData().toString(), BannerPageBean.class);//将data获取的信息，转化为对象
                        if (homesbean != null) {
                            bannerPageBean = homesbean;
                            queryADImage();
                        }
                    }
                });
            } else {
                HotNewDao.getBannerPager(params, new UIHandler<String>() {
                    @Override
                    public void onError(Result<String> result) {
                        scroll_view.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(Result<String> result) throws Exception {
                        scroll_view.onRefreshComplete();

                        // Empty data leaves the current carousel unchanged.
                        if (!TextUtils.isEmpty(result.getData())) {
                            BannerPageBean homesbean = GsonUtil.fromJson(result.getData(), BannerPageBean.class);//将data获取的信息，转化为对象
                            if (homesbean != null) {
                                bannerPageBean = homesbean;
                                queryADImage();
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getServiceLawyer() {
        RequestParams params = new RequestParams();
        // The cached read and the network read are issued back to back. Both rebuild the same two
        // containers, so whichever callback runs last decides what is shown.
        OrderDao.homeAllLawyerCache(new CacheUtil.CacheListener() {
            @Override
            public void onSuccess(Result result) throws Exception {
                scroll_view.onRefreshComplete();
                // The cached payload is parsed as the full response and only d is used; s is not
                // checked on this path.
                JSONObject object = new JSONObject(result.getData().toString());
                String dataJson = object.optString("d");
                HomeAllLawyerBean.DBean homesbean = GsonUtil.fromJson(dataJson, HomeAllLawyerBean.DBean.class);//将data获取的信息，转化为对象
                if (homesbean != null) {
                    //服务律师
                    serviceLawyerLayout = new ServiceLawyerLayoutNew(mContext, homesbean, 1);
                    service_lawyer.removeAllViews();
                    service_lawyer.addView(serviceLawyerLayout);

                    //专业律师
                    serviceLawyerLayout = new ServiceLawyerLayoutNew(mContext, homesbean, 2);
                    special_lawyer.removeAllViews();
                    special_lawyer.addView(serviceLawyerLayout);

                }
            }
        }, params);


        OrderDao.homeAllLawyer(params, new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                scroll_view.onRefreshComplete();
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                scroll_view.onRefreshComplete();
                // getBoolean and getString throw when s or d is missing, which ends this callback
                // after the refresh indicator has already stopped.
                JSONObject object = new JSONObject(result.getData());
                boolean s = object.getBoolean("s");
                String dataJson = object.getString("d");
                if (s) {
                    HomeAllLawyerBean.DBean homesbean = GsonUtil.fromJson(dataJson, HomeAllLawyerBean.DBean.class);//将data获取的信息，转化为对象
                    //服务律师
                    serviceLawyerLayout = new ServiceLawyerLayoutNew(mContext, homesbean, 1);
                    service_lawyer.removeAllViews();
                    service_lawyer.addView(serviceLawyerLayout);

                    //专业律师
                    serviceLawyerLayout = new ServiceLawyerLayoutNew(mContext, homesbean, 2);
                    special_lawyer.removeAllViews();
                    special_lawyer.addView(serviceLawyerLayout);

                } else {

                    ((BaseActivity) mContext).showToast(object.getString("m"));
                }

            }
        });
    }

    /**
     * Rebuilds the carousel from bannerPageBean. With fewer than 5 entries nothing changes;
     * with more, only the first 5 are used.
     */
    private void queryADImage() {

        List<BannerPageBean.DBean> homebanner = new ArrayList<>();
        List<BannerPageBean.DBean> dBeans = bannerPageBean.getD();


        if (dBeans.size() >= 5) {
            homebanner.add(dBeans.get(0));
            homebanner.add(dBeans.get(1));
            homebanner.add(dBeans.get(2));
            homebanner.add(dBeans.get(3));
            homebanner.add(dBeans.get(4));
            // The six arrays are index-aligned: slot i of each describes page i.
            backgroundUrls = new String[homebanner.size()];
            headUrls = new String[homebanner.size()];
            final String[] lawExpertises = new String[homebanner.size()];
            final long[] lawyerIds = new long[homebanner.size()];
            final String[] names = new String[homebanner.size()];
            final String[] mobiles= new String[homebanner.size()];

            for (int i = 0; i < homebanner.size(); i++) {
                // Both image URLs are built by putting the static-content domain constant in front
                // of the stored path.
                backgroundUrls[i] = UrlConstant.BASE_DOMAIN_NAME_U_STATIC + homebanner.get(i).getBackgroundBanner();
                headUrls[i] = UrlConstant.BASE_DOMAIN_NAME_U_STATIC + homebanner.get(i).getHeadPortraitTr();

                lawExpertises[i] = homebanner.get(i).getLawExpertise();
                lawyerIds[i] = homebanner.get(i).getLawyerId();
                // When an auth identity is present, it is appended directly to the lawyer name
                // with no separator.
                if (TextUtils.isEmpty(homebanner.get(i).getAuthIdentity())) {
                    names[i] = homebanner.get(i).getLawyerName();
                } else {
                    names[i] = homebanner.get(i).getLawyerName() + homebanner.get(i).getAuthIdentity();
                }


                mobiles[i] = homebanner.get(i).getMobile();

            }
            // Cleared so that this rebuild yields exactly five pages.
            linearLayouts.clear();
            for (int i = 0; i < homebanner.size(); i++) {
                linearLayouts.add(new Imagelayout(mContext, backgroundUrls[i], headUrls[i]));
            }
            // Passes the pages and the aligned arrays, plus the header's title, name and phone
            // views, the dot group and two circle drawables; the second argument is null.
            vp.start(mContext, linearLayouts, null, lawExpertises, lawyerIds, 5000, tvtitle, ll_group, R.drawable.shape_cricle_white_home_top, R.drawable.shape_cricle_wite, lawyer_name, names, phone_number, mobiles);

        }
    }

}
