/*
 * Sends WeChat Pay requests: both methods convert the caller's parameter map into RequestParams
 * and post it with stringRequestPost, handing the raw string reply to the handler.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class WxPayDao {


    /**
     * 微信接口—获取微信支付信息
     *
     * @param params
     *            支付传递的参数对象
     * @param uiHandler
     *            UIHandler处理器
     */
    public static void WXPay_GetInfo(Map<String, String> params,
                                     UIHandler<String> uiHandler) {
        RequestParams r = RequestParamHelper.getRequestParams(params);

        // The caller supplies every field; nothing is added here before posting to
        // URL_GET_WX_PAY_INFO.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_WX_PAY_INFO, uiHandler,
                r);
    }

    /**
     * 微信接口—支付胡润币
     * @param params
     * @param uiHandler
     */
    public static void WXPay_WelnotorCoin(Map<String, String> params,
                                         UIHandler<String> uiHandler) {
        RequestParams r = RequestParamHelper.getRequestParams(params);

        // Same flow as WXPay_GetInfo, posted to URL_GET_WX_PAY_WELNOTOR_COIN.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_WX_PAY_WELNOTOR_COIN, uiHandler,
                r);
    }


}
