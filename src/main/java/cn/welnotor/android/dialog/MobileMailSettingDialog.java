/*
 * Shows a full-screen PopupWindow with a title bar and an edit field for setting a mobile number
 * or an email address; the title depends on the type given to the constructor. When the title bar
 * reports button 1 and a Callback is set, onComplete receives the stored type, and the popup is
 * dismissed after any button. The callback gets only the type, not the entered text.
 */
package cn.welnotor.android.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.welnotor.android.R;
import cn.welnotor.android.view.TitleLayout;

/**
 * 类描述：设置邮箱、手机号的dialog
 */

public class MobileMailSettingDialog {
    private View mLayout = null;
    private PopupWindow mPopWindow = null;
    private TitleLayout title_layout;
    private EditText tv_content = null;
    private Callback mCallback = null;
    /**
     * TYPE_MOBILE_SETTING selects the mobile title; any other value, not only TYPE_MAIL_SETTING,
     * selects the email title.
     */
    private int mType = 0;

    public interface Callback {
        void onComplete(int type);
    }

    public static final int TYPE_MOBILE_SETTING = 0;//设置手机号
    public static final int TYPE_MAIL_SETTING = 1;//设置邮箱

    public MobileMailSettingDialog(Context context, int type) {
        mType = type;
        init(context);
    }

    private void init(Context context) {
        //初始化控件
        mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_mobile_mail_setting, null);
        tv_content = (EditText) mLayout.findViewById(R.id.et_content);
        title_layout = (TitleLayout) mLayout.findViewById(R.id.tl_title);
        //将控件放入PopWindow窗体中 设置参数
        mPopWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(R.color.comm_touming_gray));
        title_layout.setCallback(new TitleLayout.TitleLayoutCallback() {
            @Override
            public void onButtonClick(int type, View child) {
                // Other button types only dismiss, without calling back.
                if (type == 1 && mCallback != null) {
                    mCallback.onComplete(mType);
                }
                mPopWindow.dismiss();
            }
        });
        title_layout.setBtnRight(1);
        if (mType == TYPE_MOBILE_SETTING) {//手机号设置
            title_layout.setTitle("设置手机号");
        } else {
            title_layout.setTitle("设置邮箱");
        }
    }

    /**
     * 设置回调
     *
     * @param callBack
     */
    public void setCallBack(Callback callBack) {
        mCallback = callBack;
    }


    /**
     * parent only anchors the window; the popup is centred and sized MATCH_PARENT in both
     * directions.
     */
    public void show(View parent) {
        mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }


}
