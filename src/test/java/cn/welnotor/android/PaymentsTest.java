/*
 * Pays for a lawyer's quote on a bidding order twice, both times reached by choosePayingLawyer
 * from the service-order list on the own tab. In the first round the balance is 0, the outside way
 * paymentway_rg_rb_zhifubao goes to the price page and fails, and the order stays at state 32.
 * Then the server credits 300 to the user, and the 250 quote is paid entirely from the balance.
 * The checks read the order and the balance back from the server's OrderRoutes, not from the
 * screen.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.ActivityOrderDetial;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.act.xin.OrderLawyerPayActivity2;
import cn.welnotor.android.xorders.ui.OrderListActivity;
import cn.welnotor.server.OrderRoutes;

/** The payment ways: outside ones come back unpaid; the balance pays when it covers the price. */
public class PaymentsTest extends AppTestBase {

	@Test
	public void choosingALawyerPaysFromTheBalanceOnlyWhenItCoversTheQuote() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		// choosePayingLawyer clicks tv_fwdd on main, so the own tab must be showing. The second
		// round at the later call relies on main still being on it.
		click(main, R.id.ll_tab_own);
		OrderLawyerPayActivity2 unpaid = choosePayingLawyer(main, "李静");
		waitForText(unpaid, "0.0元");
		assertTrue(shows(unpaid, "¥250"));
		type(unpaid, R.id.et_pay_general_input_money, "250");
		// 250 is more than the 0.0 balance, so the amount field refuses it.
		waitForText(unpaid, "输入金额大于已有金额，请重新输入");

		click(unpaid, R.id.paymentway_rg_rb_zhifubao);
		// The popup is remembered before OK is pressed. The wait below ends only when a different,
		// newer popup appears, which is the confirmation.
		PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(unpaid, R.id.paymentway_bt_ok);
		waitUntil("the confirm popup", () -> confirm != shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm));
		// peek leaves the intent queued, so startNext can still take it.
		waitUntil("the price page", () -> shadowOf(unpaid).peekNextStartedActivity() != null);
		PayPriceActivity price = (PayPriceActivity) startNext(unpaid, PayPriceActivity.class);
		assertTrue(shows(price, "250"));
		click(price, R.id.paymentway_rg_rb_zhifubao);
		click(price, R.id.submit_btn);
		waitForMessage("支付失败");
		// A failed outside payment leaves the order in its unpaid state, 32.
		assertEquals(32, order("定制一份劳动合同").get("stateId").getAsInt());

		// A balance of 300 covers the 250 quote, which switches the screen to paying from the
		// balance.
		server.part(OrderRoutes.class).giveBalance(MOBILE, 300);
		OrderLawyerPayActivity2 pay = choosePayingLawyer(main, "李静");
		waitForText(pay, "300.0元");
		type(pay, R.id.et_pay_general_input_money, "250");
		// 300 − 250 leaves nothing owed, so the online part shows 0.00.
		waitUntil("nothing left to pay online", () -> shows(pay, "0.00"));
		click(pay, R.id.paymentway_rg_rb_zhifubao);
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(pay, R.id.paymentway_bt_ok);
		waitUntil("the confirm popup", () -> before != shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm));
		waitForMessage("付款成功，正在返回");
		JsonObject paid = order("定制一份劳动合同");
		assertEquals(36, paid.get("stateId").getAsInt());
		assertEquals(1002, paid.get("lawyerId").getAsLong());
		// 300 − 250 = 50 left, while the order has moved to 36 with lawyer 1002 bound.
		assertEquals(50.0, server.part(OrderRoutes.class).balance(MOBILE), 0.001);
	}

	/** From the own tab's service orders, the bidding order's detail, the lawyer's 选定律师, then pay. */
	private static OrderLawyerPayActivity2 choosePayingLawyer(MainActivity main, String lawyer) {
		click(main, R.id.tv_fwdd);
		OrderListActivity list = (OrderListActivity) startNext(main, OrderListActivity.class);
		// A known title is awaited first so the list has loaded before it is scrolled to the
		// wanted order.
		waitForText(list, "起草一份房屋租赁合同");
		OrdersTest.scrollTo(list, "定制一份劳动合同");
		click(clickableWithText(list.getWindow().getDecorView(), "定制一份劳动合同"));
		ActivityOrderDetial detail = (ActivityOrderDetial) startNext(list, ActivityOrderDetial.class);
		waitForText(detail, lawyer);
		// The select button is taken from the row showing that lawyer, so the right quote is
		// picked among several.
		click(OrdersTest.row(detail, lawyer).findViewById(R.id.bt_selectedlawyer));
		PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(choice.getContentView().findViewById(R.id.okpaylawyer));
		return (OrderLawyerPayActivity2) startNext(detail, OrderLawyerPayActivity2.class);
	}

	private static JsonObject order(String title) {
		// The first order with that exact title is taken, and get() throws if the user has none.
		return server.part(OrderRoutes.class).orders(MOBILE).stream()
				.filter(o -> o.get("orderTitle").getAsString().equals(title)).findFirst().get();
	}
}
