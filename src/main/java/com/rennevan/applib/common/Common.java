/*
 * Helpers for HTTP transfers: a progress percentage and shared connection settings.
 */
package com.rennevan.applib.common;

import java.net.HttpURLConnection;

/**
 * 网络传输的公共方法
 */
public class Common {

    /**
     * 进度百分比, total 未知(小于等于0)时为 0
     */
    public static int getPercent(int current, int total) {
        if (total <= 0) {
            return 0;
        }
        // The long product avoids int overflow: 30000000 of 60000000 gives 50, where an int
        // product would wrap.
        return (int) (current * 100L / total);
    }

    public static HttpURLConnection setHttpURLConnection(HttpURLConnection conn, int timeout) {
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        return conn;
    }
}
