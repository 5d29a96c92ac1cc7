/*
 * Adapts a list of system mail items and keeps the caller's selectId map as a field. setData swaps
 * in a whole new list and refreshes the view.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.welnotor.android.entity.WelnotorMail;

import java.util.List;
import java.util.Map;

/**
 * 系统消息列表
 */
public class SysBoxAdapter extends BaseAdapter {
	private List<WelnotorMail> data;
	private Map<String, String> selectId;
	private Context context;

	public SysBoxAdapter(Context context, List<WelnotorMail> data, Map<String, String> selectId) {
		this.data = data;
		this.selectId = selectId;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public WelnotorMail getItem(int position) {
		return data.get(position);
	}

	public void setData(List<WelnotorMail> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the view passed in as it is, building and binding nothing, so the list shows
	 * whatever convertView already holds.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}

}
