package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.TradTip;

import java.util.List;

/**
 * 交易小贴士列表：点击标题行展开或收起该条的内容
 */
public class TradingTipsListAdapter extends BaseAdapter {

	private Context context;
	private List<TradTip> data;

	public TradingTipsListAdapter(Context context, List<TradTip> data) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_trading_tips_lv_item, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.trading_tips_lv_tv_title);
			holder.content = (TextView) convertView.findViewById(R.id.trading_tips_lv_item_tv_content);
			holder.top = convertView.findViewById(R.id.trading_tips_lv_item_top_rl);
			holder.llContent = convertView.findViewById(R.id.trading_tips_lv_item_ll_content);
			holder.img = (ImageView) convertView.findViewById(R.id.trading_tips_lv_item_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TradTip tip = data.get(position);
		holder.title.setText(tip.getTitle());
		holder.content.setText(tip.getContent());
		holder.llContent.setVisibility(tip.isSelect() ? View.VISIBLE : View.GONE);
		holder.img.setRotation(tip.isSelect() ? 180 : 0);
		holder.top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tip.setSelect(!tip.isSelect());
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		TextView title;
		TextView content;
		View top;
		View llContent;
		ImageView img;
	}
}
