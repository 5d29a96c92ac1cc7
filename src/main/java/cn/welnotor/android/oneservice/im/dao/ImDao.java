/*
 * Static HTTP entry points for IM features such as tokens, friends, groups, the blacklist and
 * WeChat exchange. Each method converts its parameters with RequestParamHelper.getRequestParams,
 * then posts them as a string request to one UrlConstant endpoint, and the response reaches the
 * given UIHandler. No state is kept between calls. Callers parse the returned string themselves,
 * as IMManager2 does with Gson for findUserFriend.
 */
package cn.welnotor.android.oneservice.im.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * @用途 im
 */

public class ImDao {
    /**
     * 获取imtoken
     * @param handler
     * @param params
     */
    public static void getImToken(UIHandler<String> handler,Map<String, String> params){
        // The only method here taking a plain Map; the helper turns it into RequestParams before
        // posting.
        RequestParams param = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_GET_IMTOKEN, handler, param);
    }
    /**
     * 手机查询用户信息
     * @param params
     * @param handler
     */
    public static void selectUserByMobile(UIHandler<String> handler,RequestParams params){
        // Even when the caller already has RequestParams, they still pass through the helper, as
        // in every other method here.
        RequestParams param = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_SELETE_BY_FRIEND,handler,param);
    }
    /**
     * 添加好友
     * @param params
     * @param handler
     */
    public static void addUserFriend(UIHandler<String> handler,RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_ADD_BY_FRIEND,handler,param);
    }
    /**
     * id查询用户信息
     * @param params
     * @param handler
     */
    public static void findUserFriend(UIHandler<String> handler,RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        // IMManager2 calls this for contact-card clicks with k, userId and friendId, and parses
        // the returned JSON into UserDetailsBean.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_FRIEND_BY_ID,handler,param);
    }

    /**
     * 判断律师是否能咨询
     * @param handler
     */
    public static void getUserStatues(UIHandler<String> handler, RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        // This endpoint answers whether a lawyer can be consulted; interpreting the result string
        // is left to the handler.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_ORDER_STATES, handler, param);
    }

    /**
     * 获取好友列表
     * @param handler
     * @param params
     */
    public static void getFriendList(UIHandler<String> handler,RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_GET_FRIENDLIST, handler, param);
    }

    /**
     * 获得创建群组
     * @param handler
     * @param params
     */
    public static void getCreateUserGroup(UIHandler<String> handler,RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_GET_CREATEUSERGROUP, handler, param);
    }

    /**
     * 设置群组头像
     * @param handler
     * @param params
     */
    public static void setUserPhoto(RequestParams params,UIHandler<String> handler){
        // The parameter order is params then handler, the reverse of most methods here; this one
        // posts to the set-photo endpoint.
        RequestParams param = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_SET_PHOTO, handler, param);
    }
    /**
     * 设置群组头像
     * @param handler
     * @param params
     */
    public static void setUserPhoto2(RequestParams params,UIHandler<String> handler){
        // Same shape as setUserPhoto, but it targets the update-photo endpoint instead.
        RequestParams param = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_UPDATE_PHOTO, handler, param);
    }
    /**
     * 获取群组成员
     * @param params
     * @param handler
     */
    public static void getGroupUser(UIHandler<String> handler,RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        // No group id is added here, so the caller's params must already identify the group.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_GET_SELECTUSERGROUPBYID,handler,param);

    }

    /**
     * 删除好友
     * @param handler
     * @param params
     */

    public static void delUserFriend(UIHandler<String> handler,RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        // Deletes the friend on the server only; this method touches no local data.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_DELUSERFRIEND,handler,param);
    }



    /**
     * 查询 IM 用户订单关系
     */
    public static void findUserOrderRelations(UIHandler<String> handler,RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        // Posts to an order-side URL constant rather than a user one, using the caller's params
        // unchanged apart from the helper.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_ORDER_ORDER_RELATION_FOR_IM,handler,param);
    }

    /**
     * 开始交换微信
     */
    public static void swapWeChat(UIHandler<String> handler, RequestParams params,int type){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        // type selects the endpoint: 1 requests an exchange, 2 agrees, and any other value, e.g. 0
        // or 3, refuses.
        if (type==1){//发起交换
            HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_REQUEST_SWAP_WE_CHAT,handler,param);
        }else if (type==2){//同意交换
            HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_AGREE_SWAP_WE_CHAT,handler,param);
        }else {//拒绝交换
            HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_REFUSE_SWAP_WE_CHAT,handler,param);
        }
    }


    /**
     * 保存微信号
     */
    public static void setWeChatNo(UIHandler<String> handler,RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        // Saves the WeChat number itself; binding and unbinding below use their own endpoints.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_SET_WE_CHAT,handler,param);
    }


    public static void setBinddingWeChatNo(UIHandler<String> handler,RequestParams params){
        // Binding and unbinding a WeChat number post to separate endpoints with the same parameter
        // handling.
        RequestParams param = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_BINGDING_WECHAT,handler,param);
    }

    public static void unBinddingWeChatNo(UIHandler<String> handler,RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_UNBINGDING_WECHAT,handler,param);
    }

    public static void updateRemark(UIHandler<String> handler,RequestParams params){
        // Posts a remark update using whatever parameters the caller supplies.
        RequestParams param = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_UPDATE_REMARK,handler,param);
    }

    /**
     * 添加到黑名单
     * @param handler
     * @param params
     */
    public static void addToBlackList(UIHandler<String> handler,RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        // Adding to and removing from the blacklist use two different endpoints; callers choose by
        // method rather than by a flag as in swapWeChat.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_ADD_USERBLACK,handler,param);
    }

    /**
     * 从黑名单中移除
     * @param handler
     * @param params
     */
    public static void removeFromBlackList(UIHandler<String> handler,RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_ADD_DELUSERBLACK,handler,param);
    }

    /**
     * 获取黑名单列表
     * @param handler
     * @param params
     */
    public static void getBlackList(UIHandler<String> handler,RequestParams params){
        RequestParams param = RequestParamHelper.getRequestParams(params);
        // Fetches the blacklist; parsing the returned list is left to the handler.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_BLACK_FRIEND,handler,param);
    }
}
