/*
 * Opens the laws library from the documents tab and checks it against the seeded server. It checks
 * the common laws listed first, the local-regulations tab and a regulation's text screen. It then
 * searches by words: an empty search is refused, a term with matches lists them, and a term with
 * none shows the empty view with the list hidden.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import cn.welnotor.android.Information.FlfgSearchActivity;
import cn.welnotor.android.Information.FlfgkActivity;
import cn.welnotor.android.Information.FlfgkDetailAct;
import cn.welnotor.android.act.MainActivity;

/**
 * The laws library: its categories from the server, a law's text, and the search by words.
 */
public class LawsTest extends AppTestBase {

	@Test
	public void theLibraryListsLawsByCategoryOpensOneAndSearchesByWords() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.ll_tab_wenshu);
		click(main, R.id.ll_flfg);
		FlfgkActivity library = (FlfgkActivity) startNext(main, FlfgkActivity.class);
		// The common laws first.
		waitForText(library, "中华人民共和国劳动合同法");
		assertTrue(shows(library, "中华人民共和国消费者权益保护法"));
		// Local regulations stay out of the first category's list.
		assertFalse(shows(library, "北京市住房租赁条例"));
		writePng(library, "laws-library");

		// The category tab replaces the list instead of adding to it.
		click(clickableWithText(library.getWindow().getDecorView(), "地方法规"));
		waitForText(library, "北京市住房租赁条例");
		assertFalse(shows(library, "中华人民共和国劳动合同法"));

		clickRow(library.getWindow().getDecorView(), "北京市住房租赁条例");
		FlfgkDetailAct law = (FlfgkDetailAct) startNext(library, FlfgkDetailAct.class);
		waitForText(law, "【发布单位】北京市人民代表大会常务委员会");
		assertTrue(shows(law, "【文件来源】北京人大网"));
		assertTrue(shows(law, "为了规范住房租赁活动，维护住房租赁当事人合法权益"));
		writePng(law, "law-text");

		click(library, R.id.btn_right_img_img);
		FlfgSearchActivity search = (FlfgSearchActivity) startNext(library, FlfgSearchActivity.class);
		click(search, R.id.tv_search);
		// Searching with an empty field only shows a message.
		waitForMessage("请输入搜索关键字");
		type(search, R.id.et_search, "劳动");
		click(search, R.id.tv_search);
		waitForText(search, "最高人民法院关于审理劳动争议案件适用法律问题的解释（一）");
		assertTrue(shows(search, "中华人民共和国劳动合同法"));
		// Only laws whose text matches the words are listed.
		assertFalse(shows(search, "中华人民共和国民法典"));

		type(search, R.id.et_search, "遗嘱");
		click(search, R.id.tv_search);
		View results = search.findViewById(R.id.pulltorefresh);
		// Results load asynchronously, so the test waits until the empty view is shown. The list
		// itself must then be GONE, not just empty.
		waitUntil("the empty view", () -> results.findViewById(R.id.ll_no_data).isShown());
		assertEquals(View.GONE, results.findViewById(R.id.pv_pull_to_refresh).getVisibility());
		writePng(search, "laws-search-nothing");
	}
}
