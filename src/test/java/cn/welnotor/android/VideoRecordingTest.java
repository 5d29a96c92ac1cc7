/*
 * Checks the video choice on an answer form. The picker reads the device's videos from the Videos
 * provider registered under the MediaStore authority and shows a record tile before them. The
 * recorder, finding no camera, adds no preview and closes with a cancel result, and a picked
 * video's first frame reaches the answer. The file, the provider and the retriever's frame are all
 * set up before any screen asks for them, so that setup must come first.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.imgpicker.ImageGridFragment;
import cn.welnotor.android.imgpicker.VideoRecoderActivity;

/**
 * A video for an answer to a lawyer: the picker lists the device's videos after its record tile;
 * the recorder finds no camera, records nothing and closes; the picked video's first frame shows
 * on the answer.
 */
public class VideoRecordingTest extends AppTestBase {

	@Test
	public void recorderWithNoCameraClosesAndAVideoFromStorageIsPicked() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		Activity answer = ConsultDetailTest.answerToAReply(main);

		// 2048 zero bytes give the file a size the picker shows as 2.00KB (2048 / 1024 = 2.00);
		// the bytes need not be a real video.
		File video = new File(answer.getExternalFilesDir(null), "receipt.mp4");
		try (FileOutputStream out = new FileOutputStream(video)) {
			out.write(new byte[2048]);
		}
		// Videos reads this static path on every query, so it is set before the provider is
		// registered.
		Videos.path = video.getPath();
		Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
		// Robolectric decodes no video: its retriever is handed the file's first frame
		Bitmap frame = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
		frame.eraseColor(0xFF336699);
		// The frame is filed under the same path the cursor returns, at time 1; a 32 by 18 bitmap
		// in one colour is enough for the answer's image view to get a drawable.
		ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, frame);

		click(answer, R.id.tvVid);
		Activity picker = startNext(answer, ImageGridFragment.class);
		GridView grid = picker.findViewById(R.id.gridView);
		// Two children: the record tile at position 0 and the one video from Videos at position 1.
		waitUntil("the record tile and the video", () -> grid.getChildCount() == 2);
		assertTrue(shows(picker, "录制"));
		// 00:12 comes from the cursor's 12000 ms duration (12000 / 1000 = 12 seconds).
		assertTrue(shows(picker, "00:12"));
		assertTrue(shows(picker, "2.00KB"));
		writePng(picker, "video-picker");

		click(grid.getChildAt(0));
		Activity recorder = startNext(picker, VideoRecoderActivity.class);
		View record = recorder.findViewById(R.id.iv_record);
		assertTrue(record.isShown() && shows(recorder, "按住录像"));
		long t = SystemClock.uptimeMillis();
		// A press held for 1500 ms on the clock, the way a user holds the record button; with no
		// camera, the preview must still have no child afterwards.
		record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		advance(1500);
		record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 1, 1, 0));
		advance(100);
		writePng(recorder, "video-recorder");
		assertEquals("no camera, nothing recorded or shot", 0, ((ViewGroup) recorder.findViewById(R.id.fl_preview)).getChildCount());
		click(recorder, R.id.iv_close);
		assertTrue(recorder.isFinishing());
		// Closing must give RESULT_CANCELED, and handing that back must leave the picker open.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
		backWithResult(recorder, picker);
		assertFalse(picker.isFinishing());

		click(grid.getChildAt(1));
		click(picker, R.id.btn_right);
		assertTrue(picker.isFinishing());
		// The picker's confirm must finish it with exactly the result code 888.
		assertEquals(888, shadowOf(picker).getResultCode());
		backWithResult(picker, answer);
		ImageView frameShown = answer.findViewById(R.id.ivVid);
		waitUntil("the video's first frame", () -> frameShown.isShown() && frameShown.getDrawable() != null);
		assertFalse("one video at a time", answer.findViewById(R.id.tvVid).isEnabled());
		writePng(answer, "video-picked");
	}

	/** The device's media store, holding one video of 12 seconds. */
	public static class Videos extends QueryProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; the test sets it before
		 * registering.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Every query gets the same one-row cursor, whatever the uri, columns, selection or
			// order; SIZE is measured from the file, so it always matches what the test wrote.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
					MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE });
			cursor.addRow(new Object[] { 1, "receipt", path, 12000, new File(path).length() });
			return cursor;
		}
	}
}
