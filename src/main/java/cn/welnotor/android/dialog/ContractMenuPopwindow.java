/*
 * Shows a multi-select list of contract categories in a popup whose width comes from a dimension
 * resource, with a "全部" entry at the top that acts as select-all. setData loads entries into the
 * inner adapter, which keeps a parallel array of checked flags. Each row click toggles a flag,
 * keeps the select-all flag consistent with the rest, and passes the checked entries to the
 * listener set by setFinishListener. The adapter is created in onCreateView, so setData, getItem
 * and both setSelect calls only work once the view has been created.
 */
package cn.welnotor.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.JavaBeanBaseAdapter;
import cn.welnotor.android.dialog.basepopup.CommonPopup;
import cn.welnotor.android.entity.ContractCategoreEntity;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.iInterface.SelectedCallBack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 类描述：合同筛选，多选
 */

public class ContractMenuPopwindow extends CommonPopup implements
        AdapterView.OnItemClickListener {
    /**
     * Assigned in onCreateView; null before that.
     */
    private ListSelectAdapter adapter;
    private SelectItemLestener<List<ContractCategoreEntity>> listener;

    public ContractMenuPopwindow(Activity context) {
        super(context, (int) context.getResources().getDimension(R.dimen.contract_dialog_width));
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_contract_menu, null);

        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter = new ListSelectAdapter(getContext()));
        return view;
    }

    /**
     * Changes the caller's list in place: the new entry with id 0 is inserted at index 0, then the
     * element now at index 1 (the caller's original first element) is removed, so the size stays
     * the same. Example: [A, B, C] becomes [全部, B, C] and [A] becomes [全部]; an empty list throws
     * on the remove.
     */
    public void setData(List<ContractCategoreEntity> data) {
        adapter.clear();
        ContractCategoreEntity contractCategoreEntity = new ContractCategoreEntity();
        contractCategoreEntity.setClassificationName("全部");
        contractCategoreEntity.setId(0L);
        data.add(0, contractCategoreEntity);
        data.remove(1);
        // addAll also replaces the flag array, so loading data clears any previous selection.
        adapter.addAll(data);
    }

    public void setFinishListener(SelectItemLestener<List<ContractCategoreEntity>> listener) {
        this.listener = listener;
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // Ignores clicks while the adapter holds no entries.
        if (adapter.getCount() == 0) {
            return;
        }
        // The callback runs synchronously inside setSelect, before the rows are redrawn, and its
        // list includes the 全部 entry whenever that entry is checked.
        adapter.setSelect(position, new SelectedCallBack<ContractCategoreEntity>() {

            @Override
            public void getSelected(List<ContractCategoreEntity> result) {
                if (listener != null) listener.onItemClick(position, result, parent);
            }
        });
    }


    public ContractCategoreEntity getItem(int position) {
        return adapter.getItem(position);
    }

    /**
     * Toggles rather than sets, so calling it twice with the same position restores the earlier
     * state; no listener is notified.
     */
    public void setSelect(int position) {
        adapter.setSelect(position);
    }

    private static class ListSelectAdapter extends JavaBeanBaseAdapter<ContractCategoreEntity> {

        /**
         * One flag per entry, index-aligned with the adapter rows; index 0 is the select-all flag.
         * It is allocated in addAll and is null until then.
         */
        private boolean[] selects;

        public ListSelectAdapter(Context context) {
            super(context, R.layout.item_check_text_select);
        }

        /**
         * Starts at 1 so the 全部 entry is left out, unlike the list built in setSelect(int,
         * SelectedCallBack), which starts at 0.
         */
        public List<ContractCategoreEntity> getSelectData() {
            List<ContractCategoreEntity> result = new ArrayList<>();
            for (int i = 1; i < getCount(); i++) {
                if (selects[i]) {
                    result.add(getItem(i));
                }
            }
            return result;
        }

        @Override
        public void addAll(Collection<? extends ContractCategoreEntity> items) {
            // Sized only to the incoming items, which assumes the adapter was cleared first, as
            // setData does; otherwise earlier rows would have no flag.
            selects = new boolean[items.size()];
            super.addAll(items);
        }


        public void setSelect(int index) {
            // Toggle first, then reconcile. Clicking index 0 copies its new value to every flag.
            // Clicking any other row unchecks index 0 if that row became unchecked, or checks
            // index 0 only if every row from 1 on is now checked. Example: [F, T, F, T], click 2
            // gives [F, T, T, T]; the scan finds no false, so index 0 becomes true.
            selects[index] = !selects[index];
            if (index == 0) {//第一个选中，全部选中
                for (int i = 0; i < selects.length; i++) {
                    selects[i] = selects[0];
                }
            } else {//点第二个选中，第一个也选中
                if (selects[index]) {
                    boolean flag = false;
                    // The scan stops at the first unchecked row, so flag ends false if any row is
                    // unchecked and true if none is.
                    for (int i = 1; i < selects.length; i++) {
                        flag = selects[i];
                        if (!flag) {
                            break;
                        }
                    }
                    selects[0] = flag;
                } else {
                    selects[0] = false;
                }

            }
            notifyDataSetChanged();
        }

        public void setSelect(int index, SelectedCallBack<ContractCategoreEntity> callback) {
            // Applies the same toggle rules as setSelect(int), then collects every checked entry
            // from index 0, so 全部 is part of the result when it is checked.
            selects[index] = !selects[index];
            if (index == 0) {//第一个选中，全部选中
                for (int i = 0; i < selects.length; i++) {
                    selects[i] = selects[0];
                }
            } else {//点第二个选中，第一个也选中
                if (selects[index]) {
                    boolean flag = false;
                    for (int i = 1; i < selects.length; i++) {
                        flag = selects[i];
                        if (!flag) {
                            break;
                        }
                    }
                    selects[0] = flag;
                } else {
                    selects[0] = false;
                }
            }
            List<ContractCategoreEntity> result = new ArrayList<>();
            for (int i = 0; i < selects.length; i++) {
                if (selects[i]) {
                    result.add(getItem(i));
                }
            }
            callback.getSelected(result);
            notifyDataSetChanged();
        }

        @Override
        protected void bindView(int position, ViewHolder holder, ContractCategoreEntity bean) {
            CheckBox textView = holder.getView(R.id.textview);
            textView.setText(bean.getClassificationName() == null ? "" : bean.getClassificationName());
            // Rows beyond the flag array leave the checkbox untouched instead of failing on the
            // index.
            if (selects.length > position) {
                textView.setChecked(selects[position]);
            }
        }
    }
}
