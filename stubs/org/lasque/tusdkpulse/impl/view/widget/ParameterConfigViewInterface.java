// Stand-in for TuSDK's ParameterConfigViewInterface: a view that sets filter parameters and reports to its delegate.
package org.lasque.tusdkpulse.impl.view.widget;

public interface ParameterConfigViewInterface {
    void setDelegate(ParameterConfigViewDelegate delegate);

    interface ParameterConfigViewDelegate {
    }
}
