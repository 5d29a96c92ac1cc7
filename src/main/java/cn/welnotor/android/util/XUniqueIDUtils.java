/*
 * Returns the device's ANDROID_ID. When that is null or empty, it returns a random UUID created
 * once and kept in private preferences, so later calls get the same value.
 */
package cn.welnotor.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备的唯一标识: ANDROID_ID; 取不到时生成一个 UUID 并保存, 以后一直用它
 */
public class XUniqueIDUtils {
    private static final String SP_NAME = "x_unique_id";
    private static final String KEY_ID = "unique_id";

    @SuppressLint("HardwareIds")
    public static String getUniqueID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // A null here marks the first call on this device; any stored value is reused unchanged.
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background, while the new value is returned at once.
            sp.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
