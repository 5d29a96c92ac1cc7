/*
 * Starts the system gallery, camera and crop screens with startActivityForResult. The caller tells
 * the results apart in onActivityResult by request code.
 */
package cn.welnotor.android.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 调用系统的相册, 相机和裁剪. 结果的请求码: 相册 11, 裁剪 12, 拍照 13
 */
public class SystemProgramUtils {
    /**
     * Codes 11, 12 and 13 must match the checks in the caller's onActivityResult.
     */
    private static final int REQUEST_CODE_ZHAOPIAN = 11;
    private static final int REQUEST_CODE_CAIQIE = 12;
    private static final int REQUEST_CODE_PAIZHAO = 13;

    /**
     * 从相册选图
     */
    public static void zhaopian(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_ZHAOPIAN);
    }

    /**
     * 拍照存到 file, 返回照片的 Uri
     */
    public static Uri paizhao(Activity activity, File file) {
        // Creates the photo's folder so the camera app can write the file into it.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // A FileProvider content Uri with a write grant lets the camera app save into this app's
        // file.
        Uri uri = FileProviderUtils.uriFromFile(activity, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_PAIZHAO);
        // The caller keeps this Uri to find the photo when request 13 returns.
        return uri;
    }

    /**
     * 把 uri 的图片裁剪成正方形, 存到 outputFile
     */
    public static void Caiqie(Activity activity, Uri uri, File outputFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Output is 300x300 pixels, matching the 1:1 aspect set above.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false, the cropped image is written to outputFile rather than passed
        // back inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
        activity.startActivityForResult(intent, REQUEST_CODE_CAIQIE);
    }
}
