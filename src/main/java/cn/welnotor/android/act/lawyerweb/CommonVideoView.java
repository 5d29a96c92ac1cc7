/*
 * Wraps a VideoView with a play icon, a full-screen toggle and a back button, and reports every
 * change to an optional ClickVideoCallBack. The play icon shows the state: pause, stop and
 * playback completion show it, and resume hides it. Playback goes through pause and resume, so
 * startPlay and stopPlay fire from taps, from play with autoPlay, and from the host calling these
 * methods. The view never resizes itself; full and normal screen are left to the callback.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import cn.welnotor.android.R;

/**
 * 视频播放器：播放play给出的地址，点击画面暂停或继续，返回、全屏按钮和播放状态都交给ClickVideoCallBack
 */
public class CommonVideoView extends FrameLayout {

    /**
     * Every call is optional, because the view checks for a missing callback before each one and
     * works without it.
     */
    public interface ClickVideoCallBack {
        void startPlay();

        void stopPlay();

        void backImage();

        void imageClick();

        void fullScreen();

        void normalScreen();
    }

    private VideoView videoView;
    private ImageView ivPlay;
    private ImageView ivFull;
    private ClickVideoCallBack mCallBack;
    /**
     * Flips on each tap of the full-screen button, whether or not a callback is set; the callback
     * decides what the change means.
     */
    private boolean isFullScreen = false;

    public CommonVideoView(Context context) {
        super(context);
        init(context);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_video_view, this);
        videoView = (VideoView) findViewById(R.id.video_view);
        ivPlay = (ImageView) findViewById(R.id.iv_video_play);
        ivFull = (ImageView) findViewById(R.id.iv_video_full);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivPlay.setVisibility(VISIBLE);
                // Completion shows the play icon and reports stopPlay, the same as a pause does.
                if (mCallBack != null) {
                    mCallBack.stopPlay();
                }
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // imageClick is reported before the pause or resume, so the callback sees the
                    // tap first.
                    mCallBack.imageClick();
                }
                // A tap toggles playback: a playing video is paused, and any other state is
                // started.
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    resume();
                }
            }
        });
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resume();
            }
        });
        findViewById(R.id.iv_video_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.backImage();
                }
            }
        });
        ivFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap sets the flag to true and calls fullScreen, and the
                // second sets it to false and calls normalScreen.
                isFullScreen = !isFullScreen;
                if (mCallBack != null) {
                    if (isFullScreen) {
                        mCallBack.fullScreen();
                    } else {
                        mCallBack.normalScreen();
                    }
                }
            }
        });
    }

    public void setClickVideoCallBack(ClickVideoCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * @param videoWidth  视频宽
     * @param videoHeight 视频高
     * @param path        视频地址
     * @param autoPlay    是否立即播放
     */
    public void play(int videoWidth, int videoHeight, String path, boolean autoPlay) {
        // Setting the path does not start playback by itself. With autoPlay false, only the play
        // icon is shown and the view waits for a tap.
        videoView.setVideoPath(path);
        if (autoPlay) {
            resume();
        } else {
            ivPlay.setVisibility(VISIBLE);
        }
    }

    public void pause() {
        // Pausing a video that is not playing is skipped, but the icon and stopPlay still follow,
        // so callers may call pause at any time.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        ivPlay.setVisibility(VISIBLE);
        if (mCallBack != null) {
            mCallBack.stopPlay();
        }
    }

    public void resume() {
        // start is called without checking the current state, and startPlay is reported each time.
        videoView.start();
        ivPlay.setVisibility(GONE);
        if (mCallBack != null) {
            mCallBack.startPlay();
        }
    }

    public void stop() {
        // Unlike pause, stop does not call stopPlay on the callback.
        videoView.stopPlayback();
        ivPlay.setVisibility(VISIBLE);
    }
}
