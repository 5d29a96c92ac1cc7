/*
 * Serializable data holder for one pay entry: a name, a number, a state, an id, a platform id and
 * platform name, and an area name and area id, each with a plain getter and setter.
 */
package cn.welnotor.android.entity.xin;

import java.io.Serializable;

public class AllPayInfo implements Serializable {

	private String name;
	private String no;
	/**
	 * The state and platformId fields are ints and read 0 until they are set.
	 */
	private int state;
	/**
	 * The id and areaId fields are Strings while platformId is an int, so comparing ids across
	 * these fields needs a conversion.
	 */
	private String id;
	private int platformId;
	private String platformName;
	private String areaName;
	private String areaId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPlatformId() {
		return platformId;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
}
