/*
 * An image view that draws a voice-message bubble whose width grows with clip length, with an
 * animated icon centred in it and a label with the duration or a status. A tap on the bubble
 * toggles playback through the shared `AudioUtils` player. The player's callbacks drive a Handler
 * loop that redraws every `time` ms and advances the icon frame while `isPlaying` is set. A
 * screen-dim wake lock is held from a tap-start until stop, error or detach. The duration comes
 * from file metadata, from a direct setter, or from a background `MediaPlayer` probe for remote
 * paths.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import cn.welnotor.android.R;
import cn.welnotor.android.util.AudioUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SoundPlayerView extends AppCompatImageView {

    /**
     * `isError` is recomputed on every draw from `soundTime`; the callbacks also set it directly.
     */
    private boolean isPlaying = false;
    private boolean isError = false;
    /**
     * The path handed to the player when playback starts.
     */
    private String soundPaht;
    private int background = R.drawable.sound_bg;//背景图片
    private Context mContext;
    private Bitmap backgroundBitmap;
    private List<Bitmap> playBitList;
    /**
     * One paint is reused for bitmaps and text; text size and colour are reset before each label
     * is drawn.
     */
    private Paint mPaint;
    private AudioUtils mPlayerUtil;
    private AudioUtils.OnPlayEventListener onPlayEventListener;
    /**
     * Content size without padding, set in `onMeasure` and used for bubble layout in `onDraw`.
     */
    private int viewWidth;
    private int viewHeight;
    private PowerManager.WakeLock mWakeLock;
    /**
     * The bubble's drawn width, which also bounds the touchable area in `onTouchEvent`.
     */
    private int drawWidth;
    /**
     * The frame interval in ms between animation redraws while playing.
     */
    private int time = 300;
    private boolean onPrepared = false;//正在准备播放
    /**
     * The clip duration in ms; zero or below makes the view draw its error state.
     */
    private int soundTime = 0;//声音播放时间
    private int hasPlayTime = 0;//已经播放时间
    private boolean newSource = false;        //是否改变了播放资源
    /**
     * 15 minutes in ms (900000); at this length the bubble reaches full width.
     */
    private int maxT = 15 * 60 * 1000;
    /**
     * A one-shot flag so the error toast shows at most once per user-started play.
     */
    private boolean shouError;

    public SoundPlayerView(Context context) {
        super(context);
        init(context);
    }


    public SoundPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SoundPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = this.getMeasuredWidth()  - getPaddingLeft() - getPaddingRight();
        viewHeight = this.getMeasuredHeight() -  getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // A non-positive duration forces the error label and also clears `isPlaying`, which stops
        // frame advancing.
        if (soundTime <= 0) {
            isError = true;
            isPlaying = false;
        } else {
            isError = false;
        }
        // Width = icon width + share of the spare width. With a 60 px background, 300 px view and
        // 450000 ms: 60 + 450000*240/900000 = 180.
        drawWidth = backgroundBitmap.getWidth() + soundTime * (viewWidth - backgroundBitmap.getWidth()) / maxT;
        // Clips longer than `maxT` are clamped to the full view width.
        drawWidth = drawWidth > viewWidth ? viewWidth : drawWidth;
        Rect bRect = new Rect(0, (viewHeight - backgroundBitmap.getHeight()) / 2, drawWidth, (viewHeight + backgroundBitmap.getHeight()) / 2);
        canvas.drawBitmap(backgroundBitmap, null, bRect, mPaint);

        // `w` centres the icon horizontally in the bubble; it is also the icon's left edge, so the
        // text rect spans the area left of the icon.
        int w = (drawWidth - playBitList.get(index).getWidth()) / 2;
        int h = (viewHeight - playBitList.get(index).getHeight()) / 2;
        canvas.drawBitmap(playBitList.get(index), w, h, mPaint);

        Rect tRect = new Rect(0, 0, w, viewHeight);


        String text = "";
        if (isError) {

            mPaint.setTextSize(AudioUtils.getSpToPxInt(12, mContext));
            mPaint.setColor(0xffffffff);
            text = "\u7b49\u5f85\u751f\u6210";
        } else {
            mPaint.setTextSize(AudioUtils.getSpToPxInt(12, mContext));
            mPaint.setColor(0xffffffff);
            text = AudioUtils.getStrTime(soundTime);
        }

        // The preparing label overrides both the duration and error labels.
        if (onPrepared) {
            mPaint.setTextSize(AudioUtils.getSpToPxInt(12, mContext));
            mPaint.setColor(0xffffffff);
            text = "\u6b63\u5728\u83b7\u53d6...";
        }

        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // Shifts the baseline so the text's ascent-to-descent box is centred vertically in
        // `tRect`.
        int baseline = (tRect.bottom + tRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        // 设置文本水平居中
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 绘制文字
        canvas.drawText(text, tRect.centerX(), baseline, mPaint);

        // Each draw while playing moves to the next of the four frames and wraps to 0, so the
        // frame rate follows the redraw loop.
        if (isPlaying) {
            index++;
            if(index>=playBitList.size()){
                index = 0;
            }
        }
    }


    private void init(final Context context) {
        // Stores the application context; the error toast uses the original `context` instead.
        mContext = context.getApplicationContext();

        mPlayerUtil = AudioUtils.getMediaPlayUtil();


        mPaint = new Paint();
        mPaint.setTextSize(AudioUtils.getSpToPxInt(15, mContext));
        mPaint.setColor(0xffffffff);

        backgroundBitmap = BitmapFactory.decodeResource(getResources(), background);
        playBitList = new ArrayList<>();
        // Four animation frames; the first and last use the same drawable.
        playBitList.add(BitmapFactory.decodeResource(getResources(), R.drawable.wifi));
        playBitList.add(BitmapFactory.decodeResource(getResources(), R.drawable.wifi_1));
        playBitList.add(BitmapFactory.decodeResource(getResources(), R.drawable.wifi_2));
        playBitList.add(BitmapFactory.decodeResource(getResources(), R.drawable.wifi));

        // `OnPlayEventListener` is an inner class of `AudioUtils`, so it must be created from a
        // non-null player instance.
        onPlayEventListener = Objects.requireNonNull(mPlayerUtil).new OnPlayEventListener() {
            @Override
            public void onPrepared(int duration) {
                onPrepared = false;
                soundTime = duration;
                if (soundTime > 0) {
                    isError = false;
                } else {
                    isError = true;
                }
                startPlay();
            }

            @Override
            public void onStart() {
                invalidate();
                // Schedules the first tick; from then on `startPlay` and the handler keep the loop
                // going.
                handler.sendEmptyMessageDelayed(1, time);
            }

            @Override
            public void onPause() {
                // Stops the loop but keeps `isPlaying`, so the current frame stays on screen.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onStop(int time) {
                onPrepared = false;
                handler.removeCallbacksAndMessages(null);
                index = 0;
                isPlaying = false;
                invalidate();
                releaseLock();
            }

            @Override
            public void onError() {
                onPrepared = false;
                handler.removeCallbacksAndMessages(null);
                index = 0;
                isPlaying = false;
                isError = true;
                soundTime = 0;
                invalidate();
                releaseLock();
                // Only the first error after a start shows the toast, because `shouError` is
                // cleared here.
                if (shouError) {
                    Toast.makeText(context, "\u7f51\u7edc\u9650\u5236\u6216\u5f55\u97f3\u6587\u4ef6\u8fd8\u6ca1\u6709\u751f\u6210\uff01", Toast.LENGTH_SHORT).show();
                    shouError = false;
                }
                handler.removeCallbacksAndMessages(null);
            }

        };
    }

    /**
     * Reads the duration synchronously from metadata; on any failure `soundTime` keeps its
     * previous value.
     */
    public void setSoundPath(String path) {
        soundPaht = path;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mmr.release();
            if (!TextUtils.isEmpty(duration)) {
                soundTime = new Integer(duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }

    /**
     * Sets the duration without touching the file, for callers that already know it.
     */
    public void setSoundPath(String path, int duration) {
        soundPaht = path;
        {
            soundTime = duration;
        }
        invalidate();
    }

    /**
     * Probes the remote duration on a worker thread. `MediaPlayer.create` returns null on failure,
     * which throws here and sets -1, so the error label is drawn.
     */
    public void setNetSoundPath(final String path) {
        this.soundPaht = path;
        new Thread() {
            @Override
            public void run() {
                try {
                    Uri.fromFile(new File(path));
                    MediaPlayer mediaPlayer = MediaPlayer.create(mContext, Uri.parse(path));
                    int duration = mediaPlayer.getDuration();
                    mediaPlayer.release();
                    setTime(duration);
                } catch (Exception e) {
                    e.printStackTrace();
                    setTime(-1);
                    postInvalidate();
                }

            }
        }.start();
    }

    public String getSoundPaht() {
        return soundPaht;
    }

    /**
     * Uses `postInvalidate`, so it is callable from the worker thread in `setNetSoundPath`.
     */
    public void setTime(int time) {
        this.soundTime = time;
        Log.e("TAG", "\u83b7\u53d6\u7f51\u7edc\u97f3\u9891\u65f6\u95f4\uff1a" + soundTime);
        postInvalidate();
    }

    /**
     * Any message simply calls `startPlay`; this forms the loop startPlay → delay → handleMessage
     * → startPlay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startPlay();
        }
    };

    /**
     * The current animation frame in `playBitList`, reset to 0 on stop and error.
     */
    private int index = 0;

    public void startPlay() {
        invalidate();
        // The loop continues only while `isPlaying`, so clearing it ends the ticks after one more
        // redraw.
        if (isPlaying) {
            handler.sendEmptyMessageDelayed(1, time);
        }
    }

    /**
     * Does not change `isPlaying`; the tap handler has already cleared it before calling this.
     */
    public void stopPlay() {
        mPlayerUtil.stopPlay();
        handler.removeCallbacksAndMessages(null);
        index = 0;
        invalidate();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    /**
     * Creates the lock lazily and non-reference-counted, so repeated acquires need only one
     * release.
     */
    private void unLock() {
        if (mWakeLock == null) {
            PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "soudnplay");
            mWakeLock.setReferenceCounted(false);
        }
        mWakeLock.acquire();
    }

    private void releaseLock() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        Log.e("TAG", "getX:" + x);
        // Touches to the right of the drawn bubble return false, so the parent can handle them.
        if (x > drawWidth) {
            return false;
        }
        // DOWN must return true so that the matching UP reaches this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // A tap is ignored only while preparing a play that has already been toggled on.
                if (onPrepared && isPlaying){
                    //如果正在准备播放时，再次点击没有反应，也不执行任何操作
                }else{
                    isPlaying = !isPlaying;
                    if (isPlaying) {
                        // Shows the preparing label until the player's `onPrepared` callback, and
                        // keeps the screen awake during playback.
                        onPrepared = true;
                        shouError  = true;
                        mPlayerUtil.startPlay(soundPaht, onPlayEventListener);
                        invalidate();
                        unLock();
                    } else {
                        stopPlay();
                    }
                }
                break;
        }
        return true;
    }

    public int getSoundTime() {
        return soundTime;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the shared player, so leaving the screen ends playback started by this view.
        mPlayerUtil.stopPlay();
        handler.removeCallbacksAndMessages(null);
        releaseLock();
    }

    /**
     * Starts playback from code, setting the same flags as a tap but without acquiring the wake
     * lock.
     */
    public void makePlay() {

        isPlaying = true;
        onPrepared = true;
        shouError  = true;
        mPlayerUtil.startPlay(soundPaht, onPlayEventListener);
        invalidate();
    }
}
