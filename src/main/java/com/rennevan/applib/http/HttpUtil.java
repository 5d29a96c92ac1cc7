/*
 * Holds one process-wide AsyncHttpClient and sends GET and POST requests through it, with replies
 * going to the inner handler of an HttpResponseHandler. The client is created lazily with
 * HttpConfig's timeout. When cookies are enabled, each getAsyncHttpClient call attaches a new
 * PersistentCookieStore, which clearCookie later empties.
 */
package com.rennevan.applib.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.MainApp;
import com.rennevan.applib.config.Config;
import com.rennevan.applib.config.HttpConfig;
import com.rennevan.applib.log.LogUtil;

import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
	
	private static final String TAG="QuickHttpClient";
	
	/**
	 * Created on first use and shared by all requests.
	 */
	private static AsyncHttpClient asyncHttpClient;
	
	//cookie
	private static CookieStore cookieStore;
	
	/**
	 * 空数据的回调
	 */
	public static final ResultParse<Object> RESULTPARSE_NULL_PARSE=new ResultParse<Object>() {

		// Every method returns null, so a Result built with this parser carries only its result
		// code.
		@Override
		public String parseDataString(JSONObject json)
                throws JSONException {
			
			return null;
		}

		@Override
		public Object parseData(JSONObject json, String data) throws JSONException {
			return null;
		}

		@Override
		public Map<String, Object> parseParams(JSONObject json, String data) throws JSONException {
			return null;
		}
	};

	/**
	 * 获取AsyncHttpClient
	 * @return
	 */
	public static synchronized AsyncHttpClient getAsyncHttpClient(){
				
		// The method is synchronized, so two threads cannot both see null and create two clients.
		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
	        
			asyncHttpClient.setTimeout(HttpConfig.TIMEOUT_HTTP);
			
		}
		
		// Runs on every call, not just the first, so each request gets a newly constructed cookie
		// store attached.
		if(HttpConfig.ISOPENCOOKIE){
			setCookie();
		}
    	
    	return asyncHttpClient;
	}
	
	/**
	 * 开启cookie
	 */
	private static void setCookie(){
		
		// Backed by the app context; replacing cookieStore also changes which store clearCookie
		// empties.
		cookieStore = new PersistentCookieStore(MainApp.getContext());
		
        asyncHttpClient.setCookieStore(cookieStore);
        
        // Only when Config.ISDEVELOP is set are the stored cookie names and values logged.
        if(Config.ISDEVELOP){
        	LogUtil.log(TAG+"-cookie-start");
        	List<Cookie> list=cookieStore.getCookies();
            
        	for (Cookie cookie : list) {
                LogUtil.log(TAG+"--cookie-key:"+cookie.getName()+",value:"+cookie.getValue());
            }
        	
        	LogUtil.log(TAG+"-cookie-end");
        }

	}
	
	/**
	 * 清除cookie
	 */
	public static void clearCookie(){
		// Does nothing until setCookie has run at least once.
		if(cookieStore!=null){
			cookieStore.clear();
		}
	}
	
	/**
	 * http get请求
	 * @param url
	 * @param params
	 * @param handler
	 */
	public static <T> void httpGet(String url,RequestParams params,HttpResponseHandler<T> handler){
		// The request goes to the inner handler, which parses the reply and calls back through the
		// HttpResponseHandler.
		getAsyncHttpClient().get(url, params, handler.getAsyncHttpResponseHandler());
	}
	
	/**
	 * http post请求
	 * @param url
	 * @param params
	 * @param handler
	 */
	public static <T> void httpPost(String url,RequestParams params,HttpResponseHandler<T> handler){
		getAsyncHttpClient().post(url, params, handler.getAsyncHttpResponseHandler());
	}
}
