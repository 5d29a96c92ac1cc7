/*
 * A contract for a native-backed engine output. It is given a size, rotation, display rect and
 * background colour, plus an optional watermark image with position, scale, padding and alpha.
 * Frames arrive through processFrame by texture id.
 */
package org.lasque.tusdkpulse.cx.api;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;

public interface TuEngineOutput {
    /**
     * Each position carries a fixed integer, from 0 for TopLeft to 4 for Center.
     */
    enum WaterMarkPosition {
        TopLeft(0),
        TopRight(1),
        BottomLeft(2),
        BottomRight(3),
        Center(4);

        private final int value;

        WaterMarkPosition(int value) {
            this.value = value;
        }

        /**
         * Returns the integer given in the constant's declaration, for example BottomLeft.flag()
         * is 2.
         */
        public int flag() {
            return this.value;
        }
    }

    void destroy();

    long nativePtr();

    void setSize(int width, int height);

    void setRotation(ImageOrientation rot);

    void setFrameListener(TuFilterFrameListener listener);

    void setDisplayRect(RectF display);

    void setBackgroundColor(int backgroundColor);

    void setWaterImage(Bitmap image);

    void setWaterPosit(WaterMarkPosition position);

    void setWaterScale(float scale);

    void setWaterPadding(float padding);

    void setWaterAlpha(float alpha);

    /**
     * Takes no format flag, unlike buildTexture on the input side.
     */
    int buildTexture();

    /**
     * The timestamp here is an int, whereas the input's drawFrame takes a long.
     */
    void processFrame(int textureId, int timestamp);
}
