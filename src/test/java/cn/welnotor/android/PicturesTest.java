/*
 * Checks the app's picture handling against pictures the test puts on the device. Before each
 * test, three PNGs are written once to the external files directory. ContractOrdersTest.Pictures
 * is then registered as the provider for MediaStore.AUTHORITY and given their paths, so the
 * picker's album lists them. The static Bimp.tempSelectBitmap is cleared each time so no picks
 * leak between tests. After picking, previewing and removing pictures, the tests read the uploads
 * back from OrderRoutes. Each picture is one pixel wider than the last, so decoded widths or raw
 * bytes show which pictures were sent.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.PhotoSelectActivity;
import cn.welnotor.android.act.xin.BackMoneyquest;
import cn.welnotor.android.bitmap.util.Bimp;
import cn.welnotor.android.bitmap.zoom.util.PhotoView;
import cn.welnotor.android.imgbrowser.ImagePagerActivity;
import cn.welnotor.android.oneservice.act.OneServiceOrderDetialAcrivity;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;
import cn.welnotor.android.xorders.ProductsIntroductionAct;
import cn.welnotor.android.xorders.ui.OrderListActivity;
import cn.welnotor.android.xpay.LawyerLetterPay;
import cn.welnotor.server.OrderRoutes;

/**
 * Pictures: a dynamic's picture browsed and zoomed; pictures picked from the device's storage for a form, previewed, one taken back, the rest
 * listed on the form and sent with it;
 * TuSDK's picture editor refused for want of a licence.
 */
public class PicturesTest extends AppTestBase {

