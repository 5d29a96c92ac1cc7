/*
 * Builds a pull-to-refresh list of legal-life articles with an auto-cycling image gallery as its
 * header. The refresh control calls onLoadData with a page number. The fragment then requests four
 * items for that page through HotNewDao. mUihandler wraps the reply in a PageData result and
 * passes it back to the refresh control's handler, which is kept in mRefreshUiHandler. Loading
 * page 1 also requests the top three items to fill the gallery, and isload becomes true only when
 * that gallery request succeeds, so onResume and refresh() keep starting a reload until then.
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
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.NewsAdGallery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeLawAndLifeFragment extends WelnotorBaseFragment {
	private WelnoTorPullToRefresh pullRefreshList;
	private TextView tvtitle;
	private NewsAdGallery vp;
	private LinearLayout ovalLayout;
	private LinearLayout ll_parent;
	private Integer page;
	private UIHandler<PageData> mRefreshUiHandler = null;
	private boolean isload = false;
	private View rootView;
	private String[] imageUrls;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		// The root view is inflated once and reused when the view is recreated; init() runs only
		// when it is first inflated, so the list gets a single header view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.item_home_news, null);
			init();
		}
		return rootView;
	}

	/**
	 * Runs before super.onResume, so each resume starts a reload for as long as the gallery has
	 * not loaded.
	 */
	@Override
	public void onResume() {
		if (!isload) {
			pullRefreshList.refresh();
		}

		super.onResume();
	}

	private void init() {
		ll_parent = (LinearLayout) rootView.findViewById(R.id.ll_parent);
		pullRefreshList = (WelnoTorPullToRefresh) rootView.findViewById(R.id.fragment_news_ll);
		pullRefreshList.getListView().setDividerHeight(0);
		ListView mListvew = pullRefreshList.getListView();
		mListvew.setHeaderDividersEnabled(false);
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_news_headview, null);
		tvtitle = (TextView) headerView.findViewById(R.id.fragment_news_headview_tv_title);
		ovalLayout = (LinearLayout) headerView.findViewById(R.id.fragment_law_and_life_viewgroup);
		vp = (NewsAdGallery) headerView.findViewById(R.id.fragment_news_vd_vp);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		// The gallery keeps a 5:3 width-to-height ratio, so a 1080-pixel-wide screen gives 1080 by
		// 648 pixels, with integer division rounding down.
		RelativeLayout.LayoutParams vpparams = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 3 / 5);
		vp.setLayoutParams(vpparams);
		// The parent block is as tall as the gallery plus 368 dp converted to pixels, for example
		// 648 pixels plus that amount on the same 1080-pixel screen.
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(screenWidth, (screenWidth * 3 / 5 + DensityUtil.dp2px(getActivity(), 368)));
		ll_parent.setLayoutParams(params);
		mListvew.addHeaderView(headerView);
		pullRefreshList.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
			@Override
			public void onLoadData(String s, String pageNo, UIHandler<PageData> uiHandler) {
				// page is kept in a field because getSucceedPageResult later copies it into the
				// PageData it returns to the refresh control.
				page = Integer.parseInt(pageNo);
				mRefreshUiHandler = uiHandler;
				Map<String, String> map = new HashMap<>();
				map.put("pageNo", "" + pageNo);
				// The page size is fixed at four here and must match the 4 set in
				// getSucceedPageResult.
				map.put("pageSize", "4");
				HotNewDao.getLegalLifeListByPage(map, mUihandler);
				// Only the first page reloads the gallery, so pulling to refresh reloads it but
				// loading further pages does not.
				if (page == 1) {
					queryADImage();
				}
			}

			@Override
			public View getView(int currentPosition, View convertView, ViewGroup parent, List mapList) {
				// Every row built here is a HotNewsView, which the cast below relies on when a row
				// is recycled; exceptions from the cast or from setData are printed and the row is
				// returned unchanged.
				if (convertView == null) {
					convertView = new HotNewsView(getActivity());
				}
				try {
					((HotNewsView) convertView).setData((CollectorMobi) mapList.get(currentPosition), 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return convertView;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id, List mapList) {

			}
		});
	}

	/**
	 * Copies the code and message from the list reply and wraps its data in a PageData with page
	 * size 4 and the page number from the last onLoadData call.
	 */
	private Result<PageData> getSucceedPageResult(Result<List<CollectorMobi>> result) {
		Result<PageData> succeedResult = new Result<PageData>();
		succeedResult.setCode(result.getCode());
		succeedResult.setMsg(result.getMsg());
		PageData pageData = new PageData();
		pageData.setPageSize(4);
		pageData.setPageNo(page);
		pageData.setList(result.getData());
		succeedResult.setData(pageData);
		return succeedResult;
	}

	/**
	 * A failure reply carries only the code and message, with no PageData attached.
	 */
	private Result<PageData> getFailedPageResult(Result<List<CollectorMobi>> result) {
		Result<PageData> failedResult = new Result<PageData>();
		failedResult.setCode(result.getCode());
		failedResult.setMsg(result.getMsg());
		return failedResult;
	}

	/**
	 * One instance serves every page request, and it forwards to whichever refresh handler
	 * onLoadData stored last.
	 */
	private UIHandler<List<CollectorMobi>> mUihandler = new UIHandler<List<CollectorMobi>>() {

		@Override
		public void onSuccess(Result<List<CollectorMobi>> result) {
			try {
				mRefreshUiHandler.onSuccess(getSucceedPageResult(result));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onError(Result<List<CollectorMobi>> result) {
			mRefreshUiHandler.onError(getFailedPageResult(result));
		}
	};

	/**
	 * With a network, requests the top three items and starts the gallery with their images in
	 * mode 1; without one, starts it with the single bundled drawable in imageId in mode 3.
	 */
	private void queryADImage() {
		if (isNetworkAvailableNoToast()) {
			HotNewDao.getLegalLifeTop3(null, new UIHandler<List<CollectorMobi>>() {

				@Override
				public void onSuccess(Result<List<CollectorMobi>> result) {
					List<CollectorMobi> ads = result.getData();
					// The five arrays are filled index by index, so entry i of each belongs to the
					// same item; an empty reply gives zero-length arrays.
					imageUrls = new String[ads.size()];
					String[] title = new String[ads.size()];
					String[] describes = new String[ads.size()];
					String[] linkurls = new String[ads.size()];
					String[] time = new String[ads.size()];
					for (int i = 0; i < ads.size(); i++) {
						time[i] = ads.get(i).getDate();
						describes[i] = ads.get(i).getPreview();
						imageUrls[i] = ads.get(i).getImage();
						title[i] = ads.get(i).getHeadline();
						linkurls[i] = ads.get(i).getPath();
					}
					// 5 * 1000 passes an interval of 5000 to the gallery, together with the
					// header's tvtitle and ovalLayout and two dot drawables.
					vp.start(getActivity(), imageUrls, null, title, linkurls, describes, time, 5 * 1000, tvtitle, ovalLayout, R.drawable.news_cricle_blue, R.drawable.shape_cricle_wite, 1);
					isload = true;
				}

				@Override
				public void onError(Result<List<CollectorMobi>> result) {
					// Leaving isload false means the next onResume or refresh() reloads the list
					// and, through page 1, tries the gallery again.
					isload = false;
				}
			});
		} else {
			vp.start(getActivity(), imageUrls, imageId, null, null, null, null, 5 * 1000, tvtitle, ovalLayout, R.drawable.news_cricle_blue, R.drawable.shape_cricle_wite, 3);
		}
	}

	/**
	 * Although it is declared after queryADImage, this instance field is initialised during
	 * construction, before any method uses it.
	 */
	private int[] imageId = {R.drawable.morenyemian2};

	/**
	 * Public way for other code to force a reload; it does nothing once the gallery has loaded.
	 */
	public void refresh() {
		if (!isload) {
			pullRefreshList.refresh();
		}
	}
}
