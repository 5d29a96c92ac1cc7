/*
 * Opens the installed package file at sourceDir as a zip and takes the channel from the name of
 * the first entry that starts with META-INF/channel_. The result is kept in a static field after
 * the first call.
 */
package cn.welnotor.android.util;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道号: 安装包 META-INF 中 channel_ 开头的空文件名, 如 META-INF/channel_huawei 为 "huawei"; 没有时为 ""
 */
public class ChannelUtil {
    private static final String PREFIX = "META-INF/channel_";
    private static String channel;

    public static String getChannel(Context context) {
        if (channel != null) {
            return channel;
        }
        // Set before reading, so a missing entry or an I/O error is cached as "" and the zip is
        // not opened again on later calls.
        channel = "";
        ZipFile zip = null;
        try {
            zip = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX)) {
                    // If several channel entries exist, the first one in entry order wins.
                    channel = name.substring(PREFIX.length());
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file on every path, including after an exception.
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return channel;
    }
}
