/*
 * Wraps a native preview engine handle and forwards beauty, paster, image, effect, MV and view
 * calls to NativePreview. Until a handle is set, the beauty settings, the MV callback, pasters and
 * images are kept in fields and maps, and setHandle replays them; other calls return -600006 or do
 * nothing. Most native calls run inside GLCore.sReleaseLocker and check the handle again once
 * inside. setFace, setMvPlayStartedCallback and the pause, resume and restart MV calls do not take
 * the lock.
 */
package com.aliyun.preview;

import android.graphics.Bitmap;
import android.util.Log;

import com.aliyun.common.gl.GLCore;
import com.qu.preview.NativePreview;

import java.util.HashMap;
import java.util.Map;

public class AliyunRender {

    /** 默认美颜等级 */
    private static final int DEFAULT_BEAUTY_LEVEL = 3;

    /** 句柄无效 */
    private static final int HANDLE_INVALID = -1;

    /**
     * Holds the placement and timing of one paster added before a handle existed; setHandle
     * replays it unchanged through addGifView.
     */
    class PasterInfo {
        String path;
        long duration;
        float offsetX;
        float offsetY;
        float scaleRatioX;
        float scaleRatioY;
        float rotation;
        boolean flipX;
    }

    /** 延迟初始化的素材资源 id */
    private Map<Integer, PasterInfo> delayInitResIds = new HashMap<Integer, PasterInfo>();

    /**
     * Holds images queued before a handle existed, keyed by view id. Each value is either a String
     * path or a Bitmap, and setHandle chooses the native call by which one it is.
     */
    private Map<Integer, Object> delayInitImageIds = new HashMap<>();

    /**
     * Set only while there is no handle; otherwise setMvPlayStartedCallback passes the callback
     * straight to native code.
     */
    private NativePreview.OnMvPlayStarted mMvPlayCallback;

    /** 引擎初始化成功后，会获得一个引擎操作句柄，使用这个句柄，可以操作引擎的各项功能 */
    private long handle = HANDLE_INVALID;

    /** 美颜等级，默认是 关闭 */
    private int beautyLevel = 0;

    /** 美颜开关，默认是打开 */
    private boolean isBeautyOn = true;

    /**
     * Replays the settings and views queued while there was no handle. Images are re-added at zero
     * offset, zero scale and zero rotation, not with the values first given.
     */
    public void setHandle(long handle) {
        // Setting HANDLE_INVALID only stores it; nothing is replayed or released.
        this.handle = handle;
        if(handle == HANDLE_INVALID){
            return;
        }
        // A stored level of 0 is not pushed here. setBeautyStatus below still turns beauty on at
        // DEFAULT_BEAUTY_LEVEL when isBeautyOn is true.
        if (beautyLevel != 0) {
            setBeautyLevel(beautyLevel);
        }
        if(mMvPlayCallback != null){
            setMvPlayStartedCallback(mMvPlayCallback);
        }
        // Runs on every valid handle so the stored on/off state reaches the new engine.
        setBeautyStatus(isBeautyOn);
        // The queues are not emptied after replay, so a later setHandle with another handle adds
        // the same pasters and images again unless they were deleted in between.
        for (HashMap.Entry<Integer, PasterInfo> entry : delayInitResIds.entrySet()) {
            PasterInfo pasterInfo = entry.getValue();
            synchronized (GLCore.sReleaseLocker) {
                NativePreview.addGifView(handle, entry.getKey(), pasterInfo.path,
                        pasterInfo.offsetX, pasterInfo.offsetY, pasterInfo.scaleRatioX,
                        pasterInfo.scaleRatioY, pasterInfo.rotation,
                        pasterInfo.flipX, pasterInfo.duration);
            }
        }
        for (HashMap.Entry<Integer, Object> entry : delayInitImageIds.entrySet()) {
            Object object = entry.getValue();
            synchronized (GLCore.sReleaseLocker) {
                if(object instanceof String){
                    Log.d("AliYunLog", "Native Preview addImgView, handleID = " + handle);
                    NativePreview.addImgView(handle, entry.getKey(), (String) object,  0, 0, 0, 0, 0);
                }else if(object instanceof Bitmap){
                    Log.d("AliYunLog", "Native Preview switchEff, handleID = " + handle);
                    NativePreview.addImgViewWithBm(handle, entry.getKey(), (Bitmap)object,  0, 0, 0, 0, 0);
                }
            }
        }
    }

