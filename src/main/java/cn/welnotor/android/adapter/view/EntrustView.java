/*
 * A single entrusted-order row for the home carousel, which setData fills from an Entrust. It sets
 * the date, responder count, price range, title and type name. It also turns the remaining-time
 * "hours:minutes" string into days, hours and minutes when the hours exceed 24. The icon is chosen
 * from the order-type code. Tapping anywhere on the row shows a privacy toast, which needs the
 * context to be a BaseActivity.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.entity.Entrust;

/**
 * Description: 首页即时达局部的委托轮播的每一个委托的条目
 */

public class EntrustView extends LinearLayout {
    private Entrust entrust = null;
    private TextView tvtitle;
    private TextView tvdate;
    private TextView tvpersonnum;
    private TextView tvprice;
    private TextView tvshengyudate;
    private TextView tvtype;
    private ImageView img;
    private View view = null;

    public EntrustView(Context context) {
        super(context);
        initView(context);
    }

    public EntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EntrustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(final Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_home_weituo_lv_item, this);
        tvtitle = (TextView) view.findViewById(R.id.home_weituo_lv_item_title);
        tvdate = (TextView) view.findViewById(R.id.home_weituo_lv_item_date);
        tvpersonnum = (TextView) view.findViewById(R.id.home_weituo_lv_item_shengyu_person_number);
        tvprice = (TextView) view.findViewById(R.id.home_weituo_lv_item_price);
        tvshengyudate = (TextView) view.findViewById(R.id.home_weituo_lv_item_shengyu_date);
        tvtype = (TextView) view.findViewById(R.id.home_weituo_lv_item_type);
        img = (ImageView) view.findViewById(R.id.home_weituo_lv_item_img);

        // The listener sits on the inflated root, which is this view, so the whole row responds to
        // taps.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).showToast("为对用户的下单信息保密，仅有服务方有权查看详情。");
            }
        });
    }

    /**
     * A null entrust leaves every field showing its previous content.
     */
    public void setData(Entrust entrust) {
        this.entrust = entrust;
        if (entrust != null) {
            tvdate.setText(entrust.getOrdTime());
            tvpersonnum.setText(entrust.getLawcount() + " " + "人响应");
            // A null price shows the negotiable text; any other value is shown as it is.
            tvprice.setText("价格区间:" + (entrust.getPrice() == null ? "待协商" : entrust.getPrice()));
            Integer d = 0;
            // getSurplusDate must be in "hours:minutes" form with numeric parts. A missing colon
            // or a non-numeric part makes these parses throw before any time text is set.
            Integer h = Integer.parseInt(entrust.getSurplusDate().split(":")[0]);
            Integer m = Integer.parseInt(entrust.getSurplusDate().split(":")[1]);

            String surplusTime = "";
            // Only hours above 24 are split into days, so exactly 24 stays as 24 hours. For
            // example, "50:30" gives d = 50 / 24 = 2 and h = 50 - 48 = 2, which shows 2天2小时30分钟.
            if (h > 24) {
                d = (int) Math.floor(h / 24);
                h = h - d * 24;
                surplusTime = d + "天" + h + "小时" + m + "分钟";
            } else {
                // This branch reuses the raw string parts, so leading zeros stay visible; "05:07"
                // shows 05小时07分钟.
                surplusTime = entrust.getSurplusDate().split(":")[0] + "小时" + entrust.getSurplusDate().split(":")[1] + "分钟";
            }
            tvshengyudate.setText("剩余响应时间:" + surplusTime);
            tvtitle.setText(entrust.getTitle());
            tvtype.setText(entrust.getOrdTypename());
            // The type code is matched exactly against six known codes, and ISE and ESE share one
            // drawable. Any other code leaves the image unchanged.
            if (entrust.getOrdType().equals("ISE")) {
                //专项服务
                img.setImageResource(R.drawable.lb_zhuanxiangfuwu);
            } else if (entrust.getOrdType().equals("IPS")) {
                //个人常法
                img.setImageResource(R.drawable.lb_gerenchangfa);
            } else if (entrust.getOrdType().equals("EPS")) {
                //企业常法
                img.setImageResource(R.drawable.lb_qiyechangfa);
            } else if (entrust.getOrdType().equals("CDC")) {
                //合同定制
                img.setImageResource(R.drawable.lb_hetongdingzhi);
            } else if (entrust.getOrdType().equals("CDV")) {
                //合同审核
                img.setImageResource(R.drawable.lb_hetongshenhe);
            } else if (entrust.getOrdType().equals("PPS")) {
                //电话咨询
                img.setImageResource(R.drawable.lb_dianhuazixun);
            } else if (entrust.getOrdType().equals("ESE")) {
                //企业专项服务
                img.setImageResource(R.drawable.lb_zhuanxiangfuwu);
            }
        }
    }
}
