/*
 * Shows a pull-to-refresh news list whose header holds an image banner built from a SoftTopBean
 * feed. The feed comes from the "softtop" argument or, when that is missing, from the
 * getTopSolfPage request in loadAdBanner; either way queryADImage turns its first four items into
 * the banner. List pages are fetched by HotNewDao.getComPage through the callback set in init, and
 * each row is drawn by a HotNewsView. Each onResume refreshes the list and requests the banner
 * feed again, so getContentView must have run first to set hll.
 */
package cn.welnotor.android.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.view.HotNewsView;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.oneservice.act.HotNewsActivity;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.NewsAdGallery;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class HomeHotNewsFragment extends WelnotorBaseFragment {
    private View rootView;
    private LinearLayout ll_parent;
    /**
     * When true, every list page requests 4 items, whatever page size the list passes to
     * onLoadData.
     */
    private boolean isFour;

    /**
     * Banner feed: set from the "softtop" argument, replaced whenever loadAdBanner parses a
     * response, and passed as the "typeid" extra by the more button.
     */
    private SoftTopBean orderlistitembean;

    public HomeHotNewsFragment() {
    }

    public HomeHotNewsFragment(boolean isFour) {
        this.isFour = isFour;
    }

    private Integer page;//当前页码
    private UIHandler<PageData> mRefreshUiHandler = null;//上拉刷新指定界面

    private TextView tv_consult_more;
    private TextView tvtitle;

    private LinearLayout ovalLayout;

    private String[] imageUrls;
    private NewsAdGallery vp;//资讯头部图片滑动栏

    /**
     * Static, so one field is shared by every instance of this fragment; getContentView points it
     * at this fragment's list before onResume refreshes it.
     */
    public static WelnoTorPullToRefresh hll;//资讯列表

    private int[] imageId = new int[]{
            R.drawable.morenyemian2,
    };

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // Read again on every call, which puts back the argument value over any feed loaded since;
        // getSerializable gives null when the key is absent, and init then loads the feed from the
        // network.
        orderlistitembean = (SoftTopBean) getArguments().getSerializable("softtop");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_home_news, null);
            init();
        } else {
            // The view is reused here, but the static hll may have been set by another instance,
            // so it is looked up again.
            hll = (WelnoTorPullToRefresh) rootView.findViewById(R.id.fragment_news_ll);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Both the list and the banner feed reload each time the fragment resumes.
        hll.refresh();
        loadAdBanner();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void init() {
        tv_consult_more = (TextView) rootView.findViewById(R.id.tv_consult_more);

        ll_parent = (LinearLayout) rootView.findViewById(R.id.ll_parent);
        hll = (WelnoTorPullToRefresh) rootView.findViewById(R.id.fragment_news_ll);
        ListView listView = hll.getListView();
        listView.setHeaderDividersEnabled(false);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_news_headview, null);
        tvtitle = (TextView) headerView.findViewById(R.id.fragment_news_headview_tv_title);
        ovalLayout = (LinearLayout) headerView.findViewById(R.id.fragment_law_and_life_viewgroup);
        vp = (NewsAdGallery) headerView.findViewById(R.id.fragment_news_vd_vp);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 获取屏幕分辨率宽度
        int heigth = dm.heightPixels;
        // Banner height is three fifths of the screen width, e.g. 1080 px wide gives 1080 * 3 / 5
        // = 648 px.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 3 / 5);//广告栏
        vp.setLayoutParams(linearParams);
        // Parent height is the banner height plus 500 dp converted to pixels, e.g. 648 px plus
        // dp2px(500).
        LinearLayout.LayoutParams linearParentParams = new LinearLayout.LayoutParams(screenWidth, screenWidth * 3 / 5 + DensityUtil.dp2px(getActivity(), 500.0f));//父布局
        ll_parent.setLayoutParams(linearParentParams);
        listView.addHeaderView(headerView);
        // Without a passed-in feed the banner stays empty until loadAdBanner succeeds and calls
        // queryADImage itself.
        if (orderlistitembean != null) {
            queryADImage();
        } else {
            loadAdBanner();
        }

        tv_consult_more.setOnClickListener(new View.OnClickListener() {//点击更多
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HotNewsActivity.class);
                // Sends the current feed, which is null if none was passed in and none has loaded
                // yet.
                intent.putExtra("typeid", orderlistitembean);
                getActivity().startActivity(intent);
            }
        });
        hll.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo,
                                   UIHandler<PageData> handler) {
                RequestParams params = new RequestParams();
                // The list passes page values as strings; parseInt throws NumberFormatException on
                // non-numeric text.
                params.put("p", Integer.parseInt(pageNo));
                if (isFour) {
                    params.put("l", 4);//单页容量
                } else {
                    params.put("l", Integer.parseInt(pageSize));//单页容量
                }
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                // The list's own handler is passed straight through, so results go to it without
                // conversion.
                HotNewDao.getComPage(params, handler);
            }

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent, List dataList) {
                if (convertView == null) {
                    convertView = new HotNewsView(getActivity());
                }
                try {
                    ((HotNewsView) convertView).setData((SoftTopBean.DBean) dataList.get(position), 12);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id, List dataList) {
            }
        });
    }

    /**
     * 顶部广告图加载
     */
    private void queryADImage() {
        // Offline, the banner shows the bundled default drawable with whatever imageUrls holds
        // from an earlier load, null on the first.
        if (!isNetworkAvailableNoToast()) {
            vp.start(getActivity(), imageUrls, imageId, null, null, null, null, 5 * 1000, tvtitle, ovalLayout, R.drawable.news_cricle_blue, R.drawable.shape_cricle_wite, 3);//设置界面图片

        } else {
            List<SoftTopBean.DBean> dBeanList = new ArrayList<>();
            List<SoftTopBean.DBean> d = orderlistitembean.getD();
            // The banner takes exactly the first four items; with fewer than four nothing is added
            // and every array below has length zero, e.g. a feed of 3 items gives an empty banner.
            if (d.size() >= 4) {
                dBeanList.add(d.get(0));
                dBeanList.add(d.get(1));
                dBeanList.add(d.get(2));
                dBeanList.add(d.get(3));
            }
            // The arrays are parallel: index i in each describes the same item, and mids carries
            // the item ids.
            imageUrls = new String[dBeanList.size()];
            String[] title = new String[dBeanList.size()];
            String[] uri = new String[dBeanList.size()];
            String[] preview = new String[dBeanList.size()];
            String[] date = new String[dBeanList.size()];
            long[] mids = new long[dBeanList.size()];
            for (int i = 0; i < dBeanList.size(); i++) {
                date[i] = DateUtil.getConsultTime(dBeanList.get(i).getPublishTime());
                // Each image URL is the static news domain prefix followed by the item's face
                // image path.
                imageUrls[i] = UrlConstant.BASE_DOMAIN_NAME_NEWS_STATIC + dBeanList.get(i).getFaceImgPath();
                title[i] = dBeanList.get(i).getTitle();
                uri[i] = dBeanList.get(i).getUri();
                preview[i] = dBeanList.get(i).getPreview();
                mids[i] = dBeanList.get(i).getId();
            }
            vp.start(getActivity(), imageUrls, null, title, uri, preview, date, mids, 5 * 1000, tvtitle, ovalLayout, R.drawable.news_cricle_blue, R.drawable.shape_cricle_wite, 0);//设置界面图片

        }
    }

    private void loadAdBanner() {
        try {
            RequestParams params = new RequestParams();
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            // Asks for 3 top items and 3 soft items.
            params.put("topNum", 3);
            params.put("softNum", 3);


            RequestParams param = new RequestParams();
            param.put("p", 1);
            param.put("l", 5);
            param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

            // Only params is sent with this request.
            HotNewDao.getTopSolfPage(params, new UIHandler<String>() {

                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    // Null or empty data is ignored; otherwise the parsed feed replaces
                    // orderlistitembean and the banner is rebuilt from it.
                    if (!TextUtils.isEmpty(result.getData())) {
                        SoftTopBean softTopBean = GsonUtil.fromJson(result.getData(), SoftTopBean.class);
                        if (softTopBean != null) {
                            orderlistitembean = softTopBean;
                            queryADImage();
                        }
                    }
                }

                @Override
                public void onError(Result<String> result) {

                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request is printed and the banner is
            // left unchanged.
            e.printStackTrace();
        }
    }
}
