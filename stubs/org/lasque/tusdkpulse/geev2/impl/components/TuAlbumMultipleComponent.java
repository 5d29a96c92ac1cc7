// Stand-in for TuSDK's multi-pick album component: its options are plain values; unlicensed, it reports the licence error to its delegate.
package org.lasque.tusdkpulse.geev2.impl.components;

import android.app.Activity;

import org.lasque.tusdkpulse.modules.components.TuSdkComponent;

public class TuAlbumMultipleComponent extends TuSdkComponent {
    private final Option option = new Option();

    private TuAlbumMultipleComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    public static TuAlbumMultipleComponent component(Activity activity, TuSdkComponentDelegate delegate) {
        return new TuAlbumMultipleComponent(activity, delegate);
    }

    public Option componentOption() {
        return option;
    }

    public static class Option {
        private final AlbumListOption albumListOption = new AlbumListOption();

        public AlbumListOption albumListOption() {
            return albumListOption;
        }
    }

    public static class AlbumListOption {
        private int maxSelection;

        public AlbumListOption setMaxSelection(int maxSelection) {
            this.maxSelection = maxSelection;
            return this;
        }
    }
}
