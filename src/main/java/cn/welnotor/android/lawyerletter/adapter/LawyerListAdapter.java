/*
 * Feeds a list widget with product rows from lawyerLetterDetailBean, showing each product's name
 * and price and opening WebViewActivity on an order page when the row's buy view is tapped.
 * getView inflates lawyerlist_adapter_layout only when no recycled view is passed in, and caches
 * the three TextViews in a ViewHolderG stored as the view tag. Later binds reuse that tag. The
 * constructor stores the given list reference, so counts, rows and clicks follow whatever that
 * list holds when they run.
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

public class LawyerListAdapter extends BaseAdapter {
    /**
     * Backing list that getCount, getItem, getView and the click handler all index by position.
     */
    private List<lawyerLetterDetailBean.DBean.ProductListBean> productList;
    private Context context;

    public LawyerListAdapter(List<lawyerLetterDetailBean.DBean.ProductListBean> productList, Context context) {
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
        // The row id is simply the position, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolderG holder;
        // Only a fresh row pays for inflation and findViewById; a recycled row already carries its
        // holder in the tag set below.
        if (view == null) {
            view = View.inflate(context, R.layout.lawyerlist_adapter_layout, null);
            holder = new ViewHolderG();
            holder.item_tv_message = (TextView) view.findViewById(R.id.item_tv_message);
            holder.big_data_money = (TextView) view.findViewById(R.id.big_data_money);
            holder.buy = (TextView) view.findViewById(R.id.buy);
            view.setTag(holder);
        } else {
            holder = (ViewHolderG) view.getTag();
        }
        holder.item_tv_message.setText(productList.get(position).getName());
        // The price is divided by 100 before display, so a value of 9900 shows as 99 between the ¥
        // sign and the per-copy unit suffix.
        holder.big_data_money.setText("¥"+productList.get(position).getPrice()/100+"元/份");
        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so a recycled row opens its current product.
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read at click time, not bind time, so the id comes from whatever the
                // list holds at this index when the row is tapped.
                long id = productList.get(position).getId();
                Intent intent = new Intent(context, WebViewActivity.class);
                // The product id becomes the subprdId query value; the remaining extras pass the
                // page title and the order type code ZZD to WebViewActivity.
                intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M+"/new_order/comproducts/self_service.html?comeFrom=APP&serName=自己打官司&subprdId=" + id);
                intent.putExtra("orderTitle", "自己打官司");
                intent.putExtra("orderType", "ZZD");
                intent.putExtra("title", "自己打官司");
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
