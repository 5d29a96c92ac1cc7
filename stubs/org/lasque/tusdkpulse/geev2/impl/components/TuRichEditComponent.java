// Stand-in for TuSDK's rich edit component (album, camera and editor): its options are plain values; unlicensed, it reports the licence error to its delegate.
package org.lasque.tusdkpulse.geev2.impl.components;

import android.app.Activity;

import org.lasque.tusdkpulse.impl.activity.TuFragment;
import org.lasque.tusdkpulse.modules.components.TuSdkComponent;

public class TuRichEditComponent extends TuSdkComponent {
    private final Option option = new Option();

    private TuRichEditComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    public static TuRichEditComponent component(Activity activity, TuSdkComponentDelegate delegate) {
        return new TuRichEditComponent(activity, delegate);
    }

    public static TuRichEditComponent component(TuFragment fragment, TuSdkComponentDelegate delegate) {
        return new TuRichEditComponent(fragment.getActivity(), delegate);
    }

    public Option componentOption() {
        return option;
    }

    public static class Option {
        private final TuAlbumMultipleComponent.Option albumMultipleComponentOption = new TuAlbumMultipleComponent.Option();
        private final EditMultipleOption editMultipleComponentOption = new EditMultipleOption();
        private final CameraOption cameraOption = new CameraOption();

        public TuAlbumMultipleComponent.Option albumMultipleComponentOption() {
            return albumMultipleComponentOption;
        }

        public EditMultipleOption editMultipleComponentOption() {
            return editMultipleComponentOption;
        }

        public CameraOption cameraOption() {
            return cameraOption;
        }
    }

    public static class EditMultipleOption {
        private int maxEditImageCount;

        public EditMultipleOption setMaxEditImageCount(int maxEditImageCount) {
            this.maxEditImageCount = maxEditImageCount;
            return this;
        }
    }

    public static class CameraOption {
        private boolean saveToAlbum;
        private boolean saveToTemp;

        public CameraOption setSaveToAlbum(boolean saveToAlbum) {
            this.saveToAlbum = saveToAlbum;
            return this;
        }

        public CameraOption setSaveToTemp(boolean saveToTemp) {
            this.saveToTemp = saveToTemp;
            return this;
        }
    }
}
