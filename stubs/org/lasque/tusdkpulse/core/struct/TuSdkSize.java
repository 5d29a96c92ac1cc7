// Stand-in for TuSDK's TuSdkSize: a width and height, and their ratio.
package org.lasque.tusdkpulse.core.struct;

import android.graphics.Bitmap;

public class TuSdkSize {
    public final int width;
    public final int height;

    public TuSdkSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static TuSdkSize create(Bitmap bitmap) {
        return new TuSdkSize(bitmap.getWidth(), bitmap.getHeight());
    }

    public float getRatioFloat() {
        return height == 0 ? 0f : (float) width / height;
    }
}