    public boolean isUnInited() {
        return handle == HANDLE_INVALID;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
        if(handle == HANDLE_INVALID){
            return;
        }
        // With beauty off the level is only stored, and setBeautyStatus(true) applies it later.
        if(isBeautyOn){
            synchronized (GLCore.sReleaseLocker) {
                Log.d("AliYunLog", "Native Preview toggleBeauty, handleID = " + handle);
                // Rechecked under the lock, so a handle cleared while waiting for the lock is
                // caught.
                if(handle == HANDLE_INVALID){
                    return;
                }
                NativePreview.toggleBeauty(handle, beautyLevel);
            }
        }
    }

    public void setBeautyStatus(boolean isBeautyOn) {
        this.isBeautyOn = isBeautyOn;
        if(handle == HANDLE_INVALID){
            return;
        }
        synchronized (GLCore.sReleaseLocker) {
            // Off sends level 0. On sends the stored level, or DEFAULT_BEAUTY_LEVEL when the
            // stored level is 0, so a stored 0 becomes 3.
            if (!isBeautyOn) {
                Log.d("AliYunLog", "Native Preview toggleBeauty, handleID = " + handle);
                if(handle == HANDLE_INVALID){
                    return;
                }
                NativePreview.toggleBeauty(handle, 0);
            } else {
                Log.d("AliYunLog", "Native Preview toggleBeauty, handleID = " + handle);
                if(handle == HANDLE_INVALID){
                    return;
                }
                NativePreview.toggleBeauty(handle, beautyLevel == 0 ? DEFAULT_BEAUTY_LEVEL : beautyLevel);
            }
        }
    }

    public int getBeautyLevel(){
        return beautyLevel;
    }

