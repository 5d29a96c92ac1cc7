/*
 * A contract for a still-image renderer. It takes a bitmap and its orientation, draws with a
 * background colour and display rect, and changes or disables filters. Rendering can be requested
 * asynchronously or synchronously.
 */
package org.lasque.tusdkpulse.cx.api;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.EGLContext;

import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;

public interface TuImageShower {
    EGLContext getSharedEGLContext();

    boolean requestInit();

    void onDrawFrame();

    void requestRender();

    /**
     * Unlike requestRender, returns a boolean result to the caller.
     */
    boolean requestRenderSync();

    void setBackgroundColor(int color);

    void setDisplayRect(RectF displayRect);

    /**
     * Disables filters by SelesParameters.FilterModel rather than by string type.
     */
    void setFilterDisable(SelesParameters.FilterModel filterMode, boolean disable);

    void setImage(Bitmap bitmap, ImageOrientation rot);

    Bitmap filterImage(Bitmap bitmap);

    SelesParameters changeFilter(String code, SelesParameters args);

    void destroy();
}
