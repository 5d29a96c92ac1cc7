/*
 * Walks a user through the documents tab's contracts against the test server. The tests open a hot
 * contract's detail and preview its picture, download free contracts into app storage and the
 * downloads list, and pay for priced ones singly or through a cart. They also list and delete
 * downloads and page through an example model's pictures from a web page. openHotContract is the
 * shared way into a detail screen: it waits until the loading dialog closes, and the tests then
 * wait for the download button to read 下载. count reads numbers out of the shown texts so that
 * reads and downloads can be compared before and after.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.act.ContractImagerViewPagerActivity;
import cn.welnotor.android.act.DownLoadContractFileActivyt;
import cn.welnotor.android.act.ImageViewPreview;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.act.xin.BookDownloadActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.act.xin.PaymentContractActivity2;
import cn.welnotor.android.ucenter.OwnWelnotorFragment;
import cn.welnotor.android.voiceorder.fragment.MyHetongListFragment;
import cn.welnotor.android.voiceorder.fragment.WenshuFragment;
import cn.welnotor.android.xpay.PaymentContractActivitynew;
import cn.welnotor.android.xpay.VipPaymentContractActivity;
import cn.welnotor.server.ContractRoutes;


/** A contract's detail, its pictures, downloading it and paying for it. */
public class ContractsTest extends AppTestBase {

	@Test
	public void freeContractShowsItsDetailAndDownloadsIntoMyDownloads() throws Exception {
		MainActivity main = startApp();
		ContractDetailNewsActivity detail = openHotContract(main, 0);
		// Polled, because count returns 0 until a 已阅读 text shows and the number arrives with the
		// detail.
		waitUntil("its reads counted", () -> count(detail, "已阅读") > 1200);
		// Kept so that the second opening can check that this download added exactly one.
		int downloaded = count(detail, "已下载");
		assertTrue(texts(detail).toString(), shows(detail, "劳动合同") && downloaded >= 320 && shows(detail, "价格：0.0元"));
		View download = detail.findViewById(R.id.contractdetail_contract_download_but);
		// contentEquals is used because getText returns a CharSequence, not a String.
		waitUntil("the file's path known", () -> "下载".contentEquals(((android.widget.Button) download).getText()));
		writePng(detail, "contract-detail");
		click(detail, R.id.contractdetail_contract_show_1);
		Intent preview = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageViewPreview.class.getName(), preview.getComponent().getClassName());
		// The preview's imgPath must end in the first picture path of contract 5001.
		assertTrue(preview.getStringExtra("imgPath"), preview.getStringExtra("imgPath").endsWith("/contract/img/5001/1.gif"));

		click(download);
		// While logged out, the click starts the login screen instead of downloading.
		assertEquals("logged out, download asks for login", LoginNewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		logIn(MOBILE, PASSWORD);
		click(download);
		waitForMessage("下载成功");
		assertEquals("查看", ((android.widget.Button) download).getText().toString());
		// The file is named after the contract's title and sits under welnotor/dowload in the
		// external files directory; its content starts with the title too.
		File file = new File(detail.getExternalFilesDir(null), "welnotor/dowload/劳动合同.doc");
		assertTrue("the file is in the app's files", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("劳动合同"));
		// A third click, now on 查看, opens the saved file with ACTION_VIEW on its path.
		click(download);
		Intent open = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(file.getPath(), open.getData().getPath());
		ContractDetailNewsActivity again = openHotContract(main, 0);
		// Opened again, the contract shows as collected, and a click on the collect button then
		// cancels it.
		waitForText(again, "已收藏");
		assertEquals("the download counted", downloaded + 1, count(again, "已下载"));
		click(again, R.id.contractdetail_collect);
		waitForMessage("您已取消收藏。");

		click(main, R.id.ll_tab_own);
		click(DocumentsTest.fragment(main, OwnWelnotorFragment.class).getView().findViewById(R.id.tv_htxz));
		BookDownloadActivity downloads = (BookDownloadActivity) startNext(main, BookDownloadActivity.class);
		// Six seconds of clock let the downloads screen's delayed load run before its rows are
		// awaited.
		advance(6000);
		waitForText(downloads, "已支付");
		assertTrue(texts(downloads).toString(), shows(downloads, "劳动合同") && shows(downloads, "¥0.00"));
		click(downloads, R.id.contract_menu_button);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The menu's option starts a screen that downloads the file again and opens it once it is
		// saved.
		click(menu.getContentView().findViewById(R.id.yuandaojin));
		DownLoadContractFileActivyt saved = (DownLoadContractFileActivyt) startNext(downloads, DownLoadContractFileActivyt.class);
		waitUntil("downloaded and opened", () -> shadowOf(saved).peekNextStartedActivity() != null);
		assertEquals(Intent.ACTION_VIEW, shadowOf(saved).getNextStartedActivity().getAction());
		assertTrue(shows(saved, "已保存到："));
	}

