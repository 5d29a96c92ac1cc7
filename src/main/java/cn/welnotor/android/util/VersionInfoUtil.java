/*
 * Static helpers read the app's version name from the package manager and choose a device
 * identifier, both through the application context from CustomApplication.
 */
package cn.welnotor.android.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.welnotor.android.app.CustomApplication;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class VersionInfoUtil {
    private static String version = "";

    /**
     * 获取版本号
     */
    public static String getVersionCode() {
        try {
            // Flags 0 request only the basic package info, which holds versionName.
            PackageInfo packageInfo = CustomApplication.getAppContext()
                    .getPackageManager()
                    .getPackageInfo(CustomApplication.getAppContext().getPackageName(),
                            0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = "1.0.1";
        return version;
    }

    public static String getIMEI() {
        try {
            // Prefers the push service's device id; without that service, API 23 and above fall
            // back to XUniqueIDUtils and older versions get null, while any exception yields
            // "unknown_imei".
            if (PushServiceFactory.getCloudPushService() != null) {
                return PushServiceFactory.getCloudPushService().getDeviceId();
            } else if (Build.VERSION.SDK_INT >= 23) {
                return XUniqueIDUtils.getUniqueID(CustomApplication.getAppContext());
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "unknown_imei";
        }
    }
}
