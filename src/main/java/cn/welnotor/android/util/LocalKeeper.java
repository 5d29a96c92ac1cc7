/*
 * Stores the signed-in user's id, name, role, social binding flag and avatar URL both in the
 * LoginManager singleton and in private preferences, and reads them back as a map. Clearing goes
 * through the same write path with empty strings, so memory and storage are emptied together.
 */
package cn.welnotor.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welnotor.android.app.LoginManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the current user's fields in LoginManager in memory and in the private "welnotor_userinfo"
 * preferences, so the login can be read back after restart.
 */
public class LocalKeeper {

	/**
	 * Fetched on the first write and reused afterwards.
	 */
	private static LoginManager mLoginManager = null;

	/**
	 * 写用户基本信息
	 * 
	 * @param context
	 */
	public static void writeUserInfo(Context context, String id, String name,
			String role, String snsBound, String ImageUrl) {

		if (mLoginManager == null)
			mLoginManager = LoginManager.getInstance();

		// Memory is updated first, then the same five values are saved under fixed preference
		// keys.
		mLoginManager.setCurrentUid(id);
		mLoginManager.setCurrentName(name);
		mLoginManager.setCurrentRole(role);
		mLoginManager.setImageUrl(ImageUrl);
		mLoginManager.setSnsBound(snsBound);

		SharedPreferences sp = context.getSharedPreferences(
				"welnotor_userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("current_uid", id);
		editor.putString("current_uname", name);
		editor.putString("current_role", role);
		editor.putString("sns_bound", snsBound);
		editor.putString("profile_image", ImageUrl);
		// commit writes synchronously on the calling thread, so the values are on disk once this
		// method returns.
		editor.commit();
	}

	/**
	 * 读取保存的用户信息
	 * 
	 * **/
	public static Map<String, String> readUserInfo(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		SharedPreferences sp = context.getSharedPreferences(
				"welnotor_userinfo", Context.MODE_PRIVATE);
		// Missing keys read as empty strings, the same value cleanUserInfo writes, so a cleared
		// user and one never saved look alike.
		String current_uid = sp.getString("current_uid", "");
		String current_uname = sp.getString("current_uname", "");
		String current_role = sp.getString("current_role", "");
		String sns_bound = sp.getString("sns_bound", "");
		String imgurl = sp.getString("profile_image", "");
		// The map keys differ from the preference keys, for example "current_uid" is returned as
		// "id" and "profile_image" as "imgurl".
		map.put("id", current_uid);
		map.put("name", current_uname);
		map.put("role", current_role);
		map.put("snsBound", sns_bound);
		map.put("imgurl", imgurl);
		return map;
	}

	/**
	 * 清除被保存的用户信息
	 * **/
	public static void cleanUserInfo(Context context) {
		// Keys are overwritten with empty strings rather than removed, and the LoginManager fields
		// are set to empty strings too.
		writeUserInfo(context, "", "", "", "", "");
	}

}
