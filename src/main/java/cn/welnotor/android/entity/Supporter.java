/*
 * Holds one payment entry as a Date, a user name, a profile image and payCnt and money kept as
 * Strings. payCnt and money must be parsed before summing, and getPaymentTime returns the stored
 * Date object itself, so mutating it alters this entry.
 */
package cn.welnotor.android.entity;

import java.util.Date;

public class Supporter {

	private Date paymentTime;
	private String userName;
	private String payCnt;
	private String money;
	private String profileImage;

	public Date getPaymentTime() {
		return paymentTime;
	}

	public void setPaymentTime(Date paymentTime) {
		this.paymentTime = paymentTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPayCnt() {
		return payCnt;
	}

	public void setPayCnt(String payCnt) {
		this.payCnt = payCnt;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}
}
