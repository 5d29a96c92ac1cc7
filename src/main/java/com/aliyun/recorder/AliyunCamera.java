/*
 * Implements the recorder camera interface by pairing a CameraProxy, which drives the hardware,
 * with a CamView, which renders the preview into a GLSurfaceView. The display view, camera id,
 * preview size and preview listeners are held in fields until startPreview first builds the
 * CamView and hands them over. After that, the listener setters go straight to the view.
 * getNativeHandle, setStartRecordTime, setFocus, takePhoto and release dereference mCamView, so
 * startPreview must run before them. Flash state is tracked locally as an int from 0 to 3 so
 * switchLight can cycle through it.
 */
package com.aliyun.recorder;

import android.graphics.Point;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.aliyun.preview.CamView;
import com.aliyun.preview.CameraProxy;
import com.aliyun.preview.TakePictureCallback;
import com.aliyun.recorder.camera.AliyunICamera;
import com.aliyun.struct.recorder.CameraParam;
import com.aliyun.struct.recorder.FlashType;
import com.qu.preview.NativePreview;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnNativeReady;
import com.qu.preview.callback.OnPictureCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import java.util.List;

class AliyunCamera implements AliyunICamera{

    private CamView mCamView;
    /**
     * Created with the object, so fps, rotation, flash and frame callbacks can reach the proxy
     * before any view exists. startPreview passes this same instance to the CamView.
     */
    private CameraProxy mCameraProxy = new CameraProxy();
    private GLSurfaceView mGLSurfaceView;
    private int mCameraId;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private OnTextureIdCallBack mOnTextureIdCallBack;
    private OnPictureCallBack mOnPictureCallBack;
    private OnNativeReady mNativeInitedListener;
    /**
     * Index into the FLASH_MODE constants below, whose cycle order is OFF, AUTO, ON, TORCH. It
     * starts at 0 (OFF) and is changed only by setFlashMode and switchLight.
     */
    private int mCurrentFlashMode;
    private static final int FLASH_MODE_AUTO = 1;
    private static final int FLASH_MODE_OFF = 0;
    private static final int FLASH_MODE_ON = 2;
    private static final int FLASH_MODE_TORCH = 3;

    @Override
    public void setDisplayView(GLSurfaceView view) {
        mGLSurfaceView = view;
    }

    @Override
    public void setCameraId(int cameraId) {
        mCameraId = cameraId;
    }

    @Override
    public int setPreviewSize(int previewWidth, int previewHeight, boolean autoSize) {
        // Preview dimensions must be multiples of 16; with autoSize they are rounded down,
        // otherwise the invalid-preview-size error code is returned.
        int widthRemainder = previewWidth % 16;
        if(widthRemainder != 0) {
            if(autoSize) {
                // Example: a width of 1080 leaves a remainder of 8 and becomes 1072. Width is
                // checked before height, and on either error the stored size stays unchanged.
                previewWidth = previewWidth - widthRemainder;
            } else {
                Log.e("AliYunLog","preview width is not 16 multiple");
                return 1073754179;
            }
        }
        int heightRemainder = previewHeight % 16;
        if(heightRemainder != 0) {
            if(autoSize) {
                previewHeight = previewHeight - heightRemainder;
            } else {
                Log.e("AliYunLog","preview height is not 16 multiple");
                return 1073754179;
            }
        }
        // Only stored here; the size reaches the view and camera at the next startPreview.
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
        return 0;
    }

    public void setFps(int fps) {
        mCameraProxy.setFps(fps);
    }

    @Override
    public void setLight(FlashType flashType) {

    }

    /**
     * The local mode is updated before the proxy call, even when the proxy returns false. The
     * proxy receives the enum name, such as "TORCH".
     */
    public boolean setFlashMode(FlashType flashType) {
        switch (flashType) {
            case AUTO:
                mCurrentFlashMode = FLASH_MODE_AUTO;
                break;
            case OFF:
                mCurrentFlashMode = FLASH_MODE_OFF;
                break;
            case ON:
                mCurrentFlashMode = FLASH_MODE_ON;
                break;
            case TORCH:
                mCurrentFlashMode = FLASH_MODE_TORCH;
                break;
        }
        return mCameraProxy.setFlashMode(flashType.toString());
    }

