// Stand-in for TuSDK's turn and mirror screen base: turns or mirrors the input picture with Android's Matrix.
package org.lasque.tusdkpulse.modules.components.edit;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.lasque.tusdkpulse.core.view.TuSdkTouchImageViewInterface.LsqImageChangeType;
import org.lasque.tusdkpulse.impl.activity.TuImageResultFragment;

public abstract class TuEditTurnFragmentBase extends TuImageResultFragment {
    protected void changeImageAnimation(LsqImageChangeType type) {
        Bitmap image = getImage();
        if (image == null) {
            return;
        }
        Matrix matrix = new Matrix();
        switch (type) {
            case TypeImageChangeTurnLeft:
                matrix.postRotate(-90);
                break;
            case TypeImageChangeTurnRight:
                matrix.postRotate(90);
                break;
            case TypeImageChangeMirrorHorizontal:
                matrix.postScale(-1, 1);
                break;
            case TypeImageChangeMirrorVertical:
                matrix.postScale(1, -1);
                break;
        }
        setImage(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true));
    }
}
