// Stand-in for TuSDK's licence check: no licence key exists here, so the SDK is never initialised and counts as expired.
package org.lasque.tusdkpulse.core.secret;

public class SdkValid {
    public static final SdkValid shared = new SdkValid();
    public static final boolean isInit = false;

    public boolean isExpired() {
        // Always true in this stub, unlike TuSDK's licence check.
        return true;
    }
}
