/*
 * Shows a paged news list with an image carousel header. getContentView inflates the layout and
 * runs init, which wires the pull-to-refresh view: its callback records the requested page and the
 * refresh handler, asks HotNewDao for that page, and on page 1 also prepares the carousel.
 * mUihandler receives the DAO's list result, wraps it into a PageData result and hands it to the
 * stored refresh handler, so onLoadData must run before the DAO answers. onResume triggers a
 * refresh while isload is false.
 */
package cn.welnotor.android.fragment;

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
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.NewsAdGallery;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotNewsFragment extends WelnotorBaseFragment {
    private View rootView;
    private NewsAdGallery vp;
    private LinearLayout ovalLayout;
    private TextView tvtitle;
    private String[] imageUrls;
    /**
     * Local drawable handed to the carousel together with imageUrls when it is started without a
     * network connection.
     */
    private int[] imageId = new int[]{R.drawable.morenyemian2};//本地
    public WelnoTorPullToRefresh hll;
    private UIHandler<PageData> mRefreshUiHandler = null;
    private boolean isload=false;
    /**
     * Page number of the latest onLoadData request, read back when the response is wrapped into
     * PageData; the callback and both result handlers share it, so overlapping requests all see
     * the most recent value.
     */
    private Integer page;
    @Override
    protected View getContentView(LayoutInflater inflater) {
        // The root view is inflated once and kept across view recreation; init() runs only when it
        // is first inflated, so the list gets a single header.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_news, null);
            init();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Starts a load through the pull-to-refresh view, which calls back into onLoadData; hll is
        // only set once getContentView has run init.
        if (!isload)
            hll.refresh();
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    private void init() {
        hll = (WelnoTorPullToRefresh) rootView.findViewById(R.id.fragment_news_ll);
        ListView listView = hll.getListView();
        listView.setHeaderDividersEnabled(false);
        View listHeader = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_news_headview, null);
        tvtitle= (TextView) listHeader
                .findViewById(R.id.fragment_news_headview_tv_title);
        ovalLayout = (LinearLayout) listHeader
                .findViewById(R.id.fragment_law_and_life_viewgroup);
        vp = (NewsAdGallery) listHeader.findViewById(R.id.fragment_news_vd_vp);
        // The carousel is sized to the screen width at a 5:3 ratio: on a 1080-pixel-wide display
        // it becomes 1080 by 648 (1080 * 3 / 5, integer division).
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(mDisplayMetrics);
        int width = mDisplayMetrics.widthPixels;
        RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(
                width,
                width * 3 / 5);
        vp.setLayoutParams(videoViewLayoutParams);
        listView.addHeaderView(listHeader);
        hll.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String type, final String pageNo,
                                   final UIHandler<PageData> mUiHandler) {
                // pageNo must be a decimal string, or parseInt throws NumberFormatException.
                // Keeping the caller's handler lets mUihandler forward the DAO result to it later.
                page= Integer.parseInt(pageNo);
                mRefreshUiHandler = mUiHandler;
                Map<String, String> params = new HashMap<String, String>();
                params.put("pageNo", pageNo);
                HotNewDao.getNewsListByPage(params, mUihandler);
                // Only the first page touches the carousel, so loading later pages leaves the
                // header as it is.
                if (page == 1) {
                    queryADImage();
                }
            }

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent, List list) {
                // Rows are recycled: a new HotNewsView is made only when there is no convertView,
                // then filled with the item at position. Any binding failure is printed and the
                // row is still returned.
                if (convertView == null) {
                    convertView = new HotNewsView(getActivity());
                }
                try {
                    ((HotNewsView) convertView).setData((CollectorMobi) list.get(position),0);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return convertView;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id,
                                    List list) {
            }
        });
    }

    private UIHandler<List<CollectorMobi>> mUihandler = new UIHandler<List<CollectorMobi>>() {

        @Override
        public void onSuccess(Result<List<CollectorMobi>> data) {
            try {
                // Wraps the list in a PageData for the refresh view; exceptions thrown by the
                // refresh handler are printed, not propagated.
                mRefreshUiHandler
                        .onSuccess(getSucceedPageResult(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Result<List<CollectorMobi>> data) {
            mRefreshUiHandler
                    .onError(getFailedPageResult(data));

        }
    };

    /**
     * Builds the paged result from the page recorded in onLoadData and a fixed page size of 7. For
     * page 2 returning 7 items, the PageData holds pageNo 2, pageSize 7 and the list as received.
     */
    private Result<PageData> getSucceedPageResult(Result<List<CollectorMobi>> data) {
        Result<PageData> result = new Result<PageData>();
        result.setCode(data.getCode());
        result.setMsg(data.getMsg());
        PageData pagedarta = new PageData();
        pagedarta.setPageSize(7);
        pagedarta.setPageNo(page);
        pagedarta.setList(data.getData());
        result.setData(pagedarta);
        return result;
    }

    /**
     * The error result carries only code and message; its data is left unset.
     */
    private Result<PageData> getFailedPageResult(Result<List<CollectorMobi>> data) {
        Result<PageData> result = new Result<PageData>();
        result.setCode(data.getCode());
        result.setMsg(data.getMsg());
        return result;
    }
    private void queryADImage() {
        // Without a connection the carousel is started directly from imageUrls and the local
        // imageId fallback, with the header's title view and indicator layout, and the method
        // returns.
        if (!isNetworkAvailableNoToast()) {
            vp.start(getActivity(), imageUrls, imageId,
                    null, null,
                    null, null, 5000, tvtitle,
                    ovalLayout, R.drawable.news_cricle_blue,
                    R.drawable.shape_cricle_wite, 3);
            return;
        }
        // With a connection, request parameters are assembled, including the current user's token,
        // and the host's loading indicator is dismissed.
        RequestParams params = new RequestParams();
        params.put("top", 3);
        params.put("soft",1);
        params.put("k", LoginManagerNew.getInstance().getUserEntity()
                .getToken());
        cancelLoading();
    }

}
