/*
 * Has the same shape as ResultEntity: one boolean s, false until setS runs.
 */
package cn.welnotor.android.entity.xin;

public class UserNameChangeableBean {

	private boolean s;

	public boolean isS() {
		return s;
	}

	public void setS(boolean s) {
		this.s = s;
	}
}
