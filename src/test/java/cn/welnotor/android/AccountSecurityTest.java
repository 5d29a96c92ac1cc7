/*
 * Drives the account security screens end to end through the shared helpers: each test logs a seed
 * user in, walks from the own tab through settings to the account screen, and then changes one
 * detail after another on the screens that it starts. Every sub-screen is built from the Intent
 * its parent recorded, so after a sub-screen finishes, the test hands its result back with
 * backWithResult before it checks the parent's text. Verification codes are taken from the server
 * object rather than from a message. Each test ends by logging out and logging in again with the
 * changed details, which shows that the server kept them.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.AccountMessageActivity;
import cn.welnotor.android.act.xin.AccountMessageBangDingMsgActivity;
import cn.welnotor.android.act.xin.AccountMessageBangDingNewMsgActivity;
import cn.welnotor.android.act.xin.AccountMessageChangeMsgActivity;
import cn.welnotor.android.act.xin.AccountMessageUsernameActivity;
import cn.welnotor.android.act.xin.AccountMessageYanZhengMsgActivity;
import cn.welnotor.android.act.xin.MySettingActivity;
import cn.welnotor.android.app.LoginManagerNew;

/** Account security, from the own tab's settings: the user name, the phone, the e-mail, the password. */
public class AccountSecurityTest extends AppTestBase {

	/**
	 * Kept so that the first test can come back to the main screen at its end and read the own
	 * tab's user name.
	 */
	private MainActivity main;

	/**
	 * Login comes after startApp, because logIn builds its own login screen and needs the app
	 * already started.
	 */
	private AccountMessageActivity accountScreen(String mobile, String password) {
		main = startApp();
		logIn(mobile, password);
		click(main, R.id.ll_tab_own);
		MySettingActivity settings = (MySettingActivity) clickThrough(main, R.id.fragment_my_center_set, MySettingActivity.class);
		AccountMessageActivity account = (AccountMessageActivity) clickThrough(settings, R.id.ll_account_safe, AccountMessageActivity.class);
		// Waiting for the logged-in mobile number means the account screen has filled in the
		// user's details before a test taps any of its rows.
		waitForText(account, mobile);
		return account;
	}

