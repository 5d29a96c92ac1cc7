// Stand-in for Aliyun short video's CamView: with no camera here there is no native preview: its handle stays invalid and it outputs nothing.
package com.aliyun.preview;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import com.qu.preview.callback.OnNativeReady;
import com.qu.preview.callback.OnPictureCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

public class CamView {
    private static final long HANDLE_INVALID = -1;
    private final GLSurfaceView surfaceView;
    private int previewWidth;
    private int previewHeight;
    private int defaultCameraId;
    private long startRecordTime;
    private CameraProxy cameraProxy;
    private OnNativeReady onNativeReady;
    private OnTextureIdCallBack onTextureIdCallBack;
    private OnPictureCallBack onPictureCallBack;

    public CamView(GLSurfaceView surfaceView, int previewWidth, int previewHeight) {
        this.surfaceView = surfaceView;
        setPreviewSize(previewWidth, previewHeight);
    }

    public void setPreviewSize(int previewWidth, int previewHeight) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public void setOnNativeReadyListener(OnNativeReady onNativeReady) {
        this.onNativeReady = onNativeReady;
    }

    public void setCameraProxy(CameraProxy cameraProxy) {
        this.cameraProxy = cameraProxy;
    }

    public void setDefaultCameraId(int defaultCameraId) {
        this.defaultCameraId = defaultCameraId;
    }

    public void setOnTextureIdCallback(OnTextureIdCallBack onTextureIdCallBack) {
        this.onTextureIdCallBack = onTextureIdCallBack;
    }

    public void setOnPictureCallBack(OnPictureCallBack onPictureCallBack) {
        this.onPictureCallBack = onPictureCallBack;
    }

    public void setStartRecordTime(long startRecordTime) {
        this.startRecordTime = startRecordTime;
    }

    /**
     * Always null here, so there is no preview texture to hand to the camera, unlike the SDK's
     * view, which gives its preview texture.
     */
    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    public long getNativeHandle() {
        return HANDLE_INVALID;
    }

    public int getOutputWidth() {
        return 0;
    }

    public int getOutputHeight() {
        return 0;
    }

    /**
     * Does nothing here, so the stored picture callback is never called.
     */
    public void takePicture() {
    }

    public void release() {
    }
}
