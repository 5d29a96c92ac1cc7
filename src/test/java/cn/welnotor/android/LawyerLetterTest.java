/*
 * Orders a lawyer's letter from a lawyer's page as a logged-in user who has been given a balance
 * of 20 on the server. The order is followed through the form's phone check and into payment. Part
 * of the price is paid from the balance, and the remaining payment is left to fail. The order is
 * read from the server's order routes both before and after paying, so its title, price, state,
 * phone and the unchanged balance can be checked against what the screens showed.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;
import cn.welnotor.android.xorders.ProductsIntroductionAct;
import cn.welnotor.android.xpay.LawyerLetterPay;
import cn.welnotor.server.OrderRoutes;

/** A lawyer's letter: chosen on a lawyer's page, its form with the phone checked, its order paid in part from the balance and the rest left to the payment ways. */
public class LawyerLetterTest extends AppTestBase {

	@Test
	public void aLetterOrderedFromALawyersPageRefusesAWrongPhoneAndLeavesTheRestAfterTheBalanceUnpaid() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		// Granted before the pay screen opens, which shows this balance as 20.0.
		server.part(OrderRoutes.class).giveBalance(OTHER_MOBILE, 20);
		Activity page = LawyerPageTest.openLawyer(main, "王立明");
		waitForText(page, "合同起草");
		HomeTabTest.clickText(page, "合同起草", R.id.viewPager);
		Activity product = startNext(page, ProductsIntroductionAct.class);
		waitForText(product, "王立明律师");
		click(product, R.id.products_introduction_top_bar_title);
		PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		clickRow(choices.getContentView(), "律师函");
		waitForText(product, "律师出具律师函，催告对方履行");
		click(product, R.id.products_introduction_promptly_buy_btn);

		Activity form = startNext(product, LawyerConsultActivity.class);
		type(form, R.id.serviceedit, "对方拖欠货款三个月，请律师出具律师函催告付款。");
		// A five-digit phone must be refused before the form moves on to payment.
		type(form, R.id.contract_txt4, "13800");
		click(form, R.id.btn_next);
		waitForMessage("手机号格式有误，请重新填写。");
		type(form, R.id.contract_txt4, OTHER_MOBILE);
		click(form, R.id.btn_next);
		LawyerLetterPay pay = (LawyerLetterPay) startNext(form, LawyerLetterPay.class);
		writePng(pay, "lawyer-letter-pay");
		JsonObject order = server.part(OrderRoutes.class).order(pay.getIntent().getStringExtra("orderNo"));
		assertEquals("律师函", order.get("orderTitle").getAsString());
		// The price is held in hundredths: 29900 shows as 299.00 on the pay screen.
		assertEquals(29900, order.get("price").getAsLong());

		waitForText(pay, "20.0");
		type(pay, R.id.et_pay_general_input_money, "7.5");
		// 299.00 minus the 7.5 taken from the balance leaves 291.50 for the payment ways.
		waitForText(pay, "291.50");
		click(pay, R.id.paymentway_bt_ok);
		PayPriceActivity price = (PayPriceActivity) startNext(pay, PayPriceActivity.class);
		assertTrue(shows(price, "291.50"));
		click(price, R.id.paymentway_rg_rb_zhifubao);
		click(price, R.id.submit_btn);
		// The chosen payment way fails here, so the remaining amount is never paid.
		waitForMessage("支付失败");
		order = server.part(OrderRoutes.class).order(order.get("orderNo").getAsString());
		// The state the assertion labels unpaid, with the user's phone on the order. The balance
		// is still 20.0, so the 7.5 entered earlier was not taken when the rest failed.
		assertEquals("unpaid", 51, order.get("stateId").getAsInt());
		assertEquals(OTHER_MOBILE, order.get("userPhone").getAsString());
		assertEquals(20.0, server.part(OrderRoutes.class).balance(OTHER_MOBILE), 0.001);
	}
}
