/*
 * Renders one candidate service provider in an order's selection list and handles payment for that
 * provider. setData stores the provider entry and the order, then fills avatar, name, verification
 * label and price text; the listeners set up in init read those stored objects when tapped. When
 * the provider has not yet been chosen (isSuccess "0"), the pay button first records the choice on
 * the server through OrderDao and only then opens payment. Otherwise it pays directly, after a
 * confirmation dialog in order states 1 and 14. With no price, the pay button is replaced by a
 * call button.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.order.AppOrderViewVo;
import cn.welnotor.android.entity.order.LawyerOrdMap;
import cn.welnotor.android.iInterface.OrderRefreshCallback;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.net.MalformedURLException;
import java.net.URL;

/** 订单流程_未选择店铺 列表项中的布局*/
public class OrderLawyerSelectItemLayout extends LinearLayout {
    private TextView tv_layer_name = null;
    private TextView tv_layer_type = null;
    private ImageButton btn_pay_phone;
    private TextView tv_pay_info = null;
    private ImageView img_touxiang = null;
    private Button btn_select_pay = null;
    /**
     * Provider entry from setData; supplies order number, lawyer id, price, initial payment and
     * phone number to the click handlers.
     */
    private LawyerOrdMap mData = null;
    /**
     * Must be a BaseActivity, because getBaseAct casts it for loading, toast and network checks.
     */
    private Context mContext = null;
    /**
     * Order from setData; only its state id is read, when an already chosen provider is paid.
     */
    private AppOrderViewVo mOrderData =null;
    private OrderRefreshCallback callBack=null;
    public OrderLawyerSelectItemLayout(Context context) {
        super(context);
        init(context);
    }

