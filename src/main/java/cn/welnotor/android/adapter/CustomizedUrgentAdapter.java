/*
 * Fills each row of the urgency list with the type's name and its finish time.
 */
package cn.welnotor.android.adapter;

import android.content.Context;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.UrgentType;
import cn.welnotor.android.util.CommonAdapter;
import cn.welnotor.android.util.ViewHolder;

import java.util.List;

public class CustomizedUrgentAdapter extends CommonAdapter<UrgentType> {

    public CustomizedUrgentAdapter(Context context, List<UrgentType> mData) {
        super(context, mData, R.layout.layout_phone_consult_urgent_dialog_lv_item);
    }

    @Override
    public void convert(ViewHolder holder, UrgentType urgentType) {

        // setText returns the holder, so both labels are set in one chain.
        holder.setText(R.id.urgent_dialog_lv_item_urgent_type, urgentType.getName())
                .setText(R.id.urgent_dialog_lv_item_reminTime,  urgentType.getFinishTime());
    }
}
