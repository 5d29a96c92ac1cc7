/*
 * Lazily creates one shared holder for the private "config" preferences file and offers get/put
 * pairs for the IM login token, id, nickname, portrait and a gift data string. Writes use
 * commit(), which writes synchronously, and reads return "" when a key is absent.
 */
package cn.welnotor.android.oneservice.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welnotor.android.app.CustomApplication;

public class SharedPreferencesCon {
	
	/**
	 * Static but assigned in the private constructor, so it is set once getInstance first runs.
	 */
	private static SharedPreferences mSharedPreferences;
	private static SharedPreferencesCon spm;

	/**
	 * synchronized keeps two threads from each building an instance on the first call.
	 */
	public synchronized static SharedPreferencesCon getInstance() {
		if (spm == null) {
			spm = new SharedPreferencesCon(CustomApplication.getAppContext());
		}
		return spm;
	}
	
	/**
	 * The warning is suppressed because MODE_PRIVATE is read through the context instance rather
	 * than the class.
	 */
	@SuppressWarnings("static-access")
	private SharedPreferencesCon(Context context) {
		mSharedPreferences = context.getSharedPreferences("config", context.MODE_PRIVATE);
	}

	public SharedPreferences getSharedPreferences() {
		return mSharedPreferences;
	}

	public void putImToken(String verificationCode){
		mSharedPreferences.edit().putString("loginToken", verificationCode).commit();
	}
	
	public String getImToken(){
		return mSharedPreferences.getString("loginToken", "");
	}

	public void putImId(String name){
		mSharedPreferences.edit().putString("loginid", name).commit();
	}

	public String getImId() {
		return mSharedPreferences.getString("loginid", "");
	}
	
	public void putImName(String name){
		mSharedPreferences.edit().putString("loginnickname", name).commit();
	}

	public String getImName() {
		return mSharedPreferences.getString("loginnickname", "");
	}
	
	public void putImHeadImg(String headPortrait){
		mSharedPreferences.edit().putString("loginPortrait", headPortrait).commit();
	}

	public String getImHeadImg() {
		return mSharedPreferences.getString("loginPortrait", "");
	}

	public void putLiveGift(String GiftData){
		mSharedPreferences.edit().putString("live_gift_bean", GiftData).commit();
	}

	public String getLiveGift() {
		return mSharedPreferences.getString("live_gift_bean", "");
	}

}
