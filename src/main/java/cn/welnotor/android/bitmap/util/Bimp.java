/*
 * A single static list, so every screen in the process sees the same selection.
 */
package cn.welnotor.android.bitmap.util;

import java.util.ArrayList;

/**
 * 当前页面已选的图片, 进程内共用
 */
public class Bimp {
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
