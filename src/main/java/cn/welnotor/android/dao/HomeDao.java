/*
 * Builds and sends the network requests behind the home screen and its related pages: contracts,
 * orders, entrusts, consultations, favourites, CMS content and QR-code login. Each method turns
 * the caller's parameters into a loopj RequestParams through one of RequestParamHelper's builders.
 * It then passes them, with a fixed UrlConstant address, either to HttpRequestUtil, which reports
 * the live response to a UIHandler, or to a new CacheUtil, which reports to a CacheListener. Many
 * live methods have a cache twin that uses the same URL and entity class, so the two must change
 * together. A few methods add a "k" value taken from the stored user's token or from the current
 * time.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.entity.ConfirmOrder;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.entity.Entrust;
import cn.welnotor.android.entity.HomeCmsEntity;
import cn.welnotor.android.entity.Orders;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.RecommendLawyer;
import cn.welnotor.android.entity.Scan;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.parser.CollectParser;
import cn.welnotor.android.parser.ContractDownloadParser;
import cn.welnotor.android.parser.ContractHotParser;
import cn.welnotor.android.parser.ContractSearchParser;
import cn.welnotor.android.parser.HomeEntityParser;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.StringParse;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and only static methods, so calls share no state here; any state lives in
 * HttpRequestUtil, CacheUtil, LocalKeeperNew and LoginManagerNew.
 */
public class HomeDao {

