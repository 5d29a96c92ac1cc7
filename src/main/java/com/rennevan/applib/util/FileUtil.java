/*
 * File helpers built on java.io.File. The data root needs MainApp to have set its context.
 */
package com.rennevan.applib.util;

import com.rennevan.applib.MainApp;

import java.io.File;

/**
 * 文件和目录操作
 */
public class FileUtil {

    /**
     * 数据根目录: 应用的外部文件目录, 没有时用内部文件目录
     */
    public static String getDataRootDir() {
        File dir = MainApp.getContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and then the
        // internal files directory is used.
        if (dir == null) {
            dir = MainApp.getContext().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        // A path that is already a directory counts as success.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean renameFileName(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A missing file gives false.
        return file.exists() && file.delete();
    }
}
