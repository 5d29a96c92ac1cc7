/*
 * Shows one row per call time range, each row having five labels of which the one matching the
 * range's id is made visible. Every getView inflates a fresh row, so no visibility change carries
 * over between rows. The label fields are shared by all rows and point at the views of the most
 * recently built row.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.xin.OrdTimeRanges;

import java.util.List;

public class OrderCallAdapter extends BaseAdapter {

    private Context mcontext;
    private List<OrdTimeRanges> ordTimeRanges ;
    private LayoutInflater inflater;
    /**
     * These five fields are overwritten on every getView call, so after binding they refer only to
     * the last row built.
     */
    private TextView calltimerange;

    private TextView calltimerange1;

    private TextView calltimerange2;

    private TextView calltimerange3;

    private TextView calltimerange4;
    public OrderCallAdapter(Context mcontext,List<OrdTimeRanges> ordTimeRanges){
        this.mcontext = mcontext;
        this.ordTimeRanges = ordTimeRanges;
        this.inflater = LayoutInflater.from(mcontext);
    }

    @Override
    public int getCount() {
        return ordTimeRanges.size();
    }

    @Override
    public Object getItem(int position) {
        return ordTimeRanges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // convertView is ignored and a new row is inflated each time, which is why the chain below
        // only ever shows a label and never hides one.
        view = inflater.inflate(R.layout.orderdetailphoneitem,null);
        calltimerange = (TextView) view.findViewById(R.id.calltimerange);

        calltimerange1 = (TextView) view.findViewById(R.id.calltimerange1);

        calltimerange2 = (TextView) view.findViewById(R.id.calltimerange2);

        calltimerange3 = (TextView) view.findViewById(R.id.calltimerange3);

        // Id 1 reveals calltimerange, 2 reveals calltimerange1 and so on up to 5 for
        // calltimerange4; any other id changes nothing, leaving all five as the layout defines
        // them.
        calltimerange4 = (TextView) view.findViewById(R.id.calltimerange4);

        // 按时间段 id 显示对应的文字
        if(1 == ordTimeRanges.get(position).getEnableTimeRangeId()){
            calltimerange.setVisibility(View.VISIBLE);
        }else if(2 == ordTimeRanges.get(position).getEnableTimeRangeId()){
            calltimerange1.setVisibility(View.VISIBLE);
        }else if(3 == ordTimeRanges.get(position).getEnableTimeRangeId()){
            calltimerange2.setVisibility(View.VISIBLE);
        }else if(4 == ordTimeRanges.get(position).getEnableTimeRangeId()){
            calltimerange3.setVisibility(View.VISIBLE);
        }else if(5 == ordTimeRanges.get(position).getEnableTimeRangeId()){
            calltimerange4.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
