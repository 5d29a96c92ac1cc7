/*
 * Binds service entries to rows showing a name, one price and one buy button, recycling row views
 * through a holder in the view tag. Unlike the child-based variant, the price and the launch data
 * come from the entry itself. Tapping buy starts LawyerConsultActivity with the entry's id and
 * cost, service type 2 and order type "CON".
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.entity.OneServiceBean;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;

import java.util.List;

public class OneServiceListAdapter3 extends BaseAdapter {

    private List<OneServiceBean.DBean> dataList;
    private Context context;

    public OneServiceListAdapter3(List<OneServiceBean.DBean> dataList, Context context) {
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
        // A new row is inflated and its views looked up only when nothing is recycled; otherwise
        // the holder stored in the tag supplies them.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.one_service_glv_item3, null);
            viewHolderG = new ViewHolderG();
            // 找到控件设置值
            viewHolderG.item_tv_message = (TextView) convertView.findViewById(R.id.item_tv_message);
            viewHolderG.iv_price_oneservice = (TextView) convertView.findViewById(R.id.iv_price_oneservice);
            viewHolderG.buyonclick = (LinearLayout) convertView.findViewById(R.id.buyonclick);
            convertView.setTag(viewHolderG);
        } else {
            viewHolderG = (ViewHolderG) convertView.getTag();
        }

        viewHolderG.item_tv_message.setText(dataList.get(position).getServeName());

        List<OneServiceBean.DBean.ChildsBean> childs = dataList.get(position).getChilds();

        // Price is the entry's own cost divided by 100 for display; the launch below sends the
        // undivided value.
        viewHolderG.iv_price_oneservice.setText("¥" + dataList.get(position).getCost() / 100);

        // The listener looks up dataList by position at click time, so it sends whatever entry
        // sits at that position when tapped, not a copy taken at bind time.
        viewHolderG.buyonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LawyerConsultActivity.class);
                intent.putExtra("id", "" + dataList.get(position).getId());
                intent.putExtra("buy", "" + dataList.get(position).getCost());
                intent.putExtra("servicetype", 2);
                intent.putExtra("type", "no_baocun");
                intent.putExtra("orderTitle",dataList.get(position).getServeName());
                intent.putExtra("orderType","CON");
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolderG {

        private TextView item_tv_message;
        private TextView iv_price_oneservice;
        private LinearLayout buyonclick;
    }

}
