/*
 * A camera preview and video recorder view built on the legacy Camera and MediaRecorder APIs. The
 * constructor reads the size, camera-enabled and time-limit attributes, finds the front and back
 * camera ids and registers a surface callback. The first visible surfaceCreated opens the selected
 * camera and picks a recording size, and the first visible surfaceChanged starts the preview and
 * unlocks the camera. record() creates an output file, configures and starts a MediaRecorder on
 * that camera, and runs a countdown that reports progress to the listener. stopRecord() or
 * release() end recording, freeCameraResource() closes the camera, and cutPictrue() takes a still
 * picture from the same camera.
 */
package cn.welnotor.android.imgpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;

import com.aliyun.common.utils.ToastUtil;
import cn.welnotor.android.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class MovieRecorderView extends LinearLayout {
    /**
     * Currently open camera; null before initCamera runs, after a failed open, and after
     * freeCameraResource.
     */
    private Camera mCamera;
    public CameraSurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private MediaRecorder mMediaRecorder;
    private OnRecordFinishListener mOnRecordFinishListener;
    private int mRecordMaxTime;// 最长录制时间，单位是秒
    private int mTimeCount;// 时间计数
    /**
     * Output file of the latest record() call, set by createRecordDir; null until the first
     * recording creates one.
     */
    private File mVecordFile = null;// 文件
    /**
     * Directory that recordings go into; when null, createRecordDir falls back to the app's
     * external files directory.
     */
    private String path = null;
    /**
     * True selects cameraFrontId and false cameraBackId; it also picks the recorder orientation
     * hint (270 front, 90 back). setCameraFB toggles it.
     */
    public boolean isCmareFB;
    /**
     * Filled by initCameraInfo; an id stays 0 when no camera with that facing exists.
     */
    private int cameraFrontId;
    private int cameraBackId;
    /**
     * Countdown that drives progress callbacks; any previous one is cancelled before record starts
     * a new one, and stopRecord and releaseRecord cancel it.
     */
    private CountDownTimer cdTimer=null;
    /**
     * Size chosen by getPropPreviewSize in setCameraParams, reused as the recorder video size, the
     * bitrate base and the picture size.
     */
    private  int mSWidth;
    private  int mSHeight;
    /**
     * 录制完成回调接口
     */
    public interface OnRecordFinishListener {
        /**
         * Called only from the countdown's onFinish when the time limit is reached, not when
         * stopRecord ends a recording early.
         */
        void onRecordFinish();

        /**
         * Receives the elapsed and maximum time in milliseconds, about every 100 ms while
         * recording.
         */
        void onRecordProcess(int currentMillis, int maxMills);

    }

    /**
     * Target size from the attributes (default 720); getPropPreviewSize matches supported heights
     * against this value.
     */
    private int mWidth;

    private int mHeight;
    private String fileDir=null;

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attribute index 0, default true; when false, initCamera and surfaceDestroyed return without
     * touching the camera.
     */
    private boolean isOpenCamera;//是否打开摄像头

    public MovieRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index: 0 camera flag, 1 height, 2 width, 3 maximum seconds. The
        // array is recycled at the end of the constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MovieRecorderView, defStyleAttr, 0);

        mWidth = a.getInteger(2, 720);
        mHeight = a.getInteger(1, 1280);
        isOpenCamera = a.getBoolean(0, true);
        mRecordMaxTime = a.getInteger(3, 60);
        LayoutInflater.from(context).inflate(R.layout.movie_recorder_view, this);
        mSurfaceView = findViewById(R.id.surfaceview);


            // Camera ids must be known before the surface callback opens a camera.
            initCameraInfo();
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    getWidth() * mHeight / mWidth);
            mSurfaceHolder = mSurfaceView.getHolder();// 取得holder
            // The surface lifecycle drives camera opening, preview start and release.
            mSurfaceHolder.addCallback(new CustomCallBack());

        a.recycle();
    }

    /**
     * Last surface size reported by surfaceChanged.
     */
    int surfaceWidth;
    int surfaceHeight;


    private class CustomCallBack implements SurfaceHolder.Callback {

        /**
         * Cleared after the first visible surfaceChanged, even if starting the preview threw, so
         * later surface events do not reopen or restart the camera.
         */
        boolean isFirst=true;

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (isFirst) {
               // The camera opens only when the surface view is visible.
               if(mSurfaceView.getVisibility()==View.VISIBLE){
                   initCamera();
               }
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            if (isFirst) {
                if(mSurfaceView.getVisibility()==View.VISIBLE){
                    Logger.e(this, "width = " + width + "   : height = " + height);
                    surfaceWidth = width;
                    surfaceHeight = height;
                    if (holder.getSurface() == null) {
                        return;
                    }

                    try {
                        // The preview must be attached to the holder before startPreview. unlock
                        // then leaves the camera ready for MediaRecorder.setCamera in record().
                        mCamera.setPreviewDisplay(holder);
                        mCamera.startPreview();
                        mCamera.unlock();
                        mCamera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                Log.e("", "focus success");
                            }
                        });
                        requestLayout();

                    } catch (Exception e) {
                        Log.d("surfaceChanged", "Error starting camera preview: " + e.getMessage());
                    }
                    isFirst=false;
                }

            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            //释放资源
            if (!isOpenCamera) {
                return;
            }
            // The camera is released whenever the surface goes away, so a new surface needs
            // reopenCamera or setCameraFB to get a camera again.
            freeCameraResource();

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int i = width * mHeight / mWidth;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /* 初始化摄像头 */
    private void initCamera() {
        try {
            if (!isOpenCamera) {
                return;

            }

            if (mCamera != null) {
                freeCameraResource();
            }

            if (isCmareFB) {
                mCamera = Camera.open(cameraFrontId);
            } else {
                mCamera = Camera.open(cameraBackId);
            }

            //当前预览角度
            mCamera.setDisplayOrientation(90);

            setCameraParams();
        } catch (Exception e) {
            e.printStackTrace();
            freeCameraResource();

        }
    }

    /**
     * The last camera of each facing wins. For example, back cameras at ids 0 and 2 leave
     * cameraBackId at 2.
     */
    private void initCameraInfo() {
        //获取当前手机Camera的数目
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraBackId = i;
            } else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraFrontId = i;
                }
            }
            Logger.e(this,"camera ====  "+ cameraFrontId);
        }

    }

    /**
     * Flips the facing, stops and releases the current camera, then opens the other one and
     * restarts its preview. setCameraParams runs last, so mSWidth and mSHeight follow the new
     * camera.
     */
    public void setCameraFB() {
        try {
            isCmareFB = !isCmareFB;
            if (mCamera != null) {
                mCamera.stopPreview();//停掉原来摄像头的预览
                // lock takes the camera back from the unlocked state set for MediaRecorder before
                // it is released.
                mCamera.lock();
                mCamera.release();//释放资源
            }

            if (isCmareFB) {
                mCamera = Camera.open(cameraFrontId);
            } else {
                mCamera = Camera.open(cameraBackId);
            }

            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceHolder);//通过surfaceview显示取景画面
            mCamera.startPreview();
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    Log.e("", "focus success");
                }
            });
            requestLayout();
            setCameraParams();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Reclaims the camera through Camera.reconnect; an IOException is only logged.
     */
    public void reConnect() {
        try {
            mCamera.reconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the camera selected by isCmareFB and restarts the preview on the stored holder. Unlike
     * setCameraFB it does not call setCameraParams, so mSWidth and mSHeight keep their earlier
     * values.
     */
    public void reopenCamera() {

        try {
            if (isCmareFB) {
                mCamera = Camera.open(cameraFrontId);
            } else {
                mCamera = Camera.open(cameraBackId);
            }

            //当前预览角度
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceHolder);//通过surfaceview显示取景画面
            mCamera.startPreview();
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    Log.e("", "focus success");
                }
            });
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets portrait orientation and continuous-video focus, and picks a size from the supported
     * picture sizes. The chosen size is stored only in mSWidth and mSHeight; it is not written
     * into params.
     */
    private void setCameraParams() {

        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            //竖屏
            params.set("orientation", "portrait");
            params.setFocusMode("continuous-video");
            // 选择合适的尺寸
            List<Camera.Size> pictureSizeList = params.getSupportedPictureSizes();
            Camera.Size  s=getPropPreviewSize(pictureSizeList, mWidth);
            mSWidth = s.width;
            mSHeight = s.height;
            mCamera.setParameters(params);


        }
    }

    /**
     * Returns the first size whose height lies in [th-30, th+100]. For th=720 that range is
     * 690..820, so 1280x720 matches. With no match it returns the second entry, or the first when
     * the list has one.
     */
    public  Camera.Size getPropPreviewSize(List<Camera.Size> list, int th) {
        Camera.Size s=null;
        for (Iterator<Camera.Size> iterator = list.iterator(); iterator.hasNext(); ) {
           s = iterator.next();
            Logger.e(this, "cmera suport size = " + s.width + " : " + s.height);

                if (s.height >= (th-30) && s.height<=(th+100)) {
                    Logger.e(this, "cmera suport select size = " + s.width + " : " + s.height);
                    break;
                }
            // 未匹配时不保留最后一个尺寸
            s = null;

        }
        if(s==null){
            if(list.size()>1){
                s =list.get(1);
            }else{
                s = list.get(0);//默认
            }
        }

        // On models whose name contains MI, HM, Redmi or vivo, the chosen Size object is
        // overwritten to 1280x720 in place.
        if(android.os.Build.MODEL!=null&&(android.os.Build.MODEL.contains("MI")||android.os.Build.MODEL.contains("HM")||
                    android.os.Build.MODEL.contains("Redmi")
                    ||android.os.Build.MODEL.contains("vivo"))
                ){
            s.width = 1280;
            s.height = 720;
        }
        return s;
    }

    /* 释放相机 */
    public void freeCameraResource() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.lock();
            mCamera.release();
            mCamera = null;
        }
    }

    /* 设置路径*/
    public void setFilePath(String path) {
        this.path = path;
    }

    /* 获取生成文件的路径*/
    public String getFilePath() {
        // Usable only after createRecordDir has produced a file.
        return mVecordFile.getAbsolutePath();
    }


    /**
     * 创建录制视频存放的文件夹及文件
     **/
    private void createRecordDir() {
        // The fallback uses the application context's external files directory.
        if (path == null) {
            path = CustomApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath();
        }
        File file = new File(path);
        // An existing entry at path is removed first; File.delete succeeds only for a file or an
        // empty directory.
        if (file.exists()) {
            file.delete();
        }
        file.mkdirs();
        try {
            // createTempFile adds a random part, giving a name like video_<millis><random>.mp4. If
            // it throws, mVecordFile keeps its previous value.
            mVecordFile = File.createTempFile("video_" + System.currentTimeMillis(), ".mp4", file);
        } catch (IOException e) {

        }

    }

    /**
     * 配置MediaRecorder并开始录制
     **/
    private boolean initRecord() throws IOException {
        try {
            mMediaRecorder = new MediaRecorder();

            // setCamera needs the camera unlocked, which record() ensures just before.
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                public void onError(MediaRecorder mr, int what, int extra) {
                    Logger.e(this,"recorder err-----" + extra);
                    try {
                        if (mr != null) {
                            // reset returns the recorder to its idle state after an error.
                            mr.reset();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            });

            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    Logger.e(this,"recorder info-----" + extra);
                }
            });
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);//视频源
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 录音源为麦克风
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4); // 设置输出格式为MPEG_4
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);// 设置音频的编码为AAC
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);// 设置视频编码为H264
            mMediaRecorder.setVideoSize(mSWidth, mSHeight);
            // The bitrate equals the pixel count, for example 1280x720 gives 921,600 bits per
            // second.
            mMediaRecorder.setVideoEncodingBitRate(1 * mSWidth * mSHeight);
            Logger.e(this,Build.MODEL+"recorder size-----" + mSWidth + "    " + mSHeight);
            // The hint rotates the stored video to portrait: 270 degrees for the front camera, 90
            // for the back.
            if (isCmareFB) {
                mMediaRecorder.setOrientationHint(270);
            } else {
                mMediaRecorder.setOrientationHint(90);
            }

            //设置视频文件输出的路径
            mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());

            mMediaRecorder.prepare();
            mMediaRecorder.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(getContext(), "录制启动失败,请查看是是否允许了录制权限");

        }
        return false;
    }


    /**
     * 开始录制
     *
     * @param onRecordFinishListener 录制进度及完成回调
     **/
    public boolean record(
            final OnRecordFinishListener onRecordFinishListener) {
            try {
                // lock followed by unlock leaves the camera unlocked for MediaRecorder whatever
                // state it was in.
                mCamera.lock();

                mCamera.unlock();
                mOnRecordFinishListener=onRecordFinishListener;
                // The output file must exist before initRecord calls setOutputFile.
                createRecordDir();
                if(!initRecord()){
                    return false;
                }
                mTimeCount = 0;// 每次从0开始计时

                if (cdTimer != null) {
                    cdTimer.cancel();
                    cdTimer = null;
                }

                // The countdown runs for the limit in milliseconds with 100 ms ticks. For example,
                // 60 s gives 60000 ms.
                cdTimer = new CountDownTimer(mRecordMaxTime * 1000, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (mOnRecordFinishListener != null) {
                            // Elapsed time is the limit minus the remaining time plus 1. For
                            // example, 59,900 ms left of 60,000 gives 101.
                            mTimeCount = (int) (mRecordMaxTime * 1000 - millisUntilFinished + 1);
                            mOnRecordFinishListener.onRecordProcess(mTimeCount,
                                    mRecordMaxTime * 1000);

                        }

                    }

                    @Override
                    public void onFinish() {
                        if (mOnRecordFinishListener != null) {
                            // At the limit, the full duration is reported before onRecordFinish.
                            // The recorder is still running here; stopping it is up to the caller.
                            mOnRecordFinishListener.onRecordProcess(mRecordMaxTime
                                    * 1000, mRecordMaxTime * 1000);
                            mOnRecordFinishListener.onRecordFinish();
                        }

                    }
                }.start();

                return  true;

            } catch (Exception e) {
                e.printStackTrace();
            }

        return false;

    }

    public void stop() {
        stopRecord();
    }

    /**
     * Ends any recording, then closes the camera.
     */
    public void release() {
        stopRecord();
        freeCameraResource();
    }


    // 拍照
    public void cutPictrue(Camera.PictureCallback pictureCallback) {
        try {
            if (android.os.Build.MODEL!=null&&(android.os.Build.MODEL.contains("MI")||android.os.Build.MODEL.contains("HM")||android.os.Build.MODEL.contains("Redmi")
            ||android.os.Build.MODEL.contains("vivo"))) {

            }else {
                Camera.Parameters params = mCamera.getParameters();
                params.setPictureSize(mSWidth, mSHeight);
                mCamera.setParameters(params);
            }

            if (mCamera != null) {
                mCamera.takePicture(new Camera.ShutterCallback() {
                    public void onShutter() {
                    }
                }, null, pictureCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     *停止录制并且释放资源
     */
    public void stopRecord() {
        if(cdTimer!=null)
        {
            cdTimer.cancel();

        }

        if (mMediaRecorder != null) {

            try {

                mCamera.lock();
               mMediaRecorder.setOnInfoListener(null);
               mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setPreviewDisplay(null);
                mMediaRecorder.stop();

            } catch (IllegalStateException e) {
                e.printStackTrace();

            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
               mMediaRecorder.release();
                mMediaRecorder = null;
                isOpenCamera = true;
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                mCamera.unlock();
            }

        }
    }

    /**
     * 释放资源
     */
    public void releaseRecord() {
        if(cdTimer!=null)
        {
            cdTimer.cancel();

        }

        if (mMediaRecorder != null) {

            try {

                mCamera.lock();
                mMediaRecorder.setOnInfoListener(null);
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setPreviewDisplay(null);

            } catch (IllegalStateException e) {
                e.printStackTrace();

            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mMediaRecorder.release();
                mMediaRecorder = null;
                isOpenCamera = true;
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                mCamera.unlock();
            }

        }
    }


    /**
     * Elapsed milliseconds from the last tick; reset to 0 at each record().
     */
    public int getTimeCount() {
        return mTimeCount;
    }


    public File getmVecordFile() {
        return mVecordFile;
    }

}
