/*
 * Shows a paged news list whose header holds an image gallery sized from the screen width. The
 * root view is inflated once, and init wires the list, header and paging callback. For each page
 * request, onLoadData stores the page number and the list's handler and then asks the server for
 * that page. mUihandler wraps the returned item list into a PageData result and passes it back to
 * the list. Page 1 also reloads the gallery, and onResume keeps refreshing until one online
 * gallery load has succeeded.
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
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.NewsAdGallery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 法与生活
 * 
 */
public class LawAndLifeFragment extends WelnotorBaseFragment {
	// viewpage
	private TextView tvtitle;
	/**
	 * Container for the gallery's position indicators; it is passed to the gallery on start.
	 */
	private LinearLayout ovalLayout;
	private NewsAdGallery vp;
	private View rootView;
	private WelnoTorPullToRefresh hll;// 自定义列表
	/**
	 * Last requested page number, read when a response arrives; if a second request starts before
	 * the first returns, both responses are labelled with the later number.
	 */
	private Integer page;
	/**
	 * Handler supplied by the list in onLoadData; mUihandler forwards to it, so it must be set
	 * before any response comes back.
	 */
	private UIHandler<PageData> mRefreshUiHandler = null;
	/**
	 * Becomes true only after a successful online gallery load, which stops onResume from
	 * refreshing again.
	 */
	private boolean isload = false;
	private String[] imageUrls;

	// 加载本地默认图片
	private int[] imageId = new int[] { R.drawable.morenyemian2, };

	@Override
	protected View getContentView(LayoutInflater inflater) {
		// The root view is inflated once and kept; init runs only when it is first inflated, so the
		// header view is added to the list once.
		if(rootView==null){

			rootView = inflater.inflate(R.layout.fragment_news, null);
			init();
		}
		return rootView;
	}


	@Override
	public void onResume() {
		if (!isload) {
			hll.refresh();
		}
		super.onResume();
	}

	private void init() {
		hll = (WelnoTorPullToRefresh) rootView.findViewById(R.id.fragment_news_ll);
		hll.getListView().setDividerHeight(0);
		ListView listView = hll.getListView();
		listView.setHeaderDividersEnabled(false);
		View headLayout = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_fragment_news_headview, null);
		tvtitle = (TextView) headLayout.findViewById(R.id.fragment_news_headview_tv_title);
		// viewpage
		ovalLayout = (LinearLayout) headLayout.findViewById(R.id.fragment_law_and_life_viewgroup);
		vp = (NewsAdGallery) headLayout.findViewById(R.id.fragment_news_vd_vp);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// 宽为屏幕宽度，高为宽的3/5
		vp.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth * 3 / 5));
		listView.addHeaderView(headLayout);

		hll.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

			@Override
			public void onLoadData(String keyword, String pageIndex, UIHandler<PageData> uiHandler) {
				// pageIndex must be numeric, otherwise parseInt throws a NumberFormatException.
				page = Integer.parseInt(pageIndex);
				mRefreshUiHandler = uiHandler;
				Map<String, String> params = new HashMap<String, String>();
				params.put("pageNo", "" + pageIndex);
				HotNewDao.getLegalLifeListByPage(params, mUihandler);
				// Only a load of the first page, i.e. a refresh, reloads the gallery; later pages
				// do not.
				if (page == 1) {
					queryADImage();
				}
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent, List dataResult) {
				// Recycled rows are reused, and only new rows create a HotNewsView.
				if (convertView == null) {
					convertView = new HotNewsView(getActivity());
				}
				try {
					((HotNewsView) convertView).setData((CollectorMobi) dataResult.get(position), 1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				return convertView;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id,
					List dataResult) {
			}
		});
	}

	private UIHandler<List<CollectorMobi>> mUihandler = new UIHandler<List<CollectorMobi>>() {

		@Override
		public void onSuccess(Result<List<CollectorMobi>> result) {
			try {
				// A failure while forwarding is printed, and the list gets no callback for this
				// page.
				mRefreshUiHandler.onSuccess(getSucceedPageResult(result));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(Result<List<CollectorMobi>> result) {
			// The error result carries only the code and message, with no page data.
			mRefreshUiHandler.onError(getFailedPageResult(result));
		}
	};

	/**
	 * 获取成功的filter
	 * 
	 * @param result
	 */
	private Result<PageData> getSucceedPageResult(Result<List<CollectorMobi>> result) {
		Result<PageData> pageResult = new Result<PageData>();
		pageResult.setCode(result.getCode());
		pageResult.setMsg(result.getMsg());
		PageData pageInfo = new PageData();
		// Page size 7 is reported whatever number of items actually arrived.
		pageInfo.setPageSize(7);
		pageInfo.setPageNo(page);
		// The server's list is passed through unchanged; page is the value stored by the latest
		// onLoadData.
		pageInfo.setList(result.getData());
		pageResult.setData(pageInfo);
		return pageResult;
	}

	private Result<PageData> getFailedPageResult(Result<List<CollectorMobi>> result) {
		Result<PageData> pageResult = new Result<PageData>();
		pageResult.setCode(result.getCode());
		pageResult.setMsg(result.getMsg());
		return pageResult;
	}

	/**
	 * 获取ad图片
	 */
	private void queryADImage() {
		// Offline, the gallery shows the bundled default image; imageUrls is still null here unless an
		// earlier online load filled it.
		if (isNetworkAvailableNoToast() == false) { // 没网情况下使用本地默认的图片
			vp.start(getActivity(), imageUrls, imageId, null, null, null, null, 5000, tvtitle,
					ovalLayout, R.drawable.news_cricle_blue, R.drawable.shape_cricle_wite,
					3);
		} else {
			HotNewDao.getLegalLifeTop3(null, new UIHandler<List<CollectorMobi>>() {
				@Override
				public void onSuccess(Result<List<CollectorMobi>> result) {
					// The five arrays are filled in parallel, so index i in each belongs to the
					// same item.
					List<CollectorMobi> ads = result.getData();
					imageUrls = new String[ads.size()];
					String[] previews = new String[ads.size()];
					String[] headlines = new String[ads.size()];
					String[] paths = new String[ads.size()];
					String[] dates = new String[ads.size()];
					for (int i = 0; i < ads.size(); i++) {
						dates[i] = ads.get(i).getDate();
						previews[i] = ads.get(i).getPreview();
						imageUrls[i] = ads.get(i).getImage();
						headlines[i] = ads.get(i).getHeadline();
						paths[i] = ads.get(i).getPath();
					}
					vp.start(getActivity(), imageUrls, null, headlines, paths, previews, dates, 5000,
							tvtitle, ovalLayout, R.drawable.news_cricle_blue,
							R.drawable.shape_cricle_wite, 1);
					// Set only after the gallery has started, so a failed or skipped load leaves
					// onResume refreshing on the next resume.
					isload = true;
				}

				@Override
				public void onError(Result<List<CollectorMobi>> result) {
					isload = false;
				}
			});
		}
	}

}
