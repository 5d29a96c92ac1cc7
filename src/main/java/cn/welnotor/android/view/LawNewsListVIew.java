/*
 * Fills a plain LinearLayout container with one child view per item, using one of two setData
 * overloads. The news overload adds a HotNewsView for each CollectorMobi and points the "more"
 * label at HotNewsActivity. The lawyer overload adds a RecommendLawerListItemLayout for each
 * lawyer and points the label at FindLawyerActivity. Both overloads share the same container and
 * label, so whichever runs last decides the rows shown and where "more" leads.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.act.HotNewsActivity;
import cn.welnotor.android.adapter.view.HotNewsView;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.entity.RecommendLawyer;

import java.util.List;

public class LawNewsListVIew extends LinearLayout {

    private View rootView;

    private LayoutInflater inflater;

    private LinearLayout home_main_pull_new_list;
    private TextView tv_home_more;

    private Context mContext;


    public LawNewsListVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LawNewsListVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LawNewsListVIew(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_law_news_lists, this);
        // The container is a LinearLayout, not a ListView, so every entry becomes a real child
        // view with no recycling.
        home_main_pull_new_list = (LinearLayout) rootView.findViewById(R.id.home_main_pull_new_list);
        tv_home_more = (TextView) rootView.findViewById(R.id.tv_home_more);
    }

    public void setData(List<CollectorMobi> list, int id) {
        // Clearing first makes a repeat call replace the rows rather than append to them; a list
        // of 3 gives exactly 3 children, and a null or empty list leaves the container empty.
        home_main_pull_new_list.removeAllViews();
        if (list != null && list.size() > 0) {
            for (CollectorMobi entry : list) {
                HotNewsView mCPJLView = new HotNewsView(mContext);
                // Every news row is given 0 as its second argument, whatever its place in the
                // list.
                mCPJLView.setData(entry, 0);
                home_main_pull_new_list.addView(mCPJLView);
            }

        }
        // The label is wired even when the list is empty, so "more" still works with no rows
        // shown.
        tv_home_more.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HotNewsActivity.class);
                // Opens the news screen with the "typeid" extra set to 1.
                intent.putExtra("typeid", 1);
                mContext.startActivity(intent);

            }
        });


    }

    public void setData(List<RecommendLawyer> list) {
        home_main_pull_new_list.removeAllViews();
        if (list != null && list.size() > 0) {
            for (RecommendLawyer entry : list) {
                // Each lawyer row is built from the context alone and added in list order.
                RecommendLawerListItemLayout mCPJLView = new RecommendLawerListItemLayout(mContext);
                home_main_pull_new_list.addView(mCPJLView);
            }

        }

        // Replaces any listener left by the news overload, so after this call "more" opens
        // FindLawyerActivity.
        tv_home_more.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FindLawyerActivity.class);

                mContext.startActivity(intent);
            }
        });


    }
}
