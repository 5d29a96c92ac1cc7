/*
 * Captures 16-bit mono 44.1 kHz microphone PCM on a background thread and hands each block to a
 * NativeAudio sound resource, stamped in microseconds from a start mark. When a data listener is
 * set, each block is also copied to it on a separate HandlerThread. setAudio, and
 * setAudioDataCallback if wanted, must come before startRecord, which sizes the buffer and starts
 * the thread. setStartTime sets the time origin. stopRecord clears the flag that ends the loop,
 * after which the thread frees the recorder, quits the data thread and, if asked, reports onStop.
 */
package com.aliyun.recorder.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import com.duanqu.qupai.audio.NativeAudio;
import com.qu.preview.callback.OnAudioCallBack;

import java.util.Arrays;

/**
 * audio recorder
 */
public class AudioRecorder {
    static final int frequency = 44100;
    static final int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
    static final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

    private NativeAudio nativeAudio;
    private int recBufSize;
    private AudioRecord audioRecord;
    private byte[] recBuf;
    private RecordThread recordThread;
    private boolean recording = false;
    private int resourceId = 0;
    private long handle;
    private AudioCallback callback;
    private boolean needStopVideo;

    private OnAudioCallBack dataCallback;
    private Handler handler;
    private HandlerThread audioDataBackThread;

    public void setHandle(long handle) {
        this.handle = handle;
    }

    public void setAudio(NativeAudio nativeAudio) {
        this.nativeAudio = nativeAudio;
        if (nativeAudio != null) {
            resourceId = nativeAudio.getSoundId();
        }
    }

    public void setAudioDataCallback(OnAudioCallBack callback) {
        this.dataCallback = callback;
    }

    public int getSoundId(){
        return resourceId;
    }

    public void startRecord(AudioCallback callback) {
        this.callback = callback;
        recording = true;
        // getMinBufferSize returns a negative error code on failure, and doubling keeps it
        // negative, so recBuf stays unset and every read fails. For a minimum of 3584 bytes the
        // buffer is 7168 bytes, or 3584 samples.
        recBufSize = AudioRecord.getMinBufferSize(frequency, channelConfiguration, audioEncoding) * 2;
        if (recBufSize < 0) {
            Log.e("AudioRecorder", "audio buffer size error");
        } else {
            recBuf = new byte[recBufSize];
        }

        // The listener thread is made only if a data callback is already set, so a callback set
        // later gets no blocks from this run.
        if (dataCallback != null){
            audioDataBackThread = new HandlerThread("audio data thread");
            audioDataBackThread.start();
            handler = new Handler(audioDataBackThread.getLooper());
        }

        recordThread = new RecordThread();
        recordThread.start();
    }

    public void stopRecord(boolean needStopVideo) {
        this.needStopVideo = needStopVideo;
        recording = false;
    }

    /**
     * Before startRecord there is no thread and this does nothing.
     */
    public void setStartTime() {
        if (recordThread != null) {
            recordThread.setStartTime();
        }
    }

    private class RecordThread extends Thread {

        private long startTime;

        private boolean hasPermission = true;

        public RecordThread() {
        }

        public void setStartTime() {
            startTime = System.nanoTime();
            // Runs on the caller's thread and uses the callback passed to startRecord.
            callback.onAudioStart(startTime);
        }

        @Override
        public void run() {
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency, channelConfiguration, audioEncoding,
                        recBufSize);
                audioRecord.startRecording();
            } catch (Exception e) {
                hasPermission = false;
            }
            // Without a NativeAudio target the run reports the same as missing permission.
            if (nativeAudio == null) {
                hasPermission = false;
            }
            // Permission is reported only if setStartTime has not yet run.
            if (startTime == 0 && callback != null) {
                if (hasPermission) {
                    callback.hasPermission();
                } else {
                    callback.noPermission();
                }
            }
            while (recording) {
                int recSize = 0;
                try {
                    // If the recorder was never created, the exception is caught and recSize stays
                    // 0, so the sleep branch runs.
                    recSize = audioRecord.read(recBuf, 0, recBufSize);
                    //deep copy
                    final byte[] data = Arrays.copyOf(recBuf, recBufSize);
                    if (handler != null && dataCallback != null) {
                        // len carries the valid byte count, which may be 0 or negative after a
                        // failed read, since the whole buffer is copied regardless.
                        final int len = recSize;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (dataCallback != null){
                                    dataCallback.onAudioDataBack(data, len);
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                }

                if (recSize > 0) {
                    long time = System.nanoTime();
                    // Nanoseconds become microseconds: 250,000,000 ns after the start mark gives
                    // 250,000. Without setStartTime the origin is 0.
                    long timeStamp = (time - startTime) / 1000;

                    if (nativeAudio != null) {
                        // recSize / 2 is the sample count for 16-bit mono: 7168 bytes gives 3584
                        // samples.
                        nativeAudio.addSound(resourceId, recSize, recSize / 2, recBuf, timeStamp);
                    }
                } else {
                    // A recorder that could not be created or started (no microphone permission)
                    // fails every read at once: wait a little before the next try instead of
                    // spinning until stopRecord.
                    SystemClock.sleep(10);
                }
            }

            // Errors here, such as a recorder that was never created, are swallowed so the rest of
            // the cleanup still runs.
            try {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            } catch (Exception e) {
            }

            if (audioDataBackThread != null){
                audioDataBackThread.quit();
                audioDataBackThread = null;
            }

            // onStop fires on the record thread, and only after stopRecord(true).
            if (callback != null && needStopVideo) {
                Log.e("AliyunMediaRecorder", "onStop");

                callback.onStop();
            }
            startTime = 0;
        }

    }

    /**
     * onAudioStart runs on the thread calling setStartTime; the permission calls and onStop run on
     * the record thread.
     */
    public interface AudioCallback {

        void onAudioStart(long startTime);

        void onStop();

        void hasPermission();

        void noPermission();
    }
}
