/*
 * Exercises the wallet screens through the UI while setting and reading balances and coins
 * directly on the server's OrderRoutes. The first test grants balance and adds a bank card and an
 * Alipay account, each after one refused attempt. It then makes the Alipay account the default and
 * withdraws: an amount above the balance is refused, and a smaller one lowers it. The second test
 * checks that a balance top-up that fails at payment leaves the balance unchanged. The third test
 * checks that coins come neither from a wrong card password nor from a failed payment, but do come
 * once the balance pays.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.welnotor.android.act.AccountActivity;
import cn.welnotor.android.act.AlipayActivity;
import cn.welnotor.android.act.BankNameActivity;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.MyTreasureActivity2;
import cn.welnotor.android.act.OwnTreasureActivity2;
import cn.welnotor.android.act.UnionpayActivity;
import cn.welnotor.android.act.UnionpaySelectAddressActivity;
import cn.welnotor.android.act.WelnotorCoinActivity;
import cn.welnotor.android.act.WelnotorCoinDetailActivity;
import cn.welnotor.android.act.WithdrawActivity;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.act.xin.PaymentwayActivity3;
import cn.welnotor.android.act.xin.PaymentwayActivity4;
import cn.welnotor.server.OrderRoutes;

/** The wallet: balance and its details, withdrawal accounts, withdrawing; coins. */
public class WalletTest extends AppTestBase {

	@Test
	public void walletShowsTheBalanceAndWithdrawsNoMoreThanItToAnAccountAdded() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		click(main, R.id.ll_my_caifu);
		OwnTreasureActivity2 wealth = (OwnTreasureActivity2) startNext(main, OwnTreasureActivity2.class);
		waitForText(wealth, "0.0元");
		click(wealth, R.id.rl_yue);
		MyTreasureActivity2 treasure = (MyTreasureActivity2) startNext(wealth, MyTreasureActivity2.class);
		server.part(OrderRoutes.class).giveBalance(MOBILE, 120);
		// The balance is granted on the server after the detail screen has opened. Coming back to
		// that screen is what lets it show 120.0 and the +120.00 entry for the grant.
		comeBackTo(treasure);
		waitForText(treasure, "120.0");
		waitForText(treasure, "+120.00");

		click(treasure, R.id.img_shoukuan);
		AccountActivity accounts = (AccountActivity) startNext(treasure, AccountActivity.class);
		click(accounts, R.id.ll_add);
		// Adding an account opens a popup, not an activity, so its view is taken from
		// Robolectric's latest popup window on the application.
		PopupWindow add = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(add.getContentView().findViewById(R.id.rl_yinlian));
		UnionpayActivity card = (UnionpayActivity) startNext(accounts, UnionpayActivity.class);
		click(card, R.id.rl_kaihu_yinhang_name);
		BankNameActivity banks = (BankNameActivity) startNext(card, BankNameActivity.class);
		waitForText(banks, "招商银行");
		clickRow(banks.getWindow().getDecorView(), "招商银行");
		backWithResult(banks, card);
		assertTrue(shows(card, "招商银行"));
		type(card, R.id.et_huzhu_name, "张明");
		// A four-digit number is typed first so the invalid-card-number message is checked before
		// the full number is entered.
		type(card, R.id.et_kahao_zhanghu, "6225");
		click(card, R.id.rl_xuanze_address);
		// The area screen works from a static field; the test waits until it is non-null so the
		// province and city lists exist when the screen opens.
		waitUntil("the areas", () -> UnionpaySelectAddressActivity.data != null);
		Activity areas = startNext(card, UnionpaySelectAddressActivity.class);
		// Rows are picked by position, not name: the province at index 2, whose cities must
		// include 深圳, then the city at index 1.
		AddressTest.pick(areas, R.id.lv_province, 2);
		waitForText(areas, "深圳");
		AddressTest.pick(areas, R.id.lv_city, 1);
		backWithResult(areas, card);
		click(card, R.id.bt_qd);
		waitForMessage("卡号不合法");
		type(card, R.id.et_kahao_zhanghu, "6225880012345678");
		click(card, R.id.bt_qd);
		waitForMessage("添加成功");
		comeBackTo(accounts);
		waitForText(accounts, "6225880012345678");
		assertTrue(shows(accounts, "招商银行"));

