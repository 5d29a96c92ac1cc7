/*
 * Shows a horizontal strip of topic entries, two per column, and below it the content of one
 * selected topic. setValues or setData builds the strip from a list of Home_ZtNav and first shows
 * the fixed default topic, id 5. Tapping an entry with a non-zero id swaps in that topic through
 * addview. The current id and title are kept in contentId and mtitle, reported to
 * DiscoverViewNew.listener when it is set, and passed to ZhuantiListActivity by onClick.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.ZhuantiListActivity;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.entity.Home_ZtNavTow;
import cn.welnotor.android.entity.xin.ZtResult;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.view.HomeZhuanti_Content;

import java.util.ArrayList;
import java.util.List;

public class HomeZhuantiNew extends LinearLayout implements View.OnClickListener {
    private LayoutInflater inflater;
    private View rootView;
    private Context mContext;
    private RecyclerView recyclerView;
    private TestRecyclerAdapter adapter;
    //专题内容
    private HomeZhuanti_Content zhuanti_Content;
    private LinearLayout zhuanticommentlinear;
    private String mtitle;
    /**
     * Starts at 5, matching the default topic, so onClick sends 5 before any topic is chosen;
     * mtitle stays null until setValues or setData runs.
     */
    private int contentId = 5;

    public HomeZhuantiNew(Context context) {
        super(context);
        initview(context);
    }

    public HomeZhuantiNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview(context);
    }

    public HomeZhuantiNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview(context);
    }

    /**
     * The horizontal layout manager makes the topic strip scroll sideways.
     */
    private void initview(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.home_zhuanti_new, this);
        recyclerView = rootView.findViewById(R.id.zhuantirecyclerView);
        zhuanticommentlinear = rootView.findViewById(R.id.zhuanticommentlinear);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * A null list is a no-op, and the current strip and content stay.
     */
    public void setValues(final List<Home_ZtNav> list) {

        if (list == null) {
            return;
        }
        List<Home_ZtNavTow> home_ztNavTow = new ArrayList<>();
        int index = 0;
        // Walks the list two at a time: 5 entries give pairs (0,1), (2,3) and (4,null), so an odd
        // count leaves the last right slot null.
        while (index < list.size()) {
            Home_ZtNav home_ztNavLeftBean = list.get(index++);
            Home_ZtNav home_ztNavRightBean = index < list.size() ? list.get(index++) : null;
            home_ztNavTow.add(new Home_ZtNavTow(home_ztNavLeftBean, home_ztNavRightBean));
        }
        // A new adapter replaces any earlier one, so each call rebuilds the strip.
        adapter = new TestRecyclerAdapter(getContext(), home_ztNavTow);
        recyclerView.setAdapter(adapter);

        addview(5, "劳动人事");

        // 绑定点击事件
        adapter.setOnItemClieckLinster(new TestRecyclerAdapter.OnItemClieckLinster() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Entries with id 0 leave the content unchanged; the position the adapter reports
                // is used to index the original list.
                if (list.get(position).getId() != 0) {
                    addview(list.get(position).getId(), list.get(position).getTitle());
                }
            }
        });
    }

    /**
     * Replaces the content panel with a new HomeZhuanti_Content for id, stores id and title for
     * onClick, and informs the static DiscoverViewNew listener when it is set.
     */
    private void addview(int id, String title) {
        zhuanticommentlinear.removeAllViews();
        zhuanti_Content = new HomeZhuanti_Content(getContext(), id);
        zhuanti_Content.setTitle(title);
        contentId = id;
        mtitle = title;
        if (DiscoverViewNew.listener != null) {
            DiscoverViewNew.listener.settitle(title, id);
        }
        zhuanticommentlinear.addView(zhuanti_Content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_consult_more:
                // Sends the stored token as k, along with the current title and id.
                Intent intent = new Intent(mContext, ZhuantiListActivity.class);
                intent.putExtra("k", SharedPreferenceManager.getInstance().getToken());
                intent.putExtra("title", mtitle);
                intent.putExtra("id", contentId);
                mContext.startActivity(intent);

                break;
        }
    }

    /**
     * Builds the strip the same way as setValues. The default topic is built with the given
     * ztResult instead of through addview, and the fields and listener are updated the same way
     * addview does.
     */
    public void setData(final List<Home_ZtNav> list, ZtResult ztResult) {

        if (list == null) {
            return;
        }
        List<Home_ZtNavTow> home_ztNavTow = new ArrayList<>();
        int index = 0;
        while (index < list.size()) {
            Home_ZtNav home_ztNavLeftBean = list.get(index++);
            Home_ZtNav home_ztNavRightBean = index < list.size() ? list.get(index++) : null;
            home_ztNavTow.add(new Home_ZtNavTow(home_ztNavLeftBean, home_ztNavRightBean));
        }
        adapter = new TestRecyclerAdapter(getContext(), home_ztNavTow);
        recyclerView.setAdapter(adapter);

        zhuanticommentlinear.removeAllViews();
        zhuanti_Content = new HomeZhuanti_Content(getContext(), 5, "劳动人事", ztResult);
        zhuanti_Content.setTitle("劳动人事");
        contentId = 5;
        mtitle = "劳动人事";
        if (DiscoverViewNew.listener != null) {
            DiscoverViewNew.listener.settitle("劳动人事", 5);
        }
        zhuanticommentlinear.addView(zhuanti_Content);

        // 绑定点击事件
        adapter.setOnItemClieckLinster(new TestRecyclerAdapter.OnItemClieckLinster() {
            @Override
            public void onItemClickListener(View view, int position) {
                if (list.get(position).getId() != 0) {
                    addview(list.get(position).getId(), list.get(position).getTitle());
                }
            }
        });
    }
}
