/*
 * Wraps the lidroid xutils BitmapUtils for showing images and the applib ImageUtil for saving
 * them.
 */
package cn.welnotor.android.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.rennevan.applib.image.ImageUtil;

import java.io.File;

/**
 * 图片的显示工具和保存
 */
public class BitmapUtil {

    public static BitmapUtils getbitmap(Context context) {
        // A new BitmapUtils is created on every call.
        return new BitmapUtils(context);
    }

    /**
     * 以 JPEG 保存到 file
     */
    public static void saveImg(Bitmap bitmap, File file) {
        // Passes the file's path and the JPEG format to ImageUtil.
        ImageUtil.saveImage(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG);
    }
}
