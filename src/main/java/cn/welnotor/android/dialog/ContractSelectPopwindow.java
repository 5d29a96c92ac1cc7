/*
 * Shows contract categories grouped into sections: each section is a RecyclerView row with a title
 * and a nested ListView of its entries, and one highlighted entry is kept across all sections. The
 * outer adapter records the chosen section and child index. A child click updates both, asks the
 * outer list to rebind the old and new section rows, and passes the section index, child index and
 * entry to the listener. Tapping the background view dismisses the popup. The adapter exists only
 * after onCreateView, so data calls must come after it.
 */
package cn.welnotor.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.BaseAdapterHelper;
import cn.welnotor.android.adapter.ListItemSelectAdapter;
import cn.welnotor.android.adapter.QuickWithPositionAdapter;
import cn.welnotor.android.dialog.basepopup.CommonPopup;
import cn.welnotor.android.entity.ContractCategoreEntity;
import cn.welnotor.android.iInterface.SelectChildItemListener;
import cn.welnotor.android.util.ViewUtils;

import java.util.Comparator;
import java.util.List;

/**
 * 类描述：合同筛选
 */

public class ContractSelectPopwindow extends CommonPopup implements View.OnClickListener {
    private ListSelectAdapter adapter;
    private View bgView;
    /**
     * Listener owned by this popup instance.
     */
    private SelectChildItemListener<ContractCategoreEntity> listener;// 标签点击事件

    public ContractSelectPopwindow(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_recycle_view, null);
        bgView = view.findViewById(R.id.bg_view);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.listview);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        bgView.setOnClickListener(this);
        listView.setAdapter(adapter = new ListSelectAdapter(getContext()));
        return view;
    }

    /**
     * Each inner list is one section; its position decides which title convert shows.
     */
    public void setData(List<List<ContractCategoreEntity>> data) {
        adapter.clear();
        adapter.addAll(data);
    }

    public void setFinishListener(SelectChildItemListener<ContractCategoreEntity> listener) {
        this.listener = listener;
    }

    public List<ContractCategoreEntity> getItem(int position) {
        return adapter.getItem(position);
    }

    /**
     * Changes only the section; the stored child index is kept, so the same child position is
     * highlighted in the new section.
     */
    public void setSelect(int position) {
        adapter.setSelect(position);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private class ListSelectAdapter extends QuickWithPositionAdapter<List<ContractCategoreEntity>> {
        /**
         * Both start at 0, so until a click or setSelect, child 0 of section 0 is the one passed
         * as selected.
         */
        private int select;
        private int chileSelect;

        public ListSelectAdapter(Context context) {
            super(context, R.layout.item_contract_select);
        }

        public void setSelect(int select) {
            this.select = select;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseAdapterHelper helper, List<ContractCategoreEntity> item, final int pPosition) {
            TextView textView = helper.getView(R.id.title);
            ListView childListView = (ListView) helper.getView(R.id.child_lv_one);
            // A fresh child adapter is built on every bind, so the highlight comes only from
            // select and chileSelect, never from state left in a recycled row.
            final ListItemSelectAdapter mChileAdapter = new ListItemSelectAdapter(getContext());
            if (select == pPosition) {
                mChileAdapter.setSelect(chileSelect);
            } else {
                mChileAdapter.setSelect(-1);
            }
            mChileAdapter.addAll(item);
            childListView.setAdapter(mChileAdapter);
            childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                    // notifyItemChanged only schedules a rebind, so by the time rows are rebound
                    // select and chileSelect already hold the new values. The old section then
                    // rebinds with child selection -1, and the clicked section with childPosition.
                    chileSelect = -1;
                    notifyItemChanged(select);
                    chileSelect = childPosition;
                    select = pPosition;
                    notifyItemChanged(pPosition);
                    if (listener != null) {
                        listener.onItemClick(pPosition, childPosition, mChileAdapter.getItem(childPosition), parent);
                    }
                }
            });
            // Sections at index 3 or beyond match no case, so their title keeps whatever
            // visibility and text the recycled view had.
            switch (pPosition) {
                case 0:
                    ViewUtils.visibility(textView, View.GONE);
                    break;
                case 1:
                    ViewUtils.visibility(textView, View.VISIBLE);
                    textView.setText("按合同性质分类");
                    break;
                case 2:
                    ViewUtils.visibility(textView, View.VISIBLE);
                    textView.setText("按行业属性分类");
                    break;
            }
        }
    }

    /**
     * Orders strings by String.compareTo; in the equal case it returns the same zero.
     */
    private static class MComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            int result = lhs.compareTo(rhs);
            if (result == 0) {
                return lhs.compareTo(rhs);
            }
            return result;
        }
    }
}
