/*
 * Holds a status number, a QR code number string and a user string, and implements Serializable so
 * instances can pass through Java object serialization.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;

public class Scan implements Serializable{

	private int status;
	private String qrcodeNo;
	private String user;
	
	public int getStatus() {
		return status;
	}
	/**
	 * The annotation only silences unused-member warnings; it has no effect at run time.
	 */
	@SuppressWarnings("unused")
	public void setStatus(int status) {
		this.status = status;
	}
	public String getQrcodeNo() {
		return qrcodeNo;
	}
	@SuppressWarnings("unused")
	public void setQrcodeNo(String qrcodeNo) {
		this.qrcodeNo = qrcodeNo;
	}
	@SuppressWarnings("unused")
	public String getUser() {
		return user;
	}
	@SuppressWarnings("unused")
	public void setUser(String user) {
		this.user = user;
	}
	
}
