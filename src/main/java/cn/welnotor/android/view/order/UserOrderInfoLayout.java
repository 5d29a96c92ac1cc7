/*
 * A compound view that inflates an order-details layout into itself and fills it from one
 * AppOrderViewVo. Each constructor calls init, which caches the child TextViews and LinearLayouts,
 * so setData can only work after construction has finished. setData writes the plain fields. It
 * then builds an HTML price summary chosen by the order state id and the param id. Finally it
 * shows or hides the response-time, hint and state-reminder rows. Each call sets the text and
 * visibility of these rows again, so the same view can be rebound to another order.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.order.AppOrderViewVo;
import cn.welnotor.android.entity.order.Payment;
import cn.welnotor.android.util.httputil.CommonUtil;

/**
 * The fields cache child views found once in init; the ll_ containers are toggled between VISIBLE
 * and GONE by setData, while the tv_ views receive text.
 */
public class UserOrderInfoLayout extends LinearLayout {
    private TextView tv_order_no = null;
    private TextView tv_create_time = null;
    private TextView tv_order_type = null;
    private TextView tv_order_name = null;
    private TextView tv_law_type = null;

    private TextView tv_hint = null;
    private TextView tv_price_info = null;
    private TextView tv_state = null;
    private TextView tv_rest_rsponse_time = null;
    private TextView tv_state_hint = null;

    /**
     * Looked up in init but not read or changed by setData, so the price row stays in whatever
     * visibility the layout file gives it.
     */
    private LinearLayout ll_price_info = null;
    private LinearLayout ll_rest_response_time = null;
    private LinearLayout ll_hint = null;
    private LinearLayout ll_state_hint = null;

    public UserOrderInfoLayout(Context context) {
        super(context);
        this.init(context);
    }

