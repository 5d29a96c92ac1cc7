/*
 * Builds the discover screen as one pull-to-refresh list whose rows mirror the tabs of tbLayout.
 * Row i shows only the i-th child of an MView and receives the object stored under key i in map. A
 * refresh runs four loaders. Each one that uses the network first reads its cached copy and then
 * asks the server. Every success writes into map, or into an object already in it, and calls
 * notifyDataSetChanged. Tapping a tab scrolls to its row, and touch-driven scrolling selects the
 * tab of the top visible row.
 */
package cn.welnotor.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.dao.LawDissertationDao;
import cn.welnotor.android.entity.HomeCmsEntity;
import cn.welnotor.android.entity.HomeSkinEntity;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.xin.CommentNum;
import cn.welnotor.android.entity.xin.ZtResult;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.oneservice.im.ui.widget.DragPointView;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.MLocalBroadcastManager;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.indicator.MTabLayout;
import cn.welnotor.android.voiceorder.activity.LawSearchActivity;
import cn.welnotor.android.voiceorder.activity.MessageActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverFragment extends WelnotorBaseFragment {

	private PullToRefreshListView listView;
	private MTabLayout tbLayout;
	private MAdapter mAdapter;
	private TextView layout_home_lv_headview_et;
	private ImageView bt_message;
	private View netErrView;
	private LinearLayout llTop;
	private ImageView ivTopSearch;
	/**
	 * Static, so code outside this instance can reach the badge view; each onViewCreated
	 * overwrites it with the newest view's badge.
	 */
	public static DragPointView seal_num;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		// With a null parent, the layout parameters on the inflated root are not resolved against
		// any container.
		return inflater.inflate(R.layout.fragment_discover, null);
	}

	@Override
	public void onViewCreated(View root, Bundle savedInstanceState) {
		super.onViewCreated(root, savedInstanceState);
		listView = (PullToRefreshListView) root.findViewById(R.id.listView);
		netErrView = root.findViewById(R.id.netErr);
		tbLayout = (MTabLayout) root.findViewById(R.id.tbLayout);
		layout_home_lv_headview_et = (TextView) root.findViewById(R.id.layout_home_lv_headview_et);
		bt_message = (ImageView) root.findViewById(R.id.bt_message);
		seal_num = (DragPointView) root.findViewById(R.id.seal_num);
		ivTopSearch = (ImageView) root.findViewById(R.id.ivTopSearch);
		tbLayout.mTabStrip.setIndecatorMargin(20, 20);
		mAdapter = new MAdapter();
		listView.setAdapter(mAdapter);
		// MAdapter.getCount returns the tab count, so these four tabs fix the number of rows.
		// Their order must match the MView children and the map keys 0 to 3 that the loaders use.
		tbLayout.addTab(tbLayout.newTab().setText("法律资讯"));
		tbLayout.addTab(tbLayout.newTab().setText("法律专题"));
		tbLayout.addTab(tbLayout.newTab().setText("法律大数据"));
		tbLayout.addTab(tbLayout.newTab().setText("法律导航"));
		setListener();
		layout_home_lv_headview_et.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LawSearchActivity.class);
				// An empty keyword opens the search screen with no preset query.
				intent.putExtra("keyword", "");
				getActivity().startActivity(intent);
			}
		});
		bt_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guests are sent to login instead of the message screen.
				if (LoginManagerNew.getInstance().isLogin()) {
					Intent intent = new Intent(getContext(), MessageActivity.class);
					getContext().startActivity(intent);
				} else {
					IntentUtil.startLoginActivity(getBaseActivity());
				}
			}
		});

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> prlv) {
				// Each loader targets one map key, 0, 1, 2 and 3 in call order. The network
				// replies arrive asynchronously, so rows can fill in any order.
				loadZiXun(); // 咨讯
				zhuanTiData(); // 专题
				requestLawBigData(); // 大数据
				addLawNavigate(); // 导航
			}
		});
		// Putting the list into the refreshing state fires onRefresh, which performs the first
		// load.
		listView.setRefreshing();

		// The receiver is registered with no action filter shown and unregistered in onDestroyView,
		// so a recreated view registers one again; every broadcast it receives re-applies the skin
		// images.
		MLocalBroadcastManager.getInstance(getActivity()).registerReceiver(skinReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				setBackground();
			}
		});
	}

	/**
	 * Keys are row positions. Values differ per row: a SoftTopBean or list for 0, an
	 * ItemView3.Data for 1, a list for 2 and a placeholder for 3. Entries are replaced but never
	 * removed, so earlier data survives a failed refresh.
	 */
	private HashMap<Integer, Object> map = new HashMap<>();
	private BroadcastReceiver skinReceiver;

	@Override
	public void onDestroyView() {
		// The receiver is removed before the base class tears the view down, pairing the
		// registration made in onViewCreated.
		MLocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(skinReceiver);
		super.onDestroyView();
	}

	/**
	 * Row children that implement this receive their map value each time their row is bound.
	 */
	public interface Data {
		void onData(Object data);
	}

	/**
	 * put replaces any earlier value for the key, so the size counts distinct rows. For example,
	 * once keys 1 and 3 are stored the size is 2, and the error view is hidden.
	 */
	public void addToMap(int index, Object t) {
		map.put(index, t);
		if (map.size() >= 2) {
			netErrView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called from the loaders' error paths. With fewer than two rows filled it swaps the list for
	 * the error view and sets the retry listener again; retry restores the list and reruns every
	 * loader through setRefreshing.
	 */
	public void isNetErr() {
		if (map.size() < 2) {
			netErrView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			netErrView.findViewById(R.id.bt_refresh).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listView.setVisibility(View.VISIBLE);
					netErrView.setVisibility(View.GONE);
					listView.setRefreshing();
				}
			});
		} else {
			netErrView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	private void setListener() {
		MTabLayout.OnTabSelectedListener ll = new MTabLayout.OnTabSelectedListener() {
			int index = 0;

			@Override
			public void onTabSelected(MTabLayout.Tab tab) {

				// Only selections flagged isClick move the list. The +1 skips one leading item of
				// the inner ListView, the same offset the scroll listener subtracts.
				if (tab.isClick == true) {
					listView.getListView().setSelection(tab.getPosition() + 1);
				}

			}

			@Override
			public void onTabUnselected(MTabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(MTabLayout.Tab tab) {

			}
		};
		tbLayout.addOnTabSelectedListener(ll);
		// Returning false lets the list handle the touch normally; the listener only records that
		// a finger started the scroll.
		listView.getListView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				isTouch = true;
				return false;
			}
		});
		listView.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// State 0 is SCROLL_STATE_IDLE. Clearing the flag here means scrolls not started
				// by touch, such as setSelection from a tab click, leave the tabs alone.
				if (scrollState == 0) {
					isTouch = false;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (isTouch) {
					View v0 = view.getChildAt(0);
					int position = firstVisibleItem - 1;
					View v1 = view.getChildAt(visibleItemCount - 1);
					int childCount = tbLayout.getTabCount();
					// When the last item is fully shown at the bottom, the last tab is selected
					// even though its row may never reach the top. For example, firstVisibleItem 2
					// plus visibleItemCount 3 equals totalItemCount 5, so tab 3 is selected.
					if (firstVisibleItem + visibleItemCount == totalItemCount && v1.getBottom() == view.getBottom()) {
						if (!tbLayout.getTabAt((childCount - 1)).isSelected()) {
							tbLayout.getTabAt((childCount - 1)).selectNoClick();
						}
					} else if (position < 0) {
						return;
					} else if (tbLayout.getTabCount() > position) {
						if (!tbLayout.getTabAt(position).isSelected()) {
							tbLayout.getTabAt(position).selectNoClick();
						}
					}
				}
			}
		});
	}

	private boolean isTouch = false;

	/**
	 * Rows are bound by position alone. getItem and getItemId return constants, and each row's
	 * data comes from map through MView.
	 */
	public class MAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return tbLayout.getTabCount();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycling any row is possible because every MView holds all four children and
			// updateView only switches which one is visible.
			if (convertView == null) {
				convertView = new MView(getActivity());
			}
			((MView) convertView).updateView(position);
			return convertView;
		}
	}

	/**
	 * Child order ItemView2, ItemView3, ItemView4, ItemView5 corresponds to row positions 0 to 3.
	 */
	public class MView extends LinearLayout {

		public MView(Context context) {
			super(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			addView(new ItemView2(getContext()), params);
			addView(new ItemView3(getContext()), params);
			addView(new ItemView4(getContext()), params);
			addView(new ItemView5(getContext()), params);
		}

		public void updateView(int position) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (i == position) {
					child.setVisibility(View.VISIBLE);
					// onData runs only when the key has a value; a missing key leaves the child's
					// earlier content untouched.
					if (child instanceof Data && map.get(position) != null) {
						((Data) child).onData(map.get(position));
					}
				} else {
					child.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Writes key 0, the same key loadZiXun uses, so whichever reply is stored last is what row 0
	 * receives.
	 */
	public void requestLive() {
		LiveRequest.indexRecommendVideoCache(new CacheUtil.CacheListener() {
			@Override
			public void onSuccess(Result result) throws Exception {
				List list = ((PageData) result.getData()).getList();
				if (list != null && !list.isEmpty()) {
					addToMap(0, list);
					mAdapter.notifyDataSetChanged();
				}
			}
		}, null);

		LiveRequest.indexRecommendVideo(new UIHandler<PageData>() {
			@Override
			public void onError(Result<PageData> result) {
				// The refresh indicator is closed only if it is still showing, since other loaders
				// may already have closed it.
				if (listView.isRefreshing()) {
					listView.onRefreshComplete();
				}
				isNetErr();
			}

			@Override
			public void onSuccess(Result<PageData> result) throws Exception {
				if (listView.isRefreshing()) {
					listView.onRefreshComplete();
				}
				List list = result.getData().getList();
				if (list != null && !list.isEmpty()) {
					addToMap(0, list);
					mAdapter.notifyDataSetChanged();
				}
			}
		}, null);
	}

	/**
	 * Two passes share the same parameters: the cached pass fills row 0 quickly, and the network
	 * pass then replaces it. The top page asks for 3 top and 3 soft entries, and the comment page
	 * asks for page 1 with 4 entries.
	 */
	private void loadZiXun() {
		try {
			RequestParams topData = new RequestParams();
			topData.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
			topData.put("topNum", 3);
			topData.put("softNum", 3);
			RequestParams comData = new RequestParams();
			comData.put("p", 1);
			comData.put("l", 4);
			comData.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
			HotNewDao.getCacheTopSolfPage(topData, new CacheUtil.CacheListener() {
				@Override
				public void onSuccess(Result result) throws Exception {
					String body = (String) result.getData();
					if (!TextUtils.isEmpty(body)) {
						// The bean is stored before its list arrives. The nested callback then
						// fills that same object in place, so notifyDataSetChanged is enough to
						// show the list.
						final SoftTopBean bean = GsonUtil.fromJson(body, SoftTopBean.class);
						if (bean != null) {
							addToMap(0, bean);
							HotNewDao.getComPageCache(comData, new CacheUtil.CacheListener() {
								@Override
								public void onSuccess(Result result) throws Exception {
									PageData data = (PageData) result.getData();
									bean.setList(data.getList());
									mAdapter.notifyDataSetChanged();
								}
							});
						}
					}
				}
			});
			// A successful network reply stores a new bean at key 0, replacing the cached one.
			HotNewDao.getTopSolfPage(topData, new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) throws Exception {
					String body = result.getData();
					if (!TextUtils.isEmpty(body)) {
						final SoftTopBean bean = GsonUtil.fromJson(body, SoftTopBean.class);
						if (bean != null) {
							addToMap(0, bean);
							mAdapter.notifyDataSetChanged();
							HotNewDao.getComPage(comData, new UIHandler<PageData>() {
								@Override
								public void onError(Result<PageData> result) {
									isNetErr();
								}

								@Override
								public void onSuccess(Result<PageData> result) throws Exception {
									PageData data = (PageData) result.getData();
									bean.setList(data.getList());
									mAdapter.notifyDataSetChanged();
									// One count request is sent per item; four items mean four
									// requests, each updating its own DBean.
									for (SoftTopBean.DBean aBean : bean.getList()) {
										getCommentNum(aBean.getUri(), aBean);
									}
								}
							});
						}
					}
				}

				@Override
				public void onError(Result<String> result) {
					isNetErr();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The local map shadows the row-map field and holds only the request parameters: the login
	 * token and the item's uri as path.
	 */
	private void getCommentNum(String aurl, final SoftTopBean.DBean bean) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("path", aurl);
		AlltheChipsDao.FindCommentCount(map, new UIHandler<String>() {
			@Override
			public void onError(Result<String> result) {
				isNetErr();
			}

			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject object = new JSONObject(result.getData());
					boolean s = object.optBoolean("s");
					if (object.has("m")) {
						String m = object.optString("m");
					}
					// The reply needs s true and a d payload. Only the first CommentNum is read,
					// and a count of 0 leaves the bean's existing count in place.
					if (s && object.has("d")) {
						String d = object.optString("d");
						List<CommentNum> items = JsonHelper.fromJsonByList(d, CommentNum.class);
						if (items.get(0).getCommentcount() > 0) {
							bean.setmCount(items.get(0).getCommentcount());
							mAdapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * A fresh holder is registered under key 1 before any reply, so row 1 counts toward the
	 * two-row threshold at once. Four callbacks then fill it in place: list from the CMS data and
	 * ztResult from the law-knowledge data, each cached first and then from the network.
	 */
	private void zhuanTiData() {
		final ItemView3.Data data1 = new ItemView3.Data();
		addToMap(1, data1);
		HomeDao.gainDiscoverCmsDataCache(null, new CacheUtil.CacheListener() {
			@Override
			public void onSuccess(Result result) throws Exception {
				if (result.getData() != null && ((HomeCmsEntity) result.getData()).getHomeztnav() != null) {
					data1.list = ((HomeCmsEntity) result.getData()).getHomeztnav();
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		HomeDao.gainDiscoverCmsData(new UIHandler<HomeCmsEntity>() {
			@Override
			public void onSuccess(Result<HomeCmsEntity> result) {
				if (listView.isRefreshing()) {
					listView.onRefreshComplete();
				}
				if (result.getData() != null && result.getData().getHomeztnav() != null) {
					data1.list = result.getData().getHomeztnav();
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(Result<HomeCmsEntity> result) {
				isNetErr();
			}
		}, null);

		try {
			RequestParams params = new RequestParams();
			// The token here comes from SharedPreferenceManager, whereas the other loaders read it
			// from LoginManagerNew.
			params.put("k", SharedPreferenceManager.getInstance().getToken());
			params.put("p", 1);
			params.put("l", 4);
			params.put("top", 4);   // 推荐 和置顶
			params.put("recommend", Boolean.valueOf(true));  // 是否推荐
			params.put("deleted", 0);   // 是否删除
			params.put("c1", 5);
			params.put("c2", 4);
			LawDissertationDao.CacheLawKnowledge(params, new CacheUtil.CacheListener() {
				@Override
				public void onSuccess(Result result) throws Exception {
					data1.ztResult = parseZhuanTi(result);
					mAdapter.notifyDataSetChanged();
					log("---------------------------888-22133");
				}
			});
			LawDissertationDao.getLawKnowledge(params, new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) throws Exception {
					data1.ztResult = parseZhuanTi(result);
					mAdapter.notifyDataSetChanged();
					log("---------------------------888-2255");
				}

				@Override
				public void onError(Result<String> result) {
					isNetErr();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The whole response body is mapped to ZtResult, not only its d part. A body that is not JSON
	 * throws, and that exception propagates out of the caller's onSuccess.
	 */
	public ZtResult parseZhuanTi(Result<String> result) throws Exception {

		JSONObject jsonObject = new JSONObject(result.getData().toString());
		boolean s = jsonObject.optBoolean("s");
		String d = jsonObject.optString("d");
		int totalCount = jsonObject.optInt("t");
		return GsonUtil.fromJson(result.getData().toString(), ZtResult.class);
	}

	/**
	 * Fills row 2 with page 1 of 3 entries. An empty or missing list is not stored, so the
	 * previous row content stays.
	 */
	private void requestLawBigData() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("id", "1000");
		requestParams.put("pageNo", 1);
		requestParams.put("pageSize", 3);
		requestParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		HomeDao.getContractDownloadListCache(new CacheUtil.CacheListener() {
			@Override
			public void onSuccess(Result result) throws Exception {
				List dataList = ((PageData) result.getData()).getList();
				if (dataList != null && !dataList.isEmpty()) {
					addToMap(2, dataList);
					mAdapter.notifyDataSetChanged();
				}
			}
		}, requestParams);
		HomeDao.getContractDownloadList(new UIHandler<PageData>() {
			@Override
			public void onError(Result<PageData> result) {
				if (listView.isRefreshing()) {
					listView.onRefreshComplete();
				}
				isNetErr();
			}

			@Override
			public void onSuccess(Result<PageData> result) throws Exception {
				if (listView.isRefreshing()) {
					listView.onRefreshComplete();
				}
				List dataList = result.getData().getList();
				if (dataList != null && !dataList.isEmpty()) {
					addToMap(2, dataList);
					mAdapter.notifyDataSetChanged();
				}
			}
		}, requestParams);
	}

	/**
	 * A bare placeholder makes row 3 count toward the threshold and gives ItemView5 a non-null
	 * value if it implements Data.
	 */
	private void addLawNavigate() {
		addToMap(3, new Object());
	}

	/**
	 * Reads the skin saved in preferences and loads its page4 images into the search bar
	 * background and the message button. Any exception is printed, and the current images stay.
	 */
	private void setBackground() {
		try {
			HomeSkinEntity homeSkinEntity = SharedPreferenceManager.getInstance().getHomeSkinEntity();
			if (homeSkinEntity != null) {
				if (homeSkinEntity != null && homeSkinEntity.getPage4() != null) {
					GlideApp.with(DiscoverFragment.this)
							.load(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(), homeSkinEntity.getPage4().getNotificationBg()))
							.into(ivTopSearch);
					GlideApp.with(DiscoverFragment.this)
							.load(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(), homeSkinEntity.getPage4().getBtnMsg()))
							.into(bt_message);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
