/*
 * Shows a vertical list of progress entries for one project. The id set through setData is sent as
 * proId, and each entry in the returned list becomes a ProjectProgressItem appended to a
 * LinearLayout built in code. onResume starts the load, and isload keeps it from running again
 * after a successful load.
 */
package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.adapter.view.ProjectProgressItem;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.entity.ProjectProgress;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProjectProgressFragment extends WelnotorBaseFragment {

	private String id;
	private LinearLayout rootView;
	/**
	 * Set to true only after a successful parse while an activity is attached. It stays false on
	 * failure, so the next onResume tries again.
	 */
	private boolean isload=false;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		// The layout is created once and reused, so items already added survive when the view is
		// rebuilt, and isload keeps them from being added twice.
		if (rootView == null) {
			rootView = new LinearLayout(getActivity());
		}
		rootView.setOrientation(LinearLayout.VERTICAL);
		init();
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (!isload) {
			loadData();
		}
	}

	private void init() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Adds 15 dp of top padding above the first item.
		rootView.setPadding(0, CommonUtil.dip2px(getActivity(), 15), 0, 0);
		rootView.setLayoutParams(params);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void loadData() {
		// With no network it returns without touching isload, so the next onResume tries again.
		if(!isNetworkAvailable()){
		return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("proId", id);
		AlltheChipsDao.showProgressOfProject(map, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject obj = new JSONObject(result.getData());
				// The list in "d" is parsed only when "s" is true; otherwise nothing is added.
				if (obj.optBoolean("s")) {
					List<ProjectProgress> jsonByList = JsonHelper
							.fromJsonByList(obj.optString("d"),
									ProjectProgress.class);
					// Skipped when the fragment is detached, which leaves isload false.
					if (getActivity()!=null) {
						isload=true;
						for (int i = 0; i < jsonByList.size(); i++) {
							ProjectProgressItem item = new ProjectProgressItem(
									getActivity());
							ProjectProgress data = jsonByList.get(i);
							item.setData(data);
							rootView.addView(item);
						}
					}
				}
			}

			@Override
			public void onError(Result<String> result) {
				isload=false;
			}
		});
	}

	/**
	 * Must be called before the fragment resumes, or proId is sent as null.
	 */
	public void setData(String id) {
		this.id = id;
	}

}
