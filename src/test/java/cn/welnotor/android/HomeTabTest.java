/*
 * Checks the home tab against the seeded server and holds the view helpers that other tests call.
 * The test waits for each section's first item, scrolls to a section through its tab and switches
 * the city through the area popup. It then follows a local lawyer to the lawyer's page and another
 * city's lawyer to that city's lawyers. pick, clickText, inRow, findText and textsOf search view
 * trees by shown text. waitForShown looks in the showing dialogs first and falls back to
 * lastMessage.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshMyScrollView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.view.indicator.MTabLayout;
import cn.welnotor.android.voiceorder.activity.AllFindLawyerActivity;

/**
 * The home tab: each section's list from the server, its tabs, the city it shows lawyers of, and
 * the screens its items open.
 */
public class HomeTabTest extends AppTestBase {

	@Test
	public void sectionsListFromTheServerAndTheChosenCityChangesTheLawyers() throws Exception {
		MainActivity main = startApp();
		// 推荐, 视频直播, 社区律师 (北京 first), 律师动态, 律师文章, 全国律师 (one of each other city)
		for (String text : new String[] { "公司拖欠三个月工资怎么办", "三分钟看懂劳动仲裁", "北京-北京-朝阳区",
				"今天在劳动仲裁庭为一位快递员讨回了三个月的加班费。", "劳动合同到期不续签，能拿到经济补偿吗", "刘建国" }) {
			waitForText(main, text);
		}
		assertTrue(shows(main, "上海"));
		// While 北京 is the city, a lawyer of 上海 appears nowhere on the tab.
		assertFalse("a lawyer of 上海 is not local", shows(main, "周晓雯"));

		// a tab takes the page to its section
		MTabLayout tabs = main.findViewById(R.id.tbLayoutMiddle);
		View dynamics = main.findViewById(R.id.lawyerdynamicview);
		// Tab index 3 is 律师动态. The scroll must land above or exactly at that section's top, and
		// must not stay at 0.
		click(tabs.getTabAt(3).view);
		PullToRefreshMyScrollView scroll = main.findViewById(R.id.home_scroll);
		int scrolled = scroll.getRefreshableView().getScrollY();
		assertTrue("scrolled to 律师动态", scrolled > 0 && scrolled <= dynamics.getTop());

		// the city: the first tap reads the areas, a later one shows them
		click(main, R.id.tv_local_layout);
		waitUntil("the areas shown", () -> {
			click(main, R.id.tv_local_layout);
			PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return shown != null && shown.isShowing();
		});
		PopupWindow areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pick(areas.getContentView().findViewById(R.id.lv_province), "上海");
		pick(areas.getContentView().findViewById(R.id.lv_city), "上海");
		waitForText(main, "周晓雯");
		assertEquals("上海", ((TextView) main.findViewById(R.id.tv_local)).getText().toString());
		assertFalse(shows(main, "陈思远"));
		// After the switch, 北京 moves into the other-cities section along with its lawyer.
		assertTrue("北京 is among the other cities", shows(main, "北京") && shows(main, "刘建国"));
		writePng(main, "home-tab-shanghai");

		// a local lawyer opens the lawyer's page, another city's lawyer that city's lawyers
		clickText(main, "赵海峰", R.id.ll_local_lawyer);
		Activity lawyer = startNext(main, LawyerDetailActivity3.class);
		assertEquals(1004L, lawyer.getIntent().getLongExtra("id", 0));
		// inRow climbs from the lawyer's name to the row's item layout, which opens that city's
		// lawyers.
		click(inRow(findText(main.findViewById(R.id.ll_cn_recommend_lawyer), "刘建国"), R.id.local_cn_recommend_lawyer_item_layout));
		AllFindLawyerActivity city = (AllFindLawyerActivity) startNext(main, AllFindLawyerActivity.class);
		// The city's screen receives the id as the string 289 and the name 广州.
		assertEquals("289", city.getIntent().getStringExtra("id"));
		assertEquals("广州", city.getIntent().getStringExtra("name"));
	}

	/** Waits until a dialog that the app shows, such as its round toast, holds the message. */
	static void waitForShown(String message) {
		waitUntil("message \"" + message + "\"", () -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// Matching is by equality with one whole text of the dialog, not by substring.
				if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(message)) {
					return true;
				}
			}
			// When no showing dialog holds the message, the last message recorded by the base
			// class is checked instead.
			return message.equals(lastMessage());
		});
	}

	/** Clicks the row of a list that shows the given text. */
	static void pick(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A fresh row is built for each position instead of using the drawn children, so rows
			// that are scrolled out of view are found too.
			View row = list.getAdapter().getView(i, null, list);
			if (textsOf(row).contains(text)) {
				// The index is passed both as the position and as the id.
				list.performItemClick(row, i, i);
				// Gives the click's listener time to run what it posts before the caller goes on.
				advance(100);
				return;
			}
		}
		throw new AssertionError("no row " + text + " in " + list);
	}

	/** Clicks what shows the text in the given section of the screen. */
	static void clickText(Activity activity, String text, int sectionId) {
		click(clickableWithText(activity.findViewById(sectionId), text));
	}

	/** The view with the given id in the list row that holds the given view. */
	static View inRow(View inside, int id) {
		View row = inside;
		// Climbs parents until one holds the id. Some ancestor must hold it, or the climb leaves
		// the view tree.
		while (row.findViewById(id) == null) {
			row = (View) row.getParent();
		}
		return row.findViewById(id);
	}

	static View findText(View root, String text) {
		// Needs the whole text to equal the string. The search goes depth-first in child order and
		// returns the first match, or null when nothing matches.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static java.util.List<String> textsOf(View root) {
		java.util.List<String> texts = new java.util.ArrayList<>();
		// Buttons and edit fields are TextViews too, so their texts are collected with the rest,
		// the root's first.
		if (root instanceof TextView) {
			texts.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				texts.addAll(textsOf(((ViewGroup) root).getChildAt(i)));
			}
		}
		return texts;
	}
}
