/*
 * Sends messages to logcat under Config.TAG, or, when Config.LOGMODEL is FILE, appends them with a
 * timestamp to log.txt in the app's internal files directory. Exception traces go to both places
 * whatever the mode.
 */
package com.rennevan.applib.log;

import android.util.Log;

import com.rennevan.applib.MainApp;
import com.rennevan.applib.config.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按 Config.LOGMODEL 记录日志: logcat, 或追加到应用目录下的 log.txt
 */
public class LogUtil {

    public static void log(String msg) {
        if (Config.LOGMODEL == LogInfo.LogModel.FILE) {
            writeFile(msg);
        } else {
            Log.i(Config.TAG, msg);
        }
    }

    /**
     * 记录异常的堆栈, msg 可为 null
     */
    public static void writeByException(Throwable ex, String msg) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        Log.e(Config.TAG, msg == null ? "" : msg, ex);
        // Ignores LOGMODEL: the trace always goes to logcat and to the file. A null msg leaves
        // only the trace text.
        writeFile((msg == null ? "" : msg + "\n") + writer);
    }

    private static void writeFile(String msg) {
        // Before MainApp.onCreate sets the context, file writes are skipped without notice.
        if (MainApp.getContext() == null) {
            return;
        }
        File file = new File(MainApp.getContext().getFilesDir(), "log.txt");
        try {
            // The true flag appends, so the file grows across calls and app launches.
            FileWriter out = new FileWriter(file, true);
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + " " + msg + "\n");
            out.close();
        } catch (IOException e) {
            Log.e(Config.TAG, "write log failed", e);
        }
    }
}
