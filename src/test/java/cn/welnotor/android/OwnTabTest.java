/*
 * Drives the own tab of the main screen through the running app, once logged out and once logged
 * in. The first test checks the logged-out prompt in the username field, logs in through the login
 * screen, then expects that same TextView to show the user and the unread-mail counts. The second
 * logs in first and clicks every entry in turn, checking with opens which activity each click
 * starts. opens takes each started intent off the queue, so entries are checked strictly one at a
 * time and no earlier start can satisfy a later check.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.FeedbackActivity2;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.MyTreasureActivity2;
import cn.welnotor.android.act.OwnHuntlawmailActivity;
import cn.welnotor.android.act.OwnHuntlawmailSysboxActivity;
import cn.welnotor.android.act.OwnTreasureActivity2;
import cn.welnotor.android.act.WebViewAct;
import cn.welnotor.android.act.WelnotorCoinActivity;
import cn.welnotor.android.act.scanlogin.ScanLoginActivity;
import cn.welnotor.android.act.xin.AccountMessageUsernameActivity;
import cn.welnotor.android.act.xin.BookDownloadActivity;
import cn.welnotor.android.act.xin.HelpCenterActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.act.xin.MySettingActivity;
import cn.welnotor.android.chat.ContactsActivity;
import cn.welnotor.android.consult.MyConsultActivity;
import cn.welnotor.android.ucenter.AboutUsActivity;
import cn.welnotor.android.ucenter.MessageRemindActivity;
import cn.welnotor.android.voiceorder.activity.SendMessageActivity;
import cn.welnotor.android.voiceorder.addresslist.AddressListActivity;
import cn.welnotor.android.xorders.ui.OrderListActivity;
import cn.welnotor.android.xpromotion.PromotionPlatformAct;
import cn.welnotor.android.xvip.VIPMembershipAct;

/** The own tab: logged out it offers the login, logged in it shows the user and opens its entries. */
public class OwnTabTest extends AppTestBase {

	@Test
	public void loggedOutTheOwnTabOpensTheLoginAndThenShowsTheUser() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.ll_tab_own);
		TextView name = main.findViewById(R.id.tv_username);
		// Read before logging in: logged out, the username field holds the login/register prompt
		// instead of a name.
		assertEquals("登录/注册", name.getText().toString());
		writePng(main, "own-tab-logged-out");
		// Logged out, the settings entry leads to the login screen. Logged in, it opens the
		// settings screen (see the last test), so the same id is checked against both activities.
		opens(main, R.id.fragment_my_center_set, LoginNewActivity.class);

		// The name field itself starts the login screen. opens has already consumed its own
		// started intent, so startNext finds this one.
		click(name);
		LoginNewActivity login = (LoginNewActivity) startNext(main, LoginNewActivity.class);
		type(login, R.id.et_phone, MOBILE);
		type(login, R.id.et_password, PASSWORD);
		click(login, R.id.btn_login);
		waitForMessage("登录成功");
		// The test lets 2500 ms pass after the success message and only then waits for the login
		// screen to finish.
		advance(2500);
		waitUntil("the login screen closed", login::isFinishing);

		// name still refers to the view found before login, so this assertion only passes if the
		// tab updates that TextView in place.
		comeBackTo(main);
		assertEquals("张明", name.getText().toString());
		// A few seconds on, the tab asks for the unread mail: the seed holds three, one of them from the system.
		advance(5000);
		TextView unread = main.findViewById(R.id.own_welnotor_mail_inbox_number);
		TextView systemUnread = main.findViewById(R.id.own_welnotor_mail_sys_number);
		// Both counts sit in one condition, so the wait ends only once the inbox shows 3 and the
		// system box shows 1 together.
		waitUntil("the unread counts shown", () -> "3".contentEquals(unread.getText()) && "1".contentEquals(systemUnread.getText()));
		writePng(main, "own-tab-logged-in");
	}

	@Test
	public void loggedInEachEntryOpensItsScreen() {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		// Granted before any click, because the contacts and scan entries further down are
		// expected to start their screens directly.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
		opens(main, R.id.tv_username, AccountMessageUsernameActivity.class);
		opens(main, R.id.tv_scj, OwnCollectActivity.class);
		opens(main, R.id.ll_my_mail, OwnHuntlawmailActivity.class);
		opens(main, R.id.own_welnotor_sysmsg, OwnHuntlawmailSysboxActivity.class);
		opens(main, R.id.ll_my_xiaoxi, MessageRemindActivity.class);
		opens(main, R.id.ll_my_caifu, OwnTreasureActivity2.class);
		opens(main, R.id.tv_wdye, MyTreasureActivity2.class);
		// This entry and the one above both lead to MyTreasureActivity2, and the two web entries
		// below both lead to WebViewAct. Only the class is compared, so the members of each pair
		// are not told apart.
		opens(main, R.id.tv_yecz, MyTreasureActivity2.class);
		opens(main, R.id.tv_wdlb, WelnotorCoinActivity.class);
		opens(main, R.id.tv_tgpt, PromotionPlatformAct.class);
		opens(main, R.id.line0, VIPMembershipAct.class);
		opens(main, R.id.tv_htxz, BookDownloadActivity.class);
		opens(main, R.id.tv_wls, MyConsultActivity.class);
		opens(main, R.id.tv_fwdd, OrderListActivity.class);
		opens(main, R.id.tv_txl, ContactsActivity.class);
		opens(main, R.id.tv_dxtz, SendMessageActivity.class);
		opens(main, R.id.ll_address, AddressListActivity.class);
		opens(main, R.id.tv_ssfjs, WebViewAct.class);
		opens(main, R.id.tv_lsfgs, WebViewAct.class);
		opens(main, R.id.ll_help, HelpCenterActivity.class);
		opens(main, R.id.feed_back, FeedbackActivity2.class);
		opens(main, R.id.ll_about_us, AboutUsActivity.class);
		opens(main, R.id.fragment_my_center_set, MySettingActivity.class);
		opens(main, R.id.fragment_my_center_scan, ScanLoginActivity.class);
	}

	/** Clicks an entry of the own tab and checks the screen that it starts. */
	private static void opens(Activity main, int id, Class<? extends Activity> screen) {
		// The click only records the intent; the test stays on main, which is what lets the next
		// entry be clicked on the same tab.
		click(main, id);
		Intent next = shadowOf(main).getNextStartedActivity();
		// If nothing was started, next is null and the check fails as an assertion with the
		// expected class name, not as a NullPointerException.
		assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
	}
}
