/*
 * Extends PageData with one extra long endTime that reads 0 until set; every paging field is
 * inherited unchanged.
 */
package cn.welnotor.android.entity;

public class PageDataInfo<T> extends PageData<T> {

	private long endTime;

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
}
