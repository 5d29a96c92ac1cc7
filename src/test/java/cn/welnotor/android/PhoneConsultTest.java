/*
 * Each test drives a consultation form through its checks in the order the form makes them, then
 * reads the resulting order back from the server's OrderRoutes. The phone-consult form is reached
 * through EntrustTest.lawyerCardDialog and the dialog's third entry. Its phone number comes back
 * from a separate screen via backWithResult, and its call time is chosen in a popup by
 * pickCallTime. The lightning form is started directly from an Intent carrying only a lawyerId
 * extra; its payment screen then supplies the orderNo used to look the order up.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.LightingOrder;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.LightingOrderPayActivity;
import cn.welnotor.android.act.OrderGuideActivity;
import cn.welnotor.android.act.PhoneConsultActivity;
import cn.welnotor.server.OrderRoutes;

/**
 * Phone consultation, opened from a quoting lawyer's card on the order payment screen (its 委托
 * dialog's 电话咨询), and lightning consultation, which nothing shown opens (the card binds no
 * 闪电委托 row), opened as a card's Intent builds it: the request with its phone number, an unpaid
 * order to that lawyer.
 */
public class PhoneConsultTest extends AppTestBase {

	@Test
	public void phoneConsultationIsOrderedWithItsNumberAndTimes() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		Activity card = EntrustTest.lawyerCardDialog(main);
		click(inDialog(R.id.entrust_list_item_3));
		PhoneConsultActivity phoneConsult = (PhoneConsultActivity) startNext(card, PhoneConsultActivity.class);
		click(clickableWithText(phoneConsult.getWindow().getDecorView(), "指南"));
		Activity guide = startNext(phoneConsult, OrderGuideActivity.class);
		waitForText(guide, "电话咨询(定向委托)");
		// Submitting the empty form is refused first for the missing title.
		click(phoneConsult, R.id.counseling_ok_btn);
		waitForMessage("请填写咨询标题");
		type(phoneConsult, R.id.counseling_title, "劳动合同到期不续签");
		type(phoneConsult, R.id.counseling_et_proceeding, "公司不续签，想问能拿多少补偿。");

		click(phoneConsult, R.id.counseling_user_phone);
		Activity phone = startNext(phoneConsult, Phone_ContractCustermine.class);
		type(phone, R.id.phoneedit, "1391234");
		// "1391234" has only 7 digits, so the back key on the number screen is refused with a
		// message instead of returning.
		phone.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		waitForMessage("请输入正确的手机号码");
		type(phone, R.id.phoneedit, "13912345678");
		phone.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// Only after an 11-digit number does back return, and backWithResult delivers the number
		// to the form's counseling_user_phone.
		backWithResult(phone, phoneConsult);
		assertEquals("13912345678", ((TextView) phoneConsult.findViewById(R.id.counseling_user_phone)).getText().toString());

