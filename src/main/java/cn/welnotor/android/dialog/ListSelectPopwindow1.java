/*
 * Works like the plain single-select list popup, but puts a summary entry named 全部搜索结果 in front of
 * the data. Its count is the sum of all entries' counts and its id is 0. Tapping an entry
 * highlights it, notifies the listener and dismisses; tapping the background only dismisses. Data
 * calls need the adapter created in onCreateView.
 */
package cn.welnotor.android.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.ListItemSelectAdapter1;
import cn.welnotor.android.dialog.basepopup.CommonPopup;
import cn.welnotor.android.entity.ContractCategoreEntity;
import cn.welnotor.android.iInterface.SelectItemLestener;

import java.util.List;

/**
 * 类描述：合同筛选的滑动列表点到某一项，选之
 * 加了一个全部搜索结果的item
 */

public class ListSelectPopwindow1 extends CommonPopup implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private ListItemSelectAdapter1 adapter;
    private SelectItemLestener<ContractCategoreEntity> listener;
    private View bgView;

    public ListSelectPopwindow1(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_list_view, null);
        bgView = view.findViewById(R.id.bg_view);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        bgView.setOnClickListener(this);
        listView.setAdapter(adapter = new ListItemSelectAdapter1(getContext()));
        return view;
    }

    /**
     * Inserts the summary into the caller's own list, so passing the same list again adds a second
     * summary whose total includes the first. Example: entries A (count 3) and B (count 5) become
     * [全部搜索结果 (8), A, B].
     */
    public void setData(List<ContractCategoreEntity> data) {
        adapter.clear();
        ContractCategoreEntity contractCategoreEntity = new ContractCategoreEntity();
        contractCategoreEntity.setClassificationName("全部搜索结果");
        int total = 0;
        // An empty list gives a total of 0 and a list holding only the summary.
        for (int i = 0; i < data.size(); i++) {
            total += data.get(i).getCount();
        }
        contractCategoreEntity.setCount(total);
        contractCategoreEntity.setId(0L);
        data.add(0, contractCategoreEntity);
        adapter.addAll(data);
    }

    public void setFinishListener(SelectItemLestener<ContractCategoreEntity> listener) {
        this.listener = listener;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getCount() == 0) {
            return;
        }
        // Position 0 is the summary entry, so the listener receives the id-0 entry when "all" is
        // chosen.
        adapter.setSelect(position);
        if (listener != null) listener.onItemClick(position, adapter.getItem(position), parent);
        dismiss();
    }


    public ContractCategoreEntity getItem(int position) {
        return adapter.getItem(position);
    }

    public void setSelect(int position) {
        adapter.setSelect(position);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
