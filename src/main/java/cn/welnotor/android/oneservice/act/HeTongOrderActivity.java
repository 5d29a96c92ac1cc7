/*
 * Edits the contract-party information: starts with the text from the "it1" extra and returns the
 * edited text as "hetong" with result code 1. The title back button and the hardware back key run
 * the same check. Empty text finishes without setting a result. Text of 1 character, or more than
 * 10000, shows a dialog that cannot be cancelled and offers to give up (finish) or keep editing
 * (dismiss). Any other text sets the result, finishes and hides the keyboard. The image button
 * only shows a hint dialog. initView must run before any back press, because it builds the dialog
 * those checks use.
 */
package cn.welnotor.android.oneservice.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;

/**
 * 合同界面
 */

public class HeTongOrderActivity extends BaseTitleActivity{
    private LinearLayout mback;
    private ImageView imagehetong;
    private EditText hetongedit;
    /**
     * Created empty in initView. Its content is swapped for clean_dialog each time showDialog
     * runs.
     */
    private Dialog dialog;
    private View clean_dialog;
    private TextView tv_clean_dialog, tv_cancel, tv_clean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_oneservice_hetong);
        mback = (LinearLayout) findViewById(R.id.ownmail_back);
        imagehetong = (ImageView) findViewById(R.id.image_hetong);
        hetongedit = (EditText)findViewById(R.id.hetongedit);
        String it1 = getIntent().getStringExtra("it1");
        hetongedit.setText(it1);
        initView();
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text finishes without setResult, so the caller gets Android's default
                // result, RESULT_CANCELED, and no "hetong" extra.
                if(TextUtils.equals("",hetongedit.getText().toString())){
                    finish();
                }else if (hetongedit.getText().length()<2||hetongedit.getText().length()>10000) {
                    showDialog(clean_dialog);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("hetong",hetongedit.getText().toString());
                    // Result code 1 marks this screen's answer. The core-matters screen answers
                    // with 2.
                    setResult(1,intent);
                    finish();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(hetongedit.getWindowToken(), 0);
                }

            }
        });
        imagehetong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(0,"提示","请您填写合同签字方/文书出具方的信息，包括：姓名/名称、住所/地址和其他基本信息。若签字方/出具方为多方，请您逐一填写","知道了",new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }
        });
    }
    private void initView() {
        // The dialog layout is inflated once, relabelled for this screen's length rule, and reused
        // for every failed check.
        clean_dialog = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        tv_cancel = (TextView) clean_dialog.findViewById(R.id.tv_cancel);
        tv_clean = (TextView) clean_dialog.findViewById(R.id.tv_clean);
        tv_clean_dialog = (TextView) clean_dialog.findViewById(R.id.tv_clean_dialog);
        tv_clean_dialog.setText("请您按要求填写内容，长度为2至10000个字。");
        tv_cancel.setText("放弃编辑");
        tv_clean.setText("继续编辑");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Giving up closes the screen without a result, dropping the edited text.
                finish();
            }
        });
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // No content is given here. showDialog replaces the window content only after show(), so
        // the custom layout stands in for the default AlertDialog layout.
        dialog = new AlertDialog.Builder(this).create();


    }

    private void showDialog(View v) {
        // 显示窗口
        dialog.setCancelable(false); // 用户不能点击后退关闭dialog
        dialog.show();
        dialog.getWindow().setContentView(v);// 设置窗口布局
    }

    /**
     *  重写 点击返回键方法
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Repeats the back button's three-way check, so the hardware back key and the title back
        // button behave the same way.
        if (keyCode == event.KEYCODE_BACK) {
            if(TextUtils.equals("",hetongedit.getText().toString())){
                finish();
            }else if (hetongedit.getText().length()<2||hetongedit.getText().length()>10000) {
                showDialog(clean_dialog);
            } else {
                Intent intent = new Intent();
                intent.putExtra("hetong",hetongedit.getText().toString());
                setResult(1,intent);
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(hetongedit.getWindowToken(), 0);
            }
        }

        return super.onKeyDown(keyCode, event);
    }



}
