/*
 * Wraps an array of AllPayInfo under the name d, which stays null until set.
 */
package cn.welnotor.android.entity.xin;

public class AllPayInfoResult {
	public AllPayInfo[] getD() {
		return d;
	}

	public void setD(AllPayInfo[] d) {
		this.d = d;
	}

	private AllPayInfo[] d;
}
