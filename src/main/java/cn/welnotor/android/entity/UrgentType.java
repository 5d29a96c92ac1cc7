/*
 * Pairs a name with a finishTime kept as a String, so it must be parsed before any time
 * arithmetic.
 */
package cn.welnotor.android.entity;

public class UrgentType {

	private String name;
	private String finishTime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
}
