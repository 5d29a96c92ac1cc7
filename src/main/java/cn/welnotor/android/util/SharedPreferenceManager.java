/*
 * Stores the app's settings in the private SharedPreferences file "welnotor_sp": tokens, ad and
 * home-skin objects as Gson JSON, a zip address and path, a few numbers, and free-form strings and
 * ints. One instance is created lazily and shared. Every write uses commit(), so it finishes on
 * the calling thread before returning.
 */
package cn.welnotor.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import cn.welnotor.android.act.Bean.AdBean;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.entity.HomeSkinEntity;

/**
 * 应用的本地存储 ("welnotor_sp"): token, 启动页/广告/首页皮肤配置, 缓存的字符串和数字
 */
public class SharedPreferenceManager {
    private static final String SP_NAME = "welnotor_sp";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_API_TOKEN = "api_token";
    private static final String KEY_AD_BEAN = "ad_bean";
    private static final String KEY_HOME_SKIN = "home_skin";
    private static final String KEY_ZIP_URL = "zip_url";
    private static final String KEY_ZIP_PATH = "zip_path";
    private static final String KEY_HOT_NUM = "hot_num";
    private static final String KEY_NEW_TIME = "new_time";
    private static final String KEY_PIC = "pic";
    private static final String KEY_RN_VERSION = "rn_version";
    /**
     * Prefix for cache entries. For example, saveCache("home", v) writes key "cache_home", so
     * cache keys cannot collide with the fixed keys above.
     */
    private static final String KEY_CACHE = "cache_";

    private static SharedPreferenceManager instance;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    /**
     * Reads the application context, so CustomApplication must be set up before the first
     * getInstance call.
     */
    private SharedPreferenceManager() {
        sp = CustomApplication.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferenceManager getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceManager();
        }
        return instance;
    }

    public String getToken() {
        // Returns "" and never null when no token has been saved.
        return sp.getString(KEY_TOKEN, "");
    }

    public void putToken(String token) {
        // commit() writes to disk before returning and returns a boolean result, which is ignored
        // here.
        sp.edit().putString(KEY_TOKEN, token).commit();
    }

    public void putApiToken(String apiToken) {
        sp.edit().putString(KEY_API_TOKEN, apiToken).commit();
    }

    /**
     * Uses the key as given, with no prefix, so it can also read the fixed keys above. Reading a
     * key stored as another type throws ClassCastException.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    /**
     * Returns 0 when the key is absent. A key stored as a string, such as "hot_num", throws
     * ClassCastException here.
     */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public String getCache(String key) {
        return sp.getString(KEY_CACHE + key, "");
    }

    public void saveCache(String key, String value) {
        sp.edit().putString(KEY_CACHE + key, value).commit();
    }

    public AdBean getADBan() {
        String json = sp.getString(KEY_AD_BEAN, "");
        // Returns null when nothing is saved or when saveADBean(null) stored "".
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, AdBean.class);
    }

    public void saveADBean(AdBean adBean) {
        // null is stored as "", which getADBan reads back as null.
        sp.edit().putString(KEY_AD_BEAN, adBean == null ? "" : gson.toJson(adBean)).commit();
    }

    public HomeSkinEntity getHomeSkinEntity() {
        String json = sp.getString(KEY_HOME_SKIN, "");
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, HomeSkinEntity.class);
    }

    public void setHomeSkinEntity(HomeSkinEntity entity) {
        sp.edit().putString(KEY_HOME_SKIN, entity == null ? "" : gson.toJson(entity)).commit();
    }

    public String getZipUrl() {
        return sp.getString(KEY_ZIP_URL, "");
    }

    public void putZipUrl(String zipUrl) {
        sp.edit().putString(KEY_ZIP_URL, zipUrl).commit();
    }

    public String getZipPath() {
        return sp.getString(KEY_ZIP_PATH, "");
    }

    public void putZipPath(String zipPath) {
        sp.edit().putString(KEY_ZIP_PATH, zipPath).commit();
    }

    public int getHotNum() {
        // Stored as a string and parsed when read. For example, "12" gives 12, while "" or "abc"
        // give 0.
        return parseInt(sp.getString(KEY_HOT_NUM, ""));
    }

    public void putHotNum(String hotNum) {
        sp.edit().putString(KEY_HOT_NUM, hotNum).commit();
    }

    public int getNewTime() {
        return parseInt(sp.getString(KEY_NEW_TIME, ""));
    }

    public void putNewTime(String newTime) {
        sp.edit().putString(KEY_NEW_TIME, newTime).commit();
    }

    public int getPic() {
        return sp.getInt(KEY_PIC, 0);
    }

    public void putPic(int pic) {
        sp.edit().putInt(KEY_PIC, pic).commit();
    }

    public int getRNVersion() {
        return sp.getInt(KEY_RN_VERSION, 0);
    }

    public void setRNVewsion(int version) {
        sp.edit().putInt(KEY_RN_VERSION, version).commit();
    }

    /**
     * Turns any text that is not a number, including "", into 0 instead of throwing.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
