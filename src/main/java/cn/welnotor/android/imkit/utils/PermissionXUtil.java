/*
 * Runtime permission helpers: checkPermissions reports whether every listed permission is granted,
 * and the two requestPermissions overloads ask through an Activity or a Fragment. Once the results
 * come back, getNotGrantedPermissionMsg turns the denied entries into one readable line, and
 * showRequestPermissionFailedAlter shows that line in a dialog whose positive button opens this
 * app's details screen in system settings.
 */
package cn.welnotor.android.imkit.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * 运行时权限: 检查, 申请, 被拒后的提示
 */
public class PermissionXUtil {

    /**
     * 是否已全部授权
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        // Returns false at the first missing permission; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        // Asking through the fragment sends the result to that fragment's
        // onRequestPermissionsResult, not to the activity's.
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * 未授权的权限名, 如 "需要以下权限: 相机、录音"
     */
    public static String getNotGrantedPermissionMsg(Context context, String[] permissions, int[] grantResults) {
        StringBuilder names = new StringBuilder();
        PackageManager pm = context.getPackageManager();
        // Bounded by the shorter array, so an empty grantResults, which a cancelled request gives,
        // yields no names.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // The raw permission string stays as the name when the system has no entry for it.
            String name = permissions[i];
            try {
                PermissionInfo info = pm.getPermissionInfo(permissions[i], 0);
                // loadLabel gives the label the system shows for this permission, in place of the
                // raw string.
                name = info.loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The separator goes only between names: two denied permissions A and B give "需要以下权限:
            // A、B"; with none denied only the prefix is returned.
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(name);
        }
        return "需要以下权限: " + names;
    }

    /**
     * 提示权限被拒, 可去设置中打开
     */
    public static void showRequestPermissionFailedAlter(final Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
