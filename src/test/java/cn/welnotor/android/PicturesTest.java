package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.ContractExamine;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.PhotoSelectActivity;
import cn.welnotor.android.bitmap.zoom.util.PhotoView;
import cn.welnotor.android.imgbrowser.ImagePagerActivity;

/**
 * Pictures: a dynamic's picture browsed and zoomed; pictures picked from the device's storage, previewed, one taken back, the rest handed on;
 * TuSDK's picture editor refused for want of a licence.
 */
public class PicturesTest extends AppTestBase {

	@Test
	public void aDynamicsPictureOpensInTheBrowserAndZooms() throws Exception {
		MainActivity main = startApp();
		Activity dynamic = LawyerDynamicsTest.firstDynamic(LawyerDynamicsTest.dynamicsList(main));
		GridView pictures = dynamic.findViewById(R.id.pav_view).findViewById(R.id.grid_view);
		waitUntil("the dynamic's picture", () -> pictures.getChildCount() == 1);
		click(pictures.getChildAt(0));
		Activity browser = startNext(dynamic, ImagePagerActivity.class);
		assertEquals("/seed/dynamic/6001.png", browser.getIntent().getStringArrayListExtra("images").get(0).replaceAll("^.*(/seed/)", "/seed/"));
		assertEquals("1/1", ((TextView) browser.findViewById(R.id.title)).getText().toString());
		PhotoView photo = browser.findViewById(R.id.ip_image_preview);
		waitUntil("the picture loaded", () -> photo.getDrawable() != null && photo.getWidth() > 0);
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			advance(50);
		}
		float fitted = scale(photo);
		doubleTap(photo);
		assertEquals("a double tap zooms to twice the fitted size", 2 * fitted, scale(photo), 0.01f);
		writePng(browser, "picture-zoomed");
		doubleTap(photo);
		assertEquals(fitted, scale(photo), 0.01f);
		click(browser, R.id.toolbar_import_navigation);
		assertTrue(browser.isFinishing());
	}

	@Test
	public void picturesPickedPreviewedAndOneTakenBack() throws Exception {
		startApp();
		logIn(MOBILE, PASSWORD);
		Intent opened = new Intent(RuntimeEnvironment.getApplication(), ContractExamine.class);
		opened.putExtra("type", "7");
		opened.putExtra("lawyerId", "1002");
		ContractExamine review = start(ContractExamine.class, opened);
		String[] paths = new String[3];
		for (int i = 0; i < paths.length; i++) {
			File file = new File(review.getExternalFilesDir(null), "page" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(40, 56, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			paths[i] = file.getPath();
		}
		Robolectric.setupContentProvider(ContractOrdersTest.Pictures.class, MediaStore.AUTHORITY);
		ContractOrdersTest.Pictures.paths = paths;
		click(review, R.id.shangchuanhetong);
		Go_ExtractExmain upload = (Go_ExtractExmain) startNext(review, Go_ExtractExmain.class);
		GridView cells = upload.findViewById(R.id.go_extract_grid);
		cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
		PhotoSelectActivity pick = (PhotoSelectActivity) startNext(upload, PhotoSelectActivity.class);
		click(pick, R.id.tv_preview);
		assertTrue("nothing picked, nothing to preview", pick.findViewById(R.id.gv_album).isShown());
		GridView album = pick.findViewById(R.id.gv_album);
		for (int i = 0; i < 3; i++) {
			album.performItemClick(album.getAdapter().getView(i, null, album), i, i);
		}
		assertEquals("完成(3/" + ((TextView) pick.findViewById(R.id.btn_finish)).getText().toString().replaceAll(".*/", ""),
				((TextView) pick.findViewById(R.id.btn_finish)).getText().toString());
		click(pick, R.id.tv_preview);
		waitForText(pick, "1/3");
		writePng(pick, "pictures-preview");
		click(pick, R.id.tv_delete);
		waitForText(pick, "1/2");
		click(pick, R.id.iv_back);
		click(pick, R.id.btn_finish);
		assertTrue(pick.isFinishing());
		comeBackTo(upload);
		assertEquals("the two pictures and the add cell", 3, cells.getAdapter().getCount());
	}

	@Test
	public void theTuSdkEditorRefusesWithNoLicenceAndTheAnswerGoesOnWithoutPictures() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		Activity answer = ConsultDetailTest.answerToAReply(main);
		click(answer, R.id.tvPic);
		RecyclerView pictures = answer.findViewById(R.id.rvImg);
		assertNull("the editor opens nothing", shadowOf(answer).peekNextStartedActivity());
		assertEquals("no picture came back, only the add tile shows", 1, pictures.getAdapter().getItemCount());
		click(pictures.getChildAt(0).findViewById(R.id.iv));
		assertEquals(1, pictures.getAdapter().getItemCount());
		writePng(answer, "tusdk-refused");
		type(answer, R.id.crv_tv, "商家只肯换货，我能坚持退款吗？");
		click(answer, R.id.rv_submit);
		waitForMessage("回复成功");
		assertTrue(answer.isFinishing());
	}

	private static float scale(PhotoView photo) {
		float[] values = new float[9];
		photo.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private static void doubleTap(View view) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		for (long at : new long[] { t, t + 100 }) {
			view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, x, y, 0));
		}
		advance(400);
	}
}
