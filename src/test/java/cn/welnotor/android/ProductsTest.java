/*
 * Buys products through the app under Robolectric and checks each order that the server records.
 * Three tests reach the products from the all-services screen, which openAllServices opens through
 * the footer of the orders tab's list. One test reaches them from a lawyer's page, using helpers
 * of the lawyer-page and home-tab tests. The flow runs from the product page, through its popup of
 * related products and the request form, to the payment screen, whose intent carries the new
 * order's number and price. Prices show in yuan on screen, while the server keeps hundredths: 5000
 * is stored as 500000.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.welnotor.android.act.AllServicesAct;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.oneservice.act.OneServiceOrderDetialAcrivity;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;
import cn.welnotor.android.voiceorder.activity.MergePayActivity;
import cn.welnotor.android.xorders.ProductsIntroductionAct;
import cn.welnotor.android.xorders.ui.OrderListActivity;
import cn.welnotor.android.xpay.LawyerLetterPay;
import cn.welnotor.server.OrderRoutes;

/** Products: opened from all services or a lawyer's page, their prices from the server, another chosen, bought as an order (submitted again after the payment screen, the same order), paid from the balance and its order shown, paid with another order (merge pay). */
public class ProductsTest extends AppTestBase {

	@Test
	public void aProductFromAllServicesIsChosenAndBoughtAsAnUnpaidOrder() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		AllServicesAct all = openAllServices(main);
		writePng(all, "all-services");
		// txt_swtp opens a product that the server does not have; the page reports this and is
		// closed before the next product is opened.
		click(all, R.id.txt_swtp);
		Activity missing = startNext(all, ProductsIntroductionAct.class);
		waitForMessage("暂无该产品");
		missing.finish();

		click(all, R.id.ll_case_tender);
		Activity product = startNext(all, ProductsIntroductionAct.class);
		waitForText(product, "委托律师代理诉讼或仲裁案件");
		assertTrue("its price in yuan", shows(product, "3000"));
		writePng(product, "product");
		click(product, R.id.products_introduction_top_bar_title);
		PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The title opens a popup of products of the same kind; clickRow switches the page to
		// another of them, with its own price.
		assertEquals("the products of its kind", "[案件委托, 股权服务, 尽职调查]", texts(choices.getContentView()).toString());
		clickRow(choices.getContentView(), "股权服务");
		waitForText(product, "股权架构设计、激励与转让的专项服务");
		assertTrue(shows(product, "5000"));

