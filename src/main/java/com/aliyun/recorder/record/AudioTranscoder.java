/*
 * Cuts a range from an audio file and re-encodes it with hardware AAC into outputPath through
 * NativeTranscode, blocking the caller until the native job ends. On error or exit the callbacks
 * post the release and the latch count-down to the main looper. For that reason transcoderMusic
 * must not be called on the main thread, or the wait would stall the looper that must release it.
 * The same transcoder object serves every call, and dispose frees it at the end.
 */
package com.aliyun.recorder.record;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.common.utils.FileUtils;
import com.duanqu.transcode.NativeTranscode;
import com.struct.NativeStruct;

import java.util.concurrent.CountDownLatch;

/**
 * audio transcode
 */
public class AudioTranscoder {

    private CountDownLatch mLatch;

    /**
     * Volatile because it is set inside the error callback and read by the thread waiting on the
     * latch.
     */
    private volatile boolean mError;

    private NativeTranscode mTranscoder = new NativeTranscode();

    private String cachePath = FileUtils.getTempDirectoryPath();

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public boolean transcoderMusic(String audioPath, String outputPath, long start, long duration) {
        // A fresh latch per call lets one callback, error or exit, wake the waiting caller.
        mLatch = new CountDownLatch(1);
        mError = false;

        mTranscoder.setExtraParam(NativeStruct.QuRecorderKey.AudioCodecIdKey.getValue(),
                NativeStruct.QuAudioCodecIdValue.HardwareAAC.getValue());

        // Start and end are scaled by 1000: start 2000 with duration 5000 gives 2,000,000 to
        // 7,000,000.
        mTranscoder.setElementParam(audioPath, start * 1000, (start + duration) * 1000, 0, 0, 0,0,0,0);

        mTranscoder.init(0, 1, 0, 0, outputPath, cachePath);

        mTranscoder.setCallback(new NativeTranscode.TranscodeCallback() {
            @Override
            public void onError(int result) {
                mError = true;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTranscoder.release();
                        mLatch.countDown();
                    }
                });
            }

            @Override
            public void onPartComplete(int totalNum) {

            }

            @Override
            public void onExit(long result) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTranscoder.release();
                        mLatch.countDown();
                    }
                });
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onRender() {

            }
        });

        int err = mTranscoder.start();
        // A negative start result returns false at once, without waiting on the latch.
        if (err < 0) {
            return false;
        }

        try {
            mLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        // This returns false after an error or an interrupted wait, and true after a normal exit.
        return !mError;
    }

    public void dispose() {
        mTranscoder.dispose();
    }
}
