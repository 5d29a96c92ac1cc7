/*
 * Binds a list of service entries to rows that each show a rank number, the entry's name, two
 * prices and two buy buttons. Row views are recycled through a holder kept in the view tag, so
 * each bind must reset everything that differs between rows. Both prices and all purchase data
 * come from the first element of the entry's child list. Each button starts LawyerConsultActivity
 * with that child's id and price, one as service type 1 with order type "MAK" and the other as
 * type 3 with "REV".
 */
package cn.welnotor.android.adapter;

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

    /**
     * Rows are read straight from this list, so count and contents always follow whatever list the
     * caller passed in.
     */
    private List<OneServiceBean.DBean> dataList;
    private Context context;

    public OneServiceListAdapter2(List<OneServiceBean.DBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderG viewHolderG;
        // Inflation and the findViewById lookups happen only for a new row; a recycled row gets
        // its views back from the tag set below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.one_service_glv_item2, null);
            viewHolderG = new ViewHolderG();
            // 找到控件设置值
            viewHolderG.des_num = (TextView) convertView.findViewById(R.id.des_num);
            viewHolderG.item_tv_message = (TextView) convertView.findViewById(R.id.item_tv_message);
            viewHolderG.iv_price_oneservice = (TextView) convertView.findViewById(R.id.iv_price_oneservice);
            viewHolderG.iv_price_oneservice2 = (TextView) convertView.findViewById(R.id.iv_price_oneservice2);
            viewHolderG.buyonclick = (LinearLayout) convertView.findViewById(R.id.buyonclick);
            viewHolderG.buyonclick2 = (LinearLayout) convertView.findViewById(R.id.buyonclick2);
            convertView.setTag(viewHolderG);
        } else {
            viewHolderG = (ViewHolderG) convertView.getTag();
        }
        // The rank is one-based, so position 0 shows "1".
        viewHolderG.des_num.setText((position + 1) + "");

        TextPaint paint = viewHolderG.des_num.getPaint();

        // Positions 0, 1 and 2 get red bold numbers. The else branch must turn bold off again
        // because the paint belongs to a possibly recycled TextView and keeps the setting from the
        // row it last showed.
        if (position < 3) {

            viewHolderG.des_num.setTextColor(Color.parseColor("#fb4a38"));
            //文字加粗
            paint.setFakeBoldText(true);
        } else {

            viewHolderG.des_num.setTextColor(Color.parseColor("#ffac22"));
            paint.setFakeBoldText(false);
        }

        viewHolderG.item_tv_message.setText(dataList.get(position).getServeName());

        // Declared final so both click listeners can capture it; only index 0 is ever used.
        final List<OneServiceBean.DBean.ChildsBean> childs = dataList.get(position).getChilds();

        // When childs is null the price texts are not touched; when it is not null, index 0 is
        // read, so a non-empty list is assumed.
        if (childs != null) {
            viewHolderG.iv_price_oneservice.setText("¥" + childs.get(0).getCost() / 100);
            viewHolderG.iv_price_oneservice2.setText("¥" + childs.get(0).getDocReviewPrice() / 100);
        }
        // Listeners are set on every bind so a recycled button launches for this row's position
        // and children. The label shows the cost divided by 100, while the "buy" extra carries the
        // undivided cost.
        viewHolderG.buyonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (childs == null) return;
                Intent intent = new Intent(context, LawyerConsultActivity.class);

                intent.putExtra("id", "" + childs.get(0).getId());
                intent.putExtra("buy", "" + childs.get(0).getCost());
                intent.putExtra("servicetype", 1);
                intent.putExtra("type", "no_baocun");
                intent.putExtra("orderTitle",dataList.get(position).getServeName());
                intent.putExtra("orderType","MAK");
                context.startActivity(intent);

            }
        });
        // Same launch as the first button, but with the document review price, service type 3 and
        // order type "REV".
        viewHolderG.buyonclick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (childs == null) return;
                Intent intent = new Intent(context, LawyerConsultActivity.class);
                intent.putExtra("id", "" + childs.get(0).getId());
                intent.putExtra("buy", "" + childs.get(0).getDocReviewPrice());
                intent.putExtra("servicetype", 3);
                intent.putExtra("type", "no_baocun");
                intent.putExtra("orderTitle",dataList.get(position).getServeName());
                intent.putExtra("orderType","REV");
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    class ViewHolderG {
        private TextView des_num;
        private TextView item_tv_message;
        private TextView iv_price_oneservice;
        private TextView iv_price_oneservice2;

        private LinearLayout buyonclick;
        private LinearLayout buyonclick2;
    }

}