    public UserOrderInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public UserOrderInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * LinearLayout, so findViewById on the returned root searches this view's own subtree.
     */
    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_user_order_info, this);
        this.tv_order_no = (TextView) root.findViewById(R.id.tv_order_no);
        this.tv_create_time = (TextView) root.findViewById(R.id.tv_create_time);
        this.tv_order_type = (TextView) root.findViewById(R.id.tv_order_type);
        this.tv_order_name = (TextView) root.findViewById(R.id.tv_order_name);
        this.tv_law_type = (TextView) root.findViewById(R.id.tv_law_type);
        this.tv_hint = (TextView) root.findViewById(R.id.tv_hint);
        this.tv_price_info = (TextView) root.findViewById(R.id.tv_price_info);
        this.tv_state = (TextView) root.findViewById(R.id.tv_state);
        this.tv_rest_rsponse_time = (TextView) root.findViewById(R.id.tv_rest_rsponse_time);
        this.tv_state_hint = (TextView) root.findViewById(R.id.tv_state_hint);

        this.ll_price_info = (LinearLayout) root.findViewById(R.id.ll_price_info);
        this.ll_rest_response_time = (LinearLayout) root.findViewById(R.id.ll_rest_response_time);
        this.ll_hint = (LinearLayout) root.findViewById(R.id.ll_hint);
        this.ll_state_hint = (LinearLayout) root.findViewById(R.id.ll_state_hint);
    }

    /**
     * Expects a non-null order whose param id is non-null, since it is compared with equals in
     * several branches without a null check.
     */
    public void setData(AppOrderViewVo data) {
        this.tv_state.setText(data.getStateName());
        this.tv_order_no.setText(data.getOrdNo());
        this.tv_create_time.setText(data.getCreateTime());
        this.tv_order_type.setText(data.getOrderType());
        this.tv_order_name.setText(data.getTitle());
        // An empty or null type name is shown as a dashed placeholder instead of a blank field.
        if (TextUtils.isEmpty(data.getTypeName())) {
            this.tv_law_type.setText("---------------------");
        } else {
            this.tv_law_type.setText(data.getTypeName());
        }
        String ordParamId = data.getOrdParamId();
        int ordParamStateId = data.getOrdStateId();
        // If the state id matches none of the branches below, the builder stays empty and the
        // price text is cleared.
        StringBuilder priceInfo = new StringBuilder("");

        // States 3, 4, 11, 12 and 13 show no fixed cost: certain param ids show the chosen price
        // range (or the no-cap text when that exact string is stored), and all other param ids
        // show an "to be negotiated" text.
        if (ordParamStateId == 4 || ordParamStateId == 3 || ordParamStateId == 11 || ordParamStateId == 13 || ordParamStateId == 12) {
            if (ordParamId.equals("CDC") || ordParamId.equals("CDV") || ordParamId.equals("PPS") || ordParamId.equals("ESE") || ordParamId.equals("ISE") || ordParamId.equals("EPS") || ordParamId.equals("IPS")) {
                if(data.getPriceRangeId().equals("不限定价格上限")){
                    priceInfo.append("<font color='#333333'>不限定价格上限</font>");
                }else {
                    priceInfo.append(String.format("<font color='#333333'>我选择的价格区间</font><font color='#DC143C'>%s</font></font><font color='#333333'>元以下</font>", data.getPriceRangeId()));
                }
            }else{
                priceInfo.append("<font color='#333333'>待协商</font>");
            }
        } else if (ordParamStateId == 1) {
            // Cost is formatted with %d, so it must be an integral number; a non-integer value
            // would make String.format throw.
            priceInfo.append(String.format("<font color='#DC143C'>%d</font></font><font color='#333333'>元</font>", data.getCost()));
            // One HTML line is added per payment: a non-zero platform state counts as paid and
            // shows its date and amount, while state 0 shows the amount due this period. For
            // example, a paid 500 payment and an unpaid 300 payment give the cost line, then a
            // paid-500 line, then a due-300 line.
            if(data.getPaymentList()!=null&&data.getPaymentList().size()>0) {
                for (Payment payment :data.getPaymentList()) {
                    if(!payment.getPlatformState().equals(0)){
                        priceInfo.append("<br>");
                        priceInfo.append(String.format("<font color='#333333'>已于%s&nbsp;支付</font><font color='#DC143C'>%d</font><font color='#333333'>元</font>",payment.getCreateDate(),payment.getCost()));
                    }else{
                        priceInfo.append("<br>");
                        priceInfo.append(String.format("<font color='#333333'>本期应支付</font><font color='#DC143C'>%d</font><font color='#333333'>元</font>",payment.getCost()));
                    }
                }
            }
        }else if(ordParamStateId == 14){
            // State 14 shows the total price followed by the current payment, which is formatted
            // with %s so it is printed as is.
            priceInfo.append(String.format("<font color='#333333'>总价款</font><font color='#DC143C'>%d</font></font><font color='#333333'>元，</font>",data.getCost()));
            priceInfo.append(String.format("<font color='#333333'>首付款</font></font><font color='#DC143C'>%s</font><font color='#333333'>元</font>",data.getCurrentPay()));
        }else if(ordParamStateId==15||ordParamStateId==16||ordParamStateId==17||ordParamStateId==2||ordParamStateId==5||ordParamStateId==6||ordParamStateId==7||ordParamStateId==8||ordParamStateId==9||ordParamStateId==10){
            // A null or zero instalment flag means a single payment, so only the cost is shown;
            // otherwise the total and the sum paid are shown, with a null sum printed as "0".
            if(data.getIsInstalment()==null||data.getIsInstalment()==0) {
                priceInfo.append(String.format("<font color='#DC143C'>%d</font></font><font color='#333333'>元</font>", data.getCost()));
            }else{
                priceInfo.append(String.format("<font color='#333333'>总价款</font><font color='#DC143C'>%d</font></font><font color='#333333'>元，</font><font color='#333333'>已支付</font></font><font color='#DC143C'>%s</font><font color='#333333'>元</font>",data.getCost(),data.getSumCost()==null?"0":data.getSumCost()));
            }
            if(data.getPaymentList()!=null&&data.getPaymentList().size()>0) {
                for (Payment payment :data.getPaymentList()) {
                    if(!payment.getPlatformState().equals(0)){
                        priceInfo.append("<br>");
                        priceInfo.append(String.format("<font color='#333333'>已于%s&nbsp;支付</font><font color='#DC143C'>%d</font><font color='#333333'>元</font>",payment.getCreateDate(),payment.getCost()));
                    }else{
                        priceInfo.append("<br>");
                        priceInfo.append(String.format("<font color='#333333'>本期应支付</font><font color='#DC143C'>%d</font><font color='#333333'>元</font>",payment.getCost()));
                    }
                }
            }
        }
        // Html.fromHtml turns the font tags into colored spans, so the colors set in the strings
        // above appear in the TextView.
        this.tv_price_info.setText(Html.fromHtml(priceInfo.toString()));

        // Param id CDD never shows the countdown or the hint row, whatever its state.
        if (!ordParamId.equals("CDD")) {
            // States 3 and 4 show both the remaining response time and the hint with the expiry
            // date; states 14 and 1 show only the payment-deadline hint. All other states hide
            // both rows.
            if (data.getOrdStateId() == 4 || data.getOrdStateId() == 3) {
                this.ll_rest_response_time.setVisibility(VISIBLE);
                this.ll_hint.setVisibility(VISIBLE);
                this.tv_rest_rsponse_time.setText(CommonUtil.getSurplusString(data.getSurplusDate()));
                this.tv_hint.setText(Html.fromHtml(String.format("<font color='#333333'>如订单响应时间届满仍无服务方响应，则本订单将流标；如有服务方响应，您须于</font><font color='#DC143C'>%s</font><font color='#333333'>前选定一位服务方并完成支付，否则本订单将流标。</font>", data.getExpireDate())));
            }else if(data.getOrdStateId() == 14||data.getOrdStateId() == 1){
                this.ll_rest_response_time.setVisibility(GONE);
                this.ll_hint.setVisibility(VISIBLE);
                this.tv_hint.setText(Html.fromHtml(String.format("<font color='#333333'>请于</font><font color='#DC143C'>%s</font><font color='#333333'>前完成支付，否则本订单将流标。</font>",data.getExpireDate())));
            }else{
                this.ll_rest_response_time.setVisibility(GONE);
                this.ll_hint.setVisibility(GONE);
            }
        } else {
            this.ll_rest_response_time.setVisibility(GONE);
            this.ll_hint.setVisibility(GONE);
        }

        // Default confirmation and refund window; some param ids below replace it with a fixed
        // number of hours.
        String deltime = "7日内";

        // States 6 and 16 remind the user to confirm the service; PPS orders get a 48-hour window
        // and all others use the default.
        if (ordParamStateId == 6 || ordParamStateId == 16) {//提醒确认服务
            StringBuilder remindInfo = new StringBuilder("");
            remindInfo.append(String.format("<font color='#333333'>服务方已于%s前提供服务成果。</font>", data.getServicedTime()));
            remindInfo.append("<br>");
            remindInfo.append(String.format("<font color='#333333'> 用户应于</font><font color='#DC143C'>%s</font>点击“确认服务”，时间届满用户未进行任何操作的，将视同确认服务，好律师网将向服务方划转服务费用。</font>", ordParamId.equals("PPS") ? "48小时内" : deltime));
            this.tv_state_hint.setText(Html.fromHtml(remindInfo.toString()));
            this.ll_state_hint.setVisibility(VISIBLE);
        } else if (ordParamStateId == 7) {//订单申请退款
            StringBuilder remindInfo = new StringBuilder("");
            remindInfo.append(String.format("<font color='#333333'>用户已于%s分提交退款申请。</font>", data.getRefund().getTime()));
            remindInfo.append("<br>");
            remindInfo.append(String.format("<font color='#333333'> 服务方应于</font><font color='#DC143C'>%s</font>同意或拒绝退款，时间届满服务方未进行任何操作的，默认为同意退款，好律师网将向用户划转退款。</font>", ordParamId.equals("PPS") || ordParamId.equals("CDC") || ordParamId.equals("CDV") ? "72小时内" : deltime));
            this.tv_state_hint.setText(Html.fromHtml(remindInfo.toString()));
            this.ll_state_hint.setVisibility(VISIBLE);
        } else {
            this.ll_state_hint.setVisibility(GONE);
        }
    }
}
