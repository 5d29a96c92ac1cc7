/*
 * Shows a ranked list of child services, numbering rows from 1, giving the first three numbers
 * their own style, and showing two prices per row. Each row has two buy areas that open
 * LawyerConsultActivity for the same service id. The first sends the base cost with service type 1
 * and order type MAK. The second sends the document-review price with service type 3 and order
 * type REV.
 */
package cn.welnotor.android.oneservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.entity.OneServiceBean;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;

import java.util.List;

public class OneServiceListAdapter2 extends BaseAdapter {
    private List<OneServiceBean.DBean.ChildsBean> items;
    private Context context;

    public OneServiceListAdapter2(List<OneServiceBean.DBean.ChildsBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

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

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolderG viewHolderG;
        if (view == null) {
            view = View.inflate(context, R.layout.one_service_glv_item2, null);
            viewHolderG = new ViewHolderG();
            viewHolderG.des_num = (TextView) view.findViewById(R.id.des_num);
            viewHolderG.item_tv_message = (TextView) view.findViewById(R.id.item_tv_message);
            viewHolderG.iv_price_oneservice = (TextView) view.findViewById(R.id.iv_price_oneservice);
            viewHolderG.iv_price_oneservice2 = (TextView) view.findViewById(R.id.iv_price_oneservice2);
            viewHolderG.buyonclick = (LinearLayout) view.findViewById(R.id.buyonclick);
            viewHolderG.buyonclick2 = (LinearLayout) view.findViewById(R.id.buyonclick2);
            view.setTag(viewHolderG);
        } else {
            viewHolderG = (ViewHolderG) view.getTag();
        }
        // The rank starts at 1: position 0 shows "1".
        viewHolderG.des_num.setText((position + 1) + "");
        TextPaint tp = viewHolderG.des_num.getPaint();
        // Positions 0 to 2 get colour #fb4a38 with fake bold, and later rows get #ffac22 with bold
        // off. Both branches set both values because the paint belongs to a reused TextView.
        if (position < 3) {
            viewHolderG.des_num.setTextColor(Color.parseColor("#fb4a38"));
            tp.setFakeBoldText(true);
        } else {
            viewHolderG.des_num.setTextColor(Color.parseColor("#ffac22"));
            tp.setFakeBoldText(false);
        }
        viewHolderG.item_tv_message.setText(items.get(position).getServeName());
        // childs is the same list as items under a final name, so the anonymous listeners can
        // capture it.
        final List<OneServiceBean.DBean.ChildsBean> childs = items;
        if (childs != null) {
            // Both prices are divided by 100 before they are shown: the first comes from getCost,
            // the second from getDocReviewPrice.
            viewHolderG.iv_price_oneservice.setText("¥" + childs.get(position).getCost() / 100);
            viewHolderG.iv_price_oneservice2.setText("¥" + childs.get(position).getDocReviewPrice() / 100);
        }
        viewHolderG.buyonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LawyerConsultActivity.class);
                // The buy extra carries the cost as a string before the division, not the figure
                // shown on screen.
                intent.putExtra("id", "" + childs.get(position).getId());
                intent.putExtra("buy", "" + childs.get(position).getCost());
                intent.putExtra("servicetype", 1);
                intent.putExtra("type", "no_baocun");
                intent.putExtra("orderType", "MAK");
                intent.putExtra("title", items.get(position).getServeName());
                intent.putExtra("orderTitle", items.get(position).getServeName());
                context.startActivity(intent);
            }
        });
        // Uses the same extras as the first button, except that the price comes from
        // getDocReviewPrice, the service type is 3 and the order type is REV.
        viewHolderG.buyonclick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LawyerConsultActivity.class);
                intent.putExtra("id", "" + childs.get(position).getId());
                intent.putExtra("buy", "" + childs.get(position).getDocReviewPrice());
                intent.putExtra("servicetype", 3);
                intent.putExtra("type", "no_baocun");
                intent.putExtra("title", items.get(position).getServeName());
                intent.putExtra("orderType", "REV");
                intent.putExtra("orderTitle", items.get(position).getServeName());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Holds all six row views, so a recycled row needs no further findViewById calls.
     */
    class ViewHolderG {
        private TextView des_num;
        private TextView item_tv_message;
        private TextView iv_price_oneservice;
        private TextView iv_price_oneservice2;
        private LinearLayout buyonclick;
        private LinearLayout buyonclick2;
    }
}
