/*
 * Plays the video whose file path comes in the path extra, repeating it until the close button
 * finishes the page. Looping is switched on once the player is prepared, and playback is stopped
 * in onDestroy before the base teardown.
 */
package cn.welnotor.android.voiceorder.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;

/**
 * 播放本地视频 (path), 循环播放, 点击关闭
 */
public class PreviewVideoActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is already set while the base class's onCreate
        // runs.
        setIsShowNewState(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set on the MediaPlayer that VideoView hands over once it is prepared.
                mp.setLooping(true);
            }
        });
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
