/*
 * Shows a fixed list of two sort options. Tapping one stores its index and passes it to
 * OnFilterSelectCallback.onSortSelect. The adapter draws the row at the stored index as selected;
 * it starts at 0, so the first option is selected by default.
 */
package cn.welnotor.android.consult;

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
import cn.welnotor.android.view.TextItemLayout;

public class ConsultSortPopLayout extends LinearLayout {

	private ListView lv_sort = null;

	private String[] mSortData = new String[] { "默认排序", "解答数量排序" };
	private Context mContext = null;
	private String mSelectSort = null;
	private SortAdapter mAdapter = null;
	/**
	 * Index of the selected option, compared against each row's position while binding.
	 */
	private int position = 0 ;

	private OnFilterSelectCallback mCallback = null;

	public ConsultSortPopLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public ConsultSortPopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ConsultSortPopLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		View rootView = LayoutInflater.from(context).inflate(R.layout.layout_sort, this);
		lv_sort = (ListView) rootView.findViewById(R.id.lv_sort);
		mAdapter = new SortAdapter();
		lv_sort.setAdapter(mAdapter);
		lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The index is stored only when a callback is set. The adapter is not notified
				// here, so the highlight follows the next time rows are bound.
				if (mCallback != null) {
					ConsultSortPopLayout.this.position = position;
					mCallback.onSortSelect(position);
				}
			}

		});
	}

	public void setCallback(OnFilterSelectCallback callback) {
		mCallback = callback;
	}

	/**
	 * Rows come straight from mSortData by index; getItem and getItemId return fixed values.
	 */
	private class SortAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mSortData == null ? 0 : mSortData.length;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses the recycled TextItemLayout; the boolean passed to setData is true only for
			// the stored index.
			if (convertView == null) {
				convertView = new TextItemLayout(mContext);
			}
			try {
				if(ConsultSortPopLayout.this.position == position){
					
					((TextItemLayout) convertView).setData(mSortData[position],true);
				}else{
					((TextItemLayout) convertView).setData(mSortData[position],false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;

		}
	};

}