		pickCallTime(phoneConsult, "9:00 - 12:00");
		assertEquals("9:00 - 12:00", ((TextView) phoneConsult.findViewById(R.id.tv_time)).getText().toString());
		writePng(phoneConsult, "phone-consult");
		click(phoneConsult, R.id.counseling_ok_btn);
		waitForMessage("电话下单成功");
		// The first order listed for the other user is taken to be this new one.
		JsonObject order = server.part(OrderRoutes.class).orders(OTHER_MOBILE).get(0);
		assertEquals("PPS", order.get("orderType").getAsString());
		assertEquals("劳动合同到期不续签", order.get("orderTitle").getAsString());
		assertEquals("13912345678", order.get("userPhone").getAsString());
		assertEquals(1002, order.get("lawyerId").getAsLong());
		assertEquals(5000, order.get("price").getAsLong());
		// A new phone order carries the chosen number, lawyer 1002, price 5000 and state 51.
		assertEquals(51, order.get("stateId").getAsInt());
	}

	@Test
	public void aSecondFormAsksForItsOwnCallTime() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		Activity card = EntrustTest.lawyerCardDialog(main);
		click(inDialog(R.id.entrust_list_item_3));
		PhoneConsultActivity first = (PhoneConsultActivity) startNext(card, PhoneConsultActivity.class);
		pickCallTime(first, "9:00 - 12:00");
		// The first form has picked a time. Finishing it and opening a second form checks that the
		// time does not carry over.
		first.finish();

		// iv_entrust on the card reopens the 委托 dialog, so the same entry can be clicked again.
		click(card.findViewById(R.id.iv_entrust));
		click(inDialog(R.id.entrust_list_item_3));
		PhoneConsultActivity second = (PhoneConsultActivity) startNext(card, PhoneConsultActivity.class);
		type(second, R.id.counseling_title, "劳动合同到期不续签");
		type(second, R.id.counseling_et_proceeding, "公司不续签，想问能拿多少补偿。");
		click(second, R.id.counseling_user_phone);
		Activity phone = startNext(second, Phone_ContractCustermine.class);
		type(phone, R.id.phoneedit, "13912345678");
		phone.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		backWithResult(phone, second);
		click(second, R.id.counseling_ok_btn);
		// Title, content and phone are all valid here, so the only thing refused is the missing
		// call time.
		waitForMessage("通话时段为空");
	}

	@Test
	public void lightningConsultationRefusesAWrongNumberAndOpensItsPayment() throws Exception {
		startApp();
		logIn(MOBILE, PASSWORD);
		Intent opened = new Intent(RuntimeEnvironment.getApplication(), LightingOrder.class);
		// The lawyer is passed as a long, and the stored order later carries 1001.
		opened.putExtra("lawyerId", 1001L);
		LightingOrder lightning = start(LightingOrder.class, opened);
		// Opened with no number of its own, the form fills the phone field with the logged-in
		// user's mobile.
		assertEquals(MOBILE, ((TextView) lightning.findViewById(R.id.et_phone)).getText().toString());
		click(lightning, R.id.btn_next);
		// The missing description is refused before the number is checked.
		waitForMessage("请描述您要咨询的问题");
		type(lightning, R.id.et_content, "被公司违法辞退，想马上和律师通话。");
		type(lightning, R.id.et_phone, "1380000");
		click(lightning, R.id.btn_next);
		// "1380000" has 7 digits and is refused. The 11-digit number typed next passes.
		waitForMessage("请输入正确的手机号");
		type(lightning, R.id.et_phone, "13912345678");
		click(lightning, R.id.btn_next);
		// peek keeps the intent queued for startNext.
		waitUntil("the payment screen", () -> shadowOf(lightning).peekNextStartedActivity() != null);
		LightingOrderPayActivity pay = (LightingOrderPayActivity) startNext(lightning, LightingOrderPayActivity.class);
		waitForText(pay, "30.0");
		writePng(pay, "lightning-payment");
		// The order number comes from the payment screen's intent, so the order is found by key
		// rather than by position in a list.
		JsonObject order = server.part(OrderRoutes.class).order(pay.getIntent().getStringExtra("orderNo"));
		assertEquals("LNO", order.get("orderType").getAsString());
		assertEquals("13912345678", order.get("userPhone").getAsString());
		assertEquals(1001, order.get("lawyerId").getAsLong());
		assertEquals(51, order.get("stateId").getAsInt());
	}

	/** Picks a call time in the form's time popup and confirms it. */
	private static void pickCallTime(Activity form, String time) {
		click(form, R.id.mrelativephonetime);
		// The popup opened by the click just above holds the time list. Its entries may appear
		// later, hence the wait before clicking one.
		View times = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		waitUntil("the call times", () -> texts(times).contains(time));
		click(clickableWithText(times, time));
		// Picking a time only marks it; bt_cancelorder_ok confirms it into the form's tv_time.
		click(times.findViewById(R.id.bt_cancelorder_ok));
	}
}
