/*
 * A contract for a native-backed filter chain. It takes rotation and angle, frame and parameter
 * listeners, and per-type disable flags and float arguments. It switches filters by code and
 * renders screenshots or filtered bitmaps.
 */
package org.lasque.tusdkpulse.cx.api;

import android.graphics.Bitmap;

import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;

public interface TuFilterController {
    void destroy();

    long nativePtr();

    void setRotation(ImageOrientation rot);

    void setAngle(float angle);

    void setFrameListener(TuFilterFrameListener listener);

    void setParamsListener(SelesParameters.SelesParametersListener listener);

    /**
     * Filter types are named by strings, both here and in setFilterArguments.
     */
    void setFilterDisable(String filterType, boolean disable);

    void setFilterArguments(String filterType, float[] args);

    /**
     * Takes a SelesParameters along with the code and returns a SelesParameters.
     */
    SelesParameters changeFilter(String code, SelesParameters args);

    Bitmap screenshot();

    Bitmap filterImage(Bitmap bitmap);
}
