// Stand-in for TuSDK's single-pick album component: unlicensed, it reports the licence error to its delegate.
package org.lasque.tusdkpulse.geev2.impl.components;

import android.app.Activity;

import org.lasque.tusdkpulse.modules.components.TuSdkComponent;

public class TuAlbumComponent extends TuSdkComponent {
    private TuAlbumComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    public static TuAlbumComponent component(Activity activity, TuSdkComponentDelegate delegate) {
        return new TuAlbumComponent(activity, delegate);
    }
}
