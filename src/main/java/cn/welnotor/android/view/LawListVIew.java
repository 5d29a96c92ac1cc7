/*
 * Holds a list view and a "more" label, inflated into this view from layout_law_lists. setData
 * attaches a click handler to the label that opens FindLawyerActivity from the view's context. On
 * its first call setData also creates a Timer, which later calls reuse.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.entity.RecommendLawyer;

import java.util.List;
import java.util.Timer;

public class LawListVIew extends LinearLayout {

    /**
     * Holds the value inflate returned with this view as root, which is this view itself.
     */
    private View rootView;

    private LayoutInflater inflater;

    private ListView home_main_pull_new_list;
    private TextView tv_home_more;
    private Timer timer;


    private Context mContext;


    public LawListVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LawListVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LawListVIew(Context context) {
        super(context);
        init(context);
    }

    /**
     * All three constructors route here, so the child views are found whether the view comes from
     * XML or from code.
     */
    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_law_lists, this);
        home_main_pull_new_list = (ListView) rootView.findViewById(R.id.home_main_law_list);
        tv_home_more = (TextView) rootView.findViewById(R.id.tv_home_more);
    }

    public void setData(List<RecommendLawyer> list) {
        // The Timer is created only on the first call; later calls keep the same instance.
        if (timer == null) {
            timer = new Timer();

        }


        // Each call replaces the previous listener, so repeated calls still leave exactly one
        // handler on the label.
        tv_home_more.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FindLawyerActivity.class);

                // mContext should be an Activity, because Android rejects startActivity from a
                // non-Activity context unless FLAG_ACTIVITY_NEW_TASK is set.
                mContext.startActivity(intent);
            }
        });

    }


}
