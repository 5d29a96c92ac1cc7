/*
 * Drives the ask-a-lawyer flow through the app's screens and checks both what the screens show and
 * what the server records. The first test follows one question from the form's checks to the
 * payment screen. It then reads the consult and its order back from the server by the id the
 * payment screen was started with, and finds the question at the top of the consult list and on
 * the home tab. The second test checks that a recorder which cannot start leaves the form usable.
 * consultList and askForm are the shared path from launch to the form, called in that order.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.consult.ConsultListActivity;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.activity.AskLawyerActivity;
import cn.welnotor.android.voiceorder.activity.ConsultActivityNew;
import cn.welnotor.android.xpay.PaymentOnlineConsultActivity;
import cn.welnotor.server.ConsultRoutes;
import cn.welnotor.server.OrderRoutes;

/** Asking a lawyer from the consult list: its hall of consults, law type, title and words, anonymous; the price the server gives; the payment screen. */
public class AskLawyerTest extends AppTestBase {

	@Test
	public void askedQuestionStandsInTheListsAndOpensPaymentWithItsOrder() throws Exception {
		MainActivity main = startApp();
		ConsultListActivity list = consultList(main);
		AskLawyerActivity ask = askForm(list);
		waitForText(ask, "响应时间：6小时内");
		// The form's fourth price option reads 59, and the payment screen shows the same amount as
		// ¥59.0 once ll_chore4 is chosen.
		assertEquals("59", text(ask, R.id.money4));
		click(clickableWithText(ask.getWindow().getDecorView(), "问律师大厅"));
		Activity hall = startNext(ask, ConsultActivityNew.class);
		WelnoTorPullToRefresh hallConsults = hall.findViewById(R.id.hl_consult);
		// The hall counts as ready only when its first page of 10 consults has arrived; looking
		// for text before that could race the load.
		waitUntil("the hall's consults", () -> hallConsults.getData().size() == 10);
		waitForText(hall, "公司拖欠三个月工资怎么办");
		writePng(hall, "consult-hall");
		hall.finish();

		// Submitting with no law type chosen is refused with this message before any other check.
		click(ask, R.id.online_Counsultation_bt_ok);
		waitForMessage("请选择法律门类");
		click(ask, R.id.online_Counsulatation_ppstype);
		// The click does not start the type screen at once, so the test waits until it is queued
		// before taking it with startNext.
		waitUntil("the law types", () -> shadowOf(ask).peekNextStartedActivity() != null);
		Activity types = startNext(ask, SelectTypeActivity.class);
		// The group row is chosen first and then the type inside it; only the inner type is shown
		// on the form once the result comes back.
		clickRow(types.getWindow().getDecorView(), "民事纠纷");
		clickRow(types.getWindow().getDecorView(), "劳动纠纷");
		backWithResult(types, ask);
		assertEquals("劳动纠纷", text(ask, R.id.online_Counsulatation_ppstype_name));
		click(ask, R.id.online_Counsultation_bt_ok);
		// With a type but no title or words, submitting asks for a voice recording instead.
		waitForText(ask, "您需要通过语音方式提问，请录制语音后再提交。");

		type(ask, R.id.online_Counsulatation_et_title, "年终奖没发能要吗");
		type(ask, R.id.online_Counsulatation_et_proceeding, "合同约定有年终奖，离职后公司不发。");
		// ll_chore4 selects the option priced in money4; the check is clicked too, and the list
		// later reports this consult as not anonymous.
		click(ask, R.id.ll_chore4);
		click(ask, R.id.check);
		writePng(ask, "ask-lawyer");
		click(ask, R.id.online_Counsultation_bt_ok);
		PaymentOnlineConsultActivity pay = (PaymentOnlineConsultActivity) startNext(ask, PaymentOnlineConsultActivity.class);
		waitForText(pay, "升级为会员，最多可减¥10.0");
		assertEquals("¥59.0", text(pay, R.id.servicemoney));
		assertEquals("年终奖没发能要吗", text(pay, R.id.servicename));
		writePng(pay, "ask-lawyer-payment");

		// The payment screen carries the consult's id as a string extra; parsing it gives the key
		// to the server's record.
		JsonObject asked = server.part(ConsultRoutes.class).consultOrder(Long.parseLong(pay.getIntent().getStringExtra("id")));
		// The server keeps the price in hundredths: ¥59.0 on screen is 5900 here.
		assertEquals(5900, asked.get("price").getAsInt());
		JsonObject order = server.part(OrderRoutes.class).order(asked.get("orderNo").getAsString());
		assertEquals("YTZ", order.get("orderType").getAsString());
		assertEquals(51, order.get("stateId").getAsInt());

		comeBackTo(list);
		WelnoTorPullToRefresh consults = list.findViewById(R.id.hl_consult);
		// A pull to refresh reloads the list so the new consult, the newest, sits in row 0.
		pull(consults.getPullToRefreshView(), true);
		waitUntil("the question first in the list", () -> "年终奖没发能要吗".equals(((Consult) consults.getData().get(0)).getTitle()));
		assertFalse(((Consult) consults.getData().get(0)).getAnonym());
		waitForText(list, "匿名提问");

		comeBackTo(main);
		// a pull within 5 s (by the wall clock) of the home tab's load shows the cached questions
		Thread.sleep(5000);
		pull(main.findViewById(R.id.home_scroll), true);
		waitUntil("the question on the home tab", () -> texts(main.findViewById(R.id.ll_yywls)).contains("年终奖没发能要吗"));
	}

	@Test
	public void aRecordingThatCannotStartCountsNothingAndLeavesSubmitOpen() throws Exception {
		AskLawyerActivity ask = askForm(consultList(startApp()));
		// there is no microphone here, so the recorder refuses to start
		click(ask, R.id.ll_yuyin);
		// Three seconds are let pass so any timer the recorder button set would have fired.
		advance(3000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ask.findViewById(R.id.online_Counsultation_bt_ok).isEnabled());
	}

	/** The consult list, opened from the home tab's 更多 by a logged-in user. */
	private static ConsultListActivity consultList(MainActivity main) {
		waitForText(main, "公司拖欠三个月工资怎么办");
		logIn(MOBILE, PASSWORD);
		click(main.findViewById(R.id.ll_yywls).findViewById(R.id.tv_more));
		return (ConsultListActivity) startNext(main, ConsultListActivity.class);
	}

	private static AskLawyerActivity askForm(ConsultListActivity list) {
		click(list, R.id.bt_release_consult);
		return (AskLawyerActivity) startNext(list, AskLawyerActivity.class);
	}
}
