/*
 * A LinearLayout page that plays one short video on a SurfaceView and lays the author card and the
 * like, comment, gift, share, report and recharge controls over it. setData stores the item, loads
 * the cover, wires the controls and starts the details, coin and gift-list requests; refresh then
 * builds a new player for the item's url. The surface callback pauses on surface loss and resumes
 * or restarts on surface return, while a Handler polls the progress once a second until playback
 * completes or the page is destroyed. The fields isH, ispos, inSeek and position hold the pause,
 * seek and resume state that the callbacks and click handlers share. Most server replies are JSON
 * whose boolean s gates success, with the payload in d and a message in m.
 */
package cn.welnotor.android.voiceorder.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.xin.PaymentwayActivity4;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.oneservice.im.IMManager2;
import cn.welnotor.android.oneservice.im.server.broadcast.BroadcastManager;
import cn.welnotor.android.oneservice.im.utils.ImageLoaderX;
import cn.welnotor.android.oneservice.live.bean.GiftInfoBean;
import cn.welnotor.android.oneservice.live.bean.GiftShowBean;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.oneservice.live.customview.AnchorShowPopup;
import cn.welnotor.android.oneservice.live.customview.GiftManager;
import cn.welnotor.android.oneservice.live.customview.GiftSendLayout;
import cn.welnotor.android.oneservice.live.giftlib.GiftControl;
import cn.welnotor.android.oneservice.live.giftlib.LiveGiftShowAnim;
import cn.welnotor.android.oneservice.live.layout.AnchorShowLayout;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.oneservice.live.utils.LiveKit;
import cn.welnotor.android.util.Formatter;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.SharePopView2;
import cn.welnotor.android.voiceorder.activity.AllVideoShowListActivity;
import cn.welnotor.android.voiceorder.bean.videoDetailsBean;
import cn.welnotor.android.voiceorder.dao.videoDao;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.loopj.android.http.RequestParams;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each constructor inflates the layout into this view and builds the recharge dialogs. Playback
 * starts only after setData and then refresh, because only initVodPlayer creates the player and
 * only refresh calls it.
 */
public class DouYinVideoItem extends LinearLayout {

    private View view;
    private Context mcontext;
    /**
     * Null until the first refresh. Each later refresh destroys the current instance before it
     * makes a new one.
     */
    private AliVcMediaPlayer aliVcMediaPlayer;
    private SurfaceView live_bsv;
    private String url;
    private LiveVideoBean.AllVideoInfoBean liveVideoBean;
    private LinearLayout prggress_ll;
    private RelativeLayout rec;
    private SeekBar sb;
    private TextView tv_start;
    private ImageView bg_fugai;
    private TextView tv_stop;
    private ImageView img_shoucang, img_zhuanfa, img_pinglun, img_edit;
    /**
     * Id of the current video, taken in setData. The details, like, gift and report requests all
     * send it.
     */
    private long videoid;
    private ImageView img_more;
    public VideoInputPanel videoinputpanel;
    private LinearLayout bianji_ll;
    private ImageView l_head_civ, btn_gift;
    public TextView l_head_name_tv;
    public TextView l_head_name_org;

    public TextView pinglun_length;
    public TextView shoucang_length;
    private ImageView l_head_iv_collect;
    private AnchorShowPopup popup;
    private GiftSendLayout gift_ll;
    /**
     * Author id, copied from the details reply. It stays 0 until that reply arrives.
     */
    private long lawyerId;
    private String share_preview;
    private SendGiftListener sendGiftListener;
    private GiftControl giftControl;
    private String share_title;
    private String img;
    /**
     * Details of the current video from the last successful details reply.
     */
    private videoDetailsBean.DBean mData;
    /**
     * Built from the author id and video id when the details reply arrives, so it is null before
     * then.
     */
    private String shareUrl;
    private SharePopView2 shareWindow;
    private ImageView img_bofang;
    /**
     * Like state of the current video. A click flips it and every details reply overwrites it.
     */
    private boolean isCollection = false;

    /**
     * Playback position saved when the surface is destroyed. While it is 0, a new surface starts
     * playback from the url instead of resuming.
     */
    private int position = 0;

    private int[] sk = {R.drawable.sekuai_b, R.drawable.sekuai_g, R.drawable.sekuai_h, R.drawable.sekuai_k,
            R.drawable.sekuai_r, R.drawable.sekuai_z};

    public DouYinVideoItem(Context context) {
        super(context);
        this.mcontext = context;
        initView();
        initDialog();
    }

