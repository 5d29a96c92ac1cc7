/*
 * Submits two kinds of service order. Each static method converts the caller's string map with
 * RequestParamHelper.getRequestParams and posts it with stringRequestPost, one to URL_IpsOrder and
 * one to URL_EpsOrder, with the String reply going to the handler.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class PerennialLegalServiceDao
{
	public static void AddIpsOrder( Map<String, String> param, final UIHandler<String> handler)
	{
		RequestParams requestParams = RequestParamHelper.getRequestParams( param );
		HttpRequestUtil.stringRequestPost( UrlConstant.URL_IpsOrder, handler, requestParams );
	}
	
	public static void AddEpsOrder( Map<String, String> param, final UIHandler<String> handler)
	{
		RequestParams requestParams = RequestParamHelper.getRequestParams( param );
		HttpRequestUtil.stringRequestPost( UrlConstant.URL_EpsOrder, handler, requestParams );
	}
}
