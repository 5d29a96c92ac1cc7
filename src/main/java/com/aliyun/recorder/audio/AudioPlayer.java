/*
 * Plays one audio source through NativeAudioPlayer, with start and stop sent as messages to a
 * Handler on the constructing thread's looper, so the native player is built and torn down on that
 * thread in call order. init stores the source settings and must run before start; otherwise the
 * queued start does nothing. Each start builds a new native player, and stop pauses, releases and
 * disposes it.
 */
package com.aliyun.recorder.audio;

import android.os.Handler;
import android.os.Message;

import com.duanqu.qupai.audio.NativeAudioPlayer;

/**
 * audio player
 */
public class AudioPlayer {

    private static final int MSG_AUDIO_PLAY_START = 1;

    private static final int MSG_AUDIO_PLAY_STOP = 2;

    private String mSource;

    private long mSeekTime;

    private long mStartTime;

    private long mDuration;

    private float mRate = 1.0f;

    private boolean mLoop;

    private NativeAudioPlayer mPlayer;

    private Handler mHandler;

    private boolean mInited;

    public AudioPlayer() {
        Handler.Callback callback = new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_AUDIO_PLAY_START) {
                    startPlayAudio();
                } else if (msg.what == MSG_AUDIO_PLAY_STOP) {
                    stopPlayAudio();
                }
                return false;
            }
        };

        // A Handler made without a looper binds to the current thread's looper, so the constructor
        // must run on a thread that has one.
        mHandler = new Handler(callback);
    }

    public void init(String path, long seek, long start, long duration, float rate, boolean loop) {
        mSource = path;
        mSeekTime = seek;
        mStartTime = start;
        mDuration = duration;
        mRate = rate;
        mLoop = loop;
        mInited = true;
    }

    private void startPlayAudio() {
        if (!mInited) {
            return;
        }
        mPlayer = new NativeAudioPlayer();
        int id = mPlayer.addSource(mSource, mSeekTime, mStartTime, mDuration, mLoop);
        mPlayer.init();
        // Tempo is the inverse of the stored rate: rate 2.0 gives tempo 0.5.
        mPlayer.setTempo(id, 1 / mRate);
        mPlayer.play();
    }

    public void start() {
        mHandler.obtainMessage(MSG_AUDIO_PLAY_START).sendToTarget();
    }

    private void stopPlayAudio() {
        if (mPlayer != null) {
            mPlayer.pause();
            mPlayer.release();
            mPlayer.Dispose();
            // Clearing the field makes a repeated stop a no-op.
            mPlayer = null;
        }
    }

    public void stop() {
        mHandler.obtainMessage(MSG_AUDIO_PLAY_STOP).sendToTarget();
    }

    /**
     * Reaches only a player that already exists, so this has effect only after the queued start
     * has run.
     */
    public void setAudioCallback(NativeAudioPlayer.AudioCallback callback) {
        if (mPlayer != null) {
            mPlayer.setCallback(callback);
        }
    }
}
