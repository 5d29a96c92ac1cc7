// Stand-in for the Aliyun logger manager: one logger per name.
package com.aliyun.log.core;

import java.util.HashMap;
import java.util.Map;

public class AliyunLoggerManager {
    private static final Map<String, AliyunLogger> LOGGERS = new HashMap<>();

    public static synchronized AliyunLogger getLogger(String name) {
        AliyunLogger logger = LOGGERS.get(name);
        if (logger == null) {
            logger = new AliyunLogger(name);
            LOGGERS.put(name, logger);
        }
        return logger;
    }
}
