/*
 * Hands out one options object, built on the first call and reused afterwards, so every image load
 * that uses it shares the same placeholder, fade and caching rules.
 */
package cn.welnotor.android.oneservice.im;

import android.graphics.Bitmap;

import cn.welnotor.android.R;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imageloader.core.display.FadeInBitmapDisplayer;

/**
 * The chat screens' shared image settings: head portraits show the default portrait while empty,
 * loading or failed, fade in, and are cached on disk.
 */
public class App {

    private static DisplayImageOptions options;

    public static DisplayImageOptions getOptions() {
        if (options == null) {
            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap
            // memory at the cost of transparency.
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.de_default_portrait)
                    .showImageOnFail(R.drawable.de_default_portrait)
                    .showImageOnLoading(R.drawable.de_default_portrait)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return options;
    }
}
