// Stand-in for TuSDK's TuSdkTouchImageViewInterface: the turns and mirrorings a picture can take.
package org.lasque.tusdkpulse.core.view;

public interface TuSdkTouchImageViewInterface {
    enum LsqImageChangeType {
        TypeImageChangeTurnLeft,
        TypeImageChangeTurnRight,
        TypeImageChangeMirrorHorizontal,
        TypeImageChangeMirrorVertical
    }
}
