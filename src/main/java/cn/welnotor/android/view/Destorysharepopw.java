/*
 * Shows a full-screen popup for cancelling an order, where the user picks one of four reasons
 * spread over two radio groups and confirms. The constructor inflates the layout, wires both
 * buttons to one click listener and calls checkboxclick(), which preselects the first reason and
 * keeps reasonId and reason in step with the checked button. Confirming sends the order number,
 * reason, reasonId and login token through OrderDao.ChexiaoOrder. The reply then decides whether a
 * failure message is shown, or a success toast whose cancellation returns the app to the home
 * screen.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Destorysharepopw extends PopupWindow {


    /**
     * The two groups behave as one four-choice set: checking a button in either group clears the
     * other group, so at most one reason is checked at a time.
     */
    private RadioGroup leftgroup;
    private RadioGroup rightgroup;


    private RadioButton leftbtn1;
    private RadioButton leftbtn2;
    private RadioButton rightbtn1;
    private RadioButton rightbtn2;

    private Button yes;
    private Button cancle;
    /**
     * Order number given to the constructor; the OK handler puts it and the other fields into the
     * request only when it is not the empty string.
     */
    private String ordreno;
    private View mMenuView;
    private TextView tv_title;
    /**
     * Text of the checked reason button, sent as "reason" beside reasonId; checkboxclick() updates
     * both together.
     */
    private String reason;
    /**
     * Starts at 1 to match leftbtn1, which checkboxclick() checks when the popup is built, and
     * takes that button's text as the reason.
     */
    private int reasonId = 1;

    /**
     * Must be a BaseActivity, because both request callbacks cast it to show toasts.
     */
    private Context mcontext;
    //初始化控件
    public Destorysharepopw(Context context, String orderNo) {
        super(context);
        this.mcontext = context;
        this.ordreno = orderNo;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_cancelorder, null);

        leftgroup = (RadioGroup) mMenuView.findViewById(R.id.leftgroup);
        rightgroup = (RadioGroup) mMenuView.findViewById(R.id.rightgroup);
        leftbtn1 = (RadioButton) mMenuView.findViewById(R.id.leftbtn1);
        leftbtn2 = (RadioButton) mMenuView.findViewById(R.id.leftbtn2);
        rightbtn1 = (RadioButton) mMenuView.findViewById(R.id.rightbtn1);
        rightbtn2 = (RadioButton) mMenuView.findViewById(R.id.rightbtn2);

        yes = (Button) mMenuView.findViewById(R.id.bt_cancelorder_ok);
        cancle = (Button) mMenuView.findViewById(R.id.bt_cancelorder_cancel);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);

        cancle.setOnClickListener(onclick);
        yes.setOnClickListener(onclick);


        // 导入布局
        this.setContentView(mMenuView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popupAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        checkboxclick();

    }

    public void setPopTitle(String title) {
        tv_title.setText(title);
    }

    //点击
    public View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.bt_cancelorder_cancel:
                    Destorysharepopw.this.dismiss();
                    break;

                case R.id.bt_cancelorder_ok:
                    // Blocks repeat taps while the request is in flight; onSuccess makes the
                    // button clickable again, while onError only dismisses the popup.
                    yes.setClickable(false);
                    Map<String, Object> map = new HashMap<String, Object>();

                    // When the order number is empty, nothing is put into the map and the request
                    // goes out with an empty map.
                    if (!TextUtils.equals("", ordreno)) {
                        map.put("orderNo", ordreno);
                        map.put("reason", reason);

                        map.put("reasonId", reasonId);

                        // The login token travels under the key "k".
                        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    }
                    UIHandler handler = new UIHandler<String>() {

                        @Override
                        public void onSuccess(Result<String> result) throws Exception {
                            yes.setClickable(true);
                            Destorysharepopw.this.dismiss();
                            JSONObject json = new JSONObject(result.getData());
                            // The reply is JSON in which "s" marks success and "m" carries the
                            // failure text; optBoolean gives false when "s" is missing, so that
                            // case is shown as a failure.
                            if (!json.optBoolean("s")) {
                                ((BaseActivity) mcontext).showToast(json.optString("m"));
                                return;
                            }
                            ((BaseActivity) mcontext).showToast("撤销订单成功!", new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    ActivityManager.getInstance().goBackToHome();
                                }
                            });

                        }

                        @Override
                        public void onError(Result<String> result) {
                            ((BaseActivity) mcontext).showToast("服务器繁忙，请稍后重试。。。");
                            Destorysharepopw.this.dismiss();

                        }
                    };
                    OrderDao.ChexiaoOrder(handler, map);
                    break;

                default:
                    break;
            }
        }
    };



    private void checkboxclick() {
        // The first button is checked before any group listener is registered, so this call does
        // not reach the listeners; reason is therefore filled in directly here.
        leftbtn1.setChecked(true);
        reason = leftbtn1.getText().toString();
        leftgroup.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (leftbtn1.isChecked()) {
                    // clearCheck makes rightgroup's listener fire with nothing checked; neither of
                    // its branches matches, so the values set here are not overwritten.
                    rightgroup.clearCheck();
                    reasonId = 1;
                    reason=leftbtn1.getText().toString();
                } else if (leftbtn2.isChecked()) {
                    rightgroup.clearCheck();
                    reasonId = 2;
                    reason=leftbtn2.getText().toString();
                }
            }
        });

        rightgroup.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rightbtn1.isChecked()) {
                    leftgroup.clearCheck();
                    reasonId = 3;
                    reason=rightbtn1.getText().toString();
                } else if (rightbtn2.isChecked()) {
                    // Maps right-hand choices to ids 3 and 4, after the left ones (1 and 2).
                    reasonId = 4;
                    leftgroup.clearCheck();
                    reason=rightbtn2.getText().toString();
                }

            }
        });
    }


}
