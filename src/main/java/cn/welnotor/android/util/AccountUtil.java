/*
 * Keeps account details, the username and third-party login data, in the private SharedPreferences
 * file WelnoTorAccount as string values. Each setter commits synchronously, and each getter
 * returns an empty string for an absent key.
 */
package cn.welnotor.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.welnotor.android.app.CustomApplication;

/**
 * 用户登录信息
 */
public class AccountUtil {
	SharedPreferences preferences = null;
	private static String USER_USERNAME = "USER_USERNAME";

	/**
	 * Every instance opens the same file through the application context, so values written by one
	 * instance are seen by the others.
	 */
	public AccountUtil() {
		preferences = CustomApplication.getAppContext()
				.getSharedPreferences("WelnoTorAccount", Context.MODE_PRIVATE);
	}

	private static String USER_PASSWORD = "USER_PASSWORD";

	/**
	 * The argument is never stored. The call only deletes any value under the password key, so
	 * getUSER_PASSWORD then returns an empty string.
	 */
	public void setUSER_PASSWORD(String password) {
		Editor editor = preferences.edit();
		// 密码不以明文保存，只清除此前保存的明文密码
		editor.remove(USER_PASSWORD);
		editor.commit();
	}

	private static String THIRD_TYPE = "THIRD_TYPE";// 用于标识第三方登录的类型
	private static String THIRD_OPENID = "THIRD_OPENID";//用于标识第三方登录用户唯一的openid

	public String getUSER_PASSWORD() {
		return preferences.getString(USER_PASSWORD, "");
	}

	public void setUSER_USERNAME(String username) {
		Editor editor = preferences.edit();
		editor.putString(USER_USERNAME, username);
		editor.commit();
	}

	public String getUSER_USERNAME() {
		return preferences.getString(USER_USERNAME, "");
	}

	public void setTHIRD_TYPE(String typeStr) {
		Editor editor = preferences.edit();
		editor.putString(THIRD_TYPE, typeStr);
		editor.commit();
	}

	public String getTHIRD_TYPE() {
		return preferences.getString(THIRD_TYPE, "");
	}

	/**
	 * This key is a literal in both this setter and getTHIRD_URL, so the two spellings must stay
	 * identical.
	 */
	public void setTHIRD_URl(String url) {
		Editor editor = preferences.edit();
		editor.putString("THIRD_URL", url);
		editor.commit();
	}

	public String getTHIRD_URL() {
		return preferences.getString("THIRD_URL", "");
	}
	
	public void setTHIRD_OPENID(String url) {
		Editor editor = preferences.edit();
		editor.putString(THIRD_OPENID, url);
		editor.commit();
	}

	public String getTHIRD_OPENID() {
		return preferences.getString(THIRD_OPENID, "");
	}
}
