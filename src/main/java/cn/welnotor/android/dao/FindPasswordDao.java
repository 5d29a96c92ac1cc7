/*
 * Sends the password-recovery steps to the server: checking that a phone is bound to a user,
 * sending an SMS code, verifying the code and resetting the password. Each method turns the
 * caller's map into RequestParams and posts it to its own URL through HttpPostUtil.stringRequest,
 * and the string response goes to uiHandler. The class keeps no state, so the order of the steps
 * is up to the caller and the server.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.HttpHelper;
import cn.welnotor.android.util.httputil.HttpPostUtil;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class FindPasswordDao {

    /**
     * 判断手机与用户是否绑定
     *
     * @param map
     * @param uiHandler
     */
    public static void IsOpenMobile(final Map<String, String> map,
                                    final UIHandler<String> uiHandler) {
        // The map keys become the posted form fields; the callback runs when the request finishes.
        RequestParams params = HttpHelper.getRequestParams(map);
        HttpPostUtil.stringRequest(UrlUtils.URL_IS_OPEN_MOBILE, uiHandler, params);
    }

    /**
     * 发送短信验证码
     *
     * @param map
     * @param uiHandler
     */
    public static void SendMobileVerifyCodeOfUser(final Map<String, String> map,
                                                  final UIHandler<String> uiHandler) {
        RequestParams params = HttpHelper.getRequestParams(map);
        HttpPostUtil.stringRequest(UrlUtils.URL_SEND_MOBILE_VERIFY_CODE_OF_USER, uiHandler, params);
    }

    /**
     * 验证码
     *
     * @param map
     * @param uiHandler
     */
    public static void VerifyCode(final Map<String, String> map, final UIHandler<String> uiHandler) {
        RequestParams params = HttpHelper.getRequestParams(map);
        HttpPostUtil.stringRequest(UrlUtils.URL_MOBILE_REGISTER_VERIFY_CODE, uiHandler, params);
    }

    /**
     * 重置密码
     *
     * @param map
     * @param uiHandler
     */
    public static void ResetPassword(final Map<String, String> map,
                                     final UIHandler<String> uiHandler) {
        RequestParams params = HttpHelper.getRequestParams(map);
        HttpPostUtil.stringRequest(UrlUtils.URL_RESET_PASSWORD, uiHandler, params);
    }

}
