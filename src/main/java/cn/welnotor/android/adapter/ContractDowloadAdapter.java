/*
 * Lists downloadable contracts from maps keyed "name", "cost", "openRate" and "downloadRate",
 * showing each value as text in its own view. setData swaps the list and redraws at once.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;

import java.util.List;
import java.util.Map;

public class ContractDowloadAdapter extends BaseAdapter {


	private List<Map> data;

	private LayoutInflater lif;

	private ViewHolder holder;

	public ContractDowloadAdapter(Context context,List<Map> data) {
		this.data = data;
		lif=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the raw map for the row, with the same keys read in getView.
	 */
	@Override
	public Map getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null)
		{
			convertView = lif.inflate(R.layout.layout_contract_dowload_list_item, null);

			holder=new ViewHolder();
			holder.contractName=(TextView) convertView.findViewById(R.id.contract_dowload_list_item_contract);
			holder.contractCollect=(TextView) convertView.findViewById(R.id.contract_dowload_list_item_collect);
			holder.contractDowload=(TextView) convertView.findViewById(R.id.contract_dowload_list_item_dowload);
			holder.contractMoney=(TextView) convertView.findViewById(R.id.contract_dowload_list_item_money);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();

		}

		// Each text is set only when its key maps to a non-null value. A missing key leaves
		// whatever a recycled view last showed.
		if(data.get(position).get("name")!=null)
			holder.contractName.setText(data.get(position).get("name").toString());
		if(data.get(position).get("cost")!=null)
			holder.contractMoney.setText("￥" + data.get(position).get("cost").toString());
		if(data.get(position).get("openRate")!=null)
			holder.contractCollect.setText(data.get(position).get("openRate").toString());
		if(data.get(position).get("downloadRate")!=null)
			holder.contractDowload.setText(data.get(position).get("downloadRate").toString());
		return convertView;
	}

	class ViewHolder{
		private TextView contractMoney;

		private TextView contractName;

		private TextView contractCollect;

		private TextView contractDowload;
	}

	/**
	 * Replaces the list reference and notifies, so callers need no separate refresh.
	 */
	public void setData(List<Map> data){
		this.data=data;
		notifyDataSetChanged();
	}
}
