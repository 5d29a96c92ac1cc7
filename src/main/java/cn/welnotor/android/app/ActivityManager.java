/*
 * Keeps every live BaseActivity in creation order, newest last, and uses that list to find pages
 * and to finish everything above a given one. Adding and removing rely on BaseActivity calling
 * onActivityCreate and onActivityDestroy.
 */
package cn.welnotor.android.app;

import android.content.Intent;

import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的页面栈: BaseActivity 创建时加入, 销毁时移除
 */
public class ActivityManager {

	private static ActivityManager instance;
	private final List<BaseActivity> activities = new ArrayList<>();

	public static synchronized ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void onActivityCreate(BaseActivity activity) {
		// The contains check keeps an activity from being listed twice if its creation is reported
		// again.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void onActivityDestroy(BaseActivity activity) {
		activities.remove(activity);
	}

	/**
	 * 最近打开的该类页面, 没有时为 null
	 */
	public BaseActivity getActivity(Class<?> cls) {
		// Scanning from the end returns the newest match; pages that are already finishing are
		// skipped.
		for (int i = activities.size() - 1; i >= 0; i--) {
			BaseActivity activity = activities.get(i);
			if (activity.getClass() == cls && !activity.isFinishing()) {
				return activity;
			}
		}
		return null;
	}

	/**
	 * 关闭该类页面之上的所有页面, 该类页面不在时不动
	 */
	public void goBackTo(Class<?> cls) {
		if (getActivity(cls) == null) {
			return;
		}
		// finish() lets onDestroy run later, so the list does not shrink while this loop walks it.
		for (int i = activities.size() - 1; i >= 0; i--) {
			BaseActivity activity = activities.get(i);
			if (activity.getClass() == cls) {
				break;
			}
			activity.finish();
		}
	}

	/**
	 * 回到首页: 关闭首页之上的页面, 首页不在时打开它
	 */
	public void goBackToHome() {
		if (getActivity(MainActivity.class) != null) {
			goBackTo(MainActivity.class);
		} else {
			// The application context is not an activity, hence NEW_TASK; finishAll then closes
			// the old pages, and the new MainActivity is not in the list yet.
			Intent intent = new Intent(CustomApplication.getAppContext(), MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			CustomApplication.getAppContext().startActivity(intent);
			finishAll();
		}
	}

	/**
	 * 从推送打开的页面返回: 回到首页
	 */
	public void goBackToHomeTuisong() {
		goBackToHome();
	}

	/**
	 * 关闭所有页面, 退出应用
	 */
	public void goBackToAlltheChips() {
		finishAll();
	}

	private void finishAll() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			activities.get(i).finish();
		}
	}
}
