/*
 * A contract for a camera preview renderer tied to the older camera type. It takes frame-available
 * callbacks, draws frames into Image results, filters bitmaps, switches filters by code and
 * reports the preview area.
 */
package org.lasque.tusdkpulse.cx.api;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import com.tusdk.pulse.filter.Image;

import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.struct.TuSdkSize;
import org.lasque.tusdkpulse.cx.hardware.camera.TuCamera;

public interface TuCamera1Shower {
    void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener);

    EGLContext getSharedEGLContext();

    /**
     * Returns one Image per draw call; callers likely pair it with the frame-available listener
     * set above.
     */
    Image onDrawFrame();

    Bitmap filterImage(Bitmap bitmap);

    Bitmap screenshot();

    /**
     * Only this camera contract has a wrap size and a preview rect getter; the camera2 contract
     * has neither.
     */
    void setWrapSize(TuSdkSize wrapSize);

    TuCamera camera();

    SelesParameters changeFilter(String code);

    boolean requestInit();

    void destroy();

    void setDisplayRect(RectF displayRect);

    /**
     * Takes the preview ratio as two integer terms, not as a float.
     */
    void setPreviewRatio(int width, int height);

    RectF getPreviewRect();

    boolean prepare();
}
