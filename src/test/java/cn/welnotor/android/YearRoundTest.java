/*
 * Orders a year-round enterprise service from a lawyer's card dialog. The flow passes through the
 * scope screen and a list where each ticked service opens a dialog asking how many. It continues
 * to a form listing the chosen services and ends with the order the server stores for that lawyer.
 * check scrolls the list one position at a time until the service's row shows, ticks its box and
 * returns the count dialog. Afterwards the orders list is filtered by a state picked from a popup.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.welnotor.android.act.BuyLegalServicesTableActivity;
import cn.welnotor.android.act.EnterpriseChangfaActivity;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.OrderListActivityfuwu;
import cn.welnotor.android.act.xin.PaymentOnlineConsultSuccessActivity2;
import cn.welnotor.server.OrderRoutes;

/** The enterprise's year-round service from a lawyer's card: its scope, the services and how many, the order posted to that lawyer. */
public class YearRoundTest extends AppTestBase {

	@Test
	public void yearRoundServicesAreChosenAndPostedToTheCardsLawyer() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		Activity pay = EntrustTest.lawyerCardDialog(main);
		click(inDialog(R.id.entrust_list_item_5));
		Activity services = startNext(pay, EnterpriseChangfaActivity.class);
		click(services, R.id.fragment_enterprise_fuwufanwei);
		Activity scope = startNext(services, GradeServiceActivity.class);
		click(scope, R.id.service_group_but4);
		assertTrue(shows(scope, "律师以律师事务所名义为企业出具催款、维权等各类律师函。"));
		writePng(scope, "year-round-scope");

		ListView list = services.findViewById(R.id.fragment_enterprise_lv);
		Dialog count = check(list, "合同文书起草及审核修改");
		// Choosing the option for a count of its own without typing one is refused by a toast;
		// cishu_2 is chosen next and confirmed.
		click(count.findViewById(R.id.enterprise_cishu_5));
		click(count.findViewById(R.id.enterprise_cishu_bt_ok));
		assertEquals("a count of its own left empty", "请填写数量,谢谢。", ShadowToast.getTextOfLatestToast());
		click(count.findViewById(R.id.enterprise_cishu_2));
		click(count.findViewById(R.id.enterprise_cishu_bt_ok));
		count = check(list, "服务方所在地现场服务");
		click(count.findViewById(R.id.enterprise_cishu_4));
		click(count.findViewById(R.id.enterprise_cishu_bt_ok));
		writePng(services, "year-round-services");
		// The next button sits in the list's footer, so the list is moved to its last position and
		// laid out before the tap.
		list.setSelection(list.getCount() - 1);
		advance(100);
		click(services, R.id.footer_bt_next);

		Activity form = startNext(services, BuyLegalServicesTableActivity.class);
		// The form must show a service the test never ticked, 电话邮件咨询服务 with 不限次数, beside the two
		// it ticked, with counts 10 and 8.
		for (String chosen : new String[] { "电话邮件咨询服务", "不限次数", "合同文书起草及审核修改", "10", "服务方所在地现场服务", "8" }) {
			waitForText(form, chosen);
		}
		type(form, R.id.et_shuoming, "公司三十人，需要常年法律顾问审合同、处理劳动用工。");
		writePng(form, "year-round-form");
		click(form, R.id.person_table_lv_footer_bt_ok);
		waitForMessage("下单成功");
		// The clock is advanced past the success message before the stored order is read.
		advance(3000);
		JsonObject order = server.part(OrderRoutes.class).orders(OTHER_MOBILE).get(0);
		assertEquals("EPS", order.get("orderType").getAsString());
		assertEquals("to the card's lawyer", 1002, order.get("lawyerId").getAsLong());
		// The services array must hold ids 1, 2 and 6 in that order with their counts; it is
		// compared as JSON text, so both field and element order matter.
		assertEquals("[{\"serverId\":1,\"serverCount\":99999},{\"serverId\":2,\"serverCount\":10},{\"serverId\":6,\"serverCount\":8}]",
				order.get("services").toString());

		Activity done = startNext(form, PaymentOnlineConsultSuccessActivity2.class);
		click(done, R.id.btnSee);
		Activity orders = startNext(done, OrderListActivityfuwu.class);
		waitForText(orders, order.get("orderNo").getAsString());
		assertTrue(shows(orders, "尚待律师竞标"));
		// the list loads twice as it opens (onCreate, onResume): the later answer lands before a state is picked
		Thread.sleep(500);
		advance(100);
		click(orders, R.id.dingdanstate1);
		PopupWindow states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The state chosen through OrdersTest.pick with -1 must be 服务中; the new order, still
		// awaiting bids, is not in it, so the list shows 暂无订单.
		OrdersTest.pick(states.getContentView().findViewById(R.id.ordertypepicker), -1);
		click(states.getContentView().findViewById(R.id.confirmpicker));
		waitForText(orders, "暂无订单");
		assertTrue(shows(orders, "服务中"));
	}

	/** Ticks the service's box in the list; the dialog that asks how many. */
	private static Dialog check(ListView list, String service) {
		// Each position is selected and the clock advanced so its row is laid out; ListView reuses
		// row views, so only rows on screen can be found.
		for (int i = 0; i < list.getCount(); i++) {
			list.setSelection(i);
			advance(100);
			if (shows(list, service)) {
				click(HomeTabTest.inRow(HomeTabTest.findText(list, service), R.id.enterprise_item_cb_xuanze));
				return ShadowDialog.getLatestDialog();
			}
		}
		// Fails with the service's text when no position ever showed it.
		throw new AssertionError(service);
	}

	private static boolean shows(ListView list, String text) {
		// A view holding the text counts only while it is shown.
		return HomeTabTest.findText(list, text) != null && HomeTabTest.findText(list, text).isShown();
	}
}
