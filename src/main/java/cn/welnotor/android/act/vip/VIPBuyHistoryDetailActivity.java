/*
 * Shows the details of one VIP card purchase record, passed as a serialized extra from invoke. The
 * time, card name, card number, acquisition method and price are written into five labels.
 */
package cn.welnotor.android.act.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.entity.VIPCardHistoryResult;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class VIPBuyHistoryDetailActivity extends BaseTitleActivity {

    private TextView tvDate;
    private TextView tvCardType;
    private TextView tvCardNum;
    private TextView tvBuyType;
    private TextView tvPrice;
    VIPCardHistoryResult vResult;

    /**
     * The record must be Serializable to travel under the "data" extra read in onCreate.
     */
    public static void invoke(Activity activity1, VIPCardHistoryResult vResult) {
        Intent intent = new Intent(activity1, VIPBuyHistoryDetailActivity.class);
        intent.putExtra("data", vResult);
        activity1.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_vipbuy_history_detail);
        setTitleText("VIP购买详情");
        // There is no null check, so the screen must be opened with the "data" extra set, as
        // invoke does.
        vResult = (VIPCardHistoryResult) getIntent().getSerializableExtra("data");

        tvDate = (TextView) this.findViewById(R.id.tvDate);
        tvCardType = (TextView) this.findViewById(R.id.tvCardType);
        tvCardNum = (TextView) this.findViewById(R.id.tvCardNum);
        tvBuyType = (TextView) this.findViewById(R.id.tvBuyType);
        tvPrice = (TextView) this.findViewById(R.id.tvPrice);

        // Formats with the device's default time zone, for example "2020.01.05 14:30".
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        tvDate.setText("" + inputFormat.format(vResult.getVipActiveTime()));
        tvCardType.setText(vResult.getVipCardTypeName());
        tvCardNum.setText("" + vResult.getVipCardNumber());
        tvBuyType.setText("" + vResult.getGetWay());
        // The price is stored in hundredths: 1999 becomes 19.99, shown as "19.99", and 9900
        // becomes 99.0, shown as "99.00".
        float price = (float) vResult.getVipCardPrice() / 100;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p = decimalFormat.format(price);//format 返回的是字符串
        tvPrice.setText("" + p);

    }


}