	@Test
	public void paidContractOpensItsPaymentWithItsPriceAndStaysUnpaid() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		// Index 2 of the hot list is the priced contract with id 5003.
		ContractDetailNewsActivity detail = openHotContract(main, 2);
		waitForText(detail, "价格：10.0元");
		Button download = detail.findViewById(R.id.contractdetail_contract_download_but);
		waitUntil("the file's path known", () -> "下载".contentEquals(download.getText()));
		click(download);
		PaymentContractActivity2 payment = (PaymentContractActivity2) startNext(detail, PaymentContractActivity2.class);
		assertEquals("5003", payment.getIntent().getStringExtra("contractId"));
		// The same price appears as "10.0" here and as "10" when the payment is opened from the
		// downloads row, so each assertion matches its own route.
		assertEquals("10.0", ((TextView) payment.findViewById(R.id.servicemoney)).getText().toString());
		writePng(payment, "contract-payment");
		click(payment, R.id.paymentway_rg_rb_zhifubao);
		click(payment, R.id.paymentway_bt_ok);
		waitUntil("handed on to the payment ways", () -> shadowOf(payment).peekNextStartedActivity() != null);
		Intent ways = shadowOf(payment).getNextStartedActivity();
		assertEquals(PayPriceActivity.class.getName(), ways.getComponent().getClassName());
		assertEquals("10.0", ways.getStringExtra("amount"));
		// The order number passed on to the payment ways is kept to check its HT prefix below.
		String orderNo = ways.getStringExtra("attach");

