/*
 * Pages rows into mData and displays them through the private PullViewAdapater, whose rows and
 * item clicks are both handed to WelnoTorPullToRefreshCallback together with the full mData list.
 * A pull-down or refresh() clears mData and starts again at page 1; a pull-up appends the next
 * page. uiHandler appends each non-empty page, advances pageIndex only then, toasts when a pull-up
 * brings nothing, and turns pulling off when the first page is empty or the network is down.
 * setHalf and setHeaderCounter change only how many list rows the adapter reports, leaving the
 * callback to map positions onto mData.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * List wrapper that pages data through WelnoTorPullToRefreshCallback and keeps every loaded row in
 * mData. The Context must be a BaseActivity, because loading, network checks and toasts cast it.
 */
public class WelnoTorPullToRefreshNoError extends LinearLayout {

    private String error_msg;// 无数据时显示的文字

    /**
     * Called with the reply's PageData after mData has been updated and before the adapter is
     * notified; the argument may be null.
     */
    private WelnotorRefreshLoadDataCallback hDataCallback = null;//数据加载回调

    private PullToRefreshListView mRefresh = null; // 刷新控件
    private PulltoRefreshErrorView mErrorView = null;// 出错时的显示

    public int pageSize = 10; // 每次加载的条目数据
    public boolean isRefresh;// 当前是否刷新

    private View mLayout = null;

    /**
     * When true, an empty first page sets Mode.DISABLED; changed through IsShowErrorView.
     */
    private boolean isShowNoData = true; //是否需要显示没有数据错误页面
    /**
     * Chooses which BaseActivity network check runs and, when true, disables pulling while
     * offline.
     */
    private boolean isShowNoInternet = true;//是否需要显示没有网络错误页面

    /**
     * Raw list shared with the callback through getView, onItemClick and getData; its element type
     * is whatever the reply list holds.
     */
    private List mData = new ArrayList(); // 列表展示的数据

    /**
     * One-based; reset by pull-down and refresh(), advanced only by a non-empty reply.
     */
    private int pageIndex = 1; // 当前页码

    private WelnoTorPullToRefreshCallback mCallback = null; // 点击相应函数回调

    private PullViewAdapater mAdapter = null;
    private Context mContext = null;

