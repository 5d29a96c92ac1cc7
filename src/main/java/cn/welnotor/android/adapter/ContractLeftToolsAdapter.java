/*
 * Lists contract category names and shows one, chosen by index, in blue. setPosition picks the row
 * and leaves search mode, while setSearch(true) drops the highlight. The last highlighted view is
 * remembered, and from then on each bind resets the text to black before testing for the selected
 * row.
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

public class ContractLeftToolsAdapter extends BaseAdapter {


	private List<Map> data;

	private Context context;

	private LayoutInflater lif;

	private ViewHolder holder;

	private View tempview;

	/**
	 * Null means no row is selected.
	 */
	private Integer position;

	private boolean isSearch;

	public ContractLeftToolsAdapter(Context context, List<Map> data) {
		this.data = data;
		this.context = context;
		lif = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Map getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = lif.inflate(R.layout.layout_contract_dowload_left_item, null);
			holder.tvContract = (TextView) convertView.findViewById(R.id.contract_dowload_left_item_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Until some row has been highlighted, no reset to black happens. After that, every bind
		// resets first so recycled views don't stay blue.
		if (this.tempview != null)
			holder.tvContract.setTextColor(context.getResources().getColor(R.color.common_font_black));

		// Search mode nulls the stored selection itself, so the highlight stays gone even after
		// setSearch(false), until setPosition is called again.
		if (isSearch)
			position = null;
		if (position != null && position.intValue() == i) {
			holder.tvContract.setTextColor(context.getResources().getColor(R.color.common_font_blue));
			tempview = convertView;
		}
		try {
			holder.tvContract.setText(data.get(i).get("name").toString());
			// The text view's tag holds the row index.
			holder.tvContract.setTag(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tvContract;
	}

	public void setPosition(Integer position) {
		this.position = position;
		isSearch = false;
		notifyDataSetChanged();
	}

	public int getPosition() {
		return position;
	}

	public void setSearch(boolean isSearch) {
		this.isSearch = isSearch;
		notifyDataSetChanged();
	}
}
