/*
 * Drives the one-stop order screens of the app under Robolectric, logged in as the second seeded
 * user, and checks what they show against the server's order records. Each test starts from the
 * orders tab. open walks the tab's list to an order's detail, and openFileOfTheDemand goes on from
 * there through the demand screen to the demand's first file. Server state is read back through
 * order, which takes the first of that user's orders with the given title.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.oneservice.act.DownloadOrLookActivity;
import cn.welnotor.android.oneservice.act.OneServiceOrderDetialAcrivity;
import cn.welnotor.android.oneservice.act.ServiceResultsActivity;
import cn.welnotor.android.oneservice.act.XuQiuOrderDetailActivity;
import cn.welnotor.android.voiceorder.activity.RepairPriceActivity;
import cn.welnotor.server.OrderRoutes;

/** One-stop orders from the orders tab: the demand and its files, the lawyer, the service results and theirs; confirming the service. */
public class OneServiceOrderTest extends AppTestBase {

	@Test
	public void aOneStopOrderShowsItsDemandLawyerAndResultsAndItsServiceIsConfirmed() throws Exception {
		// The first half reads an order that is in service and follows its links; the second half
		// rates and confirms the order that awaits confirmation, then checks the server.
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		click(main, R.id.ll_tab_order);
		click(main, R.id.ll2);
		Activity detail = open(main, "起草股权代持协议");
		// Waits for each text in turn (state, service, price, file name, number and latest result
		// note), so the whole detail has loaded before the screenshot.
		for (String shown : new String[] { "服务中", "股权代持协议起草", "999元", "公司章程.pdf", "13900001002", "已完成协议初稿，请查收并提出修改意见。" }) {
			waitForText(detail, shown);
		}
		writePng(detail, "one-service-order");
		ListView files = detail.findViewById(R.id.bargainlistview);
		// Tapping the first file row opens the demand's own detail, which repeats the file and
		// gives the full demand text.
		files.performItemClick(files.getChildAt(0), 0, 0);
		Activity demand = startNext(detail, XuQiuOrderDetailActivity.class);
		assertTrue(shows(demand, "公司章程.pdf"));
		assertTrue(shows(demand, "我替朋友代持公司10%的股权，需要一份代持协议，写明分红和退出的办法。"));
		// The detail stays alive under the screens started from it, so its results list can be
		// tapped without going back first.
		ListView results = detail.findViewById(R.id.servicelistview);
		results.performItemClick(results.getChildAt(0), 0, 0);
		Activity result = startNext(detail, ServiceResultsActivity.class);
		assertTrue(shows(result, "股权代持协议初稿.docx"));
		// 补费用 hands the detail's loaded bean to the repair screen as the data extra; its order
		// number must equal the server's record, so the added fee lands on this order.
		click(detail, R.id.txt_bfy);
		assertEquals("补费用 for this order", order("起草股权代持协议").get("orderNo").getAsString(), ((cn.welnotor.android.oneservice.entity.OneServiceDetailBean)
				startNext(detail, RepairPriceActivity.class).getIntent().getSerializableExtra("data")).getOrderNo());

		// The same main screen opens a second order, this one waiting for the client's
		// confirmation.
		detail = open(main, "审核房屋租赁合同");
		waitForText(detail, "服务完成尚待确认");
		// A tap on the efficiency row's third star scores it 3, and the box takes that score's words.
		click(((ViewGroup) detail.findViewById(R.id.rb_efficiency)).getChildAt(2));
		assertEquals("服务稍慢，态度非常好，特别专业，为你点赞！", text(detail, R.id.serviceeditext));
		// Holds 251 copies of one character, one more than the 250-character limit the later
		// message names; the refusal only comes once the dialog's confirm is tapped.
		type(detail, R.id.serviceeditext, new String(new char[251]).replace('\0', '好'));
		click(detail, R.id.btn_next);
		Dialog confirm = ShadowDialog.getLatestDialog();
		click(confirm.findViewById(R.id.tv_clean));
		waitForMessage("您的评价对服务方很重要,请您及时填写（必填，0至250个字）");
		// A valid text goes through the same dialog, and this time it ends the order.
		type(detail, R.id.serviceeditext, "审核意见很细致，谢谢王律师。");
		click(detail, R.id.btn_next);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_clean));
		waitForMessage("评价成功");
		waitForText(detail, "订单结束");
		assertTrue(shows(detail, "审核意见很细致，谢谢王律师。"));
		// After the appraisal the server's state id is 39, and the stored efficiency is 3, the
		// star tapped above.
		assertEquals(39, order("审核房屋租赁合同").get("stateId").getAsInt());
		assertEquals(3, order("审核房屋租赁合同").getAsJsonObject("orderAppraise").get("serviceEfficiency").getAsInt());
	}

	@Test
	public void aFileOfTheDemandDownloadsFromTheServerAndIsOpenedWithAnotherApp() throws Exception {
		Activity file = openFileOfTheDemand();
		// The file's size shows before any download.
		assertTrue(shows(file, "1.2M"));
		click(file, R.id.down_load);
		// The download runs asynchronously; its finish message carries the saved path after the
		// 已下载至： prefix, and the next line strips that prefix.
		waitUntil("downloaded; last: " + lastMessage(), () -> String.valueOf(lastMessage()).startsWith("已下载至："));
		String path = lastMessage().substring("已下载至：".length());
		assertTrue(path.endsWith("/oneservice/zhangcheng.pdf"));
		// The server serves this file as its name and the order title, one per line, in UTF-8; the
		// saved bytes must match exactly.
		assertEquals("公司章程.pdf\n起草股权代持协议\n", new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		writePng(file, "download-or-look");
		// With the file saved, a second tap on the same button goes to opening it with another
		// app; with no app there to take it, the screen shows that the phone can't do this.
		click(file, R.id.down_load);
		waitForMessage("您的手机不支持此功能");
	}

	@Test
	public void aSavedFileIsSentThroughTheChooserAsAUriThatOtherAppsMayRead() throws Exception {
		Activity file = openFileOfTheDemand();
		click(file, R.id.down_load);
		waitUntil("downloaded; last: " + lastMessage(), () -> String.valueOf(lastMessage()).startsWith("已下载至："));
		// The title bar's right image opens a popup menu, and its yuandaojin entry sends the saved
		// file.
		click(file, R.id.btn_right_img);
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.yuandaojin));
		// getNextStartedActivity returns the chooser intent the screen started, without launching
		// anything.
		Intent chooser = shadowOf(file).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		// The read-grant flag lets the chosen app open the content Uri; reading through this
		// screen's resolver proves the Uri leads to the saved bytes.
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (InputStream in = file.getContentResolver().openInputStream(stream)) {
			assertEquals("公司章程.pdf\n起草股权代持协议\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/**
	 * Returns the first of the second user's server orders with this title; get() throws
	 * NoSuchElementException when none matches.
	 */
	private static JsonObject order(String title) {
		return server.part(OrderRoutes.class).orders(OTHER_MOBILE).stream()
				.filter(o -> o.get("orderTitle").getAsString().equals(title)).findFirst().get();
	}

	/** Logs in, opens the one-stop order's demand from the orders tab and taps its first file. */
	private static Activity openFileOfTheDemand() {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		click(main, R.id.ll_tab_order);
		click(main, R.id.ll2);
		Activity detail = open(main, "起草股权代持协议");
		waitForText(detail, "公司章程.pdf");
		ListView files = detail.findViewById(R.id.bargainlistview);
		files.performItemClick(files.getChildAt(0), 0, 0);
		Activity demand = startNext(detail, XuQiuOrderDetailActivity.class);
		// The demand screen reuses the bargainlistview id for its own file list, so the lookup
		// must go through demand, not detail.
		files = demand.findViewById(R.id.bargainlistview);
		files.performItemClick(files.getChildAt(0), 0, 0);
		return startNext(demand, DownloadOrLookActivity.class);
	}

	/** Taps the order in the orders tab's list and waits for its detail. */
	private static Activity open(MainActivity main, String title) {
		scrollToText(main, title);
		click(clickableWithText(main.getWindow().getDecorView(), title));
		Activity detail = startNext(main, OneServiceOrderDetialAcrivity.class);
		// Waiting for the 服务律师 label holds callers back until the detail has drawn its content.
		waitForText(detail, "服务律师");
		return detail;
	}
}
