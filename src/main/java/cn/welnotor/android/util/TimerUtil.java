/*
 * A lazily created singleton repeats callbacks at fixed millisecond intervals. A background thread
 * advances a counter in 10 ms steps and, for each registered interval whose multiple the counter
 * has reached, posts every callback for that interval to a Handler that runs onTick on the Looper
 * of the thread that first called getInstance(). addTime() and removeTime() change the interval
 * map under its lock, and addTime() raises maxTimeSpacing, where the counter restarts. stop() and
 * start() pause and resume dispatch, and close() ends the thread's loop.
 */
package cn.welnotor.android.util;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 计时器（毫秒）
 */
public class TimerUtil {

    private Handler handelr;
    private static TimerUtil timerUtil;
    private boolean isStop;
    private boolean isClose;
    /**
     * Largest interval ever added; removeTime() does not lower it, and the counter restarts after
     * reaching it, so smaller intervals count again from that point: with 30 and 40 added, 30
     * fires at 30 and next at 70, not 60.
     */
    private long maxTimeSpacing;
    private HashMap<Long, ArrayList<OnCountDownTimer>> hmTime;


    public static TimerUtil getInstance() {
        if (timerUtil == null) {
            timerUtil = new TimerUtil();
        }
        return timerUtil;
    }

    /**
     * Only drops the static reference, so the next getInstance() builds a new instance with its
     * own thread while the old thread loops until close() is called on the old instance.
     */
    public static void destroy() {
        timerUtil = null;
    }

    private TimerUtil() {
        maxTimeSpacing = 0L;
        hmTime = new HashMap<Long, ArrayList<OnCountDownTimer>>();
        // With no Looper given, this Handler binds to the constructing thread's Looper, so that
        // thread must have one.
        handelr = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                OnCountDownTimer onCountDownTimer = (OnCountDownTimer) msg.obj;
                if (onCountDownTimer != null) {
                    onCountDownTimer.onTick();
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                long time = 0;
                while (!isClose) {
                    try {
                        // Ticks in 10 ms steps, so an interval that is not a multiple of 10 fires
                        // on the first tick at or past each multiple. Example: with 25 and 100
                        // added, 25 fires at 30, 50, 80 and 100.
                        sleep(10);
                        time = time + 10;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The counter still advances while stopped and is not reset, so the first tick
                    // after start() may fire intervals from a large count before the reset
                    // applies.
                    if (isStop) {
                        continue;
                    } else {
                        synchronized (hmTime) {
                        for (Map.Entry<Long, ArrayList<OnCountDownTimer>> entry : hmTime.entrySet()) {
                            long interval = entry.getKey();
                            // hmTime is read here under its lock because addTime() may change it
                            // from another thread.
                            if (time % interval < 10 && time >= interval) {
                                for (OnCountDownTimer onCountDownTimer : entry.getValue()) {
                                    // The message code 1 and the callback as obj let removeTime()
                                    // cancel pending ticks for that callback.
                                    handelr.obtainMessage(1, onCountDownTimer).sendToTarget();
                                }
                            }
                        }
                        // 超过最大间隔后重新计时
                        if (maxTimeSpacing <= time) {
                            time = 0;
                        }
                        }
                    }
                }
            }
        }.start();
    }

    public void stop() {
        isStop = true;
    }

    public void start() {
        isStop = false;
    }

    /**
     * Drops a callback that addTime() took for this interval, with the ticks already sent to it.
     */
    public void removeTime(long time, OnCountDownTimer onCountDownTimer) {
        synchronized (hmTime) {
        ArrayList<OnCountDownTimer> arrayList = hmTime.get(time);
        // Only the first matching entry is removed, but removeMessages drops every pending tick
        // for that callback, and an emptied list stays in the map.
        if (arrayList != null && arrayList.remove(onCountDownTimer)) {
            handelr.removeMessages(1, onCountDownTimer);
        }
        }
    }

    public void close() {
        isClose = true;
    }

    public void addTime(long time, OnCountDownTimer onCountDownTimer) {
        synchronized (hmTime) {
        ArrayList<OnCountDownTimer> arrayList = hmTime.get(time);
        if (arrayList == null) {
            arrayList = new ArrayList<OnCountDownTimer>();
        }
        // Adding the same callback twice makes it tick twice per interval.
        arrayList.add(onCountDownTimer);
        hmTime.put(time, arrayList);
        if (maxTimeSpacing < time) {
            maxTimeSpacing = time;
        }
        }
    }


    public interface OnCountDownTimer {
        void onTick();
    }
}