		click(accounts, R.id.ll_add);
		add = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(add.getContentView().findViewById(R.id.rl_zhifubao));
		AlipayActivity alipay = (AlipayActivity) startNext(accounts, AlipayActivity.class);
		type(alipay, R.id.et_zhifubao_zhanghao, "13800000001");
		click(alipay, R.id.bt_qd);
		waitForMessage("姓名不能为空");
		type(alipay, R.id.et_zhifubao_name, "张明");
		click(alipay, R.id.bt_qd);
		waitForMessage("添加成功");
		// The card, added first, is the default; the Alipay account, opened to edit, is made the default instead.
		comeBackTo(accounts);
		click(clickableWithText(accounts.getWindow().getDecorView(), "13800000001"));
		AlipayActivity edit = (AlipayActivity) startNext(accounts, AlipayActivity.class);
		Dialog lookup = ShadowDialog.getLatestDialog();
		// Opening an account to edit shows a dialog while the current default is looked up. The
		// set-default button is clicked only after that dialog has closed.
		waitUntil("the default account looked up", () -> !lookup.isShowing());
		click(edit, R.id.ll_set_moren);
		waitForMessage("设置成功");
		comeBackTo(accounts);
		// The mark is checked for null as well as visibility because the view may not exist until
		// the account list is redrawn.
		waitUntil("the Alipay account marked as the default", () -> accounts.findViewById(R.id.img_zhifubao_moren) != null
				&& accounts.findViewById(R.id.img_zhifubao_moren).isShown());

