/*
 * Keeps shared static state: a number defaulting to ten and a global list of activities.
 */
package cn.welnotor.android.bitmap.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {

	public static int num = 10;
	public static List<Activity> activityList = new ArrayList<Activity>();
}
