/*
 * Plays a stream full screen for a viewer. initView reads a video bean from the launching intent,
 * plays its URL through the player on a SurfaceView, and asks the server whether the room is still
 * live before joining the IM chat room for a logged-in user. Chat, gift, join, leave, kick and
 * finish events reach the shared handler as Messages, and handleMessage turns them into chat rows,
 * header avatars, heart or gift animations, or a move to the end screen. The same handler runs a
 * five-second loop that uploads heart taps, plus delayed banner hides and finishes, and
 * quitChatRoom clears all of them. Two dialogs cover low balance and recharge, and onDestroy sends
 * the quit requests before stopping and destroying the player.
 */
package cn.welnotor.android.oneservice.live.act;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.xin.PaymentwayActivity4;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.oneservice.im.model.UserInfo;
import cn.welnotor.android.oneservice.live.adapter.ChatListAdapter;
import cn.welnotor.android.oneservice.live.animation.HeartLayout;
import cn.welnotor.android.oneservice.live.bean.GiftInfoBean;
import cn.welnotor.android.oneservice.live.bean.GiftShowBean;
import cn.welnotor.android.oneservice.live.bean.LiveRoomBean;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.oneservice.live.broad.NetBroadcastReceiver;
import cn.welnotor.android.oneservice.live.customview.AnchorShowPopup;
import cn.welnotor.android.oneservice.live.customview.GiftManager;
import cn.welnotor.android.oneservice.live.customview.InputPanel;
import cn.welnotor.android.oneservice.live.customview.LiveUserInfoPop;
import cn.welnotor.android.oneservice.live.customview.LiveUserListPop;
import cn.welnotor.android.oneservice.live.fra.BottomPanelFragment;
import cn.welnotor.android.oneservice.live.giftlib.GiftControl;
import cn.welnotor.android.oneservice.live.giftlib.LiveGiftShowAnim;
import cn.welnotor.android.oneservice.live.inf.ClickPopCallBack;
import cn.welnotor.android.oneservice.live.inf.NetEvent;
import cn.welnotor.android.oneservice.live.layout.AnchorShowLayout;
import cn.welnotor.android.oneservice.live.layout.LiveNoticeLayout;
import cn.welnotor.android.oneservice.live.layout.LiveShowHeadLayout;
import cn.welnotor.android.oneservice.live.message.ChatRInformationNotificationMessage;
import cn.welnotor.android.oneservice.live.message.ChatRTextMessage;
import cn.welnotor.android.oneservice.live.message.GiftMessage;
import cn.welnotor.android.oneservice.live.message.LiveSubjectMessage;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.oneservice.live.utils.ActivityUtils;
import cn.welnotor.android.oneservice.live.utils.LiveKit;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.view.CommAlertDialog;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.loopj.android.http.RequestParams;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own Handler.Callback, so every Message sent to the handler field, whether
 * from LiveKit, from the heart loop or posted by this class, ends up in handleMessage. NetEvent
 * lets the connectivity receiver call onNetChange.
 */
public class FullLiveShowActivity extends BaseActivity implements Handler.Callback, NetEvent {

    /**
     * This one handler carries the LIVE_SUPPORT loop, LIVE_UPDATE messages, LiveKit events and the
     * delayed runnables. quitChatRoom calls removeCallbacksAndMessages(null) on it, which drops
     * every pending entry at once.
     */
    private Handler handler = new Handler(this);
    private SurfaceView live_bsv;
    private AliVcMediaPlayer aliVcMediaPlayer;
    private ListView flive_clv;
    private ImageView btn_heart;
    private ChatListAdapter chatListAdapter;
    private TextView flive_net_tv;
    private ImageView btn_exit;
    /**
     * Holds the author id from the video bean. It is sent with every request, and initClick
     * compares it with chat sender ids to choose between the host popup and the plain user popup.
     */
    private long lawyerId;
    /**
     * Counts heart taps not yet accepted by the server. A tap adds 1, each LIVE_SUPPORT tick
     * uploads the current value, and only a successful upload sets it back to 0, so failed uploads
     * let taps build up.
     */
    private int supportCount;
    private LiveShowHeadLayout flive_lhl;
    //房间号
    private String roomId;
    private HeartLayout flive_heart_layout;
    private GiftControl giftControl;
    /**
     * Message code for the heart upload loop. It first fires 5000 ms after initClick, and each
     * handling schedules the next one 5000 ms later.
     */
    private final int LIVE_SUPPORT = 5000;
    /**
     * Message code for changes to the viewer list. msg.obj must be a UserInfo. arg1 1 adds the
     * user if absent, and 2, 3 or any other value removes them.
     */
    private final int LIVE_UPDATE = 5555;
    private BottomPanelFragment flive_bottom_bar;
    private LiveNoticeLayout flive_lnl;
    private AnchorShowPopup popup;
    private LiveUserInfoPop userInfoPop;
    private LiveUserListPop userListPop;
    /**
     * Set once the end screen has been opened. Both the server check in requerstLiveChatroom and
     * the IM finish messages test it, so only the first of them opens LiveShowEndActivity.
     */
    private boolean isToEnd;
    /**
     * Becomes true only after the IM join succeeds, and false on join error or after the IM quit
     * succeeds. onRestart joins again while it is false.
     */
    private boolean isJoin;
    /**
     * Viewer avatars shown in the header. It is seeded from the first page of 80 in getUserList,
     * grown by addUser up to 80 entries, and shrunk by removeUser.
     */
    private ArrayList<UserInfo> userInfos = new ArrayList<>();
    private String url;
    private LiveVideoBean videoBean;
    private ImageView live_load_iv;
    /**
     * Loading overlay over the video. The first-frame callback and the PCM data callback both hide
     * it, and the visibility check makes whichever runs second do nothing.
     */
    private RelativeLayout live_load_rl;

    private EditText et_money;
    private TextView tv_coin_number;
    /**
     * Recharge dialog built in initDialog. It opens from the low-balance prompt when the user
     * picks any option other than position 0.
     */
    private Dialog mDialog;
    /**
     * Low-balance prompt. sendGiftRequest shows it when the server answers with code "-2".
     */
    private CommAlertDialog dialog;

