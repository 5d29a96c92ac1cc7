/*
 * Shows urgency options in the CED urgent dialog list. It binds the same name and finish-time
 * views as the CCD variant, but through the CED item layout.
 */
package cn.welnotor.android.adapter;

import android.content.Context;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.UrgentType;
import cn.welnotor.android.util.CommonAdapter;
import cn.welnotor.android.util.ViewHolder;

import java.util.List;

public class CEDUrgentAdapter extends CommonAdapter<UrgentType> {

	public CEDUrgentAdapter(Context context, List<UrgentType> mDatas) {
		super(context, mDatas, R.layout.layout_ced_urgent_dialog_lv_item);
	}

	@Override
	public void convert(ViewHolder h, UrgentType t) {
		h.setText(R.id.urgent_dialog_lv_item_urgent_type, t.getName())
				.setText(R.id.urgent_dialog_lv_item_reminTime, t.getFinishTime());
	}

}
