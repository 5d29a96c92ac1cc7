/*
 * Shows a recorded voice message as a row with a duration label, a message text and an animated
 * voice bar, and plays the audio when the row is tapped. A setRecordArt call fills the row. When
 * it gets a non-empty path and a true flag, it also installs a click listener. Each tap then goes
 * to a playAudio method. That method creates an AudioUtils player on first use, starts or stops
 * it, and registers listeners that update the label, the bar size and the frame animation. The
 * player and the URL prefix stay in fields across taps, and playback stops when the view is
 * detached or the window loses focus.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.util.AudioUtils;
import cn.welnotor.android.util.UrlUtils;

import com.rennevan.applib.view.RoundToastDialog;

public class RecordArticleView extends LinearLayout {


    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_msg_content;
    private TextView kehuwen_tv;
    public RelativeLayout yuyin_rl;
    /**
     * Relative audio path from the last setRecordArt call; playback appends it to urlPath to build
     * the URL.
     */
    private String audioUrl;
    /**
     * Created by initPlayer on the first tap and kept for later taps, so it is null until then;
     * stopPlay checks for that.
     */
    public AudioUtils mPlayerUtil;
    /**
     * URL prefix set by setAudioUri; if it is still empty at tap time, playAudio fills it with
     * UrlUtils.URL_AUDIO_OUTS and keeps that value.
     */
    private String urlPath;
    public RoundToastDialog mRoundToastDialog;
    public ImageView iv_yuyin;
    /**
     * Frame animation taken from the voice bar image in init, so the layout's image for that id
     * must be an AnimationDrawable or the cast in init throws; the media event listener starts,
     * stops and rewinds it.
     */
    private AnimationDrawable drawable=null;
    private OnPlayListner onPlayListner;
    /**
     * Set to true when a playback runs to its end and then reported to onPlayListner; nothing in
     * this class sets it back to false.
     */
    private boolean isDown;

    public RecordArticleView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RecordArticleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RecordArticleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecordArticleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }



    private void init() {
        inflater = LayoutInflater.from(mContext);
        // Inflates with this view as the parent, so the layout's views become children of this
        // LinearLayout and the lookups below search them.
        rootView = inflater.inflate(R.layout.layout_record_article, this);
        tv_msg_content = rootView.findViewById(R.id.tv_msg_content);
        kehuwen_tv = rootView.findViewById(R.id.kehuwen_tv);
        iv_yuyin=rootView.findViewById(R.id.yuyintiao);
        yuyin_rl = rootView.findViewById(R.id.yuyin_rl);
        drawable = (AnimationDrawable)iv_yuyin.getDrawable();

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
        // isShow2 only decides whether the fixed bar size is applied; the size itself does not
        // depend on the duration.
        if (isShow2) {
            setWidthRl(recorderTime);
        }
        // A null msg keeps whatever text is already shown, such as the label left by the last
        // playback.
        if (msg != null) {
            tv_msg_content.setText(msg);
        }
        // The click listener is set on each call. A call with an empty path or flag false clears
        // the earlier listener, and taps go to the parent again.
        if (!TextUtils.isEmpty(audioPath) && flag == true) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio();
                }
            });
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
    }
    /**
     * 显示语音留言
     * @param recorderTime 语音时长，为0且有音频时按1显示
     * @param audioPath 音频地址
     * @param isShow2 是否需要设置语音条宽度
     */
    public void setRecordArt(int recorderTime, String audioPath, String msg, boolean isShow2, boolean flag,boolean scroeRelating) {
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
        // This overload has no else branch, so an empty path or a false flag leaves any earlier
        // listener in place. Taps call playAudio(boolean), which uses different labels.
        if (!TextUtils.isEmpty(audioPath) && flag == true) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio(true);
                }
            });
        }
    }

    public void setRecordArtMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tv_msg_content.setText(msg);
        }
    }


    /**
     * The duration argument is not read: the voice bar always gets new LinearLayout params of 150
     * by 38 dp.
     */
    private void setWidthRl(int recorderTime) {
        LayoutParams layoutParams = new LayoutParams(diptopx(mContext, 150), diptopx(mContext, 38));
        yuyin_rl.setLayoutParams(layoutParams);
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
        if (TextUtils.isEmpty(urlPath)) {
            urlPath = UrlUtils.URL_AUDIO_OUTS;
        }
        // Prefix and path are joined as plain strings, so audioUrl must be relative to urlPath.
        String url = urlPath + audioUrl;
        // A tap during playback stops the player and returns before any listener is registered
        // again, so taps toggle playback.
        if (mPlayerUtil.isPlaying()) {
            mPlayerUtil.stopPlay();
            return;
        } else if (!TextUtils.isEmpty(url)) {
            showToast("正在播放");
            mPlayerUtil.startPlay(url);
            mPlayerUtil.setMediaPlayerListener(mPlayerUtil.new OnPlayEventListener() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onPause() {
                    super.onPause();
                }

                @Override
                public void onStop(int from) {
                    // A from value of 0 marks a playback that ran to its end. Only that case
                    // reports to onPlayListner; both cases set the replay label and put the bar
                    // back to 150 by 38 dp.
                    if (from == 0) {
                        //播放完的监听
                        isDown = true;
                        if(onPlayListner!=null){
                            onPlayListner.isPlayDown(isDown);
                        }
                        tv_msg_content.setText("点击重听");
                        // The existing params object is changed in place rather than passed back
                        // through setLayoutParams.
                        ViewGroup.LayoutParams mLayoutParams = yuyin_rl.getLayoutParams();
                        mLayoutParams.height = diptopx(mContext, 38);
                        mLayoutParams.width=diptopx(mContext, 150);
                    } else {
                        tv_msg_content.setText("点击重听");
                        ViewGroup.LayoutParams mLayoutParams = yuyin_rl.getLayoutParams();
                        mLayoutParams.height = diptopx(mContext, 38);
                        mLayoutParams.width=diptopx(mContext, 150);
                        //用户手动停止播放的监听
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
        // Set on every tap that starts playback. It keeps the voice bar animation in step with the
        // player, and on stop it rewinds to frame 0 so the bar shows its first frame at rest.
        mPlayerUtil.setOnMediaEventListener(new AudioUtils.OnMediaEventListener() {

            @Override
            public void onStart() {
                drawable.start();
            }
            @Override
            public void onPause() {
                drawable.stop();
            }

            @Override
            public void onStop(int from) {
                drawable.stop();
                //停止帧动画
                drawable.selectDrawable(0);
            }
        });

    }
    /**
     * 播放语言留言
     */
    private void playAudio(boolean flag) {
        if (mPlayerUtil == null) {
            initPlayer();
        }
        if (TextUtils.isEmpty(urlPath)) {
            urlPath = UrlUtils.URL_AUDIO_OUTS;
        }
        String url = urlPath + audioUrl;
        if (mPlayerUtil.isPlaying()) {
            mPlayerUtil.stopPlay();
            return;
        } else if (!TextUtils.isEmpty(url)) {
            showToast("正在播放");
            tv_msg_content.setText("正在播放");
            mPlayerUtil.startPlay(url);
            mPlayerUtil.setMediaPlayerListener(mPlayerUtil.new OnPlayEventListener() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onPause() {
                    super.onPause();
                }

                @Override
                public void onStop(int from) {
                    if (from == 0) {
                        //播放完的监听
                        isDown = true;
                        if(onPlayListner!=null){
                            onPlayListner.isPlayDown(isDown);
                        }
                        tv_msg_content.setText("语音留言");
                        ViewGroup.LayoutParams mLayoutParams = yuyin_rl.getLayoutParams();
                        mLayoutParams.height = diptopx(mContext, 38);
                        mLayoutParams.width=diptopx(mContext, 150);
                    } else {
                        tv_msg_content.setText("语音留言");
                        ViewGroup.LayoutParams mLayoutParams = yuyin_rl.getLayoutParams();
                        mLayoutParams.height = diptopx(mContext, 38);
                        mLayoutParams.width=diptopx(mContext, 150);
                        //用户手动停止播放的监听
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
        mPlayerUtil.setOnMediaEventListener(new AudioUtils.OnMediaEventListener() {

            @Override
            public void onStart() {
                drawable.start();
            }
            @Override
            public void onPause() {
                drawable.stop();
            }

            @Override
            public void onStop(int from) {
                drawable.stop();
                //停止帧动画
                drawable.selectDrawable(0);
            }
        });

    }

    /**
     * Reports whether any playback has completed since this view was created.
     */
    private boolean isPlayDown(){
        return isDown;
    }

    private void initPlayer() {
        mPlayerUtil = new AudioUtils();
    }

    /**
     * 展示提示信息
     */
    public void showToast(String message) {
        // Any exception from building or showing the dialog is printed and not rethrown, so it
        // does not reach the click handler that called this.
        try {
            mRoundToastDialog = RoundToastDialog.getInstance(mContext, message, false, null);
            if (!mRoundToastDialog.isShowing()) {
                mRoundToastDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置音频播放路径(导航路径)
     *
     * @param urlPath 路径
     */
    public void setAudioUri(final String urlPath) {
        this.urlPath = urlPath;
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        // The null check covers the time before the first tap, when no player exists yet.
        if (mPlayerUtil != null&&mPlayerUtil.isPlaying()) {
            mPlayerUtil.stopPlay();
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
    /**
     * Called only with true, and only when playback ends with a from value of 0.
     */
    public interface OnPlayListner{
        void isPlayDown(boolean isPlayDown);
    }
    /**
     * Holds a single listener; a later call replaces it, and passing null removes it.
     */
    public void setOnPlayListner(OnPlayListner onPlayListner){
        this.onPlayListner=onPlayListner;
    }
}
