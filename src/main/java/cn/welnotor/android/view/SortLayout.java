/*
 * Sort picker: a ListView of three fixed labels drawn with TextItemLayout rows, with the last
 * tapped row marked. A tap stores the position in mSelect and redraws the list so only that row is
 * marked. It then passes the position to OnFilterSelectCallback.onSortSelect.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;

/**
 * 律师列表的排序面板：回调收到所点的序号，0 评价，1 执业年限，2 点赞次数
 */
public class SortLayout extends LinearLayout {

	/**
	 * The order here is the contract with the callback: the position sent on a tap is the index
	 * into this array.
	 */
	private static final String[] SORTS = new String[] { "评价", "执业年限", "点赞次数" };

	private OnFilterSelectCallback mCallback = null;
	/**
	 * -1 matches no row, so nothing is marked until the first tap.
	 */
	private int mSelect = -1;

	public SortLayout(Context context) {
		super(context);
		init(context);
	}

	public SortLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(final Context context) {
		ListView lv_sort = (ListView) LayoutInflater.from(context).inflate(R.layout.layout_sort, this).findViewById(R.id.lv_sort);
		final BaseAdapter adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return SORTS.length;
			}

			@Override
			public Object getItem(int position) {
				return SORTS[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					// Recycled rows are reused, and setData runs for every row, so a reused row
					// always drops the mark of the row it showed before.
					convertView = new TextItemLayout(context);
				}
				((TextItemLayout) convertView).setData(SORTS[position], position == mSelect);
				return convertView;
			}
		};
		lv_sort.setAdapter(adapter);
		lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mSelect = position;
				// Changing mSelect alone does not redraw; without this, the previously tapped row
				// would stay marked.
				adapter.notifyDataSetChanged();
				// With no callback set, the tap still moves the mark.
				if (mCallback != null) {
					mCallback.onSortSelect(position);
				}
			}
		});
	}

	public void setCallback(OnFilterSelectCallback callback) {
		mCallback = callback;
	}
}
