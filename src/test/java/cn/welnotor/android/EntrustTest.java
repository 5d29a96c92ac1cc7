/*
 * Drives the app through entrusting a lawyer and checks each order the fake server stores for the
 * other user. The test logs in, reaches the lawyer card's entrust dialog through lawyerCardDialog,
 * and opens the special-service screen twice. The first time a lawyer is picked by hand; the
 * second time the order is matched to all lawyers and an on-site area is chosen. After each submit
 * it reads orders(OTHER_MOBILE).get(0), and the second check shows that this is the latest order.
 * It ends by filtering the order list by state and opening one order's detail.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.ActivityOrderDetial;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.act.SpecialServiceActivity;
import cn.welnotor.android.act.xin.HandChoiceLawyer;
import cn.welnotor.android.act.xin.OrderListActivityOld;
import cn.welnotor.android.act.xin.OrderLawyerPayActivity2;
import cn.welnotor.android.act.xin.PaymentOnlineConsultSuccessActivity2;
import cn.welnotor.server.OrderRoutes;

/**
 * Entrusting a lawyer, opened as the app opens it: an order's quoting lawyer chosen, the lawyer's
 * card on the payment screen, its 委托 dialog; to one chosen lawyer or to all, with or without
 * on-site service.
 */
public class EntrustTest extends AppTestBase {

	@Test
	public void entrustingIsPostedToOneChosenLawyerOrToAllWithOnSiteService() throws Exception {
		MainActivity main = startApp();
		// The orders are looked up under OTHER_MOBILE later, so this login must use the same
		// account.
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		Activity pay = lawyerCardDialog(main);
		// Item 6 of the entrust dialog is the one that leads to the special-service screen, and
		// the second pass clicks it again.
		click(inDialog(R.id.entrust_list_item_6));
		SpecialServiceActivity special = (SpecialServiceActivity) startNext(pay, SpecialServiceActivity.class);
		assertTrue("to the card's lawyer only", shows(special, "您需要自行选择一位律师"));
		// Committing with nothing filled in is refused, and the awaited message asks for a title.
		click(special, R.id.special_service_commit);
		waitForMessage("请填写咨询标题");

		click(special, R.id.chore_lawyer_new);
		Activity chooser = startNext(special, HandChoiceLawyer.class);
		waitForText(chooser, "王立明");
		clickRow(chooser.getWindow().getDecorView(), "王立明");
		click(chooser, R.id.btn_next);
		// Hands the chooser's result back to the special-service screen, which then shows the
		// chosen lawyer's card.
		backWithResult(chooser, special);
		assertTrue("the chosen lawyer's card", shows(special, "王立明"));
		type(special, R.id.special_project_name, "劳动仲裁代理");
		type(special, R.id.special_service_thing, "公司拖欠三个月工资，请律师代理劳动仲裁。");
		writePng(special, "entrust-lawyer");
		click(special, R.id.special_service_commit);
		waitForMessage("下单成功");
		// Moves the clock on so that what the app schedules after its success message has run
		// before the next screen is looked for.
		advance(3000);
		Activity done = startNext(special, PaymentOnlineConsultSuccessActivity2.class);
		JsonObject order = server.part(OrderRoutes.class).orders(OTHER_MOBILE).get(0);
		// The hand-picked order is stored as type ESE, carries the chosen lawyer's id 1001 and
		// asks for no on-site service.
		assertEquals("ESE", order.get("orderType").getAsString());
		assertEquals(1001, order.get("lawyerId").getAsLong());
		assertFalse(order.get("isFaceService").getAsBoolean());
		assertEquals("公司拖欠三个月工资，请律师代理劳动仲裁。", order.get("orderContent").getAsString());

		click(done, R.id.btnback);
		comeBackTo(pay);
		// The payment screen is still open, so its entrust icon reopens the same dialog.
		click(pay.findViewById(R.id.iv_entrust));
		click(inDialog(R.id.entrust_list_item_6));
		special = (SpecialServiceActivity) startNext(pay, SpecialServiceActivity.class);
		// Switches the order to matching, which the server records as lawyerId 0, meaning all
		// lawyers.
		click(special, R.id.iv_pipei);
		type(special, R.id.special_project_name, "房屋买卖定金纠纷");
		type(special, R.id.special_service_thing, "卖方收定金后拒绝过户，请律师代为起诉。");
		click(special, R.id.rl_address);
		Activity areas = startNext(special, SelectTypeActivity.class);
		// The first click picks the province and the second picks the city in the sub list, and
		// both are 上海 here.
		clickRow(areas.getWindow().getDecorView(), "上海");
		clickRow(areas.findViewById(R.id.subListView), "上海");
		backWithResult(areas, special);
		assertTrue(shows(special, "需要律师当面服务，服务地点为：【上海】"));
		click(special, R.id.special_service_commit);
		waitForMessage("下单成功");
		advance(3000);
		order = server.part(OrderRoutes.class).orders(OTHER_MOBILE).get(0);
		assertEquals("房屋买卖定金纠纷", order.get("orderTitle").getAsString());
		assertEquals("to all lawyers", 0, order.get("lawyerId").getAsLong());
		// The area is stored as id|name pairs, province first and city second, joined by a comma:
		// 2|上海 then 39|上海.
		assertEquals("2|上海,39|上海", order.get("serverAreaName").getAsString());

		done = startNext(special, PaymentOnlineConsultSuccessActivity2.class);
		writePng(done, "entrust-done");
		click(done, R.id.btnSee);
		Activity list = startNext(done, OrderListActivityOld.class);
		waitForText(list, "房屋买卖定金纠纷");
		assertTrue(shows(list, "劳动仲裁代理"));
		// Both new orders are listed, and a matched order shows the waiting-for-bids state.
		assertTrue(shows(list, "尚待律师竞标"));

		click(list, R.id.dingdanstate1);
		// The state picker opens in a popup, and the application shadow keeps the most recent one.
		PopupWindow states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		OrdersTest.pick(states.getContentView().findViewById(R.id.ordertypepicker), -1);
		click(states.getContentView().findViewById(R.id.confirmpicker));
		// After the filter is confirmed, the list must show an order in service and must no longer
		// show the hand-picked order.
		waitUntil("only the orders in service", () -> shows(list, "商铺租赁纠纷委托代理") && !shows(list, "劳动仲裁代理"));
		clickRow(list.getWindow().getDecorView(), "商铺租赁纠纷委托代理");
		waitForText(startNext(list, ActivityOrderDetial.class), "服务中");
	}

