/*
 * Shows the signed-in user's own free consultations in a pull-to-refresh list, or a login prompt
 * when no one is signed in. getContentView inflates the layout and wires the views once. onResume
 * re-checks login each time the screen shows, swaps the two views, and reloads the list only when
 * logged in. The list callback builds the query for each page, sends taps to the reply screen, and
 * binds each record to a row view.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.welnotor.android.OwnConsultReplyActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManager;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.OnlineConsulItemLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的免费咨询
 */
public class OwnConsultActivity extends BaseTitleFragment {

	private RelativeLayout rlLogin; // 登陆

	private WelnoTorPullToRefresh HLPullToRefresh = null;

	private LoginManager loginManager;
	/**
	 * Set in getContentView before initView runs, because initView looks up every view through it.
	 */
	private View rootView;// 缓存Fragment view

	@Override
	protected View getContentView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.activity_ownconsult, null);
		loginManager = LoginManager.getInstance();
		initView();
		return rootView;
	}

	@Override
	public void onResume() {
		// Checked again on every resume, so coming back from the login screen swaps the prompt for
		// the list and loads the first page.
		if (LoginManager.getInstance().isLogin()) {
			HLPullToRefresh.setVisibility(View.VISIBLE);
			rlLogin.setVisibility(View.GONE);
			HLPullToRefresh.refresh();
		} else {
			HLPullToRefresh.setVisibility(View.GONE);
			rlLogin.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	private void initView() {
		// 登陆
		rlLogin = (RelativeLayout) rootView.findViewById(R.id.rl_login);
		// 列表
		HLPullToRefresh = (WelnoTorPullToRefresh) rootView
				.findViewById(R.id.hl_pull_to_refresh);
		if (!LoginManager.getInstance().isLogin()) {// 未登录
			rlLogin.setVisibility(View.VISIBLE);
			HLPullToRefresh.setVisibility(View.GONE);
		} else {// 登录
			HLPullToRefresh.setVisibility(View.VISIBLE);
			rlLogin.setVisibility(View.GONE);
		}
		rlLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getActivity(), LoginActivity.class);
				startActivity(in);
			}
		});
		HLPullToRefresh
				.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

					@Override
					public void onLoadData(String pageSize, String pageNo,
							UIHandler<PageData> uiHandler) {
						Map<String, String> params = new HashMap<String, String>();
						// The current uid is sent both as "k" and as "questioner". Filters left as
						// empty strings are still sent, and only pageNo is passed here, not
						// pageSize.
						params.put("k", loginManager.getCurrentUid());
						params.put("isReply", "");
						params.put("questioner",
								loginManager.getCurrentUid());
						params.put("lawyerServiceTypeId", "");
						params.put("startTime", "");
						params.put("endtime", "");
						params.put("isGetUnread", "Y");
						params.put("pageNo", pageNo);
						MyDao.getOwnConsul(uiHandler, params);
					}

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int index, long id, List datas) {
						Intent intent = new Intent(getActivity(),
								OwnConsultReplyActivity.class);
						// The tapped index is one ahead of datas, so index 1 reads the first
						// record; its id and unread count go to the reply screen.
						intent.putExtra("freeConsultId", ((OwnConsul) datas.get(index - 1))
								.getId());
						intent.putExtra("unreadNo", ((OwnConsul) datas.get(index - 1))
								.getUnreadNo());
						startActivity(intent);
					}

					@Override
					public View getView(int position, View convertView,
							ViewGroup parent, List datas) {
						// A recycled row is reused as it is; only a null convertView builds a new
						// OnlineConsulItemLayout.
						if (convertView == null) {
							convertView = new OnlineConsulItemLayout(
									getActivity());
						}
						((OnlineConsulItemLayout) convertView).setData((OwnConsul) datas
								.get(position));
						return convertView;
					}
				});
		setTitleText("我的免费咨询");
		setTitleBtnLeft(-1);
		HLPullToRefresh.setDivider(5, R.color.transparent);
	}
}
