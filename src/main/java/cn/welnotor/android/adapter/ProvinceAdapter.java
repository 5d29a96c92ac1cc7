/*
 * Lists provinces, each row showing the province name followed by its address count in
 * parentheses.
 */
package cn.welnotor.android.adapter;

import android.content.Context;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.LawOffiect;
import cn.welnotor.android.util.CommonAdapter;
import cn.welnotor.android.util.ViewHolder;

import java.util.List;

/*省份*/
public class ProvinceAdapter extends CommonAdapter<LawOffiect> {
	public ProvinceAdapter(Context context, List<LawOffiect> datas) {
		super(context, datas, R.layout.layout_province_item);
	}
	
	@Override
	public void convert(ViewHolder helper, LawOffiect item) {
	     // Example: a province with three addresses shows as its name followed by "(3)".
	     helper.setText(R.id.province_item_txt, item.getProvince()+"("+item.getAddress().size()+")");
	}
}
