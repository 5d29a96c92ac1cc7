/*
 * Builds a two-button prompt dialog from the dialog_prompt layout and configures it through
 * chained setters that each return the dialog. A Callback receives the button clicks. Confirm
 * notifies the callback and then dismisses the dialog. Cancel only notifies it, so closing the
 * dialog is left to the callback or the caller.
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

public class PromptDialog extends Dialog {
    private View dialogView;

    private Context mContext;
    private TextView tv_prompt_content;
    private Button btn_cancel,btn_confirm;

    private Callback mCallBack;

    /**
     * Only this constructor calls init, so setData, hideBtnCancel and setBtnConfirm need a dialog
     * built here; with the other constructors the view fields stay null.
     */
    public PromptDialog(Context context ) {
        super(context, R.style.dialog_price_modify);
        init(context);
    }
    public PromptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PromptDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * 初始化视图
     */
    private void init(Context context){
        mContext = context;
        // The layout is inflated with no parent and then installed by setContentView at the end of
        // init, after both listeners are attached.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);

        tv_prompt_content = (TextView) dialogView.findViewById(R.id.tv_prompt_content);
        btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btn_confirm = (Button) dialogView.findViewById(R.id.btn_confirm);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button does not dismiss the dialog; without a callback, tapping it
                // does nothing.
                if(mCallBack != null){
                    mCallBack.onCancel();
                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallBack != null){
                    mCallBack.onConfirm();
                }
                // Dismiss runs after onConfirm, so the callback still sees the dialog open.
                dismiss();
            }
        });
        setContentView(dialogView);
    }

    public PromptDialog setData(String content){
        tv_prompt_content.setText(content);
        return this;
    }

    /**
     * GONE removes the cancel button from layout, leaving confirm as the only action.
     */
    public PromptDialog hideBtnCancel(){
        btn_cancel.setVisibility(View.GONE);
        return this;
    }

    public PromptDialog setBtnConfirm(String txt){
        btn_confirm.setText(txt);
        return this;
    }



    /**
     * Can be called after show, because each click reads mCallBack at the time of the click.
     */
    public PromptDialog setCallBack(Callback callBack) {
        this.mCallBack = callBack;
        return this;
    }

    public interface Callback {
        /**
         * 点击取消
         */
        void onCancel();
        /**
         * 点击确定
         */
        void onConfirm();
    }
}