    /**
     * Added to mData.size() in getCount; in half mode the sum is halved, so headers count as
     * half-rows too.
     */
    private int mHeaderCount = 0;//包括头部的几个view个数 ， 主要用于半条数据的处理，默认为0 ， 没有头部

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            mRefresh.onRefreshComplete();
        }
    };

    public UIHandler<PageData> uiHandler = new UIHandler<PageData>() {

        public void onSuccess(Result<PageData> result) {
            if (result != null) {

                // Only a pull-up (isRefresh false) with missing or empty data shows this toast; an
                // empty refresh stays silent.
                if (!isRefresh
                        && (result.getData() == null || result.getData().getList() == null || result
                        .getData().getList().size() == 0)) {
                    showToast("没有更多数据了...");
                }

                // Because only non-empty pages advance the counter, an empty page 3 leaves
                // pageIndex at 3 and the next pull-up asks for page 3 again.
                if (result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                    pageIndex++;
                }

                if (result != null) {

                    // Clearing here as well makes a refresh reply replace the list even when it
                    // arrives via refresh(), which already cleared it once.
                    if (isRefresh) {
                        mData.clear();
                    }
                    if (result.getData() != null) {
                        if (result.getData().getList() != null
                                && result.getData().getList().size() > 0) {

                            mErrorView.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                            mData.addAll(result.getData().getList());
                            // Re-enables both pull directions, undoing any DISABLED set by an
                            // empty first page or by being offline.
                            mRefresh.setMode(Mode.BOTH);
                        } else {
                            // pageIndex is still 1 here only when the reply was for the first
                            // page, since empty replies never advance it.
                            if (pageIndex == 1 && isShowNoData) {
                                mRefresh.setMode(Mode.DISABLED);
                            }

                        }
                    }
                }

                if (hDataCallback != null) {
                    hDataCallback.onLoad(result.getData());
                }

                // Adapter notification and the animation stop happen only for a non-null reply; a
                // null one just dismisses loading.
                mAdapter.notifyDataSetChanged();
                mRefresh.onRefreshComplete();
            }
            cancelLoading();
        }

        public void onError(Result<PageData> result) {
            // Errors leave mData and pageIndex untouched and stop the animation after 500 ms.
            onComplete();
            cancelLoading();
        }
    };

    public WelnoTorPullToRefreshNoError(Context context) {
        super(context);
        init(context);
    }

    public WelnoTorPullToRefreshNoError(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WelnoTorPullToRefreshNoError(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    //设置刷新数据回调
    public void setOnLoadData(WelnotorRefreshLoadDataCallback callback) {
        hDataCallback = callback;
    }

    /**
     * Inflates the layout into this view, hooks the error view's retry to refresh(), attaches the
     * single adapter and the item click listener, and sets the default divider.
     */
    private void init(Context context) {
        mContext = context;
        mLayout = LayoutInflater.from(context).inflate(
                R.layout.view_hunt_law_pull_to_refresh, this);
        mErrorView = mLayout
                .findViewById(R.id.pl_error);
        mRefresh = (PullToRefreshListView) mLayout
                .findViewById(R.id.pv_pull_to_refresh);
        mErrorView.setRefreshClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        mRefresh.setMode(Mode.BOTH);
        mAdapter = new PullViewAdapater();
        mRefresh.setAdapter(mAdapter);

        mRefresh.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });

        // clickListener is a field initializer, so it is already assigned when the constructor
        // calls init.
        mRefresh.getRefreshableView().setOnItemClickListener(clickListener);

        mRefresh.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                // Emptying the list at once hides old rows while page 1 is loading.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                addHeadAndFootView(refreshView);
                pageIndex = 1;
                loadData();

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // A pull-up keeps mData and pageIndex so the reply is appended.
                isRefresh = false;
                addHeadAndFootView(refreshView);
                loadData();
                Log.e("debug", "onPullUpToRefresh");
            }

        });
        setDefaultDivider();
    }

    //设置半条记录处理 ,默认为整条
    public void setHalf(boolean isH) {
        // Only getCount reads this; the callback must pair rows itself in getView.
        this.isH = isH;
    }

    public void setCallback(WelnoTorPullToRefreshCallback callback) {
        mCallback = callback;
    }

    /**
     * 加载数据，每次请求网络时提供相关信息
     */
    private void loadData() {
        // isShowNoInternet true uses the NoToast check and disables pulling on failure; false uses
        // the other check and leaves the mode alone.
        if (isShowNoInternet ? isNetworkAvailableNoToast()
                : isNetworkAvailable()) {
            if (mCallback != null) {
                mRefresh.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.GONE);
                mCallback.onLoadData("" + pageSize, "" + pageIndex, uiHandler);
                // Mode is reset to BOTH after the request is issued so a previously disabled list
                // can be pulled again.
                mRefresh.setMode(Mode.BOTH);
            }
        } else {
            onComplete();
            if (isShowNoInternet) {
                mRefresh.setMode(Mode.DISABLED);
            }
        }
    }

    /**
     * 取消请求
     */
    private void cancelLoading() {
        ((BaseActivity) mContext).cancelLoading();
    }

    /**
     * 检查网络情况
     */
    private boolean isNetworkAvailable() {
        return ((BaseActivity) mContext).isNetworkAvailable();
    }

    private boolean isNetworkAvailableNoToast() {
        return ((BaseActivity) mContext).isNetworkAvailableNoToast();
    }

    /**
     * 提示信息
     */
    private void showToast(String tip) {
        ((BaseActivity) mContext).showToast(tip);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Clearing and notifying first empties the list before the new page 1 request.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex = 1;
        isRefresh = true;
        mRefresh.onRefreshComplete();
        // Setting PULL_FROM_START before setRefreshing makes the library run onPullDownToRefresh,
        // which calls loadData.
        mRefresh.setCurrentMode(Mode.PULL_FROM_START);
        mRefresh.setRefreshing(true);
    }

    private void setDefaultDivider() {
        // Default divider is one dp high, converted to pixels by CommonUtil.dip2px.
        mRefresh.getRefreshableView().setDivider(
                new ColorDrawable(mContext.getResources().getColor(
                        R.color.common_bg_gray)));
        mRefresh.getRefreshableView().setDividerHeight(
                CommonUtil.dip2px(mContext, 1));
    }

    /**
     * color is a color resource id and height is in dp; the ListView divider is replaced, not
     * added to.
     */
    public void setDivider(int height, int color) {
        mRefresh.getRefreshableView().setDivider(
                new ColorDrawable(mContext.getResources().getColor(color)));
        mRefresh.getRefreshableView().setDividerHeight(
                CommonUtil.dip2px(mContext, height));
    }

    private void addHeadAndFootView(PullToRefreshBase<ListView> refreshView) {
        String label = "最近更新:"
                + new SimpleDateFormat("MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    /**
     * Reports a row count derived from mData and mHeaderCount and leaves row building entirely to
     * mCallback; getItem gives null, so item lookup must go through the list passed to the
     * callbacks.
     */
    private class PullViewAdapater extends BaseAdapter {

        @Override
        public int getCount() {
            if (mData != null) {
                if (isH) {
                    // Rounds up: 5 rows plus 0 headers gives 5 / 2 = 2, and the odd remainder adds
                    // one, so 3 list rows.
                    int num = (mData.size() + mHeaderCount) / 2;
                    if ((mData.size() + mHeaderCount) % 2 == 1) {
                        num++;
                    }
                    return num;
                }
                // Without half mode each header and each mData entry is one row, e.g. 2 headers
                // and 10 rows give 12.
                return mData.size() + mHeaderCount;
            } else {
                return mHeaderCount;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (mCallback != null) {
                // The callback receives the whole mData and must translate position itself,
                // allowing for headers and half mode.
                return mCallback.getView(position, convertView, parent, mData);
            }
            return null;
        }

    }

    public ListView getListView() {
        return mRefresh.getRefreshableView();
    }

    public List getData() {
        return mData;
    }

    /**
     * Half mode is off by default; set by setHalf.
     */
    boolean isH = false;

    /**
     * Needed after changing the list returned by getData() from outside.
     */
    public void notifydatachanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void onComplete() {
        // Cancels any pending stop first so repeated calls within 500 ms lead to one
        // onRefreshComplete.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 500);
    }

    // 初始化itemit点击事件
    private OnItemClickListener clickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // position is passed unchanged with mData, so the callback resolves which row was
            // tapped.
            mCallback.onItemClick(parent, view, position, id, mData);
        }

    };

    public interface WelnoTorPullToRefreshCallback {
        /**
         * listItem is the live mData list, not a copy.
         */
        public View getView(int postion, View convertView, ViewGroup parent,
                            List listItem);

        /**
         * size and page arrive as decimal strings, e.g. "10" and "1"; the reply must come back
         * through uiHandler.
         */
        public void onLoadData(String size, String page,
                               UIHandler<PageData> uiHandler);

        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id, List listItem);
    }

    public void setHeaderCounter(int counter) {
        // Only affects the reported count; call notifydatachanged afterwards if the list is
        // already shown.
        mHeaderCount = counter;
    }

    public void setNodataText(String msg) {
        error_msg = msg;
    }

    public void setMode(Mode e) {
        mRefresh.setMode(e);
    }

    /**
     * 是否显示无网络和无数据时的错误页面
     */
    public void IsShowErrorView(boolean noData, boolean noInternet) {
        // noData governs disabling on an empty first page, noInternet governs the network check
        // and disabling while offline.
        this.isShowNoData = noData;
        this.isShowNoInternet = noInternet;
    }

    public interface WelnotorRefreshLoadDataCallback {
        /**
         * 数据加载完成后的回调。此时数据已添加至数据集中。
         */
        public void onLoad(PageData pageData);
    }

}
