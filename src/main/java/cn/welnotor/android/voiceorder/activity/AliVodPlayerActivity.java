/*
 * Plays one on-demand video with the AliVc player on a SurfaceView and surrounds it with social
 * actions: favouriting the video and its author, comments, gifts, reporting, sharing and a
 * recharge prompt. onCreate reads the video id and URL from the intent, falling back to the
 * parcelled LiveVideoBean when no id is given, then binds views, builds the player, starts
 * playback and requests the video details that fill the author header, comment panels and share
 * text. Player events reach the activity through static listener classes holding weak references,
 * which forward to private handlers; the seek bar is refreshed by a Handler message that re-posts
 * itself every second. The surface callback, tap handlers and seek bar share the state fields isH
 * (0 playing, 1 paused), position, inSeek and isCompleted. Opening a comment or gift panel pauses
 * playback, and a later tap that closes the panel resumes it.
 */
package cn.welnotor.android.voiceorder.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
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
import cn.welnotor.android.oneservice.live.customview.GiftRightSendLayout;
import cn.welnotor.android.oneservice.live.customview.GiftSendLayout;
import cn.welnotor.android.oneservice.live.giftlib.GiftControl;
import cn.welnotor.android.oneservice.live.giftlib.LiveGiftShowAnim;
import cn.welnotor.android.oneservice.live.layout.AnchorShowLayout;
import cn.welnotor.android.oneservice.live.message.GiftMessage;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.oneservice.live.utils.LiveKit;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.Formatter;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.SharePopView2;
import cn.welnotor.android.voiceorder.bean.videoDetailsBean;
import cn.welnotor.android.voiceorder.dao.videoDao;
import cn.welnotor.android.voiceorder.view.CommAlertDialog;
import cn.welnotor.android.voiceorder.view.VideoInputPanel;
import cn.welnotor.android.voiceorder.view.VideoInputPanel2;
import cn.welnotor.android.voiceorder.view.VideoListPop;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseTitleActivity for showToast, showLoading, cancelLoading, isNetworkAvailable and
 * the copy method it overrides; every network reply handled here uses the same envelope, with s as
 * the success flag, d as the payload and m as the message.
 */
public class AliVodPlayerActivity extends BaseTitleActivity {

    private SurfaceView live_bsv;

    /**
     * Created in initVodPlayer and set back to null in onDestroy; the surface callbacks and
     * showVideoProgressInfo check for null, so they skip the player after teardown.
     */
    private AliVcMediaPlayer aliVcMediaPlayer;
    /**
     * Whether the current user has favourited this video. A tap flips it before the request is
     * sent, and gerdetails later overwrites it with the server's answer.
     */
    private boolean isCollection = false;
    /**
     * Author id taken from the details reply; it stays 0 until gerdetails succeeds and is sent
     * with report, gift and author-favourite requests and passed on to VideoEndActivity.
     */
    private long lawyerId;
    /**
     * Playback position stored by surfaceDestroyed. A value above 0 makes surfaceCreated resume
     * the paused player instead of calling prepareAndPlay again, so a recreated surface does not
     * restart the video.
     */
    private int position = 0;
    private long videoid;
    private AnchorShowPopup popup;
    private ImageView img_shoucang, img_edit, img_pinglun, img_zhuanfa,
            img_more, change, btn_gift, change2, l_head_iv_collect, img_bofang;
    private ImageView l_head_civ;
    private TextView l_head_name_tv, l_head_name_org, pinglun_length,
            shoucang_length, tv_start, tv_stop, tv_coin_number;
    private LinearLayout bianji_ll, prggress_ll;
    private VideoInputPanel videoinputpanel;
    private VideoInputPanel2 videoinputpanel2;
    private RelativeLayout rec, rl_video;

    private GiftSendLayout gift_ll;
    private GiftRightSendLayout gift_ll_right;
    private SeekBar sb;
    private SendGiftListener sendGiftListener;
    /**
     * Static so the static MyFrameInfoListener can hide it without going through the activity;
     * initView rebinds it to the current activity's view.
     */
    private static ImageView bg_fugai;//视频正在加载时的背景图
    private LiveVideoBean liveVideoBean;
    /**
     * shareUrl, share_title and share_preview are filled by gerdetails and stay null until it
     * succeeds; img comes from the intent or the parcelled bean and is also the cover image and
     * the picture handed to VideoEndActivity.
     */
    private String shareUrl, img, share_title, share_preview;
    private EditText et_money;
    private Dialog mDialog;
    private CommAlertDialog dialog;

