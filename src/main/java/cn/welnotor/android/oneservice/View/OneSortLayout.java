/*
 * A sort picker that shows a ListView of service names in OneTextItemLayout rows and passes the
 * tapped position to an optional OnFilterSelectCallback. Only the list constructor fills services;
 * the XML constructors leave it empty, so views built that way show no rows. A row is marked as
 * selected when its name equals mSelectSort.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.oneservice.entity.OneServiceBean;
import cn.welnotor.android.oneservice.itemView.OneTextItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @包名 cn.welnotor.android.oneservice.View
 * @类描述 询问排序的Layout
 */
public class OneSortLayout extends LinearLayout {

    private ListView lv_sort = null;

    /**
     * Holds the entries copied from the constructor's list, so later changes to the caller's list
     * do not show here.
     */
    private List<OneServiceBean.DBean> services = new ArrayList<>();
    private SortAdapter mAdapter = null;

    private Context mContext = null;
    private String mSelectSort = null;

    private OnFilterSelectCallback mCallback = null;

    public void setCallback(OnFilterSelectCallback callback) {
        this.mCallback = callback;
    }

    public OneSortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OneSortLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public OneSortLayout(Context context, List<OneServiceBean.DBean> list) {
        super(context);
        services.addAll(list);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View sortView = LayoutInflater.from(context).inflate(R.layout.layout_sort, this, true);
        lv_sort = sortView.findViewById(R.id.lv_sort);
        mAdapter = new SortAdapter();
        lv_sort.setAdapter(mAdapter);
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is passed on, so the callback has to map it back to services
                // itself, because getItem returns null.
                if(mCallback!=null){
                    mCallback.onSortSelect(position);
                }
            }
        });

    }

    private class SortAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return services == null ? 0 : services.size();
        }

        @Override
        public Object getItem(int position) {
            // The adapter exposes no item objects or ids, so users of this view work from
            // positions alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused as OneTextItemLayout, and setData overwrites what they
                // showed before.
                convertView = new OneTextItemLayout(mContext);
            }
            // A null service name throws when equals is called on it; the exception is printed and
            // the row keeps whatever it showed before.
            try {
                ((OneTextItemLayout) convertView).setData(services.get(position).getServeName(), services.get(position).getServeName().equals(mSelectSort));
            } catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }


    }


}
