/*
 * Downloads a URL into a file in a given directory with OkHttp and reports progress, success or
 * failure through OnDownloadListener. get() hands out one shared instance, so every download uses
 * the same OkHttpClient. download() only enqueues the request and returns at once. Every listener
 * call then runs on OkHttp's callback thread, not the caller's, so UI code must switch to the main
 * thread itself.
 */
package cn.welnotor.android.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用 okhttp 下载文件, 在下载线程上回调进度和结果
 */
public class DownloadUtil {
    /**
     * Created lazily by get(); nothing else in this class assigns it.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url      下载地址
     * @param saveDir  保存目录
     * @param fileName 保存的文件名
     * @param listener 可为 null
     */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            // Runs for failures that happen before any response arrives, such as no network or an
            // unknown host.
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onDownloadFailed(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The directory is created before the status check, so it exists even when the
                // server answers with an error.
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                try {
                    // A non-2xx status is thrown into the catch below, so the listener gets
                    // onDownloadFailed with a message such as "HTTP 404" and onDownloadSuccess is
                    // not called.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    InputStream is = response.body().byteStream();
                    // contentLength() is -1 when the server sends no length; the total > 0 check
                    // then skips all progress calls.
                    long total = response.body().contentLength();
                    FileOutputStream fos = new FileOutputStream(file);
                    byte[] buf = new byte[4096];
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (listener != null && total > 0) {
                            // Percent of bytes written so far. For example, with total 8192 and
                            // sum 4096 after the first full buffer, this gives 50. The multiply
                            // runs on long, so large files do not overflow before the divide.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.close();
                    is.close();
                    // Reached only after every byte is written and both streams are closed, so the
                    // file is complete when the listener sees it.
                    if (listener != null) {
                        listener.onDownloadSuccess(file);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onDownloadFailed(e);
                    }
                } finally {
                    // Runs on every path, including the HTTP error path, and releases the response
                    // body and its connection.
                    response.close();
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
