/*
 * Binds a user's orders to rows that show title, status text, type label with icon, creation time
 * and order number. Numeric status codes and three-letter type codes are turned into fixed Chinese
 * labels through if-chains. Every getView inflates a new row, so any field left unset keeps the
 * layout's default rather than a value from another row. setList replaces the contents and
 * triggers a redraw.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.xin.OrderItem;
import cn.welnotor.android.util.DateUtil;

import java.util.List;

public class OrderListItemAdapter extends BaseAdapter {

    private Context mcontext;
    private List<OrderItem> list;
    private LayoutInflater inflater;
    public OrderListItemAdapter(Context mcontext,List<OrderItem> list){
        this.mcontext = mcontext;
        this.list = list;
        this.inflater = LayoutInflater.from(mcontext);
    }

    /**
     * The list passed to the constructor is itself cleared and refilled, so the caller holding
     * that list sees the new contents; notifyDataSetChanged then makes the view rebind all rows.
     */
    public void setList(List<OrderItem> list){

        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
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
        // A new holder and row are built each call and convertView is not reused.
        ViewHolder holder = new ViewHolder();
        View view = null;
        view = inflater.inflate(R.layout.layout_user_order_list_item,null);
        holder.orderlistimage = (ImageView) view.findViewById(R.id.orderlistimage);
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.type = (TextView) view.findViewById(R.id.tv_order_type);
        holder.creatime = (TextView) view.findViewById(R.id.tv_create_dt);
        holder.orderno = (TextView) view.findViewById(R.id.tv_order_no);
        holder.orderlistitemstate = (TextView) view.findViewById(R.id.orderlistitemstate);
        // Each field below is set only when its source value is present or recognized; otherwise
        // the freshly inflated layout's own text or image remains.
        view.setTag(holder);

        //订单标题
        if(!TextUtils.isEmpty(list.get(position).getOrderTitle())){

            holder.title.setText(list.get(position).getOrderTitle());
        }
        if(!TextUtils.isEmpty((list.get(position).getStateId())+"")){

            // Codes 31, 32, 33 and 35 through 42 each have a label; 34 or any other code leaves
            // the status text unset.
            if(31 == list.get(position).getStateId()){


                holder.orderlistitemstate.setText("尚待律师竞标");
            }else if(32 == list.get(position).getStateId()){

                holder.orderlistitemstate.setText("尚待选定付款");
            }else if(33 == list.get(position).getStateId()){

                holder.orderlistitemstate.setText("客户已撤销该订单");
            }else if(35 == list.get(position).getStateId()){

                holder.orderlistitemstate.setText("客户已选择其他律师");
            }else if(36 == list.get(position).getStateId()){

                holder.orderlistitemstate.setText("服务中");
            }else if(37 == list.get(position).getStateId()){

                holder.orderlistitemstate.setText("服务完成,尚待确认");
            }else if(38 == list.get(position).getStateId()){

                holder.orderlistitemstate.setText("平台调处中");
            }else if(39 == list.get(position).getStateId()){

                holder.orderlistitemstate.setText("订单结束");
            }else if(40 == list.get(position).getStateId()){

                holder.orderlistitemstate.setText("退款申请中");
            }else if(41 == list.get(position).getStateId()){

                holder.orderlistitemstate.setText("退款协商中");
            }else if(42 == list.get(position).getStateId()){

                holder.orderlistitemstate.setText("订单流标");
            }
        }

        //订单类型
        if(!TextUtils.isEmpty(list.get(position).getOrderType())){

            // Five codes are recognized, each setting both the label and the icon; an unknown code
            // leaves both as the layout defines them.
            if(TextUtils.equals("CDC",list.get(position).getOrderType())){
                holder.type.setText("合同文书定制");
                holder.orderlistimage.setImageResource(R.drawable.honghetongdingzhi);
            }else if(TextUtils.equals("CDV",list.get(position).getOrderType())){

                holder.type.setText("合同文书审核");
                holder.orderlistimage.setImageResource(R.drawable.hetongshenhe);
            }else if(TextUtils.equals("PPS",list.get(position).getOrderType())){

                holder.type.setText("电话咨询服务");
                holder.orderlistimage.setImageResource(R.drawable.dianhuazixun);
            }else if(TextUtils.equals("EPS",list.get(position).getOrderType())){

                holder.type.setText("企业全年服务");
                holder.orderlistimage.setImageResource(R.drawable.qiyequannian);
            }else if(TextUtils.equals("ESE",list.get(position).getOrderType())){

                holder.type.setText("一键委托律师");
                holder.orderlistimage.setImageResource(R.drawable.yijianweituo);
            }
        }

        //创建时间
        String s = DateUtil.parserTimeLongToString(list.get(position).getCreateTime());
        // The creation time is a long turned into display text by DateUtil, which decides the
        // format.
        holder.creatime.setText(s);

        //订单编号
        holder.orderno.setText(list.get(position).getOrderNo());
        return view;
    }
    /**
     * Fields are filled in getView and read only within that same call.
     */
    class ViewHolder{
        ImageView orderlistimage;
        TextView title;
        TextView type;
        TextView creatime;
        TextView orderno;
        TextView orderlistitemstate;
    }
}
