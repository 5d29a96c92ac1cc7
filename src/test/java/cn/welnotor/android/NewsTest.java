/*
 * Covers hot news from the home tab through to a single news page. The home tab's law views switch
 * to news, and their "more" link opens the list screen. There the banner and the rows are checked,
 * the list is scrolled to its end and pulled for a second page the server does not have. The last
 * row opens a news page that loads a web page and refuses a logged-out comment. Finally the list
 * screen is rebuilt from saved state to count its fragments.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.fragment.HomeHotNewsFragment;
import cn.welnotor.android.oneservice.act.HotNewsActivity;
import cn.welnotor.android.voiceorder.view.DiscoverViewNew;

/**
 * Hot news: the home tab's news views, the news list, paged by the server, and a news item's page.
 */
public class NewsTest extends AppTestBase {

	@Test
	public void homeTabNewsOpenTheListPagedByTheServerAndANewsPage() throws Exception {
		MainActivity main = startApp();
		View home = main.findViewById(R.id.vp);
		// The law views are built only after the home tab loads, so the test waits for one to
		// exist before searching again.
		waitUntil("the home tab's law views", () -> find(home, DiscoverViewNew.class) != null);
		View laws = find(home, DiscoverViewNew.class);
		// rad_zixun switches the views to news; tv_more then opens the full list.
		click(laws.findViewById(R.id.rad_zixun));
		waitForText(main, "律师解读：离婚冷静期怎么算");
		click(laws.findViewById(R.id.tv_more));
		HotNewsActivity list = (HotNewsActivity) startNext(main, HotNewsActivity.class);
		waitForText(list, "新修订的消费者权益保护条例施行");
		assertTrue("the banner shows the first pinned news", shows(list, "最高法发布劳动争议典型案例"));
		writePng(list, "news-list");

		// Scrolled to its end, the list shows the last news; pulled up, the server has no second page.
		PullToRefreshListView pullList = list.findViewById(R.id.fragment_news_ll).findViewById(R.id.pv_pull_to_refresh);
		pullList.getRefreshableView().setSelection(pullList.getRefreshableView().getCount() - 1);
		waitForText(list, "小区公共收益归全体业主所有");
		pull(pullList, false);
		waitForMessage("没有更多数据了...");

		click(clickableWithText(list.getWindow().getDecorView(), "小区公共收益归全体业主所有"));
		ActivityBigDataDetails news = (ActivityBigDataDetails) startNext(list, ActivityBigDataDetails.class);
		waitForText(news, "扣除合理成本后属于业主共有");
		// String.valueOf turns a missing URL into "null", so the check fails instead of throwing.
		assertTrue("the news page is loaded", String.valueOf(shadowOf((WebView) news.findViewById(R.id.detailwebview)).getLastLoadedUrl()).endsWith("/news/3006.html?source=app"));
		writePng(news, "news-page");

		// Logged out, a comment is not sent: the page asks to log in.
		click(news, R.id.commentEdit);
		type(news, R.id.et_content, "物业收益应当公开。");
		click(news, R.id.btn_reply);
		waitForMessage("请登录");

		// Turned, the news list screen keeps one list.
		Bundle state = new Bundle();
		// The first screen saves its state into the Bundle and is torn down; the second is created
		// from that Bundle, as after a turn. If a fresh fragment were added on top of the restored
		// one, the count below would be 2.
		Robolectric.buildActivity(HotNewsActivity.class, list.getIntent()).setup().saveInstanceState(state).pause().stop().destroy();
		HotNewsActivity turned = Robolectric.buildActivity(HotNewsActivity.class, list.getIntent()).setup(state).get();
		assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeHotNewsFragment).count());
	}

	/**
	 * Searches depth first, the given view included, and returns the first view of the type;
	 * hidden views count too, and null means none was found.
	 */
	static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
