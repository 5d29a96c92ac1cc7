/*
 * Searches the law search screen from the discover tab. A blank entry gets only a prompt. 劳动 gets
 * a count on every tab, and the test opens a law and a news item. 李静 finds one lawyer, whose row
 * would open the lawyer's detail screen. The search helper sets the field's text and fires the
 * keyboard's search action, just as the field would receive it from a user.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.voiceorder.activity.LawSearchActivity;

/**
 * Law search: one word searched across the consults, lawyers, contracts, news and laws, each tab
 * with its count; a result opens its screen.
 */
public class SearchTest extends AppTestBase {

	@Test
	public void aWordIsSearchedAcrossLawsNewsContractsAndLawyers() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.ll_tab_discover);
		click(DiscoverTest.discoverTab(main).findViewById(R.id.layout_home_lv_headview_et));
		LawSearchActivity search = (LawSearchActivity) startNext(main, LawSearchActivity.class);
		// A single space counts as no keyword.
		search(search, " ");
		waitForMessage("请您输入关键词");
		// One word through every tab, with its count.
		search(search, "劳动");
		waitForText(search, "法律法规库(2)");
		// Counted by the server from the seed: one contract, one news item, two laws, no lawyer.
		assertTrue(shows(search, "合同下载(1)"));
		assertTrue(shows(search, "文章(1)"));
		assertTrue(shows(search, "找律师(0)"));
		// With no lawyer found, the lawyers' tab shows its empty message.
		assertTrue(shows(search, "抱歉，沒有找到与“劳动”相关的结果。"));
		writePng(search, "law-search");

		// A law opens in the web screen, a plain page that the server builds from the law.
		waitForText(search, "中华人民共和国劳动合同法");
		clickRow(search.getWindow().getDecorView(), "中华人民共和国劳动合同法");
		WebViewActivity web = (WebViewActivity) startNext(search, WebViewActivity.class);
		// The WebView's shadow only records the URL, so the test fetches the page itself from the
		// same server to check what it builds.
		String url = shadowOf((WebView) web.findViewById(R.id.wb_content)).getLastLoadedUrl();
		assertTrue(url, url.contains("/flfgk/7001.html"));
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		assertTrue(page.getContentType().startsWith("text/html"));
		String html;
		// try-with-resources closes the stream once the body has been read as UTF-8.
		try (InputStream in = page.getInputStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(html, html.contains("<h1>中华人民共和国劳动合同法</h1>") && html.contains("为了完善劳动合同制度"));

		click(clickableWithText(search.getWindow().getDecorView(), "最高法发布劳动争议典型案例"));
		ActivityBigDataDetails news = (ActivityBigDataDetails) startNext(search, ActivityBigDataDetails.class);
		waitForText(news, "案例明确：用人单位未依法支付加班费的");

		search(search, "李静");
		waitForText(search, "找律师(1)");
		// the lawyer's row, by her place: a video of hers is found too, and its row also shows 李静
		clickRow(search.getWindow().getDecorView(), "北京-北京-海淀区");
		// Only the intent of the next activity is checked. The lawyer's screen is never started.
		assertEquals(LawyerDetailActivity3.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
	}

	static void search(LawSearchActivity search, String words) {
		EditText field = search.findViewById(R.id.et_search);
		field.setText(words);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Gives the request and the result lists 100 ms of the test clock.
		advance(100);
	}
}
