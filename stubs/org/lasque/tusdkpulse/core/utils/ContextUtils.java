// Stand-in for TuSDK's ContextUtils: converts dp to pixels for a context.
package org.lasque.tusdkpulse.core.utils;

import android.content.Context;

public class ContextUtils {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
