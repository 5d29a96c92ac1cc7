// Stand-in for the Aliyun logger: writes each log entry to the Android log; nothing is sent to a log server.
package com.aliyun.log.core;

import android.util.Log;

import java.util.Map;

public class AliyunLogger {
    private final String name;
    private final LogService logService = new LogService();

    AliyunLogger(String name) {
        this.name = name;
    }

    public LogService getLogService() {
        return logService;
    }

    public void pushLog(Map<String, String> content, String level, String product, String module, int eventId) {
        Log.d(name, level + " " + product + "/" + module + " " + eventId + " " + content);
    }
}
