/*
 * Persists the signed-in user and the message notification settings in two private
 * SharedPreferences files. Every write is mirrored into the LoginManagerNew singleton, so the
 * in-memory copy and the stored copy are set together. The user is stored as one Gson JSON string,
 * and the settings as one key per field. The read methods rebuild the objects and fall back to
 * defaults when a key is absent. cleanUserInfo resets both stores by passing an empty user and an
 * all-on settings object through the same write methods.
 */
package cn.welnotor.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.entity.UserMessageSetting;
import cn.welnotor.android.oneservice.im.server.broadcast.BroadcastManager;

import com.google.gson.Gson;

public class LocalKeeperNew {
	/**
	 * Cached on the first write from LoginManagerNew.getInstance(). Both write methods check it
	 * for null before use, so neither depends on the other having run first.
	 */
	private static LoginManagerNew mLoginManager;

	public static void writeUserInfo(Context context, UserEntity userInfo) {
		try {
			// The SETINFO_LAWYER broadcast goes out only for a non-null user whose id is not 0,
			// and it is sent before the manager and the file are updated.
			if(userInfo != null && userInfo.getId() != 0){
				BroadcastManager.getInstance(context).sendBroadcast("SETINFO_LAWYER");
			}
			if (mLoginManager == null) {
				mLoginManager = LoginManagerNew.getInstance();
			}
			mLoginManager.setUserEntity(userInfo);
			SharedPreferences sharedPreferences = context.getSharedPreferences("welnotor_userinfo_new", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// The whole entity is stored as one JSON string. Any exception from serialization or
			// storage is caught below, and the write is then silently dropped.
			editor.putString("json_user", new Gson().toJson(userInfo));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static UserEntity readUserInfo(Context context) {
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences("welnotor_userinfo_new", Context.MODE_PRIVATE);
			String value = sharedPreferences.getString("json_user", "");
			// When nothing is stored, the caller gets a new empty UserEntity rather than null.
			// Null is returned only when reading or parsing throws.
			UserEntity userInfo = new UserEntity();
			if (!TextUtils.isEmpty(value)) {
				userInfo = new Gson().fromJson(value, UserEntity.class);
			}
			return userInfo;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void writeUserMessageSetting(Context context, UserMessageSetting setting) {
		if (mLoginManager == null) {
			mLoginManager = LoginManagerNew.getInstance();
		}
		// setting must be non-null. Unlike writeUserInfo, nothing here is caught, so a null
		// setting throws out of this method.
		mLoginManager.setMessageSetting(setting);
		SharedPreferences sharedPreferences = context.getSharedPreferences("welnotor_message_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("on", setting.isOn());
		editor.putBoolean("isSound", setting.isSound());
		editor.putBoolean("isQuake", setting.isQuake());
		editor.putString("sound", setting.getSound());
		// showAlert is stored as the setting holds it.
		editor.putBoolean("showAlert", setting.isShowAlert());
		editor.putString("freeTimeStart", setting.getFreeTimeStart());
		editor.putString("freeTimeEnd", setting.getFreeTimeEnd());
		editor.putBoolean("remindHtlmail", setting.isRemindHtlmail());
		editor.putBoolean("remindConsult", setting.isRemindConsult());
		editor.putBoolean("remindNews", setting.isRemindNews());
		editor.putBoolean("sealTalk", setting.isSealTalk());
		editor.putBoolean("remindWealth", setting.isRemindWealth());
		editor.putBoolean("smsConsult", setting.isSmsConsult());
		editor.putBoolean("smsWealth", setting.isSmsWealth());
		editor.putBoolean("remindLawyerOrder", setting.isRemindLawyerOrder());
		editor.commit();
	}

	public static UserMessageSetting readUserMessageSetting(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("welnotor_message_setting", Context.MODE_PRIVATE);
		// Every boolean defaults to true and the quiet period defaults to 00:00:00 through
		// 24:00:00, matching the values cleanUserInfo writes.
		boolean on = sharedPreferences.getBoolean("on", true);
		boolean isSound = sharedPreferences.getBoolean("isSound", true);
		boolean isQuake = sharedPreferences.getBoolean("isQuake", true);
		boolean showAlert = sharedPreferences.getBoolean("showAlert", true);
		boolean remindHtlmail = sharedPreferences.getBoolean("remindHtlmail", true);
		boolean remindConsult = sharedPreferences.getBoolean("remindConsult", true);
		boolean remindNews = sharedPreferences.getBoolean("remindNews", true);
		boolean sealTalk = sharedPreferences.getBoolean("sealTalk", true);
		String soundUri = sharedPreferences.getString("sound", "");
		String freeTimeStart = sharedPreferences.getString("freeTimeStart", "00:00:00");
		String freeTimeEnd = sharedPreferences.getString("freeTimeEnd","24:00:00");
		boolean remindWealth = sharedPreferences.getBoolean("remindWealth", true);
		boolean smsConsult = sharedPreferences.getBoolean("smsConsult", true);
		boolean smsWealth= sharedPreferences.getBoolean("smsWealth", true);
		boolean remindLawyerOrder= sharedPreferences.getBoolean("remindLawyerOrder", true);
		UserMessageSetting setting = new UserMessageSetting();
		setting.setFreeTimeEnd(freeTimeEnd);
		setting.setFreeTimeStart(freeTimeStart);
		setting.setOn(on);
		setting.setQuake(isQuake);
		setting.setRemindConsult(remindConsult);
		setting.setRemindHtlmail(remindHtlmail);
		setting.setRemindNews(remindNews);
		setting.setShowAlert(showAlert);
		// setSound is overloaded: the boolean call restores the sound on/off flag and the String
		// call restores the stored sound value, so both lines are needed.
		setting.setSound(isSound);
		setting.setSound(soundUri);
		setting.setSealTalk(sealTalk);
		setting.setRemindWealth(remindWealth);
		setting.setSmsConsult(smsConsult);
		setting.setSmsWealth(smsWealth);
		setting.setRemindLawyerOrder(remindLawyerOrder);
		return setting;
	}
	public static void cleanUserInfo(Context context) {
		// Goes through writeUserInfo, so the manager is updated and the broadcast rule is applied
		// to the empty entity as well.
		writeUserInfo(context, new UserEntity());
		UserMessageSetting setting = new UserMessageSetting();
		setting.setOn(true);
		setting.setQuake(true);
		setting.setRemindConsult(true);
		setting.setRemindHtlmail(true);
		setting.setRemindNews(true);
		setting.setShowAlert(true);
		setting.setSound(true);
		setting.setSealTalk(true);
		setting.setSmsWealth(true);
		setting.setSmsConsult(true);
		setting.setRemindWealth(true);
		setting.setFreeTimeEnd("24:00:00");
		setting.setFreeTimeStart("00:00:00");
		setting.setRemindLawyerOrder(true);
		writeUserMessageSetting(context, setting);
	}
}
