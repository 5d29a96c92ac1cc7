/*
 * Shows a single-select list of contract categories in a popup. Tapping an entry highlights it,
 * reports the position and entry to the listener and closes the popup; tapping the background view
 * only closes it. setData replaces the adapter contents with the given list. The adapter is
 * created in onCreateView, so data calls must come after the view exists.
 */
package cn.welnotor.android.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.ListItemSelectAdapter;
import cn.welnotor.android.dialog.basepopup.CommonPopup;
import cn.welnotor.android.entity.ContractCategoreEntity;
import cn.welnotor.android.iInterface.SelectItemLestener;

import java.util.List;

/**
 * 类描述：合同筛选的滑动列表点到某一项，选之
 */

public class ListSelectPopwindow extends CommonPopup implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private ListItemSelectAdapter adapter;
    private SelectItemLestener<ContractCategoreEntity> listener;
    private View bgView;

    public ListSelectPopwindow(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_list_view, null);
        bgView = view.findViewById(R.id.bg_view);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        bgView.setOnClickListener(this);
        listView.setAdapter(adapter = new ListItemSelectAdapter(getContext()));
        return view;
    }

    public void setData(List<ContractCategoreEntity> data) {
        adapter.clear();
        adapter.addAll(data);
    }

    public void setFinishListener(SelectItemLestener<ContractCategoreEntity> listener) {
        this.listener = listener;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores clicks while no entries are loaded.
        if (adapter.getCount() == 0) {
            return;
        }
        // The highlight is stored on the adapter before the listener runs; the listener itself is
        // optional.
        adapter.setSelect(position);
        if (listener != null) listener.onItemClick(position, adapter.getItem(position), parent);
        dismiss();
    }


    public ContractCategoreEntity getItem(int position) {
        return adapter.getItem(position);
    }

    /**
     * Marks a position without notifying the listener or dismissing, so a previous choice can be
     * shown again.
     */
    public void setSelect(int position) {
        adapter.setSelect(position);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
