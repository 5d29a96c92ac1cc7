/*
 * Shows a pull-to-refresh list of ConfirmOrder records, titled from the intent's "type" extra: "0"
 * selects the general-coupon title, and any other value selects the download-coupon title. The
 * callback supplies three things: row views built from TurnoverDynamics, page loading through
 * HomeDao.getConfirmOrders1, and a click handler that does nothing. The callback is installed
 * before refresh() so that the first load already has a loader.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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

public class HuntlawcoinMoreActivity extends BaseTitleActivity {
    private WelnoTorPullToRefresh hl_coin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_huntlawcoin_more);
        init();
    }

    private void init() {
         String type = getIntent().getStringExtra("type");
        if(type.equals("0")){
            setTitleText("律币通用券");
        } else {
            setTitleText("律币下载券");
        }
        hl_coin = (WelnoTorPullToRefresh) findViewById(R.id.hl_coin);
        hl_coin.getListView().setDividerHeight(0);
        hl_coin.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List datas) {
                // Recycled rows are reused; a new TurnoverDynamics is created only when the list
                // has none to give back.
                if (convertView == null) {
                    convertView = new TurnoverDynamics(HuntlawcoinMoreActivity.this);
                }
                // If the item is not a ConfirmOrder, the exception is only logged and the row
                // keeps whatever data it showed before.
                try {
                    ((TurnoverDynamics) convertView).setData((ConfirmOrder) datas.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }

            @Override
            public void onLoadData(String pageSize, String pageNo,
                                   UIHandler<PageData> uiHandler) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("pageNo", pageNo);
                // The request always asks for 15 rows, whatever the list passes in pageSize.
                params.put("pageSize", "15");

                HomeDao.getConfirmOrders1(params, uiHandler);

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id, List datas) {

            }
        });
        // Starts the first page load through onLoadData.
        hl_coin.refresh();
    }
}
