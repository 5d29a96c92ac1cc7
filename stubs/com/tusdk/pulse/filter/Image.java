// Stand-in for TuSDK pulse's Image: a picture in the pipe, held as its bitmap.
package com.tusdk.pulse.filter;

import android.graphics.Bitmap;

public class Image {
    private Bitmap bitmap;
    final long timestamp;

    public Image(Bitmap bitmap, long timestamp) {
        this.bitmap = bitmap;
        this.timestamp = timestamp;
    }

    public Bitmap toBitmap() {
        return bitmap;
    }

    public void release() {
        bitmap = null;
    }
}
