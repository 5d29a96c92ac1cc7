/*
 * Sends message-screen requests to the server. Each method runs the caller's RequestParams through
 * RequestParamHelper.getRequestParams and posts them with HttpRequestUtil.stringRequestPost to one
 * fixed UrlConstant address. The String reply goes only to the UIHandler passed in. No state is
 * kept, so calls are independent.
 */
package cn.welnotor.android.oneservice.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

public class MessageDao {
    /**
     * 获取消息列表
     */
    public static void getMessageList(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_MESSAGE_LIST, handler, urlParams);

    }

    /**
     * 调用订单列表
     */
    public static void getOrderList(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // Despite its order-list name, this method posts to the message note address.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_MESSAGE_NOTE, handler, urlParams);

    }

    /**
     * 发送消息
     */
    public static void SendMessage(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_SEND_MESSAGE, handler, urlParams);

    }


    /**
     * 调用头像昵称
     */
    public static void getNickHead(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_MESSAGE_HEAD_NICK, handler, urlParams);

    }
    /**
     * 全部删除
     * */
    public static void DelateMessage(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // This posts to the delete-talk address, and what gets removed depends on the params the
        // caller sends.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_DELETE_TALK, handler, urlParams);

    }
    /**
     * 未读消息列表
     * */
    public static void UnreadMessage(UIHandler<String> handler, RequestParams params) {
        RequestParams urlParams = RequestParamHelper.getRequestParams(params);
        // The unread list is returned as a raw String for the handler to parse.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_UNREAD, handler, urlParams);

    }
}
