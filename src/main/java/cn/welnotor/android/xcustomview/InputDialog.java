/*
 * Builds a title-and-field dialog once in the constructor and reuses it: each showDialog call
 * overwrites title, hint, text and resId, and the save button hands the trimmed text with that
 * resId to the listener before dismissing.
 */
package cn.welnotor.android.xcustomview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * 输入框dialog：显示标题和当前值，保存时把输入内容连同打开时传入的id交给监听
 */
public class InputDialog extends Dialog {

    private TextView tvTitle;
    private EditText etContent;
    private OnSaveListener mListener;
    //打开时传入的控件id，保存时原样返回
    private int resId;

    public interface OnSaveListener {
        void save(String value, int resId);
    }

    public InputDialog(Context context) {
        super(context, R.style.dialog_price_modify);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.x_dialog_input, null);
        tvTitle = (TextView) dialogView.findViewById(R.id.tv_input_dialog_title);
        etContent = (EditText) dialogView.findViewById(R.id.et_input_dialog_content);
        dialogView.findViewById(R.id.tv_input_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the listener never hears of it.
                dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_input_dialog_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Trimmed, so input made only of spaces arrives as an empty string.
                    mListener.save(etContent.getText().toString().trim(), resId);
                }
                // Dismisses even with no listener set, in which case the input is dropped.
                dismiss();
            }
        });
        setContentView(dialogView);
    }

    public void setListener(OnSaveListener listener) {
        this.mListener = listener;
    }

    public void showDialog(String title, String value, int resId, boolean cancelable) {
        this.resId = resId;
        tvTitle.setText(title);
        // The hint is 请输入 followed by the title, shown only while the field is empty.
        etContent.setHint("请输入" + title);
        etContent.setText(value);
        // Cursor placed after the existing text so typing appends to it.
        etContent.setSelection(etContent.getText().length());
        setCancelable(cancelable);
        show();
    }
}
