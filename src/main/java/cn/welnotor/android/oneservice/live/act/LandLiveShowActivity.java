/*
 * Plays a live stream in a SurfaceView through AliVcMediaPlayer while the viewer takes part in the
 * stream's IM chat room through LiveKit. Setup runs from onCreate through initView: it reads the
 * "video" extra, fetches room state, anchor details and the audience list, starts the player, and,
 * when the user is logged in and the room is live, joins the server-side room and then the IM
 * room. One Handler is registered with LiveKit and also carries the periodic like flush and
 * audience changes; its Callback, handleMessage, updates the chat list, audience strip, heart and
 * gift animations, or opens the end screen. The layout switches between a small portrait surface
 * and a full landscape one on configuration changes, the toggle button and the back key. onDestroy
 * leaves the room and releases the player.
 */
package cn.welnotor.android.oneservice.live.act;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import cn.welnotor.android.util.DensityUtil;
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

public class LandLiveShowActivity extends BaseActivity implements Handler.Callback, NetEvent {

    /**
     * Anchor id, taken from the video info's author id. It is sent with nearly every request and
     * compared against sender ids to decide whether a tapped chat line belongs to the anchor.
     */
    private long lawyerId;
    private String url;
    /**
     * Chat room id kept as a string, built by concatenating the numeric id with an empty string;
     * this string is what the requests and the IM join use.
     */
    private String roomId;
    /**
     * Created in initVodPlayer and released in quitChatRoom; the surface callback and the
     * debug-info reader both use it.
     */
    private AliVcMediaPlayer aliVcMediaPlayer;
    private SurfaceView live_bsv;
    private LiveShowHeadLayout flive_lhl;
    private BottomPanelFragment flive_bottom_bar;
    private TextView flive_net_tv;
    private ListView flive_clv;
    private LiveNoticeLayout flive_lnl;
    private AnchorShowPopup popup;
    private LiveUserInfoPop userInfoPop;
    private LiveUserListPop userListPop;
    private HeartLayout flive_heart_layout;
    private ImageView btn_heart;
    private ImageView btn_exit;
    private ChatListAdapter chatListAdapter;
    /**
     * Runs on the thread that constructs the activity and dispatches to handleMessage. Besides IM
     * events it carries the LIVE_SUPPORT ticks, LIVE_UPDATE audience changes and delayed
     * runnables, all of which quitChatRoom clears.
     */
    private Handler handler = new Handler(this);
    /**
     * Message code for the like-flush timer; it only has to differ from 0, 1, -1 and LIVE_UPDATE,
     * the other codes handleMessage switches on.
     */
    private final int LIVE_SUPPORT = 5000;
    /**
     * Message code for audience-strip changes: arg1 of 1 adds the user in obj, 2 or any other
     * value removes it.
     */
    private final int LIVE_UPDATE = 5555;
    private LiveVideoBean videoBean;
    /**
     * True while the landscape full-surface layout is showing; the toggle button and the back key
     * read it to pick the opposite layout.
     */
    private boolean isFullScreen = false;
    private ImageView flive_iv_change;
    private RelativeLayout live_l_sv_rl;
    private RelativeLayout live_load_rl;
    private ImageView live_load_iv;
    /**
     * Audience shown in the header strip. getUserList fills it and LIVE_UPDATE messages add or
     * remove entries by id, with addUser capping it at 80.
     */
    private ArrayList<UserInfo> userInfos = new ArrayList<>();
    /**
     * Six placeholder drawables for the loading cover; initView picks one with nextInt(6), which
     * yields an index from 0 to 5.
     */
    private int[] sk = {R.drawable.sekuai_b, R.drawable.sekuai_g, R.drawable.sekuai_h, R.drawable.sekuai_k, R.drawable.sekuai_r, R.drawable.sekuai_z};

    /**
     * Recharge dialog holding the amount field; it is built in initDialog and opened from the
     * low-balance prompt.
     */
    private Dialog mDialog;
    private EditText et_money;
    private TextView tv_coin_number;
    /**
     * Low-balance prompt shown when a gift request returns code "-2"; its second choice opens
     * mDialog.
     */
    private CommAlertDialog dialog;
    private LinearLayout giftParent;
    /**
     * Plays gift animations inside giftParent; both the user's own successful gifts and incoming
     * GiftMessage contents are loaded into it.
     */
    private GiftControl giftControl;

