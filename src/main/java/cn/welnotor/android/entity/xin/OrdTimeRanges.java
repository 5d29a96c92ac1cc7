/*
 * Holds a single int, enableTimeRangeId, which reads 0 until setEnableTimeRangeId runs.
 */
package cn.welnotor.android.entity.xin;

public class OrdTimeRanges {

	private int enableTimeRangeId;

	public int getEnableTimeRangeId() {
		return enableTimeRangeId;
	}

	public void setEnableTimeRangeId(int enableTimeRangeId) {
		this.enableTimeRangeId = enableTimeRangeId;
	}
}
