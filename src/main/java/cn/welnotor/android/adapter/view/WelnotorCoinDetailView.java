/*
 * A list row that shows one coin history entry: card number, type, description, amount and
 * timestamp, all bound from a CoinHistory in setData after init has inflated the row.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.CoinHistory;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 亨律币明细单一项
 */
public class WelnotorCoinDetailView extends LinearLayout{
    private TextView tv_bianhao;

    private TextView tv_bizhong;

    private TextView tv_caozuo;

    private TextView tv_number;

    private TextView tv_time;

    private View view = null;
    public WelnotorCoinDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public WelnotorCoinDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public WelnotorCoinDetailView(Context context) {
        super(context);
        init(context);
    }
    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_huntlawcoin_detail_list_item,this);
        tv_bianhao = view.findViewById(R.id.tv_bianhao);
        tv_bizhong = view.findViewById(R.id.tv_bizhong);
        tv_caozuo = view.findViewById(R.id.tv_caozuo);
        tv_number = view.findViewById(R.id.tv_number);
        tv_time = view.findViewById(R.id.tv_time);
    }

    public void setData(CoinHistory history){
        // A null or empty card number is shown as "--".
        tv_bianhao.setText(TextUtils.isEmpty(history.getCardNo())?"--":history.getCardNo());
        tv_bizhong.setText(history.getType());
        tv_caozuo.setText(history.getDes());
        tv_number.setText(history.getNumber());

        // The time is read as milliseconds since the epoch and shown in the device's default time
        // zone, for example as "2000-01-01 08:00:00".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date(history.getTime()));

        tv_time.setText(time);


    }




}
