/*
 * Lists the orders to be paid together as 订单1, 订单2 and so on, each with its price. The user's
 * balance and coin count appear once, above the first row only. Both values are fixed when the
 * adapter is constructed.
 */
package cn.welnotor.android.voiceorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.voiceorder.bean.MergeOrderBean;

import java.util.List;

/**
 * 合并支付的订单列表：每行一个订单及其金额（ext02，单位分），第一行上方显示账户余额和律币
 */
public class MergePayAdapter extends BaseAdapter {

    private List<MergeOrderBean.DBean> mList;
    private double yue;
    private long userCoin;
    private Context mContext;

    public MergePayAdapter(List<MergeOrderBean.DBean> list, double yue, long userCoin, Context context) {
        this.mList = list;
        this.yue = yue;
        this.userCoin = userCoin;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_merge_pay, parent, false);
        }
        TextView tvWealth = (TextView) convertView.findViewById(R.id.tv_merge_pay_wealth);
        // A recycled row may come from position 0, so every other row must hide the header
        // explicitly.
        if (position == 0) {
            tvWealth.setVisibility(View.VISIBLE);
            tvWealth.setText("账户余额：" + yue + "元    律币：" + userCoin);
        } else {
            tvWealth.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_merge_pay_order)).setText("订单" + (position + 1));
        ((TextView) convertView.findViewById(R.id.tv_merge_pay_price)).setText(mList.get(position).getExt02() / 100.0 + "元");
        return convertView;
    }
}
