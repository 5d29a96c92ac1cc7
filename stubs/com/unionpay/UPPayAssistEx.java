// Stand-in for UnionPay's payment plugin: billing answers unpaid ("cancel") unless a test says otherwise.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;

    private static String payResult = "cancel";

    /** For tests only: the result that the next payments hand back. */
    public static void setPayResultForTest(String result) {
        payResult = result;
    }

    public static String getPayResult() {
        return payResult;
    }

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        // This stub always returns 0 and ignores spId and sysProvider, unlike the UnionPay plugin,
        // whose return value can report that the payment plugin is not installed.
        return 0;
    }
}
