/*
 * Runs run on a fresh thread for each start request and refuses binding.
 */
package com.rennevan.applib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台服务的基类: 每次启动服务时在新线程中执行 run, 子类在 run 中做后台工作
 */
public class BaseService extends Service implements Runnable {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs can overlap when the service is started again before an earlier run has ended.
        new Thread(this).start();
        return START_STICKY;
    }

    @Override
    public void run() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
