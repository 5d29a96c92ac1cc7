/*
 * Shows urgency options in the CCD urgent dialog list. CommonAdapter inflates the CCD item layout
 * for each row, and convert fills it with the option's name and finish time.
 */
package cn.welnotor.android.adapter;

import android.content.Context;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.UrgentType;
import cn.welnotor.android.util.CommonAdapter;
import cn.welnotor.android.util.ViewHolder;

import java.util.List;

public class CCDUrgentAdapter extends CommonAdapter<UrgentType> {

	public CCDUrgentAdapter(Context context, List<UrgentType> mDatas) {
		super(context, mDatas, R.layout.layout_ccd_urgent_dialog_lv_item);
	}

	@Override
	public void convert(ViewHolder h, UrgentType t) {
		h.setText(R.id.urgent_dialog_lv_item_urgent_type, t.getName())
				.setText(R.id.urgent_dialog_lv_item_reminTime, t.getFinishTime());
	}

}
