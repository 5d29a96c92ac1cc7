/*
 * Holds the photo folder under external storage and writes bitmaps there as JPEG files.
 */
package cn.welnotor.android.bitmap.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、截图等图片的本地目录
 */
public class FileUtils {
	/**
	 * Computed once, when the class loads.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/Welnotor/Photo/";

	/**
	 * 把图片存为 SDPATH 下的 picName, 返回文件路径, 失败时为 null
	 */
	public static String saveBitmap(Bitmap bitmap, String picName) {
		File dir = new File(SDPATH);
		// The result is not checked; an existing folder is fine, and a real failure surfaces as an
		// IOException when the file is opened.
		dir.mkdirs();
		File file = new File(dir, picName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
