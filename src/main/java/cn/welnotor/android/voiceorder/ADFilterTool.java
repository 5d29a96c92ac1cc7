/*
 * Reports whether a URL contains any entry of the adBlockUrl string-array resource, returning true
 * on the first match.
 */
package cn.welnotor.android.voiceorder;

import android.content.Context;

import cn.welnotor.android.R;

public class ADFilterTool {
	public static boolean hasAd(Context context, String url) {
		String[] adUrls = context.getResources().getStringArray(R.array.adBlockUrl);
		for (String adUrl : adUrls) {
			if (url.contains(adUrl)) {
				return true;
			}
		}
		return false;
	}
}
