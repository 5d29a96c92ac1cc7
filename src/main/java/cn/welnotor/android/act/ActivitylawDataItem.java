/*
 * Paged list screen. The pull-to-refresh view asks its callback for a page, the callback sends the
 * request to HomeDao with id 1000 and the login token, and the result callback fills the adapter.
 */
package cn.welnotor.android.act;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.discover.HomeBigDataAdapter;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HuntRecyclerPullToRefresh;

/**
 * 律界报告大数据列表：分页加载大数据（分类id 1000），点击一条打开详情
 */
public class ActivitylawDataItem extends BaseTitleActivity {

	private HuntRecyclerPullToRefresh lawDataList;
	private HomeBigDataAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_law_data_item);
		setTitleText("律界报告");
		lawDataList = (HuntRecyclerPullToRefresh) findViewById(R.id.law_data_list);
		adapter = new HomeBigDataAdapter(this);
		lawDataList.setAdapter(adapter);
		lawDataList.setCallback(new HuntRecyclerPullToRefresh.HuntPullToRefreshCallback() {
			@Override
			public void onLoadData(String size, String page, UIHandler<PageData> uiHandler) {
				// The view supplies page size and number as strings; they go out as pageSize and
				// pageNo, and uiHandler is passed on so the reply returns to the view.
				RequestParams params = new RequestParams();
				params.put("id", "1000");
				params.put("pageNo", page);
				params.put("pageSize", size);
				params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				HomeDao.getContractDownloadList(uiHandler, params);
			}
		});
		lawDataList.setResultCallback(new HuntRecyclerPullToRefresh.RefreshResultCallback() {
			@Override
			public void onSuccess(Result<PageData> result, boolean isRefresh) {
				// A refresh replaces the rows, a further page is added below them.
				if (isRefresh) {
					adapter.clear();
				}
				adapter.addAll(result.getData().getList());
			}
		});
		// Starts the first load once both callbacks are set; it must stay after them so the first
		// reply has somewhere to go.
		lawDataList.refresh();
	}
}
