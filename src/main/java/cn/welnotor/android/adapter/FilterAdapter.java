/*
 * ListView adapter over strings where each row is a FilterListItemLayout given its text and a
 * fixed false.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.welnotor.android.view.FilterListItemLayout;

import java.util.List;

/**
 * Options of a filter dialog, one FilterListItemLayout row each.
 */
public class FilterAdapter extends BaseAdapter {

	private List<String> data;
	private Context context;

	public FilterAdapter(List<String> data, Context context) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return data == null ? 0 : data.size();
	}

	@Override
	public String getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are built in code, not inflated, and only this type is ever created, so the
			// cast below holds.
			convertView = new FilterListItemLayout(context);
		}
		((FilterListItemLayout) convertView).setData(data.get(position), false);
		return convertView;
	}
}
