/*
 * Shows one consultation with its lawyer answers, user comments and follow-up questions, and lets
 * the user answer, reply, ask a follow-up, adopt or reward, with optional recorded audio.
 * getConsult loads the head record; on success it clears both reply containers and fires
 * gerlawyer, getuser and getUserPursue, each of which fills its own section from a separate
 * request. Item callbacks store one reply target (mContent, mLawyerReply or mContent_Zhuiwen) and
 * open the editor through showImm. btn_reply then sends to zhuiwen or one of the three replyNew
 * overloads depending on which target is set, and closeImm clears all of them. Recording is a
 * message-driven state machine in mHandler over time and haseRecord. A finished clip is uploaded
 * by saveAudio, and the key the server returns lands in filesKey, which every reply sends as
 * audioPath.
 */
package cn.welnotor.android.voiceorder.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import cn.welnotor.android.oneservice.optimize.customview.VoiceToWordPopView;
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
import cn.welnotor.android.view.ConsultItemView1;
import cn.welnotor.android.view.ConsultZhuiWenItem;
import cn.welnotor.android.view.IntercepterLayout;
import cn.welnotor.android.view.NoConsultView;
import cn.welnotor.android.view.PulltoRefreshErrorView;
import cn.welnotor.android.voiceorder.view.ConsultDetailHeadViewNew1;
import cn.welnotor.android.voiceorder.view.RecordArticleView;
import cn.welnotor.android.voiceorder.view.RecordArticleView1;

import com.czt.mp3recorder.MP3Recorder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.StringUtil;
import com.rennevan.applib.view.MPopuwindow;
import com.rennevan.applib.view.ProgressBarDialog;