		click(product, R.id.products_introduction_promptly_buy_btn);
		Activity form = startNext(product, LawyerConsultActivity.class);
		assertTrue(shows(form, "¥5000"));
		type(form, R.id.serviceedit, "公司三位股东拟调整持股比例，需要设计方案并起草转让协议。");
		click(form, R.id.btn_next);
		Activity pay = startNext(form, LawyerLetterPay.class);
		// The pay screen gets the price in yuan as a string, along with the order number used to
		// look up the new order on the server.
		assertEquals("5000", pay.getIntent().getStringExtra("orderPrice"));
		JsonObject order = server.part(OrderRoutes.class).order(pay.getIntent().getStringExtra("orderNo"));
		assertEquals("AWT", order.get("orderType").getAsString());
		assertEquals("股权服务", order.get("orderTitle").getAsString());
		// The server holds 5000 yuan as 500000 hundredths, with the AWT type and the unpaid state
		// 51.
		assertEquals(500000, order.get("price").getAsLong());
		assertEquals("unpaid", 51, order.get("stateId").getAsInt());
	}

	@Test
	public void aProductOrderSubmittedAgainAfterThePaymentScreenIsTheSameOrder() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		AllServicesAct all = openAllServices(main);
		click(all, R.id.txt_jzdc);
		Activity product = startNext(all, ProductsIntroductionAct.class);
		waitForText(product, "8000");
		// The count is taken before buying, so the check at the end shows that only one order was
		// added over both submits.
		int orders = server.part(OrderRoutes.class).orders(MOBILE).size();
		click(product, R.id.products_introduction_promptly_buy_btn);
		Activity form = startNext(product, LawyerConsultActivity.class);
		type(form, R.id.serviceedit, "拟收购一家公司，需要法律尽职调查。");
		click(form, R.id.btn_next);
		Activity pay = startNext(form, LawyerLetterPay.class);
		String orderNo = pay.getIntent().getStringExtra("orderNo");
		// back unpaid, the need written more fully and submitted again: the order saved is updated
		pay.finish();
		comeBackTo(form);
		// The form reloads the saved order behind a dialog, so typing waits until that dialog has
		// closed.
		waitUntil("the saved order loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
		type(form, R.id.serviceedit, "拟收购一家公司，需要法律尽职调查，重点是其知识产权。");
		click(form, R.id.btn_next);
		pay = startNext(form, LawyerLetterPay.class);
		// The second submit updates the saved order: same number, same price, new description.
		assertEquals("the same order", orderNo, pay.getIntent().getStringExtra("orderNo"));
		assertEquals("8000", pay.getIntent().getStringExtra("orderPrice"));
		assertEquals(orders + 1, server.part(OrderRoutes.class).orders(MOBILE).size());
		assertEquals("拟收购一家公司，需要法律尽职调查，重点是其知识产权。",
				server.part(OrderRoutes.class).order(orderNo).get("description").getAsString());
	}

	@Test
	public void aLawyersProductOffersTheLawyersOtherProductsAndOncePaidFromTheBalanceShowsItsOrder() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		// 320 is granted so the 299 letter can be paid from the balance, leaving 21.0.
		server.part(OrderRoutes.class).giveBalance(MOBILE, 320);
		Activity page = LawyerPageTest.openLawyer(main, "王立明");
		waitForText(page, "合同起草");
		// HomeTabTest.clickText taps the product's text inside the lawyer page's viewPager.
		HomeTabTest.clickText(page, "合同起草", R.id.viewPager);
		Activity product = startNext(page, ProductsIntroductionAct.class);
		waitForText(product, "王立明律师");
		assertTrue(shows(product, "499"));
		click(product, R.id.products_introduction_top_bar_title);
		PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// This lawyer's popup lists only that lawyer's own two products.
		assertEquals("[合同起草, 律师函]", texts(choices.getContentView()).toString());
		clickRow(choices.getContentView(), "律师函");
		waitForText(product, "律师出具律师函，催告对方履行");
		click(product, R.id.products_introduction_promptly_buy_btn);
		Activity form = startNext(product, LawyerConsultActivity.class);
		// The form carries the lawyer's id, the product's id and its price in hundredths: 29900
		// for 299 yuan.
		assertEquals(1001, form.getIntent().getLongExtra("lawyerId", 0));
		assertEquals("102", form.getIntent().getStringExtra("id"));
		assertEquals("29900", form.getIntent().getStringExtra("buy"));

		type(form, R.id.serviceedit, "租客拖欠房租两个月，请律师出具律师函催告。");
		click(form, R.id.btn_next);
		Activity pay = startNext(form, LawyerLetterPay.class);
		waitForText(pay, "320.0");
		type(pay, R.id.et_pay_general_input_money, "299");
		click(pay, R.id.paymentway_bt_ok);
		waitForText(pay, "下单成功,请您等待律师响应");
		assertEquals(21.0, server.part(OrderRoutes.class).balance(MOBILE), 0.001);
		String orderNo = pay.getIntent().getStringExtra("orderNo");
		click(main, R.id.ll_tab_own);
		Activity list = clickThrough(main, R.id.tv_fwdd, OrderListActivity.class);
		// the order just bought, made 刚刚
		click(clickableWithText(list.getWindow().getDecorView(), "刚刚"));
		// The bought product's order opens the one-stop detail screen.
		Activity detail = startNext(list, OneServiceOrderDetialAcrivity.class);
		for (String shown : new String[] { orderNo, "服务中", "服务内容：律师函", "王立明" }) {
			waitForText(detail, shown);
		}
		// A short advance lets the detail finish its layout before the screenshot.
		advance(100);
		writePng(detail, "bought-product-order");
	}

	@Test
	public void mergePayAddsUpTheCheckedOrdersAndHandsTheSumToThePaymentWays() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		AllServicesAct all = openAllServices(main);
		click(all, R.id.txt_jzdc);
		Activity product = startNext(all, ProductsIntroductionAct.class);
		waitForText(product, "8000");
		click(product, R.id.products_introduction_promptly_buy_btn);
		Activity form = startNext(product, LawyerConsultActivity.class);
		type(form, R.id.serviceedit, "拟收购一家公司，需要法律尽职调查。");
		click(form, R.id.btn_next);
		// Only the order is needed here; the pay screen is left open, and the list is reached from
		// main.
		startNext(form, LawyerLetterPay.class);
		click(main, R.id.ll_tab_own);
		click(main, R.id.tv_fwdd);
		OrderListActivity list = (OrderListActivity) startNext(main, OrderListActivity.class);
		// the new product order (AWT) and the seed's consultation order (CON), both unpaid
		waitForText(list, "尽职调查");
		// U2 now holds 11 orders: pulled up at the list's end, the second page brings the oldest
		pullUpForMore(list.HLPullToRefresh);
		// The list's data holds all 11 orders once the second page has arrived.
		waitUntil("the second page", () -> list.HLPullToRefresh.getData().size() == 11);
		// Scrolling first to the oldest order lays out the second page's rows, and the list is
		// then scrolled back to the new order.
		OrdersTest.scrollTo(list, "审核房屋租赁合同");
		OrdersTest.scrollTo(list, "尽职调查");
		// Checking a row's box adds its order to the merge.
		click(OrdersTest.row(list, "尽职调查").findViewById(R.id.check));
		OrdersTest.scrollTo(list, "公司股权转让咨询意见书");
		click(OrdersTest.row(list, "公司股权转让咨询意见书").findViewById(R.id.check));
		writePng(list, "service-orders-checked");
		click(list, R.id.txt_pay);
		MergePayActivity merge = (MergePayActivity) startNext(list, MergePayActivity.class);
		// The total for the two checked orders is 8000.0 + 999.0 = 8999.0.
		waitForText(merge, "8999.0");
		// the rows come with the list's next layout, which can follow the total's text
		waitForText(merge, "8000.0元");
		waitForText(merge, "999.0元");
		writePng(merge, "merge-pay");
		// The merge screen hands the sum to PayPriceActivity, which shows the same total.
		click(merge, R.id.paymentway_bt_ok);
		PayPriceActivity pay = (PayPriceActivity) startNext(merge, PayPriceActivity.class);
		assertTrue(shows(pay, "8999.0"));
		click(pay, R.id.paymentway_rg_rb_weixin);
		click(pay, R.id.submit_btn);
		// After a second the pay screen is still open and both orders are still at 51, unpaid, so
		// the WeChat choice has not settled them here.
		advance(1000);
		assertFalse(pay.isFinishing());
		for (JsonObject order : server.part(OrderRoutes.class).orders(OTHER_MOBILE)) {
			if (order.get("orderTitle").getAsString().equals("尽职调查") || order.get("orderTitle").getAsString().equals("公司股权转让咨询意见书")) {
				assertEquals(51, order.get("stateId").getAsInt());
			}
		}
	}

	/** The orders tab's order list, scrolled to its end, and its 更多服务 link. */
	static AllServicesAct openAllServices(MainActivity main) {
		click(main, R.id.ll_tab_order);
		click(main, R.id.ll2);
		// Three seconds let the list load, so the footer sits after the loaded orders.
		advance(3000);
		// Scrolling to the end brings the footer's 更多服务 link into view.
		scrollToEnd(main.getWindow().getDecorView());
		click(clickableWithText(main.getWindow().getDecorView(), "更多服务"));
		return (AllServicesAct) startNext(main, AllServicesAct.class);
	}

	/** Scrolls each shown list to its last row, its footer. */
	static void scrollToEnd(View view) {
		// A shown ListView is set to its last row and is not searched further; other groups are
		// searched child by child, so every shown ListView that is not nested in another is
		// reached.
		if (view instanceof ListView && view.isShown()) {
			((ListView) view).setSelection(((ListView) view).getCount() - 1);
			// 100 ms per list lets it lay out its last row before the caller looks for it.
			advance(100);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				scrollToEnd(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
