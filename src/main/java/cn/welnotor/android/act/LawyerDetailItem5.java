package cn.welnotor.android.act;

import android.content.Context;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;

/**
 * Row view for the lawyer detail screen; the layout is inflated into this view in the constructor.
 */
public class LawyerDetailItem5 extends LinearLayout implements LawyerDetailInterface {

    public LawyerDetailItem5(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.item_lawyer_detail_5,this);
    }

    @Override
    public void setData(LawyerDetailActivity3.Item data) {
        // Clears every child and inflates the row layout again; data is not bound here.
        removeAllViews();
        inflate(getContext(), R.layout.item_lawyer_detail_5, this);
    }
}