    /**
     * Takes an already built RequestParams and passes it through getRequestParams again before
     * posting, so the helper's additions are applied on top of what the caller put in. The raw
     * response string goes to uiHandler unparsed.
     */
    public static void contractFreeDownload(RequestParams params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONTRACT_FREE_DOWNLOAD, uiHandler, requestParams);
    }

    /**
     * 首页代办获取
     *
     * @param params
     * @param uiHandler
     */
    public static void getConfirmOrders(Map<String, Object> params, UIHandler<String> uiHandler) {
        // Uses getRequestParams2 because this overload's map holds Object values. The String-map
        // overload below uses getRequestParams instead.
        RequestParams requestParams = RequestParamHelper.getRequestParams2(params);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_HOME_CONFIRMORDERS, uiHandler, requestParams);
    }

    /**
     * Hits the same URL through the same stringOrderResultRequest as getConfirmOrders; only the
     * map's value type and the handler's result type (PageData instead of String) differ.
     */
    public static void getConfirmOrders1(Map<String, String> params, UIHandler<PageData> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringOrderResultRequest(UrlConstant.URL_HOME_CONFIRMORDERS, uiHandler, requestParams);
    }

    public static void getCacheConfirmOrders(Map<String, String> params, CacheUtil.CacheListener listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // A new CacheUtil is made for each call. ConfirmOrder.class tells it which entity to build
        // from the cached confirm-orders data, which comes from the same URL as the two live
        // methods above.
        new CacheUtil().orderConfirmRequest(UrlConstant.URL_HOME_CONFIRMORDERS, listener, requestParams, ConfirmOrder.class);
    }

    /**
     * 合同下载
     *
     * @param url      任务URL
     * @param handler  请求回调
     * @param params   请求参数
     * @param listener 解析的实体类
     */
    public static void contractDownload(String url, UIHandler handler, RequestParams params, Class listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // The caller supplies the URL. The Class argument is not a listener: it is the entity type
        // that ContractDownloadParser builds from the response before handing it to the untyped
        // handler. getContractDownloadList uses this method with a fixed URL.
        HttpRequestUtil.httpPost(url, requestParams, handler, new ContractDownloadParser(listener), true);
    }

    /**
     * 委托详情接口请求
     *
     * @param params
     * @param uiHandler
     */
    public static void getEntrusts(Map<String, String> params, UIHandler<PageData> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // pageDataRequest wraps the parsed Entrust items in a PageData for paging.
        // getCacheEntrusts below reads the same URL with the same class, so a change to one should
        // be made to both.
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_HOME_GET_ENTRUSTS, uiHandler, requestParams, Entrust.class);
    }

    public static void getCacheEntrusts(Map<String, String> params, CacheUtil.CacheListener listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        new CacheUtil().pageDataRequest(UrlConstant.URL_HOME_GET_ENTRUSTS, listener, requestParams, Entrust.class);
    }

    public static void getCacheOrders(Map<String, String> params, CacheUtil.CacheListener listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Reads the orders cache with readCach and Orders.class. Its live twin, getOrders, uses
        // entityRequest, so both deliver a single Orders object rather than a PageData.
        new CacheUtil().readCach(UrlConstant.URL_QUERY_ORDERS, listener, requestParams, Orders.class);
    }

    public static void getOrders(Map<String, String> params, UIHandler<Orders> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.entityRequest(UrlConstant.URL_QUERY_ORDERS, uiHandler, requestParams, Orders.class);
    }

    /**
     * 热点合同获取
     *
     * @param url      任务URL
     * @param handler  请求回调
     * @param params   请求参数
     * @param listener 解析的实体类
     */
    public static void contractHot(String url, UIHandler handler, RequestParams params, Class listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Same shape as contractDownload but parses with ContractHotParser; getHotContract
        // supplies the hot-list URL and ContractDetail.
        HttpRequestUtil.httpPost(url, requestParams, handler, new ContractHotParser(listener), true);
    }


    /**
     * 合同搜索列表获取
     *
     * @param url      任务URL
     * @param handler  请求回调
     * @param params   请求参数
     * @param listener 解析的实体类
     */
    public static void contractSearch(String url, UIHandler handler, RequestParams params, Class listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Same shape again with ContractSearchParser; getSearchContract supplies the search-list
        // URL and ContractDetail.
        HttpRequestUtil.httpPost(url, requestParams, handler, new ContractSearchParser(listener), true);
    }

    /**
     * 民商办资讯
     *
     * @param params
     * @param uiHandler
     */
    public static void getNewsList(Map<String, String> params, UIHandler<List<CollectorMobi>> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // listDataRequest parses the response into a List of CollectorMobi, which matches the
        // handler's List type.
        HttpRequestUtil.listDataRequest(UrlConstant.URL_COLLECTOR_MOBI, uiHandler, requestParams, CollectorMobi.class);
    }

    /**
     * 查询用于推荐的律师列表
     *
     * @param uiHandler
     */
    public static void getLawyer(final UIHandler<List<RecommendLawyer>> uiHandler) {
        // Takes no input from the caller: an empty map still goes through getRequestParams, so the
        // request holds only what that helper adds.
        RequestParams requestParams = RequestParamHelper.getRequestParams(new HashMap<String, String>());
        HttpRequestUtil.listDataRequest(UrlConstant.URL_LAWYER_MOBI, uiHandler, requestParams, RecommendLawyer.class);
    }


    /**
     * 首页右侧合同下载列表
     *
     * @param uiHandler
     */
    public static void getContractDownloadList(final UIHandler<PageData> uiHandler, RequestParams params) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // params are converted here, then contractDownload converts them once more before posting;
        // the entity type is fixed to ContractDetail.
        contractDownload(UrlConstant.URL_CONTRACT_DOWNLOAD_RIGHT_LIST, uiHandler, requestParams, ContractDetail.class);
    }

    /**
     * 首页右侧合同下载列表
     *
     * @param params
     */
    public static void getContractDownloadListCache(CacheUtil.CacheListener listener, RequestParams params) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Builds its own ContractDownloadParser for ContractDetail, so cached data is parsed the
        // same way as the live list from getContractDownloadList.
        new CacheUtil().listDataRequest(UrlConstant.URL_CONTRACT_DOWNLOAD_RIGHT_LIST, listener, requestParams, new ContractDownloadParser(ContractDetail.class));
    }


    /**
     * 首页热点合同列表
     *
     * @param uiHandler
     */
    public static void getHotContract(final UIHandler<PageData> uiHandler, RequestParams params) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Delegates to contractHot, which repeats the getRequestParams step on the converted
        // parameters.
        contractHot(UrlConstant.URL_CONTRACT_DOWNLOAD_HOT_LIST, uiHandler, requestParams, ContractDetail.class);
    }

    /**
     * 首页搜索合同列表
     *
     * @param uiHandler
     */
    public static void getSearchContract(final UIHandler<PageData> uiHandler, Map<String, String> map) {
        // Unlike the hot and download lists, this one takes a String map rather than
        // RequestParams; both forms go through getRequestParams.
        RequestParams requestParams = RequestParamHelper.getRequestParams(map);
        contractSearch(UrlConstant.URL_CONTRACT_DOWNLOAD_SEARCH_LIST, uiHandler, requestParams, ContractDetail.class);
    }

    /**
     * 查询被收藏民商办列表
     *
     * @param params
     * @param uiHandler
     */
    public static void getCollector(RequestParams params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Posts to URL_LAW_OFFICE and returns the raw response string, so the caller parses the
        // favourites list itself.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_LAW_OFFICE, uiHandler, requestParams);
    }

    /**
     * 定制合同
     *
     * @param params
     * @param uiHandler
     */
    public static void contractCustomized(Map<String, String> params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Like the following string posts, this returns the unparsed response to uiHandler; only
        // the URL constant and the parameter form differ.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONTRACT_CUSTOMIZED, uiHandler, requestParams);
    }

    /**
     * 合同审查
     *
     * @param params
     * @param uiHandler
     */
    public static void contractExamine(RequestParams params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONTRACT_EXAMINE, uiHandler, requestParams);
    }

    /**
     * 专项服务
     *
     * @param params
     * @param uiHandler
     */
    public static void specialService(Map<String, String> params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_SPECIAL_SERVICE, uiHandler, requestParams);
    }

    /**
     * 专项服务
     *
     * @param params
     * @param uiHandler
     */
    public static void specialServiceq(Map<String, String> params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Identical to specialService except that it posts to URL_SPECIAL_SERVICE_S.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_SPECIAL_SERVICE_S, uiHandler, requestParams);
    }

    /**
     * 获得合同详情
     *
     * @param params
     * @param uiHandler
     */
    public static void getContractDetail(Map<String, Object> params, UIHandler<String> uiHandler) {
        // The Object-valued map needs getRequestParams2; the String maps elsewhere use
        // getRequestParams.
        RequestParams requestParams = RequestParamHelper.getRequestParams2(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_CONTRACT_DETAIL, uiHandler, requestParams);
    }

    /**
     * 格式化分割路径
     *
     * @param uiHandler
     * @param params
     */
    public static void getPath(final UIHandler<String> uiHandler, Map<String, String> params) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_PATH, uiHandler, requestParams);
    }

    /**
     * 获取合同订单号
     *
     * @param params
     * @param uiHandler
     */
    public static void getContractOrderNo(Map<String, String> params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_CONTRACT_DOWNLOAD_ORDER, uiHandler, requestParams);
    }

    /**
     * 合同收藏
     *
     * @param uiHandler
     * @param params
     */
    public static void gainCollectContract(UIHandler<PageData> uiHandler, RequestParams params, Class listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // CollectParser is built with the entity class the caller passes in, so the same parser
        // serves contract, lawyer, news and topic favourites. The four gainCollect methods differ
        // only in their URL constant.
        HttpRequestUtil.httpPost(UrlConstant.URL_GAIN_COLLECT_CONTRACT, requestParams, uiHandler, new CollectParser(listener), true);
    }

    /**
     * 律师收藏
     *
     * @param uiHandler
     * @param params
     */
    public static void gainCollectLawyer(UIHandler<PageData> uiHandler, RequestParams params, Class listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.httpPost(UrlConstant.URL_GAIN_COLLECT_LAWYER, requestParams, uiHandler, new CollectParser(listener), true);
    }

    /**
     * 收藏获取
     *
     * @param uiHandler
     * @param params
     */
    public static void gainCollectNews(UIHandler<PageData> uiHandler, RequestParams params, Class listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.httpPost(UrlConstant.URL_GAIN_COLLECT_NEWS, requestParams, uiHandler, new CollectParser(listener), true);
    }

    /**
     * 专题
     *
     * @param uiHandler
     * @param params
     */
    public static void gainCollectZhuanti(UIHandler<PageData> uiHandler, RequestParams params, Class listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.httpPost(UrlConstant.URL_GAIN_COLLECT_ZHUANTI, requestParams, uiHandler, new CollectParser(listener), true);
    }

    /**
     * 客服电话获取
     *
     * @param params
     * @param uiHandler
     */
    public static void getPhoneNumber(Map<String, String> params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Fetches the service phone number as a raw string; getVerificationPhoneNumber below has
        // the same shape but uses the verification URL.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_PHONE_NUMBER, uiHandler, requestParams);
    }

    /**
     * 验证客服电话
     *
     * @param params
     * @param uiHandler
     */
    public static void getVerificationPhoneNumber(Map<String, String> params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_VERIFICATIONs_PHONE_NUMBER, uiHandler, requestParams);
    }

    /**
     * 咨询信息获取
     *
     * @param params
     * @param uiHandler
     */
    public static void getConsultList(Map<String, String> params, UIHandler<PageData> uiHandler) {
        // Builds its parameters with getRequestParamsAddKey rather than getRequestParams.
        // getCacheConsultList uses the same builder, so live and cached consult lists are keyed by
        // the same request.
        RequestParams requestParams = RequestParamHelper.getRequestParamsAddKey(params);
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_HOME_ONLINE_CONSULT_LIST, uiHandler, requestParams, Consult.class);
    }

    public static void getConsultListnew(Map<String, Object> params, UIHandler<PageData> uiHandler) {
        // The Object-map variant swaps in getRequestParams2 but keeps the URL and Consult.class,
        // so its pages parse the same as getConsultList's.
        RequestParams requestParams = RequestParamHelper.getRequestParams2(params);
        HttpRequestUtil.pageDataRequest(UrlConstant.URL_HOME_ONLINE_CONSULT_LIST, uiHandler, requestParams, Consult.class);
    }

    public static void getCacheConsultList(Map<String, String> params, CacheUtil.CacheListener listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParamsAddKey(params);
        // Cache twin of getConsultList, with the same builder, URL and Consult.class.
        new CacheUtil().pageDataRequest(UrlConstant.URL_HOME_ONLINE_CONSULT_LIST, listener, requestParams, Consult.class);
    }

    public static void getCacheConsultListnew(Map<String, Object> params, CacheUtil.CacheListener listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams2(params);
        // Cache twin of getConsultListnew; it pairs getRequestParams2 with an Object map in the
        // same way.
        new CacheUtil().pageDataRequest(UrlConstant.URL_HOME_ONLINE_CONSULT_LIST, listener, requestParams, Consult.class);
    }

    /**
     * 需要解析的请求
     *
     * @param params
     * @param uiHandler
     */
    public static void getContract(Map<String, String> params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // The target URL is read from the "url" entry of the same map that is turned into the
        // request parameters. If the map has no "url" entry, get returns null and null is passed
        // as the URL.
        HttpRequestUtil.stringRequestPost(params.get("url"), uiHandler, requestParams);
    }

    /**
     * 发现界面获取
     *
     * @param uiHandler
     * @param params
     */
    public static void gainHomeCmsData(UIHandler<String> uiHandler, Map<String, String> params) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Sends a GET with StringParse, so the CMS response arrives as a string.
        // gainDiscoverCmsData sends the same URL but parses into HomeCmsEntity.
        HttpRequestUtil.httpGet(UrlConstant.URL_CMS_DATA, requestParams, uiHandler, new StringParse(), true);
    }

    /**
     * 首页发现缓存
     *
     * @param params
     * @param listener
     */
    public static void getCacheHomeCmsData(Map<String, String> params, CacheUtil.CacheListener listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Reads the CMS cache as HomeCmsEntity through readCach, the same entity class that the
        // banner cache uses.
        new CacheUtil().readCach(UrlConstant.URL_CMS_DATA, listener, requestParams, HomeCmsEntity.class);
    }

    /**
     * 搜法获取
     *
     * @param uiHandler
     * @param params
     */
    public static void gainEarthLawData(UIHandler<String> uiHandler, Map<String, Object> params) {
        RequestParams requestParams = RequestParamHelper.getRequestParams2(params);
        // The user is read from local storage on each call, so a token saved after login is picked
        // up without restarting.
        UserEntity userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
        if (userEntity != null) {
            // With a stored user but no token, the current time in milliseconds is sent as a
            // decimal string. loopj's add appends a value for "k" rather than replacing one that
            // params may already hold.
            if (userEntity.getToken() == null) {
                requestParams.add("k", System.currentTimeMillis() + "");
            } else {
                requestParams.add("k", userEntity.getToken());
            }
        }

        // Sent as a GET with StringParse, so the handler gets the response text unparsed.
        HttpRequestUtil.httpGet(UrlConstant.URL_BIG_DATA, requestParams, uiHandler, new StringParse(), true);
    }

    /**
     * 删除咨询
     *
     * @param params
     * @param uiHandler
     */
    public static void deleteConsult(RequestParams params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Deletes a consultation by posting the caller's RequestParams; the response string tells
        // the caller whether it worked.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_DELETE_CONSULT, uiHandler, requestParams);
    }

    /**
     * 获取左侧栏数据
     *
     * @param params
     * @param uiHandler
     */
    public static void getLeftList(RequestParams params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // A GET, unlike the string posts above, through stringRequestGet.
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_LEFT_LIST, uiHandler, requestParams);
    }


    /**
     * 搜法缓存
     *
     * @param params
     * @param listener
     */
    public static void getCacheEarthLawData(Map<String, Object> params, CacheUtil.CacheListener listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams2(params);

        UserEntity userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
        // Like gainEarthLawData, "k" is only added when a stored user exists.
        if (userEntity != null) {
            if (userEntity.getToken() == null) {

                requestParams.add("k", System.currentTimeMillis() + "");
            } else {
                requestParams.add("k", userEntity.getToken());
            }
        }

        // Cache twin of gainEarthLawData; it must build "k" the same way so both requests carry
        // the same parameters.
        new CacheUtil().stringRequest(UrlConstant.URL_BIG_DATA, listener, requestParams);
    }

    /**
     * 获得合同模板信息
     *
     * @param params
     */
    public static void getContractCategory(Map<String, Object> params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams2(params);
        UserEntity userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
        // In one expression, "k" becomes the current milliseconds when there is no stored user or
        // the user has no token, and the token otherwise. put replaces any "k" already in params,
        // and the time goes in as a long rather than as a String.
        requestParams.put("k", userEntity == null || userEntity.getToken() == null ? System.currentTimeMillis() : userEntity.getToken());
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_CONTRACT_CATEGORY_GET, uiHandler, requestParams);
    }


    /**
     * 根据关键字搜索新版合同
     *
     * @param params
     * @param uiHandler
     */
    public static void searchContractCategoryList(Map<String, Object> params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams2(params);
        UserEntity userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
        // getToken is called on the stored user directly, so this method expects LocalKeeperNew to
        // return a user. "k" gets the token, or the current milliseconds when the token is null.
        requestParams.put("k", userEntity.getToken() == null ? System.currentTimeMillis() : userEntity.getToken());
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_SEARCH_CONTRACT_BY_KEYWORD, uiHandler, requestParams);
    }

    /**
     * 搜索横向
     *
     * @param params
     * @param uiHandler
     */
    public static void getContractSearchListHor(Map<String, Object> params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams2(params);
        UserEntity userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
        // Builds "k" the same way as searchContractCategoryList, then sends a GET to the
        // horizontal search list.
        requestParams.put("k", userEntity.getToken() == null ? System.currentTimeMillis() : userEntity.getToken());
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_CONTRACT_LIST_SEARCH_HOR, uiHandler, requestParams);
    }

    /**
     * 首页获得下载列表
     *
     * @param params
     * @param uiHandler
     */
    public static void getContractListVer(Map<String, Object> params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams2(params);
        UserEntity userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
        // Builds "k" the same way, for the vertical download list on the home page.
        requestParams.put("k", userEntity.getToken() == null ? System.currentTimeMillis() : userEntity.getToken());
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_CONTRACT_LIST_VER, uiHandler, requestParams);
    }

    /**
     * 获得合同模板 横向
     *
     * @param params
     * @param uiHandler
     */
    public static void getContractListHor(Map<String, Object> params, UIHandler<String> uiHandler) {
        RequestParams requestParams = RequestParamHelper.getRequestParams2(params);
        UserEntity userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
        // Builds "k" the same way; getcacheContractListHor below must match it for live and cached
        // requests to line up.
        requestParams.put("k", userEntity.getToken() == null ? System.currentTimeMillis() : userEntity.getToken());
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_Contract_LIST_HOR, uiHandler, requestParams);
    }

    /**
     * 获取合同模板缓存 横向
     *
     * @param params
     * @param listener
     */
    public static void getcacheContractListHor(Map<String, Object> params, CacheUtil.CacheListener listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams2(params);
        UserEntity userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
        requestParams.put("k", userEntity.getToken() == null ? System.currentTimeMillis() : userEntity.getToken());
        // Cache twin of getContractListHor, returning the cached data as a string through
        // stringRequest.
        new CacheUtil().stringRequest(UrlConstant.URL_Contract_LIST_HOR, listener, requestParams);
    }


    /**
     * 生成二维码获取扫描状态
     *
     * @param qrcodeNo
     * @param uiHandler
     */
    public static void getScanStatus(String qrcodeNo, UIHandler<Scan> uiHandler) {
        Map<String, Object> map = new HashMap<>();
        map.put("qrcodeNo", qrcodeNo);
        // For example, a qrcodeNo of "A1" gives the map {qrcodeNo=A1}. This map goes through
        // getParams, not the getRequestParams builders used elsewhere, and classRequest parses the
        // reply into Scan.
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.URL_SCAN_STAUTS, uiHandler, params, Scan.class);
    }

    /**
     * 二维码扫描登陆
     *
     * @param qrcodeNo
     * @param uiHandler
     */
    public static void getScanLogin(String qrcodeNo, final UIHandler<Result> uiHandler) {
        Map<String, Object> map = new HashMap<>();
        map.put("qrcodeNo", qrcodeNo);
        // The token comes from LoginManagerNew's current user rather than from LocalKeeperNew, so
        // a user must be logged in. getToken is called directly, so that user must not be null.
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.URL_SCAN_LOGIN, uiHandler, params, Result.class);
    }

    /**
     * 二维码扫描,不登陆版本
     *
     * @param qrcodeNo
     * @param uiHandler
     */
    public static void getScanUnLogin(String qrcodeNo, UIHandler<Result> uiHandler) {
        Map<String, Object> map = new HashMap<>();
        map.put("qrcodeNo", qrcodeNo);
        // Builds the same two-entry map as getScanLogin, including the logged-in user's token, and
        // differs only in posting to URL_SCAN_UNLOGIN.
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.URL_SCAN_UNLOGIN, uiHandler, params, Result.class);
    }


    /**
     * 发现界面缓存获取
     *
     * @param listener
     */
    public static void gainDiscoverCmsDataCache(Map<String, String> params, CacheUtil.CacheListener listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // listDataRequest with a HomeEntityParser for HomeCmsEntity, so the cached discover data
        // is parsed the same way as the live call below.
        new CacheUtil().listDataRequest(UrlConstant.URL_CMS_DATA, listener, requestParams, new HomeEntityParser(HomeCmsEntity.class));
    }

    /**
     * 获取发现数据
     *
     * @param uiHandler
     * @param params
     */
    public static void gainDiscoverCmsData(UIHandler<HomeCmsEntity> uiHandler, Map<String, String> params) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // A GET on the same CMS URL as gainHomeCmsData, but parsed into a HomeCmsEntity for the
        // handler instead of left as a string.
        HttpRequestUtil.httpGet(UrlConstant.URL_CMS_DATA, requestParams, uiHandler, new HomeEntityParser(HomeCmsEntity.class), true);
    }

    /**
     * 首页轮播图片
     *
     * @param params
     * @param uiHandler
     */
    public static void getHomeBannerImg(UIHandler<String> uiHandler, Map<String, String> params) {

        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        // Banner images come back as a raw string through StringParse. The cache twin below reads
        // the same URL but builds a HomeCmsEntity.
        HttpRequestUtil.httpGet(UrlConstant.URL_BANNER_IMG, requestParams, uiHandler, new StringParse(), true);
    }

    public static void getCacheHomeBannerImg(Map<String, String> params, CacheUtil.CacheListener listener) {
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        new CacheUtil().readCach(UrlConstant.URL_BANNER_IMG, listener, requestParams, HomeCmsEntity.class);
    }
}
