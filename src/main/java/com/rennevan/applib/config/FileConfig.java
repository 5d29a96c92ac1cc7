package com.rennevan.applib.config;

/**
 * 文件存储的设置
 */
public class FileConfig {
    /**
     * 下载目录(数据根目录下)
     */
    public static final String FILE_DOWNLOAD_DIR = "download";
    /**
     * 下载中的临时文件后缀
     */
    public static final String SUFFIX_TEMP = ".tmp";
}
