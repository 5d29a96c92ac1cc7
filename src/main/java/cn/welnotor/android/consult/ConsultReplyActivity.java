/*
 * Lets the user write and send a reply to a consultation, or a follow-up question on it, with
 * text, a recorded audio clip, up to nine images and one video. `invoke` starts the screen for a
 * result, and `init` reads the intent extras, wires the views and sends the submit click to
 * `supplement()` or `reply()`. Images gathered from the TuSdk picker or `onActivityResult` go into
 * `publishImg`, which `InnerAdapter` renders. A chosen video path is stored in `videoFile`, and
 * `setFirstFrameDrawable` saves a thumbnail into `videoPic` on a background thread. Both submit
 * paths check login, content and thumbnail readiness, then upload fields and files with
 * `HttpRequestUtil.upLoadFiles`, finishing with RESULT_OK on success.
 */
package cn.welnotor.android.consult;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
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
import cn.welnotor.android.voiceorder.utils.getVideoListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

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

public class ConsultReplyActivity extends BaseTitleActivity {

    /**
     * Sent as "consultId" by both submit paths.
     */
    String consultId;
    /**
     * Defaults to 0 when the extra is absent. In `reply()`, a value above 0 adds "id" and
     * replyType "1"; otherwise replyType is "0".
     */
    long replyId;
    /**
     * Chooses which request the submit button sends: true calls `supplement()`, false calls
     * `reply()`.
     */
    private boolean isSupplement;
    /**
     * Only `reply()` reads this flag, sending anonym as "1" or "0".
     */
    private boolean isanonym;//补充不显示匿名提问
    private ArrayList<String> publishImg = new ArrayList<>();

    /**
     * `onActivityResult` reads "intent_selected_picture" only when the request code equals this
     * and the result is RESULT_OK.
     */
    private static final int REQUEST_PHOTO = 100;
    private LinearLayout llRoot;
    private EditText etTv;
    private TextView tvPic;
    private TextView tvVid;
    private TextView neirongLength;
    private RecyclerView rvImg;
    private FrameLayout flVideo;
    private ImageView ivVid;
    private ImageView topicDeleteIv;
    private LinearLayout llVoiceToText;
    private RecordView rvRv;
    private TextView rvSubmit;


    /**
     * Packs the extras that `init` reads. Starting with request code 0 lets the caller see the
     * RESULT_OK set after a successful submit.
     */
    public static void invoke(Activity activity, String mTitle, String consultId, long id, boolean isSupplement, boolean isanonym) {
        Intent i = new Intent(activity, ConsultReplyActivity.class);
        i.putExtra("title", mTitle);
        i.putExtra("consultId", consultId);
        i.putExtra("replyId", id);
        i.putExtra("isSupplement", isSupplement);
        i.putExtra("isanonym", isanonym);
        activity.startActivityForResult(i, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_consult_reply);
        // The `+ ""` turns a missing title into the text "null" instead of passing null.
        setTitleText(getIntent().getStringExtra("title") + "");

        init();
    }

