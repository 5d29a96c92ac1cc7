/*
 * Collects a refund reason for an order and submits it after a confirmation dialog. The reason
 * must be 2 to 250 characters long; otherwise only a toast is shown. On confirm, the current uid,
 * the order number from the launching intent and the reason go to LightOrderDao.setOrderBack. An
 * error with code E00003 opens the mobile authentication screen. Other errors show the server
 * message, or a fixed fallback message when that message is empty.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LightOrderDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请退款
 */

public class BackLightingOrderActivity extends BaseTitleActivity implements View.OnClickListener {
    private String orderNo;
    private Button btn_next;
    private TextView ed_evaluate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_lighting_order);
        initView();
    }

    private void initView() {
        ed_evaluate = (TextView) findViewById(R.id.ed_evaluate);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

        setTitleText("申请退款");
        // If the launching intent has no "orderNo" extra this is null, and it goes into the
        // request map as null.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                requestdata();
                break;
        }
    }

    private void requestdata() {
        // The text is read once, when the button is clicked. The confirm callback sends this
        // captured value, so edits made while the dialog is open are not submitted.
        String message = ed_evaluate.getText().toString();
        // For example, a one-character reason and a 251-character reason are both rejected, while
        // 2 and 250 characters pass.
        if (message.length() < 2 || message.length() > 250) {
            showToast("请您按要求填写！");
        } else {
            final PromptDialog dialog = new PromptDialog(this);
            dialog.setData("是否确定提交？");
            dialog.setCallBack(new PromptDialog.Callback() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    // The dialog is dismissed before the network check, so it closes even when
                    // offline and no request is made.
                    if (!isNetworkAvailable())
                        return;
                    showLoading();
                    Map<String, String> map = new HashMap<>();
                    // The request keys are "k" for the user id, "ordno" for the order and "reason"
                    // for the text.
                    map.put("k", LoginManagerNew.getInstance().getCurrentUid());
                    map.put("ordno", orderNo);
                    map.put("reason", message);
                    LightOrderDao.setOrderBack(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> result) {
                            cancelLoading();
                            // The screen closes once the success toast is cancelled.
                            showToast("提交成功", new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    finish();
                                }
                            });

                        }

                        @Override
                        public void onError(Result<String> result) {
                            cancelLoading();
                            // Routing on code E00003 comes before the message checks, so that
                            // error never shows a toast.
                            if (result.getCode().equals("E00003")) {
                                IntentUtil.startMobileAuthActivity(BackLightingOrderActivity.this);
                            } else if (TextUtils.isEmpty(result.getMsg())) {
                                showToast("操作失败，请您稍后再试。");
                            } else {
                                showToast(result.getMsg());
                            }
                        }
                    }, map);
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // This runs right after the dialog is shown, or after a validation toast, before any
        // request starts. The request's own loading indicator is started in onConfirm and
        // cancelled in its callbacks.
        cancelLoading();
    }
}
