/*
 * Posts the caller's map as form fields to the update-password URL through
 * HttpPostUtil.stringRequest, and the string response is delivered to uiHandler.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.HttpHelper;
import cn.welnotor.android.util.httputil.HttpPostUtil;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class UpdatePwdDao {

    /**
     * 修改密码
     * 
     * @param map
     * @param uiHandler
     */
    public static void UpdatePwd(final Map<String, String> map, final UIHandler<String> uiHandler) {
        RequestParams params = HttpHelper.getRequestParams(map);
        HttpPostUtil.stringRequest(UrlUtils.URL_UPDATE_PASSWORD, uiHandler, params);
    }

}
