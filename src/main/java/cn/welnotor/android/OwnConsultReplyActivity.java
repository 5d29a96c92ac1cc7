/*
 * Shows one free-consultation thread: a question header followed by a paged list of replies, for
 * the consultation id passed in the launching intent. onCreate reads the intent extras and builds
 * the header view, then loadHeaderData fetches the question. Only when that fetch succeeds does
 * initView wire up the pull-to-refresh list and start loading replies, so the questioner name is
 * known before any reply row is bound. If the header request fails, a toast is shown and the list
 * is never configured.
 */
package cn.welnotor.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManager;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.ConsultListItem;
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.ConsultReplyView;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.OwnConsultReplyHeadView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 个人中心 我的免费咨询
 * 
 */
public class OwnConsultReplyActivity extends BaseTitleActivity {

	private LoginManager loginManager;
	private String freeConsultId;
	private String unreadNo;
	private OwnConsultReplyHeadView head;
	private String questioner;

	/**
	 * 问题头部数据
	 */
	private OwnConsultReplyHead headData;
	private WelnoTorPullToRefresh mWelnoTorPullToRefresh;
	private List<Map> mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before any content is set, so this runs ahead of
		// setting the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_ownconsult_reply);

		Intent intent = getIntent();
		freeConsultId = intent.getStringExtra("freeConsultId");

		unreadNo = intent.getStringExtra("unreadNo");

		setTitleText("免费咨询详情");

		loginManager = LoginManager.getInstance();

		// One header view instance is kept and handed back for list position 0 on every bind.
		head = new OwnConsultReplyHeadView(this);

		// 问答列表
		mWelnoTorPullToRefresh = (WelnoTorPullToRefresh) findViewById(R.id.ownconsult_detail_reply_list);

		loadHeaderData();
	}

	private void initView() {

		// Row 0 is the question header, so reply data is offset by one from list positions.
		mWelnoTorPullToRefresh.setHeaderCounter(1); // 已经有一个head在上面
		mWelnoTorPullToRefresh.setDivider(5, R.color.transparent);
		mWelnoTorPullToRefresh
				.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

					@Override
					public void onLoadData(String p, String page,
							final UIHandler<PageData> handler) {
						Map<String, String> params = new HashMap<String, String>();
						params.put("k", loginManager.getCurrentUid());
						params.put("freeConsultId", freeConsultId);
						params.put("pageNo", page);
						params.put("unreadNo", unreadNo);
						// The list supplies the page number; the other parameters stay fixed for
						// this activity's lifetime.
						MyDao.gainConsultReply(handler, params);
					}

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id, List data) {

					}

					@Override
					public View getView(int position, View convertView,
							ViewGroup parent, List data) {
						View root;

						if (position == 0) { // 问题栏
							root = head;
						} else {
							// A recycled view may be the header instance, which cannot be cast to
							// ConsultReplyView, so a fresh row is created in that case as well as
							// when nothing is recycled.
							if (convertView == null
									|| convertView instanceof OwnConsultReplyHeadView) {
								Log.d("fenghl", "create a new view to list view");
								convertView = new ConsultReplyView(
										OwnConsultReplyActivity.this);
							}
							Log.i("aaaa", "-------------" + questioner);
							((ConsultReplyView) convertView).setData(
									(ConsultListItem) data.get(position - 1),questioner);

							root = convertView;
						}
						return root;
					}
				});
		mWelnoTorPullToRefresh.refresh();
	}

	private void loadHeaderData() {
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", loginManager.getCurrentUid());
		params.put("freeConsultId", freeConsultId);
		MyDao.gainConsultHead(new UIHandler<OwnConsultReplyHead>() {

			@Override
			public void onSuccess(Result<OwnConsultReplyHead> rs) {
				OwnConsultReplyHead consult = rs.getData();
				headData = consult;
				head.setData(consult);
				Log.i("aaaa", "-------consult-------" + consult.getQuestioner());
				questioner = consult.getQuestioner();
				// The list is set up here rather than in onCreate, so that questioner is already
				// assigned when getView passes it to reply rows.
				initView();
				cancelLoading();
			}

			@Override
			public void onError(Result<OwnConsultReplyHead> rs) {
				showToast(rs.getMsg());
				cancelLoading();
			}

		}, params);
	}
}
