/*
 * Holds the app's common screen jumps: login, phone binding, order payment, and opening a local
 * file in another app.
 */
package cn.welnotor.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.welnotor.android.act.xin.AccountMessageBangDingNewMsgActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.act.xin.OrderLawyerPayActivity2;

/**
 * 常用页面跳转
 */
public class IntentUtil {

    /**
     * 去登录
     */
    public static void startLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginNewActivity.class));
    }

    /**
     * 去绑定手机号 (与账号信息页"绑定新手机号"相同)
     */
    public static void startMobileAuthActivity(Activity activity) {
        Intent intent = new Intent(activity, AccountMessageBangDingNewMsgActivity.class);
        // The value 1 for "xinbangdingType" is what the target screen reads; the doc comment above
        // says it matches the account screen's "bind new phone" flow.
        intent.putExtra("xinbangdingType", 1);
        activity.startActivity(intent);
    }

    /**
     * 支付订单的一期款项
     */
    public static void pay(Context context, String orderNo, float amount) {
        Intent intent = new Intent(context, OrderLawyerPayActivity2.class);
        intent.putExtra("orderNo", orderNo);
        // The amount is cut to an int, not rounded. For example, 99.9 is sent as 99 under
        // "orderPrice".
        intent.putExtra("orderPrice", (int) amount);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is only added in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 用其他应用打开本地文件
     */
    public static void startFileUtil(Activity activity, String path) {
        // The Intent's type comes from the file's extension in FileOpenUtil.openFile.
        activity.startActivity(FileOpenUtil.openFile(path));
    }
}
