/*
 * Wraps a pull-to-refresh RecyclerView and an error view, and pages data through a caller-supplied
 * HuntPullToRefreshCallback that gets the page size and page index as strings plus uiHandler for
 * the reply. Pulling down, or calling refresh(), resets pageIndex to 1 and marks isRefresh, while
 * pulling up keeps the index the last reply advanced. The view holds no rows itself: uiHandler
 * passes each usable reply and the isRefresh flag to RefreshResultCallback, which fills the
 * adapter. The Context must be a BaseActivity, because network checks and loading dismissal cast
 * it.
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
import cn.welnotor.android.adapter.BaseQuickWithPositionAdapter;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HuntRecyclerPullToRefresh extends LinearLayout {

	/**
	 * Shown by the error view when a reply carries data whose list is null on page 1; stays null
	 * until setNodataText is called.
	 */
	private String error_msg;// 无数据时显示的文字

	private PullToRefreshRecyclerView mRefresh = null; // 刷新控件
	private PulltoRefreshErrorView mErrorView = null;// 出错时的显示

	/**
	 * Sent with every request as a decimal string, e.g. "10".
	 */
	public int pageSize = 10; // 每次加载的条目数据
	/**
	 * True after a pull-down or refresh(), false after a pull-up; it is passed to resultCallback
	 * so the caller knows whether to replace or append rows.
	 */
	private boolean isRefresh;// 当前是否刷新

	private View mLayout = null;

	private boolean isShowNoInternet = true;//是否需要显示没有网络错误页面

	/**
	 * One-based page counter: reset to 1 by pull-down and refresh(), and advanced by uiHandler
	 * after every non-null reply.
	 */
	private int pageIndex = 1; // 当前页码

	private Context mContext = null;

	/**
	 * Any message ends the refresh animation; onComplete posts what-code 1 with a delay, so the
	 * stop happens on this handler's looper.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			mRefresh.onRefreshComplete();
		}
	};
	/**
	 * Passed to the caller in onLoadData; the caller reports the network result back through it.
	 */
	public UIHandler<PageData> uiHandler = new UIHandler<PageData>() {

		@Override
		public void onSuccess(Result<PageData> result) {

			if (result != null) {

				// When getData() is null neither view's visibility changes; only a null list
				// inside data switches to the no-data page.
				if (result.getData() != null) {
					if (result.getData().getList() != null){
						if (resultCallback != null) {
							resultCallback.onSuccess(result, isRefresh);
						}
						mErrorView.setVisibility(View.GONE);
						mRefresh.setVisibility(View.VISIBLE);
					} else {
						// The no-data page is used only for the first page; an empty later page
						// leaves the loaded list visible.
						if (pageIndex == 1) {
							mRefresh.setVisibility(View.GONE);
							mErrorView.setVisibility(View.VISIBLE);
							mErrorView.showNoData(error_msg);
						}

					}
				}


				// Advances even when the list was null, so after page 1 arrives the next pull-up
				// asks for page 2.
				pageIndex++;
			}
			// Success stops the animation at once, while errors go through the 500 ms delay of
			// onComplete.
			mRefresh.onRefreshComplete();
			cancelLoading();
		}

		@Override
		public void onError(Result<PageData> result) {
			onComplete();
			cancelLoading();
		}
	};

	private HuntPullToRefreshCallback mCallback = null; // 点击相应函数回调

	private RefreshResultCallback resultCallback;

	public HuntRecyclerPullToRefresh(Context context) {
		super(context);
		init(context);
	}

	public HuntRecyclerPullToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HuntRecyclerPullToRefresh(Context context, AttributeSet attrs,
                                     int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}


	/**
	 * Inflates the layout into this view, fixes a vertical LinearLayoutManager, wires the error
	 * view's retry click to refresh(), enables pulling from both ends and adds the default
	 * divider.
	 */
	private void init(Context context) {
		mContext = context;
		mLayout = LayoutInflater.from(context).inflate(
				R.layout.view_hunt_recycler_pull_to_refresh, this);
		mErrorView = mLayout
                .findViewById(R.id.pl_error);
		mRefresh = mLayout
                .findViewById(R.id.pv_pull_to_refresh);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRefresh.getRefreshableView().setLayoutManager(layoutManager);
		mErrorView.setRefreshClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});

		mRefresh.setMode(Mode.BOTH);


		mRefresh.setOnRefreshListener(new OnRefreshListener2<RecyclerView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<RecyclerView> refreshView) {
				isRefresh = true;
				// Only refreshes the "last updated" label on the loading layout; it adds no views.
				addHeadAndFootView(refreshView);
				pageIndex = 1;

				loadData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<RecyclerView> refreshView) {
				isRefresh = false;
				// pageIndex is left as the last successful reply set it.
				addHeadAndFootView(refreshView);
				loadData();
			}

		});
		setDivider();
	}


	public void setCallback(HuntPullToRefreshCallback callback) {
		mCallback = callback;
	}

	public void setResultCallback(RefreshResultCallback resultCallback){
		this.resultCallback = resultCallback;
	}

	/**
	 * 加载数据，每次请求网络时提供相关信息
	 */
	private void loadData() {
		// isShowNoInternet picks which BaseActivity check is used; when offline the animation
		// stops after the onComplete delay, and the no-internet page is shown only if
		// isShowNoInternet is true.
		if (isShowNoInternet ? isNetworkAvailableNoToast()
				: isNetworkAvailable()) {
			// Without setCallback no request is sent, so nothing reaches uiHandler.
			if (mCallback != null) {
				mRefresh.setVisibility(View.VISIBLE);
				mErrorView.setVisibility(View.GONE);
				mCallback.onLoadData("" + pageSize, "" + pageIndex, uiHandler);
			}
		} else {
			onComplete();
			if (isShowNoInternet) {
				mRefresh.setVisibility(View.GONE);
				mErrorView.setVisibility(View.VISIBLE);
				mErrorView.showNoInterNet();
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
		pageIndex = 1;
		isRefresh = true;
		// Setting PULL_FROM_START before setRefreshing makes the library report the refresh
		// through onPullDownToRefresh, which then calls loadData.
		mRefresh.setCurrentMode(Mode.PULL_FROM_START);
		// Ends any refresh already running so that setRefreshing(true) can start a new one.
		mRefresh.onRefreshComplete();
		mRefresh.setRefreshing(true);
	}

	private void setDivider() {

		mRefresh.getRefreshableView().addItemDecoration(new DividerItemDecoration(getContext()));
	}

	/**
	 * Adds a second decoration on top of the default one from init, so both dividers are drawn.
	 */
	public void setDivider(int height, int color) {
		mRefresh.getRefreshableView().addItemDecoration(new DividerItemDecoration(getContext(), color, height));
	}

	private void addHeadAndFootView(PullToRefreshBase<RecyclerView> refreshView) {
		// Label text is the prefix followed by month-day and 24-hour time.
		String label = "最近更新:"
				+ new SimpleDateFormat("MM-dd HH:mm:ss")
						.format(new Date(System.currentTimeMillis()));
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	}

	public RecyclerView getListView() {
		return mRefresh.getRefreshableView();
	}

	public PullToRefreshRecyclerView getRefreshRecyclerView() {
		return mRefresh;
	}

	public void setAdapter(BaseQuickWithPositionAdapter adapter) {
		mRefresh.getRefreshableView().setAdapter(adapter);
	}

	public void onComplete() {
		// Dropping pending messages first makes repeated calls within 500 ms collapse into one
		// stop.
		mHandler.removeMessages(1);
		mHandler.sendEmptyMessageDelayed(1, 500);
	}

	public interface HuntPullToRefreshCallback {

		/**
		 * size and page are decimal strings, e.g. "10" and "1"; the implementation must answer
		 * through uiHandler.
		 */
		public void onLoadData(String size, String page,
				UIHandler<PageData> uiHandler);
	}

	public interface RefreshResultCallback {
		/**
		 * isRefresh true means the result belongs to page 1 and should replace earlier rows.
		 */
		public void onSuccess(Result<PageData> result, boolean isRefresh);
	}

	public void setNodataText(String msg) {
		error_msg = msg;
	}

	/**
	 * Overrides the BOTH mode set in init.
	 */
	public void setMode(Mode e) {
		mRefresh.setMode(e);
	}

}
