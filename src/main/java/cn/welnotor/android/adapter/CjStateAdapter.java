/*
 * Lists confirmed orders, one row each with a title, a service-type label and the update time.
 * getView inflates a new row and a new holder on every call and does not reuse convertView. Five
 * fixed order-type codes map to fixed labels.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.ConfirmOrder;
import cn.welnotor.android.util.DateUtil;

import java.util.List;

public class CjStateAdapter extends BaseAdapter {

    private Context context;
    private List<ConfirmOrder> list;

    private LayoutInflater inflater;

    public CjStateAdapter(Context context, List<ConfirmOrder> list) {
        super();
        this.context = context;
        this.list = list;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = new OrderViewHolder();
        // Every call inflates a fresh row and discards any recycled view, so no text from an
        // earlier row can carry over.
        convertView = inflater.inflate(R.layout.layout_lv_cj_item, null);
        holder.title = (TextView) convertView.findViewById(R.id.tv_name);
        holder.type = (TextView) convertView.findViewById(R.id.tv_type);
        holder.time = (TextView) convertView.findViewById(R.id.tv_date);

        convertView.setTag(holder);

        holder.title.setText(list.get(position).getTitle());
        // TextUtils.equals accepts a null order type. A code outside the five listed leaves the
        // type view as the layout provides it.
        if (TextUtils.equals("CDC", list.get(position).getOrderType())) {
            holder.type.setText("合同文书定制");
        } else if (TextUtils.equals("CDV", list.get(position).getOrderType())) {
            holder.type.setText("合同文书审核");
        } else if (TextUtils.equals("PPS", list.get(position).getOrderType())) {
            holder.type.setText("电话咨询服务");
        } else if (TextUtils.equals("EPS", list.get(position).getOrderType())) {
            holder.type.setText("企业全年服务");
        } else if (TextUtils.equals("ESE", list.get(position).getOrderType())) {
            holder.type.setText("一件委托律师");
        }
        // Any exception from the date conversion is swallowed, and the time view keeps its
        // inflated text.
        try {
            String time = DateUtil.parserTimeLongToMDH1(list.get(position).getUpdateTime());
            holder.time.setText(time);
        } catch (Exception e) {

        }
        return convertView;
    }

    class OrderViewHolder {
        TextView title;
        TextView type;
        TextView time;
    }

}
