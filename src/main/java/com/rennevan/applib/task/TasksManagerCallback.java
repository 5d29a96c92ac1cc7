/*
 * Hooks with no arguments or results; implementers get only the events.
 */
package com.rennevan.applib.task;

/**
 * 任务队列的开始, 单个结束和全部完成
 */
public interface TasksManagerCallback {
    void start();

    void end();

    void finish();
}
