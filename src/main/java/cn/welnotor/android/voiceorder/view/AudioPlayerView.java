/*
 * Subclass of RecordArticleView that only passes its three constructors through, adding no fields
 * or behavior.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 语音条：显示语音时长，点击播放；行为与RecordArticleView相同
 */
public class AudioPlayerView extends RecordArticleView {

    public AudioPlayerView(Context context) {
        super(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
