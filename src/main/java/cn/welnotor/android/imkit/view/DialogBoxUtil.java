/*
 * Builds and shows the app's modal dialogs: a plain custom view, a top-side tip, one- and
 * two-button confirmations, a call-or-copy sheet, a refuse/agree request, text and price input
 * boxes, a self-closing call prompt and a delete prompt. All of them share one static Dialog. Each
 * show method first cancels whatever dialog is open, then builds a new full-screen-styled Dialog
 * from a layout, runs setStatusTransparent on it, fills its views and calls show(). Button
 * handlers read the static field when clicked, so they act on whichever dialog is current at that
 * moment. Several dialogs store each button's text as its View tag, so one shared OnClickListener
 * can tell the buttons apart through v.getTag().
 */
package cn.welnotor.android.imkit.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.imkit.R;
import cn.welnotor.android.imkit.utils.SpanUtils;
import cn.welnotor.android.imkit.utils.StringUtils;

import io.rong.imkit.widget.AsyncImageView;

import java.lang.reflect.Field;

public class DialogBoxUtil {
    /**
     * The one dialog currently owned by this class. Every show method replaces it, and cancel()
     * dismisses it, so only one of these dialogs is open at a time.
     */
    private static Dialog dialog;

    /**
     * Shows a caller-built view as the dialog content. Any open dialog is cancelled first. The
     * dialog can be closed with the back key, and it is returned so the caller can attach its own
     * listeners or dismiss it directly.
     */
    public static Dialog showView(final Context context, View view) {
        // Cancelling the old dialog inside a try with an empty catch means a failure there, for
        // example when the old dialog's window is already gone, never stops the new dialog from
        // opening.
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
            dialog = null;
        }
        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Window settings are applied before show() so the dialog is first drawn already
        // bottom-aligned and with a transparent status bar.
        setStatusTransparent(dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses the current dialog without clearing the field. The next show method then cancels
     * it again inside its try block, and the click handlers' isShowing() checks make a second
     * close do nothing.
     */
    public static void cancel() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全角转半角
     */
    public static String ToDBC(String input) {
        // Works on a copy of the characters. A null input throws NullPointerException here, so
        // every caller that passes text through this method needs a non-null string.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space, code 12288, becomes an ordinary space, code 32. The continue
            // skips the range test below for that character.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width ASCII forms from 65281 to 65374 shift down by 65248 to their half-width
            // equivalents. For example, full-width 'Ａ' is 65313, and 65313 - 65248 = 65, which is
            // 'A'. Every other character is left unchanged.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Shows a short tip that the user can close by tapping anywhere on it, by tapping outside it,
     * or with the back key.
     */
    public static void showTipsTopside(final Context context, String tips) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
            dialog = null;
        }
        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View view = View.inflate(context, R.layout.dialog_tips_topside, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        setStatusTransparent(dialog);

        TextView confirm_msg_tip = (TextView) view.findViewById(R.id.x_dialog_tv_title);

        //文本赋值
        if (!TextUtils.isEmpty(tips)) {
            // The tip goes through ToDBC before display. When tips is empty or null, the layout's
            // own text stays.
            confirm_msg_tip.setText(ToDBC(tips));
        }
        // Listens on the root view, so a tap on any part of the content closes the tip.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a message with one confirm button. The dialog is not cancelable, so only the button or
     * a tap on the message closes it.
     */
    public static void showOneBtnConfirm(final Context mContext, String msg, final String action, String btnMsg,
            final View.OnClickListener onClickListener) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
            dialog = null;
        }
        dialog = new Dialog(mContext, R.style.Dialog_Fullscreen);
        View view = View.inflate(mContext, R.layout.dialog_view_confirm, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        // When action is given, found in msg and btnMsg is non-empty, SpanUtils.indexOfColor
        // builds styled text from the three values. Otherwise the plain message is shown after
        // ToDBC. In the branch where action is non-empty, msg.contains needs a non-null msg.
        if (TextUtils.isEmpty(action)) {
            tvContent.setText(ToDBC(msg));
        } else {
            if (msg.contains(action) && !TextUtils.isEmpty(btnMsg))
                tvContent.setText(SpanUtils.indexOfColor(msg, action, btnMsg));
            else
                tvContent.setText(ToDBC(msg));
        }

        // The raw, unconverted message is stored as the tag so the caller's listener can read it
        // back from the view passed to onClick.
        tvContent.setTag(msg);
        // The confirm button only closes the dialog. It never notifies the caller.
        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the message text closes the dialog first and then passes the message
                // view to the caller's listener. This happens only if the dialog was still
                // showing, so a repeated tap does not call the listener twice.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    if (onClickListener != null){
                        onClickListener.onClick(v);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Two-button confirmation without a title. It delegates with a null title, so the layout's
     * default title text is kept.
     */
    public static void showTwoBtnConfirm(final Context mContext, String msg, String btnCancel, String btnSure,
            final View.OnClickListener onClickListener) {
        showTwoBtnConfirm(mContext, null, msg, btnCancel, btnSure, onClickListener);
    }

    /**
     * Unlike the other dialogs, neither button closes this dialog by itself. Both buttons share
     * the caller's listener, so that listener must tell them apart through the tag (btnCancel or
     * btnSure text) and call cancel() itself. With a null listener, the dialog cannot be closed
     * from these buttons, and it is not cancelable.
     */
    public static void showTwoBtnConfirm(final Context mContext, String title, String msg, String btnCancel,
            String btnSure, final View.OnClickListener onClickListener) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
            dialog = null;
        }
        dialog = new Dialog(mContext, R.style.Dialog_Fullscreen);
        View view = View.inflate(mContext, R.layout.dialog_confirm_ok, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_tishi);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        TextView contentView = ((TextView) view.findViewById(R.id.tv_clean_dialog));
        // The message is converted with ToDBC and then parsed as HTML, so markup such as links in
        // msg is rendered. LinkMovementMethod makes those links respond to taps.
        contentView.setText(Html.fromHtml(ToDBC(msg)));
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tvCancel = ((TextView) view.findViewById(R.id.tv_cancel));
        tvCancel.setText(btnCancel);
        tvCancel.setTag(btnCancel);

        TextView tvClean = ((TextView) view.findViewById(R.id.tv_clean));
        tvClean.setText(btnSure);
        tvClean.setTag(btnSure);

        tvCancel.setOnClickListener(onClickListener);
        tvClean.setOnClickListener(onClickListener);
        dialog.show();

    }

