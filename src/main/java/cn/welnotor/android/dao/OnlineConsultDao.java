/*
 * Sends the free-consultation and lawyer-booking requests of the online consultation feature. Each
 * static method converts the caller's map into RequestParams through RequestParamHelper and posts
 * it with the caller's UIHandler, so the String reply arrives only through that handler. No state
 * is kept between calls.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * 在线咨询dao
 */
public class OnlineConsultDao {  
    
    /**
     * [保存免费法律咨询]<br/>
     * @param params
     * @param handler
     */
    public static void SaveFreeConsult(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SAVE_FREE_CONSULT, handler, requestParams);
	}
    
	/**
	 * 
	 * [预约律师在线咨询]<br/>
	 * 
	 */
	public static void preSaveOnlineConsult(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_PRE_SAVE_ONLINE_CONSULT, handler, requestParams);
	}

    /**
     * [预约律师在线咨询--小法谈]<br/>
     * @param params
     * @param handler
     */
    public static void preSaveOnlineConsults(UIHandler<String> handler, Map<String, Object> params) {
        // Object-valued maps go through getParams, unlike the String-map methods above; the
        // request goes to the same booking endpoint as preSaveOnlineConsult, and only parameter
        // building and argument order differ.
        RequestParams params2  = RequestParamHelper.getParams(params);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_PRE_SAVE_ONLINE_CONSULT, handler, params2);
    }

    /**
     * 加入小法谈
     * @param params
     * @param handler
     */
    public static void preSaveOnlineConsultsNew(UIHandler<String> handler, Map<String, Object> params) {
        RequestParams params2  = RequestParamHelper.getParams(params);
        // Same parameter handling as preSaveOnlineConsults, but the request is posted to the
        // separate URL_PRE_SAVE_ONLINE_CONSULT_NEW endpoint.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_PRE_SAVE_ONLINE_CONSULT_NEW, handler, params2);
    }
}
