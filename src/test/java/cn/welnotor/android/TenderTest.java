/*
 * Lists the tenders of the orders tab for the second user. One case has two quotes: the test
 * checks its details and chooses 陈思远's quote, so the payment screen carries that quote's id,
 * lawyer and price. It then scrolls the list to a demand with no quotes and checks the empty
 * state.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.view.WelnoTorPullToRefreshNoError;
import cn.welnotor.android.xorders.ui.TenderDetailAct;
import cn.welnotor.android.xpay.LawyerLetterPay;

/** Tenders: a case entrusting's quotes from the orders tab, one lawyer chosen; a demand not yet quoted. */
public class TenderTest extends AppTestBase {

	@Test
	public void quotesListedAndOneChosenOrNoneYet() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		click(main, R.id.ll_tab_order);
		click(main, R.id.ll2);
		click(clickableWithText(main.getWindow().getDecorView(), "劳动仲裁案件委托"));
		TenderDetailAct tender = (TenderDetailAct) startNext(main, TenderDetailAct.class);
		waitForText(tender, "当前报价律师：2人");
		// Every part of the case and of both quotes must show on the same screen.
		for (String text : new String[] { "目前进展：尚待选定付款", "公司拖欠三个月工资和加班费，想找律师代理劳动仲裁。", "王立明", "陈思远",
				"5000.0", "6500.0", "仲裁与后续诉讼一并代理。" }) {
			assertTrue(text, shows(tender, text));
		}
		writePng(tender, "tender");

		// 委托Ta on 陈思远's quote, confirmed: the payment screen asks for that quote
		click(HomeTabTest.inRow(HomeTabTest.findText(tender.getWindow().getDecorView(), "陈思远"), R.id.tv_onekey_weituo));
		// Choosing a quote opens a confirmation dialog, and tv_clean confirms it.
		click(inDialog(R.id.tv_clean));
		Activity pay = startNext(tender, LawyerLetterPay.class);
		// The chosen quote is id "2", from lawyer 1003 at 6500.0.
		assertEquals("2", pay.getIntent().getStringExtra("orderQuotationId"));
		assertEquals(1003L, pay.getIntent().getLongExtra("LawyerId", 0));
		waitForText(pay, "¥6500.0");
		assertTrue(shows(pay, "陈思远"));
		writePng(pay, "tender-pay");

		// a demand that no lawyer quoted yet, further down the list
		ListView orders = ((WelnoTorPullToRefreshNoError) main.findViewById(R.id.hl_pull_to_refresh)).getListView();
		// Scrolls row by row until the demand shows. The loop stops at the list's count if it
		// never does.
		for (int i = 0; i < orders.getCount() && !shows(main, "离婚财产分割委托"); i++) {
			orders.setSelection(i);
			advance(50);
		}
		click(clickableWithText(main.getWindow().getDecorView(), "离婚财产分割委托"));
		TenderDetailAct waiting = (TenderDetailAct) startNext(main, TenderDetailAct.class);
		waitForText(waiting, "律师尚未报价，请您耐心等待");
		assertTrue(shows(waiting, "当前报价律师：0人"));
		// With no quotes, no lawyer from the other tender is listed.
		assertFalse(shows(waiting, "王立明"));
	}
}
