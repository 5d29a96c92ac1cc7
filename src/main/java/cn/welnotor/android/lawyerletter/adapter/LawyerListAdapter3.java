/*
 * Lists labor-dispute service products from lawyerLetterDetailBean in rows from
 * lawyerlist_adapter_layout3, and launches WebViewActivity on a labor order page when a row's buy
 * view is tapped. A ViewHolderG is created and set as the tag only for newly inflated rows;
 * recycled rows get it back from the tag. Each bind writes the name and price and replaces the
 * click listener. All reads go through the list reference kept by the constructor, so they see its
 * current contents.
 */
package cn.welnotor.android.lawyerletter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.lawyerletter.entity.lawyerLetterDetailBean;
import cn.welnotor.android.util.UrlUtils;

import java.util.List;

public class LawyerListAdapter3 extends BaseAdapter {
    /**
     * All members index into this list; its size is the row count.
     */
    private List<lawyerLetterDetailBean.DBean.ProductListBean> productList;
    private Context context;

    public LawyerListAdapter3(List<lawyerLetterDetailBean.DBean.ProductListBean> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int i) {
        return productList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, not a product field.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolderG holder;
        // A null convertView means the row must be built and its holder attached; otherwise the
        // stored holder saves the findViewById calls.
        if (view == null) {
            view = View.inflate(context, R.layout.lawyerlist_adapter_layout3, null);
            holder = new ViewHolderG();
            holder.item_tv_message = (TextView) view.findViewById(R.id.item_tv_message);
            holder.big_data_money = (TextView) view.findViewById(R.id.big_data_money);
            holder.buy = (TextView) view.findViewById(R.id.buy);
            view.setTag(holder);
        } else {
            holder = (ViewHolderG) view.getTag();
        }
        holder.item_tv_message.setText(productList.get(position).getName());
        // Shows the price divided by 100 with a per-copy unit suffix, so a price of 30000 displays
        // as 300.
        holder.big_data_money.setText("¥"+productList.get(position).getPrice()/100+"元/份");
        // Replacing the listener on every bind ties the tap to the row's current position even
        // after recycling.
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lookup happens at tap time, so it uses the list's current item at the
                // captured position.
                long id = productList.get(position).getId();
                Intent intent = new Intent(context, WebViewActivity.class);
                // The product id goes in as the subprdId query value; the extras below carry the
                // title and the order type code LDZ.
                intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M+"/new_order/comproducts/labor.html?comeFrom=APP&serName=劳动仲裁/诉讼服务&subprdId="+id);
                intent.putExtra("orderTitle","劳动仲裁/诉讼服务" );
                intent.putExtra("orderType", "LDZ");
                intent.putExtra("title", "劳动仲裁/诉讼服务");
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolderG {
        private TextView item_tv_message;
        private TextView big_data_money;
        private TextView buy;
    }
}
