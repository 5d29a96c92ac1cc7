/*
 * Shows a grid of topic cells, each with an icon resource from the int array passed in and the
 * built-in label at the same index; the row count follows the icon array.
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

public class ConsultDynamicState1Adapter extends BaseAdapter {


	private int[] data;

	private String[] stringData;

	private LayoutInflater lif;

	private ViewHolder holder;

	public ConsultDynamicState1Adapter(Context context,int[] data) {
		this.data = data;
		lif=LayoutInflater.from(context);
		// Labels pair with the icons by index. At a position past the nine labels the label lookup
		// throws, the catch logs it, and the text stays as the recycled view had it.
		stringData=new String[]{"结婚离婚","房屋购买","交通肇事","民间借贷","财产损害","劳动合同","工伤事故","辞职裁员","医疗事故"};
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
			convertView = lif.inflate(R.layout.layout_gv_item_remen, null);

			holder=new ViewHolder();
			holder.classifyImg=(ImageView) convertView.findViewById(R.id.img);
			holder.classifyTxt=(TextView) convertView.findViewById(R.id.tv);

			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();

		}
		try {
			// The array values are drawable resource ids, set as the cell's background.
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
