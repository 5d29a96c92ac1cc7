/*
 * Shows one consultation, identified by the id passed in the intent, and lets the user reply, ask
 * a follow-up, accept lawyer answers and attach a recorded voice clip. Every resume or
 * pull-to-refresh runs getConsult, which loads the header and then starts gerlawyer, getuser and
 * getUserPursue; each of these sends its own request and fills the lawyer-answer list, the
 * user-comment list or the head view. Item callbacks store the reply target in mContent,
 * mLawyerReply or mContent_Zhuiwen, the send button tests those fields in a fixed order to pick
 * the request, and closeImm clears them again. Recording is a small state machine in mHandler
 * driven by message codes; a finished MP3 is uploaded, and the returned key in filesKey is sent as
 * audioPath by every reply request.
 */
package cn.welnotor.android.voiceorder.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LightOrderDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.ConsultDetailBean;
import cn.welnotor.android.entity.LawyerReply;
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.entity.ReplyContent;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.im.server.utils.NToast;
import cn.welnotor.android.util.AudioUtils;
import cn.welnotor.android.util.ClickUtils;
import cn.welnotor.android.util.FileUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.UpLoadFileUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.ConsultDetailItemView;
import cn.welnotor.android.view.ConsultItemView;
import cn.welnotor.android.view.ConsultZhuiWenItem;
import cn.welnotor.android.view.NoConsultView;
import cn.welnotor.android.voiceorder.view.ConsultDetailHeadViewNew;
import cn.welnotor.android.voiceorder.view.RecordArticleView;

import com.czt.mp3recorder.MP3Recorder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.StringUtil;
import com.rennevan.applib.view.ProgressBarDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one consultation; the consultation id and type come from the extras written by
 * invoke.
 */
public class VoiceConsultDetails extends BaseTitleActivity {
    /**
     * Built in init but never added to a layout here; onDestroy only uses it to reach its player
     * field and stop playback.
     */
    private RecordArticleView yywls_rv;
    /**
     * Reply target set by the replyClick callbacks of both lists; when it is non-null and no
     * follow-up target is set, the send button calls replyNew(ReplyContent).
     */
    private ReplyContent mContent;
    /**
     * Reply target set by the TowReply.reply callbacks; it is used only when mContent and
     * mContent_Zhuiwen are both null, and its lawyer card decides the hint and the arguments of
     * the five-argument replyNew.
     */
    private LawyerReply mLawyerReply;
    /**
     * Starts as the intent's "type" extra (0 if absent) and is replaced by the server's consult
     * type in getConsult; the value 1 or 2 together with a closed consult switches the screen to
     * its closed layout, and it is passed into every item view.
     */
    public int consultType;
    /**
     * Follow-up target set by the head view's callback; it has the highest priority when the send
     * button decides what request to send.
     */
    private OwnConsultReplyHead mContent_Zhuiwen;
    private ViewGroup mParent;
    private PullToRefreshScrollView sv_content = null;
    private LinearLayout ll_consult_detail_head;
    private LinearLayout ll_consult_detail_lawyer;
    private LinearLayout ll_consult_detail_user;
    private ConsultDetailHeadViewNew user_consult_detail_head;
    private TextView tv_huifushuliang;
    private RelativeLayout rl_reply_show;
    private LinearLayout rl_reply_edit;
    private CheckBox cb_is_anony;
    private Button btn_reply;
    private EditText et_content;
    private ImageView audio_recoder;
    private ImageView audio_reset;
    private TextView audio_time, tv_audio_descript;
    /**
     * Sent as replyType by the ReplyContent and five-argument replyNew overloads; lawyer-list
     * callbacks set it to "0", user-list callbacks to "1", and closeImm leaves it unchanged, while
     * the no-argument replyNew always sends "1".
     */
    private String replyType = "1";
    /**
     * Lawyer replies currently marked as selected; updateMultiple rebuilds it from mData and
     * requestCaina joins their reply-people ids.
     */
    ArrayList<LawyerReply> arrChina = new ArrayList<>();
    /**
     * Lawyer-reply data from the gerlawyer response; updateMultiple and updateHideMultiple iterate
     * its list, so they need gerlawyer to have succeeded first.
     */
    private ConsultDetailBean mData;
    private RelativeLayout rlMutil;
    private Button btnOk;
    private TextView tvSelect;

    private LinearLayout llClosed;
    private Button btnClosed;

    /**
     * True once TIME_END has stopped a recording; together with time it tells the record button
     * whether to start, stop, play or stop playing.
     */
    private boolean haseRecord = false;
    /**
     * One file per activity instance, named by the creation time in milliseconds inside the folder
     * from FileUtil.newFile(); each new recording writes into this same file, and playback and
     * upload both read it.
     */
    private File mp3file = new File(FileUtil.newFile(), System.currentTimeMillis() + ".mp3");
    /**
     * Message codes for mHandler: BEGIN starts recording, END stops and uploads, GOON is the
     * one-second tick, PAUSE only stops the recorder, RESTART resets the recording UI, and
     * UPDATE_CLOSE is posted when an upload fails.
     */
    private final int TIME_BEGIN = 0;
    private final int TIME_END = 1;
    private final int TIME_GOON = 2;
    private final int TIME_PAUSE = 3;
    private final int TIME_RESTART = 4;
    private final int UPDATE_CLOSE = 5;
    /**
     * Types 3 and 4 open ConsultDetailsNewActivity instead; any other type starts this activity
     * with the "freeConsultId" and "type" extras that onCreate reads.
     */
    public static void invoke(Context context, long consultId, int type) {

        if (type == 3 || type == 4){

            ConsultDetailsNewActivity.invoke(context,consultId,type);
        }else {
            Intent intent = new Intent(context, VoiceConsultDetails.class);
            intent.putExtra("freeConsultId", consultId);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }

    }
    /**
     * Same routing as the three-argument form; tigCount is forwarded only to
     * ConsultDetailsNewActivity, and for other types it is dropped.
     */
    public static void invoke(Context context, long consultId, int type,int tigCount) {

        if (type == 3 || type == 4){

            ConsultDetailsNewActivity.invoke(context,consultId,type,tigCount);
        }else {
            Intent intent = new Intent(context, VoiceConsultDetails.class);
            intent.putExtra("freeConsultId", consultId);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }

    }

