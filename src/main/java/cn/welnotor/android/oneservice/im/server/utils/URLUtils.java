/*
 * Builds a full GET URL from a base URL and request parameters.
 */
package cn.welnotor.android.oneservice.im.server.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * GET 请求的完整地址
 */
public class URLUtils {

    /**
     * url 加上编码后的参数
     */
    public static String getUrl(String url, RequestParams params) {
        // Passing true asks the library to encode the URL before the query string is added.
        return AsyncHttpClient.getUrlWithQueryString(true, url, params);
    }
}
