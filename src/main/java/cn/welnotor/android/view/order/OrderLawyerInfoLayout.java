/*
 * Shows the chosen service provider of an order (the first entry of its lawyer list) with name,
 * verification label and avatar, and sets up a refund button and a pay-or-confirm button from the
 * order state. setData stores the order in mData and fills the views. The click listeners wired in
 * init read that stored order later, so setData has to run before either button is tapped. Taps go
 * to the Callback given through setCallback, except in state 15, where the layout opens a
 * confirmation dialog and starts payment itself. Neither button does anything while no callback is
 * set.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.order.AppOrderViewVo;
import cn.welnotor.android.entity.order.LawyerOrdMap;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.CommonUtil;

import java.net.MalformedURLException;
import java.net.URL;

/** 订单流程_已选择店铺布局 */
public class OrderLawyerInfoLayout extends LinearLayout
{
    private TextView  tv_layer_name     = null;
    private TextView  tv_layer_type     = null;
    private ImageView img_lawyer_touxiang = null;
    private Button    btn_refund         = null;
    private Callback  mCallback         = null;
    /**
     * Order last passed to setData; the confirm click reads its state id and current payment from
     * here.
     */
    private AppOrderViewVo mData         = null;
    private Button    btn_pay_or_confirm= null;

    public OrderLawyerInfoLayout(Context context)
    {
        super(context);
        init(context);
    }

    public OrderLawyerInfoLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public OrderLawyerInfoLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context)
    {
        // Passing this view as the parent attaches the inflated children directly to this
        // LinearLayout, so rootView is this view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_order_lawyer_info, OrderLawyerInfoLayout.this);
        btn_pay_or_confirm = (Button) rootView.findViewById(R.id.btn_pay_or_confirm);
        btn_pay_or_confirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(mCallback != null){
                    // State 15 is a follow-up instalment: the user confirms in a dialog and
                    // payment starts here with currentPay parsed as the amount, e.g. "500" pays
                    // 500.0. Every other state only forwards to onConfirmClick.
                    if(mData.getOrdStateId().intValue()==15){//后续支付
                        final PromptDialog dialog = new PromptDialog(context);
                        dialog.setData("您需将下一期款项支付至猎律平台托管，服务方才可继续提供服务。待服务方提供下期服务并经您确认后，猎律平台将向服务方划转费用。如您对服务不满，有权随时申请退款。是否确定支付？");
                        dialog.setCallBack(new PromptDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                float amount=Float.parseFloat(mData.getCurrentPay());
                                IntentUtil.pay(context, mData.getOrdNo(), amount);
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }else{
                        mCallback.onConfirmClick();
                    }
                }
            }
        });
        btn_refund = (Button) rootView.findViewById(R.id.btn_refund);
        btn_refund.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mCallback != null)
                {
                    mCallback.onRefundClick();
                }
            }
        });
        tv_layer_name = (TextView) rootView.findViewById(R.id.tv_layer_name);
        tv_layer_type = (TextView) rootView.findViewById(R.id.tv_layer_type);
        img_lawyer_touxiang = (ImageView) rootView.findViewById(R.id.img_lawyer_touxiang);

    }

    // 填充服务方信息并按订单状态设置按钮
    public void setData(AppOrderViewVo data)
    {
        // Kept for the click listeners, which run after this method returns.
        mData = data;
        tv_layer_name.setText(data.getLawyerList().get(0).getLawyerMap().getName());
        tv_layer_type.setText(data.getLawyerList().get(0).getLawyerMap().getVerifyIdEntity());
        URL url = null;
        try {
            // The avatar URL is the base domain with the profile path appended; if it is
            // malformed, the stack trace is printed and url stays null.
            url = new URL( UrlUtils.BASE_DOMAIN_NAME+ data.getLawyerList().get(0).getLawyerMap().getProfileImage());
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        CommonUtil.onLoadImage(url, new CommonUtil.OnLoadImageListener() {

            @Override
            public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
                // A null bitmap leaves the current avatar in place.
                if(bitmap != null){
                    img_lawyer_touxiang.setImageBitmap(bitmap);
                }
            }
        });
        // Refund is offered only in states 5, 6 and 16. For an instalment order in those states,
        // the first provider's serviceButtonShow decides instead, e.g. state 16 with flag "0"
        // hides it.
        if (data.getOrdStateId() != 16 && data.getOrdStateId() != 6&&data.getOrdStateId() != 5)
        {
            btn_refund.setVisibility(View.GONE);
        }else{
            btn_refund.setVisibility(View.VISIBLE);
            if (data.getIsInstalment()!=null && data.getIsInstalment() == 1) {//分期  根据service_button_show来控制 退款按钮的显示隐藏
                if(data.getLawyerList().get(0).getServiceButtonShow().equals("1")){
                    btn_refund.setVisibility(View.VISIBLE);
                }else{
                    btn_refund.setVisibility(View.GONE);
                }
            }

        }
        // States 6, 10 and 16 ask the user to confirm service, and state 15 asks for the next
        // payment. Both use the same button, whose click branches on the state again.
        if (data.getOrdStateId() == 6 || data.getOrdStateId() == 16||data.getOrdStateId() == 10)
        {
            btn_pay_or_confirm.setText("确认服务");
            btn_pay_or_confirm.setVisibility(View.VISIBLE);
        }else if(data.getOrdStateId()==15){
            btn_pay_or_confirm.setText("后续支付");
            btn_pay_or_confirm.setVisibility(View.VISIBLE);
        }else
        {
            btn_pay_or_confirm.setVisibility(View.GONE);
        }

        // An orgFlag of "0" hides the verification label.
        if (data.getLawyerList().get(0).getLawyerMap().getOrgFlag().equals("0")) {
            tv_layer_type.setVisibility(View.GONE);
        }
        else {
            tv_layer_type.setVisibility(View.VISIBLE);
        }

    }

    public void setCallback(Callback mCallback)
    {
        this.mCallback = mCallback;
    }

    /**
     * Receives the taps this layout does not handle itself: refund, and confirmation in states
     * other than 15.
     */
    public interface Callback
    {
        void onPayClick();

        void onRefundClick();

        void onConfirmClick();
    }
}
