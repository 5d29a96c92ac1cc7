/*
 * Covers registering, logging in by password or SMS code, and resetting a password, all starting
 * from the own tab's login screen. Each flow checks both the messages shown and LoginManagerNew's
 * logged-in state. SMS codes are read back from the test server with verifyCode, so each flow asks
 * for a code before reading one. Registrations use fresh phone numbers so they do not clash with
 * the seeded users. loginScreen starts the app anew for each test.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.RegisterActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.act.xin.LoginPhoneNewActivity;
import cn.welnotor.android.act.xin.RegisterNewActivity;
import cn.welnotor.android.act.xin.ResetPWDActivity;
import cn.welnotor.android.app.LoginManagerNew;

/** Register, log in by password and by SMS code, reset a forgotten password: from the own tab's login. */
public class LoginTest extends AppTestBase {

	/** The own tab, logged out, opens the login screen. */
	private static LoginNewActivity loginScreen() {
		MainActivity main = startApp();
		// While logged out, tapping the user name on the own tab opens the login screen.
		click(main, R.id.ll_tab_own);
		click(main, R.id.tv_username);
		return (LoginNewActivity) startNext(main, LoginNewActivity.class);
	}

	@Test
	public void registerWithAnSmsCodeAndAPasswordLogsTheNewUserIn() throws Exception {
		LoginNewActivity login = loginScreen();
		writePng(login, "login");
		RegisterNewActivity register = (RegisterNewActivity) clickThrough(login, R.id.btn_right, RegisterNewActivity.class);
		writePng(register, "register");
		click(register, R.id.btn_verification_code);
		waitForMessage("请输入您的手机号");
		type(register, R.id.et_phone, MOBILE);
		click(register, R.id.btn_verification_code);
		// MOBILE belongs to a seeded user, so asking for a code to register it is refused.
		waitForMessage("手机号码已被注册");

		String mobile = "13900000011";
		type(register, R.id.et_phone, mobile);
		click(register, R.id.btn_verification_code);
		waitForMessage("发送成功");
		// Types a code that is surely wrong: 111111 if the server's code happens to be 000000, and
		// 000000 otherwise, so the check below can't pass by chance.
		type(register, R.id.et_verification_code, "000000".equals(server.verifyCode(mobile)) ? "111111" : "000000");
		type(register, R.id.et_password, "secret12");
		click(register, R.id.btn_register);
		// The agreement is checked before the code: with the box unticked, the wrong code is not
		// reported yet.
		waitForMessage("请阅读并同意注册协议");
		click(register, R.id.register_is_agree);
		click(register, R.id.btn_register);
		waitForMessage("验证码错误");
		// A failed registration must leave nobody logged in.
		assertFalse(LoginManagerNew.getInstance().isLogin());

		type(register, R.id.et_verification_code, server.verifyCode(mobile));
		click(register, R.id.btn_register);
		waitForMessage("注册成功");
		// Time is moved forward before the screen is expected to be finishing after its success
		// message.
		advance(2500);
		assertTrue(register.isFinishing());
		assertTrue(LoginManagerNew.getInstance().isLogin());
		assertEquals(mobile, LoginManagerNew.getInstance().getUserEntity().getMobile());
	}

	@Test
	public void theOlderRegisterScreenAsksForTheAgreementAndClosesTheLoginScreens() {
		LoginPhoneNewActivity phoneLogin = (LoginPhoneNewActivity) clickThrough(loginScreen(), R.id.tv_phone_verification, LoginPhoneNewActivity.class);
		RegisterActivity register = (RegisterActivity) clickThrough(phoneLogin, R.id.btn_right, RegisterActivity.class);
		String mobile = "13900000012";
		type(register, R.id.et_phone, mobile);
		click(register, R.id.btn_verification_code);
		waitForMessage("发送成功");
		type(register, R.id.et_verification_code, server.verifyCode(mobile));
		type(register, R.id.et_password, "secret12");
		click(register, R.id.btn_register);
		// The older screen refuses with its own, longer agreement message.
		waitForMessage("请认真阅读并同意我们的用户协议及隐私政策，并先勾选(已阅读并同意)后再进行登录或注册");

		click(register, R.id.activity_register_tv_zhuce_xieyi);
		WebViewActivity agreement = (WebViewActivity) startNext(register, WebViewActivity.class);
		// The agreement page is loaded from an address on the test server's prefix.
		assertTrue(shadowOf((WebView) agreement.findViewById(R.id.wb_content)).getLastLoadedUrl()
				.startsWith(server.urlPrefix() + "m.counselapp.example/general/about_us/registration/index.html"));
		((CheckBox) register.findViewById(R.id.register_is_agree)).setChecked(true);
		click(register, R.id.btn_register);
		waitForMessage("注册成功");
		advance(2500);
		assertTrue(register.isFinishing());
		// Registering on the older screen also finishes the phone-login screen that opened it.
		assertTrue(phoneLogin.isFinishing());
		assertEquals(mobile, LoginManagerNew.getInstance().getUserEntity().getMobile());
	}

