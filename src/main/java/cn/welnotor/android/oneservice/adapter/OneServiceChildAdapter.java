/*
 * Lists the child services of one service group, highlights the first match of the search text in
 * each name, and shows two prices. Rows whose serve type is 1 get two buy buttons. A tap records
 * the price and id in the adapter's shared fields. It then builds one Intent that is first sent as
 * a local broadcast with action SOUSUO and then used to start a consult activity. VIP users reach
 * VipLawyerConsultActivity only when their VIP service type matches the pressed button; otherwise
 * a dialog is shown and nothing starts.
 */
package cn.welnotor.android.oneservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.entity.VIPServiceResult;
import cn.welnotor.android.oneservice.entity.OneServiceBean;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;
import cn.welnotor.android.voiceorder.activity.VipLawyerConsultActivity;

import java.util.List;

public class OneServiceChildAdapter extends BaseAdapter{

    private Context context;
    private List<OneServiceBean.DBean.ChildsBean> childs;
    /**
     * Matched against each service name. It must be non-null because getView calls contains and
     * indexOf on it. An empty string matches every name at index 0 and highlights nothing.
     */
    private String userInput;
    private SearchLawyerResult searchLawyerResult;
    private long lawyerId;
    /**
     * Set by each buy tap just before the Intent is built, so they only hold the values of the
     * last tap.
     */
    private int servicebuy;
    private int serviceid;
    /**
     * Chooses between the VIP and regular consult activities; when true, vipServiceResult and its
     * type must be non-null for a tap on either button.
     */
    private boolean isVip;
    private VIPServiceResult vipServiceResult;

    public OneServiceChildAdapter(List<OneServiceBean.DBean.ChildsBean> childs, Context context, String userInput , long lawyerId, SearchLawyerResult searchLawyerResult,boolean isVip,VIPServiceResult vipServiceResult) {
        this.childs = childs;
        this.context = context;
        this.userInput = userInput;
        this.searchLawyerResult = searchLawyerResult;
        this. lawyerId = lawyerId;
        this.isVip = isVip;
        this.vipServiceResult = vipServiceResult;
    }

    @Override
    public int getCount() {
        return childs.size();
    }

