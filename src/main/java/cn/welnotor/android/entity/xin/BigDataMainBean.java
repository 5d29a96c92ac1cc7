/*
 * Outer wrapper whose data holds a BigDataData, so items are reached through getData().getList().
 */
package cn.welnotor.android.entity.xin;

public class BigDataMainBean {
	private BigDataData data;

	public BigDataData getData() {
		return data;
	}

	public void setData(BigDataData data) {
		this.data = data;
	}
}
