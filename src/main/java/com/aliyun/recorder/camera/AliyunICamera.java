package com.aliyun.recorder.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.aliyun.preview.TakePictureCallback;
import com.aliyun.struct.recorder.CameraParam;
import com.aliyun.struct.recorder.FlashType;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnPictureCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import java.util.List;

/**
 * camera common interfaces
 */

public interface AliyunICamera {

    /**
     * set camera control param
     * @param param camera params
     */
    void setCameraParam(CameraParam param);

    /**
     * set display view
     * @param view opengl view
     */
    void setDisplayView(GLSurfaceView view);

    /**
     * set camera id
     * @param cameraId camera id
     */
    void setCameraId(int cameraId);

    /**
     * get camera count
     * @return camera count
     */
    int getCameraCount();

    /**
     * get supported picture size
     * @return supported picture size list
     */
    List<Camera.Size> getSupportedPictureSize();

    /**
     * stop preview camera
     */
    void stopPreview();

    /**
     * start preview camera
     */
    void startPreview();

    /**
     * take picture
     * @param callback callback
     */
    void takePicture(TakePictureCallback callback);

    /**
     * take photo
     */
    void takePhoto();

    /**
     * on frame data callback
     * @param callback data callback
     */
    void setOnFrameCallback(OnFrameCallBack callback);

    /**
     * on taken picture callback
     * @param callBack data call back
     */
    void setOnPictureCallback(OnPictureCallBack callBack);

    /**
     * set on frame texture callback
     * @param callback callback
     */
    void setOnTextureIdCallback(OnTextureIdCallBack callback);

    /**
     * set expect preview size
     * @param width width
     * @param height height
     * @param rotate true if rotate
     * @return result
     */
    int setPreviewSize(int width, int height, boolean rotate);

    /**
     * set expect picture size
     * @param size expect size
     * @return result
     */
    int setPictureSize(Camera.Size size);

    /**
     * set focus mode
     * @param focusMode focus mode
     */
    void setFocusMode(int focusMode);

    /**
     * set focus at point [x, y]
     * @param x x
     * @param y y
     */
    void setFocus(float x, float y);

    /**
     * set focus point
     * @param point focus point
     */
    void setFocus(Point point);

    /**
     * switch camera front or back
     * @return result
     */
    int switchCamera();

    /**
     * switch camera front or back
     * @param cameraParam camera params
     * @return result
     */
    int switchCamera(CameraParam cameraParam);

    /**
     * set light type
     * @param type mode
     */
    void setLight(FlashType type);

    /**
     * switch flash
     * @return current flash type
     */
    FlashType switchLight();

    /**
     * set zoom value.
     * @param zoom zoom value
     */
    void setZoom(float zoom);

    /**
     * get exposure value
     * @return exposure value
     */
    float getCurrentExposureCompensationRatio();

    /**
     * set exposure
     * @param exposureCompensation exposure value
     */
    void setExposureCompensationRatio(float exposureCompensation);

    /**
     * release camera
     */
    void release();

    /**
     * image sensor direction
     * @return diff
     */
    int getOrientationDiff();
}
