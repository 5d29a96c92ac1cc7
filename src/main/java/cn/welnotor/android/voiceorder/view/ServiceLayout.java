/*
 * Shows a single list of selectable names and reports the tapped one through an
 * OnFilterSelectCallback. setData supplies the names with a parallel array of ids and refreshes
 * the list. A tap stores the tapped name, so the adapter draws each row with an equal name as
 * selected, then passes that name and its id to the callback. The second list view is hidden and
 * gets no adapter here.
 */
package cn.welnotor.android.voiceorder.view;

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
import cn.welnotor.android.view.TextItemLayout;

public class ServiceLayout extends LinearLayout {
    private ListView lv_type = null;
    private ListView lv_detail = null;

    private Context mContext = null;
    private TypeAdapter mTypeAdapter = null;

    private String[] order;
    private String[] ids;
    private OnFilterSelectCallback mCallback = null;
    /**
     * Passed through to each TextItemLayout row; only the two-argument constructor sets it, and
     * the other constructors keep false.
     */
    private boolean isFromHome = false;
    /**
     * Name of the last tapped row; it starts empty, so no row is marked selected before the first
     * tap.
     */
    private String name="";

    public ServiceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ServiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ServiceLayout(Context context) {
        super(context);
        init(context);
    }

    public ServiceLayout(Context mContext, boolean isFromHome) {
        super(mContext);
        this.isFromHome = isFromHome;
        init(mContext);
    }

    private void init(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_specialty, this);
        lv_type = (ListView) rootView.findViewById(R.id.lv_type);
        lv_detail = (ListView) rootView.findViewById(R.id.lv_detail);

        mTypeAdapter = new TypeAdapter();
        lv_detail.setVisibility(GONE);
        lv_type.setAdapter(mTypeAdapter);
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

                // The redraw requested here runs after this handler returns, so the rows already
                // see the name stored on the next line.
                mTypeAdapter.notifyDataSetChanged();
                name=order[position];
                // ids must be at least as long as order, and setCallback must run before any tap
                // because the callback is used without a null check; the third argument is always
                // empty here.
                mCallback.onSpecialSelect(order[position],ids[position],"");
            }
        });
    }

    /**
     * Both arrays are stored by reference; a null order shows an empty list.
     */
    public void setData(String[] order,String[] ids) {
        this.order = order;
        this.ids = ids;
        mTypeAdapter.notifyDataSetChanged();
    }

    public void setCallback(OnFilterSelectCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 主条目
     */
    private class TypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null order gives zero rows, so getView never indexes a missing array.
            return order != null ? order.length : 0;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null){
                convertView = new TextItemLayout(mContext);
            }

            try {
                // Selection is matched by text, so duplicate names all draw as selected.
                if (order[position].equals(name)){
                    ((TextItemLayout) convertView).setData(order[position],true,isFromHome);
                }else{
                    ((TextItemLayout) convertView).setData(order[position],false,isFromHome);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }

}
