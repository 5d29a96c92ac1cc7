/*
 * Holds a named group of image items together with a count field that starts at zero.
 */
package cn.welnotor.android.bitmap.util;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
