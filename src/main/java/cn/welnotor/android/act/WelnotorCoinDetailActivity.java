/*
 * Lists the user's coin history page by page. Each page is fetched through
 * WelnotorCoinDao.getCoinHistoryByPage with the token and the page values the list supplies, and
 * each record is drawn by a WelnotorCoinDetailView. Tapping a row fills one shared
 * lvMoneyDetailDialog with that record and shows it.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.view.WelnotorCoinDetailView;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.WelnotorCoinDao;
import cn.welnotor.android.entity.CoinHistory;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.view.lvMoneyDetailDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelnotorCoinDetailActivity extends BaseTitleActivity {
	private WelnoTorPullToRefresh hl;
	private lvMoneyDetailDialog lvmoneyDetailDialog;

	@Override
	protected void onCreate(Bundle arg0) {
		// Must precede super.onCreate so the window feature is set before any content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		setContentLayout(R.layout.activity_huntlawcoin_detail);
		init();
	}

	private void init() {
		setTitleText("律币明细");
		hl = (WelnoTorPullToRefresh) findViewById(R.id.huntlawcoin_detail_lv);
		// One dialog instance is created here and reused for every row click.
		lvmoneyDetailDialog = new lvMoneyDetailDialog(this);
		hl.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent, List datas) {
				if (convertView == null) {
					convertView = new WelnotorCoinDetailView(WelnotorCoinDetailActivity.this);
				}
				// A record of the wrong type is only logged, and the recycled row keeps its old
				// content.
				try {
					((WelnotorCoinDetailView) convertView).setData((CoinHistory) datas.get(position));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return convertView;
			}

			@Override
			public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> uiHandler) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				params.put("pageNo", pageNo);
				// Unlike the page size here, pageNo and pageSize are forwarded as the list
				// provides them.
				params.put("pageSize", pageSize);
				WelnotorCoinDao.getCoinHistoryByPage(params, uiHandler);
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id, List datas) {
				// The clicked position is reduced by one before indexing datas, so position 1
				// opens the first record.
				showLog(datas.get(position - 1));
			}
		});
		hl.refresh();
	}

	/**
	 * Puts the record into the shared dialog first, then shows it.
	 */
	private void showLog(Object data) {
		lvmoneyDetailDialog.setDialog(data);
		lvmoneyDetailDialog.showDialog();
	}
}
