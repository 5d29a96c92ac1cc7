/*
 * Drives the order screens of the app under Robolectric, logged in as one of two seeded users, and
 * checks each action against the server's order records, which it reads through OrderRoutes. Most
 * tests go through openOrder, which opens the own tab's order list, waits for its first row,
 * scrolls to a title and taps it. The helpers pick, scrollTo, row and find work on raw views: they
 * send touch events, step list selections and walk the shown view tree. The products tests call
 * scrollTo and row as well. Each test checks the state ids and fields that its action leaves on
 * the server.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.welnotor.android.act.ActivityOrderDetial;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.BackMoneyquest1;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.act.xin.Zhengyichuli;
import cn.welnotor.android.oneservice.act.OneServiceOrderDetialAcrivity;
import cn.welnotor.android.voiceorder.activity.RepairPriceActivity;
import cn.welnotor.android.xpay.LawyerLetterPay;
import cn.welnotor.android.view.RequestPlatform;
import cn.welnotor.android.xorders.ui.BackMoneyquest;
import cn.welnotor.android.xorders.ui.OrderListActivity;
import cn.welnotor.server.OrderRoutes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The orders tab, the order lists and details, refunds and disputes, repair price. */
public class OrdersTest extends AppTestBase {

	@Test
	public void ordersTabAsksForLoginThenListsTheUsersOrdersByStateAndOpensOne() throws Exception {
		// Starts logged out, so the orders tab offers go_login; after logging in from there, the
		// list fills on the same main screen.
		MainActivity main = startApp();
		click(main, R.id.ll_tab_order);
		click(main, R.id.ll2);
		click(main, R.id.go_login);
		LoginNewActivity login = (LoginNewActivity) startNext(main, LoginNewActivity.class);
		type(login, R.id.et_phone, MOBILE);
		type(login, R.id.et_password, PASSWORD);
		click(login, R.id.btn_login);
		waitUntil("logged in", () -> LoginManagerNew.getInstance().isLogin());
		// Five seconds of clock let the list's load after login finish before its rows are read.
		advance(5000);
		waitForText(main, "劳动合同纠纷委托代理");
		assertTrue(shows(main, "起草一份房屋租赁合同"));
		writePng(main, "orders-tab");

		// dingdanstate1 opens the state filter as a popup; the same popup object is used again for
		// the second pick below.
		click(main, R.id.dingdanstate1);
		PopupWindow states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// the states the server gives: 全部, 待付款, 服务中, 服务完成，尚待确认 (in the middle), 订单结束, 尚待律师竞标
		pick(states.getContentView().findViewById(R.id.ordertypepicker), -2);
		click(states.getContentView().findViewById(R.id.confirmpicker));
		// Filtering replaces the list's rows: the in-service order must go and an unpaid one must
		// appear.
		waitUntil("only unpaid orders listed", () -> !shows(main, "劳动合同纠纷委托代理") && shows(main, "催收货款律师函"));
		assertTrue(shows(main, "待付款"));
		assertTrue(shows(main, "起草一份房屋租赁合同"));
		// Unpaid rows carry a check box, and both unpaid orders are checked for the screenshot.
		click(row(main, "催收货款律师函").findViewById(R.id.check));
		click(row(main, "起草一份房屋租赁合同").findViewById(R.id.check));
		writePng(main, "orders-tab-checked");

		click(main, R.id.dingdanstate1);
		// One item down from 待付款 in the listed order is 服务中, which brings the in-service order
		// back.
		pick(states.getContentView().findViewById(R.id.ordertypepicker), 1);
		click(states.getContentView().findViewById(R.id.confirmpicker));
		waitForText(main, "劳动合同纠纷委托代理");
		click(clickableWithText(main.getWindow().getDecorView(), "劳动合同纠纷委托代理"));
		ActivityOrderDetial detail = (ActivityOrderDetial) startNext(main, ActivityOrderDetial.class);
		waitForText(detail, "王立明");
		assertTrue(shows(detail, "服务中"));
		writePng(detail, "order-detail");
	}

	@Test
	public void orderListConfirmsAppraisesDeletesAndCancelsOrdersOnTheServer() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		// The own tab's tv_fwdd opens the full order list as a separate screen.
		click(main, R.id.ll_tab_own);
		click(main, R.id.tv_fwdd);
		OrderListActivity list = (OrderListActivity) startNext(main, OrderListActivity.class);
		waitForText(list, "劳动合同纠纷委托代理");