    private void init() {
        Intent intent = getIntent();
        consultId = intent.getStringExtra("consultId");
        replyId = intent.getLongExtra("replyId", 0L);
        isSupplement = intent.getBooleanExtra("isSupplement", false);
        isanonym = intent.getBooleanExtra("isanonym", false);
        llRoot = (LinearLayout) findViewById(R.id.llRoot);
        etTv = (EditText) findViewById(R.id.crv_tv);
        tvPic = (TextView) findViewById(R.id.tvPic);
        tvVid = (TextView) findViewById(R.id.tvVid);
        neirongLength = (TextView) findViewById(R.id.neirong_length);
        rvImg = (RecyclerView) findViewById(R.id.rvImg);
        flVideo = (FrameLayout) findViewById(R.id.flVideo);
        ivVid = (ImageView) findViewById(R.id.ivVid);
        topicDeleteIv = (ImageView) findViewById(R.id.topic_delete_iv);
        llVoiceToText = (LinearLayout) findViewById(R.id.llVoiceToText);
        rvRv = (RecordView) findViewById(R.id.rv_rv);
        rvSubmit = (TextView) findViewById(R.id.rv_submit);
        rvRv.setUpLoadAndRemoveUrl(UrlConstant.URL_SUBMIT_PHONE_AUDIO_CONSULT, UrlConstant.URL_DELETE_PHONE_AUDIOS);//上传、删除录音的接口
        rvRv.setTimeDuration(180);//设置录音时间
        rvRv.setSubmitBac(rvSubmit, etTv);
        // `initPopWindow` must run first: `toWord` calls `popView.showUp`, and `popView` stays
        // null until `initPopWindow` creates it.
        llVoiceToText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopWindow(ConsultReplyActivity.this, etTv);
                toWord(ConsultReplyActivity.this, rvRv);
            }
        });
        /*提交按钮*/
        rvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSupplement) {
                    supplement();
                } else {
                    reply();
                }
            }
        });
        etTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing 12 characters shows "12/5000". Selected state only marks the button as
                // active and does not block clicks, so each submit method repeats its own content
                // check.
                neirongLength.setText((charSequence.length()) + "/5000");
                if (charSequence.length() > 0 || rvRv.getRecordTime() > 0)
                    rvSubmit.setSelected(true);
                else
                    rvSubmit.setSelected(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        initImgVideo();//初始化图片视频相关设置

        // The listener is kept in a static field. When it fires, it stores the video path and
        // starts thumbnail extraction, the same steps as the video branch of `onActivityResult`.
        setVideopathListener(new getVideoListener() {
            @Override
            public void getvoidepath(String path) {
                videoFile = path;
                setFirstFrameDrawable(path);
            }
        });

    }

    /**
     * The single adapter instance; the pickers and the adapter itself call `notifyDataSetChanged`
     * on it after changing `publishImg`.
     */
    private InnerAdapter ia;

    /**
     * Both media containers start hidden and become visible only once an image is added or a
     * thumbnail is ready.
     */
    private void initImgVideo() {
        flVideo.setVisibility(View.GONE);
        rvImg.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ia = new InnerAdapter();
        rvImg.setLayoutManager(linearLayoutManager);
        rvImg.setAdapter(ia);
        // Adds 5dp on each side of every item, so neighbouring thumbnails sit 10dp apart.
        rvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = DensityUtil.dp2px(ConsultReplyActivity.this, 5);
                outRect.right = DensityUtil.dp2px(ConsultReplyActivity.this, 5);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });


        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap counts only `publishImg` entries. With 3 images the picker is opened
                // allowing 9 - 3 = 6 more.
                if (publishImg.size() >= 9) {
                    showToast("您上传的图片和视频总计不得超过9个");
                    return;
                }
                showTuSdk(9 - publishImg.size());
            }
        });
        tvVid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same 9-entry check guards the video picker.
                if (publishImg.size() >= 9) {
                    showToast("您上传的图片和视频总计不得超过9个");
                    return;
                }
                String s = FileUtils.SDPATH;
                ImageGridFragment.invoke(ConsultReplyActivity.this);
            }
        });
        // Tapping the video thumbnail drops the video. Clearing `videoFile` makes both submit
        // paths skip the "files" part and the thumbnail wait, and re-enabling the video button
        // allows a new pick.
        ivVid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvVid.setEnabled(true);
                flVideo.setVisibility(View.GONE);
                videoFile = null;
            }
        });

    }

    /**
     * Written on the background thread in `setFirstFrameDrawable` and read on the main thread in
     * the submit paths, hence `volatile`. Null while `videoFile` is set means the thumbnail is not
     * ready, which blocks submit.
     */
    private volatile String videoPic;//视频第一帧图片

    /**
     * Static holder for the video-path callback, assigned by `setVideopathListener`.
     */
    public static getVideoListener listener;

    public void setVideopathListener(getVideoListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three branches. Picker results need REQUEST_PHOTO plus RESULT_OK. Camera pictures and
        // videos are matched by result code alone, whatever the request code.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("intent_selected_picture");//获取选中图片的路径
            if (photos != null && photos.size() > 0) {
                publishImg.addAll(photos);
                rvImg.setVisibility(View.VISIBLE);
                ia.notifyDataSetChanged();
            }
        } else if (resultCode == VideoRecoderActivity.RESULT_PICTURE && data != null) {
            String file = data.getStringExtra("file");
            publishImg.add("file://" + file);
            rvImg.setVisibility(View.VISIBLE);
            ia.notifyDataSetChanged();
        } else if (resultCode == VideoRecoderActivity.RESULT_VIDEO && data != null) {
            videoFile = data.getStringExtra("file");
            setFirstFrameDrawable(videoFile);
            // Disabled so only one video can be attached; the thumbnail tap or a failed extraction
            // re-enables it.
            tvVid.setEnabled(false);
        }


    }

    private void showKeyBorad() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etTv, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Created once by `initPopWindow` and reused for every later voice-to-text session.
     */
    VoiceToWordPopView popView;

    /**
     * @param ctx    弹出的Activity页面
     * @param parent 显示的父View
     */
    public void toWord(Activity ctx, View parent) {
        // If the RECORD_AUDIO check reports false, the popup is not shown and the window is not
        // dimmed.
        if (!PermissionCheckUtil.requestPermissions(ctx, new String[]{Manifest.permission.RECORD_AUDIO})) {
            return;
        }
        popView.showUp(parent);
        WindowManager.LayoutParams params = ctx.getWindow().getAttributes();
        // Dims the window to 0.7 alpha while the popup is up; the dismiss listener set in
        // `initPopWindow` restores it to 1.
        params.alpha = 0.7f;
        ctx.getWindow().setAttributes(params);
    }

    private void initPopWindow(final Activity ctx, final EditText editText) {

        // Builds the popup only on the first call, so the first `ctx` and `editText` stay bound to
        // the callbacks afterwards.
        if (popView == null) {
            popView = new VoiceToWordPopView(ctx);
            popView.getVoiceToWord().setResultCallBack(new IRecognizedResult() {
                @Override
                public void onResult(String s) {
                    try {
                        // Appends the recognized text, but only if the total fits in 5000
                        // characters. For example, 4990 existing plus 20 recognized gives 5010, so
                        // the whole chunk is dropped. The cursor is then moved to the end.
                        String str = editText.getText().toString().toString() + s;
                        if(str.length()<=5000) {
                            editText.setText(str);
                            editText.setSelection(str.length());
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
                @Override
                public void onDismiss() {
                    // Resets the voice view and restores full window opacity when the popup
                    // closes, undoing the 0.7 dim from `toWord`.
                    popView.reSetVoice();
                    WindowManager.LayoutParams params = ctx.getWindow().getAttributes();
                    params.alpha = 1f;
                    ctx.getWindow().setAttributes(params);
                }
            });
        }

    }

    /**
     * 回复
     */
    private void reply() {
        // When logged out, the toast's cancel callback opens the login screen for a result, and
        // this submit is abandoned; the user must tap submit again.
        if (!LoginManagerNew.getInstance().isLogin()) {
            showToast("请登录", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    startActivityForResult(new Intent(ConsultReplyActivity.this, LoginNewActivity.class), 0);

                }

            });
            return;

        }

        String text = etTv.getText().toString();
        // Needs either a recorded audio key or some text; images or a video alone are rejected.
        if (TextUtils.isEmpty(rvRv.getfilesKey()) && TextUtils.isEmpty(text)) {
            showToast("请输入内容");
            return;
        }
        // A video is attached, but its thumbnail is still being extracted, so the request is held
        // back rather than sent with a null thumbnail.
        if (videoFile != null && videoPic == null) {
            showToast("视频处理中，请稍候");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", consultId);
        params.put("clientId", "1");
        if (replyId > 0) {
            params.put("id", replyId);
            params.put("replyType", "1");
        } else {
            params.put("replyType", "0");
        }
        if (isanonym) {//是否匿名提问
            params.put("anonym", "1");
        } else {
            params.put("anonym", "0");
        }
        params.put("ipDisable", "0");
        // Adds role "client" only when the logged-in user is flagged as a lawyer.
        if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
            params.put("role", "client");
        }
        // In `reply()`, csType "2" is sent only together with the audio fields.
        if (!TextUtils.isEmpty(rvRv.getfilesKey())) {
            params.put("csType", "2");
            params.put("audioPath", rvRv.getfilesKey());
            params.put("audioLength", rvRv.getRecordTime());
        }
        if (!TextUtils.isEmpty(rvRv.getaudiotocontent()))
            params.put("audiotocontent", rvRv.getaudiotocontent());
        // Content is always sent, and may be empty when only audio was recorded.
        params.put("content", text);
        // The loading view stays up until one of the two upload callbacks cancels it.
        showLoading();
        ArrayList<String> photos = new ArrayList<>();
        for (String str : publishImg) {
            if (str.startsWith("file://"))
                str = str.substring(7);
            photos.add(str);

        }

        // The "photos" and "files" keys are added only when there is something to send under them.
        Map<String, List<String>> files = new HashMap<>();
        if (photos.size() > 0) {
            files.put("photos", photos);
        }
        ArrayList<String> videoFiles = new ArrayList<>();
        // The thumbnail goes before the video file in the "files" list. videoPic is filled
        // asynchronously by setFirstFrameDrawable; submit waits until it is set.
        if (videoFile != null) {
            videoFiles.add(videoPic);
            videoFiles.add(videoFile);
            files.put("files", videoFiles);
        }
        // Both callbacks post their UI work through `runOnUiThread`, so the toast, loading view
        // and `finish` run on the main thread whatever thread calls back.
        HttpRequestUtil.upLoadFiles(UrlConstant.URL_DELETE_COUSULT_REPLY, params, files, String.class, new UIHandler() {
            @Override
            public void onError(final Result rs) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(rs.getMsg());
                        cancelLoading();
                    }
                });
            }

            @Override
            public void onSuccess(final Result rs) throws Exception {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        // The server's data value selects the outcome. "-2" routes to mobile
                        // verification, "noLimit" means the account is not approved, and anything
                        // else is success. Success sets RESULT_OK for the caller and
                        // closes this screen.
                        if (rs.getData().equals("-2")) {
                            IntentUtil.startMobileAuthActivity(ConsultReplyActivity.this);
                        } else if (rs.getData().equals("noLimit")) {
                            showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                        } else {
                            showToast(rs.getMsg() + "");
                            setResult(Activity.RESULT_OK);


                            finish();
                        }

                    }
                });


            }
        });
    }


    /**
     * 追问
     */
    private void supplement() {
        // Same flow as `reply()`, except it posts to the ask-again endpoint without id, replyType,
        // anonym, ipDisable or role, and always sends csType "2".
        if (!LoginManagerNew.getInstance().isLogin()) {
            showToast("请登录", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    startActivityForResult(new Intent(ConsultReplyActivity.this, LoginNewActivity.class), 0);

                }

            });
            return;

        }

        String text = etTv.getText().toString();
        if (TextUtils.isEmpty(rvRv.getfilesKey()) && TextUtils.isEmpty(text)) {
            showToast("请输入内容");
            return;
        }
        if (videoFile != null && videoPic == null) {
            showToast("视频处理中，请稍候");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", consultId);
        params.put("clientId", "1");
        // Unlike `reply()`, csType "2" is sent here even without audio.
        params.put("csType", "2");
        if (!TextUtils.isEmpty(rvRv.getfilesKey())) {
            params.put("audioPath", rvRv.getfilesKey());
            params.put("audioLength", rvRv.getRecordTime());
        }
        if (!TextUtils.isEmpty(rvRv.getaudiotocontent()))
            params.put("audiotocontent", rvRv.getaudiotocontent());
        params.put("content", text);
        showLoading();
        ArrayList<String> photos = new ArrayList<>();
        for (String str : publishImg) {
            if (str.startsWith("file://"))
                str = str.substring(7);
            photos.add(str);

        }
        Map<String, List<String>> files = new HashMap<>();
        if (photos.size() > 0) {
            files.put("photos", photos);
        }
        ArrayList<String> videoFiles = new ArrayList<>();
        if (videoFile != null) {
            videoFiles.add(videoPic);
            videoFiles.add(videoFile);
            files.put("files", videoFiles);
        }
        HttpRequestUtil.upLoadFiles(UrlConstant.URL_USER_ASK_AGAIN, params, files, String.class, new UIHandler() {
            @Override
            public void onError(final Result rs) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(rs.getMsg());
                        cancelLoading();
                    }
                });
            }

            @Override
            public void onSuccess(final Result rs) throws Exception {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        // Same outcome routing as in `reply()`: "-2" leads to mobile verification,
                        // "noLimit" shows the approval notice, and anything else closes with
                        // RESULT_OK.
                        if (rs.getData().equals("-2")) {
                            IntentUtil.startMobileAuthActivity(ConsultReplyActivity.this);
                        } else if (rs.getData().equals("noLimit")) {
                            showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
                        } else {
                            showToast(rs.getMsg() + "");
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                    }
                });


            }
        });
    }

    /**
     * Path of the attached video, or null when none. It is cleared by the thumbnail tap and by a
     * failed frame extraction.
     */
    private String videoFile;

    /**
     * Extracts a frame from the video on a new thread and saves it as a JPEG whose path goes into
     * `videoPic`. `videoPic` is nulled first so submit waits for the new thumbnail instead of
     * sending an older one. On any exception, the UI thread drops the video, re-enables the video
     * button and shows an unsupported-video toast.
     */
    private void setFirstFrameDrawable(final String url) {
        videoPic = null;
        new Thread(new Runnable() {
            public void run() {
                try {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    Log.d("", "video_url = " + url);
                    media.setDataSource(url);
                    Bitmap bitmap = media.getFrameAtTime();
                    // The current-millis prefix gives each saved thumbnail its own file name.
                    videoPic = FileUtils.saveBitmap(bitmap, System.currentTimeMillis() + "_video_article_tmp.jpg");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            flVideo.setVisibility(View.VISIBLE);
                            // The container is shown only after the thumbnail exists, so the
                            // delete tap on `ivVid` is reachable only for a processed video.
                            ImageLoader.getInstance().displayImage("file://" + videoPic, ivVid);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoFile = null;
                            tvVid.setEnabled(true);
                            showToast("无法支持该视频");
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Shows each `publishImg` entry plus a trailing add tile while fewer than 9 images exist.
     * Tapping an image removes it; tapping the add tile reopens the picker.
     */
    public class InnerAdapter extends RecyclerView.Adapter<Holder> {
        /**
         * Caching on disk and in memory is turned off for these previews.
         */
        DisplayImageOptions dio = new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .build();


        @Override
        public int getItemCount() {
            // With 4 images this returns 5, the fifth being the add tile; with 9 it returns 9 and
            // there is no add tile.
            if (publishImg.size() >= 9) return publishImg.size();
            return publishImg.size() + 1;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(ConsultReplyActivity.this, R.layout.item_dynamic_img, null);
            return new Holder(inflate);
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {

            holder.topicDeleteIv.setVisibility(View.VISIBLE);
            String img_add = "drawable://" + R.mipmap.circle_add;


            String uri = "";
            // When the list is full, every position is an image and the picture button is
            // disabled. Otherwise the button is re-enabled and the last position becomes the add
            // tile, with its delete icon hidden.
            if (publishImg.size() == 9) {
                uri = publishImg.get(position);
                // The tag tells the click handler below whether this view is the add tile or an
                // image to remove.
                holder.iv.setTag("删除");
                tvPic.setEnabled(false);
            } else {
                tvPic.setEnabled(true);
                if (position == publishImg.size()) {
                    uri = img_add;
                    holder.iv.setTag("添加");
                    holder.topicDeleteIv.setVisibility(View.GONE);
                } else {
                    uri = publishImg.get(position);
                    holder.iv.setTag("删除");
                }

            }

            ImageLoader.getInstance().displayImage((uri), holder.iv, dio);

            // The click uses the `position` captured at bind time. `notifyDataSetChanged` rebinds
            // every row after a removal, so later clicks see updated positions.
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("添加".equals(v.getTag())) {
                        showTuSdk(9 - publishImg.size());
                    } else {
                        publishImg.remove(position);
                        ia.notifyDataSetChanged();
                        // Hides the strip once the last image is removed.
                        if (publishImg.size() <= 0) {
                            rvImg.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Caches the three child views of `item_dynamic_img` so binding does not look them up again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private RelativeLayout dynamicReportPic;
        private ImageView iv;
        private ImageView topicDeleteIv;

        public Holder(View itemView) {
            super(itemView);
            dynamicReportPic = (RelativeLayout) itemView.findViewById(R.id.dynamic_report_pic);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            topicDeleteIv = (ImageView) itemView.findViewById(R.id.topic_delete_iv);
        }
    }

    /**
     * Callback contract whose `consultListener` carries the values `invoke` passes, plus a title
     * and description, and whose `commentOrAnswer` takes one flag.
     */
    public interface ConsultFinshListener {
        void consultListener(boolean isSupplement, boolean isanonym, String consultId ,long replyId,String consultTitle,String consultDesc);
        void commentOrAnswer(boolean b2);
    }


    /**
     * tusdk的调用方法
     *
     * @param maxCount 最大选择数
     */
    public void showTuSdk(int maxCount) {
        TuRichEditComponent component = TuSdkGeeV2.richEditCommponent(this, new TuSdkComponent.TuSdkComponentDelegate() {

            /** 组件完成回调
             * @param result 返回类型
             * @param error 错误
             * @param lastFragment 组件
             */
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                for (ImageSqlInfo path : result.images) {
                    LDebug.o(ConsultReplyActivity.this, "Tusdk path =" + path.path);
                    publishImg.add("file://" + path.path);
                }

                rvImg.setVisibility(View.VISIBLE);
                ia.notifyDataSetChanged();

            }
        });
        // 组件参数配置对象
        component.componentOption()
                // 相册多选组件配置
                .albumMultipleComponentOption()
                // 列表参数配置
                .albumListOption()
                // 设置允许多选最大数量
                .setMaxSelection(maxCount)
        ;
        component.componentOption()
                // 图片编辑控制器组件配置
                .editMultipleComponentOption()
                // 最大编辑图片数量
                .setMaxEditImageCount(maxCount)
        ;

        // Camera shots are saved to the system album and not to a temporary directory.
        component.componentOption()
                .cameraOption()
                // 参数说明: 拍摄完成是否保存到系统相册
                .setSaveToAlbum(true)
                // 参数说明: 拍摄完成是否保存到临时目录
                .setSaveToTemp(false);

        // The component closes itself once finished, so the completion callback needs no dismiss
        // step.
        component.setAutoDismissWhenCompleted(true).showComponent();
    }
}
