/*
 * Plays one audio source at a time through one shared MediaPlayer and reports its lifecycle to up
 * to three listeners. startPlay loads a path on a background thread with an asynchronous prepare,
 * and the prepared callback then starts playback. Completion reports onStop(0), and stops made
 * through the code report onStop(1). start, pause and stopPlay drive the same player afterwards;
 * mStopped tells start whether the player must be prepared again. The public methods and the
 * loader thread all lock the instance, and a sequence number lets only the newest startPlay
 * request load.
 */
package cn.welnotor.android.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.text.SimpleDateFormat;

public class AudioUtils {
    private MediaPlayer myPlayer = new MediaPlayer();
    public static final String AUDIO_PATH = "test.mp3";

    /**
     * Gets only start and stop events, never pause or error, and stays until replaced through
     * setOnMediaEventListener.
     */
    private OnMediaEventListener onMediaEventListener;
    /**
     * Listener for the current playback; each startPlay(path, listener) call replaces it.
     */
    private OnPlayEventListener mOnPlayEventListener;
    private static AudioUtils mMediaPlayUtil;

    private String soundPaht;
    /**
     * Long-lived listener set through setMediaPlayerListener; it gets the same events as
     * mOnPlayEventListener, plus buffering progress.
     */
    private OnPlayEventListener mediaPlayerListener;
    /**
     * Incremented on every startPlay request; a loader thread goes on only if the value it
     * captured still equals this one.
     */
    private int mPlaySeq;
    /**
     * Set by stopPlay so start() knows the player must be prepared again before it can play;
     * cleared when a new source or a re-prepare begins.
     */
    private boolean mStopped;

    public static AudioUtils getMediaPlayUtil() {
        // Check and create both run under the class lock, so concurrent first calls share one
        // instance; the constructor is public, so other instances with their own players can also
        // exist.
        synchronized (AudioUtils.class) {
            if (mMediaPlayUtil == null) {
                mMediaPlayUtil = new AudioUtils();
            }
        }
        return mMediaPlayUtil;
    }

