/*
 * Callbacks that receive a parsed Result; only onSuccess may throw Exception.
 */
package cn.welnotor.android.util.httputil;

/**
 * 请求结果回调
 */
public interface UIHandler<T> {
	public void onSuccess(Result<T> result) throws Exception;
	public void onError(Result<T> result);
}
