/*
 * Drives the contract drafting and review screens as a logged-in user would. Each screen is
 * reached through fromLawyersRow, from the main screen to a lawyer's row in the chooser. The
 * drafting tests fill in the name and clause, choose an area, set the urgency through its popup
 * and the contact phone through its own screen, then commit and read the posted order back from
 * OrderRoutes for the second seed account. The review test writes two PNG pages to external
 * storage, lists them through the Pictures provider, picks both for upload and checks that the
 * server counts and prices them. Results from screens started for a result are passed back by hand
 * with receiveResult.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.ContractCustomizedActivity;
import cn.welnotor.android.act.ContractExamine;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.PhotoSelectActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.act.SpecialServiceActivity;
import cn.welnotor.android.act.xin.HandChoiceLawyer;
import cn.welnotor.server.OrderRoutes;

/** Contract drafting and review, opened from a lawyer's row of the 委托律师 chooser, each posted as an order. */
public class ContractOrdersTest extends AppTestBase {

	@Test
	public void draftingIsPostedAsAnOrderToTheChosenLawyer() throws Exception {
		// The lawyer's row and the dialog's first item open the drafting screen; the lawyer chosen
		// here is checked against the order's lawyerId at the end.
		ContractCustomizedActivity drafting = (ContractCustomizedActivity) fromLawyersRow("王立明", R.id.entrust_list_item_1, ContractCustomizedActivity.class);
		click(drafting, R.id.contract_customized_commit);
		// A commit with the form still empty shows this message.
		waitForMessage("请输入合同名称");

		type(drafting, R.id.contract_customized_name, "股权转让协议");
		type(drafting, R.id.contract_customized_clause, "股东之间转让公司30%股权，约定价款、付款期限和交割。");
		click(drafting, R.id.rl_address);
		// The address row starts the area chooser. Its province row fills the sub list, and the
		// city row there makes the choice.
		Activity areas = startNext(drafting, SelectTypeActivity.class);
		clickRow(areas.getWindow().getDecorView(), "广东");
		clickRow(areas.findViewById(R.id.subListView), "深圳");
		// backWithResult hands the chooser's result to the drafting screen and restarts it, which
		// fills in the address text.
		backWithResult(areas, drafting);
		assertEquals("广东-深圳", text(drafting, R.id.tv_address));
		click(drafting, R.id.contract_customized_urgent);
		// The urgency choices open in a popup window, not a screen, so the test takes it from the
		// application's shadow as the latest popup.
		PopupWindow urgency = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(urgency.getContentView().findViewById(R.id.jiajicheckbox));
		click(urgency.getContentView().findViewById(R.id.quedingjiaji));
		assertEquals("加急", ((TextView) drafting.findViewById(R.id.contract_customized_urgent_txt)).getText().toString());

		click(drafting, R.id.tianxiedianhua);
		Activity phone = startNext(drafting, Phone_ContractCustermine.class);
		// The phone screen opens with the logged-in account's mobile already filled in.
		assertEquals("the account's mobile is offered", OTHER_MOBILE, ((TextView) phone.findViewById(R.id.phoneedit)).getText().toString());
		type(phone, R.id.phoneedit, "1380000");
		// Back on this screen checks the number: a seven-digit value is refused with a message and
		// the screen stays open.
		phone.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		waitForMessage("请输入正确的手机号码");
		type(phone, R.id.phoneedit, "13912345678");
		phone.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// With a valid number, back finishes the screen with its result.
		assertTrue(phone.isFinishing());
		// The Intent that the drafting screen started for a result is paired with the phone
		// screen's result code and data, as the system would deliver them.
		shadowOf(drafting).receiveResult(shadowOf(drafting).getNextStartedActivityForResult().intent,
				shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
		assertEquals("13912345678", ((TextView) drafting.findViewById(R.id.contract_customized_user_phone)).getText().toString());
		writePng(drafting, "contract-drafting");

		click(drafting, R.id.contract_customized_commit);
		waitForMessage("下单成功");
		// The order is read from the server's own records for the account, so the checks cover
		// what the app actually sent.
		List<JsonObject> orders = server.part(OrderRoutes.class).orders(OTHER_MOBILE);
		JsonObject order = orders.get(0);
		// The type, the urgency id and the province and city ids are checked as the values stored,
		// not as the labels shown.
		assertEquals("CDC", order.get("orderType").getAsString());
		assertEquals("股权转让协议", order.get("orderTitle").getAsString());
		assertEquals(1001, order.get("lawyerId").getAsLong());
		assertEquals("13912345678", order.get("userPhone").getAsString());
		assertEquals("2", order.get("urgentTypeId").getAsString());
		assertEquals("19", order.get("province").getAsString());
		assertEquals("291", order.get("city").getAsString());
	}

	/**
	 * A second urgency popup ticks the other option but is closed by back without confirming it.
	 * The shown urgency and the posted urgentTypeId therefore stay at the first confirmed choice.
	 */
	@Test
	public void anUrgencyPopupClosedByBackKeepsTheConfirmedUrgency() throws Exception {
		ContractCustomizedActivity drafting = (ContractCustomizedActivity) fromLawyersRow("王立明", R.id.entrust_list_item_1, ContractCustomizedActivity.class);
		type(drafting, R.id.contract_customized_name, "借款合同");
		type(drafting, R.id.contract_customized_clause, "借款十万元，一年期，约定利息和担保。");
		click(drafting, R.id.contract_customized_urgent);
		PopupWindow urgency = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(urgency.getContentView().findViewById(R.id.jiajicheckbox));
		click(urgency.getContentView().findViewById(R.id.quedingjiaji));
		click(drafting, R.id.contract_customized_urgent);
		PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(again.getContentView().findViewById(R.id.tejicheckbox));
		// Back goes to the popup's root view as a key-down and key-up pair, as a key press arrives
		// on a device.
		View popup = again.getContentView().getRootView();
		popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue("closed by back", !again.isShowing());
		assertEquals("加急", ((TextView) drafting.findViewById(R.id.contract_customized_urgent_txt)).getText().toString());

		click(drafting, R.id.tianxiedianhua);
		Activity phone = startNext(drafting, Phone_ContractCustermine.class);
		// Back with the offered number unchanged finishes the phone screen, and its result is
		// passed on as in the first test.
		phone.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		shadowOf(drafting).receiveResult(shadowOf(drafting).getNextStartedActivityForResult().intent,
				shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
		click(drafting, R.id.contract_customized_commit);
		waitForMessage("下单成功");
		assertEquals("the order keeps the urgency shown", "2",
				server.part(OrderRoutes.class).orders(OTHER_MOBILE).get(0).get("urgentTypeId").getAsString());
	}

	@Test
	public void reviewUploadsThePicturedPagesAndTheServerPricesThem() throws Exception {
		ContractExamine review = (ContractExamine) fromLawyersRow("李静", R.id.entrust_list_item_2, ContractExamine.class);
		click(review, R.id.contract_examine_commit);
		waitForMessage("请检查信息是否完整");
		type(review, R.id.contract_examine_name, "房屋租赁合同");
		type(review, R.id.contract_examine_clause, "请审核押金退还和提前解约的条款。");

		// The device's storage holds two pictured pages, as its media index lists them.
		File page1 = picture(review, "page1.png");
		File page2 = picture(review, "page2.png");
		// Sends MediaStore queries to Pictures. Its paths are set before the photo picker opens
		// and runs its query.
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
		Pictures.paths = new String[] { page1.getPath(), page2.getPath() };
		click(review, R.id.shangchuanhetong);
		Go_ExtractExmain upload = (Go_ExtractExmain) startNext(review, Go_ExtractExmain.class);
		GridView cells = upload.findViewById(R.id.go_extract_grid);
		// The first cell of the upload grid opens the photo picker. Its view is built from the
		// adapter so that performItemClick has a row view to pass.
		cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
		PhotoSelectActivity pick = (PhotoSelectActivity) startNext(upload, PhotoSelectActivity.class);
		GridView album = pick.findViewById(R.id.gv_album);
		// One album cell is selected for each page before the picker is finished.
		album.performItemClick(album.getAdapter().getView(0, null, album), 0, 0);
		album.performItemClick(album.getAdapter().getView(1, null, album), 1, 1);
		click(pick, R.id.btn_finish);
		assertTrue(pick.isFinishing());
		click(upload, R.id.go_extract_ok);
		// The test takes the upload screen's finishing as the sign that the upload is done.
		waitUntil("both pages uploaded", upload::isFinishing);
		shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent,
				shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());

		click(review, R.id.contract_examine_user_phone);
		Activity phone = startNext(review, Phone_ContractCustermine.class);
		phone.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent,
				shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
		writePng(review, "contract-review");
		click(review, R.id.contract_examine_commit);
		waitForMessage("下单成功");
		JsonObject order = server.part(OrderRoutes.class).orders(OTHER_MOBILE).get(0);
		assertEquals("CDV", order.get("orderType").getAsString());
		// The page count and the price come from the server's reply, not from the app: two pages
		// give 2000.
		assertEquals("the server counted two pages", 2, order.get("pageNum").getAsInt());
		assertEquals("and priced them", 2000, order.get("price").getAsLong());
		assertEquals(1002, order.get("lawyerId").getAsLong());
	}

	/**
	 * From the start to the lawyer chooser of 委托律师, as the order's quoting lawyer's card opens it (its 委托, item 6,
	 * 选择律师); then the 委托 icon on the lawyer's row and the dialog's item open the service's screen.
	 */
	private static Activity fromLawyersRow(String lawyer, int item, Class<? extends Activity> screen) {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		// EntrustTest opens the lawyer card dialog over a screen, which is returned here; the
		// dialog's item 6 starts the special service screen.
		Activity pay = EntrustTest.lawyerCardDialog(main);
		click(inDialog(R.id.entrust_list_item_6));
		Activity special = startNext(pay, SpecialServiceActivity.class);
		Activity chooser = clickThrough(special, R.id.chore_lawyer_new, HandChoiceLawyer.class);
		waitForText(chooser, lawyer);
		// The 委托 icon inside the lawyer's row opens a dialog of services, and item chooses which
		// service screen starts.
		click(OrdersTest.row(chooser, lawyer).findViewById(R.id.iv_entrust));
		click(inDialog(item));
		return startNext(chooser, screen);
	}

	/**
	 * Writes a blank 40×56 PNG into the app's external files directory and returns the file, so
	 * the picker receives an image that can be decoded.
	 */
	private static File picture(Activity activity, String name) throws Exception {
		File file = new File(activity.getExternalFilesDir(null), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 56, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The device's media index: the pictures in its storage, in one album. */
	public static class Pictures extends QueryProvider {
		/**
		 * Static, so the test can set the rows on the class after Robolectric has created the
		 * provider.
		 */
		static String[] paths = {};

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Each row gives the path, the bucket id "1" and the album name in that order. The
			// query must therefore ask for exactly three columns in that order, or addRow rejects
			// the row.
			MatrixCursor cursor = new MatrixCursor(columns);
			for (String path : paths) {
				cursor.addRow(new Object[] { path, "1", "Pictures" });
			}
			return cursor;
		}
	}
}