	@Test
	public void setTheUserNameAndChangeThePhoneAndTheOwnTabShowsThem() {
		// The second seed user is used here, so that MOBILE, still held by the first user, can be
		// offered later as a number that is already taken.
		AccountMessageActivity account = accountScreen(OTHER_MOBILE, OTHER_PASSWORD);
		AccountMessageUsernameActivity name = (AccountMessageUsernameActivity) clickThrough(account, R.id.rl_account_message_username, AccountMessageUsernameActivity.class);
		// An all-digit name is tried first, to get the screen's rejection message before a valid
		// name is saved.
		type(name, R.id.et_account_message_username_clear, "1234");
		click(name, R.id.account_message_username_inbox_save);
		waitForMessage("用户名不能为纯数字");
		type(name, R.id.et_account_message_username_clear, "liufang88");
		click(name, R.id.account_message_username_inbox_save);
		// The name screen finishes itself once the save succeeds, and only then does it have a
		// result to pass back.
		waitUntil("the name saved", name::isFinishing);
		backWithResult(name, account);
		waitForText(account, "liufang88");

		AccountMessageChangeMsgActivity change = (AccountMessageChangeMsgActivity) clickThrough(account, R.id.rl_account_message_telephone, AccountMessageChangeMsgActivity.class);
		// A phone change passes through three screens: the change page, a code check on the
		// current number, and the bind page for the new number.
		AccountMessageYanZhengMsgActivity verify = (AccountMessageYanZhengMsgActivity) clickThrough(change, R.id.account_message_change_msg_btn, AccountMessageYanZhengMsgActivity.class);
		click(verify, R.id.rl_get_yanzhengma);
		waitForMessage("发送成功");
		// The code comes from the server object for that number, as a user would receive it,
		// instead of being read off the screen.
		type(verify, R.id.et_edit_yanzhengma_content, server.verifyCode(OTHER_MOBILE));
		AccountMessageBangDingMsgActivity bind = (AccountMessageBangDingMsgActivity) clickThrough(verify, R.id.btn_bottom, AccountMessageBangDingMsgActivity.class);
		type(bind, R.id.et_edit_msg_content, MOBILE);
		click(bind, R.id.rl_get_yanzhengma);
		waitForMessage("手机号码已被注册");
		// A number other than the two seed users' numbers, so the taken-number check lets it
		// through.
		String newMobile = "13900000021";
		type(bind, R.id.et_edit_msg_content, newMobile);
		click(bind, R.id.rl_get_yanzhengma);
		// The notice naming the new number appears only after the code request for it went
		// through, so verifyCode has a code to return on the next line.
		waitForText(bind, "已向您的手机" + newMobile);
		type(bind, R.id.et_edit_yanzhengma_content, server.verifyCode(newMobile));
		click(bind, R.id.btn_bottom);
		waitUntil("the new phone bound", bind::isFinishing);
		// Results go back from the top screen down: bind to verify, after which verify has
		// finished itself (asserted below), then verify to change.
		backWithResult(bind, verify);
		assertTrue(verify.isFinishing());
		backWithResult(verify, change);
		assertEquals(newMobile, ((TextView) change.findViewById(R.id.tv_account_message_change_msg)).getText().toString());
		// The back image closes the change page, and only then does the account screen get its
		// result and show the new number.
		click(change, R.id.account_message_change_msg_back_img);
		backWithResult(change, account);
		waitForText(account, newMobile);

		// The main screen was covered by the settings screens, so it is stopped and restarted, as
		// on a device, before its user name is read.
		comeBackTo(main);
		assertEquals("liufang88", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
		// logIn fails the test if the login with the new number and the unchanged password never
		// succeeds.
		LoginManagerNew.getInstance().loginOut();
		logIn(newMobile, OTHER_PASSWORD);
	}

	@Test
	public void bindAnEmailAndChangeThePassword() {
		// The first seed user binds the e-mail and changes the password, so this test does not
		// depend on the phone change above.
		AccountMessageActivity account = accountScreen(MOBILE, PASSWORD);
		AccountMessageBangDingNewMsgActivity email = (AccountMessageBangDingNewMsgActivity) clickThrough(account, R.id.rl_account_message_email, AccountMessageBangDingNewMsgActivity.class);
		// A value with no @ part, to get the format message before a valid address is tried.
		type(email, R.id.et_edit_msg_content, "zhangming");
		click(email, R.id.rl_get_yanzhengma);
		waitForMessage("邮箱格式不正确，请重新填写");
		type(email, R.id.et_edit_msg_content, "zhangming@mail.example");
		click(email, R.id.rl_get_yanzhengma);
		waitForText(email, "已向您的邮箱zhangming@mail.example");
		type(email, R.id.et_edit_yanzhengma_content, server.verifyCode("zhangming@mail.example"));
		click(email, R.id.btn_bottom);
		waitUntil("the e-mail bound", email::isFinishing);
		backWithResult(email, account);
		waitForText(account, "zhangming@mail.example");

		// The password change reuses the verification screen, whose code field takes the current
		// password, and the bind screen, whose two fields take the new password twice.
		AccountMessageYanZhengMsgActivity verify = (AccountMessageYanZhengMsgActivity) clickThrough(account, R.id.rl_account_message_login_password, AccountMessageYanZhengMsgActivity.class);
		type(verify, R.id.et_edit_yanzhengma_content, "not-my-password");
		click(verify, R.id.btn_bottom);
		waitForMessage("密码错误");
		type(verify, R.id.et_edit_yanzhengma_content, PASSWORD);
		AccountMessageBangDingMsgActivity change = (AccountMessageBangDingMsgActivity) clickThrough(verify, R.id.btn_bottom, AccountMessageBangDingMsgActivity.class);
		type(change, R.id.et_edit_msg_content, "changed88");
		// Two different entries, to get the mismatch message before matching ones are saved.
		type(change, R.id.et_edit_yanzhengma_content, "changed89");
		click(change, R.id.btn_bottom);
		waitForMessage("两次密码输入不一致，请重新输入");
		type(change, R.id.et_edit_msg_content, "changed88");
		type(change, R.id.et_edit_yanzhengma_content, "changed88");
		click(change, R.id.btn_bottom);
		// No result is handed back here: the change is checked only by logging in with the new
		// password below.
		waitUntil("the password changed", change::isFinishing);

		LoginManagerNew.getInstance().loginOut();
		logIn(MOBILE, "changed88");
	}
}
