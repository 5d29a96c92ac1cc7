/*
 * Inflates a header made of a tab strip and a lawyer card into this layout. On each layout pass it
 * records the largest bottom edge seen so far and passes it to an optional listener, so another
 * component can learn the header's full height.
 */
package cn.welnotor.android.act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.view.LawerListItemLayoutSecond;
import cn.welnotor.android.view.indicator.MTabLayout;

public class LawyerDetailItem0 extends LinearLayout {
    public MTabLayout tbLayout;
    public LawerListItemLayoutSecond lawyerCard;
    public LawyerDetail.LawyerInfoVo info;
    public Context mContext;

    public LawyerDetailItem0(Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }
    public LawyerDetailItem0(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.item_lawyer_detail_0, this);
        tbLayout = (MTabLayout) findViewById(R.id.tbLayout);
        lawyerCard = (LawerListItemLayoutSecond) findViewById(R.id.lawyer_detail_card);
        // Sets the tab strip's indicator margins to 15 on each side.
        tbLayout.mTabStrip.setIndecatorMargin(15,15);
    }

    public int height = 0;
    public interface LayoutListener {
        void onLayout(int height);
    }
    LayoutListener layoutListener;
    public void setOnLayout(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // height only grows: bottoms of 300 and then 280 leave it at 300.
        height = height >= b ? height : b;
        // The listener fires on every layout pass, even when the height is unchanged.
        if (layoutListener != null) {
            layoutListener.onLayout(height);
        }
    }


}
