// Stand-in for TuSDK's ThreadHelper: runs a task on a new background thread.
package org.lasque.tusdkpulse.core.utils;

public class ThreadHelper {
    public static void runThread(Runnable runnable) {
        new Thread(runnable).start();
    }
}
