/*
 * Adapter for an endless list of service-order notices: each row shows a lawyer's round avatar, a
 * sentence naming the lawyer and a shortened order text, and a time. getCount reports
 * Integer.MAX_VALUE and getView maps each position back into the list modulo its size, so entries
 * repeat. Rows reuse inflated views through a ViewHolder kept in the view's tag.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.GlideRequests;
import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.view.order.CircleImageView;
import cn.welnotor.android.voiceorder.bean.OrderztBean;

import java.util.List;

/**
 * 服务订单广播
 *
 */

public class OrderState extends BaseAdapter {


    private Context context;
    private List<OrderztBean.DBean> list;

    public OrderState(Context context, List<OrderztBean.DBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Uses the position directly, unlike getView, so only positions below the list size are
        // valid here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lawyer_order_state_layout, null);
            holder = new ViewHolder();
            holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
            holder.head_photo_img = (CircleImageView) convertView.findViewById(R.id.head_photo_img);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty list makes position % 0 throw ArithmeticException; it is caught and printed,
        // and the row is returned unfilled or still showing a recycled row's content.
        try {
            StringBuilder builder = new StringBuilder();
            String content="";
            if (list.get(position % list.size()).getContent() != null) {
                // Content over 20 characters is cut: a 25-character text becomes its first 20
                // characters plus "...". Null content becomes an empty string.
                if (list.get(position % list.size()).getContent().length() > 20) {
                    content = list.get(position % list.size()).getContent().substring(0, 20) + "...";
                } else {
                    content = list.get(position % list.size()).getContent();
                }
            }
            builder.append(list.get(position % list.size()).getLawyerName())
                    .append("律师").append(" ")
                    .append("对").append(" ")
                    .append(content)
                    .append("的订单").append(" ")
                    .append("提供了服务");
            // The two phrases passed with #999999 must stay identical to the text appended above
            // when the wording changes.
            SpannableString spannableString = SpannUtil.indexOfColor(builder.toString(), "对", "#999999", "的订单 提供了服务", "#999999");
            holder.txt_content.setText(spannableString);
            GlideRequests requests = GlideApp.with(context);
            // The avatar URL joins the static domain with "/" and the stored path; the default
            // avatar shows while it loads.
            requests.load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, "/" + list.get(position % list.size()).getLawyerHeadportrait()))
                    .placeholder(R.drawable.moren_touxiang)
                    .into(holder.head_photo_img);
            holder.txt_time.setText(DateUtil.parserTimeLongToss(list.get(position % list.size()).getCreateTime()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {

        private TextView txt_content;
        private CircleImageView head_photo_img;
        private TextView txt_time;

    }
}
