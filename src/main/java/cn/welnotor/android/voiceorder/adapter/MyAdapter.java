/*
 * Feeds a RecyclerView with video entries, one full-screen DouYinVideoItem for each. Views are
 * created empty and filled through setData on every bind.
 */
package cn.welnotor.android.voiceorder.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.voiceorder.view.DouYinVideoItem;

import java.util.List;

/**
 * 抖音式视频列表的适配器：每页一个铺满的DouYinVideoItem
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private Context mContext;
    private List<LiveVideoBean.AllVideoInfoBean> mList;

    public MyAdapter(Context context, List<LiveVideoBean.AllVideoInfoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DouYinVideoItem item = new DouYinVideoItem(mContext);
        // MATCH_PARENT in both directions makes each item fill the list, so one video takes up the
        // whole screen at a time.
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((DouYinVideoItem) holder.itemView).setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(DouYinVideoItem itemView) {
            super(itemView);
        }
    }
}