		click(treasure, R.id.img_tixian);
		WithdrawActivity withdraw = (WithdrawActivity) startNext(treasure, WithdrawActivity.class);
		// The withdrawal screen opens from the detail screen still on the back stack and must
		// first show the full 120.0 balance.
		waitForText(withdraw, "120.0");
		click(withdraw, R.id.tv_account);
		AccountActivity choose = (AccountActivity) startNext(withdraw, AccountActivity.class);
		waitForText(choose, "13800000001");
		click(clickableWithText(choose.getWindow().getDecorView(), "13800000001"));
		AlertDialog which = (AlertDialog) ShadowDialog.getLatestDialog();
		// In choose mode, tapping an account asks for confirmation in an AlertDialog; its positive
		// button selects the account before the result is passed back.
		click(which.getButton(DialogInterface.BUTTON_POSITIVE));
		backWithResult(choose, withdraw);
		assertTrue(shows(withdraw, "支付宝-13800000001"));
		// 200 is more than the 120 balance, so it must be refused; 50 then goes through, and the
		// server's balance becomes 120 − 50 = 70.
		type(withdraw, R.id.et_money, "200");
		click(withdraw, R.id.btn_withdraw);
		waitForMessage("提现金额不能大于余额");
		type(withdraw, R.id.et_money, "50");
		click(withdraw, R.id.btn_withdraw);
		waitForMessage("提现申请已提交");
		assertEquals(70.0, server.part(OrderRoutes.class).balance(MOBILE), 0.001);
		comeBackTo(treasure);
		waitForText(treasure, "70.0");
		waitForText(treasure, "-50.00");
		writePng(treasure, "wallet");
	}

	@Test
	public void balanceTopUpGoesToThePaymentWaysAndStaysUnpaid() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		// The balance is read first so the end compares against it rather than against a fixed
		// figure.
		double before = server.part(OrderRoutes.class).balance(MOBILE);
		click(main, R.id.ll_tab_own);
		click(main, R.id.ll_my_caifu);
		OwnTreasureActivity2 wealth = (OwnTreasureActivity2) startNext(main, OwnTreasureActivity2.class);
		click(wealth, R.id.rl_yue);
		MyTreasureActivity2 treasure = (MyTreasureActivity2) startNext(wealth, MyTreasureActivity2.class);
		click(treasure, R.id.img_chongzhi);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An empty amount is submitted first to check the empty-amount message; the same dialog's
		// field then takes 100 and is submitted again.
		click(dialog.findViewById(R.id.tv_ok));
		waitForMessage("请输入充值金额");
		((TextView) dialog.findViewById(R.id.et_money)).setText("100");
		click(dialog.findViewById(R.id.tv_ok));
		PaymentwayActivity3 way = (PaymentwayActivity3) startNext(treasure, PaymentwayActivity3.class);
		assertTrue(shows(way, "¥100"));
		writePng(way, "balance-top-up");
		click(way, R.id.paymentway_bt_ok);
		PayPriceActivity price = (PayPriceActivity) startNext(way, PayPriceActivity.class);
		assertTrue(shows(price, "100"));
		click(price, R.id.paymentway_rg_rb_zhifubao);
		click(price, R.id.submit_btn);
		waitForMessage("支付失败");
		// The Alipay payment ends with the failure message, and the server's balance must be what
		// it was before the top-up.
		assertEquals(before, server.part(OrderRoutes.class).balance(MOBILE), 0.001);
	}

	@Test
	public void coinsAreBoughtOnlyWithWhatIsPaidAndListedInTheirDetails() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		click(main, R.id.ll_tab_own);
		click(main, R.id.tv_wdlb);
		WelnotorCoinActivity coins = (WelnotorCoinActivity) startNext(main, WelnotorCoinActivity.class);
		click(coins, R.id.bt_jihuo);
		// An empty and then a wrong card password are refused before any purchase is tried.
		waitForMessage("充值卡密码不能为空");
		type(coins, R.id.et_chongzhika_mm, "12345678");
		click(coins, R.id.bt_jihuo);
		waitForMessage("充值卡密码错误");

		PaymentwayActivity4 pay = buyCoins(coins, "5");
		click(pay, R.id.paymentway_rg_rb_zhifubao);
		click(pay, R.id.paymentway_bt_ok);
		PayPriceActivity price = (PayPriceActivity) startNext(pay, PayPriceActivity.class);
		click(price, R.id.paymentway_rg_rb_zhifubao);
		click(price, R.id.submit_btn);
		waitForMessage("支付失败");
		assertEquals(0, server.part(OrderRoutes.class).coins(OTHER_MOBILE));

		server.part(OrderRoutes.class).giveBalance(OTHER_MOBILE, 8);
		pay = buyCoins(coins, "5");
		waitForText(pay, "8.0元");
		// With 8 yuan of balance, 5 yuan is entered to be paid from it. The payment succeeds on
		// this screen without opening the price screen, and the server must then hold 500 coins
		// and a balance of 8 − 5 = 3.
		type(pay, R.id.et_pay_general_input_money, "5");
		click(pay, R.id.paymentway_rg_rb_zhifubao);
		click(pay, R.id.paymentway_bt_ok);
		waitForMessage("付款成功，正在返回");
		assertEquals(500, server.part(OrderRoutes.class).coins(OTHER_MOBILE));
		assertEquals(3.0, server.part(OrderRoutes.class).balance(OTHER_MOBILE), 0.001);
		comeBackTo(coins);
		waitForText(coins, "500");
		click(coins, R.id.btn_right);
		WelnotorCoinDetailActivity details = (WelnotorCoinDetailActivity) startNext(coins, WelnotorCoinDetailActivity.class);
		waitForText(details, "+500");
		writePng(details, "coin-details");
	}

	/** The coins screen's top-up: an empty amount refused, then the amount, on to the payment ways. */
	private static PaymentwayActivity4 buyCoins(WelnotorCoinActivity coins, String yuan) {
		click(coins, R.id.img_chongzhi);
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog.findViewById(R.id.tv_ok));
		waitForMessage("请输入充值金额");
		((TextView) dialog.findViewById(R.id.et_money)).setText(yuan);
		click(dialog.findViewById(R.id.tv_ok));
		return (PaymentwayActivity4) startNext(coins, PaymentwayActivity4.class);
	}
}
