/*
 * JavaBeanBaseAdapter over plain strings that puts each one into the text view of an
 * item_image_string row.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.welnotor.android.R;

import java.util.List;

/**
 * List of names, each row with an arrow image that shows it opens a page.
 */
public class ImageStringAdapter extends JavaBeanBaseAdapter<String> {

	/**
	 * data must not be null, and its items are copied into the base list.
	 */
	public ImageStringAdapter(List<String> data, Context context) {
		super(context, R.layout.item_image_string);
		addAll(data);
	}

	@Override
	protected void bindView(int position, ViewHolder holder, String name) {
		((TextView) holder.getView(R.id.item_image_string_tv)).setText(name);
	}
}
