/*
 * Groups static server calls for service lists, orders, payments, uploads and counts. Each method
 * passes the caller's parameters through RequestParamHelper, then hands the result, a fixed
 * UrlConstant address and the caller's handler to one HttpRequestUtil method, or once to a new
 * CacheUtil. Every method returns void, so a reply reaches the caller only through the UIHandler
 * or CacheListener it supplied. The class holds no fields, so the calls can be made in any order.
 * The HttpRequestUtil method chosen sets how the reply is handled: plain string posts,
 * order-result requests, result requests, or page-data requests typed to OneServiceOrderItem.
 */
package cn.welnotor.android.oneservice.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.oneservice.entity.OneServiceOrderItem;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * Every member is static and there are no fields, so no instance is needed and no call leaves
 * state behind for the next.
 */
public class ListDao {

    /**
     * 分页获取律师列表信息
     *
     * @param handler
     * @param params
     */
    public static void getLawyerList(UIHandler<String> handler, RequestParams params) {
        // The caller's params are rebuilt by RequestParamHelper and not posted as given, so
        // whatever that helper does applies to every RequestParams-based call in this class.
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // The reply is handed to handler as a raw String, so parsing and paging of the lawyer list
        // are left to the caller.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ONESERVICE_CHAXUN, handler, urlParams);
    }
    /**
     * 分页获取律师列表信息
     */
    public static void getLawyerListnew(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // This is the same call as getLawyerList and differs only in the _NEW address it posts to.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ONESERVICE_CHAXUN_NEW, handler, urlParams);
    }
    /**
     * 缓存分页获取律师列表信息
     */
    public static void getCacheLawyerList(RequestParams params, CacheUtil.CacheListener listener) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // This uses the same address as getLawyerList but goes through a CacheUtil created for
        // this call, and the reply goes to a CacheListener instead of a UIHandler.
        new CacheUtil().stringRequest(UrlConstant.URL_ONESERVICE_CHAXUN, listener, urlParams);
    }

    /**
     * 分页获取合同下载热门列表
     */
    public static void getLawyerListwenshu(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // Despite its lawyer-list name, this method posts to the hot contract-download list
        // address.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONTRACT_DOWNLOAD_HOT_LIST_NEW, handler, urlParams);
    }

    /**
     * 搜索
     *
     * @param handler
     * @param params
     */
    public static void getSearchList(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // This is a plain string post to the search address, so results reach the handler
        // unparsed.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_SET_ONESERVICE_SEARCH, handler, urlParams);
    }

    /**
     * 获取服务列表
     *
     * @param handler
     * @param params
     */
    public static void getServiceList(UIHandler<PageData> handler, Map<String,Object> params) {
        // getRequestParams2 takes a Map<String,Object>, unlike the getRequestParams overloads used
        // by most methods here for RequestParams or Map<String,String>.
        RequestParams urlParams2 = RequestParamHelper.getRequestParams2(params);
        // Passing OneServiceOrderItem.class lets orderPageDataRequest give the handler a PageData
        // built for that item type instead of a String. getOrderListnew makes the same call to
        // another address.
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_My_ORDERSLIST_new, handler, urlParams2, OneServiceOrderItem.class);
    }

    /**
     * 获取更改律师消息
     *
     * @param handler
     * @param params
     */
    public static void getUnReadSum(UIHandler<String> handler, Map<String, String> params) {
        // A Map<String,String> selects the string-map overload of getRequestParams, not
        // getRequestParams2.
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ONESERVICE_CHANGE, handler, urlParams);
    }

    /**
     * 获取更改律师消息
     *
     * @param handler
     * @param params
     */
    public static void getUnReadSums(UIHandler<String> handler, Map<String, String> params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // This matches getUnReadSum except for the CHANGES address.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ONESERVICE_CHANGES, handler, urlParams);
    }
    /**
     * 获取更改律师消息
     */
    public static void getUnReadSumsnew(UIHandler<String> handler, Map<String, String> params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // This matches getUnReadSums except for the CHANGES_New address.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ONESERVICE_CHANGES_New, handler, urlParams);
    }
    // =================一元服务============================上门服务=======================

    /**
     * 生成订单
     *
     * @param handler
     * @param params
     */
    public static void getUseCreate(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // Order creation is a plain string post. Payment and order-changing calls from
        // ConfirmPayInfo on use stringOrderResultRequest instead.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ONESERVICE_CREATE, handler, urlParams);
    }
    /**
     * 支付
     *
     * @param params
     * @param handler
     */
    public static void ConfirmPayInfo(RequestParams params, UIHandler<String> handler) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // From here to getUpdateCards the params come first and the handler second, the reverse of
        // most other methods, and each reply goes through stringOrderResultRequest.
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_ONESERVICE_PAY, handler, urlParams);
    }

    /**
     * 支付定金
     *
     * @param params
     * @param handler
     */
    public static void payEarnestMoney(RequestParams params, UIHandler<String> handler) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // The earnest-money payment uses the same pattern, posting to its own address.
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_PAY_EARNEST_MONEY, handler, urlParams);
    }

    /**
     * 支付律师电话费用
     *
     * @param params
     * @param handler
     */
    public static void lawyerPhonePay(RequestParams params, UIHandler<String> handler) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_LAWYER_PHONE_PAY, handler, urlParams);
    }

    /**
     * vip支付
     *
     * @param params
     * @param handler
     */
    public static void ConfirmPayInfoVIP(RequestParams params, UIHandler<String> handler) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_VIPCARDS_PAY, handler, urlParams);
    }


    /**
     * 消息支付
     *
     * @param params
     * @param handler
     */
    public static void CountPay(RequestParams params, UIHandler<String> handler) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_Count_PAY, handler, urlParams);
    }

    /**
     * 支付尾款
     *
     * @param params
     * @param handler
     */
    public static void getMergePay(RequestParams params, UIHandler<String> handler) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // The final-payment call works the same way and differs only in its address.
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_MERGE_PAY, handler, urlParams);
    }

    /**
     * 添加订单支付明细
     *
     * @param params
     * @param handler
     */
    public static void AddOrderPayDetail(RequestParams params, UIHandler<String> handler) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_ADD_ORDER_PAY_DETAIL, handler, urlParams);
    }

    /**
     * 保存律师电话
     *
     * @param params
     * @param handler
     */
    public static void saveLawyerPhone(RequestParams params, UIHandler<String> handler) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // Saving a lawyer phone is not a payment, yet it uses stringOrderResultRequest like the
        // payment calls around it.
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_SAVE_LAWYERPHONE, handler, urlParams);
    }

    /**
     * 咨询支付
     *
     * @param params
     * @param handler
     */
    public static void getConsultPay(RequestParams params, UIHandler<String> handler) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_CONSULT_PAY, handler, urlParams);
    }

    /**
     * 更新卡片
     *
     * @param params
     * @param handler
     */
    public static void getUpdateCards(RequestParams params, UIHandler<String> handler) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // Card updates also go through stringOrderResultRequest.
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_UPDATE_CARD, handler, urlParams);
    }

    /**
     * 上传文件
     *
     * @param handler
     * @param params
     */
    public static void uploadFiles(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // The upload is a plain string post with the same param rebuilding as the list calls.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_UPLOADFILES_ONESERVICE, handler, urlParams);
    }

    /**
     * 上传文件日志
     *
     * @param handler
     * @param params
     */
    public static void uploadFilesLog(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // The upload log is posted separately to its own address, so callers that need both must
        // make both calls.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_UPLOADFILES_LOG, handler, urlParams);
    }

    /**
     * 获取订单详情
     */
    public static void OrderDetail(UIHandler<String> handler, Map<String, Object> params) {
        RequestParams urlParams2 = RequestParamHelper.getRequestParams2(params);
        // Order detail uses stringResultRequest with map params built by getRequestParams2, a
        // pattern shared down to deleteFile.
        HttpRequestUtil.stringResultRequest(UrlConstant.URL_GET_ORDER_DETAILS, handler, urlParams2);
    }
    /**
     * 陪同详情
     */
    public static void OrderDetails(UIHandler<String> handler, Map<String, Object> params) {
        RequestParams urlParams2 = RequestParamHelper.getRequestParams2(params);
        // This matches OrderDetail except for the DETAILS_NULL address.
        HttpRequestUtil.stringResultRequest(UrlConstant.URL_GET_ORDER_DETAILS_NULL, handler, urlParams2);
    }
    /**
     * 陪同流程图
     */
    public static void OrderDetailsNew(UIHandler<String> handler, Map<String, Object> params) {
        RequestParams urlParams2 = RequestParamHelper.getRequestParams2(params);
        HttpRequestUtil.stringResultRequest(UrlConstant.URL_GET_ORDER_DETAILS_NEW, handler, urlParams2);
    }
    /**
     * 获取提示
     */
    public static void OrderPrompt(UIHandler<String> handler, Map<String, Object> params) {
        RequestParams urlParams2 = RequestParamHelper.getRequestParams2(params);
        HttpRequestUtil.stringResultRequest(UrlConstant.URL_GET_PROMPT, handler, urlParams2);
    }

    /**  删除服务*/
    public static void deletePay(UIHandler<String> handler, Map<String, Object> params) {
        RequestParams urlParams2 = RequestParamHelper.getRequestParams2(params);
        // Service removal uses the same result-request path as the detail calls, not the
        // order-result path used for payments.
        HttpRequestUtil.stringResultRequest(UrlConstant.URL_SET_REMOVER_SERVICE, handler, urlParams2);
    }

    /**
     * 删除文件
     * */
    public static void deleteFile(UIHandler<String> handler, Map<String, Object> params) {
        RequestParams urlParams2 = RequestParamHelper.getRequestParams2(params);
        HttpRequestUtil.stringResultRequest(UrlConstant.URL_FILES_DELETE, handler, urlParams2);
    }

    /**
     * 订单提交
     */
    public static void orderConfirmServer(UIHandler<String> handler, Map<String, Object> params) {
        RequestParams urlParams2 = RequestParamHelper.getRequestParams2(params);
        // Order submission is the only call here that pairs map params from getRequestParams2 with
        // stringOrderResultRequest.
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_ONESERVICE_SUBMIT, handler, urlParams2);
    }

    /**
     * 分页获取订单列表
     */
    public static void getOrderListnew(UIHandler<PageData> handler, Map<String, Object> params) {
        RequestParams urlParams2 = RequestParamHelper.getRequestParams2(params);
        // This is the same typed page request as getServiceList, sent to the order list address.
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_ONESERVICE_LIST, handler, urlParams2, OneServiceOrderItem.class);
    }


    /**
     * 获取用户计数
     */
    public static void getSize(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // The user count reply arrives as a raw String.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_GET_COUNT, handler, urlParams);
    }

    /**
     * 获取顾问列表接口
     * */
    public static void getUserConsultSelect(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_CONSULT_SELECT, handler, urlParams);
    }
    /**
     * 转移顾问
     * */
    public static void getUserConsultReduce(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // Consultant transfer is a plain string post like the consultant list query.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_CONSULT_REDUCE, handler, urlParams);
    }

    /**
     * 获取用户产品详情
     * */
    public static void getUserProductsDetail(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // Product detail is a plain string post, so the handler must parse the reply itself.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_PRODUCTS_GETDETAIL, handler, urlParams);
    }
}
