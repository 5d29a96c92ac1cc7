/*
 * Shows one coin-history record in a dialog. init inflates a custom layout and keeps its five text
 * views, setDialog fills them from a CoinHistory, and showDialog displays the dialog and installs
 * that layout as the window's content.
 */
package cn.welnotor.android.voiceorder.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.CoinHistory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class lvMoneyDetailDialog extends AlertDialog {

    private View lv_money_detail_dialog;
    private TextView tv_order_time;
    private TextView tv_order_detail;
    private TextView tv_order_money;
    private TextView tv_order_type;
    private TextView tv_order_number;

    public lvMoneyDetailDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        lv_money_detail_dialog = getLayoutInflater().inflate(R.layout.lv_money_detail_dialog, null);

        tv_order_time = (TextView) lv_money_detail_dialog.findViewById(R.id.tv_order_time);
        tv_order_detail = (TextView) lv_money_detail_dialog.findViewById(R.id.tv_order_detail);
        tv_order_money = (TextView) lv_money_detail_dialog.findViewById(R.id.tv_order_money);
        tv_order_type = (TextView) lv_money_detail_dialog.findViewById(R.id.tv_order_type);
        tv_order_number = (TextView) lv_money_detail_dialog.findViewById(R.id.tv_order_number);
    }


    /**
     * The argument is cast to CoinHistory, so any other type throws ClassCastException, while null
     * leaves the views unchanged. The time is read as epoch milliseconds and formatted in the
     * default time zone; for example, 0 in UTC gives 1970-01-01 00:00:00.
     */
    public void setDialog(Object object) {
        CoinHistory coinHistory = (CoinHistory) object;
        if (coinHistory != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = simpleDateFormat.format(new Date(Long.valueOf(coinHistory.getTime()).longValue()));
            tv_order_time.setText(time);
            tv_order_detail.setText(coinHistory.getContent());
            tv_order_money.setText(coinHistory.getNumber());
            tv_order_type.setText(coinHistory.getType());
            // An empty or null card number shows as two dashes.
            tv_order_number.setText(TextUtils.isEmpty(coinHistory.getCardNo()) ? "--" : coinHistory.getCardNo());

        }
    }

    public void showDialog() {
        setCancelable(true);
        show();
        Window window = getWindow();
        // Setting the content after show() replaces the alert's built-in layout with the inflated
        // one.
        window.setContentView(lv_money_detail_dialog);
    }
}
