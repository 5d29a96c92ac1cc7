// Stand-in for TuSDK's TuSdkComponent: a component reports to its delegate; unlicensed, showing it reports the licence error.
package org.lasque.tusdkpulse.modules.components;

import android.app.Activity;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.secret.SdkValid;
import org.lasque.tusdkpulse.impl.activity.TuFragment;

public abstract class TuSdkComponent {
    private final Activity activity;
    private final TuSdkComponentDelegate delegate;
    private boolean autoDismissWhenCompleted;

    protected TuSdkComponent(Activity activity, TuSdkComponentDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public TuSdkComponent setAutoDismissWhenCompleted(boolean autoDismissWhenCompleted) {
        this.autoDismissWhenCompleted = autoDismissWhenCompleted;
        return this;
    }

    public void showComponent() {
        if (!SdkValid.isInit || SdkValid.shared.isExpired()) {
            if (delegate != null) {
                delegate.onComponentFinished(new TuSdkResult(), new Error("TuSDK is not initialised: no valid licence key"), null);
            }
        }
    }

    public interface TuSdkComponentDelegate {
        void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment);
    }
}
