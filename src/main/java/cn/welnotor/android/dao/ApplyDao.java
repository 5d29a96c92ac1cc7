/*
 * Sends application requests. Each method takes RequestParams built by the caller, passes them
 * through RequestParamHelper.getRequestParams and sends them with stringRequestPost to its own
 * UrlConstant address, returning the String reply only through the handler.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

public class ApplyDao {

	/**
	 * 人才申请
	 * userId是当前用户Id
	 * OPENID手机识别号
	 * */
    public static void applyManageNext(RequestParams map, UIHandler<String> handler) {
        // Although the argument is named map, it is already a RequestParams, so the
        // getRequestParams overload that accepts RequestParams is the one used.
        RequestParams params = RequestParamHelper.getRequestParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_APPLY_MANAGE_NEXT, handler, params);
    }

    /**
     * 从其他的模块申请
     * userId是当前用户Id
     * OPENID手机识别号
     * */
    public static void commitApply(RequestParams map, UIHandler<String> handler) {
        RequestParams params = RequestParamHelper.getRequestParams(map);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_COMMIT_APPLY, handler, params);
    }


}
