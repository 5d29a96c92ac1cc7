/*
 * Screen for writing a new post with emoji, photos and recorded videos or, in reply mode, for
 * sending a comment on a dynamic. onCreate reads the intent extras, and isReply then decides the
 * title, what the top-right button does, which attach icons are visible and whether finish asks
 * for confirmation. The emoji board, the soft keyboard and the two bottom panels are switched by
 * defaultPan, showEmojiPan, showKeyboard, showKeyboardAboveView and hideKeyboard. The
 * initiativeKeyHide and initiativeKeyShow flags let the keyboard listener tell a change the screen
 * caused from one the user caused. Picked images and first-frame thumbnails of videos collect in
 * beans and are pushed to pav_view, while comment() posts the text with the user's id and token.
 */
package cn.welnotor.android.act.lawyerweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.imgpicker.VideoRecoderActivity;
import cn.welnotor.android.oneservice.live.customview.EmojiBoard;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.view.KeyboardListenRelativeLayout;
import cn.welnotor.android.voiceorder.bean.PavBean;
import cn.welnotor.android.voiceorder.utils.getVideoListener;
import cn.welnotor.android.voiceorder.view.PhotoAndVideoShowView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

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

public class PublishDynamicActivity extends BaseTitleActivity {

    /**
     * Filled from the intent in onCreate and sent by comment(); both stay 0 when the screen is
     * opened through the entity overload of invoke.
     */
    long dynamicId = 0;
    int commentId = 0;
    /**
     * Set by resetData from the "data" extra; only its content is used, to prefill the text field.
     */
    DynamicDetailEntity da;
    /**
     * Matched in onActivityResult against results that carry an "intent_selected_picture" list.
     */
    static private final int REQUEST_PHOTO = 100;

    /**
     * 标题
     */
    private TextView title;
    /**
     * 顶部功能按钮
     */
    private TextView tv_right;

    private EditText et;
    /**
     * 字数统计，最多500字
     */
    private TextView tvCount;
    private ImageView ivSmile, ivImg, ivSmile1, ivKB, ivToDown,ivImg1,ivVideo,ivVideo1;
    private LinearLayout llPannel, llPannel1, common_title_back_img;
    private EmojiBoard inputEmoji;
    private PhotoAndVideoShowView pav_view;
    /**
     * Set true when this screen hides or shows the keyboard itself, so the keyboard listener can
     * tell such a change from one the user made. Both flags are cleared after every keyboard
     * event, so each one applies to a single change.
     */
    private boolean initiativeKeyHide, initiativeKeyShow;
    /**
     *  是否旨在评论
     */
    boolean isReply = false;
    KeyboardListenRelativeLayout kLayout;
    /**
     * Static, so it holds whatever callback was set last; initEvent replaces it each time an
     * instance is created.
     */
    public static getVideoListener videolistener;

