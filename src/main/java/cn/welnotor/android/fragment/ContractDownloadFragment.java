/*
 * Contract template download screen. A left ListView of categories is filled by getTools. A
 * pull-to-refresh list on the right loads its pages through a callback. mSelectIndex chooses what
 * the right list loads: -1 for hot templates, -2 for search results by name, or a category
 * position whose id is kept in mId. Clicking a category or running a search changes mSelectIndex
 * and then calls downloadDetail.refresh(), which calls onLoadData again. The callback then picks
 * the request for the current mode.
 */
package cn.welnotor.android.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.adapter.view.ContractItemView;
import cn.welnotor.android.adapter.view.ContractToolsView;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.entity.ContractDownload;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.SearchEditText;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ContractDownloadFragment extends BaseTitleFragment {

	private View contentView = null;
	private ListView downloadTools;
	private ContractToolsAdapter toolsAdapter;
	private List<ContractDownload> contractTools;
	private WelnoTorPullToRefresh downloadDetail;
	/**
	 * Id of the selected category. It is read only in category mode when the right list loads a
	 * page.
	 */
	private long mId;
	private SearchEditText etSearch;
	private TextView txtHot;
	private SearchEditText searchContract;
	/**
	 * -1 is set only here, and nothing in this class sets it back. After a search or category
	 * click, hot mode is not shown again.
	 */
	private int mSelectIndex = -1;
	private int num = 0;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		contentView = inflater.inflate(R.layout.fragment_contract_download,
				null);
		init();
		return contentView;
	}

	private void init() {

		setTitleText("范本下载");

		etSearch = (SearchEditText) contentView
				.findViewById(R.id.contract_download_search_s);

		downloadTools = (ListView) contentView
				.findViewById(R.id.contract_download_tools_left);// 范本列表

		downloadDetail = (WelnoTorPullToRefresh) contentView
				.findViewById(R.id.contract_download_detail_hl);// 范本Listview
		downloadDetail.setDivider(10, R.color.transparent);
		txtHot = (TextView) contentView
				.findViewById(R.id.contract_download_hot_txt);// 列表上 热门范本

		searchContract = (SearchEditText) contentView
				.findViewById(R.id.contract_download_search_s);// 搜索
		searchContract.setSearchListener(new SearchEditText.CallBack() {

			@Override
			public void search() {
				if ((searchContract.getText().toString().length() < num)
						&& (searchContract.length() < num)) {
					showToast("至少输入一个汉字或最少一个字符");
				} else {
					// Entering search mode is enough for the next onLoadData call to send the
					// search text with the user's token.
					mSelectIndex = -2;
					downloadDetail.refresh();
				}

			}
		});
		// The callback is installed before the first refresh() below, so the first load already
		// runs in hot mode.
		downloadDetail.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

			@Override
			public void onLoadData(String pageSize, String pageNo,
					UIHandler<PageData> mHandler) {
				if (mSelectIndex == -1) {
					txtHot.setVisibility(View.VISIBLE);
					RequestParams params = new RequestParams();
					params.put("pageNo", pageNo);
					params.put("pageSize", pageSize);
					// Hot mode passes through the page size asked for by the list. Search and
					// category modes fix it at 10.
					HomeDao.getHotContract(mHandler, params);
				} else if (mSelectIndex == -2) {
					txtHot.setVisibility(View.GONE);
					Map<String, String> params = new HashMap<String, String>();
					params.put("cname",
							searchContract.getText().toString());
					params.put("pageNo", pageNo);
					params.put("pageSize", "10");
					// Search and category requests read the token from the current user entity.
					params.put("k", LoginManagerNew.getInstance().getUserEntity()
							.getToken());
					HomeDao.getSearchContract(mHandler, params);
				} else {
					txtHot.setVisibility(View.GONE);
					RequestParams params = new RequestParams();
					params.put("id", mId);
					// Category requests send the page number converted to an int, while the other
					// modes send it as the string given.
					params.put("pageNo", StringUtil.getInt(pageNo));
					params.put("pageSize", 10);
					params.put("k", LoginManagerNew.getInstance()
							.getUserEntity().getToken());
					HomeDao.getContractDownloadList(mHandler, params);
				}

			}

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id, List list) {
				Intent it = new Intent(getActivity(),
						ContractDetailNewsActivity.class); // 跳转到合同详情页面
				// The clicked position is one more than the index in list, so position 1 opens the
				// first entry's id in the detail activity.
				it.putExtra("id", "" + ((ContractDetail) list.get(position - 1)).getId());
				startActivity(it);
			}

			@Override
			public View getView(int position, View convertView,
					ViewGroup parent, List list) {
				// Rows are reused. A new ContractItemView is made only when there is nothing to
				// recycle.
				if (convertView == null) {
					convertView = new ContractItemView(
							ContractDownloadFragment.this.getActivity());
				}

				// A failed setData is printed and the row is still returned, so one bad entry does
				// not stop the list from drawing.
				try {
					((ContractItemView) convertView)
							.setData(((ContractDetail) list.get(position)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return convertView;
			}
		});
		// Loads the first page of hot templates, then the category list is requested.
		downloadDetail.refresh();
		getTools();

		downloadTools.setOnItemClickListener(toolsClick);
		toolsAdapter = new ContractToolsAdapter();
		downloadTools.setAdapter(toolsAdapter);

	}

	private AdapterView.OnItemClickListener toolsClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Clicking the category already selected does nothing. Hot and search modes use
			// negative values, so any category click leaves them.
			if (mSelectIndex == position) {
				return;
			}
			ContractDownload localContractTools = (ContractDownload) ContractDownloadFragment.this.contractTools
					.get(position);
			mId = localContractTools.getId();
			mSelectIndex = position;
			// Redraws the left list so the new selection is highlighted, then reloads the right
			// list in category mode.
			toolsAdapter.notifyDataSetChanged();
			downloadDetail.refresh();
		}
	};

	/**
	 * Fetches the categories with no parameters and parses the d field into contractTools. The
	 * left adapter then redraws. On failure the server's message is shown as a toast.
	 */
	private void getTools() {
		showLoading();
		HomeDao.getLeftList(null, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				JSONObject localJSONObject = new JSONObject(result.getData());
				String toolsString = localJSONObject.optString("d");
				contractTools = GsonUtil.parseArray(toolsString,
						ContractDownload.class);
				toolsAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast(result.getMsg());
			}
		});
	}

	private class ContractToolsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Before getTools succeeds, contractTools is null and the left list shows no rows.
			return contractTools == null ? 0 : contractTools.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = new ContractToolsView(getActivity());
			}

			// Each row is told whether it is the selected category so it can draw the highlight.
			// Errors are printed and the row is still returned.
			try {
				((ContractToolsView) convertView).setDate(
						(ContractDownload) contractTools.get(position),
						mSelectIndex == position);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		@Override
		public ContractDownload getItem(int position) {
			// Always returns null. Rows and clicks read contractTools directly instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

}
