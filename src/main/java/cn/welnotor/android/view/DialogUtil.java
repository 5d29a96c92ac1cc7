/*
 * Builds and shows the app's full-screen, bottom-aligned dialogs: single-button notices, a pay
 * tip, two-button confirmations, an image tip and arbitrary views. All of them share one static
 * Dialog. Every show method first cancels and drops whatever dialog is held, then inflates its
 * layout and marks it non-cancelable (except showView). It then calls setStatusTransparent to make
 * the status bar see-through, and shows the dialog. Button handlers cancel the dialog before
 * calling the caller's listener, so the listener sees it already closed. ToDBC converts full-width
 * characters and is applied to the bottom dialog's content before HTML parsing.
 */
package cn.welnotor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;

import java.lang.reflect.Field;

public class DialogUtil {
    /**
     * The one dialog currently held; each show method replaces it, so opening any dialog closes
     * the previous one.
     */
    private static Dialog dialog;

    public static void showOneBtnConfirm(Context context, String title) {
        showOneBtnConfirm(context, title, null);
    }

    public static void showOneBtnConfirm(Context context, String title, final View.OnClickListener onClick) {
        // Any exception from cancelling the old dialog is swallowed so the new one is still built;
        // the reference is then cleared before being reassigned.
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {

            }
            dialog = null;
        }

        dialog = new Dialog(context, R.style.Dialog_Fullscreen);

