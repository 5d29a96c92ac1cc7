/*
 * Collects a VIP user's legal question (title, text, legal category and an optional recorded voice
 * clip), pre-saves it on the server and then opens a payment screen. Recording runs as a Handler
 * state machine driven by TIME_* messages: TIME_BEGIN starts the MP3 recorder and a one-second
 * TIME_GOON tick, TIME_END stops it and uploads the file when at least one second was counted, and
 * TIME_RESTART resets after a take is deleted. The fields time, haseRecord, filesKey, ischeck and
 * isPlaying are shared by the click, touch, text and network callbacks, and together they decide
 * whether the submit button is enabled. A category must arrive through onActivityResult before
 * preSaveConsult will send the form, and on success showPop opens the payment activity with the
 * returned id. Speech-to-text runs through a pop-up whose recognized text is appended to the
 * content field.
 */
package cn.welnotor.android.voiceorder.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.ARMWebViewMainActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LegalCategoriesDao;
import cn.welnotor.android.dao.LightOrderDao;
import cn.welnotor.android.dao.OnlineConsultDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.oneservice.optimize.customview.VoiceToWordPopView;
import cn.welnotor.android.util.AudioUtils;
import cn.welnotor.android.util.ClickUtils;
import cn.welnotor.android.util.FileUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.IsScrollUtils;
import cn.welnotor.android.util.UpLoadFileUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.SwitchView;
import cn.welnotor.android.voiceorder.view.RecordArticleViewNew;
import cn.welnotor.android.voiceorder.view.ScrollViews;

import com.czt.mp3recorder.MP3Recorder;
import com.rennevan.applib.util.StringFilterUtil;
import com.rennevan.applib.view.ProgressBarDialog;

import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.recognizer.IRecognizedResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP问律师
 */
public class VipAskLawyerActivity extends BaseTitleActivity {

    /**
     * Set in onCreate to the most recently created instance of this activity.
     */
    public static VipAskLawyerActivity instance;
    private TextView btok;
    private EditText etTitle;
    private EditText etContent;
    private TextView tvtypename;
    private SwitchView svHideLocal;
    private SwitchView svHideUser;
    private RelativeLayout rltype;
    private TextView tvtypeid;
    /**
     * Becomes true once a category comes back through onActivityResult; every path in this class
     * that enables the submit button requires it.
     */
    private boolean ischeck = false;

    /**
     * 录制音频
     */
    private MP3Recorder mRecorder;
    private View clean_dialog;
    private View voice_dialog;
    private TextView tv_cancel;
    private TextView tv_clean;
    private TextView tv_clean_dialog;
    private Dialog dialog2;
    private Dialog voice;
    private ImageView audio_reset;
    private ImageView audio_recoder;
    private RelativeLayout audio_recoder2;
    private TextView neirong_length, title_length;
    private RelativeLayout ll_yuyin;

    private ScrollViews scrollview;
    private TextView audio_time;
    private LinearLayout rl_mic;

    /**
     * Id of the pre-saved consult, read as a string from the d field of the pre-save response ("0"
     * when d is missing, since optLong defaults to 0), and passed on to the payment screen.
     */
    private String resultId;

    /**
     * Each is "0" while its switch is on and "1" while it is off; the submit request sets anonym
     * and ipDisable from the check box instead.
     */
    private String anonym = "1";
    private String ipDisable = "1";
    private UpLoadFileUtil upLoadFileUtil;
    /**
     * Voice bar that appears after a take stops; jsonAudioFile fills it with the duration and
     * server key once the upload succeeds.
     */
    private RecordArticleViewNew yywls_rv;
    /**
     * True after TIME_END has stopped a take; TIME_BEGIN and TIME_RESTART set it back to false,
     * and the ll_yuyin click uses it to choose between recording and playback.
     */
    private boolean haseRecord = false;
    /**
     * 录音文件
     */
    private File mp3file = new File(FileUtil.newFile(), System.currentTimeMillis() + ".mp3");

    private AudioUtils mPlayerUtil;
    private TextView tv_audio_descript;

