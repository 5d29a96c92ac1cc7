/*
 * Feeds a grid of entrust categories, pairing each drawable id in data with the label at the same
 * index in a fixed list of six names. The item count follows data, and views are recycled through
 * a ViewHolder kept in each view's tag.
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

public class EntrustTypeAdapter extends BaseAdapter{
	private LayoutInflater lif;
	private String[]stringData;
	private int[]data;
	/**
	 * Reassigned on each getView call and used only within that call.
	 */
	private ViewHolder holder;
	public EntrustTypeAdapter(Context context,int[]data) {
		super();
		this.data=data;
		this.lif=LayoutInflater.from(context);
		this.stringData=new String[]{"合同定制","合同审核","电话咨询","企业全年服务","一键委托律师","在线咨询"};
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
		if (convertView==null) {
			convertView=lif.inflate(R.layout.layout_entrust_dialog_item, null);
			holder=new ViewHolder();
			holder.classifyImg=(ImageView) convertView.findViewById(R.id.classify_gridview_item_img);
			holder.classifyTxt=(TextView) convertView.findViewById(R.id.classify_gridview_item_txt);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		// If data holds more than six entries, the missing label throws and is caught after the
		// image is set, so that cell shows its image with whatever text the view already had.
		try {
			holder.classifyImg.setBackgroundResource(data[position]);
			holder.classifyTxt.setText(stringData[position]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	class ViewHolder{
		private ImageView classifyImg;
		private TextView classifyTxt;
	}

}
