package cn.welnotor.android.act;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class CustomImageCache implements ImageLoader.ImageCache {

    private static final String TAG = "CustomImageCache";

    private LruCache<String, Bitmap> cache = null;
    
    private static CustomImageCache customImageCache;

    private CustomImageCache(){
        // The LruCache counts entries, not bytes, so this caps the number of cached bitmaps at a
        // fifth of maxMemory/1000; 256,000,000 bytes gives 51,200 entries.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1000 / 5);
        cache = new LruCache<String, Bitmap>(maxSize);
    }
    
    /**
     * Lazy creation without synchronization; only one instance is guaranteed if called from a
     * single thread.
     */
    public static CustomImageCache getInstance(){
    	if(customImageCache == null){
    		customImageCache = new CustomImageCache();
    	}
    	
    	return customImageCache;
    }
    
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
