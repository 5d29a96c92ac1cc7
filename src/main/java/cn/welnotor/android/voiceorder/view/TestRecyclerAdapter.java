/*
 * Drives a four-row list in which each row shows an upper and a lower title from one Home_ZtNavTow
 * entry, and highlights the last tapped title. Binding tags both cells of a row with its index and
 * routes their clicks to the adapter itself. onClick turns the row and half into a flat index,
 * reports it to the listener and stores the row and half, so the rebind colours that one title.
 * The list must hold at least four entries, because binding reads list.get(i) for every row.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.entity.Home_ZtNavTow;

import java.util.List;

class TestRecyclerAdapter extends RecyclerView.Adapter<TestRecyclerAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    private List<Home_ZtNavTow> list;
    private OnItemClieckLinster onItemClieckLinster;
    /**
     * Row index and half (0 upper, 1 lower) of the highlighted title; both start at -1, so nothing
     * is highlighted before the first tap.
     */
    private int postList;
    private int postItem;

    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;// 传入item事件
    }

    @Override
    public void onClick(View v) {
        // The tag is the row index set in onBindViewHolder.
        postList = (Integer) v.getTag();//获取相应的数据标签
        if (v.getId() == R.id.shanglinear) {
            // Flat index over all titles at two per row: the upper cell of row 2 gives 4, and the
            // lower cell gives 5.
            int postItem = 2 * postList;
            if (null != onItemClieckLinster) {
                onItemClieckLinster.onItemClickListener(null, postItem);
            }
            // The field, not the local above, records that the upper half is selected for the next
            // bind.
            this.postItem = 0;
        } else if (v.getId() == R.id.xialinear) {
            int postItem = 2 * postList + 1;
            if (null != onItemClieckLinster) {
                onItemClieckLinster.onItemClickListener(null, postItem);
            }
            this.postItem = 1;
        }
        // Rebinds every row, so the old highlight returns to the default colour and the new title
        // takes the highlight colour.
        notifyDataSetChanged();//主动调用更新
    }

    // 创建item事件的内部接口类
    public interface OnItemClieckLinster {

        /**
         * The view argument is always null from this adapter; postion is the flat title index.
         */
        void onItemClickListener(View view, int postion);
    }


    /*
    存入传入的参数
     */
    public TestRecyclerAdapter(Context context, List<Home_ZtNavTow> list) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.postList = -1;
        this.postItem = -1;
    }

    /**
     * Scratch fields overwritten on each bind with the current row's two entries.
     */
    Home_ZtNav t0;
    Home_ZtNav t1;

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.home_zhuanti_item, parent, false);

        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView item_tv;
        public TextView item_tv1;

        private LinearLayout shanglinear;
        private LinearLayout xialinear;

        public ViewHolder(View itemView) {
            super(itemView);
            /*
            初始化控件
             */
            item_tv = (TextView) itemView.findViewById(R.id.zhuantitextshang);
            item_tv1 = (TextView) itemView.findViewById(R.id.zhuantitextxia);
            shanglinear = (LinearLayout) itemView.findViewById(R.id.shanglinear);
            xialinear = (LinearLayout) itemView.findViewById(R.id.xialinear);
        }
    }

    /**
     * 设置ViewHolder
     */
    //添加监听事件颜色
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // Tags are set on every bind, so a recycled holder reports its new row index.
        holder.shanglinear.setTag(i);
        holder.shanglinear.setOnClickListener(this);
        holder.xialinear.setTag(i);
        holder.xialinear.setOnClickListener(this);
        // Entry 0 feeds the upper title and entry 1 the lower one; either may be null.
        t0 = list.get(i).getItem(0);
        t1 = list.get(i).getItem(1);
        //设置颜色
        if (t0 != null) {

            holder.item_tv.setText(t0.getTitle());
            // A title equal to "法律援助" is shown blank, and the cell still reports clicks.
            if (holder.item_tv.getText().equals("法律援助")) {
                holder.item_tv.setText("");
            }
            if (postList == i && postItem == 0) {
                holder.item_tv.setTextColor(Color.parseColor("#3078ED"));
            } else {
                holder.item_tv.setTextColor(Color.parseColor("#333333"));
            }
        }
        // A missing lower entry clears the lower text, so a recycled holder shows nothing there.
        if (t1 != null) {
            holder.item_tv1.setText(t1.getTitle());
            if (holder.item_tv1.getText().equals("法律援助")) {
                holder.item_tv1.setText("");
            }
            if (postList == i && postItem == 1) {
                holder.item_tv1.setTextColor(Color.parseColor("#3078ED"));
            } else {
                holder.item_tv1.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            holder.item_tv1.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Fixed row count that does not depend on list.size().
        return 4;
    }


}
