/*
 * Confirmation dialog for withdrawing a refund request, built on CommAlertDialog. The constructor
 * inflates dialog_layout and exposes its four TextViews publicly so callers can add click
 * handlers; setDialog fills their texts.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * 撤销退款申请弹窗
 */

public class OrderRefundDialog extends CommAlertDialog {

    private View layout;

    public TextView tv_cancel3;
    public TextView tv_clean3;
    public TextView tv_clean_dialog3;
    public TextView tishi;

    public OrderRefundDialog(Context context) {
        super(context);
        init();
    }

    private void init (){
        layout =  getLayoutInflater().inflate(R.layout.dialog_layout,null);
        tv_cancel3 = layout.findViewById(R.id.tv_cancel);
        tv_clean3 = layout.findViewById(R.id.tv_clean);
        tv_clean_dialog3 = layout.findViewById(R.id.tv_clean_dialog);
        tishi=layout.findViewById(R.id.tishi);
    }

    public void setDialog(){
        tv_clean_dialog3.setText("撤销退款申请后，订单将恢复为此前的状态，您是否确定撤销退款申请?");
        tv_cancel3.setText("关闭");
        tv_clean3.setText("确定");
        tishi.setText("温馨提示");
    }

    @Override
    public void showDialog(){
        setCancelable(true);
        show ();
        // The inflated layout becomes the window content only after show(), so the texts set by
        // setDialog appear once the dialog is on screen.
        getWindow().setContentView(layout);
    }
}
