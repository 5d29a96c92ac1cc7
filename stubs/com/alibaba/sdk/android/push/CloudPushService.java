// Stand-in for Aliyun push's CloudPushService: registers at once and keeps tags and aliases in memory; it answers each callback and delivers nothing.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class CloudPushService {
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> tags = new LinkedHashSet<>();
    private final Set<String> aliases = new LinkedHashSet<>();
    private boolean pushChannelOn = true;
    private int[] doNotDisturb;
    private Bitmap notificationLargeIcon;
    private int notificationSmallIcon;

    public void register(Context context, CommonCallback callback) {
        // Calls onSuccess at once on the caller's thread with a random id made per instance, where
        // the SDK registers with its servers and answers later.
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUTDeviceId() {
        return deviceId;
    }

    public void turnOnPushChannel(CommonCallback callback) {
        pushChannelOn = true;
        callback.onSuccess("");
    }

    public void turnOffPushChannel(CommonCallback callback) {
        pushChannelOn = false;
        callback.onSuccess("");
    }

    public synchronized void listTags(int target, CommonCallback callback) {
        callback.onSuccess(TextUtils.join(",", tags));
    }

    /**
     * Target and alias are ignored: all tags share one set, while the SDK binds them per device,
     * account or alias.
     */
    public synchronized void bindTag(int target, String[] tagList, String alias, CommonCallback callback) {
        for (String tag : tagList) {
            tags.add(tag);
        }
        callback.onSuccess("");
    }

    public synchronized void unbindTag(int target, String[] tagList, String alias, CommonCallback callback) {
        for (String tag : tagList) {
            tags.remove(tag);
        }
        callback.onSuccess("");
    }

    public synchronized void listAliases(CommonCallback callback) {
        callback.onSuccess(TextUtils.join(",", aliases));
    }

    public synchronized void addAlias(String alias, CommonCallback callback) {
        aliases.add(alias);
        callback.onSuccess("");
    }

    public synchronized void removeAlias(String alias, CommonCallback callback) {
        if (alias == null) {
            aliases.clear();
        } else {
            aliases.remove(alias);
        }
        callback.onSuccess("");
    }

    public void setDoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, CommonCallback callback) {
        doNotDisturb = new int[]{startHour, startMinute, endHour, endMinute};
        callback.onSuccess("");
    }

    public void closeDoNotDisturbMode() {
        doNotDisturb = null;
    }

    public void setNotificationLargeIcon(Bitmap icon) {
        notificationLargeIcon = icon;
    }

    public void setNotificationSmallIcon(int icon) {
        notificationSmallIcon = icon;
    }
}
