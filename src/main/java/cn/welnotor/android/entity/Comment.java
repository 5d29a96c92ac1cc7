/*
 * Holds one comment: an int type, content text, a java.util.Date creation time, louceng as a
 * string, and the userName and userImage strings.
 */
package cn.welnotor.android.entity;

import java.util.Date;

public class Comment {

	private int type;
	private String content;
	/**
	 * creatTime is a mutable Date that the getter and setter pass by reference, so changing the
	 * returned Date also changes this object.
	 */
	private Date creatTime;
	private String louceng;
	private String userName;
	private String userImage;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(Date creatTime) {
		this.creatTime = creatTime;
	}

	public String getLouceng() {
		return louceng;
	}

	public void setLouceng(String louceng) {
		this.louceng = louceng;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}
}