    public DouYinVideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mcontext = context;
        initView();
        initDialog();
    }

    public DouYinVideoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mcontext = context;
        initView();
        initDialog();
    }

    /**
     * A null item is still stored before the early return, so a later refresh then does nothing.
     */
    public void setData(LiveVideoBean.AllVideoInfoBean liveVideoBean) {
        this.liveVideoBean = liveVideoBean;
        if (liveVideoBean == null) {
            return;
        }
        videoid = liveVideoBean.getId();
        url = liveVideoBean.getUrl();
        img = liveVideoBean.getPicurl();
        // A null picture url leaves the cover image as it was.
        if (img != null) {
            GlideApp.with(mcontext).load(img).into(bg_fugai);
        }
        // Listeners and the gift animation are set up again on each call, and then the details and
        // coin requests are sent.
        initClick();
        showGiftInit();
        gerdetails(videoid);
        initCoinRequest();
        // The gift list is fetched only when the shared gift manager reports that it has not
        // loaded one yet.
        if (!GiftManager.getInstance().isHasNet) {
            GiftManager.getInstance().giftNetWorkList();
        }
    }

    /**
     * Builds a player only when setData has given a non-null item.
     */
    public void refresh(){
        if (liveVideoBean != null) {
            initVodPlayer();
        }
    }

    /**
     * Makes a new player on the surface, starts the current url and rebinds the seek bar to that
     * player.
     */
    private void initVodPlayer() {
        // 释放播放器的方式
        if (aliVcMediaPlayer != null) {
            // Releasing the old player first keeps a single player tied to this surface and resets
            // the cover, progress and play overlays.
            destory();
        }
        // 指定使用的视图
        live_bsv.getHolder().addCallback(surfaceCallback);
        // 创建player
        aliVcMediaPlayer = new AliVcMediaPlayer(mcontext, live_bsv);

        // Each listener holds this view only weakly and forwards to the matching private method.
        aliVcMediaPlayer.setFrameInfoListener(new MyFrameInfoListener(this));
        aliVcMediaPlayer.setCompletedListener(new MyPlayerCompletedListener(this));
        aliVcMediaPlayer.setSeekCompleteListener(new MySeekCompleteListener(this));
        aliVcMediaPlayer.setStoppedListener(new MyStoppedListener(this));

        // 打开调试输出
        aliVcMediaPlayer.enableNativeLog();
        //设置视频铺满屏幕的模式
        aliVcMediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        // 准备播放
        if (aliVcMediaPlayer != null) {
            // A reported size change goes to changeVideoSize, which may shrink the surface for
            // landscape video.
            aliVcMediaPlayer.prepareAndPlay(url);
            aliVcMediaPlayer.setVideoSizeChangeListener(new MediaPlayer.MediaPlayerVideoSizeChangeListener() {
                @Override
                public void onVideoSizeChange(int i, int i1) {
                    changeVideoSize();
                }
            });
        }
        // The bar's max is set to the duration in showVideoProgressInfo, so a progress value is a
        // player position and can go straight to seekTo.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (aliVcMediaPlayer != null) {
                    aliVcMediaPlayer.seekTo(seekBar.getProgress());
                    // After completion no seek-complete clears the flag, so progress updates are
                    // left on. Otherwise inSeek holds the bar still until the seek or the next
                    // frame info clears it.
                    if (isCompleted) {
                        inSeek = false;
                    } else {
                        inSeek = true;
                    }
                }
            }
        });
    }

    /**
     * Portrait video keeps the layout. Any other shape sets the surface height to 600 pixels; a
     * 1280×720 video, for example, gets height 600.
     */
    public void changeVideoSize() {
        int videoWidth = aliVcMediaPlayer.getVideoWidth();
        int videoHeight = aliVcMediaPlayer.getVideoHeight();
        int viewWidth = live_bsv.getWidth();
        int viewHeight = live_bsv.getHeight();
        // The test is strict, so a square video such as 720×720 also gets the 600-pixel height.
        if (videoHeight > videoWidth) {
            // 竖屏不用修改
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) live_bsv.getLayoutParams();
        layoutParams.height = 600;
        live_bsv.setLayoutParams(layoutParams);
    }

    /**
     * Pairs with surfaceDestroyed: losing the surface saves the position and pauses, and getting
     * it back resumes or restarts.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 设置Surface
            try {
                // The new surface must be handed to the player before it can draw again after the
                // old one was destroyed.
                if (aliVcMediaPlayer != null) {
                    holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                    holder.setKeepScreenOn(true);
                    aliVcMediaPlayer.setVideoSurface(live_bsv.getHolder().getSurface());
                }
                // 未被手动暂停时才继续播放
                if (aliVcMediaPlayer != null && !ispos) {
                    //  恢复播放
                    if (position > 0) {
                        // Playback resumes only if it was not paused from outside through
                        // pause(true) and a position was saved. Resuming clears the play icon and
                        // resets isH to 0, so the next tap on the page pauses again.
                        aliVcMediaPlayer.resume();
                        if (img_bofang.getVisibility() == View.VISIBLE) {
                            img_bofang.setVisibility(GONE);
                            isH = 0;
                        }
                        if (prggress_ll.getVisibility() == VISIBLE) {
                            prggress_ll.setVisibility(GONE);
                        }

                        // The author card data is reloaded with the id taken from the last details
                        // reply.
                        getUserYellowInfo(lawyerId);
                    } else {
                        // No saved position means the video never played on a surface, so it is
                        // prepared from the url again.
                        aliVcMediaPlayer.prepareAndPlay(url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Only a playing player is told about the surface change; a paused one is left alone.
            if (aliVcMediaPlayer != null && aliVcMediaPlayer.isPlaying()) {
                aliVcMediaPlayer.setSurfaceChanged();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (aliVcMediaPlayer != null) {
                // The position is read before pausing so that surfaceCreated can tell a resume
                // from a first start.
                position = aliVcMediaPlayer.getCurrentPosition();
                // 暂停播放
                aliVcMediaPlayer.pause();
            }
        }
    };

    /**
     * True while the page is paused from outside through pause. It stops surfaceCreated from
     * resuming on its own.
     */
    boolean ispos = false;

    /**
     * Has no effect, and leaves the flag unchanged, when no player exists yet.
     */
    public void pause(boolean ispos) {
        if (aliVcMediaPlayer != null) {
            this.ispos = ispos;
            if (ispos) {
                aliVcMediaPlayer.pause();
            } else {
                aliVcMediaPlayer.resume();
            }
        }
    }

    /**
     * Resets the overlays to the cover-only state even when no player exists. Once a player
     * exists, it is stopped, released and the progress polling is ended.
     */
    public void destory() {

        bg_fugai.setVisibility(VISIBLE);
        prggress_ll.setVisibility(GONE);
        img_bofang.setVisibility(GONE);
        // The player must be stopped before it is destroyed. The field still holds the released
        // instance afterwards, and the next initVodPlayer replaces it.
        if (aliVcMediaPlayer != null) {
            // 停止播放器（资源未释放）
            aliVcMediaPlayer.stop();
            // 释放播放器的方式，在不使用player时，要调用此方法释放所有资源
            aliVcMediaPlayer.destroy();
            if (progressUpdateTimer != null) {
                stopUpdateTimer();
            }
        }
    }

    /**
     * Set on playback end. It makes a later seek leave progress updates on.
     */
    private boolean isCompleted = false;

    /**
     * Static listener that keeps only a weak reference, so a pending player callback does not keep
     * the view reachable. Once the view is collected the callback does nothing.
     */
    private static class MyStoppedListener implements MediaPlayer.MediaPlayerStoppedListener {
        private WeakReference<DouYinVideoItem> activityWeakReference;

        public MyStoppedListener(DouYinVideoItem activity) {
            activityWeakReference = new WeakReference<DouYinVideoItem>(activity);
        }

        @Override
        public void onStopped() {
            DouYinVideoItem playerActivity = activityWeakReference.get();
            if (playerActivity != null) {
                playerActivity.onStopped();
            }
        }
    }

    private void onStopped() {
    }

    private static class MySeekCompleteListener implements MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<DouYinVideoItem> activityWeakReference;

        public MySeekCompleteListener(DouYinVideoItem activity) {
            activityWeakReference = new WeakReference<DouYinVideoItem>(activity);
        }

        @Override
        public void onSeekCompleted() {
            DouYinVideoItem playerActivity = activityWeakReference.get();
            if (playerActivity != null) {
                playerActivity.onSeekCompleted();
            }
        }
    }

    /**
     * Lets showVideoProgressInfo update the bar again.
     */
    void onSeekCompleted() {
        inSeek = false;
    }

    private static class MyPlayerCompletedListener implements MediaPlayer.MediaPlayerCompletedListener {
        private WeakReference<DouYinVideoItem> activityWeakReference;

        public MyPlayerCompletedListener(DouYinVideoItem activity) {
            activityWeakReference = new WeakReference<DouYinVideoItem>(activity);
        }

        @Override
        public void onCompleted() {
            DouYinVideoItem playerActivity = activityWeakReference.get();
            if (playerActivity != null) {
                //        播放完成
                playerActivity.onCompleted();
            }
        }
    }

    /**
     * When playback ends, the progress shows its final values and polling stops. The list that
     * holds this page then scrolls one item past it to the next video.
     */
    private void onCompleted() {
        isCompleted = true;
        showVideoProgressInfo();
        stopUpdateTimer();
        if (getParent() instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) getParent();
            // The next page is this item's adapter position plus one: an item at position 3, for
            // example, scrolls the list to 4.
            list.smoothScrollToPosition(list.getChildAdapterPosition(this) + 1);
        }
        Log.d("Live_Full", "onCompleted--- ");
    }

    /**
     * On frame info it hides the cover 200 ms later, so the still image covers the surface until
     * video is drawing, and then refreshes the progress.
     */
    private class MyFrameInfoListener implements MediaPlayer.MediaPlayerFrameInfoListener {
        private WeakReference<DouYinVideoItem> activityWeakReference;

        public MyFrameInfoListener(DouYinVideoItem activity) {
            activityWeakReference = new WeakReference<DouYinVideoItem>(activity);
        }

        @Override
        public void onFrameInfoListener() {
            DouYinVideoItem playerActivity = activityWeakReference.get();
            if (playerActivity != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bg_fugai.setVisibility(GONE);
                    }
                }, 200);
                playerActivity.onFrameInfoListener();
            }

        }
    }

    /**
     * Clears any seek hold and starts the once-a-second progress loop.
     */
    private void onFrameInfoListener() {
        inSeek = false;
        showVideoProgressInfo();
    }

    /**
     * Binds the layout views once per instance. The popups made here are reused for every video
     * this item shows.
     */
    private void initView() {
        view = LayoutInflater.from(mcontext).inflate(R.layout.douyin_video_show, this);
        live_bsv = (SurfaceView) findViewById(R.id.live_bsv);
        img_shoucang = (ImageView) findViewById(R.id.img_shoucang);
        img_zhuanfa = (ImageView) findViewById(R.id.img_zhuanfa);
        img_pinglun = (ImageView) findViewById(R.id.img_pinglun);
        img_edit = (ImageView) findViewById(R.id.img_edit);
        btn_gift = (ImageView) findViewById(R.id.btn_gift);
        sb = (SeekBar) findViewById(R.id.sb); //下方控制拖动条
        tv_start = (TextView) findViewById(R.id.tv_start);//开始的时间
        tv_stop = (TextView) findViewById(R.id.tv_stop);//结束的时间
        bg_fugai = (ImageView) findViewById(R.id.bg_fugai);
        popup = new AnchorShowPopup(mcontext);
        videoinputpanel = (VideoInputPanel) findViewById(R.id.videoinputpanel);
        img_more = (ImageView) findViewById(R.id.img_more);
        bianji_ll = (LinearLayout) findViewById(R.id.bianji_ll);
        l_head_civ = (ImageView) findViewById(R.id.l_head_civ);
        l_head_name_tv = (TextView) findViewById(R.id.l_head_name_tv);
        l_head_name_org = (TextView) findViewById(R.id.l_head_name_org);
        pinglun_length = (TextView) findViewById(R.id.pinglun_length);
        shoucang_length = (TextView) findViewById(R.id.shoucang_length);
        rec = (RelativeLayout) findViewById(R.id.rec);

        gift_ll = (GiftSendLayout) findViewById(R.id.gift_ll);

        prggress_ll = (LinearLayout) findViewById(R.id.prggress_ll);
        img_bofang = (ImageView) findViewById(R.id.img_bofang);

        l_head_iv_collect = (ImageView) findViewById(R.id.l_head_iv_collect);

        // Every button in the share popup reports to clickShare.
        shareWindow = new SharePopView2(mcontext, clickShare);
        // The author popup reports changes to its follow state here, and the small follow icon is
        // hidden while following and shown otherwise.
        popup.getAnchoeLayout().setCollectAnchor(new AnchorShowLayout.SetCollectAnchor() {
            @Override
            public void collectAnchor(boolean isCollect) {
                if (isCollect) {
                    l_head_iv_collect.setVisibility(View.GONE);
                } else {
                    l_head_iv_collect.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Reads position, duration and buffer from the player and shows them in milliseconds on the
     * bar and formatted as text. It then schedules itself again, which makes a loop that runs
     * until stopUpdateTimer.
     */
    private void showVideoProgressInfo() {
        if (aliVcMediaPlayer != null) {
            int currentPosition = aliVcMediaPlayer.getCurrentPosition();
            int duration = aliVcMediaPlayer.getDuration();
            int bufferPosition = aliVcMediaPlayer.getBufferPosition();
            // During a seek the bar and labels keep the dragged value and are not overwritten.
            if (!inSeek) {
                tv_start.setText(Formatter.formatTime(currentPosition) + "/");
                tv_stop.setText(Formatter.formatTime(duration));
                sb.setMax(duration);
                sb.setSecondaryProgress(bufferPosition);
                sb.setProgress(currentPosition);
            }
        }
        // The loop is rescheduled even with no player, so only stopUpdateTimer ends it.
        startUpdateTimer();
    }

    /**
     * Removing the pending message first keeps at most one tick queued, however often this is
     * called.
     */
    private void startUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * onCompleted calls this after showVideoProgressInfo, because the show step would otherwise
     * queue the next tick again.
     */
    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    private boolean inSeek = false; // 如果正在seek，不刷新进度条
    /**
     * Each message, whatever its content, redraws the progress, and that redraw queues the next
     * message.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    /**
     * 0 means the video is playing with the controls hidden. 1 means it is paused by a tap or
     * covered by the comment or gift panel, so the next tap on the page resumes it.
     */
    private int isH = 0;


    private void initClick() {
        // Taps first close whatever is open, in this order: the keyboard, the comment panel, then
        // the gift panel. The tap toggles the like only when nothing is open. The hover state and
        // isCollection change at once, before the server answers.
        img_shoucang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (isSoftShowing()) {
                        hideKeyboard();

                    } else if (videoinputpanel.getVisibility() == VISIBLE) {
                        videoinputpanel.setVisibility(GONE);
                        bianji_ll.setVisibility(VISIBLE);
                        aliVcMediaPlayer.resume();
                    } else if (gift_ll.getVisibility() == VISIBLE) {
                        gift_ll.setVisibility(GONE);
                        aliVcMediaPlayer.resume();
                    } else {
                        if (isCollection) {
                            img_shoucang.setHovered(false);
                            isCollection = false;
                            reomveshoucang();
                        } else {
                            img_shoucang.setHovered(true);
                            isCollection = true;
                            submitshoucang();
                        }
                    }
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mcontext);
                }
            }
        });

        // Finishes the video list activity if one is still registered.
        img_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AllVideoShowListActivity.instance != null) {
                    AllVideoShowListActivity.instance.finish();
                }

            }
        });

        // Opening the comment panel pauses the video and sets isH, so the next tap on the page
        // resumes it.
        img_pinglun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    videoinputpanel.setVisibility(VISIBLE);
                    bianji_ll.setVisibility(GONE);
                    aliVcMediaPlayer.pause();
                    isH = 1;
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mcontext);
                }
            }
        });

        // Same close-first order as the like button. Only when nothing is open does the tap show
        // the report popup.
        img_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSoftShowing()) {
                    hideKeyboard();
                } else if (videoinputpanel.getVisibility() == VISIBLE) {
                    videoinputpanel.setVisibility(GONE);
                    bianji_ll.setVisibility(VISIBLE);
                    aliVcMediaPlayer.resume();
                } else if (gift_ll.getVisibility() == VISIBLE) {
                    gift_ll.setVisibility(GONE);
                    aliVcMediaPlayer.resume();
                } else {
                    // A new popup is made on each open, and distenceClick handles its buttons.
                    distencepop = new VideoListPop(mcontext, distenceClick, 0);
                    distencepop.showAtLocation(View.inflate(mcontext, R.layout.popmarcher, null), Gravity.BOTTOM, 0, 0);
                }

            }
        });

        // A tap on the page closes the keyboard if it is open. Otherwise it hides both panels,
        // shows the edit row and toggles pause by isH.
        rec.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSoftShowing()) {
                    hideKeyboard();

                } else {
                    videoinputpanel.setVisibility(GONE);
                    gift_ll.setVisibility(GONE);
                    bianji_ll.setVisibility(VISIBLE);
                    try {
                        // From 0 the tap shows the progress row and play icon, pauses and sets 1.
                        // From 1 it hides them, resumes and sets 0.
                        if (isH == 0) {
                            prggress_ll.setVisibility(VISIBLE);
                            img_bofang.setVisibility(VISIBLE);
                            if (aliVcMediaPlayer != null) {
                                aliVcMediaPlayer.pause();
                            }
                            isH = 1;
                        } else if (isH == 1) {
                            prggress_ll.setVisibility(GONE);
                            img_bofang.setVisibility(GONE);
                            if (aliVcMediaPlayer != null) {
                                aliVcMediaPlayer.resume();
                            }
                            isH = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Opening the gift panel pauses the video and sets isH to 1, like the comment panel.
        btn_gift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gift_ll.setVisibility(VISIBLE);
                aliVcMediaPlayer.pause();
                isH = 1;
            }
        });

        // A gift choice from the panel goes to sendGiftListener, which setData sets to
        // sendGiftRequest.
        gift_ll.setItemClickListener(new GiftSendLayout.OnGiftItemClickListener() {
            @Override
            public void onClick(GiftInfoBean.DBean monery, int count) {
                if (sendGiftListener != null) {
                    sendGiftListener.sendGiftListener(monery, count);
                }
            }
        });

        // The gift_update_lawyer broadcast refreshes the gift panel.
        BroadcastManager.getInstance(mcontext).addAction("gift_update_lawyer", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (gift_ll != null) {
                    gift_ll.setRefresh();
                }

            }
        });

        // Sets the listener to the request method of this same view, so the panel's gift choices
        // reach the server.
        setSendGiftListener(new SendGiftListener() {
            @Override
            public void sendGiftListener(GiftInfoBean.DBean bean, int count) {
                sendGiftRequest(bean, count);
            }
        });

        // Same close-first order as the like button. Only when nothing is open does the tap show
        // the author popup.
        l_head_civ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSoftShowing()) {
                    hideKeyboard();

                } else if (videoinputpanel.getVisibility() == VISIBLE) {
                    videoinputpanel.setVisibility(GONE);
                    bianji_ll.setVisibility(VISIBLE);
                    aliVcMediaPlayer.resume();
                } else if (gift_ll.getVisibility() == VISIBLE) {
                    gift_ll.setVisibility(GONE);
                    aliVcMediaPlayer.resume();
                } else {
                    popup.showBottom();
                }

            }
        });

        // The share popup's buttons go to clickShare, which closes it first.
        img_zhuanfa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWindow.showAtLocation(View.inflate(mcontext, R.layout.popmarcher, null), Gravity.BOTTOM, 0, 0);
            }
        });

        // The follow icon sends a follow request for the current author id.
        l_head_iv_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addLawyerCollect();
            }
        });

    }

    private Dialog mDialog;
    private TextView tv_coin_number;//虚拟币数量
    private EditText et_money;
    private CommAlertDialog dialog;

    /**
     * Builds two dialogs. The recharge dialog takes an amount and opens payment, and the
     * low-balance prompt leads to it.
     */
    private void initDialog() {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.layout_chongzhi, null);
        mDialog = new Dialog(mcontext, R.style.dialog_price_modify);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        et_money = (EditText) view.findViewById(R.id.et_money);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accepts a positive integer with no leading zero, or text that is empty or only
                // spaces. "50" passes, while "050" or "5a" show a toast and clear the field.
                if (!Pattern.compile("^([1-9][0-9]*)$|^\\s*$").matcher(s.toString()).matches()) {
                    ((BaseActivity) mcontext).showToast("请输入正确金额");
                    // Clearing sets the text to empty, which passes this same check, so the
                    // watcher does not loop.
                    et_money.setText("");
                    et_money.setFocusable(true);
                    et_money.requestFocus();
                }
            }
        });

        tv_coin_number = (TextView) view.findViewById(R.id.tv_coin_number);

        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Empty text only shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(et_money.getText().toString())) {
                    ((BaseActivity) mcontext).showToast("请输入充值金额");
                    return;
                }
                // Text of spaces alone gets past the empty check but fails here, so it takes the
                // toast-and-clear path.
                if (Pattern.compile("^([1-9][0-9]*)$").matcher(et_money.getText().toString()).matches()) {
                    // Read as a BigInteger, as the pattern allows digit strings of any length.
                    BigInteger count = new BigInteger(et_money.getText().toString());
                    // Always true once the pattern matched, because it allows no zero value.
                    if (count.signum() > 0) {
                        // The amount goes on as the original text, with type "1". Without a
                        // network no payment screen opens, but the dialog still closes.
                        if (((BaseActivity) mcontext).isNetworkAvailable()) {
                            Intent intent = new Intent(mcontext, PaymentwayActivity4.class);
                            intent.putExtra("money", et_money.getText().toString());
                            intent.putExtra("type", "1");
                            mcontext.startActivity(intent);
                        }
                    }
                    mDialog.dismiss();
                } else {
                    ((BaseActivity) mcontext).showToast("请输入正确金额");
                    et_money.setText("");
                    et_money.setFocusable(true);
                    et_money.requestFocus();
                }
            }
        });
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Pattern.compile("^([1-9][0-9]*)$").matcher(s.toString()).matches()) {
                    // The recharge amount is shown as amount × 100 coins, so 12 becomes 1200. This
                    // runs before the validating watcher's afterTextChanged, so other text only
                    // hides the count.
                    tv_coin_number.setText(Html.fromHtml("等值于<font color='#FF0000'>" + new BigInteger(s.toString()).multiply(BigInteger.valueOf(100)) + "</font>个律币"));
                    // The coin line is shown only for a valid amount and hidden otherwise.
                    tv_coin_number.setVisibility(VISIBLE);
                } else {
                    tv_coin_number.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Low-balance prompt with only a message. sendGiftRequest shows it when a gift reply
        // carries code -2.
        dialog = new CommAlertDialog(mcontext);
        dialog.setDialog(null, null,
                "当前余额不足，是否去充值？",
                null);

        dialog.setListner(new CommAlertDialog.CommAlertListner() {
            @Override
            public void itemPosition(int position) {
                // Button 0 only closes the prompt. Any other button closes it and opens the
                // recharge dialog.
                if (position == 0) {
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    mDialog.show();
                }
            }
        });
    }

    /**
     * Loads the video details for the current user and fills in the like state, counts, author
     * card, share texts and url, and the comment panel's video id. The like and unlike replies
     * call it again to sync the view.
     */
    public void gerdetails(long id) {
        RequestParams para = new RequestParams();
        // The user id is read from the login manager even when no one is logged in.
        para.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        para.put("id", id);
        videoDao.getUserByids(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> t) {
                try {
                    JSONObject object = new JSONObject(t.getData());
                    // On a false s the text in m is shown as a toast and no field changes.
                    boolean success = object.optBoolean("s");
                    String d = object.optString("d");
                    if (success) {
                        mData = GsonUtil.fromJson(d, videoDetailsBean.DBean.class);
                        // isCollection and the hover state are replaced by the server value, which undoes
                        // the change made on click.
                        boolean iscollection = mData.isCollection();
                        shoucang_length.setText(mData.getCollectcut());
                        pinglun_length.setText(mData.getCommencut());
                        // Only the shoucang_length line is set from the reply. Counts are shown
                        // just as the server sends them.
                        if (iscollection) {
                            img_shoucang.setHovered(true);
                            isCollection = true;
                        } else {
                            img_shoucang.setHovered(false);
                            isCollection = false;
                        }
                        String headPortrait = mData.getHeadPortrait();
                        ImageLoaderX.displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, headPortrait),
                                l_head_civ, IMManager2.getOptions());
                        l_head_name_tv.setText(mData.getName());
                        // Type 1 and type 2 each get a fixed label under the name.
                        if (mData.getCertificateTypeId() == 1) {
                            l_head_name_org.setText("律师");
                        } else if (mData.getCertificateTypeId() == 2) {
                            l_head_name_org.setText("法律执业者");
                        } else {
                            String company = mData.getCompany();
                            // This branch only runs when the certificate type is neither 1 nor 2.
                            // A company shorter than 5 chars goes wholly on the name line, and a
                            // null company leaves both lines as they are.
                            if (company != null) {
                                // A company such as "ABCDEFG" splits into "ABCDE" on the name line
                                // and "FG" on the second line.
                                int cut = Math.min(5, company.length());
                                l_head_name_tv.setText(company.substring(0, cut));
                                l_head_name_org.setText(company.substring(cut));
                            }
                        }
                        // Reloads the author card and follow icon for this video's author.
                        getUserYellowInfo(mData.getAuthorid());

                        // The share title and preview embed the author name and video title as the
                        // server sent them.
                        share_title = "嗨，【" + mData.getName() + "】发布了精彩视频，不要错过哦！";
                        share_preview = "想涨姿势吗，快去TA的“【" + mData.getTitle() + "】”视频看看吧。";
                        lawyerId = mData.getAuthorid();
                        // For author 12 and video 34 the link ends in
                        // /live/video-playback.html?lawyerId=12&vId=34.
                        shareUrl = UrlConstant.BASE_DOMAIN_SHAREURL_M + "/live/video-playback.html?" + "lawyerId=" + lawyerId
                                + "&vId=" + id;
                        // The comment panel gets both the video id and the current comment count.
                        videoinputpanel.setVideoid(id, mData.getCommencut());
                    } else {
                        ((BaseActivity) mcontext).showToast(object.optString("m"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> t) {
            }
        }, para);

    }


    /**
     * Follows the current author and shows a loading state that is cleared on success, on failure
     * and on a parse error.
     */
    private void addLawyerCollect() {
        ((BaseActivity) mcontext).showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");
        MyDao.addFavorite(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> t) {
                try {
                    JSONObject o = new JSONObject(t.getData());
                    String msg = o.optString("m");
                    // On success the small follow icon is hidden and the popup is marked as
                    // followed.
                    if (o.optBoolean("s")) {
                        ((BaseActivity) mcontext).showToast("您已成功收藏。");
                        l_head_iv_collect.setVisibility(View.GONE);
                        popup.setCollect();
                    } else {
                        ((BaseActivity) mcontext).showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((BaseActivity) mcontext).cancelLoading();
            }

            @Override
            public void onError(Result<String> t) {
                ((BaseActivity) mcontext).showToast(t.getMsg());
                ((BaseActivity) mcontext).cancelLoading();
            }

        }, params);
    }

    /**
     * Fetches the author's details for the popup and sets the follow icon from its favourite flag.
     * A failure while building the request is caught and only printed.
     */
    private void getUserYellowInfo(long lawyerId) {
        try {
            RequestParams p = new RequestParams();
            p.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            p.put("lawyerId", lawyerId);
            LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {

                @Override
                public void onSuccess(Result<LawyerDetail> t) {
                    ((BaseActivity) mcontext).cancelLoading();
                    // The data is used without a null check, so this needs a reply that carries
                    // the detail object.
                    LawyerDetail data = t.getData();
                    popup.setData(data);
                    // The follow icon is shown only when the user does not yet follow this author.
                    if (data.isFavorite()) {
                        l_head_iv_collect.setVisibility(View.GONE);
                    } else {
                        l_head_iv_collect.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Result<LawyerDetail> t) {
                    ((BaseActivity) mcontext).showToast(t.getMsg());
                    ((BaseActivity) mcontext).cancelLoading();
                }
            }, p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds the gift animation queue to the flive_lgs container. sendGiftRequest feeds it after
     * each gift that succeeds.
     */
    private void showGiftInit() {
        LinearLayout gift_list = (LinearLayout) findViewById(R.id.flive_lgs);
        giftControl = new GiftControl(mcontext);
        giftControl.setGiftLayout(gift_list, 2)
                .setCustormAnim(new LiveGiftShowAnim());
    }


    /**
     * Asks for the user's coin count and hands the long in d to the gift panel. This runs in
     * setData and again after each gift.
     */
    public void initCoinRequest() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        MyDao.getCoin(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> t) throws Exception {
                String data = t.getData();
                if (data != null) {
                    JSONObject object = new JSONObject(data);
                    boolean isTrue = object.optBoolean("s");
                    if (isTrue) {
                        // A missing or non-numeric d gives 0, because optLong falls back to 0.
                        gift_ll.setData(object.optLong("d"));
                    } else {
                        ((BaseActivity) mcontext).showToast(object.optString("m"));
                    }
                }
            }

            @Override
            public void onError(Result<String> t) {

            }
        }, params);
    }

    /**
     * Removes the like. On success it reloads details so that counts and like state match the
     * server.
     */
    private void reomveshoucang() {
        RequestParams para = new RequestParams();
        para.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        para.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        para.put("type", 6);
        para.put("vid", videoid);
        videoDao.getFavoriteByids(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> t) throws Exception {
                JSONObject object = new JSONObject(t.getData());
                boolean success = object.optBoolean("s");
                if (success) {
                    ((BaseActivity) mcontext).showToast("已取消收藏");
                    // The reload replaces isCollection and the hover state set on click.
                    gerdetails(videoid);
                } else {
                    ((BaseActivity) mcontext).showToast(object.optString("m"));
                }
            }

            @Override
            public void onError(Result<String> t) {

            }
        }, para);

    }

    /**
     * Adds the like with the same parameters as the removal. On success it reloads details.
     */
    private void submitshoucang() {
        RequestParams para = new RequestParams();
        para.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        para.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        para.put("type", 6);
        para.put("vid", videoid);
        videoDao.getFavoriteByShortvid(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> t) throws Exception {
                JSONObject object = new JSONObject(t.getData());
                boolean success = object.optBoolean("s");
                if (success) {
                    ((BaseActivity) mcontext).showToast("已收藏");
                    // A failed reply leaves the like state set on click in place until the next
                    // details reload.
                    gerdetails(videoid);
                }
            }

            @Override
            public void onError(Result<String> t) {

            }
        }, para);

    }


    /**
     * Sends count of the chosen gift to the current author for this video. On success it animates
     * the gift, closes the panel and reloads coins; code -2 opens the low-balance prompt, and
     * other failures show m.
     */
    private void sendGiftRequest(final GiftInfoBean.DBean monery, final int count) {
        RequestParams params = new RequestParams();
        params.put("lawyerId", lawyerId);
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("videoid", videoid);
        params.put("parentsId", monery.getId());
        params.put("giftNumber", count);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        videoDao.sendPresents(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> t) throws Exception {
                String data = t.getData();
                if (data != null) {
                    final JSONObject object = new JSONObject(data);
                    boolean isTrue = object.optBoolean("s");
                    if (isTrue) {
                        // The count is written onto the gift bean before it is queued, so the
                        // animation shows how many were sent.
                        monery.setCount(count);
                        giftControl.loadGift(new GiftShowBean(monery, LiveKit.getCurrentUser()));
                        setButtonPanelShow();
                        initCoinRequest();
                    } else {
                        // Only the string -2 in c leads to the recharge prompt.
                        if ("-2".equals(object.optString("c"))) {
                            dialog.showDialog();
                        } else {
                            ((BaseActivity) mcontext).showToast(object.optString("m"));
                        }
                    }
                }

            }

            @Override
            public void onError(Result<String> t) {


            }
        }, params);
    }

    /**
     * Only hides the gift panel. isH keeps its value, so the next tap on the page takes the resume
     * branch.
     */
    public void setButtonPanelShow() {
        gift_ll.setVisibility(GONE);
    }

    /**
     * Each case shares to one platform with the link, title, cover image and preview built in
     * gerdetails. The copy-link case puts only the url on the clipboard.
     */
    private View.OnClickListener clickShare = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_weixin:
                    share(Wechat.NAME);
                    break;
                case R.id.tv_friendnet:
                    share(WechatMoments.NAME);
                    break;
                case R.id.tv_qq:
                    share(QQ.NAME);
                    break;
                case R.id.tv_qqzone:
                    share(QZone.NAME);
                    break;
                case R.id.tv_sina:
                    share(SinaWeibo.NAME);
                    break;
                // Copies the share url. Before the details reply that url is null.
                case R.id.tv_copylink:
                    copy(shareUrl, mcontext);
                    break;
            }

        }
    };

    /**
     * Sets the clipboard's primary clip to plain text labelled "copy" and shows a confirmation
     * toast.
     */
    public void copy(String content, Context context) {

        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
        ((BaseActivity) mcontext).showToast("已复制到剪切板");

    }


    /**
     * Passes the fields built in gerdetails plus the cover url to the shared share helper.
     */
    private void share(String platform) {
        ShareUtils.share(platform, shareUrl, share_title, img, share_preview, mcontext);

    }

    /**
     * Receives a gift choice and its count from the gift panel.
     */
    public interface SendGiftListener {
        public void sendGiftListener(GiftInfoBean.DBean monery, int count);
    }

    /**
     * setData replaces whatever listener is set here with its own.
     */
    public void setSendGiftListener(SendGiftListener sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
    }

    private VideoListPop distencepop;
    /**
     * Buttons txt_1 to txt_5 send report types 1 to 5 and close the popup. jubao reveals the list
     * of reasons and hides itself, and quxiao only closes the popup.
     */
    View.OnClickListener distenceClick = new View.OnClickListener() {

        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.txt_1:
                    rePortAnchor(1);
                    distencepop.dismiss();
                    break;
                case R.id.txt_2:
                    rePortAnchor(2);
                    distencepop.dismiss();
                    break;
                case R.id.txt_3:
                    rePortAnchor(3);
                    distencepop.dismiss();
                    break;
                case R.id.txt_4:
                    rePortAnchor(4);
                    distencepop.dismiss();
                    break;
                case R.id.txt_5:
                    rePortAnchor(5);
                    distencepop.dismiss();
                    break;
                case R.id.quxiao:
                    distencepop.dismiss();
                    break;
                // The popup stays open so that a reason can be picked next.
                case R.id.jubao:
                    distencepop.jubao_list.setVisibility(View.VISIBLE);
                    distencepop.jubao.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Reports the current video and author with the given type and the reporter's user id. Loading
     * is cleared on either outcome.
     */
    private void rePortAnchor(int type) {
        ((BaseActivity) mcontext).showLoading();
        RequestParams rp = new RequestParams();
        rp.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        rp.put("vid", videoid);
        rp.put("informType", type);
        rp.put("anchorId", lawyerId);
        rp.put("informId", LoginManagerNew.getInstance().getUserEntity().getId());

        LiveRequest.addLiveUsersToReport(new UIHandler<String>() {
            @Override
            public void onError(Result<String> t) {
                ((BaseActivity) mcontext).cancelLoading();
                ((BaseActivity) mcontext).showToast(t.getMsg());
            }

            @Override
            public void onSuccess(Result<String> t) throws Exception {
                ((BaseActivity) mcontext).cancelLoading();
                // A true s shows the fixed thanks toast; otherwise m is shown.
                JSONObject jsonObject = new JSONObject(t.getData());
                if (jsonObject.optBoolean("s")) {
                    ((BaseActivity) mcontext).showToast("您的举报已成功提交，我们将及时进行核实和处理。感谢您的支持。");
                } else {
                    ((BaseActivity) mcontext).showToast(jsonObject.optString("m"));
                }
            }
        }, rp);
    }


    /**
     * Guesses whether the soft keyboard is open from the visible window frame. The click handlers
     * use it to close the keyboard before anything else.
     */
    private boolean isSoftShowing() {
        int screenHeight = ((BaseActivity) mcontext).getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        //获取当前界面可视部分
        ((BaseActivity) mcontext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 可视区域底部高于屏幕高度的三分之二时视为键盘弹出
        int heightDifference = screenHeight * 2 / 3 - rect.bottom;
        // With a 1920-pixel decor view the limit is 1280: a visible bottom at 1000 gives 280 and
        // counts as open, while a bottom at 1920 counts as closed.
        return heightDifference > 0 ? true : false;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The comment panel's window token is used, because the keyboard opens for typing in that
        // panel.
        imm.hideSoftInputFromWindow(videoinputpanel.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
