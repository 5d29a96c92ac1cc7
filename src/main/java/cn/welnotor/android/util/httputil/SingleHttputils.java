/*
 * Hands out one shared xUtils HttpUtils, created on the first gethttputils call and returned again
 * on later calls.
 */
package cn.welnotor.android.util.httputil;

import com.lidroid.xutils.HttpUtils;

/**
 * 网络请求单例
 */

public class SingleHttputils {
    private static HttpUtils httputils;
    public static HttpUtils gethttputils(){
        if(httputils==null){
            httputils=new HttpUtils();
        }
        return httputils;
    }
}
