/*
 * Wraps a pull-to-refresh list and an error view in one layout, and pages data from a host
 * callback into a shared list. A pull gesture, `refresh()` or the error view's retry button leads
 * to `loadData`. `loadData` checks the network, then asks `mCallback.onLoadData` for the current
 * page and passes `uiHandler` to receive the result. `onSuccess` clears or appends `mData`,
 * advances `pageIndex` and notifies the adapter, whose rows are built by the same callback. The
 * hosting Context must be a `BaseActivity`, because several helpers cast to it.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class WelnoTorPullToRefresh extends LinearLayout {

	private PullToRefreshListView mRefresh = null;
	private PulltoRefreshErrorView mErrorView = null;
	public int pageSize = 10;
	private View mLayout = null;
	private boolean isShowNoData = true;
	private boolean isShowNoInternet = true;
	/**
	 * One list shared by the adapter, the item click listener and `getData`: cleared on a refresh
	 * and appended to on load-more.
	 */
	private List mData = new ArrayList<Object>();
	/**
	 * One-based index of the page to request next. For example, after pages 1 and 2 both return
	 * items it is 3, so the next pull-up sends "3".
	 */
	private int pageIndex = 1;
	private WelnoTorPullToRefreshCallback mCallback = null;
    private WelnotorRefreshLoadDataCallback hDataCallback = null;
	private PullViewAdapater mAdapter = null;
	private Context mContext = null;
	private int mHeaderCount = 0;
	/**
	 * True for a pull-down or `refresh()`, false for a pull-up; it decides between replacing and
	 * appending, and whether an empty page shows a toast.
	 */
	public boolean isRefresh;
	
	/**
	 * Any message ends the refresh animation; `onComplete` posts message 1 here with a 500 ms
	 * delay.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			mRefresh.onRefreshComplete();
		}
	};
	
	private String error_msg;
	
	public WelnoTorPullToRefresh(Context context) {
		super(context);
		init(context);
	}
	
	public WelnoTorPullToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public WelnoTorPullToRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context context){
		this.mContext = context;
		// Because `this` is passed as the root, the layout is attached to this view and `mLayout`
		// refers to this view itself.
		mLayout = LayoutInflater.from(context).inflate(R.layout.view_hunt_law_pull_to_refresh, this);
		mErrorView = (PulltoRefreshErrorView) mLayout.findViewById(R.id.pl_error);
		mRefresh = (PullToRefreshListView) mLayout.findViewById(R.id.pv_pull_to_refresh);
		mErrorView.setRefreshClick(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		mRefresh.setMode(Mode.BOTH);
		mRefresh.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is reset before `loadData`, so a pull-down always asks for the first
				// page.
				isRefresh = true;
				addHeadAndFootView(refreshView);
				pageIndex = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// `pageIndex` is left as the last successful load advanced it, so a pull-up asks
				// for the following page.
				isRefresh = false;
				addHeadAndFootView(refreshView);
				loadData();
				Log.e("WelnoTorPullToRefresh", "onPullUpToRefresh");
			}
		});
		mAdapter = new PullViewAdapater();
		mRefresh.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			
			@Override
			public void onLastItemVisible() {
			}
		});
		
		setDefaultDivider();
		mRefresh.getRefreshableView().setOnItemClickListener(clickListener);
		mRefresh.setMode(Mode.BOTH);
	}
	
	public void setCallback(WelnoTorPullToRefreshCallback callback){
		this.mCallback = callback;
	}
	
	private void loadData(){
		// The adapter is attached lazily, on the first load.
		if (mRefresh.getListView().getAdapter() == null) {
			mRefresh.setAdapter(mAdapter);
		}
	    boolean isNetWork = true;
	    // When the no-internet error view is enabled, the check without a toast is used because
	    // the view shows the state; otherwise the toasting check runs.
	    if (isShowNoInternet) {
	        isNetWork = isNetworkAvailableNoToast();
        } else {
            isNetWork = isNetworkAvailable();
        }
        if (isNetWork) {
            if (mCallback != null) {
                mRefresh.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.GONE);
                // Page size and index are sent as decimal strings, for example "10" and "1".
                mCallback.onLoadData("" + pageSize, "" + pageIndex, uiHandler);
            }
        } else {
            // With no network the refresh indicator is still released, after the 500 ms delay in
            // `onComplete`.
            onComplete();
            if (isShowNoInternet) {
                mRefresh.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mErrorView.showNoInterNet();
            }
        }
	}
	
	/**
	 * These helpers cast the Context to `BaseActivity`; any other Context throws a
	 * `ClassCastException`.
	 */
	private void cancelLoading(){
		((BaseActivity)mContext).cancelLoading();
	}
	
	private boolean isNetworkAvailable(){
		return  ((BaseActivity)mContext).isNetworkAvailable();
	}
	
	private boolean isNetworkAvailableNoToast(){
	    return  ((BaseActivity)mContext).isNetworkAvailableNoToast();
	}
	
	private void showToast(String msg){
		((BaseActivity)mContext).showToast(msg);
	}
	
	public UIHandler<cn.welnotor.android.entity.PageData> uiHandler =
			new UIHandler<cn.welnotor.android.entity.PageData>() {
		
		@Override
		public void onSuccess(Result<PageData> result) {
			// A null result skips all list handling, and only `cancelLoading` below runs.
			if(result != null){
				if (resultCallback != null) {
					resultCallback.getResultData(result);
				}
				// The "no more data" toast appears only on load-more, when the page comes back
				// null or empty.
				if (!isRefresh) {
					if (result.getData() == null || result.getData().getList() == null
							|| result.getData().getList().size() == 0) {
						showToast("没有更多数据了...");
					}
				}
				// `pageIndex` advances only when items arrived, so an empty pull-up asks for the
				// same page again next time.
				if (result.getData() != null && result.getData().getList() != null && 
				        result.getData().getList().size() > 0) {
	                pageIndex++;
                }
				if (result != null) {
	                if (isRefresh) {
	                    // Clearing before `addAll` makes a refresh replace the list instead of
	                    // appending to it.
	                    mData.clear();
	                }
	                if (result.getData() != null) {
	                    if (result.getData().getList() != null && result.getData().getList().size() > 0) {
			                mErrorView.setVisibility(View.GONE);
			                mRefresh.setVisibility(View.VISIBLE);
			                mData.addAll(result.getData().getList());
			                // The whole list is sorted, earlier pages included, so new items may
			                // be placed among old ones.
			                if (mComparator != null) {
			                	Collections.sort(mData, mComparator);
			                }
		                } else {
		                    // `pageIndex` is still 1 only if the first page came back empty. An
		                    // empty later page leaves the current list on screen.
		                    if (pageIndex == 1) {
		                        if (isShowNoData) {
		                            mRefresh.setVisibility(View.GONE);
		                            mErrorView.setVisibility(View.VISIBLE);
		                            mErrorView.showNoData(error_msg);
		                        }
		                    }
		                }
	                }
	            }
                // This callback receives the raw page data, even when that data is null.
                if (hDataCallback != null) {
                    hDataCallback.onLoad(result.getData());
                }
	            mAdapter.notifyDataSetChanged();
	            // A successful load ends the refresh at once, while `onError` ends it through the
	            // delayed `onComplete`.
	            mRefresh.onRefreshComplete();
			}
			cancelLoading();
		}
		
		@Override
		public void onError(Result<PageData> result) {
			WelnoTorPullToRefresh.this.onComplete();
			cancelLoading();
		}
		
	};
	
	/**
	 * Half mode packs two entries into each adapter row.
	 */
	boolean isH = false;
	
	private class PullViewAdapater extends BaseAdapter{

		@Override
		public int getCount() {
			if (mData != null) {
				if (isH) {
					// half mode: two items per row
					int count = (mData.size() + mHeaderCount) / 2;
					if ((mData.size() + mHeaderCount) % 2 == 1) {
						count++;
					}
					return count;
				} else {
					return mData.size() + mHeaderCount;
				}
			}
			return mHeaderCount;
		}

		@Override
		public Object getItem(int position) {
			// Items are never served from here; the callbacks index `mData` themselves.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (mCallback != null) {
				// The position is a row index that counts header slots, and in half mode each row
				// covers two entries; the callback maps it onto `mData`.
				return mCallback.getView(position, convertView, parent, mData);
			}
			return null;
		}
		
	}

	private OnItemClickListener clickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (mCallback != null) {
				// The position and id are forwarded unchanged, together with the whole list.
				mCallback.onItemClick(parent, view, position, id, mData);
			}
		}
	};
	
	public void refresh(){
		if (mRefresh.getListView().getAdapter() == null) {
			mRefresh.setAdapter(mAdapter);
		}
		pageIndex = 1;
		isRefresh = true;
		// Any running refresh is ended first. `setRefreshing(true)` with `PULL_FROM_START` shows
		// the header and then calls the pull-down listener, which loads page 1.
		mRefresh.onRefreshComplete();
		mRefresh.setCurrentMode(Mode.PULL_FROM_START);
		mRefresh.setRefreshing(true);
	}
	
	public void setHalf(boolean isHalf){
		this.isH = isHalf;
	}
	
	public void ListonRefreshComplete(){
		mRefresh.onRefreshComplete();
	}
	
	private void setDefaultDivider(){
		// The default divider is 1 dp in the common gray colour.
		mRefresh.getRefreshableView().setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.common_bg_gray)));
		mRefresh.getRefreshableView().setDividerHeight(CommonUtil.dip2px(mContext, 1));
	}
	
	public void setDivider(int dip,int colorRes){
		mRefresh.getRefreshableView().setDivider(new ColorDrawable(mContext.getResources().getColor(colorRes)));
		mRefresh.getRefreshableView().setDividerHeight(CommonUtil.dip2px(mContext, dip));
	}
	
	private void addHeadAndFootView(PullToRefreshBase<ListView> refreshView){
		// The label uses local time in month-day hour:minute:second form.
		String label = "最近更新:" + new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	}
	
	/**
	 * An optional ordering, applied to all of `mData` after each non-empty page.
	 */
	private Comparator mComparator;
	
	public Comparator getmComparator() {
		return mComparator;
	}

	public void setmComparator(Comparator mComparator) {
		this.mComparator = mComparator;
	}

	public ListView getListView(){
		return mRefresh.getRefreshableView();
	}
	
	public PullToRefreshListView getPullToRefreshView() {
		return mRefresh;
	}
	
	public List getData(){
		// Returns the live list. Changes made through it appear only after `notifydatachanged`.
		return mData;
	}
	
	public void notifydatachanged(){
		mAdapter.notifyDataSetChanged();
	}
	
	public void onComplete() {
		// Removing pending messages first means several calls close together complete once, 500 ms
		// after the last call.
		mHandler.removeMessages(1);
		mHandler.sendEmptyMessageDelayed(1, 500);
	}
	
	/**
	 * Extra rows added to the adapter count ahead of the data; the callback's `getView` must
	 * handle them.
	 */
	public void setHeaderCounter(int count){
		this.mHeaderCount = count;
	}
	
	public interface WelnoTorPullToRefreshCallback{
		public void onItemClick(AdapterView<?> parent, View view, int position, long id, List data);
		/**
		 * Both arguments are numbers formatted as strings, and the handler must be `uiHandler` so
		 * that results reach the list.
		 */
		public void onLoadData(String strPageSize, String strPageIndex, UIHandler<PageData> callback);
		public View getView(int position, View convertView, ViewGroup parent, List data);
	}
	
	public interface WelnotorRefreshLoadDataCallback{
	    public void onLoad(PageData data);
	}

    /**
     * Shown by the error view when the first page returns no items.
     */
    public void setNodataText(String ming) {
        this.error_msg = ming;
    }
    
    public void setMode(Mode mode){
        mRefresh.setMode(mode);
    }

    /**
     * The first flag enables the empty-first-page view; the second enables the no-network view and
     * selects the network check without a toast.
     */
    public void IsShowErrorView(boolean isShowNoData ,boolean isShowNoInternet) {
        this.isShowNoData = isShowNoData;
        this.isShowNoInternet = isShowNoInternet;
    }
    
    public void setOnLoadData(WelnotorRefreshLoadDataCallback callback){
        this.hDataCallback = callback;
    }
	
    /**
     * Receives each non-null success result before paging and list updates run.
     */
    public interface GetResultCallback {
    	public void getResultData(Result<PageData> result);
    }
    
    private GetResultCallback resultCallback = null;
    
    public void setResultCallback(GetResultCallback resultCallback) {
    	this.resultCallback = resultCallback;
    }
}
