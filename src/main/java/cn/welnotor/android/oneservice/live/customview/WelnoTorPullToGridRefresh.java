/*
 * Wraps a pull-to-refresh grid and an error page into one paged list. A pull gesture, refresh() or
 * the error page's retry leads to loadData. loadData checks the network through the hosting
 * BaseActivity and asks the WelnoTorPullToGridRefreshCallback for a page using pageSize and
 * pageIndex; the callback answers through uiHandler. onSuccess replaces or appends to the shared
 * mData list, re-sorts it if a comparator is set, advances pageIndex and notifies the adapter,
 * whose getView hands the whole list back to the callback. Error and no-data states hide the grid
 * and show the error view; nothing is requested until setCallback is called.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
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

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.PulltoRefreshErrorView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class WelnoTorPullToGridRefresh extends LinearLayout {
    // 获取数据的回调
    private WelnoTorPullToGridRefreshCallback mCallback;
    // pulltorefresh 刷新控件
    private PullToRefreshGridView mRefresh = null;
    // 错误页面
    private PulltoRefreshErrorView mErrorView = null;
    // 每次加載數據的條數
    public int pageSize = 10;
    private View mLayout = null;
    // 沒有數據的時候是否顯示錯誤頁面
    private boolean isShowNoData = true;
    // 算是否显示错误页面
    private boolean isShowError = true;
    // 沒有網絡的時候是否顯示錯誤頁面
    private boolean isShowNoInternet = true;
    /**
     * Holds every loaded page; cleared only when a refresh returns a non-empty page.
     */
    private List mData = new ArrayList();

    // 页数
    private int pageIndex = 1;
    // 是否刷新
    private boolean isRefresh;
    // 数据排序
    private Comparator mComparator;
    // 无数据时的提示文字
    private String error_msg;
    // 监听
    private WelnotorRefreshLoadDataCallback hDataCallback;

    /**
     * 组件构造函数
     */
    public WelnoTorPullToGridRefresh(Context context) {
        super(context);
        init(context);
    }

    /**
     * 组件构造函数
     */
    public WelnoTorPullToGridRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 组件构造函数
     */
    public WelnoTorPullToGridRefresh(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    // 上下文对象
    private Context mContext = null;

    /**
     * 初始化控件
     */
    private void init(Context context)
    {
        this.mContext = context;
        // 加載佈局
        mLayout = LayoutInflater.from(context).inflate(R.layout.view_hunt_law_pull_to_grid_refresh, this);
        // 初始化错误页面
        mErrorView = (PulltoRefreshErrorView) mLayout.findViewById(R.id.pl_error);
        // 初始化刷新控件
        mRefresh = (PullToRefreshGridView) mLayout.findViewById(R.id.pv_pull_to_refresh);
        // 错误页面点击刷新
        mErrorView.setRefreshClick(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                refresh();
            }

        });
        // 设置可以上拉和下拉
        mRefresh.setMode(Mode.BOTH);
        // 设置下拉监听
        mRefresh.setOnRefreshListener(new OnRefreshListener2<GridViewWithHeaderAndFooter>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView)
            {
                // Pull-down reloads from page 1; isRefresh tells onSuccess to replace the rows
                // instead of appending.
                isRefresh = true;
                addHeadAndFootView(refreshView);
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView)
            {
                // pageIndex is left as is, since onSuccess already advanced it after the last
                // non-empty page, so the next page is requested.
                isRefresh = false;
                addHeadAndFootView(refreshView);
                loadData();
                Log.e("kang", "onPullUpToRefresh");
            }

        });
        // 添加刷新适配器
        mAdapter = new PullViewAdapater();
        // 设置适配器
        mRefresh.setAdapter(mAdapter);
        // 设置最后一条显示监听
        mRefresh.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible()
            {
            }

        });
        // 按照默认分隔管理分隔线
        setDefaultDivider();
        mRefresh.getRefreshableView().setOnItemClickListener(clickListener);
        mRefresh.setMode(Mode.BOTH);
    }

    /**
     * 设置回调
     *
     * @param callback
     */
    public void setCallback(WelnoTorPullToGridRefreshCallback callback)
    {
        this.mCallback = callback;
    }

    // 自定義刷新Adapter實現
    private class PullViewAdapater extends BaseAdapter {

        @Override
        public int getCount()
        {
            if (mData == null)
            {
                return mHeaderCount;

            } else
            {
                // Header cells count as rows too: 10 loaded items with setHeaderCounter(1) give
                // 11.
                return mData.size() + mHeaderCount;

            }
        }

        @Override
        public Object getItem(int position)
        {
            // Rows are built by mCallback.getView straight from mData, so no item or id is exposed
            // here.
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (mCallback != null)
            {
                // The position is passed unchanged and can reach mData.size()+mHeaderCount-1, so
                // the callback must allow for header cells itself.
                return mCallback.getView(position, convertView, parent, mData);
            }
            return null;
        }

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            // Any message ends the refresh animation; onComplete posts one with a delay.
            mRefresh.onRefreshComplete();
        }

    };

    /**
     * 加載數據
     */
    private void loadData()
    {
        // 打开和关闭网络的时候是否提示
        if (isShowNoInternet)
        {
            // With no-internet pages enabled, the quiet check is used, and a failed check hides
            // the grid behind the no-internet page.
            if (isNetworkAvailableNoToast())
            {
                if (mCallback != null)
                {
                    mRefresh.setVisibility(View.VISIBLE);
                    mErrorView.setVisibility(View.GONE);
                    // The callback does the request and must answer through uiHandler, whose
                    // onSuccess or onError finishes the load.
                    mCallback.onLoadData(pageSize + "", pageIndex + "", uiHandler);
                }
            } else
            {
                onComplete();
                mRefresh.setVisibility(View.GONE);
                if (isShowError)
                    mErrorView.setVisibility(View.VISIBLE);
                mErrorView.showNoInterNet();
            }
        } else
        {
            // On this path isShowNoInternet is false, so a missing network only ends the refresh
            // animation and leaves the grid as it is.
            if (isNetworkAvailable())
            {
                if (mCallback != null)
                {
                    mRefresh.setVisibility(View.VISIBLE);
                    mErrorView.setVisibility(View.GONE);
                    mCallback.onLoadData(pageSize + "", pageIndex + "", uiHandler);
                }
            } else
            {
                onComplete();
                if (isShowNoInternet)
                {
                    mRefresh.setVisibility(View.GONE);
                    if (isShowError)
                        mErrorView.setVisibility(View.VISIBLE);
                    mErrorView.showNoInterNet();
                }
            }
        }
    }

    /**
     * 取消网络加载蒙板
     */
    private void cancelLoading()
    {
        ((BaseActivity) mContext).cancelLoading();
    }

    /**
     * 判断是否有网络
     *
     * @return
     */
    private boolean isNetworkAvailable()
    {
        // Every BaseActivity helper casts mContext, so this view must be created with a
        // BaseActivity context or these calls throw ClassCastException.
        return ((BaseActivity) mContext).isNetworkAvailable();
    }

    /**
     * 有就网络不显示提示
     *
     * @return
     */
    private boolean isNetworkAvailableNoToast()
    {
        return ((BaseActivity) mContext).isNetworkAvailableNoToast();
    }

    /**
     * toast
     *
     * @param values
     */
    private void showToast(String values)
    {
        ((BaseActivity) mContext).showToast(values);
    }

    /**
     * 加載數據的回調
     */
    public UIHandler<PageData> uiHandler = new UIHandler<PageData>() {

        @Override
        public void onError(Result<PageData> error)
        {
            // mData and pageIndex stay unchanged, so the next pull-up asks for the same page
            // again.
            onComplete();
            cancelLoading();
        }

        @Override
        public void onSuccess(Result<PageData> data)
        {
            if (data != null)
            {
                // Only load-more reports the end of data; an empty refresh goes on to the no-data
                // page below.
                if (!isRefresh
                        && (data.getData() == null || data.getData().getList() == null || data.getData().getList().size() == 0))
                {
                    showToast("没有更多数据了...");
                }
                if (data.getData() != null && data.getData().getList() != null
                        && data.getData().getList().size() > 0)
                {
                    // Example: page 1 with 10 items moves pageIndex to 2; an empty page 2 leaves
                    // it at 2, so the next pull-up asks for page 2 again.
                    pageIndex++;
                }
                if (data != null && data.getData() != null)
                {
                    if (data.getData().getList() != null && data.getData().getList().size() > 0)
                    {
                        if (isRefresh)
                        {
                            // Clearing only here means a refresh keeps the old rows until new ones
                            // arrive.
                            mData.clear();
                        }
                        mErrorView.setVisibility(View.GONE);
                        mRefresh.setVisibility(View.VISIBLE);
                        mData.addAll(data.getData().getList());
                        // The whole list is re-sorted after each append, so rows follow the
                        // comparator rather than page order.
                        if (mComparator != null)
                            Collections.sort(mData, mComparator);
                    } else
                    {
                        // pageIndex is still 1 only when nothing has come back since the last
                        // reset; the no-data page then hides the grid even if an empty refresh
                        // left old rows in mData.
                        if (pageIndex == 1)
                        {
                            mRefresh.setVisibility(View.GONE);
                            if (isShowError)
                                mErrorView.setVisibility(View.VISIBLE);
                            mErrorView.showNoData(error_msg);
                        }
                    }
                }
                // Gets the raw page data, which may be null, after mData is updated and before the
                // grid redraws.
                if (hDataCallback != null)
                    hDataCallback.onLoad(data.getData());
                mAdapter.notifyDataSetChanged();
                mRefresh.onRefreshComplete();
            }
            cancelLoading();
        }
    };
    private OnItemClickListener clickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View itemView, int position, long id)
        {
            // Passes the whole list and the unchanged position, which counts any header cells.
            mCallback.onItemClick(arg0, itemView, position, id, mData);
        }
    };

    private PullViewAdapater mAdapter = null;

    /**
     * 刷新手动刷新
     */
    public void refresh()
    {
        // Sets the pull-down state so that the listener started by setRefreshing loads page 1 and
        // replaces the rows.
        pageIndex = 1;
        isRefresh = true;
        // The library ignores setRefreshing while already refreshing, so any running refresh is
        // ended first.
        mRefresh.onRefreshComplete();
        // Forces the start side so that onPullDownToRefresh is the listener that fires.
        mRefresh.setCurrentMode(Mode.PULL_FROM_START);
        mRefresh.setRefreshing(true);
    }

    /**
     * 刷新完成方法
     */
    public void ListonRefreshComplete()
    {
        mRefresh.onRefreshComplete();
    }

    /**
     * 设置默认参数
     */
    private void setDefaultDivider()
    {
        // Default is one column with 1dp gaps; setDivider overrides all three values.
        mRefresh.getRefreshableView().setNumColumns(1);
        mRefresh.getRefreshableView().setVerticalSpacing(CommonUtil.dip2px(mContext, 1));
        mRefresh.getRefreshableView().setHorizontalSpacing(CommonUtil.dip2px(mContext, 1));
    }

    /**
     * 添加分隔线
     */
    public void setDivider(int dip, int columnNum)
    {
        mRefresh.getRefreshableView().setNumColumns(columnNum);
        mRefresh.getRefreshableView().setVerticalSpacing(CommonUtil.dip2px(mContext, dip));
        mRefresh.getRefreshableView().setHorizontalSpacing(CommonUtil.dip2px(mContext, dip));
    }

    /**
     * 设置最近更新时间标签
     *
     * @param refreshView
     */
    private void addHeadAndFootView(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView)
    {
        // The label uses month-day hours:minutes:seconds in the device's default time zone.
        String label = "最近更新:" + new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    public Comparator getmComparator()
    {
        return mComparator;
    }

    public void setmComparator(Comparator mComparator)
    {
        this.mComparator = mComparator;
    }

    /**
     * 获取grigview
     *
     * @return
     */
    public GridViewWithHeaderAndFooter getGridView()
    {
        return mRefresh.getRefreshableView();
    }

    /**
     * 获取刷新数据
     *
     * @return
     */
    public List getData()
    {
        // Returns the live list rather than a copy; after changing it, call notifydatachanged so
        // the grid redraws.
        return mData;
    }

    /**
     * 刷新ui
     */
    public void notifydatachanged()
    {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载完成数据后的操作
     */
    private void onComplete()
    {
        // Dropping a pending message first means repeated calls end the refresh once, 500 ms after
        // the last call.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * 请求回调
     */
    public interface WelnoTorPullToGridRefreshCallback {

        /**
         * pageSize and paging arrive as decimal strings, such as "10" and "1"; the implementation
         * must report back through uiHandle.
         */
        public void onLoadData(String pageSize, String paging, UIHandler<PageData> uiHandle);

        public View getView(int i, View view, ViewGroup viewGroup, List list);

        public void onItemClick(AdapterView<?> arg0, View itemView, int position, long id, List list);
    }

    // 记录gridview头标签的个数
    private int mHeaderCount = 0;

    /**
     * Number of leading grid cells kept for headers; getCount adds it to the data size.
     */
    public void setHeaderCounter(int i)
    {
        this.mHeaderCount = i;
    }

    public void setNodataText(String msg)
    {
        this.error_msg = msg;
    }

    public void setMode(Mode mode)
    {
        mRefresh.setMode(mode);
    }

    /**
     * 设置是否显示错误页
     *
     * @param b
     */
    public void IsShowErrorView(boolean b, boolean c)
    {
        this.isShowNoData = b;
        // c picks which network check loadData uses and whether a missing network shows the
        // no-internet page.
        this.isShowNoInternet = c;
    }

    /**
     * 设置错误页面自动消失
     *
     * @param b
     */
    public void setGoneErrorView(boolean b)
    {
        // With false, the grid is still hidden on no data or no network, but the error view is not
        // made visible.
        this.isShowError = b;
    }

    public void setOnLoadData(WelnotorRefreshLoadDataCallback loadData)
    {
        this.hDataCallback = loadData;
    }

    public interface WelnotorRefreshLoadDataCallback {
        public void onLoad(PageData data);
    }

}
