/*
 * Wraps one shared AsyncHttpClient in static methods that each send a POST or GET to a fixed
 * UrlUtils endpoint with the caller's params, and hand the response to the caller's handler. The
 * calls return as soon as the request is dispatched, and results arrive later through the handler,
 * so callers cannot read response data on return. Several methods also write an error-level log
 * line after dispatching.
 */
package cn.welnotor.android.net;

import android.util.Log;

import cn.welnotor.android.util.UrlUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 用于管理AsyncHTTP通信
 */
public class AsyncHttpHelper {

    /**
     * Created once when the class loads and shared by every method, so any setting changed on it
     * applies to all requests.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * POSTs the contract search params to the contract download search endpoint, without logging.
	 */
	public static void searchContract(RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.post(UrlUtils.URL_CONTRACT_DOWNLOAD_SEARCH_LIST, params, responseHandler);
	}

    /**
     * POSTs to the online consult list endpoint.
     */
    public static void searchConsult(RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(UrlUtils.URL_HOME_ONLINE_CONSULT_LIST, params, responseHandler);
        // Logging runs after dispatch and does not affect the request; it prints
        // UrlUtils.URL_HOME_SHUJU, with "?" and the params' toString text appended only when
        // params are present.
        if (params == null) {
            Log.e("TAG", "post: " + UrlUtils.URL_HOME_SHUJU);
        } else {
            Log.e("TAG", "post: " + UrlUtils.URL_HOME_SHUJU + "?" + params.toString());
        }
    }
    /**
     * Sends a GET to URL_HOME_SEARCH, with params carried as query values.
     */
    public static void search_news_result(RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(UrlUtils.URL_HOME_SEARCH, params, responseHandler);
        if (params == null) {
            Log.e("TAG", "post: " + UrlUtils.URL_HOME_SHUJU);
        } else {
            Log.e("TAG", "post: " + UrlUtils.URL_HOME_SHUJU + "?" + params.toString());
        }
    }
    /**
     * Sends a GET to URL_HOME_ZHUANTI, then logs in the same way as the methods above.
     */
    public static void search_news_zhuanti(RequestParams params,AsyncHttpResponseHandler responseHandler){
        client.get(UrlUtils.URL_HOME_ZHUANTI,params,responseHandler);
        if(params ==null){
            Log.e("TAG","post: "+UrlUtils.URL_HOME_SHUJU);
        }else{
            Log.e("TAG","post: "+UrlUtils.URL_HOME_SHUJU+"?"+params.toString());
        }

    }
    /**
     * Sends a GET to URL_HOME_SHUJU; here the logged URL is the one requested.
     */
    public static void search_news_shuju(RequestParams params,AsyncHttpResponseHandler responseHandler){
        client.get(UrlUtils.URL_HOME_SHUJU,params,responseHandler);
        if(params ==null){
            Log.e("TAG","post: "+UrlUtils.URL_HOME_SHUJU);
        }else{
            Log.e("TAG","post: "+UrlUtils.URL_HOME_SHUJU+"?"+params.toString());
        }

    }

    /**
     * Sends a GET to URL_HOME_ZHUANT_ZI_NEW, without logging.
     */
    public static void search_news_zhuanti_new(RequestParams params,AsyncHttpResponseHandler responseHandler){
        client.get(UrlUtils.URL_HOME_ZHUANT_ZI_NEW,params,responseHandler);
    }

}
