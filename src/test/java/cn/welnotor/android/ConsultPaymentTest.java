/*
 * Pays for a newly asked consult from a balance granted before the app starts, then follows the
 * success screen to my consults. The amounts trace through in order: a balance of 50 against a
 * price of 39, a refused entry of 60, and a full entry of 39 that leaves 0.00 to pay online and 11
 * on the server afterwards.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.act.xin.PaymentOnlineConsultSuccessActivity;
import cn.welnotor.android.consult.ConsultListActivity;
import cn.welnotor.android.consult.MyConsultActivity;
import cn.welnotor.android.voiceorder.activity.AskLawyerActivity;
import cn.welnotor.android.xpay.PaymentOnlineConsultActivity;
import cn.welnotor.server.ConsultRoutes;
import cn.welnotor.server.OrderRoutes;

/**
 * An asked question paid from the balance that a test gave the user: more than the balance
 * refused, then the price taken off, the order paid, the success screen leading to my consults.
 */
public class ConsultPaymentTest extends AppTestBase {

	@Test
	public void askedQuestionIsPaidFromTheBalanceAndLeadsToMyConsults() throws Exception {
		// The balance is given before startApp so the payment screen reads 50.0元 when it opens.
		server.part(OrderRoutes.class).giveBalance(MOBILE, 50);
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main.findViewById(R.id.ll_yywls).findViewById(R.id.tv_more));
		ConsultListActivity list = (ConsultListActivity) startNext(main, ConsultListActivity.class);
		click(list, R.id.bt_release_consult);
		AskLawyerActivity ask = (AskLawyerActivity) startNext(list, AskLawyerActivity.class);
		waitForText(ask, "响应时间：6小时内");
		click(ask, R.id.online_Counsulatation_ppstype);
		Activity types = startNext(ask, SelectTypeActivity.class);
		clickRow(types.getWindow().getDecorView(), "民事纠纷");
		clickRow(types.getWindow().getDecorView(), "劳动纠纷");
		backWithResult(types, ask);
		type(ask, R.id.online_Counsulatation_et_title, "试用期被辞退有补偿吗");
		type(ask, R.id.online_Counsulatation_et_proceeding, "试用期第二个月被口头辞退。");
		click(ask, R.id.online_Counsultation_bt_ok);
		PaymentOnlineConsultActivity pay = (PaymentOnlineConsultActivity) startNext(ask, PaymentOnlineConsultActivity.class);
		waitForText(pay, "50.0元");
		assertEquals("¥39.0", text(pay, R.id.servicemoney));
		assertEquals("试用期被辞退有补偿吗", text(pay, R.id.servicename));

		type(pay, R.id.et_pay_general_input_money, "60");
		// 60 is more than the balance of 50, so the entry is refused.
		waitForText(pay, "输入金额大于已有金额，请重新输入");
		type(pay, R.id.et_pay_general_input_money, "39");
		// Taking all 39 from the balance leaves nothing to pay online: 39 − 39 = 0.00.
		waitUntil("nothing left to pay online", () -> "0.00".equals(text(pay, R.id.pay_money_left)));
		// An online way is still chosen before confirming, even though nothing is left to pay that
		// way.
		click(pay, R.id.paymentway_rg_rb_zhifubao);
		click(pay, R.id.paymentway_bt_ok);
		waitForMessage("付款成功，正在返回");
		// Advancing 3000 ms lets the screen move on to the success screen after its message.
		advance(3000);
		Activity done = startNext(pay, PaymentOnlineConsultSuccessActivity.class);
		waitForText(done, "支付成功");
		writePng(done, "consult-paid");
		JsonObject asked = server.part(ConsultRoutes.class).consultOrder(Long.parseLong(pay.getIntent().getStringExtra("id")));
		// The order's state on the server is now 44, not the 51 seen when a question has only been
		// asked.
		assertEquals(44, server.part(OrderRoutes.class).order(asked.get("orderNo").getAsString()).get("stateId").getAsInt());
		// 50 − 39 = 11 is left in the balance.
		assertEquals(11.0, server.part(OrderRoutes.class).balance(MOBILE), 0.001);

		click(done, R.id.btnSee);
		Activity mine = startNext(done, MyConsultActivity.class);
		waitForText(mine, "试用期被辞退有补偿吗");
	}
}
