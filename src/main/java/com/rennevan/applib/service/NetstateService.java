/*
 * A service that listens for connectivity-change broadcasts and calls onNetWork whenever a change
 * leaves the network available. The receiver is registered in onCreate and removed in onDestroy,
 * so notifications arrive only between those two calls.
 */
package com.rennevan.applib.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.rennevan.applib.log.LogUtil;
import com.rennevan.applib.util.NetUtil;

/**
 * 网络状态监听
 */
public class NetstateService extends BaseService {

	/**
	 * 日志标签
	 */
	private static final String TAG = "InitAppService";
	/**
	 * 网络状态接收器
	 */
	private NetstateReceiver mNetstateReceiver = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// 注册状态接收器
		mNetstateReceiver = new NetstateReceiver();
		registerReceiver(mNetstateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		LogUtil.log(TAG + "-onCreate");
	}

	@Override
	public void onDestroy() {
		// Unregistering here matches the registration in onCreate; the receiver would otherwise
		// stay registered against a destroyed service.
		super.onDestroy();
		// 注销网络状态接收
		unregisterReceiver(mNetstateReceiver);
		LogUtil.log(TAG + "-onDestroy");
	}

	@Override
	public void run() {
		super.run();
	}

	/**
	 * 当有网络时
	 */
	public void onNetWork() {

	}

	/**
	 * 网络状态接收器
	 */
	private class NetstateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// 捕捉网络状态
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				if (NetUtil.isAvailable(NetstateService.this)) {
					LogUtil.log(TAG + "-NetstateReceiver");
					// onNetWork is empty in this class, so only a subclass override gives this
					// event an effect. A change that leaves no network triggers nothing.
					onNetWork();
				}
			}
		}

	}
}
