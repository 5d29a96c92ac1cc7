/*
 * Lazily creates one process-wide OkHttpClient with one-minute connect, write and read timeouts
 * and hands it out, alongside the HttpRetrofitHelper singleton.
 */
package cn.welnotor.android.xnet;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import cn.welnotor.android.net.HttpRetrofitHelper;
import okhttp3.OkHttpClient;

/**
 * 应用共用的 OkHttpClient, 以及 retrofit 接口的创建 (HttpRetrofitHelper)
 */
public class HttpClientManager {
    private static HttpClientManager instance;
    /**
     * Built once in the constructor and shared by every caller of getOkHttpClient.
     */
    private final OkHttpClient okHttpClient;

    private HttpClientManager(Application application) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build();
    }

    /**
     * synchronized so concurrent first calls build a single instance; the Application passed after
     * the first call is ignored.
     */
    public static synchronized HttpClientManager getInstance(Application application) {
        if (instance == null) {
            instance = new HttpClientManager(application);
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public HttpRetrofitHelper getClient() {
        return HttpRetrofitHelper.getInstance();
    }
}
