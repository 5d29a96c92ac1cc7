/*
 * Shows a lawyer list that scrolls itself without end. initData first shows a loading view, then
 * fills the list from a cached search, then replaces it with a fresh search for a random page.
 * loadDataHandler runs two self-repeating messages: one appends the next page every 200 seconds
 * while pageNo is below pageNoMax, and the other scrolls the list by 1 dp every 60 ms. Both loops
 * start in onResume and are removed in onStop and onDestroy. The adapter repeats mList endlessly
 * by reporting Integer.MAX_VALUE rows and indexing modulo the list size.
 */
package cn.welnotor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.LoadingView;
import cn.welnotor.android.view.RecommendLawerListItemLayout;

import com.loopj.android.http.RequestParams;
import cn.welnotor.android.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 找律师
 * 
 */
public class HomeLawFragment extends WelnotorBaseFragment {
	private LinearLayout ll = null;
	private LoadingView lv_loading;
	private ListView lv_zx;
	private HomeConsultAdapter homeConsultAdapter;
	/**
	 * Starts at 0 and is raised before each fetch, so the first timed fetch asks for page 1.
	 */
	private int pageNo = 0;
	/**
	 * Set from the total count in the first search reply; while it is still 0, the timed fetch
	 * does nothing.
	 */
	private int pageNoMax;
	private final static int LOADING_DATA_MESSAGE = 0x1000;
	private final static int SCROLL_LISTVIEW_MESSAGE = 0x1001;
	/**
	 * Each case reposts its own message, so a single send in onResume keeps that loop running
	 * until the message is removed.
	 */
	private Handler loadDataHandler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case LOADING_DATA_MESSAGE:
				if (pageNo < pageNoMax) {
					pageNo++;
					getLawyerData();
				}
				// 200 * 1000 ms is a 200-second gap between page fetches.
				loadDataHandler.sendEmptyMessageDelayed(LOADING_DATA_MESSAGE, 200 * 1000);
				break;
			case SCROLL_LISTVIEW_MESSAGE:
				if (mList == null || mList.size() <= 0) {

				} else {
					// Scrolling 1 dp every 60 ms comes to about 16 dp per second; while the list
					// is empty nothing scrolls, but the loop keeps polling.
					lv_zx.smoothScrollBy(DensityUtil.dp2px(getActivity(), 1), 0);
				}
				loadDataHandler.sendEmptyMessageDelayed(SCROLL_LISTVIEW_MESSAGE, 60);
				break;
			}
		};
	};
	private List<SearchLawyerResult> mList = new ArrayList<SearchLawyerResult>();
	private View rootView;
	@Override
	protected View getContentView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_home_law, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		init();
	}

	private void init() {
		lv_zx = (ListView) rootView.findViewById(R.id.lv_zx);
		ll = (LinearLayout) rootView.findViewById(R.id.test);
		lv_loading = (LoadingView) rootView.findViewById(R.id.lv_loading);
		initData();
	}

	private void initData() {
		homeConsultAdapter = new HomeConsultAdapter();
		lv_zx.setAdapter(homeConsultAdapter);
		show();
		// When the cached result arrives it replaces mList and hides the loading view; the network
		// reply below may replace the list again.
		LawyerDao.getCachesearchLawyer(null, new CacheUtil.CacheListener() {
			@Override
			public void onSuccess(Result result) {
				mList = ((PageData<SearchLawyerResult>) result.getData()).getList();
				homeConsultAdapter.notifyDataSetChanged();
				close();
			}
		});
		RequestParams params = new RequestParams();
		Random r=new Random();
		// nextInt(10) + 2 picks a page from 2 to 11.
		params.put("pageNo", r.nextInt(10)+2);
		LawyerDao.homeSearchLawyer(params, new UIHandler<PageData>() {
			@Override
			public void onSuccess(Result<PageData> result) {
				List<SearchLawyerResult> list = result.getData().getList();
				int t = result.getData().getT();
				// Integer division of the total by 50, so t = 230 gives pageNoMax 4 and pages 1 to
				// 4 are appended over time.
				pageNoMax = t / 50;
				// An empty reply keeps whatever list the cache supplied and only hides the loading
				// view.
				if (list == null || list.size() <= 0) {
					close();
				} else {
					mList = list;
					homeConsultAdapter.notifyDataSetChanged();
					close();
				}
			}

			@Override
			public void onError(Result<PageData> result) {
				// The error text is shown only when nothing is on screen yet; otherwise the cached
				// list stays visible.
				if(mList == null || mList.size() <= 0){
					clearLoading(result.getMsg());
				}
			}
		});
	}

	private void getLawyerData() {
		RequestParams params = new RequestParams();
		params.put("pageNo", pageNo);
		LawyerDao.homeSearchLawyer(params, new UIHandler<PageData>() {
			@Override
			public void onSuccess(Result<PageData> result) throws Exception {
				// New rows are appended instead of replacing the list, so it grows with each timed
				// fetch; errors are ignored.
				List<SearchLawyerResult> list = result.getData().getList();
				if (list == null || list.size() <= 0) {

				} else {
					for (int i = 0; i < list.size(); i++) {
						mList.add(list.get(i));
					}
				}
				homeConsultAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Result<PageData> result) {
			}
		});
	}

	private void show() {
		lv_loading.show();
		lv_loading.setVisibility(View.VISIBLE);
		lv_zx.setVisibility(View.GONE);
	}

	private void close() {
		lv_loading.dismms();
		lv_loading.setVisibility(View.GONE);
		lv_zx.setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike close, this keeps the loading view visible, showing the error text without its icon,
	 * while the list stays hidden.
	 */
	private void clearLoading(String msg) {
		lv_loading.dismms();
		lv_loading.setToast(msg);
		lv_loading.goneIcon();
		lv_loading.setVisibility(View.VISIBLE);
		lv_zx.setVisibility(View.GONE);
	}

	private class HomeConsultAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Any nonempty list reports Integer.MAX_VALUE rows so scrolling never reaches an end;
			// a null or empty list reports 0.
			return mList == null || mList.size() <= 0 ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public SearchLawyerResult getItem(int position) {
			// Maps the virtual position back onto mList, so with 5 lawyers position 12 shows index
			// 2.
			return mList.get(position % mList.size());
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are only ever created as RecommendLawerListItemLayout, so recycled views can be
			// cast back; binding errors are printed and the row is still returned.
			if (convertView == null) {
				convertView = new RecommendLawerListItemLayout(HomeLawFragment.this.getActivity());
			}
			try {
				((RecommendLawerListItemLayout) convertView).setData(mList.get(position % mList.size()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadDataHandler != null) {
			loadDataHandler.removeMessages(LOADING_DATA_MESSAGE);
			loadDataHandler.removeMessages(SCROLL_LISTVIEW_MESSAGE);
		}
	}

	/**
	 * Removing both messages stops the fetch and scroll loops while the fragment is stopped, and
	 * onResume starts them again.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (loadDataHandler != null) {
			loadDataHandler.removeMessages(LOADING_DATA_MESSAGE);
			loadDataHandler.removeMessages(SCROLL_LISTVIEW_MESSAGE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (loadDataHandler != null) {
			// Both messages are sent without delay, so a page fetch and scrolling begin as soon as
			// the fragment resumes.
			loadDataHandler.sendEmptyMessage(LOADING_DATA_MESSAGE);
			loadDataHandler.sendEmptyMessage(SCROLL_LISTVIEW_MESSAGE);
		}
	}
}
