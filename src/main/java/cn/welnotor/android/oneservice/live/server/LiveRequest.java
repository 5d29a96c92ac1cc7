/*
 * Thin wrappers that send the live, video, favorites and contacts requests. Every method passes
 * the caller's parameters through RequestParamHelper.getRequestParams and hands the result, with
 * one UrlConstant endpoint, to one of four senders. Plain actions use
 * HttpRequestUtil.stringRequestPost and report the raw response string to a UIHandler<String>.
 * List queries use orderPageDataRequest, or pageLiveUserListRequest for the audience, and report a
 * PageData together with the item class they are given. The two index video queries also have
 * variants that go through a new CacheUtil and a CacheListener instead of a UIHandler. The class
 * keeps no state of its own.
 */
package cn.welnotor.android.oneservice.live.server;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.oneservice.entity.LawRulerBean;
import cn.welnotor.android.oneservice.im.model.UserInfo;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.bean.AddressFriendsBean;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * Every method is static and returns nothing, so results reach the caller only through the handler
 * or listener argument.
 */
public class LiveRequest {

    //送礼物列表
    public static void getPresentsList(UIHandler<String> handler, RequestParams params) {
        // The object returned by the helper is what gets posted, not params itself, so anything
        // the helper changes is part of every request in this class.
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        // The reply reaches the handler as an unparsed String, so parsing is left to the handler.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_PRESENTS_LIST, handler, defaultParams);
    }

