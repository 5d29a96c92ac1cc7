/*
 * Covers buying VIP cards and SMS notices through the shared pay screen, VipCardsPayActivity. With
 * no balance, choosing paymentway_rg_rb_zhifubao leads on to PayPriceActivity, where the submit
 * fails and the server keeps an unpaid order. After the test credits the balance on the server,
 * typing that amount pays at once: the balance drops to zero and the purchase shows in the app.
 * shownDialog looks through every shown dialog, because loading dialogs can still be open over the
 * result.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.voiceorder.activity.PayMessageActivity;
import cn.welnotor.android.voiceorder.activity.SendMessageActivity;
import cn.welnotor.android.xpay.VipCardsPayActivity;
import cn.welnotor.android.xvip.VIPMembershipAct;
import cn.welnotor.server.OrderRoutes;
import cn.welnotor.server.VipRoutes;

/** VIP membership: the cards from the server, buying one (unpaid online, paid from the balance), the user's rights; buying SMS notices on the same pay screen. */
public class VipTest extends AppTestBase {

	@Test
	public void cardsBoughtOnlineStayUnpaidAndFromTheBalanceGiveTheRights() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		click(main, R.id.ll_tab_own);
		click(main, R.id.line0);
		VIPMembershipAct vip = (VIPMembershipAct) startNext(main, VIPMembershipAct.class);
		waitForText(vip, "黄金会员");
		assertTrue(shows(vip, "¥199/年"));
		assertTrue(shows(vip, "问律师9.5折"));
		writePng(vip, "vip-cards");
		// The agreement opens in a WebView whose served page must contain the one-year validity
		// clause.
		WebViewActivity agreement = (WebViewActivity) clickThrough(vip, R.id.vip_membership_bottom_bar_tv_protocol, WebViewActivity.class);
		AboutHelpTest.assertServed(agreement.findViewById(R.id.wb_content), "会员权益自付款成功之日起一年内有效");

		click(clickableWithText(vip.getWindow().getDecorView(), "立即购买"));
		VipCardsPayActivity pay = (VipCardsPayActivity) startNext(vip, VipCardsPayActivity.class);
		assertTrue(shows(pay, "¥199"));
		writePng(pay, "vip-pay");
		click(pay, R.id.paymentway_rg_rb_zhifubao);
		click(pay, R.id.paymentway_bt_ok);
		PayPriceActivity price = (PayPriceActivity) startNext(pay, PayPriceActivity.class);
		click(price, R.id.paymentway_rg_rb_zhifubao);
		click(price, R.id.submit_btn);
		waitForMessage("支付失败");
		// The failed payment still leaves an order, stored with price 19900 for the ¥199 card, a
		// hundred times the yuan shown.
		assertEquals(19900, server.part(OrderRoutes.class).orders(OTHER_MOBILE).get(0).get("price").getAsLong());
		assertEquals(51, server.part(OrderRoutes.class).orders(OTHER_MOBILE).get(0).get("stateId").getAsInt());

		// Credits exactly the card's price, so paying from the balance must bring it to 0.
		server.part(OrderRoutes.class).giveBalance(OTHER_MOBILE, 199);
		click(clickableWithText(vip.getWindow().getDecorView(), "立即购买"));
		pay = (VipCardsPayActivity) startNext(vip, VipCardsPayActivity.class);
		// The pay screen shows the balance once it has loaded; waiting for 199.0元 keeps the typing
		// from running ahead of that load.
		waitForText(pay, "199.0元");
		// This time no PayPriceActivity is expected: the typed 199 from the balance completes the
		// payment on this screen.
		type(pay, R.id.et_pay_general_input_money, "199");
		click(pay, R.id.paymentway_rg_rb_zhifubao);
		click(pay, R.id.paymentway_bt_ok);
		waitUntil("the card paid from the balance", () -> server.part(OrderRoutes.class).balance(OTHER_MOBILE) == 0);
		// The success dialog may sit under a loading dialog, so it is found by its text among the
		// shown dialogs rather than taken as the latest one.
		waitUntil("the payment's success shown", () -> shownDialog("支付成功") != null);