    /**
     * lawyerUid为被评论人的id
     */
    public static void invoke(Activity activity, long dynamicId, int commentId, long lawyerUid, boolean isReply) {
        Intent intent = new Intent(activity, PublishDynamicActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("toUid", lawyerUid);
        intent.putExtra("isReply", isReply);
        activity.startActivityForResult(intent, 0);
    }


    /**
     * Only "data" is set, so dynamicId, commentId and toUid read back as 0 and isReply as false,
     * which opens the publishing mode with the text prefilled by resetData.
     */
    public static void invoke(Activity activity, DynamicDetailEntity data) {
        Intent intent = new Intent(activity, PublishDynamicActivity.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, 0);
    }

    long toUid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is kept as a KeyboardListenRelativeLayout so the keyboard state listener can be
        // attached and the layout invalidated after panel changes.
        kLayout = (KeyboardListenRelativeLayout) View.inflate(this, R.layout.activity_publish_dynamic, null);
        setContentView(kLayout);
        dynamicId = getIntent().getLongExtra("dynamicId", 0);
        toUid = getIntent().getLongExtra("toUid", 0);
        commentId = getIntent().getIntExtra("commentId", 0);
        isReply = getIntent().getBooleanExtra("isReply", false);
        title = (TextView) findViewById(R.id.common_title_txt);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The top-right button sends a comment only when isReply is true.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReply) {
                    comment();
                }
            }
        });
        findViewById(R.id.common_title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A hide the user caused returns the bottom area to the default panel, and a show moves
        // the compact panel above the keyboard. For example, tapping the smile icon sets
        // initiativeKeyHide before hiding the keyboard, so the hide event that follows skips
        // defaultPan and the emoji board stays open.
        kLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // -2: keyboard hidden, -3: keyboard shown
                if (state == -2) {
                    if (!initiativeKeyHide) {
                        defaultPan();
                    }
                } else if (state == -3) {
                    boolean initiativeKeyShow1 = initiativeKeyShow;
                    showKeyboardAboveView();
                }
                initiativeKeyHide = false;
                initiativeKeyShow = false;
            }
        });
        et = (EditText) findViewById(R.id.et);
        tvCount = (TextView) findViewById(R.id.tvCount);
        ivSmile = (ImageView) findViewById(R.id.ivSmile);
        ivImg = (ImageView) findViewById(R.id.ivImg);
        llPannel = (LinearLayout) findViewById(R.id.llPannel);
        llPannel1 = (LinearLayout) findViewById(R.id.llPannel1);
        ivSmile1 = (ImageView) findViewById(R.id.ivSmile1);
        ivKB = (ImageView) findViewById(R.id.ivKB);
        ivToDown = (ImageView) findViewById(R.id.ivToDown);
        ivImg1 = (ImageView) findViewById(R.id.ivImg1);
        ivVideo = (ImageView) findViewById(R.id.ivVideo);
        ivVideo1 = (ImageView) findViewById(R.id.ivVideo1);
        inputEmoji = (EmojiBoard) findViewById(R.id.inputEmoji);
        pav_view = (PhotoAndVideoShowView) findViewById(R.id.pav_view);
        common_title_back_img = (LinearLayout) findViewById(R.id.common_title_back_img);

        // Runs after every view is looked up, because initEvent and the methods it calls use those
        // fields.
        initEvent();
    }

    public void setVideopathListener(getVideoListener videolistener) {
        PublishDynamicActivity.videolistener = videolistener;
    }

    /**
     * getSerializableExtra gives null when the reply overload of invoke was used; the text field
     * then stays empty.
     */
    private void resetData() {
        da = (DynamicDetailEntity) getIntent().getSerializableExtra("data");
        if (da == null) {
            return;
        }
        et.setText(da.getContent());
    }

    private void initEvent() {
        // The screen starts with the default panel, the alternate panel hidden and no emoji board.
        llPannel1.setVisibility(View.GONE);
        inputEmoji.setVisibility(View.GONE);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);

        common_title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initClick();
        resetData();
        // A path passed to this callback becomes video_url, and its thumbnail is added to beans
        // the same way as a recorder result.
        setVideopathListener(new getVideoListener() {
            @Override
            public void getvoidepath(String voidepath) {
                video_url = voidepath;
                setFirstFrameDrawable(voidepath);
            }
        });
        // Reply mode hides all four image and video icons. Each panel method repeats this split
        // because those methods also change visibility.
        if (isReply) {
            title.setText("评论");
            et.setHint("我来说两句");
            tv_right.setText("发送");
            ivImg.setVisibility(View.GONE);
            ivVideo.setVisibility(View.GONE);
            ivVideo1.setVisibility(View.GONE);
            ivImg1.setVisibility(View.GONE);
        } else {
            title.setText("写动态");
            et.setHint("分享您的新鲜事...");
            tv_right.setText("发表");
            ivImg.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            ivVideo1.setVisibility(View.VISIBLE);
            ivImg1.setVisibility(View.VISIBLE);
        }
    }

    private void initClick() {
        ivSmile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmojiPan();
            }
        });
        ivSmile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmojiPan();
            }
        });
        ivToDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                defaultPan();
            }
        });
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nine-item limit counts images and videos together, since both sit in beans.
                // With 3 beans, showTuSdk(6) lets the picker select at most 6 more.
                if (beans.size() >= 9) {
                    showToast("您上传的图片和视频总计不得超过9个");
                } else {
                    showTuSdk(9 - beans.size());
                }
            }
        });
        ivImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike ivImg, this icon first restores the default panel, which closes the emoji
                // board before the picker opens.
                defaultPan();
                if (beans.size() >= 9) {
                    showToast("您上传的图片和视频总计不得超过9个");
                } else {
                    showTuSdk(9 - beans.size());
                }
            }
        });
        ivKB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length, so 12 characters display as "12/500"; this
                // listener does not cut the text.
                tvCount.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputEmoji.setItemClickListener(new EmojiBoard.OnEmojiItemClickListener() {
            @Override
            public void onClick(String name) {
                // "/DEL" is a sentinel from the emoji board; a DEL key-down deletes the way a
                // backspace does. Any other name is inserted at the selection start, which is the
                // cursor position.
                if (name.equals("/DEL")) {
                    et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    et.getText().insert(et.getSelectionStart(), name);
                }
            }
        });
        // Both video icons pass this directory under FileUtils.SDPATH to the recorder, which
        // reports back through onActivityResult.
        final String viodeopath = FileUtils.SDPATH + "video_recoder/";
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoRecoderActivity.invoke(PublishDynamicActivity.this,
                        viodeopath, false);

            }
        });
        ivVideo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoRecoderActivity.invoke(PublishDynamicActivity.this,
                        viodeopath, false);
            }
        });
    }


    /**
     * 进行评论
     */
    public void comment() {
        // TextUtils.isEmpty only rejects text of length zero, so text made only of spaces is still
        // sent.
        if (TextUtils.isEmpty(et.getText().toString())) {
            showToast("请您填写内容");
            return;
        }
        showLoading("评论中...");
        // dynamicId, commentId and toUid come from the intent. fromUid and the token sent as "k"
        // come from the logged-in user.
        Map<String, Object> kv = new HashMap<>();
        kv.put("dynamicId", dynamicId);
        kv.put("commentId", commentId);
        kv.put("content", et.getText().toString());
        kv.put("fromUid", LoginManagerNew.getInstance().getUserEntity().getId());
        kv.put("toUid", toUid);
        kv.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        RequestParams p = RequestParamHelper.getParams(kv);
        HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/commentsCount", new UIHandler<String>() {
            @Override
            public void onError(Result result) {
                cancelLoading();
                showToast(result.getMsg());
            }

            // RESULT_OK is set before finish, and in reply mode finish closes at once without the
            // confirmation dialog.
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                showToast(result.getMsg());
                setResult(RESULT_OK);
                finish();
            }
        }, p, String.class);


    }


    private String video_url;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo branch needs REQUEST_PHOTO. The recorder branches check only resultCode, so
        // they run for any request code.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("intent_selected_picture");
            if (paths != null) {
                paths.size();
            }
        } else if (resultCode == VideoRecoderActivity.RESULT_PICTURE) {

            if (data != null) {
            }
        } else if (resultCode == VideoRecoderActivity.RESULT_VIDEO) {
            // A recorded video arrives as a file path under "file"; its first frame becomes the
            // thumbnail of a new bean.
            if (data != null) {
                video_url = data.getStringExtra("file");
                setFirstFrameDrawable(video_url);
            }
        }
    }

    /**
     * Decoding a frame and writing a JPEG are done on a new thread, and the beans and pav_view
     * update is posted back with runOnUiThread. Any exception, such as an unreadable path, shows a
     * toast and adds no bean. The file name starts with the current milliseconds, so thumbnails
     * saved at different times get different files.
     */
    private void setFirstFrameDrawable(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    Log.d("", "video_url = " + url);
                    media.setDataSource(url);
                    // getFrameAtTime() without a time argument returns a frame near the start of
                    // the video, which becomes the preview image.
                    final String file = FileUtils.saveBitmap(media.getFrameAtTime(),
                            System.currentTimeMillis() + "_video_article_tmp.jpg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PavBean pavBean = new PavBean();
                            pavBean.setImgPath("file://" + file);
                            pavBean.setVideoPath(video_url);
                            beans.add(pavBean);
                            pav_view.setData(beans);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("无法支持该视频");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * While the emoji board is open, back only closes it; a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        log("onBackPressed");
        if (inputEmoji.getVisibility() == View.VISIBLE) {
            defaultPan();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The back button and the title back icon both end up here. In publishing mode, unsaved text
     * or any attachment opens a two-button dialog, and only the button whose tag is "确定" closes
     * the screen.
     */
    @Override
    public void finish() {
        if (isReply) {
            super.finish();
        } else {
            if (!TextUtils.isEmpty(et.getText().toString()) || beans.size() > 0) {
                DialogUtil.showTwoBtnConfirm(this, "内容尚未发表，是否确定取消？", "关闭", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.cancel();
                        if ("确定".equals(view.getTag())) {
                            // PublishDynamicActivity.super.finish() is needed because a plain
                            // finish() here would call this override again and show the dialog
                            // once more.
                            PublishDynamicActivity.super.finish();
                        }
                    }
                });
            } else {
                super.finish();
            }
        }
    }

    /**
     * Default state: the main panel is shown, the alternate panel and emoji board are hidden, and
     * the smile icon replaces the keyboard icon.
     */
    private void defaultPan() {
        llPannel.setVisibility(View.VISIBLE);
        llPannel1.setVisibility(View.GONE);
        inputEmoji.setVisibility(View.GONE);
        ivSmile1.setVisibility(View.VISIBLE);
        ivKB.setVisibility(View.GONE);
        kLayout.invalidate();
        if (isReply) {
            ivImg.setVisibility(View.GONE);
            ivVideo.setVisibility(View.GONE);
            ivVideo1.setVisibility(View.GONE);
            ivImg1.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            ivVideo1.setVisibility(View.VISIBLE);
            ivImg1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initiativeKeyHide is set before the soft input is hidden, so the hide event that follows
     * does not run defaultPan and close the board just opened.
     */
    private void showEmojiPan() {
        ViewUtils.setVisibilityFromBottom(inputEmoji, View.VISIBLE);
        llPannel.setVisibility(View.GONE);
        llPannel1.setVisibility(View.VISIBLE);
        ivSmile1.setVisibility(View.GONE);
        ivKB.setVisibility(View.VISIBLE);
        kLayout.invalidate();
        initiativeKeyHide = true;
        initiativeKeyShow = false;

        if (isReply) {
            ivImg.setVisibility(View.GONE);
            ivVideo.setVisibility(View.GONE);

            ivVideo1.setVisibility(View.GONE);
            ivImg1.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            ivVideo1.setVisibility(View.VISIBLE);

            ivImg1.setVisibility(View.VISIBLE);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Called from the keyboard listener when the keyboard appears. It does not change the
     * initiative flags because the listener clears them right after.
     */
    public void showKeyboardAboveView() {
        inputEmoji.setVisibility(View.GONE);
        llPannel.setVisibility(View.GONE);
        llPannel1.setVisibility(View.VISIBLE);
        ivSmile1.setVisibility(View.VISIBLE);
        ivKB.setVisibility(View.GONE);
        if (isReply) {
            ivImg.setVisibility(View.GONE);
            ivVideo.setVisibility(View.GONE);
            ivVideo1.setVisibility(View.GONE);
            ivImg1.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            ivVideo1.setVisibility(View.VISIBLE);
            ivImg1.setVisibility(View.VISIBLE);
        }
        kLayout.invalidate();
    }

    /**
     * Asks the input method to show the keyboard for et. initiativeKeyShow marks the coming
     * keyboard event as caused by this screen.
     */
    public void showKeyboard() {
        inputEmoji.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
        llPannel.setVisibility(View.GONE);
        llPannel1.setVisibility(View.VISIBLE);
        ivSmile1.setVisibility(View.VISIBLE);
        ivKB.setVisibility(View.GONE);
        initiativeKeyShow = true;
        initiativeKeyHide = false;

        if (isReply) {
            ivImg.setVisibility(View.GONE);
            ivVideo.setVisibility(View.GONE);
            ivVideo1.setVisibility(View.GONE);
            ivImg1.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            ivVideo1.setVisibility(View.VISIBLE);
            ivImg1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initiativeKeyHide stops the listener's defaultPan on the hide event. The ivToDown handler
     * still calls defaultPan right after this method.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        llPannel.setVisibility(View.VISIBLE);
        llPannel1.setVisibility(View.GONE);
        inputEmoji.setVisibility(View.GONE);
        initiativeKeyHide = true;
        initiativeKeyShow = false;
        if (isReply) {
            ivImg.setVisibility(View.GONE);
            ivVideo.setVisibility(View.GONE);
            ivVideo1.setVisibility(View.GONE);
            ivImg1.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            ivVideo1.setVisibility(View.VISIBLE);
            ivImg1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * View holder that looks up a picture container, an image and a delete icon by id from an item
     * view.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private ImageView iv, topicDeleteIv;
        private RelativeLayout dynamicReportPic;


        public Holder(View convertView) {
            super(convertView);
            dynamicReportPic = (RelativeLayout) convertView.findViewById(R.id.dynamic_report_pic);
            iv = (ImageView) convertView.findViewById(R.id.iv);
            topicDeleteIv = (ImageView) convertView.findViewById(R.id.topic_delete_iv);
        }
    }

    /**
     * Image loader options that cache loaded images on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .build();

    /**
     * Images and video thumbnails in the order they were added. Its size drives the nine-item
     * limit and the unsaved-content check in finish, and the whole list is passed to pav_view on
     * every change.
     */
    private List<PavBean> beans = new ArrayList<>();

    public void showTuSdk(int maxCount) {
        TuRichEditComponent component = TuSdkGeeV2.richEditCommponent(this, new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {

                for (ImageSqlInfo info : result.images) {
                    PavBean pavBean = new PavBean();
                    pavBean.setImgPath("file://" + info.path);
                    beans.add(pavBean);
                }
                pav_view.setData(beans);

            }
        });
        component.componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(maxCount);
        component.componentOption().editMultipleComponentOption().setMaxEditImageCount(maxCount);
        component.componentOption().cameraOption().setSaveToAlbum(true);
        component.componentOption().cameraOption().setSaveToTemp(false);
        component.setAutoDismissWhenCompleted(true).showComponent();
    }
}
