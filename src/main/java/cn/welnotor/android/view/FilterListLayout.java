/*
 * Shows a single-choice drop-down list whose entries come from one of three fixed string arrays,
 * chosen by show(type), and remembers the last picked entry for each type. A tap on an entry
 * records it in the per-type map, hides the panel and reports the type and text to the registered
 * callback. A tap on the panel outside the rows just hides it. The inner adapter reads the shared
 * mData, mCurrentType and mSelectMap fields every time a row is drawn, so the list reflects
 * whatever show set last.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

public class FilterListLayout extends LinearLayout {

	private Context mContext = null;

	private String[] mData = null;
	/**
	 * Holds the last chosen text for each list type, keyed by the type passed to show. A type with
	 * no entry yet shows no highlighted row.
	 */
	private Map<Integer, String> mSelectMap = null;

	/**
	 * Besides picking the array, this is the key under which picks are stored and looked up.
	 */
	private int mCurrentType = 0;

	private FilterAdapter mAdapter = null;

	private String[] mTypeData = {
		"全部",
		"合同文书定制",
		"合同文书审核",
		"企业全年服务",
		"一键委托律师",
		"电话咨询"};

	private String[] mTimeData = {
		"由远到近",
		"由近到远"};

	private String[] mStateData={
		"全部 ",
 		"订单服务中",
		"退款申请中",
		"退款争议解决中",
		"尚待选定服务方",
		"尚待支付",
		"尚待支付首付款",
		"尚待后续支付","服务完成尚待确认","当期服务完成尚待确认","退款支付","订单完成","用户已选择其他服务方","订单流标","用户已撤销该订单",
	};
	private ListView mListView = null;
	
	private Callback callBack;

	public FilterListLayout(Context context) {
		super(context);
		init(context);
	}

	public FilterListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FilterListLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mSelectMap = new HashMap<Integer, String>();

		mListView = new ListView(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mListView.setDivider(null);

		mAdapter = new FilterAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The map is updated before the callback runs, so a listener that reopens the list
				// already sees the new pick highlighted. setCallBack must be called before any row
				// can be tapped, because callBack is used here directly.
				mSelectMap.put(mCurrentType, mData[position]);
				hide();
				callBack.onItemSelect(mCurrentType, mData[position]);

			}
		});
		addView(mListView, params);
		setBackgroundColor(Color.parseColor("#FFFFFF"));
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				hide();
			}
		});

	}

	public void show(int type) {

		mCurrentType = type;
		// An unknown type keeps the previous mData but still becomes mCurrentType. For example,
		// show(5) after show(0) shows the type list with no row highlighted until something is
		// stored under key 5.
		switch (type) {
		case 0:
			mData = mTypeData;
			break;
		case 1:
			mData = mTimeData;
			break;
		case 2:
			mData = mStateData;
			break;
		default:
			break;
		}

		setVisibility(View.VISIBLE);
		mAdapter.notifyDataSetChanged();
	}

	public void hide() {
		// INVISIBLE keeps the panel's space in the parent layout, unlike GONE.
		setVisibility(View.INVISIBLE);
	}

	public interface Callback {
		/**
		 * @param type
		 *            0：服务类型，1：排序方式
		 */
		public void onItemSelect(int type, String info);
	}
	
	
	public void setCallBack(Callback cb) {
		callBack = cb;
	}


	private class FilterAdapter extends BaseAdapter {

		@Override
		public int getCount() {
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
			// A recycled row is reused as is. setData resets the star, colour and icon on every
			// call, so nothing carries over from the row's previous position. A row counts as
			// selected when its text equals the stored pick for the current type.
			if (convertView == null) {
				convertView = new FilterListItemLayout(mContext);
			}

			((FilterListItemLayout) convertView).setData(mData[position], mData[position].equals(mSelectMap
					.get(mCurrentType)));

			return convertView;
		}

	}
}
