package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.AboutAlltheChips;

import java.util.List;

/**
 * 关于法律援助的问答列表：每条一个图标、问题和回答
 */
public class AboutAlltheChipsAdapter extends BaseAdapter {

	private List<AboutAlltheChips> data;
	private LayoutInflater inflater;

	public AboutAlltheChipsAdapter(List<AboutAlltheChips> data, Context context) {
		this.data = data;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public AboutAlltheChips getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_about_allthechips, parent, false);
		}
		AboutAlltheChips item = data.get(position);
		((ImageView) convertView.findViewById(R.id.item_about_allthechips_img)).setImageResource(item.getImg());
		((TextView) convertView.findViewById(R.id.item_about_allthechips_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.item_about_allthechips_content)).setText(item.getContent());
		return convertView;
	}
}
