/*
 * Keeps one process-wide LRU cache of bitmaps keyed by URL, for use by Volley's ImageLoader
 * through its ImageCache interface. getInstance builds the cache on its first call and returns
 * that same object afterwards, and getBitmap and putBitmap pass straight to the LruCache.
 */
package cn.welnotor.android.act;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class CustomImageCache implements ImageLoader.ImageCache {

    private static final String TAG = "CustomImageCache";

    private LruCache<String, Bitmap> cache = null;
    
    private static CustomImageCache customImageCache;

    /**
     * Private, so instances come only from getInstance.
     */
    private CustomImageCache(){
        // The LruCache measures bitmaps in units of 1000 bytes, so this caps the cached bitmaps at
        // a fifth of maxMemory; 256,000,000 bytes gives 51,200 units.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1000 / 5);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Integer division in thousands of bytes: a 400x300 ARGB_8888 bitmap of 480,000
                // bytes counts 480, and one under 1000 bytes counts 0.
                return value.getByteCount() / 1000;
            }
        };
    }
    
    public static CustomImageCache getInstance(){
    	if(customImageCache == null){
    		customImageCache = new CustomImageCache();
    	}
    	
    	return customImageCache;
    }
    
    public Bitmap getBitmap(String url) {
        // Returns null when the URL is absent or was evicted.
        return cache.get(url);
    }

    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
