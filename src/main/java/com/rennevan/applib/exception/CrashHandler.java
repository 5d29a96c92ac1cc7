/*
 * Handles uncaught exceptions by starting a new thread that logs the exception through LogUtil and
 * then, when a listener was given, calls its exiting method.
 */
package com.rennevan.applib.exception;

import android.os.Looper;

import com.rennevan.applib.log.LogUtil;

/**
 * 错误拦截器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private OnListener mListener;

	public CrashHandler(OnListener listener) {
		this.mListener = listener;
	}

	/**
	 * 错误拦截的方法
	 */
	public void uncaughtException(final Thread thread, final Throwable ex) {
		new Thread(new Runnable() {
			public void run() {
				// Looper.prepare lets code called from exiting use a Looper on this thread;
				// Looper.loop then keeps the thread running its message queue.
				Looper.prepare();
				LogUtil.writeByException(ex, null);
				// 通知监听者退出当前程序
				if (mListener != null) {
					mListener.exiting(thread, ex);
				}
				Looper.loop();
				
			}
		}).start();
	}

	/**
	 * 退出时的监听接口
	 */
	public interface OnListener {
		/**
		 * 当退出程序时触发
		 * 
		 * @param thread
		 * @param ex
		 */
		public void exiting(Thread thread, Throwable ex);
	}

}
