// Stand-in for Aliyun short video's CameraProxy: there is no camera here: it counts none, opens none and supports no picture size.
package com.aliyun.preview;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.aliyun.struct.recorder.CameraParam;
import com.qu.preview.callback.OnFrameCallBack;

import java.util.ArrayList;
import java.util.List;

public class CameraProxy {
    private static final int NO_CAMERA = -1;
    private int fps;
    private int rotation;
    private float zoom;
    private int focusMode;
    private float exposureCompensationRatio;
    private CameraParam cameraParam;
    private SurfaceTexture surfaceTexture;
    private OnFrameCallBack onFrameCallBack;
    private OnFrameCallBackInternal onFrameCallBackInternal;

    public void setFps(int fps) {
        this.fps = fps;
    }

    /**
     * Always false here: no flash mode is ever set.
     */
    public boolean setFlashMode(String flashMode) {
        return false;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void openCam(int width, int height, int cameraId) {
    }

    public void closeCam() {
    }

    /**
     * Always -1 here, since there is no camera to switch to.
     */
    public int switchCamera() {
        return NO_CAMERA;
    }

    public int getCameraCount() {
        return 0;
    }

    /**
     * Always null here, so callers reading camera info must handle null.
     */
    public Camera.CameraInfo getCameraInfo() {
        return null;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setCameraParam(CameraParam cameraParam) {
        this.cameraParam = cameraParam;
    }

    public void manualFocus(float x, float y) {
    }

    public void setFocusMode(int focusMode) {
        this.focusMode = focusMode;
    }

    public void setExposureCompensationRatio(float ratio) {
        exposureCompensationRatio = ratio;
    }

    public float getCurrentExposureCompensationRatio() {
        return exposureCompensationRatio;
    }

    public int getOrientationDiff() {
        return 0;
    }

    public void setOnFrameCallBack(OnFrameCallBack onFrameCallBack) {
        this.onFrameCallBack = onFrameCallBack;
    }

    public void setOnFrameCallBackInternal(OnFrameCallBackInternal onFrameCallBackInternal) {
        this.onFrameCallBackInternal = onFrameCallBackInternal;
    }

    /**
     * Does nothing here and never calls the callback.
     */
    public void takePhoto(TakePictureCallback callback) {
    }

    public List<Camera.Size> getSupportedPictureSize() {
        return new ArrayList<>();
    }

    public int setPictureSize(Camera.Size size) {
        return NO_CAMERA;
    }

    public interface OnFrameCallBackInternal {
    }
}
