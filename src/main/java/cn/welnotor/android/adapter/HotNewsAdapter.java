package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.welnotor.android.adapter.view.HotNewsView;
import cn.welnotor.android.entity.CollectorMobi;

import java.util.List;

/**
 * Repeats the news list endlessly so it can be scrolled without reaching an end.
 */
public class HotNewsAdapter extends BaseAdapter {
	private List<CollectorMobi> collectorData;
	private Context context;

	public HotNewsAdapter(Context context,
			List<CollectorMobi> collectorData) {
		this.collectorData = collectorData;
		this.context = context;
	}
	/**
	 * 刷新数据
	 *
	 * @param collectorData
	 */
	public void refreshData(List<CollectorMobi> collectorData) {
		this.collectorData = collectorData;
		this.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		// Reports the largest int (or 0 for an empty list) so scrolling never reaches the last row.
		// The real item is chosen by the position modulo the list size.
		return collectorData.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Example: with 3 items, position 7 maps to item 1. An empty list makes the modulo throw
		// here.
		return collectorData.get(position%collectorData.size());
	}

	@Override
	public long getItemId(int position) {
		return position%collectorData.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = new HotNewsView(context);
		}
		// Binding errors, including an empty list, are printed and the view is returned as it was.
		try {
			((HotNewsView) convertView).setData(collectorData.get(position%collectorData.size()), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * 刷新数据
	 */
	public void datachanged() {
		notifyDataSetChanged();
	}
}
