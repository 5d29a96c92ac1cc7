package cn.welnotor.android.net;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Bitmap cache for Volley's ImageLoader, shared through one lazily created instance.
 */
public class CustomImageCache implements ImageLoader.ImageCache
{
    private static final String TAG = "CustomImageCache";

    private static CustomImageCache customImageCache;
    private LruCache<String,Bitmap> cache = null;

    private CustomImageCache()
    {
        // LruCache.sizeOf is not overridden, so each bitmap counts as 1 and maxSize limits the
        // number of entries. For a 256 MiB heap: 268435456/1000 = 268435, and /5 = 53687 entries.
        final long maxMemory = Runtime.getRuntime().maxMemory()/1000;
        final int maxSize = (int) (maxMemory/5);

        cache = new LruCache<String,Bitmap>(maxSize);
    }

    public static CustomImageCache getInstance()
    {
        // Created on first use and reused after that.
        if(customImageCache == null)
        {
            customImageCache = new CustomImageCache();
            return customImageCache;
        }

        return customImageCache;
    }

    @Override
    public Bitmap getBitmap(String url)
    {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap)
    {
        cache.put(url, bitmap);

    }
}
