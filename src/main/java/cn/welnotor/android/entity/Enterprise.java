/*
 * Holds the userMobile and userName strings. The class is Serializable, and with only String
 * fields it serializes with nothing more.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;

public class Enterprise implements Serializable {

	private String userMobile;
	private String userName;

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
