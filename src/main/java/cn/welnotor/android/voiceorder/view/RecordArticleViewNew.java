/*
 * A LinearLayout that inflates an audio-clip row. It shows a length label and a text, and toggles
 * playback when clicked. One of the setRecordArt variants must be called first: it stores the
 * relative audio path, fills the labels, and chooses visibility. When the path is non-empty and
 * clicks are enabled, it also attaches a click listener. Each click goes to playAudio or
 * playAudio2, which prefix the stored path with a URL base, obtain the player from AudioUtils on
 * first use, and start or stop the play animation. Playback is stopped when the view is detached
 * or its window loses focus.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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

import java.util.Objects;

/**
 * 类名： RecordArticleViewNew
 * 功能：音频播放控件
 */

public class RecordArticleViewNew extends LinearLayout {
    private View rootView;
    private LayoutInflater inflater;
    private Context mContext;
    public RelativeLayout yuyin_rl;
    private TextView tv_msg_content, kehuwen_tv;
    private ImageView yuyintiao;
    /**
     * Relative path set by each setRecordArt variant and read on every click, when a URL base is
     * prepended to it.
     */
    private String audioUrl;

    @RequiresApi(api = 21)
    public RecordArticleViewNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    public RecordArticleViewNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public RecordArticleViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RecordArticleViewNew(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * 初始化view
     */
    private void init() {
        inflater = LayoutInflater.from(mContext);
        // Passing this as root attaches the layout's children directly to this view, so the
        // lookups below search this view's own subtree.
        rootView = inflater.inflate(R.layout.layout_record_article_new, this);
        yuyin_rl = (RelativeLayout) rootView.findViewById(R.id.yuyin_rl);
        tv_msg_content = (TextView) rootView.findViewById(R.id.tv_msg_content);
        kehuwen_tv = (TextView) rootView.findViewById(R.id.kehuwen_tv);
        yuyintiao = (ImageView) rootView.findViewById(R.id.yuyintiao);
    }

    /**
     * 设置音频必要数据，点击事件等
     */
    public void setRecordArt(int len, final String audioPath, String word, boolean isDiptopx, boolean isClick) {
        // The outer isEmpty check always passes, because audioLength is the decimal text of len.
        // The branch therefore depends only on len and audioPath. For example, len 5 shows "5″";
        // len 0 with a non-null path shows "1″"; len 0 with a null path hides the view.
        this.audioUrl = audioPath;
        String audioLength = "" + len;
        if (!TextUtils.isEmpty(audioLength)) {
            if (len != 0) {
                setVisibility(View.VISIBLE);
                kehuwen_tv.setText(len + "″");
                if (isDiptopx) {
                    setWidthRl(len);
                }
                if (word != null) {
                    tv_msg_content.setText(word);
                }
                // A listener is attached only when the path is non-empty and isClick is true.
                // Otherwise any listener set by an earlier call stays in place.
                if (!TextUtils.isEmpty(audioPath)) {
                    if (isClick)
                        setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        playAudio();
                                    }
                                }
                        );
                }
            } else if (len == 0 && audioPath != null) {
                setVisibility(View.VISIBLE);
                kehuwen_tv.setText(1 + "″");
                if (isDiptopx) {
                    setWidthRl(1);
                }
                if (word != null) {
                    tv_msg_content.setText(word);
                }
                if (!TextUtils.isEmpty(audioPath)) {
                    if (isClick)
                        setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        playAudio();
                                    }
                                }
                        );
                }
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    private void setWidthRl(int j) {
    }

    /**
     * Swaps the two labels relative to setRecordArt: tv_msg_content gets the length and kehuwen_tv
     * the word. A click writes a fixed stop prompt into kehuwen_tv before calling playAudio2,
     * which uses the URL_AUDIO_OUT base.
     */
    public void setRecordArt2(int len, final String audioPath, String word, boolean isDiptopx, boolean isClick) {
        this.audioUrl = audioPath;
        String audioLength = "" + len;
        if (!TextUtils.isEmpty(audioLength)) {
            if (len != 0) {
                setVisibility(View.VISIBLE);
                tv_msg_content.setText(len + "″");
                if (isDiptopx) {
                    setWidthRl(len);
                }
                if (word != null) {
                    kehuwen_tv.setText(word);
                }
                if (!TextUtils.isEmpty(audioPath)) {
                    if (isClick)
                        setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        kehuwen_tv.setText("点击停止播放");
                                        playAudio2();
                                    }
                                }
                        );
                }
            } else if (len == 0 && audioPath != null) {
                setVisibility(View.VISIBLE);
                tv_msg_content.setText(1 + "″");
                if (isDiptopx) {
                    setWidthRl(1);
                }
                if (word != null) {
                    kehuwen_tv.setText(word);
                }
                if (!TextUtils.isEmpty(audioPath)) {
                    if (isClick)
                        setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        kehuwen_tv.setText("点击停止播放");
                                        playAudio2();
                                    }
                                }
                        );
                }
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 设置音频必要数据，点击事件等
     */
    public void setRecordArt3(int len, final String audioPath, String word, boolean isDiptopx, boolean isClick) {
        // Same label layout as setRecordArt2, but clicks call playAudio, so the clip is fetched
        // under the URL_AUDIO_OUTS base.
        this.audioUrl = audioPath;
        String audioLength = "" + len;
        if (!TextUtils.isEmpty(audioLength)) {
            if (len != 0) {
                setVisibility(View.VISIBLE);
                tv_msg_content.setText(len + "″");
                if (isDiptopx) {
                    setWidthRl(len);
                }
                if (word != null) {
                    kehuwen_tv.setText(word);
                }
                if (!TextUtils.isEmpty(audioPath)) {
                    if (isClick)
                        setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        kehuwen_tv.setText("点击停止播放");
                                        playAudio();
                                    }
                                }
                        );
                }
            } else if (len == 0 && audioPath != null) {
                setVisibility(View.VISIBLE);
                tv_msg_content.setText(1 + "″");
                if (isDiptopx) {
                    setWidthRl(1);
                }
                if (word != null) {
                    kehuwen_tv.setText(word);
                }
                if (!TextUtils.isEmpty(audioPath)) {
                    if (isClick)
                        setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        kehuwen_tv.setText("点击停止播放");
                                        playAudio();
                                    }
                                }
                        );
                }
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setRecordArtMsg(String word) {
        // A null or empty word leaves the previous text unchanged.
        if (!TextUtils.isEmpty(word)) {
            tv_msg_content.setText(word);
        }
    }

    /**
     * dp转px
     */
    public static int diptopx(Context context, float dipValue) {
        // The value is multiplied by the display density, and 0.5 is added before truncation,
        // which rounds to nearest for non-negative results. For example, 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so the result is 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Filled lazily by initPlayer on the first click. While it is null, stopPlay does nothing.
     */
    public AudioUtils mPlayerUtil;
    /**
     * Holds the dialog most recently obtained by showToast.
     */
    public RoundToastDialog mRoundToastDialog;

    /**
     * 播放音频
     */
    private void playAudio() {
        // Each click toggles playback. If the player reports playing, the click stops it and
        // resets the label and icon. Otherwise it starts the clip and registers a listener that
        // resets them when playback ends.
        if (mPlayerUtil == null) {
            initPlayer(); //初始化工具类等
        }
        // The cast below succeeds only if this resource yields an AnimationDrawable. The resource
        // is set on every click, in both branches, before being read back.
        yuyintiao.setImageResource(R.drawable.button_play_animation);
        final AnimationDrawable animationDrawable = (AnimationDrawable) yuyintiao.getDrawable();
        // The stored relative path is appended to the URL_AUDIO_OUTS base. A null audioUrl is
        // concatenated as the text "null".
        String path = UrlUtils.URL_AUDIO_OUTS + audioUrl;
//        判断工具类状态  正在播放取消播放
        if (mPlayerUtil.isPlaying()) {
            mPlayerUtil.stopPlay();
            animationDrawable.stop();
            kehuwen_tv.setText("点击播放试听");
            yuyintiao.setImageResource(R.drawable.yuyintiao3);
        } else if (!TextUtils.isEmpty(path)) {
            showToast("正在播放");
            animationDrawable.start();
            mPlayerUtil.startPlay(path);
            // The listener is registered after startPlay on every play. Creating it uses the
            // player as the outer instance required by the inner-class syntax. requireNonNull
            // throws NullPointerException if the player is still null.
            mPlayerUtil.setMediaPlayerListener(Objects.requireNonNull(mPlayerUtil).new OnPlayEventListener() {
                @Override
                public void onStop(int stopType) {
                    // Only stop type 0 resets the animation, label and icon. Any other type leaves
                    // them unchanged.
                    if (stopType == 0) { //播放完成 控件恢复正常
                        animationDrawable.stop();
                        kehuwen_tv.setText("点击播放试听");
                        yuyintiao.setImageResource(R.drawable.yuyintiao3);
                    }
                }

                @Override
                public void onPrepared(int total) {

                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * 播放音频
     */
    private void playAudio2() {
        // The same toggle as playAudio, except that the path is built on the URL_AUDIO_OUT base.
        if (mPlayerUtil == null) {
            initPlayer(); //初始化工具类等
        }
        yuyintiao.setImageResource(R.drawable.button_play_animation);
        final AnimationDrawable animationDrawable = (AnimationDrawable) yuyintiao.getDrawable();
        String path = UrlUtils.URL_AUDIO_OUT + audioUrl;
//        判断工具类状态  正在播放取消播放
        if (mPlayerUtil.isPlaying()) {
            mPlayerUtil.stopPlay();
            animationDrawable.stop();
            kehuwen_tv.setText("点击播放试听");
            yuyintiao.setImageResource(R.drawable.yuyintiao3);
        } else if (!TextUtils.isEmpty(path)) {
            showToast("正在播放");
            animationDrawable.start();
            mPlayerUtil.startPlay(path);
            mPlayerUtil.setMediaPlayerListener(Objects.requireNonNull(mPlayerUtil).new OnPlayEventListener() {
                @Override
                public void onStop(int stopType) {
                    if (stopType == 0) { //播放完成 控件恢复正常
                        animationDrawable.stop();
                        kehuwen_tv.setText("点击播放试听");
                        yuyintiao.setImageResource(R.drawable.yuyintiao3);
                    }
                }

                @Override
                public void onPrepared(int total) {

                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * 初始化工具类
     */
    private void initPlayer() {
        // Called only from the play methods, and only while mPlayerUtil is null.
        mPlayerUtil = AudioUtils.getMediaPlayUtil();
    }

    /**
     * Toast消息框
     */
    public void showToast(String msg) {
        try {
            // Each call fetches a dialog for the new message. show is skipped while the dialog
            // already reports showing. Any exception is only printed, so the play method that
            // called this carries on.
            mRoundToastDialog = RoundToastDialog.getInstance(mContext, msg, false, null);
            if (!mRoundToastDialog.isShowing())
                mRoundToastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 界面消失取消播放
     */
    @Override
    protected void onDetachedFromWindow() {
        // Stopping before the superclass call ends playback once the view leaves its window. The
        // label and icon are not reset.
        stopPlay();
        super.onDetachedFromWindow();
    }

    /**
     * 界面失去焦点停止播放
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Playback stops only when focus is lost. Regaining focus does not resume it.
        if (!hasWindowFocus)
            stopPlay();
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        // Stops only the audio: label, icon and animation are left as they are. The null check
        // makes this a no-op before the first play.
        if (mPlayerUtil != null && mPlayerUtil.isPlaying()) {
            mPlayerUtil.stopPlay();
        }
    }
}
