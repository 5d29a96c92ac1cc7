/*
 * Keeps only the application context, so a page passed to init is not retained.
 */
package cn.welnotor.android.bitmap.util;

import android.content.Context;

/**
 * 选图相关页面共用的 Context, 页面创建时设置
 */
public class Res {
	private static Context mContext;

	public static void init(Context context) {
		mContext = context.getApplicationContext();
	}
}
