/*
 * Shows a paged list of completed-order entries under the title. The pull-to-refresh widget asks
 * for each page through the callback, which requests 15 items per page from HomeDao and passes the
 * supplied handler along. Each entry is drawn by a TurnoverDynamics row, and taps do nothing.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.ConfirmOrder;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.TurnoverDynamics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends BaseTitleActivity{

	private WelnoTorPullToRefresh hl_confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Content must be appended before init, because init looks up hl_confirm with
		// findViewById.
		setContentLayout(R.layout.activity_confirm_order);
		init();
	}

	private void init() {
		setTitleText("成交动态");
		hl_confirm = (WelnoTorPullToRefresh) findViewById(R.id.hl_confirm);
		ListView mListView = hl_confirm.getListView();
		mListView.setDividerHeight(0);
		hl_confirm.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

			@Override
			public void onLoadData(String p, String pn, UIHandler<PageData> handle) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("pageNo", "" + pn);
				params.put("pageSize", "15");
				HomeDao.getConfirmOrders1(params, handle);
			}

			@Override
			public View getView(int index, View convertView, ViewGroup parent, List data) {
				// Recycled rows are reused, and a new TurnoverDynamics is created only when none
				// is supplied.
				if (convertView == null)
					convertView = new TurnoverDynamics(ConfirmOrderActivity.this);
				try {
					((TurnoverDynamics)convertView).setData((ConfirmOrder)data.get(index));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return convertView;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id, List data) {
			}
			
		});
		// This starts the first page load.
		hl_confirm.refresh();
	}
	
}
