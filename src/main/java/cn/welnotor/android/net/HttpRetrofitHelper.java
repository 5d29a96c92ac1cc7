/*
 * Builds two Retrofit clients with the same converters and RxJava2 adapter but different base
 * URLs, and exposes the ApiServes proxies created from them. Each client gets its own OkHttpClient
 * from createOkHttpClient, which appends device and version query parameters to every outgoing
 * request. The object is a lazily created singleton, so both clients are built on the first
 * getInstance call and shared from then on.
 */
package cn.welnotor.android.net;

import android.text.TextUtils;

import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.VersionInfoUtil;
import cn.welnotor.android.util.httputil.CommonUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpRetrofitHelper {
    private Retrofit retrofit;
    /**
     * Static but assigned in the constructor, so it stays null until getInstance has run once.
     */
    private static ApiServes apiServes;
    private static ApiServes orderServers;
    private static String IDEA_URL;

    private HttpRetrofitHelper() {
        // Scalars is registered before Gson, so endpoints declared as String receive the raw body;
        // Retrofit uses the first converter that accepts a type.
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlConstant.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createOkHttpClient())
                .build();

        apiServes = retrofit.create(ApiServes.class);

        // Same setup against the order base URL. createOkHttpClient is called again, so the two
        // clients don't share a connection pool or dispatcher.
        Retrofit orderRetrofit = new Retrofit.Builder()
                .baseUrl(UrlConstant.BASE_URL_ORDER)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createOkHttpClient())
                .build();

        orderServers = orderRetrofit.create(ApiServes.class);

    }

    public ApiServes getApiServes() {
        return apiServes;
    }

    public ApiServes getOrderServes() {
        return orderServers;
    }

    /**
     * Creates extra service interfaces only against the main base URL; the order client can't be
     * reached this way.
     */
    public <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public static HttpRetrofitHelper getInstance() {
        return HttpRetrofitHelper.SingleHolder.requestHelper;
    }

    /**
     * The JVM initialises this holder class on first access and runs that initialisation only
     * once, so the constructor runs once without explicit locking.
     */
    private static class SingleHolder {
        private static final HttpRetrofitHelper requestHelper = new HttpRetrofitHelper();
    }

    OkHttpClient createOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor passes requests through without writing anything.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // Keeps the request's existing query and appends source, version, system,
                        // browser and imei. The values are read on every request, so a change in
                        // them shows up on the next call.
                        HttpUrl httpUrl = original.url()
                                .newBuilder()
                                .addQueryParameter("source", "ANDROID_" + CommonUtil.getPlatforKey())
                                .addQueryParameter("version", VersionInfoUtil.getVersionCode())
                                .addQueryParameter("system", "android")
                                .addQueryParameter("browser", "")
                                .addQueryParameter("imei", VersionInfoUtil.getIMEI())
                                .build();
                        Request request = original.newBuilder().url(httpUrl).build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build();

        return client;
    }

    /**
     * Returns the current user's token, or an empty string when there is no user entity or the
     * token is null or empty.
     */
    private String addToken() {
        if (null != LoginManagerNew.getInstance().getUserEntity()
                && !TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getToken())) {
            return LoginManagerNew.getInstance().getUserEntity().getToken();
        } else {
            return "";
        }
    }
}
