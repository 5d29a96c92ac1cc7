// Stand-in for the Aliyun preview's native renderer: there is no camera preview here, so no call finds a preview and the calls returning a code return NO_PREVIEW.
package com.qu.preview;

import android.graphics.Bitmap;

/**
 * Unlike the SDK's class, whose methods are native calls into the preview renderer, every method
 * here ignores the handle and all its other arguments.
 */
public class NativePreview {
    private static final int NO_PREVIEW = -1;

    public static int addGifView(long handle, int id, String path, float offsetX, float offsetY, float scaleX, float scaleY, float rotation, boolean flipX, long duration) {
        return NO_PREVIEW;
    }

    public static int addImgView(long handle, int id, String path, float offsetX, float offsetY, float scaleX, float scaleY, float rotation) {
        return NO_PREVIEW;
    }

    public static int addImgViewWithBm(long handle, int id, Bitmap bitmap, float offsetX, float offsetY, float scaleX, float scaleY, float rotation) {
        return NO_PREVIEW;
    }

    public static void toggleBeauty(long handle, int level) {
    }

    public static void deleteView(long handle, int id) {
    }

    public static void setFace(long handle, int length, float[] landmarks) {
    }

    public static int switchEff(long handle, String effect) {
        return NO_PREVIEW;
    }

    public static void setMVCallback(long handle, OnMvPlayStarted callback) {
    }

    public static int switchMV(long handle, String mv, boolean playRepeated) {
        return NO_PREVIEW;
    }

    public static void pauseMV(long handle) {
    }

    public static void resumeMV(long handle) {
    }

    public static void restartMV(long handle) {
    }

    public static void setViewFlip(long handle, int id) {
    }

    public static void setViewPosition(long handle, int id, float x, float y) {
    }

    public static void setViewRotation(long handle, int id, float rotation) {
    }

    public static void setViewSize(long handle, int id, float widthRatio, float heightRatio) {
    }

    public static void mapScreenToOriginalPreview(long handle, float[] point) {
    }

    public interface OnMvPlayStarted {
    }
}
