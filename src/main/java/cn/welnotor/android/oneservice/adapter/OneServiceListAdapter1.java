/*
 * Shows a list of services, each row with a name, a description and a price, and a second copy of
 * the name with the part that matches the search text in red. update stores the search text and
 * redraws the list, so getView rebuilds the highlight each time. Tapping a row's buy area builds
 * one Intent with that service's id, price and title, the lawyer id and the selected lawyer. That
 * Intent is sent as a local broadcast and then starts LawyerConsultActivity.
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

public class OneServiceListAdapter1 extends BaseAdapter {
    private List<OneServiceBean.DBean> items;
    private List<OneServiceBean.DBean> childs;
    private Context context;
    private int serviceid;
    private int servicebuy;
    private long lawyerId;
    private SearchLawyerResult searchLawyerResult;

    public OneServiceListAdapter1(List<OneServiceBean.DBean> items, Context context, long lawyerId,SearchLawyerResult selectlawyer) {
        this.items = items;
        this.context = context;
        this.lawyerId = lawyerId;
        this.searchLawyerResult=selectlawyer;
    }

    private String userInput = "";

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Shared by all rows and reassigned on each getView call, but the listener is attached at
     * once, so each row's own layout gets its own handler.
     */
    private LinearLayout buyonclick;

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Final so the click handler can read this row's message view when it builds the order
        // title.
        final ViewHolderG viewHolderG;
        if (view == null) {
            view = View.inflate(context, R.layout.one_service_glv_item, null);
            viewHolderG = new ViewHolderG();
            viewHolderG.title = (TextView) view.findViewById(R.id.title);
            viewHolderG.viv = view.findViewById(R.id.viv);
            viewHolderG.des = (TextView) view.findViewById(R.id.des);
            view.setTag(viewHolderG);
        } else {
            viewHolderG = (ViewHolderG) view.getTag();
        }
        // Set in both branches because recycled rows keep their last visibility: viv is hidden on
        // row 0 and shown on every other row.
        if (i == 0) {
            viewHolderG.viv.setVisibility(View.GONE);
        } else {
            viewHolderG.viv.setVisibility(View.VISIBLE);
        }
        viewHolderG.title.setText(items.get(i).getServeName());
        viewHolderG.des.setText(items.get(i).getDescribe());
        // Looked up again on every call instead of being cached at inflation, so the holder always
        // points at the current row's views.
        viewHolderG.item_tv_message = (TextView) view.findViewById(R.id.item_tv_message);
        viewHolderG.iv_price_oneservice = (TextView) view.findViewById(R.id.iv_price_oneservice);
        buyonclick = (LinearLayout) view.findViewById(R.id.buyonclick);
        String name = items.get(i).getServeName();
        if (name != null && name.contains(userInput)) {
            // Example: the name "Contract review" with the input "review" gives s = 9 and e = 15,
            // so s1 is "Contract ", word is "review" and s2 is empty; indexOf marks only the first
            // match.
            int s = name.indexOf(userInput);
            int e = s + userInput.length();
            String s1 = name.substring(0, s);
            String word = name.substring(s, e);
            String s2 = name.substring(e, name.length());
            Spanned text1 = Html.fromHtml(s1 + "<font color=#FF0000>" + word + "</font>" + s2);
            viewHolderG.item_tv_message.setText(text1);
        } else {
            viewHolderG.item_tv_message.setText(name);
        }
        int serviceType = items.get(i).getServeType();
        // getCost is assigned to an int field below, so this is integer division: a cost of 1999
        // shows as "¥19".
        viewHolderG.iv_price_oneservice.setText("¥" + items.get(i).getCost() / 100);
        // The handler reads items when it is tapped, through the captured position i, so it sees
        // the list as it is at click time.
        buyonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                servicebuy = items.get(i).getCost();
                serviceid = items.get(i).getId();
                Intent intent = new Intent(context, LawyerConsultActivity.class);
                intent.putExtra("id", "" + serviceid);
                intent.putExtra("buy", "" + servicebuy);
                intent.putExtra("servicetype", 2);
                intent.putExtra("type", "no_baocun");
                // The title comes from the on-screen text, and toString drops the red span, which
                // leaves the plain name.
                intent.putExtra("orderTitle", viewHolderG.item_tv_message.getText().toString());
                intent.putExtra("lawyerId", lawyerId);
                intent.putExtra("selectlawyer", searchLawyerResult);
                intent.putExtra("orderType","CON");
                // The same Intent is broadcast locally under action SOUSUO2 and then used to start
                // the activity; because it names its class, the action does not change which
                // activity starts.
                intent.setAction("SOUSUO2");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 刷新
     *
     * @param userInput
     */
    public void update(String userInput) {
        // Only changes the highlight and does not filter the items: every row stays, and rows
        // without a match show the plain name.
        this.userInput = userInput;
        notifyDataSetChanged();
    }

    /**
     * Stored in each row's tag so a recycled row skips inflation and the first three lookups.
     */
    class ViewHolderG {
        private TextView title;
        private TextView des;
        private View viv;
        private TextView item_tv_message;
        private TextView iv_price_oneservice;//价格
    }
}
