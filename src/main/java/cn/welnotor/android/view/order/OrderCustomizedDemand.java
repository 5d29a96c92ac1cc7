/*
 * Shows a customized order's demands. The layout is inflated into this LinearLayout, and setData
 * fills in the clause and urgency text from an AppOrderViewVo and hides the address row.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.order.AppOrderViewVo;

public class OrderCustomizedDemand extends LinearLayout {
    private TextView tvClause;
    private TextView tvUrgent;
    private TextView tv_address;
    private View view;


    public OrderCustomizedDemand(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public OrderCustomizedDemand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderCustomizedDemand(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so the lookups below find its children.
        view = inflater.inflate(R.layout.layout_contract_customer_xuqiu, this);
        tvClause = (TextView) view.findViewById(R.id.tv_order_customer_clause);
        tvUrgent = (TextView) view.findViewById(R.id.tv_order_customer_urgent);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
    }

    public void setData(AppOrderViewVo vo) {
        // After the clause text is set, the address field's parent is hidden, so the whole row
        // disappears and not just the text.
        tvClause.setText(vo.getCommerceItems());
        ((View) tv_address.getParent()).setVisibility(View.GONE);
        // Each urgency type gets a deadline after payment for providing the agreement: 普通 48
        // hours, 加急 24 hours, 特急 12 hours. Any other value leaves the text unchanged. The urgency
        // type must not be null.
        if (vo.getUrgentTypeId().equals("普通")) {
            tvUrgent.setText(vo.getUrgentTypeId() + "(付款后不迟于48小时提供协议)");
        } else if (vo.getUrgentTypeId().equals("加急")) {
            tvUrgent.setText(vo.getUrgentTypeId() + "(付款后不迟于24小时提供协议)");
        } else if (vo.getUrgentTypeId().equals("特急")) {
            tvUrgent.setText(vo.getUrgentTypeId() + "(付款后不迟于12小时提供协议)");
        }
    }
}
