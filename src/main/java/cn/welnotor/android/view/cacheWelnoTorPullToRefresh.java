/*
 * A paged list view that shows a pull-to-refresh list, or an error view in its place, and gets its
 * rows through a caller-supplied WelnoTorPullToRefreshCallback. Pulling down resets to page 1 and
 * clears the rows, while pulling up asks for the next page. Each load calls onLoadData with the
 * page size, the page index and uiHandler. When the loader reports back, uiHandler appends or
 * replaces rows in mData, advances pageIndex, swaps the list and error views and ends the refresh
 * animation. The Context must be a BaseActivity, because loading dialogs, toasts and network
 * checks are cast to it.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class cacheWelnoTorPullToRefresh extends LinearLayout
{
	/**
	 * True for a pull-down or refresh(), false for a pull-up. uiHandler reads it to decide whether
	 * a page replaces the rows or is appended, and whether an empty page shows a toast.
	 */
	private boolean isRefresh;
	private WelnotorRefreshLoadDataCallback hDataCallback = null;

	/**
	 * Told about each handled response after the rows are updated. It gets the raw PageData, which
	 * may be null.
	 */
	public static interface WelnotorRefreshLoadDataCallback
	{
		public void onLoad(PageData pg);
	}

	public PullToRefreshListView mRefresh = null;
	public PulltoRefreshErrorView mErrorView = null;
	/**
	 * Sent to onLoadData as a decimal string, so the default asks for "10".
	 */
	public int pageSize = 10;
	private View mLayout = null;
	private boolean isShowNoData = true;
	private boolean isShowNoInternet = true;
	/**
	 * The single row list shared by the adapter, getData() and both callback methods, which all
	 * receive this same instance.
	 */
	private List mData = new ArrayList();
	/**
	 * One-based page to request next. It advances only when a response has a non-empty list: after
	 * page 1 returns rows it becomes 2, so the next pull-up requests "2".
	 */
	private int pageIndex = 1;
	private WelnoTorPullToRefreshCallback mCallback = null;
	private PullViewAdapater mAdapter = null;
	private Context mContext = null;
	/**
	 * Added to the adapter count, so 5 rows with 2 headers give 7 positions. The callback's
	 * getView must then handle positions beyond mData.size().
	 */
	private int mHeaderCount = 0;
	/**
	 * Any message ends the refresh animation. onComplete() posts to this handler with a delay.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg)
		{
			mRefresh.onRefreshComplete();
		};
	};
	private String error_msg;
	/**
	 * Passed to onLoadData on every load. Its onSuccess drives all list updates, paging and the
	 * switch between the list and error views.
	 */
	public CacheUtil.CacheListener uiHandler = new CacheUtil.CacheListener() {

		@Override
		public void onSuccess(Result data) throws Exception
		{
			if (data != null)
			{
				// The toast runs only on pull-up, and only when getData() is not null.
				if (!isRefresh && data.getData() != null
						&& (((PageData) data.getData()).getList() == null || ((PageData) data
								.getData()).getList().size() == 0))
				{
					showToast("没有更多数据了...");
				}
				if (data.getData() != null
						&& ((PageData) data.getData()).getList() != null
						&& ((PageData) data.getData()).getList().size() > 0)
				{
					// The counter only moves on a non-empty page, so in the else branch below
					// pageIndex is still the index that was requested.
					pageIndex++;
				}
				if (data != null && data.getData() != null)
				{
					if (((PageData) data.getData()).getList() != null
							&& ((PageData) data.getData()).getList().size() > 0)
					{
						if (isRefresh)
						{
							// A refresh replaces the current rows with this page rather than
							// adding to them.
							mData.clear();
						}
						mErrorView.setVisibility(GONE);
						mRefresh.setVisibility(VISIBLE);
						mData.addAll(((PageData) data.getData()).getList());
					}
					else
					{
						// Only an empty first page hides the list. An empty later page leaves the
						// rows already loaded in place.
						if (pageIndex == 1)
						{
							mRefresh.setVisibility(GONE);
							mErrorView.setVisibility(VISIBLE);
							// Shows the text set through setNodataText, which stays null if that
							// was never called.
							mErrorView.showNoData(error_msg);
						}
					}
				}
				if (hDataCallback != null)
				{
					// Still called when getData() is null. Casting null succeeds, so the callback
					// receives null.
					hDataCallback.onLoad((PageData) data.getData());
				}
				mAdapter.notifyDataSetChanged();
			}
			// Runs even when data is null, so the loading indicator and the refresh animation
			// are always dismissed.
			mRefresh.onRefreshComplete();
			cancelLoading();
		}
	};

	/**
	 * Like the three helpers below, this casts mContext to BaseActivity, so any other Context type
	 * throws ClassCastException.
	 */
	private void cancelLoading()
	{
		((BaseActivity) mContext).cancelLoading();
	}

	private boolean isNetworkAvailable()
	{
		return ((BaseActivity) mContext).isNetworkAvailable();
	}

	private boolean isNetworkAvailableNoToast()
	{
		return ((BaseActivity) mContext).isNetworkAvailableNoToast();
	}

	private void showToast(String msg)
	{
		((BaseActivity) mContext).showToast(msg);
	}

	public cacheWelnoTorPullToRefresh(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public cacheWelnoTorPullToRefresh(Context context)
	{
		super(context);
		init(context);
	}

	public cacheWelnoTorPullToRefresh(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public void setOnLoadData(WelnotorRefreshLoadDataCallback dataCallback)
	{
		hDataCallback = dataCallback;
	}

	/**
	 * Inflates the layout into this view, then wires the retry button, the adapter, item clicks
	 * and both pull directions. Mode.BOTH enables pulling from either end.
	 */
	private void init(Context context)
	{
		mContext = context;
		mLayout = LayoutInflater.from(context).inflate(
				R.layout.view_hunt_law_pull_to_refresh, this);
		mErrorView = (PulltoRefreshErrorView) mLayout
				.findViewById(R.id.pl_error);
		mRefresh = (PullToRefreshListView) mLayout
				.findViewById(R.id.pv_pull_to_refresh);
		mErrorView.setRefreshClick(new OnClickListener() {

			@Override
			public void onClick(View arg0)
			{
				// The error view's retry button runs the same full reset as a manual refresh.
				refresh();
			}
		});
		mRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		mAdapter = new PullViewAdapater();
		mRefresh.setAdapter(mAdapter);
		mRefresh.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible()
			{
			}
		});
		mRefresh.getRefreshableView().setOnItemClickListener(clickListener);
		mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView)
			{
				isRefresh = true;
				mData.clear();
				mAdapter.notifyDataSetChanged();
				addHeadAndFootView(refreshView);
				// The index is reset before loadData so the request asks for page "1".
				pageIndex = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView)
			{
				isRefresh = false;
				addHeadAndFootView(refreshView);
				// No reset happens here, so the load asks for the pageIndex left by the last
				// non-empty page.
				loadData();
				Log.e("kang", "onPullUpToRefresh");
			}
		});
		setDefaultDivider();
	}

	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view,
				int position, long id)
		{
			// setCallback must be called first, or a click throws NullPointerException. The
			// position is the raw ListView position.
			mCallback.onItemClick(adapter, view, position, id, mData);
		}
	};

	public static interface WelnoTorPullToRefreshCallback
	{
		/**
		 * size and pageIndex arrive as decimal strings. The listener passed in is uiHandler, and
		 * reporting a result to it is what ends the loading state.
		 */
		public void onLoadData(String size, String pageIndex,
				CacheUtil.CacheListener listener);

		public View getView(int position, View convertView, ViewGroup parent,
				List mData);

		public void onItemClick(AdapterView<?> adapter, View view,
				int position, long id, List mData);
	}

	public void setCallback(WelnoTorPullToRefreshCallback callback)
	{
		mCallback = callback;
	}

	private class PullViewAdapater extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			// Header positions come first in the count, but rendering every position is left to
			// the callback.
			return mData == null ? mHeaderCount : mData.size() + mHeaderCount;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (mCallback != null)
			{
				return mCallback.getView(position, convertView, parent, mData);
			}
			return null;
		}

	}

	@SuppressWarnings("unchecked")
	private void loadData()
	{
		if (mCallback != null)
		{
			// The request is sent before the network check. The check below only picks which view
			// is visible.
			mCallback.onLoadData(pageSize + "", pageIndex + "", uiHandler);
		}
		if (isNetworkAvailable())
		{
			mRefresh.setVisibility(View.VISIBLE);
			mErrorView.setVisibility(View.GONE);
		}
		else
		{
			mRefresh.setVisibility(View.GONE);
			mErrorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears the rows and goes back to page 1, then starts a refresh from the top.
	 * onRefreshComplete first ends any refresh still running, and PULL_FROM_START makes the
	 * pull-down handler the one used.
	 */
	public void refresh()
	{
		mData.clear();
		mAdapter.notifyDataSetChanged();
		pageIndex = 1;
		isRefresh = true;
		mRefresh.onRefreshComplete();
		mRefresh.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mRefresh.setRefreshing(true);
	}

	private void setDefaultDivider()
	{
		mRefresh.getRefreshableView().setDivider(
				new ColorDrawable(mContext.getResources().getColor(
						R.color.common_bg_gray)));
		mRefresh.getRefreshableView().setDividerHeight(
				CommonUtil.dip2px(mContext, 1));
	}

	/**
	 * pixels goes through dip2px, so it is treated as dp. color is a color resource id, not an
	 * ARGB value.
	 */
	public void setDivider(int pixels, int color)
	{
		mRefresh.getRefreshableView().setDivider(
				new ColorDrawable(mContext.getResources().getColor(color)));
		mRefresh.getRefreshableView().setDividerHeight(
				CommonUtil.dip2px(mContext, pixels));
	}

	/**
	 * Only updates the last-updated label on the loading layouts, using month-day and time, for
	 * example 03-07 14:05:09.
	 */
	private void addHeadAndFootView(PullToRefreshBase<ListView> refreshView)
	{
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		String str = "最近更新:" + format.format(date);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
	}

	public ListView getListView()
	{
		return mRefresh.getRefreshableView();
	}

	public List getData()
	{
		return mData;
	}

	public void notifydatachanged()
	{
		mAdapter.notifyDataSetChanged();
	}

	// Ends the refresh animation after a short delay
	public void onComplete()
	{
		// Removing pending messages first means repeated calls within 500 ms end the animation
		// only once.
		mHandler.removeMessages(1);
		mHandler.sendEmptyMessageDelayed(1, 500);
	}

	/**
	 * Must match the header positions the callback renders, because getCount adds this value.
	 */
	public void setHeaderCounter(int counter)
	{
		mHeaderCount = counter;
	}

	public void setNodataText(String string)
	{
		error_msg = string;
	}

	public void setMode(PullToRefreshBase.Mode mode)
	{
		mRefresh.setMode(mode);
	}

	/**
	 * Only stores the two flags.
	 */
	public void IsShowErrorView(boolean showNoData, boolean showNoInternet)
	{
		isShowNoData = showNoData;
		isShowNoInternet = showNoInternet;
	}
}