    /**
     * A string-reply POST in the same form as getPresentsList, sent to the hidden questions
     * endpoint.
     */
    public static void getGoneQuestions(UIHandler<String> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_HIDDEN_QUESTIONS_NEW, handler, defaultParams);
    }

    /**
     * 查看收藏
     *
     * @param handler
     * @param map
     */
    public static void getFavoriteWenku(UIHandler<PageData> handler, Map<String, String> map) {
        // This method takes a Map instead of RequestParams, so the Map overload of
        // getRequestParams builds the parameter set. Items of the returned page are typed as
        // LawRulerBean.DBean.
        RequestParams defaultParams = RequestParamHelper.getRequestParams(map);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_FAVORITE_WENKU, handler, defaultParams, LawRulerBean.DBean.class);
    }

    /**
     * 通讯录
     *
     * @param handler
     * @param map
     */
    public static void getAddressFriend(UIHandler<PageData> handler, Map<String, String> map) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(map);
        // The same Map-based page request, with AddressFriendsBean.DBean as the item type of the
        // friend list.
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_USER_GET_FRIEND, handler, defaultParams, AddressFriendsBean.DBean.class);
    }

    //我的收藏
    public static void getMyFavoritesVideo(UIHandler<PageData> handler, Map<String, String> map) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(map);
        // Favorite videos share LiveVideoBean as their item type with most of the video queries
        // below.
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_FAVORITE_VIDEO_LIST, handler, defaultParams, LiveVideoBean.class);
    }

    //获取猎币余额
    public static void liveHuntCoinBalance(UIHandler<String> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        // The balance query and updateHuntCoinBalance differ only in endpoint. Both hand back
        // whatever the server returns as a string.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_HuntCoin_Balance, handler, defaultParams);
    }

    //发送礼物
    public static void sendPresents(UIHandler<String> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        // A plain string-reply POST. It does not call liveHuntCoinBalance or updateHuntCoinBalance
        // itself.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_LIVE_sendPresents, handler, defaultParams);
    }

    //更新猎币余额
    public static void updateHuntCoinBalance(UIHandler<String> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_LIVE_updateHuntCoinBalance, handler, defaultParams);
    }

    //获取所有聊天用户列表
    public static void getChatroomAudienceList(UIHandler<PageData> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        // This is the only request that uses pageLiveUserListRequest. Its item type is the app's
        // own im.model.UserInfo, not the Rong SDK UserInfo used in LiveKit.
        HttpRequestUtil.pageLiveUserListRequest(UrlConstant.URL_GET_LIVE_getAudienceList, handler, defaultParams, UserInfo.class);
    }

    //获取聊天室
    public static void getLiveChatroom(UIHandler<String> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        // These chat room calls only post to the app server. The IM chat room itself is joined and
        // left through LiveKit.joinChatRoom and LiveKit.quitChatRoom.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_LIVE_getLiveChatroom, handler, defaultParams);
    }

    //更新视频直播点赞数据
    public static void updateLiveUserSupport(UIHandler<String> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        // A string-reply POST carrying whatever like data the caller put in params.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_LIVE_UPDATELIVEUSERSUPPORT, handler, defaultParams);
    }

    //退出聊天室
    public static void quitChatroom(UIHandler<String> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_LIVE_QUITCHATROOM, handler, defaultParams);
    }

    /**
     * This and the next four queries all post through orderPageDataRequest with LiveVideoBean
     * items and differ only in endpoint.
     */
    public static void findIndexVideoByType(UIHandler<PageData> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_LIVE_FINDINDEXVIDEOBYTYPE, handler, defaultParams, LiveVideoBean.class);
    }

    public static void findLiveVideoByType(UIHandler<PageData> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_LIVE_FINDLIVEVIDEOBYTYPE, handler, defaultParams, LiveVideoBean.class);
    }

    public static void selectLegalExpertByType(UIHandler<PageData> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_LIVE_SELECTLEGALEXPERTBYTYPE, handler, defaultParams, LiveVideoBean.class);
    }

    public static void selectHongFanExpertByType(UIHandler<PageData> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_LIVE_SELECTHONGFANEXPERTBYTYPE, handler, defaultParams, LiveVideoBean.class);
    }

    public static void lawyerVideo(UIHandler<PageData> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_LIVE_LAWYERVIDEO, handler, defaultParams, LiveVideoBean.class);
    }

    //得到推荐视频
    public static void getRecommendVideo(UIHandler<PageData> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_LIVE_GETRECOMMENDVIDEO, handler, defaultParams, LiveVideoBean.class);
    }

    /**
     * Unlike getRecommendVideo, this method and getRecommendVideVid type the page items as
     * LiveVideoBean.AllVideoInfoBean.
     */
    public static void getRecommendVideonew(UIHandler<PageData> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_LIVE_VIDEO, handler, defaultParams, LiveVideoBean.AllVideoInfoBean.class);
    }

    //查询视频详情
    public static void getRecommendVideVid(UIHandler<PageData> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        // A detail lookup still goes through the page request, so the single video comes back
        // inside a PageData.
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_LIVE_VIDEO_VID, handler, defaultParams, LiveVideoBean.AllVideoInfoBean.class);
    }

    //直播内添加举报信息
    public static void addLiveUsersToReport(UIHandler<String> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        // A string-reply POST to the report endpoint, with the report fields taken from params.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_LIVE_ADDLIVEUSERSTOREPORT, handler, defaultParams);
    }

    /**
     * A page of LiveVideoBean items from the published-videos endpoint.
     */
    public static void getMyPublishedAllVideo(UIHandler<PageData> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_LIVE_GETMYPUBLISHEDALLVIDEO, handler, defaultParams, LiveVideoBean.class);
    }

    //首页视频推荐位
    public static void indexRecommendVideo(UIHandler<PageData> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_LIVE_INDEXRECOMMENDVIDEO, handler, defaultParams, LiveVideoBean.class);
    }

    /**
     * A cached variant of indexRecommendVideo with the same endpoint and item type, but the result
     * goes to a CacheUtil.CacheListener. A new CacheUtil is created on every call, so calls share
     * no CacheUtil instance.
     */
    public static void indexRecommendVideoCache(CacheUtil.CacheListener listener, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        CacheUtil util = new CacheUtil();
        util.pageDataRequest(UrlConstant.URL_GET_LIVE_INDEXRECOMMENDVIDEO, listener, defaultParams, LiveVideoBean.class);
    }

    //首页视频加载
    public static void indexShowVideo(UIHandler<PageData> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_LIVE_INDEXSHOWVIDEO, handler, defaultParams, LiveVideoBean.class);
    }

    /**
     * A cached counterpart of indexShowVideo, built the same way as indexRecommendVideoCache with
     * a new CacheUtil for each call.
     */
    public static void cacheindexShowVideo(CacheUtil.CacheListener listener, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        CacheUtil util = new CacheUtil();
        util.pageDataRequest(UrlConstant.URL_GET_LIVE_INDEXSHOWVIDEO, listener, defaultParams, LiveVideoBean.class);
    }


    public static void joinLiveChatroom(UIHandler<String> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        // A server-side join. It has the same string-reply form as getLiveChatroom and
        // quitChatroom.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_LIVE_JOINLIVECHATROOM, handler, defaultParams);
    }

    //获取通知信息
    public static void KickMessage(UIHandler<String> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        // The handler receives the raw reply of the notice message endpoint.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_LIVE_NOTICEMESSAGE, handler, defaultParams);
    }

    //取消收藏
    public static void removeFavoritesByIds(UIHandler<String> handler, RequestParams params) {
        RequestParams defaultParams = RequestParamHelper.getRequestParams(params);
        // Removal uses the user favorites endpoint, not a live endpoint. It also takes
        // RequestParams, while the favorite lookups above take a Map.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_FAVORITE_BYIDS, handler, defaultParams);
    }
}
