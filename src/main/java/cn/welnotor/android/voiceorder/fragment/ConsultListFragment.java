/*
 * Lists the signed-in user's own consults with paging, opening a consult on tap or toggling its
 * selection when multi-choice mode is on. Each page request carries the login token and, when the
 * host is MyConsultActivity, that screen's sort, keyword and type filter, read again on every
 * load. The list view, the multi-choice flag and the selection list are static, so they are shared
 * by all instances and other classes can reach them without a reference to this fragment. The list
 * reloads each time the fragment resumes with a signed-in user.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.consult.MyConsultActivity;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.view.VoiceConsultItemViewNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的 咨询列表
 * 
 */
public class ConsultListFragment extends WelnotorBaseFragment {

	private View view;
	/**
	 * Static, so it holds the view from whichever instance ran initView last.
	 */
	public static WelnoTorPullToRefresh hl_consult;
	/**
	 * Set to the adapter's data when an item is selected; the chosen items are the ones whose
	 * selected flag is true.
	 */
	public static List<OwnConsul> list=new ArrayList<OwnConsul>();

	@Override
	protected View getContentView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.fragment_consult_listnew, null);

		initView();
		return view;
	}

	private void initView() {
		hl_consult = (WelnoTorPullToRefresh) view.findViewById(R.id.hl_consult);
		hl_consult.getListView().setDivider(getResources().getDrawable(R.color.gainsboro));
		hl_consult.getListView().setDividerHeight(1);
		hl_consult.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
			@Override
			public void onLoadData(String pageSize, String pageNo,
					UIHandler<PageData> uiHandler) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("pageSize", "" + pageSize);
				map.put("pageNo", "" + pageNo);
				// Needs a logged-in user entity, because getToken is called on it with no null
				// check.
				map.put("k", LoginManagerNew.getInstance().getUserEntity()
						.getToken());
				// This list asks for unread state and always sends csType 2.
				map.put("isGetUnread", "Y");
				map.put("csType", String.valueOf(2));
				// The host screen's sort and category filter; empty ones are left out. A whole
				// category (pid) goes as lawTypeId too, as ConsultListActivity sends its first level.
				if (getActivity() instanceof MyConsultActivity) {
					MyConsultActivity host = (MyConsultActivity) getActivity();
					if (!TextUtils.isEmpty(host.singleSort)) {
						map.put("singleSort", host.singleSort);
					}
					if (!TextUtils.isEmpty(host.keyWord)) {
						map.put("keyWord", host.keyWord);
					}
					// A child service type takes priority over the whole category; with
					// lawyerServiceTypeId empty and pid "3", lawTypeId is "3".
					String lawTypeId = TextUtils.isEmpty(host.lawyerServiceTypeId) ? host.pid : host.lawyerServiceTypeId;
					if (!TextUtils.isEmpty(lawTypeId)) {
						map.put("lawTypeId", lawTypeId);
					}
				}
				MyDao.getOwnConsul(uiHandler, map);
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id, List data) {

				// In multi-choice mode a tap flips the item's selected flag and repaints its row
				// background and check icon instead of opening it; the data index is position-1
				// because clicks run one ahead.
				if (isMulChoice) {
					ImageView checkBox = (ImageView) view
							.findViewById(R.id.iv_checked);
					if ((((OwnConsul)data.get(position-1)).isSelected())) {
						view.setBackgroundColor(getResources().getColor(R.color.white));
						checkBox.setBackgroundResource(R.drawable.xttz_weixuanzhong);
						((OwnConsul)data.get(position-1)).setSelected(false);
					} else {
						view.setBackgroundColor(getResources().getColor(R.color.mail_checked));
						checkBox.setBackgroundResource(R.drawable.xuanzhong);
						((OwnConsul)data.get(position-1)).setSelected(true);
						// Only selecting stores the list; deselecting just clears the flag on the
						// same objects.
						list = data;
					}
				} else {
					OwnConsul ownConsul = (OwnConsul) data.get(position-1);
					ConsultDetailsNewActivity.invoke(getBaseActivity(), ownConsul.getId(),
							ownConsul.getConsultType(), ownConsul.getLawyerReplyCount().intValue());
				}
			}

			@Override
			public View getView(int position, View convertView,
					ViewGroup parent, List data) {
				if (convertView == null) {
					convertView = new VoiceConsultItemViewNew(getBaseActivity());
				}
				// The row also gets isMulChoice so it can draw the check state.
				try {
					((VoiceConsultItemViewNew) convertView).setData(
							(OwnConsul) data.get(position), isMulChoice);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return convertView;
			}

		});
		// A logged-out user gets no request here; onResume shows the login prompt instead.
		if (LoginManagerNew.getInstance().isLogin()) {
			hl_consult.refresh();
		}
	}

	/**
	 * Read by onItemClick and getView on each call, so a change takes effect on the next tap or
	 * redraw.
	 */
	public static boolean isMulChoice = false;

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen so the list picks up changes made elsewhere.
		if (LoginManagerNew.getInstance().isLogin()) {
			hl_consult.refresh();
		} else {
			showToast("请登录");
		}
	}

}
