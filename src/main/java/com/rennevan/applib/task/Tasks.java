/*
 * Holds one unit of work for TasksManager: a status that is one of the three STATUS constants, and
 * the callback whose work() runs the task. The manager moves the status from prepare to running to
 * finished, and reset puts it back to prepare.
 */
package com.rennevan.applib.task;

import java.io.Serializable;

/**
 * 任务
 */
public class Tasks implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 任务状态：准备
	 */
	public static final int STATUS_PREPARE = 0;
	/**
	 * 任务状态：开始
	 */
	public static final int STATUS_RUNNING = 1;
	/**
	 * 任务状态：结束
	 */
	public static final int STATUS_FINISHED = 2;

	/**
	 * 任务回调
	 */
	private TasksCallback callback;
	/**
	 * 任务状态
	 */
	private int status;

	/**
	 * Leaves status at 0, which is STATUS_PREPARE, and callback at null. Call setCallback before
	 * TasksManager runs the task, because initWork calls getCallback().work().
	 */
	public Tasks() {
	}

	public Tasks(int status, TasksCallback callback) {
		init(status, callback);
	}

	public Tasks(TasksCallback callback) {
		init(Tasks.STATUS_PREPARE, callback);
	}

	/**
	 * 初始化
	 * 
	 * @param status 任务状态
	 * @param callback 任务回调
	 */
	private void init(int status, TasksCallback callback) {
		this.status = status;
		this.callback = callback;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public TasksCallback getCallback() {
		return callback;
	}

	public void setCallback(TasksCallback callback) {
		this.callback = callback;
	}

}