	@Test
	public void logInByPasswordAndBySmsCode() {
		LoginNewActivity login = loginScreen();
		click(login, R.id.iv_weixin);
		// No app can handle the request here, so no activity is started.
		assertNull("no WeChat app here: nothing opens", shadowOf(login).getNextStartedActivity());
		click(login, R.id.btn_login);
		waitForMessage("请输入您的手机号");
		type(login, R.id.et_phone, MOBILE);
		type(login, R.id.et_password, "wrong-password");
		click(login, R.id.btn_login);
		waitForMessage("账号或密码错误");
		assertFalse(LoginManagerNew.getInstance().isLogin());

		LoginPhoneNewActivity phoneLogin = (LoginPhoneNewActivity) clickThrough(login, R.id.tv_phone_verification, LoginPhoneNewActivity.class);
		// Switching to code login finishes the password login screen.
		assertTrue(login.isFinishing());
		type(phoneLogin, R.id.et_phone, OTHER_MOBILE);
		click(phoneLogin, R.id.btn_verification_code);
		waitForMessage("发送成功");
		type(phoneLogin, R.id.et_verification_code, server.verifyCode(OTHER_MOBILE));
		click(phoneLogin, R.id.btn_register);
		waitForMessage("登录成功");
		advance(2500);
		assertTrue(phoneLogin.isFinishing());
		// The nickname is the seeded user's for OTHER_MOBILE, which shows the code logged in that
		// account.
		assertEquals("刘芳", LoginManagerNew.getInstance().getUserEntity().getNickName());
	}

	@Test
	public void resetAForgottenPasswordThenLogInWithTheNewOne() throws Exception {
		LoginNewActivity login = loginScreen();
		ResetPWDActivity reset = (ResetPWDActivity) clickThrough(login, R.id.tv_resetting, ResetPWDActivity.class);
		writePng(reset, "reset-password");
		type(reset, R.id.et_phone, "13900000099");
		click(reset, R.id.btn_verification_code);
		// An unknown number is refused before any code is sent.
		waitForMessage("手机号码尚未注册");

		type(reset, R.id.et_phone, OTHER_MOBILE);
		click(reset, R.id.btn_verification_code);
		waitForMessage("发送成功");
		type(reset, R.id.et_verification_code, server.verifyCode(OTHER_MOBILE));
		type(reset, R.id.et_password, "abc12");
		click(reset, R.id.btn_register);
		// abc12 has five characters, one short of the six-character minimum in the message.
		waitForMessage("密码长度应为6-20位字符，支持英文字母、数字及 !@#$%^&*_");
		type(reset, R.id.et_password, "newpass99");
		click(reset, R.id.btn_register);
		waitForMessage("密码重置成功");
		advance(2500);
		// Polled, because the login that follows the reset completes only after the success
		// message.
		waitUntil("logged in with the new password", () -> LoginManagerNew.getInstance().isLogin());
		assertTrue(reset.isFinishing());
		assertTrue(login.isFinishing());

		// Logging out and in again with the new password shows the server stored it.
		LoginManagerNew.getInstance().loginOut();
		logIn(OTHER_MOBILE, "newpass99");
	}

	/** The show-password box keeps the field a text field, so the keyboard still types into it. */
	@Test
	public void aShownPasswordCanStillBeTyped() {
		LoginNewActivity login = loginScreen();
		Activity reset = clickThrough(login, R.id.tv_resetting, ResetPWDActivity.class);
		click(reset, R.id.cb_password_hide);
		// TYPE_MASK_CLASS keeps only the class bits; the variation may change when the box is
		// ticked, but the class must stay text.
		assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) reset.findViewById(R.id.et_password)).getInputType() & InputType.TYPE_MASK_CLASS);
		// Back on the login screen, the register screen's box is checked the same way.
		comeBackTo(login);
		Activity register = clickThrough(login, R.id.btn_right, RegisterNewActivity.class);
		click(register, R.id.cb_password_hide);
		assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) register.findViewById(R.id.et_password)).getInputType() & InputType.TYPE_MASK_CLASS);
	}
}
