// Stand-in for TuSDK's vignette screen: a plain fragment showing its layout; no filter changes the picture here.
package org.lasque.tusdkpulse.impl.components.filter;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.impl.activity.TuFragment;

public class TuEditVignetteFragment extends TuFragment {
    public static int getLayoutId() {
        return TuSdkContext.getLayoutResId("tusdk_impl_component_edit_vignette_fragment");
    }
}
