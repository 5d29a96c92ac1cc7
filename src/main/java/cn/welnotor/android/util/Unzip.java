/*
 * Extracts a zip file into a folder named after the zip and returns the name of the archive's
 * first top-level folder.
 */
package cn.welnotor.android.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压 zip
 */
public class Unzip {

    /**
     * 解压到 folderPath 下与 zip 同名(去掉 .zip)的目录, 返回压缩包里的第一层目录名;
     * deleteZip 为 true 时解压成功后删除 zip. 失败时返回 null.
     */
    public static String upZipFile(File zipFile, String folderPath, boolean deleteZip) {
        String name = zipFile.getName();
        if (name.endsWith(".zip")) {
            // Only a lower-case ".zip" ending is removed. For example, "res.zip" extracts into
            // folderPath/res, while "res.ZIP" keeps its full name.
            name = name.substring(0, name.length() - 4);
        }
        File target = new File(folderPath, name);
        String topName = "";
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            // The trailing separator stops a sibling folder with a longer name, such as "resX"
            // next to "res", from passing the prefix check below.
            String targetPath = target.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(target, entry.getName());
                // Entries whose path would land outside the target folder, for example through
                // "../", are skipped.
                if (!file.getCanonicalPath().startsWith(targetPath)) {
                    continue;
                }
                // Set from the first entry whose name contains "/". For example, "www/index.html"
                // gives "www". If no entry has a folder, "" is returned.
                if (topName.isEmpty() && entry.getName().contains("/")) {
                    topName = entry.getName().substring(0, entry.getName().indexOf('/'));
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made for file entries too, because an archive may list a file
                // without listing its folder.
                file.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.close();
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the zip is kept, since the delete below is never reached.
            return null;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (deleteZip) {
            zipFile.delete();
        }
        return topName;
    }
}
