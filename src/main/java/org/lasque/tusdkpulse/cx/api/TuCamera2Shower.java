/*
 * A contract for a preview renderer bound to the camera2 type. It has the same draw, filter,
 * screenshot, display rect and lifecycle calls as the older camera contract. It has no wrap size
 * or preview rect getter.
 */
package org.lasque.tusdkpulse.cx.api;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import com.tusdk.pulse.filter.Image;

import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.cx.hardware.camera2.TuCamera2;

public interface TuCamera2Shower {
    void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener);

    EGLContext getSharedEGLContext();

    Image onDrawFrame();

    Bitmap filterImage(Bitmap bitmap);

    Bitmap screenshot();

    /**
     * Returns the camera2 object this renderer drives.
     */
    TuCamera2 camera();

    SelesParameters changeFilter(String code);

    boolean requestInit();

    void destroy();

    void setDisplayRect(RectF displayRect);

    void setPreviewRatio(int width, int height);

    boolean prepare();
}
