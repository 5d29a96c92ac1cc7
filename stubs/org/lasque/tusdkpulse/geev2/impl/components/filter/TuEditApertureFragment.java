// Stand-in for TuSDK's aperture screen: a plain fragment showing its layout; no filter changes the picture here.
package org.lasque.tusdkpulse.geev2.impl.components.filter;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.impl.activity.TuFragment;

public class TuEditApertureFragment extends TuFragment {
    public static int getLayoutId() {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_aperture_fragment");
    }
}
