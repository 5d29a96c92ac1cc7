/*
 * Backs a list of urgency options, each a map with "name" and "finishTime" entries; getView shows
 * both values and colours the name according to its value.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;

import java.util.List;
import java.util.Map;

public class UrgentAdapter extends BaseAdapter {

    /**
     * The field is static, so each new adapter replaces the list seen by every instance and by any
     * code reading this field.
     */
    public static List<Map<String, Object>> data;
    private LayoutInflater layoutInflater;
    private Context context;

    public UrgentAdapter (List<Map<String,Object>> data,Context context){

        UrgentAdapter.data = data;
        this.layoutInflater = LayoutInflater.from(context);
        this.context=context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one, and inflates only when none is given.
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.layout_phone_consult_urgent_dialog_lv_item, null);
        }
        TextView tv_type=(TextView) convertView.findViewById(R.id.urgent_dialog_lv_item_urgent_type);
        TextView tv_time=(TextView) convertView.findViewById(R.id.urgent_dialog_lv_item_reminTime);
        // The name picks the text colour: 普通 gives black, 加急 orangered and 特急 crimson. Any other
        // name keeps the colour the reused row already had.
        if(data.get(position).get("name").equals("普通")){
            tv_type.setTextColor(context.getResources().getColor(R.color.black));
        }
        if(data.get(position).get("name").equals("加急")){
            tv_type.setTextColor(context.getResources().getColor(R.color.orangered));
        }else if(data.get(position).get("name").equals("特急")){
            tv_type.setTextColor(context.getResources().getColor(R.color.crimson));
        }
        // toString on a missing value throws. The exception is printed and the row keeps what was
        // set before it, for example the type text when only finishTime is absent.
        try {
            tv_type.setText(data.get(position).get("name").toString());
            tv_time.setText(data.get(position).get("finishTime").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;

    }

}
