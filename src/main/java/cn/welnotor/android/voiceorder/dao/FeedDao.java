/*
 * Posts requests to seven server addresses. Each static method passes the caller's RequestParams
 * through RequestParamHelper.getRequestParams and then posts the result with
 * HttpRequestUtil.stringRequestPost to one fixed UrlConstant address. No state is kept and no
 * method returns a value, so the calls are independent of each other and the reply reaches only
 * the UIHandler<String> passed in.
 */
package cn.welnotor.android.voiceorder.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

public class FeedDao {
	/**获取意见反馈
	 *
	 * @param handler
	 * @param params
	 */
	public static void getFeedback(UIHandler<String> handler, RequestParams params) {
		// The next line posts the object returned here, not params itself; every method in this
		// class builds its request the same way.
		RequestParams parama =  RequestParamHelper.getRequestParams(params);
		// The endpoint constant alone selects the server action; the handler is typed to String,
		// so this class does not parse the reply.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_FEED_BACK, handler,parama);
	}
	/**意见反馈
	 *
	 * @param handler
	 * @param params
	 */
	public static void feedback(UIHandler<String> handler, RequestParams params) {
		RequestParams parama =  RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_FEED_BACK_CREATE_NEW, handler,parama);
	}
	/**意见反馈列表
	 *
	 * @param handler
	 * @param params
	 */
	public static void feedBackList(UIHandler<String> handler, RequestParams params) {
		RequestParams parama =  RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_FEED_BACK_LIST_NEW, handler,parama);
	}

	/**删除反馈
	 *
	 * @param handler
	 * @param params
	 */
	public static void removeFeed(UIHandler<String> handler, RequestParams params) {
		RequestParams parama =  RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_FEED_BACK_REMOVE, handler,parama);
	}

	/**反馈详情
	 *
	 * @param handler
	 * @param params
	 */
	public static void feedDetails(UIHandler<String> handler, RequestParams params) {
		RequestParams parama =  RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_FEED_BACK_GET_DETAIL, handler,parama);
	}
	/**搜索热词列表
	 *
	 * @param handler
	 * @param params
	 */
	public static void getHotWordList(UIHandler<String> handler, RequestParams params) {
		RequestParams parama =  RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SEARCH_LIST_HOT_WORD, handler,parama);
	}
	/**获取用户短信数量
	 *
	 * @param handler
	 * @param params
	 */
	public static void getUserSmsCount(UIHandler<String> handler, RequestParams params) {
		RequestParams parama =  RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_USER_SMS_Count, handler,parama);
	}
}
