/*
 * Binds lawyerLetterDetailBean products into rows built from lawyerlist_adapter_layout2 and starts
 * WebViewActivity on a lawsuit order page when a row's buy view is tapped. getView inflates a row
 * and stores a ViewHolderG tag only when no view is passed in; otherwise it takes the cached
 * TextViews from the tag. The list given to the constructor is kept as a reference, so getCount
 * and every click read its contents at the moment they run.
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

public class LawyerListAdapter2 extends BaseAdapter {
    /**
     * Positions handed to getItem and getView, and captured by click listeners, are indexes into
     * this list.
     */
    private List<lawyerLetterDetailBean.DBean.ProductListBean> productList;
    private String label;
    private Context context;

    public LawyerListAdapter2(List<lawyerLetterDetailBean.DBean.ProductListBean> productList, Context context) {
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
        // Returns the position itself as the id, so ids are not tied to products.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolderG holder;
        // Inflation and view lookup happen once per row object; reused rows skip straight to
        // rebinding through the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.lawyerlist_adapter_layout2, null);
            holder = new ViewHolderG();
            holder.item_tv_message = (TextView) view.findViewById(R.id.item_tv_message);
            holder.big_data_money = (TextView) view.findViewById(R.id.big_data_money);
            holder.buy = (TextView) view.findViewById(R.id.buy);
            view.setTag(holder);
        } else {
            holder = (ViewHolderG) view.getTag();
        }
        holder.item_tv_message.setText(productList.get(position).getName());
        // The price is divided by 100 and shown with a plain currency suffix and no per-unit text,
        // so 15000 appears as 150.
        holder.big_data_money.setText("¥"+productList.get(position).getPrice()/100+"元");
        // Rebinding always installs a fresh listener, so a recycled row cannot keep the position
        // it had before.
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is looked up when the tap happens, using the position captured at bind
                // time.
                long id = productList.get(position).getId();
                Intent intent = new Intent(context, WebViewActivity.class);
                // The product id is appended as subprdId, and the extras pass the title and the
                // order type code LSD.
                intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M+"/new_order/comproducts/law_lawsuit.html?comeFrom=APP&serName=找律师打官司&subprdId="+ id);
                intent.putExtra("orderTitle", "找律师打官司");
                intent.putExtra("orderType", "LSD");
                intent.putExtra("title", "找律师打官司");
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
