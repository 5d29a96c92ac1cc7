/*
 * Shows CollectorMobi entries as HotNewsView rows, one per list element, with the position used as
 * both index and id. The type given to the constructor is passed unchanged to every row's setData.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.welnotor.android.adapter.view.HotNewsView;
import cn.welnotor.android.entity.CollectorMobi;

import java.util.List;

public class HotNewsListAdapter extends BaseAdapter {
	private List<CollectorMobi> collectorData;
	private int type =0;
	private Context context;
	public HotNewsListAdapter(Context context,
			List<CollectorMobi> collectorData,int type) {
		this.type=type;
		this.collectorData = collectorData;
		this.context=context;
	}

	/**
	 * Replaces the list reference before notifying; datachanged alone fits edits made to the list
	 * already held.
	 */
	public void refreshData(List<CollectorMobi> collectorData){
		this.collectorData=collectorData;
		this.notifyDataSetChanged();
		
	}

	@Override
	public int getCount() {
		return collectorData.size();
	}

	@Override
	public Object getItem(int position) {
		return collectorData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView =new HotNewsView(context);
		}
		// An exception from setData is printed and swallowed, so the row is still returned and
		// shows whatever a recycled view last held.
		try {
			((HotNewsView) convertView).setData(collectorData.get(position),type);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
	public void datachanged(){
		notifyDataSetChanged();
	}

}
