// Stand-in for Aliyun push's BasicCustomPushNotification: the notification settings, plain values.
package com.alibaba.sdk.android.push.notification;

/**
 * Nothing here reads these values, unlike the SDK.
 */
public class BasicCustomPushNotification {
    private int remindType;
    private int statusBarDrawable;

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public void setStatusBarDrawable(int statusBarDrawable) {
        this.statusBarDrawable = statusBarDrawable;
    }
}
