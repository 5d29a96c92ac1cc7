package cn.welnotor.android.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.OrderGuide;

import java.util.List;

/**
 * 下单指南的步骤列表：每步有图标和标题，点击标题行展开或收起说明
 */
public class OrderGuideListAdapter extends BaseAdapter {

	private Context context;
	private List<OrderGuide> data;
	private SparseBooleanArray expanded = new SparseBooleanArray();

	public OrderGuideListAdapter(Context context, List<OrderGuide> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_order_guide_lv_item, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.layout_order_guide_lv_item_tv_title);
			holder.content = (TextView) convertView.findViewById(R.id.layout_order_guide_lv_item_tv_content);
			holder.img = (ImageView) convertView.findViewById(R.id.layout_order_guide_lv_item_img);
			holder.top = convertView.findViewById(R.id.layout_order_guide_lv_item_ll_top);
			holder.llContent = convertView.findViewById(R.id.layout_order_guide_lv_item_ll_content);
			holder.imgZhankai = (ImageView) convertView.findViewById(R.id.layout_order_guide_lv_item_img_zhankai);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderGuide guide = data.get(position);
		holder.title.setText(guide.getTitle());
		holder.content.setText(guide.getContent());
		if (guide.getImg() != null) {
			holder.img.setVisibility(View.VISIBLE);
			holder.img.setImageResource(guide.getImg());
		} else {
			holder.img.setVisibility(View.GONE);
		}
		boolean open = expanded.get(position);
		holder.llContent.setVisibility(open ? View.VISIBLE : View.GONE);
		holder.imgZhankai.setRotation(open ? 180 : 0);
		holder.top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				expanded.put(position, !expanded.get(position));
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		TextView title;
		TextView content;
		ImageView img;
		View top;
		View llContent;
		ImageView imgZhankai;
	}
}
