/*
 * Shows a grid of consultation categories, each with an icon resource from the int array passed in
 * and the built-in label at the same index; the count follows the icon array, not the eleven
 * labels.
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

public class ConsultDynamicStateAdapter extends BaseAdapter {


	private int[] data;

	private String[] stringData;

	private LayoutInflater lif;

	private ViewHolder holder;

	public ConsultDynamicStateAdapter(Context context,int[] data) {
		this.data = data;
		lif=LayoutInflater.from(context);
		// Labels pair with the icons by index. At a position past the eleven labels the label
		// lookup throws, the catch logs it, and the text stays as the recycled view had it.
		stringData=new String[]{"婚姻家庭","劳动人事","日常民事","借贷金融","房产土地","知识产权","日常商事","企业设立经营","民诉仲裁","刑事行政","其他"};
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
		if(convertView==null)
		{
			convertView = lif.inflate(R.layout.layout_consult_dynamic_state_item, null);

			holder=new ViewHolder();
			holder.classifyImg=(ImageView) convertView.findViewById(R.id.img_icon);
			holder.classifyTxt=(TextView) convertView.findViewById(R.id.tv_icon);

			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();

		}
		try {
			// Values in data are drawable resource ids, applied as the icon's background.
			holder.classifyImg.setBackgroundResource(data[position] );
			holder.classifyTxt.setText(stringData[position]);


		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	class ViewHolder{
		private TextView classifyTxt;

		private ImageView classifyImg;
	}

}
