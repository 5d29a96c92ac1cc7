// Stand-in for TuSDK's TuSdkComponentErrorListener: told when a component's screen meets an error.
package org.lasque.tusdkpulse.modules.components;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.impl.activity.TuFragment;

public interface TuSdkComponentErrorListener {
    void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
}
