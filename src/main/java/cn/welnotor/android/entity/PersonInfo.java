/*
 * Holds a mobile number and an email, each with its own status String; the statuses are free text
 * rather than booleans and are not derived from whether mobile or email is set.
 */
package cn.welnotor.android.entity;

public class PersonInfo {

	private String mobile;
	private String email;
	private String mobileState;
	private String emailStatus;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobileState() {
		return mobileState;
	}

	public void setMobileState(String mobileState) {
		this.mobileState = mobileState;
	}

	public String getEmailStatus() {
		return emailStatus;
	}

	public void setEmailStatus(String emailStatus) {
		this.emailStatus = emailStatus;
	}
}
