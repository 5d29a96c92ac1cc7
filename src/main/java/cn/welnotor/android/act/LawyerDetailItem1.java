/*
 * Inflates a second detail section layout into itself; its setData accepts an item but currently
 * changes nothing on screen.
 */
package cn.welnotor.android.act;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;

public class LawyerDetailItem1 extends LinearLayout implements LawyerDetailInterface{
    public LawyerDetailItem1(Context context) {
        super(context);
        View.inflate(context, R.layout.item_lawyer_detail_1, this);


    }


    @Override
    public void setData(LawyerDetailActivity3.Item item) {

    }
}
