/*
 * Collects a text entry and optional attached files, then submits them as general feedback, as a
 * report when a targetId extra is present, or as an added remark when isAddRemarks is set. A text
 * watcher caps the entry at 2000 characters. Attachments come from the system content picker;
 * onActivityResult resolves them to paths in the shared files list, which GridAdapter renders.
 * While binding rows, the adapter sets isToLarge, and savaFeedBack checks that flag before
 * sending. With attachments, submission uploads them as multipart first and passes the returned
 * filesKey to createFeedBack; without them it posts RequestParams through FeedDao.
 */
package cn.welnotor.android.act;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.bitmap.util.ImageItem;
import cn.welnotor.android.bitmap.util.PublicWay;
import cn.welnotor.android.bitmap.util.Res;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.imkit.utils.PermissionXUtil;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.FilePathUtil2;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.view.HomeListView;
import cn.welnotor.android.voiceorder.dao.FeedDao;
import cn.welnotor.android.voiceorder.utils.getFileSizeUtils;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.MediaUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdkpulse.geev2.TuSdkGeeV2;
import org.lasque.tusdkpulse.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdkpulse.impl.activity.TuFragment;
import org.lasque.tusdkpulse.modules.components.TuSdkComponent;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Screen state lives in instance fields shared by the click handlers, the network callbacks and
 * the inner GridAdapter. The Retrofit chains deliver their results on the main thread because they
 * observe on AndroidSchedulers.mainThread().
 */
public class FeedbackActivity2 extends BaseActivity {
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private HomeListView noScrollgridview;
    private ScrollView scrollView;//滑动适配
    /**
     * Created in initPop, so it stays null until onCreate has run both init and initPop; onRestart
     * checks it for null before use.
     */
    private GridAdapter adapter;
    /**
     * Holds its own inflation of the same layout, separate from the hierarchy that setContentView
     * installs, so views found through it are not the ones on screen.
     */
    private View parentView;
    private PopupWindow pop = null;
    private TextView tv_tips;
    private TextView tv_clean;
    private TextView tv_clean_dialog;
    private Button btn_ok;
    private EditText etcontent;
    private TextView tv_top_right;
    private LinearLayout ll_popup;
    /**
     * Built fresh on every submit, but only the attachment-free path sends it, through
     * sendFeedBack(RequestParams).
     */
    private RequestParams rp = null;
    //临时照片路径
    private String tempPath = null;
    /**
     * A non-empty value makes init show the report wording, and makes a successful submit finish
     * the screen instead of opening the feedback list.
     */
    private String targetId;//是否是举报接口 只在举报的时候才会带过来
    /**
     * Request code for the camera capture started by photo(). PhotoSelectActivity is started with
     * the same literal 1, so the two results cannot be told apart by request code.
     */
    private final static int TAKE_PICTURE = 1;

    /**
     * Same value as TAKE_PICTURE. The storage permission request on this screen uses code 254
     * instead.
     */
    private final static int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read from the launching intent and refreshed by onNewIntent. It is sent with every
     * submission, as 0 when the extra is absent.
     */
    private long pid = 0;//代理人或者咨询师id
    /**
     * When true, init hides the list link and shows the remark title, and a successful Retrofit
     * submit finishes the screen.
     */
    private boolean isAddRemarks = false;//是否是补充备注
    private ImageView backImg;
    private TextView tv_title;
    private RelativeLayout feed_back_layout_tips;
    private TextView tv_edit_title;
    private TextView tv_et_length;
    private LinearLayout add_file_btn;

    /**
     * Paths of the chosen attachments, kept in pick order. Adapter rows, the multipart body and
     * the size checks all index into this list, so removing an entry shifts the positions of every
     * later one.
     */
    private List<String> files = new ArrayList<>();

