/*
 * Same screen logic as the comment list, but it requests and shows type 1 entries. The flow is
 * setId, then onResume, then refreshData, then the success callback. That callback rebuilds
 * rootView from the filtered rows and numbers them with louceng. isload stops repeat requests on
 * resume once a load has succeeded, and onError clears it so a later resume retries.
 */
package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.adapter.view.CommentItemView;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.entity.Comment;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.PulltoRefreshErrorView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommonRightFragment extends WelnotorBaseFragment {

	private PulltoRefreshErrorView errorview;
	private List<Comment> data;
	private String proId;
	private int louceng;
	private LinearLayout rootView;
	/**
	 * Guards onResume. It becomes true only on a successful, attached response.
	 */
	private boolean isload = false;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		if (rootView == null)
			rootView = new LinearLayout(getActivity());
		// Called on each content-view request, which recreates errorview with this screen's
		// empty-state text.
		init();
		return rootView;
	}

	private void init() {

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		p.topMargin = CommonUtil.dip2px(getActivity(), 20);
		p.bottomMargin = CommonUtil.dip2px(getActivity(), 20);
		errorview = new PulltoRefreshErrorView(getActivity());
		errorview.showNoData("暂无内容~~");
		errorview.setLayoutParams(p);

		ViewPager.LayoutParams param = new ViewPager.LayoutParams();
		param.height = ViewPager.LayoutParams.WRAP_CONTENT;
		param.width = ViewPager.LayoutParams.MATCH_PARENT;
		rootView.setLayoutParams(param);
		rootView.setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A failed or skipped load leaves isload false, so returning to the screen retries.
		if (!isload)
			refreshData();
	}

	public void refreshData() {
		// With no network nothing is requested and isload stays false.
		if (!isNetworkAvailable())
			return;
		// The counter restarts so labels begin at 1 for each refresh.
		louceng = 0;
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageSize", "10000");
		params.put("pageNo", "1");
		params.put("proId", proId);
		// The request asks for type 1 and the loop below keeps only type 1 rows, so items of other
		// types in the reply are dropped and do not advance the counter.
		params.put("type", "1");
		AlltheChipsDao.getCommentList(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject json = new JSONObject(result.getData());
				boolean s = json.optBoolean("s");
				if (s) {
					String d = json.optString("d");
					List<Comment> list = JsonHelper.fromJsonByList(d,
							Comment.class);
					// Rows need the activity as context. A detached fragment ignores the reply and
					// does not mark the data as loaded.
					if (getActivity() != null) {
						isload = true;
						// Old rows are removed first, so a refresh replaces the list instead of
						// appending to it.
						rootView.removeAllViews();
						// null shows errorview. An empty list shows nothing.
						if (list != null) {
							for (int i = 0; i < list.size(); i++) {
								if (list.get(i).getType() == 1) {
									louceng++;
									CommentItemView itemView = new CommentItemView(
											getActivity());
									list.get(i).setLouceng(louceng + "楼");
									itemView.setData(list.get(i));
									rootView.addView(itemView);
								}
							}
						} else
							rootView.addView(errorview);
					}
				}
			}

			@Override
			public void onError(Result<String> result) {
				isload = false;
			}
		});
	}

	/**
	 * Must be set before refreshData runs, since proId is read when the request parameters are
	 * built.
	 */
	public void setId(String id) {
		proId = id;
	}
}
