/*
 * Shows the user's paged detail records in a pull-to-refresh list, using the same list layout as
 * the withdrawal list but with different column headings. The callback builds each page request
 * from the paging values it is handed plus the logged-in user's token, and renders each record
 * into a recycled MytreasureView. Tapping a row opens a reusable dialog for that record, and the
 * first load starts as soon as the view is built.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.Report;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.view.MoneyDetailDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 明细
 */
public class MytreasureDetailListView extends LinearLayout {
	/**
	 * Kept so that getView can build new row views after initView has returned.
	 */
	private Context context;
	private View view = null;
	private WelnoTorPullToRefresh hl;
	private LinearLayout ll_title;
	private MoneyDetailDialog moneyDetailDialog;
	
	public MytreasureDetailListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public MytreasureDetailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MytreasureDetailListView(Context context) {
		super(context);
		initView(context);
	}
	
	
	private void initView(Context context){
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.layout_my_treasure_list, this);
		// The shared list layout's header columns are relabelled here to "内容" and "金额(元)" to suit
		// records that carry a description and an amount.
		TextView tv_jine = (TextView) view.findViewById(R.id.tv_jine);
		tv_jine.setText("内容");
		TextView tv_zhuangtai = (TextView) view.findViewById(R.id.tv_zhuangtai);
		tv_zhuangtai.setText("金额(元)");
		hl = (WelnoTorPullToRefresh) view.findViewById(R.id.hl);
		// Built once and reused for every tap; showLog only swaps the record it shows.
		moneyDetailDialog = new MoneyDetailDialog(context);
		hl.setNodataText("暂无明细~~");
		hl.getListView().setDividerHeight(0);
		hl.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

			@Override
			public void onLoadData(String pageSize, String pageNo,
					UIHandler<PageData> handler) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("pageSize", pageSize);
				map.put("pageNo", pageNo);
				// getUserEntity() must return a user here, or the load throws a
				// NullPointerException; the request therefore needs a logged-in user.
				map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				// The handler comes from the pull-to-refresh view, which receives the page result.
				WealthDao.getWealthReportList(handler, map);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent, List data) {
				// A recycled row is reused, and only a null convertView causes a new
				// MytreasureView to be created.
				if (convertView == null) {
					convertView = new MytreasureView(context);
				}
				// Chooses the Report overload of setData. A non-Report item, or a time that cannot
				// be parsed, throws, and the exception is caught and printed, so the row keeps
				// whatever it showed before.
				try {
					((MytreasureView) convertView).setData((Report) data.get(position));
				} catch (Exception e) {
					e.printStackTrace();
				} 
				
				return convertView;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id, List data) {
				// Reads the element at position - 1, so a click at list position 1 shows
				// data.get(0).
				showLog(data.get(position-1));
			}
		});
		// Starts the first page load without waiting for a pull gesture.
		hl.refresh();
	}
	
	
	private void showLog(Object obj) {
		moneyDetailDialog.setDialog(obj);
		moneyDetailDialog.showDialog();
	}
}
