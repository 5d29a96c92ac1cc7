/*
 * Inflates a layout with a non-scrolling grid of live videos and lets callers install a
 * LiveListAdapter and swap its contents. initAdapter must run before reFreshData, which casts the
 * grid's current adapter to LiveListAdapter.
 */
package cn.welnotor.android.oneservice.live.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.bitmap.util.NoScrollGridView;
import cn.welnotor.android.oneservice.live.adapter.LiveListAdapter;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;

import java.util.List;

/**
 * 直播列表
 */
public class HomeLiveListLayout extends LinearLayout {
    private Context context;
    private View root;
    /**
     * 直播列表控件
     */
    private NoScrollGridView live_l_prv;


    public HomeLiveListLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeLiveListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HomeLiveListLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public HomeLiveListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    //初始化
    private void init(Context context) {
        this.context=context;
        root= LayoutInflater.from(context).inflate(R.layout.home_live_list_lyout,this);
        live_l_prv=root.findViewById(R.id.live_l_prv);
    }
    //返回列表控件
    public NoScrollGridView getGridView(){
        // Returns null when the inflated layout has no live_l_prv view.
        if(live_l_prv!=null){
            return live_l_prv;
        }
        return null;
    }
    //设置适配器
    public void initAdapter(int flag, boolean isLawyer, long lawyerId){
        // Passes flag, isLawyer and lawyerId straight to a new adapter; a second call replaces the
        // earlier adapter along with its items.
        live_l_prv.setAdapter(new LiveListAdapter(context,flag,isLawyer,lawyerId));
    }

    /**
     * Replaces rather than appends: the adapter is cleared before the new list is added, so an
     * empty list leaves the grid empty.
     */
    public void reFreshData(List<LiveVideoBean> list){
        ((LiveListAdapter)live_l_prv.getAdapter()).clear();
        ((LiveListAdapter)live_l_prv.getAdapter()).addAll(list);
    }
}
