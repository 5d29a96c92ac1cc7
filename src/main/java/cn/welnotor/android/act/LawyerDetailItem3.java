/*
 * Wraps a live-list layout in a vertical card and hands it one item's data and id.
 */
package cn.welnotor.android.act;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.oneservice.live.layout.LawyerLiveListLayout;

import java.util.List;

public class LawyerDetailItem3 extends LinearLayout {

    private Context context;
    private LawyerLiveListLayout lawyer_live_list;

    public LawyerDetailItem3(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        View view = View.inflate(context, R.layout.item_lawyer_detail_3, this);
        lawyer_live_list = view.findViewById(R.id.lawyer_live_list);
    }

    public void setData(LawyerDetailActivity3.Item item) {
        // item.data is passed as a raw List, so its element type is not checked here. item.id goes
        // along with it.
        lawyer_live_list.setData((List) item.data, item.id);
    }

}
