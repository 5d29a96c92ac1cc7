/*
 * Composes and submits a reply to a consultation, made of text, an optional voice recording, up to
 * nine images and at most one video. The layout is wired in init, and setData must be called next:
 * it stores the consultation and reply ids, attaches every click handler, and sets up the image
 * strip. Images arrive through the showTuSdk callback or through onResult, which the hosting
 * activity has to forward to this view. A video path arrives through onResult or through the
 * static listener2 and starts first-frame extraction on a worker thread, which fills videoPic.
 * Either submit button calls reply or supplement, which check the input, build form fields plus
 * file lists, upload them, and on success clear the draft and call the RefreshListener. The
 * context is cast to BaseActivity, and to ConsultDetailsNewActivity for permission prompts, so the
 * view works only inside that activity.
 */
package cn.welnotor.android.consult;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.imgpicker.ImageGridFragment;
import cn.welnotor.android.imgpicker.VideoRecoderActivity;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.oneservice.optimize.customview.VoiceToWordPopView;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.utils.RefreshListener;
import cn.welnotor.android.voiceorder.utils.getVideoListener;

import com.permissionx.guolindev.PermissionX;

import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.recognizer.IRecognizedResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdkpulse.geev2.TuSdkGeeV2;
import org.lasque.tusdkpulse.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdkpulse.impl.activity.TuFragment;
import org.lasque.tusdkpulse.modules.components.TuSdkComponent;

public class ConsultReplyView2 extends LinearLayout {
    /**
     * Reply body. Its length drives the "n/5000" counter and the submit button's selected state,
     * and voice recognition appends to it.
     */
    private EditText etTv;
    private TextView tvPic, tvVid;
    private RecyclerView rvImg;
    private FrameLayout flVideo;
    private ImageView ivVid;
    private View view;
    private Context mcontext;
    private LayoutInflater inflater;
    String consultId; //问题id
    long replyId;//回复id,不为0时为 回复后台消息
    /**
     * videoFile is the local path of the attached video. videoPic is the saved first-frame JPEG,
     * and it stays null while extraction runs, so reply and supplement refuse to send during that
     * time.
     */
    private String videoFile, videoPic;
    private ArrayList<String> publishImg = new ArrayList<String>();//发布的图片
    /**
     * Request code that onResult treats as a multi-picture selection result.
     */
    private static final int REQUEST_PHOTO = 100;
    private TextView neirongLength, rvSubmit;
    /**
     * Recording widget. It holds the uploaded audio key, the recorded length and the transcribed
     * text that reply and supplement read.
     */
    private RecordView rvRv;
    /**
     * Set through refresh(). Both success paths call it with no null check, so it must be set
     * before the user can submit.
     */
    private RefreshListener listener;
    /**
     * Sent as anonym "1" or "0", and only by reply().
     */
    private boolean isanonym;
    private TextView tv_back,tv_send;

    /**
     * All three constructors store the context and run init, so the layout exists no matter how
     * the view is created.
     */
    public ConsultReplyView2(Context context) {
        super(context);
        this.mcontext = context;
        init();
    }

