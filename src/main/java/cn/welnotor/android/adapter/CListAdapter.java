/*
 * ListView adapter that lists PPSType names in layout_phone_consult_mylist_item rows with the row
 * image hidden. The list is held in a static field that each constructor overwrites.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.PPSType;

import java.util.List;

/**
 * Child list beside PListAdapter's parent list: the children of the parent picked there.
 */
public class CListAdapter extends BaseAdapter {

	/**
	 * Static like PListAdapter.data: each new adapter replaces the list read by all of them.
	 */
	public static List<PPSType> data;
	private LayoutInflater lif;

	public CListAdapter(List<PPSType> list, Context context) {
		CListAdapter.data = list;
		this.lif = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return data == null ? 0 : data.size();
	}

	@Override
	public PPSType getItem(int index) {
		return data.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int p, View v, ViewGroup parent) {
		if (v == null) {
			// Inflating with a null parent means the layout params of the XML root are dropped.
			v = lif.inflate(R.layout.layout_phone_consult_mylist_item, null);
		}
		TextView tv = (TextView) v.findViewById(R.id.mylist_item_tv);
		tv.setText(data.get(p).getName());
		// The image is hidden on every bind, including for recycled rows, so it never shows in
		// this list.
		v.findViewById(R.id.mylist_item_img).setVisibility(View.GONE);
		return v;
	}
}
