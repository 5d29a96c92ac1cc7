/*
 * Runs a list of Tasks one at a time in the order they were added. work() picks the first task
 * still in prepare, marks it running and calls its callback. The task's code must then call
 * nexTasks(), which marks the task finished and either starts the next prepared task or reports
 * that all tasks are done. The start, end and finish notifications are posted through a Handler,
 * so they arrive later, in the order posted.
 */
package com.rennevan.applib.task;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务管理者
 */
public class TasksManager {

	/**
	 * new Handler() binds to the Looper of the thread that creates the manager, so that thread
	 * needs a Looper, and the manager callbacks run on it.
	 */
	private Handler handler = new Handler();

	private List<Tasks> list = new ArrayList<Tasks>();

	/**
	 * Stays -1 until work() selects a task; before that, getCurrentTasks, retryTask() and
	 * setCurrentTasksFinish throw IndexOutOfBoundsException.
	 */
	private int index = -1;

	private TasksManagerCallback mTasksManageCallback;

	public TasksManager() {

	}

	public TasksManager(TasksManagerCallback callback) {
		mTasksManageCallback = callback;
	}

	/**
	 * 设置回调
	 * 
	 * @param callback 任务管理回调
	 */
	public void setTasksManageCallback(TasksManagerCallback callback) {
		mTasksManageCallback = callback;
	}

	/**
	 * 终止任务
	 */
	public void stopTasks() {
		clearTasks();
		// Every method reads list, so after this the manager can't be used again.
		list = null;
	}

	/**
	 * 清空任务
	 */
	public void clearTasks() {
		list.clear();
		index = -1;
	}

	/**
	 * 重做第几任务
	 * 
	 * @param position 任务位置
	 */
	public void retryTask(int position) {
		list.get(position).getCallback().work();
	}

	/**
	 * 重试当前任务
	 */
	public void retryTask() {
		retryTask(index);
	}

	public Tasks getCurrentTasks() {
		return list.get(index);
	}

	/**
	 * 添加任务到队列
	 * 
	 * @param task 任务
	 */
	public void addTasks(Tasks task) {
		list.add(task);
	}

	/**
	 * 重置任务，使之重新执行
	 */
	public void reset() {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			list.get(i).setStatus(Tasks.STATUS_PREPARE);
		}
	}

	public int getCountFinish() {
		int count = 0;
		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (list.get(i).getStatus() == Tasks.STATUS_FINISHED) {
				count++;
			}
		}
		return count;
	}

	public int getCount() {
		return list.size();
	}

	public void setCurrentTasksFinish() {
		list.get(index).setStatus(Tasks.STATUS_FINISHED);
	}

	public boolean isFinish() {
		// An empty list counts as finished, because 0 equals 0.
		if (getCount() == getCountFinish()) {
			return true;
		}
		return false;
	}

	/**
	 * 获取队列中的任务，开始执行
	 */
	public void work() {
		// When no task is in prepare, the loop starts nothing and index keeps its old value.
		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (list.get(i).getStatus() != Tasks.STATUS_PREPARE) {
				continue;
			}
			index = i;
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
			initWork(list.get(i));
			break;
		}
	}

	/**
	 * 当前任务执行下一任务
	 */
	public void nexTasks() {
		// 当前任务执行完毕
		getCurrentTasks().setStatus(Tasks.STATUS_FINISHED);
		// 任务完毕
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (mTasksManageCallback != null) {
					mTasksManageCallback.end();
				}
			}
		});
		// 是否全部完成
		if (isFinish()) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					if (mTasksManageCallback != null) {
						mTasksManageCallback.finish();
					}
				}
			});
		} else {
			work();
		}
	}

	private void initWork(Tasks tasks) {
		tasks.setStatus(Tasks.STATUS_RUNNING);
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (mTasksManageCallback != null) {
					mTasksManageCallback.start();
				}
			}
		});
		// The task's work() runs synchronously, before the posted start() is delivered. If it
		// calls nexTasks directly, the next task starts from inside this call.
		tasks.getCallback().work();
	}

}
