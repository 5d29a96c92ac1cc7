/*
 * Lists PPSType names as selectable rows and highlights the row whose index matches the stored
 * selection. setPosition stores the index and calls notifyDataSetChanged, so getView redraws all
 * rows: each starts with a gray background, and the row whose index matches gets blue text, a
 * white background and is remembered in tempview.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.PPSType;

import java.util.List;

public class PListAdapter extends BaseAdapter {

	private Integer position;
	private View tempview;
	/**
	 * Static, so the list passed to the latest constructor replaces the data for every instance of
	 * this adapter.
	 */
	public static List<PPSType> data;
	private LayoutInflater lif;
	private Context context;

	public PListAdapter(List<PPSType> list, Context context) {
		PListAdapter.data = list;
		this.context = context;
		this.lif = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, though getItem and getView still index into it.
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
		// Recycled rows are reused, so every style below must be reset each call.
		if(v == null){
			v = lif.inflate(R.layout.layout_phone_consult_mylist_item, null);
		}
		TextView tv = (TextView) v.findViewById(R.id.mylist_item_tv);
		tv.setText(data.get(p).getName());
		ImageView img = (ImageView) v.findViewById(R.id.mylist_item_img);
		v.setBackgroundColor(context.getResources().getColor(R.color.common_bg_gray));
		// Once any row has been selected, each row is first reset to black text, gray background
		// and a hidden image before the selection check.
		if(tempview != null ){
			img.setVisibility(View.GONE);
			tv.setTextColor(context.getResources().getColor(R.color.black));
			v.setBackgroundColor(context.getResources().getColor(R.color.common_bg_gray));
		}
		// Integer is unboxed for the comparison, so the null check comes first; null means nothing
		// is highlighted.
		if(position != null && position==p ){
			img.setVisibility(View.GONE);
			tv.setTextColor(context.getResources().getColor(R.color.blue_3078ED));
			v.setBackgroundColor(context.getResources().getColor(R.color.white));
			tempview = v;
		}
		return v;
	}

	/**
	 * Pass null to clear the highlight; every row is then redrawn.
	 */
	public void setPosition(Integer position){
		this.position = position;
		notifyDataSetChanged();
	}
	
	public Integer getPosition() {
		return position;
	}
}