    /**
     * Set to true by GridAdapter.getView when a bound row exceeds its size limit. It is reset when
     * the picker opens or a row is removed, so it reflects only the rows bound since the last
     * reset.
     */
    private boolean isToLarge = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the window flags are in place before any content is
        // attached.
        setupStatusBar();
        super.onCreate(savedInstanceState);
        Res.init(this);
        PublicWay.activityList.add(this);
        parentView = LayoutInflater.from(FeedbackActivity2.this).inflate(R.layout.activity_feedback2, null);
        setContentView(R.layout.activity_feedback2);
        // The extras must be read before init, because init picks the title and visible views from
        // isAddRemarks and targetId.
        isAddRemarks = getIntent().getBooleanExtra("isAddRemarks", false);
        pid = getIntent().getLongExtra("pid", 0);
        LDebug.o(this, "onCreate pid = "+pid );
        targetId = getIntent().getStringExtra("targetId");//是否是举报接口 只在举报的时候才会带过来
        // init must run first: initPop attaches the adapter to noScrollgridview, and that view is
        // only found in init.
        init();
        initPop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only pid and isAddRemarks are refreshed here. init is not re-run, so the titles and
        // visibility set at creation stay as they were.
        if (intent != null) {
            pid = intent.getLongExtra("pid", 0);
            isAddRemarks = intent.getBooleanExtra("isAddRemarks", false);
        }
        LDebug.o(this, "onNewIntent pid = "+pid );
    }

    /**
     * Rationale state for the first storage permission. The click handler records it before
     * requesting, and onRequestPermissionsResult records it again in the callback; the two values
     * together decide whether the settings hint appears.
     */
    boolean onClickValue = true;
    boolean onRequestValue = true;

    /**
     * 初始化控件
     */
    private void init() {
        backImg = findViewById(R.id.feed_back_img_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity2.this.finish();
            }
        });
        tv_title = findViewById(R.id.feed_back_title);
        tv_top_right = findViewById(R.id.feed_back_tv_right);
        feed_back_layout_tips = findViewById(R.id.feed_back_layout_tips);
        tv_edit_title = findViewById(R.id.feed_back_layout_edit_title);
        add_file_btn = findViewById(R.id.add_file_btn_layout);
        btn_ok = findViewById(R.id.feed_back_ok);
        btn_ok.setOnClickListener(click);
        add_file_btn.setOnClickListener(click);
        tv_top_right.setOnClickListener(click);
        // Remark mode takes precedence over report mode. A targetId only changes the wording when
        // isAddRemarks is false.
        if (isAddRemarks) {
            tv_top_right.setVisibility(View.GONE);
            tv_title.setText("补充说明");
        } else {
            if (TextUtils.isEmpty(targetId)) {
                feed_back_layout_tips.setVisibility(View.VISIBLE);
                tv_top_right.setVisibility(View.VISIBLE);
                tv_title.setText("提交反馈");
                tv_edit_title.setText("反馈内容");
            } else {
                feed_back_layout_tips.setVisibility(View.GONE);
                tv_top_right.setVisibility(View.GONE);
                tv_title.setText("提交举报");
                tv_edit_title.setText("举报内容");
            }
        }
        noScrollgridview = (HomeListView) findViewById(R.id.noScrollgridview);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        tv_et_length = findViewById(R.id.feed_back_edit_length);
        etcontent = findViewById(R.id.feed_back_et_content);
        // The 10000-character filter lets an oversized paste reach the watcher, which then cuts it
        // to 2000 and warns the user.
        etcontent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10000)});//限制10000字，页面上显示2000字
        etcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: pasting text that brings the field to 2500 characters keeps the first
                // 2000, moves the cursor to the end and shows the toast. The setText call
                // re-enters this watcher with 2000 characters, so it stops there.
                if (s.length() > 2000) {
                    etcontent.setText(s.toString().substring(0, 2000));
                    etcontent.setSelection(2000);
                    showToast("您已输入超过2000字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is only rewritten while the field is non-empty. The second 2000
                // check repeats the cut for any change that reaches here still over the limit.
                int len = etcontent.getText().length();
                if (len > 0) {
                    tv_et_length.setText(len + "/2000");
                    if (len > 2000) {
                        etcontent.setText(s.toString().substring(0, 2000));
                        etcontent.setSelection(2000);
                        showToast("您已输入超过2000字");
                    }
                }
            }
        });
    }

    /**
     * Shared handler for the submit button, the all-feedback link and the add-file row, dispatched
     * by view id.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.feed_back_ok://提交保存
                    savaFeedBack();
                    break;
                case R.id.feed_back_tv_right://查看所有反馈
                    Intent intent1 = new Intent(FeedbackActivity2.this, FeedbackListOfMyAct.class);
                    startActivity(intent1);
                    break;
                case R.id.add_file_btn_layout://添加文件
                    // The picker opens only while the list holds ten or fewer entries. A
                    // multi-select can then add several files at once, and savaFeedBack checks the
                    // total again.
                    if (files.size() > 10) {
                        showToast("最多上传10个附件", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });
                        return;
                    }
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Recorded before any request, so the result callback can compare the
                    // rationale state before and after the dialog.
                    onClickValue = ActivityCompat.shouldShowRequestPermissionRationale(FeedbackActivity2.this, permissions[0]);
                    LDebug.o(FeedbackActivity2.this, " onClick ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) = " + permissions[0] + " = " + onClickValue);
                    // isToLarge is cleared here because the new selection will rebind every row,
                    // and getView sets the flag again for any oversized file.
                    if (PermissionXUtil.checkPermissions(FeedbackActivity2.this, permissions)) {
                        isToLarge = false;
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true); //选择多个文件
                        // 666 is the only request code onActivityResult acts on.
                        startActivityForResult(intent, 666);
                    } else {
                        // 254 is matched in onRequestPermissionsResult, which reopens the picker
                        // once access is granted.
                        PermissionXUtil.requestPermissions(FeedbackActivity2.this, permissions, 254);
                    }
                    break;
            }

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array makes permissions[0] throw. The catch swallows that, as well
        // as any other failure in this callback.
        try {
            onRequestValue = ActivityCompat.shouldShowRequestPermissionRationale(FeedbackActivity2.this, permissions[0]);
            LDebug.o(FeedbackActivity2.this, " onRequestPermissionsResult ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) = " + permissions[0] + " = " + onRequestValue);
            if (PermissionXUtil.checkPermissions(FeedbackActivity2.this, permissions)) {
                // Only the storage request (254) reopens the picker. Other granted codes do
                // nothing here.
                if (requestCode == 254) {
                    isToLarge = false;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true); //选择多个文件
                    startActivityForResult(intent, 666);
                }
            } else if ((!onClickValue || onRequestValue) && !ActivityCompat.shouldShowRequestPermissionRationale(FeedbackActivity2.this, permissions[0])) {
                // onRequestValue is the same query as the final clause, so the hint appears only
                // when the rationale flag was false both before the request and now. This is the
                // case where the system no longer shows its own dialog. Codes 253 to 257 map to
                // their permission messages, and any other code maps to an empty string.
                PermissionXUtil.showRequestPermissionFailedAlter(FeedbackActivity2.this, requestCode == 255 ? getResources().getString(R.string.tips_permission_CAMERA) :
                        (requestCode == 254 ?
                                getResources().getString(R.string.tips_permission_STORAGE) :
                                (requestCode == 253 ?
                                        getResources().getString(R.string.tips_permission_READ_CONTACTS) :
                                        (requestCode == 256 ? getResources().getString(R.string.tips_permission_CAMERA_STORAGE) : (
                                                requestCode == 257 ? getResources().getString(R.string.tips_permission_RECORD_AUDIO) : "")))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //全面屏适配
    private void setupStatusBar() {
        try {
            // The content is laid out under the transparent status bar with dark status icons. The
            // try keeps a window failure from stopping onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 21
                Window window = getWindow();
                //先清除半透明状态栏FLAG，否则下面修改状态栏颜色无效
                window.clearFlags(WindowManager
                        .LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                        .FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);  //设置状态 颜色变浅
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 接受系统栏信息，并绘制
                window.setStatusBarColor(Color.TRANSPARENT);  // 设置系统颜色
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击提交进行校验及保存,最终跳转到数据列表
     */
    private void savaFeedBack() {
        //判断必填项目是否为空
        if (TextUtils.isEmpty(etcontent.getText()))
            DialogUtil.showOneBtnConfirm(this, "请填写内容");
        else {//填写了内容
            // With no network, nothing is built or sent; only the toast appears.
            if (isNetworkAvailable()) {
                // These params feed only the FeedDao path. The attachment path sends the same user
                // fields as separate createFeedBack arguments.
                rp = new RequestParams();
                rp.put("k",  LoginManagerNew.getInstance().getUserEntity().getToken());
                rp.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                rp.put("nickname", LoginManagerNew.getInstance().getUserEntity().getNickName());
                rp.put("title", "000000sfsdfdsfs");
                rp.put("content", etcontent.getText().toString());
                rp.put("pid", pid);
                LDebug.o(this, "savaFeedBack pid = "+pid );
                // Example: with 11 picked files the submit stops at the count toast. With 3 files
                // and isToLarge set, it stops at the size toast. In both cases nothing is
                // uploaded.
                if (files.size() > 0) {
                    if (files.size() > 10) {
                        showToast("您上传的附件总计不得超过10个");
                        return;
                    }
                    if (isToLarge) {
                        showToast("您选择的文件过大(视频应在200M以内，其他文件应在20M以内)");
                        return;
                    }
                    // The loading indicator is closed in onNext or onError of the upload. After a
                    // successful upload, sendFeedBack(String) runs while the indicator is already
                    // closed.
                    showLoading();
                    // Step one of the attachment path: all files go in one multipart body, and the
                    // server reply names the stored batch by filesKey.
                    HttpRetrofitHelper.getInstance().getApiServes().uploadArchives(LoginManagerNew.getInstance().getUserEntity().getToken(),
                            "",
                            filesToMultipartBody())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread(), true)
                            .subscribe(new Subscriber<String>() {

                                @Override
                                public void onSubscribe(Subscription s) {
                                    // Requests unbounded items so the single response string is
                                    // emitted as soon as it arrives.
                                    s.request(Long.MAX_VALUE);
                                }

                                @Override
                                public void onNext(String down) {
                                    cancelLoading();
                                    LDebug.o(FeedbackActivity2.this, "uploadArchives.onNext = " + down);
                                    try {
                                        // A reply whose "s" is true carries the key for step two.
                                        // Otherwise "m" holds the message to show. Unparseable
                                        // text falls into the upload-failure toast.
                                        JSONObject jsonObject = new JSONObject(down.trim());
                                        boolean result = jsonObject.optBoolean("s");
                                        if (result) {
                                            filesKey = jsonObject.optString("filesKey");
                                            sendFeedBack(filesKey);
                                        } else {
                                            String message = jsonObject.optString("m");
                                            showToast(message);
                                        }
                                    } catch (JSONException e) {
                                        showToast("文件上传失败");
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    // An upload failure only closes the indicator and logs; the
                                    // user sees no message.
                                    t.printStackTrace();
                                    cancelLoading();
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    sendFeedBack(rp);
                }

            } else
                showToast("网络不稳定，请检查您的手机网络");
        }
    }

    /**
     * Wraps each path in files as a form part named "file", typed multipart/form-data, with the
     * body read from that file. A path that throws while building its part is skipped, and the
     * loop goes on with the rest.
     */
    public MultipartBody filesToMultipartBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //追加参数
        for (int i = 0; i < files.size(); i++) {
            try {
                File file = new File(files.get(i));
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The file name is URL-encoded as UTF-8. For example, "a b.pdf" becomes "a+b.pdf",
                // and non-ASCII names become percent escapes.
                String fileName = URLEncoder.encode(file.getName(), "UTF-8");
                if (TextUtils.isEmpty(fileName)) {
                    // Fallback for an empty encoded name: the current millisecond time plus a
                    // random number below 1000, followed by the path's text from its last dot. A
                    // path without a dot makes substring throw, and the catch then drops that
                    // part.
                    fileName = "upload_files_" + System.currentTimeMillis() + new Random().nextInt(1000) + files.get(i).substring(files.get(i).lastIndexOf("."));
                }
                builder.addFormDataPart("file", fileName, body);
            } catch (Exception e) {
                cancelLoading();
                e.printStackTrace();
            }
        }
        //设置类型
        builder.setType(MultipartBody.FORM);
        //创建RequestBody
        return builder.build();
    }

    /**
     * Last key returned by the upload. It is also passed directly to sendFeedBack(String), so the
     * field only keeps a copy.
     */
    private String filesKey = "";

    /**
     * Step two of the attachment path: sends the user fields, the text, the upload key and pid as
     * separate arguments, with a fixed "Android用户" value in the fourth slot.
     */
    private void sendFeedBack(String filesKey) {
        HttpRetrofitHelper.getInstance().getApiServes().createFeedBack(LoginManagerNew.getInstance().getUserEntity().getToken(),
                LoginManagerNew.getInstance().getUserEntity().getId() + "",
                LoginManagerNew.getInstance().getUserEntity().getNickName(),
                "Android用户",
                etcontent.getText().toString(),
                filesKey,
                pid+""
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String down) {
                        cancelLoading();
                        LDebug.o(FeedbackActivity2.this, "sendFeedBack.onNext = " + down);
                        try {
                            JSONObject jsonObject = new JSONObject(down.trim());
                            boolean msuccess = jsonObject.optBoolean("s");
                            if (msuccess) {
                                // The follow-up action runs only when the user confirms the
                                // success dialog.
                                DialogUtil.showOneBtnConfirm(FeedbackActivity2.this, "提交成功，平台将在第一时间进行处理。感谢您的宝贵意见！", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Remark and report submissions close the screen. Plain
                                        // feedback clears the text and attachments, refreshes the
                                        // rows and opens the user's feedback list, and this screen
                                        // stays underneath.
                                        if (isAddRemarks) {//补充说明成功
                                            finish();
                                        } else if (!TextUtils.isEmpty(targetId)) {//举报成功
                                            finish();
                                        } else {
                                            etcontent.setText("");
                                            files.clear();
                                            adapter.notifyDataSetChanged();
                                            Intent intent1 = new Intent(FeedbackActivity2.this, FeedbackListOfMyAct.class);
                                            startActivity(intent1);
                                        }
                                    }
                                });
                            } else {
                                // The server message is shown when "m" is present and not JSON
                                // null; otherwise a generic failure text is shown.
                                if (!jsonObject.isNull("m")) {
                                    String errormsg = jsonObject.optString("m");
                                    showToast(errormsg);
                                } else {
                                    showToast("提交失败");
                                }
                            }
                        } catch (Exception e) {
                            showToast("数据解析失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The exception's own message is shown, and it may be null.
                        showToast(t.getMessage());
                        t.printStackTrace();
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Attachment-free path: posts the prepared params through FeedDao, and the UIHandler receives
     * the reply. Unlike the Retrofit path, this success dialog has no remark branch, so only a
     * report finishes the screen.
     */
    private void sendFeedBack(RequestParams rp) {
        FeedDao.feedback(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> response) {
                try {
                    // The reply payload is read from response.getData(). Its "s" and "m" keys
                    // follow the same convention as the Retrofit replies.
                    JSONObject jsonObject = new JSONObject(response.getData());
                    boolean msuccess = jsonObject.optBoolean("s");
                    if (msuccess) {
                        DialogUtil.showOneBtnConfirm(FeedbackActivity2.this, "提交成功，平台将在第一时间进行处理。感谢您的宝贵意见！", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(targetId)) {//举报成功
                                    finish();
                                } else {
                                    etcontent.setText("");
                                    files.clear();
                                    adapter.notifyDataSetChanged();
                                    Intent intent1 = new Intent(FeedbackActivity2.this, FeedbackListOfMyAct.class);
                                    startActivity(intent1);
                                }
                            }
                        });
                        LDebug.o(FeedbackActivity2.this, response.toString());
                    } else {
                        String errormsg = jsonObject.optString("m");
                        showToast(errormsg);
                    }
                } catch (Exception e2) {
                    showToast("数据解析失败");
                    cancelLoading();
                    e2.printStackTrace();
                }
                // cancelLoading runs after every onSuccess outcome, and a second time after the
                // parse-error catch. No loading indicator was shown on this path.
                cancelLoading();
            }

            @Override
            public void onError(Result<String> response) {
                // Server or transport failure: shows the message carried in the Result.
                showToast(response.getMsg());
                cancelLoading();
                LDebug.o(FeedbackActivity2.this, response.toString());
            }
        }, rp);
    }

    /**
     * 初始化popupwindow
     */
    private void initPop() {
        // Sets the shared selection limit to 10, matching the attachment cap used in this screen.
        PublicWay.num = 10;
        pop = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.pop_layoutitem, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Giving the popup a background drawable lets the outside-touch and focus settings dismiss
        // it on touches outside its content.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // Tapping the dimmed backdrop or the cancel button only closes the popup.
        parent.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // Camera choice: photo() starts the capture with TAKE_PICTURE, then the popup closes.
        bt1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // Gallery choice: starts PhotoSelectActivity with request code 1. onActivityResult ignores
        // that result, because it only handles 666.
        bt2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(FeedbackActivity2.this,
                        PhotoSelectActivity.class);
                startActivityForResult(intent, 1);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // The adapter reads files directly, so any change to that list must be followed by
        // notifyDataSetChanged.
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
    }

    public String getString(String s) {
        String path = null;
        if (s == null)
            return "";
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }
        return path;
    }

    /**
     * Renders one row per entry in files: a thumbnail for image paths, a generic icon for other
     * files, plus name, size and a delete control. Binding a row also updates the shared isToLarge
     * flag, so submission checks depend on rows having been bound.
     */
    public class GridAdapter extends BaseAdapter {
        @SuppressWarnings("unused")
        private boolean shape;

        private LayoutInflater inflater;
        /**
         * Stored for callers but never read while binding rows. It starts at 1, not 0.
         */
        private int selectedPosition = 1;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Rebinds all rows and then resizes the list to fit them, through loading().
         */
        public void update() {
            loading();
        }

        /**
         * The row count is always the size of the outer files list, so rows and paths share
         * indices.
         */
        public int getCount() {

            return files.size();
        }

        /**
         * Rows carry no item object or stable id; getView reads files by position instead.
         */
        public Object getItem(int arg0) {

            return null;
        }

        public long getItemId(int arg0) {

            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Reuses the row view and holder when one is passed in, and inflates a new row otherwise.
         * It then fills the row from files.get(position), re-checking that path's size on every
         * bind.
         */
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            ViewHolder holder = null;
            // The delete control is made visible once, when the row is inflated. Recycled rows
            // keep that state.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.one_service_lv_item1,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.file_iv);
                holder.image2 = (ImageView) convertView
                        .findViewById(R.id.file_iv2);
                holder.baocundeleteimg = (ImageView) convertView
                        .findViewById(R.id.file_set);
                holder.filename = (TextView) convertView
                        .findViewById(R.id.file_name);
                holder.filesize = (TextView) convertView
                        .findViewById(R.id.file_size);
                holder.baocundeleteimg.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A blank path leaves the recycled row showing its previous contents.
            if (files != null && files.size() > 0 && !TextUtils.isEmpty(files.get(position))) {
                try {
                    // The check is substring-based, so ".jpg" anywhere in the path counts, not
                    // only as the extension. Matching paths are loaded by Glide as a file URI; any
                    // other path shows the second icon.
                    if (files.get(position).contains(".jpg") || files.get(position).contains(".png") || files.get(position).contains(".gif") || files.get(position).contains(".jpeg") || files.get(position).contains(".bmp") || files.get(position).contains(".JPG") || files.get(position).contains(".PNG") || files.get(position).contains(".GIF") || files.get(position).contains(".JPEG") || files.get(position).contains(".BMP")) {
                        GlideApp.with(convertView).load("file://" + files.get(position)).into(holder.image);
                        holder.image.setVisibility(View.VISIBLE);
                        holder.image2.setVisibility(View.GONE);
                    } else {
                        holder.image.setVisibility(View.GONE);
                        holder.image2.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener captures this bind's position. Removing that entry clears
                // isToLarge, and the rebind that follows sets it again if any remaining row is
                // still over its limit. An out-of-range removal is ignored.
                holder.baocundeleteimg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {//移除
                        try {
                            files.remove(position);
                        } catch (Exception e) {
                        }
                        isToLarge = false;
                        notifyDataSetChanged();
                    }
                });
                holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);
                // The size string carries a unit, such as "25.3MB". The limits are 200 MB for
                // paths containing ".mp4" and 20 MB for all others, and any GB value is always too
                // large. Example: "25.3MB" for a .pdf parses to 25.3, which is over 20, so
                // isToLarge is set.
                String size = getFileSizeUtils.getAutoFileOrFilesSize(files.get(position));
                try {
                    if (size.contains("MB")) {
                        double fileSize = Double.valueOf(size.replace("MB", ""));
                        if (files.get(position).contains(".mp4")) {
                            if (fileSize > 200) {
                                isToLarge = true;
                            }
                        } else {
                            if (fileSize > 20) {
                                isToLarge = true;
                            }
                        }
                    } else if (size.contains("GB")) {
                        isToLarge = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.filesize.setText(size);
                // The displayed name is the text after the last slash, or the whole path when
                // there is no slash.
                holder.filename.setText(files.get(position).substring(files.get(position).lastIndexOf("/") + 1));
            }
            return convertView;
        }

        /**
         * Caches the row's views so recycled rows skip findViewById.
         */
        public class ViewHolder {
            public ImageView image, image2;
            public ImageView baocundeleteimg;

            private TextView filename;
            private TextView filesize;
        }

        /**
         * Refreshes the rows first, so the height calculation counts the current files.
         */
        public void loading() {
            {
                adapter.notifyDataSetChanged();
                updateListViewHeight();
            }
        }


    }

    /**
     * Rebinds the rows when returning to the screen, which also re-runs the size checks. An empty
     * list is skipped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (adapter != null && adapter.getCount() > 0) {
            adapter.update();
        }
    }

    /**
     * Builds a time-stamped .jpg path under FileUtils.SDPATH and creates that directory if it is
     * missing. MediaUtil.takePhoto then receives the path and TAKE_PICTURE as the request code.
     */
    public void photo() {
        // tempPath keeps the target path of the latest capture. Each call overwrites it.
        tempPath = FileUtils.SDPATH + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File vFile = new File(FileUtils.SDPATH);
        if (!vFile.exists()) {
            vFile.mkdirs();
        }

        MediaUtil.takePhoto(this, tempPath, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only a RESULT_OK return from the file picker with request 666 is handled here.
        // Camera results (1) and PhotoSelectActivity results (1) pass through untouched.
        if (resultCode == RESULT_OK && requestCode == 666) {
            try {
                if (data != null) {
                    // Multi-select results arrive as ClipData. A single pick arrives only through
                    // getData, so both shapes must be read.
                    if (data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            log("uri 多选 = " + uri.toString());
                            LDebug.o(this, "uri 多选 = " + uri.toString());
                            // FilePathUtil2.getPath turns the content URI into a file path that
                            // the adapter and the multipart builder can open as a File.
                            String chooseFilePath2 = FilePathUtil2.getPath(this, uri);
                            log("chooseFilePath2 0 多选 = " + chooseFilePath2);
                            if (!TextUtils.isEmpty(chooseFilePath2)) {
                                files.add(chooseFilePath2);
                            } else {
                                showToast("文件格式解析出现错误");
                            }
                        }
                    } else {
                        // If both ClipData and getData are null, uri.toString throws, and the
                        // outer catch drops the result.
                        Uri uri = data.getData();//单文件
                        log("uri 单选 = " + uri.toString());
                        LDebug.o(this, "uri 单选 = " + uri.toString());
                        String chooseFilePath2 = FilePathUtil2.getPath(this, uri);
                        log("chooseFilePath2 1 单选 = " + chooseFilePath2);
                        if (!TextUtils.isEmpty(chooseFilePath2)) {
                            files.add(chooseFilePath2);
                        } else {
                            showToast("文件格式解析出现错误");
                        }
                    }
                    // Refreshes the rows, which also recomputes isToLarge for the new selection.
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties the shared list before teardown.
     */
    protected void onDestroy() {
        files.clear();
        super.onDestroy();
    }

    // 当列表中的文件变化后,动态更新列表的高度
    private void updateListViewHeight() {
        // Measures the first row unconstrained and gives the list a fixed height for all rows plus
        // a 40-pixel margin. Example: a 120-pixel row and 3 files give 3 × 120 + 40 = 400. With no
        // files, the height is left unchanged.
        int count = adapter.getCount();
        if (count > 0) {
            // Passing a null parent inflates a detached row used only for measuring. It does not
            // touch the rows on screen.
            View temp = adapter.getView(0, null, null);
            temp.measure(0, 0);
            int height = temp.getMeasuredHeight() * count + 40;
            ViewGroup.LayoutParams param = noScrollgridview.getLayoutParams();
            param.height = height;
        }
    }

    /**
     * Encodes the bitmap as JPEG at full quality. While the result is over 2000 KB (byte length
     * divided by 1024, rounded down), it re-encodes at a quality value that drops by one on each
     * pass. The final bytes are returned as an in-memory stream.
     */
    private InputStream compressImage(Bitmap bm) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        int options = 100;
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bao);  //质量压缩方法，把压缩后的数据存放到bao中 (100表示不压缩，0表示压缩到最小)
        int len = bao.toByteArray().length / 1024;
        while (len > 2000) {
            bao.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, bao);
            options -= 1;
            len = bao.toByteArray().length / 1024;
        }
        return new ByteArrayInputStream(bao.toByteArray());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动图片组件
     *
     * @param maxCount 最大选择图片数量
     */
    public void showTuSdk(int maxCount) {

        // Opens the TuSdk rich-edit component. When it finishes, each returned image path is
        // logged and wrapped in a new ImageItem. maxCount limits both album selection and the
        // number of images edited.
        TuRichEditComponent component = TuSdkGeeV2.richEditCommponent(this, new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                for (ImageSqlInfo info : result.images) {
                    LDebug.o(FeedbackActivity2.this, "Tusdk path =" + info.path);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(info.path);
                }
            }
        });

        component.componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(maxCount);
        component.componentOption().editMultipleComponentOption().setMaxEditImageCount(maxCount);
        // Camera shots taken in the component are saved to the album rather than to temporary
        // storage.
        component.componentOption().cameraOption().setSaveToAlbum(true);
        component.componentOption().cameraOption().setSaveToTemp(false);
        component.setAutoDismissWhenCompleted(true).showComponent();
    }

    /**
     * 检测看是否授予了写入外部存储的权限
     *
     * @param activity
     */
    public boolean verifyStoragePermissions(Activity activity) {
        // 检测看是否授予了写入外部存储的权限
        try {
            // Checks only the write-storage permission. Denial shows a toast and returns false,
            // and any exception during the check also returns false.
            int permission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 还没有授予权限
                showToast("您还没有获取读写存储卡权限");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