    /**
     * 单位秒
     */
    private long time = 0;
    /**
     * Shared player from AudioUtils.getMediaPlayUtil(), assigned by TIME_BEGIN or initPlayer; it
     * stays null until one of them runs, which is why TIME_RESTART checks it first.
     */
    private AudioUtils mPlayerUtil;
    /**
     * Created in init and bound to mp3file for the whole life of the activity.
     */
    private MP3Recorder mRecorder;
    /**
     * Created empty in init; showDialog sets the inflated view as its content, and it is dismissed
     * after a successful view deduction or before opening ConsultActivity.
     */
    private Dialog new_dialog;
    private TextView tv_cancel, tv_clean;
    private TextView tv_clean_dialog, tv_tishi;
    /**
     * Dialog layout inflated in onCreate before init, because init looks up the dialog's text
     * views inside it.
     */
    private View view;
    private long freeConsultId;
    /**
     * Set by getsize; when true the dialog's confirm button spends one view on this consult,
     * otherwise it sends the user to ConsultActivity.
     */
    private boolean canViewConsult;
    /**
     * Created lazily on the first upload and then reused.
     */
    private UpLoadFileUtil upLoadFileUtil;
    /**
     * Progress dialog handed to the upload helper; it is created at most once in init.
     */
    private ProgressBarDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentLayout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentLayout(R.layout.activity_consult_detail_new);
        Intent intent = getIntent();
        // Both extras default to 0 when the activity is started without them.
        freeConsultId = intent.getLongExtra("freeConsultId", 0);
        consultType = intent.getIntExtra("type", 0);
        // Inflated before init because init wires the dialog's buttons from this view.
        view = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        init();
    }

    @Override
    protected void onDestroy() {
        // The head view owns a timer that would keep running after the screen is gone, so it is
        // stopped first.
        if (user_consult_detail_head != null) {
            user_consult_detail_head.destroyTimer();
        }


        // Drops queued record ticks and state messages so none of them touch views after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
        //清除语音相关内容
        yywls_rv.mPlayerUtil = AudioUtils.getMediaPlayUtil();
        if (yywls_rv.mPlayerUtil != null) {
            yywls_rv.mPlayerUtil.stopPlay();
        }
        super.onDestroy();
    }

    private void init() {
        // Keeps the keyboard open while the user taps around, because the reply panel controls it
        // through showImm and closeImm.
        setTitleText("咨询详情");
        setAutoHideKeyboardEnabled(false);
        ll_consult_detail_head = (LinearLayout) findViewById(R.id.ll_consult_detail_head);
        sv_content = (PullToRefreshScrollView) findViewById(R.id.sv_content);
        // When a finger lifts in the scroll area while the edit panel is open (the reply bar
        // hidden), closeImm collapses the panel and also drops the typed text and the reply
        // target; returning false lets the scroll view still handle the touch.
        sv_content.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (rl_reply_show.getVisibility() != View.VISIBLE) {
                            closeImm();
                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
        // Created with this activity as its context and kept only for its player reference.
        yywls_rv = new RecordArticleView(VoiceConsultDetails.this);
        ll_consult_detail_lawyer = (LinearLayout) findViewById(R.id.ll_consult_detail_lawyer);
        ll_consult_detail_user = (LinearLayout) findViewById(R.id.ll_consult_detail_user);
        user_consult_detail_head = (ConsultDetailHeadViewNew) findViewById(R.id.user_consult_detail_head);
        tv_huifushuliang = (TextView) findViewById(R.id.tv_huifushuliang);
        rl_reply_show = (RelativeLayout) findViewById(R.id.rl_reply_show);
        rl_reply_edit = (LinearLayout) findViewById(R.id.rl_reply_edit);
        cb_is_anony = (CheckBox) findViewById(R.id.cb_is_anony);
        btn_reply = (Button) findViewById(R.id.btn_reply);
        et_content = (EditText) findViewById(R.id.et_content);
        audio_recoder = (ImageView) findViewById(R.id.audio_recoder);
        audio_reset = (ImageView) findViewById(R.id.audio_reset);
        audio_time = (TextView) findViewById(R.id.audio_time);
        tv_audio_descript = findViewById(R.id.tv_audio_descript);
        // Hidden until getConsult gets a successful response, so an empty header is never shown.
        user_consult_detail_head.setVisibility(View.GONE);
        rl_reply_show.setOnClickListener(click);
        audio_recoder.setOnClickListener(click);
        audio_reset.setOnClickListener(click);
        // These views live in the dialog layout, not in the activity's content, so they are looked
        // up in view.
        tv_clean_dialog = (TextView) view.findViewById(R.id.tv_clean_dialog);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_clean = (TextView) view.findViewById(R.id.tv_clean);
        tv_tishi = (TextView) view.findViewById(R.id.tishi);

        rl_reply_show.setOnClickListener(click);
        tv_cancel.setOnClickListener(click);
        tv_clean.setOnClickListener(click);

        // Content is given only when showDialog runs.
        new_dialog = new AlertDialog.Builder(this).create();

        // Sends the typed reply; the target is chosen in a fixed order: follow-up first, then
        // question owner when nothing is selected, then a comment, then a lawyer reply without a
        // card, and last a lawyer reply with a card.
        btn_reply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled at once to stop double submits; every request path enables it again on
                // a failed check or when its response arrives.
                btn_reply.setEnabled(false);
                if (mContent_Zhuiwen != null) {

                    zhuiwen();
                } else if (mContent == null && mLawyerReply == null) {

                    replyNew();
                } else if (mContent != null) {

                    replyNew(mContent);
                } else if (mLawyerReply.getLawyerCardViewVo() == null) {

                    // With no lawyer card the reply's own id stands in for floor id, target user
                    // id and id, with an empty role.
                    replyNew(mLawyerReply.getId() + "", mLawyerReply.getId() + "", "", mLawyerReply.getUserName(),
                             mLawyerReply.getId() + "");
                } else {
                    String lawFirmName = "";
                    String lawyerName = "";
                    // Name falls back to the organization when the lawyer name is empty; if both
                    // are empty the name is an empty string.
                    if(!TextUtils.isEmpty(mLawyerReply.getLawyerCardViewVo().getOrganization())){
                        lawFirmName = mLawyerReply.getLawyerCardViewVo().getOrganization();
                    }
                    if(!TextUtils.isEmpty(mLawyerReply.getLawyerCardViewVo().getLawyerName())){
                        lawyerName = mLawyerReply.getLawyerCardViewVo().getLawyerName();
                    }else{
                        lawyerName = lawFirmName;
                    }
                    // Of these arguments, only the last id reaches the request built by the
                    // five-argument replyNew.
                    replyNew(mLawyerReply.getId() + "", mLawyerReply.getLawyerCardViewVo().getLawyerId() + "", "服务方",
                             lawyerName, mLawyerReply.getId() + "");
                }
            }

        });
        rlMutil = (RelativeLayout) findViewById(R.id.rlMutil);
        btnOk = (Button) findViewById(R.id.btnOk);
        tvSelect = (TextView) findViewById(R.id.tvSelect);

        llClosed = (LinearLayout) findViewById(R.id.llClosed);
        btnClosed = (Button) findViewById(R.id.btnClosed);


        // The progress dialog is built only once even if init ran again.
        if (dialog == null) {
            dialog = ProgressBarDialog.getInstance(VoiceConsultDetails.this, false, null);
        }
        // Recorder writes into mp3file; every recording overwrites the same file.
        mRecorder = new MP3Recorder(mp3file);
        // Only a pull from the top refreshes; getConsult ends the refresh spinner in both of its
        // callbacks.
        sv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        sv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

                getConsult();
            }
        });

    }

    /**
     * Shared click handler for the record controls, the collapsed reply bar and the two buttons of
     * the view-count dialog.
     */
    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.audio_recoder:
                    // Taps on the record button that come too quickly after the last one are
                    // ignored, keyed by the button's id.
                    if (ClickUtils.isFastDoubleClick(audio_recoder.getId())) {
                        return;
                    }
                    // time 0 with nothing recorded starts a recording; time above 0 with nothing
                    // saved means a recording is running, so it stops; with a finished recording
                    // the tap toggles playback. Example: after five ticks time is 5 and haseRecord
                    // is false, so the tap sends TIME_END. A tap before the first tick still sees
                    // time 0 and sends TIME_BEGIN again, which restarts the recording.
                    if (time == 0 && !haseRecord) {
                        mHandler.sendEmptyMessage(TIME_BEGIN);
                    } else if (time > 0 && !haseRecord) {
                        mHandler.sendEmptyMessage(TIME_END);
                    } else if (haseRecord && !isPlaying) {
                        // The listener field marks whether the player has been set up, so
                        // initPlayer runs only once.
                        if (onPlayEventListener == null) {
                            initPlayer();
                        }
                        mPlayerUtil.startPlay(mp3file.getAbsolutePath());
                    } else if (haseRecord && isPlaying && mPlayerUtil != null) {
                        mPlayerUtil.stopPlay();
                    }
                    break;

                case R.id.audio_reset:
                    // Nothing to clear until at least one second has been recorded; otherwise the
                    // uploaded file is deleted on the server and the UI is reset right away,
                    // without waiting for the delete response.
                    if (time <= 0) {
                        return;
                    } else {
                        deleteRecordMp3(filesKey);
                        mHandler.sendEmptyMessage(TIME_RESTART);
                    }
                    break;
                case R.id.rl_reply_show:
                    showImm();
                    break;

                case R.id.tv_cancel:
                    // The dialog's cancel button leaves the whole screen, because the consult
                    // cannot be viewed without using a view.
                    finish();
                    break;
                case R.id.tv_clean:
                    // Confirm either spends one view on this consult or, when no views are left,
                    // dismisses the dialog and opens ConsultActivity.
                    if (canViewConsult) {
                        getConsultReduce();
                    } else {
                        new_dialog.dismiss();
                        Intent in = new Intent(VoiceConsultDetails.this, ConsultActivity.class);
                        startActivity(in);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Not cancelable, so back or an outside tap cannot skip the choice; show() runs before
     * setContentView so the window exists and its layout is replaced by the given view.
     */
    private void showDialog(View view) {
        new_dialog.setCancelable(false);
        new_dialog.show();
        new_dialog.getWindow().setContentView(view);
    }

    /**
     * Asks the server whether this user may already see this consult; only when "s" is false does
     * it go on to check the remaining view count. Errors are ignored.
     */
    private void getConsultSelect() {
        RequestParams params = new RequestParams();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("consultId", freeConsultId);

        ListDao.getUserConsultSelect(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {

            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jsonObject = new JSONObject(result.getData());
                if (!jsonObject.optBoolean("s")) {
                    getsize();
                }
            }
        }, params);
    }

    /**
     * Reads how many views the user has left ("d") and picks a path: 0 or less shows a buy prompt,
     * exactly 1 asks for confirmation, more than 1 spends a view without asking. Example: a count
     * of 3 calls getConsultReduce directly; a missing "d" is read as 0 and gives the buy prompt.
     */
    private void getsize() {
        RequestParams params = new RequestParams();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        ListDao.getSize(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {

            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jsonObject = new JSONObject(result.getData());
                boolean success = jsonObject.optBoolean("s");
                if (success) {
                    int consultCount = jsonObject.optInt("d");
                    if (consultCount <= 0) {
                        tv_tishi.setText("您查看问题的次数已用完\n是否需要查看更多？");
                        tv_clean_dialog.setText("提示：查看后，该问题将进入“我的问律师--我的查看”中，可以随时免费浏览。");
                        tv_cancel.setText("返回");
                        tv_clean.setText("是，去购买");
                        showDialog(view);
                        canViewConsult = false;
                    } else if (consultCount == 1) {
                        // The count is wrapped in a font tag so Html.fromHtml shows it in colour
                        // inside the sentence.
                        String count = "<font color='#38ADFF'>" + consultCount + "</font>";

                        tv_tishi.setText(Html.fromHtml("您目前可以查看" + count + "个问题<br/>是否查看本问题？"));
                        tv_clean_dialog.setText("提示：查看后，该问题将进入“我的问律师--我的查看”中，可以随时免费浏览。");
                        tv_cancel.setText("返回");
                        tv_clean.setText("查看");
                        showDialog(view);
                        canViewConsult = true;
                    } else if (consultCount > 1) {
                        // With more than one view left no dialog is shown and one view is spent at
                        // once.
                        getConsultReduce();
                    }
                } else {
                    // On failure only the server message is shown; the screen stays open.
                    NToast.shortToast(VoiceConsultDetails.this, jsonObject.optString("m"));
                }

            }
        }, params);
    }

    /**
     * Rebuilds the selection from the selected flags in mData and shows or hides the bottom bar to
     * match. Example: two flagged replies make the bar visible with the count 2 formatted into the
     * template; none hides it. The confirm listener is set again on each call.
     */
    public void updateMultiple() {
        arrChina.clear();
        for (LawyerReply tmp : mData.getLawyerReply()) {
            if (tmp.isSelect()) {
                arrChina.add(tmp);
            }
        }
        if (arrChina.size() > 0) {
            rlMutil.setVisibility(View.VISIBLE);
            String selectString = String.format(getString(R.string.online_consult_select), arrChina.size());
            tvSelect.setText(selectString);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCaina();
                }
            });
        } else {
            rlMutil.setVisibility(View.GONE);
        }
    }

    /**
     * Only clears the flags and the list; the bar stays as it is until updateMultiple runs.
     */
    public void updateHideMultiple() {

        for (LawyerReply tmp : mData.getLawyerReply()) {
            tmp.setSelect(false);
        }
        arrChina.clear();
    }

    /**
     * Accepts all selected lawyers in one request, with their reply-people ids joined by commas.
     * Example: ids 11 and 42 give "11,42". It runs from the bar's button, which is visible only
     * when at least one reply is selected.
     */
    private void requestCaina() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", "" + freeConsultId);
        String selectLawyerIdString = "";
        int index = 0;
        for (LawyerReply lawyerId : arrChina) {
            // The first id gets no leading comma, so the string never starts with one.
            if (index == 0) {
                selectLawyerIdString = selectLawyerIdString + lawyerId.getReplyPeopleId();
            } else {
                selectLawyerIdString = selectLawyerIdString + "," + lawyerId.getReplyPeopleId();
            }
            index++;
        }
        params.put("lawyerIds", "" + selectLawyerIdString);
        showLoading();

        MyDao.gainNewOnLineConsultAccept(
                new UIHandler<String>() {
                    @Override
                    public void onError(Result<String> result) {
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Result<String> result) throws Exception {
                        cancelLoading();
                        JSONObject data = new JSONObject(result.getData());
                        String d = data.optString("d");
                        boolean s = data.optBoolean("s");
                        String m = data.optString("m");
                        // Clearing the flags and then calling updateMultiple hides the bar,
                        // because the selection is now empty; the consult reloads once the success
                        // toast is dismissed.
                        if (s) {
                            updateHideMultiple();
                            updateMultiple();
                            showToast("采纳成功", new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    getConsult();
                                }
                            });
                        } else {
                            showToast(m, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                }
                            });
                        }
                    }
                }, params);
    }

    /**
     * Spends one view on this consult; success dismisses the dialog and shows the content below
     * it, while a failure shows the message and leaves the dialog open. Errors are ignored.
     */
    private void getConsultReduce() {
        RequestParams params = new RequestParams();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("consultId", freeConsultId);

        ListDao.getUserConsultReduce(new UIHandler<String>() {
                                         @Override
                                         public void onError(Result<String> result) {

                                         }

                                         @Override
                                         public void onSuccess(Result<String> result) throws Exception {
                                             JSONObject jsonObject = new JSONObject(result.getData());
                                             boolean success = jsonObject.optBoolean("s");
                                             if (success) {
                                                 new_dialog.dismiss();
                                             } else {
                                                 showToast(jsonObject.optString("m"));
                                             }
                                         }
                                     },
                params);
    }

    /**
     * Collapses the editor back to the reply bar and clears the text and all three reply targets,
     * so the next send goes to the question owner; the anonymous box is unchecked, but replyType
     * keeps its value.
     */
    private void closeImm() {
        rl_reply_show.setVisibility(View.VISIBLE);
        rl_reply_edit.setVisibility(View.GONE);
        et_content.setFocusable(false);
        et_content.setFocusableInTouchMode(false);
        // The keyboard is hidden through the edit field's window token, which only works while the
        // field is attached.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        et_content.setText("");
        mContent = null;
        mLawyerReply = null;
        mContent_Zhuiwen = null;
        cb_is_anony.setChecked(false);
    }

    /**
     * Opens the editor and sets its hint from the same target order the send button uses, so the
     * hint names who the reply goes to.
     */
    private void showImm() {
        rl_reply_show.setVisibility(View.GONE);
        rl_reply_edit.setVisibility(View.VISIBLE);
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        // Follow-up hint.
        if (mContent_Zhuiwen != null) {
            et_content.setHint("楼主追问");
        } else if (mContent == null && mLawyerReply == null) {
            et_content.setHint("回复楼主");
        } else if (mContent != null) {
            et_content.setHint("回复" + mContent.getToUserName());
        } else if (mLawyerReply.getLawyerCardViewVo() == null) {
            et_content.setHint("回复" + mLawyerReply.getUserName());
        } else {
            // Same name fallback as the send button: organization when the lawyer name is empty,
            // otherwise an empty string.
            String lawFirmName = "";
            String lawyerName = "";
            if(!TextUtils.isEmpty(mLawyerReply.getLawyerCardViewVo().getOrganization())){
                lawFirmName = mLawyerReply.getLawyerCardViewVo().getOrganization();
            }
            if(!TextUtils.isEmpty(mLawyerReply.getLawyerCardViewVo().getLawyerName())){
                lawyerName = mLawyerReply.getLawyerCardViewVo().getLawyerName();
            }else{
                lawyerName = lawFirmName;
            }
            et_content.setHint("回复" + lawyerName);
        }
    }

    @Override
    protected void onResume() {
        // Reloads every time the screen becomes visible, including the first start after onCreate,
        // so replies from other screens show up.
        getConsult();
        super.onResume();
    }


    /**
     * Back closes an open editor instead of leaving; unlike closeImm this keeps the text and the
     * reply target. The event is always consumed.
     */
    @Override
    @SuppressLint("WrongConstant")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rl_reply_edit.getVisibility() == View.VISIBLE) {
                rl_reply_show.setVisibility(View.VISIBLE);
                rl_reply_edit.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the header and starts the three follow-up requests on success. Without a network a
     * toast that finishes on dismissal is shown, but the request below is still sent.
     */
    private void getConsult() {
        if (!isNetworkAvailableNoToast()) {
            showToast("无法连接到网络，请您稍后再试。", new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();

                }
            });
        }
        // The token here comes from SharedPreferenceManager, while the reply requests read it from
        // the logged-in user entity.
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("consultId", "" + freeConsultId);
        showLoading();
        // Both callbacks end the loading indicator and the pull-to-refresh spinner; an error shows
        // the message and closes the screen when it is dismissed.
        MyDao.gainNewOnLineConsultHeadnew(
                new UIHandler<String>() {
                    @Override
                    public void onError(Result<String> result) {
                        cancelLoading();
                        sv_content.onRefreshComplete();
                        showToast(result.getMsg(), new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();

                            }
                        });
                    }

                    @Override
                    public void onSuccess(Result<String> result) {
                        cancelLoading();
                        sv_content.onRefreshComplete();
                        JSONObject data = null;
                        try {
                            data = new JSONObject(result.getData());
                            boolean s = data.optBoolean("s");
                            String str_d = data.optString("d");
                            if (s) {
                                final ConsultDetailBean freeConsult = GsonUtil.fromJson(str_d, ConsultDetailBean.class);

                                // The server's consult type replaces the intent value, and the
                                // item views and closed-state check below use it.
                                consultType = freeConsult.getConsult().getConsultType();
                                // Both lists are emptied here, before gerlawyer and getuser add
                                // new children when their responses arrive.
                                ll_consult_detail_lawyer.removeAllViews();
                                ll_consult_detail_user.removeAllViews();
                                user_consult_detail_head.setVisibility(View.VISIBLE);

                                if (freeConsult.getUserReply() != null && freeConsult.getUserReply().size() > 0) {
                                    int con = freeConsult.getUserReply().size();
                                    for (int i = 0; i < freeConsult.getUserReply().size(); i++) {
                                        if (freeConsult.getUserReply().get(i).getList() != null
                                                && freeConsult.getUserReply().get(i).getList().size() > 0) {
                                            int arrsize = freeConsult.getUserReply().get(i).getList().size();
                                        }
                                    }
                                }
                                if (freeConsult.getLawyerReply() != null && freeConsult.getLawyerReply().size() > 0) {
                                    int con = freeConsult.getLawyerReply().size();
                                }

                                // The three requests run at the same time and may finish in any
                                // order; each fills only its own container or the head view, so
                                // their order does not matter.
                                gerlawyer(freeConsult);
                                getuser(freeConsult);

                                getUserPursue(freeConsult);
                                // A follow-up tap clears any other target and opens the editor, so
                                // the send button takes the follow-up path.
                                user_consult_detail_head.setmCallBack(new ConsultZhuiWenItem.CallBack_Zhuiwen() {
                                    @Override
                                    public void zhuiwen(ViewGroup parent, View view, OwnConsultReplyHead content) {
                                        et_content.setText("");
                                        mContent = null;
                                        mContent_Zhuiwen = null;
                                        mLawyerReply = null;
                                        mParent = parent;

                                        mContent_Zhuiwen = content;
                                        showImm();
                                    }
                                });
                                // Shows the total of user and lawyer replies. Example: 3 user
                                // replies and 2 lawyer replies give 5.
                                tv_huifushuliang.setText("已有"
                                        + (freeConsult.getConsult().getUserReplyCount() + freeConsult.getConsult()
                                        .getLawyerReplyCount()) + "条回答");
                                // For types 1 and 2 a closed consult hides the comment and answer
                                // areas and shows the closed bar; its button opens
                                // AskLawyerActivity and finishes this screen. Other types keep the
                                // normal layout.
                                if(consultType == 1 && freeConsult.getConsult().isClosed()){
                                    findViewById(R.id.llPinglun).setVisibility(View.GONE);
                                    findViewById(R.id.llJieDa).setVisibility(View.GONE);
                                    llClosed.setVisibility(View.VISIBLE);
                                    btnClosed.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Intent intent = new Intent(VoiceConsultDetails.this, AskLawyerActivity.class);
                                            startActivityForResult(intent, 0);
                                            finish();

                                        }
                                    });
                                }
                                else if(consultType == 2 && freeConsult.getConsult().isClosed()){
                                    findViewById(R.id.llPinglun).setVisibility(View.GONE);
                                    findViewById(R.id.llJieDa).setVisibility(View.GONE);
                                    llClosed.setVisibility(View.VISIBLE);
                                    btnClosed.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Intent intent = new Intent(VoiceConsultDetails.this, AskLawyerActivity.class);
                                            startActivityForResult(intent, 0);
                                            finish();

                                        }
                                    });
                                }

                            } else {
                                // A reply with "s" false closes the screen once the toast is
                                // dismissed.
                                showToast("查询详情失败", new DialogInterface.OnCancelListener() {

                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();

                                    }
                                });

                            }
                        } catch (JSONException e1) {
                            // A parse failure is only logged; the loading indicator and spinner
                            // were already dismissed above.
                            e1.printStackTrace();
                        }

                    }
                }, params);
    }

    /**
     * Loads the lawyer answers with the same token and consult id, keeps them in mData for
     * multi-select, and adds one item view per answer numbered from 1; with no answers a waiting
     * placeholder is shown.
     */
    private void gerlawyer(final ConsultDetailBean freeConsult) {
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("consultId", "" + freeConsultId);

        MyDao.gainNewOnLineConsultHeadnew1(new UIHandler<String>() {

                                               @Override
                                               public void onError(Result<String> result) {
                                                   showToast(result.getMsg(), new DialogInterface.OnCancelListener() {

                                                       @Override
                                                       public void onCancel(DialogInterface dialog) {
                                                           finish();

                                                       }
                                                   });
                                               }

                                               @Override
                                               public void onSuccess(Result<String> result) {
                                                   try {
                                                       JSONObject data = new JSONObject(result.getData());
                                                       boolean s = data.optBoolean("s");
                                                       String str_d = data.optString("d");
                                                       if (s) {
                                                           // Stored before the views are built, so selection
                                                           // changes from the items work on the same reply
                                                           // objects.
                                                           mData = GsonUtil.fromJson(str_d, ConsultDetailBean.class);
                                                           if (mData.getLawyerReply().size() > 0) {
                                                               for (int i = 0; i < mData.getLawyerReply().size(); i++) {
                                                                   final ConsultItemView view = new ConsultItemView(VoiceConsultDetails.this, 1);
                                                                   // Consult-level fields come from the header response
                                                                   // in getConsult, and the reply itself from this
                                                                   // response.
                                                                   view.setData(freeConsult.getConsult(), mData.getLawyerReply().get(i), i + 1,
                                                                                StringUtil.getInt(freeConsult.getConsult().getIsAccept()),
                                                                                freeConsultId + "",
                                                                                freeConsult.getConsult().getQuestionerId() + "",
                                                                                StringUtil.getInt(freeConsult.getConsult().getIsFirst()),
                                                                                freeConsult.getConsult().getLastTime(), freeConsult.getConsult().getFirstResult(),consultType);
                                                                   // Callbacks from lawyer items: deleting reloads, a
                                                                   // comment tap or a child-reply tap makes that the
                                                                   // target with replyType "0", and accept calls cana
                                                                   // with type "0".
                                                                   view.setCallBack(new ConsultDetailItemView.CallBack() {
                                                                       @Override
                                                                       public void delClick() {
                                                                           getConsult();
                                                                       }

                                                                       @Override
                                                                       public void replyClick(ViewGroup parent, View view, ReplyContent content) {
                                                                           // All targets are cleared first so only the newly
                                                                           // chosen one is set when the send button checks
                                                                           // them.
                                                                           et_content.setText("");
                                                                           mContent = null;
                                                                           mLawyerReply = null;
                                                                           mContent_Zhuiwen = null;
                                                                           mParent = parent;
                                                                           mContent = content;
                                                                           replyType = "0";
                                                                           showImm();
                                                                       }
                                                                   }, new ConsultItemView.TowReply() {
                                                                       @Override
                                                                       public void reply(ViewGroup parent, LawyerReply replyChild) {
                                                                           et_content.setText("");
                                                                           mContent = null;
                                                                           mLawyerReply = null;
                                                                           mContent_Zhuiwen = null;
                                                                           mLawyerReply = replyChild;
                                                                           mParent = parent;
                                                                           replyType = "0";
                                                                           showImm();
                                                                       }

                                                                       @Override
                                                                       public void caiNaClick(final String consultId, final String state) {
                                                                           cana(consultId, state, "0");
                                                                       }
                                                                   });
                                                                   ll_consult_detail_lawyer.addView(view);
                                                               }
                                                           } else {
                                                               NoConsultView view = new NoConsultView(VoiceConsultDetails.this, "还没有律师解答，请耐心等待...");
                                                               ll_consult_detail_lawyer.addView(view);
                                                           }
                                                       } else {
                                                           // Failure closes the screen once the toast is
                                                           // dismissed.
                                                           showToast("查询失败", new DialogInterface.OnCancelListener() {

                                                               @Override
                                                               public void onCancel(DialogInterface dialog) {
                                                                   finish();

                                                               }
                                                           });
                                                       }
                                                   } catch (JSONException e) {
                                                       e.printStackTrace();
                                                   }

                                               }
                                           },
                params);
    }

    /**
     * Reads the upload response; only when "s" is true does "d" become filesKey. A null response,
     * a false "s" or bad JSON leave filesKey as it was.
     */
    private void jsonAudioFile(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject(json);
            boolean s = data.optBoolean("s");
            if (!s) {
                String c = data.optString("c");
                return;
            } else {
                filesKey = data.optString("d");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads user comments and adds one item view per comment numbered from 1; with none a
     * placeholder is shown. Callbacks match the lawyer list, except that replyType is "1" and
     * accept calls cana with type "1".
     */
    private void getuser(final ConsultDetailBean freeConsult) {
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("consultId", "" + freeConsultId);
        MyDao.gainNewOnLineConsultHeadnew3(
                new UIHandler<String>() {

                    @Override
                    public void onError(Result<String> result) {
                        showToast(result.getMsg(), new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();

                            }
                        });
                    }

                    @Override
                    public void onSuccess(Result<String> result) {
                        try {
                            JSONObject data = new JSONObject(result.getData());
                            boolean s = data.optBoolean("s");
                            String str_d = data.optString("d");
                            if (s) {
                                ConsultDetailBean consultDetailBean = GsonUtil.fromJson(str_d, ConsultDetailBean.class);
                                if (consultDetailBean.getUserReply().size() > 0) {
                                    for (int i = 0; i < consultDetailBean.getUserReply().size(); i++) {
                                        final ConsultItemView view = new ConsultItemView(VoiceConsultDetails.this, 1);
                                        // The award flag of the consult, not the accept flag, is
                                        // passed for user comments.
                                        view.setData(consultDetailBean.getUserReply().get(i), i + 1, 1,
                                                     StringUtil.getInt(freeConsult.getConsult().getIsAward()),
                                                     freeConsultId + "", freeConsult.getConsult().getQuestionerId() + "",
                                                     consultType);
                                        view.setCallBack(new ConsultDetailItemView.CallBack() {
                                            @Override
                                            public void delClick() {
                                                getConsult();
                                            }

                                            @Override
                                            public void replyClick(ViewGroup parent, View view, ReplyContent content) {
                                                et_content.setText("");
                                                mContent = null;
                                                mLawyerReply = null;
                                                mContent_Zhuiwen = null;
                                                mParent = parent;
                                                mContent = content;
                                                replyType = "1";
                                                showImm();
                                            }
                                        }, new ConsultItemView.TowReply() {
                                            @Override
                                            public void reply(ViewGroup parent, LawyerReply replyChild) {
                                                et_content.setText("");
                                                mContent = null;
                                                mLawyerReply = null;
                                                mContent_Zhuiwen = null;
                                                mLawyerReply = replyChild;
                                                mParent = parent;
                                                replyType = "1";
                                                showImm();
                                            }

                                            @Override
                                            public void caiNaClick(final String consultId, final String state) {
                                                cana(consultId, state, "1");
                                            }
                                        });
                                        ll_consult_detail_user.addView(view);
                                    }
                                } else {
                                    NoConsultView view = new NoConsultView(VoiceConsultDetails.this, "还没有热心评论，请耐心等待...");
                                    ll_consult_detail_user.addView(view);
                                }
                            } else {
                                showToast("查询失败", new DialogInterface.OnCancelListener() {

                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();

                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, params);
    }

    /**
     * Reply to the question owner. anonym is "0" when the box is checked and "1" otherwise; a
     * lawyer account adds the "client" role.
     */
    private void replyNew() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", freeConsultId);
        params.put("clientId", "1");
        params.put("replyType", "1");
        params.put("anonym", cb_is_anony.isChecked() ? "0" : "1");
        params.put("ipDisable", "0");
        if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
            params.put("role", "client");
        }
        // Rejects a send with neither text after trimming nor an uploaded clip; the button is
        // enabled again so the user can retry.
        if (TextUtils.isEmpty(et_content.getText().toString().trim()) && filesKey == null) {
            showToast("请输入内容");
            btn_reply.setEnabled(true);
            return;
        }
        params.put("content", et_content.getText());
        // Without an upload the audio path is empty, and audioLength still carries the current
        // seconds count.
        params.put("audioPath", filesKey == null ? "" : filesKey);
        params.put("audioLength", String.valueOf(time));
        params.put("csType", 2);
        showLoading();
        MyDao.replyNew(new UIHandler<String>() {

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
                btn_reply.setEnabled(true);
            }

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                // The two special results are plain strings, not JSON, so they are checked before
                // parsing: "-2" opens mobile verification and "noLimit" shows the qualification
                // message.
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(VoiceConsultDetails.this);
                    btn_reply.setEnabled(true);
                    return;
                }
                if (result.getData().equals("noLimit")) {
                    showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                    btn_reply.setEnabled(true);
                    return;
                }
                try {
                    JSONObject data = new JSONObject(result.getData());
                    String d = data.optString("d");
                    boolean s = data.optBoolean("s");
                    String m = data.optString("m");
                    // After success the consult reloads, the editor closes, the recorder UI resets
                    // and the clip key is dropped, so the next reply starts without audio.
                    if (s) {
                        showToast("回复成功");
                        getConsult();
                        closeImm();
                        mHandler.sendEmptyMessage(TIME_RESTART);
                        filesKey = null;
                    } else {
                        // Uses the server message, or a default failure text when it is empty.
                        if (TextUtils.isEmpty(m)) {
                            m = "回复失败";
                        }
                        showToast(m);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after either branch and after a parse error, so the button never stays
                    // disabled.
                    btn_reply.setEnabled(true);
                }
            }
        }, params);
    }

    /**
     * Reply to one comment; sends the comment's id and the current replyType, and otherwise builds
     * and handles the request like the no-argument version.
     */
    private void replyNew(ReplyContent content) {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", freeConsultId);
        params.put("id", content.getId());
        params.put("clientId", "1");
        params.put("replyType", replyType);
        params.put("anonym", cb_is_anony.isChecked() ? "0" : "1");
        params.put("ipDisable", "0");
        if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
            params.put("role", "client");
        }
        if (TextUtils.isEmpty(et_content.getText().toString().trim()) && filesKey == null) {
            showToast("请输入内容");
            btn_reply.setEnabled(true);
            return;
        }
        params.put("content", et_content.getText());
        params.put("audioPath", filesKey == null ? "" : filesKey);
        params.put("audioLength", String.valueOf(time));
        params.put("csType", 2);
        showLoading();
        MyDao.replyNew(new UIHandler<String>() {

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
                btn_reply.setEnabled(true);
            }

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(VoiceConsultDetails.this);
                    btn_reply.setEnabled(true);
                    return;
                }
                if (result.getData().equals("noLimit")) {
                    showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                    btn_reply.setEnabled(true);
                    return;
                }
                try {
                    JSONObject data = new JSONObject(result.getData());
                    String d = data.optString("d");
                    boolean s = data.optBoolean("s");
                    String m = data.optString("m");
                    if (s) {
                        showToast("回复成功");
                        getConsult();
                        closeImm();
                        mHandler.sendEmptyMessage(TIME_RESTART);
                        filesKey = null;
                    } else {
                        if (TextUtils.isEmpty(m)) {
                            m = "回复失败";
                        }
                        showToast(m);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    btn_reply.setEnabled(true);
                }
            }
        }, params);
    }

    /**
     * Reply to a lawyer reply; of its arguments only id is sent, together with the current
     * replyType. Here the content check runs before the role is added, which does not change the
     * request.
     */
    private void replyNew(String fatherFloorId, String toUserId, String toUserRole, String toUserName, String id) {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", freeConsultId);
        params.put("id", id);
        params.put("clientId", "1");
        params.put("replyType", replyType);
        params.put("anonym", cb_is_anony.isChecked() ? "0" : "1");
        params.put("ipDisable", "0");
        if (TextUtils.isEmpty(et_content.getText().toString().trim()) && filesKey == null) {
            showToast("请输入内容");
            btn_reply.setEnabled(true);
            return;
        }
        if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
            params.put("role", "client");
        }
        params.put("content", et_content.getText());
        params.put("audioPath", filesKey == null ? "" : filesKey);
        params.put("audioLength", String.valueOf(time));
        params.put("csType", 2);
        showLoading();
        MyDao.replyNew(new UIHandler<String>() {

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
                btn_reply.setEnabled(true);
            }

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(VoiceConsultDetails.this);
                    btn_reply.setEnabled(true);
                    return;
                }
                if (result.getData().equals("noLimit")) {
                    showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                    btn_reply.setEnabled(true);
                    return;
                }
                try {
                    JSONObject data = new JSONObject(result.getData());
                    String d = data.optString("d");
                    boolean s = data.optBoolean("s");
                    String m = data.optString("m");
                    if (s) {
                        showToast("回复成功");
                        getConsult();
                        closeImm();
                        mHandler.sendEmptyMessage(TIME_RESTART);
                        filesKey = null;
                    } else {
                        if (TextUtils.isEmpty(m)) {
                            m = "回复失败";
                        }
                        showToast(m);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    btn_reply.setEnabled(true);
                }
            }
        }, params);
    }

    // type 0代表采纳 1代表奖励
    private void cana(String consultId, String state, final String type) {
        // Accepts (type "0") or awards (type "1") the reply given as consultId; both success and
        // failure reload the consult once the toast is dismissed. Errors only end the loading
        // indicator.
        Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultContentId", consultId);
        params.put("replyType", type);
        showLoading();
        MyDao.getWealthBylawyerId(new UIHandler<String>() {

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                // Same special string results as the reply requests, checked before JSON parsing.
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(VoiceConsultDetails.this);
                    return;
                }
                if (result.getData().equals("noLimit")) {
                    showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                    return;
                }
                try {
                    JSONObject data = new JSONObject(result.getData());
                    String d = data.optString("d");
                    boolean s = data.optBoolean("s");
                    String m = data.optString("m");
                    if (s) {
                        String msg = "";
                        // The toast text is chosen by type: any value other than "0" counts as an
                        // award.
                        if (TextUtils.equals(type, "0")) {
                            msg = "采纳成功";
                        } else {
                            msg = "奖励成功";
                        }
                        showToast(msg, new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                getConsult();
                            }
                        });
                    } else {
                        if (TextUtils.isEmpty(m)) {
                            if (TextUtils.equals(type, "0")) {
                                m = "采纳失败";
                            } else {
                                m = "奖励失败";
                            }
                        }
                        showToast(m, new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                getConsult();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Unlike the reply requests, a parse error here also tells the user.
                    showToast("数据解析出错");
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * Loads the follow-ups and passes them to the head view together with the consult, the
     * lawyer-reply count as text and the first-reply flag from the header response; failure closes
     * the screen.
     */
    private void getUserPursue(final ConsultDetailBean freeConsult) {
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("consultId", "" + freeConsultId);
        MyDao.gainNewOnLineConsultHeadnew2(
                new UIHandler<String>() {

                    @Override
                    public void onError(Result<String> result) {
                        showToast(result.getMsg(), new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();

                            }
                        });
                    }

                    @Override
                    public void onSuccess(Result<String> result) {
                        try {
                            JSONObject data = new JSONObject(result.getData());
                            boolean s = data.optBoolean("s");
                            String str_d = data.optString("d");
                            if (s) {
                                ConsultDetailBean consultDetailBean = GsonUtil.fromJson(str_d, ConsultDetailBean.class);
                                user_consult_detail_head.setData(freeConsult.getConsult(),
                                                                 freeConsult.getConsult().getLawyerReplyCount() + "",
                                                                 StringUtil.getInt(freeConsult.getConsult().getIsFirst()),
                                                                 consultDetailBean.getUserPursue());
                            } else {
                                showToast("查询失败", new DialogInterface.OnCancelListener() {

                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();

                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, params);
    }

    /**
     * Sends a follow-up; consultId is the id of the chosen follow-up item, not freeConsultId, and
     * no replyType, anonymity or role is sent.
     */
    private void zhuiwen() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", mContent_Zhuiwen.getId());
        // Same content rule as the replies: text or an uploaded clip is needed.
        if (TextUtils.isEmpty(et_content.getText().toString().trim()) && filesKey == null) {
            showToast("请输入内容");
            btn_reply.setEnabled(true);
            return;
        }
        params.put("content", et_content.getText());
        params.put("audioPath", filesKey == null ? "" : filesKey);
        params.put("audioLength", String.valueOf(time));
        params.put("csType", 2);
        showLoading();
        MyDao.zhuiwen(new UIHandler<String>() {

            @Override
            public void onError(Result<String> result) {
                // A network error only restores the button and shows nothing.
                cancelLoading();
                btn_reply.setEnabled(true);
            }

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(VoiceConsultDetails.this);
                    btn_reply.setEnabled(true);
                    return;
                }
                if (result.getData().equals("noLimit")) {
                    showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                    btn_reply.setEnabled(true);
                    return;
                }
                try {
                    JSONObject data = new JSONObject(result.getData());
                    String d = data.optString("d");
                    boolean s = data.optBoolean("s");
                    String m = data.optString("m");
                    if (s) {
                        // On success a non-empty server message takes the place of the default
                        // text.
                        if (TextUtils.isEmpty(m)) {
                            m = "追问成功";
                        }
                        // Unlike replyNew, the reload, editor close, recorder reset and key drop
                        // wait until this toast is dismissed.
                        showToast(m, new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                getConsult();
                                closeImm();
                                mHandler.sendEmptyMessage(TIME_RESTART);
                                filesKey = null;
                            }
                        });
                    } else {
                        if (TextUtils.isEmpty(m)) {
                            m = "追问失败";
                        }
                        showToast(m);
                    }
                } catch (JSONException e) {
                    showToast("数据解析出错");
                    e.printStackTrace();
                } finally {
                    // Runs after both branches and after a parse error.
                    btn_reply.setEnabled(true);
                }
            }
        }, params);
    }

    /**************************************
     * 声音
     ****************************************/

    private boolean isPlaying = false;
    /**
     * Server key of the uploaded clip; null means no audio. Set by jsonAudioFile and cleared after
     * a successful reply, a successful follow-up or a successful delete.
     */
    private String filesKey;
    /**
     * Non-null once initPlayer has run; the record button tests it to avoid setting the player up
     * twice.
     */
    private AudioUtils.OnPlayEventListener onPlayEventListener;
    /**
     * Built as a field, so it is tied to the main thread's looper and every state change and tick
     * runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_BEGIN:
                    // Starting over: the count is zeroed, playback stops, pending ticks are
                    // removed so only one tick chain runs, a running recorder is stopped, and a
                    // fresh recording starts into mp3file.
                    time = 0;
                    mPlayerUtil = AudioUtils.getMediaPlayUtil();

                    mPlayerUtil.stopPlay();
                    haseRecord = false;
                    audio_recoder.setImageResource(R.drawable.yuyin_2);
                    audio_time.setText(AudioUtils.timeToString(time));
                    audio_time.setTextColor(Color.parseColor("#fa533d"));
                    mHandler.removeCallbacksAndMessages(null);
                    if (mRecorder.isRecording()) {
                        mRecorder.stop();
                    }

                    if (mPlayerUtil != null && isPlaying) {
                        mPlayerUtil.stopPlay();
                    }
                    try {
                        // A failed start is only logged; the tick chain below still starts.
                        mRecorder.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The first tick comes after one second, and each tick schedules the next.
                    mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000);
                    tv_audio_descript.setText("录制中，再次点击停止录制");

                    break;

                case TIME_GOON:
                    // Adds one second per tick and schedules the next. At 180 seconds TIME_END is
                    // queued ahead of the next tick and removes it. Example: the 180th tick sets
                    // time to 180, the display shows 03:00, and the recording stops with a notice.
                    time++;
                    audio_time.setText(AudioUtils.timeToString(time));
                    mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000);
                    if (time >= 180) {
                        mHandler.sendEmptyMessage(TIME_END);
                        showConfirmDialog(0, "提示", "录音时间已超过三分钟。", "知道了", null);
                    }
                    break;
                case TIME_PAUSE:
                    // Stops the recorder without touching time or haseRecord.
                    mRecorder.stop();
                    break;

                case TIME_END:
                    // Finishes a recording: the recorder stops, the clip counts as recorded, the
                    // button switches to play mode and the pending tick is removed.
                    audio_reset.setImageResource(R.drawable.a_02qkly);
                    mRecorder.stop();
                    haseRecord = true;
                    audio_recoder.setImageResource(R.drawable.yuyin_1);
                    audio_time.setText(AudioUtils.timeToString(time));
                    mHandler.removeCallbacksAndMessages(null);
                    Log.d("log_kkz", "mp3file.length:" + mp3file.length());
                    tv_audio_descript.setText("播放试听");
                    // haseRecord was just set, so only time decides; any clip of at least one
                    // second is uploaded.
                    if(time > 0 && haseRecord) {
                        saveAudio();
                    }
                    break;
                case TIME_RESTART:
                    // Stops a preview before the reset so the player does not keep playing the
                    // file the next recording overwrites.
                    if (mPlayerUtil != null) {
                        if (isPlaying) {
                            mPlayerUtil.stopPlay();
                        }
                    }
                    // Only the UI and counters reset; mp3file is kept and the next TIME_BEGIN
                    // records over it.
                    time = 0;
                    haseRecord = false;
                    mHandler.removeCallbacksAndMessages(null);
                    audio_reset.setImageResource(R.drawable.a_01qkly);
                    audio_reset.setImageResource(R.drawable.a_01qkly);
                    audio_time.setText("00:00");
                    audio_time.setTextColor(Color.WHITE);
                    tv_audio_descript.setText("点击开始录音，最多录制180秒");
                    // Also sent after a successful reply, when the recorder may already be
                    // stopped.
                    mRecorder.stop();
                    break;
            }
        }
    };

    /**
     * Uploads mp3file with the user token; success passes the response to jsonAudioFile to store
     * the key, failure posts UPDATE_CLOSE.
     */
    private void saveAudio() {
        if(upLoadFileUtil == null){
            upLoadFileUtil = new UpLoadFileUtil();
        }
        Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        upLoadFileUtil.beginUplod(dialog, mp3file, UrlUtils.URL_SUBMIT_PHONE_AUDIOS, params, new UpLoadFileUtil.FileLoadListener() {
            @Override
            public void OnSucess(String result) {
                jsonAudioFile(result);
            }

            @Override
            public void OnError() {
                mHandler.sendEmptyMessage(UPDATE_CLOSE);
            }
        });
    }

    /**
     * Attaches a listener to the shared player; its callbacks keep isPlaying in step with
     * playback, and the record button's click logic uses that flag to toggle.
     */
    private void initPlayer() {
        mPlayerUtil = AudioUtils.getMediaPlayUtil();
        onPlayEventListener = mPlayerUtil.new OnPlayEventListener() {

            @Override
            public void onPrepared(int duration) {
                // Only a prepared clip with a positive duration counts as playing.
                if (duration > 0) {
                    isPlaying = true;
                    tv_audio_descript.setText("点击结束播放");
                }
            }

            @Override
            public void onPause() {
                // Pause, stop and error all clear the flag and restore the listen hint, so the
                // next tap plays again.
                isPlaying = false;
                tv_audio_descript.setText("点击试听");
            }

            @Override
            public void onStop(int duration) {
                isPlaying = false;
                tv_audio_descript.setText("点击试听");
            }

            @Override
            public void onStart() {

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
     * Asks the server to delete the clip stored under key; success drops filesKey and restores the
     * white time colour, while an error is ignored and keeps the key.
     */
    private void deleteRecordMp3(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("fp", key);
        params.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
        LightOrderDao.deleteAudioNew(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {

            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                filesKey = null;
                audio_time.setTextColor(Color.parseColor("#ffffff"));
            }
        }, params);
    }

}