import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.recognizer.IRecognizedResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultDetailsNewActivity extends BaseTitleActivity {
    private PullToRefreshScrollView sv_content = null;
    private LinearLayout ll_consult_detail_head;
    private RecordArticleView yywls_rv;
    private ConsultDetailHeadViewNew1 user_consult_detail_head;
    private RelativeLayout rl_reply_show;
    private IntercepterLayout rl_reply_edit;
    private Button btn_reply;
    private ViewGroup mParent;
    /**
     * Sent as replyType by the two targeted replyNew overloads. The lawyer-answer callbacks set it
     * to "0" and the user-comment callbacks set it to "1"; until one of them runs it keeps this
     * default.
     */
    private String replyType = "1";
    /**
     * Reply targets. The btn_reply handler checks the follow-up target first, then mContent, then
     * mLawyerReply. If none is set, it posts a top-level answer. closeImm resets all three to
     * null.
     */
    private OwnConsultReplyHead mContent_Zhuiwen;
    private ReplyContent mContent;
    private LawyerReply mLawyerReply;
    private TextView tv_huifushuliang;
    private TextView tvAnswer;
    private EditText et_content;
    private MP3Recorder mRecorder;
    private LinearLayout audio_recoder;
    private ImageView audio_reset;
    private LinearLayout llRecord1;
    private LinearLayout llVoiceToText;
    private LinearLayout llRecordPre; //准备录音
    private LinearLayout llRecording; //正在录制
    private LinearLayout llRecordFinish;  //录制完成
    private TextView audio_time;
    private TextView tv_audio_descript;
    private CheckBox cb_is_anony;
    private long freeConsultId;
    public int consultType;
    private ConsultDetailBean mData;
    private LinearLayout ll_consult_detail_lawyer;
    private LinearLayout ll_consult_detail_user;
    private RelativeLayout rlMutil;
    private Button btnOk;
    private TextView tvSelect;
    private LinearLayout llClosed;
    private Button btnClosed;
    private RecordArticleView1 recordArticleView;
    private UpLoadFileUtil upLoadFileUtil;
    private AudioUtils mPlayerUtil;
    private Dialog new_dialog;
    private PulltoRefreshErrorView pl_error;
    private View view;
    private TextView tv_cancel, tv_clean, tv_clean_dialog,tv_tishi;
    /**
     * The lawyer replies currently ticked for multiple adoption. updateMultiple rebuilds it from
     * the selection flags in mData, and requestCaina reads it to build the lawyerIds list.
     */
    ArrayList<LawyerReply> arrChina = new ArrayList<LawyerReply>();
    /**
     * Becomes true once TIME_END stops a recording, and is cleared by TIME_BEGIN and TIME_RESTART.
     * Together with time it decides what the record button does next, and it keeps btn_reply
     * selected even when the text box is empty.
     */
    private boolean haseRecord = false;
    /**
     * The file name is built from the creation time in milliseconds, so each activity instance
     * gets one file. init binds mRecorder to it, so every recording on this screen overwrites the
     * same file, and that file is what gets uploaded and played back.
     */
    private File mp3file = new File(FileUtil.newFile(), System.currentTimeMillis() + ".mp3");
    /**
     * Records which quota dialog getsize last showed. When true, the confirm button spends one
     * view through getConsultReduce; when false, it opens the purchase screen.
     */
    private boolean isd;
    private TextView tvTextSize;
    MPopuwindow mp;
    /**
     * Answer count passed in the launching intent, 0 when absent. It is shown in tvAnswer only
     * until gerlawyer replaces it with the real number of lawyer replies.
     */
    private int count;

    /**
     * Starts the screen for one consultation id and consult type. Without the "count" extra, the
     * answer counter starts at "（0）".
     */
    public static void invoke(Context context, long freeConsultId, int consultType) {
        Intent intent = new Intent(context, ConsultDetailsNewActivity.class);
        intent.putExtra("freeConsultId", freeConsultId);
        intent.putExtra("type", consultType);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument launcher, but it also passes the answer count shown before the
     * lawyer replies arrive.
     */
    public static void invoke(Context context, long freeConsultId, int consultType, int count) {
        Intent intent = new Intent(context, ConsultDetailsNewActivity.class);
        intent.putExtra("freeConsultId", freeConsultId);
        intent.putExtra("type", consultType);
        intent.putExtra("count",count);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set. That is why this call
        // comes before super.onCreate and setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_consult_details_new);
        Intent intent = getIntent();
        // A missing id reads as 0, and that 0 is still sent as consultId by every request.
        freeConsultId = intent.getLongExtra("freeConsultId", 0);
        consultType = intent.getIntExtra("type", 0);
        count = intent.getIntExtra("count",0);
        // The quota dialog layout is inflated here, before init, because init looks up tv_cancel,
        // tv_clean, tv_clean_dialog and the tip text from this view rather than from the activity
        // layout.
        view = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        init();
    }

    @Override
    protected void onDestroy() {
        // Teardown. It stops the header timer and removes every pending mHandler message, so no
        // one-second TIME_GOON tick fires after destruction. It stops a recording still in
        // progress and halts playback.
        if (user_consult_detail_head != null) {
            user_consult_detail_head.destroyTimer();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
        // The player is fetched with the same AudioUtils.getMediaPlayUtil() call that mHandler and
        // initPlayer use, so stopping it here ends playback started by this screen.
        yywls_rv.mPlayerUtil = AudioUtils.getMediaPlayUtil();
        if (yywls_rv.mPlayerUtil != null) {
            yywls_rv.mPlayerUtil.stopPlay();
        }
        super.onDestroy();
    }

    /**
     * Binds every view, attaches the listeners, creates the progress dialog and the recorder,
     * shows the passed-in answer count and makes the first getConsult request.
     */
    private void init() {
        setTitleText("咨询详情");
        setAutoHideKeyboardEnabled(false);
        ll_consult_detail_head = (LinearLayout) findViewById(R.id.ll_consult_detail_head);
        sv_content = (PullToRefreshScrollView) findViewById(R.id.sv_content);
        // When a finger lifts from the scroll area while the reply prompt bar is not showing,
        // closeImm collapses the editor and throws away the draft text and the reply target.
        // Returning false lets the scroll view still handle the gesture.
        sv_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        if (rl_reply_show.getVisibility() != View.VISIBLE) {
                            closeImm();
                        }
                        break;
                }
                return false;
            }
        });
        // Built in code and never added to the layout. onDestroy uses it to hold the player it
        // stops.
        yywls_rv = new RecordArticleView(this);

        ll_consult_detail_lawyer = (LinearLayout) findViewById(R.id.ll_consult_detail_lawyer);
        ll_consult_detail_user = (LinearLayout) findViewById(R.id.ll_consult_detail_user);
        user_consult_detail_head = (ConsultDetailHeadViewNew1) findViewById(R.id.user_consult_detail_head);
        tv_huifushuliang = (TextView) findViewById(R.id.tv_huifushuliang);
        tvAnswer = (TextView) findViewById(R.id.tvAnswer);
        rl_reply_show = (RelativeLayout) findViewById(R.id.rl_reply_show);
        rl_reply_edit = (IntercepterLayout) findViewById(R.id.rl_reply_edit);
        cb_is_anony = (CheckBox) findViewById(R.id.cb_is_anony);
        btn_reply = (Button) findViewById(R.id.btn_reply);
        et_content = (EditText) findViewById(R.id.et_content);
        audio_recoder = (LinearLayout) findViewById(R.id.audio_recoder);
        llRecord1 = (LinearLayout) findViewById(R.id.llRecord1);
        llRecordPre = (LinearLayout) findViewById(R.id.llRecordPre);
        llRecording = (LinearLayout) findViewById(R.id.llRecording);
        llRecordFinish = (LinearLayout) findViewById(R.id.llRecordFinish);
        llVoiceToText = (LinearLayout) findViewById(R.id.llVoiceToText);
        recordArticleView = (RecordArticleView1) findViewById(R.id.recordArticleView);
        audio_reset = (ImageView) findViewById(R.id.audio_reset);
        audio_time = (TextView) findViewById(R.id.audio_time);
        tv_audio_descript = (TextView) findViewById(R.id.tv_audio_descript);
        pl_error = (PulltoRefreshErrorView) findViewById(R.id.pl_error);

        // The header stays hidden until a successful getConsult makes it visible.
        user_consult_detail_head.setVisibility(View.GONE);
        rl_reply_show.setOnClickListener(click);
        audio_recoder.setOnClickListener(click);
        audio_reset.setOnClickListener(click);
        llVoiceToText.setOnClickListener(click);
        // These views come from the inflated dialog layout in view, not from the activity content.
        tv_clean_dialog = (TextView) view.findViewById(R.id.tv_clean_dialog);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_clean = (TextView) view.findViewById(R.id.tv_clean);
        tvTextSize = findViewById(R.id.tvTextSize);
        tv_tishi = (TextView) view.findViewById(R.id.tishi);
        rl_reply_show.setOnClickListener(click);
        tv_cancel.setOnClickListener(click);
        tv_clean.setOnClickListener(click);
        // Created once and reused. showDialog sets its content each time it is shown.
        new_dialog = new AlertDialog.Builder(this).create();
        // Submits the draft.
        btn_reply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is disabled right away so a double tap cannot post twice. Every path
                // below enables it again: the empty-input and still-recording checks, the network
                // error handler, and the finally block after the response.
                btn_reply.setEnabled(false);
                if (mContent_Zhuiwen != null) {
                    zhuiwen();
                } else {
                    if (mContent == null && mLawyerReply == null) {
                        replyNew();
                    } else if (mContent != null) {
                        replyNew(mContent);
                    } else {
                        // A lawyer reply without a card passes its own id, as text, for both id
                        // arguments and its user name as the display name. Note that only the last
                        // argument is written into the request.
                        if (mLawyerReply.getLawyerCardViewVo() == null) {
                            replyNew(mLawyerReply.getId() + "", mLawyerReply.getId() + "", "", mLawyerReply.getUserName(), mLawyerReply.getId() + "");
                        } else {
                            // The display name is the lawyer name when present. Otherwise it is
                            // the organization, or "" when that is empty too. For example, a blank
                            // lawyer name with organization "X" gives "X".
                            String organization = TextUtils.isEmpty(mLawyerReply.getLawyerCardViewVo().getOrganization()) ? "" : mLawyerReply.getLawyerCardViewVo().getOrganization();
                            String realName = !TextUtils.isEmpty(mLawyerReply.getLawyerCardViewVo().getLawyerName()) ? mLawyerReply.getLawyerCardViewVo().getLawyerName() : organization;
                            replyNew(mLawyerReply.getId() + "", mLawyerReply.getLawyerCardViewVo().getLawyerId() + "", "服务方", realName, mLawyerReply.getId() + "");
                        }
                    }
                }
            }
        });
        rlMutil = (RelativeLayout) findViewById(R.id.rlMutil);
        btnOk = (Button) findViewById(R.id.btnOk);
        tvSelect = (TextView) findViewById(R.id.tvSelect);
        llClosed = (LinearLayout) findViewById(R.id.llClosed);
        btnClosed = (Button) findViewById(R.id.btnClosed);

        // dialog is declared further down. This same progress dialog is handed to the upload in
        // saveAudio.
        if (dialog == null) {
            dialog = ProgressBarDialog.getInstance(this, false, null);
        }

        // The recorder is bound to mp3file once. Stopping and restarting it never changes the
        // target file.
        mRecorder = new MP3Recorder(mp3file);
        // Only pull-down from the top is allowed. It reloads everything through getConsult, which
        // ends the refresh animation on both success and error.
        sv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        sv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getConsult();
            }

        });
        // Live character counter and send-button state. For example, typing "abc" shows "3/5000".
        // The button is selected when there is text or a finished recording.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tvTextSize.setText(charSequence.length() + "/5000");
                if (haseRecord||charSequence.length()>0) {
                    btn_reply.setSelected(true);
                }else {
                    btn_reply.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Catches touches on the editor while a recording runs. With at least one counted second
        // it stops and uploads through TIME_END. With time still 0 it asks the server to delete
        // filesKey and resets the recorder. Returning true consumes the touch so the editor's
        // children never see it.
        rl_reply_edit.setListener(new IntercepterLayout.IntercepterListener() {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (mRecorder.isRecording()) {
                    if (time > 0) {
                        mHandler.sendEmptyMessage(TIME_END);
                    } else {
                        deleteRecordMp3(filesKey);
                        mHandler.sendEmptyMessage(TIME_RESTART);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Tapping the backdrop only hides the editor. Unlike closeImm, it keeps the draft text,
        // the anonymous flag and the reply target.
        findViewById(R.id.viewBac).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_reply_edit.setVisibility(View.GONE);
            }
        });
        tvAnswer.setVisibility(View.VISIBLE);
        tvAnswer.setText("（" + count + "）");
        getConsult();
        // The retry button on the error view swaps back to the content and reloads.
        pl_error.setRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新获取数据
                pl_error.setVisibility(View.GONE);
                sv_content.setVisibility(View.VISIBLE);
                getConsult();
            }
        });

    }

    //网络不好的时候 显示的布局
    private void setErrot() {
        pl_error.setVisibility(View.VISIBLE);
        sv_content.setVisibility(View.GONE);
    }

    /**
     * The dialog cannot be cancelled, so back does not dismiss it; only its buttons close it. The
     * custom layout is set after show(), so it replaces the dialog's own content.
     */
    private void showDialog(View v) {
        new_dialog.setCancelable(false);
        new_dialog.show();
        new_dialog.getWindow().setContentView(v);
    }

    /**
     * Asks the server whether the user can already see this consultation. When the flag "s" is
     * false, it moves on to getsize to check the viewing quota. A network error does nothing.
     */
    private void getConsultSelect() {
        RequestParams params = new RequestParams();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("consultId", freeConsultId);
        ListDao.getUserConsultSelect(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jobj = new JSONObject(result.getData());
                boolean s = jobj.optBoolean("s");
                if (!s) {
                    getsize();
                }
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);
    }

    /**
     * 获取查询币
     */
    private void getsize() {
        RequestParams params = new RequestParams();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        ListDao.getSize(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jobj = new JSONObject(result.getData());
                boolean s = jobj.optBoolean("s");
                if (s) {
                    int size = jobj.optInt("d");
                    if (size <= 0) {
                        String a = "您查看问题的次数已用完" + "\n" + "是否需要查看更多？";
                        tv_tishi.setText(a);
                        tv_clean_dialog.setText("提示：查看后，该问题将进入“我的问律师--我的查看”中，可以随时免费浏览。");
                        tv_cancel.setText("返回");
                        tv_clean.setText("是，去购买");
                        showDialog(view);//点击购买的dialog
                        isd = false;
                    } else if (size == 1) {
                        String color = "#38ADFF";
                        // Wraps the count in an HTML font tag so Html.fromHtml draws it in the
                        // blue colour. For size 1 this gives <font color='#38ADFF'>1</font>.
                        String font = "<font color=" + '\'' + color + '\'' + '>' + size + "</font>";
                        String htmlfont = "您目前可以查看" + font + "个问题" + "<br/>是否查看本问题？";
                        tv_tishi.setText(Html.fromHtml(htmlfont));
                        tv_clean_dialog.setText("提示：查看后，该问题将进入“我的问律师--我的查看”中，可以随时免费浏览。");
                        tv_cancel.setText("返回");
                        tv_clean.setText("查看");
                        showDialog(view);//点击查看的dialog
                        isd = true;
                    } else if (size > 1) {
                        getConsultReduce();
                    }
                } else {
                    String err = jobj.optString("m");
                    NToast.shortToast(ConsultDetailsNewActivity.this, err);
                }
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);
    }

    /**
     * 多选采纳
     */
    public void updateMultiple() {
        arrChina.clear();
        for (LawyerReply item : mData.getLawyerReply()) {
            if (item.isSelect()) {
                arrChina.add(item);
            }
        }
        if (arrChina.size() > 0) {
            rlMutil.setVisibility(View.VISIBLE);
            String text = null;
            if (arrChina.size() == 1) {
                text = String.format(getString(R.string.online_consult_select1), arrChina.size());
            } else {
                text = String.format(getString(R.string.online_consult_select), arrChina.size());
            }
            tvSelect.setText(text);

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
     * 隐藏多选
     */
    public void updateHideMultiple() {
        for (LawyerReply item : mData.getLawyerReply()) {
            item.setSelect(false);
        }
        arrChina.clear();
    }

    /**
     * 多选采纳
     */
    private void requestCaina() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", freeConsultId + "");
        String lawyerIds = "";
        int i = 0;
        for (LawyerReply item : arrChina) {
            if (i == 0) {
                lawyerIds += item.getReplyPeopleId();
            } else {
                lawyerIds = lawyerIds + "," + item.getReplyPeopleId();
            }
            i++;
        }
        params.put("lawyerIds", lawyerIds + "");
        showLoading();
        MyDao.gainNewOnLineConsultAcceptNew(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject json = new JSONObject(result.getData());
                String c = json.optString("d");
                boolean boo = json.optBoolean("s");
                String msg = json.optString("m");
                if (boo) {
                    updateHideMultiple();
                    updateMultiple();
                    showToast("答谢成功", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getConsult();
                        }
                    });
                } else {
                    showToast(msg, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                }
            }
        }, params);
    }

    /**
     * 查看咨询内容
     */
    private void getConsultReduce() {
        RequestParams params = new RequestParams();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("consultId", freeConsultId);
        ListDao.getUserConsultReduce(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jobj = new JSONObject(result.getData());
                boolean s = jobj.optBoolean("s");
                if (s) {
                    new_dialog.dismiss();
                } else {
                    String err = jobj.optString("m");
                    showToast(err);
                }
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);
    }

    /**
     * 点击其他地方关闭软键盘
     */
    private void closeImm() {
        rl_reply_show.setVisibility(View.GONE);
        rl_reply_edit.setVisibility(View.GONE);
        et_content.setFocusable(false);
        et_content.setFocusableInTouchMode(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        et_content.setText("");
        mContent = null;
        mLawyerReply = null;
        mContent_Zhuiwen = null;
        cb_is_anony.setChecked(false);
    }

    /**
     * 打开软键盘
     */
    private void showImm() {
        rl_reply_show.setVisibility(View.GONE);
        rl_reply_edit.setVisibility(View.VISIBLE);
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        et_content.setHint("请输入文字...");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 咨询头部
     */
    private void getConsult() {
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("consultId", freeConsultId + "");

        showLoading();
        MyDao.gainNewOnLineConsultHeadnew(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();

                // Ends the pull-to-refresh animation. The error path does the same, so the spinner
                // never stays stuck.
                sv_content.onRefreshComplete();
                try {
                    JSONObject jobj = new JSONObject(result.getData());
                    boolean s = jobj.optBoolean("s");
                    String d = jobj.optString("d");
                    if (s) {
                        ConsultDetailBean data = GsonUtil.fromJson(d, ConsultDetailBean.class);
                        // The consult type from the server replaces the one from the intent. The
                        // close checks below and every reply item read this value.
                        consultType = data.getConsult().getConsultType();
                        // Both containers are emptied before the section requests start, because
                        // gerlawyer and getuser only append views.
                        ll_consult_detail_lawyer.removeAllViews();
                        ll_consult_detail_user.removeAllViews();
                        user_consult_detail_head.setVisibility(View.VISIBLE);

                        if (data.getUserReply() != null && data.getUserReply().size() > 0) {
                            int sizeOne = data.getUserReply().size();
                            int sizeTwo = 0;
                            for (int i = 0; i < data.getUserReply().size(); i++) {
                                if (data.getUserReply().get(i).getList() != null && data.getUserReply().get(i).getList().size() > 0) {
                                    sizeTwo += data.getUserReply().get(i).getList().size();
                                }
                            }
                        }
                        if (data.getLawyerReply() != null && data.getLawyerReply().size() > 0) {
                            int sizeThree = data.getLawyerReply().size();
                        }

                        // These three requests run in parallel and fill their sections in whatever
                        // order the responses arrive. Each receives this parsed head for
                        // consult-level fields.
                        gerlawyer(data);
                        getuser(data);
                        getUserPursue(data);
                        // The follow-up callback only sets mContent_Zhuiwen and leaves the other
                        // targets as they were. This is enough because btn_reply checks the
                        // follow-up target first.
                        user_consult_detail_head.setmCallBack(new ConsultZhuiWenItem.CallBack_Zhuiwen() {
                            @Override
                            public void zhuiwen(ViewGroup parent, View v, OwnConsultReplyHead content) {
                                mParent = parent;
                                mContent_Zhuiwen = content;
                                showImm();
                            }
                        });

                        // The total shown is user replies plus lawyer replies. For example, 3 and
                        // 2 display "已有5条回答".
                        int size = data.getConsult().getUserReplyCount() + data.getConsult().getLawyerReplyCount();
                        tv_huifushuliang.setText("已有" + size + "条回答");

                        //关闭问答
                        if (consultType == 1 && data.getConsult().isClosed()) {
                            findViewById(R.id.llPinglun).setVisibility(View.GONE);
                            findViewById(R.id.llJieDa).setVisibility(View.GONE);
                            llClosed.setVisibility(View.VISIBLE);
                            btnClosed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ConsultDetailsNewActivity.this, AskLawyerActivity.class);
                                    startActivityForResult(intent, 0);
                                    finish();
                                }
                            });
                        } else if (consultType >= 2 && data.getConsult().isClosed()) {
                            //关闭问答
                            findViewById(R.id.llPinglun).setVisibility(View.GONE);
                            findViewById(R.id.llJieDa).setVisibility(View.GONE);
                            llClosed.setVisibility(View.VISIBLE);
                            btnClosed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ConsultDetailsNewActivity.this, AskLawyerActivity.class);
                                    startActivityForResult(intent, 0);
                                    finish();
                                }
                            });
                        }


                    } else {
                        //加载失败
                        setErrot();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                sv_content.onRefreshComplete();
                setErrot();
            }
        }, params);
    }

    /**
     * 律师解答
     */
    private void gerlawyer(ConsultDetailBean data) {
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("consultId", freeConsultId + "");

        MyDao.gainNewOnLineConsultHeadnew1(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jobj = new JSONObject(result.getData());
                    boolean s = jobj.optBoolean("s");
                    String d = jobj.optString("d");
                    if (s) {
                        mData = GsonUtil.fromJson(d, ConsultDetailBean.class);
                        tvAnswer.setText("（" + mData.getLawyerReply().size() + "）");
                        if (mData.getLawyerReply().size() > 0) {
                            for (int i = 0; i < mData.getLawyerReply().size(); i++) {
                                ConsultItemView1 v = new ConsultItemView1(ConsultDetailsNewActivity.this, 1);
                                v.setData(data.getConsult(), mData.getLawyerReply().get(i), i + 1, StringUtil.getInt(data.getConsult().getIsAccept()), freeConsultId + "", data.getConsult().getQuestionerId() + "", StringUtil.getInt(data.getConsult().getIsFirst()), data.getConsult().getLastTime(), data.getConsult().getFirstResult(), consultType);
                                v.setCallBack(new ConsultDetailItemView.CallBack() {

                                    @Override
                                    public void delClick() {
                                        getConsult();
                                    }

                                    @Override
                                    public void replyClick(ViewGroup parent, View v, ReplyContent content) {
                                        // All three targets are cleared before one is set, so
                                        // btn_reply sees only the item the user just tapped.
                                        // replyType "0" marks a reply made under a lawyer answer.
                                        mContent = null;
                                        mLawyerReply = null;
                                        mContent_Zhuiwen = null;
                                        mParent = parent;
                                        mContent = content;
                                        replyType = "0";
                                        showImm();
                                    }
                                }, new ConsultItemView1.TowReply() {
                                    @Override
                                    public void reply(ViewGroup parent, LawyerReply d) {
                                        mContent = null;
                                        mLawyerReply = null;
                                        mContent_Zhuiwen = null;
                                        mLawyerReply = d;
                                        mParent = parent;
                                        replyType = "0";
                                        showImm();
                                    }

                                    @Override
                                    public void caiNaClick(String d, String lawyerId) {
                                        // "0" asks cana to adopt rather than reward.
                                        cana(d, lawyerId, "0");
                                    }
                                });
                                ll_consult_detail_lawyer.addView(v);
                            }
                        } else {
                            NoConsultView view = new NoConsultView(ConsultDetailsNewActivity.this, "还没有律师解答，请耐心等待...");
                            ll_consult_detail_lawyer.addView(view);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);
    }

    /**
     * 点评
     */
    private void getuser(ConsultDetailBean data) {
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("consultId", freeConsultId + "");

        MyDao.gainNewOnLineConsultHeadnew3(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jobj = new JSONObject(result.getData());
                    boolean s = jobj.optBoolean("s");
                    String d = jobj.optString("d");
                    if (s) {
                        ConsultDetailBean data1 = GsonUtil.fromJson(d, ConsultDetailBean.class);
                        if (data1.getUserReply().size() > 0) {
                            for (int i = 0; i < data1.getUserReply().size(); i++) {
                                ConsultItemView v = new ConsultItemView(ConsultDetailsNewActivity.this, 1);
                                v.setData(data1.getUserReply().get(i), i + 1, 1, StringUtil.getInt(data.getConsult().getIsAward()), freeConsultId + "", data.getConsult().getQuestionerId() + "", consultType);
                                v.setCallBack(new ConsultDetailItemView.CallBack() {

                                    @Override
                                    public void delClick() {
                                        getConsult();
                                    }

                                    @Override
                                    public void replyClick(ViewGroup parent, View v, ReplyContent content) {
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
                                    public void reply(ViewGroup parent, LawyerReply d) {
                                        et_content.setText("");
                                        mContent = null;
                                        mLawyerReply = null;
                                        mContent_Zhuiwen = null;
                                        mLawyerReply = d;
                                        mParent = parent;
                                        replyType = "1";
                                        showImm();
                                    }

                                    @Override
                                    public void caiNaClick(String d, String lawyerId) {
                                        // "1" makes cana send a reward instead of an adoption.
                                        cana(d, lawyerId, "1");
                                    }
                                });
                                ll_consult_detail_user.addView(v);
                            }
                        } else {
                            NoConsultView view = new NoConsultView(ConsultDetailsNewActivity.this, "还没有热心评论，请耐心等待...");
                            ll_consult_detail_user.addView(view);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);
    }

    /**
     * 描述：我要回答，新版。
     */
    private void replyNew() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", freeConsultId);
        params.put("clientId", "1");
        params.put("replyType", "1");
        //是否匿名
        params.put("anonym", cb_is_anony.isChecked() ? "0" : "1");
        //禁止看到IP
        params.put("ipDisable", "0");
        if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
            params.put("role", "client");
        }
        if (TextUtils.isEmpty(et_content.getText().toString().trim()) && filesKey == null) {
            showToast("请输入内容");
            btn_reply.setEnabled(true);
            return;
        }

        if (llRecording.getVisibility() == View.VISIBLE) {
            showToast("请停止录制");
            btn_reply.setEnabled(true);
            return;
        }
        params.put("content", et_content.getText());
        //用户回复语音地址
        String audioPath = (filesKey == null ? "" : filesKey);
        params.put("audioPath", audioPath);

        //用户回复语音时长
        params.put("audioLength", String.valueOf(time));
        //产品类型，用于区分哪个产品类型的问答
        params.put("csType", 2);
        showLoading();
        MyDao.replyNew(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {

                cancelLoading();
                // The server can answer with these bare strings instead of JSON. "-2" opens the
                // mobile verification screen, and "noLimit" shows the not-yet-approved message.
                // They are checked before parsing because they would fail as JSON.
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(ConsultDetailsNewActivity.this);
                    btn_reply.setEnabled(true);
                    return;
                }
                if (result.getData().equals("noLimit")) {
                    showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                    btn_reply.setEnabled(true);
                    return;
                }
                try {
                    JSONObject j = new JSONObject(result.getData());
                    String c = j.optString("d");
                    boolean s = j.optBoolean("s");
                    String msg = j.optString("m");
                    // After a successful post, the page reloads and the editor is cleared. The
                    // recorder is reset and the clip key dropped so the next reply starts without
                    // audio.
                    if (s) {
                        showToast("回复成功");
                        getConsult();
                        closeImm();
                        mHandler.sendEmptyMessage(TIME_RESTART);
                        filesKey = null;
                    } else {
                        if (TextUtils.isEmpty(msg)) {
                            msg = "回复失败";
                        }
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    btn_reply.setEnabled(true);
                }
            }

            // Transport failure: the message from the result is shown and the button is enabled
            // again.
            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
                btn_reply.setEnabled(true);
            }
        }, params);
    }

    /**
     * 评价我
     */
    private void replyNew(ReplyContent content) {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", freeConsultId);
        params.put("id", content.getId());
        params.put("clientId", "1");
        params.put("replyType", replyType);
        //是否匿名
        params.put("anonym", cb_is_anony.isChecked() ? "0" : "1");
        //禁止看到IP
        params.put("ipDisable", "0");

        if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
            params.put("role", "client");
        }
        if (TextUtils.isEmpty(et_content.getText().toString().trim()) && filesKey == null) {
            showToast("请输入内容");
            btn_reply.setEnabled(true);
            return;
        }

        if (llRecording.getVisibility() == View.VISIBLE) {
            showToast("请停止录制");
            btn_reply.setEnabled(true);
            return;
        }
        params.put("content", et_content.getText());
        //用户回复语音地址
        String audioPath = (filesKey == null ? "" : filesKey);
        params.put("audioPath", audioPath);

        //用户回复语音时长
        params.put("audioLength", String.valueOf(time));
        //产品类型，用于区分哪个产品类型的问答
        params.put("csType", 2);
        showLoading();
        MyDao.replyNew(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {

                cancelLoading();
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(ConsultDetailsNewActivity.this);
                    btn_reply.setEnabled(true);
                    return;
                }
                if (result.getData().equals("noLimit")) {
                    showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                    btn_reply.setEnabled(true);
                    return;
                }
                try {
                    JSONObject j = new JSONObject(result.getData());
                    String c = j.optString("d");
                    boolean s = j.optBoolean("s");
                    String msg = j.optString("m");
                    if (s) {
                        showToast("回复成功");
                        getConsult();
                        closeImm();
                        mHandler.sendEmptyMessage(TIME_RESTART);
                        filesKey = null;
                    } else {
                        if (TextUtils.isEmpty(msg)) {
                            msg = "回复失败";
                        }
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    btn_reply.setEnabled(true);
                }
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
                btn_reply.setEnabled(true);
            }
        }, params);
    }

    /**
     * 评价
     */
    private void replyNew(String key, String key1, String content, String lawyerName1, String id) {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", freeConsultId);
        params.put("id", id);
        params.put("clientId", "1");
        params.put("replyType", replyType);
        //是否匿名
        params.put("anonym", cb_is_anony.isChecked() ? "0" : "1");
        //禁止看到IP
        params.put("ipDisable", "0");
        if (TextUtils.isEmpty(et_content.getText().toString().trim()) && filesKey == null) {
            showToast("请输入内容");
            btn_reply.setEnabled(true);
            return;
        }

        if (llRecording.getVisibility() == View.VISIBLE) {
            showToast("请停止录制");
            btn_reply.setEnabled(true);
            return;
        }
        if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
            params.put("role", "client");
        }
        params.put("content", et_content.getText());
        //用户回复语音地址
        String audioPath = (filesKey == null ? "" : filesKey);
        params.put("audioPath", audioPath);

        //用户回复语音时长
        params.put("audioLength", String.valueOf(time));
        //产品类型，用于区分哪个产品类型的问答
        params.put("csType", 2);
        showLoading();
        MyDao.replyNew(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(ConsultDetailsNewActivity.this);
                    btn_reply.setEnabled(true);
                    return;
                }
                if (result.getData().equals("noLimit")) {
                    showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                    btn_reply.setEnabled(true);
                    return;
                }
                try {
                    JSONObject j = new JSONObject(result.getData());
                    String c = j.optString("d");
                    boolean s = j.optBoolean("s");
                    String msg = j.optString("m");
                    if (s) {
                        showToast("回复成功");
                        getConsult();
                        closeImm();
                        mHandler.sendEmptyMessage(TIME_RESTART);
                        filesKey = null;
                    } else {
                        if (TextUtils.isEmpty(msg)) {
                            msg = "回复失败";
                        }
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    btn_reply.setEnabled(true);
                }
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
                btn_reply.setEnabled(true);
            }
        }, params);
    }

    /**
     * 其他回复
     */
    private void getUserPursue(ConsultDetailBean freeConsult) {
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("consultId", freeConsultId + "");

        MyDao.gainNewOnLineConsultHeadnew2(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jobj = new JSONObject(result.getData());
                    boolean s = jobj.optBoolean("s");
                    String d = jobj.optString("d");
                    if (s) {
                        ConsultDetailBean data = GsonUtil.fromJson(d, ConsultDetailBean.class);
                        user_consult_detail_head.setData(freeConsult.getConsult(), freeConsult.getConsult().getLawyerReplyCount() + "", StringUtil.getInt(freeConsult.getConsult().getIsFirst()), data.getUserPursue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);
    }

    /**
     * 采纳
     */
    private void cana(String d, String lawyerId, String replyType) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        //咨询内容id
        maps.put("consultContentId", d);
        //0采纳，1奖励
        maps.put("replyType", replyType);
        showLoading();
        MyDao.getWealthBylawyerId(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result) {

                cancelLoading();
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(ConsultDetailsNewActivity.this);
                    return;
                }
                if (result.getData().equals("noLimit")) {
                    showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result.getData());
                    String c = json.optString("d");
                    boolean success = json.optBoolean("s");
                    String msg = json.optString("m");
                    if (success) {//判断请求是否成功
                        String m = "采纳成功";
                        if (!TextUtils.equals(replyType, "0")) {
                            m = "奖励成功";
                        }
                        showToast(m, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                getConsult();
                            }
                        });

                    } else {//返回失败的信息
                        if (TextUtils.isEmpty(msg)) {
                            msg = "采纳失败";
                            if (!TextUtils.equals(replyType, "0")) {
                                msg = "奖励失败";
                            }
                        }
                        showToast(msg, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                getConsult();
                            }
                        });
                    }

                } catch (JSONException e) {
                    showToast("数据解析出错");
                    e.printStackTrace();
                }
            }
        }, maps);


    }

    /**
     * 补充提问
     */
    private void zhuiwen() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", mContent_Zhuiwen.getId() + "");
        if (TextUtils.isEmpty(et_content.getText().toString().trim()) && filesKey == null) {
            showToast("请输入内容");
            btn_reply.setEnabled(true);
            return;
        }
        params.put("content", et_content.getText());
        //用户回复语音地址
        String audioPath = (filesKey == null ? "" : filesKey);
        params.put("audioPath", audioPath);

        //用户回复语音时长
        params.put("audioLength", String.valueOf(time));
        //产品类型，用于区分哪个产品类型的问答
        params.put("csType", 2);
        showLoading();
        MyDao.zhuiwen(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                btn_reply.setEnabled(true);
            }

            @Override
            public void onSuccess(Result<String> result) {

                cancelLoading();
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity(ConsultDetailsNewActivity.this);
                    btn_reply.setEnabled(true);
                    return;
                }
                if (result.getData().equals("noLimit")) {
                    showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                    btn_reply.setEnabled(true);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result.getData());
                    String c = json.optString("d");
                    boolean s = json.optBoolean("s");
                    String msg = json.optString("m");
                    if (s) {
                        if (TextUtils.isEmpty(msg)) {
                            msg = "补充成功";
                        }
                        showToast(msg, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                getConsult();
                                closeImm();
                                mHandler.sendEmptyMessage(TIME_RESTART);
                                filesKey = null;
                            }
                        });
                    } else {
                        if (TextUtils.isEmpty(msg)) {
                            msg = "补充失败";
                        }
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    showToast("数据解析出错");
                    e.printStackTrace();
                }finally {
                    btn_reply.setEnabled(true);
                }
            }
        }, params);

    }
        /*
        语音相关开始
         */

    private final int TIME_BEGIN = 0;
    private final int TIME_END = 1;
    private final int TIME_GOON = 2;
    private final int TIME_PAUSE = 3;
    private final int TIME_RESTART = 4;
    private final int UPDATE_CLOSE = 5;
    /**
     * Whole seconds recorded, counted up by TIME_GOON ticks. It stays 0 during the first second,
     * and the record button, the reset button and the popup all read that 0 as "nothing recorded
     * yet".
     */
    private int time = 0;
    /**
     * Server key of the last uploaded clip, set by jsonAudioFile and null when there is none.
     * Every reply checks it to allow empty text and sends it as audioPath.
     */
    private String filesKey;
    /**
     * Runs on the main thread because it is created with the activity. Each state change clears
     * the queued messages so only one tick chain is ever pending.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Starts a recording. It resets the counters, stops any playback and shows the
                // recording UI, then clears pending ticks. A recorder that is still running is
                // stopped before it is started again. A failed start is only logged, and ticks are
                // scheduled anyway.
                case TIME_BEGIN:
                    time = 0;
                    mPlayerUtil = AudioUtils.getMediaPlayUtil();
                    mPlayerUtil.stopPlay();
                    haseRecord = false;
                    llRecord1.setVisibility(View.VISIBLE);
                    llRecordFinish.setVisibility(View.GONE);
                    // The display is time + 1, so while time is still 0 during the first second
                    // the label reads "1秒".
                    audio_time.setText((time + 1) + "秒");
                    if (tvTime != null) {//开始录音时间显示为1s，尴尬吧
                        tvTime.setText((time + 1) + "秒");
                    }
                    mHandler.removeCallbacksAndMessages(null);
                    if (mRecorder.isRecording()) {
                        mRecorder.stop();
                    }
                    if (mPlayerUtil != null && isPlaying) {
                        mPlayerUtil.stopPlay();
                    }
                    try {
                        mRecorder.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000L);
                    tv_audio_descript.setText("录制中，再次点击停止录制");


                    break;
                // Ends a recording. The display shows the real count, so stopping after five ticks
                // shows "5秒". The pending tick is cancelled. The clip is uploaded only when at
                // least one second was counted; the popup is closed and the send button selected.
                case TIME_END:
                    mRecorder.stop();
                    haseRecord = true;
                    llRecord1.setVisibility(View.GONE);
                    llRecordFinish.setVisibility(View.VISIBLE);
                    ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.white));
                    audio_recoder.setBackground(colorDrawable);
                    audio_time.setText(time + "秒");
                    if (tvTime != null) {//开始录音时间显示为1s，尴尬吧
                        tvTime.setText((time + 1) + "秒");
                    }
                    mHandler.removeCallbacksAndMessages(null);
                    Log.d("log_kkz", "mp3file.length:" + mp3file.length());
                    if (time > 0 && haseRecord) {
                        saveAudio();
                    }
                    canclePopRecord();
                    btn_reply.setSelected(true);
                    break;
                // One tick per second. At the 180th tick TIME_END is queued, and it removes the
                // tick just scheduled here, so recording stops at 180 seconds and a notice
                // explains the limit.
                case TIME_GOON:
                    time++;
                    audio_time.setText(time + "秒");
                    if (tvTime != null) {//开始录音时间显示为1s，尴尬吧
                        tvTime.setText((time + 1) + "秒");
                    }
                    mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000L);
                    if (time >= 180) {
                        mHandler.sendEmptyMessage(TIME_END);
                        String confirmMsg = "录音时间已超过三分钟。";
                        showConfirmDialog(0, "提示", confirmMsg, "知道了", null);
                    }
                    break;

                case TIME_PAUSE:
                    mRecorder.stop();
                    break;
                // Throws away the current recording: it stops playback and the recorder, zeroes
                // the counter and restores the ready-to-record UI. The send button is unselected
                // only when the text box is empty too. This also runs after a failed upload and
                // after a successful reply.
                case UPDATE_CLOSE:
                case TIME_RESTART:
                    if (mPlayerUtil != null) {
                        mPlayerUtil.stopPlay();
                    }
                    time = 0;
                    haseRecord = false;
                    mHandler.removeCallbacksAndMessages(null);
                    llRecord1.setVisibility(View.VISIBLE);
                    llRecordFinish.setVisibility(View.GONE);
                    audio_recoder.setBackground(getResources().getDrawable(R.drawable.shape_blue_coner));
                    audio_time.setText("1秒");
                    tv_audio_descript.setText("点击开始录音，最多录制180秒");
                    mRecorder.stop();
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        btn_reply.setSelected(false);
                    }
                    break;
            }
        }
    };
    /**
     * Progress dialog shown during the audio upload. init creates it once.
     */
    private ProgressBarDialog dialog = null;

    /**
     * 上传语音
     */
    private void saveAudio() {
        if (upLoadFileUtil == null) {
            upLoadFileUtil = new UpLoadFileUtil();
        }
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        upLoadFileUtil.beginUplod(dialog, mp3file, UrlUtils.URL_SUBMIT_PHONE_AUDIOS, maps, new UpLoadFileUtil.FileLoadListener() {
            @Override
            public void OnSucess(String str) {
                jsonAudioFile(str);

            }

            @Override
            public void OnError() {
                mHandler.sendEmptyMessage(UPDATE_CLOSE);
            }
        });
    }


    /**
     * Shared click handler for the reply bar, the quota dialog buttons and the audio controls.
     */
    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_reply_show:
                    showImm();
                    break;
                // Cancelling the quota dialog leaves the screen, since the consultation cannot be
                // viewed without a credit.
                case R.id.tv_cancel://取消dialog
                    finish();
                    break;
                case R.id.tv_clean://确定dialog
                    if (isd) {
                        //获得有权查看
                        getConsultReduce();
                    } else {
                        //购买
                        new_dialog.dismiss();
                        Intent intent = new Intent(ConsultDetailsNewActivity.this, ConsultActivity.class);//跳入额度购买页面
                        startActivity(intent);
                    }
                    break;
                // Fast repeated taps on the same id are dropped. The state decides the action:
                // with nothing recorded, start; while counting, stop; when recorded and idle, play
                // the file; while playing, stop playback. Within the first second time is still 0,
                // so a tap then starts a new recording instead of stopping.
                case R.id.audio_recoder:
                    if (!ClickUtils.isFastDoubleClick(audio_recoder.getId())) {
                        if (time == 0 && !haseRecord) {
                            showPopupRecord();
                            mHandler.sendEmptyMessage(TIME_BEGIN);
                        } else if (time > 0 && !haseRecord) {
                            mHandler.sendEmptyMessage(TIME_END);
                        } else if (haseRecord && !isPlaying) {
                            // The player and its listener are created lazily, on the first
                            // playback or if either is missing.
                            if (mPlayerUtil == null || onPlayEventListener == null) {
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
                case R.id.audio_reset:
                    // Ignored until at least one second has been counted. Otherwise the uploaded
                    // copy is deleted on the server and the recorder reset.
                    if (time <= 0) {
                        return;
                    }
                    deleteRecordMp3(filesKey);
                    mHandler.sendEmptyMessage(TIME_RESTART);
                    break;
                case R.id.llVoiceToText:
                    // A new speech-to-text popup is built on every tap, before toWord shows it.
                    initPopWindow();
                    toWord(audio_recoder);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set by initPlayer. isPlaying follows its callbacks and picks between play and stop on the
     * record button.
     */
    private AudioUtils.OnPlayEventListener onPlayEventListener;
    private boolean isPlaying = false;

    /**
     * Attaches playback callbacks that keep isPlaying and the hint text in sync. Playback counts
     * as started only when prepare reports a positive duration; pause, stop and error all end it.
     */
    private void initPlayer() {
        mPlayerUtil = AudioUtils.getMediaPlayUtil();
        onPlayEventListener = mPlayerUtil.new OnPlayEventListener() {
            @Override
            public void onStart() {


            }

            @Override
            public void onPrepared(int duration) {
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
            public void onStop(int position) {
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
     * Reads the upload response. When "s" is true, the key in "d" becomes filesKey and the
     * playback widget is shown with the recorded length. When "s" is false, or the body is null,
     * filesKey keeps its previous value.
     */
    private void jsonAudioFile(String str) {
        if (str != null) {
            try {
                JSONObject jobj = new JSONObject(str);
                boolean s = jobj.optBoolean("s");
                if (!s) {
                    String data = jobj.optString("c");
                    return;
                }
                filesKey = jobj.optString("d");
                recordArticleView.setRecordArt(time, filesKey, "点击播放试听", true, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server to delete the clip with this key, sent as "fp". Only a successful response
     * clears filesKey; a failure leaves it set.
     */
    private void deleteRecordMp3(String path) {
        Map<String, String> maps = new HashMap<>();
        maps.put("fp", path);
        maps.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LightOrderDao.deleteAudioNew(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                filesKey = null;
            }

            @Override
            public void onError(Result<String> result) {

            }
        }, maps);
    }


    /**
     * Key code 4 is the back key. While the editor is open, back only hides it, keeping the draft
     * and target. Otherwise it finishes the screen. The event is always consumed.
     */
    @Override
    @SuppressLint("WrongConstant")
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == 4) {
            if (rl_reply_edit.getVisibility() == View.VISIBLE) {
                rl_reply_show.setVisibility(View.GONE);
                rl_reply_edit.setVisibility(View.GONE);
            } else {
                finish();

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time label inside the recording popup. It is null until showPopupRecord runs for the first
     * time, which is why every write to it is guarded.
     */
    private TextView tvTime;

    /**
     * Shows the centered recording popup. Tapping its background stops the recording and closes
     * the popup only after a second has been counted and the clip is not finished yet; earlier
     * taps do nothing.
     */
    public void showPopupRecord() {
        final View v = View.inflate(this, R.layout.popup_record, null);
        tvTime = v.findViewById(R.id.tvTime);
        mp = new MPopuwindow();
        mp.showPopupWindowAnimationFromCenter(this, v, R.id.rlRoot, R.id.llCon);
        v.findViewById(R.id.rlRoot).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (time > 0 && !haseRecord) {
                    mHandler.sendEmptyMessage(TIME_END);
                    mp.cancel();
                }
            }
        });
    }

    /**
     * Safe to call before any popup was shown, because mp is checked first.
     */
    public void canclePopRecord() {
        if (mp != null) {
            mp.cancel();
        }
    }

    //语音转文字
    VoiceToWordPopView popView;

    /**
     * Needs the record-audio permission. When the check returns false, nothing is shown on this
     * tap. Otherwise the popup opens and the window is dimmed to 70% opacity until the dismiss
     * listener restores it.
     */
    public void toWord(View view) {
        String[] permissions = {Manifest.permission.RECORD_AUDIO, };
        if (!PermissionCheckUtil.requestPermissions(this, permissions)) {
            return;
        }
        popView.showUp(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    /**
     * Appends each recognized phrase to the draft only when the result stays within the
     * 5000-character limit the counter shows. For example, 4990 characters plus a 20-character
     * phrase gives 5010, so the whole phrase is dropped. After a successful append, the cursor
     * moves to the end.
     */
    private void initPopWindow() {
        popView = new VoiceToWordPopView(this);
        popView.getVoiceToWord().setResultCallBack(new IRecognizedResult() {

            @Override
            public void onResult(final String result) {
                try {
                    String str = et_content.getText().toString();
                    str += result;
                    if (str.length() <= 5000) {
                        et_content.setText(str);
                        et_content.setSelection(str.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClearClick() {

            }
        });

        popView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                // Resets the recognizer and restores full window opacity, undoing the dimming from
                // toWord.
                popView.reSetVoice();
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }
}