    /**
     * Server key of the uploaded clip; null means no uploaded audio, and a non-null value counts
     * as content, so text is not required to submit.
     */
    private String filesKey;
    /**
     * Message codes handled by mHandler; they must stay distinct because handleMessage switches on
     * msg.what.
     */
    private final int TIME_BEGIN = 0;
    private final int TIME_END = 1;
    private final int TIME_GOON = 2;
    private final int TIME_PAUSE = 3;
    private final int TIME_RESTART = 4;
    private final int UPDATE_CLOSE = 5;
    /**
     * Whole seconds of the current take, raised by one on each TIME_GOON tick; it is shown in the
     * dialog and sent as audioLength.
     */
    private long time = 0;
    private CheckBox check, check2;
    private ProgressBarDialog dialog = null;
    private AudioUtils.OnPlayEventListener onPlayEventListener;
    /**
     * True only between the player's onPrepared (with a positive duration) and its pause, stop or
     * error callback.
     */
    private boolean isPlaying = false;


    VoiceToWordPopView popView;

    /**
     * The vipId extra is read back with a default of 0 by preSaveConsult and showPop, so a start
     * without this helper sends vipId 0.
     */
    public static void invoke(Activity activity, long vipId) {
        Intent intent = new Intent(activity, VipAskLawyerActivity.class);
        intent.putExtra("vipId", vipId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentLayout(R.layout.vip_activity_ask_online_consult);
        init();
    }

    private void init() {
        btok = (TextView) findViewById(R.id.online_Counsultation_bt_ok);
        etTitle = (EditText) findViewById(R.id.online_Counsulatation_et_title);
        rltype = (RelativeLayout) findViewById(R.id.online_Counsulatation_ppstype);
        tvtypename = (TextView) findViewById(R.id.online_Counsulatation_ppstype_name);
        tvtypeid = (TextView) findViewById(R.id.online_Counsulatation_pps_type_id);
        svHideLocal = (SwitchView) findViewById(R.id.svHideLocal);
        svHideUser = (SwitchView) findViewById(R.id.svHideUser);
        audio_recoder = (ImageView) findViewById(R.id.audio_recoder);
        audio_recoder2 = findViewById(R.id.audio_recoder2);
        audio_reset = (ImageView) findViewById(R.id.audio_reset);
        tv_audio_descript = (TextView) findViewById(R.id.tv_audio_descript);
        neirong_length = (TextView) findViewById(R.id.neirong_length);
        title_length = (TextView) findViewById(R.id.title_length);
        etContent = (EditText) findViewById(R.id.online_Counsulatation_et_proceeding);
        zheli = (TextView) findViewById(R.id.zheli);
        zhinan = (TextView) findViewById(R.id.zhinan);
        scrollview = (ScrollViews) findViewById(R.id.scrollview);
        check = (CheckBox) findViewById(R.id.check);
        yywls_rv = (RecordArticleViewNew) findViewById(R.id.yywls_rv);
        ll_yuyin = (RelativeLayout) findViewById(R.id.ll_yuyin);
        clean_dialog = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        tv_cancel = (TextView) clean_dialog.findViewById(R.id.tv_cancel);
        tv_clean = (TextView) clean_dialog.findViewById(R.id.tv_clean);
        tv_clean_dialog = (TextView) clean_dialog.findViewById(R.id.tv_clean_dialog);
        dialog2 = new AlertDialog.Builder(this).create();
        voice_dialog = getLayoutInflater().inflate(R.layout.dialog_voice, null);
        voice = new AlertDialog.Builder(this).create();
        audio_time = (TextView) voice_dialog.findViewById(R.id.audio_time);
        rl_mic = (LinearLayout) voice_dialog.findViewById(R.id.rl_mic);
        rltype.setOnClickListener(lis);
        btok.setOnClickListener(lis);
        ll_yuyin.setOnClickListener(lis);
        audio_reset.setOnClickListener(lis);
        zhinan.setOnClickListener(lis);
        audio_recoder2.setOnClickListener(lis);
        rl_mic.setOnClickListener(lis);
        svHideLocal.setOpened(false);
        // Lets the scroll view take focus before its children, so neither text field grabs focus
        // on its own when the screen opens.
        scrollview.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollview.setFocusable(true);
        scrollview.setFocusableInTouchMode(true);
        // While recording, any touch on the content field stops the take (once at least one tick
        // has passed) and consumes the event, so the user cannot type mid-recording.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mRecorder.isRecording()) {
                    if (time > 0) {
                        mHandler.sendEmptyMessage(TIME_END);
                    }
                    return true;
                } else {
                    if (v.getId() == R.id.online_Counsulatation_et_proceeding) {
                        // When the content can scroll, the parent scroll view is asked not to
                        // intercept, so a drag scrolls the text; the request is dropped on
                        // ACTION_UP so the page scrolls normally afterwards.
                        if (IsScrollUtils.canVerticalScroll(etContent)) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                }
                return false;
            }
        });
        // Updates the "n/5000" counter and toggles the submit button from the length of the text
        // captured in beforeTextChanged.
        etContent.addTextChangedListener(new TextWatcher() {
            private CharSequence text;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = etContent.getText().length();
                neirong_length.setText(number + "/5000");
                // Enabling needs at least 2 characters and a chosen category; with fewer than 2
                // characters the button is greyed only when no audio was uploaded, so a clip keeps
                // it active; any other case leaves the button unchanged.
                if (text.length() >= 2 && ischeck) {
                    btok.setEnabled(true);
                    btok.setClickable(true);
                    btok.setBackgroundColor(Color.parseColor("#3d9be3"));
                } else if (text.length() < 2 && filesKey == null) {
                    btok.setBackgroundColor(Color.parseColor("#b6b6b6"));
                    btok.setEnabled(false);
                    btok.setClickable(false);
                }
            }
        });
        // These caps match the "/30" and "/5000" counters and also truncate text set from code,
        // which onResult below relies on.
        etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5000)});
        etTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = etTitle.getText().length();
                title_length.setText(number + "/30");
            }
        });

        // The listener only records the new state in anonym and flips the switch's drawn state.
        svHideUser.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                anonym = "0";
                svHideUser.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(View view) {
                anonym = "1";
                svHideUser.toggleSwitch(false);
            }
        });
        svHideLocal.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                ipDisable = "0";
                svHideLocal.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(View view) {
                ipDisable = "1";
                svHideLocal.toggleSwitch(false);
            }
        });

        order();
        setTitleText("问律师");
        setTitleRightBtn(38);
        if (dialog == null) {
            dialog = ProgressBarDialog.getInstance(VipAskLawyerActivity.this, false, null);
        }
        // One recorder bound to mp3file serves every take in this activity; the touch and dismiss
        // listeners below call it, so it must exist before any of them fires.
        mRecorder = new MP3Recorder(mp3file);
        tv_clean_dialog.setText("确定删除语音条?");
        tv_cancel.setText("取消");
        tv_clean.setText("确定");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });
        // Confirming the delete hides the voice bar, removes the uploaded clip on the server if
        // there is one, and resets the counter so the next ll_yuyin click starts a fresh take.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audio_reset.setVisibility(View.GONE);
                yywls_rv.setVisibility(View.GONE);
                ll_yuyin.setVisibility(View.VISIBLE);
                dialog2.dismiss();
                if (filesKey != null) {
                    deleteRecordMp3(filesKey);
                }
                mHandler.sendEmptyMessage(TIME_RESTART);
            }
        });
        // Touching anywhere on the page while recording ends the take in the same way as the
        // content field does.
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mRecorder.isRecording()) {
                    if (time > 0) {
                        mHandler.sendEmptyMessage(TIME_END);
                    }
                    return true;
                }
                return false;
            }
        });
        // Closing the recording dialog by any route ends an active take; the 180-second limit in
        // TIME_GOON depends on this to stop the recorder and trigger the upload.
        voice.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mRecorder.isRecording() && time > 0) {
                    mHandler.sendEmptyMessage(TIME_END);
                }
            }
        });
    }

    private TextView order1;
    private TextView order2;
    private TextView order3;
    private TextView order4;
    private TextView order5;
    private TextView zheli;
    private TextView zhinan;

    /**
     * Builds the service-list dialog once; zheli shows it, and each entry's click goes through
     * dialogclick.
     */
    private void order() {
        View view = LayoutInflater.from(this).inflate(R.layout.order_list, null);
        order1 = (TextView) view.findViewById(R.id.order1);
        order2 = (TextView) view.findViewById(R.id.order2);
        order3 = (TextView) view.findViewById(R.id.order3);
        order4 = (TextView) view.findViewById(R.id.order4);
        order5 = (TextView) view.findViewById(R.id.order5);
        order1.setOnClickListener(dialogclick);
        order2.setOnClickListener(dialogclick);
        order3.setOnClickListener(dialogclick);
        order4.setOnClickListener(dialogclick);
        order5.setOnClickListener(dialogclick);
        dia = new Dialog(this, R.style.Activity_Dialog_Theme);
        dia.setContentView(view);
        dia.setCanceledOnTouchOutside(true);
        zheli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.show();
                Display d = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dia.getWindow().getAttributes();
                // The dialog is widened to 90% of the display width, e.g. 972 px on a 1080 px
                // screen, after show() so the window exists.
                lp.width = (int)(d.getWidth() *0.9);
                dia.getWindow().setAttributes(lp);
            }
        });
    }

    private Dialog dia = null;
    /**
     * Maps each service entry to a web page with its title and order type; order1 matches no case,
     * so clicking it only closes the dialog.
     */
    private View.OnClickListener dialogclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.order2:
                    intent = new Intent(VipAskLawyerActivity.this, WebViewActivity.class);
                    intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M+"/new_order/comproducts/callLawyer.html?comeFrom=APP&serName=呼叫律师");
                    intent.putExtra("title", "呼叫律师");
                    intent.putExtra("orderType", "LNO");
                    intent.putExtra("orderTitle", "呼叫律师");
                    break;
                case R.id.order3:
                    intent = new Intent(VipAskLawyerActivity.this, WebViewActivity.class);
                    intent.putExtra("url",UrlUtils.BASE_DOMAIN_NAME_M+"/new_order/comproducts/voice_oto.html?comeFrom=APP&serName=语音图文1对1咨询");
                    intent.putExtra("title", "语音图文1对1咨询");
                    intent.putExtra("orderTitle", "语音图文1对1咨询");
                    intent.putExtra("orderType", "YTZ");
                    break;
                case R.id.order4:
                    intent = new Intent(VipAskLawyerActivity.this, WebViewActivity.class);
                    intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M+"/new_order/comproducts/voiceCounsel.html?comeFrom=APP&serName=语音连线律师");
                    intent.putExtra("title", "语音连线律师");
                    intent.putExtra("orderTitle", "语音连线律师");
                    intent.putExtra("orderType", "YYL");
                    break;
                case R.id.order5:
                    intent = new Intent(VipAskLawyerActivity.this, WebViewActivity.class);
                    intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M+"/new_order/comproducts/videoConnectLawyer.html?comeFrom=APP&serName=视频连线律师");
                    intent.putExtra("title", "视频连线律师");
                    intent.putExtra("orderTitle", "视频连线律师");
                    intent.putExtra("orderType", "SPL");
                    break;
            }
            // The dialog is dismissed whether or not a page was opened.
            if (intent != null)
                startActivity(intent);
            if (dia != null && dia.isShowing()) {
                dia.dismiss();
            }
        }
    };

    /**
     * Runs on the main thread, so the counter, the recorder and the views are always changed in
     * message order.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_BEGIN:
                    // A user who is not logged in is sent to login and no recording starts.
                    if (!LoginManagerNew.getInstance().isLogin()) {
                        IntentUtil.startLoginActivity(VipAskLawyerActivity.this);
                        return;
                    }
                    time = 0;
                    haseRecord = false;
                    audio_time.setText(time + "秒");
                    // Clearing the queue drops ticks left over from an earlier take, so only one
                    // TIME_GOON chain runs at a time.
                    mHandler.removeCallbacksAndMessages(null);
                    if (mRecorder.isRecording()) {
                        mRecorder.stop();
                    }
                    if (mPlayerUtil != null && isPlaying) {
                        mPlayerUtil.stopPlay();
                    }
                    // If the recorder cannot start, the method returns before scheduling a tick,
                    // so time stays 0 and the next click tries TIME_BEGIN again.
                    try {
                        mRecorder.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000);
                    // The submit button stays disabled for the whole take, so the form cannot be
                    // sent with a clip that is still recording.
                    btok.setEnabled(false);
                    btok.setClickable(false);
                    btok.setBackgroundColor(Color.parseColor("#b6b6b6"));
                    break;
                // Stops the take and swaps the record entry for the voice bar and reset icon; the
                // button is re-enabled whenever a category is set, because the clip counts as
                // content.
                case TIME_END:
                    mRecorder.stop();
                    haseRecord = true;
                    audio_time.setText(time + "秒");
                    audio_reset.setVisibility(View.VISIBLE);
                    yywls_rv.setVisibility(View.VISIBLE);
                    ll_yuyin.setVisibility(View.GONE);
                    // Removing all messages stops the one-second tick chain.
                    mHandler.removeCallbacksAndMessages(null);
                    if (ischeck) {
                        btok.setEnabled(true);
                        btok.setClickable(true);
                        btok.setBackgroundColor(Color.parseColor("#3d9be3"));
                    }
                    Log.d("log_kkz", "mp3file.length:"+mp3file.length());
                    tv_audio_descript.setText("播放试听");
                    // haseRecord has just been set, so in practice the upload depends only on
                    // time: a take stopped before the first tick (time 0) is not uploaded.
                    if (time > 0 && haseRecord) {
                        saveAudio();
                    }
                    break;
                // Each tick adds one second and schedules the next one; at 180 seconds the dialog
                // is dismissed, and its dismiss listener sends TIME_END, which clears the tick
                // already queued here.
                case TIME_GOON:
                    time++;
                    audio_time.setText(time + "秒");
                    mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000);
                    if (time >= 180) {
                        voice.dismiss();
                        showConfirmDialog(0, "提示", "录音时间已超过三分钟。", "知道了", null);
                    }
                    break;
                // Only stops the recorder; time, haseRecord and the views are left as they are.
                case TIME_PAUSE:
                    mRecorder.stop();
                    break;
                // Sent from the upload error callback, so the toast is shown from the main thread.
                case UPDATE_CLOSE:
                    showToast("语音上传失败");
                    break;
                // Returns the counter and flags to their starting values, so the next ll_yuyin
                // click sees time 0 with no finished take and starts recording.
                case TIME_RESTART:
                    if (mPlayerUtil != null && isPlaying) {
                        mPlayerUtil.stopPlay();
                    }
                    time = 0;
                    haseRecord = false;
                    mHandler.removeCallbacksAndMessages(null);
                    audio_time.setText("0秒");
                    tv_audio_descript.setText("点击开始录音，最多录制180秒");
                    mRecorder.stop();
                    break;
            }
        }
    };

    /**
     * Shared click handler for the form's views, dispatched by view id.
     */
    private View.OnClickListener lis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_yuyin:
                    // The recording dialog is shown on every click, including clicks that start
                    // playback.
                    showDialogvoice(voice_dialog);
                    if (!ClickUtils.isFastDoubleClick(ll_yuyin.getId())) {
                        // With no finished take, the first click starts recording and a click
                        // after the first tick stops it; once a take exists, clicks switch
                        // playback on and off according to isPlaying.
                        if (time == 0 && !haseRecord) {
                            //开始录制
                            mHandler.sendEmptyMessage(TIME_BEGIN);
                        } else if (time > 0 && !haseRecord) {
                            //结束录制
                            mHandler.sendEmptyMessage(TIME_END);
                        } else if (haseRecord && !isPlaying) {
                            if (mPlayerUtil == null) {
                                initPlayer();
                            }
                            mPlayerUtil.startPlay(mp3file.getAbsolutePath());
                        } else if (haseRecord && isPlaying) {
                            if (mPlayerUtil != null) {
                                mPlayerUtil.stopPlay();
                            }
                        }
                    }
                    break;
                // The delete confirmation is only offered for a take that counted at least one
                // second.
                case R.id.audio_reset:
                    if (time > 0) {
                        showDialog(clean_dialog);
                    }
                    break;
                case R.id.zhinan:
                    Intent intent = new Intent(VipAskLawyerActivity.this, WebViewActivity.class);
                    intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/advisoryAward.html");
                    intent.putExtra("title", "问律师");
                    startActivity(intent);
                    break;
                // initPopWindow must run before toWord, because toWord shows the popView that it
                // creates; each click builds a new pop-up.
                case R.id.audio_recoder2:
                    initPopWindow();
                    toWord(btok);
                    break;
                case R.id.online_Counsulatation_ppstype:
                    if (isNetworkAvailable()) {
                        showPpsType();
                    }
                    break;
                // Playback is stopped before the form is pre-saved; a user who is not logged in
                // goes to login instead.
                case R.id.online_Counsultation_bt_ok:
                    if (LoginManagerNew.getInstance().isLogin()) {
                        if (isNetworkAvailable()) {
                            if (mPlayerUtil != null && mPlayerUtil.isPlaying()) {
                                mPlayerUtil.stopPlay();
                            }
                            preSaveConsult();
                        }
                    } else {
                        IntentUtil.startLoginActivity(VipAskLawyerActivity.this);
                    }
                    break;
                case R.id.tv_zhu:
                    View dialog_zhu = LayoutInflater.from(VipAskLawyerActivity.this).inflate(R.layout
                            .layout_contract_customized_prout_dialog, null);
                    ImageView img = (ImageView) dialog_zhu.findViewById(R.id.contract_customized_img);
                    TextView tv = (TextView) dialog_zhu.findViewById(R.id.tv_zhu);
                    tv.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    tv.setText("所在位置是根据IP地址自动判断出您所在的省市（海外IP仅判断所在国别），显示位置将有助于服务方提供更有针对性的意见。");
                    Dialog dialog = new Dialog(VipAskLawyerActivity.this, R.style.Activity_Dialog_Theme);
                    dialog.setContentView(dialog_zhu);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    break;
                case R.id.tv_tishi:
                    intent = new Intent(VipAskLawyerActivity.this, ARMWebViewMainActivity.class);
                    intent.putExtra("type", "#mianfei");
                    startActivity(intent);
                    break;
                case R.id.rl_mic:
                    voice.dismiss();
                    break;
            }
        }
    };

    /**
     * show() must come before setContentView on the window, because the dialog window is set up by
     * show().
     */
    private void showDialogvoice(View v) {
        voice.setCancelable(true);
        voice.show();
        voice.getWindow().setContentView(v);
    }

    @Override
    protected void onDestroy() {
        // Queued messages are removed first, so no pending tick touches views or the recorder
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
        if (mPlayerUtil != null && isPlaying) {
            mPlayerUtil.stopPlay();
        }
        super.onDestroy();
    }

    /**
     * The title's right button opens ConsultActivityNew.
     */
    @Override
    protected void onTitleIntentClick() {
        super.onTitleIntentClick();
        startActivity(new Intent(this, ConsultActivityNew.class));
    }

    /**
     * Not cancelable, so the delete prompt closes only through its two buttons.
     */
    private void showDialog(View v) {
        dialog2.setCancelable(false);
        dialog2.show();
        dialog2.getWindow().setContentView(v);
    }

    /**
     * Repeats the category check from preSaveConsult, then opens the payment screen with the
     * pre-saved id, the title and vipId, using request code 123.
     */
    private void showPop() {
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();
        if (tvtypeid.getText().toString().trim().equals("")) {
            if (StringFilterUtil.isEmoji(title)) {
                showToast("标题不能包含表情");
            } else {
                showToast("请选择法律门类");
            }
            return;
        }
        Intent intent = new Intent(VipAskLawyerActivity.this, VipPaymentOnlineConsultActivity.class);
        intent.putExtra("id", resultId);
        intent.putExtra("title", etTitle.getText().toString());
        intent.putExtra("vipId", getIntent().getLongExtra("vipId", 0));
        startActivityForResult(intent, 123);
    }

    /**
     * Validates the form, builds the pre-save request and hands the server's answer to showPop.
     */
    private void preSaveConsult() {
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();
        String lawTypeId = tvtypeid.getText().toString();
        // A blank category id stops submission; the toast names emoji in the title when the title
        // contains any, otherwise it asks for a category.
        if (lawTypeId.trim().equals("")) {
            if (StringFilterUtil.isEmoji(title)) {
                showToast("标题不能包含表情");
            } else {
                showToast("请选择法律门类");
            }
            return;
        }
        int type = 4;
        // At least one of an uploaded clip or text is required; with both missing only the info
        // dialog is shown.
        if (filesKey == null && content.equals("")) {
            showConfirmDialog(0, "提示", "您需要通过语音方式提问，请录制语音后再提交。", "知道了", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                }
            });
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            param.put("title", title);
            param.put("lawTypeId", lawTypeId);
            // Anonymity and location hiding both come from the one check box: "0" for both when it
            // is checked, "1" for both when it is not.
            if (check.isChecked()) {
                param.put("anonym", "0");
                param.put("ipDisable", "0");
            } else {
                param.put("anonym", "1");
                param.put("ipDisable", "1");
            }
            param.put("clientId", "1");
            param.put("csType", type);
            param.put("content", content);
            param.put("audioPath", filesKey == null ? "" : filesKey);
            // Sent as a string of seconds, e.g. a 42-tick take gives "42"; with no recording it is
            // "0".
            param.put("audioLength", String.valueOf(time));
            param.put("isVIP", true);
            param.put("vipId", getIntent().getLongExtra("vipId", 0));
            showLoading();
            OnlineConsultDao.preSaveOnlineConsultsNew(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    Log.i("test", result.getData());
                    cancelLoading();
                    // The body is compared with "-1" and "-2" before any JSON parsing; any other
                    // body must be a JSON object carrying s, m and d.
                    if (result.getData().equals("-1")) {
                        showToast("角色不对");
                    } else if (result.getData().equals("-2")) {
                        IntentUtil.startMobileAuthActivity(VipAskLawyerActivity.this);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result.getData());
                            String msg = jsonObject.optString("m");
                            // resultId is stored even when s is false, but only a true s leads on
                            // to the payment screen.
                            String data = "" + jsonObject.optLong("d");
                            resultId = data;
                            if (jsonObject.optBoolean("s")) {
                                showPop();
                            } else {
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "发送失败";
                                }
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Result<String> result) {
                    showToast(result.getMsg());
                    cancelLoading();
                }
            }, param);
        }
    }

    /**
     * Fetches the category list, then opens SelectTypeActivity with the list as an ArrayList
     * extra, TypeNo 15 and request code 0; the loading indicator is cleared on both outcomes.
     */
    private void showPpsType() {
        showLoading();
        LegalCategoriesDao.getPPSType(new UIHandler<List<PPSType>>() {
            @Override
            public void onSuccess(Result<List<PPSType>> result) {
                Intent tyIntent = new Intent(VipAskLawyerActivity.this, SelectTypeActivity.class);
                tyIntent.putExtra("TypeNo", 15);
                ArrayList<PPSType> arrayList = new ArrayList<PPSType>();
                arrayList.addAll(result.getData());
                tyIntent.putExtra("data", arrayList);
                startActivityForResult(tyIntent, 0);
                cancelLoading();
            }

            @Override
            public void onError(Result<List<PPSType>> result) {
                cancelLoading();
                showToast(result.getMsg());
            }
        });
    }

    /**
     * Dispatches on resultCode only, so a given code has the same effect whichever child activity
     * returned it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 331:
            case 332:
            case 333:
            case 334:
                // Codes 331 to 334 are passed up to this activity's own caller and the screen
                // closes.
                setResult(resultCode);
                finish();
                break;
            default:
                // Code 5 carries the chosen category in the TypeId and TypeName extras; it sets
                // ischeck and enables submit when there are at least 2 characters of text or an
                // uploaded clip.
                if (resultCode == 5) {
                    tvtypeid.setText(data.getExtras().getString("TypeId"));
                    tvtypename.setText(data.getExtras().getString("TypeName"));
                    ischeck = true;
                    if (etContent.getText().length() >= 2 || filesKey != null) {
                        btok.setEnabled(true);
                        btok.setClickable(true);
                        btok.setBackgroundColor(Color.parseColor("#3d9be3"));
                    }
                }
                break;
        }

    }

    /**
     * Uploads mp3file with the user token as k, showing the shared progress dialog; the response
     * goes to jsonAudioFile.
     */
    private void saveAudio() {
        if (upLoadFileUtil == null) {
            upLoadFileUtil = new UpLoadFileUtil();
        }
        Map<String, String> pms = new HashMap<String, String>();

        pms.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        // The upload error is sent to the handler as UPDATE_CLOSE rather than shown here.
        upLoadFileUtil.beginUplod(dialog, mp3file, UrlUtils.URL_SUBMIT_PHONE_AUDIOS, pms, new UpLoadFileUtil.FileLoadListener() {

            @Override
            public void OnSucess(String response) {
                jsonAudioFile(response);
            }

            @Override
            public void OnError() {
                mHandler.sendEmptyMessage(UPDATE_CLOSE);
            }
        });
    }

    /**
     * Fetches the player from AudioUtils and attaches listeners that keep isPlaying and the hint
     * text in step with playback; requireNonNull throws at once if no player is returned.
     */
    private void initPlayer() {
        mPlayerUtil = AudioUtils.getMediaPlayUtil();
        onPlayEventListener = Objects.requireNonNull(mPlayerUtil).new OnPlayEventListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPrepared(int duration) {
                // Only a positive duration marks playback as running, so a clip that reports
                // duration 0 leaves isPlaying false.
                if (duration > 0) {
                    isPlaying = true;
                    tv_audio_descript.setText("点击结束播放");
                }
            }

            @Override
            public void onPause() {
                isPlaying = false;
                tv_audio_descript.setText("点击试听");
            }

            @Override
            public void onStop(int playNum) {
                isPlaying = false;
                tv_audio_descript.setText("点击试听");
            }

            @Override
            public void onError() {
                isPlaying = false;
                tv_audio_descript.setText("点击试听");
            }
        };
        mPlayerUtil.setMediaPlayerListener(onPlayEventListener);
    }

    /**
     * 解析语音上传结果，更新语音条
     */
    private void jsonAudioFile(String str) {
        // A null response is ignored, and a response that is not JSON is only logged, so in both
        // cases filesKey keeps its previous value.
        if (str != null) {
            try {
                JSONObject jsonobject = new JSONObject(str);
                // Only a successful response stores d as filesKey, which then counts as valid
                // content for submission. On failure, filesKey is cleared.
                if (jsonobject.optBoolean("s")) {
                    filesKey = jsonobject.optString("d");
                    // The bar shows the take length in whole seconds together with the new server
                    // key.
                    yywls_rv.setRecordArt3((int) time, filesKey, "点击播放试听", true, true);
                } else {
                    String msg = jsonobject.optString("c");
                    filesKey = null;
                    showToast("语音上传失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除语音文件
     */
    private void deleteRecordMp3(String mp3) {
        Map<String, String> pms = new HashMap<String, String>();
        pms.put("fp", mp3);
        pms.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LightOrderDao.deleteAudioNew(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                filesKey = null;
                // Once the clip is gone, text is the only content left, so the button needs a
                // category and at least 2 characters.
                if (ischeck && etContent.getText().length() >= 2) {
                    btok.setEnabled(true);
                    btok.setClickable(true);
                    btok.setBackgroundColor(Color.parseColor("#3d9be3"));
                } else {
                    btok.setEnabled(false);
                    btok.setClickable(false);
                    btok.setBackgroundColor(Color.parseColor("#b6b6b6"));
                }
            }

            // On failure filesKey is kept, so the clip still counts as content for submission.
            @Override
            public void onError(Result<String> result) {

            }
        }, pms);
    }

    public void toWord(View v) {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        // Without the RECORD_AUDIO permission the method returns without showing the pop-up.
        if (!PermissionCheckUtil.requestPermissions(this, perms)) {//检查和请求是否已有录音权限
            return;
        } else {
            popView.showUp2(this);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Dims the activity to 70% opacity while the pop-up is open; the pop-up's dismiss
            // listener restores full opacity.
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
        }
    }


    /**
     * Creates the speech-to-text pop-up, wiring its recognition results into the content field and
     * resetting it on dismiss.
     */
    private void initPopWindow(){
        popView = new VoiceToWordPopView(this);
        popView.getVoiceToWord().setResultCallBack(new IRecognizedResult() {//结果回调

            @Override
            public void onResult(String result) {
                // Recognized text is appended to the existing content instead of replacing it.
                result = etContent.getText().toString()+result;
                etContent.setText(result);
                // The 5000-character filter may truncate the text during setText, so the cursor is
                // moved only when the full result fits; e.g. 4990 existing plus 20 recognized
                // gives 5010, the field keeps 5000 and the selection is skipped rather than set
                // past the end.
                if (result.length()<=5000){
                    etContent.setSelection(result.length());
                }
            }

            @Override
            public void onClearClick() {//清空按钮点击回调
            }
        });
        // Dismissing resets the recognizer and returns the window to full opacity.
        popView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popView.reSetVoice();
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }
}
