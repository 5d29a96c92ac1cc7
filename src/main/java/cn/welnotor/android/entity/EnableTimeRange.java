/*
 * Holds a range as three strings: id, start_time and end_time. The snake_case names carry into the
 * accessors, such as getStart_time, and the times need parsing before they can be compared.
 */
package cn.welnotor.android.entity;

public class EnableTimeRange {

	private String id;
	private String start_time;
	private String end_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
}