    /**
     * 拨打电话或复制微信号弹窗
     */
    public static void showCallAndCopyDialog(final Context mContext, String url, String name,
            String msg, boolean isPhone, final View.OnClickListener onClickListener) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
            dialog = null;
        }
        dialog = new Dialog(mContext, R.style.Dialog_Fullscreen);
        View view = View.inflate(mContext, R.layout.dialog_copy_call_phone_we_chat, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        TextView confirm_msg_tip = (TextView) view.findViewById(R.id.x_dialog_tv_title);
        TextView tv_call = (TextView) view.findViewById(R.id.x_dialog_tv_tips);
        TextView tv_restore_mobile_phone = (TextView) view.findViewById(R.id.x_dialog_tv_sms);
        TextView btn_sure = (TextView) view.findViewById(R.id.x_dialog_tv_call);
        TextView tv_copy = (TextView) view.findViewById(R.id.x_dialog_tv_copy);
        AsyncImageView x_dialog_iv_type = (AsyncImageView) view.findViewById(R.id.x_dialog_iv_type);
        View x_dialog_line1 = view.findViewById(R.id.x_dialog_line1);
        View x_dialog_line2 = view.findViewById(R.id.x_dialog_line2);

        //文本赋值
        if (!TextUtils.isEmpty(name)) {
            confirm_msg_tip.setText(name);
        }
        if (!TextUtils.isEmpty(msg)) {
            tv_call.setText(msg);
        }
        if (!isPhone) {
            x_dialog_iv_type.setAvatar(url, R.drawable.x_icon_im_conversation_popup_weixin);
            tv_copy.setText("复制微信号");
            x_dialog_line1.setVisibility(View.GONE);
            x_dialog_line2.setVisibility(View.GONE);
            tv_restore_mobile_phone.setVisibility(View.GONE);
            btn_sure.setVisibility(View.GONE);
        } else {
            x_dialog_iv_type.setAvatar(url, R.drawable.x_icon_im_conversation_popup_phone);
        }
        // Tags are taken after all text is assigned, so the copy button's tag holds the replaced
        // label when isPhone is false. The caller's listener identifies the pressed button by
        // comparing these tag strings.
        tv_restore_mobile_phone.setTag(tv_restore_mobile_phone.getText().toString());
        btn_sure.setTag(btn_sure.getText().toString());
        tv_copy.setTag(tv_copy.getText().toString());
        // Each action button closes the dialog and then forwards the tap to the caller's listener,
        // but only while the dialog is still showing.
        tv_restore_mobile_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    if (onClickListener != null){
                        onClickListener.onClick(v);
                    }
                }
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    if (onClickListener != null){
                        onClickListener.onClick(v);
                    }
                }
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    if (onClickListener != null){
                        onClickListener.onClick(v);
                    }
                }
            }
        });
        //关闭
        view.findViewById(R.id.x_dialog_iv_close).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Shows a request with refuse and agree buttons. Both buttons close the dialog and forward the
     * tap to the same listener. Empty refuse or agree values keep the layout's default labels, and
     * the tags are read after that choice so they always match what is displayed.
     */
    public static void showRequestRefuseAgree(final Context mContext, String url, String name,
            String msg, String refuse,String agree, final View.OnClickListener onClickListener) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
            dialog = null;
        }
        dialog = new Dialog(mContext, R.style.Dialog_Fullscreen);
        View view = View.inflate(mContext, R.layout.dialog_request_swap_we_chat, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        TextView confirm_msg_tip = (TextView) view.findViewById(R.id.x_dialog_tv_title);
        TextView tv_call = (TextView) view.findViewById(R.id.x_dialog_tv_tips);
        TextView tv_restore_mobile_phone = (TextView) view.findViewById(R.id.x_dialog_tv_refuse);
        TextView btn_sure = (TextView) view.findViewById(R.id.x_dialog_tv_agree);
        AsyncImageView x_dialog_iv_type = (AsyncImageView) view.findViewById(R.id.x_dialog_iv_type);
        View x_dialog_line1 = view.findViewById(R.id.x_dialog_line1);

        //文本赋值
        if (!TextUtils.isEmpty(name)) {
            confirm_msg_tip.setText(name);
        }
        if (!TextUtils.isEmpty(msg)) {
            tv_call.setText(msg);
        }
        if (!TextUtils.isEmpty(refuse)) {
            tv_restore_mobile_phone.setText(refuse);
        }
        if (!TextUtils.isEmpty(agree)) {
            btn_sure.setText(agree);
        }
        // The icon always uses the same placeholder drawable here, whatever url holds.
        x_dialog_iv_type.setAvatar(url, R.drawable.x_icon_im_conversation_popup_weixin);
        tv_restore_mobile_phone.setTag(tv_restore_mobile_phone.getText().toString());
        btn_sure.setTag(btn_sure.getText().toString());
        tv_restore_mobile_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    if (onClickListener != null){
                        onClickListener.onClick(v);
                    }
                }
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    if (onClickListener != null){
                        onClickListener.onClick(v);
                    }
                }
            }
        });
        //关闭
        view.findViewById(R.id.x_dialog_iv_close).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * 带点击关闭的输入弹窗，微信弹窗
     */
    public static void showInputDialogWithClose(final Context context, String title, String tip, String close, String save, OnSaveListener listener) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
            dialog = null;
        }
        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View view = View.inflate(context, R.layout.dialog_input_we_chat, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        TextView cancel = view.findViewById(R.id.x_dialog_input_tv_cancel);
        TextView save_tv = view.findViewById(R.id.x_dialog_input_tv_save);
        TextView title_tv = view.findViewById(R.id.x_dialog_input_tv_title);
        TextView mTipsTv = view.findViewById(R.id.x_dialog_input_et_tips);
        EditText et = view.findViewById(R.id.x_dialog_input_et);

        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
            // The title is appended to the layout's existing hint text. This relies on the
            // EditText defining a hint in the layout, because getHint() would return null
            // otherwise.
            String hint = et.getHint().toString();
            et.setHint(hint+title);
        }
        if (!TextUtils.isEmpty(tip)) {
            mTipsTv.setText(tip);
        }
        // When close or save text is supplied, it becomes both the label and the tag. Otherwise
        // neither the label nor the tag is changed.
        if (!TextUtils.isEmpty(close)) {
            cancel.setText(close);
            cancel.setTag(close);
        }
        if (!TextUtils.isEmpty(save)) {
            save_tv.setText(save);
            save_tv.setTag(save);
        }


        //关闭
        view.findViewById(R.id.x_dialog_input_iv_close).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        });

        save_tv.setOnClickListener(view1 -> {
            if (dialog != null && dialog.isShowing()) {
                // Save accepts input only when a listener is present, the text is non-empty, and
                // StringUtils.isContainChinese reports no Chinese characters. Any failing case
                // shows the same toast and leaves the dialog open so the user can correct the
                // entry. On success, the listener runs before the dialog is cancelled.
                String text = et.getText().toString();
                if (listener == null || TextUtils.isEmpty(text)) {
                    ToastX.shortToast(context, "您输入的微信号有误，请重新输入。");
                } else {
                    if (!StringUtils.isContainChinese(text)) {
                        listener.save(text);
                        dialog.cancel();
                    } else {
                        ToastX.shortToast(context, "您输入的微信号有误，请重新输入。");
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * 带点击关闭的价格输入弹窗
     */
    public static void showInputPriceWithClose(final Context context, String title, String content, String tip, String save, OnSaveListener listener) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
            dialog = null;
        }
        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View view = View.inflate(context, R.layout.dialog_input_price, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        TextView save_tv = view.findViewById(R.id.x_dialog_input_tv_save);
        TextView title_tv = view.findViewById(R.id.x_dialog_input_tv_title);
        EditText et = view.findViewById(R.id.x_dialog_input_et);

        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
            String hint = et.getHint().toString();
            // As in the text input dialog, the title is appended to the layout's hint, so the
            // layout must provide a hint.
            et.setHint(hint+title);
        }
        if (!TextUtils.isEmpty(content)) {
            et.setText(content);
        }
        if (!TextUtils.isEmpty(save)) {
            save_tv.setText(save);
            save_tv.setTag(save);
        }

        //关闭
        view.findViewById(R.id.x_dialog_input_iv_close).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        });

        // No validation happens here: whatever text is in the field, including an empty string, is
        // passed to listener.save before the dialog closes. A null listener just closes the
        // dialog.
        save_tv.setOnClickListener(view1 -> {
            if (dialog != null && dialog.isShowing()) {
                CharSequence text = et.getText();
                if (listener != null){
                    listener.save(text.toString());
                }
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * 继续拨打弹窗，十秒后自动关闭
     */
    public static void showContinueCall(final Context mContext, String msg, String twoConetent, String phone, String btnConetent, final OnSaveListener onClickListener) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
            dialog = null;
        }
        dialog = new Dialog(mContext, R.style.Dialog_Fullscreen);
        View view = View.inflate(mContext, R.layout.dialog_order_call_layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        TextView dialog_button = view.findViewById(R.id.dialog_button);
        TextView dialog_tips = view.findViewById(R.id.dialog_tips);
        TextView call_number = view.findViewById(R.id.call_number);
        TextView dialog_msg = view.findViewById(R.id.dialog_msg);
        if (!TextUtils.isEmpty(msg)){
            dialog_msg.setText(msg);
        }
        if (!TextUtils.isEmpty(phone)){
            call_number.setText(phone);
        }
        //倒计时
        final Dialog timerDialog = dialog;
        // Counts down 10000 ms with 1000 ms ticks. Each tick shows the remaining time in whole
        // seconds using integer division, so 9500 ms remaining is shown as 9. The timer starts
        // before show() is called.
        CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dialog_tips.setText(""+millisUntilFinished/1000);
            }
            @Override
            public void onFinish() {
                // Only the dialog this timer was started for is closed.
                timerDialog.cancel();
            }
        };
        countDownTimer.start();
        if (!TextUtils.isEmpty(btnConetent)) {
            dialog_button.setText(btnConetent);
            dialog_button.setTag(btnConetent);
        }
        // The button reports the fixed string "ok" through save(String) before closing, so the
        // listener runs while the dialog is still on screen. It acts on the current static dialog,
        // not on timerDialog.
        dialog_button.setOnClickListener(view1 -> {
            if (dialog != null && dialog.isShowing()) {
                if (onClickListener != null){
                    onClickListener.save("ok");
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Places the dialog window at the bottom of the screen and, on API 21 and above, makes the
     * status bar area behind the dialog transparent. Nothing is changed when the dialog has no
     * window.
     */
    private static void setStatusTransparent(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take
                // effect. The translucent-status flag lets the dialog content extend under the
                // bar.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                // On API 24 and above, a private field of the platform's internal DecorView class
                // is set through reflection so the semi-transparent scrim colour is also
                // transparent. Any failure is swallowed, and the window then keeps the flags and
                // colour already set above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                        Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(dialog.getWindow().getDecorView(), Color.TRANSPARENT);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 删除条目弹窗
     */
    public static void showDeleteItemDialog(final Context context, String title, String cancelButton, String clearButton, final View.OnClickListener onClickListener) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
            dialog = null;
        }
        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View view = View.inflate(context, R.layout.dialog_delete_item, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        TextView mTitle = view.findViewById(R.id.x_dialog_tv_title);
        TextView cancel = (TextView) view.findViewById(R.id.x_dialog_tv_one);
        TextView clear = (TextView) view.findViewById(R.id.x_dialog_tv_two);

        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        if (!TextUtils.isEmpty(cancelButton)) {
            cancel.setText(cancelButton);
        }
        if (!TextUtils.isEmpty(clearButton)) {
            clear.setText(clearButton);
        }

        cancel.setTag(cancel.getText().toString());
        clear.setTag(clear.getText().toString());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    if (onClickListener != null){
                        onClickListener.onClick(v);
                    }
                }
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    if (onClickListener != null){
                        onClickListener.onClick(v);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Callback for the input and call dialogs. In the shown code, the dialogs call only the
     * single-argument save, with the entered text or the fixed "ok".
     */
    public interface OnSaveListener {
        void save(String text, int type);

        void save(String text);
    }
}
