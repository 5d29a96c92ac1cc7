/*
 * Collects a refund request for the order in the orderNo extra: a reason from a radio group, an
 * amount and a description. These are posted with the user's token through OrderDao.QuestPayBack.
 * When the isVip extra is true, the amount row is hidden and the amount is neither checked nor
 * sent. submit checks reason, amount and description in that order and stops at the first missing
 * one with a toast.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 一站式服务订单申请退款: 选退款原因、填退款金额和具体说明后提交; 会员订单退回会员权益, 不填金额
 */
public class ToApplyForARefundActivity extends BaseTitleActivity {

    private RadioGroup rg_reason;
    private EditText et_money;
    private EditText et_description;
    private long orderId;
    private boolean isVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_to_apply_for_a_refund);
        setTitleText("申请退款");
        // The order id is read as a long and is 0 when the extra is missing.
        orderId = getIntent().getLongExtra("orderNo", 0);
        isVip = getIntent().getBooleanExtra("isVip", false);
        rg_reason = (RadioGroup) findViewById(R.id.rg_reason);
        et_money = (EditText) findViewById(R.id.et_money);
        et_description = (EditText) findViewById(R.id.et_description);
        // Hiding the amount row for member orders goes together with the isVip checks in submit.
        findViewById(R.id.ll_money).setVisibility(isVip ? View.GONE : View.VISIBLE);
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, and the lookup then yields
        // null.
        View checked = findViewById(rg_reason.getCheckedRadioButtonId());
        if (checked == null) {
            showToast("请选择退款原因");
            return;
        }
        // Only emptiness is checked here, and the amount is sent as the typed text.
        if (!isVip && TextUtils.isEmpty(et_money.getText().toString())) {
            showToast("请填写退款金额");
            return;
        }
        if (TextUtils.isEmpty(et_description.getText().toString())) {
            showToast("请填写具体说明");
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        // 退款原因按选项的次序编号, 第一项为1
        map.put("reason", rg_reason.indexOfChild(checked) + 1);
        if (!isVip) {
            map.put("money", et_money.getText().toString());
        }
        map.put("description", et_description.getText().toString());
        showLoading();
        OrderDao.QuestPayBack(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject json = new JSONObject(result.getData());
                if (json.optBoolean("s")) {
                    // finish is tied to the cancel listener passed with the toast, so the page
                    // closes when that toast is cancelled, not at once.
                    showToast("申请退款成功", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });
                } else {
                    // Falls back to a fixed failure text when the server's m field is empty.
                    showToast(TextUtils.isEmpty(json.optString("m")) ? "申请退款失败" : json.optString("m"));
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast("服务器繁忙，请您稍后再试");
            }
        }, map);
    }
}
