/*
 * Turns a Uri returned by a file chooser into a local path. A file Uri is used as is. Any other
 * Uri is copied into the app's cache under "choose_file", using the provider's display name, and
 * the copy's path is returned. It returns null when the Uri is null, the stream cannot be opened,
 * or the copy fails.
 */
package cn.welnotor.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选择文件返回的 Uri 转为本地文件路径; content Uri 的内容复制到缓存目录
 */
public class FilePathUtil2 {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already points at a real path, so nothing is copied.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        // Only DISPLAY_NAME is asked for, which is why column 0 is read below.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // Falls back to the last path segment when the provider gives no display name.
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        File dir = new File(context.getCacheDir(), "choose_file");
        dir.mkdirs();
        // new File(name).getName() keeps only the last part of the name. For example, "a/b.jpg"
        // becomes "b.jpg". A file with the same name already in the folder is overwritten.
        File file = new File(dir, new File(name).getName());
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null, and that is reported to the caller as null as well.
            if (in == null) {
                return null;
            }
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
