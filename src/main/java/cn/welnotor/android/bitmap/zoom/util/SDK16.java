/*
 * Forwards a runnable to View.postOnAnimation, which runs it on the next animation frame.
 */
package cn.welnotor.android.bitmap.zoom.util;

import android.view.View;

public class SDK16 {

	public static void postOnAnimation(View view, Runnable action) {
		view.postOnAnimation(action);
	}
}
