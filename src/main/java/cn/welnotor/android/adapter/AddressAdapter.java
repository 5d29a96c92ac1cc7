/*
 * Binds a list of address strings to rows of an address item layout, one string per row. getCount
 * and getItem read straight from the supplied list. getView inflates a row only when no recycled
 * view is offered, and keeps that row's child views in a holder stored as the view's tag. Only the
 * address text is filled for each row; the other views in the holder are looked up but left as the
 * layout sets them.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.welnotor.android.R;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private static final String TAG = "AddressAdapter";

    /**
     * The caller's list is kept by reference, so the next getView pass shows whatever the caller's
     * list then holds.
     */
    private List<String> data;
    private LayoutInflater layoutInflater;
    /**
     * This field is overwritten on every getView call, so it only holds a meaningful row while
     * that call is running.
     */
    private ViewHolder holder;

    public AddressAdapter(Context context, List<String> data) {
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so ids move when items are inserted or removed ahead of a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters in the item layout are
            // not resolved against the list.
            convertView = layoutInflater.inflate(R.layout.layout_address_list_item, null);
            holder = new ViewHolder();
            holder.addressDetail = (TextView) convertView.findViewById(R.id.address_list_item_detail);
            holder.addressUpdate = (TextView) convertView.findViewById(R.id.address_list_item_update);
            holder.addressDelete = (TextView) convertView.findViewById(R.id.address_list_item_delete);
            holder.address = (TextView) convertView.findViewById(R.id.address_list_item_address);
            holder.addressName = (TextView) convertView.findViewById(R.id.address_list_item_name);
            holder.addressFixed = (TextView) convertView.findViewById(R.id.address_list_item_fixed);
            holder.addressPhone = (TextView) convertView.findViewById(R.id.address_list_item_phone);
            holder.addressPostCode = (TextView) convertView.findViewById(R.id.address_list_item_post_code);
            holder.addressDefault = (CheckBox) convertView.findViewById(R.id.address_list_item_defalut);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Re-setting the tag on a recycled view stores the same holder again. The address text is
        // bound here for every row, recycled or not.
        convertView.setTag(holder);
        holder.address.setText(data.get(position));

        return convertView;
    }

    class ViewHolder {
        private TextView addressDetail;
        private TextView addressDelete;
        private TextView addressUpdate;
        private TextView addressName;
        private TextView addressPhone;
        private TextView addressFixed;
        private TextView addressPostCode;
        private TextView address;
        private CheckBox addressDefault;
    }
}
