/*
 * A Dialog with a message text and one confirm button, used for account-balance details. Its
 * setters return the dialog, so calls can be chained before show(). Pressing confirm calls the
 * Callback's onConfirm if one is set, then dismisses.
 */
package cn.welnotor.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * 类描述：账户余额详情dialog
 */
public class LeftMenoyDialog extends Dialog {
    private TextView tv_prompt_content;
    private Button btn_confirm;
    private View dialogView;
    private Context mContext;
    private Callback mCallBack;

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Only this constructor runs init and builds the views; after the other two constructors,
     * setData and setBtnConfirm would find null fields.
     */
    public LeftMenoyDialog(Context context) {
        super(context, R.style.dialog_price_modify);
        this.init(context);
    }

    public LeftMenoyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LeftMenoyDialog(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init(Context context) {
        mContext = context;
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_money_left, null);
        tv_prompt_content = (TextView) dialogView.findViewById(R.id.tv_prompt_content);

        btn_confirm = (Button) dialogView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onConfirm();
                }
                // Dismisses whether or not a callback was set.
                dismiss();
            }
        });
        setContentView(dialogView);
    }

    public LeftMenoyDialog setData(String content) {
        tv_prompt_content.setText(content);
        return this;
    }

    public LeftMenoyDialog setBtnConfirm(String title) {
        btn_confirm.setText(title);
        return this;
    }


    public LeftMenoyDialog setCallBack(Callback cb) {
        this.mCallBack = cb;
        return this;
    }
}
