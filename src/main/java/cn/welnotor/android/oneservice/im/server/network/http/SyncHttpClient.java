/*
 * Sends POST requests with OkHttp and blocks the calling thread until the reply body has been read
 * as text, so callers must run off the main thread. Both post variants build a body and pass it to
 * execute. execute turns a transport failure or a non-success status into HttpException.
 */
package cn.welnotor.android.oneservice.im.server.network.http;

import android.content.Context;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步的 POST 请求(在调用线程上等待), 返回应答文字
 */
public class SyncHttpClient {
    /**
     * One client per SyncHttpClient instance, with connect and read each timing out after 30
     * seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * 以 contentType 发送 entity 的内容; entity 为 null 时发送空内容
     */
    public String post(Context context, String url, HttpEntity entity, String contentType) throws HttpException {
        byte[] content = new byte[0];
        if (entity != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The whole entity is buffered in memory before it is sent.
                entity.writeTo(out);
                content = out.toByteArray();
            } catch (IOException e) {
                throw new HttpException("read entity failed", e);
            }
        }
        // OkHttp 3's MediaType.parse returns null for a malformed contentType, in which case the
        // body goes out with no content type.
        return execute(url, RequestBody.create(MediaType.parse(contentType), content));
    }

    /**
     * 参数都在 url 中, 不带内容
     */
    public String post(String url) throws HttpException {
        return execute(url, RequestBody.create(null, new byte[0]));
    }

    private String execute(String url, RequestBody body) throws HttpException {
        Request request = new Request.Builder().url(url).post(body).build();
        // Try-with-resources closes the response on every path, including the status error thrown
        // inside, which releases the connection.
        try (Response response = client.newCall(request).execute()) {
            // Any status outside 200 to 299 fails, for example a 404 gives the message "HTTP 404 "
            // followed by the URL.
            if (!response.isSuccessful() || response.body() == null) {
                throw new HttpException("HTTP " + response.code() + " " + url, null);
            }
            // string() reads the entire reply into memory.
            return response.body().string();
        } catch (IOException e) {
            throw new HttpException("request failed " + url, e);
        }
    }
}
