/*
 * Checks the discover tab's sections against the server's data: pinned news with comment counts,
 * the search box and the message icon, a news page where a comment is posted, and the topics and
 * navigation sections. The static helpers find views the way a user would. partOfRow finds the
 * tappable part of the row that shows a text, shown finds the visible one of several views sharing
 * an id, count counts exact texts, and discoverTab finds the tab's view among the main screen's
 * fragments.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;

import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.act.LawOfficeActivity;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.chat.MainFragment4;
import cn.welnotor.android.voiceorder.activity.LawSearchActivity;
import cn.welnotor.android.voiceorder.activity.MessageActivity;

/**
 * The discover tab: its sections from the stand-in server, and what its items, search box and
 * message icon open.
 */
public class DiscoverTest extends AppTestBase {

	@Test
	public void discoverTabShowsTheNewsFromTheServerAndOpensEachItem() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.ll_tab_discover);
		// The pinned news first, each row with the comments the server counts for its page.
		waitForText(main, "最高法发布劳动争议典型案例");
		// The count is matched exactly as the row prints it, with two spaces before 评论.
		waitForText(main, "2  评论");
		writePng(main, "discover-tab");
		View discover = discoverTab(main);

		click(discover.findViewById(R.id.layout_home_lv_headview_et));
		assertEquals(LawSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(discover.findViewById(R.id.bt_message));
		// While logged out, the message icon starts login. After logIn, the same icon opens
		// MessageActivity.
		assertEquals("logged out, the message icon asks to log in", LoginNewActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		logIn(MOBILE, PASSWORD);
		click(discover.findViewById(R.id.bt_message));
		Intent messages = shadowOf(main).getNextStartedActivity();
		assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());

		// A news item opens its page, where the user comments on it.
		click(clickableWithText(discover, "新修订的消费者权益保护条例施行"));
		ActivityBigDataDetails news = (ActivityBigDataDetails) startNext(main, ActivityBigDataDetails.class);
		waitForText(news, "七天无理由退货不适用的商品范围");
		assertTrue(shows(news, "新闻详情"));
		assertTrue(shows(news, "人民网"));
		writePng(news, "discover-news-page");
		click(news, R.id.commentEdit);
		type(news, R.id.et_content, "退货时保留好快递单。");
		click(news, R.id.btn_reply);
		waitForMessage("评论成功");

		// Pulled down, the tab loads again: that item now counts two comments, as the first does.
		assertEquals(1, count(texts(main), "2  评论"));
		pull(discover.findViewById(R.id.listView), true);
		waitUntil("the new comment counted", () -> count(texts(main), "2  评论") == 2);

		// The topics: another topic chosen in the strip shows its cases.
		click(clickableWithText(discover, "法律专题"));
		// shanglinear is the topic strip's entry for 婚姻家庭; tapping it loads that topic's cases
		// into the list.
		click(partOfRow(discover, "婚姻家庭", R.id.shanglinear));
		waitForText(main, "婚前房产婚后加名，离婚怎么分");
		click(partOfRow(discover, "婚前房产婚后加名，离婚怎么分", R.id.itemlinear));
		ActivityBigDataDetails article = (ActivityBigDataDetails) startNext(main, ActivityBigDataDetails.class);
		waitForText(article, "加名视为赠与，离婚时按共同财产处理。");

		// The navigation: the arbitration bodies' entry opens the law offices on that list.
		click(clickableWithText(discover, "法律导航"));
		click(shown(discover, R.id.zcjg_ll));
		Intent offices = shadowOf(main).getNextStartedActivity();
		assertEquals(LawOfficeActivity.class.getName(), offices.getComponent().getClassName());
		// The num extra of 2 picks the list of law offices that this entry opens.
		assertEquals(2, offices.getIntExtra("num", 0));
	}

	/** The view with the given id in the row of a list that shows the text, such as the part of it that a user taps. */
	static View partOfRow(View root, String text, int id) {
		// One-element array, because the lambda cannot assign a local variable but can fill an
		// array slot.
		View[] part = new View[1];
		waitUntil("a row that shows \"" + text + "\"", () -> {
			ArrayList<View> shown = new ArrayList<>();
			root.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
			for (View view : shown) {
				// Walks up from each matching text view until the parent is no longer a View. The
				// nearest ancestor holding the id wins, which is the row that shows the text.
				for (View row = view; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
					if (row.findViewById(id) != null) {
						part[0] = row.findViewById(id);
						return true;
					}
				}
			}
			return false;
		});
		return part[0];
	}

	/** The view with the id that shows: the list's rows each hold every section, the others hidden. */
	static View shown(View view, int id) {
		// Depth-first, in child order, returning the first match whose whole ancestry is visible,
		// since isShown requires that. It returns null when no match is visible.
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Counts texts equal to the given one, with no trimming, so "2 评论" with a single space would
	 * not match.
	 */
	static int count(java.util.List<String> texts, String text) {
		int n = 0;
		for (String shown : texts) {
			n += shown.equals(text) ? 1 : 0;
		}
		return n;
	}

	/** The discover tab's view, inside the main screen's pager. */
	static View discoverTab(MainActivity main) {
		// The first MainFragment4 among the fragments added to the main screen; AssertionError
		// when the tab has not been added.
		for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof MainFragment4) {
				return fragment.getView();
			}
		}
		throw new AssertionError("no discover tab");
	}
}
