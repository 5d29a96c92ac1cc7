/*
 * Builds a reply form for a consultation that combines typed text, a clip recorded in RecordView,
 * pictures and one video, then posts them as a multipart upload. The constructors only inflate the
 * layout and register the shared video-path callback. setData must run afterwards to store the
 * consultation ids, wire the voice-to-text, submit and text-watch handlers, and create the picture
 * adapter. Pictures arrive from the TuSdk picker or from onResult and are kept in publishImg,
 * which InnerAdapter renders with a trailing add tile. A video path starts a background thread
 * that saves a thumbnail into videoPic, and submission waits for it; a successful upload clears
 * the form and asks the RefreshListener to refresh.
 */
package cn.welnotor.android.consult;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class ConsultReplyView extends LinearLayout {

    /**
     * onResult compares requestCode against this; a match with RESULT_OK and non-null data appends
     * the returned picture paths and ends the method there.
     */
    private static final int REQUEST_PHOTO = 100;
    /**
     * Static, so every instance shares it; each view's init replaces it with a callback that
     * writes into that view, so only the most recently constructed view receives paths delivered
     * through it.
     */
    public static getVideoListener listener2;
    String consultId;
    long replyId;
    private ArrayList<String> publishImg = new ArrayList<>();
    private FrameLayout flVideo;
    private View view;
    private LayoutInflater inflater;
    private LinearLayout llRoot;
    private EditText etTv;
    private LinearLayout llVoiceToText;
    VoiceToWordPopView popView;
    private RecordView rvRv;
    private TextView rvSubmit;
    private Context mcontext;
    private ImageView ivVid;
    private TextView tvPic;
    private TextView tvVid;
    private TextView neirongLength;
    private RecyclerView rvImg;
    private ImageView topicDeleteIv;
    private InnerAdapter ia;
    /**
     * Local path of the attached video; non-null means a video will be uploaded together with
     * videoPic.
     */
    private String videoFile;
    /**
     * Path of the saved first-frame JPEG for videoFile; it is reset to null whenever a new
     * extraction starts, and reply and supplement refuse to submit while videoFile is set but this
     * is still null.
     */
    private String videoPic;
    /**
     * Copied from setData; reply sends it as anonym "1" or "0".
     */
    private boolean isanonym;
    /**
     * Set through refresh(); reply and supplement call its refresh() after a successful upload.
     */
    private RefreshListener listener;

    public ConsultReplyView(Context context) {
        super(context);
        mcontext = context;
        // init only inflates and finds views; click handlers and the picture adapter come later
        // from setData.
        init();
    }

    public ConsultReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        init();
    }

    public ConsultReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext = context;
        init();
    }

    /**
     * Starts ConsultReplyActivity for result with request code 0, passing as extras the values
     * setData takes plus a title; it does not touch any view instance.
     */
    public static void invoke(Activity activity, String title, String consultId, long replyId, boolean isSupplement, boolean isanonym) {
        Intent i = new Intent(activity, ConsultReplyActivity.class);
        i.putExtra("title", title);
        i.putExtra("consultId", consultId);
        i.putExtra("replyId", replyId);
        i.putExtra("isSupplement", isSupplement);
        i.putExtra("isanonym", isanonym);
        activity.startActivityForResult(i, 0);
    }

    private void init() {
        inflater = LayoutInflater.from(mcontext);
        // Inflating with this as root attaches the layout directly into this LinearLayout, so the
        // lookups below search the inflated children.
        view = inflater.inflate(R.layout.activity_consult_reply, this);
        llRoot = view.findViewById(R.id.llRoot);
        etTv = view.findViewById(R.id.crv_tv);
        tvPic = view.findViewById(R.id.tvPic);
        tvVid = view.findViewById(R.id.tvVid);
        neirongLength = view.findViewById(R.id.neirong_length);
        rvImg = view.findViewById(R.id.rvImg);
        flVideo = view.findViewById(R.id.flVideo);
        ivVid = view.findViewById(R.id.ivVid);
        topicDeleteIv = view.findViewById(R.id.topic_delete_iv);
        llVoiceToText = view.findViewById(R.id.llVoiceToText);
        rvRv = view.findViewById(R.id.rv_rv);
        rvSubmit = view.findViewById(R.id.rv_submit);

        // A path delivered through the static listener2 becomes videoFile and starts thumbnail
        // extraction, the same as a RESULT_VIDEO result in onResult.
        setVideopathListener(new getVideoListener() {
            @Override
            public void getvoidepath(String pfilepath) {
                videoFile = pfilepath;
                setFirstFrameDrawable(videoFile);
            }
        });
    }

    public void refresh(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * isSupplement is not stored; the submit click handler captures it and calls supplement() when
     * true and reply() when false.
     */
    public void setData(String consultId, long replyId, boolean isSupplement, boolean isanonym) {
        this.consultId = consultId;
        this.replyId = replyId;
        this.isanonym = isanonym;

        // RecordView gets its upload and delete endpoints, a duration value of 60 * 3 = 180, and
        // the submit button and text field it shares with this form.
        rvRv.setUpLoadAndRemoveUrl(UrlConstant.URL_SUBMIT_PHONE_AUDIO_CONSULT, UrlConstant.URL_DELETE_PHONE_AUDIOS);
        rvRv.setTimeDuration(60 * 3);
        rvRv.setSubmitBac(rvSubmit, etTv);
        llVoiceToText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // initPopWindow creates the popup on first use, so popView is set by the time
                // toWord shows it.
                initPopWindow((BaseActivity) mcontext, etTv);
                toWord((BaseActivity) mcontext, rvRv);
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

        etTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed length against 5000, e.g. "12/5000"; the same limit caps
                // recognized text in initPopWindow.
                neirongLength.setText(s.length() + "/5000");
                // Submit is marked selected when there is text or a recording with a positive
                // time, and deselected when both are absent.
                if (s.length() > 0 || rvRv.getRecordTime() > 0) {
                    rvSubmit.setSelected(true);
                } else {
                    rvSubmit.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Creates the adapter; onResult and showTuSdk call ia.notifyDataSetChanged, so they rely
        // on setData having run first.
        initImgVideo();
    }

    private void initImgVideo() {
        // Both previews stay hidden until a picture or a video thumbnail is added.
        flVideo.setVisibility(GONE);
        rvImg.setVisibility(GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ia = new InnerAdapter();
        rvImg.setLayoutManager(manager);
        rvImg.setAdapter(ia);

        // Adds 5 dp on each side of every item, so neighbouring pictures sit 10 dp apart.
        rvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = DensityUtil.dp2px(mcontext, 5);
                outRect.right = DensityUtil.dp2px(mcontext, 5);
                super.getItemOffsets(outRect, view, parent, state);

            }
        });

        tvPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests only the remaining slots, e.g. with 3 pictures held the picker allows 6
                // more.
                showTuSdk(9 - publishImg.size());
            }
        });

        tvVid.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String dic = FileUtils.SDPATH;

                // Opens the ImageGridFragment picker with the hosting activity; the context must
                // be a BaseActivity for the cast to hold.
                ImageGridFragment.invoke((BaseActivity) mcontext);
            }
        });

        // Tapping the video thumbnail removes the video: the video button is enabled again, the
        // preview hides, and videoFile is cleared so the next submit sends no files entry.
        ivVid.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvVid.setEnabled(true);
                flVideo.setVisibility(GONE);
                videoFile = null;
            }
        });
    }


    /**
     * Writes the static field through an instance, replacing the callback for every view.
     */
    public void setVideopathListener(getVideoListener pListener2) {
        this.listener2 = pListener2;
    }

    /**
     * Forwarded from the hosting activity. It handles the REQUEST_PHOTO picture list, and the
     * recorder's RESULT_PICTURE and RESULT_VIDEO codes, which are matched on resultCode alone.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PHOTO) {
            BaseActivity activity = (BaseActivity) mcontext;
            // Only a successful picture result returns early; a REQUEST_PHOTO with another result
            // code falls through to the recorder checks below.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("intent_selected_picture");
                if (paths != null && paths.size() > 0) {
                    publishImg.addAll(paths);
                    rvImg.setVisibility(VISIBLE);
                    ia.notifyDataSetChanged();
                }
                return;
            }
        }

        if (resultCode == VideoRecoderActivity.RESULT_PICTURE) {
            if (data != null) {
                String file = data.getStringExtra("file");
                // The recorder returns a bare path, so the prefix is added to match the other
                // entries; reply and supplement strip it again before upload.
                publishImg.add("file://" + file);
                rvImg.setVisibility(VISIBLE);
                ia.notifyDataSetChanged();
            }
        } else if (resultCode == VideoRecoderActivity.RESULT_VIDEO) {
            if (data != null) {
                videoFile = data.getStringExtra("file");
                setFirstFrameDrawable(videoFile);
                // The video button stays disabled while a video is attached; setFirstFrameDrawable
                // enables it again if no thumbnail can be made.
                tvVid.setEnabled(false);
            }
        }
    }

    /**
     * Returns without showing anything when the permission request reports false; otherwise it
     * shows the popup with view and dims the window to 0.7 alpha, which the dismiss listener set
     * in initPopWindow restores.
     */
    public void toWord(Activity activity, View view) {
        if (!PermissionCheckUtil.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"})) {
            return;
        }
        popView.showUp(view);
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.7f;
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * Created once and reused, so the callbacks keep the activity and et from the first call.
     */
    private void initPopWindow(Activity activity, EditText et) {
        if (popView == null) {
            popView = new VoiceToWordPopView(activity);
            popView.getVoiceToWord().setResultCallBack(new IRecognizedResult() {
                @Override
                public void onClearClick() {

                }

                @Override
                public void onResult(String result) {
                    try {
                        // Recognized text is appended to the current content; a result that would
                        // pass 5000 characters is dropped whole, e.g. 4990 existing plus 20
                        // recognized leaves the field unchanged.
                        String tempStr = et.getText().toString().toString() + result;
                        if (tempStr.length() <= 5000) {
                            et.setText(tempStr);
                            // Moves the cursor to the end so typing continues after the appended
                            // text.
                            et.setSelection(tempStr.length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            popView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Resets the recognizer and restores full window opacity after toWord dimmed
                    // it.
                    popView.reSetVoice();
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    attributes.alpha = 1f;
                    activity.getWindow().setAttributes(attributes);
                }
            });
        }
    }

    /**
     * Posts a reply to the consultation. Guards run in order: login, text or audio key present,
     * and a finished video thumbnail. The loading indicator starts only after all three pass, and
     * both callbacks switch to the UI thread before touching views.
     */
    private void reply() {
        // Without login a toast is shown, and cancelling it opens LoginNewActivity for result with
        // request code 0.
        if (!LoginManagerNew.getInstance().isLogin()) {
            ((BaseActivity) mcontext).showToast("请登录",
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            ((BaseActivity) mcontext)
                                    .startActivityForResult(new Intent(mcontext,
                                            LoginNewActivity.class), 0);
                        }
                    });
            return;
        }
        String content = etTv.getText().toString();
        // Audio alone or text alone is enough; only both empty is rejected.
        if (TextUtils.isEmpty(rvRv.getfilesKey()) && TextUtils.isEmpty(content)) {
            ((BaseActivity) mcontext).showToast("请输入内容");
            return;
        }
        // Thumbnail extraction is still running on its thread, so videoPic is not ready to upload.
        if (videoFile != null && videoPic == null) {
            ((BaseActivity) mcontext).showToast("视频处理中，请稍候");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", consultId);
        params.put("clientId", "1");
        // A positive replyId is sent as id with replyType "1"; zero or negative sends replyType
        // "0" and no id.
        if (replyId > 0) {
            params.put("id", replyId);
            params.put("replyType", "1");
        } else {
            params.put("replyType", "0");
        }
        if (isanonym) {
            params.put("anonym", "1");
        } else {
            params.put("anonym", "0");
        }
        params.put("ipDisable", "0");
        // role "client" is sent only for lawyer accounts; other accounts omit the key.
        if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
            params.put("role", "client");
        }

        // csType "2" and the audio fields are added only when RecordView returns a non-empty files
        // key; audioLength is its recorded time.
        if (!TextUtils.isEmpty(rvRv.getfilesKey())) {
            params.put("csType", "2");
            params.put("audioPath", rvRv.getfilesKey());
            params.put("audioLength", rvRv.getRecordTime());
        }

        if (!TextUtils.isEmpty(rvRv.getaudiotocontent())) {
            params.put("audiotocontent", rvRv.getaudiotocontent());
        }
        params.put("content", content);

        ((BaseActivity) mcontext).showLoading();

        ArrayList<String> photos = new ArrayList<>();
        for (String path : publishImg) {
            if (path.contains("file")) {
                path = path.substring("file://".length());
            }
            photos.add(path);
        }
        Map<String, List<String>> temp = new HashMap<>();
        // The photos key is omitted when no picture is attached.
        if (photos.size() > 0) {
            temp.put("photos", photos);
        }

        ArrayList<String> files = new ArrayList<>();
        // The thumbnail goes in before the video, so files holds exactly two entries in that
        // order.
        if (videoFile != null) {
            files.add(videoPic);
            files.add(videoFile);
            temp.put("files", files);
        }

        HttpRequestUtil.upLoadFiles(UrlConstant.URL_DELETE_COUSULT_REPLY, params, temp,
                String.class, new UIHandler() {
                    @Override
                    public void onError(Result rs) {
                        ((BaseActivity) mcontext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity) mcontext).showToast(rs.getMsg());
                                ((BaseActivity) mcontext).cancelLoading();

                            }
                        });
                    }

                    @Override
                    public void onSuccess(Result rs) throws Exception {
                        ((BaseActivity) mcontext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity) mcontext).cancelLoading();
                                // Data "-2" opens mobile verification and "noLimit" shows a
                                // qualification notice; in both cases the form keeps its content.
                                if (rs.getData().equals("-2")) {
                                    IntentUtil.startMobileAuthActivity((BaseActivity) mcontext);
                                } else if (rs.getData().equals("noLimit")) {
                                    ((BaseActivity) mcontext).showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                                } else {
                                    ((BaseActivity) mcontext).showToast("" + rs.getMsg());
                                    // Any other data counts as success: pictures, video, text and
                                    // recording are cleared and the previews hidden before the
                                    // listener refreshes.
                                    publishImg.clear();
                                    ia.notifyDataSetChanged();
                                    rvImg.setVisibility(GONE);
                                    flVideo.setVisibility(GONE);
                                    tvVid.setEnabled(true);
                                    etTv.setText("");
                                    videoFile = null;
                                    videoPic = null;
                                    rvRv.reset();
                                    listener.refresh();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Same guards and flow as reply, but posts to the follow-up question endpoint. No id,
     * replyType, anonym, ipDisable or role is sent.
     */
    private void supplement() {
        if (!LoginManagerNew.getInstance().isLogin()) {
            ((BaseActivity) mcontext).showToast("请登录",
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            ((BaseActivity) mcontext)
                                    .startActivityForResult(new Intent(mcontext,
                                            LoginNewActivity.class), 0);
                        }
                    });
            return;
        }
        String content = etTv.getText().toString();
        if (TextUtils.isEmpty(rvRv.getfilesKey()) && TextUtils.isEmpty(content)) {
            ((BaseActivity) mcontext).showToast("请输入内容");
            return;
        }
        if (videoFile != null && videoPic == null) {
            ((BaseActivity) mcontext).showToast("视频处理中，请稍候");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", consultId);
        params.put("clientId", "1");
        // Set unconditionally here, unlike reply, which adds csType only with audio.
        params.put("csType", "2");
        if (!TextUtils.isEmpty(rvRv.getfilesKey())) {
            params.put("audioPath", rvRv.getfilesKey());
            params.put("audioLength", rvRv.getRecordTime());
        }

        if (!TextUtils.isEmpty(rvRv.getaudiotocontent())) {
            params.put("audiotocontent", rvRv.getaudiotocontent());
        }
        params.put("content", content);

        ((BaseActivity) mcontext).showLoading();

        ArrayList<String> photos = new ArrayList<>();
        for (String path : publishImg) {
            // Same prefix stripping as in reply.
            if (path.contains("file")) {
                path = path.substring("file://".length());
            }
            photos.add(path);
        }
        Map<String, List<String>> temp = new HashMap<>();
        if (photos.size() > 0) {
            temp.put("photos", photos);
        }

        ArrayList<String> files = new ArrayList<>();
        if (videoFile != null) {
            files.add(videoPic);
            files.add(videoFile);
            temp.put("files", files);
        }

        HttpRequestUtil.upLoadFiles(UrlConstant.URL_USER_ASK_AGAIN, params, temp,
                String.class, new UIHandler() {
                    @Override
                    public void onError(Result rs) {
                        ((BaseActivity) mcontext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity) mcontext).showToast(rs.getMsg());
                                ((BaseActivity) mcontext).cancelLoading();
                            }
                        });


                    }

                    @Override
                    public void onSuccess(Result rs) throws Exception {
                        ((BaseActivity) mcontext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity) mcontext).cancelLoading();
                                // Result handling and form reset mirror reply.
                                if (rs.getData().equals("-2")) {
                                    IntentUtil.startMobileAuthActivity((BaseActivity) mcontext);
                                } else if (rs.getData().equals("noLimit")) {
                                    ((BaseActivity) mcontext).showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                                } else {
                                    ((BaseActivity) mcontext).showToast("" + rs.getMsg());
                                    publishImg.clear();
                                    ia.notifyDataSetChanged();
                                    rvImg.setVisibility(GONE);
                                    flVideo.setVisibility(GONE);
                                    tvVid.setEnabled(true);
                                    etTv.setText("");
                                    videoFile = null;
                                    videoPic = null;
                                    rvRv.reset();
                                    listener.refresh();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Clearing videoPic first makes submission wait until this run finishes. The frame is read and
     * saved on a new thread, and only the view updates go back to the UI thread.
     */
    private void setFirstFrameDrawable(final String url) {
        videoPic = null;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    String filepath = url;
                    Log.d("", "video_url = " + filepath);
                    mediaMetadataRetriever.setDataSource(filepath);
                    // Without a time argument the retriever chooses the frame position; the frame
                    // is saved under a timestamped name so repeated picks get distinct files.
                    Bitmap frame = mediaMetadataRetriever.getFrameAtTime();
                    videoPic = FileUtils.saveBitmap(frame,
                            System.currentTimeMillis() + "_video_article_tmp.jpg");
                    ((BaseActivity) mcontext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            flVideo.setVisibility(VISIBLE);
                            // Loads the saved JPEG into ivVid through a file URI.
                            GlideApp.with(mcontext).load("file://" + videoPic).into(ivVid);
                        }
                    });
                } catch (Exception e) {
                    // Any failure, such as a source the retriever cannot open, detaches the video:
                    // videoFile becomes null, the preview hides and the video button is enabled;
                    // videoPic stays null.
                    e.printStackTrace();
                    ((BaseActivity) mcontext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoFile = null;
                            flVideo.setVisibility(GONE);
                            tvVid.setEnabled(true);
                            ((BaseActivity) mcontext).showToast("无法支持该视频");
                        }
                    });
                }

            }
        });
        // Returns at once; completion shows only through the UI updates above.
        thread.start();
    }


    public void showTuSdk(int maxCount) {
        TuRichEditComponent component = TuSdkGeeV2.richEditCommponent((BaseActivity) mcontext, new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                for (ImageSqlInfo info : result.images) {
                    LDebug.o(mcontext, "Tusdk path =" + info.path);
                    publishImg.add("file://" + info.path);
                }
                rvImg.setVisibility(VISIBLE);
                ia.notifyDataSetChanged();
            }
        });
        component.componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(maxCount);
        component.componentOption().editMultipleComponentOption().setMaxEditImageCount(maxCount);
        component.componentOption().cameraOption().setSaveToAlbum(true);
        component.componentOption().cameraOption().setSaveToTemp(false);
        component.setAutoDismissWhenCompleted(true).showComponent();
    }


    /**
     * Caches the views of one item_dynamic_img cell for InnerAdapter.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        private RelativeLayout dynamicReportPic;
        private ImageView iv;
        private ImageView topicDeleteIv;

        public Holder(View itemView) {
            super(itemView);
            dynamicReportPic = itemView.findViewById(R.id.dynamic_report_pic);
            iv = itemView.findViewById(R.id.iv);
            topicDeleteIv = itemView.findViewById(R.id.topic_delete_iv);
        }
    }

    /**
     * Renders publishImg followed by one add tile while fewer than nine pictures exist.
     */
    public class InnerAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public int getItemCount() {
            // e.g. 3 pictures give 4 items, the last being the add tile; 9 pictures give 9 items
            // and no tile.
            if (publishImg.size() >= 9) {
                return publishImg.size();
            } else {
                return publishImg.size() + 1;
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = View.inflate((BaseActivity) mcontext, R.layout.item_dynamic_img, null);
            return new Holder(v);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            String img;
            holder.topicDeleteIv.setVisibility(VISIBLE);
            // At exactly nine every position is a picture and the top picture button is disabled;
            // below nine binding enables it again, so tvPic follows the count.
            if (publishImg.size() == 9) {
                img = publishImg.get(position);
                holder.iv.setTag("删除");
                tvPic.setEnabled(false);
            } else {
                tvPic.setEnabled(true);
                // The position just past the last picture is the add tile: tagged for adding, its
                // delete icon hidden, and a drawable resource loaded instead of a file.
                if (position == publishImg.size()) {
                    holder.iv.setTag("添加");
                    holder.topicDeleteIv.setVisibility(GONE);
                    img = "drawable://2131234518";
                } else {
                    img = publishImg.get(position);
                    holder.iv.setTag("删除");
                }
            }

            GlideApp.with(mcontext).load(img).into(holder.iv);
            // The listener captures the bound position; each removal calls notifyDataSetChanged,
            // so all cells rebind with fresh positions before the next tap.
            holder.iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag decides the action: the add tile opens the picker for the remaining
                    // slots, and a picture tile removes its own entry.
                    if ("添加".equals(v.getTag())) {
                        int count = 9 - publishImg.size();
                        showTuSdk(count);
                    } else {
                        publishImg.remove(position);
                        ia.notifyDataSetChanged();
                        // Hides the strip once the last picture is gone, so the add tile is not
                        // shown alone.
                        if (publishImg.size() <= 0) {
                            rvImg.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }


    }

}