		click(clickableWithText(list.getWindow().getDecorView(), "劳动合同纠纷委托代理"));
		ActivityOrderDetial detail = (ActivityOrderDetial) startNext(list, ActivityOrderDetial.class);
		waitForText(detail, "王立明");
		writePng(detail, "order-detail");
		click(detail, R.id.querenfuwu);
		PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((TextView) confirm.getContentView().findViewById(R.id.serviceeditext)).setText("");
		click(confirm.getContentView().findViewById(R.id.bt_confirmservice_ok));
		waitForMessage("请填写评价");
		((TextView) confirm.getContentView().findViewById(R.id.serviceeditext)).setText("律师很专业，回复及时");
		click(confirm.getContentView().findViewById(R.id.bt_confirmservice_ok));
		waitForMessage("评价进度成功！");
		// The server gives the confirmed order state id 39 and keeps the appraisal text.
		JsonObject ended = server.part(OrderRoutes.class).orders(MOBILE).stream()
				.filter(o -> o.get("orderTitle").getAsString().equals("劳动合同纠纷委托代理")).findFirst().get();
		assertEquals(39, ended.get("stateId").getAsInt());
		assertEquals("律师很专业，回复及时", ended.getAsJsonObject("orderAppraise").get("content").getAsString());

		// A fresh list screen is started, so the list is read again with the order's ended state.
		click(main, R.id.tv_fwdd);
		OrderListActivity list2 = (OrderListActivity) startNext(main, OrderListActivity.class);
		waitForText(list2, "订单结束");
		writePng(list2, "order-list");
		View endedRow = row(list2, "劳动合同纠纷委托代理");
		// Only the ended row's delete is tapped; the dialog's tv_clean confirms it, and then the
		// order is gone from both the list and the server.
		click(endedRow.findViewById(R.id.onclick_delete));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_clean));
		waitForMessage("删除成功");
		waitUntil("deleted", () -> !shows(list2, "劳动合同纠纷委托代理"));
		assertFalse(server.part(OrderRoutes.class).orders(MOBILE).stream().anyMatch(o -> o.get("orderTitle").getAsString().equals("劳动合同纠纷委托代理")));

		scrollTo(list2, "定制一份股权转让协议");
		click(clickableWithText(list2.getWindow().getDecorView(), "定制一份股权转让协议"));
		ActivityOrderDetial bidding = (ActivityOrderDetial) startNext(list2, ActivityOrderDetial.class);
		waitForText(bidding, "尚待律师竞标");
		click(bidding, R.id.chexiaodingdan);
		PopupWindow cancel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// rightbtn1 selects the cancel reason that the history quotes later, 律师报价不合理.
		click(cancel.getContentView().findViewById(R.id.rightbtn1));
		click(cancel.getContentView().findViewById(R.id.bt_cancelorder_ok));
		waitForMessage("撤销订单成功!");
		JsonObject cancelled = server.part(OrderRoutes.class).orders(MOBILE).stream()
				.filter(o -> o.get("orderTitle").getAsString().equals("定制一份股权转让协议")).findFirst().get();
		// A cancelled order moves to state id 33.
		assertEquals(33, cancelled.get("stateId").getAsInt());
		click(main, R.id.tv_fwdd);
		OrderListActivity again = (OrderListActivity) startNext(main, OrderListActivity.class);
		waitForText(again, "起草一份房屋租赁合同");
		// Scrolling to the cancelled state's text brings the cancelled order's row into view
		// before its title is tapped.
		scrollTo(again, "客户已撤销该订单");
		click(clickableWithText(again.getWindow().getDecorView(), "定制一份股权转让协议"));
		ActivityOrderDetial history = (ActivityOrderDetial) startNext(again, ActivityOrderDetial.class);
		waitForText(history, "您已撤销订单,撤销原因为【律师报价不合理】");
		// row climbs from the 撤销订单 label to its list row, whose liststatetext carries the reason.
		assertEquals("您已撤销订单,撤销原因为【律师报价不合理】", ((TextView) row(history, "撤销订单").findViewById(R.id.liststatetext)).getText().toString());
		assertTrue(shows(history, "创建订单"));
		writePng(history, "order-history");
	}

	@Test
	public void cancellingSendsTheReasonLeftCheckedAndAnOrderNoLongerOpenToCancelSaysSo() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		click(main, R.id.tv_fwdd);
		OrderListActivity list = (OrderListActivity) startNext(main, OrderListActivity.class);
		waitForText(list, "起草一份房屋租赁合同");
		scrollTo(list, "定制一份劳动合同");
		click(clickableWithText(list.getWindow().getDecorView(), "定制一份劳动合同"));
		// getNextStartedActivity takes the detail intent that the list asked for without launching
		// it, so two detail screens can be started from it.
		Intent opened = shadowOf(list).getNextStartedActivity();
		// The same order's detail also open on a second screen, as on the user's other phone.
		ActivityOrderDetial other = start(ActivityOrderDetial.class, new Intent(opened));
		ActivityOrderDetial detail = start(ActivityOrderDetial.class, opened);
		waitForText(detail, "尚待选定付款");
		waitForText(other, "尚待选定付款");
		click(other, R.id.chexiaodingdan);
		// The other screen's confirm button is kept now, because the next popup opened becomes the
		// latest one.
		View otherOk = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_cancelorder_ok);
		click(detail, R.id.chexiaodingdan);
		// Confirming without touching the reasons sends the one that was checked from the start.
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_cancelorder_ok));
		waitForMessage("撤销订单成功!");
		JsonObject cancelled = server.part(OrderRoutes.class).orders(MOBILE).stream()
				.filter(o -> o.get("orderTitle").getAsString().equals("定制一份劳动合同")).findFirst().get();
		assertEquals(33, cancelled.get("stateId").getAsInt());
		JsonArray dynamics = cancelled.getAsJsonArray("orderDynamics");
		// The cancel's reason is read from the last entry of the order's dynamics, the one this
		// cancel added.
		assertEquals("the reason checked from the start", "需求变化", dynamics.get(dynamics.size() - 1).getAsJsonObject().get("extContext").getAsString());

		// Now cancelled, the other screen's cancel is refused, and says so.
		click(otherOk);
		waitForMessage("订单已不能撤销");
	}

	@Test
	public void theConfirmPopupsWordsFollowTheEfficiencyAndQualityRatings() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		ActivityOrderDetial detail = openOrder(main, "起草一份房屋租赁合同", "审核一份劳动合同", ActivityOrderDetial.class);
		waitForText(detail, "服务完成,尚待确认");
		click(detail, R.id.querenfuwu);
		View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((RatingBar) confirm.findViewById(R.id.rb_efficiency)).setRating(4);
		((RatingBar) confirm.findViewById(R.id.rb_quality)).setRating(3);
		// Each rating picks its own phrase: efficiency 4 gives 服务较快, quality 3 gives 解答还可以, and
		// 态度非常好 and 为你点赞 stay in place between and after.
		assertEquals("服务较快，态度非常好，解答还可以，为你点赞！", ((TextView) confirm.findViewById(R.id.serviceeditext)).getText().toString());
	}

	@Test
	public void anEndedOrdersLongLawyerOpinionOffersToSeeMore() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		ActivityOrderDetial detail = openOrder(main, "起草一份房屋租赁合同", "电话咨询交通事故赔偿", ActivityOrderDetial.class);
		waitForText(detail, "对方全责，可要求赔偿医疗费");
		click(detail, R.id.tv_seemore);
		// See-more lets the opinion grow to five lines.
		assertEquals(5, ((TextView) detail.findViewById(R.id.xuanzhonglvmessage)).getMaxLines());
	}

	@Test
	public void refundsAndDisputesArePostedWithTheirReasonWordsAndFilesAndTheOrderFollows() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		ActivityOrderDetial detail = openOrder(main, "商铺租赁纠纷委托代理", ActivityOrderDetial.class);
		waitForText(detail, "王立明");
		click(detail, R.id.zhengyichuli);
		Zhengyichuli dispute = (Zhengyichuli) startNext(detail, Zhengyichuli.class);
		click(dispute, R.id.zhengyituikuan);
		BackMoneyquest refund = (BackMoneyquest) startNext(dispute, BackMoneyquest.class);
		assertTrue(shows(refund, "2000.0元"));
		writePng(refund, "refund");
		click(refund, R.id.tkck4);
		type(refund, R.id.tuikuaneditText, "50");
		// Reason tkck4 with 50 typed gives 1000.0, which is 50 percent of 2000.0; the server later
		// stores this as 100000, in hundredths of a yuan.
		assertEquals("1000.0", ((TextView) refund.findViewById(R.id.tuikuanresult)).getText().toString());
		click(refund, R.id.bt_cancelorder_ok);
		// The submit is refused while the explanation is empty.
		waitForMessage("请填写具体说明");
		type(refund, R.id.jutishuomingedit, "案件已和解，不再需要出庭");
		type(refund, R.id.goutongqingkuang, "已与律师电话沟通");
		click(refund, R.id.baocuntupianimg);
		// The picture button asks for content through ACTION_GET_CONTENT, and the test answers
		// that request itself.
		Intent picking = shadowOf(refund).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picking.getAction());
		File picture = new File(refund.getFilesDir(), "settlement.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A tiny file is written to the app's files directory and handed back as the picked
			// picture's file Uri.
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		}
		shadowOf(refund).receiveResult(picking, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		click(refund, R.id.bt_cancelorder_ok);
		waitForMessage("申请退款成功");
		JsonObject applied = order("商铺租赁纠纷委托代理");
		// State id 40 follows the refund request; reason 4 matches tkck4, and the uploaded picture
		// is referenced by a key that starts with FK.
		assertEquals(40, applied.get("stateId").getAsInt());
		JsonObject asked = applied.getAsJsonObject("orderRefund");
		assertEquals(4, asked.get("reason").getAsInt());
		assertEquals(100000, asked.get("refundMoney").getAsLong());
		assertTrue(asked.get("fileKey").getAsString().startsWith("FK"));

		click(main, R.id.tv_fwdd);
		OrderListActivity again = (OrderListActivity) startNext(main, OrderListActivity.class);
		waitForText(again, "房屋买卖合同纠纷委托代理");
		scrollTo(again, "退款申请中");
		scrollTo(again, "股权转让纠纷委托代理");
		click(clickableWithText(again.getWindow().getDecorView(), "股权转让纠纷委托代理"));
		ActivityOrderDetial refused = (ActivityOrderDetial) startNext(again, ActivityOrderDetial.class);
		waitForText(refused, "退款协商中");
		// On an order under refund talks, sqptdc opens the request to the platform.
		click(refused, R.id.sqptdc);
		RequestPlatform platform = (RequestPlatform) startNext(refused, RequestPlatform.class);
		click(platform, R.id.bt_cancelorder_ok);
		waitForMessage("请填写申请原因！");
		type(platform, R.id.shenqingshiyou, "律师拒绝退款，请平台调处");
		type(platform, R.id.goutongqingkuang, "多次沟通未果");
		click(platform, R.id.bt_cancelorder_ok);
		waitForMessage("申请平台调处成功！");
		JsonObject mediated = order("股权转让纠纷委托代理");
		// The platform request sets state id 38 and keeps the typed reason under orderMediate.
		assertEquals(38, mediated.get("stateId").getAsInt());
		assertEquals("律师拒绝退款，请平台调处", mediated.getAsJsonObject("orderMediate").get("reason").getAsString());
	}

	@Test
	public void repairPriceMakesUpTheFeeAndPaysItFromTheBalanceOnTheOrder() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		// The balance is read before the grant, so the final check holds whatever balance the seed
		// left.
		double before = server.part(OrderRoutes.class).balance(OTHER_MOBILE);
		server.part(OrderRoutes.class).giveBalance(OTHER_MOBILE, 300);
		OneServiceOrderDetialAcrivity detail = oneStopOrder(main, "起草股权代持协议", "服务中");
		click(detail, R.id.txt_bfy);
		RepairPriceActivity repair = (RepairPriceActivity) startNext(detail, RepairPriceActivity.class);
		click(repair, R.id.btn_next);
		// An empty amount is refused with the 0.1 yuan minimum.
		waitForMessage("请您正确填写金额，金额应大于等于0.1元。");
		type(repair, R.id.edit_money, "200");
		type(repair, R.id.edit_content, "加急寄送的快递费");
		click(repair, R.id.btn_next);
		LawyerLetterPay pay = (LawyerLetterPay) startNext(repair, LawyerLetterPay.class);
		// The pay screen shows the 300.0 granted; 200 is paid from it, so the server's balance
		// ends 100 above its start.
		waitForText(pay, "300.0");
		assertTrue(shows(pay, "¥200"));
		assertTrue(shows(pay, "李静"));
		type(pay, R.id.et_pay_general_input_money, "200");
		click(pay, R.id.paymentway_bt_ok);
		waitForMessage("付款成功，正在返回");
		assertEquals(before + 100, server.part(OrderRoutes.class).balance(OTHER_MOBILE), 0.001);

		OneServiceOrderDetialAcrivity again = oneStopOrder(main, "起草股权代持协议", "服务中");
		// Reopened, the detail lists the fee as 补律师费 followed by the text that was typed.
		waitForText(again, "补律师费。加急寄送的快递费");
		assertTrue(shows(again, "200.0元"));
	}

	@Test
	public void aOneStopOrdersRefundIsAskedForFromItsDetail() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		OneServiceOrderDetialAcrivity detail = oneStopOrder(main, "审核房屋租赁合同", "服务完成尚待确认");
		click(detail, R.id.txt_handler_order);
		// This screen is the xin package's BackMoneyquest, not the xorders one imported above.
		cn.welnotor.android.act.xin.BackMoneyquest refund = (cn.welnotor.android.act.xin.BackMoneyquest) startNext(detail, cn.welnotor.android.act.xin.BackMoneyquest.class);
		writePng(refund, "one-stop-refund");
		click(refund, R.id.tkck2);
		type(refund, R.id.tuikuaneditText, "100");
		type(refund, R.id.jutishuomingedit, "审核意见遗漏了违约条款");
		click(refund, R.id.bt_cancelorder_ok);
		// The explanation is filled here, so the empty communication field is the one refused.
		waitForMessage("请填写沟通情况");
		type(refund, R.id.goutongqingkuang, "律师未回复");
		click(refund, R.id.bt_cancelorder_ok);
		waitForMessage("申请退款成功");
		JsonObject applied = order("审核房屋租赁合同");
		assertEquals(40, applied.get("stateId").getAsInt());
		// Reason 2 matches tkck2, and 19900 is the amount in hundredths of a yuan.
		assertEquals(2, applied.getAsJsonObject("orderRefund").get("reason").getAsInt());
		assertEquals(19900, applied.getAsJsonObject("orderRefund").get("refundMoney").getAsLong());
	}

	@Test
	public void aRefundUnderTalksIsChangedFromTheOrdersDetail() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		ActivityOrderDetial detail = openOrder(main, "合伙协议纠纷委托代理", ActivityOrderDetial.class);
		waitForText(detail, "退款协商中");
		// On an order under refund talks, sqtkrequest opens BackMoneyquest1 to change the request.
		click(detail, R.id.sqtkrequest);
		BackMoneyquest1 change = (BackMoneyquest1) startNext(detail, BackMoneyquest1.class);
		writePng(change, "refund-change");
		click(change, R.id.tkck3);
		type(change, R.id.tuikuaneditText, "40");
		// The amount is typed straight into tuikuanresult after the 40; the server keeps this 600
		// as 60000, in hundredths.
		type(change, R.id.tuikuanresult, "600");
		click(change, R.id.bt_cancelorder_ok);
		waitForMessage("请填写具体说明");
		type(change, R.id.jutishuomingedit, "代理意见迟交两周");
		type(change, R.id.goutongqingkuang, "律师同意部分退款");
		click(change, R.id.bt_cancelorder_ok);
		waitForMessage("修改申请退款成功");
		JsonObject changed = order("合伙协议纠纷委托代理");
		assertEquals(40, changed.get("stateId").getAsInt());
		assertEquals(3, changed.getAsJsonObject("orderRefund").get("reason").getAsInt());
		assertEquals(60000, changed.getAsJsonObject("orderRefund").get("refundMoney").getAsLong());
		assertEquals("代理意见迟交两周", changed.getAsJsonObject("orderRefund").get("description").getAsString());
	}

	@Test
	public void theRefundAndTheRequestToThePlatformAreShownFromTheOrdersDynamics() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		ActivityOrderDetial detail = openOrder(main, "建设工程款纠纷委托代理", ActivityOrderDetial.class);
		// The dynamics rows load after the detail itself; their 查看详情 links mark them as ready.
		waitUntil("the order's dynamics", () -> shows(detail, "查看详情"));
		click(row(detail, "申请退款").findViewById(R.id.liststatetext));
		BackMoneyquest1 refund = (BackMoneyquest1) startNext(detail, BackMoneyquest1.class);
		waitForText(refund, "律师未按约定提交起诉材料");
		// The saved request is shown read-only: its reason checked, its amount filled in and no
		// submit button.
		assertTrue(((RadioButton) refund.findViewById(R.id.tkck2)).isChecked());
		assertEquals("900.0", ((TextView) refund.findViewById(R.id.tuikuanresult)).getText().toString());
		assertFalse(refund.findViewById(R.id.bt_cancelorder_ok).isShown());
		writePng(refund, "refund-view");

		// comeBackTo returns to the detail, and its dynamics are waited for again before the
		// second row is tapped.
		comeBackTo(detail);
		waitUntil("the order's dynamics again", () -> shows(detail, "查看详情"));
		click(row(detail, "申请平台调处").findViewById(R.id.liststatetext));
		BackMoneyquest platform = (BackMoneyquest) startNext(detail, BackMoneyquest.class);
		waitForText(platform, "双方多次沟通未果");
		assertTrue(shows(platform, "律师不同意退款，请平台调处"));
		// The platform request reuses the xorders BackMoneyquest screen, with the amount field
		// hidden.
		assertFalse(platform.findViewById(R.id.tuikuanresult).isShown());
		writePng(platform, "platform-view");
	}

	/** The other user's order with this title, opened from the own tab's order list on the screen that the code opens for it. */
	private static <T extends Activity> T openOrder(MainActivity main, String title, Class<T> screen) {
		// 房屋买卖合同纠纷委托代理 is the row waited for as the sign that the list has loaded.
		return openOrder(main, "房屋买卖合同纠纷委托代理", title, screen);
	}

	/** The logged-in user's order with this title, opened once the list's first row has come, on the screen that the code opens for it. */
	private static <T extends Activity> T openOrder(MainActivity main, String firstRow, String title, Class<T> screen) {
		click(main, R.id.ll_tab_own);
		click(main, R.id.tv_fwdd);
		OrderListActivity list = (OrderListActivity) startNext(main, OrderListActivity.class);
		// Waiting for the first row makes sure the list has loaded before scrollTo steps through
		// it.
		waitForText(list, firstRow);
		scrollTo(list, title);
		click(clickableWithText(list.getWindow().getDecorView(), title));
		return screen.cast(startNext(list, screen));
	}

	/**
	 * Opens a one-stop order through openOrder on the default first row, then waits for its state
	 * text, so callers get a loaded detail.
	 */
	private static OneServiceOrderDetialAcrivity oneStopOrder(MainActivity main, String title, String state) {
		OneServiceOrderDetialAcrivity detail = openOrder(main, title, OneServiceOrderDetialAcrivity.class);
		waitForText(detail, state);
		return detail;
	}

	/**
	 * Returns the first of the second user's server orders with this title; get() throws
	 * NoSuchElementException when none matches.
	 */
	private static JsonObject order(String title) {
		return server.part(OrderRoutes.class).orders(OTHER_MOBILE).stream()
				.filter(o -> o.get("orderTitle").getAsString().equals(title)).findFirst().get();
	}

	/** Drags a picker by the given number of items (up is negative) and lets go. */
	static void pick(View picker, int items) {
		// All three events share one timestamp; only their positions matter to the picker.
		long now = SystemClock.uptimeMillis();
		// One item is taken as 40 dp in pixels: at density 1.5 the step is 60 px, so items -2
		// moves the finger from y 500 to 620, a downward drag that moves the picker up two items.
		float step = 40 * picker.getResources().getDisplayMetrics().density;
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 500 - step * items, 0));
		// Lifting the finger at the moved point lets the picker settle on the item under the drag.
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 500 - step * items, 0));
	}

	/** Scrolls the screen's lists, as a user would, until the text shows. */
	static void scrollTo(Activity activity, String text) {
		// The lists are collected once, before any scrolling.
		List<AbsListView> lists = new ArrayList<>();
		lists(activity.getWindow().getDecorView(), lists);
		for (AbsListView list : lists) {
			// Each list's selection steps one row at a time, with 50 ms for layout, until the text
			// shows; once the text is found, the loops over the remaining lists end at once.
			for (int i = 0; i < list.getCount() && !shows(activity, text); i++) {
				list.setSelection(i);
				advance(50);
			}
		}
		waitForText(activity, text);
	}

	private static void lists(View view, List<AbsListView> lists) {
		// Hidden lists are skipped, but a list is still descended into, so lists nested inside
		// rows are gathered as well.
		if (view instanceof AbsListView && view.isShown()) {
			lists.add((AbsListView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				lists(((ViewGroup) view).getChildAt(i), lists);
			}
		}
	}

	/** The list row (the child of the list) that shows the text. */
	static View row(Activity activity, String text) {
		// find returns the first shown TextView with exactly this text, depth first; if there is
		// none, view is null and the loop below throws NullPointerException.
		View view = find(activity.getWindow().getDecorView(), text);
		// Climbs until the parent is a list, so the returned view is the whole row, and callers
		// look up its check box or state text inside it.
		while (!(view.getParent() instanceof android.widget.AbsListView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	private static View find(View view, String text) {
		// A hidden view hides its whole subtree, so nothing under a hidden view can match.
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
