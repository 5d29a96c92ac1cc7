/*
 * Checks and requests Android runtime permissions for an Activity. verifyPermissions(Activity,
 * String), and through it every hasPermissions method, returns true below API 23 without checking,
 * and so does checkPermissionList. requestPermissions and checkPermissionList ask only for the
 * permissions still missing, using request code 100. The grant result therefore reaches the
 * Activity's onRequestPermissionsResult, where verifyPermissions(int[]) can judge it.
 */
package cn.welnotor.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import io.rong.imkit.utilities.PermissionCheckUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionUtil {

    /**
     * 检查读取存储权限, 若没有权限则提示去打开权限
     */
    public static boolean checkReadStoragePermission(Activity activity) {
        // Checked through ActivityCompat with no API level test. On denial it shows the alert and
        // returns false without requesting the permission.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionCheckUtil.showRequestPermissionFailedAlter(activity, "本功能需要存储权限，请打开APP存储权限");
            return false;
        }
        return true;
    }

    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as not granted. Otherwise every entry must be
        // PERMISSION_GRANTED.
        if (grantResults.length < 1) {
            return false;
        } else {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // Below API 23 nothing is requested. If nothing is missing, no dialog is shown and no
        // callback follows.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<String>();
            for (String s : permissions) {
                if (ActivityCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(s);
                }
            }//申请权限
            if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                String[] p = new String[mPermissionList.size()];
                mPermissionList.toArray(p);
                // Request code 100 is the value the Activity receives in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, p, 100);
            }
        }
    }

    public static boolean hasPermissionsCAMERA(Activity activity) {
        // Each hasPermissions method delegates to verifyPermissions for one permission constant.
        return verifyPermissions(activity, Manifest.permission.CAMERA);
    }

    public static boolean hasPermissionsREAD_PHONE_STATE(Activity activity) {
        return verifyPermissions(activity, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasPermissionsREAD_EXTERNAL_STORAGE(Activity activity) {
        return verifyPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasPermissionsWRITE_EXTERNAL_STORAGE(Activity activity) {
        return verifyPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasPermissionsCALL_PHONE(Activity activity) {
        return verifyPermissions(activity, Manifest.permission.CALL_PHONE);
    }

    public static boolean hasPermissionsRECORD_AUDIO(Activity activity) {
        return verifyPermissions(activity, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasPermissionsWRITE_SETTINGS(Activity activity) {
        return verifyPermissions(activity, Manifest.permission.WRITE_SETTINGS);
    }

    public static boolean hasPermissionsMODIFY_AUDIO_SETTINGS(Activity activity) {
        return verifyPermissions(activity, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    public static boolean verifyPermissions(Activity activity, String permission) {
        // Below API 23 this returns true without checking. Both outcomes are logged at error
        // level.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            Log.e("PermissionUtil", "verifyPermissions permission : " + permission + " =  false");
            return false;
        }
        Log.e("PermissionUtil", "verifyPermissions permission : " + permission + " =  true");
        return true;
    }

    public static boolean checkPermissionList(Activity activity, String[] permissions) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> mPermissionList = new ArrayList<String>();
        for (String s : permissions) {
            if (activity.checkCallingOrSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(s);
            }
        }//申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            String[] p = new String[mPermissionList.size()];
            mPermissionList.toArray(p);
            // Returning false means the request is now pending, so the caller must wait for the
            // result callback rather than proceed.
            ActivityCompat.requestPermissions(activity, p, 100);
            return false;
        } else {//说明权限都已经通过，可以做你想做的事情去
            return true;
        }
    }
}
