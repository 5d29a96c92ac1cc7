/*
 * The contract for a request handed to AsyncTaskManager.
 */
package cn.welnotor.android.oneservice.im.server.network.async;

import cn.welnotor.android.oneservice.im.server.network.http.HttpException;

/**
 * AsyncTaskManager 请求的回调: doInBackground 在后台线程取数据, 结果在主线程交给 onSuccess/onFailure
 */
public interface OnDataListener {
    /**
     * Runs off the main thread. An HttpException reports state -200 and any other exception -999.
     */
    Object doInBackground(int requestCode, String parameter) throws HttpException;

    void onSuccess(int requestCode, Object result);

    void onFailure(int requestCode, int state, Object result);
}
