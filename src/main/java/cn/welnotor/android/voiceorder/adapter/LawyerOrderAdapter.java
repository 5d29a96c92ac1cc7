/*
 * Lists one lawyer's service products and turns a tap into the order flow. Each row shows the
 * product's name, description and an optional image. A click opens ProductsIntroductionAct with
 * that product and the adapter's lawyerId. When the adapter is built with a dialog, the dialog is
 * dismissed before the new screen starts; the shorter constructor passes null for it.
 */
package cn.welnotor.android.voiceorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.voiceorder.bean.productBean;
import cn.welnotor.android.voiceorder.view.showLawyerOrderDialog;
import cn.welnotor.android.xorders.ProductsIntroductionAct;

import java.util.List;

/**
 * 律师的服务产品：点击某个产品，进入该律师此产品的下单页面；从弹窗中打开时先关闭弹窗
 */
public class LawyerOrderAdapter extends BaseAdapter {

    private List<productBean.DBean> list;
    private Context context;
    private long lawyerId;
    /**
     * Null unless the adapter is shown inside that dialog; it is only used to dismiss the dialog
     * on click.
     */
    private showLawyerOrderDialog dialog;
    //律师在线状态
    private String online;

    public LawyerOrderAdapter(List<productBean.DBean> list, Context context, long lawyerId, String online) {
        this(list, context, lawyerId, null, online);
    }

    public LawyerOrderAdapter(List<productBean.DBean> list, Context context, long lawyerId,
                              showLawyerOrderDialog dialog, String online) {
        this.list = list;
        this.context = context;
        this.lawyerId = lawyerId;
        this.dialog = dialog;
        this.online = online;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused, so a recycled view keeps its old content until it is overwritten
            // below.
            convertView = View.inflate(context, R.layout.order_list_item_layout, null);
        }
        final productBean.DBean product = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(product.getName());
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(product.getDescription());
        if (product.getImage() != null) {
            // The image value is a path appended to BASE_DOMAIN_NAME_DEV; when it is null, no load
            // is started.
            GlideApp.with(context).load(UrlConstant.BASE_DOMAIN_NAME_DEV + product.getImage())
                    .placeholder(R.drawable.morenyemian2)
                    .into((ImageView) convertView.findViewById(R.id.ll_item_img));
        }
        // The listener is replaced on every bind, so it captures this row's product and not the
        // one the recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(context, ProductsIntroductionAct.class);
                intent.putExtra("name", product.getName());
                // The product name is sent both as "name" and as "orderTitle".
                intent.putExtra("orderTitle", product.getName());
                intent.putExtra("orderType", product.getProductEnumType());
                intent.putExtra("lawyerId", lawyerId);
                // The id arrives as a String. Long.parseLong throws NumberFormatException when it
                // is null or not a plain number, so the click fails before the screen starts.
                intent.putExtra("productId", Long.parseLong(product.getId()));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