	@Test
	public void aDynamicsPictureOpensInTheBrowserAndZooms() throws Exception {
		MainActivity main = startApp();
		Activity dynamic = LawyerDynamicsTest.firstDynamic(LawyerDynamicsTest.dynamicsList(main));
		GridView pictures = dynamic.findViewById(R.id.pav_view).findViewById(R.id.grid_view);
		// The seeded dynamic carries one picture, so the grid is expected to hold exactly one
		// child.
		waitUntil("the dynamic's picture", () -> pictures.getChildCount() == 1);
		click(pictures.getChildAt(0));
		Activity browser = startNext(dynamic, ImagePagerActivity.class);
		// Everything before /seed/ is stripped, so the check does not depend on the host part of
		// the URL.
		assertEquals("/seed/dynamic/6001.png", browser.getIntent().getStringArrayListExtra("images").get(0).replaceAll("^.*(/seed/)", "/seed/"));
		assertEquals("1/1", ((TextView) browser.findViewById(R.id.title)).getText().toString());
		PhotoView photo = browser.findViewById(R.id.ip_image_preview);
		waitUntil("the picture loaded", () -> photo.getDrawable() != null && photo.getWidth() > 0);
		// Twenty rounds of a 50 ms real sleep plus a 50 ms advance, about one second of each. Work
		// on other threads and work scheduled on the main looper both get time before the fitted
		// scale is read.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			advance(50);
		}
		float fitted = scale(photo);
		doubleTap(photo);
		// For example, a fitted scale of 0.5 should read 1.0 after the tap. A second double tap
		// must return to the fitted scale exactly.
		assertEquals("a double tap zooms to twice the fitted size", 2 * fitted, scale(photo), 0.01f);
		writePng(browser, "picture-zoomed");
		doubleTap(photo);
		assertEquals(fitted, scale(photo), 0.01f);
		click(browser, R.id.toolbar_import_navigation);
		assertTrue(browser.isFinishing());
	}

	@Test
	public void picturesPickedForTheLawyersFormArePreviewedOneTakenBackAndSentWithTheOrder() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		Activity page = LawyerPageTest.openLawyer(main, "王立明");
		waitForText(page, "合同起草");
		HomeTabTest.clickText(page, "合同起草", R.id.viewPager);
		Activity product = startNext(page, ProductsIntroductionAct.class);
		waitForText(product, "王立明律师");
		click(product, R.id.products_introduction_promptly_buy_btn);
		Activity form = startNext(product, LawyerConsultActivity.class);
		click(form, R.id.baocuntupianimg);
		PhotoSelectActivity pick = picker(form);
		click(pick, R.id.tv_preview);
		// With nothing picked, preview does nothing and the album stays visible.
		assertTrue("nothing picked, nothing to preview", pick.findViewById(R.id.gv_album).isShown());
		pick(pick, 3);
		// Three picks out of an upper limit of 10 show as 3/10.
		assertEquals("完成(3/10)", text(pick, R.id.btn_finish));
		click(pick, R.id.tv_preview);
		waitForText(pick, "1/3");
		advance(1000);
		writePng(pick, "pictures-preview");
		// Preview opens on the first picture, so delete removes picture0. The counter drops to
		// 1/2, and picture0 is missing from the form later.
		click(pick, R.id.tv_delete);
		waitForText(pick, "1/2");
		click(pick, R.id.iv_back);
		click(pick, R.id.btn_finish);
		backWithResult(pick, form);
		assertTrue("the kept pictures listed: " + texts(form), shows(form, "picture1.png") && shows(form, "picture2.png"));
		assertFalse("the one taken back", shows(form, "picture0.png"));
		writePng(form, "pictures-on-the-form");

		type(form, R.id.serviceedit, "请按附图中的条款起草一份设备采购合同。");
		click(form, R.id.btn_next);
		Activity pay = startNext(form, LawyerLetterPay.class);
		JsonObject order = server.part(OrderRoutes.class).order(pay.getIntent().getStringExtra("orderNo"));
		Map<String, byte[]> sent = server.part(OrderRoutes.class).uploaded(order.get("filesKey").getAsString());
		// picture1 and picture2 are 41 and 42 pixels wide. TreeMap sorts the keys so toString has
		// a fixed order, and the merge function is only there because this toMap overload requires
		// it.
		assertEquals("the server holds the two kept pictures, told by their widths", "{file1=41, file2=42}", sent.entrySet().stream().collect(
				Collectors.toMap(Map.Entry::getKey, e -> BitmapFactory.decodeByteArray(e.getValue(), 0, e.getValue().length).getWidth(), (a, b) -> a, TreeMap::new)).toString());
	}

	@Test
	public void picturesPickedForARefundAreSentWithIt() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		click(main, R.id.ll_tab_own);
		Activity orders = clickThrough(main, R.id.tv_fwdd, OrderListActivity.class);
		OrdersTest.scrollTo(orders, "审核房屋租赁合同");
		click(clickableWithText(orders.getWindow().getDecorView(), "审核房屋租赁合同"));
		Activity detail = startNext(orders, OneServiceOrderDetialAcrivity.class);
		waitForText(detail, "服务完成尚待确认");
		Activity refund = clickThrough(detail, R.id.txt_handler_order, BackMoneyquest.class);
		click(refund, R.id.tkck2);
		type(refund, R.id.tuikuaneditText, "100");
		type(refund, R.id.jutishuomingedit, "审核意见遗漏了违约条款，见附图");
		type(refund, R.id.goutongqingkuang, "律师未回复");
		click(refund, R.id.baocuntupianimg);
		PhotoSelectActivity pick = picker(refund);
		pick(pick, 2);
		click(pick, R.id.btn_finish);
		backWithResult(pick, refund);
		// The grid's adapter count, rather than any text, shows the two picks.
		assertEquals("the two pictures listed", 2, ((GridView) refund.findViewById(R.id.noScrollgridview)).getAdapter().getCount());
		writePng(refund, "pictures-on-the-refund");
		click(refund, R.id.bt_cancelorder_ok);
		waitForMessage("申请退款成功");
		JsonObject asked = server.part(OrderRoutes.class).orders(OTHER_MOBILE).stream()
				.filter(o -> o.get("orderTitle").getAsString().equals("审核房屋租赁合同")).findFirst().get().getAsJsonObject("orderRefund");
		Map<String, byte[]> sent = server.part(OrderRoutes.class).uploaded(asked.get("fileKey").getAsString());
		assertEquals(2, sent.size());
		for (int i = 0; i < 2; i++) {
			// pick taps positions 0 and 1, so file1 and file2 must be byte-for-byte the first two
			// files written.
			assertArrayEquals("the picture itself", Files.readAllBytes(Paths.get(pictures[i])), sent.get("file" + (i + 1)));
		}
	}

	@Test
	public void theTuSdkEditorRefusesWithNoLicenceAndTheAnswerGoesOnWithoutPictures() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		Activity answer = ConsultDetailTest.answerToAReply(main);
		click(answer, R.id.tvPic);
		RecyclerView pictures = answer.findViewById(R.id.rvImg);
		// Tapping tvPic starts no activity, because the editor is refused.
		assertNull("the editor opens nothing", shadowOf(answer).peekNextStartedActivity());
		// A count of 1 is the add tile alone. Tapping that tile below must still leave it at 1.
		assertEquals("no picture came back, only the add tile shows", 1, pictures.getAdapter().getItemCount());
		click(pictures.getChildAt(0).findViewById(R.id.iv));
		assertEquals(1, pictures.getAdapter().getItemCount());
		writePng(answer, "tusdk-refused");
		type(answer, R.id.crv_tv, "商家只肯换货，我能坚持退款吗？");
		click(answer, R.id.rv_submit);
		waitForMessage("回复成功");
		assertTrue(answer.isFinishing());
	}

	/** The device's own pictures, red, green and magenta, 40, 41 and 42 pixels wide, as its media index lists them; written once, as the picker reads the index once a run. */
	private static String[] pictures;

	/** A new run of the app: no picture picked yet, and the device's pictures in its media index. */
	@Before
	public void devicesPictures() throws Exception {
		// The selection lives in a static list, so without clearing it, picks from an earlier test
		// would appear already selected.
		Bimp.tempSelectBitmap.clear();
		// Files are written only while the static array is still null, so each is created once per
		// run of the test class loader.
		if (pictures == null) {
			pictures = new String[3];
			for (int i = 0; i < pictures.length; i++) {
				File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "picture" + i + ".png");
				try (FileOutputStream out = new FileOutputStream(file)) {
					// Widths 40, 41 and 42 at a fixed height of 56 make each picture identifiable
					// after upload.
					Bitmap picture = Bitmap.createBitmap(40 + i, 56, Bitmap.Config.ARGB_8888);
					picture.eraseColor(new int[] { Color.RED, Color.GREEN, Color.MAGENTA }[i]);
					picture.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				pictures[i] = file.getPath();
			}
		}
		// The provider is registered before every test, and the paths field it reads is set each
		// time, even when the files already exist.
		Robolectric.setupContentProvider(ContractOrdersTest.Pictures.class, MediaStore.AUTHORITY);
		ContractOrdersTest.Pictures.paths = pictures;
	}

	/** 选择 in the form's add-picture popup opens the picker. */
	private static PhotoSelectActivity picker(Activity form) {
		// The add-picture click just before this call has shown this popup, so it is the latest
		// one.
		PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(choices.getContentView().findViewById(R.id.item_popupwindows_Photo));
		return (PhotoSelectActivity) startNext(form, PhotoSelectActivity.class);
	}

	/** Taps the first pictures of the picker's album. */
	private static void pick(PhotoSelectActivity pick, int count) {
		GridView album = pick.findViewById(R.id.gv_album);
		for (int i = 0; i < count; i++) {
			// getView builds a fresh view for position i, so the click works even if the grid has
			// not laid out its children. Position and id are both i.
			album.performItemClick(album.getAdapter().getView(i, null, album), i, i);
		}
	}

	private static float scale(PhotoView photo) {
		float[] values = new float[9];
		photo.getImageMatrix().getValues(values);
		// Only the x scale is read; the double-tap check compares it against twice its fitted
		// value.
		return values[Matrix.MSCALE_X];
	}

	private static void doubleTap(View view) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		// Two down/up pairs at the centre, 100 ms apart, each held for 30 ms, are dispatched
		// straight to the view to form a double tap.
		for (long at : new long[] { t, t + 100 }) {
			view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, x, y, 0));
		}
		// 400 ms of app time pass so the zoom can run before the caller reads the matrix.
		advance(400);
	}
}
