/*
 * Shows the user's withdrawal applications in a pull-to-refresh list that reuses the treasure list
 * layout. Each page request sends the page size, the page number under the key "pageNumber", a
 * fixed direction of "1" and the logged-in token. Each record goes to the Mytreasure overload of
 * MytreasureView.setData, which works out a status from the approval and finished flags. Rows do
 * nothing when tapped, and loading starts at once.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.entity.Mytreasure;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 提现
 *
 */
public class MytreasureWithdrawlListView extends LinearLayout {
	private Context context;
	private View view = null;
	private WelnoTorPullToRefresh hl;
	
	public MytreasureWithdrawlListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public MytreasureWithdrawlListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MytreasureWithdrawlListView(Context context) {
		super(context);
		initView(context);
	}
	
	
	private void initView(Context context){
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.layout_my_treasure_list, this);
		hl = (WelnoTorPullToRefresh) view.findViewById(R.id.hl);
		hl.setNodataText("暂无记录~~");
		hl.getListView().setDividerHeight(0);
		hl.getListView().setDividerHeight(0);
		hl.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

			@Override
			public void onLoadData(String pageSize, String pageNo,
					UIHandler<PageData> handler) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("pageSize", pageSize);
				// This request names the page parameter "pageNumber", while the detail list sends
				// "pageNo".
				map.put("pageNumber", pageNo);
				map.put("direction", "1");
				// Needs a logged-in user entity, or getToken() is called on null and throws.
				map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				WealthDao.getWealthApplyList(handler, map);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent, List data) {
				if (convertView == null) {
					convertView = new MytreasureView(context);
				}
				// Casting to Mytreasure chooses the overload that shows the withdrawal status; a
				// failed cast or a bad timestamp is caught and printed.
				try {
					((MytreasureView) convertView).setData((Mytreasure) data.get(position));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return convertView;
			}

			// Taps on rows are handled and ignored.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id, List data) {
			}
		});
		hl.refresh();
	}
}
