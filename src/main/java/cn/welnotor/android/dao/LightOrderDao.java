/*
 * Sends the phone-consultation requests through HttpRequestUtil: lawyer search, service types and
 * areas, voice deletion, and the order steps (submit, list, detail, evaluation, refund, payment,
 * removal, confirmation, unread count). Each static method turns the caller's parameters into
 * RequestParams via RequestParamHelper, picks an endpoint from UrlConstant and passes the caller's
 * UIHandler along. Every result therefore reaches the caller through that handler, not through a
 * return value. The class keeps no state, and no call needs another to have run first.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.LightingOrderItem;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.parser.SearchLawyerParser;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * 电话咨询dao
 */
public class LightOrderDao {
    
    /**
     * @param params
     *            获取在线的律师列表
     */
    public static void searchLawyer(RequestParams params, UIHandler<PageData> handler){
        // The getRequestParams overload is chosen by argument type: RequestParams here and
        // Map<String, String> in deleteAudio, while Map<String, Object> inputs go through
        // getRequestParams2 instead.
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // The parser is built for SearchLawyerResult while the handler receives PageData, so the
        // conversion happens between the parser and HttpRequestUtil; searchLawyerByName reuses
        // this parser, so a change to its parsing affects both endpoints.
        HttpRequestUtil.httpPost(UrlConstant.URL_GET_ONLINE_LAYER, requestParams, handler,
                new SearchLawyerParser<SearchLawyerResult>(SearchLawyerResult.class), true);
    }
    
    /**
     * 搜索律师
     *  
     * @param handler
     * @param params
     */
    public static void searchLawyerByName(RequestParams params, UIHandler<PageData> handler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.httpPost(UrlConstant.URL_GET_LOYER_SEARCH, requestParams, handler,
                new SearchLawyerParser<SearchLawyerResult>(SearchLawyerResult.class), true);
    }
    
    /**
     * 获取服务类型
     * 
     * @param handler
     */
    public static void getLawyerServiceType(UIHandler<List<PPSType>> handler){
        // Passes null instead of built parameters, so no request parameters are prepared here;
        // PPSType.class names the element type of the List given to the handler, and
        // getLawyerAreas repeats this pattern against the area endpoint.
        HttpRequestUtil.areaListDataRequest(UrlConstant.URL_LAWYER_IDS, handler, null, PPSType.class);
    }
    
    /**
     * 获取服务区域
     * @param handler
     */
    public static void getLawyerAreas(UIHandler<List<PPSType>> handler){
        HttpRequestUtil.areaListDataRequest(UrlConstant.URL_LAWYER_AREA, handler, null, PPSType.class);
    }
    
    // 删除语音 url
    public static void deleteAudio(UIHandler<String> handler, Map<String, String> map) {
        // deleteAudio, deleteAudioNew and deleteAudio2 differ only in their endpoint constant and
        // in the value type of the map they accept.
        RequestParams requestParams = RequestParamHelper.getRequestParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_DELETE_PHONE_AUDIO, handler, requestParams);
    }
    
    // 删除语音 url2
    public static void deleteAudioNew(UIHandler<String> handler, Map<String, String> map) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_DELETE_PHONE_AUDIOS, handler, requestParams);
    }

    public static void deleteAudio2(UIHandler<String> handler, Map<String, Object> map) {
        // The Object-valued map cannot go to the String-map overload, which is why
        // getRequestParams2 is used here.
        RequestParams requestParams = RequestParamHelper.getRequestParams2(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_DELETE_PHONE_AUDIO_NEW, handler, requestParams);
    }

    
    /**
     * 提交订单
     * @param handler
     * @param params
     */
    public static void commitOrder(UIHandler<String> handler, RequestParams params) {
        RequestParams requestParams  = RequestParamHelper.getRequestParams(params);
        // The reply is handed over as a raw String, so the caller's handler does any parsing of
        // the submission result.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_SUBMIT_PHONE_ORDER, handler, requestParams);
    }
    
    
    /**
     * 获取电话咨询列表
     * @param handler   
     */
    public static void getOrderList(UIHandler<PageData> handler , Map<String, Object> map ){
        RequestParams requestParams = RequestParamHelper.getRequestParams2(map);
        // Unlike the String calls, the page-data helper gets LightingOrderItem.class, which sets
        // the item type inside the PageData given to the handler.
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_LIGHTING_ORDER_LIST, handler, requestParams,
                LightingOrderItem.class );
    }
    
    
    /**
     * 获取订单详情
     * @param handler
     * @param params
     */
    public static void OrderDetail(UIHandler<String> handler, Map<String, Object> params, String orderCode) {
        RequestParams requestParams  = RequestParamHelper.getRequestParams2(params);
        // Detail, evaluation, refund-list, refund, payment, removal and confirmation calls use
        // stringOrderResultRequest rather than stringRequestPost, and the handler still receives a
        // String.
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_GET_ORDER_DETAIL, handler, requestParams);
    }

    /**
     * 订单评价
     * @param handler
     * @param params
     */
    public static void setEvaluateOrder(UIHandler<String> handler, Map<String, String> params) {
        RequestParams requestParams  = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_LIGHTING_ORDER_EVALUATE, handler, requestParams);
    }

    /**
     * 获取退款列表数据
     * 
     * @param handler
     * @param params
     */
    public static void getOrderBackList(UIHandler<String> handler, RequestParams params) {
        RequestParams requestParams  = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_GET_ORDER_BACK_LIST, handler, requestParams);
    }
    
    /**
     * 申请退款数据
     * @param handler
     * @param params
     */
    public static void setOrderBack(UIHandler<String> handler, Map<String, String> params) {
        RequestParams requestParams  = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_LIGHTING_REFUND_ORDER, handler, requestParams);
    }

    /**
     * 支付用户信息
     * @param params
     * @param handler
     */
    public static void ConfirmPayInfo(RequestParams params,  UIHandler<String> handler) {
         RequestParams requestParams  = RequestParamHelper.getRequestParams(params);
         HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_LIGHTING_PAY_ORDER, handler, requestParams);
    }

    /**
     * 删除订单
     * @param handler
     * @param params
     */
    public static void deletePay(UIHandler<String> handler, Map<String, Object> params) {
        RequestParams requestParams  = RequestParamHelper.getRequestParams2(params);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_LIGHT_REMOVE_ORDER, handler, requestParams);
    }
    
    /**
     * 确认服务
     * @param handler
     * @param params
     */
    public static void orderConfirmServer(UIHandler<String> handler, Map<String, Object> params) {
        RequestParams requestParams  = RequestParamHelper.getRequestParams2(params);
        // Builds from an Object-valued map, so getRequestParams2 is needed even though the
        // endpoint call matches setEvaluateOrder.
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_LIGHTING_ORDER_EVALUATE, handler, requestParams);
    }
    
    /**
     * 获取订单被标记未读的次数
     * @param handler
     * @param params
     */
    public static void getUnReadSum(UIHandler<String> handler, Map<String, String> params) {
        RequestParams requestParams  = RequestParamHelper.getRequestParams(params);
        // This is the only order call here that goes through the GET helper; the other String
        // calls use the POST or order-result helpers.
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_SET_ORDERSTATE_CHANGE, handler, requestParams);
    }
}
