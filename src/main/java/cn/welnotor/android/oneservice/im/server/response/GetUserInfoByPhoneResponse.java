/*
 * Carries only an integer code, which stays 0 until it is set.
 */
package cn.welnotor.android.oneservice.im.server.response;

public class GetUserInfoByPhoneResponse {

	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
