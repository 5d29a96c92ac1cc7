/*
 * Names the two places a log message can go.
 */
package com.rennevan.applib.log;

/**
 * 日志记录的设置
 */
public class LogInfo {

    /**
     * 日志记录模式: 输出到 logcat, 或写入文件
     */
    public enum LogModel {
        LOGCAT, FILE
    }
}
