/*
 * Carries one directory entry as seven strings read only through getters; with no setters, the
 * fields are filled by reflection or stay null, and latitude and longitude need parsing before any
 * numeric use.
 */
package cn.welnotor.android.dao;

/**
 * 名录中的一家机构（律所、仲裁机构、公证处）：名称、地址、电话、网址、标志和地图坐标
 */
public class LawAddress2 {

	private String name;
	private String address;
	private String phone;
	private String website;
	private String logo;
	private String latitude;
	private String longitude;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getWebsite() {
		return website;
	}

	public String getLogo() {
		return logo;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
