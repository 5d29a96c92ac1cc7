/*
 * Builds a dialog that shows one Report's time, content and amount. Tapping the content opens the
 * screen that matches the report type and then dismisses the dialog. Call setDialog before
 * showDialog so the texts and click handler are ready when the content view is installed.
 */
package cn.welnotor.android.voiceorder.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.ArticleDetailActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.entity.Report;
import cn.welnotor.android.voiceorder.activity.AllVideoShowListActivity;
import cn.welnotor.android.oneservice.act.OneServiceOrderDetialAcrivity;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MoneyDetailDialog extends AlertDialog {
    private View money_detail_dialog;
    private TextView tv_order_time, tv_order_detail, tv_order_money;

    public MoneyDetailDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflated without a parent; it is attached as the window content only in showDialog.
        money_detail_dialog = getLayoutInflater().inflate(R.layout.money_detail_dialog, null);
        tv_order_time = money_detail_dialog.findViewById(R.id.tv_order_time);
        tv_order_detail = money_detail_dialog.findViewById(R.id.tv_order_detail);
        tv_order_money = money_detail_dialog.findViewById(R.id.tv_order_money);
    }

    /**
     * item must be a Report or null; any other type throws ClassCastException.
     */
    public void setDialog(Object item) {
        final Report report = (Report) item;
        if (report != null) {
            SimpleDateFormat formatType = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // getTime must be a numeric epoch-millisecond string, or Long.valueOf throws
            // NumberFormatException. It is formatted in the device's default time zone.
            String time = formatType.format(new Date(Long.valueOf(report.getTime())));
            tv_order_time.setText(time);
            tv_order_detail.setText(report.getContent());
            tv_order_money.setText(report.getMoney() + "元");
        }
        // The click handler is attached even when report is null; it then only dismisses the
        // dialog.
        money_detail_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (report != null) {
                    jumpTo(report);
                }
                dismiss();
            }
        });
    }

    /**
     * Maps the report type code to a destination screen. Unlisted codes open nothing, but the
     * caller still dismisses the dialog.
     */
    private void jumpTo(Report report) {
        switch (report.getType()) {
            case "26":
            case "31":
            case "27":
            case "36":
                //咨询问题
                ConsultDetailsNewActivity.invoke(getContext(), Long.parseLong(report.getNo()), 4);
                break;
            case "5":
            case "8":
            case "7":
            case "40":
            case "47":
                //订单详情
                Intent intent4 = new Intent(getContext(), OneServiceOrderDetialAcrivity.class);
                intent4.putExtra("orderNo", report.getNo());
                getContext().startActivity(intent4);
                break;
            case "38":
                //律师详情
                Intent intent = new Intent(getContext(), LawyerDetailActivity3.class);
                intent.putExtra("id", report.getLawyerId());
                getContext().startActivity(intent);
                break;
            case "39":
                //私信咨询
                RongIM.getInstance().startPrivateChat(getContext(), report.getUserId() + "", "");
                break;
            case "42":
                //文章详情
                Intent intent1 = new Intent(getContext(), ArticleDetailActivity.class);
                intent1.putExtra("articleId", report.getUserId());
                getContext().startActivity(intent1);
                break;
            case "43":
                //视频
                Intent intent2 = new Intent(getContext(), AllVideoShowListActivity.class);
                intent2.putExtra("videoId", report.getUserId());
                getContext().startActivity(intent2);
                break;
            default:
                break;
        }
    }

    public void showDialog() {
        setCancelable(true);
        show();
        // The content view is set after show() because AlertDialog installs its own layout when
        // first shown, which would replace a content view set earlier.
        getWindow().setContentView(money_detail_dialog);
    }
}
