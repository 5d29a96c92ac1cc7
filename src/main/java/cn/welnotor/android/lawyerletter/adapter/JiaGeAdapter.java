/*
 * Lists order products as name and price rows for a ListView, reading each row straight from the
 * list passed to the constructor. Row views are inflated once and reused through a ViewHolderG
 * kept in the view's tag.
 */
package cn.welnotor.android.lawyerletter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.lawyerletter.entity.OrderDetailsBean;

import java.util.List;

public class JiaGeAdapter extends BaseAdapter{

    private Context context;
    /**
     * Kept by reference and read on every call, so changes to the caller's list show after the
     * next redraw; a null list fails in getCount.
     */
    private List<OrderDetailsBean.DBean.ProductsVosBean> products;

    public JiaGeAdapter(Context context, List<OrderDetailsBean.DBean.ProductsVosBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderG holder = null;
        // A new row is inflated only when there is no recycled view; its holder is stored in the
        // tag so later calls skip findViewById.
        if (convertView == null) {
            View inflate = View.inflate(context, R.layout.layout_ll_jiage, null);

            holder = new ViewHolderG();
            holder.servicepay = (TextView) inflate.findViewById(R.id.servicepay);
            holder.servicename = (TextView) inflate.findViewById(R.id.servicename);
            inflate.setTag(holder);
            convertView = inflate;
        } else {
            holder = (ViewHolderG) convertView.getTag();
        }
            // The stored price is divided by 100 before display, and a null name shows as "null"
            // because of the string concatenation.
            holder.servicepay.setText("¥"+products.get(position).getPrice()/100);
            holder.servicename.setText(products.get(position).getName()+"");

        return convertView;
    }

    /**
     * Caches the two TextViews of a row so a recycled view can be rebound without looking them up
     * again.
     */
    class ViewHolderG {
        private TextView servicename;
        private TextView servicepay;
    }
}
