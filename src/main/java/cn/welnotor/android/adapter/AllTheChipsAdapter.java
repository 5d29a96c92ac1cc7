/*
 * ListView adapter that shows each AlltheChips as an AlltheChipsView card. It keeps the caller's
 * list by reference, and dataChanged swaps in a new list and redraws.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.welnotor.android.adapter.view.AlltheChipsView;
import cn.welnotor.android.entity.AlltheChips;

import java.util.List;

/**
 * 法律援助项目列表：每条是一个AlltheChipsView卡片，点击打开项目详情
 */
public class AllTheChipsAdapter extends BaseAdapter {

	private Context context;
	private List<AlltheChips> data;

	public AllTheChipsAdapter(Context context, List<AlltheChips> data) {
		this.context = context;
		this.data = data;
	}

	/**
	 * The list is not copied, so later changes to the passed list show up on the next redraw.
	 */
	public void dataChanged(List<AlltheChips> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return data == null ? 0 : data.size();
	}

	@Override
	public AlltheChips getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are only ever created as AlltheChipsView, so a recycled view can be cast back
			// without a check.
			convertView = new AlltheChipsView(context);
		}
		((AlltheChipsView) convertView).setData(data.get(position), 1);
		return convertView;
	}
}
