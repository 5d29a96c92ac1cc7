/*
 * Starts the system camera to take a photo into a given file path.
 */
package com.rennevan.applib.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 调用系统相机等媒体功能
 */
public class MediaUtil {

    /**
     * 拍照, 照片存到 path, 结果以 requestCode 回到 activity
     */
    public static void takePhoto(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output URI comes from a FileProvider whose authority is the package name plus
        // ".FileProvider". That provider must cover the path, or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".FileProvider", new File(path)));
        // Lets the camera app write to that URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
