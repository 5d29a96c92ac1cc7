// Stand-in for RongCloud's push client: push is not available here, so it only logs that.
package io.rong.push;

import io.rong.common.RLog;
import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    public static void setPushConfig(PushConfig config) {
        // The config is ignored in this stub, unlike RongCloud, which applies it to push setup.
        RLog.i("RongPushClient", "push is not available");
    }
}
