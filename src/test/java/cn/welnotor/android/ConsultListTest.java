/*
 * Checks the consult lists as the server feeds them: the full list reached from the home tab's 更多,
 * its sort and law-type filters, the search screen it opens, paging, and the home tab's law
 * search. The list's loaded data, read through title, is checked for counts and order, while the
 * screen text is checked only for what the rows render.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.consult.ConsultListActivity;
import cn.welnotor.android.consult.ConsultSearchActivity;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.activity.LawSearchActivity;

/** The consult lists: from the home tab's consults to the list, by law type, newest and most replied, searched, paged; the home tab's law search finds consults. */
public class ConsultListTest extends AppTestBase {

	@Test
	public void consultListByLawTypeNewestMostRepliedSearchedAndPaged() throws Exception {
		MainActivity main = startApp();
		waitForText(main, "公司拖欠三个月工资怎么办");
		click(main.findViewById(R.id.ll_yywls).findViewById(R.id.tv_more));
		ConsultListActivity list = (ConsultListActivity) startNext(main, ConsultListActivity.class);
		WelnoTorPullToRefresh consults = list.findViewById(R.id.hl_consult);
		// The list pages by 10, so a full first page holds exactly 10 consults.
		waitUntil("the first page", () -> consults.getData().size() == 10);
		assertEquals("公司拖欠三个月工资怎么办", title(consults, 0));
		waitForText(list, "由张明提问");
		writePng(list, "consult-list");

		click(consults.getListView().findViewById(R.id.ll_top_tab_right));
		// The sort choices come in a popup window, taken as the application's latest one.
		clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "解答数量排序");
		waitUntil("most replied first", () -> "借给朋友的钱没有借条能要回吗".equals(title(consults, 0)));
		// The chosen sort's label replaces the default one on the moren tab.
		assertEquals("解答数量排序", ((TextView) consults.getListView().findViewById(R.id.moren)).getText().toString());

		click(consults.getListView().findViewById(R.id.ll_top_tab_left));
		View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The law-type popup lists the groups on its left; 3 groups arrive from the server.
		waitUntil("law types", () -> ((ListView) types.findViewById(R.id.PlistView)).getCount() == 3);
		clickRow(types, "侵权与消费");
		clickRow(types, "交通事故");
		// Picking a type inside a group narrows the list to that type, here a single consult.
		waitUntil("交通事故 only", () -> consults.getData().size() == 1 && "交通事故对方全责但不赔偿".equals(title(consults, 0)));
		click(consults.getListView().findViewById(R.id.ll_top_tab_left));
		clickRow(types, "侵权与消费");
		clickRow(types, "全部侵权与消费");
		// The group's own 全部 row widens the filter to the whole group, which holds 4 consults.
		waitUntil("the whole group", () -> consults.getData().size() == 4);
		waitForText(list, "物业费可以因为服务差拒交吗");

		click(list, R.id.et_search2);
		ConsultSearchActivity search = (ConsultSearchActivity) startNext(list, ConsultSearchActivity.class);
		WelnoTorPullToRefresh found = search.findViewById(R.id.hl_consult);
		waitForText(search, "劳动纠纷");
		EditText words = search.findViewById(R.id.et_search);
		words.setText("押金");
		// The search is triggered by the keyboard's search action on the words field.
		words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil("押金 found", () -> found.getData().size() == 1 && "租房押金房东不退".equals(title(found, 0)));
		// A type from the grid searches by law type and finds 3 consults.
		click(clickableWithText(search.findViewById(R.id.grid_view), "劳动纠纷"));
		waitUntil("劳动纠纷 found", () -> found.getData().size() == 3);
		words.setText("商标");
		words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil("nothing found", () -> found.getData().isEmpty());
		// An empty result shows the no_search view.
		assertTrue(search.findViewById(R.id.no_search).isShown());
		writePng(search, "consult-search");

		comeBackTo(list);
		click(consults.getListView().findViewById(R.id.ll_top_tab_left));
		// Both columns of the type popup are set back to 全部法律门类 to clear the filter.
		clickRow(types.findViewById(R.id.PlistView), "全部法律门类");
		clickRow(types.findViewById(R.id.subListView), "全部法律门类");
		waitUntil("all again", () -> consults.getData().size() == 10);
		pullUpForMore(consults);
		// Pulling up appends the next page: the 10 already shown plus 3 more make 13.
		waitUntil("the second page", () -> consults.getData().size() == 13);
	}

	@Test
	public void theLawSearchFindsConsultsByTheirWordsAndOpensOne() throws Exception {
		MainActivity main = startApp();
		waitForText(main, "公司拖欠三个月工资怎么办");
		click(main, R.id.home_top_bar_layout_search);
		LawSearchActivity search = (LawSearchActivity) startNext(main, LawSearchActivity.class);
		SearchTest.search(search, "公司");
		// The tab label counts the consults found, here 3 for 公司.
		waitForText(search, "问律师(3)");
		WelnoTorPullToRefresh found = search.findViewById(R.id.hl_consult);
		waitUntil("the three consults", () -> found.getData().size() == 3);
		// Joining the three titles checks the server's order in a single assertion.
		assertEquals("[公司拖欠三个月工资怎么办, 试用期被辞退有补偿吗, 加班费怎么计算]",
				"[" + title(found, 0) + ", " + title(found, 1) + ", " + title(found, 2) + "]");
		waitForText(search, "试用期被辞退有补偿吗");
		writePng(search, "law-search-consults");
		clickRow(search.getWindow().getDecorView(), "试用期被辞退有补偿吗");
		Activity detail = startNext(search, ConsultDetailsNewActivity.class);
		// The detail is opened with the consult's id as the long extra freeConsultId.
		assertEquals(7006, detail.getIntent().getLongExtra("freeConsultId", 0));
		waitForText(detail, "试用期第二个月被公司辞退，没有任何理由。");

		SearchTest.search(search, "仲裁庭");
		// A word that matches no consult still shows the tab, with a count of 0.
		waitForText(search, "问律师(0)");
	}

	private static String title(WelnoTorPullToRefresh list, int row) {
		// Reads the loaded data rather than the row views, so rows scrolled off screen are counted
		// as well.
		return ((Consult) list.getData().get(row)).getTitle();
	}
}
