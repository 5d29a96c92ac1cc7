/*
 * Sends video, comment, refund, product and tracking requests. Each static method turns its
 * arguments into RequestParams through a RequestParamHelper method and hands them to one
 * HttpRequestUtil call with a fixed UrlConstant address. Four calls are used: stringRequestPost
 * delivers a String, orderPageDataRequest and httpPost with a CollectParser deliver PageData, and
 * classRequest delivers a RefundBean.DBean, matching each handler's type. The class keeps no
 * state, so calls are independent and can be made in any order.
 */
package cn.welnotor.android.voiceorder.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.parser.CollectParser;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.bean.CommentListBean;
import cn.welnotor.android.voiceorder.bean.MergeOrderBean;
import cn.welnotor.android.voiceorder.bean.RefundBean;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class videoDao {

    /**伴奏列表
     * @param handler
     * @param params
     */
    public static void getMusic(UIHandler<String> handler, Map<String,Object> params) {
        // Map arguments go through getParams here and in listAllNew, whereas
        // getUserVideoCommentList turns its Map into RequestParams with getRequestParams2; keep
        // each call on its own helper unless both helpers are checked to build the same
        // parameters.
        RequestParams parama =  RequestParamHelper.getParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ALI_LIVE_MUSIC_LIST, handler,parama);
    }
    /**获取心动视频详情
     * @param handler
     * @param params
     */
    public static void getFavoriteByShortvid(UIHandler<String> handler, RequestParams params) {
        RequestParams parama =  RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_FAVORITE_BYSHORTVID, handler,parama);
    }
    /**查询视频评论
     * @param handler
     * @param params
     */
    public static void getVidoComment(UIHandler<String> handler, RequestParams params) {
        RequestParams parama =  RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_VIDEO_COMMENT, handler,parama);
    }
    /**按id查询心动视频
     * @param handler
     * @param params
     */
    public static void getFavoriteByids(UIHandler<String> handler, RequestParams params) {
        RequestParams parama =  RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_FAVORITE_BYIDS, handler,parama);
    }
    /**查询用户/作者视频
     * @param handler
     * @param params
     */
    public static void getUserByids(UIHandler<String> handler, RequestParams params) {
        RequestParams parama =  RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_VIDEO_BYID, handler,parama);
    }

    /**查询用户/作者直播视频
     * @param handler
     * @param params
     */
    public static void getUserLiveVideoByids(UIHandler<String> handler, RequestParams params) {
        RequestParams parama =  RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_LIVEVIDEO_BYID, handler,parama);
    }
    /**赠送礼物
     * @param handler
     * @param params
     */
    public static void sendPresents(UIHandler<String> handler, RequestParams params) {
        RequestParams parama =  RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_VIDEO_PRESENTS, handler,parama);
    }
    /**获取视频评论列表
     * @param handler
     * @param params
     */
    public static void getUserVideoCommentList(UIHandler<PageData> handler, Map<String,Object> params) {
        RequestParams parama =  RequestParamHelper.getRequestParams2(params);
        // The class argument names the bean type given to orderPageDataRequest. This method uses
        // CommentListBean.DBean, getVideoForUser and searchVideoByKeyword use LiveVideoBean, and
        // getSelectMergeOrder uses MergeOrderBean.DBean.
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_USER_VIDEO_COMMENT_LIST, handler,parama, CommentListBean.DBean.class);
    }
    /**获取用户视频列表
     * @param handler
     * @param params
     */
    public static void getVideoForUser(UIHandler<PageData> handler, RequestParams params) {
        RequestParams parama =  RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_USER_VIDEO_FOR_USER, handler,parama, LiveVideoBean.class);
    }

    /**获取精选组合服务
     * @param handler
     * @param params
     */
    public static void getSelectMergeOrder(UIHandler<PageData> handler, RequestParams params) {
        RequestParams parama =  RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_USER_SELECT_MERGE_ORDER, handler,parama, MergeOrderBean.DBean.class);
    }
    /**获取退款申请详情
     * @param handler
     * @param params
     */
    public static void orderRefundDetail(UIHandler<RefundBean.DBean> handler, RequestParams params) {
        RequestParams parama =  RequestParamHelper.getRequestParams(params);
        // Here the handler's type parameter and the class argument are the same type,
        // RefundBean.DBean, so a change to one needs the same change to the other.
        HttpRequestUtil.classRequest(UrlConstant.URL_ORDER_ORDERREFUNDDETAIL, handler,parama, RefundBean.DBean.class);
    }

    /**大数据埋点
     * @param handler
     * @param params
     */
    public static void listAllNew(Map params, UIHandler<String> handler) {
        // The argument order is reversed compared with the rest of the class, with params first
        // and then the handler, and params is a raw Map, so the compiler checks neither key nor
        // value types.
        RequestParams parama =  RequestParamHelper.getParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_HOME_BIG_DATA, handler,parama);
    }

    /**
     *  专题详情数据
     * @param handler
     * @param params
     */
    public static void homeZhuanti(UIHandler<PageData> handler
            , RequestParams params ,Class cls) {
        RequestParams parama =  RequestParamHelper.getRequestParams(params);
        // Unlike the other methods, this one builds a new CollectParser from the caller-supplied
        // cls on every call and passes it to httpPost with the flag true, so the caller, not this
        // method, decides the reply type.
        HttpRequestUtil.httpPost(UrlConstant.URL_HOME_ZHUANT_ZI_NEW, parama
                , handler,new CollectParser(cls),true);
    }

    /**
     * VideoLive 搜索接口
     * @param handler
     * @param params
     */
    public static void searchVideoByKeyword(UIHandler<PageData> handler,
                                            RequestParams params) {
        RequestParams parama =  RequestParamHelper.getRequestParams(params);
        // Shares LiveVideoBean with getVideoForUser, so items from both addresses are handed over
        // as the same type.
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_LIVE_SEARCHVIDEOBYKEYWORD, handler,parama, LiveVideoBean.class);
    }

    /**
     * 查产品列表
     * @param handler
     * @param params
     */
    public static void getProductList(UIHandler<String> handler, RequestParams params) {
        RequestParams parama =  RequestParamHelper.getRequestParams(params);
        // Posts through stringRequestPost, so the product list arrives as an unparsed String
        // rather than as PageData.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_PRODUCT_LIST, handler,parama);
    }
}