    @Override
    public Object getItem(int i) {
        return childs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolderC holder;
        if(convertView==null){
            convertView = View.inflate(context,R.layout.one_service_clv_item_new,null);
            holder = new ViewHolderC();
            holder.item_tv_message = convertView.findViewById(R.id.item_tv_message);
            holder.tv_type_oneservice = convertView.findViewById(R.id.tv_type_oneservice);
            holder.iv_price_oneservice = convertView.findViewById(R.id.iv_price_oneservice);
            holder.iv_price_oneservice2 = convertView.findViewById(R.id.iv_price_oneservice2);
            holder.buyonclick =convertView.findViewById(R.id.buyonclick);
            holder.buyonclick2 =convertView.findViewById(R.id.buyonclick2);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolderC) convertView.getTag();
        }
        String listviewtext = childs.get(position).getServeName();
        if (listviewtext!=null && listviewtext.contains(userInput)) {
            // highlight the matched part of the service name in red
            int length = userInput.length();
            // Only the first occurrence is split out; e.g. name LeaseAgreement with input Agree
            // gives i 5, prefix Lease, red Agree and rest ment.
            int i = listviewtext.indexOf(userInput);
            String listhouqian = listviewtext.substring(0, i);
            String listhoutext4 = listviewtext.substring(i, i + length);
            String listhoutext5 = listviewtext.substring(i + length,  listviewtext.length());
            Spanned text = Html.fromHtml(listhouqian + "<font color=#FF0000>" + listhoutext4 + "</font>" + listhoutext5);
            holder.item_tv_message.setText(text);
        } else {
            holder.item_tv_message.setText(listviewtext);
        }
        int serveType = childs.get(position).getServeType();
        // Integer division by 100 drops the remainder, e.g. a cost of 12345 shows as ¥123; the
        // first view shows getCost and the second getDocReviewPrice, the same prices the two
        // buttons order at.
        holder.iv_price_oneservice.setText("¥" + childs.get(position).getCost() / 100);
        holder.iv_price_oneservice2.setText("¥" + childs.get(position).getDocReviewPrice() / 100);
        // Only type 1 rows get the contract-drafting label and the two buy listeners.
        if(serveType == 1) {
            holder.tv_type_oneservice.setText("合同起草");
            // Copied to a final local so the anonymous listener can read the row's title text when
            // tapped.
            final ViewHolderC finalHolder4 = holder;
            holder.buyonclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first button orders at getCost, with servicetype 1 and orderType MAK.
                    servicebuy = childs.get(position).getCost();
                    serviceid = childs.get(position).getId();


                    if (isVip){
                       // A VIP whose service type is not MAK gets a dialog saying they are using
                       // contract-review rights and must return to My VIP to use drafting rights.
                       // context must be a BaseTitleActivity here or the cast throws.
                       if (!vipServiceResult.getType().equals("MAK")){
                           ((BaseTitleActivity)context).showConfirmDialog(0, "提示", "您当前使用的是“合同审核”权限，如您需要合同起草，请返回“我的VIP”，使用“合同起草”权限。", "知道了", null);

                       }else {
                           Intent intent = new Intent(context, VipLawyerConsultActivity.class);
                           intent.putExtra("id", serviceid + "");
                           intent.putExtra("buy", servicebuy + "");
                           intent.putExtra("servicetype", 1);
                           intent.putExtra("type", "no_baocun");
                           // toString on the shown text drops the red span, so orderTitle is the
                           // plain service name.
                           intent.putExtra("orderTitle", finalHolder4.item_tv_message.getText().toString());
                           intent.setAction("SOUSUO");
                           intent.putExtra("lawyerId", lawyerId);
                           intent.putExtra("selectlawyer", searchLawyerResult);
                           intent.putExtra("orderType", "MAK");
                           // Only the VIP path adds vipContentId; the regular path below sends the
                           // same extras without it.
                           intent.putExtra("vipContentId", vipServiceResult.getVipContentId());
                           Intent intentBroadcast = intent;
                           // The same Intent object is broadcast locally first, reaching receivers
                           // registered for SOUSUO, and is then used to start the activity named
                           // in its component.
                           LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast);
                           context.startActivity(intentBroadcast);
                       }


                    }else {
                        // Non-VIP users always go to LawyerConsultActivity, with no check of the
                        // service type.
                        Intent intent = new Intent(context, LawyerConsultActivity.class);
                        intent.putExtra("id", serviceid + "");
                        intent.putExtra("buy", servicebuy + "");
                        intent.putExtra("servicetype", 1);
                        intent.putExtra("type", "no_baocun");
                        intent.putExtra("orderTitle", finalHolder4.item_tv_message.getText().toString());
                        intent.setAction("SOUSUO");
                        intent.putExtra("lawyerId", lawyerId);
                        intent.putExtra("selectlawyer", searchLawyerResult);
                        intent.putExtra("orderType", "MAK");
                        Intent intentBroadcast = intent;
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast);
                        context.startActivity(intentBroadcast);
                    }

                }
            });

            final ViewHolderC finalHolder1 = holder;
            holder.buyonclick2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second button mirrors the first, but uses getDocReviewPrice, servicetype
                    // 3 and orderType REV.
                    servicebuy = childs.get(position).getDocReviewPrice();
                    serviceid = childs.get(position).getId();



                    if (isVip){
                        // Here the VIP type must be REV; any other type gets the reverse message
                        // pointing to review rights, and no activity starts.
                        if (!vipServiceResult.getType().equals("REV")){
                            ((BaseTitleActivity)context).showConfirmDialog(0, "提示", "您当前使用的是“合同起草”权限，如您需要合同审核，请返回“我的VIP”，使用“合同审核”权限。", "知道了", null);

                        }else {
                            Intent intent = new Intent(context, VipLawyerConsultActivity.class);
                            intent.putExtra("id", serviceid + "");
                            intent.putExtra("buy", servicebuy + "");
                            intent.putExtra("servicetype", 3);
                            intent.putExtra("type", "no_baocun");
                            intent.putExtra("orderTitle", finalHolder1.item_tv_message.getText().toString());
                            intent.setAction("SOUSUO");
                            intent.putExtra("lawyerId", lawyerId);
                            intent.putExtra("selectlawyer", searchLawyerResult);
                            intent.putExtra("orderType", "REV");
                            intent.putExtra("vipContentId", vipServiceResult.getVipContentId());
                            Intent intentBroadcast = intent;
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast);
                            context.startActivity(intentBroadcast);
                        }


                    }else {
                        Intent intent = new Intent(context, LawyerConsultActivity.class);
                        intent.putExtra("id", serviceid + "");
                        intent.putExtra("buy", servicebuy + "");
                        intent.putExtra("servicetype", 3);
                        intent.putExtra("type", "no_baocun");
                        intent.putExtra("orderTitle", finalHolder1.item_tv_message.getText().toString());
                        intent.setAction("SOUSUO");
                        intent.putExtra("lawyerId", lawyerId);
                        intent.putExtra("selectlawyer", searchLawyerResult);
                        intent.putExtra("orderType", "REV");
                        Intent intentBroadcast = intent;
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast);
                        context.startActivity(intentBroadcast);
                    }


                }
            });


        }


        return convertView;
    }
    /**
     * Caches the row's views, including both buy containers, so listeners attach to the views of
     * the row being bound.
     */
    class ViewHolderC{
        private TextView item_tv_message;
        private TextView tv_type_oneservice;
        private TextView iv_price_oneservice;
        private TextView iv_price_oneservice2;
        private LinearLayout buyonclick;
        private LinearLayout buyonclick2;

    }
}