    public void setRotation(int rotation) {
        mCameraProxy.setRotation(rotation);
    }

    /**
     * Before startPreview the listener waits in a field, and startPreview forwards it to the new
     * view.
     */
    public void setOnNativeReadyListener(OnNativeReady onNativeReady) {
        if(mCamView != null) {
            mCamView.setOnNativeReadyListener(onNativeReady);
        } else {
            mNativeInitedListener = onNativeReady;
        }
    }

    public long getNativeHandle() {
        // Needs mCamView, which exists only after startPreview.
        return mCamView.getNativeHandle();
    }

    public void setStartRecordTime(long startRecordTime) {
        mCamView.setStartRecordTime(startRecordTime);
    }

    @Override
    public void startPreview() {
        // The first call builds the view from the stored size and passes it the pending listeners,
        // the shared proxy and the camera id. This branch calls no openCam itself.
        if(mCamView == null) {
            mCamView = new CamView(mGLSurfaceView, mPreviewWidth, mPreviewHeight);
            mCamView.setOnNativeReadyListener(mNativeInitedListener);
            mCamView.setCameraProxy(mCameraProxy);
            mCamView.setDefaultCameraId(mCameraId);
            mCamView.setOnTextureIdCallback(mOnTextureIdCallBack);
            mCamView.setOnPictureCallBack(mOnPictureCallBack);
        } else {
            // Later calls, for example after stopPreview closed the camera, reuse the view. The
            // size is updated, then the proxy is given the view's surface texture before openCam,
            // so the reopened camera has a target.
            mCamView.setPreviewSize(mPreviewWidth, mPreviewHeight);
            mCameraProxy.setSurfaceTexture(mCamView.getSurfaceTexture());
            mCameraProxy.openCam(mPreviewWidth, mPreviewHeight, mCameraId);
        }
    }

    @Override
    public int switchCamera(CameraParam param) {
        return 0;
    }

    @Override
    public int switchCamera() {
        // The proxy chooses the next camera and returns its id. Storing it means a later
        // startPreview reopens that camera.
        mCameraId = mCameraProxy.switchCamera();
        return mCameraId;
    }

    @Override
    public FlashType switchLight() {

        // Steps 0→1→2→3→0, that is OFF→AUTO→ON→TORCH→OFF.
        int position = mCurrentFlashMode;
        if (position >= FLASH_MODE_TORCH) {
            position = FLASH_MODE_OFF;
        } else {
            position++;
        }
        mCurrentFlashMode = position;
        FlashType flashType = getFlashType();
        if(setFlashMode(flashType)){
            return flashType;
        }else{
            // setFlashMode has already stored the new mode, so this steps back one on failure.
            // Example: from AUTO (1) the target is ON (2); if the proxy rejects it, the mode
            // returns to 1 and AUTO is returned.
            mCurrentFlashMode--;

            return getFlashType();
        }

    }

    private FlashType getFlashType(){
        // Any value outside 0..3 maps to OFF.
        FlashType flashType = FlashType.OFF;
        switch (mCurrentFlashMode) {
            case FLASH_MODE_AUTO:
                flashType = FlashType.AUTO;
                break;
            case FLASH_MODE_ON:
                flashType = FlashType.ON;
                break;
            case FLASH_MODE_OFF:
                flashType = FlashType.OFF;
                break;
            case FLASH_MODE_TORCH:
                flashType = FlashType.TORCH;
                break;
        }
        return flashType;
    }

    @Override
    public void setZoom(float zoom) {
        mCameraProxy.setZoom(zoom);
    }

    @Override
    public int getCameraCount() {
        return mCameraProxy.getCameraCount();
    }

    @Override
    public void setCameraParam(CameraParam param) {
        mCameraProxy.setCameraParam(param);
    }

