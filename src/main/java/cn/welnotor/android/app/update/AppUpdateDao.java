/*
 * Requests the latest app version record from the version endpoint and hands it, parsed into an
 * AppVersion, to the caller's handler.
 */
package cn.welnotor.android.app.update;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.AppVersion;
import cn.welnotor.android.parser.ConsultEntityParser;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class AppUpdateDao {
    public static void gainAppUpdate(UIHandler<AppVersion> handler, Map<String, String> params) {
        // The plain string map is converted into the HTTP client's request parameters before the
        // GET is sent.
        RequestParams rparams = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.httpGet(UrlConstant.URL_APP_VERSION, rparams,
                handler, new ConsultEntityParser<AppVersion>(
                        AppVersion.class), true);
    }

}
