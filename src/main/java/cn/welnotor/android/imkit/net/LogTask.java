/*
 * Holds an ApiServiceIm field; construction takes a Context and does no work.
 */
package cn.welnotor.android.imkit.net;

import android.content.Context;

/**
 * 上报log日志
 */
public class LogTask {

    ApiServiceIm apiServiceIm;

    public LogTask(Context context) {

    }

}
