/*
 * Shows a popup list of strings over a background view. Tapping a row marks it selected, passes
 * its position and text to the registered listener and closes the popup; tapping the background
 * only closes it. setData, getItem and setSelect all go through the adapter that onCreateView
 * creates, so they work only after that view has been built.
 */
package cn.welnotor.android.lawyerletter.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.dialog.basepopup.CommonPopup;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.lawyerletter.adapter.ComListItemSelectAdapter;

import java.util.List;

public class ComListSelectPopwindow extends CommonPopup implements AdapterView.OnItemClickListener, View.OnClickListener {

    private View bgView;
    private SelectItemLestener<String> listener;
    private ComListItemSelectAdapter adapter;

    public ComListSelectPopwindow(Activity ctx) {
        super(ctx);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // 加载Layout文件，设置View，设置Listener
        View view = inflater.inflate(R.layout.popup_list_view, null);
        bgView = view.findViewById(R.id.bg_view);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        listview.setOnItemClickListener(this);
        bgView.setOnClickListener(this);
        adapter = new ComListItemSelectAdapter(getContext());
        listview.setAdapter(adapter);
        return view;
    }

    public void setData(List<String> list) {
        // Clears before adding, so each call replaces the rows instead of appending to them.
        adapter.clear();
        adapter.addAll(list);
    }

    public void setFinishListener(SelectItemLestener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no rows there is nothing to report, so the tap neither selects a row nor closes the
        // popup.
        if (adapter.getCount() == 0) {
            return;
        }
        adapter.setSelect(position);
        // The selection is set first, so a listener that reads the adapter sees the new row
        // marked. A null listener just skips the callback, and the popup still closes.
        if (listener != null)
            listener.onItemClick(position, adapter.getItem(position), parent);
        dismiss();
    }

    public String getItem(int i) {
        return adapter.getItem(i);
    }

    public void setSelect(int i) {
        adapter.setSelect(i);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

}