	/**
	 * The seed's order that two lawyers quoted for: 李静 chosen and paid for, the payment screen
	 * shows her card, whose 委托 opens the dialog of services to entrust her with.
	 */
	static Activity lawyerCardDialog(MainActivity main) {
		// The seeded order with two quotes sits in the order tab's list that this second control
		// shows.
		click(main, R.id.ll_tab_order);
		click(main, R.id.ll2);
		waitForText(main, "房屋买卖合同纠纷委托代理");
		click(clickableWithText(main.getWindow().getDecorView(), "房屋买卖合同纠纷委托代理"));
		Activity detail = startNext(main, ActivityOrderDetial.class);
		waitForText(detail, "初步意见：建议先发律师函催告，再起诉。");
		click(detail.findViewById(R.id.bt_selectedlawyer));
		// Choosing a lawyer opens a confirm popup, and its pay button leads on to the payment
		// screen.
		PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(choose.getContentView().findViewById(R.id.okpaylawyer));
		Activity pay = startNext(detail, OrderLawyerPayActivity2.class);
		// The default of 0 makes a missing orderPrice extra fail the check against the quoted
		// 5000.
		assertEquals(5000, pay.getIntent().getIntExtra("orderPrice", 0));
		waitForText(pay, "李静");
		click(pay.findViewById(R.id.iv_entrust));
		// Callers click an item through inDialog, so the dialog must already be showing when pay
		// is returned.
		assertTrue(inDialog(R.id.entrust_list_item_1).isShown());
		return pay;
	}
}
