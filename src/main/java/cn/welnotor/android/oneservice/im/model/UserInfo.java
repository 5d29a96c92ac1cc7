/*
 * A Serializable user profile holding id, name, portrait, gender and organisation flags, birthday,
 * free text, email and nick name. It shares its simple name with io.rong.imlib.model.UserInfo,
 * which Friend extends, so code that uses both must fully qualify one of them.
 */
package cn.welnotor.android.oneservice.im.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

	private long id;
	private String name;
	private String headPortrait;
	private boolean male;
	private boolean org;
	/**
	 * Kept as text, with no format enforced here.
	 */
	private String birthday;
	private String info;
	private String email;
	private String nickName;

	/**
	 * Leaves every field at its default: id 0, flags false, strings null.
	 */
	public UserInfo() {
	}

	/**
	 * Sets only id, portrait and name, and the portrait comes before the name in the argument
	 * order.
	 */
	public UserInfo(long id, String headPortrait, String name) {
		this.id = id;
		this.headPortrait = headPortrait;
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public boolean isMale() {
		return male;
	}

	public void setMale(boolean male) {
		this.male = male;
	}

	public boolean isOrg() {
		return org;
	}

	public void setOrg(boolean org) {
		this.org = org;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
