/*
 * Shows one item's type 1 entries as a vertical stack of CommentItemView rows inside a
 * LinearLayout that is kept across repeated getContentView calls. setId stores the item id.
 * onResume calls refreshData until a load has succeeded. refreshData asks AlltheChipsDao for the
 * whole list in one page. Its success callback clears rootView and refills it with the numbered
 * type 0 rows, so isload and louceng carry state between the network callbacks and the lifecycle.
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

public class CommentFragment extends WelnotorBaseFragment {

	private PulltoRefreshErrorView errorview;
	private List<Comment> data;
	private String proId;
	private int louceng;
	private LinearLayout rootView;
	/**
	 * Set to true only when a successful response arrives while an activity is attached. onError
	 * sets it back to false so the next onResume tries again.
	 */
	private boolean isload = false;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		if (rootView == null)
			rootView = new LinearLayout(getActivity());
		// init runs on every call, so errorview is rebuilt and the vertical layout params are
		// applied again even when rootView is reused.
		init();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Once a load has succeeded, later resumes keep the rows already built and send no
		// request.
		if (!isload)
			refreshData();
	}

	private void init() {

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		p.topMargin = CommonUtil.dip2px(getActivity(), 20);
		p.bottomMargin = CommonUtil.dip2px(getActivity(), 20);
		errorview = new PulltoRefreshErrorView(getActivity());
		errorview.showNoData("暂无评论~~");
		errorview.setLayoutParams(p);

		ViewPager.LayoutParams param = new ViewPager.LayoutParams();
		param.height = ViewPager.LayoutParams.WRAP_CONTENT;
		param.width = ViewPager.LayoutParams.MATCH_PARENT;
		rootView.setLayoutParams(param);
		rootView.setOrientation(LinearLayout.VERTICAL);
	}

	public void refreshData() {
		if (!isNetworkAvailable()) {
			return;
		}
		// Reset before each request so the first row shown is labeled 1 again instead of
		// continuing from the last refresh.
		louceng = 0;
		Map<String, String> params = new HashMap<String, String>();
		// A page size of 10000 with page 1 asks for the whole list in one response. proId is sent
		// as setId left it, so setId should run before the fragment resumes.
		params.put("pageSize", "10000");
		params.put("pageNo", "1");
		params.put("proId", proId);
		params.put("type", "0");
		AlltheChipsDao.getCommentList(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject json = new JSONObject(result.getData());
				boolean s = json.optBoolean("s");
				if (s) {
					String d = json.optString("d");
					List<Comment> list = JsonHelper.fromJsonByList(d,
							Comment.class);
					// CommentItemView is built with the activity as its context, so no rows are
					// built once the fragment has lost its activity.
					if (getActivity() != null) {
						isload = true;
						rootView.removeAllViews();
						// A null list shows errorview with the empty-state text. An empty list
						// leaves rootView with no children.
						if (list != null) {
							for (int i = 0; i < list.size(); i++) {
								// Only type 0 rows are kept and counted, so for rows of type 0, 1,
								// 0 the kept rows are labeled 1楼 and 2楼.
								if (list.get(i).getType() == 0) {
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

	public void setId(String id) {
		proId = id;
	}
}
