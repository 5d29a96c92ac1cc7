package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;

import java.util.List;

/**
 * List of names, each row with an arrow image that shows it opens a page.
 */
public class ImageStringAdapter extends BaseAdapter {

	private List<String> data;
	private LayoutInflater inflater;

	public ImageStringAdapter(List<String> data, Context context) {
		this.data = data;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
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
			convertView = inflater.inflate(R.layout.item_image_string, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_image_string_tv)).setText(data.get(position));
		return convertView;
	}
}