    /**
     * Must run before prepareAndPlay in initView, because playback is skipped while
     * aliVcMediaPlayer is null. Each listener keeps the activity in a WeakReference and forwards
     * the event to the method of the same name only while that reference still resolves.
     */
    private void initVodPlayer() {

        aliVcMediaPlayer = new AliVcMediaPlayer(this, live_bsv);
        aliVcMediaPlayer.setPreparedListener(new MyPreparedListener(this));
        aliVcMediaPlayer.setFrameInfoListener(new MyFrameInfoListener(this));
        aliVcMediaPlayer.setErrorListener(new MyErrorListener(this));
        aliVcMediaPlayer.setCompletedListener(new MyPlayerCompletedListener(this));
        aliVcMediaPlayer.setSeekCompleteListener(new MySeekCompleteListener(this));
        aliVcMediaPlayer.setStoppedListener(new MyStoppedListener(this));

        // Audio data arriving also hides the loading cover, the same check onFrameInfoListener
        // makes, so the cover goes away on whichever kind of data shows up first.
        aliVcMediaPlayer.setPcmDataListener(new MediaPlayer.MediaPlayerPcmDataListener() {

            @Override
            public void onPcmData(byte[] pcmData, int size) {
                if (live_load_rl.getVisibility() == View.VISIBLE) {
                    live_load_rl.setVisibility(View.GONE);
                }
            }
        });

        aliVcMediaPlayer.enableNativeLog();
        // Scale-to-fit-with-cropping fills the surface and crops whatever overflows, so the video
        // has no letterbox bars in either layout.
        aliVcMediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    /**
     * Takes a View so it can serve as an onClick handler declared in a layout; it simply finishes
     * the activity.
     */
    public void loadExit(View view) {
        finish();
    }

    /**
     * Forwards the prepared event to the activity; nothing is called once the weak reference has
     * been cleared.
     */
    private class MyPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
        private WeakReference<LandLiveShowActivity> activityWeakReference;

        public MyPreparedListener(LandLiveShowActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            LandLiveShowActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }


    /**
     * Nothing happens on prepare: prepareAndPlay already asks the player to start once it is
     * ready.
     */
    void onPrepared() {

    }

    private class MyStoppedListener implements MediaPlayer.MediaPlayerStoppedListener {
        private WeakReference<LandLiveShowActivity> activityWeakReference;

        public MyStoppedListener(LandLiveShowActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStopped() {
            LandLiveShowActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    private void onStopped() {

    }

    private class MySeekCompleteListener implements MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<LandLiveShowActivity> activityWeakReference;

        public MySeekCompleteListener(LandLiveShowActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeekCompleted() {
            LandLiveShowActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onSeekCompleted();
            }
        }
    }

    void onSeekCompleted() {

    }

    private class MyPlayerCompletedListener implements MediaPlayer.MediaPlayerCompletedListener {
        private WeakReference<LandLiveShowActivity> activityWeakReference;

        public MyPlayerCompletedListener(LandLiveShowActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompleted() {
            LandLiveShowActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompleted();
            }
        }
    }

    /**
     * Errors reach onError only while ActivityUtils.isForeground reports this activity in front,
     * so a backgrounded screen shows no toast and does not finish itself.
     */
    private class MyErrorListener implements MediaPlayer.MediaPlayerErrorListener {
        private WeakReference<LandLiveShowActivity> activityWeakReference;

        public MyErrorListener(LandLiveShowActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            LandLiveShowActivity activity = activityWeakReference.get();
            if (activity != null) {
                if (ActivityUtils.isForeground(LandLiveShowActivity.this, activity.getClass().getName())) {
                    activity.onError(errorCode, errorMsg);
                }
            }
        }
    }

    /**
     * Re-checks the room with isError false, which can only route to the end screen when the live
     * has ended and does not rebind the header or rejoin. Then 4008 shows the player's own
     * message; 4003 shows a toast saying the anchor left or the network failed and finishes after
     * the delay; any other code shows a try-later toast and keeps the screen open.
     */
    private void onError(int errorCode, String errorMsg) {
        requerstLiveChatroom(false);
        if (errorCode == 4008) {
            showToast(errorMsg, 2000);
        } else if (errorCode == 4003) {
            showToast("因主播离开或网络原因，暂时无法观看", 2000);
            finishDelay();
        } else {
            showToast("直播准备中，请您稍后再试");
        }
    }

    /**
     * Only logs; completion takes no further action.
     */
    private void onCompleted() {
        Log.d("Live_Full", "onCompleted--- ");
    }

    private void setPlayLiveShow(String url) {
    }

    private class MyFrameInfoListener implements MediaPlayer.MediaPlayerFrameInfoListener {
        private WeakReference<LandLiveShowActivity> activityWeakReference;

        public MyFrameInfoListener(LandLiveShowActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFrameInfoListener() {
            LandLiveShowActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFrameInfoListener();
            }
        }
    }

    /**
     * Called on frame info: the first call hides the loading cover, then the player's debug map is
     * read. Each key is checked for null first, because the map may lack it, and
     * Double.parseDouble throws NumberFormatException on non-numeric text. The create_player value
     * is truncated to a long so it can be logged beside the find-stream and open-stream timings.
     */
    private void onFrameInfoListener() {
        if (live_load_rl.getVisibility() == View.VISIBLE) {
            live_load_rl.setVisibility(View.GONE);
        }
        Map<String, String> debugInfo = aliVcMediaPlayer.getAllDebugInfo();
        long createPts = 0;
        if (debugInfo.get("create_player") != null) {
            String create_player = debugInfo.get("create_player");
            createPts = (long) Double.parseDouble(create_player);
        }
        if (debugInfo.get("open-url") != null) {
            String open_url = debugInfo.get("open-url");
            Double.parseDouble(open_url);
        }
        if (debugInfo.get("find-stream") != null) {
            String find_stream = debugInfo.get("find-stream");
            Log.d("Live_Fulllfj0914", "find-Stream time =" + find_stream + " , createpts = " + createPts);
            Double.parseDouble(find_stream);
        }
        if (debugInfo.get("open-stream") != null) {
            String open_stream = debugInfo.get("open-stream");
            Log.d("Live_Fulllfj0914", "open-Stream time =" + open_stream + " , createpts = " + createPts);
            Double.parseDouble(open_stream);
        }
    }

    /**
     * Registers with ActivityManager, which onDestroy pairs with onActivityDestroy; all views and
     * requests are set up in initView after the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().onActivityCreate(this);
        setContentView(R.layout.activity_land_live_show);
        initView();
    }

    private void initView() {
        // The "video" extra is required: every id, the stream URL, the title and the cover come
        // from its AllVideoInfo, so a missing extra makes the next line throw.
        videoBean = getIntent().getParcelableExtra("video");
        lawyerId = videoBean.getAllVideoInfo().getAuthorid();
        url = videoBean.getAllVideoInfo().getUrl();
        roomId = videoBean.getAllVideoInfo().getChatroomid() + "";
        // The popups are created before initClick, which attaches listeners to them and to the
        // anchor layout inside popup.
        popup = new AnchorShowPopup(this);
        userInfoPop = new LiveUserInfoPop(this);
        userListPop = new LiveUserListPop(this);
        live_bsv = (SurfaceView) findViewById(R.id.live_bsv);
        flive_lhl = (LiveShowHeadLayout) findViewById(R.id.flive_lhl);
        flive_clv = (ListView) findViewById(R.id.flive_clv);
        flive_lnl = (LiveNoticeLayout) findViewById(R.id.flive_lnl);
        flive_net_tv = (TextView) findViewById(R.id.flive_net_tv);
        flive_iv_change = (ImageView) findViewById(R.id.flive_iv_change);
        live_l_sv_rl = (RelativeLayout) findViewById(R.id.live_l_sv_rl);
        live_load_iv = (ImageView) findViewById(R.id.live_load_iv);
        live_load_rl = (RelativeLayout) findViewById(R.id.live_load_rl);
        // Glide shows one of the six sk placeholders at random until the cover picture loads into
        // the loading image.
        GlideApp.with(this).load(videoBean.getAllVideoInfo().getPicurl()).placeholder(sk[new Random().nextInt(6)]).into(live_load_iv);
        // The bottom bar is a fragment declared in the layout; its view exists once setContentView
        // has run, which the btn_heart and btn_exit lookups on the next lines rely on.
        flive_bottom_bar = (BottomPanelFragment) getSupportFragmentManager().findFragmentById(R.id.flive_bottom_bar);
        flive_heart_layout = (HeartLayout) findViewById(R.id.flive_heart_layout);
        btn_heart = (ImageView) flive_bottom_bar.getView().findViewById(R.id.btn_heart);
        btn_exit = (ImageView) flive_bottom_bar.getView().findViewById(R.id.btn_exit);
        // Has to come before the orientation branch, because showFullSurface and showSmallSurface
        // read giftParent's layout params.
        showGiftInit();
        // The initial layout follows the current configuration: landscape gets the full-screen
        // surface and the landscape bottom bar, portrait the small surface and the portrait one.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showFullSurface();
            flive_bottom_bar.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
        } else {
            isFullScreen = false;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showSmallSurface();
            flive_bottom_bar.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
        // Only builds the listener; it is enabled later by orientationHandler, after fullScreen or
        // smallScreen locks the orientation.
        startOrientationListener();
        chatListAdapter = new ChatListAdapter(lawyerId);
        flive_clv.setAdapter(chatListAdapter);
        // Initial room fetch: binds the header and bottom bar, joins when logged in, and also
        // requests the anchor detail.
        requerstLiveChatroom(true);
        getUserList();
        // After this call LiveKit events reach handleMessage; the handler is removed again in
        // quitChatRoom. A LiveSubjectMessage reaching handleMessage fills the notice layout and
        // adds a chat line.
        LiveKit.addEventHandler(handler);
        LiveKit.sendLocalMessage(new LiveSubjectMessage("本场直播主题是:【" + videoBean.getAllVideoInfo().getTitle() + "】"));
        // The callback is attached before the player exists, which is why each callback method
        // checks aliVcMediaPlayer for null; surfaceCreated hands the surface to the player.
        live_bsv.getHolder().addCallback(surfaceCallback);
        initVodPlayer();
        // An empty or null URL is left alone; otherwise one stream host prefix is swapped for
        // another before playback.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("rtmp://l.stream.example")) {
                url = url.replace("rtmp://l.stream.example", "rtmp://l9.stream.example");
                LDebug.o(this, "live or video url replace = " + url);
            }
        }
        // initVodPlayer has just created the player, so this check passes here; playback starts on
        // the rewritten URL.
        if (aliVcMediaPlayer != null){
            aliVcMediaPlayer.prepareAndPlay(url);
        }
        // Runs after all views and popups exist; it also starts the five-second LIVE_SUPPORT
        // timer.
        initClick();
        // The gift list is fetched only while GiftManager's isHasNet flag is false, so another
        // screen that already loaded it is not repeated.
        if (!GiftManager.getInstance().isHasNet) {
            GiftManager.getInstance().giftNetWorkList();
        }
        userListPop.setData(lawyerId, roomId);
        initDialog();
    }

    /**
     * Requests page 1 with 80 entries, the same limit addUser enforces. Results are appended to
     * userInfos without a duplicate check, and a failed request leaves the strip as it was.
     */
    private void getUserList() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("lawyerId", lawyerId);
        params.put("chatroomId", roomId);
        params.put("l", "80");
        params.put("p", "1");
        LiveRequest.getChatroomAudienceList(new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                List infos = result.getData().getList();
                if (infos != null && !infos.isEmpty()) {
                    userInfos.addAll(infos);
                    flive_lhl.setUserData(userInfos);
                }
            }

            @Override
            public void onError(Result<PageData> result) {

            }
        }, params);
    }