    /**
     * alivc新增********************************************************************************************************
     */
    private String url;
    /**
     * Ties the player's output to the SurfaceView lifecycle: attach on create, notify on resize,
     * save the position and pause on destroy.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder arg0) {
            if (aliVcMediaPlayer != null) {
                arg0.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                arg0.setKeepScreenOn(true);
                // The new surface is attached every time, because a destroyed surface cannot be
                // reused by the player.
                aliVcMediaPlayer.setVideoSurface(live_bsv.getHolder()
                        .getSurface());
                if (position > 0) {
                    //resume from the position saved when the surface was destroyed
                    aliVcMediaPlayer.resume();
                    // Resuming from a saved position also clears the pause overlay and sets isH to
                    // 0, so the next tap on rec pauses again instead of resuming twice.
                    if (img_bofang.getVisibility() == View.VISIBLE) {
                        img_bofang.setVisibility(View.GONE);
                        isH = 0;
                    }
                    if(prggress_ll.getVisibility() == View.VISIBLE){
                        prggress_ll.setVisibility(View.GONE);
                    }
                    // Reloads the author's details so the popup and the add-favourite icon show
                    // the current favourite state after returning to the screen.
                    getUserYellowInfo(lawyerId);
                } else {
                    // With no saved position the URL is prepared and played here as well; initView
                    // has already called prepareAndPlay once.
                    aliVcMediaPlayer.prepareAndPlay(url);
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
                                   int arg3) {
            if (aliVcMediaPlayer != null) {
                // The player is told about a size change only while it is playing; a paused player
                // gets the new surface in surfaceCreated.
                if (aliVcMediaPlayer.isPlaying()) {
                    aliVcMediaPlayer.setSurfaceChanged();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder arg0) {
            if (aliVcMediaPlayer != null) {
                //save current position
                position = aliVcMediaPlayer.getCurrentPosition();
                // Pausing right after reading the position keeps the saved value and the player
                // state in step for the resume in surfaceCreated.
                aliVcMediaPlayer.pause();
            }
        }
    };

    /**
     * Every listener receives the activity wrapped in a weak reference, so callbacks from the
     * player do not keep a finished activity alive; once it is collected, callbacks are dropped.
     */
    private void initVodPlayer() {
        aliVcMediaPlayer = new AliVcMediaPlayer(this, live_bsv);
        aliVcMediaPlayer.setPreparedListener(new MyPreparedListener(this));
        aliVcMediaPlayer.setFrameInfoListener(new MyFrameInfoListener(this));
        aliVcMediaPlayer.setErrorListener(new MyErrorListener(this));
        aliVcMediaPlayer.setCompletedListener(new MyPlayerCompletedListener(this));
        aliVcMediaPlayer.setSeekCompleteListener(new MySeekCompleteListener(this));
        aliVcMediaPlayer
                .setStoppedListener(new MyStoppedListener(this));
        //enable native log
        aliVcMediaPlayer.enableNativeLog();
        // Scale-to-fit-with-cropping fills the whole surface and crops whatever overflows, so no
        // letterbox bars appear around the video.
        aliVcMediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    /**
     * The pattern used by all six listener classes: static, so it holds no implicit outer
     * reference, and each callback looks up the activity and does nothing if it is gone.
     */
    private static class MyPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
        private WeakReference<AliVodPlayerActivity> activityWeakReference;

        public MyPreparedListener(AliVodPlayerActivity activity) {
            activityWeakReference = new WeakReference<AliVodPlayerActivity>(activity);
        }

        @Override
        public void onPrepared() {
            AliVodPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private static class MyFrameInfoListener implements MediaPlayer.MediaPlayerFrameInfoListener {
        private WeakReference<AliVodPlayerActivity> activityWeakReference;

        public MyFrameInfoListener(AliVodPlayerActivity activity) {
            activityWeakReference = new WeakReference<AliVodPlayerActivity>(activity);
        }

        @Override
        public void onFrameInfoListener() {
            AliVodPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                // The cover image is hidden as soon as a frame is available, before the activity
                // handler runs.
                bg_fugai.setVisibility(View.GONE);
                activity.onFrameInfoListener();
            }
        }
    }

    private static class MyErrorListener implements MediaPlayer.MediaPlayerErrorListener {
        private WeakReference<AliVodPlayerActivity> activityWeakReference;

        public MyErrorListener(AliVodPlayerActivity activity) {
            activityWeakReference = new WeakReference<AliVodPlayerActivity>(activity);
        }

        @Override
        public void onError(int i, String s) {
            AliVodPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onError(i, s);
            }
        }
    }

    private static class MyPlayerCompletedListener implements MediaPlayer.MediaPlayerCompletedListener {
        private WeakReference<AliVodPlayerActivity> activityWeakReference;

        public MyPlayerCompletedListener(AliVodPlayerActivity activity) {
            activityWeakReference = new WeakReference<AliVodPlayerActivity>(activity);
        }

