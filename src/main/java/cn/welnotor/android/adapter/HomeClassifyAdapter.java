/*
 * Feeds a grid of category cells, pairing each drawable id in the supplied array with the label at
 * the same index in a fixed eight-entry label array. The count follows the drawable array, and
 * getItem returns the raw drawable id.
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

public class HomeClassifyAdapter extends BaseAdapter {

	private int[] data;

	private LayoutInflater lif;

	private String[] stringData;

	/**
	 * A single holder field is shared and reassigned on each getView, so it only points at the
	 * holder of the view currently being bound.
	 */
	private ViewHolder holder;

	public HomeClassifyAdapter(Context context, int[] data) {
		super();
		this.data = data;
		this.lif = LayoutInflater.from(context);
		this.stringData = new String[] { "范本下载", "合同定制", "合同审核", "电话咨询",
				"企业常法服务", "个人常法服务", "专项服务", "在线咨询" };
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = lif.inflate(R.layout.layout_home_classify_item, null);
			holder = new ViewHolder();
			holder.classifyImg = (ImageView) convertView
					.findViewById(R.id.classify_gridview_item_img);
			holder.classifyTxt = (TextView) convertView
					.findViewById(R.id.classify_gridview_item_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// If data holds more than eight ids, positions from 8 up throw on the label lookup after
		// the background is set, and the cell keeps its old text.
		try {
			holder.classifyImg.setBackgroundResource(data[position]);
			holder.classifyTxt.setText(stringData[position]);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	class ViewHolder {
		private ImageView classifyImg;
		private TextView classifyTxt;
	}
}
