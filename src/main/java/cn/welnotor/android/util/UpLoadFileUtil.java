/*
 * Uploads one file as a multipart form part named "file", together with string parameters. Upload
 * progress goes to an optional ProgressBarDialog and the result to an optional listener. The body
 * is wrapped so each chunk written to the network updates the dialog. Every dialog and listener
 * call is posted to the main thread; the request itself runs on OkHttp's thread.
 */
package cn.welnotor.android.util;

import android.os.Handler;
import android.os.Looper;

import com.rennevan.applib.view.ProgressBarDialog;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 上传单个文件(字段 file)和参数, 进度显示在 ProgressBarDialog 中, 结果在主线程回调
 */
public class UpLoadFileUtil {
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Used to carry progress and results from OkHttp's thread to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void beginUplod(final ProgressBarDialog dialog, File file, String url, Map<String, String> params,
                           final FileLoadListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Parameters with a null value are left out instead of being sent as empty fields.
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        builder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        final RequestBody body = builder.build();
        // Wraps the real body and passes through its type and length, so only writeTo differs.
        RequestBody progressBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                // Counts the bytes as they pass through to the real sink.
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        if (dialog != null && total > 0) {
                            // Example: with total 20000 bytes and 5000 written, progress is 25.
                            // The multiply runs on long so large files do not overflow.
                            final int progress = (int) (written * 100 / total);
                            // writeTo runs on OkHttp's thread, so the dialog is updated through
                            // the main-thread handler.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.setProgress(progress);
                                }
                            });
                        }
                    }
                });
                body.writeTo(counting);
                // Okio.buffer holds bytes until it is flushed; without this flush the end of the
                // body would not reach the sink.
                counting.flush();
            }
        };
        // The dialog is shown before the request is enqueued, so this method has to be called on
        // the main thread.
        if (dialog != null) {
            dialog.setProgress(0);
            dialog.show();
        }
        client.newCall(new Request.Builder().url(url).post(progressBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure becomes a null result, which finish reports through OnError.
                finish(dialog, listener, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = null;
                try {
                    // A non-2xx status or missing body gives null and so OnError. An empty 2xx
                    // body gives "" and counts as success.
                    result = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    result = null;
                } finally {
                    response.close();
                }
                finish(dialog, listener, result);
            }
        });
    }

    /**
     * Always posts to the main thread. The dialog is dismissed before the listener runs, and a
     * null result selects OnError.
     */
    private void finish(final ProgressBarDialog dialog, final FileLoadListener listener, final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    if (result != null) {
                        listener.OnSucess(result);
                    } else {
                        listener.OnError();
                    }
                }
            }
        });
    }

    public interface FileLoadListener {
        void OnSucess(String result);

        void OnError();
    }
}
