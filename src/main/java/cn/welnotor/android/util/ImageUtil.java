/*
 * Builds universal-image-loader display options: memory and disk caching with RGB_565 bitmaps,
 * optionally with one resource shown while loading, on failure and for an empty address.
 */
package cn.welnotor.android.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * universal-image-loader 的显示选项
 */
public class ImageUtil {

    /**
     * No placeholder images are set here. RGB_565 uses 2 bytes per pixel instead of 4 and has no
     * alpha channel.
     */
    public static DisplayImageOptions getDefaultImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 加载中, 失败和地址为空时显示 resId
     */
    public static DisplayImageOptions getDisplayImageOptions(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageOnFail(resId)
                .showImageForEmptyUri(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Same placeholders as getDisplayImageOptions, but with both caches off, so every display
     * loads the image again from its source.
     */
    public static DisplayImageOptions getDisplayImageOptionsNoCache(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageOnFail(resId)
                .showImageForEmptyUri(resId)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