    public AudioUtils() {
        myPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        myPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onBufferingUpdate(percent);
                }

            }
        });
        myPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                int duration = getDuration();
                if (mOnPlayEventListener != null) {
                    mOnPlayEventListener.onPrepared(duration);
                    // A negative duration is reported as onError right after onPrepared, yet
                    // playback below is still started.
                    if (duration < 0) {
                        mOnPlayEventListener.onError();
                    }
                }

                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onPrepared(duration);
                    if (duration < 0) {
                        mediaPlayerListener.onError();
                    }
                }
                // Playback begins only here, because prepareAsync returns before the source is
                // ready; both the loader thread and start() rely on this callback.
                myPlayer.start();
            }
        });

        myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (mOnPlayEventListener != null) {
                    mOnPlayEventListener.onStop(0);
                }

                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onStop(0);
                }
                if (onMediaEventListener != null) {
                    onMediaEventListener.onStop(0);
                }
            }
        });

        myPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                if (mOnPlayEventListener != null) {
                    mOnPlayEventListener.onError();
                }

                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onError();
                }
                // Returning false tells MediaPlayer the error was not handled, so it then calls
                // the completion listener and listeners get onError followed by onStop(0).
                return false;
            }
        });
    }

    /**
     * 播放音频并设置播放监听
     *
     * @param path
     * @param listener
     */
    public void startPlay(String path, OnPlayEventListener listener) {
        // The reference comparison keeps a listener that starts a new track from being told it was
        // stopped; a different previous listener gets onStop(1) so it can reset itself.
        if (mOnPlayEventListener != null && listener != mOnPlayEventListener) {
            mOnPlayEventListener.onStop(1);
        }
        mOnPlayEventListener = listener;
        startPlay(path);
    }

    /**
     * @param filePath 播放指定路径的音频
     */
    public void startPlay(final String filePath) {
        final int seq;
        synchronized (this) {
            // Taken under the instance lock so fast calls get distinct numbers; e.g. startPlay(a)
            // gets 1 and startPlay(b) gets 2 before the first thread runs, so that thread sees
            // mPlaySeq 2 and returns without loading a.
            seq = ++mPlaySeq;
        }

        new Thread() {
            @Override
            public void run() {
              // Holding the instance lock for the whole load keeps stopPlay, start and pause from
              // touching the player between reset and prepareAsync.
              synchronized (AudioUtils.this) {
                if (seq != mPlaySeq) {
                    return;
                }
                try {
                    if (myPlayer.isPlaying()) {
                        myPlayer.stop();
                        if (mOnPlayEventListener != null) {
                            mOnPlayEventListener.onStop(1);
                        }
                        if (mediaPlayerListener != null) {
                            mediaPlayerListener.onStop(1);
                        }
                        if (onMediaEventListener != null) {
                            onMediaEventListener.onStop(1);
                        }
                    }
                    // reset returns the player to the idle state, where setDataSource is allowed,
                    // whatever state the previous track left it in.
                    AudioUtils.this.myPlayer.reset();
                    AudioUtils.this.myPlayer.setDataSource(filePath);
                    AudioUtils.this.myPlayer.prepareAsync();
                    // onStart is sent as soon as preparation is requested, before onPrepared; the
                    // saved path lets start() resume later.
                    mStopped = false;
                    soundPaht = filePath;

                    if (mOnPlayEventListener != null) {
                        mOnPlayEventListener.onStart();
                    }

                    if (mediaPlayerListener != null) {
                        mediaPlayerListener.onStart();
                    }

                    if (onMediaEventListener != null) {
                        onMediaEventListener.onStart();
                    }

                } catch (Exception e) {
                    // stopPlay sends onStop(1) and may throw IllegalStateException when the
                    // player's state does not allow stop; ignoring that lets onError still reach
                    // mOnPlayEventListener, the only listener told of this error.
                    try {
                        stopPlay();
                    } catch (IllegalStateException ignored) {
                    }
                    if (mOnPlayEventListener != null) {
                        mOnPlayEventListener.onError();
                    }
                    e.printStackTrace();
                }
              }
            }
        }.start();

    }

    /**
     * 停止播放
     */
    public synchronized void stopPlay() {
        if (mOnPlayEventListener != null) {
            mOnPlayEventListener.onStop(1);
        }
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onStop(1);
        }
        if (onMediaEventListener != null) {
            onMediaEventListener.onStop(1);
        }
        myPlayer.stop();
        mStopped = true;
    }

    public synchronized void start() {
        if (soundPaht == null) {
            return;
        }
        if (mOnPlayEventListener != null) {
            mOnPlayEventListener.onStart();
        }
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onStart();
        }
        if (onMediaEventListener != null) {
            onMediaEventListener.onStart();
        }
        // After stop() the player must be prepared again, so prepareAsync hands the start to
        // onPrepared, which also sends onPrepared again; otherwise the paused player resumes in
        // place.
        if (mStopped) {
            mStopped = false;
            myPlayer.prepareAsync();
        } else {
            myPlayer.start();
        }
    }

    public synchronized void pause() {
        // Does nothing unless audio is playing; onMediaEventListener is never told of pauses.
        if (isPlaying()) {
            if (mOnPlayEventListener != null) {
                mOnPlayEventListener.onPause();
            }
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onPause();
            }
            myPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return myPlayer.isPlaying();
    }

    /**
     * Stops playback through stopPlay, with its onStop(1) events, only when audio is playing;
     * otherwise it does nothing.
     */
    public void ResumePlaying() {
        if (myPlayer == null) {
            return;
        }
        if (isPlaying()) {
            stopPlay();
        }
    }

    public int getDuration() {
        return myPlayer.getDuration();
    }

    /**
     * Takes milliseconds, drops the part below a second and writes unpadded minutes and seconds
     * with prime marks; e.g. 125000 gives time 125, minite 2 and "2′5″", while 45000 gives "45″".
     */
    public static String getStrTime(int time) {
        String strTime;
        time = time / 1000;
        int minite = time / 60;
        if (minite > 0) {
            strTime = minite + "′" + ((time - minite * 60)) + "″";
        }
        else {
            strTime = "" + ((time - minite * 60)) + "″";
        }
        return strTime;
    }

    public interface OnMediaEventListener {

        void onStart();

        void onPause();

        void onStop(int code);
    }

    public void setMediaPlayerListener(OnPlayEventListener mediaPlayerListener) {
        this.mediaPlayerListener = mediaPlayerListener;
    }

    /**
     * Callers that drive this player directly send no listener events.
     */
    public MediaPlayer getMediaPlay() {
        return myPlayer;
    }

    public String getSoundPaht() {
        return soundPaht;
    }

    public void setOnMediaEventListener(OnMediaEventListener onMediaEventListener) {
        this.onMediaEventListener = onMediaEventListener;
    }

    /**
     * Takes seconds, not milliseconds: the value is multiplied by 1000 and only the minute and
     * second fields are formatted, so a length of an hour or more shows just the minutes past the
     * hour.
     */
    public static String timeToString(long ms) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        return formatter.format(ms * 1000);
    }

    public static int getSpToPxInt(float spValue, Context cx) {
        final float fontScale = cx.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; e.g. 15sp at
        // scaledDensity 1.5 gives 22.5 + 0.5 = 23.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * As a non-static inner class, it can only be instantiated with an enclosing AudioUtils
     * instance; onBufferingUpdate, onStart and onPause have empty defaults, so subclasses need
     * only implement onPrepared, onStop and onError.
     */
    public abstract class OnPlayEventListener {

        /**
         * 开始播放
         *
         * @param duration 播放音频的时长（毫秒）
         */
        public abstract void onPrepared(int duration);

        /***
         * 停止播放（播放完毕也走停止播放） 0 播放完毕 1 人为停止
         */
        public abstract void onStop(int code);

        public void onBufferingUpdate(int percent) {
        }

        /**
         * 发生错误
         */
        public abstract void onError();

        public void onStart() {
        }

        public void onPause() {
        }
    }
}
