/*
 * A contract for a native-backed engine input. It is sized, rotated and formatted, then fed frames
 * by texture id or raw data.
 */
package org.lasque.tusdkpulse.cx.api;

import java.nio.Buffer;

import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;
import org.lasque.tusdkpulse.cx.seles.extend.TuSelesFormat;

public interface TuEngineInput {
    void destroy();

    long nativePtr();

    void setSize(int width, int height);

    void setRotation(ImageOrientation rot);

    void setFrameListener(TuFilterFrameListener listener);

    void setFormat(TuSelesFormat format);

    /**
     * The singleton flag decides the kind of texture built; the return value is an int texture id.
     */
    int buildTexture(boolean singleton);

    /**
     * Accepts a texture id, a Buffer and a byte array in one call, with a long timestamp.
     */
    void drawFrame(int textureId, Buffer buffer, byte[] data, long timestamp);
}
