/*
 * A mutable holder whose fields share their names with the columns of the t_inforeader table that
 * DBHepler creates.
 */
package com.rennevan.applib.entity;

public class InfoReader {

	private int flag;
	private int infoid;
	private int type;
	private int id;
	/**
	 * Kept as a String, like the TEXT column of the same name.
	 */
	private String addtime;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getInfoid() {
		return infoid;
	}

	public void setInfoid(int infoid) {
		this.infoid = infoid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
