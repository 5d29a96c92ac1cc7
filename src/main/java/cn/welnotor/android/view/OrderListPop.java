/*
 * Filter popup whose single ListView shows one of three fixed string arrays: order types, time
 * order, or order states. show(type) picks the array and refreshes the adapter, and the
 * PopupWindow still has to be displayed by the caller. Tapping an item dismisses the popup and
 * records the tapped text in listitemstring for the caller to read.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.welnotor.android.R;
import cn.welnotor.android.fragment.UserOrderListFragment;

import java.util.HashMap;
import java.util.Map;

public class OrderListPop extends PopupWindow {
	private Context mcontext;
	private View rootview;
	private ListView orderlistpop;
	private String[] mData = null;
	private String[] mTypeData = new String[] { "全部", "合同文书定制", "合同文书审核",
			"企业全年服务", "一键委托律师", "电话咨询" };
	private String[] mTimeData = { "由远到近", "由近到远" };
	private String[] mStateData = { "全部", "尚待律师竞标", "尚待选定付款", "客户已撤销该订单",
			"客户已选择其他律师", "服务中", "服务完成,尚待确认", "平台调处中", "订单结束", "退款申请中",
			"退款协商中", "订单流标" };
	public String listitemstring;
	private UserOrderListFragment fragment;

	private Map<Integer, String> mSelectMap = null;
	private int mCurrentType = 0;
	private FilterAdapter filterAdapter = null;

	private class FilterAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Zero rows until show has chosen an array, since mData starts as null.
			return mData == null ? 0 : mData.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Recycled rows are reused and only rebound, so each row is rebuilt through
				// setData every time.
				convertView = new FilterListItemLayout(mcontext);
			}
			((FilterListItemLayout) convertView).setData(mData[position],
					mData[position].equals(mSelectMap.get(mCurrentType)));
			return convertView;
		}
	}

	public OrderListPop(Context context) {
		this.mcontext = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootview = inflater.inflate(R.layout.orderlistpop, null);
		orderlistpop = (ListView) rootview.findViewById(R.id.orderlistpop);
		orderlistpop.setDivider(null);

		// 设置弹出窗体的View
		this.setContentView(rootview);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		this.setBackgroundDrawable(new ColorDrawable(R.color.white));

		mSelectMap = new HashMap<Integer, String>();

		filterAdapter = new FilterAdapter();

		orderlistpop.setAdapter(filterAdapter);

		orderlistpop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dismiss();
				// mData still refers to the array chosen by show, so the index maps to the tapped
				// row's text.
				listitemstring = mData[position];
			}
		});

		// 点击弹窗内容上方时关闭
		rootview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Compares the touch Y with the top of pop_layout. Lifting a finger above that
				// content dismisses the popup. Returning true consumes every touch on the root
				// view.
				int dstTop = rootview.findViewById(R.id.pop_layout).getTop();
				int x = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (x < dstTop) {
						dismiss();
					}
				}
				return true;
			}
		});
	}

	/**
	 * 切换列表数据
	 * 
	 * @param type
	 */
	public void show(int type) {
		mCurrentType = type;
		// Type 0 selects the type list, 1 the time list and 2 the state list. Any other value
		// keeps the previous array but still records the type and refreshes.
		switch (mCurrentType) {
		case 0:
			mData = mTypeData;
			break;
		case 1:
			mData = mTimeData;
			break;
		case 2:
			mData = mStateData;
			break;
		}

		filterAdapter.notifyDataSetChanged();
	}

	public void setorderType(UserOrderListFragment fragment) {
		this.fragment=fragment;
	}
}
