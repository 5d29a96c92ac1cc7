/*
 * Static helpers that send two network requests: each merges the caller's parameters through
 * RequestParamHelper, then hands them with a fixed URL constant to HttpRequestUtil, which reports
 * back through the given UIHandler.
 */
package cn.welnotor.android.oneservice.optimize.server;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.optimize.bean.ImTabBean;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

/**
 * 即时通讯接口请求
 */
public class ImRequest {

    /**
     * 获取首页第一个tab list和tab name
     */
    public static void getTabOnetoonetalk(UIHandler<ImTabBean> callBack, RequestParams requestParams) {
        RequestParams params = RequestParamHelper.getRequestParams(requestParams);
        // ImTabBean.class is passed as the target type, matching the callback's ImTabBean type.
        HttpRequestUtil.classRequest(UrlConstant.URL_IM_GETTABONETOONETALK, callBack, params, ImTabBean.class);
    }

    public static void updateTabOnetoonetalkTimes(UIHandler<String> callBack, RequestParams requestParams) {
        RequestParams params = RequestParamHelper.getRequestParams(requestParams);
        // Sent as a POST; the callback is typed for the raw String response.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_IM_UPDATETABONETOONETALKTIMES, callBack, params);
    }
}
