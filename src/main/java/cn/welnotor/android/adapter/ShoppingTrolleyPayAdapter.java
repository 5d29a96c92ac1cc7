/*
 * Lists the contracts being paid for, each row showing the name and a price with two decimals.
 * Rows are recycled: a new view and ViewHolderG are made only when the list passes no convertView,
 * and otherwise the holder stored as the view's tag is reused.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.ContractDetail;

import java.text.DecimalFormat;
import java.util.List;

public class ShoppingTrolleyPayAdapter extends BaseAdapter {

	private List<ContractDetail> details;
	private Context context;

	public ShoppingTrolleyPayAdapter(List<ContractDetail> details, Context context) {
		this.details = details;
		this.context = context;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderG holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_layout_shopping_paylist, null);
			holder = new ViewHolderG();
			holder.xieyi = (TextView) convertView.findViewById(R.id.xieyi);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderG) convertView.getTag();
		}
		holder.xieyi.setText(details.get(position).getName());
		// Same pattern as the cart list, so a cost of 3 shows as 3.00.
		holder.money.setText("¥"+new DecimalFormat("######0.00").format(details.get(position).getCost()));
		return convertView;
	}

	/**
	 * Caches the two text views so recycled rows skip findViewById.
	 */
	class ViewHolderG {
		private TextView xieyi, money;
	}

}
