// Stand-in for the Alivc player: there is no decoder here; it takes its source, reports prepared, then plays for LENGTH ms of the main thread's clock (pauses not counted) and reports completion, on the main thread, and draws nothing.
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

public class AliVcMediaPlayer implements MediaPlayer {
    /** How long every source plays, as there is no decoder to tell. */
    public static final int LENGTH = 60000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayerPreparedListener preparedListener;
    /**
     * Stored but never called, like the error, PCM and video-size listeners, since nothing is
     * decoded here; the SDK calls them as frames, audio, size changes and errors arrive.
     */
    private MediaPlayerFrameInfoListener frameInfoListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerStoppedListener stoppedListener;
    private MediaPlayerPcmDataListener pcmDataListener;
    private MediaPlayerVideoSizeChangeListener videoSizeChangeListener;
    private VideoScalingMode videoScalingMode;
    private Surface surface;
    private String source;
    private boolean playing;
    private int position;
    private long playedFrom;
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = LENGTH;
            playing = false;
            if (completedListener != null) {
                completedListener.onCompleted();
            }
        }
    };

    /**
     * The view is ignored, unlike the SDK player, which renders video into it.
     */
    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public static void init(Context context) {
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
        preparedListener = listener;
    }

    public void setFrameInfoListener(MediaPlayerFrameInfoListener listener) {
        frameInfoListener = listener;
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
        completedListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setStoppedListener(MediaPlayerStoppedListener listener) {
        stoppedListener = listener;
    }

    public void setPcmDataListener(MediaPlayerPcmDataListener listener) {
        pcmDataListener = listener;
    }

    public void setVideoSizeChangeListener(MediaPlayerVideoSizeChangeListener listener) {
        videoSizeChangeListener = listener;
    }

    public void enableNativeLog() {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
        videoScalingMode = mode;
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    public void setSurfaceChanged() {
    }

    public void prepareAndPlay(String url) {
        source = url;
        position = 0;
        handler.removeCallbacksAndMessages(null);
        // Prepared is posted at once, with no loading or buffering, where the SDK reports it only
        // after the stream has opened.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        play();
    }

    private void play() {
        playing = true;
        playedFrom = SystemClock.uptimeMillis();
        handler.postDelayed(completion, LENGTH - position);
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void resume() {
        if (!playing && source != null && position < LENGTH) {
            play();
        }
    }

    public void seekTo(int position) {
        boolean wasPlaying = playing;
        pause();
        this.position = Math.min(position, LENGTH);
        if (wasPlaying) {
            play();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekCompleted();
                }
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        if (stoppedListener != null) {
            stoppedListener.onStopped();
        }
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        position = 0;
        playing = false;
    }

    public void destroy() {
        reset();
        surface = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return playing ? (int) Math.min(LENGTH, position + SystemClock.uptimeMillis() - playedFrom) : position;
    }

    public int getDuration() {
        return source == null ? 0 : LENGTH;
    }

    public int getBufferPosition() {
        return 0;
    }

    /**
     * Always 0 here, with no decoded frame to measure, where the SDK gives the video's real width
     * and height.
     */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>();
    }
}
