/*
 * Shows a full-screen PopupWindow for editing one profile field, set up by type: 0 username, 1
 * phone number, 2 QQ number, 3 email, and any other value a pair of gender checkboxes. The
 * constructor builds all views and the window, and show() displays it centred on the parent view.
 * When the title bar reports button 1, phone and email are validated and gender is turned into a
 * word, then the text goes to the ISelectCallback. A failed check shows a toast and leaves the
 * popup open; every other path dismisses it.
 */
package cn.welnotor.android.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.iInterface.ISelectCallback;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.view.TitleLayout;

public class EdittextDialog {
    private Context context;
    private TitleLayout title_layout;
    private LinearLayout mlayout;
    private ISelectCallback mCallback = null;
    /**
     * type picks the input mode; checkIndex 0 checks the first (男) box, and any other value checks
     * the second.
     */
    private Integer type = 0, checkIndex;
    private String mContent = "";
    private PopupWindow mPopWindow = null;
    private View mParent = null;
    EditText etContent;
    private CheckBox cbnan, cbnv;
    /**
     * Preset content for the edit field; it may be null, which show() allows for.
     */
    private String text = "";

    public EdittextDialog(Context context, View parent, int type, int checkIndex, String text) {
        this.text = text;
        mParent = parent;
        this.checkIndex = checkIndex;
        this.type = type;
        this.context = context;
        init();
    }

    private void init() {
        mlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_common_enter_dialog, null);
        title_layout = (TitleLayout) mlayout.findViewById(R.id.comm_enter_dialog_ll_title);
        etContent = (EditText) mlayout.findViewById(R.id.common_enter_dialog_txt);
        etContent.setText(text);
        LinearLayout cbs = (LinearLayout) mlayout.findViewById(R.id.comm_enter_dialogin_cbs);
        cbnan = (CheckBox) cbs.findViewById(R.id.comm_enter_dialog_cb_nan);
        cbnv = (CheckBox) cbs.findViewById(R.id.comm_enter_dialog_cb_nv);
        // The two checkboxes act as a radio pair: a click always checks the clicked box and
        // unchecks the other, so tapping a checked box cannot clear it.
        cbnan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cbnan.setChecked(true);
                cbnv.setChecked(false);
            }
        });
        cbnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbnan.setChecked(false);
                cbnv.setChecked(true);
            }
        });
        if (checkIndex == 0) {
            cbnan.setChecked(true);
            cbnv.setChecked(false);
        } else {
            cbnan.setChecked(false);
            cbnv.setChecked(true);
        }
        if (type == 0) {
            etContent.setInputType(InputType.TYPE_CLASS_TEXT);
            title_layout.setTitle("请输入用户名");
        } else if (type == 1) {
            etContent.setInputType(InputType.TYPE_CLASS_PHONE);
            // Limits phone input to 11 characters.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            title_layout.setTitle("请输入手机号");
        } else if (type == 2) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            title_layout.setTitle("请输入QQ号");
        } else if (type == 3) {
            etContent.setInputType(InputType.TYPE_CLASS_TEXT);
            title_layout.setTitle("请输入邮箱地址");
        } else {
            // Only in this branch is the text field hidden and the checkbox row shown.
            etContent.setVisibility(View.GONE);
            cbs.setVisibility(View.VISIBLE);
            title_layout.setTitle("请选择性别");
        }
        //将控件放入PopWindow窗体中 设置参数
        mPopWindow = new PopupWindow(mlayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(R.color.comm_touming_gray));
        title_layout.setCallback(new TitleLayout.TitleLayoutCallback() {
            @Override
            public void onButtonClick(int type, View child) {
                // Reads the text before the button check, so each validation below sees the latest
                // input.
                mContent = etContent == null ? "" : etContent.getText().toString();
                // Button 1 is the confirm action; any other button goes straight to dismiss.
                if (type == 1) {
                    if (EdittextDialog.this.type == 1) {
                        if (!CommonUtil.isRightMobileFormat(mContent)) {
                            ((BaseActivity) context).showToast("手机号不合法...");
                            return;
                        }
                    } else if (EdittextDialog.this.type == 3) {
                        if (!CommonUtil.isRightMail(mContent)) {
                            ((BaseActivity) context).showToast("邮箱格式不正确...");
                            return;
                        }
                    } else if (EdittextDialog.this.type == 4) {
                        if (cbnan.isChecked()) {
                            mContent = "男";
                        } else {
                            mContent = "女";
                        }
                    }
                    // mCallback is called without a null check, so setCallBack must run before the
                    // user can confirm. Both position arguments are -1 and the text carries the
                    // result.
                    mCallback.onSelect(-1, -1, mContent);
                }
                mPopWindow.dismiss();
            }
        });
        title_layout.setBtnRight(1);
    }


    public void setCallBack(ISelectCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 显示popWindow
     */
    public void show() {
        mPopWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);
        // Puts the cursor after the preset text so typing appends to it; skipped in gender mode,
        // where the field is hidden.
        if (etContent.getVisibility() == View.VISIBLE && text != null)
            etContent.setSelection(text.length());
    }
}
