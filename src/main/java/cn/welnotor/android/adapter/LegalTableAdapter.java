/*
 * Shows enterprise table rows from maps, and lays out the first row differently from the rest. Row
 * 0 shows the tvbuxian text and hides the score block, while later rows hide tvbuxian and fill in
 * "serverCount" and "cifen". Every row needs an Integer drawable id under "img", plus "name" and
 * "content".
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

import java.util.List;
import java.util.Map;

public class LegalTableAdapter extends BaseAdapter {
	private LayoutInflater lif;
	private Context context;
	/**
	 * Shared across calls; getView reassigns it before each use, so it always refers to the row
	 * being bound.
	 */
	private ViewHolder vh = null;
	private List<Map<String, Object>> data;

	public LegalTableAdapter(List<Map<String, Object>> data, Context context) {
		super();
		this.data = data;
		this.context = context;
		lif = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Requires a non-null list.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = lif.inflate(R.layout.layout_enterprise_table_lv_item,
					null);
			/* 赋予id对应相应的资源 */
			vh.imglogo = (ImageView) convertView
					.findViewById(R.id.enterprise_table_lv_item_img);
			vh.imgshangxia = (ImageView) convertView
					.findViewById(R.id.enterprise_table_lv_item_img_shangxia);
			vh.llnumber = (LinearLayout) convertView
					.findViewById(R.id.enterprise_table_lv_item_ll_yincang_fenshu);
			vh.tvcifen = (TextView) convertView
					.findViewById(R.id.enterprise_table_lv_item_tv_cifen);
			vh.tvcontent = (TextView) convertView
					.findViewById(R.id.enterprise_table_lv_item_tv_content);
			vh.tvbuxian = (TextView) convertView
					.findViewById(R.id.enterprise_table_lv_item_tv_buxian);
			vh.tvname = (TextView) convertView
					.findViewById(R.id.enterprise_table_lv_item_tv_name);
			vh.tvnumber = (TextView) convertView
					.findViewById(R.id.enterprise_table_lv_item_tv_number);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Both branches set both visibilities because a recycled row may come from the other
		// branch; for example, row 0's view reused at position 5 must get its score block back.
		if (position == 0) {
			vh.tvbuxian.setVisibility(View.VISIBLE);
			vh.llnumber.setVisibility(View.GONE);
			// The "img" value is cast to Integer and used as a background drawable resource id.
			vh.imglogo.setBackgroundResource((Integer) data.get(position).get(
					"img"));
			vh.tvname.setText(data.get(position).get("name").toString());
			vh.tvcontent.setText(data.get(position).get("content").toString());
		} else {
			vh.tvbuxian.setVisibility(View.GONE);
			vh.llnumber.setVisibility(View.VISIBLE);
			vh.imglogo.setBackgroundResource((Integer) data.get(position).get(
					"img"));
			vh.tvname.setText(data.get(position).get("name").toString());
			vh.tvcontent.setText(data.get(position).get("content").toString());
			// These values are read with toString, so a missing "serverCount" or "cifen" throws
			// while binding.
			vh.tvnumber.setText(data.get(position).get("serverCount")
					.toString());
			vh.tvcifen.setText(data.get(position).get("cifen").toString());
		}

		return convertView;
	}

	class ViewHolder {
		private ImageView imglogo, imgshangxia;
		private TextView tvcontent, tvname, tvbuxian, tvcifen, tvnumber;
		private LinearLayout llnumber;
	}
}
