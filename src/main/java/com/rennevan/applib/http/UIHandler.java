package com.rennevan.applib.http;

/**
 * 处理通讯结果的回调接口，在解析完成或者遇到错误后可对UI做自定义的处理
 *
 * @param <T>
 */
public interface UIHandler<T> {

	/**
	 * 通讯错误时执行
	 * @param statusCode
	 * @param content
	 */
	void onError(int statusCode, String content);

	/**
	 * 通讯结果错误
	 * @param msg
	 * @param content
	 */
	void onFailure(String msg, String content);

	/**
	 * json解析成功
	 * @param rs
	 * @param content
	 */
	void onSuccess(Result<T> rs, String content);

	/**
	 * 已经完成(特殊情况默认为回传的正确结果)
	 * @param rs
	 * @param resultCode
	 * @param msg
	 */
	void onDone(Result<T> rs,String resultCode, String msg);

	/**
	 * json解析出错
	 * @param content
	 */
	void onJsonError(String content);

	/**
	 * 结束通讯时执行
	 */
	void onFinish();

	/**
	 * 开始通讯时执行
	 */
	void onStart();
}