    /**
     * vod player
     */
    private void initVodPlayer() {

        //创建播放器
        aliVcMediaPlayer = new AliVcMediaPlayer(this, live_bsv);

        //设置准备监听，点播的视频源片在prepare成功或者失败时回通过该监听
        aliVcMediaPlayer.setPreparedListener(new MyPreparedListener(this));
        //渲染首帧回调
        aliVcMediaPlayer.setFrameInfoListener(new MyFrameInfoListener(this));
        //设置错误监听
        aliVcMediaPlayer.setErrorListener(new MyErrorListener(this));
        //设置完成监听
        aliVcMediaPlayer.setCompletedListener(new MyPlayerCompletedListener(this));

        // Forwards seek completion to onSeekCompleted through a weak reference, like the other
        // listeners set here.
        aliVcMediaPlayer.setSeekCompleteListener(new MySeekCompleteListener(this));

        //暂停或者停止后会回调
        aliVcMediaPlayer.setStoppedListener(new MyStoppedListener(this));

        // Also hides the loading overlay once audio data starts to arrive, so the overlay can
        // clear even before the first-frame callback runs.
        aliVcMediaPlayer.setPcmDataListener(new MediaPlayer.MediaPlayerPcmDataListener() {
            @Override
            public void onPcmData(byte[] byteBuffer, int i) {
                if(live_load_rl.getVisibility() == View.VISIBLE){
                    live_load_rl.setVisibility(View.GONE);
                }
            }
        });

        // Turns on the player's own native logging. It does not change playback.
        aliVcMediaPlayer.enableNativeLog();

        //按视频比例最大化填充整个SurfaceView的裁剪的方式显示
        aliVcMediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

    }

    //获取当前系统的广播
    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * Registers the connectivity receiver on the first start only. The null check stops a second
     * registration on later restarts, and onDestroy unregisters the single instance.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (netBroadcastReceiver == null) {
            //创建IntentFilter过滤器
            netBroadcastReceiver = new NetBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            //注册广播
            registerReceiver(netBroadcastReceiver, intentFilter);
            // Attaches this activity as the listener once the receiver is registered. From then
            // on, connectivity broadcasts reach onNetChange.
            netBroadcastReceiver.setNetEvent(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Holds the last network state passed to onNetChange. isNetConnect reads it, and only the
     * values 1, 0 and -1 have an effect.
     */
    private int netMobile;

    /**
     * Stores the new state and then refreshes the banner at once.
     */
    @Override
    public void onNetChange(int netState) {
        netMobile = netState;
        isNetConnect();
    }

    /**
     * 判断是否有网络连接
     */
    private void isNetConnect() {
        // State 1 hides the banner. State 0 shows a notice that mobile data is in use and hides it
        // 5000 ms later. State -1 shows a poor-network notice that stays until a later state 1.
        // Any other value leaves the banner as it is.
        switch (netMobile) {
            case 1:
                if (flive_net_tv.getVisibility() == View.VISIBLE) {
                    flive_net_tv.setVisibility(View.GONE);
                }
                break;
            case 0:
                flive_net_tv.setText("您正在使用移动网络，将消耗流量！");
                flive_net_tv.setVisibility(View.VISIBLE);
                // The hide is posted on the shared handler, so removeCallbacksAndMessages in
                // quitChatRoom cancels it if the screen closes within the 5000 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        flive_net_tv.setVisibility(View.GONE);
                    }
                }, 5000);
                break;
            case -1:
                flive_net_tv.setText("您当前的网络环境不佳，请尽快更换网络。");
                flive_net_tv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and just closes the activity.
     */
    public void loadExit(View view) {
        finish();
    }

    /**
     * Reached only through MyErrorListener, and only while this activity is in the foreground. It
     * first queries the room again with isError false, so the server reply can only open the end
     * screen and does not reset the UI. After that the player code decides the toast. For 4008 the
     * player's own message shows for 2000 ms. For 4003 a fixed text shows and the screen closes
     * through finishDelay. Any other code shows a try-later text and stays open.
     */
    private void onError(int code, String msg) {
        requerstLiveChatroom(false);
        if (code == 4008) {
            showToast(msg, 2000);
        } else if (code == 4003) {
            showToast("因主播离开或网络原因，暂时无法观看", 2000);
            finishDelay();
        } else {
            showToast("直播准备中，请您稍后再试");
        }
    }


    private void onCompleted() {
        Log.d("Live_Full", "onCompleted--- ");
    }

    /**
     * 第一帧渲染完成
     */
    private void onFrameInfoListener() {
        if (live_load_rl.getVisibility() == View.VISIBLE) {
            live_load_rl.setVisibility(View.GONE);
        }

        Map<String, String> debugInfo = aliVcMediaPlayer.getAllDebugInfo();
        long createPts = 0;
        if (debugInfo.get("create_player") != null) {
            String subString = debugInfo.get("create_player");
            createPts = (long) Double.parseDouble(subString);
        }
        if (debugInfo.get("open-url") != null) {
            String subString = debugInfo.get("open-url");
            long openPts = (long) Double.parseDouble(subString);
        }
        if (debugInfo.get("find-stream") != null) {
            String subString = debugInfo.get("find-stream");
            Log.d("Live_Fulllfj0914", "find-Stream time =" + subString + " , createpts = " + createPts);
            long findStreamPts = (long) Double.parseDouble(subString);
        }
        if (debugInfo.get("open-stream") != null) {
            String subString = debugInfo.get("open-stream");
            Log.d("Live_Fulllfj0914", "open-Stream time =" + subString + " , createpts = " + createPts);
            long openStreamPts = (long) Double.parseDouble(subString);
        }
    }

    private void onStopped() {
    }

    private void setPlayLiveShow(String evt) {
    }

    void onPrepared() {
    }

    /**
     * SeekListener
     */
    void onSeekCompleted() {
    }

    /**
     * Connects the SurfaceView to the player. surfaceCreated hands the player the surface, and
     * surfaceChanged tells it about size changes only while playback is running.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (aliVcMediaPlayer != null) {
                if (aliVcMediaPlayer.isPlaying()) {
                    aliVcMediaPlayer.setSurfaceChanged();
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            // initView adds this callback before initVodPlayer creates the player, so the null
            // check covers a surface that arrives before the player exists.
            if (aliVcMediaPlayer != null) {

                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                // Keeps the display on for as long as this surface is shown.
                holder.setKeepScreenOn(true);

                aliVcMediaPlayer.setVideoSurface(live_bsv.getHolder().getSurface());
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    //将匿名内部类的弱引用
    private class MyPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
        /**
         * Each listener below holds the activity through a WeakReference. When the callback fires,
         * it forwards to the activity method of the same name only if get() still returns the
         * activity.
         */
        private WeakReference<FullLiveShowActivity> activityWeakReference;

        public MyPreparedListener(FullLiveShowActivity mediaPlayer) {
            activityWeakReference = new WeakReference<FullLiveShowActivity>(mediaPlayer);
        }

        @Override
        public void onPrepared() {
            FullLiveShowActivity mediaPlayer = activityWeakReference.get();
            if (mediaPlayer != null) {
                mediaPlayer.onPrepared();
            }
        }
    }

