package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import cn.welnotor.android.Information.ActivityBigDataDetails;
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
		waitForText(main, "2  评论");
		writePng(main, "discover-tab");
		View discover = discoverTab(main);

		click(discover.findViewById(R.id.layout_home_lv_headview_et));
		assertEquals(LawSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(discover.findViewById(R.id.bt_message));
		assertEquals("logged out, the message icon asks to log in", LoginNewActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		click(clickableWithText(discover, "新修订的消费者权益保护条例施行"));
		ActivityBigDataDetails news = (ActivityBigDataDetails) startNext(main, ActivityBigDataDetails.class);
		waitForText(news, "七天无理由退货不适用的商品范围");
		assertTrue(shows(news, "新闻详情"));
		assertTrue(shows(news, "人民网"));
		writePng(news, "discover-news-page");

		logIn(MOBILE, PASSWORD);
		click(discover.findViewById(R.id.bt_message));
		Intent messages = shadowOf(main).getNextStartedActivity();
		assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
	}

	/** The discover tab's view, inside the main screen's pager. */
	static View discoverTab(MainActivity main) {
		for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof MainFragment4) {
				return fragment.getView();
			}
		}
		throw new AssertionError("no discover tab");
	}
}
