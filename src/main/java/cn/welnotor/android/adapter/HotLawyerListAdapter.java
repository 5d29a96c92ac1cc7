/*
 * Backs a list of recommended lawyers held in collectorData: getCount and getItem read that list
 * directly, and the position doubles as the item id. refreshData swaps in a new list and redraws,
 * while datachanged only redraws, for when the same list was changed in place. getView builds a
 * RecommendLawerListItemLayout only when no recycled view is offered.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.welnotor.android.entity.RecommendLawyer;
import cn.welnotor.android.view.RecommendLawerListItemLayout;

import java.util.List;

public class HotLawyerListAdapter extends BaseAdapter {
	private List<RecommendLawyer> collectorData;
	private int type =0;
	private Context context;
	public HotLawyerListAdapter(Context context,
			List<RecommendLawyer> collectorData,int type) {
		this.type=type;
		this.collectorData = collectorData;
		this.context=context;
	}

	public void refreshData(List<RecommendLawyer> collectorData){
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
			convertView =new RecommendLawerListItemLayout(context);
		}

		return convertView;
	}
	public void datachanged(){
		notifyDataSetChanged();
	}

}
