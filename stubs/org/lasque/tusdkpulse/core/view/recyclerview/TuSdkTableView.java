// Stand-in for TuSDK's TuSdkTableView: a horizontal RecyclerView over its models, one inflated cell each, reporting the cell tapped.
package org.lasque.tusdkpulse.core.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.lasque.tusdkpulse.core.view.TuSdkCellRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class TuSdkTableView<T, V extends TuSdkCellRelativeLayout<T>> extends RecyclerView {
    private int cellLayoutId;
    private List<T> modeList = new ArrayList<>();
    private int selectedPosition = -1;
    private TuSdkTableViewItemClickDelegate<T, V> itemClickDelegate;
    private LinearLayoutManager sdkLayoutManager;

    public TuSdkTableView(Context context) {
        super(context);
        init();
    }

    public TuSdkTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TuSdkTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayoutManager(getSdkLayoutManager());
        setAdapter(new TableAdapter());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadView();
    }

    public void loadView() {
    }

    public LinearLayoutManager getSdkLayoutManager() {
        if (sdkLayoutManager == null) {
            sdkLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        }
        return sdkLayoutManager;
    }

    public int getCellLayoutId() {
        return cellLayoutId;
    }

    public void setCellLayoutId(int cellLayoutId) {
        this.cellLayoutId = cellLayoutId;
    }

    public void setModeList(List<T> modeList) {
        this.modeList = modeList == null ? new ArrayList<T>() : modeList;
    }

    public void setItemClickDelegate(TuSdkTableViewItemClickDelegate<T, V> itemClickDelegate) {
        this.itemClickDelegate = itemClickDelegate;
    }

    public void reloadData() {
        getAdapter().notifyDataSetChanged();
    }

    public void changeSelectedPosition(int position) {
        selectedPosition = position;
        reloadData();
    }

    protected void onViewCreated(V view, ViewGroup parent, int viewType) {
    }

    protected void onViewBinded(V view, int index) {
    }

    public interface TuSdkTableViewItemClickDelegate<T, V> {
        void onTableViewItemClick(T itemData, V itemView, int position);
    }

    private class TableAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            @SuppressWarnings("unchecked")
            V view = (V) LayoutInflater.from(parent.getContext()).inflate(getCellLayoutId(), parent, false);
            onViewCreated(view, parent, viewType);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            @SuppressWarnings("unchecked")
            final V view = (V) holder.itemView;
            final T item = modeList.get(position);
            view.setModel(item);
            if (position == selectedPosition) {
                view.onCellSelected(position);
            } else {
                view.onCellDeselected();
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickDelegate != null) {
                        itemClickDelegate.onTableViewItemClick(item, view, holder.getAdapterPosition());
                    }
                }
            });
            onViewBinded(view, position);
        }

        @Override
        public int getItemCount() {
            return modeList.size();
        }
    }
}
