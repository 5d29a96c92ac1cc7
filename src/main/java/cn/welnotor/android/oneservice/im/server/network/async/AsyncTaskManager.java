/*
 * Runs a listener's doInBackground on a shared thread pool and posts the outcome back to the main
 * thread as onSuccess or onFailure. A successful non-null result is stored under its request code.
 * A later request made with isCache can then be answered from that store without touching the
 * network. Submitted tasks are kept so cancelRequest can interrupt them and drop callbacks not yet
 * delivered. One instance serves the whole app.
 */
package cn.welnotor.android.oneservice.im.server.network.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.rennevan.applib.util.NetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import cn.welnotor.android.oneservice.im.server.network.http.HttpException;

/**
 * 在后台线程执行 OnDataListener.doInBackground, 结果回到主线程.
 * 失败状态: -400 当前网络不可用, -200 请求出错, -999 其他异常
 */
public class AsyncTaskManager {
    private static final int HTTP_NULL_CODE = -400;
    private static final int HTTP_ERROR_CODE = -200;
    private static final int REQUEST_ERROR_CODE = -999;

    private static AsyncTaskManager instance;
    private final Context mContext;
    /**
     * A cached pool reuses idle threads and creates new ones on demand, with no upper limit on
     * their number.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Futures leave this list only through cancelRequest, so it grows with every request until
     * then.
     */
    private final List<Future<?>> tasks = new ArrayList<Future<?>>();
    /**
     * Keyed by request code alone, so two calls with the same code but different parameters share
     * one cached result.
     */
    private final SparseArray<Object> cache = new SparseArray<Object>();

    private AsyncTaskManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AsyncTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncTaskManager(context);
        }
        return instance;
    }

    public void request(int requestCode, OnDataListener listener) {
        request(null, requestCode, false, listener);
    }

    public void request(String parameter, int requestCode, OnDataListener listener) {
        request(parameter, requestCode, false, listener);
    }

    /**
     * isCache 为 true 时, 已有这个 requestCode 的结果就直接返回它
     */
    public void request(int requestCode, boolean isCache, OnDataListener listener) {
        request(null, requestCode, isCache, listener);
    }

    private void request(final String parameter, final int requestCode, final boolean isCache, final OnDataListener listener) {
        // A cache hit calls onSuccess directly on the caller's thread, before request returns. For
        // example, a first request(7, true, l) runs in the background and stores its result. A
        // second request(7, true, l) returns that stored object at once.
        if (isCache) {
            final Object cached;
            synchronized (cache) {
                cached = cache.get(requestCode);
            }
            if (cached != null) {
                listener.onSuccess(requestCode, cached);
                return;
            }
        }
        // Checked before anything is submitted, so with no network onFailure gets -400 at once on
        // the caller's thread and doInBackground never runs.
        if (!NetUtil.isAvailable(mContext)) {
            listener.onFailure(requestCode, HTTP_NULL_CODE, null);
            return;
        }
        Future<?> task = executor.submit(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                int state = 0;
                try {
                    result = listener.doInBackground(requestCode, parameter);
                } catch (HttpException e) {
                    state = HTTP_ERROR_CODE;
                } catch (Exception e) {
                    state = REQUEST_ERROR_CODE;
                }
                // A null result with state 0 is not cached but is still delivered through
                // onSuccess.
                if (state == 0 && result != null) {
                    synchronized (cache) {
                        cache.put(requestCode, result);
                    }
                }
                final Object finalResult = result;
                final int finalState = state;
                // A task interrupted by cancelRequest skips its callback, but one that already
                // posted is only stopped by the handler cleanup in cancelRequest.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalState == 0) {
                            listener.onSuccess(requestCode, finalResult);
                        } else {
                            listener.onFailure(requestCode, finalState, finalResult);
                        }
                    }
                });
            }
        });
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /**
     * 取消还没完成的请求, 它们的结果不再回调
     */
    public void cancelRequest() {
        synchronized (tasks) {
            for (Future<?> task : tasks) {
                task.cancel(true);
            }
            tasks.clear();
        }
        // Removes every pending post on this class's own main-thread handler, so results posted
        // but not yet delivered are dropped.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
