/*
 * Copies a file from a given directory into the shared public Downloads directory under the same
 * name, and reports success as a boolean.
 */
package cn.welnotor.android.xxutils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件的复制
 */
public class FileHelper {

    /**
     * 把应用私有目录 dir 下的 fileName 复制到公共下载目录, 返回是否成功
     */
    public static boolean copyPrivateToDownload(Context context, String dir, String fileName) {
        File source = new File(dir, fileName);
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Fails early when the source is not a regular file, or when Downloads is missing and
        // cannot be created.
        if (!source.isFile() || (!downloadDir.exists() && !downloadDir.mkdirs())) {
            return false;
        }
        try {
            InputStream in = new FileInputStream(source);
            // Without the append flag, an existing Downloads file of the same name is overwritten.
            OutputStream out = new FileOutputStream(new File(downloadDir, fileName));
            byte[] buffer = new byte[8192];
            int len;
            // Copies in chunks of up to 8192 bytes until read returns -1 at end of file.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