        View v = View.inflate(context, R.layout.dialog_view_confirm, null);
        dialog.setContentView(v);
        // Non-cancelable, so back and outside touches do nothing; the dialog closes only through
        // its own buttons.
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        ((TextView) v.findViewById(R.id.tvContent)).setText(title);
        v.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // The listener runs only if the held dialog is still showing, and always after it
                // has been cancelled.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    if (onClick != null) {
                        // the listener receives the dialog's root view
                        onClick.onClick(v);
                    }
                }
            }
        });
        dialog.show();
    }

    public static void showOneBtnPayTips(Context context, String title, final View.OnClickListener onClick) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {

            }
            dialog = null;
        }

        dialog = new Dialog(context, R.style.Dialog_Fullscreen);

        View v = View.inflate(context, R.layout.x_dialog_pay_tips, null);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        // An empty or null title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) v.findViewById(R.id.tvContent3)).setText(title);
        }

        // The close button only cancels; the caller's listener is not told.
        v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        v.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    if (onClick != null) {
                        // the listener receives the dialog's root view
                        onClick.onClick(v);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示取消或确定的对话框
     */
    public static void showTwoBtnConfirm(Context context, String content, String dissmis, String sure, android.view.View.OnClickListener clickListener) {
        // Passing a null title keeps the layout's default heading, because the full overload sets
        // the title only when it is non-empty.
        showTwoBtnConfirm(context, null, content, dissmis, sure, clickListener);
    }

    /**
     * 显示取消或确定的对话框
     */
    public static void showTwoBtnConfirm(Context context, String title, String content, String dissmis, String sure, android.view.View.OnClickListener clickListener) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {

            }
            dialog = null;
        }

        dialog = new Dialog(context, R.style.Dialog_Fullscreen);

        View popview = View.inflate(context, R.layout.dialog_confirm_ok, null);
        dialog.setContentView(popview);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        TextView tv_title = (TextView) popview.findViewById(R.id.tv_tishi);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        TextView tv_text = (TextView) popview.findViewById(R.id.tv_clean_dialog);
        // Content is parsed as HTML, and the link movement method lets tapped links in it respond.
        tv_text.setText(Html.fromHtml(content));
        tv_text.setMovementMethod(LinkMovementMethod.getInstance());
        tv_text.setAutoLinkMask(android.text.util.Linkify.ALL);
        TextView tv_cancel = (TextView) popview.findViewById(R.id.tv_cancel);
        tv_cancel.setText(dissmis);
        // Each button's tag holds its label, so the one shared listener can tell cancel from
        // confirm by reading getTag() on the view it receives.
        tv_cancel.setTag(dissmis);
        TextView tv_clean = (TextView) popview.findViewById(R.id.tv_clean);
        tv_clean.setText(sure);
        tv_clean.setTag(sure);
        // Both buttons call the same listener and pass the tapped TextView, unlike the
        // single-button dialogs, which pass the root view.
        tv_cancel.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        tv_clean.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a caller-built view and returns the dialog. Later show calls will still cancel this
     * dialog, because it is stored in the shared field.
     */
    public static Dialog showView(Context context, View v) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {

            }
            dialog = null;
        }

        dialog = new Dialog(context, R.style.Dialog_Fullscreen);

        dialog.setContentView(v);
        // Unlike the other dialogs, this one can be closed with back or an outside touch.
        dialog.setCancelable(true);
        setStatusTransparent(dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses without clearing the field; the next show call cancels the stale reference again,
     * and any exception there is ignored.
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
     * 全角字符转半角
     */
    public static String ToDBC(String input) {
        // A null input throws here, because toCharArray is called on it directly.
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 (12288) becomes an ASCII space (32).
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms U+FF01 to U+FF5E (65281 to 65374) shift down by 65248 into ASCII 33
            // to 126; for example full-width 'Ａ' (65313) becomes 'A' (65). Other characters are
            // unchanged.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 显示单个按钮的对话框
     */
    public static void showOneBtnDialogNewWithClose(Context context, String title, String content,
                                                    android.view.View.OnClickListener clickListener) {
        // Delegates with an empty button text; the full overload does not read btnText in its
        // body.
        showOneBtnDialogNewWithClose(context, title, content, "", clickListener);
    }

    public static void showOneBtnDialogNewWithClose(Context context, String title, String content, String btnText,
                                                    android.view.View.OnClickListener clickListener) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {

            }
            dialog = null;
        }

        dialog = new Dialog(context, R.style.Dialog_Fullscreen);

        View popview = View.inflate(context, R.layout.x_dialog_new_single_btn, null);
        dialog.setContentView(popview);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        // The layout holds both an image variant and a text variant; this method shows only the
        // text one, and showHasImgDialogNew does the reverse.
        popview.findViewById(R.id.ll_has_pic).setVisibility(View.GONE);
        popview.findViewById(R.id.ll_no_pic).setVisibility(View.VISIBLE);

        TextView tvTitle = popview.findViewById(R.id.tvTitle);
        TextView tvContent = popview.findViewById(R.id.tvContent);

        tvTitle.setText(title);
        tvContent.setText(content);

        // Close and OK behave the same: each cancels the dialog and passes the root view to the
        // listener.
        popview.findViewById(R.id.btn_close).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(popview);
                }
            }
        });

        popview.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(popview);
                }
            }
        });

        dialog.show();
    }

    public static void showHasImgDialogNew(Context context, String tips, String url) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {

            }
            dialog = null;
        }

        dialog = new Dialog(context, R.style.Dialog_Fullscreen);

        View popview = View.inflate(context, R.layout.x_dialog_new_single_btn, null);
        dialog.setContentView(popview);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);

        popview.findViewById(R.id.ll_has_pic).setVisibility(View.VISIBLE);
        popview.findViewById(R.id.ll_no_pic).setVisibility(View.GONE);

        TextView tvTips = popview.findViewById(R.id.dialog_has_pic_tv);
        ImageView ivPic = popview.findViewById(R.id.dialog_has_pic_iv);

        tvTips.setText(tips);
        // The image is loaded only for a non-empty URL; otherwise the ImageView keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(url)) {
            Log.e("DialogUtil", "showHasImgDialogNew:   img url = " + url);
            GlideApp.with(context)
                    .load(url)
                    .into(ivPic);
        }

        // The only way out, since the dialog is non-cancelable and takes no listener.
        popview.findViewById(R.id.btn_close).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();

            }
        });

        dialog.show();
    }

    /**
     * 显示取消或确定的对话框
     */
    public static void showTwoBtnBottom(Context context, String title, String content, String dissmis, String sure,
                                        boolean reverse, android.view.View.OnClickListener clickListener) {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {

            }
            dialog = null;
        }

        dialog = new Dialog(context, R.style.Dialog_Fullscreen);

        View popview = View.inflate(context, R.layout.dialog_bottom_two_btn, null);
        dialog.setContentView(popview);
        dialog.setCancelable(false);
        setStatusTransparent(dialog);
        TextView tv_title = (TextView) popview.findViewById(R.id.tishi);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        TextView tv_text = (TextView) popview.findViewById(R.id.tv_clean_dialog);
        // Full-width characters are converted before HTML parsing.
        tv_text.setText(Html.fromHtml(ToDBC(content)));
        tv_text.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tv_cancel = (TextView) popview.findViewById(R.id.tv_cancel);
        tv_cancel.setText(dissmis);
        tv_cancel.setTag(dissmis);
        TextView tv_clean = (TextView) popview.findViewById(R.id.tv_clean);
        tv_clean.setText(sure);
        tv_clean.setTag(sure);

        // reverse gives the cancel button the filled style with white text; otherwise it gets the
        // outlined style with blue text.
        if (reverse) {
            tv_cancel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_07e_new));
            tv_cancel.setTextColor(0xffffffff);
        } else {
            tv_cancel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_07e));
            tv_cancel.setTextColor(Color.parseColor("#3078ED"));
        }

        tv_cancel.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        tv_clean.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        // The close icon cancels without calling the listener, so the caller cannot tell it apart
        // from the dialog never being answered.
        popview.findViewById(R.id.x_dialog_iv_close).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    private static void setStatusTransparent(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            // Every dialog built here is anchored to the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0适配
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // On Android 7.0 and later, reflection sets an internal DecorView field so
                        // the status bar loses its semi-transparent tint; if the class or field
                        // cannot be reached, the exception is ignored and the default tint stays.
                        Field field = Class.forName("com.android.internal.policy.DecorView")
                                .getDeclaredField("mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(dialog.getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                    } catch (Exception e) {
                    }
                }
            }
        }

    }
}
