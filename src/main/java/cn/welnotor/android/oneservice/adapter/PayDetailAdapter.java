/*
 * Shows an order's supplementary fee records as rows of time, amount and reason. Each row formats
 * the creation time with DateUtil.getConsultTime, converts the amount from cents to yuan, and
 * picks a reason prefix from the record type before adding the record's note.
 */
package cn.welnotor.android.oneservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PayDetailAdapter extends BaseAdapter {
    private Context mcontext;
    private List<OneServiceDetailBean.OrderPayDetailVoBean.OrderMakeupfeeListBean> list=new ArrayList<>();
    public PayDetailAdapter(Context mcontext,List<OneServiceDetailBean.OrderPayDetailVoBean.OrderMakeupfeeListBean> list) {
        this.mcontext = mcontext;
        this.list = list;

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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolderG viewHolderG;
        if(view==null){
            view=View.inflate(mcontext,R.layout.pay_detail_adapter_layout,null);
            viewHolderG=new ViewHolderG();
            viewHolderG.tv_order_time=view.findViewById(R.id.tv_order_time);
            viewHolderG.tv_order_price=view.findViewById(R.id.tv_order_price);
            viewHolderG.tv_order_cause=view.findViewById(R.id.tv_order_cause);
            view.setTag(viewHolderG);
        }else {
            viewHolderG=(ViewHolderG) view.getTag();
        }
        // An exception while reading or formatting a record is printed and swallowed, and the row
        // is still returned. Any setText calls after the one that failed are skipped for that row.
        try{
            viewHolderG.tv_order_time.setText(DateUtil.getConsultTime(list.get(position).getCreateTime()));//createTime
            // Casting to double first keeps the fraction: 1250 shows as "12.5元", not "12元".
            viewHolderG.tv_order_price.setText((double)list.get(position).getMoney()/100+"元");
            // Type 1 gets the lawyer-fee prefix. Every other type value gets the third-party
            // charge prefix, and the note is added as it is.
            if(list.get(position).getType()==1){
                viewHolderG.tv_order_cause.setText("补律师费。"+list.get(position).getNote());
            }else {
                viewHolderG.tv_order_cause.setText("补第三方收费。"+list.get(position).getNote());
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        return view;
    }
    /**
     * Holds the three text views so recycled rows skip findViewById.
     */
    class ViewHolderG{
        private TextView tv_order_time;
        private TextView tv_order_price;
        private TextView tv_order_cause;
    }
}