        @Override
        public void onCompleted() {
            AliVodPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompleted();
            }
        }
    }

    private static class MyStoppedListener implements MediaPlayer.MediaPlayerStoppedListener {
        private WeakReference<AliVodPlayerActivity> activityWeakReference;

        public MyStoppedListener(AliVodPlayerActivity activity) {
            activityWeakReference = new WeakReference<AliVodPlayerActivity>(activity);
        }

        @Override
        public void onStopped() {
            AliVodPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    private static class MySeekCompleteListener implements MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<AliVodPlayerActivity> activityWeakReference;

        public MySeekCompleteListener(AliVodPlayerActivity activity) {
            activityWeakReference = new WeakReference<AliVodPlayerActivity>(activity);
        }

        @Override
        public void onSeekCompleted() {
            AliVodPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onSeekCompleted();
            }
        }
    }

    void onPrepared() {
    }


    /**
     * Shows the player's message text as a short toast; the numeric error code is not used.
     */
    private void onError(int arg1, String arg2) {
        Toast.makeText(getApplicationContext(), arg2, Toast.LENGTH_SHORT).show();
    }

    /**
     * alivc新增********************************************************************************************************
     */

    private boolean inSeek = false;
    /**
     * Set once playback finishes; a seek started after completion leaves inSeek false so the
     * progress labels keep being written.
     */
    private boolean isCompleted = false;

    private void onStopped() {
    }

    private void onSeekCompleted() {
        // Clearing inSeek lets showVideoProgressInfo write the bar and labels again after a drag.
        inSeek = false;
    }

    /**
     * Writes the final progress once, then stopUpdateTimer cancels the ticks, finishes this screen
     * and opens VideoEndActivity.
     */
    private void onCompleted() {
        isCompleted = true;
        showVideoProgressInfo();
        stopUpdateTimer();
        Log.d("Live_Full", "onCompleted--- ");
    }

    /**
     * Called on frame info from the player; it clears inSeek and starts the one-second progress
     * loop, because showVideoProgressInfo re-posts the timer.
     */
    private void onFrameInfoListener() {
        inSeek = false;
        showVideoProgressInfo();
        // Reads the player's debug timings; create_player is parsed into createPts, and the
        // find-stream and open-stream values are logged next to it.
        Map<String, String> debugInfo = aliVcMediaPlayer.getAllDebugInfo();
        long createPts = 0;
        if (debugInfo.get("create_player") != null) {
            String time = debugInfo.get("create_player");
            createPts = (long) Double.parseDouble(time);
        }
        if (debugInfo.get("open-url") != null) {
            String time = debugInfo.get("open-url");
            Double.parseDouble(time);
        }
        if (debugInfo.get("find-stream") != null) {
            String time = debugInfo.get("find-stream");
            Log.d("Live_Fulllfj0914", "find-Stream time =" + time + " , createpts = " + createPts);
            Double.parseDouble(time);
        }
        if (debugInfo.get("open-stream") != null) {
            String time = debugInfo.get("open-stream");
            Log.d("Live_Fulllfj0914", "open-Stream time =" + time + " , createpts = " + createPts);
            Double.parseDouble(time);
        }
    }

    private int[] sk = new int[]{R.drawable.sekuai_b,
            R.drawable.sekuai_g, R.drawable.sekuai_h,
            R.drawable.sekuai_k, R.drawable.sekuai_r,
            R.drawable.sekuai_z};
    /**
     * Handler created during field initialisation, so it runs on the thread that builds the
     * activity. Each message 0 calls showVideoProgressInfo, which posts the next message, giving a
     * one-second loop that only removeMessages(0) stops.
     */
    private Handler progressUpdateTimer = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };
    /**
     * Latest video details from gerdetails, replaced on each successful reload.
     */
    private videoDetailsBean.DBean mData;
    private SharePopView2 shareWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show2);
        // initView starts playback and the network requests; initDialog runs afterwards, and its
        // dialogs are only needed later when a gift fails or a recharge is chosen.
        initView();
        initDialog();
    }

    private void initView() {
        // The parcelled bean is read only when the id or the image extra is missing.
        liveVideoBean = getIntent().getParcelableExtra("video");
        url = getIntent().getStringExtra("videoUrl");
        videoid = getIntent().getLongExtra("videoid", 0);
        // An id of 0 means the caller passed only the bean, so both id and URL come from it,
        // replacing any videoUrl extra.
        if (videoid == 0) {
            videoid = liveVideoBean.getAllVideoInfo().getId();
            url = liveVideoBean.getAllVideoInfo().getUrl();
        }
        live_bsv = (SurfaceView) findViewById(R.id.live_bsv);
        img_shoucang = (ImageView) findViewById(R.id.img_shoucang);
        img_zhuanfa = (ImageView) findViewById(R.id.img_zhuanfa);
        img_pinglun = (ImageView) findViewById(R.id.img_pinglun);
        img_edit = (ImageView) findViewById(R.id.img_edit);
        btn_gift = (ImageView) findViewById(R.id.btn_gift);
        sb = (SeekBar) findViewById(R.id.sb);
        popup = new AnchorShowPopup(AliVodPlayerActivity.this);
        videoinputpanel = (VideoInputPanel) findViewById(R.id.videoinputpanel);
        videoinputpanel2 = (VideoInputPanel2) findViewById(R.id.videoinputpanel2);
        img_more = (ImageView) findViewById(R.id.img_more);
        bianji_ll = (LinearLayout) findViewById(R.id.bianji_ll);
        l_head_civ = (ImageView) findViewById(R.id.l_head_civ);
        l_head_name_tv = (TextView) findViewById(R.id.l_head_name_tv);
        l_head_name_org = (TextView) findViewById(R.id.l_head_name_org);
        pinglun_length = (TextView) findViewById(R.id.pinglun_length);
        shoucang_length = (TextView) findViewById(R.id.shoucang_length);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_stop = (TextView) findViewById(R.id.tv_stop);
        rec = (RelativeLayout) findViewById(R.id.rec);
        // Registered before the surface exists so surfaceCreated is delivered for the first
        // surface too.
        live_bsv.getHolder().addCallback(surfaceCallback);
        gift_ll = (GiftSendLayout) findViewById(R.id.gift_ll);
        change = (ImageView) findViewById(R.id.change);
        change2 = (ImageView) findViewById(R.id.change2);
        l_head_iv_collect = (ImageView) findViewById(R.id.l_head_iv_collect);
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        prggress_ll = (LinearLayout) findViewById(R.id.prggress_ll);
        img_bofang = (ImageView) findViewById(R.id.img_bofang);
        gift_ll_right = (GiftRightSendLayout) findViewById(R.id.gift_ll_right);
        bg_fugai = (ImageView) findViewById(R.id.bg_fugai);

        ViewGroup.LayoutParams layoutParams = gift_ll_right.getLayoutParams();
        // The right-hand gift panel spans the screen width less 50dp; for example, on a
        // 1080px-wide screen where 50dp converts to 150px, it is 930px wide.
        layoutParams.width = DensityUtil.getWidthPixels(this) - DensityUtil.dp2px(this, 50);
        gift_ll_right.setLayoutParams(layoutParams);

        // clickShare is a field initialised at construction, so it is already set when onCreate
        // reaches this line.
        shareWindow = new SharePopView2(this, clickShare);

        img = getIntent().getStringExtra("img");
        if (img==null){
            img = liveVideoBean.getAllVideoInfo().getPicurl();
        }
        // The cover image loads only when some image URL was found; otherwise bg_fugai keeps its
        // layout content until the first frame hides it.
        if (null != img) {
            GlideApp
                    .with(this)
                    .load(img)
                    .into(bg_fugai);//视频加载前的背景图
        }

        initVodPlayer();
        showGiftInit();

        if(aliVcMediaPlayer != null){
            aliVcMediaPlayer.prepareAndPlay(url);
        }


        initClick();
        gerdetails(videoid);
        initCoinRequest();

        // The gift catalogue is fetched once through the GiftManager singleton and reused while
        // isHasNet stays true.
        if (!GiftManager.getInstance().isHasNet) {
            GiftManager.getInstance().giftNetWorkList();
        }//礼物网络数据

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {//向左或向右拖动停止监听
                if (aliVcMediaPlayer != null) {
                    // The bar shares the player's time units because showVideoProgressInfo sets
                    // its max to the duration and its progress to the current position.
                    aliVcMediaPlayer.seekTo(arg0.getProgress());
                    // inSeek stops progress updates from moving the bar while the seek is pending;
                    // onSeekCompleted or the next frame info clears it. After completion it stays
                    // false so the bar is not left blocked.
                    if (isCompleted) {
                        inSeek = false;
                    } else {
                        inSeek = true;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {//开始向左或向右拖动监听
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

            }
        });
        // When the author is favourited from the popup, the header's add-favourite icon is hidden
        // to match.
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

    public void setSendGiftListener(SendGiftListener sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
    }


    /**
     * A single listener slot; initClick installs one that forwards to sendGiftRequest, and both
     * gift panels route their item clicks through it.
     */
    public interface SendGiftListener {
        void sendGiftListener(GiftInfoBean.DBean data, int giftNum);
    }

    /**
     * Loads the video details for the logged-in user and this id, then fills the favourite and
     * comment counters, the author header, both comment panels, the share texts and lawyerId.
     */
    public void gerdetails(long videoid) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        requestParams.put("id", videoid);
        videoDao.getUserByids(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> json) {
                try {
                    JSONObject object = new JSONObject(json.getData());
                    boolean s = object.optBoolean("s");
                    String d = object.optString("d");
                    if (s) {
                        mData = GsonUtil.fromJson(d, videoDetailsBean.DBean.class);
                        Boolean favorite = mData.isCollection();
                        shoucang_length.setText(mData.getCollectcut());
                        pinglun_length.setText(mData.getCommencut());
                        // Server state overrides the state flipped optimistically when the
                        // favourite icon was tapped.
                        if (favorite) {
                            img_shoucang.setHovered(true);
                            isCollection = true;
                        } else {
                            img_shoucang.setHovered(false);
                            isCollection = false;
                        }

                        ImageLoaderX.displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, mData.getHeadPortrait()), l_head_civ, IMManager2.getOptions());
                        l_head_name_tv.setText(mData.getName());
                        // Type 1 shows the lawyer label and type 2 the legal-practitioner label;
                        // any other type splits the company name, the first five characters going
                        // to the name view and the rest to the second line. For example "ABCDEFGH"
                        // becomes "ABCDE" and "FGH", and a five-character name leaves the second
                        // line empty.
                        if (mData.getCertificateTypeId() == 1) {//律师
                            l_head_name_org.setText("律师");
                        } else if (mData.getCertificateTypeId() == 2) {//执业者
                            l_head_name_org.setText("法律执业者");
                        } else {
                            String company = mData.getCompany();
                            if (!TextUtils.isEmpty(company) && company.length() > 4) {
                                String company1 = company.substring(0, 5);
                                String company2 = company.substring(5);
                                l_head_name_tv.setText(company1);
                                l_head_name_org.setText(company2);
                            }
                        }
                        // The author id is passed as an argument, so this works even though
                        // lawyerId is assigned on the next line.
                        getUserYellowInfo(mData.getAuthorid());
                        lawyerId = mData.getAuthorid();
                        // The comment panels receive the video id and the current comment count,
                        // one panel for each orientation.
                        videoinputpanel.setVideoid(videoid, mData.getCommencut());
                        videoinputpanel2.setVideoid(videoid, mData.getCommencut());
                        share_title = "嗨，【" + mData.getName() + "】发布了精彩视频，不要错过哦！";
                        share_preview = "想涨姿势吗，快去TA的“【" + mData.getTitle() + "】”视频看看吧。";
                        // The share link carries both the author id and the video id, so it is
                        // only complete after this reply has set lawyerId.
                        shareUrl = UrlConstant.BASE_DOMAIN_SHAREURL_M + "/live/video-playback.html?lawyerId=" + lawyerId + "&vId=" + videoid;
                    } else {
                        showToast(object.optString("m"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> error) {
            }
        }, requestParams);
    }


    /**
     * 获取用户的黄页信息
     *
     * @param id
     */
    private void getUserYellowInfo(long id) {
        // Loads the author's directory details with the user token and fills the popup; the
        // add-favourite icon shows only when the author is not yet a favourite.
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("lawyerId", id);
        LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {

            @Override
            public void onSuccess(Result<LawyerDetail> response) {
                cancelLoading();
                LawyerDetail data = response.getData();
                popup.setData(data);

                // A favourited author hides the add-favourite icon, and an author not yet
                // favourited shows it.
                if (data.isFavorite()) {
                    //设置收藏图片
                    l_head_iv_collect.setVisibility(View.GONE);
                } else {
                    //设置未收藏图片
                    l_head_iv_collect.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(Result<LawyerDetail> error) {
                showToast(error.getMsg());
                cancelLoading();
            }

        }, params);
    }

    /**
     * Reads position, duration and buffered position; the seek bar max is reset to the duration on
     * every tick, and the buffered position is shown as the secondary progress.
     */
    private void showVideoProgressInfo() {
        if (aliVcMediaPlayer != null) {
            int currentPosition = aliVcMediaPlayer.getCurrentPosition();
            int duration = aliVcMediaPlayer.getDuration();
            int bufTime = aliVcMediaPlayer.getBufferPosition();

            // While a drag-seek is pending the labels and bar stay where the user left them, so
            // the old position does not snap them back.
            if (!inSeek) {
                tv_start.setText(Formatter.formatTime(currentPosition) + "/");
                tv_stop.setText(Formatter.formatTime(duration));
                sb.setMax(duration);
                sb.setSecondaryProgress(bufTime);
                sb.setProgress(currentPosition);
            }
        }
        // Reschedules even when the player is null; only removeMessages in stopUpdateTimer or
        // onDestroy stops the loop.
        startUpdateTimer();
    }

    private void startUpdateTimer() {
        // Removing first keeps at most one tick pending, however many times this is called.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Besides cancelling ticks, this ends the player screen and opens VideoEndActivity with the
     * author id and cover image; it is called from onCompleted.
     */
    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
        finish();
        Intent intent = new Intent(AliVodPlayerActivity.this,VideoEndActivity.class);
        intent.putExtra("lawyerId",lawyerId);
        intent.putExtra("img",img);
        startActivity(intent);
    }

    private void initClick() {
        img_shoucang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Favouriting needs a login; otherwise the login screen opens.
                if (LoginManagerNew.getInstance().isLogin()) {//已登录
                    // A tap while the keyboard is up only hides the keyboard. Otherwise the first
                    // open panel found is closed and playback resumed, and the favourite state is
                    // toggled only when no panel is open.
                    if (isSoftShowing()) {
                        hideKeyboard();
                        return;
                    }
                    if (videoinputpanel.getVisibility() == View.VISIBLE) {
                        videoinputpanel.setVisibility(View.GONE);
                        bianji_ll.setVisibility(View.VISIBLE);
                        aliVcMediaPlayer.resume();
                    } else if (gift_ll.getVisibility() == View.VISIBLE) {
                        gift_ll.setVisibility(View.GONE);
                        aliVcMediaPlayer.resume();
                    } else if (videoinputpanel2.getVisibility() == View.VISIBLE) {
                        videoinputpanel2.setVisibility(View.GONE);
                        bianji_ll.setVisibility(View.VISIBLE);
                        aliVcMediaPlayer.resume();
                    } else if (gift_ll_right.getVisibility() == View.VISIBLE) {
                        gift_ll_right.setVisibility(View.GONE);
                        aliVcMediaPlayer.resume();
                    } else {
                        // The favourite state flips in the UI before the request; the success
                        // handler reloads details through gerdetails, which sets isCollection and the icon
                        // from the server.
                        if (isCollection == true) {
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
                    IntentUtil.startLoginActivity(AliVodPlayerActivity.this);
                }
            }
        });
        img_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // This icon simply closes the player screen.
                finish();
            }
        });
        img_pinglun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (LoginManagerNew.getInstance().isLogin()) {
                    // img_zhuanfa is hidden only in landscape, set by the change button, so the
                    // landscape comment panel videoinputpanel2 is used there and videoinputpanel
                    // in portrait.
                    if (img_zhuanfa.getVisibility() == View.GONE) {
                        videoinputpanel2.setVisibility(View.VISIBLE);
                    } else {
                        videoinputpanel.setVisibility(View.VISIBLE);
                    }
                    bianji_ll.setVisibility(View.GONE);
                    // Opening a comment panel pauses playback and sets isH to 1, so the rec tap
                    // that closes panels will resume it.
                    aliVcMediaPlayer.pause();
                    isH = 1;
                } else {
                    IntentUtil.startLoginActivity(AliVodPlayerActivity.this);
                }
            }
        });
        img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same close-a-panel-first chain as the favourite icon; the menu pop-up opens only
                // when nothing else is showing.
                if (isSoftShowing()) {
                    hideKeyboard();
                    return;
                }
                if (videoinputpanel.getVisibility() == View.VISIBLE) {
                    videoinputpanel.setVisibility(View.GONE);
                    bianji_ll.setVisibility(View.VISIBLE);
                    aliVcMediaPlayer.resume();
                } else if (gift_ll.getVisibility() == View.VISIBLE) {
                    gift_ll.setVisibility(View.GONE);
                    aliVcMediaPlayer.resume();
                } else if (videoinputpanel2.getVisibility() == View.VISIBLE) {
                    videoinputpanel2.setVisibility(View.GONE);
                    bianji_ll.setVisibility(View.VISIBLE);
                    aliVcMediaPlayer.resume();
                } else if (gift_ll_right.getVisibility() == View.VISIBLE) {
                    gift_ll_right.setVisibility(View.GONE);
                    aliVcMediaPlayer.resume();
                } else {

                    // The menu pop-up is built in mode 1 for landscape and mode 0 for portrait,
                    // and distenceClick handles its taps.
                    if (img_zhuanfa.getVisibility() == View.GONE) {
                        distencepop = new VideoListPop(AliVodPlayerActivity.this,
                                distenceClick, 1);
                    } else {
                        distencepop = new VideoListPop(AliVodPlayerActivity.this,
                                distenceClick, 0);
                    }
                    distencepop.showAtLocation(View.inflate(   //最底部显示
                                    AliVodPlayerActivity.this,
                                    R.layout.popmarcher,
                                    null),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Tapping the video area always closes all panels and restores the bottom bar, then
        // toggles play and pause using isH and shows or hides the progress row and play icon.
        rec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (isSoftShowing()) {
                    hideKeyboard();
                    return;
                }
                videoinputpanel.setVisibility(View.GONE);
                videoinputpanel2.setVisibility(View.GONE);
                gift_ll.setVisibility(View.GONE);
                gift_ll_right.setVisibility(View.GONE);
                bianji_ll.setVisibility(View.VISIBLE);
                if (isH == 0) {
                    prggress_ll.setVisibility(View.VISIBLE);
                    img_bofang.setVisibility(View.VISIBLE);
                    aliVcMediaPlayer.pause();
                    isH = 1;
                } else if (isH == 1) {
                    prggress_ll.setVisibility(View.GONE);
                    img_bofang.setVisibility(View.GONE);
                    aliVcMediaPlayer.resume();
                    isH = 0;
                }
            }
        });
        btn_gift.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Portrait uses the bottom gift panel and landscape the right-hand one; both pause
                // playback.
                if (img_zhuanfa.getVisibility() == View.VISIBLE) {
                    gift_ll.setVisibility(View.VISIBLE);
                    aliVcMediaPlayer.pause();
                    isH = 1;
                } else {
                    gift_ll_right.setVisibility(View.VISIBLE);
                    aliVcMediaPlayer.pause();
                    isH = 1;
                }
            }
        });

        //gift_ll的点击事件
        gift_ll.setItemClickListener(new GiftSendLayout.OnGiftItemClickListener() {
            @Override
            public void onClick(GiftInfoBean.DBean data, int giftNum) {
                if (sendGiftListener != null) {
                    sendGiftListener.sendGiftListener(data, giftNum);
                }
            }
        });

        //gift_ll_right的点击事件
        gift_ll_right.setItemClickListener(new GiftRightSendLayout.OnGiftItemClickListener() {
            @Override
            public void onClick(GiftInfoBean.DBean data, int giftNum) {
                if (sendGiftListener != null) {
                    sendGiftListener.sendGiftListener(data, giftNum);
                }
            }
        });

        // A gift_update_lawyer broadcast makes both gift panels reload their content.
        BroadcastManager.getInstance(this).addAction("gift_update_lawyer", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (gift_ll != null) {
                    gift_ll.setRefresh();
                }
                if (gift_ll_right != null) {
                    gift_ll_right.setRefresh();
                }
            }
        });//广播通知刷新礼物列表

        setSendGiftListener(new SendGiftListener() {
            @Override
            public void sendGiftListener(GiftInfoBean.DBean data, int giftNum) {
                sendGiftRequest(data, giftNum);
            }
        });

        // Same close-a-panel-first chain; when nothing is open the author popup is shown from the
        // bottom.
        l_head_civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isSoftShowing()) {
                    hideKeyboard();
                    return;
                }
                if (videoinputpanel.getVisibility() == View.VISIBLE) {
                    videoinputpanel.setVisibility(View.GONE);
                    bianji_ll.setVisibility(View.VISIBLE);
                    aliVcMediaPlayer.resume();
                } else if (gift_ll.getVisibility() == View.VISIBLE) {
                    gift_ll.setVisibility(View.GONE);
                    aliVcMediaPlayer.resume();
                } else if (videoinputpanel2.getVisibility() == View.VISIBLE) {
                    videoinputpanel2.setVisibility(View.GONE);
                    bianji_ll.setVisibility(View.VISIBLE);
                    aliVcMediaPlayer.resume();
                } else if (gift_ll_right.getVisibility() == View.VISIBLE) {
                    gift_ll_right.setVisibility(View.GONE);
                    aliVcMediaPlayer.resume();
                } else {
                    popup.showBottom();
                }
            }
        });

        // Switches to landscape fullscreen: video height becomes the screen height, margins are
        // removed, navigation and status bars are hidden, and the share icon is hidden, which
        // other handlers read as the landscape flag.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                DisplayMetrics metrics = new DisplayMetrics();
                // Metrics are read before the orientation request, so the height is the screen
                // height at the moment of the tap.
                d.getMetrics(metrics);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rl_video.getLayoutParams(); //取控件当前的布局参数
                linearParams.height = metrics.heightPixels;// 当控件的高强制设成屏幕高度
                linearParams.setMargins(0,0,0,0);
                rl_video.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制横屏
                change.setVisibility(View.GONE);
                change2.setVisibility(View.VISIBLE);
                img_zhuanfa.setVisibility(View.GONE);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                // The gift animation area sits 180dp above the bottom in landscape and 280dp in
                // portrait.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftParent.getLayoutParams();
                layoutParams.setMargins(DensityUtil.dp2px(AliVodPlayerActivity.this,13),0,0,DensityUtil.dp2px(AliVodPlayerActivity.this,180));
                giftParent.setLayoutParams(layoutParams);
            }
        });

        change2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rl_video.getLayoutParams(); //取控件当前的布局参数
                // Portrait restores a fixed 600px height with a 180px top margin; these values are
                // raw pixels, not dp.
                linearParams.height = 600;// 当控件的高强制设成600
                linearParams.setMargins(0,180,0,0);
                rl_video.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                change2.setVisibility(View.GONE);
                change.setVisibility(View.VISIBLE);
                img_zhuanfa.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftParent.getLayoutParams();
                layoutParams.setMargins(DensityUtil.dp2px(AliVodPlayerActivity.this, 13), 0, 0, DensityUtil.dp2px(AliVodPlayerActivity.this, 280));
                giftParent.setLayoutParams(layoutParams);
            }
        });

        // Favourites the video's author rather than the video.
        l_head_iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                addLawyerCollect();
            }
        });

        img_zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                shareWindow.showAtLocation(View.inflate(
                        AliVodPlayerActivity.this,
                        R.layout.popmarcher,
                        null),
                        Gravity.BOTTOM, 0, 0);
            }
        });

    }

    /**
     * Fetches the coin balance and gives d, read as a long, to both gift panels; it runs at
     * start-up and again after each successful gift so the balance stays current.
     */
    public void initCoinRequest() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        MyDao.getCoin(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> json) throws Exception {
                String data = json.getData();
                if (data != null) {
                    JSONObject object = new JSONObject(data);
                    boolean s = object.optBoolean("s");
                    if (s) {
                        if (gift_ll != null) {
                            gift_ll.setData(object.optLong("d"));
                        }
                        if (gift_ll_right != null) {
                            gift_ll_right.setData(object.optLong("d"));
                        }
                    } else {
                        showToast(object.optString("m"));
                    }
                }
            }

            @Override
            public void onError(Result<String> error) {
            }

        }, params);
    }

    /**
     * Handles the menu pop-up: txt_1 to txt_5 submit a report of type 1 to 5 and close the pop-up,
     * jubao swaps the menu for the report-type list, and quxiao just closes it.
     */
    View.OnClickListener distenceClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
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
                case R.id.jubao://显示举报类型列表
                    distencepop.jubao_list.setVisibility(View.VISIBLE);
                    distencepop.jubao.setVisibility(View.GONE);
                    break;
                case R.id.quxiao:
                    distencepop.dismiss();
                    break;
            }
        }
    };

    /**
     * 举报主播
     *
     * @param informType
     */
    private void rePortAnchor(int informType) {
        // Sends a report with the video id, the author id and the reporting user's id; the loading
        // indicator is cleared on both success and error.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("vid", videoid);
        params.put("informType", informType);
        params.put("anchorId", lawyerId);
        params.put("informId", LoginManagerNew.getInstance().getUserEntity().getId());
        LiveRequest.addLiveUsersToReport(new UIHandler<String>() {

            @Override
            public void onError(Result<String> response) {
                cancelLoading();
                showToast(response.getMsg());
            }

            @Override
            public void onSuccess(Result<String> response) throws Exception {
                cancelLoading();
                JSONObject json = new JSONObject(response.getData());
                if (json.optBoolean("s")) {
                    showToast("您的举报已成功提交，我们将及时进行核实和处理。感谢您的支持。");
                } else {
                    showToast(json.optString("m"));
                }
            }

        }, params);

    }
    private VideoListPop distencepop;

    /**
     * 对视频收藏
     */
    private void submitshoucang() {
        // Adds the video to favourites with type 6; on success details are reloaded so the counter
        // and icon come from the server.
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        requestParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        requestParams.put("type", 6);
        requestParams.put("vid", videoid);
        videoDao.getFavoriteByShortvid(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> json) throws Exception {
                JSONObject object = new JSONObject(json.getData());
                boolean s = object.optBoolean("s");
                if (s) {
                    showToast("已收藏");
                    gerdetails(videoid);

                }
            }

            @Override
            public void onError(Result<String> error) {
            }
        }, requestParams);
    }

    /**
     * 取消收藏
     */
    private void reomveshoucang() {
        // Removes the video from favourites with the same type 6 and video id; success reloads
        // details, failure shows the server message.
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        requestParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        requestParams.put("type", 6);
        requestParams.put("vid", videoid);
        videoDao.getFavoriteByids(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> json) throws Exception {
                JSONObject object = new JSONObject(json.getData());
                boolean s = object.optBoolean("s");
                if (s) {
                    showToast("已取消收藏");
                    gerdetails(videoid);
                } else {
                    showToast(object.optString("m"));
                }

            }

            @Override
            public void onError(Result<String> error) {
            }
        }, requestParams);
    }
    /**
     * 添加律师收藏
     */
    private void addLawyerCollect() {
        // On success both the header icon and the popup are marked as favourited so the two views
        // agree.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");
        MyDao.addFavorite(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> json) {
                try {
                    JSONObject obj = new JSONObject(json.getData());
                    String msg = obj.optString("m");
                    boolean s = obj.optBoolean("s");
                    if (s) {
                        showToast("您已成功收藏。");
                        l_head_iv_collect.setVisibility(View.GONE);
                        popup.setCollect();
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cancelLoading();
            }

            @Override
            public void onError(Result<String> error) {
                showToast(error.getMsg());
                cancelLoading();
            }

        }, params);
    }

    /**
     * Shared by the rec tap, the panel openers and surfaceCreated.
     */
    private int isH = 0;//0 正在播放，1 已暂停

    private LinearLayout giftParent;

    private GiftControl giftControl;

    /**
     * 礼物显示框初始化
     */
    private void showGiftInit() {
        // GiftControl draws gift animations into this layout, which the orientation buttons move
        // by changing its margins.
        giftParent = (LinearLayout) findViewById(R.id.flive_lgs);

        giftControl = new GiftControl(this);
        giftControl.setGiftLayout(giftParent, 2).setCustormAnim(new LiveGiftShowAnim());
    }

    /**
     * 送礼物请求
     */
    private void sendGiftRequest(final GiftInfoBean.DBean data, final int giftNum) {

        // The request carries the author id, user id, video id, the gift's id as parentsId, the
        // quantity and the user token.
        RequestParams requestParams = new RequestParams();
        requestParams.put("lawyerId", lawyerId); //主播id
        requestParams.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        requestParams.put("videoid", videoid);//视频ID
        requestParams.put("parentsId", data.getId());//礼物ID
        requestParams.put("giftNumber", giftNum); //发送礼物的数量
        requestParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

        videoDao.sendPresents(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> json) throws Exception {
                if (null != json.getData()) {
                    JSONObject object = new JSONObject(json.getData());
                    boolean s = object.optBoolean("s");
                    if (s) {
                        // The count is stored on the gift before it is broadcast as a GiftMessage
                        // and animated locally, so both show the quantity sent.
                        data.setCount(giftNum);
                        LiveKit.sendMessage(new GiftMessage(data));
                        giftControl.loadGift(new GiftShowBean(data, LiveKit.getCurrentUser()));
                        // The gift panels close after a successful send without resuming playback;
                        // isH stays 1, so the next rec tap resumes.
                        setButtonPanelShow();

                        initCoinRequest();
                    } else {
                        // Code -2 opens the balance-too-low prompt, which can lead to the recharge
                        // dialog; any other failure shows the server message.
                        if ("-2".equals(object.optString("c"))) {
                            dialog.showDialog();
                        } else {
                            showToast(object.optString("m"));
                        }
                    }
                }
            }

            @Override
            public void onError(Result<String> error) {
            }
        }, requestParams);

    }

    /**
     * 设置点击礼物发送时候，礼物面板的显示隐藏状态
     */
    public void setButtonPanelShow() {
        // Hides both gift panels, whichever orientation opened one.
        gift_ll.setVisibility(View.GONE);
        gift_ll_right.setVisibility(View.GONE);
    }

    /**
     * 分享操作
     */
    private View.OnClickListener clickShare = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The share pop-up closes before dispatch; the copy option copies shareUrl, and each
            // other option shares to the platform named by its button.
            shareWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_copylink:
                    copy(shareUrl, AliVodPlayerActivity.this);
                    break;
                case R.id.tv_sina:
                    share(SinaWeibo.NAME);
                    break;
                case R.id.tv_qq:
                    share(QQ.NAME);
                    break;
                case R.id.tv_qqzone:
                    share(QZone.NAME);
                    break;
                case R.id.tv_weixin:
                    share(Wechat.NAME);
                    break;
                case R.id.tv_friendnet:
                    share(WechatMoments.NAME);
                    break;
            }

        }
    };
    /**
     * 复制内容到剪切板
     *
     * @param url
     * @param mContext
     */
    @Override
    public void copy(String url, Context mContext) {
        // Places the URL on the clipboard as plain text labelled copy and confirms with a toast.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
        ClipData data=ClipData.newPlainText("copy",url)  ;
        cmb.setPrimaryClip(data);
        showToast("已复制到剪切板");
    }
    /**
     * @param platform
     */
    private void share(String platform) {
        // Uses shareUrl, share_title, share_preview and the cover image; the three share strings
        // are null until gerdetails has succeeded.
        ShareUtils.share(platform, shareUrl, share_title, img, share_preview, this);
    }

    @Override
    protected void onDestroy() {
    	// Removing pending ticks ends the self-posting progress loop before the player is stopped,
    	// reset and destroyed; clearing the field then makes the surface callbacks skip it.
    	progressUpdateTimer.removeMessages(0);
    	aliVcMediaPlayer.stop();
        aliVcMediaPlayer.reset();
        aliVcMediaPlayer.destroy();
        aliVcMediaPlayer = null;
        super.onDestroy();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view's window token identifies this window, so the comment panel's token is enough
        // to close the keyboard.
        imm.hideSoftInputFromWindow(videoinputpanel.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 软键盘是否显示
     *
     * @return
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Treats the keyboard as open when the visible frame ends above two thirds of the decor
        // height; for example, with a 1920px decor the threshold is 1280, so a bottom of 1100
        // counts as open and 1920 does not.
        return screenHeight * 2 / 3 > rect.bottom;
    }
    /**
     * Builds the recharge dialog and the insufficient-balance alert; the alert's second option
     * opens the recharge dialog.
     */
    private void initDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chongzhi, null);
        //自定义dialog样式
        mDialog = new Dialog(this, R.style.dialog_price_modify);
        //设置内容
        mDialog.setContentView(view);
        //设置外部点击是否可以dismiss
        mDialog.setCanceledOnTouchOutside(true);
        //拿到内容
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

                // Accepts whole positive amounts without leading zeros, or blank text; anything
                // else such as "0", "05" or "1.5" is cleared. The clearing call fires the watchers
                // again with empty text, which passes.
                Pattern p = Pattern.compile("^([1-9][0-9]*)$|^\\s*$");
                Matcher m = p.matcher(s.toString());

                if (!m.matches()) {
                    showToast("请输入正确金额");
                    et_money.setText("");
                    et_money.setFocusable(true);
                    et_money.requestFocus();
                }
            }
        });
        tv_coin_number = (TextView) view.findViewById(R.id.tv_coin_number);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Empty input is rejected with its own message before the pattern check.
                if (TextUtils.isEmpty(et_money.getText().toString())) {
                    showToast("请输入充值金额");
                    return;
                }

                Pattern p = Pattern.compile("^([1-9][0-9]*)$");
                Matcher m = p.matcher(et_money.getText().toString());

                if (!m.matches()) {
                    showToast("请输入正确金额");
                    et_money.setText("");
                    et_money.setFocusable(true);
                    et_money.requestFocus();
                } else {
                    // BigInteger parses amounts of any length without overflow; the payment screen
                    // opens only for a positive amount with a network connection, and the dialog
                    // closes in either case.
                    if (new BigInteger(et_money.getText().toString()).signum() > 0 && isNetworkAvailable()) {
                        Intent intent = new Intent(AliVodPlayerActivity.this, PaymentwayActivity4.class);
                        intent.putExtra("money", et_money.getText().toString());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                    mDialog.dismiss();
                }

            }
        });

        //金额监听
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs before the validating watcher's afterTextChanged clears an invalid
                // value, so only a whole positive amount is parsed; other text hides the count.
                if (Pattern.compile("^([1-9][0-9]*)$").matcher(s.toString()).matches()) {
                    // Shows the coin equivalent at 100 coins per unit, so "25" shows 2500;
                    // BigInteger keeps long digit strings from overflowing.
                    tv_coin_number.setText(Html.fromHtml("等值于<font color='#FF0000'>" + new BigInteger(s.toString()).multiply(BigInteger.valueOf(100)) + "</font>个律币"));
                    tv_coin_number.setVisibility(View.VISIBLE);
                } else {
                    tv_coin_number.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog = new CommAlertDialog(this);
        dialog.setDialog(null, null, "当前余额不足，是否去充值？", null);
        dialog.setListner(new CommAlertDialog.CommAlertListner() {

            @Override
            public void itemPosition(int postion) {
                // Option 0 only closes the alert; any other option closes it and opens the
                // recharge dialog.
                if (postion == 0) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    mDialog.show();
                }
            }

        });
    }

}
