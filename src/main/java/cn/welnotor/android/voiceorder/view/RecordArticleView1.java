/*
 * Shows a voice message row like RecordArticleView but with its own layout, and plays the audio
 * through an AudioUtils player obtained from AudioUtils.getMediaPlayUtil(). setRecordArt and
 * setRecordArt2 fill the row and install a click listener that calls playAudio or playAudio2. The
 * two play methods differ in their URL prefix and in which stop events reset the row. Each tap
 * swaps the voice bar to an animation and starts or stops the player. A player listener then
 * restores the static image and the idle label, and playback stops on detach and on loss of window
 * focus.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.util.AudioUtils;
import cn.welnotor.android.util.UrlUtils;

import com.rennevan.applib.view.RoundToastDialog;

/**
 * 显示语音留言
 */
public class RecordArticleView1 extends LinearLayout {


    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_msg_content;
    private TextView kehuwen_tv;
    public RelativeLayout yuyin_rl;
    private String audioUrl;
    public AudioUtils mPlayerUtil;
    public RoundToastDialog mRoundToastDialog;
    /**
     * Voice bar image, which the play methods switch between the button_play_animation animation
     * and the static yuyintiao3 image.
     */
    private ImageView yuyintiao;

    public RecordArticleView1(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RecordArticleView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RecordArticleView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecordArticleView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(mContext);
        // Inflation errors are printed and swallowed, which leaves the view fields null. setText
        // checks for that; the other methods use the fields directly.
        try {
            rootView = inflater.inflate(R.layout.layout_record_article1, this);
            yuyin_rl = rootView.findViewById(R.id.yuyin_rl);
            tv_msg_content = rootView.findViewById(R.id.tv_msg_content);
            kehuwen_tv = rootView.findViewById(R.id.kehuwen_tv);
            yuyintiao = rootView.findViewById(R.id.yuyintiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示语音留言
     * @param recorderTime 语音时长，为0且有音频时按1显示
     * @param audioPath 音频地址
     * @param isShow2 是否需要设置语音条宽度
     */
    public void setRecordArt(int recorderTime, String audioPath, String msg, boolean isShow2, boolean flag) {
        this.audioUrl = audioPath;
        if (TextUtils.isEmpty(recorderTime + "")) {
            setVisibility(View.GONE);
            return;
        }else if (recorderTime == 0 && audioPath == null) {
            setVisibility(View.GONE);
            return;
        }else if (recorderTime == 0) {
            recorderTime = 1;
        }
        setVisibility(View.VISIBLE);
        kehuwen_tv.setText(recorderTime + "″");//显示语音时间
        // setWidthRl has an empty body, so isShow2 has no effect in this class.
        if (isShow2) {
            setWidthRl(recorderTime);
        }
        if (msg != null) {
            tv_msg_content.setText(msg);
        }
        // There is no else branch, so an empty path or a false flag leaves any listener from an
        // earlier call installed.
        if (!TextUtils.isEmpty(audioPath) && flag == true) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio();
                }
            });
        }
    }

    /**
     * 显示语音留言，点击时使用另一音频路径播放
     */
    public void setRecordArt2(int recorderTime, String audioPath, String msg, boolean isShow2, boolean flag) {
        this.audioUrl = audioPath;
        if (TextUtils.isEmpty(recorderTime + "")) {
            setVisibility(View.GONE);
            return;
        }else if (recorderTime == 0 && audioPath == null) {
            setVisibility(View.GONE);
            return;
        }else if (recorderTime == 0) {
            recorderTime = 1;
        }
        setVisibility(View.VISIBLE);
        kehuwen_tv.setText(recorderTime + "″");//显示语音时间
        if (isShow2) {
            setWidthRl(recorderTime);
        }
        if (msg != null) {
            tv_msg_content.setText(msg);
        }
        // The only difference from setRecordArt is that a tap calls playAudio2, which builds the
        // URL from UrlUtils.URL_AUDIO_OUT.
        if (!TextUtils.isEmpty(audioPath) && flag == true) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio2();
                }
            });
        }
    }

    public void setRecordArtMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tv_msg_content.setText(msg);
        }
    }


    private void setWidthRl(int recorderTime) {
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int diptopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 播放语言留言
     */
    private void playAudio() {
        if (mPlayerUtil == null) {
            initPlayer();
        }
        // The animation image is set before the playing check, so the cast below works on either
        // branch and the listener captures this drawable.
        yuyintiao.setImageResource(R.drawable.button_play_animation);
        final AnimationDrawable drawable = (AnimationDrawable)yuyintiao.getDrawable();
        String url = UrlUtils.URL_AUDIO_OUTS + audioUrl;
        // A tap during playback stops the player and restores the static image right away; this
        // branch does not reset the label.
        if (mPlayerUtil.isPlaying()) {
            mPlayerUtil.stopPlay();
            drawable.stop();
            yuyintiao.setImageResource(R.drawable.yuyintiao3);
        } else if (!TextUtils.isEmpty(url)) {
            tv_msg_content.setText("点击停止播放");
            drawable.start();
            mPlayerUtil.startPlay(url);
            mPlayerUtil.setMediaPlayerListener(mPlayerUtil.new OnPlayEventListener() {
                @Override
                public void onStop(int from) {
                    // A from value of 0 or 1 resets the row to its idle image and the "点击播放试听"
                    // label; playAudio2 resets only on 0.
                    if (from == 0||from==1) {
                        //播放完的监听
                        drawable.stop();
                        tv_msg_content.setText("点击播放试听");
                        yuyintiao.setImageResource(R.drawable.yuyintiao3);
                    }
                }

                @Override
                public void onError() {
                }

                @Override
                public void onPrepared(int duration) {
                }
            });
        }

    }

    /**
     * 设置显示内容
     */
    public void setText(String s) {
        // The null check covers a failed inflation in init.
        if (tv_msg_content != null) {
            tv_msg_content.setText(s);
        }

    }

    /**
     * 播放语言留言
     */
    private void playAudio2() {
        if (mPlayerUtil == null) {
            initPlayer();
        }
        yuyintiao.setImageResource(R.drawable.button_play_animation);
        final AnimationDrawable drawable = (AnimationDrawable)yuyintiao.getDrawable();
        // Uses the URL_AUDIO_OUT prefix, unlike playAudio, which uses URL_AUDIO_OUTS.
        String url = UrlUtils.URL_AUDIO_OUT + audioUrl;
        if (mPlayerUtil.isPlaying()) {
            mPlayerUtil.stopPlay();
            drawable.stop();
            yuyintiao.setImageResource(R.drawable.yuyintiao3);
        } else if (!TextUtils.isEmpty(url)) {
            tv_msg_content.setText("点击停止播放");
            drawable.start();
            mPlayerUtil.startPlay(url);
            mPlayerUtil.setMediaPlayerListener(mPlayerUtil.new OnPlayEventListener() {
                @Override
                public void onStop(int from) {
                    // Only a from value of 0, the ended case marked below, resets the row. Any
                    // other value leaves the label and image as they were.
                    if (from == 0) {
                        //播放完的监听
                        drawable.stop();
                        tv_msg_content.setText("点击播放试听");
                        yuyintiao.setImageResource(R.drawable.yuyintiao3);
                    }
                }

                @Override
                public void onError() {
                }

                @Override
                public void onPrepared(int duration) {
                }
            });
        }

    }

    private void initPlayer() {
        // Obtained from AudioUtils.getMediaPlayUtil() rather than created with new AudioUtils(),
        // and kept in the field for later taps.
        mPlayerUtil = AudioUtils.getMediaPlayUtil();
    }

    /**
     * 展示提示信息
     */
    public void showToast(String message) {
        try {
            mRoundToastDialog = RoundToastDialog.getInstance(mContext, message, false, null);
            if (!mRoundToastDialog.isShowing()) {
                mRoundToastDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        // Stops audio before the view leaves its window, so a removed row does not keep playing.
        stopPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Playback is also stopped when the window loses focus; regaining focus does not resume
        // it.
        if (!hasWindowFocus) {
            stopPlay();
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void stopPlay(){
        // The null check covers the time before the first tap, when initPlayer has not run yet.
        if (mPlayerUtil != null&&mPlayerUtil.isPlaying()) {
            mPlayerUtil.stopPlay();
        }
    }
}
