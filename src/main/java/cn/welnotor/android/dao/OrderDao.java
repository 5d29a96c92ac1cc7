/*
 * Wraps the order-related server endpoints as static calls that keep no state of their own. Almost
 * every method turns its input into a RequestParams through RequestParamHelper, then makes at most
 * one HttpRequestUtil or CacheUtil call with a fixed UrlConstant URL. The result reaches the
 * caller only through the UIHandler or CacheListener it passed in. Methods that take a bare order
 * number build the map themselves and add the current login token under k, read from
 * LoginManagerNew at call time. Several endpoints are reached by more than one method, and those
 * methods differ in how the params are built or in which result type the handler receives.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.Order;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.order.AppOrderViewVo;
import cn.welnotor.android.entity.order.ResultEntity;
import cn.welnotor.android.entity.xin.OrderItem;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class OrderDao {
    /**
     * Picks the endpoint from the ordno code: LNO goes to URL_LIGHTING_ORDER_EVALUATE, OSS to
     * URL_ONESERVICE_SUBMIT and SLN to URL_SUPER_CALL_PAY_TO_LAWYER. Any other value, including a
     * different letter case such as lno, matches no branch, so no request is sent and the handler
     * is never called. ordno must be non-null because equals is called on it.
     */
    public static void orderConfirmServer(UIHandler<String> handler, Map<String, Object> param, String ordno) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        if (ordno.equals("LNO")) {
            HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_LIGHTING_ORDER_EVALUATE, handler, params);
        } else if (ordno.equals("OSS")) {
            HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_ONESERVICE_SUBMIT, handler, params);
        } else if (ordno.equals("SLN")) {
            HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_SUPER_CALL_PAY_TO_LAWYER, handler, params);
        }

    }

    /**
     * Sends the caller's map to URL_USER_ORDER_LIST and passes Order.class to pageDataRequest
     * alongside a handler typed for PageData.
     */
    public static void getUserOrderList(Map<String, String> param, UIHandler<PageData> handler) {
        RequestParams params = RequestParamHelper.getRequestParams(param);
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_USER_ORDER_LIST, handler, params, Order.class);

    }

    /**
     * Hits the same URL_USER_ORDER_LIST as getUserOrderList, but through a new CacheUtil created
     * on each call, and reports to a CacheListener instead of a UIHandler.
     */
    public static void getCacheUserOrderList(Map<String, String> param, CacheUtil.CacheListener listener) {
        RequestParams params = RequestParamHelper.getRequestParams(param);
        CacheUtil cacheUtil = new CacheUtil();
        cacheUtil.pageDataRequest(UrlConstant.URL_USER_ORDER_LIST, listener, params, Order.class);
    }

    /**
     * Passes AppOrderViewVo.class to entityRequest so that it matches the handler's type
     * parameter.
     */
    public static void getOrderDetail(Map<String, String> param, UIHandler<AppOrderViewVo> handler) {
        RequestParams params = RequestParamHelper.getRequestParams(param);
        HttpRequestUtil.entityRequest(UrlConstant.URL_USER_ORDER_DETAIL, handler, params, AppOrderViewVo.class);
    }


    /**
     * [请求参数]：
     * orderNo:订单编号
     * lawyerId:选择律师的id
     * k:登录token令牌
     */
    public static void selectLawyerAndPay(String orderNo, String lawyerId, UIHandler<String> handler) {
        // The map is built here from the two ids plus the token, so callers pass no map.
        // getUserEntity() is dereferenced without a check, so a user entity must exist when this
        // runs.
        Map<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("lawyerId", lawyerId);
        param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        RequestParams params = RequestParamHelper.getRequestParams(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_ORDER_SELECT_LAWYER, handler, params);
    }

    /**
     * [请求参数]：
     * orderNo:订单编号
     * k:登录token令牌
     */
    public static void deleteOrder(String orderNo, UIHandler<String> handler) {
        // Sends orderNo and k to URL_ORDER_DELETE. DeleteOrder further down targets
        // URL_My_DELETEORDER instead, with a map the caller builds.
        Map<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        RequestParams params = RequestParamHelper.getRequestParams(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_ORDER_DELETE, handler, params);
    }

    /**
     * [请求参数]：
     * {
     * k ：token令牌
     * ordno ： 订单编号
     * }
     */
    public static void confirm(UIHandler<String> uiHandler, String ordno) {
        // Uses the same URL_ORDER_EVALUATE as setEvaluateOrder, but sends only k and the number
        // under the lower-case key ordno.
        Map<String, String> param = new HashMap<>();
        param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        param.put("ordno", ordno);
        RequestParams params = RequestParamHelper.getRequestParams(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_ORDER_EVALUATE, uiHandler, params);
    }

    /**
     * 隐藏订单
     */
    public static void hiddenOrder(String orderNo, UIHandler<String> handler) {
        // Same shape as deleteOrder, orderNo plus k, but sent to URL_ORDER_HIDDEN.
        Map<String, String> param = new HashMap<String, String>();
        param.put("orderNo", orderNo);
        param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        RequestParams params = RequestParamHelper.getRequestParams(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_ORDER_HIDDEN, handler, params);
    }

    /**
     * 平台介入
     * [请求参数]：
     * {
     * k ：token令牌
     * ordNo : 订单编号
     * }
     */
    public static void platforminte(UIHandler<String> uiHandler, String ordNo) {
        // The number goes under ordNo, whereas other methods use orderNo or ordno. Each key is
        // sent exactly as written, so keep the letter case when editing.
        Map<String, String> param = new HashMap<>();
        param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        param.put("ordNo", ordNo);
        RequestParams params = RequestParamHelper.getRequestParams(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_ORDER_PLATFORMINTE, uiHandler, params);
    }

    /**
     * 下单
     */
    public static void CreatOrder1(UIHandler<String> uiHandler, Map<String, Object> param) {
        // Same URL_CREAT_ORDERS endpoint as CreatOrder, but stringOrderResultRequest hands the
        // result over as a String instead of a ResultEntity.
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_CREAT_ORDERS, uiHandler, params);
    }

    /**
     * 退款的时候
     */
    public static void orderRefund(UIHandler<String> uiHandler, RequestParams param) {
        // Accepts a ready RequestParams and runs it through the RequestParams overload of
        // getRequestParams before sending it to URL_ORDER_REFUND.
        RequestParams params = RequestParamHelper.getRequestParams(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_ORDER_REFUND, uiHandler, params);
    }

    /**
     * 客户评价
     */
    public static void setEvaluateOrder(UIHandler<String> handler, Map<String, String> param) {
        // Nothing is added to the caller's map, so any token must already be in it. confirm
        // reaches the same endpoint with a map it builds itself.
        RequestParams params = RequestParamHelper.getRequestParams(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_ORDER_EVALUATE, handler, params);
    }

    /**
     * 委托详情
     */
    public static void WEITUOORDER1(UIHandler<String> handler, Map<String, Object> param) {
        // Builds params with getParams and sends them with stringRequestPost. WEITUOORDER uses the
        // same URL and the same getParams step, but sends through stringOrderResultRequest.
        RequestParams params = RequestParamHelper.getParams(param);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_My_URL_My_WEITUOORDER, handler, params);
    }
    /**
     * Uses the same URL and the same getParams conversion as WEITUOORDER1, but routes through a
     * new CacheUtil with a listener.
     */
    public static void getCacheWEITUOORDER1(Map<String, Object> param, CacheUtil.CacheListener listener) {
        RequestParams params = RequestParamHelper.getParams(param);
        CacheUtil cacheUtil = new CacheUtil();
        cacheUtil.stringRequest(UrlConstant.URL_My_URL_My_WEITUOORDER, listener, params);
    }


 /**
  * Uses neither CacheUtil nor the WEITUOORDER URL: it sends a getRequestParams2 map to
  * URL_USER_LIST and reports through the handler.
  */
 public static void getCacheWEITUOORDER1new(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_USER_LIST, handler, params);
    }



    /**
     * Goes through resultEntityResultRequest, so the handler is typed for ResultEntity.
     * CreatOrder1 is the String-result variant of the same URL.
     */
    public static void CreatOrder(UIHandler<ResultEntity> uiHandler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.resultEntityResultRequest(UrlConstant.URL_CREAT_ORDERS, uiHandler, params);
    }

    /**
     * 绑定支付改变
     */
    public static void BindPayChange(UIHandler<String> uiHandler, Map<String, Object> param) {
        // UnBindPayChange below has the same shape and differs only in using URL_UNBUND_PAYCHANGE.
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_BUND_PAYCHANGE, uiHandler, params);
    }

    /**
     * 解除支付改
     */
    public static void UnBindPayChange(UIHandler<String> uiHandler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_UNBUND_PAYCHANGE, uiHandler, params);
    }

    /**
     * Returns the raw String from URL_My_ORDERSLIST. getOrderList uses the separate
     * URL_My_ORDERSLIST_new endpoint and a paged result.
     */
    public static void OrderList(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_My_ORDERSLIST, handler, params);

    }

    /**
     * Passes OrderItem.class to orderPageDataRequest, so the handler gets PageData rather than a
     * String.
     */
    public static void getOrderList(UIHandler<PageData> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_My_ORDERSLIST_new, handler, params, OrderItem.class);
    }

    /**
     * 委托详情界面
     */
    public static void OrderDetail(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_My_ORDERSDetail, handler, params);

    }

    /**
     * 删除订单
     */
    public static void DeleteOrder(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_My_DELETEORDER, handler, params);

    }

    /**
     * 撤销订单
     */
    public static void ChexiaoOrder(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_My_CHEXIAOORDER, handler, params);

    }

    /**
     * 委托详情
     */
    public static void WEITUOORDER(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getParams(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_My_URL_My_WEITUOORDER, handler, params);
    }

    /**
     * 支付律师费
     */
    public static void PayLawyer(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_My_PayLawyer, handler, params);
    }

    /**
     * 客户确认
     */
    public static void UserConfirmServer(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_My_UserConfirmserver, handler, params);
    }

    /**
     * 入账结算(全额流程)
     */
    public static void QuestPayBack(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        // Pairs with ChangeQuestPayBack: both take a caller-built map and differ only in the URL.
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_BackPay, handler, params);
    }

    /**
     * 入账改变结算(变更流程)
     */
    public static void ChangeQuestPayBack(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_ChangeBackPay, handler, params);
    }

    /**
     * 取消完成订单
     */
    public static void CanclePayBack(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_CanclePayBack, handler, params);
    }

    /**
     * 请求接入平台入账
     */
    public static void RequestPlatform(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_RequestPlatform, handler, params);

    }

    /**
     * 订单撤销管理
     */
    public static void getOrderBackList(UIHandler<String> handler, RequestParams param) {
        // Like orderRefund, takes an existing RequestParams and re-wraps it through the
        // RequestParams overload before sending.
        RequestParams params = RequestParamHelper.getRequestParams(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_GET_ORDER_BACK_LIST, handler, params);

    }

    /**
     * 查看变更入账请求
     */
    public static void LookBackMoney(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_lookbackquest, handler, params);

    }

    /**
     * 查看平台
     */
    public static void LookPlatForm(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_lookplatform, handler, params);

    }

    /**
     * 客户确认付款信息
     */
    public static void ConfirmPayInfo(UIHandler<String> handler, Map<String, Object> param) {
        RequestParams params = RequestParamHelper.getRequestParams2(param);
        // As with the other map-taking methods, every value the request needs, the token included,
        // must come from the caller.
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_CONFIRM_PAYINFO, handler, params);
    }

}
