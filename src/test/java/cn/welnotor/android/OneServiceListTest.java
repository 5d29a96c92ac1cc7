/*
 * Opens a lawyer's one-stop service list from the card dialog used by EntrustTest and checks the
 * kinds, names and prices shown. Picking a kind from a popup marks its tab. Searches on the list
 * narrow the rows or show the empty text. The separate search screen leads to an order form
 * carrying the card's lawyer. The payment screen's order number is then looked up on the test
 * server, whose stored order must name that service and lawyer.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.oneservice.act.OneServiceList;
import cn.welnotor.android.oneservice.act.OneServiceListSouSuo;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;
import cn.welnotor.android.xpay.LawyerLetterPay;
import cn.welnotor.server.OrderRoutes;

/** One-stop services from a lawyer's card: their kinds and prices, searched by words, one ordered from that lawyer. */
public class OneServiceListTest extends AppTestBase {

	@Test
	public void servicesAreListedSearchedAndOneIsOrderedFromTheCardsLawyer() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		// The first entry of the lawyer card dialog opens the service list.
		Activity pay = EntrustTest.lawyerCardDialog(main);
		click(inDialog(R.id.entrust_list_item_1));
		Activity list = startNext(pay, OneServiceList.class);
		waitForText(list, "保密及竞业限制协议");
		for (String shown : new String[] { "劳动用工", "房产租赁", "公司股权", "劳动合同", "¥399", "¥199", "股东合作协议" }) {
			assertTrue(shown, shows(list, shown));
		}
		writePng(list, "one-service-list");
		click(list, R.id.one_setting_rl);
		// The kinds picker is a popup window, fetched as the latest one the app showed.
		View kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		clickRow(kinds, "公司股权");
		TextView tab = (TextView) HomeTabTest.findText(list.findViewById(R.id.title_one_ll), "公司股权");
		// The chosen tab's text colour is compared as the int that #38ADFF parses to.
		assertEquals("the kind's tab is chosen", Color.parseColor("#38ADFF"), tab.getCurrentTextColor());

		type(list, R.id.et_serach, "租赁");
		click(list, R.id.iv_serach);
		// The search is done once a row that does not match has gone.
		waitUntil("only the lease", () -> !shows(list, "劳动合同"));
		assertTrue(shows(list, "房屋租赁合同"));
		assertFalse(shows(list, "房屋买卖合同"));
		type(list, R.id.et_serach, "遗嘱");
		click(list, R.id.iv_serach);
		// A word that matches nothing leaves only the empty text.
		waitForText(list, "暂无相关服务");

		click(list, R.id.btn_right);
		Activity search = startNext(list, OneServiceListSouSuo.class);
		waitForText(search, "劳动合同");
		type(search, R.id.et_serach, "股权");
		click(search, R.id.iv_serach);
		waitUntil("only shares", () -> !shows(search, "劳动合同"));
		// Taps the buy button inside the row that holds this service's name.
		click(HomeTabTest.inRow(HomeTabTest.findText(search.getWindow().getDecorView(), "股权转让协议"), R.id.buyonclick));
		Activity form = startNext(search, LawyerConsultActivity.class);
		assertTrue("the search closes", search.isFinishing());
		// The form gets the card's lawyer, 1002; 0 would mean the extra was missing.
		assertEquals(1002, form.getIntent().getLongExtra("lawyerId", 0));
		type(form, R.id.serviceedit, "两位股东之间转让30%股权，需要起草转让协议。");
		click(form, R.id.btn_next);
		Activity payment = startNext(form, LawyerLetterPay.class);
		assertEquals("999", payment.getIntent().getStringExtra("orderPrice"));
		// The order is read from the test server by the number the payment screen received, not by
		// its title.
		JsonObject order = server.part(OrderRoutes.class).order(payment.getIntent().getStringExtra("orderNo"));
		assertEquals("MAK", order.get("orderType").getAsString());
		assertEquals("股权转让协议", order.get("orderTitle").getAsString());
		assertEquals(1002, order.get("lawyerId").getAsLong());
		assertEquals("131", order.get("prdId").getAsString());
	}
}
