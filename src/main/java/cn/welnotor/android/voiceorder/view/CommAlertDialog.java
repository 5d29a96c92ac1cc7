/*
 * Non-cancelable confirmation dialog with a title, a message and two buttons, by default asking
 * whether to give up submitting a service result. init sets the default texts, and setDialog may
 * override them. Taps are forwarded to the listener set by setListner as position 0 for the cancel
 * button and 1 for the confirm button. The buttons do not dismiss the dialog themselves, so the
 * listener has to close it.
 */
package cn.welnotor.android.voiceorder.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * 提交服务弹窗
 *
 */
public class CommAlertDialog extends AlertDialog {

    private View clean_dialog;
    private TextView tv_cancel, tv_clean, tv_clean_dialog,tv_tishi;
    /**
     * May stay null, in which case button taps do nothing.
     */
    private CommAlertListner clistner;

    public CommAlertDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = getLayoutInflater();
        clean_dialog = inflater.inflate(R.layout.dialog_delete, null);
        tv_cancel = clean_dialog.findViewById(R.id.tv_cancel);
        tv_tishi = clean_dialog.findViewById(R.id.tv_tishi);
        tv_clean = clean_dialog.findViewById(R.id.tv_clean);
        tv_clean_dialog = clean_dialog.findViewById(R.id.tv_clean_dialog);
        // Defaults that setDialog keeps whenever the matching argument is null or empty.
        tv_clean_dialog.setText("是否放弃提交服务成果？");
        tv_cancel.setText("取消");
        tv_clean.setText("确定");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clistner != null)
                    clistner.itemPosition(0);
            }
        });
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clistner != null)
                    clistner.itemPosition(1);
            }
        });
    }

    /**
     * Null or empty arguments leave the current text, e.g. setDialog(null, "OK", "", null) changes
     * only the confirm label; the views exist from construction, so this works before or after
     * showing.
     */
    public void setDialog(String cancelText, String confirmText, String message,String title) {
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tv_clean.setText(confirmText);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_clean_dialog.setText(message);
        }
        if (!TextUtils.isEmpty(title)) {
            tv_tishi.setText(title);
        }
    }

    public void showDialog() {
        // The back key cannot close it, so the dialog stays open until code calls dismiss.
        setCancelable(false);
        show();
        // Set after show() so the inflated view replaces the AlertDialog's own content.
        getWindow().setContentView(clean_dialog);
    }

    public void setListner(CommAlertListner clistner) {
        this.clistner = clistner;
    }

    public interface CommAlertListner {
        /**
         * Receives 0 for the cancel button and 1 for the confirm button.
         */
        void itemPosition(int position);
    }
}
