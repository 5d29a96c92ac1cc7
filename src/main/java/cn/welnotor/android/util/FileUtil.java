/*
 * Holds two helpers for local files. One reads a whole file as UTF-8 text; the other returns the
 * app's "record" folder, creating it on first use.
 */
package cn.welnotor.android.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.welnotor.android.app.CustomApplication;

/**
 * 本地文件的读取与目录
 */
public class FileUtil {

    /**
     * 读出文本文件的全部内容, 读不到时为 null
     */
    public static String getString(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // All bytes are gathered first and decoded once at the end. This way a UTF-8 character
            // split across two 4096-byte reads is still decoded correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // in stays null when opening the file failed, so close is only tried on a stream that
            // was actually opened.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 录音等新文件的存放目录, 不存在时创建
     */
    public static File newFile() {
        // Returns a directory, not a new file, under the app's internal files dir. Callers create
        // the file inside it.
        File dir = new File(CustomApplication.getAppContext().getFilesDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
