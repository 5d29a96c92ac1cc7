/*
 * A mutable holder whose fields share their names with the t_refreshdate columns: id, flag, type
 * and date.
 */
package com.rennevan.applib.entity;

public class RefreshDate {

	private String type;
	private int flag;
	/**
	 * A boxed Long, so it can be null, while the matching table column is TEXT.
	 */
	private Long date;
	private int id;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
