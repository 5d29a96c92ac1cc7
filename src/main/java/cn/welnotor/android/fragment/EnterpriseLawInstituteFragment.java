/*
 * Shows a pull-to-refresh news list for the legal institute with a header banner gallery. The list
 * widget asks for pages through onLoadData, which stores the page number and its handler in
 * fields; the shared mUihandler later wraps the server list into a PageData result and passes it
 * back through that handler. Loading page 1 also requests the banner items; once they arrive
 * isload turns true, after which onResume and refresh() stop reloading the list. The view is built
 * once in init() and reused on every later getContentView call.
 */
package cn.welnotor.android.fragment;

import android.util.DisplayMetrics;
import android.util.Log;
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
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.NewsAdGallery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the enterprise legal institute tab: a paged news list whose first page also loads a
 * header image banner.
 */
public class EnterpriseLawInstituteFragment extends WelnotorBaseFragment {
    private View rootView;
    private LinearLayout ll_parent;

    private Integer page;//当前页码
    /**
     * Holds the handler of the most recent onLoadData call; it stays null until the list first
     * asks for data, and mUihandler forwards every response to it.
     */
    private UIHandler<PageData> mRefreshUiHandler = null;//上拉刷新指定界面

    private TextView tvtitle;

    private LinearLayout ovalLayout;

    /**
     * Filled only by a successful banner request; before that it is null, and the offline branch
     * passes it on as null alongside imageId.
     */
    private String[] imageUrls;
    private NewsAdGallery vp;//资讯头部图片滑动栏

    private WelnoTorPullToRefresh hll;//资讯列表

    /**
     * Set only after the banner request succeeds; while false, onResume and refresh() reload the
     * list, which on page 1 retries the banner.
     */
    private boolean isload = false;