		comeBackTo(main);
		// The own tab must now show the expiry line, and tapping it opens the user's own card.
		waitUntil("the own tab showing the card", () -> main.findViewById(R.id.tv_new_vip_expiration).isShown());
		click(main, R.id.tv_new_vip_expiration);
		VIPMembershipAct mine = (VIPMembershipAct) startNext(main, VIPMembershipAct.class);
		waitForText(mine, "黄金会员");
		// A holder of the card is offered renewal at ¥159 instead of the first price of ¥199, and
		// a remaining count of 10.
		waitForText(mine, "续费¥159/年");
		waitForText(mine, "剩余：10次");
		writePng(mine, "vip-mine");
		clickThrough(mine, R.id.x_vip_my_right_card_tv_card_dxtz_xz, PayMessageActivity.class);
	}

	@Test
	public void aLowerCardIsNotSoldToAHolderOfAHigherOne() {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		// Sets VIP level 3 straight on the server; the screen must then show the diamond card as
		// held.
		server.part(VipRoutes.class).giveVip(MOBILE, 3);
		click(main, R.id.ll_tab_own);
		click(main, R.id.tv_new_vip_expiration);
		VIPMembershipAct vip = (VIPMembershipAct) startNext(main, VIPMembershipAct.class);
		waitForText(vip, "钻石会员");
		// Selects the first card, lower than the one held, before trying to buy it.
		click(vip, R.id.x_vip_my_right_card_tv_card1_layout);
		click(clickableWithText(vip.getWindow().getDecorView(), "立即购买"));
		waitForMessage("您目前拥有更高的会员级别，不支持降级操作");
	}

	@Test
	public void smsNoticesBoughtOnlineStayUnpaidAndFromTheBalanceAreListed() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		click(main, R.id.tv_dxtz);
		SendMessageActivity notices = (SendMessageActivity) startNext(main, SendMessageActivity.class);
		// A user who has bought no notices sees the list's empty view.
		waitUntil("the empty list", () -> notices.findViewById(R.id.tv_empty).isShown());
		PayMessageActivity buy = (PayMessageActivity) clickThrough(notices, R.id.btn_buy, PayMessageActivity.class);
		waitForText(buy, "¥0.10/条");
		// A count of 0 must keep the pay button disabled.
		type(buy, R.id.et_count, "0");
		assertFalse(buy.findViewById(R.id.btn_pay).isEnabled());
		type(buy, R.id.et_count, "35");
		// 35 notices at ¥0.10 each: 35 × 0.10 = ¥3.50.
		assertTrue(shows(buy, "¥3.50"));
		writePng(buy, "sms-buy");
		VipCardsPayActivity pay = (VipCardsPayActivity) clickThrough(buy, R.id.btn_pay, VipCardsPayActivity.class);
		// With no balance the pay screen shows 0.0元, along with the notices' title and their
		// count.
		waitForText(pay, "0.0元");
		assertTrue(shows(pay, "短信通知35条"));
		click(pay, R.id.paymentway_rg_rb_zhifubao);
		PayPriceActivity price = (PayPriceActivity) clickThrough(pay, R.id.paymentway_bt_ok, PayPriceActivity.class);
		click(price, R.id.paymentway_rg_rb_zhifubao);
		click(price, R.id.submit_btn);
		waitForMessage("支付失败");
		// The failed payment must add nothing, so the list is still empty after 500 ms on the
		// clock.
		comeBackTo(notices);
		advance(500);
		assertTrue(notices.findViewById(R.id.tv_empty).isShown());

		// 3.5 is credited, exactly the 35 × 0.10 price, so paying from the balance must leave 0.
		server.part(OrderRoutes.class).giveBalance(MOBILE, 3.5);
		buy = (PayMessageActivity) clickThrough(notices, R.id.btn_buy, PayMessageActivity.class);
		waitForText(buy, "¥0.10/条");
		type(buy, R.id.et_count, "35");
		pay = (VipCardsPayActivity) clickThrough(buy, R.id.btn_pay, VipCardsPayActivity.class);
		waitForText(pay, "3.5元");
		type(pay, R.id.et_pay_general_input_money, "3.5");
		click(pay, R.id.paymentway_rg_rb_zhifubao);
		click(pay, R.id.paymentway_bt_ok);
		waitUntil("the payment's success shown", () -> shownDialog("支付成功") != null);
		// Dismissing the success dialog must also close the buy screen.
		click(shownDialog("支付成功").findViewById(R.id.dialog_button));
		assertTrue(buy.isFinishing());
		// Delta 0: the balance must be exactly 0 after paying 3.5 out of 3.5.
		assertEquals(0, server.part(OrderRoutes.class).balance(MOBILE), 0);
		comeBackTo(notices);
		waitForText(notices, "购买短信通知35条");
		assertTrue(shows(notices, "+35"));
		advance(500);
		writePng(notices, "sms-bought");
	}

	/**
	 * The showing dialog with the given text. The pay screen loads the coins, then the cards, each
	 * under a loading dialog; one that ends after the payment shows that dialog over the result.
	 */
	private static Dialog shownDialog(String text) {
		// ShadowDialog lists every dialog shown since the test began, dismissed ones included, so
		// isShowing keeps only those on screen; the first match is returned, or null when none
		// shows the text, which waitUntil polls until it changes.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
				return dialog;
			}
		}
		return null;
	}
}
