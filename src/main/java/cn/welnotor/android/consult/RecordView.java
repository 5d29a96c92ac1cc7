/*
 * Records a voice note to an MP3 file and uploads it. A click starts recording when nothing is
 * recorded, and a second click or the time limit stops it; a recording of at least one counted
 * second is uploaded to upLoadUrl, and the key in the reply becomes filesKey. recordTime counts
 * whole seconds from a Handler tick and, together with isRecording, drives the labels, the delete
 * button and the optional submit button. setUpLoadAndRemoveUrl supplies the URLs that upload and
 * delete use.
 */
package cn.welnotor.android.consult;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.util.FileUtil;
import cn.welnotor.android.util.UpLoadFileUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.czt.mp3recorder.MP3Recorder;
import com.rennevan.applib.view.ProgressBarDialog;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 语音留言：点击开始录音，再点结束，不超过setTimeDuration的秒数；录好后上传，
 * 服务器返回的文件key由getfilesKey取得；删除时同时删掉服务器上的录音
 */
public class RecordView extends LinearLayout {

    /**
     * Message code for the one-second timer tick.
     */
    private static final int TIME_GOON = 1;

    private TextView tvRecord;
    private TextView tvRecordTime;
    private TextView tvRecordDelete;

    private MP3Recorder mRecorder;
    private File mp3file;
    private boolean isRecording = false;
    /**
     * Whole seconds counted so far; 0 means nothing is recorded, which is what lets a click start
     * a new recording.
     */
    private int recordTime = 0;
    private int timeDuration = 180;
    private String upLoadUrl;
    private String removeUrl;
    /**
     * Server key of the uploaded file; null until an upload succeeds, and null again after reset.
     */
    private String filesKey;

    private TextView submit;
    private EditText editText;

    public RecordView(Context context) {
        super(context);
        init(context);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_record_view, this);
        tvRecord = (TextView) findViewById(R.id.tv_record);
        tvRecordTime = (TextView) findViewById(R.id.tv_record_time);
        tvRecordDelete = (TextView) findViewById(R.id.tv_record_delete);
        tvRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once something is recorded, clicks do nothing until delete resets recordTime to
                // 0.
                if (isRecording) {
                    stopRecord();
                } else if (recordTime == 0) {
                    startRecord();
                }
            }
        });
        tvRecordDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        showState();
    }

    public void setUpLoadAndRemoveUrl(String upLoadUrl, String removeUrl) {
        this.upLoadUrl = upLoadUrl;
        this.removeUrl = removeUrl;
    }

    /**
     * @param seconds 最长录音秒数
     */
    public void setTimeDuration(int seconds) {
        // The idle label shows the new limit only at the next showState, such as after a recording
        // or a reset.
        this.timeDuration = seconds;
    }

    /**
     * 有文字或有录音时提交按钮可用
     */
    public void setSubmitBac(TextView submit, EditText editText) {
        this.submit = submit;
        this.editText = editText;
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmit();
                }
            });
        }
        updateSubmit();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window while recording stops the recorder and discards the take by zeroing
        // recordTime, with no upload.
        if (isRecording) {
            mRecorder.stop();
            isRecording = false;
            recordTime = 0;
            showState();
        }
        // Removes pending ticks so the Handler does not update a detached view.
        mHandler.removeCallbacksAndMessages(null);
    }

    public int getRecordTime() {
        return recordTime;
    }

    public String getfilesKey() {
        return filesKey;
    }

    /**
     * 语音转文字的结果；这里没有语音识别服务，所以没有转换的文字
     */
    public String getaudiotocontent() {
        return null;
    }

    /**
     * 清掉录音，已上传的同时从服务器删除
     */
    public void reset() {
        if (isRecording) {
            mRecorder.stop();
            isRecording = false;
        }
        mHandler.removeCallbacksAndMessages(null);
        // The delete request goes out only when an upload has succeeded and a removal URL was set;
        // its reply is ignored, and local state is cleared either way.
        if (!TextUtils.isEmpty(filesKey) && !TextUtils.isEmpty(removeUrl)) {
            Map<String, String> para = new HashMap<String, String>();
            para.put("fp", filesKey);
            para.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            HttpRequestUtil.stringRequestPost(removeUrl, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                }

                @Override
                public void onError(Result<String> result) {
                }
            }, RequestParamHelper.getRequestParams(para));
        }
        filesKey = null;
        recordTime = 0;
        showState();
    }

    private void startRecord() {
        // Each take gets a new file named by the current time in milliseconds.
        mp3file = new File(FileUtil.newFile(), System.currentTimeMillis() + ".mp3");
        mRecorder = new MP3Recorder(mp3file);
        try {
            mRecorder.start();
        } catch (Exception e) {
            // If the recorder cannot start, state is left unchanged, so the user can simply try
            // again.
            e.printStackTrace();
            Toast.makeText(getContext(), "无法录音，请检查麦克风", Toast.LENGTH_SHORT).show();
            return;
        }
        isRecording = true;
        recordTime = 0;
        showState();
        mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000);
    }

    private void stopRecord() {
        mRecorder.stop();
        isRecording = false;
        mHandler.removeCallbacksAndMessages(null);
        showState();
        // A stop before the first tick leaves recordTime at 0, so nothing is uploaded and the
        // button offers to start again.
        if (recordTime > 0) {
            upLoad();
        }
    }

    private void upLoad() {
        Map<String, String> para = new HashMap<String, String>();
        para.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        new UpLoadFileUtil().beginUplod(ProgressBarDialog.getInstance(getContext(), false, null), mp3file, upLoadUrl, para,
                new UpLoadFileUtil.FileLoadListener() {
                    @Override
                    public void OnSucess(String json) {
                        try {
                            JSONObject jb = new JSONObject(json);
                            // Only a reply whose s field is true sets filesKey, from d; a false
                            // reply or unparsable JSON leaves it unchanged without a message.
                            if (jb.optBoolean("s")) {
                                filesKey = jb.optString("d");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnError() {
                        // Only a toast: recordTime stays above 0, so the view still shows a
                        // recording, now without a key.
                        Toast.makeText(getContext(), "语音上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showState() {
        tvRecordTime.setText(recordTime + "秒");
        if (isRecording) {
            tvRecord.setText("点击结束录音");
        } else if (recordTime > 0) {
            tvRecord.setText("已录音");
        } else {
            tvRecord.setText("点击开始录音，最多录制" + timeDuration + "秒");
        }
        // Delete is offered only for a finished recording.
        tvRecordDelete.setVisibility(!isRecording && recordTime > 0 ? VISIBLE : GONE);
        updateSubmit();
    }

    private void updateSubmit() {
        if (submit == null) {
            return;
        }
        // Either a recording or typed text enables submit; recordTime rises with each tick, so
        // this is true from the first second even while recording continues.
        boolean enable = recordTime > 0 || (editText != null && editText.getText().length() > 0);
        submit.setEnabled(enable);
        submit.setBackgroundColor(Color.parseColor(enable ? "#3d9be3" : "#b6b6b6"));
    }

    /**
     * Created with no Looper argument, so it runs on the thread that built the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_GOON) {
                recordTime++;
                showState();
                // With the default of 180, the 180th tick stops the recording and uploads it.
                if (recordTime >= timeDuration) {
                    stopRecord();
                } else {
                    sendEmptyMessageDelayed(TIME_GOON, 1000);
                }
            }
        }
    };
}
