/*
 * Shows the first page of recent confirmed orders in a ListView that is resized to fit all of its
 * rows. refresh requests page 1 with 9 items, parses the JSON string result into ConfirmD and puts
 * a new adapter over its list. The "more" text triggers the same refresh under a loading indicator
 * that the owning activity shows and hides. A load starts as soon as the view is built.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.adapter.CjStateAdapter;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.ConfirmOrder;
import cn.welnotor.android.entity.xin.ConfirmD;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.WrapListHeightUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 确认订单view
 *
 */
public class OrderConfirmListView extends LinearLayout {
	private Context context;
	private View view;
	
	private ListView ll_cjs;
	private TextView tv_more;
	/**
	 * Holds the same object as context, cast so that the activity's loading indicator can be used.
	 */
	private BaseActivity act;
	private CjStateAdapter adapter;
	private List<ConfirmOrder> list;
	private ConfirmD confirm;
	
	public OrderConfirmListView(Context context) {
		super(context);
		initView(context);
	}

	public OrderConfirmListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public OrderConfirmListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	
	private void initView(Context context){
		this.context = context;
		// The view must be created with a BaseActivity context, or this cast throws a
		// ClassCastException.
		this.act = (BaseActivity) context;
		view = LayoutInflater.from(context).inflate(R.layout.layout_order_confirm_list, this);
		list = new ArrayList<ConfirmOrder>();
		ll_cjs = (ListView) view.findViewById(R.id.ll_cjs);
		tv_more = (TextView) view.findViewById(R.id.tv_more);
		tv_more.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The loading indicator is closed by a 200 ms timer and not by the response, so it
				// hides after 200 ms whether or not the request has returned.
				act.showLoading("");
				refresh();
				// Having equal duration and interval means only onFinish matters; onTick is left
				// empty.
				new CountDownTimer(200, 200) {
					@Override
					public void onTick(long millisUntilFinished) {
					}

					@Override
					public void onFinish() {
						act.cancelLoading();
					}
				}.start();
			}
		});
		
		// Loads the first batch as soon as the view is built.
		refresh();
	}
	
	/**
	 * Always asks for page 1 with 9 rows, so repeated calls reload the same window and never page
	 * forward.
	 */
	public void refresh(){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("pageNo", 1);
		params.put("pageSize", 9);
		HomeDao.getConfirmOrders(params, new UIHandler<String>(){
			
			@Override
			public void onSuccess(Result<String> result) { 
				try{    
					// Empty or null data leaves the current adapter and list unchanged.
					if(!TextUtils.isEmpty(result.getData())){
						confirm = GsonUtil.fromJson(result.getData(), ConfirmD.class);
						// Replaces the list field with the parsed list, and a new adapter is built
						// each time rather than refreshing the old one.
						list = confirm.getD();
						adapter = new CjStateAdapter(context,list);
						ll_cjs.setAdapter(adapter);
						// Height is measured after the new adapter is set, so it is based on the
						// new adapter's rows.
						WrapListHeightUtil.setListViewHeightBasedOnChildren(ll_cjs);
					}
				}catch (Exception e){
				}
				
			}

			// A failed request changes nothing on screen.
			@Override
			public void onError(Result<String> result) { 
				
			}
		});
	}
}
