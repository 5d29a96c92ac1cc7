/*
 * Wraps the crowdfunding calls: project lists, details, banner, progress, supporters, likes,
 * support and comments. Most methods convert a parameter map through RequestParamHelper, then hand
 * it to HttpRequestUtil with a fixed UrlConstant address and the caller's UIHandler. List calls
 * also pass an entity class so the reply is built into AlltheChips or Banner objects.
 * String-valued maps go through getRequestParams and Object-valued maps through getParams, while
 * savaComment sends ready-made RequestParams as given. getAlltheChipsListCache is the only method
 * that reports through a CacheListener instead of a handler.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.AlltheChips;
import cn.welnotor.android.entity.Banner;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

public class AlltheChipsDao{
    //众筹的数据层
    /**
     * 众筹列表
     */
    public static void getAlltheChipsList(Map<String, String> map, UIHandler<List<AlltheChips>> handler) {
        RequestParams params = RequestParamHelper.getRequestParams(map);
        // listDataRequest2 gets AlltheChips.class so the reply fits the List<AlltheChips> that the
        // handler expects.
        HttpRequestUtil.listDataRequest2(UrlConstant.URL_GET_ALLTHECHIPS, handler, params, AlltheChips.class);
    }

    public static void getAlltheChipsListCache(Map<String, String> map,
                                               CacheUtil.CacheListener listener) {
        RequestParams params = RequestParamHelper.getRequestParams(map);
        // A new CacheUtil is created on every call and asks for the same URL as
        // getAlltheChipsList, so the cached and uncached lists come from one address; the result
        // goes to the listener, not to a UIHandler.
        new CacheUtil().alltheChipsDataRequest(UrlConstant.URL_GET_ALLTHECHIPS,
                listener, params, AlltheChips.class);
    }

    /**
     * 众筹详情
     */
    public static void getAlltheChipsDetail(Map<String, String> map, UIHandler<String> handler) {
        RequestParams params = RequestParamHelper.getRequestParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_ALLTHECHIPSDETAIL, handler, params);
    }

    //获取众筹评论的列表
    public static void getCommentList(Map<String, String> map, UIHandler<String> handler) {
        RequestParams params = RequestParamHelper.getRequestParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_COMMENTLIST, handler, params);
    }

    //评论众筹
    public static void savaComment(RequestParams params, UIHandler<String> handler) {
        // No helper is called here, so the params are sent exactly as the caller built them.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_SAVA_COMMENT, handler, params);
    }

    //评论众筹的数据层
    public static void sendComment(Map<String, Object> map, UIHandler<Object> handler) {
        // Object-valued maps go through getParams rather than getRequestParams. sendComment and
        // sendComment1 use the same URL_COMMENT_SEND and differ only in the handler type, Object
        // versus String.
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_COMMENT_SEND, handler, params);
    }

    public static void sendComment1(Map<String, Object> map, UIHandler<String> handler) {
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_COMMENT_SEND, handler, params);
    }

    //评论数量
    public static void FindCommentCount(Map<String, Object> map, UIHandler<String> handler) {
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_COMMENT_COUNT, handler, params);
    }

    //评论详情
    public static void FindCommentDetial(Map<String, Object> map, UIHandler<Object> handler) {
        // FindCommentDetial and FindCommentDetial1 likewise share URL_COMMENT_Detial and differ
        // only in the handler type, Object versus String.
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_COMMENT_Detial, handler, params);
    }

    public static void FindCommentDetial1(Map<String, Object> map, UIHandler<String> handler) {
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_COMMENT_Detial, handler, params);
    }

    //评论点赞
    public static void DataCommentZan(Map<String, Object> map, UIHandler<String> handler) {
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_COMMENT_ZAN, handler, params);
    }

    /**
     * 项目进度
     */
    public static void showProgressOfProject(Map<String, String> map, UIHandler<String> handler) {
        RequestParams params = RequestParamHelper.getRequestParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_SHOW_PROCESS_OF_PROJECT, handler, params);
    }

    /**
     * 支持者列表
     */
    public static void showCrfSupportersByProId(Map<String, String> map, UIHandler<String> handler) {
        RequestParams params = RequestParamHelper.getRequestParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_SHOW_CRFSUPPORTERSBYPROID, handler, params);
    }

    /**
     * 给众筹点赞
     */
    public static void updatePraiseOfCrfproject(Map<String, String> map, UIHandler<String> handler) {
        RequestParams params = RequestParamHelper.getRequestParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_UPDATEPRAISEOFCRFPROJECT, handler, params);
    }

    /**
     * 众筹页面抬头菜单
     */
    public static void getAlltheChipsBanner(Map<String, String> map, UIHandler<List<Banner>> handler) {
        RequestParams params = RequestParamHelper.getRequestParams(map);
        // Banner.class is passed so that areaListDataRequest, the same method AccountDao uses for
        // payment names, fills the List<Banner> handler.
        HttpRequestUtil.areaListDataRequest(UrlConstant.URL_GET_ALLTHECHIPS_BANNER, handler, params, Banner.class);
    }

    /**
     * 支持众筹项目
     */
    public static void crfSupport(Map<String, String> map, UIHandler<String> handler) {
        RequestParams params = RequestParamHelper.getRequestParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_CRF_SUPPORT, handler, params);
    }

    public static void getMyAlltheChips(boolean isZhiChiMeIndex, Map<String, String> map, UIHandler<List<AlltheChips>> handler) {
        RequestParams params = RequestParamHelper.getRequestParams(map);
        // isZhiChiMeIndex selects the list: false requests URL_WOFAQI_ZHONGCHOU and true requests
        // URL_WOZHICHI_ZHONGCHOU. Both use the same params and AlltheChips parsing.
        if (!isZhiChiMeIndex) {
            HttpRequestUtil.listDataRequest2(UrlConstant.URL_WOFAQI_ZHONGCHOU, handler, params, AlltheChips.class);

        } else {
            HttpRequestUtil.listDataRequest2(UrlConstant.URL_WOZHICHI_ZHONGCHOU, handler, params, AlltheChips.class);
        }
    }
}
