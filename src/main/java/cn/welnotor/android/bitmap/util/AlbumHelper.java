/*
 * Groups every external image in the media store by bucket and keeps the result in bucketList
 * until a refresh is asked for. init must run first, because the query uses its ContentResolver.
 */
package cn.welnotor.android.bitmap.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 按相册(目录)列出手机里的图片
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private ContentResolver contentResolver;
	private final LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
	private boolean hasBuilt;

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		if (contentResolver == null) {
			contentResolver = context.getContentResolver();
		}
	}

	/**
	 * 相册列表, refresh 为 true 或还没读过时重新查询媒体库
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuilt) {
			buildImagesBucketList();
		}
		// A copy of the values is returned, so callers can change the list without touching the
		// cache; the buckets themselves are shared.
		return new ArrayList<ImageBucket>(bucketList.values());
	}

	private void buildImagesBucketList() {
		bucketList.clear();
		String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
		// Rows come newest first, so each bucket's images are newest first and, because
		// LinkedHashMap keeps insertion order, buckets are ordered by their newest image.
		Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Indices 0 to 2 follow the column order above.
				String path = cursor.getString(0);
				String bucketId = cursor.getString(1);
				ImageBucket bucket = bucketList.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(2);
					bucket.imageList = new ArrayList<ImageItem>();
					bucketList.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.setImagePath(path);
				bucket.imageList.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		// Set even when the query returns no cursor, so later calls without refresh return an
		// empty list.
		hasBuilt = true;
	}
}
