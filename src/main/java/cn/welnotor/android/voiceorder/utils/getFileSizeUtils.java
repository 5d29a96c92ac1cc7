/*
 * Sums the bytes under a path, recursing through directories, and formats the total with a binary
 * unit.
 */
package cn.welnotor.android.voiceorder.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件或目录的大小, 自动换算单位
 */
public class getFileSizeUtils {

    /**
     * 如 "512B", "35.2KB", "1.5MB", "2.1GB"
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        long size = getSize(new File(filePath));
        // The "#.00" pattern always prints two decimals in the scaled branches, e.g. 1536 bytes
        // gives 1.50KB and 1024 gives 1.00KB.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }

    private static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            // listFiles returns null for an unreadable directory, which then counts as 0; a
            // missing path is not a directory and its length is 0, giving "0B".
            if (children != null) {
                for (File child : children) {
                    size += getSize(child);
                }
            }
            return size;
        }
        return file.length();
    }
}