    public int addPaster(int id,
                         String res,
                         long duration,
                         float offsetX,
                         float offsetY,
                         float scaleRatioX,
                         float scaleRatioY,
                         float rotation,
                         boolean flipX) {
        // Without a handle, the paster and its placement are queued, and 0 is returned as success.
        if(handle == HANDLE_INVALID){
            PasterInfo info = new PasterInfo();
            info.path = res;
            info.duration = duration;
            info.offsetX = offsetX;
            info.offsetY = offsetY;
            info.scaleRatioX = scaleRatioX;
            info.scaleRatioY = scaleRatioY;
            info.rotation = rotation;
            info.flipX = flipX;
            // A repeated id replaces the paster queued earlier under that id.
            delayInitResIds.put(id, info);
            return 0;
        }
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview addGifView, handleID = " + handle);
            if(handle == HANDLE_INVALID){
                // -600006 is the no-handle result that the int-returning calls here give when they
                // cannot queue.
                return -600006;
            }
            return NativePreview.addGifView(handle, id, res,
                    offsetX, offsetY, scaleRatioX, scaleRatioY, rotation, flipX, duration);
        }
    }

    public void deletePaster(int id) {
        // The id is removed from both queues first, so a view deleted before a handle exists is
        // never replayed. The native delete runs only with a handle.
        delayInitResIds.remove(id);
        delayInitImageIds.remove(id);
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview deleteView, handleID = " + handle);
            if(handle == HANDLE_INVALID){
                return;
            }
            NativePreview.deleteView(handle, id);
        }
    }

    public void setFace(float[] landmarks, int length) {
        if(handle == HANDLE_INVALID){
            return;
        }
        // Landmarks are dropped, not queued, when there is no handle, and this call does not take
        // the release lock.
        NativePreview.setFace(handle, length, landmarks);
    }

    public int addImageView(String res, int id){
        if(handle == HANDLE_INVALID){
            // String and Bitmap images share one map, so a later add with the same id replaces the
            // earlier one of either kind.
            delayInitImageIds.put(id, res);
            return 0;
        }
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview addImageView, handleID = " + handle);
            if(handle == HANDLE_INVALID){
                return -600006;
            }
            // Images are added at half-size ratios, unlike the zeros used when queued images are
            // replayed.
            return NativePreview.addImgView(handle, id, res, 0, 0, 0.5f, 0.5f, 0);
        }
    }

    public int addImageView(Bitmap bitmap, int id){
        if(handle == HANDLE_INVALID){
            // The Bitmap is kept by reference until setHandle replays it.
            delayInitImageIds.put(id, bitmap);
            return 0;
        }
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview addImgViewWithBmp, handleID = " + handle);
            if(handle == HANDLE_INVALID){
                return -600006;
            }
            return NativePreview.addImgViewWithBm(handle, id, bitmap, 0, 0, 0.5f, 0.5f, 0);
        }
    }

    public void deleteImage(int id) {
        // Works like deletePaster: it clears the id from both queues, then deletes the native view
        // if a handle exists.
        delayInitResIds.remove(id);
        delayInitImageIds.remove(id);
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview deleteImage, handleID = " + handle);
            if(handle == HANDLE_INVALID){
                return;
            }
            NativePreview.deleteView(handle, id);
        }
    }

    /**
     * Effects are not queued, so without a handle this returns -600006.
     */
    public int switchEff(String eff) {
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview switchEff, handleID = " + handle);
            if(handle == HANDLE_INVALID){
                return -600006;
            }
            return NativePreview.switchEff(handle, eff);
        }
    }

    public void setMvPlayStartedCallback(NativePreview.OnMvPlayStarted callback) {
        // With a handle, the callback goes straight to native code and mMvPlayCallback is left
        // unchanged. A later setHandle therefore replays whatever callback was stored while there
        // was no handle.
        if(handle == HANDLE_INVALID){
            mMvPlayCallback = callback;
        }else{
            NativePreview.setMVCallback(handle, callback);
        }
    }

    /**
     * Like switchEff, the MV choice is not queued; playRepeated is passed on as given.
     */
    public int switchMv(String mv, boolean playRepeated){
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview switchEff, handleID = " + handle);
            if(handle == HANDLE_INVALID){
                return -600006;
            }
            return NativePreview.switchMV(handle, mv, playRepeated);
        }
    }

    /**
     * Pause, resume and restart return 0 once the native call is made; the native outcome is not
     * reported.
     */
    public int pauseMv(){
        if(handle == HANDLE_INVALID){
            return -600006;
        }
        NativePreview.pauseMV(handle);
        return 0;
    }

    public int resumeMv(){
        if(handle == HANDLE_INVALID){
            return -600006;
        }
        NativePreview.resumeMV(handle);
        return 0;
    }

    public int restartMv(){
        if(handle == HANDLE_INVALID){
            return -600006;
        }
        NativePreview.restartMV(handle);
        return 0;
    }

    /**
     * Flip, position, rotation and size changes are not queued, so any made before setHandle are
     * lost.
     */
    public void setViewFlip(int id) {
        synchronized (GLCore.sReleaseLocker) {
            if (handle == HANDLE_INVALID) {
                return;
            }
            NativePreview.setViewFlip(handle, id);
        }
    }

    public void setViewPosition(float width, float height, int id){
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview setViewPosition, handleID = " + handle);
            if (handle == HANDLE_INVALID) {
                return;
            }
            NativePreview.setViewPosition(handle, id, width, height);
        }
    }

    public void setViewRotation(float rotation, int id){
        synchronized (GLCore.sReleaseLocker) {
            if (handle == HANDLE_INVALID) {
                return;
            }
            NativePreview.setViewRotation(handle, id, rotation);
        }
    }

    public void setViewSize(float widthRatio, float heightRatio, int id){
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview setViewSize, handleID = " + handle);
            if (handle == HANDLE_INVALID) {
                return;
            }
            NativePreview.setViewSize(handle, id,  widthRatio, heightRatio);
        }
    }


}
