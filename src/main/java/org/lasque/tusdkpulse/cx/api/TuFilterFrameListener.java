/*
 * A callback pair for new frames, given either as a texture id or as a ByteBuffer, each with a
 * width, a height and a long timestamp.
 */
package org.lasque.tusdkpulse.cx.api;

import java.nio.ByteBuffer;

public interface TuFilterFrameListener {
    void onNewFrameTexture(int textureId, int width, int height, long timestamp);

    void onNewFrameBuffer(ByteBuffer buffer, int width, int height, long timestamp);
}
