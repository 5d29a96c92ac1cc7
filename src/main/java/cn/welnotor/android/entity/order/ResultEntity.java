/*
 * Wraps one boolean named s, which is read through isS and is false until set.
 */
package cn.welnotor.android.entity.order;

public class ResultEntity {

	private boolean s;

	public boolean isS() {
		return s;
	}

	public void setS(boolean s) {
		this.s = s;
	}
}