		click(main, R.id.ll_tab_own);
		click(DocumentsTest.fragment(main, OwnWelnotorFragment.class).getView().findViewById(R.id.tv_htxz));
		BookDownloadActivity downloads = (BookDownloadActivity) startNext(main, BookDownloadActivity.class);
		advance(6000);
		waitForText(downloads, "尚待付款");
		// The order made at the payment step shows in the downloads list as unpaid.
		assertTrue(shows(downloads, "借款合同") && shows(downloads, "¥10.00"));
		assertTrue(orderNo, orderNo.startsWith("HT"));
		// Its row's pay button opens its payment again.
		click(HomeTabTest.inRow(HomeTabTest.findText(downloads.getWindow().getDecorView(), "借款合同"), R.id.pay_button));
		PaymentContractActivity2 again = (PaymentContractActivity2) startNext(downloads, PaymentContractActivity2.class);
		assertEquals("5003", again.getIntent().getStringExtra("contractId"));
		assertEquals("10", ((TextView) again.findViewById(R.id.servicemoney)).getText().toString());
		// detail is the screen opened first and is still held by the test; its button is clicked
		// again without reopening the detail.
		click(download);
		// Unpaid, it still asks to be paid.
		startNext(detail, PaymentContractActivity2.class);
	}

	@Test
	public void cartOfContractsIsPaidInCashOrWithVipDownloads() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_wenshu);
		click(DocumentsTest.fragment(main, WenshuFragment.class).getView().findViewById(R.id.more_text_one));
		ContractListActivity list = (ContractListActivity) startNext(main, ContractListActivity.class);
		RecyclerView strips = list.findViewById(R.id.rv_contract);
		waitUntil("the categories listed", () -> strips.getAdapter() != null && strips.getAdapter().getItemCount() > 3);
		// Two contracts go into the cart, the first one of category 0 and the second one of
		// category 1. The bar then counts 2 items at a total of 50.00.
		addToCart(strips, 0, 0);
		addToCart(strips, 1, 1);
		View bar = list.findViewById(R.id.bottom_shopping_bar);
		assertEquals("2", ((TextView) bar.findViewById(R.id.shop_count)).getText().toString());
		assertEquals("50.00", ((TextView) bar.findViewById(R.id.shopping_cost)).getText().toString());

		click(bar.findViewById(R.id.shoping_pay));
		waitUntil("the payment opened", () -> shadowOf(list).peekNextStartedActivity() != null);
		PaymentContractActivitynew cash = (PaymentContractActivitynew) startNext(list, PaymentContractActivitynew.class);
		assertTrue(texts(cash).toString(), shows(cash, "共2件") && shows(cash, "¥50.00"));
		click(cash, R.id.paymentway_rg_rb_zhifubao);
		click(cash, R.id.paymentway_bt_ok);
		waitUntil("handed on to the payment ways", () -> shadowOf(cash).peekNextStartedActivity() != null);
		assertEquals(PayPriceActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());

		// The server gives the account VIP download rights under id 7001. The next pay click then
		// opens the VIP payment instead of the cash one, and it carries that id.
		server.part(ContractRoutes.class).giveVipDownloads(MOBILE, 7001, 5);
		click(bar.findViewById(R.id.shoping_pay));
		waitUntil("the VIP payment opened", () -> shadowOf(list).peekNextStartedActivity() != null);
		VipPaymentContractActivity vip = (VipPaymentContractActivity) startNext(list, VipPaymentContractActivity.class);
		assertEquals(7001, vip.getIntent().getLongExtra("id", 0));
		assertTrue(shows(vip, "VIP下载权益2次"));
		click(vip, R.id.paymentway_bt_ok);
		waitForMessage("付款成功，正在返回");
		// After the VIP payment, the hot contract at index 4 downloads without a payment screen.
		ContractDetailNewsActivity detail = openHotContract(main, 4);
		Button download = detail.findViewById(R.id.contractdetail_contract_download_but);
		waitUntil("the file's path known", () -> "下载".contentEquals(download.getText()));
		click(download);
		waitForMessage("下载成功");
	}

	@Test
	public void theCartOpenedOnALaterContractListDimsThatList() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		// Run twice: the second list is a new screen, and the cart popup opened on it must dim
		// that list.
		for (int time = 0; time < 2; time++) {
			click(main, R.id.ll_tab_wenshu);
			click(DocumentsTest.fragment(main, WenshuFragment.class).getView().findViewById(R.id.more_text_one));
			ContractListActivity list = (ContractListActivity) startNext(main, ContractListActivity.class);
			RecyclerView strips = list.findViewById(R.id.rv_contract);
			waitUntil("the categories listed", () -> strips.getAdapter() != null && strips.getAdapter().getItemCount() > 3);
			addToCart(strips, 0, 1);
			click(list.findViewById(R.id.bottom_shopping_bar).findViewById(R.id.shopping_car_image_parent));
			// The cart popup dims its screen by setting the window's alpha to 0.7.
			assertEquals(0.7f, list.getWindow().getAttributes().alpha, 0.001f);
			// The cart is cleared before the list is finished, and the loop goes on.
			click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.clear_button));
			list.finish();
		}
	}

	@Test
	public void myContractsListTheDownloadsAndDeleteTheChosenOne() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		// Downloads the contracts at indexes 1 and 0, so that both appear under my contracts.
		for (int index : new int[] { 1, 0 }) {
			ContractDetailNewsActivity detail = openHotContract(main, index);
			Button download = detail.findViewById(R.id.contractdetail_contract_download_but);
			waitUntil("the file's path known", () -> "下载".contentEquals(download.getText()));
			click(download);
			waitForMessage("下载成功");
		}

		click(main, R.id.ll_tab_order);
		// ll3 switches the orders tab to the contracts list, and the six seconds after it let that
		// list's delayed load run.
		click(main.findViewById(R.id.ll3));
		advance(6000);
		View mine = DocumentsTest.fragment(main, MyHetongListFragment.class).getView();
		waitUntil("my contracts listed: " + texts(mine), () -> texts(mine).contains("房屋租赁合同") && texts(mine).contains("劳动合同"));
		writePng(main, "my-contracts");
		clickRow(mine, "房屋租赁合同");
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(ContractDetailNewsActivity.class.getName(), opened.getComponent().getClassName());
		// The row opens the contract detail, with the contract's id as a String extra.
		assertEquals("5002", opened.getStringExtra("id"));

		click(main, R.id.ll_tab_own);
		click(DocumentsTest.fragment(main, OwnWelnotorFragment.class).getView().findViewById(R.id.tv_htxz));
		BookDownloadActivity downloads = (BookDownloadActivity) startNext(main, BookDownloadActivity.class);
		advance(6000);
		waitForText(downloads, "房屋租赁合同");
		// From here a delete with no row chosen is refused with a message. Choosing a row and
		// confirming the dialog deletes only that row.
		click(downloads, R.id.btn_book_download_cancel);
		click(downloads, R.id.btn_delete);
		waitForMessage("请选择删除项");
		clickRow(downloads.getWindow().getDecorView(), "劳动合同");
		click(downloads, R.id.btn_delete);
		// The delete asks for confirmation in an AlertDialog, and its positive button confirms.
		click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		waitForMessage("删除成功");
		waitUntil("only the other contract is left", () -> !shows(downloads, "劳动合同") && shows(downloads, "房屋租赁合同"));
	}

	@Test
	@Config(shadows = ParcelingInstrumentation.class)
	public void aPagesExampleModelOpensItsPicturesPageByPage() throws Exception {
		// The orders tab's recommended 合同起草 opens its page, which links example models (queryResultExamplemodel_N).
		MainActivity main = startApp();
		click(main, R.id.ll_tab_order);
		click(main, R.id.ll2);
		// Five seconds let the tab's recommended services load before their text is searched.
		advance(5000);
		click(clickableWithText(main.getWindow().getDecorView(), "律师按您的需求起草合同"));
		WebViewActivity web = (WebViewActivity) startNext(main, WebViewActivity.class);
		assertTrue(shows(web, "合同起草"));
		WebView view = web.findViewById(R.id.wb_content);
		// assertServed returns the page's HTML, and the pattern takes the href of the link that
		// names queryResultExamplemodel_2.
		Matcher link = Pattern.compile("href='([^']*queryResultExamplemodel_2[^']*)'").matcher(AboutHelpTest.assertServed(view, "起草后的合同示例"));
		assertTrue(link.find());
		// a tap on the link: the web view hands it to the screen's client
		String example = URI.create(shadowOf(view).getLastLoadedUrl()).resolve(link.group(1)).toString();
		// A true return means that the client handled the URL itself and started a screen instead
		// of loading the page in the view.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, example));
		ContractImagerViewPagerActivity pictures = (ContractImagerViewPagerActivity) startNext(web, ContractImagerViewPagerActivity.class);
		TextView title = pictures.findViewById(R.id.title);
		assertEquals("1/2", title.getText().toString());
		ViewPager pager = pictures.findViewById(R.id.image_viewpager);
		ImageView shown = pager.getChildAt(0).findViewById(R.id.ip_image_preview);
		// The images list arrives through the Intent that ParcelingInstrumentation parcelled.
		assertTrue(pictures.getIntent().getStringArrayListExtra("images").get(0).endsWith("/img/m_model_pic3.png"));
		waitUntil("the first picture loaded from the server, not the failure picture", () -> shown.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 64);
		advance(100);
		writePng(pictures, "example-model");
		// Paging updates the title to the current page out of the total.
		pager.setCurrentItem(1);
		assertEquals("2/2", title.getText().toString());
	}

	/** Starting a screen parcels its Intent as a device does, so the caller may clear the extras' list after. */
	@Implements(Instrumentation.class)
	public static class ParcelingInstrumentation extends ShadowInstrumentation {
		@Implementation
		@Override
		protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder thread, IBinder token, Activity target, Intent intent,
				int requestCode, Bundle options) {
			// Writes the Intent to a Parcel and reads a new one back. Changes the caller makes to
			// its extras afterwards cannot reach the started screen, and the shadow records the
			// copy.
			Parcel parcel = Parcel.obtain();
			intent.writeToParcel(parcel, 0);
			// Reading must start at the beginning of the parcel.
			parcel.setDataPosition(0);
			Intent copy = Intent.CREATOR.createFromParcel(parcel);
			parcel.recycle();
			return super.execStartActivity(who, thread, token, target, copy, requestCode, options);
		}
	}

	/** Adds the contract at a place of a category's strip to the cart. */
	private static void addToCart(RecyclerView strips, int category, int index) {
		// scrollToPosition only requests a layout, and a view holder exists once that layout has
		// run; hence the waits before each lookup.
		strips.scrollToPosition(category);
		waitUntil("the category shown", () -> strips.findViewHolderForAdapterPosition(category) != null);
		RecyclerView strip = strips.findViewHolderForAdapterPosition(category).itemView.findViewById(R.id.contract_recycler);
		strip.scrollToPosition(index);
		waitUntil("the contract shown", () -> strip.findViewHolderForAdapterPosition(index) != null);
		click(strip.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.add_ship_recycler));
	}

	/** The number that a shown text holds after its words, as in 已下载320次; 0 when none is shown. */
	private static int count(Activity activity, String words) {
		for (String text : texts(activity)) {
			if (text.startsWith(words)) {
				// Keeps every digit in the text, so 已下载320次 gives 320.
				return Integer.parseInt(text.replaceAll("\\D", ""));
			}
		}
		// Also 0 while the text has not shown yet, which lets waitUntil poll on the count.
		return 0;
	}

	/** Opens the detail of the documents tab's hot contract at the given place. */
	static ContractDetailNewsActivity openHotContract(MainActivity main, int index) {
		click(main, R.id.ll_tab_wenshu);
		View tab = DocumentsTest.fragment(main, WenshuFragment.class).getView();
		RecyclerView hot = tab.findViewById(R.id.contract_recycler);
		// The adapter must exist and hold more than index items before the list scrolls to that
		// place.
		waitUntil("hot contracts listed", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > index);
		hot.scrollToPosition(index);
		waitUntil("the contract shown", () -> hot.findViewHolderForAdapterPosition(index) != null);
		click(hot.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.contract_layout_new));
		waitUntil("contract detail opened", () -> shadowOf(main).peekNextStartedActivity() != null);
		ContractDetailNewsActivity detail = (ContractDetailNewsActivity) startNext(main, ContractDetailNewsActivity.class);
		// Its loading closes once the detail and then its file's path have come: the button reads 下载 before.
		android.app.Dialog loading = ShadowDialog.getLatestDialog();
		waitUntil("the detail and its file's path loaded", () -> !loading.isShowing());
		return detail;
	}
}
