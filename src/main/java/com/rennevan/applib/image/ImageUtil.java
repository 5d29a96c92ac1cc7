/*
 * Writes a bitmap to a file path and creates any missing parent directories first.
 */
package com.rennevan.applib.image;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class ImageUtil {

    /**
     * 将图片按 format 写到 path, 返回是否成功
     */
    public static boolean saveImage(Bitmap bitmap, String path, CompressFormat format) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // The mkdirs result is ignored. If it fails, opening the stream throws and the method
            // returns false.
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 asks for the best result, and lossless formats such as PNG ignore it.
            // The method returns compress's own result.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the stream on the success path and the failure path. A close error is logged
            // and not rethrown.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
