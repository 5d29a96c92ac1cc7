/*
 * Edits the "desired effect" text of an order, prefilled from the "it3" extra. Leaving through the
 * top back button or the hardware back key follows the same rule: empty text finishes with no
 * result, text of 2 to 10000 characters is returned as "xiwang" with result code 3, and any other
 * length opens a dialog to abandon or keep editing. initView builds that dialog once, before any
 * listener can show it.
 */
package cn.welnotor.android.oneservice.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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

public class XiWangOrderActivity extends BaseTitleActivity {

    private LinearLayout mback;
    private ImageView imagexiwang;
    private EditText xiwangedit;

    private String context;
    private View clean_dialog;
    private TextView tv_cancel;
    private TextView tv_clean;
    private TextView tv_clean_dialog;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_oneservice_xiwang);
        mback = (LinearLayout) findViewById(R.id.ownmail_back);
        imagexiwang = (ImageView) findViewById(R.id.image_xiwang);
        xiwangedit = (EditText) findViewById(R.id.xiwangedit);

        // A missing extra leaves the box empty.
        String it3 = getIntent().getStringExtra("it3");
        xiwangedit.setText(it3);
        // Must run before the listeners can fire, because it creates dialog and clean_dialog,
        // which showDialog uses.
        initView();
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("", xiwangedit.getText().toString())) {
                    finish();
                } else if (xiwangedit.getText().length() >= 2 && xiwangedit.getText().length() <= 10000) {
                    Intent intent = new Intent();
                    intent.putExtra("xiwang", xiwangedit.getText().toString());
                    XiWangOrderActivity.this.setResult(3, intent);
                    finish();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(xiwangedit.getWindowToken(), 0);
                } else {
                    showDialog(clean_dialog);
                }
            }
        });
        imagexiwang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help icon only shows a hint, and cancelling it does nothing.
                showConfirmDialog(0, "提示", "请您填写希望实现的效果，例如：希望保障您哪些权益，实现您哪些期待，起到哪些具体作用等。便于律师更好的把握您的利益关注点，在起草过程中更好的体现您的个性化需求。", "知道了", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }
        });
    }

    private void initView() {
        context = xiwangedit.getText().toString();

        // The dialog_delete layout is reused, with its three texts replaced by the length rule and
        // the two choices.
        clean_dialog = this.getLayoutInflater().inflate(R.layout.dialog_delete, null);
        tv_cancel = (TextView) clean_dialog.findViewById(R.id.tv_cancel);
        tv_clean = (TextView) clean_dialog.findViewById(R.id.tv_clean);
        tv_clean_dialog = (TextView) clean_dialog.findViewById(R.id.tv_clean_dialog);
        tv_clean_dialog.setText("请您按要求填写内容，长度为2到10000个字。");
        tv_cancel.setText("放弃编辑");
        tv_clean.setText("继续编辑");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Abandoning finishes without calling setResult, so the caller receives no text.
                finish();
            }
        });

        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(this).create();
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. The view is set after
     * show(), because AlertDialog installs its own content when it is first shown.
     */
    private void showDialog(View qiuzhugongju_dialog) {
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(qiuzhugongju_dialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same three-way rule as the top back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (TextUtils.equals("", xiwangedit.getText().toString())) {
                finish();
            } else if (xiwangedit.getText().length() >= 2 && xiwangedit.getText().length() <= 10000) {
                Intent intent = new Intent();
                intent.putExtra("xiwang", xiwangedit.getText().toString());
                XiWangOrderActivity.this.setResult(3, intent);
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(xiwangedit.getWindowToken(), 0);
            } else {
                showDialog(clean_dialog);
            }
            // back is handled here so the activity stays open while the dialog is shown
            return true;
        }
        // Any other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
