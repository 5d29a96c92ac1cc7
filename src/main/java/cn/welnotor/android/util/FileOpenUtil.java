/*
 * Builds an ACTION_VIEW Intent that asks another app to open a local file, with the MIME type
 * taken from the file's extension.
 */
package cn.welnotor.android.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 按文件后缀生成打开本地文件的 Intent
 */
public class FileOpenUtil {

    public static Intent openFile(String filePath) {
        File file = new File(filePath);
        String name = file.getName();
        // Takes the text after the last dot, in lower case. For example, "Report.PDF" gives "pdf",
        // and a name with no dot gives "".
        String suffix = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        // "apk" is mapped by hand to the package-archive type so that the installer handles it.
        String type = "apk".equals(suffix) ? "application/vnd.android.package-archive"
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        return intent;
    }
}