    //将匿名内部类的弱引用
    private class MyFrameInfoListener implements MediaPlayer.MediaPlayerFrameInfoListener {
        /**
         * Forwards the first-frame event, which hides the loading overlay and logs the timing
         * values.
         */
        private WeakReference<FullLiveShowActivity> activityWeakReference;

        public MyFrameInfoListener(FullLiveShowActivity mediaPlayer) {
            activityWeakReference = new WeakReference<FullLiveShowActivity>(mediaPlayer);
        }

        @Override
        public void onFrameInfoListener() {
            FullLiveShowActivity mediaPlayer = activityWeakReference.get();
            if (mediaPlayer != null) {
                mediaPlayer.onFrameInfoListener();
            }
        }
    }

    //将匿名内部类的弱引用
    private class MyErrorListener implements MediaPlayer.MediaPlayerErrorListener {
        /**
         * Forwards player errors, with an extra foreground check in onError.
         */
        private WeakReference<FullLiveShowActivity> activityWeakReference;

        public MyErrorListener(FullLiveShowActivity mediaPlayer) {
            activityWeakReference = new WeakReference<FullLiveShowActivity>(mediaPlayer);
        }

        @Override
        public void onError(int code, String msg) {
            FullLiveShowActivity mediaPlayer = activityWeakReference.get();
            // Two checks must both pass before the error is forwarded: the activity must still be
            // reachable, and ActivityUtils.isForeground must report this class as the foreground
            // screen. Errors that arrive while another screen is in front are dropped, so no toast
            // or finish happens behind that screen.
            if (mediaPlayer != null && ActivityUtils.isForeground(FullLiveShowActivity.this, mediaPlayer.getClass().getName())) {
                mediaPlayer.onError(code, msg);
            }
        }
    }

    private class MyPlayerCompletedListener implements MediaPlayer.MediaPlayerCompletedListener {
        /**
         * Forwards completion to onCompleted, which only logs.
         */
        private WeakReference<FullLiveShowActivity> activityWeakReference;

        public MyPlayerCompletedListener(FullLiveShowActivity mediaPlayer) {
            activityWeakReference = new WeakReference<FullLiveShowActivity>(mediaPlayer);
        }

        @Override
        public void onCompleted() {
            FullLiveShowActivity mediaPlayer = activityWeakReference.get();
            if (mediaPlayer != null) {
                mediaPlayer.onCompleted();
            }
        }
    }

    private class MySeekCompleteListener implements MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<FullLiveShowActivity> activityWeakReference;

        public MySeekCompleteListener(FullLiveShowActivity mediaPlayer) {
            activityWeakReference = new WeakReference<FullLiveShowActivity>(mediaPlayer);
        }

