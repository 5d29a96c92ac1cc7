/*
 * Question-and-answer list built on JavaBeanBaseAdapter, where each AboutAlltheChips fills an
 * icon, title and answer in an item_about_allthechips row.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.AboutAlltheChips;

import java.util.List;

/**
 * 关于法律援助的问答列表：每条一个图标、问题和回答
 */
public class AboutAlltheChipsAdapter extends JavaBeanBaseAdapter<AboutAlltheChips> {

	/**
	 * The items are copied into the base list, and data must not be null because addAll would
	 * throw.
	 */
	public AboutAlltheChipsAdapter(List<AboutAlltheChips> data, Context context) {
		super(context, R.layout.item_about_allthechips);
		addAll(data);
	}

	/**
	 * getImg is used as a drawable resource id.
	 */
	@Override
	protected void bindView(int position, ViewHolder holder, AboutAlltheChips item) {
		((ImageView) holder.getView(R.id.item_about_allthechips_img)).setImageResource(item.getImg());
		((TextView) holder.getView(R.id.item_about_allthechips_title)).setText(item.getTitle());
		((TextView) holder.getView(R.id.item_about_allthechips_content)).setText(item.getContent());
	}
}
