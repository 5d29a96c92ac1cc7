/*
 * Robolectric tests that go from the main activity to the about, help, promotion and consultation
 * screens and check what each shows. Web pages are checked in two ways. Pages loaded over HTTP are
 * fetched again and searched for expected text by assertServed. Calculator pages from the app's
 * assets have their script run by Rhino in calculate. startApp, click, clickThrough, logIn,
 * waitForText, waitUntil and server are inherited through AppTestBase.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.PhoneConsultActivity;
import cn.welnotor.android.act.WebViewAct;
import cn.welnotor.android.act.WebViewAct2;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.act.xin.HelpCenterActivity;
import cn.welnotor.android.ucenter.AboutUsActivity;
import cn.welnotor.android.xpromotion.PromotionPlatformAct;

/** About us and the help center, from the own tab: the newest version and the pages they open; the fee calculators; the other web pages. */
public class AboutHelpTest extends AppTestBase {

	@Test
	public void aboutUsShowsTheNewestVersionAndOpensItsPages() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.ll_tab_own);
		AboutUsActivity about = (AboutUsActivity) clickThrough(main, R.id.ll_about_us, AboutUsActivity.class);
		// The version text arrives after the screen opens, so the test waits for it rather than
		// asserting at once.
		waitForText(about, "最新版本：1.1");
		// The update dialog shows what is new and starts the download, which needs the storage permission first.
		click(about, R.id.activity_about_update_app);
		waitForText(about, "你需要在设置中打开存储权限才能下载更新");
		// Searches every dialog shown so far, not just the latest, for the release-notes view
		// holding exactly this text.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(R.id.app_update_content) != null
				&& ((TextView) dialog.findViewById(R.id.app_update_content)).getText().toString().equals("1. 新增账号与安全；2. 修复已知问题")));

		// clickThrough's result is cast to the page class it was given.
		WebViewAct page = (WebViewAct) clickThrough(about, R.id.rl_about_us_who_i_am, WebViewAct.class);
		assertEquals("了解我们", ((TextView) page.findViewById(R.id.common_top_bar_title_new)).getText().toString());
		assertServed(page.findViewById(R.id.activity_web_webview), "了解我们");
	}

	@Test
	public void aLoggedInUserSharesTheLinkWithTheirInvitationCode() {
		MainActivity main = startApp();
		// Logging in is needed for the invitation code to reach the copied link.
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		AboutUsActivity about = (AboutUsActivity) clickThrough(main, R.id.ll_about_us, AboutUsActivity.class);
		ClipboardManager clipboard = about.getSystemService(ClipboardManager.class);
		// The link copied from the share panel carries the invitation code, once the server has given it.
		waitUntil("the invitation code in the copied link", () -> {
			// Each attempt clicks share again, so the popup read next belongs to this attempt.
			click(about, R.id.rl_about_us_share_to_friend);
			// Taps tv_wx_shoucang inside the newest popup window, then the first clipboard item is
			// read.
			click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_wx_shoucang));
			return clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("code=TG40001");
		});
	}

	@Test
	public void theHelpCenterOpensItsPagesFromTheServer() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.ll_tab_own);
		HelpCenterActivity help = (HelpCenterActivity) clickThrough(main, R.id.ll_help, HelpCenterActivity.class);
		WebViewActivity page = (WebViewActivity) clickThrough(help, R.id.activity_help_center_cjwt, WebViewActivity.class);
		assertTrue(shows(page, "常见问题解答"));
		// assertServed fetches the loaded URL itself, so this checks what the server returns for
		// the page.
		assertServed(page.findViewById(R.id.wb_content), "忘记密码可在登录页通过短信验证码找回。");
	}

	@Test
	public void thePromotionPlatformsGuideLoadsItsPageFromTheServer() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		PromotionPlatformAct platform = (PromotionPlatformAct) clickThrough(main, R.id.tv_tgpt, PromotionPlatformAct.class);
		// Waits for the code on screen before opening the guide, whose URL must carry it.
		waitForText(platform, "TG40001");
		WebViewAct2 page = (WebViewAct2) clickThrough(platform, R.id.rl_how_to_popularize, WebViewAct2.class);
		assertEquals("推广赚钱", ((TextView) page.findViewById(R.id.common_top_bar_title_new)).getText().toString());
		// The guide's URL carries the user's code as its qrcode parameter.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.activity_web_webview)).getLastLoadedUrl().contains("qrcode=TG40001"));
		assertServed(page.findViewById(R.id.activity_web_webview), "把您的邀请码分享给好友");
	}

	@Test
	public void thePhoneConsultationsWarmPromptLoadsItsPageFromTheServer() throws Exception {
		MainActivity main = startApp();
		// Uses the second account, and reaches the consultation screen through EntrustTest's
		// lawyer card helper.
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		Activity card = EntrustTest.lawyerCardDialog(main);
		// inDialog looks the item up inside the dialog that is showing.
		click(inDialog(R.id.entrust_list_item_3));
		Activity consult = startNext(card, PhoneConsultActivity.class);
		ARMWebViewMainActivity prompt = (ARMWebViewMainActivity) clickThrough(consult, R.id.tv_tishi, ARMWebViewMainActivity.class);
		assertTrue(shows(prompt, "温馨提示"));
		// Writes an image file named after this screen.
		writePng(prompt, "warm-prompt");
		assertServed(prompt.findViewById(R.id.tishiwebview), "下单前请确认服务内容与价格。");
	}

	@Test
	public void theFeeCalculatorsComputeTheFeeOfAnAmountInTheirPages() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.ll_tab_own);
		// 150000元: 50 + 90000 × 2.5% + 50000 × 2% by the court fee measures; 100000 × 8% + 50000 × 6% by the lawyer fee scale.
		Activity courtFee = clickThrough(main, R.id.tv_ssfjs, WebViewAct.class);
		assertEquals("诉讼费计算器", text(courtFee, R.id.common_top_bar_title_new));
		// The same amount goes into both calculators, so the two fees can be checked against the
		// worked sums.
		assertEquals("案件受理费：3300.00 元", calculate(courtFee, "150000"));
		// Each calculator is opened afresh from main, so clickThrough is called once per page.
		assertEquals("律师费：11000.00 元", calculate(clickThrough(main, R.id.tv_lsfgs, WebViewAct.class), "150000"));
		// Input that is not a number makes the page's script show its error message in place of a
		// fee.
		assertEquals("请输入正确的争议标的额", calculate(clickThrough(main, R.id.tv_lsfgs, WebViewAct.class), "一万"));
	}

	/**
	 * Robolectric's WebView runs no script: the page that it was given is read from the app's assets and
	 * its script run by Rhino, over a document that holds the amount typed; the text shown comes back.
	 */
	private static String calculate(Activity page, String amount) throws Exception {
		String url = shadowOf((WebView) page.findViewById(R.id.activity_web_webview)).getLastLoadedUrl();
		String html;
		try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// Takes the text between the first "<script>" and the first "</script>"; the 8 skips the
		// opening tag's eight characters. Only that first block is run.
		String script = html.substring(html.indexOf("<script>") + 8, html.indexOf("</script>"));
		// try-with-resources exits the Rhino context when the block ends.
		try (Context js = Context.enter()) {
			Scriptable scope = js.initStandardObjects();
			// Defines a minimal document whose getElementById creates each element on first use
			// and then keeps it, so the page script and the test read and write the same objects.
			js.evaluateString(scope, "var shown = {}; var document = { getElementById: function (id) {"
					+ " return shown[id] || (shown[id] = { value: '', textContent: '' }); } };", "document", 1, null);
			// Runs the page script, which must define the calc function called next.
			js.evaluateString(scope, script, url, 1, null);
			// Sets the amount field, runs calc and returns the result element's textContent. The
			// amount goes inside a single-quoted string, so it must hold no quote.
			return Context.toString(js.evaluateString(scope, "document.getElementById('amount').value = '" + amount + "'; calc();"
					+ " document.getElementById('result').textContent", "input", 1, null));
		}
	}

	/** The page loads from the stand-in server, which serves it with this text; its HTML. */
	static String assertServed(WebView webView, String text) throws Exception {
		// Fails unless the page was loaded from the test server's URL prefix; the failure message
		// is the URL.
		String url = shadowOf(webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.urlPrefix()));
		// Opens the URL again over HTTP, so the server must still be running.
		try (InputStream in = new URL(url).openStream()) {
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// On failure, the message is the whole HTML, and on success the HTML is returned for
			// further checks.
			assertTrue(html, html.contains(text));
			return html;
		}
	}
}
