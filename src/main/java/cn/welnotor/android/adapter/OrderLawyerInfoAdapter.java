/*
 * Lists the lawyers who answered an order, one row each with photo, name, quoted price,
 * preliminary opinion and a fixed hint line. A fresh row is inflated on every call. Row taps lead
 * elsewhere: the photo opens the lawyer's detail screen, the select button opens a ChoicePayPop
 * carrying the order number, lawyer id and price, and the chat icon starts a private chat with
 * that lawyer. The order number, title and type given to the constructor are handed unchanged to
 * the payment popup.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.xin.LawyersBean;
import cn.welnotor.android.entity.xin.OrderDynamics;
import cn.welnotor.android.view.ChoicePayPop;

import io.rong.imkit.RongIM;

import java.util.List;

public class OrderLawyerInfoAdapter extends BaseAdapter {

    private Context context;
    private List<OrderDynamics> list;
    /**
     * Rows come from this list only; getCount, getItem and every click handler read it by
     * position.
     */
    private List<LawyersBean> mlist;
    private LayoutInflater inflater ;
    private String orderno;         //订单编号
    /**
     * One flag for the whole adapter, not per row: each tap on any row's see-more link flips it,
     * and true means the next tap expands to 7 lines.
     */
    private boolean lookmore =true;  //定义初步意见全文的默认显示状态为关闭


    private String ordertitle;
    private String ordertype;
    public OrderLawyerInfoAdapter(Context context, List<LawyersBean> mlist, String orderno,String ordertitle,String ordertype){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mlist = mlist;
        this.orderno = orderno;
        this.ordertitle = ordertitle;
        this.ordertype = ordertype;
    }

    @Override
    public int getCount() {
        return  mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder and row are built on every call, so convertView is never reused and nothing
        // from an earlier row carries over.
        ViewHolder holder = new ViewHolder();
        View view = null;
        view = inflater.inflate(R.layout.activity_orderdetails_lawyerinfo,null);
        holder.lawyername = (TextView) view.findViewById(R.id.lawyername);
        holder.iv_comm = (ImageView) view.findViewById(R.id.iv_comm);
        holder.chubuyijian = (TextView) view.findViewById(R.id.chubuyijian);
        holder.orderprice = (TextView) view.findViewById(R.id.tv_lawyeroffernum);
        holder.bt_selectedlawyer = (ImageView) view.findViewById(R.id.bt_selectedlawyer);
        holder.tv_seemore = (TextView) view.findViewById(R.id.tv_seemore);
        holder.lawyerheadimg = (ImageView) view.findViewById(R.id.lawyerheadimg);
        holder.tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
        view.setTag(holder);

        if(TextUtils.isEmpty(mlist.toString())){
            return null;
        }

        // Final copy so the see-more listener changes this row's opinion view.
        final TextView yijian = holder.chubuyijian;
        holder.lawyerheadimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,LawyerDetailActivity3.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id",mlist.get(position).getLawyerId());
                context.startActivity(intent);

            }
        });
        // Opinions longer than 30 characters get the see-more link; getLawyerOpinion must not
        // return null here.
        if(mlist.get(position).getLawyerOpinion().length()>30){
            holder.tv_seemore.setVisibility(View.VISIBLE);

        }else{
            holder.tv_seemore.setVisibility(View.GONE);

        }
        // Each tap switches the opinion between 7 and 2 visible lines, choosing by the shared flag
        // above.
        holder.tv_seemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lookmore) {
                    yijian.setMaxLines(7);
                    lookmore = false;
                }else{
                    yijian.setMaxLines(2);
                    lookmore = true;
                }
            }
        });

        // With no picture path the layout's own image stays; otherwise the path is merged with the
        // static domain and the placeholder shows until the load finishes.
        if(mlist.get(position).getLawyerPic() != null){
            GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, mlist.get(position).getLawyerPic())).placeholder(R.drawable.moren_touxiang).into(holder.lawyerheadimg);
        }

        if(mlist.get(position).getLawyerName() !=null){

            holder.lawyername.setText(mlist.get(position).getLawyerName());
        }
        //设置提示文字变色
        SpannableString ss = new SpannableString("提示：您可以与律师协商价格，由律师修改报价。");//定义hint的值
        // The span covers indexes 0 up to 3, so only the first three characters, the "提示：" prefix,
        // turn orange.
        ss.setSpan(new ForegroundColorSpan(Color.rgb(249,155,7)),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_prompt.setText(ss);

        holder.chubuyijian.setText("初步意见："+(mlist.get(position).getLawyerOpinion()));
        // getLawyerCost is an integer, so the division truncates: 15050 shows "150".
        holder.orderprice.setText(""+(mlist.get(position).getLawyerCost())/100);

        holder.bt_selectedlawyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long lawyerId = mlist.get(position).getLawyerId();            //获取律师id

                // The same truncated value shown in the row is what the popup receives as price.
                int price = (mlist.get(position).getLawyerCost())/100;
                ChoicePayPop pop = new ChoicePayPop(context,orderno,lawyerId,price);
                pop.info(ordertitle,ordertype,mlist.get(position).getLawyerName());
                // A freshly inflated layout only supplies the parent view argument that
                // showAtLocation needs; the popup is centered with no offset.
                View parent2 = View.inflate(context, R.layout.popmarcher, null);
                pop.showAtLocation(parent2, Gravity.CENTER, 0, 0);

            }
        });

        holder.iv_comm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//               私聊

                long lawyerId = mlist.get(position).getLawyerId();            //获取律师id

                // The lawyer id, turned into a string, is the chat target and the lawyer's name
                // the title; the name must not be null here.
                RongIM.getInstance().startPrivateChat(context,""+lawyerId,mlist.get(position).getLawyerName().toString());
            }
        });

        return view;
    }

    class ViewHolder{
        TextView lawyername;
        ImageView iv_comm;
        TextView chubuyijian;
        TextView orderprice;
        TextView tv_seemore;
        ImageView choicedpayimg;
        ImageView bt_selectedlawyer;
        ImageView lawyerheadimg;
        TextView tv_prompt;
    }
}
