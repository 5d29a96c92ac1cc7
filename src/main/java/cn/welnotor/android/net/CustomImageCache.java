/*
 * Keeps decoded bitmaps for Volley's ImageLoader in one process-wide LruCache keyed by URL.
 */
package cn.welnotor.android.net;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class CustomImageCache implements ImageLoader.ImageCache
{
    private static final String TAG = "CustomImageCache";

    private static CustomImageCache customImageCache;
    private LruCache<String,Bitmap> cache = null;

    private CustomImageCache()
    {
        // LruCache.sizeOf counts each bitmap in units of 1000 bytes, so maxSize limits the total
        // bitmap size. For a 256 MiB heap: 268435456/1000 = 268435, and /5 = 53687 units.
        final long maxMemory = Runtime.getRuntime().maxMemory()/1000;
        final int maxSize = (int) (maxMemory/5);

        cache = new LruCache<String,Bitmap>(maxSize)
        {
            @Override
            protected int sizeOf(String key, Bitmap value)
            {
                return value.getByteCount()/1000;
            }
        };
    }

    public static CustomImageCache getInstance()
    {
        if(customImageCache == null)
        {
            // Built on the first call; every later call returns this same instance.
            customImageCache = new CustomImageCache();
            return customImageCache;
        }

        return customImageCache;
    }

    @Override
    public Bitmap getBitmap(String url)
    {
        // A miss returns null, which makes ImageLoader fetch the image.
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap)
    {
        // Evicts least recently used entries once the total exceeds maxSize. A bitmap under 1000
        // bytes counts as 0 and so never triggers eviction.
        cache.put(url, bitmap);

    }
}