    public ConsultReplyView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mcontext = context;
        init();
    }

    public ConsultReplyView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mcontext = context;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(mcontext);
        // Inflating with this as root attaches the layout's children to this LinearLayout and
        // returns the root, so view is this same object.
        view = inflater.inflate(R.layout.activity_consult_reply2, this);
        tv_back = findViewById(R.id.consult_details_new_remarks_tv_back);
        tv_send = findViewById(R.id.consult_details_new_remarks_tv_right);
        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole composer. No draft state is cleared.
                view.setVisibility(GONE);
            }
        });
        llRoot = view.findViewById(R.id.llRoot);

        etTv = view.findViewById(R.id.crv_tv);
        tvPic = view.findViewById(R.id.tvPic);
        tvVid = view.findViewById(R.id.tvVid);
        neirongLength = view.findViewById(R.id.neirong_length);
        rvImg = view.findViewById(R.id.rvImg);
        flVideo = view.findViewById(R.id.flVideo);
        ivVid = view.findViewById(R.id.ivVid);
        topicDeleteIv = this.view.findViewById(R.id.topic_delete_iv);

        llVoiceToText = view.findViewById(R.id.llVoiceToText);

        rvRv = view.findViewById(R.id.rv_rv);
        rvSubmit = view.findViewById(R.id.rv_submit);
        // Writes into the static listener2, so the most recently built instance receives paths
        // delivered through it. A delivered path goes straight to first-frame extraction, without
        // disabling tvVid the way onResult does.
        setVideopathListener(new getVideoListener() {
            @Override
            public void getvoidepath(String path) {
                videoFile = path;
                setFirstFrameDrawable(videoFile);
            }
        });
    }

    /**
     * Stores the callback that runs after a successful submit, so the host can reload its list.
     */
    public void refresh(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * isSupplement decides whether both submit buttons call supplement() or reply(). A replyId
     * above 0 makes reply() answer a specific message. Each call sets up the listeners and the
     * image strip again.
     */
    public void setData(final String consultId, long replyId, final boolean isSupplement, boolean isanonym) {
        this.consultId = consultId;
        this.replyId = replyId;
        this.isanonym = isanonym;
        // Gives the recorder its upload and delete endpoints and a duration limit of 180, and lets
        // it update the submit button together with the text field.
        rvRv.setUpLoadAndRemoveUrl(UrlConstant.URL_SUBMIT_PHONE_AUDIO_CONSULT, UrlConstant.URL_DELETE_PHONE_AUDIOS);
        rvRv.setTimeDuration(180);
        rvRv.setSubmitBac(rvSubmit, etTv);
        llVoiceToText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for RECORD_AUDIO. If it is permanently denied, a dialog offers to open
                // settings. A denial otherwise does nothing.
                PermissionX.init(((ConsultDetailsNewActivity) mcontext)).
                        permissions(Manifest.permission.RECORD_AUDIO).setDialogTintColor(Color.parseColor("#008577"), Color.parseColor("#83e8dd")).onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "您需要在设置中打开录音权限才能使用该功能", "确定", "取消");
                }).request((allGranted, grantedList, deniedList) -> {
                    if (!allGranted) {

                    } else {
                        // initPopWindow must run before toWord, because toWord shows popView and
                        // expects it to exist.
                        initPopWindow((BaseActivity) mcontext, etTv);
                        toWord((BaseActivity) mcontext, rvRv);
                    }
                });
            }
        });
        rvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSupplement) {
                    supplement();
                } else {
                    reply();
                }
            }
        });
        tv_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSupplement) {
                    supplement();
                } else {
                    reply();
                }
            }
        });
        etTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter on every edit, for example "2/5000" after typing two
                // characters.
                int length = s.length();
                neirongLength.setText(length + "/5000");
                // The button is marked as selected when there is text or a recording time above
                // zero. This is visual only, because reply() and supplement() repeat their own
                // content check.
                if (length <= 0 && rvRv.getRecordTime() <= 0) {
                    rvSubmit.setSelected(false);
                } else {
                    rvSubmit.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initImgVideo();
    }


    /**
     * Both the video frame and the image strip start hidden, and each appears once its content
     * arrives. The strip scrolls horizontally with InnerAdapter over publishImg.
     */
    private void initImgVideo() {
        flVideo.setVisibility(GONE);
        rvImg.setVisibility(GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ia = new InnerAdapter();
        rvImg.setLayoutManager(manager);
        rvImg.setAdapter(ia);
        rvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Five dp on each side of every thumbnail, which leaves ten dp between neighbours.
                outRect.left = DensityUtil.dp2px(mcontext, 5);
                outRect.right = DensityUtil.dp2px(mcontext, 5);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        tvPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionX.init(((ConsultDetailsNewActivity) mcontext)).
                        permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).
                        setDialogTintColor(Color.parseColor("#008577"), Color.parseColor("#83e8dd")).
                        onForwardToSettings((scope, deniedList) -> {
                            scope.showForwardToSettingsDialog(deniedList, "您需要在设置中打开相机、读写存储权限权限才能使用该功能", "确定", "取消");
                        }).request((allGranted, grantedList, deniedList) -> {
                    if (!allGranted) {

                    } else {
                        // The picker is offered only the slots left of 9.
                        showTuSdk(9 - publishImg.size());
                    }
                });
            }
        });
        tvVid.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionX.init(((ConsultDetailsNewActivity) mcontext)).
                        permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).
                        setDialogTintColor(Color.parseColor("#008577"), Color.parseColor("#83e8dd")).
                        onForwardToSettings((scope, deniedList) -> {
                            scope.showForwardToSettingsDialog(deniedList, "您需要在设置中打开相机、读写存储权限权限才能使用该功能", "确定", "取消");
                        }).request((allGranted, grantedList, deniedList) -> {
                    if (!allGranted) {

                    } else {
                        String sdPath = FileUtils.SDPATH;
                        // Opens the grid picker. Its result returns through the host into
                        // onResult.
                        ImageGridFragment.invoke((BaseActivity) mcontext);
                    }
                });
            }
        });

        // Tapping the video thumbnail removes the video. videoPic keeps its old value, but
        // submission only attaches a video while videoFile is non-null.
        ivVid.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionX.init(((ConsultDetailsNewActivity) mcontext)).
                        permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).
                        setDialogTintColor(Color.parseColor("#008577"), Color.parseColor("#83e8dd")).
                        onForwardToSettings((scope, deniedList) -> {
                            scope.showForwardToSettingsDialog(deniedList, "您需要在设置中打开相机、读写存储权限权限才能使用该功能", "确定", "取消");
                        }).request((allGranted, grantedList, deniedList) -> {
                    if (!allGranted) {

                    } else {
                        // Enables the video button again, so a new video can be chosen.
                        tvVid.setEnabled(true);
                        flVideo.setVisibility(GONE);
                        videoFile = null;
                    }
                });
            }
        });
    }

    /**
     * A static field shared by every instance. Each setVideopathListener call replaces whatever an
     * earlier view registered.
     */
    public static getVideoListener listener2;

    public void setVideopathListener(getVideoListener videoparent) {
        listener2 = videoparent;
    }

    /**
     * The host activity must pass its activity results here. A REQUEST_PHOTO result that is OK and
     * carries data returns early. Any other result, including a cancelled REQUEST_PHOTO, goes on
     * to the result-code checks below.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PHOTO:
                BaseActivity mc = (BaseActivity) mcontext;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> imgs = data.getStringArrayListExtra("intent_selected_picture");
                    // A missing or empty selection changes nothing, and the strip stays as it was.
                    if (imgs != null && imgs.size() > 0) {
                        publishImg.addAll(imgs);
                        rvImg.setVisibility(VISIBLE);
                        ia.notifyDataSetChanged();
                    }
                    return;
                }
        }
        // These result codes are matched whatever the requestCode was.
        if (VideoRecoderActivity.RESULT_PICTURE == resultCode) {
            if (data != null) {
                String compressedPicFromCurrentDevice = data.getStringExtra("file");
                publishImg.add("file://" + compressedPicFromCurrentDevice);
                rvImg.setVisibility(VISIBLE);
                ia.notifyDataSetChanged();
            }
        } else if (VideoRecoderActivity.RESULT_VIDEO == resultCode) {
            if (data != null) {
                videoFile = data.getStringExtra("file");
                setFirstFrameDrawable(videoFile);
                // The button stays disabled so only one video can be attached, until the thumbnail
                // tap or a successful submit enables it again.
                tvVid.setEnabled(false);
            }
        }
    }

    private InnerAdapter ia;

    /**
     * Holds one strip tile: the thumbnail and its delete badge.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private RelativeLayout dynamicReportPic;
        private ImageView iv, topicDeleteIv;

        public Holder(View itemView) {
            super(itemView);
            dynamicReportPic = (RelativeLayout) itemView.findViewById(R.id.dynamic_report_pic);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            topicDeleteIv = itemView.findViewById(R.id.topic_delete_iv);
        }
    }

    /**
     * Created once, the first time the voice button is granted permission, and reused after that.
     */
    VoiceToWordPopView popView;//语音转文字

    /**
     * Only the first call builds the popup. Later calls keep the callbacks bound to the first
     * activity and EditText they were given.
     */
    private void initPopWindow(Activity activity, EditText et) {
        if (popView == null) {
            popView = new VoiceToWordPopView(activity);
            popView.getVoiceToWord().setResultCallBack(new IRecognizedResult() {
                @Override
                public void onResult(String resultJson) {
                    try {

                        String oldResult = et.getText().toString().toString();
                        // Appends the recognized text only if the total stays within 5000
                        // characters. For example, 4990 existing characters plus a 20-character
                        // result makes 5010, so the whole result is dropped, not cut.
                        if ((oldResult + resultJson).length() <= 5000) {
                            et.setText(oldResult + resultJson);
                            // Moves the caret to the end of the combined text.
                            et.setSelection(oldResult.length() + resultJson.length());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClearClick() {
                }
            });
            // toWord dims the window to 0.7. On dismiss the voice state is reset and the alpha
            // goes back to 1.
            popView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popView.reSetVoice();
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1f;
                    activity.getWindow().setAttributes(params);
                }
            });
        }

    }

    //语音转文字相关===
    private LinearLayout llRoot, llVoiceToText;
    private ImageView topicDeleteIv;

    /**
     * Checks RECORD_AUDIO again through the IM kit helper and returns without showing anything if
     * it is not granted. Otherwise it shows the popup anchored to mRecordView and dims the
     * activity window.
     */
    public void toWord(Activity activity, View mRecordView) {
        if (!PermissionCheckUtil.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO})) {
            return;
        }
        popView.showUp(mRecordView);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Shows one tile per image, plus a trailing add tile while fewer than nine are chosen. For
     * example, three images give four items: positions 0 to 2 are images and position 3 is the add
     * tile. Nine images give nine items and no add tile.
     */
    public class InnerAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public int getItemCount() {
            if (publishImg.size() >= 9) {
                return publishImg.size();
            }
            return publishImg.size() + 1;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate((BaseActivity) mcontext, R.layout.item_dynamic_img, null);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            holder.topicDeleteIv.setVisibility(View.VISIBLE);
            String imgUrl = "";
            // With nine images every tile is a delete tile and tvPic is disabled. Otherwise tvPic
            // is enabled. Each bind sets this, so the button follows the most recent bind.
            if (publishImg.size() == 9) {
                imgUrl = publishImg.get(position);
                holder.iv.setTag("删除");
                tvPic.setEnabled(false);
            } else {
                tvPic.setEnabled(true);
                if (position == publishImg.size()) {
                    // The add tile loads a fixed drawable URL and hides its delete badge.
                    imgUrl = "drawable://2131234518";
                    holder.iv.setTag("添加");
                    holder.topicDeleteIv.setVisibility(View.GONE);
                } else {
                    imgUrl = publishImg.get(position);
                    holder.iv.setTag("删除");
                }
            }
            GlideApp.with(mcontext).load(imgUrl).into(holder.iv);
            // The tag set above decides the action. Tapping the image itself, not the badge,
            // removes it. The removal uses the position captured at bind time, which is correct
            // because notifyDataSetChanged binds every tile again.
            holder.iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("添加".equals(v.getTag())) {
                        showTuSdk(9 - publishImg.size());
                    } else {
                        publishImg.remove(position);
                        ia.notifyDataSetChanged();
                        // When the last image is removed, the strip is hidden together with its
                        // add tile, and new images then come only through tvPic.
                        if (publishImg.size() <= 0) {
                            rvImg.setVisibility(GONE);
                        }
                    }
                }
            });

        }
    }

    /**
     * Checks run in a fixed order: login, then content, then pending video extraction. Images or a
     * video alone do not count as content, so text or an uploaded recording is required.
     */
    private void reply() {
        if (!LoginManagerNew.getInstance().isLogin()) {
            ((BaseActivity) mcontext).showToast("请登录", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ((BaseActivity) mcontext).startActivityForResult(new Intent(mcontext, LoginNewActivity.class), 0);
                }
            });
            return;
        }
        String consultation = etTv.getText().toString();
        if (TextUtils.isEmpty(rvRv.getfilesKey()) && TextUtils.isEmpty(consultation)) {
            ((BaseActivity) mcontext).showToast("请输入内容");
            return;
        }
        // A video is attached but its frame is not saved yet, so sending now would put a null
        // thumbnail into the file list.
        if (videoFile != null && videoPic == null) {
            ((BaseActivity) mcontext).showToast("视频处理中，请稍候");
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        map.put("consultId", consultId);
        map.put("clientId", "1");
        // A positive replyId answers that specific message with replyType "1". Otherwise replyType
        // "0" answers the consultation itself.
        if (replyId > 0) {
            map.put("id", replyId);
            map.put("replyType", "1");
        } else {
            map.put("replyType", "0");
        }
        if (isanonym) {
            map.put("anonym", "1");
        } else {
            map.put("anonym", "0");
        }
        map.put("ipDisable", "0"); //不禁用ip
        // Users who are lawyers are sent with the role "client".
        if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
            map.put("role", "client");
        }
        // csType "2" together with the audio key and length is added only when a recording was
        // uploaded.
        if (!TextUtils.isEmpty(rvRv.getfilesKey())) {
            map.put("csType", "2");//语音
            map.put("audioPath", rvRv.getfilesKey());
            map.put("audioLength", rvRv.getRecordTime());
        }
        if (!TextUtils.isEmpty(rvRv.getaudiotocontent())) {
            map.put("audiotocontent", rvRv.getaudiotocontent());
        }
        map.put("content", consultation);

        ((BaseActivity) mcontext).showLoading();

        ArrayList<String> lists = new ArrayList<>();
        for (String imgpath : publishImg) {
            if (imgpath.contains("file")) {
                imgpath = imgpath.substring(7);
            }
            lists.add(imgpath);
        }
        Map<String, List<String>> files = new HashMap<>();
        if (lists.size() > 0) {
            // The "photos" part is sent only when there are images.
            files.put("photos", lists);
        }
        ArrayList<String> videos = new ArrayList<>();
        // When a video is attached, the first-frame thumbnail is sent first and the video second
        // under "files". Sending waits until frame extraction has set videoPic.
        if (videoFile != null) {
            videos.add(videoPic);
            videos.add(videoFile);
            files.put("files", videos);
        }

        // Sends the fields and files together. Both callbacks switch to the UI thread before
        // touching any view.
        HttpRequestUtil.upLoadFiles(UrlConstant.URL_DELETE_COUSULT_REPLY, map, files, String.class, new UIHandler() {
            @Override
            public void onError(final Result rs) {
                ((BaseActivity) mcontext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) mcontext).showToast(rs.getMsg());
                        ((BaseActivity) mcontext).cancelLoading();
                    }
                });
            }

            @Override
            public void onSuccess(final Result rs) throws Exception {
                ((BaseActivity) mcontext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) mcontext).cancelLoading();
                        // "-2" opens mobile verification and "noLimit" shows a not-approved
                        // message. Both keep the draft. Any other data counts as success and
                        // clears it.
                        if (rs.getData().equals("-2")) {
                            IntentUtil.startMobileAuthActivity((BaseActivity) mcontext);
                            return;
                        } else if (rs.getData().equals("noLimit")) {
                            ((BaseActivity) mcontext).showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                        } else {
                            ((BaseActivity) mcontext).showToast("" + rs.getMsg());
                            // Clears every attachment so the next reply starts empty. rvRv.reset()
                            // drops the recording, and the listener lets the host reload.
                            publishImg.clear();
                            etTv.setText("");
                            videoFile = null;
                            videoPic = null;
                            // The adapter is notified after clearing publishImg so the old
                            // thumbnails are removed from screen.
                            ia.notifyDataSetChanged();
                            rvImg.setVisibility(GONE);
                            flVideo.setVisibility(GONE);
                            tvVid.setEnabled(true);
                            rvRv.reset();
                            listener.refresh();
                        }
                    }
                });


            }
        });
    }

    /**
     * Follows reply() step by step but posts to the ask-again endpoint. It sends no reply id,
     * anonymity, ipDisable or role field.
     */
    private void supplement() {
        if (!LoginManagerNew.getInstance().isLogin()) {
            ((BaseActivity) mcontext).showToast("请登录", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ((BaseActivity) mcontext).startActivityForResult(new Intent(mcontext, LoginNewActivity.class), 0);
                }
            });
            return;
        }

        String consultation = etTv.getText().toString();
        if (TextUtils.isEmpty(rvRv.getfilesKey()) && TextUtils.isEmpty(consultation)) {
            ((BaseActivity) mcontext).showToast("请输入内容");
            return;
        }
        if (videoFile != null && videoPic == null) {
            ((BaseActivity) mcontext).showToast("视频处理中，请稍候");
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        map.put("consultId", consultId);
        map.put("clientId", "1");

        // csType "2" is set here even when there is no recording, unlike reply(), which sets it
        // only when a recording exists.
        map.put("csType", "2");//语音
        if (!TextUtils.isEmpty(rvRv.getfilesKey())) {
            map.put("audioPath", rvRv.getfilesKey());
            map.put("audioLength", rvRv.getRecordTime());
        }
        if (!TextUtils.isEmpty(rvRv.getaudiotocontent())) {
            map.put("audiotocontent", rvRv.getaudiotocontent());
        }
        map.put("content", consultation);

        ((BaseActivity) mcontext).showLoading();

        ArrayList<String> lists = new ArrayList<>();
        for (String imgpath : publishImg) {
            if (imgpath.contains("file")) {
                imgpath = imgpath.substring(7);
            }
            lists.add(imgpath);
        }
        Map<String, List<String>> files = new HashMap<>();
        if (lists.size() > 0) {
            files.put("photos", lists);
        }
        ArrayList<String> videos = new ArrayList<>();
        // Same ordering as in reply(): the thumbnail first, then the video, under "files".
        if (videoFile != null) {
            videos.add(videoPic);
            videos.add(videoFile);
            files.put("files", videos);
        }

        HttpRequestUtil.upLoadFiles(UrlConstant.URL_USER_ASK_AGAIN, map, files, String.class, new UIHandler() {
            @Override
            public void onError(final Result rs) {
                ((BaseActivity) mcontext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) mcontext).showToast(rs.getMsg());
                        ((BaseActivity) mcontext).cancelLoading();
                    }
                });
            }

            @Override
            public void onSuccess(final Result rs) throws Exception {
                ((BaseActivity) mcontext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) mcontext).cancelLoading();
                        // The same outcome handling as in reply(): "-2" and "noLimit" keep the
                        // draft, and anything else clears it.
                        if (rs.getData().equals("-2")) {
                            IntentUtil.startMobileAuthActivity((BaseActivity) mcontext);
                            return;
                        } else if (rs.getData().equals("noLimit")) {
                            ((BaseActivity) mcontext).showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                        } else {
                            ((BaseActivity) mcontext).showToast("" + rs.getMsg());
                            publishImg.clear();
                            etTv.setText("");
                            videoFile = null;
                            videoPic = null;
                            ia.notifyDataSetChanged();
                            rvImg.setVisibility(GONE);
                            flVideo.setVisibility(GONE);
                            tvVid.setEnabled(true);
                            rvRv.reset();
                            listener.refresh();
                        }
                    }
                });


            }
        });
    }

    /**
     * Clears videoPic before starting, so submission is blocked until this extraction finishes.
     * The work runs on a new thread because decoding a frame can be slow.
     */
    private void setFirstFrameDrawable(final String video_url) {
        videoPic = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    Log.d("", "video_url = " + video_url);
                    media.setDataSource(video_url);
                    // With no arguments this picks a representative frame the retriever chooses,
                    // not necessarily the very first one.
                    Bitmap frameAtTime = media.getFrameAtTime();
                    videoPic = FileUtils.saveBitmap(frameAtTime, System.currentTimeMillis() + "_video_article_tmp.jpg");
                    ((BaseActivity) mcontext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The frame is shown only after it is saved, so a visible thumbnail
                            // means videoPic is set.
                            flVideo.setVisibility(View.VISIBLE);
                            GlideApp.with(mcontext).load("file://" + videoPic).into(ivVid);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ((BaseActivity) mcontext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the video is dropped and the button is enabled again, so
                            // the user can pick another video.
                            videoFile = null;
                            tvVid.setEnabled(true);
                            ((BaseActivity) mcontext).showToast("无法支持该视频");
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * 使用TuSDK组件加载处理图片/视频
     *
     * @param imageCount 最大图片数量
     */
    public void showTuSdk(int imageCount) {

        TuRichEditComponent simpleComponent = TuSdkGeeV2.richEditCommponent((BaseActivity) mcontext, new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                for (ImageSqlInfo info : result.images) {
                    LDebug.o(mcontext, "Tusdk path =" + info.path);
                    publishImg.add("file://" + info.path);
                }
                rvImg.setVisibility(View.VISIBLE);
                ia.notifyDataSetChanged();
            }
        });
        // 设置选择最大图片数量
        simpleComponent.componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(imageCount);
        // 设置同时编辑限制数量
        simpleComponent.componentOption().editMultipleComponentOption().setMaxEditImageCount(imageCount);
        // 设置是否保存到系统相册
        simpleComponent.componentOption().cameraOption().setSaveToAlbum(true);
        // 设置是否保存到临时文件
        simpleComponent.componentOption().cameraOption().setSaveToTemp(false);
        // 是否在完成动作后自动隐藏返回的Fragment
        simpleComponent.setAutoDismissWhenCompleted(true).showComponent();
    }

}
