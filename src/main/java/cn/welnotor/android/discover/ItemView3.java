/*
 * Section view for the discover_item3 layout. It unpacks an ItemView3.Data holder into the two
 * arguments the inflated subject view takes.
 */
package cn.welnotor.android.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.entity.xin.ZtResult;
import cn.welnotor.android.voiceorder.view.HomeZhuantiNew;

import java.util.List;

/**
 * Section view that feeds a nav list and a ZtResult into a HomeZhuantiNew view.
 */
public class ItemView3 extends LinearLayout implements DiscoverFragment.Data {

    private HomeZhuantiNew lawSubjectView;
    public ItemView3(Context context) {
        super(context);
        init(context);
    }

    public ItemView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.discover_item3, this);

        lawSubjectView =  findViewById(R.id.law_subject_view);
    }

    @Override
    public void onData(Object v) {
        // Here Data is the nested holder class below, not the DiscoverFragment.Data interface this
        // class implements. A null argument throws NullPointerException on the field reads.
        Data data = (Data) v;
        lawSubjectView.setData(data.list, data.ztResult);
    }

    /**
     * Lets the single Object passed to onData carry both the nav list and the result. Both fields
     * are public and may be null.
     */
    public static class Data {
        public List<Home_ZtNav> list;
        public ZtResult ztResult;
    }
}
