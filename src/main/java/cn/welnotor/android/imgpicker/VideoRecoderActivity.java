/*
 * Runs the capture screen around a MovieRecorderView. A press on the record button schedules
 * recording after LONG_PRESS_TIME, and the release either stops a running recording or, when
 * pictures are allowed, counts as a tap that takes a picture. Both paths end in showPreview, which
 * stacks a preview fragment over the camera; the preview later calls setResult(String), which
 * picks the result code from the file suffix and finishes. isRecording is shared by the delayed
 * start, the recorder's finish callback and the touch handler, and stopRecord checks it so that
 * only one of them shows the preview.
 */
package cn.welnotor.android.imgpicker;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍摄: 长按录像, 允许拍照时轻点拍照; 预览确认后把文件路径返回给调用方
 * (结果码 888 为视频, 889 为图片, 路径在 "file")
 */
public class VideoRecoderActivity extends BaseActivity {

	public static final int REQUEST_CODE = 887;
	public static final int RESULT_VIDEO = 888;
	public static final int RESULT_PICTURE = 889;
	/**
	 * How long, in milliseconds, the button must stay pressed before recording starts; a release
	 * before then is handled as a tap.
	 */
	private static final long LONG_PRESS_TIME = 500;

	private MovieRecorderView mRecorderView;
	private TextView tv_time;
	private String path;
	private boolean canTakePicture;
	/**
	 * Set from the boolean that record() returns and cleared in stopRecord; on release it decides
	 * between stopping a recording and taking a picture.
	 */
	private boolean isRecording;
	private final Handler mHandler = new Handler();
	/**
	 * Posted on ACTION_DOWN with a LONG_PRESS_TIME delay and removed on release, so it only runs
	 * for a press held that long.
	 */
	private final Runnable startRecord = new Runnable() {
		@Override
		public void run() {
			// A false result leaves isRecording false, so the following release is handled as a
			// tap instead of a stop.
			isRecording = mRecorderView.record(new MovieRecorderView.OnRecordFinishListener() {
				@Override
				public void onRecordFinish() {
					stopRecord();
				}

				@Override
				public void onRecordProcess(int currentMillis, int maxMills) {
					// Integer division shows whole seconds only, e.g. 2500 ms is shown as "2s".
					tv_time.setText(currentMillis / 1000 + "s");
				}
			});
		}
	};

	/**
	 * @param path 文件存放目录
	 * @param canTakePicture 是否允许轻点拍照
	 */
	public static void invoke(Activity from, String path, boolean canTakePicture) {
		Intent intent = new Intent(from, VideoRecoderActivity.class);
		intent.putExtra("path", path);
		intent.putExtra("canTakePicture", canTakePicture);
		from.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setIsShowNewState(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_recoder);
		path = getIntent().getStringExtra("path");
		canTakePicture = getIntent().getBooleanExtra("canTakePicture", false);
		mRecorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
		mRecorderView.setFilePath(path);
		tv_time = (TextView) findViewById(R.id.tv_time);
		findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.iv_switch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRecorderView.setCameraFB();
			}
		});
		findViewById(R.id.iv_record).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Recording is not started here; this only schedules startRecord.
					mHandler.postDelayed(startRecord, LONG_PRESS_TIME);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Removing the pending start first means a release within 500 ms cancels it,
					// so no recording is made.
					mHandler.removeCallbacks(startRecord);
					if (isRecording) {
						stopRecord();
					} else if (canTakePicture && event.getAction() == MotionEvent.ACTION_UP) {
						takePicture();
					}
					break;
				default:
					break;
				}
				// Consuming every event, ACTION_DOWN included, is what keeps the later ACTION_UP
				// and ACTION_CANCEL events coming to this listener.
				return true;
			}
		});
	}

	private void stopRecord() {
		// Both the recorder's finish callback and the release can reach here; the second call
		// returns, so the preview is only added once.
		if (!isRecording) {
			return;
		}
		isRecording = false;
		mRecorderView.stop();
		tv_time.setText("");
		showPreview(new PreviewVideoFragmentAnimation(), mRecorderView.getFilePath());
	}

	private void takePicture() {
		mRecorderView.cutPictrue(new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				// With no image data nothing is saved and no preview is shown.
				if (data == null) {
					return;
				}
				File dir = new File(path);
				// The result of mkdirs is not checked; if the directory is missing, the
				// FileOutputStream below throws and the catch branch runs.
				dir.mkdirs();
				// The name uses the current time in milliseconds, so each shot gets its own file
				// in the chosen directory.
				File file = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
				try {
					FileOutputStream out = new FileOutputStream(file);
					out.write(data);
					out.close();
					showPreview(new PreviewPictureFragmentAnimation(), file.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
					showToast("保存图片失败");
					// After a failed save the camera is freed and opened again so that capture can
					// go on.
					reopenCamera();
				}
			}
		});
	}

	/**
	 * 预览页在返回栈里: 点确认时弹出预览页, 预览页再把路径交回来
	 */
	private void showPreview(Fragment fragment, String filePath) {
		Bundle args = new Bundle();
		args.putString("path", filePath);
		fragment.setArguments(args);
		// The fragment goes into the back stack, so Back pops it and returns to the camera;
		// commitAllowingStateLoss lets the commit go through even when the picture callback
		// arrives after the activity state has been saved.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_preview, fragment)
				.addToBackStack(null).commitAllowingStateLoss();
	}

	/**
	 * Frees the camera before opening it again; it also runs when saving a picture fails.
	 */
	public void reopenCamera() {
		mRecorderView.freeCameraResource();
		mRecorderView.reopenCamera();
	}

	public void setResult(String filePath) {
		Intent data = new Intent();
		data.putExtra("file", filePath);
		// Any path that does not end in ".mp4" is reported as a picture, e.g.
		// ".../picture_123.jpg" gives RESULT_PICTURE; a null filePath throws here.
		setResult(filePath.endsWith(".mp4") ? RESULT_VIDEO : RESULT_PICTURE, data);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops a start that is still pending, so it cannot call record() after the recorder has
		// been released.
		mHandler.removeCallbacks(startRecord);
		mRecorderView.release();
		super.onDestroy();
	}
}
