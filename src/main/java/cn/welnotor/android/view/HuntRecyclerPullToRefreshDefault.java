/*
 * Combines a pull-to-refresh RecyclerView and an error view in one layout, and loads data page by
 * page through a caller-supplied HuntPullToRefreshCallback. A pull down, or refresh(), resets
 * pageIndex to 1 and sets isRefresh. A pull up keeps pageIndex, so the caller advances it with
 * addPage. Each load first checks the network through the hosting BaseActivity, then hands page
 * size, page index and uiHandler to the callback. uiHandler stops the refresh indicator and
 * forwards a success, with isRefresh, to the RefreshResultCallback.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.adapter.QuickWithPositionAdapter;
import cn.welnotor.android.util.RecyclerDividerItem;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HuntRecyclerPullToRefreshDefault extends LinearLayout {

    /**
     * The pull-to-refresh container; getRefreshableView() returns the RecyclerView that holds the
     * items.
     */
    private PullToRefreshRecyclerView mRefresh = null;
    /**
     * Shown in place of mRefresh for the no-data and no-network states; its retry click calls
     * refresh().
     */
    private PulltoRefreshErrorView mErrorView = null;
    //每页条目数量
    public int pageSize = 10;
    private View mLayout = null;

    /**
     * 默认true
     */
    private boolean isShowNoInternet = true;
    /**
     * 默认第一页
     */
    private int pageIndex = 1;
    /**
     * 是否刷新标志
     */
    private boolean isRefresh;
    private Context mContext = null;
    /**
     * Message shown by setErrorState, set through setNodataText; it is null until that is called.
     */
    private String error_msg;

    /**
     * Ends the refresh indicator on any message it receives, without reading the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mRefresh.onRefreshComplete();
        }
    };

    /**
     * Given to the loader on each load. Both outcomes stop the refresh indicator and call the
     * activity's cancelLoading, but only a success reaches resultCallback.
     */
    public UIHandler<String> uiHandler = new UIHandler<String>() {
        @Override
        public void onError(Result<String> result) {
            onComplete();
            cancelLoading();
        }

        @Override
        public void onSuccess(Result<String> result) {
            mRefresh.onRefreshComplete();
            cancelLoading();
            // isRefresh still holds the value set by the pull that started this load: true for a
            // first page, false for a pull up.
            if (resultCallback != null) {
                resultCallback.onSuccess(result, isRefresh);
            }
        }

    };

    private HuntPullToRefreshCallback mCallback = null;

    private RefreshResultCallback resultCallback = null;

    /**
     * Every constructor ends in init, so the child views exist however the view is created.
     */
    public HuntRecyclerPullToRefreshDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HuntRecyclerPullToRefreshDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HuntRecyclerPullToRefreshDefault(Context context) {
        super(context);
        init(context);
    }

    /**
     * Hides the list and shows error_msg in the error view.
     */
    public void setErrorState(){
        mRefresh.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
        mErrorView.showNoData(error_msg);
    }

    public void setSuccessState(){
        mErrorView.setVisibility(GONE);
        mRefresh.setVisibility(VISIBLE);
    }

    /**
     * Only advances the counter; the next pull up requests that page. Example: after page 1 loads,
     * addPage makes pageIndex 2 and the pull up sends "2".
     */
    public void addPage(){
        pageIndex++;
    }

    public boolean isFirstPage(){
        return pageIndex == 1;
    }

    /**
     * Inflates the layout with this view as parent, finds both children and gives the list a
     * vertical LinearLayoutManager, which setLayoutManager may later replace.
     */
    private void init(Context context) {
        mContext = context;
        mLayout = LayoutInflater.from(context).inflate(R.layout.view_hunt_recycler_pull_to_refresh, this);
        mErrorView = (PulltoRefreshErrorView) mLayout.findViewById(R.id.pl_error);
        mRefresh = (PullToRefreshRecyclerView) mLayout.findViewById(R.id.pv_pull_to_refresh);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRefresh.getRefreshableView().setLayoutManager(llm);

        mErrorView.setRefreshClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });

        // BOTH enables pull down (first page) and pull up (next page); setMode can narrow it.
        mRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                addHeadAndFootView(refreshView);
                // Set before loadData so the request carries page "1".
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // pageIndex is left alone, so without an addPage after the previous load the same
                // page is requested again.
                isRefresh = false;
                addHeadAndFootView(refreshView);
                loadData();
            }
        });
        // Adds the default divider; setDivider(color, size) adds another decoration on top instead
        // of replacing this one.
        setDivider();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager){
        if(null != mRefresh && null != mRefresh.getRefreshableView()){
            mRefresh.getRefreshableView().setLayoutManager(layoutManager);
        }
    }

    private void loadData() {
        // With isShowNoInternet true, the no-toast check is used and the error view shows the
        // no-network state. With false, the other check is used and the views are left as they
        // are.
        boolean isNetworkAvailable = isShowNoInternet ? isNetworkAvailableNoToast() : isNetworkAvailable();
        if (isNetworkAvailable) {
            // With no callback set, no request is made and the views are not changed.
            if (mCallback != null) {

                mRefresh.setVisibility(VISIBLE);
                mErrorView.setVisibility(GONE);

                // Page size and index go out as decimal strings, e.g. "10" and "1" on a pull down.
                mCallback.onLoadData(pageSize + "", pageIndex + "", uiHandler);
            }
        } else {
            // The indicator is stopped here because no load will reach uiHandler.
            onComplete();

            if (isShowNoInternet) {
                mRefresh.setVisibility(GONE);
                mErrorView.setVisibility(VISIBLE);
                mErrorView.showNoInterNet();
            }
        }
    }

    public void setCallback(HuntPullToRefreshCallback callback) {
        this.mCallback = callback;
    }

    public void setResultCallback(RefreshResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * This and the three helpers below cast mContext to BaseActivity, so the view must be created
     * with a BaseActivity context or these calls throw ClassCastException.
     */
    private void cancelLoading() {
        ((BaseActivity) mContext).cancelLoading();
    }

    private boolean isNetworkAvailable() {
        return ((BaseActivity) mContext).isNetworkAvailable();
    }

    private boolean isNetworkAvailableNoToast() {
        return ((BaseActivity) mContext).isNetworkAvailableNoToast();
    }

    private void showToast(String mtag) {
        ((BaseActivity) mContext).showToast(mtag);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Resets paging, stops any running refresh, then starts a refresh from the top so the
        // library's pull-down listener runs loadData.
        pageIndex = 1;
        isRefresh = true;
        mRefresh.onRefreshComplete();
        mRefresh.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRefresh.setRefreshing(true);
    }

    //分割线
    private void setDivider(){
        mRefresh.getRefreshableView().addItemDecoration(new RecyclerDividerItem(getContext()));
    }

    public void setDivider(int color, int size){
        // The arguments are passed on in the order size, then color.
        mRefresh.getRefreshableView().addItemDecoration(new RecyclerDividerItem(getContext(),size,color));
    }

    /**
     * 设置最近更新时间标签
     *
     * @param refreshView
     */
    private void addHeadAndFootView(PullToRefreshBase<RecyclerView> refreshView) {
        // Stamps the time of this pull as month, day and 24-hour time in the default time zone.
        String label = "最近更新:" + new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // The default loading layout proxy covers both the header and the footer, so both show the
        // label.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    public RecyclerView getListView() {
        return mRefresh.getRefreshableView();
    }

    public PullToRefreshRecyclerView getRefreshRecyclerView() {
        return mRefresh;
    }

    public void setAdapter(QuickWithPositionAdapter adpater) {
        mRefresh.getRefreshableView().setAdapter(adpater);
    }

    public void onComplete() {
        mRefresh.onRefreshComplete();
    }

    /**
     * Implementations start the request for the given page and report back through uiHandler; both
     * numbers arrive as strings.
     */
    public interface HuntPullToRefreshCallback {
        void onLoadData(String pageSize, String pager, UIHandler<String> uiHandler);
    }

    public interface RefreshResultCallback {
        void onSuccess(Result<String> result, boolean isRefresh);
    }

    /**
     * The text is only stored here; it is shown on the next setErrorState call.
     */
    public void setNodataText(String text) {
        this.error_msg = text;
    }

    /**
     * Replaces the BOTH mode set in init; for example, PULL_FROM_START turns off paging by pull
     * up.
     */
    public void setMode(PullToRefreshBase.Mode mm) {
        mRefresh.setMode(mm);
    }
}
