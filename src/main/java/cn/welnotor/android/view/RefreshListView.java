/*
 * Turns a ListView into a paged list: once the last row scrolls into view, it shows the footer and
 * calls OnLoadMore a single time. No further call happens until the caller answers with
 * onLoadMoreComplete. That call either hides the footer again or, with noMore, leaves it showing
 * the end message and stops all loading.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 滑到底部自动加载更多的ListView：到底时显示底部的加载提示并回调OnLoadMore，
 * 调用方加载完后调用onLoadMoreComplete
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface IOnLoadMoreListener {
		void OnLoadMore();
	}

	private IOnLoadMoreListener mLoadMoreListener;
	private TextView mFooterView;
	/**
	 * Set before OnLoadMore runs, so scroll events that arrive while a page loads do not request
	 * it again; only onLoadMoreComplete clears it.
	 */
	private boolean isLoading = false;
	// 没有更多数据时不再触发加载
	private boolean isNoMore = false;

	public RefreshListView(Context context) {
		super(context);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mFooterView = new TextView(context);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		mFooterView.setPadding(0, padding, 0, padding);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setText("正在加载...");
		mFooterView.setVisibility(View.GONE);
		// Added with no data and not selectable, so the footer row does not act as a list item.
		addFooterView(mFooterView, null, false);
		setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(IOnLoadMoreListener listener) {
		mLoadMoreListener = listener;
	}

	/**
	 * @param noMore 是否已没有更多数据
	 */
	public void onLoadMoreComplete(boolean noMore) {
		isLoading = false;
		isNoMore = noMore;
		if (noMore) {
			mFooterView.setText("没有更多了");
			mFooterView.setVisibility(View.VISIBLE);
		} else {
			mFooterView.setText("正在加载...");
			mFooterView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mLoadMoreListener == null || isLoading || isNoMore || visibleItemCount == 0) {
			return;
		}
		// 至少有一行数据（除了头尾）且最后一行已可见
		if (totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Example: with no header, the footer and 20 rows, totalItemCount is 21, and the load
			// starts once firstVisibleItem + visibleItemCount reaches 21. With no rows the total
			// is 1, which does not exceed the header and footer count, so the load never starts.
			isLoading = true;
			mFooterView.setVisibility(View.VISIBLE);
			mLoadMoreListener.OnLoadMore();
		}
	}
}