    /**
     * Linear search by id; an empty list returns false. handleMessage uses it so a user announced
     * twice is added only once.
     */
    private boolean isExist(UserInfo userInfo) {
        if (!userInfos.isEmpty()) {
            for (UserInfo info : userInfos) {
                if (info.getId() == userInfo.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showGiftInit() {
        giftParent = (LinearLayout) findViewById(R.id.flive_lgs);
        giftControl = new GiftControl(this);
        giftControl.setGiftLayout(giftParent, 2).setCustormAnim(new LiveGiftShowAnim());
    }

    /**
     * Builds the recharge dialog (amount field, two text watchers, confirm button) and the
     * low-balance prompt that opens it.
     */
    private void initDialog() {
        View dialog_lawinfomodif = LayoutInflater.from(this).inflate(R.layout.layout_chongzhi, null);
        mDialog = new Dialog(this, R.style.dialog_price_modify);
        mDialog.setContentView(dialog_lawinfomodif);
        mDialog.setCanceledOnTouchOutside(true);
        et_money = (EditText) dialog_lawinfomodif.findViewById(R.id.et_money);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accepts a positive integer without leading zeros, or blank text. "50" passes;
                // "0", "05" and "1.5" fail, show a toast and clear the field. Clearing to "" fires
                // this watcher again, but blank text matches, so it does not loop.
                Pattern p = Pattern.compile("^([1-9][0-9]*)$|^\\s*$");
                Matcher m = p.matcher(s.toString());
                boolean b = m.matches();
                if (!b) {
                    showToast("请输入正确金额");
                    et_money.setText("");
                    et_money.setFocusable(true);
                    et_money.requestFocus();
                }
            }
        });
        tv_coin_number = (TextView) dialog_lawinfomodif.findViewById(R.id.tv_coin_number);
        TextView tv_ok = (TextView) dialog_lawinfomodif.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only prompts. A match on the positive-integer pattern is parsed as a
                // BigInteger, so very long amounts cannot overflow. The payment screen opens with
                // the amount and type "1" only when the network is available, and the dialog
                // closes either way.
                if (TextUtils.isEmpty(et_money.getText().toString())) {
                    showToast("请输入充值金额");
                } else {
                    Pattern p = Pattern.compile("^([1-9][0-9]*)$");
                    Matcher m = p.matcher(et_money.getText().toString());
                    boolean b = m.matches();
                    if (b) {
                        if (new BigInteger(et_money.getText().toString()).signum()
                                > 0 && isNetworkAvailable()) {
                            Intent intent = new Intent(LandLiveShowActivity.this, PaymentwayActivity4.class);
                            intent.putExtra("money", et_money.getText().toString());
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }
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
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs before the validating watcher's afterTextChanged clears an invalid
                // value, so only a whole positive amount is parsed; other text hides the count.
                if (Pattern.compile("^([1-9][0-9]*)$").matcher(s.toString()).matches()) {
                    // Each unit of currency shows as 100 coins, so "50" displays 5000. Long
                    // amounts are computed without overflow.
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
        // Choice 0 just closes the prompt; any other choice closes it and opens the recharge
        // dialog.
        dialog = new CommAlertDialog(this);
        dialog.setDialog(null, null, "当前余额不足，是否去充值？", null);
        dialog.setListner(new CommAlertDialog.CommAlertListner() {
            @Override
            public void itemPosition(int position) {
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
     * Applies the same full or small layout initView chooses for the current orientation. The
     * bottom-bar null checks keep a change arriving before initView has set it from throwing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("TAG", "当前屏幕为横屏");
            isFullScreen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showFullSurface();
            if (flive_bottom_bar != null) {
                flive_bottom_bar.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
            }
        } else {
            Log.e("TAG", "当前屏幕为竖屏");
            isFullScreen = false;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showSmallSurface();
            if (flive_bottom_bar != null) {
                flive_bottom_bar.setOrientation(Configuration.ORIENTATION_PORTRAIT);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * -2 marks "take the next reading as baseline"; orientationHandler sets it just before each
     * enable, so every enabled period starts with a fresh baseline.
     */
    private int startRotation;
    private OrientationEventListener mOrientationListener;

    /**
     * After a manual lock, gives control back to the sensor once the device turns more than 30
     * degrees from the baseline. The difference wraps around 360: baseline 350 and reading 10 give
     * 340, folded to 20, so the lock stays; reading 40 gives 310, folded to 50, which releases it
     * and disables the listener.
     */
    private void startOrientationListener() {

        mOrientationListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int orientation) {

                if (startRotation == -2) {
                    startRotation = orientation;
                }
                int diffRoation = Math.abs(startRotation - orientation);
                if (diffRoation > 180) {
                    diffRoation = 360 - diffRoation;
                }
                // once the device has turned far enough, hand orientation back to the sensor
                if (diffRoation > 30) {
                    LandLiveShowActivity.this.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };
    }

    /**
     * Locks landscape and enables the orientation listener 2000 ms later, so readings taken while
     * the screen turns are not used as the baseline.
     */
    private void fullScreen() {
        isFullScreen = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        orientationHandler.sendEmptyMessageDelayed(0, 2000);
        showFullSurface();
    }

    /**
     * Portrait counterpart of fullScreen: locks portrait and schedules the same delayed listener
     * enable.
     */
    public void smallScreen() {
        isFullScreen = false;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        orientationHandler.sendEmptyMessageDelayed(0, 2000);
        showSmallSurface();
    }

    /**
     * Any message resets the baseline and enables the listener; onDestroy removes pending messages
     * before disabling it.
     */
    private Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startRotation = -2;
            mOrientationListener.enable();
        }
    };

    /**
     * Landscape sizes: gifts sit 180dp above the bottom, the chat list is 100dp tall and the
     * surface container fills the parent. The notice width check is posted so it runs after
     * layout, when getWidth returns a measured value; the width is capped at
     * DensityUtil.getHeightPixels when it reaches that, and wraps content otherwise.
     */
    private void showFullSurface() {
        flive_iv_change.setVisibility(View.GONE);
        RelativeLayout.LayoutParams giftParams = (RelativeLayout.LayoutParams) giftParent.getLayoutParams();
        giftParams.setMargins(DensityUtil.dp2px(this, 13), 0, 0, DensityUtil.dp2px(this, 180));
        giftParent.setLayoutParams(giftParams);
        ViewGroup.LayoutParams clvParams = flive_clv.getLayoutParams();
        clvParams.height = DensityUtil.dp2px(this, 100);
        flive_clv.setLayoutParams(clvParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        live_l_sv_rl.setLayoutParams(params);

        flive_lnl.post(new Runnable() {
            @Override
            public void run() {
                if (flive_lnl.getWidth() >= DensityUtil.getHeightPixels(LandLiveShowActivity.this)) {
                    ViewGroup.LayoutParams lParams = flive_lnl.getLayoutParams();
                    lParams.width = DensityUtil.getHeightPixels(LandLiveShowActivity.this);
                    flive_lnl.setLayoutParams(lParams);
                } else {
                    ViewGroup.LayoutParams lParams = flive_lnl.getLayoutParams();
                    lParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    flive_lnl.setLayoutParams(lParams);
                }
            }
        });
    }

    /**
     * Portrait sizes: gifts 280dp above the bottom, chat list 170dp tall, surface 72dp from the
     * top. The surface height is width / 10 * 6 in integer maths: a width of 1080 gives 648, and
     * 1085 gives the same 648. The notice width goes back to wrap content.
     */
    private void showSmallSurface() {
        flive_iv_change.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams giftParams = (RelativeLayout.LayoutParams) giftParent.getLayoutParams();
        giftParams.setMargins(DensityUtil.dp2px(this, 13), 0, 0, DensityUtil.dp2px(this, 280));
        giftParent.setLayoutParams(giftParams);
        ViewGroup.LayoutParams clvParams = flive_clv.getLayoutParams();
        clvParams.height = DensityUtil.dp2px(this, 170);
        flive_clv.setLayoutParams(clvParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.getWidthPixels(this) / 10 * 6);
        params.setMargins(0, DensityUtil.dp2px(this, 72), 0, 0);
        live_l_sv_rl.setLayoutParams(params);

        flive_lnl.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lParams = flive_lnl.getLayoutParams();
                lParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                flive_lnl.setLayoutParams(lParams);
            }
        });
    }

    /**
     * The coin balance is refreshed on every resume, so a recharge made in another screen shows on
     * return. The heart button is shown only to logged-in users.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (flive_bottom_bar != null) {
            flive_bottom_bar.initCoinRequest();
        }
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

    //直播间数据
    private void requerstLiveChatroom(final boolean isError) {
        // Live-ended rooms open the end screen with the support and view counts and then finish;
        // isToEnd, shared with the finish messages in handleMessage, keeps the end screen from
        // opening twice. For a live room, the header and bottom bar are bound and the join starts
        // only when isError is true and the user is logged in.
        RequestParams params = new RequestParams();
        params.put("lawyerId", lawyerId);
        params.put("chatroomId", roomId);
        LiveRequest.getLiveChatroom(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                String data = result.getData();
                if (data != null) {
                    LiveRoomBean bean = GsonUtil.fromJson(data, LiveRoomBean.class);
                    if (bean != null && bean.getD() != null) {
                        if (bean.getD().isLiveEnd()) {
                            if (!isToEnd) {
                                Intent i = new Intent(LandLiveShowActivity.this, LiveShowEndActivity.class);
                                i.putExtra("lawyerId", lawyerId);
                                i.putExtra("picUrl", videoBean.getAllVideoInfo().getPicurl());
                                i.putExtra("supportPeople", bean.getD().getSupportPeople());
                                i.putExtra("viewsNumber", bean.getD().getViewsNumbers());
                                startActivity(i);
                                isToEnd = true;
                                finishDelay();
                            }
                        } else {
                            if (isError) {
                                flive_lhl.setData(bean);
                                flive_bottom_bar.setData(lawyerId, roomId, bean.getD().getLawyerName(),
                                        videoBean.getAllVideoInfo().getTitle(),
                                        videoBean.getAllVideoInfo().getPicurl(),
                                        null, videoBean);
                                if (LoginManagerNew.getInstance().isLogin()) {
                                    startLiveShow();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        }, params);
        // Sent right after the room request is queued rather than after it answers, so the two
        // responses can arrive in either order.
        getUserYellowInfo();
    }

    //获取主播信息
    private void getUserYellowInfo() {
        // Sends the token with the anchor id. popup receives the detail even when it is null,
        // while the header's favorite state is updated only for a non-null detail; the loading
        // indicator is cancelled on both outcomes.
        RequestParams prams = new RequestParams();
        prams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        prams.put("lawyerId", lawyerId);
        LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {
            @Override
            public void onSuccess(Result<LawyerDetail> result) {
                cancelLoading();
                LawyerDetail detail = result.getData();
                popup.setData(detail);
                if (detail != null) {
                    flive_lhl.setCollectGone(detail.isFavorite());
                }
            }

            @Override
            public void onError(Result<LawyerDetail> result) {
                cancelLoading();
            }
        }, prams);
    }

    /**
     * Server-side join. On success the IM room is joined; codes "-1" and "-2" show a dialog that
     * finishes the screen when cancelled; other failures show the server message. The favorite
     * flag is then read from "d" on every response.
     */
    private void startLiveShow() {
        RequestParams params = new RequestParams();
        params.put("chatroomId", roomId);
        params.put("lawyerId", lawyerId);
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LiveRequest.joinLiveChatroom(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                String content = result.getData();
                JSONObject object = new JSONObject(content);
                if (object.optBoolean("s")) {
                    joinChatRoom(roomId);
                } else {
                    if (object.optString("c").equals("-1") || object.optString("c").equals("-2")) {
                        showConfirmDialog(0, "提示", object.optString("m"), "知道了", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    } else {
                        showToast(object.optString("m"));
                    }
                }
                JSONObject d = object.optJSONObject("d");
                flive_lhl.setCollectGone(d.optBoolean("isFavorites"));
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);
    }

    /**
     * Back from another screen: a logged-in user who is not yet in the IM room joins again and the
     * anchor detail is refreshed. The layout is reapplied for the current orientation.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (LoginManagerNew.getInstance().isLogin()) {
            if (!isJoin) {
                startLiveShow();
            }
            getUserYellowInfo();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showFullSurface();
            flive_bottom_bar.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
        } else {
            isFullScreen = false;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showSmallSurface();
            flive_bottom_bar.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }

    //连接聊天室
    private void joinChatRoom(String roomId) {
        // On success an "intoChatroom" notice is broadcast, isJoin becomes true and a LIVE_UPDATE
        // with arg1 1 puts the user into the audience strip, where isExist stops a duplicate. The
        // error code 23409 is answered with the kicked-out dialog, which finishes the screen when
        // cancelled; every failure clears isJoin.
        LiveKit.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ChatRInformationNotificationMessage mesage = new ChatRInformationNotificationMessage("进入直播间");
                mesage.setOperation("intoChatroom");
                LiveKit.sendMessage(mesage);
                isJoin = true;
                Message msg = Message.obtain();
                io.rong.imlib.model.UserInfo currUser = LiveKit.getCurrentUser();
                // The IM user id string must be numeric, since Long.parseLong throws otherwise.
                UserInfo user = new UserInfo(Long.parseLong(currUser.getUserId()), currUser.getPortraitUri() != null ? currUser.getPortraitUri().toString() : "", currUser.getName());
                msg.obj = user;
                msg.what = LIVE_UPDATE;
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (errorCode.getValue() == 23409) {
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
     * True only between a successful IM join and a successful IM quit; onRestart uses it to decide
     * whether to join again.
     */
    private boolean isJoin;

    private void initClick() {

        flive_clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's item is cast to MessageContent. A sender id equal to lawyerId
                // opens the anchor popup, any other sender opens the viewer popup; rows without a
                // sender id do nothing.
                MessageContent msg = (MessageContent) chatListAdapter.getMsgList().get(position);
                io.rong.imlib.model.UserInfo info = msg.getUserInfo();
                if (info != null && !TextUtils.isEmpty(info.getUserId())) {
                    if (lawyerId == Long.parseLong(info.getUserId())) {
                        popup.showBottom();
                    } else {
                        userInfoPop.showBottom();
                        userInfoPop.setData(new UserInfo(Long.parseLong(info.getUserId()),
                                info.getPortraitUri() != null ? info.getPortraitUri().toString() : "", info.getName()));
                    }
                }
            }
        });

        // A follow notice is broadcast only when the anchor is being collected, while the header's
        // collect state follows isCollect either way.
        popup.getAnchoeLayout().setCollectAnchor(new AnchorShowLayout.SetCollectAnchor() {
            @Override
            public void collectAnchor(boolean isCollect) {
                if (isCollect) {
                    followAnchor();
                }
                flive_lhl.setCollectGone(isCollect);
            }
        });

        // Logged-in taps animate a heart and add to supportCount, which the LIVE_SUPPORT tick
        // sends in batches; other users go to the login screen.
        btn_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    flive_heart_layout.post(new Runnable() {
                        @Override
                        public void run() {
                            flive_heart_layout.addHeart();
                            supportCount++;
                        }
                    });
                } else {
                    IntentUtil.startLoginActivity(LandLiveShowActivity.this);
                }
            }
        });
        // Starts the like-flush loop; handleMessage reschedules each tick, so one loop runs until
        // quitChatRoom clears the handler.
        handler.sendEmptyMessageDelayed(LIVE_SUPPORT, 5000);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A tap on empty space lets the bottom bar run its back action, closing whatever panel it
        // has open.
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flive_bottom_bar.onBackAction();
            }
        });

        // The header reports taps by label: the anchor avatar opens the anchor popup, the heart
        // label adds a favorite, and the viewer-count label opens the audience list.
        flive_lhl.SetClickPopCallBack(new ClickPopCallBack() {
            @Override
            public void popCallBack(String msg) {
                if (msg.equals("主播头像")) {
                    popup.showBottom();
                } else if (msg.equals("主播爱心")) {
                    addLawyerCollect();
                } else if (msg.equals("直播人数")) {
                    userListPop.showPop(findViewById(R.id.root));
                }
            }
        });

        flive_lhl.setSelectItemLestener(new SelectItemLestener<UserInfo>() {
            @Override
            public void onItemClick(int position, UserInfo item, View view) {
                userInfoPop.showBottom();
                userInfoPop.setData(new UserInfo(item.getId(), item.getHeadPortrait(), item.getNickName()));
            }
        });

        userListPop.setSelectItemLestener(new SelectItemLestener<UserInfo>() {
            @Override
            public void onItemClick(int position, UserInfo item, View view) {
                userInfoPop.setData(item);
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

        flive_bottom_bar.setInputPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String msg) {
                LiveKit.sendMessage(ChatRTextMessage.obtain(msg));
                flive_bottom_bar.setButtonPanelShow();
            }
        });

        // The gift is copied so that setCount in sendGiftRequest changes only the copy, not the
        // object the bottom bar holds.
        flive_bottom_bar.setSendGiftListener(new BottomPanelFragment.SendGiftListener() {
            @Override
            public void sendGiftListener(GiftInfoBean.DBean gift, int number) {
                GiftInfoBean.DBean copy = new GiftInfoBean.DBean(gift.getId(), gift.getGiftName(), gift.getGiftPattern(), gift.getGiftPrice(),
                        gift.getDuration(), gift.getCount(), gift.getGiftAppPattern());
                sendGiftRequest(copy, number);
            }
        });

        // Flips the layout; the bottom bar is then told the matching orientation.
        flive_iv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFullScreen is also set inside smallScreen and fullScreen.
                if (isFullScreen) {
                    isFullScreen = false;
                    smallScreen();
                    flive_bottom_bar.setOrientation(Configuration.ORIENTATION_PORTRAIT);
                } else {
                    isFullScreen = true;
                    fullScreen();
                    flive_bottom_bar.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
                }
            }
        });
    }

    /**
     * On "s" true it broadcasts a follow notice, shows a toast and marks both the header and the
     * popup as collected; otherwise the server's "m" text is shown. A JSON parse failure is only
     * logged, and the loading indicator is still cancelled afterward.
     */
    private void addLawyerCollect() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");

        MyDao.addFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsson = new JSONObject(result.getData());
                    String msg = jsson.optString("m");
                    boolean s = jsson.optBoolean("s");
                    if (s) {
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
     * Receivers' handleMessage sees the "follow" operation, which has no branch of its own, so it
     * lands in the chat list as a normal line.
     */
    private void followAnchor() {
        ChatRInformationNotificationMessage msg = new ChatRInformationNotificationMessage("关注了主播");
        msg.setOperation("follow");
        LiveKit.sendMessage(msg);
    }

    /**
     * The server charges first. On success the count is stored on the gift, a GiftMessage goes to
     * the room, the local animation plays with the current user as sender, the panel resets and
     * the balance is refreshed. Code "-2" opens the low-balance prompt; a null body is ignored.
     */
    private void sendGiftRequest(final GiftInfoBean.DBean gift, final int number) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("lawyerId", lawyerId);
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("chatroomId", roomId);
        params.put("parentsId", gift.getId());
        params.put("giftNumber", number);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LiveRequest.sendPresents(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                if (result.getData() != null) {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    if (jsonObject.optBoolean("s")) {
                        gift.setCount(number);
                        LiveKit.sendMessage(new GiftMessage(gift));
                        giftControl.loadGift(new GiftShowBean(gift, LiveKit.getCurrentUser()));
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
            }
        }, params);
    }

    /**
     * Sends the price and count to the balance endpoint; only when it answers "s" true is the
     * GiftMessage broadcast and the panel reset.
     */
    private void upDateCion(final GiftInfoBean.DBean gift, int size) {
        RequestParams params = new RequestParams();
        params.put("lawyerId", lawyerId);
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("giftPrice", gift.getGiftPrice());
        params.put("giftNumber", size);

        LiveRequest.updateHuntCoinBalance(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                if (result.getData() != null) {
                    JSONObject o = new JSONObject(result.getData());
                    if (o.optBoolean("s")) {
                        LiveKit.sendMessage(new GiftMessage(gift));
                        flive_bottom_bar.setButtonPanelShow();
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);
    }

    /**
     * Pending orientation messages are removed before the listener is disabled, so a queued enable
     * cannot switch it back on. quitChatRoom releases the player, and the receiver is unregistered
     * only if onStart registered it.
     */
    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().onActivityDestroy(this);
        orientationHandler.removeCallbacksAndMessages(null);
        mOrientationListener.disable();
        quitChatRoom();
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Codes 0 and 1 carry a MessageContent in obj, -1 carries an error code in arg1, and
     * LIVE_SUPPORT and LIVE_UPDATE are this class's own. Returning false leaves the message
     * unconsumed.
     */
    @Override
    public boolean handleMessage(final Message msg) {
        LDebug.o(this, "handleMessage msg = " + msg.getData().toString());
        switch (msg.what) {
            case LIVE_SUPPORT:
                // Rescheduling comes before the flush, so the loop keeps running whether or not
                // likes are pending.
                handler.sendEmptyMessageDelayed(LIVE_SUPPORT, 5000);
                if (supportCount > 0) {
                    updateSupport();
                }
                break;
            case 0:
                // The try/catch turns a bad number in an extra or an unexpected obj type into a
                // logged stack trace instead of a crash.
                try {
                    MessageContent content = (MessageContent) msg.obj;
                    LDebug.o(this, "handleMessage MESSAGE_ARRIVED msg content = " + content.toString());
                    if (content instanceof ChatRInformationNotificationMessage) {
                        // The "comingChatroom" extra is the room's viewer count.
                        if (((ChatRInformationNotificationMessage) content).getOperation().equals("comingChatroom")) {
                            String extra = ((ChatRInformationNotificationMessage) content).getExtra();
                            if (!TextUtils.isEmpty(extra)) {
                                int number = Integer.parseInt(extra);
                                flive_lhl.setRoomCount(number);
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("intoChatroom")) {
                            io.rong.imlib.model.UserInfo info = content.getUserInfo();
                            if (info != null) {
                                Message msgMe = Message.obtain();
                                UserInfo user = new UserInfo(Long.parseLong(info.getUserId()), info.getPortraitUri() != null ? info.getPortraitUri().toString() : "", info.getName());

                                msgMe.obj = user;
                                msgMe.what = LIVE_UPDATE;
                                msgMe.arg1 = 1;
                                handler.sendMessage(msgMe);
                                chatListAdapter.addMessage(content);
                                chatListAdapter.notifyDataSetChanged();
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("supportPeople")) {
                            String extra = ((ChatRInformationNotificationMessage) content).getExtra();
                            if (!TextUtils.isEmpty(extra)) {
                                supportShow(Integer.parseInt(extra));
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("quitChatroom")) {
                            io.rong.imlib.model.UserInfo info = content.getUserInfo();
                            if (info != null && !info.getUserId().equals("" + LoginManagerNew.getInstance().getUserEntity().getId())) {
                                String extra = ((ChatRInformationNotificationMessage) content).getExtra();
                                if (!TextUtils.isEmpty(extra)) {
                                    int number = Integer.parseInt(extra);
                                    flive_lhl.setRoomCount(number);
                                }
                                Message msgMe = Message.obtain();
                                io.rong.imlib.model.UserInfo info2 = content.getUserInfo();
                                UserInfo user = new UserInfo(Long.parseLong(info2.getUserId()), info2.getPortraitUri() != null ? info2.getPortraitUri().toString() : "", info2.getName());

                                msgMe.obj = user;
                                msgMe.what = LIVE_UPDATE;
                                msgMe.arg1 = 2;
                                handler.sendMessage(msgMe);
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("finishChatroom") ||
                                ((ChatRInformationNotificationMessage) content).getOperation().equals("finish")) {
                            // Without an extra, or with fewer than two parts, the end screen opens
                            // without counts. isToEnd stops a second launch when both this message
                            // and the room check report the end.
                            String extra = ((ChatRInformationNotificationMessage) content).getExtra();
                            if (!isToEnd) {
                                Intent i = new Intent(this, LiveShowEndActivity.class);
                                i.putExtra("lawyerId", lawyerId);
                                i.putExtra("picUrl", videoBean.getAllVideoInfo().getPicurl());
                                // extra is "viewsNumber,supportPeople"
                                if (!TextUtils.isEmpty(extra)) {
                                    String[] split = extra.split(",");
                                    if (split.length > 1) {
                                        i.putExtra("supportPeople", Integer.parseInt(split[1]));
                                        i.putExtra("viewsNumber", Integer.parseInt(split[0]));
                                    }
                                }
                                startActivity(i);
                                isToEnd = true;
                                finishDelay();
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("ChatroomBlock")) {
                            io.rong.imlib.model.UserInfo info = content.getUserInfo();
                            if (info != null) {
                                if (info.getUserId().equals("" + LoginManagerNew.getInstance().getUserEntity().getId())) {
                                    try {
                                        showToast("您已被踢出直播间", 2000);
                                        finishDelay();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    String extra = ((ChatRInformationNotificationMessage) content).getExtra();
                                    if (!TextUtils.isEmpty(extra)) {
                                        int number = Integer.parseInt(extra);
                                        flive_lhl.setRoomCount(number);
                                    }
                                    chatListAdapter.addMessage(content);
                                    chatListAdapter.notifyDataSetChanged();
                                    Message msgMe = Message.obtain();
                                    UserInfo user = new UserInfo(Long.parseLong(info.getUserId()), info.getPortraitUri() != null ? info.getPortraitUri().toString() : "", info.getName());

                                    msgMe.obj = user;
                                    msgMe.what = LIVE_UPDATE;
                                    msgMe.arg1 = 3;
                                    handler.sendMessage(msgMe);
                                }
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("onlineNumber")) {
                            String roomNumber = ((ChatRInformationNotificationMessage) content).getExtra();
                            if (!TextUtils.isEmpty(roomNumber)) {
                                int number = Integer.parseInt(roomNumber);
                                flive_lhl.setRoomCount(number);
                            }
                        } else if (((ChatRInformationNotificationMessage) content).getOperation().equals("systemWarning")) {
                            // system warnings are not shown in the chat list
                        } else {
                            chatListAdapter.addMessage(content);
                            chatListAdapter.notifyDataSetChanged();
                        }
                    } else if (content instanceof GiftMessage) {
                        GiftInfoBean.DBean gift = ((GiftMessage) content).getGift();
                        io.rong.imlib.model.UserInfo info = content.getUserInfo();
                        if (gift != null && info != null) {
                            giftControl.loadGift(new GiftShowBean(gift, info));
                            chatListAdapter.addMessage(content);
                            chatListAdapter.notifyDataSetChanged();
                        }
                    } else if (content instanceof LiveSubjectMessage) {
                        if (flive_lnl != null) {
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
            // Content under code 1 is appended to the chat list without inspection.
            case 1:
                try {
                    MessageContent content = (MessageContent) msg.obj;
                    chatListAdapter.addMessage(content);
                    chatListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -1:
                // 23408: the user has been muted in this chat room
                if (msg.arg1 == 23408) {
                    showToast("您已被禁言");
                }
                break;
            // arg1 1 adds the user unless already listed; 2 and any other value remove by id.
            case LIVE_UPDATE:
                UserInfo userInfo = (UserInfo) msg.obj;
                if (userInfo != null) {
                    if (msg.arg1 == 1){
                        if (!isExist(userInfo)) {
                            addUser(userInfo);
                        }
                    }else if (msg.arg1 == 2){
                        removeUser(userInfo);
                    }else {
                        removeUser(userInfo);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Removes the first entry with the same id and refreshes the header. The break is needed
     * because removing inside a for-each would throw ConcurrentModificationException on the next
     * step; with no match the header is not refreshed.
     */
    private void removeUser(UserInfo userInfo) {
        for (UserInfo info : userInfos) {
            if (info.getId() == userInfo.getId()){
                userInfos.remove(info);
                flive_lhl.setUserData(userInfos);
                break;
            }
        }
    }

    /**
     * Once 80 users are listed, further arrivals are dropped until someone leaves.
     */
    private void addUser(UserInfo userInfo) {
        if (userInfos.size() < 80){
            userInfos.add(userInfo);
            flive_lhl.setUserData(userInfos);
        }
    }

    /**
     * When isShow() reports true, finishing waits 2100 ms, a little longer than the 2000 ms toasts
     * several callers show just before; otherwise it finishes at once.
     */
    private void finishDelay() {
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
     * Set once the end screen has been opened, whether by the room check or a finish message.
     */
    private boolean isToEnd;
    /**
     * Likes not yet accepted by the server; it returns to 0 only when a flush answers "s" true, so
     * after a failed flush the count is sent again on the next tick.
     */
    private int supportCount;

    /**
     * Hearts are staggered 80 ms apart: 5 hearts start at 0, 80, 160, 240 and 320 ms; zero or a
     * negative number adds none.
     */
    private void supportShow(int number) {
        if (flive_heart_layout != null) {
            for (int i = 0; i < number; i++) {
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
     * Sends the accumulated like count for this room and anchor; errors are ignored, leaving the
     * count for the next tick.
     */
    private void updateSupport() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("chatroomId", roomId);
        params.put("lawyerId", lawyerId);
        params.put("support", supportCount);
        LiveRequest.updateLiveUserSupport(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                if (result.getData() != null) {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    if (jsonObject.optBoolean("s")) {
                        supportCount = 0;
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);
    }

    /**
     * Leaving happens in two steps: the server quit request first, then the IM chat room quit only
     * if the server reports success and the user is still logged in. The player is stopped and
     * released regardless of login state.
     */
    private void quitChatRoom() {
        if (LoginManagerNew.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            params.put("chatroomId", roomId);
            params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
            LiveRequest.quitChatroom(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    String content = result.getData();
                    if (new JSONObject(content).optBoolean("s")) {
                        if (LoginManagerNew.getInstance().isLogin()) {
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
                }

                @Override
                public void onError(Result<String> result) {
                }
            }, params);
        }
        // The handler is removed from LiveKit before its queue is cleared, so no new IM events
        // arrive afterward.
        LiveKit.removeEventHandler(handler);
        // The player is stopped and destroyed here, so this method is meant to run once, from
        // onDestroy.
        aliVcMediaPlayer.stop();
        aliVcMediaPlayer.destroy();
        // Clears the LIVE_SUPPORT loop and any pending delayed runnables, such as a scheduled
        // finish or the network-banner hide.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps repeated starts from registering a second receiver; it stays
        // registered until onDestroy.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, filter);
            netBroadcastReceiver.setNetEvent(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Last network type reported by the receiver, stored before isNetConnect acts on it.
     */
    private int netMobile;

    @Override
    public void onNetChange(int netMobile) {
        this.netMobile = netMobile;
        isNetConnect();
    }

    /**
     * The mobile-data banner hides itself after 5 s; the no-network banner stays until a later
     * network change replaces or hides it.
     */
    private void isNetConnect() {
        switch (netMobile) {
            // wifi
            case 1:
                if (flive_net_tv.getVisibility() == View.VISIBLE) {
                    flive_net_tv.setVisibility(View.GONE);
                }
                break;
            // mobile network
            case 0:
                flive_net_tv.setText("您正在使用移动网络，将消耗流量！");
                flive_net_tv.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flive_net_tv.setVisibility(View.GONE);
                    }
                }, 5000);
                break;
            // no network
            case -1:
                flive_net_tv.setText("您当前的网络环境不佳，请尽快更换网络。");
                flive_net_tv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The bottom bar gets the first chance to consume back. If it does not, full screen returns to
     * the small layout; only the small layout leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (!flive_bottom_bar.onBackAction()) {
            if (isFullScreen) {
                smallScreen();
                flive_bottom_bar.setOrientation(Configuration.ORIENTATION_PORTRAIT);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * surfaceCreated hands the new surface to the player and keeps the screen on while it is
     * shown; surfaceChanged informs the player only while it is playing; surfaceDestroyed does
     * nothing.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {

            if (aliVcMediaPlayer != null) {
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                surfaceHolder.setKeepScreenOn(true);
                aliVcMediaPlayer.setVideoSurface(live_bsv.getHolder().getSurface());
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int formate, int width, int height) {
            if (aliVcMediaPlayer != null) {
                if (aliVcMediaPlayer.isPlaying()) {
                    aliVcMediaPlayer.setSurfaceChanged();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        }
    };

}