        @Override
        public void onSeekCompleted() {
            FullLiveShowActivity mediaPlayer = activityWeakReference.get();
            if (mediaPlayer != null) {
                mediaPlayer.onSeekCompleted();
            }
        }
    }

    private class MyStoppedListener implements MediaPlayer.MediaPlayerStoppedListener {
        /**
         * Forwards the stopped event to onStopped.
         */
        private WeakReference<FullLiveShowActivity> activityWeakReference;

        public MyStoppedListener(FullLiveShowActivity mediaPlayer) {
            activityWeakReference = new WeakReference<FullLiveShowActivity>(mediaPlayer);
        }

        @Override
        public void onStopped() {
            FullLiveShowActivity mediaPlayer = activityWeakReference.get();
            if (mediaPlayer != null) {
                mediaPlayer.onStopped();
            }
        }
    }

    /**
     * Registers with the app's ActivityManager, and onDestroy unregisters. setContentView must
     * come before initView because initView looks up views and the bottom fragment from this
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().onActivityCreate(this);
        setContentView(R.layout.activity_base_live_show);
        initView();
    }

    private void initView() {
        //主播id
        videoBean = getIntent().getParcelableExtra("video");

        // Requires the "video" parcelable extra. Without it, videoBean is null and the first
        // getAllVideoInfo call here fails.
        lawyerId = videoBean.getAllVideoInfo().getAuthorid();
        url = videoBean.getAllVideoInfo().getUrl();
        //房间号
        roomId = videoBean.getAllVideoInfo().getChatroomid() + "";
        // The popups are created before initClick, which attaches listeners to popup's anchor
        // layout and to userListPop.
        popup = new AnchorShowPopup(this);
        userInfoPop = new LiveUserInfoPop(this);
        //房间最近记录列表
        userListPop = new LiveUserListPop(this);

        live_bsv = (SurfaceView) findViewById(R.id.live_bsv);
        flive_lhl = findViewById(R.id.flive_lhl);
        flive_clv = findViewById(R.id.flive_clv);
        flive_lnl = findViewById(R.id.flive_lnl);
        flive_net_tv = findViewById(R.id.flive_net_tv);
        live_load_iv = findViewById(R.id.live_load_iv);
        live_load_rl = findViewById(R.id.live_load_rl);

        // Shows the stream's picture in the loading overlay while the player starts. nextInt(6)
        // returns 0 to 5, which matches the six entries in placeholderIds, so both must change
        // together.
        GlideApp.with(this).load(videoBean.getAllVideoInfo().getPicurl()).placeholder(placeholderIds[new Random().nextInt(6)]).into(live_load_iv);
        showGiftInit();
        // The fragment comes from the inflated layout, and its view must already exist because the
        // heart and exit buttons are looked up inside it on the next lines.
        flive_bottom_bar = (BottomPanelFragment) getSupportFragmentManager().findFragmentById(R.id.flive_bottom_bar);
        flive_heart_layout = findViewById(R.id.flive_heart_layout);
        btn_heart = (ImageView) flive_bottom_bar.getView().findViewById(R.id.btn_heart);
        btn_exit = (ImageView) flive_bottom_bar.getView().findViewById(R.id.btn_exit);
        // The adapter gets the host id along with the rows it will show.
        chatListAdapter = new ChatListAdapter(lawyerId);
        flive_clv.setAdapter(chatListAdapter);

        // Passing true means that a live room fills the header and the bottom bar and then joins
        // the chat room if the user is logged in. It also starts getUserYellowInfo.
        requerstLiveChatroom(true);
        //获取人数
        getUserList();
        // The handler is registered with LiveKit before the local subject message is sent and
        // before any chat room is joined.
        LiveKit.addEventHandler(this.handler);
        LiveKit.sendLocalMessage(new LiveSubjectMessage("本场直播主题是:【"+videoBean.getAllVideoInfo().getTitle()+"】"));


        // The surface callback is attached before the player exists. surfaceCreated checks for
        // null to handle that order.
        live_bsv.getHolder().addCallback(surfaceCallback);
        initVodPlayer();

        // When the URL contains one fixed stream host prefix, that prefix is replaced with another
        // host before playback. Empty URLs and any other URL pass through unchanged.
        if (!TextUtils.isEmpty(url)&&url.contains("rtmp://l.stream.example")){
            url=url.replace("rtmp://l.stream.example","rtmp://l9.stream.example");
            LDebug.o(this,"live or video url replace = "+url);
        }

        // Starts preparing and playing asynchronously. Results come back through the listeners set
        // in initVodPlayer.
        if (aliVcMediaPlayer != null) {
            aliVcMediaPlayer.prepareAndPlay(url);
        }


        // Must run after the popups, the bottom bar, btn_heart, btn_exit and the adapter have been
        // assigned above, because it attaches listeners to all of them.
        initClick();
        // Fetches the gift list only while GiftManager's isHasNet flag is false, so repeat visits
        // can reuse a list already loaded.
        if (!GiftManager.getInstance().isHasNet) {
            GiftManager.getInstance().giftNetWorkList();
        }
        // Gives the viewer list popup the host and room ids it needs for its own requests.
        userListPop.setData(lawyerId, roomId);
        initDialog();
    }

    /**
     * 分页加载频道观众列表
     */
    private void getUserList() {
        // Requests page 1 with a page size of 80 ("p" and "l"). The size matches the cap in
        // addUser.
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("lawyerId", lawyerId);
        params.put("chatroomId", roomId);
        params.put("l", "80");
        params.put("p", "1");

        LiveRequest.getChatroomAudienceList(new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                // Appends every returned viewer to userInfos and pushes the whole list to the
                // header. An empty or null list changes nothing, and request errors are ignored.
                List list = result.getData().getList();
                if (list != null && !list.isEmpty()) {
                    userInfos.addAll(list);
                    flive_lhl.setUserData(userInfos);
                }
            }

            @Override
            public void onError(Result<PageData> result) {

            }
        }, params);
    }

    /**
     * 判断是否在当前直播间中存在
     */
    private boolean isExist(UserInfo userInfo) {
        // Matches by id only with a linear scan, so an empty list returns false. handleMessage
        // uses it to skip adding a LIVE_UPDATE user who is already shown.
        if (!userInfos.isEmpty()) {
            for (UserInfo u : userInfos) {
                if (u.getId() == userInfo.getId()) {
                    return true;
                }
            }
        }
        return false;
    }


    private void initDialog() {
        // Builds the recharge dialog once. Its view, field and listeners are reused each time
        // mDialog.show() is called later.
        View dialogView = LayoutInflater.from(FullLiveShowActivity.this).inflate(R.layout.layout_chongzhi, null);
        mDialog = new Dialog(FullLiveShowActivity.this, R.style.dialog_price_modify);
        mDialog.setContentView(dialogView);
        mDialog.setCanceledOnTouchOutside(true);

        et_money = dialogView.findViewById(R.id.et_money);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accepts a positive whole number without a leading zero, or an empty or
                // all-whitespace string. For example, "05" or "1.5" shows a toast and clears the
                // field. The empty alternative matters because setText("") runs this watcher
                // again, and the cleared text must match so the clearing does not repeat.
                String p = "^([1-9][0-9]*)$|^\\s*$";
                Pattern pattern = Pattern.compile(p);

                Matcher matcher = pattern.matcher(s.toString());
                if (!matcher.matches()) {
                    showToast("请输入正确金额");
                    et_money.setText("");
                    et_money.setFocusable(true);
                    et_money.requestFocus();
                }
            }
        });
        tv_coin_number = dialogView.findViewById(R.id.tv_coin_number);
        TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation first rejects empty input with a toast, then checks the strict
                // positive-integer pattern. Only a match can lead to the payment screen.
                if (TextUtils.isEmpty(et_money.getText().toString())) {
                    showToast("请输入充值金额");
                } else {
                    String p = "^([1-9][0-9]*)$";
                    Pattern pattern = Pattern.compile(p);
                    Matcher matcher = pattern.matcher(et_money.getText().toString());
                    if (matcher.matches()) {


                        // The regex allows any length, so the amount is read as a BigInteger.
                        BigInteger i = new BigInteger(et_money.getText().toString());
                        if (i.signum() > 0) {
                            // Opens the payment screen only when isNetworkAvailable() is true. It
                            // passes the typed amount as a string in "money" and "1" in "type".
                            if (isNetworkAvailable()) {

                                Intent payIntent = new Intent(FullLiveShowActivity.this, PaymentwayActivity4.class);
                                payIntent.putExtra("money", et_money.getText().toString());
                                payIntent.putExtra("type", "1");
                                startActivity(payIntent);
                            }
                        }
                        // The dialog closes after any valid amount, including when no network was
                        // found and no payment screen opened.
                        mDialog.dismiss();
                    } else {
                        showToast("请输入正确金额");
                        et_money.setText("");
                        et_money.setFocusable(true);
                        et_money.requestFocus();
                    }
                }
            }
        });
        // A second watcher on the same field updates the coin preview on each change. Text that is
        // not a positive integer makes the preview INVISIBLE, so it keeps its space in the layout.
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Pattern.compile("^([1-9][0-9]*)$").matcher(s.toString()).matches()) {
                    // Shows the coin amount as the whole-number input times 100, so 5 shows 500.
                    // BigInteger keeps the result exact for inputs of any length.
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

        // Position 0 only closes the prompt. Any other position closes it and opens the recharge
        // dialog.
        dialog = new CommAlertDialog(FullLiveShowActivity.this);
        dialog.setDialog(null, null, "当前余额不足，是否去充值？", null);
        dialog.setListner(new CommAlertDialog.CommAlertListner() {
            @Override
            public void itemPosition(int postion) {
                if (postion == 0) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    mDialog.show();
                }
            }
        });
    }

    //礼物显示布局
    private void showGiftInit() {
        // Gift animations are drawn into flive_lgs. Later loadGift calls, for the user's own gifts
        // and for incoming GiftMessages, go through this giftControl.
        LinearLayout flive_lgs = findViewById(R.id.flive_lgs);
        giftControl = new GiftControl(this);
        //礼物显示效果大小和位置
        giftControl.setGiftLayout(flive_lgs, 2)
                .setCustormAnim(new LiveGiftShowAnim());
    }

    @Override
    protected void onResume() {
        // Refreshes the coin balance on every resume, so a recharge made in the payment screen
        // shows up when the user returns.
        super.onResume();
        if (flive_bottom_bar != null) {
            flive_bottom_bar.initCoinRequest();
        }

        // The heart button is shown only to a logged-in user, and this is checked again on each
        // resume, so it appears after a return from the login screen.
        if (LoginManagerNew.getInstance().isLogin()) {
            if (btn_heart != null) {
                btn_heart.setVisibility(View.VISIBLE);
            }

        } else {
            if (btn_heart != null) {
                btn_heart.setVisibility(View.GONE);
            }

        }
    }


    /////////////////////////////////////////////////////////////
    //处理直播间开播等问题
    /////////////////////////////////////////////////////////////
    private void requerstLiveChatroom(final boolean isError) {
        // Asks the server for the room state. isError is true when called from initView and false
        // when called from a player error. A null body, an unparsable body or a missing "d" ends
        // the reply handling silently. Request errors are ignored.
        RequestParams params = new RequestParams();
        params.put("lawyerId", lawyerId);
        params.put("chatroomId", roomId);

        LiveRequest.getLiveChatroom(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                String data = result.getData();
                if (data != null) {
                    LiveRoomBean liveRtmp = GsonUtil.fromJson(data, LiveRoomBean.class);
                    if (null == liveRtmp || null == liveRtmp.getD()) {
                        return;
                    }

                    // When the room has ended and the end screen is not yet open, this opens it
                    // with the host id, picture and the support and view counts. It then sets
                    // isToEnd and closes through finishDelay.
                    if (liveRtmp.getD().isLiveEnd()) {

                        if (isToEnd) {
                            return;
                        }

                        Intent intent = new Intent(FullLiveShowActivity.this, LiveShowEndActivity.class);
                        intent.putExtra("lawyerId", lawyerId);
                        intent.putExtra("picUrl", videoBean.getAllVideoInfo().getPicurl());
                        intent.putExtra("supportPeople", liveRtmp.getD().getSupportPeople());
                        intent.putExtra("viewsNumber", liveRtmp.getD().getViewsNumbers());
                        startActivity(intent);
                        isToEnd = true;
                        finishDelay();
                    } else {
                        // Setup runs only on the initial check. The header, the bottom bar and the
                        // chat-room join are not repeated when a player error triggers this check
                        // again.
                        if (isError) {
                            flive_lhl.setData(liveRtmp);
                            flive_bottom_bar.setData(lawyerId,
                                    roomId, liveRtmp.getD().getLawyerName(), videoBean.getAllVideoInfo().getTitle(), videoBean.getAllVideoInfo().getPicurl(), null, videoBean);
                            if (LoginManagerNew.getInstance().isLogin()) {
                                startLiveShow();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);

        // Called right after the room request is issued, not after its reply, so the host detail
        // is fetched on start and again on each player error.
        getUserYellowInfo();
    }

    /**
     * 获取用户黄页主播详细信息
     */
    private void getUserYellowInfo() {
        RequestParams params = new RequestParams();
        // Puts the login token in "k". getUserEntity() is used here even when no user is logged
        // in.
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("lawyerId", lawyerId);

        LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {
            @Override
            public void onSuccess(Result<LawyerDetail> result) {
                // Loading is cancelled on both success and error. The popup receives the detail
                // even when it is null, but the header's favorite flag changes only for a non-null
                // detail.
                cancelLoading();
                LawyerDetail lawyerDetail = result.getData();
                popup.setData(lawyerDetail);
                if (lawyerDetail != null) {
                    flive_lhl.setCollectGone(lawyerDetail.isFavorite());
                }
            }

            @Override
            public void onError(Result<LawyerDetail> result) {
                cancelLoading();
            }
        }, params);
    }

    /**
     * 开启直播间
     */
    private void startLiveShow() {
        // Asks the server to let this user into the room. Only when "s" is true does the IM join
        // follow.
        RequestParams params = new RequestParams();
        params.put("chatroomId", roomId);
        params.put("lawyerId", lawyerId);
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LiveRequest.joinLiveChatroom(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                String result1 = result.getData();
                JSONObject json = new JSONObject(result1);
                if (json.optBoolean("s")) {
                    joinChatRoom(roomId);
                } else {
                    //用户不可观看直播间
                    if (json.optString("c").equals("-1") || json.optString("c").equals("-2")) {
                        showConfirmDialog(0, "提示", json.optString("m"), "知道了", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    } else {
                        showToast(json.optString("m"));
                    }
                }

                // The favorite flag is read from "d" on both the success and the failure path.
                JSONObject defJson = json.optJSONObject("d");
                flive_lhl.setCollectGone(defJson.optBoolean("isFavorites"));
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user returns to this screen, for example from login. A logged-in user who
        // has not joined tries again, and the host detail is refreshed either way.
        if (LoginManagerNew.getInstance().isLogin()) {
            if (!isJoin) {
                startLiveShow();
            }
            getUserYellowInfo();
        }
    }

    /**
     * 加入聊天列表
     */
    private void joinChatRoom(String chatroomId) {
        // On success, this tells the room the user has entered and marks isJoin. It then posts
        // LIVE_UPDATE with arg1 1 so the user's own avatar is added to the header if it is not
        // already there. This assumes the IM user id is numeric, because Long.parseLong throws
        // otherwise.
        LiveKit.joinChatRoom(chatroomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ChatRInformationNotificationMessage inMsg =
                        new ChatRInformationNotificationMessage("进入直播间");
                inMsg.setOperation("intoChatroom");
                LiveKit.sendMessage(inMsg);
                isJoin = true;

                Message msg = Message.obtain();
                io.rong.imlib.model.UserInfo uinfo = LiveKit.getCurrentUser();
                msg.obj = new UserInfo(Long.parseLong(uinfo.getUserId()), uinfo.getPortraitUri() != null ? uinfo.getPortraitUri().toString() : "", uinfo.getName());
                msg.what = LIVE_UPDATE;
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(RongIMClient.ErrorCode erroCode) {
                // For error code 23409, a dialog shows a kicked-out notice with the time limit
                // from GiftManager, and cancelling it closes the screen. Every error, this one
                // included, leaves isJoin false.
                if (erroCode.getValue() == 23409) {
                    showConfirmDialog(0, null, "您刚刚已被主播踢出直播间，时效为" + GiftManager.getInstance().getKickTime() + "分钟。请您稍后再试。", "知道了", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
                isJoin = false;
            }
        });
    }

    /**
     * 一些button点击等页面处理
     */

    private void initClick() {
        flive_clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's MessageContent decides which popup opens. A sender id equal to
                // lawyerId opens the host popup, any other sender opens the user popup, and rows
                // without user info do nothing.
                MessageContent msg = (MessageContent) chatListAdapter.getMsgList().get(position);
                io.rong.imlib.model.UserInfo uInfo = msg.getUserInfo();
                if (uInfo != null && !TextUtils.isEmpty(uInfo.getUserId())) {
                    if (lawyerId == Long.parseLong(uInfo.getUserId())) {
                        popup.showBottom();
                    } else {
                        userInfoPop.showBottom();
                        userInfoPop.setData(new UserInfo(Long.parseLong(uInfo.getUserId()), uInfo.getPortraitUri() != null ? uInfo.getPortraitUri().toString() : "", uInfo.getName()));
                    }
                }
            }
        });

        //关注主播
        popup.getAnchoeLayout().setCollectAnchor(new AnchorShowLayout.SetCollectAnchor() {
            @Override
            public void collectAnchor(boolean isCollection) {
                // A follow notice is broadcast only when the state becomes collected. The header's
                // favorite flag follows the new state in both directions.
                if (isCollection) {
                    followAnchor();
                }
                flive_lhl.setCollectGone(isCollection);
            }
        });

        //爱心动画
        btn_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in tap plays one heart and adds 1 to supportCount inside the same
                // posted runnable. The LIVE_SUPPORT loop uploads the total later. A tap from a
                // logged-out user opens login instead.
                if (LoginManagerNew.getInstance().isLogin()) {
                    flive_heart_layout.post(new Runnable() {
                        @Override
                        public void run() {
                            flive_heart_layout.addHeart();
                            supportCount++;
                        }
                    });
                } else {
                    IntentUtil.startLoginActivity(FullLiveShowActivity.this);
                }
            }
        });
        //爱心赠送
        handler.sendEmptyMessageDelayed(LIVE_SUPPORT, 5000);
        //退出按钮
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bottom bar's exit button closes the screen directly, which skips the
                // onBackPressed check.
                finish();
            }
        });

        //底部布局隐藏
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the root view lets the bottom bar collapse whatever panel it has open.
                flive_bottom_bar.onBackAction();
            }
        });

        // The header identifies each tap by a literal label string, so these must match exactly
        // what LiveShowHeadLayout sends. "主播头像" opens the host popup, "主播爱心" adds the host to
        // favorites, and "直播人数" opens the viewer list anchored on root.
        flive_lhl.SetClickPopCallBack(new ClickPopCallBack() {
            @Override
            public void popCallBack(String str_callback) {
                if (str_callback.equals("主播头像")) {
                    popup.showBottom();
                } else if (str_callback.equals("主播爱心")) {
                    addLawyerCollect();
                } else if (str_callback.equals("直播人数")) {
                    userListPop.showPop(findViewById(R.id.root));
                }
            }
        });

        flive_lhl.setSelectItemLestener(new SelectItemLestener<UserInfo>() {
            @Override
            public void onItemClick(int position, UserInfo data, View view) {
                userInfoPop.showBottom();
                userInfoPop.setData(new UserInfo(data.getId(), data.getHeadPortrait(), data.getNickName()));
            }
        });

        userListPop.setSelectItemLestener(new SelectItemLestener<UserInfo>() {
            @Override
            public void onItemClick(int position, UserInfo data, View view) {
                userInfoPop.setData(data);
                userListPop.dismiss();
                userInfoPop.showBottom();
            }
        });

        userListPop.setChangeUser(new LiveUserListPop.ChangeUser() {
            @Override
            public void changeUser(PageData pageData) {
            }
        });

        flive_lnl.setAutoScrollIsBottom(new LiveNoticeLayout.SetAutoScrollIsBottom() {
            @Override
            public void setToBottom() {

            }
        });
        //输入聊天聊天
        flive_bottom_bar.setInputPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String msg) {
                LiveKit.sendMessage(ChatRTextMessage.obtain(msg));
                flive_bottom_bar.setButtonPanelShow();
            }
        });

        flive_bottom_bar.setSendGiftListener(new BottomPanelFragment.SendGiftListener() {
            @Override
            public void sendGiftListener(GiftInfoBean.DBean parents, int giftNumber) {
                // Copies the panel's gift into a new bean, so setCount in sendGiftRequest changes
                // only the copy and not the object the panel holds.
                GiftInfoBean.DBean dBean = new GiftInfoBean.DBean(parents.getId(), parents.getGiftName(),
                        parents.getGiftPattern(), parents.getGiftPrice(), parents.getDuration(), parents.getCount(), parents.getGiftAppPattern());
                sendGiftRequest(dBean, giftNumber);
            }
        });
    }


    /**
     * 关注主播
     */
    private void addLawyerCollect() {
        // Shows loading, and both reply paths cancel it. On success, this broadcasts a follow
        // notice, shows a toast, and marks the header and popup as collected. On failure, it shows
        // the server's "m" text. A JSON parse error is printed, and loading is still cancelled.
        showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");

        MyDao.addFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    String msg = jsonObject.optString("m");

                    if (jsonObject.optBoolean("s")) {
                        followAnchor();
                        showToast("您已成功收藏主播。");
                        flive_lhl.setCollectGone(true);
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
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, params);
    }

    /**
     * 关注主播操作
     */
    private void followAnchor() {
        // Broadcasts a "follow" notification with this text to the room. Other viewers receive it
        // through handleMessage as an ordinary chat row.
        ChatRInformationNotificationMessage inMsg =
                new ChatRInformationNotificationMessage("关注了主播");
        inMsg.setOperation("follow");
        LiveKit.sendMessage(inMsg);
    }

    /**
     * 赠送礼物请求
     */
    private void sendGiftRequest(final GiftInfoBean.DBean parents, final int giftNumber) {
        // Charges a gift. On "s" true, it stamps giftNumber on the copied gift, broadcasts a
        // GiftMessage, plays the animation locally with the current IM user, closes the panel and
        // reloads the coin balance. Code "-2" opens the low-balance prompt, any other failure
        // shows "m", and a null body stops after loading is cancelled.
        showLoading();

        RequestParams params = new RequestParams();
        params.put("lawyerId", lawyerId);
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("chatroomId", roomId);
        params.put("parentsId", parents.getId());
        params.put("giftNumber", giftNumber);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

        LiveRequest.sendPresents(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                if (result.getData() == null) {
                    return;
                }

                JSONObject jsonObject = new JSONObject(result.getData());
                boolean success = jsonObject.optBoolean("s");
                if (success) {
                    parents.setCount(giftNumber);
                    LiveKit.sendMessage(new GiftMessage(parents));
                    giftControl.loadGift(new GiftShowBean(parents, LiveKit.getCurrentUser()));

                    flive_bottom_bar.setButtonPanelShow();
                    flive_bottom_bar.initCoinRequest();

                } else {
                    if ("-2".equals(jsonObject.optString("c"))) {
                        dialog.showDialog();
                    } else {
                        showToast(jsonObject.optString("m"));
                    }
                }
            }
        }, params);

    }

    private void upDateCion(final GiftInfoBean.DBean parents, final int giftNumber) {
        // Sends the gift price and count to update the coin balance. On success it broadcasts the
        // gift unchanged and closes the panel. A null body or a request error does nothing.
        RequestParams params = new RequestParams();
        params.put("lawyerId", lawyerId);
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("giftPrice", parents.getGiftPrice());
        params.put("giftNumber", giftNumber);

        LiveRequest.updateHuntCoinBalance(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                if (result.getData() == null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(result.getData());
                boolean success = jsonObject.optBoolean("s");
                if (success) {
                    LiveKit.sendMessage(new GiftMessage(parents));
                    flive_bottom_bar.setButtonPanelShow();
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        }, params);
    }

    /**
     * 释放播放器资源。
     */

    @Override
    protected void onDestroy() {
        // Unregisters from ActivityManager, then tears down the chat room and the player, then
        // unregisters the receiver. The receiver is unregistered only if onStart created it.
        ActivityManager.getInstance().onActivityDestroy(this);
        quitChatRoom();

        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * 退出聊天
     */
    private void quitChatRoom() {

        // The server quit request goes out only while a user is logged in. The IM quit starts only
        // after the server returns "s" true and the user is still logged in, and isJoin resets
        // only when that IM quit succeeds.
        if (LoginManagerNew.getInstance().isLogin()) {
            //退出直播间
            RequestParams params = new RequestParams();
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            params.put("chatroomId", roomId);
            params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
            LiveRequest.quitChatroom(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    String result1 = result.getData();
                    JSONObject json = new JSONObject(result1);
                    if (json.optBoolean("s") && LoginManagerNew.getInstance().isLogin()) {
                        //注销直播间

                        LiveKit.quitChatRoom(new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                isJoin = false;
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }
                }

                @Override
                public void onError(Result<String> result) {

                }
            }, params);
        }

        // These steps run whether or not the user is logged in. LiveKit stops delivering to this
        // handler, and clearing the handler drops the LIVE_SUPPORT loop, the banner hide and any
        // finishDelay runnable still pending.
        LiveKit.removeEventHandler(this.handler);
        // Stops and destroys the player after the chat-room teardown has been started. The quit
        // request and the IM quit complete asynchronously after this.
        aliVcMediaPlayer.stop();
        aliVcMediaPlayer.destroy();
        handler.removeCallbacksAndMessages(null);


    }

    /**
     * 处理message消息
     */
    @Override
    public boolean handleMessage(Message msg) {
        // msg.what 0 carries a MessageContent that is routed by type and, for notifications, by
        // operation. 1 adds its content to the chat as is. -1 with arg1 23408 shows a muted toast.
        // LIVE_SUPPORT and LIVE_UPDATE are this class's own codes. The method returns false after
        // each case.
        LDebug.o(this, "handleMessage msg = " + msg.getData().toString());
        switch (msg.what) {
            case -1:
                if (msg.arg1 == 23408) {
                    showToast("您已被禁言");
                }
                break;
            case 0:
                // Every branch sits inside this try, so a bad cast or a non-numeric extra or user
                // id is printed and only that message is skipped.
                try {
                    MessageContent content = (MessageContent) msg.obj;
                    LDebug.o(this, "handleMessage MESSAGE_ARRIVED msg content = " + content.toString());
                    if (content instanceof ChatRInformationNotificationMessage) {//系统消息

                        // "comingChatroom", "onlineNumber" and the kick and quit branches parse
                        // the extra as an integer viewer count for the header. For example, extra
                        // "57" shows 57. An empty extra leaves the count unchanged.
                        if (((ChatRInformationNotificationMessage) content).getOperation().equals("comingChatroom")) {
                            if (!TextUtils.isEmpty(((ChatRInformationNotificationMessage) content).getExtra())) {
                                flive_lhl.setRoomCount(Integer.parseInt(((ChatRInformationNotificationMessage) content).getExtra()));
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("intoChatroom")) {
                            if (content.getUserInfo() != null) {
                                Message msgUser = Message.obtain();
                                msgUser.obj = new UserInfo(Long.parseLong(content.getUserInfo().getUserId()), content.getUserInfo().getPortraitUri() != null ? content.getUserInfo().getPortraitUri().toString() : "", content.getUserInfo().getName());
                                msgUser.what = LIVE_UPDATE;
                                msgUser.arg1 = 1;
                                // The join is sent back through the handler as LIVE_UPDATE arg1 1
                                // instead of calling addUser here, so it goes through the same
                                // isExist check used for the user's own join.
                                handler.sendMessage(msgUser);
                                chatListAdapter.addMessage(content);
                                chatListAdapter.notifyDataSetChanged();
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("supportPeople")) {
                            if (!TextUtils.isEmpty(((ChatRInformationNotificationMessage) content).getExtra())) {
                                // Plays the number of hearts named in the extra, spaced out by
                                // supportShow.
                                supportShow(Integer.parseInt(((ChatRInformationNotificationMessage) content).getExtra()));
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("quitChatroom")) {
                            // Leave notices about the current user are ignored. For other users,
                            // the count updates and a LIVE_UPDATE with arg1 2 removes their
                            // avatar.
                            if (content.getUserInfo() != null && !content.getUserInfo().getUserId().equals(LoginManagerNew.getInstance().getUserEntity().getId() + "")) {
                                if (!TextUtils.isEmpty(((ChatRInformationNotificationMessage) content).getExtra())) {
                                    flive_lhl.setRoomCount(Integer.parseInt(((ChatRInformationNotificationMessage) content).getExtra()));
                                }
                                Message msgUser = Message.obtain();
                                msgUser.obj = new UserInfo(Long.parseLong(content.getUserInfo().getUserId()), content.getUserInfo().getPortraitUri() != null ? content.getUserInfo().getPortraitUri().toString() : "", content.getUserInfo().getName());
                                msgUser.what = LIVE_UPDATE;
                                msgUser.arg1 = 2;
                                handler.sendMessage(msgUser);
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("finishChatroom") || ((ChatRInformationNotificationMessage) content).getOperation().equals("finish")) {
                            if (!isToEnd) {
                                Intent intent = new Intent(this, LiveShowEndActivity.class);
                                intent.putExtra("lawyerId", lawyerId);
                                intent.putExtra("picUrl", videoBean.getAllVideoInfo().getPicurl());
                                if (!TextUtils.isEmpty(((ChatRInformationNotificationMessage) content).getExtra())) {
                                    String extra = ((ChatRInformationNotificationMessage) content).getExtra();
                                    // The extra is read as "views,support". For example, "120,35"
                                    // puts 120 in viewsNumber and 35 in supportPeople. With fewer
                                    // than two parts, the end screen opens without counts.
                                    String[] split = extra.split(",");
                                    if (split.length > 1) {
                                        intent.putExtra("supportPeople", Integer.parseInt(split[1]));
                                        intent.putExtra("viewsNumber", Integer.parseInt(split[0]));
                                    }
                                }
                                startActivity(intent);
                                isToEnd = true;
                                finishDelay();
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("ChatroomBlock")) {
                            if (content.getUserInfo() != null) {
                                // If the kicked user is the current user, a 2000 ms toast shows
                                // and then finishDelay closes the screen. For anyone else, the
                                // count updates, the notice goes into the chat, and LIVE_UPDATE
                                // with arg1 3 removes their avatar.
                                if (content.getUserInfo().getUserId().equals(LoginManagerNew.getInstance().getUserEntity().getId() + "")) {
                                    try {
                                        showToast("您已被踢出直播间", 2000);
                                        finishDelay();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(((ChatRInformationNotificationMessage) content).getExtra())) {
                                        flive_lhl.setRoomCount(Integer.parseInt(((ChatRInformationNotificationMessage) content).getExtra()));
                                    }
                                    chatListAdapter.addMessage(content);
                                    chatListAdapter.notifyDataSetChanged();
                                    Message msgUser = Message.obtain();
                                    msgUser.obj = new UserInfo(Long.parseLong(content.getUserInfo().getUserId()), content.getUserInfo().getPortraitUri() != null ? content.getUserInfo().getPortraitUri().toString() : "", content.getUserInfo().getName());
                                    msgUser.what = LIVE_UPDATE;
                                    msgUser.arg1 = 3;
                                    handler.sendMessage(msgUser);
                                }
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("onlineNumber")) {
                            if (!TextUtils.isEmpty(((ChatRInformationNotificationMessage) content).getExtra())) {
                                flive_lhl.setRoomCount(Integer.parseInt(((ChatRInformationNotificationMessage) content).getExtra()));
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("systemWarning")) {
                            //系统警告不加入聊天列表
                        } else {
                            chatListAdapter.addMessage(content);
                            chatListAdapter.notifyDataSetChanged();
                        }
                    } else if (content instanceof GiftMessage) {
                        GiftInfoBean.DBean gift = ((GiftMessage) content).getGift();
                        io.rong.imlib.model.UserInfo uinfo = content.getUserInfo();
                        // A gift is shown only when both the gift and its sender are present. It
                        // then plays through giftControl and is added to the chat.
                        if (gift != null && uinfo != null) {
                            giftControl.loadGift(new GiftShowBean(gift, uinfo));
                            chatListAdapter.addMessage(content);
                            chatListAdapter.notifyDataSetChanged();
                        }
                    } else if (content instanceof LiveSubjectMessage) {
                        if (flive_lnl != null) {
                            // The subject text also goes into the notice layout when it exists,
                            // and every subject message is added to the chat.
                            flive_lnl.setData(((LiveSubjectMessage) content).getContent());
                        }

                        chatListAdapter.addMessage(content);
                        chatListAdapter.notifyDataSetChanged();
                    } else if (content instanceof ChatRTextMessage) {
                        chatListAdapter.addMessage(content);
                        chatListAdapter.notifyDataSetChanged();
                    } else {
                        chatListAdapter.addMessage(content);
                        chatListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    MessageContent content = (MessageContent) msg.obj;
                    chatListAdapter.addMessage(content);
                    chatListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LIVE_SUPPORT:
                // The next tick is scheduled first, so the loop continues every 5000 ms even when
                // nothing is uploaded. Ticks with supportCount 0 send no request.
                handler.sendEmptyMessageDelayed(LIVE_SUPPORT, 5000);
                if (supportCount > 0) {
                    updateSupport();
                }
                break;
            case LIVE_UPDATE:
                UserInfo info = (UserInfo) msg.obj;
                if (info != null) {
                    // arg1 1 adds the user only if isExist finds no entry with the same id. Values
                    // 2, 3 and anything else remove the user.
                    if (msg.arg1 == 1) {
                        if (!isExist(info)) {
                            addUser(info);
                        }
                    } else if (msg.arg1 == 2) {
                        removeUser(info);
                    } else {
                        removeUser(info);
                    }
                }
                break;
        }

        return false;
    }

    /**
     * 移除用户
     */
    private void removeUser(UserInfo info) {
        // The break right after remove is needed. Without it, the for-each would call next() on
        // the changed ArrayList and throw ConcurrentModificationException. Only the first entry
        // with the matching id is removed.
        for (UserInfo u : userInfos) {
            if (u.getId() == info.getId()) {
                userInfos.remove(u);
                flive_lhl.setUserData(userInfos);
                break;
            }
        }
    }

    /**
     * 添加用户
     */
    private void addUser(UserInfo info) {
        // Adds only while fewer than 80 are shown, the same as the page size used in getUserList.
        // The 81st join is dropped from the header.
        if (userInfos.size() < 80) {
            userInfos.add(info);
            flive_lhl.setUserData(userInfos);
        }
    }

    /**
     * Six placeholder drawables, one picked at random in initView. The count must match the bound
     * passed to nextInt.
     */
    private int[] placeholderIds = {R.drawable.sekuai_b,
            R.drawable.sekuai_g, R.drawable.sekuai_h, R.drawable.sekuai_k, R.drawable.sekuai_r,
            R.drawable.sekuai_z};

    /**
     * 延时结束页面
     */
    private void finishDelay() {
        // When isShow() is true, finish waits 2100 ms, just longer than the 2000 ms toasts shown
        // before the finishDelay calls in onError and the kick branch. Otherwise it finishes at
        // once. The delayed runnable sits on the shared handler.
        if (isShow()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2100);
        } else {
            finish();
        }
    }

    /**
     * 爱心显示处理
     */
    private void supportShow(int nums) {
        if (flive_heart_layout != null) {
            // Heart i is posted i × 80 ms later. For example, nums 4 plays hearts at 0, 80, 160
            // and 240 ms. Zero or a negative value plays none.
            for (int i = 0; i < nums; i++) {
                flive_heart_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flive_heart_layout.addHeart();
                    }
                }, i * 80);
            }
        }
    }

    /**
     * 用户点赞
     */
    private void updateSupport() {
        // Sends the current supportCount as "support" with the room and host ids. On "s" true the
        // count is reset to 0. A null body or a request error keeps the count, so those taps go
        // out again on the next tick together with new ones.
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("chatroomId", roomId);
        params.put("lawyerId", lawyerId);
        params.put("support", supportCount);

        LiveRequest.updateLiveUserSupport(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                String result1 = result.getData();
                if (result1 == null) {
                    return;
                }
                JSONObject json = new JSONObject(result1);
                if (json.optBoolean("s")) {
                    supportCount = 0;
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        }, params);
    }

    /**
     * 返回按钮监听
     */
    @Override
    public void onBackPressed() {
        // The bottom bar handles back first. The activity's own back handling runs only when
        // onBackAction returns false.
        if (!flive_bottom_bar.onBackAction()) {
            super.onBackPressed();
        }
    }
}
