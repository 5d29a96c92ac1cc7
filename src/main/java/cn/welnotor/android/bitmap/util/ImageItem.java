/*
 * One picked image: its path plus a bitmap decoded on first request and cached. The bitmap is
 * transient, so after deserialization only the path survives and getBitmap decodes again.
 */
package cn.welnotor.android.bitmap.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 选中的一张图片: 本地路径和按需解码的缩略图
 */
public class ImageItem implements Serializable {
	private static final int MAX_SIDE = 800;
	private String imagePath;
	private transient Bitmap bitmap;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
		// A new path drops the cached bitmap so the next getBitmap decodes the new file.
		this.bitmap = null;
	}

	/**
	 * 按路径解码, 长边不超过 800 像素
	 */
	public Bitmap getBitmap() {
		if (bitmap == null && imagePath != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			int sample = 1;
			// Doubles the sample until the long side fits: a 3000x2000 photo goes 1, 2, 4, since
			// 3000/4 = 750, giving about 750x500.
			while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		}
		return bitmap;
	}

	/**
	 * 把图片存成 FileUtils.SDPATH 下的 jpg 文件, 用于上传
	 */
	public static File saveBitmapFile(Bitmap bitmap) {
		File dir = new File(FileUtils.SDPATH);
		dir.mkdirs();
		// nanoTime keeps file names from colliding between saves.
		File file = new File(dir, System.nanoTime() + "_upload.jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
