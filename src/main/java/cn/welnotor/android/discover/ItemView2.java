/*
 * Wraps the discover_item2 layout and passes each value given to onData on to the inflated news
 * view through refreshData.
 */
package cn.welnotor.android.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.view.HomeNewsViewNew;

/**
 * Section view that hands a SoftTopBean to the HomeNewsViewNew it inflates.
 */
public class ItemView2 extends LinearLayout implements DiscoverFragment.Data {

    private HomeNewsViewNew lawRferNewsView;

    public ItemView2(Context context) {
        super(context);
        init(context);
    }

    public ItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.discover_item2, this);

        lawRferNewsView =  findViewById(R.id.law_rfer_news_view);
    }

    @Override
    public void onData(Object v) {
        // The value must be a SoftTopBean, or this cast throws ClassCastException. A null passes
        // the cast and is handed unchanged to refreshData.
        SoftTopBean softTopBean = (SoftTopBean) v;
        lawRferNewsView.refreshData(softTopBean);
    }
}
