/*
 * A list row view that inflates its own layout and fills its container with one consult view per
 * Consult held in an item's data. Tapping a row opens that consult's voice-consult detail screen.
 */
package cn.welnotor.android.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.voiceorder.activity.VoiceConsultDetails;
import cn.welnotor.android.voiceorder.view.ConsultItemViewNew;

import java.util.List;

/**
 * Built in code from a Context only. It is filled afterwards by setData.
 */
public class LawyerDetailItem4 extends LinearLayout implements LawyerDetailInterface {
    private LinearLayout ll_law;
    private Context mContext;
    private View rootView;
    private LayoutInflater inflater;

    public LawyerDetailItem4(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so rootView is the view itself.
        rootView =  inflater.inflate(R.layout.item_lawyer_detail_4, this);
        ll_law = (LinearLayout) rootView.findViewById(R.id.ll_law);
    }
    public void setData(LawyerDetailActivity3.Item item) {
        // The item's data must hold a List of Consult. Any other type fails at this cast.
        final List<Consult> consultList = (List<Consult>) item.data;
        // A null or empty list leaves the previous rows in place, because removeAllViews runs only
        // inside this branch.
        if (consultList != null && consultList.size() > 0){
            ll_law.removeAllViews();
            for (final Consult consult : consultList) {
                ConsultItemViewNew cub = new ConsultItemViewNew(mContext);
                cub.setData(consult, 1);
                cub.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own consult, so a row opens its own record
                        // with that consult's id, type and lawyer reply count.
                        VoiceConsultDetails.invoke(mContext, consult.getId(),consult.getConsultType(),consult.getLawyerReplyCount());
                    }
                });
                ll_law.addView(cub);
            }
        }
    }
}
