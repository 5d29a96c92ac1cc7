/*
 * Edits the "core matters" text: starts with the "it2" extra and returns the edited text as
 * "hexin" with result code 2. The title back button and the hardware back key share one check.
 * Empty text finishes with no result. A length of 1 character, or over 10000, opens a dialog that
 * cannot be cancelled, offering discard or keep editing. Any other text sets the result, finishes
 * and hides the keyboard. The image button shows a hint about what to write. The dialog is built
 * in initView, which runs after the incoming text is placed in the field.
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
 * 核心事项界面
 */
public class HeXinOrderActivity extends BaseTitleActivity{
    private LinearLayout mback;
    private ImageView imagehexin;
    private EditText hexinedit;
    /**
     * Created empty in initView. showDialog sets clean_dialog as its content after showing it.
     */
    private Dialog dialog;
    private View clean_dialog;
    private TextView tv_clean_dialog, tv_cancel, tv_clean;
    /**
     * Set in initView after the field has been filled, so it holds the incoming "it2" text as it
     * was when the screen opened.
     */
    private String context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_oneservice_hexin);
        mback = (LinearLayout) findViewById(R.id.ownmail_back);
        imagehexin = (ImageView) findViewById(R.id.image_hexin);
        hexinedit = (EditText)findViewById(R.id.hexinedit);
        String it2 = getIntent().getStringExtra("it2");
        hexinedit.setText(it2);
        initView();
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text leaves with Android's default RESULT_CANCELED and no "hexin" extra.
                if (TextUtils.equals("", hexinedit.getText().toString())) {
                    finish();
                } else if (hexinedit.getText().length()<2||hexinedit.getText().length()>10000) {
                    showDialog(clean_dialog);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("hexin",hexinedit.getText().toString());
                    // Result code 2 tells the caller this answer is the core-matters text. The
                    // contract-party screen uses 1.
                    setResult(2,intent);
                    finish();
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(hexinedit.getWindowToken(), 0);
                }
            }
        });
        imagehexin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(0,"提示","请填写您希望纳入的核心事项，例如：交易或事项的具体内容、条件、价款、支付方式等。您提供的信息越充分，律师草拟的合同文书将越具有针对性。","知道了",new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }
        });
    }
    private void initView() {
        // Must run after the setText in onCreate; otherwise this would capture an empty field
        // instead of the incoming text.
        context = hexinedit.getText().toString();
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
                // Discarding finishes with no result, so the edit is lost.
                finish();
            }
        });
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog starts without content; its layout is set each time in showDialog.
        dialog = new AlertDialog.Builder(this).create();
    }

    /**
     * 显示提示框
     */
    private void showDialog(View v) {
        // 显示窗口
        dialog.setCancelable(false); // 用户不能点击后退关闭dialog
        dialog.show();
        // Setting the content after show() replaces the default AlertDialog layout with the
        // inflated clean_dialog view.
        dialog.getWindow().setContentView(v);// 设置窗口布局
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The same check as the title back button, so both exits keep the same 2 to 10000
        // character rule.
        if (keyCode == event.KEYCODE_BACK) {
            if (TextUtils.equals("", hexinedit.getText().toString())) {
                finish();
            } else if (hexinedit.getText().length()<2||hexinedit.getText().length()>10000) {
                showDialog(clean_dialog);
            } else {
                Intent intent = new Intent();
                intent.putExtra("hexin",hexinedit.getText().toString());
                setResult(2,intent);
                finish();
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(hexinedit.getWindowToken(), 0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
