/*
 * Static request helpers for orders, lawyer searches, legal-regulation lookups, lawyer calling and
 * home-page backgrounds. Every method first passes its parameters through RequestParamHelper and
 * sends the result, not the caller's object, to a URL from UrlConstant with the caller's callback,
 * through HttpRequestUtil or a new CacheUtil. String requests deliver a String result for the
 * caller to parse, while page-data requests also name the entity class the paged result is read
 * as. No state is held, so calls can be made in any order and from any caller.
 */
package cn.welnotor.android.lawyerletter.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.lawyerletter.entity.OrderListBean;
import cn.welnotor.android.oneservice.entity.LawRulerBean;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.bean.OrderztBean;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class OrderDao {


    

    /**
     * 一口价-创建订单
     */
    public static void getUseCreate(UIHandler<String> callback, RequestParams params) {
        // Posts the fixed-price order creation; the callback receives the response as a String and
        // any parsing is left to it.
        RequestParams newParams=RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ORDER_SAVEORDER_CREATE, callback, newParams);
    }

    //保存招标订单 contractOrder
    public static void saveBiddingOrder(UIHandler<String> callback, RequestParams requestParams) {
        // Bidding orders are saved through their own URL, separate from the fixed-price creation
        // above.
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ORDER_SAVE_ORDER_BIDDING, callback, newParams);
    }

    //获取招标订单详情
    public static void getBiddingOrderDetail(UIHandler<String> callback, RequestParams requestParams) {

        // The bidding detail is fetched with POST, not GET, like most queries in this class.
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ORDER_TENDER_BIDDING_DETAIL, callback, newParams);
    }


    //获取报价详情
    public static void getQuotationDetail(UIHandler<String> callback, RequestParams requestParams) {
        // Quotation detail uses its own tender URL but the same POST and String callback pattern.
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ORDER_TENDER_QUOTATION_DETAIL, callback, newParams);

    }


    //需求取消订单
    public static void cancelTenderOrder(UIHandler<String> callback, RequestParams requestParams) {
        // Cancels a tender order; a general order cancel goes through getCancelOrder and a
        // different URL.
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ORDER_TENDER_CANCEL_ORDER, callback, newParams);

    }

    //取消统一退款
    public static void getCancelRefund(UIHandler<String> callback, RequestParams requestParams) {

        // The refund is its own request; nothing here chains it to a cancel, so the caller sends
        // each one.
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_CANCEL_REFUND, callback, newParams);

    }


    //派遣赠品
    public static void getSendDessert(UIHandler<String> callback, RequestParams requestParams) {
        // getSendDessert and getSendDessert2 take the same arguments and differ only in the URL
        // they post to.
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_SEND_DESSERT,callback,newParams);

    }


    //派遣赠品
    public static void getSendDessert2(UIHandler<String> callback, RequestParams requestParams) {
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_SEND_DESSERT2,callback,newParams);

    }

    //订单详情
    public static void getDetailsShow(UIHandler<String> callback, RequestParams requestParams){
        // Order details come back as a String for the caller to parse.
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_DETAILS_SHOW,callback,newParams);

    }


    //取消订单
    public static void getCancelOrder(UIHandler<String> callback, RequestParams requestParams){
       RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ORDER_CANCELORDER,callback,newParams);

    }



    //一问一答以及预约立志匹配律师
    public static void getMathingLawyer(UIHandler<String> callback, RequestParams requestParams){
        // Lawyer matching for question-and-answer and appointment orders posts to a single URL.
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ORDER_MATHINGLAWYER,callback,newParams);

    }

    /**
     * 获得订单列表
     */
    public static void getOrderList(UIHandler<PageData> callback, Map<String, Object> params){
        // Map parameters go through getRequestParams2 rather than getRequestParams; of the
        // page-data methods, the order list is the one that uses orderPageDataRequest, with
        // entries read as OrderListBean.
        RequestParams newParams=RequestParamHelper.getRequestParams2(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_ORDER_LIST, callback, newParams, OrderListBean.class);
    }

    /**
     * Order type and order state lists share OrderListBean with getOrderList but use
     * pageDataRequest and their own URLs.
     */
    public static void getOrderType(UIHandler<PageData> callback, Map<String, Object> params){
        RequestParams newParams = RequestParamHelper.getRequestParams2(params);
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_GET_ORDER_TYPE, callback, newParams, OrderListBean.class);
    }

    public static void getOrderState(UIHandler<PageData> callback, Map<String, Object> params){
        RequestParams newParams = RequestParamHelper.getRequestParams2(params);
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_GET_ORDER_STATE, callback, newParams, OrderListBean.class);
    }

    /**
     * 获取当前用户留言数量
     */
    public static void getUserCount(Map<String, String> params, UIHandler<String> callback) {
        // Takes a String map and, unlike most methods here, the parameters before the callback.
        RequestParams newParams=RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_USER_COUNT, callback, newParams);
    }

    //首页热线律师接口
    public static void homeLawyer(RequestParams requestParams, UIHandler<PageData> callback) {
        // Home hotline lawyers come back as a page of SearchLawyerResult.
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_LAW_HOME, callback, newParams, SearchLawyerResult.class);
    }

    /**
     * 搜索律师
     */
    public static void homeSearchLawyer( RequestParams requestParams, UIHandler<PageData> callback) {
        // homeSearchLawyer and homeSearchLawyernew hit the same URL and read the same entity
        // class.
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_LAWYER, callback, newParams, SearchLawyerResult.class);
    }

    public static void homeSearchLawyernew( RequestParams requestParams, CacheUtil.CacheListener callBack) {
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        // A new CacheUtil is made for each call and reports to a CacheListener instead of a
        // UIHandler.
        new CacheUtil().pageDataRequest(UrlConstant.URL_LAWYER, callBack, newParams, SearchLawyerResult.class);
    }


    /**
     * @param requestParams 首页直播律师
     */
    public static void homeLiveLawyer(RequestParams requestParams, UIHandler<PageData> callback) {
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        // Same URL and entity class as homeLiveLawyerNew, which goes through CacheUtil instead.
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_LIVE_LAWYER, callback, newParams, SearchLawyerResult.class);
    }

    /**
     * 推荐排行
     */
    public static void getRankList(UIHandler<String> callback, RequestParams requestParams) {
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        // The rank list is returned as a String, not as page data.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_RANK_LIST, callback, newParams);
    }

    /**
     * @param requestParams 首页所有律师
     */

    public static void homeAllLawyer(RequestParams requestParams, UIHandler<String> callback) {
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        // homeAllLawyerCache requests the same URL through CacheUtil and takes its callback first.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ALL_LAWYER, callback, newParams);
    }

    public static void homeAllLawyerCache(CacheUtil.CacheListener callback, RequestParams requestParams) {
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
         new CacheUtil().stringRequest(UrlConstant.URL_ALL_LAWYER,callback,newParams);
    }

    //根据服务类型查找律师   k：用户的key
    // type：服务类型 服务类型id，不传就是全部
    // page:页
    // limit:每页条数
    public static void getServiceFindLawyer(RequestParams requestParams,UIHandler<String> callback){
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        // The three lawyer filters send the same kind of parameters; only the URL decides whether
        // type is read as a service type, an expertise area or a city code.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_SERVICE_LAWYER, callback, newParams);

    }
    //根据专业领域查找律师 k：用户的key
    // type：专业领域类别 专业领域id，不传就是全部
    // page:页
    // limit:每页条数
    public static void getExpertiseFindLawyer(RequestParams requestParams,UIHandler<String> callback){
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_EXPERTISE_LAWYER, callback, newParams);

    }

    //根据城市查找律师
    // k：用户的key
    // type：城市code 注意传的是code
    // page:页
    // limit:每页条数
    public static void getCityFindLawyer(RequestParams requestParams,UIHandler<String> callback){
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_CITY_LAWYER, callback, newParams);

    }


    /**
     * 法律法规通过文书类别id查询
     */

    public static void getLawRuler(RequestParams requestParams,UIHandler<PageData> callback){
        // All three legal-regulation lookups read their pages as LawRulerBean.DBean and differ
        // only in URL.
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_DOCUMENT_BYID,callback,newParams, LawRulerBean.DBean.class);

    }
    /**
     * 法规搜索查询 k key deptName 部门名称 isXiaoFan 是否效力
     */
    public static void getLawRulerNew(RequestParams requestParams,UIHandler<PageData> callback){
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_DOCUMENT_NEW,callback,newParams, LawRulerBean.DBean.class);
    }

    /**
     * 法规搜索查询 k key deptName 部门名称 isXiaoFan 是否效力
     */
    public static void getLawRulerSearch(RequestParams requestParams,UIHandler<PageData> callback){
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_DOCUMENT_SEARCH,callback,newParams, LawRulerBean.DBean.class);

    }

    //文书叫律师
    public static void getCallLawyer( RequestParams requestParams,UIHandler<String> callback){
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        // Lawyer-calling requests, from this one through superCallServiceComplete, are sent with
        // GET rather than POST.
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_CALL_LAWYER,callback,newParams);

    }

    //继续呼叫
    public static void continueCall(RequestParams requestParams,UIHandler<String> callback){
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        // Continues an ongoing call through its own URL with the same parameter handling.
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_CONTINUE_CALL_LAWYER,callback,newParams);
    }

    //法规超级呼叫
    public static void continueSuperCall(RequestParams requestParams,UIHandler<String> callback){
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        // Super-call start, calling the next lawyer and completing the service each have their own
        // URL.
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_CONTINUE_SUPER_CALL_LAWYER,callback,newParams);
    }

    //法规超级直接呼叫下一位
    public static void directCallNext(RequestParams requestParams,UIHandler<String> callback){
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_CONTINUE_SUPER_CALL_LAWYER_NEXT,callback,newParams);
    }

    //法规超级呼叫服务完成
    public static void superCallServiceComplete(RequestParams requestParams,UIHandler<String> callback){
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_SUPER_CALL_SERVICE_COMPLETE,callback,newParams);
    }

    public static void homeRecommendLawyers(RequestParams requestParams, UIHandler<PageData> callback) {
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        // Recommended lawyers are read as SearchLawyerResult pages, like the other home lawyer
        // lists.
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_RECOMMEND_LAWYERS, callback, newParams, SearchLawyerResult.class);
    }

    public static void homeLiveLawyerNew( RequestParams requestParams,CacheUtil.CacheListener callBack) {
        RequestParams newParams=RequestParamHelper.getRequestParams(requestParams);
        // Same URL as homeLiveLawyer, routed through a new CacheUtil and a CacheListener.
        new CacheUtil().pageDataRequest(UrlConstant.URL_LIVE_LAWYER, callBack, newParams, SearchLawyerResult.class);
    }

    public static void getBackground(Map<String, String> params, UIHandler<String> callback) {
        RequestParams newParams=RequestParamHelper.getRequestParams(params);
        // getBackground uses GET and getBackground2 uses POST, both taking String maps.
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_GET_BACKGROUND, callback, newParams);
    }

    /**
     * 春节背景
     */
    public static void getBackground2(Map<String, String> params, UIHandler<String> callback) {
        RequestParams newParams=RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_CHUNJIE, callback, newParams);
    }

    /**
     * 抢单接口（根据订单类型筛选）
     */
    public static void homeOrderReceiving(RequestParams params, UIHandler<PageData> callback) {
        RequestParams newParams=RequestParamHelper.getRequestParams(params);
        // Order-grabbing pages are read as OrderztBean.DBean; filtering by order type depends on
        // what the caller puts in params.
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_ORDER_RECEIVING, callback, newParams, OrderztBean.DBean.class);
    }

}
