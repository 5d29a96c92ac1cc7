/*
 * Holds hotNum and newTime, both as strings, so any numeric or date use needs parsing by the
 * caller.
 */
package cn.welnotor.android.entity;

public class ArticleStandardBean {

	private String hotNum;
	private String newTime;

	public String getHotNum() {
		return hotNum;
	}

	public void setHotNum(String hotNum) {
		this.hotNum = hotNum;
	}

	public String getNewTime() {
		return newTime;
	}

	public void setNewTime(String newTime) {
		this.newTime = newTime;
	}
}
