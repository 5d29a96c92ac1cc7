/*
 * A single-method interface, so a lambda can supply a task's work.
 */
package com.rennevan.applib.task;

/**
 * 任务的执行体
 */
public interface TasksCallback {
    void work();
}