    @Override
    public void setFocus(Point point) {
        // Converts view pixels to fractions of the view size. For example, a tap at (540, 960) on
        // a 1080×1920 view gives (0.5, 0.5). It is skipped while the view has no size, so no
        // infinite or NaN fraction is passed on.
        int width = mGLSurfaceView.getWidth();
        int height = mGLSurfaceView.getHeight();
        if(width > 0 && height > 0) {
            setFocus(point.x * 1.0f / width, point.y * 1.0f / height);
        }
    }

    @Override
    public void setFocus(float x, float y) {
        // Native code rewrites this array in place, mapping screen fractions to coordinates in the
        // camera's original preview. The mapped values are then used for manual focus.
        float[] focusPoint = new float[2];
        focusPoint[0] = x;
        focusPoint[1] = y;
        NativePreview.mapScreenToOriginalPreview(mCamView.getNativeHandle(), focusPoint);
        mCameraProxy.manualFocus(focusPoint[0], focusPoint[1]);
    }

    @Override
    public void setFocusMode(int afRect) {
        mCameraProxy.setFocusMode(afRect);
    }

    @Override
    public void setExposureCompensationRatio(float ratio) {
        mCameraProxy.setExposureCompensationRatio(ratio);
    }

    public int getOutputWidth() {
        // Returns 0 until startPreview has created the view.
        return mCamView != null ? mCamView.getOutputWidth() : 0;
    }

    public int getOutputHeight() {
        return mCamView != null ? mCamView.getOutputHeight() : 0;
    }

    @Override
    public void stopPreview() {
        // Only the camera is closed; the view is kept, so the next startPreview takes the reuse
        // branch.
        mCameraProxy.closeCam();
    }

    @Override
    public void release() {
        // Listeners are detached before the view is released. mCamView is not cleared afterwards,
        // so it still points at the released view.
        mCamView.setOnNativeReadyListener(null);
        mCamView.setOnPictureCallBack(null);
        mCamView.setOnTextureIdCallback(null);
        mCamView.release();
    }

    @Override
    public void takePhoto() {
        // Captures through the view, whose result goes to the OnPictureCallBack. takePicture
        // instead captures through the proxy with a caller-supplied callback.
        mCamView.takePicture();
    }

    @Override
    public void setOnFrameCallback(OnFrameCallBack onFrameCallback) {
        mCameraProxy.setOnFrameCallBack(onFrameCallback);
    }

    public void setOnFrameCallbackInternal(CameraProxy.OnFrameCallBackInternal onFrameCallBackInternal) {
        mCameraProxy.setOnFrameCallBackInternal(onFrameCallBackInternal);
    }

    public Camera.CameraInfo getCameraInfo() {
        return mCameraProxy.getCameraInfo();
    }

    @Override
    public void setOnTextureIdCallback(OnTextureIdCallBack onTextureIdCallBack) {
        // Same deferral as the native-ready listener: stored until startPreview creates the view,
        // then set on the view directly.
        if (mCamView != null) {
            mCamView.setOnTextureIdCallback(onTextureIdCallBack);
        } else {
            mOnTextureIdCallBack = onTextureIdCallBack;
        }
    }

    @Override
    public void setOnPictureCallback(OnPictureCallBack onPictureCallBack) {
        if(mCamView == null) {
            mOnPictureCallBack = onPictureCallBack;
        } else {
            mCamView.setOnPictureCallBack(onPictureCallBack);
        }
    }

    @Override
    public float getCurrentExposureCompensationRatio() {
        return mCameraProxy.getCurrentExposureCompensationRatio();
    }
    @Override
    public int getOrientationDiff() {
        return mCameraProxy.getOrientationDiff();
    }

    @Override
    public void takePicture(TakePictureCallback takePictureCallback) {
        // Goes through the proxy and does not need the view, unlike takePhoto.
        mCameraProxy.takePhoto(takePictureCallback);
    }

    @Override
    public List<Camera.Size> getSupportedPictureSize() {
        return mCameraProxy.getSupportedPictureSize();
    }

    @Override
    public int setPictureSize(Camera.Size imageSize) {
        return mCameraProxy.setPictureSize(imageSize);
    }

}
