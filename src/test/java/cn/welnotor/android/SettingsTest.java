/*
 * Checks that the reminder switches are stored on the server and not only on the phone. The test
 * turns two switches off, logs out and back in, and the screens load their states again. A second
 * test checks that logging out from the settings clears the login on the phone, on the own tab and
 * on the server. logOutFromTheSettings returns to the main screen both before and after, so the
 * tabs can be clicked.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.FunctionRemindActivity;
import cn.welnotor.android.act.xin.MySettingActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.ucenter.MessageRemindActivity;
import cn.welnotor.server.AccountRoutes;

/** The own tab's reminder settings, kept on the server, and logging out from the settings. */
public class SettingsTest extends AppTestBase {

	@Test
	public void reminderSettingsAreKeptOnTheServerAndShownAgain() {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		MessageRemindActivity remind = (MessageRemindActivity) clickThrough(main, R.id.ll_my_xiaoxi, MessageRemindActivity.class);
		// Switches the remind screen to its SMS settings.
		click(remind, R.id.msg_sms_layout);
		ToggleButton smsWealth = remind.findViewById(R.id.function_togglebutton05_sms);
		// The switches load from the server after the screen opens, so the test waits for the
		// first one to show on.
		waitUntil("the server's settings shown", smsWealth::isChecked);
		// Turning it off is sent to the server at once, and the server confirms with 设置成功.
		click(smsWealth);
		waitForMessage("设置成功");
		click(remind, R.id.common_title_back_img);
		click(remind, R.id.msg_app_layout);
		FunctionRemindActivity functions = (FunctionRemindActivity) clickThrough(remind, R.id.function_remind, FunctionRemindActivity.class);
		ToggleButton mailReminder = functions.findViewById(R.id.function_togglebutton01);
		assertTrue(mailReminder.isChecked());
		click(mailReminder);
		waitForMessage("设置成功");

		// Logged out and in again, the phone's copy of the settings is gone: the screens show the server's.
		logOutFromTheSettings(main);
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		remind = (MessageRemindActivity) clickThrough(main, R.id.ll_my_xiaoxi, MessageRemindActivity.class);
		ToggleButton shownAgain = remind.findViewById(R.id.function_togglebutton05_sms);
		// After logging in again, only the switch turned off is off. The other SMS switch is still
		// on, as the server holds it.
		waitUntil("the SMS reminder shown off", () -> !shownAgain.isChecked());
		assertTrue(((ToggleButton) remind.findViewById(R.id.function_togglebutton02_sms)).isChecked());
		functions = (FunctionRemindActivity) clickThrough(remind, R.id.function_remind, FunctionRemindActivity.class);
		assertFalse(((ToggleButton) functions.findViewById(R.id.function_togglebutton01)).isChecked());
	}

	@Test
	public void logOutFromTheSettingsAndTheOwnTabIsLoggedOutAgain() {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		// The token is read before logging out, because logging out clears the user entity.
		String token = LoginManagerNew.getInstance().getUserEntity().getToken();
		logOutFromTheSettings(main);
		assertFalse(LoginManagerNew.getInstance().isLogin());
		assertEquals("登录/注册", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
		// The server must no longer accept the token that was used before logging out.
		assertFalse("the server forgot the token", server.part(AccountRoutes.class).isLoggedIn(token));
	}

	private static void logOutFromTheSettings(MainActivity main) {
		comeBackTo(main);
		click(main, R.id.ll_tab_own);
		MySettingActivity settings = (MySettingActivity) clickThrough(main, R.id.fragment_my_center_set, MySettingActivity.class);
		click(settings, R.id.btn_logout);
		comeBackTo(main);
	}
}
