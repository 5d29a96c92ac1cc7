// Stand-in for the Aliyun log service: runs log tasks one after another on its own thread.
package com.aliyun.log.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogService {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
