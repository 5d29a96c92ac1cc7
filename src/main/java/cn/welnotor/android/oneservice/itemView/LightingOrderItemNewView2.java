/*
 * Renders one row of an order list and lets the user delete an order that has not yet been
 * published. setData fills the state, date, title and service-type labels, and it stores orderNo
 * and a service-type code for later use. The delete control opens a confirmation dialog that init
 * builds once. Confirming calls deleteOrder, which posts orderNo with the user's token through
 * ListDao.deletePay. setData must run before any delete, and the view's context must be a
 * BaseActivity, because deleteOrder casts it and, on success, finishes it and starts
 * OneServiceActivity.
 */
package cn.welnotor.android.oneservice.itemView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.oneservice.act.OneServiceActivity;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.OneServiceOrderItem;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LightingOrderItemNewView2 extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_order_name;
    private TextView tv_order_time;
    private TextView tv_order_type;
    private TextView tv_order_state;
    private LinearLayout huishou;
    /**
     * Set by setData and sent as the order to delete; it stays null until setData has run.
     */
    private String orderNo;
    /**
     * Code chosen in setData from its type argument (CON, REV or MAK) and passed as the "type"
     * extra when OneServiceActivity is started after a delete.
     */
    private String service_type;
    /**
     * Created once per row in init and reused for every confirmation; its content is replaced only
     * after it is shown.
     */
    private Dialog dialog;
    private View clean_dialog;
    private TextView tv_cancel;
    private TextView tv_clean;

    public LightingOrderItemNewView2(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LightingOrderItemNewView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LightingOrderItemNewView2(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        inflater = LayoutInflater.from(mContext);

        rootView = inflater.inflate(R.layout.layout_oneservice_list_item, this);

        tv_order_state = (TextView) rootView.findViewById(R.id.tv_order_state);
        tv_order_time = (TextView) rootView.findViewById(R.id.tv_order_time);
        tv_order_type = (TextView) rootView.findViewById(R.id.tv_order_type);
        tv_order_name = (TextView) rootView.findViewById(R.id.tv_order_name);
        huishou = (LinearLayout) rootView.findViewById(R.id.huishou);
        dialog = new AlertDialog.Builder(mContext).create();
        // Inflated without a parent so that showDialog can place it into the dialog's window.
        clean_dialog = inflater.inflate(R.layout.dialog_delete, null);
        tv_cancel = (TextView) clean_dialog.findViewById(R.id.tv_cancel);
        tv_clean = (TextView) clean_dialog.findViewById(R.id.tv_clean);

        //删除订单
        huishou.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(clean_dialog);
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_clean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // deleteOrder only starts an asynchronous request, so the dialog closes at once
                // rather than waiting for the result.
                deleteOrder();
                dialog.dismiss();
            }
        });

    }

    //设置订单状态
    public void setData(OneServiceOrderItem data, int type) {

        if (!TextUtils.isEmpty("" + data.getStateId())) {
            // A state id not listed here clears the state text and hides the delete button,
            // which matters when a recycled row shows another order.
            if (36 == data.getStateId()) {
                tv_order_state.setText("服务中");
                tv_order_state.setTextColor(Color.parseColor("#f59701"));
                huishou.setVisibility(GONE);
            } else if (37 == data.getStateId()) {
                tv_order_state.setText("服务完成尚待确认");
                tv_order_state.setTextColor(Color.parseColor("#f59701"));
                huishou.setVisibility(GONE);
            } else if (39 == data.getStateId()) {
                tv_order_state.setText("订单结束");
                tv_order_state.setTextColor(Color.parseColor("#f59701"));
                huishou.setVisibility(GONE);
            } else if (41 == data.getStateId()) {
                tv_order_state.setText("退款处理中");
                tv_order_state.setTextColor(Color.parseColor("#fb190e"));
                huishou.setVisibility(GONE);
            } else if (44 == data.getStateId()) {
                tv_order_state.setText("等待接单");
                tv_order_state.setTextColor(Color.parseColor("#0191da"));
                huishou.setVisibility(GONE);
            } else if (43 == data.getStateId()) {
                tv_order_state.setText("尚未发布");
                tv_order_state.setTextColor(Color.parseColor("#0191da"));
                huishou.setVisibility(VISIBLE);
            } else {
                tv_order_state.setText("");
                huishou.setVisibility(GONE);
            }
        }
        //订单时间
        String time = "";
        // A createTime of 0 counts as missing and leaves the label blank, so a reused row does not
        // keep another order's date.
        if (data.getCreateTime() != 0) {
            time = DateUtil.getConsultTime(data.getCreateTime());
        }
        tv_order_time.setText(time);

        //订单标题
        String title = data.getOrderTitle();
        // An empty or null title leaves the label's previous text in place.
        if (!TextUtils.isEmpty(title)) {
            tv_order_name.setText(title);
        }

        // Any type other than 2 or 3, for example 0 or 1, falls to the contract drafting label and
        // code MAK.
        if (type == 2) {
            tv_order_type.setText("咨询意见书");
            service_type = "CON";
        } else if (type == 3) {
            tv_order_type.setText("合同审核");
            service_type = "REV";
        } else {
            tv_order_type.setText("合同起草");
            service_type = "MAK";
        }

        orderNo = data.getOrderNo();
    }

    //弹出框
    private void showDialog(View view) {
        dialog.setCancelable(false);//不响应系统按钮点击事件
        dialog.show();
        // The content view is set after show(), so it replaces the content that AlertDialog puts
        // into its window when it is first shown.
        dialog.getWindow().setContentView(view);
    }

    //删除
    private void deleteOrder() {
        // The view must be hosted in a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        final BaseActivity activity = (BaseActivity) mContext;
        activity.showLoading();
        // The loading indicator is already showing here, so this early exit has to cancel it
        // before returning.
        if (!activity.isNetworkAvailable()) {
            activity.cancelLoading();
            activity.showToast("服务器繁忙，请稍后重试。。。");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // "k" carries the logged-in user's token, so a user entity must exist when delete is
        // confirmed.
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());


        ListDao.deletePay(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                activity.cancelLoading();
                activity.showToast("服务器繁忙，请稍后重试。。。");
            }

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    // The body is JSON whose boolean "s" flags success; if "s" is absent,
                    // getBoolean throws JSONException.
                    boolean success = jsonObject.getBoolean("s");
                    if (success) {
                        activity.cancelLoading();
                        activity.showToast("删除成功");
                        // The current activity is finished, and a new OneServiceActivity is
                        // started with service_type as its "type" extra.
                        activity.finish();
                        Intent intent1 = new Intent(mContext, OneServiceActivity.class);
                        intent1.putExtra("type", service_type);
                        activity.startActivity(intent1);
                    } else {
                        activity.cancelLoading();
                        activity.showToast("删除失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }
}
