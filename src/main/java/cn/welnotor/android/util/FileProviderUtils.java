/*
 * Gives the content Uri that lets other apps read a local file through the FileProvider declared
 * in the manifest.
 */
package cn.welnotor.android.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 本地文件交给其他应用时用的 content Uri (清单中的 FileProvider)
 */
public class FileProviderUtils {

    public static Uri uriFromFile(Context context, File file) {
        // The authority is the package name plus ".FileProvider". It must match the provider's
        // authority in the manifest, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
    }
}
