/*
 * Lists top-level services as single rows. Each row shows a name with the search match in red, one
 * price and a buy button that starts the regular consult flow. A tap stores the row's cost and id
 * in the adapter's fields and builds an Intent with servicetype 2, orderType CON and action
 * SOUSUO2. That Intent is broadcast locally and then used to start LawyerConsultActivity. There is
 * no VIP branch, so no VIP state is taken.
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
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.oneservice.entity.OneServiceBean;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;

import java.util.List;

public class OneServiceChildAdapternew  extends BaseAdapter{

    private Context context;
    private List<OneServiceBean.DBean> childs;
    /**
     * Must be non-null because getView calls contains on it; an empty string matches every name
     * and highlights nothing.
     */
    private String userInput;
    private SearchLawyerResult searchLawyerResult;
    private long lawyerId;
    private int servicebuy;
    private int serviceid;


    public OneServiceChildAdapternew(List<OneServiceBean.DBean> childs, Context context, String userInput, long lawyerId, SearchLawyerResult searchLawyerResult) {
        this.childs = childs;
        this.context = context;
        this.userInput = userInput;
        this.lawyerId = lawyerId;
        this.searchLawyerResult = searchLawyerResult;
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
            convertView = View.inflate(context,R.layout.one_service_clv_item_new2,null);
            holder = new ViewHolderC();
            holder.item_tv_message = convertView.findViewById(R.id.item_tv_message);
            holder.iv_price_oneservice = convertView.findViewById(R.id.iv_price_oneservice);
            // Held in the row's holder, so listeners attach to this row's buy layout.
            holder.buyonclick =convertView.findViewById(R.id.buyonclick);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolderC) convertView.getTag();
        }
        String listviewtext = childs.get(position).getServeName();
        if (listviewtext!=null && listviewtext.contains(userInput)) {
            // highlight the matched part of the service name in red
            int length = userInput.length();
            // Same split as the child adapter: e.g. name ContractConsult with input Consult gives
            // i 8, prefix Contract, red Consult and an empty rest.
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
        // Integer division by 100 drops the remainder, e.g. a cost of 9950 shows as ¥99.
        holder.iv_price_oneservice.setText("¥" + childs.get(position).getCost() / 100);
            final ViewHolderC finalHolder1 = holder;
        // A new listener is attached on every getView, so a recycled view always orders the item
        // at the position now bound.
        holder.buyonclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both fields are overwritten on each tap before the extras read them.
                    servicebuy = childs.get(position).getCost();
                    serviceid = childs.get(position).getId();

                        Intent intent = new Intent(context, LawyerConsultActivity.class);
                        intent.putExtra("id", serviceid + "");
                        intent.putExtra("buy", servicebuy + "");
                        intent.putExtra("servicetype", 2);
                        intent.putExtra("type", "no_baocun");
                        intent.putExtra("orderTitle", finalHolder1.item_tv_message.getText().toString());

                        intent.putExtra("lawyerId", lawyerId);
                        intent.putExtra("selectlawyer", searchLawyerResult);
                        intent.putExtra("orderType", "CON");
                        // Only local receivers registered for SOUSUO2, not SOUSUO, get this
                        // broadcast.
                        intent.setAction("SOUSUO2");
                        Intent intentBroadcast = intent;
                        // The broadcast goes out before the activity starts, with the same Intent
                        // carrying the same extras to both.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast);
                        context.startActivity(intentBroadcast);

                }
            });




        return convertView;
    }
    class ViewHolderC{
        private TextView item_tv_message;
        private TextView iv_price_oneservice;
        private LinearLayout buyonclick;

    }
}