    /**
     * Bundled placeholder used by the offline banner branch in place of image addresses.
     */
    private int[] imageId = new int[]{
            R.drawable.morenyemian2,
    };

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // The root view is inflated once and reused; init() runs only when it is first inflated, so
        // the list gets a single header view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_home_news, null);
            init();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Called before super.onResume(), so the list reload starts before the base class resumes.
        if (!isload) {
            hll.refresh();
        }
        super.onResume();
    }

    private void init() {
        ll_parent = (LinearLayout) rootView.findViewById(R.id.ll_parent);
        hll = (WelnoTorPullToRefresh) rootView.findViewById(R.id.fragment_news_ll);
        // The ListView inside the pull-to-refresh widget; the header and divider settings below
        // are applied to it.
        ListView listView = hll.getListView();
        listView.setHeaderDividersEnabled(false);
        // Inflated without a parent; the header is attached by addHeaderView further down.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_news_headview, null);
        tvtitle = (TextView) headerView.findViewById(R.id.fragment_news_headview_tv_title);
        ovalLayout = (LinearLayout) headerView.findViewById(R.id.fragment_law_and_life_viewgroup);
        vp = (NewsAdGallery) headerView.findViewById(R.id.fragment_news_vd_vp);
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the current display metrics into dm so the sizes below match the screen width.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 获取屏幕分辨率宽度
        // The banner height is 3/5 of the screen width, e.g. 1080 px wide gives a 1080 x 648
        // banner.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 3 / 5);//广告栏
        vp.setLayoutParams(linearParams);
        // The parent height is the banner height plus 368 dp, e.g. 648 px + 368 dp at density 3
        // (1104 px) gives 1752 px.
        LinearLayout.LayoutParams linearParentParams = new LinearLayout.LayoutParams(screenWidth, screenWidth * 3 / 5 + DensityUtil.dp2px(getActivity(), 368.0f));//父布局
        ll_parent.setLayoutParams(linearParentParams);

        // Added after the banner and parent sizes are set, so the header scrolls with the list at
        // its computed size.
        listView.addHeaderView(headerView);

        hll.getListView().setDividerHeight(0);//去除分割线

        hll.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo,
                                   UIHandler<PageData> handler) {
                // The page number and handler are stored in fields because mUihandler reads them
                // when the response arrives; a second load before the first returns overwrites
                // them.
                page = Integer.parseInt(pageNo);
                mRefreshUiHandler = handler;
                Map<String, String> params = new HashMap<String, String>();
                params.put("pageNo", pageNo);//页码
                // The server is always asked for 4 items whatever pageSize the list passes in;
                // getSucceedPageResult reports the same 4.
                params.put("pageSize", "4");//单页容量
                // The reply goes to mUihandler, not to the handler passed in; mUihandler forwards
                // it through mRefreshUiHandler.
                HotNewDao.getLegalInstituteListByPage(params, mUihandler);//加载资讯列表
                // Only the first page reloads the banner, so paging further does not restart the
                // gallery.
                if (page == 1) {
                    queryADImage();//加载头部广告栏
                }
            }

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent, List dataList) {
                // Rows are recycled: a new HotNewsView is made only when the list offers no view
                // to reuse, and setData refills it either way.
                if (convertView == null) {
                    convertView = new HotNewsView(getActivity());
                }
                try {
                    ((HotNewsView) convertView).setData((CollectorMobi) dataList.get(position), 2);
                } catch (Exception e) {
                    // An exception while binding one row is printed and the row is still returned,
                    // so one bad item does not stop the list from drawing.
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
     * 加载资讯列表回调
     */
    private UIHandler<List<CollectorMobi>> mUihandler = new UIHandler<List<CollectorMobi>>() {
        @Override
        public void onSuccess(Result<List<CollectorMobi>> result) {//加载资讯列表接口调用成功
            try {
                // mUihandler is a field initializer, so it exists from construction, before init()
                // can start any request; mRefreshUiHandler was set by the onLoadData call that
                // sent the request.
                mRefreshUiHandler.onSuccess(getSucceedPageResult(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Result<List<CollectorMobi>> result) {
            // No try/catch here, unlike onSuccess; a null mRefreshUiHandler throws.
            mRefreshUiHandler.onError(getFailedPageResult(result));
        }
    };

    /**
     * 返回简单分页数据
     */
    private Result<PageData> getSucceedPageResult(
            Result<List<CollectorMobi>> result) {
        // Copies the code and message and wraps the list; e.g. a reply to pageNo "2" gives a
        // PageData with pageSize 4, pageNo 2 and that reply's list.
        Result<PageData> res = new Result<PageData>();
        res.setCode(result.getCode());
        res.setMsg(result.getMsg());
        PageData pageData = new PageData();
        pageData.setPageSize(4);
        // page is read when the reply arrives, so it reflects the latest onLoadData call, not
        // necessarily the one this reply answers.
        pageData.setPageNo(page);
        pageData.setList(result.getData());
        res.setData(pageData);
        return res;
    }

    private Result<PageData> getFailedPageResult(
            Result<List<CollectorMobi>> result) {
        // A failure result carries only the server code and message; its data stays unset.
        Result<PageData> res = new Result<PageData>();
        res.setCode(result.getCode());
        res.setMsg(result.getMsg());
        return res;
    }

    /**
     * 顶部广告图加载
     */
    private void queryADImage() {
        // Uses the base class check that shows no toast, so an offline start stays silent.
        if (!isNetworkAvailableNoToast()) {
            // Offline: the gallery shows the bundled placeholder drawable with no titles or links;
            // isload stays false so a later resume retries.
            vp.start(getActivity(), imageUrls, imageId, null, null, null, null, 5 * 1000, tvtitle, ovalLayout, R.drawable.news_cricle_blue, R.drawable.shape_cricle_wite, 3);//设置界面图片

        } else {
            // The banner request sends no parameters.
            HotNewDao.getLegalInstituteTop3(null, new UIHandler<List<CollectorMobi>>() {
                @Override
                public void onSuccess(Result<List<CollectorMobi>> result) {
                    List<CollectorMobi> data = result.getData();
                    // All arrays share the result's size so index i describes one banner item; an
                    // empty result gives empty arrays.
                    imageUrls = new String[data.size()];
                    String[] title = new String[data.size()];
                    String[] uri = new String[data.size()];
                    String[] preview = new String[data.size()];
                    String[] date = new String[data.size()];
                    for (int i = 0; i < data.size(); i++) {
                        Log.d("wen", data.get(i).getDate() + "===date" + data.get(i).getHeadline() + "====headline" + data.get(i).getImage() + "image===" + data.get(i).getPreview() + "preview====");
                        imageUrls[i] = data.get(i).getImage();
                        title[i] = data.get(i).getHeadline();
                        uri[i] = data.get(i).getPath();
                        preview[i] = data.get(i).getPreview();
                        date[i] = data.get(i).getDate();
                    }
                    // Unlike the offline branch, this passes the server image addresses with no
                    // placeholder ids, plus titles, links, previews and dates, with the same 5000
                    // ms interval.
                    vp.start(getActivity(), imageUrls, null, title, uri, preview, date, 5 * 1000, tvtitle, ovalLayout, R.drawable.news_cricle_blue, R.drawable.shape_cricle_wite, 2);//设置界面图片
                    // Set only after the gallery has started, so an exception from start leaves
                    // isload false and a later resume retries.
                    isload = true;
                }

                @Override
                public void onError(Result<List<CollectorMobi>> result) {
                    // Leaving isload false makes the next onResume or refresh() reload the list,
                    // and with it page 1 and the banner.
                    isload = false;
                }
            });
        }
    }

    /**
     * Public entry for the host to reload; does nothing once the banner has loaded.
     */
    public void refresh() {
        if (!isload) {
            hll.refresh();
        }
    }
}
