/*
 * Shows a two-button prompt after a user picks a specific lawyer for a product. A button press
 * dismisses the dialog and may open an order page for that product. setDialog or setDialog2 must
 * be called before showDialog, because they fill in the texts and attach the click handlers.
 * showDialog then displays this class's own layout instead of the one the parent class builds.
 * Each order path goes through orderIntroduce, which opens either a native product screen or a web
 * page built from the product's URI, adding the lawyer only when the id is nonzero.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.voiceorder.bean.productBean;
import cn.welnotor.android.xorders.ProductsIntroductionAct;

/**
 * 指定弹窗
 */
public class ChoiceLawyerDialog extends CommAlertDialog {

    /**
     * Root of dialog_layout; showDialog installs it as the window content in place of the layout
     * the parent constructor inflated.
     */
    private View layout;
    private TextView tv_cancel3, tv_clean3, tv_clean_dialog3;

    public ChoiceLawyerDialog(Context context) {
        super(context);
        init();
    }

    /**
     * Runs after the parent constructor has already inflated its own layout, so these fields point
     * into the separate dialog_layout tree, not the parent's views.
     */
    private void init() {
        LayoutInflater inflater = getLayoutInflater();
        layout = inflater.inflate(R.layout.dialog_layout, null);
        tv_cancel3 = layout.findViewById(R.id.tv_cancel);
        tv_clean3 = layout.findViewById(R.id.tv_clean);
        tv_clean_dialog3 = layout.findViewById(R.id.tv_clean_dialog);
    }


    /**
     * 设置提示文字和按钮；status 为 true 时可继续指定该律师下单
     */
    public void setDialog(final long lawerId, final productBean.DBean dBean, boolean status) {
        // The left button always orders with lawyer id 0; only when status is true does the right
        // button carry lawerId through.
        if (status) {
            tv_clean_dialog3.setText("安途系统显示，目前请选择“智能匹配律师”，以更快获得服务。");
            tv_cancel3.setText("智能匹配律师");
            tv_cancel3.setTextColor(Color.parseColor("#f19e10"));
            tv_clean3.setText("继续指定该律师");
            tv_clean3.setTextColor(Color.parseColor("#646464"));
        } else {
            tv_clean_dialog3.setText("该律师目前未开启该项服务。您可以选择“智能匹配律师”，由系统推荐其他律师为您服务。");
            tv_cancel3.setText("智能匹配律师");
            tv_cancel3.setTextColor(Color.parseColor("#f19e10"));
            tv_clean3.setText("取消");
            tv_clean3.setTextColor(Color.parseColor("#646464"));
        }
        tv_cancel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Id 0 makes orderIntroduce build a URL without lawyer or product parameters,
                // leaving the choice of lawyer to the system.
                orderIntroduce(0, dBean);
            }
        });
        tv_clean3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // When status is false this button is labelled cancel, so it only dismisses.
                if (status)
                    orderIntroduce(lawerId, dBean);
            }
        });
    }

    /**
     * Uses the same buttons as setDialog with status false, but with an offline message: the left
     * button orders with lawyer id 0 and the right one only dismisses.
     */
    public void setDialog2(final productBean.DBean dBean) {
        tv_clean_dialog3.setText("该律师当前不在线，无法向其下单。您可以选择“智能匹配律师”，由系统推荐其他律师为您服务。");
        tv_cancel3.setText("智能匹配律师");
        tv_cancel3.setTextColor(Color.parseColor("#f19e10"));
        tv_clean3.setText("取消");
        tv_clean3.setTextColor(Color.parseColor("#646464"));
        tv_cancel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                orderIntroduce(0, dBean);
            }
        });
        tv_clean3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void showDialog() {
        // Unlike the parent's showDialog, which sets this to false, this dialog can be cancelled
        // with the back key.
        setCancelable(true);
        show();
        // Set after show() so the inflated layout replaces the content the AlertDialog installs
        // when it is first shown.
        getWindow().setContentView(layout);
    }

    /**
     * A lawyerId of 0 means no specific lawyer; any other value is added to the web URL and to the
     * extras.
     */
    private void orderIntroduce(long lawyerId, productBean.DBean bean) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // Type 43 products go to the native screen with lawyerId passed even when it is 0, and the
        // early return keeps the web intent from starting.
        if (bean.getType() == 43) {
            Intent intent2 = new Intent(getContext(), ProductsIntroductionAct.class);
            intent2.putExtra("name", bean.getName());
            intent2.putExtra("orderTitle", bean.getName());
            intent2.putExtra("orderType", bean.getProductEnumType());
            intent2.putExtra("lawyerId", lawyerId);
            intent2.putExtra("productId", bean.getId());
            getContext().startActivity(intent2);
            return;
        } else {
            if (lawyerId == 0) {
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + bean.getHtmlUri() + "?comeFrom=APP");
                intent.putExtra("orderTitle", bean.getName());
                intent.putExtra("orderType", bean.getProductEnumType());
                intent.putExtra("title", bean.getName());
            } else {
                // Example: lawyerId 7 and product id 12 give BASE_DOMAIN_NAME_M + htmlUri +
                // "?comeFrom=APP&lawyerId=7&productId=12", with the same two values also put in as
                // extras.
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + bean.getHtmlUri() + "?comeFrom=APP&lawyerId=" + lawyerId + "&productId=" + bean.getId());
                intent.putExtra("orderTitle", bean.getName());
                intent.putExtra("orderType", bean.getProductEnumType());
                intent.putExtra("title", bean.getName());
                intent.putExtra("lawyerId", lawyerId);
                intent.putExtra("productId", bean.getId());
            }
        }
        getContext().startActivity(intent);
    }
}
