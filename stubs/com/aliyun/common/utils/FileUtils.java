// Stand-in for Aliyun short video's FileUtils: names the folder for temporary files.
package com.aliyun.common.utils;

public class FileUtils {
    public static String getTempDirectoryPath() {
        return System.getProperty("java.io.tmpdir");
    }
}
