/*
 * Supplies rows for archive-search products from lawyerLetterDetailBean using
 * lawyerlist_adapter_layout4, and opens WebViewActivity on the matching order page when a row's
 * buy view is tapped. getView builds a row and its ViewHolderG tag only when nothing is recycled,
 * and otherwise reuses the cached views. Every bind sets the name, the price and a new click
 * listener. The constructor keeps the list reference it is given, so size and item lookups reflect
 * the list's current state.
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

public class LawyerListAdapter4 extends BaseAdapter {
    /**
     * Source for the row count, the items and the product ids used in clicks.
     */
    private List<lawyerLetterDetailBean.DBean.ProductListBean> productList;
    private Context context;

    public LawyerListAdapter4(List<lawyerLetterDetailBean.DBean.ProductListBean> productList, Context context) {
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
        // Uses the position as the id, so the same product gets a different id if it moves.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolderG holder;
        // Fresh rows are inflated and their views cached in the tag; recycled rows reuse that
        // cache.
        if (view == null) {
            view = View.inflate(context, R.layout.lawyerlist_adapter_layout4, null);
            holder = new ViewHolderG();
            holder.item_tv_message = (TextView) view.findViewById(R.id.item_tv_message);
            holder.big_data_money = (TextView) view.findViewById(R.id.big_data_money);
            holder.buy = (TextView) view.findViewById(R.id.buy);
            view.setTag(holder);
        } else {
            holder = (ViewHolderG) view.getTag();
        }
        holder.item_tv_message.setText(productList.get(position).getName());
        // The price is divided by 100 and followed by a per-item unit suffix, so 50000 displays as
        // 500.
        holder.big_data_money.setText("¥"+productList.get(position).getPrice()/100+"元/项");
        // Each bind overwrites the previous listener, so a reused row responds for its new
        // position.
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is fetched when tapped, from the list's current element at the bound
                // position.
                long id = productList.get(position).getId();
                Intent intent = new Intent(context, WebViewActivity.class);
                // The product id is sent as subprdId; the extras give the title and the order type
                // code LSC.
                intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M+"/new_order/comproducts/law_viewfiles.html?comeFrom=APP&serName=律师查档&subprdId="+ id);
                intent.putExtra("orderTitle", "律师查档");
                intent.putExtra("orderType", "LSC");
                intent.putExtra("title", "律师查档");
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