    public OrderLawyerSelectItemLayout(Context context,AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderLawyerSelectItemLayout(Context context,AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        this.mContext = context;
        // Attached to this view, so the ids below are found among its own children.
        View layout = LayoutInflater.from(context).inflate(
                R.layout.layout_order_lawyer_select_item, OrderLawyerSelectItemLayout.this);

        tv_layer_name = (TextView) layout.findViewById(R.id.tv_layer_name);
        img_touxiang = (ImageView) layout.findViewById(R.id.img_lawyer_touxiang);
        tv_layer_type = (TextView) layout.findViewById(R.id.tv_layer_type);
        tv_pay_info = (TextView) layout.findViewById(R.id.tv_pay_info);
        btn_select_pay = (Button) layout.findViewById(R.id.btn_select_pay);
        btn_pay_phone = (ImageButton) layout.findViewById(R.id.btn_pay_phone);
        btn_pay_phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // ACTION_CALL places the call at once instead of opening the dialer, which Android
                // allows only with the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+mData.getLawyerMap().getMobile()));
                mContext.startActivity(intent);
            }
        });
        btn_select_pay.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Assigned only on the no-dialog path at the end; the dialog callbacks compute
                // their own amount.
                final float amount;
                // "0" marks a provider not yet chosen, whose choice must be saved on the server
                // before the user can pay.
                if (mData.getIsSuccess().equals("0")){ //选定支付
                    final PromptDialog dialog = new PromptDialog(mContext);
                    dialog.setData("请您确认是否选择该服务方为您服务。选定后，您需及时将款项支付至猎律平台托管，服务方才可提供服务，逾期支付将导致本订单流标。待服务方提供服务并经您确认后，猎律平台将向服务方划转费用。如您对服务不满，有权随时申请退款。是否确定支付？");
                    dialog.setCallBack(new PromptDialog.Callback() {

                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            // Without a network nothing is sent, and the dialog is already closed.
                            if (getBaseAct().isNetworkAvailable()) {
                                getBaseAct().showLoading();
                                // The loading indicator stays shown until one of the handlers
                                // below cancels it.
                                OrderDao.selectLawyerAndPay(mData.getOrdNo(),mData.getLawyerId(),new UIHandler<String>() {
                                    @Override
                                    public void onSuccess(
                                            Result<String> rs) {
                                        getBaseAct().cancelLoading();
                                        // Payment starts only when the success toast is dismissed,
                                        // so the user sees the result first.
                                        getBaseAct().showToast("操作成功", new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface arg0) {
                                                        float amount;
                                                        // The initial payment is used over the full price
                                                        // when present, e.g. initalPay "300" with price
                                                        // "1000" pays 300.0, while an empty initalPay pays
                                                        // 1000.0.
                                                        if(!TextUtils.isEmpty(mData.getInitalPay())){
                                                            amount= Float.parseFloat(mData.getInitalPay());
                                                        }else{
                                                            amount= Float.parseFloat(mData.getPrice());
                                                        }

                                                        IntentUtil.pay(mContext, mData.getOrdNo(), amount);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onError(Result<String> rs) {
                                        getBaseAct().cancelLoading();
                                        // Code E00003 sends the user to mobile verification
                                        // instead of showing an error.
                                        if(rs.getCode().equals("E00003")){
                                            IntentUtil.startMobileAuthActivity(getBaseAct());
                                        }else{
                                            // Falls back to a generic failure text when the server
                                            // gives no message.
                                            if(TextUtils.isEmpty(rs.getMsg())){
                                                getBaseAct().showToast("操作失败，请您稍后再试。");
                                            }else{
                                                getBaseAct().showToast(rs.getMsg());
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else{
                    // Already chosen provider: states 1 and 14 show a payment notice before
                    // paying, and other states go straight to payment.
                    if(mOrderData.getOrdStateId()==1||mOrderData.getOrdStateId()==14){
                        final PromptDialog dialog = new PromptDialog(mContext);
                        dialog.setData("您需及时将款项支付至猎律平台托管，服务方才可提供服务，逾期支付将导致本订单流标。待服务方提供服务并经您确认后，猎律平台将向服务方划转费用。如您对服务不满，有权随时申请退款。是否确定支付？");
                        dialog.setCallBack(new PromptDialog.Callback() {

                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                float amount;
                                if(!TextUtils.isEmpty(mData.getInitalPay())){
                                    amount= Float.parseFloat(mData.getInitalPay());
                                }else{
                                    amount= Float.parseFloat(mData.getPrice());
                                }

                                IntentUtil.pay(mContext, mData.getOrdNo(), amount);
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }else{
                        // Same amount rule as the dialog paths: initial payment if set, otherwise
                        // the full price.
                        if(!TextUtils.isEmpty(mData.getInitalPay())){
                            amount= Float.parseFloat(mData.getInitalPay());
                        }else{
                            amount= Float.parseFloat(mData.getPrice());
                        }
                        IntentUtil.pay(mContext, mData.getOrdNo(), amount);
                    }
                }
            }
        });
    }

    // 填充服务方信息及付款信息
    public void setData(LawyerOrdMap data,AppOrderViewVo orderData) {
        this.mData = data;
        this.mOrderData=orderData;
        URL url = null;
        try {
            // Same avatar handling as the selected-provider layout: base domain plus profile path,
            // and url stays null if malformed.
            url = new URL( UrlUtils.BASE_DOMAIN_NAME+ data.getLawyerMap().getProfileImage());
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        CommonUtil.onLoadImage(url, new CommonUtil.OnLoadImageListener() {

            @Override
            public void OnLoadImage(Bitmap bitmap,
                    String bitmapPath) {
                // A null bitmap keeps whatever avatar is already shown.
                if(bitmap!=null){
                    img_touxiang.setImageBitmap(bitmap);
                }
            }
        });
        tv_layer_name.setText(data.getLawyerMap().getName());
        tv_layer_type.setText(data.getLawyerMap().getVerifyIdEntity());
        String payInfo;
        // An empty initial payment means a one-off price. Otherwise the text shows the total and
        // the down payment on two lines, with the non-breaking spaces indenting the second line.
        if (TextUtils.isEmpty(data.getInitalPay())) {
            payInfo = String.format(
                    "<font color='#333333'>一次性付款</font><font color='#DC143C'>%s</font></font><font color='#333333'>元",
                    data.getPrice());
        } else {
            payInfo = String
                    .format("<font color='#333333'>分期性付款：总价款</font><font color='#DC143C'>%s</font></font><font color='#333333'>元<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font><font color='#333333'>首付款</font></font><font color='#DC143C'>%s</font><font color='#333333'>元</font>",
                            data.getPrice(), data.getInitalPay());
        }
        // Html.fromHtml turns the font tags into coloured spans.
        tv_pay_info.setText(Html.fromHtml(payInfo));
        // The label matches the click branch: select-and-pay for a provider not yet chosen, plain
        // pay otherwise.
        if(data.getIsSuccess().equals("0")){
            btn_select_pay.setText("选定支付");
        }else{
            btn_select_pay.setText("付款");
        }
        // No price means the price is to be negotiated: the pay button hides, the call button
        // shows, and the plain text replaces the HTML set above.
        if (TextUtils.isEmpty(data.getPrice())) {
            btn_select_pay.setVisibility(View.GONE);
            btn_pay_phone.setVisibility(View.VISIBLE);
            tv_pay_info.setText("价格待协商");
        }else{
            btn_select_pay.setVisibility(View.VISIBLE);
            btn_pay_phone.setVisibility(View.GONE);
        }
        // An orgFlag of "0" hides the verification label.
        if(data.getLawyerMap().getOrgFlag().equals("0")){
            tv_layer_type.setVisibility(View.GONE);
        }else {
            tv_layer_type.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throws ClassCastException if the view was built with a context that is not a BaseActivity.
     */
    public BaseActivity getBaseAct() {
        return (BaseActivity) mContext;
    }
    public void setRefreshCallback(OrderRefreshCallback callback) {
        this.callBack = callback;
    }
}
