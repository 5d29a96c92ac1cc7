/*
 * Drives the live-show screens end to end against the test server, which each test reads back to
 * check likes, coins, gifts and whether a show has ended. The first test spans two visits to one
 * full-screen show: likes and a comment on the first, then gifts on the second. Gifts go on the
 * coin balance; top-ups that it can't cover go to the payment ways screen. Other tests cover
 * search, the live tab and a landscape show. Three static helpers reach the videos screen, the
 * home strip and the show in that strip, and each waits until its list has loaded.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.PaymentwayActivity4;
import cn.welnotor.android.oneservice.live.LiveNowFragment2;
import cn.welnotor.android.oneservice.live.act.FullLiveShowActivity;
import cn.welnotor.android.oneservice.live.act.LandLiveShowActivity;
import cn.welnotor.android.oneservice.live.act.LiveSearchActivity;
import cn.welnotor.android.oneservice.live.customview.WelnoTorPullToGridRefresh;
import cn.welnotor.android.voiceorder.activity.AllVideoShowListActivity;
import cn.welnotor.android.voiceorder.activity.VideoShowActivity;
import cn.welnotor.android.oneservice.live.act.LiveShowEndActivity;
import cn.welnotor.server.LiveRoutes;
import cn.welnotor.server.OrderRoutes;

/**
 * Live shows: one opened from the home tab's strip on the player stand-in, a comment, likes, a
 * gift that the coins don't cover (its top-up goes to the payment ways) and one that they do, and
 * the end screen once the lawyer has ended the show.
 */
public class LiveShowTest extends AppTestBase {

	@Test
	public void watchCommentLikeSendGiftsAndSeeTheEnd() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		Activity live = openFromHome(main, FullLiveShowActivity.class);
		waitForText(live, "本场直播主题是:【直播：离婚财产怎么分】");
		waitForText(live, "陈思远");

		click(live, R.id.input_editor);
		View panel = live.findViewById(R.id.input_panel);
		EditText words = panel.findViewById(R.id.input_editor);
		click(panel.findViewById(R.id.input_send));
		assertTrue("an empty comment stays in its panel", panel.isShown());
		words.setText("请问房产加名后离婚怎么分？👍");
		// A second send with text goes through, and the text must then appear in the room's
		// message list.
		click(panel.findViewById(R.id.input_send));
		waitForText(live, "请问房产加名后离婚怎么分？👍");
		// the user's own comment is colored, and its emoji keeps the span that sizes it to the text
		ArrayList<View> comments = new ArrayList<>();
		live.getWindow().getDecorView().findViewsWithText(comments, "离婚怎么分？👍", View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText matches any view whose text holds the words, so only msg_text rows are
		// kept and get(0) reads the message list's row.
		comments.removeIf(view -> view.getId() != R.id.msg_text);
		Spanned comment = (Spanned) ((TextView) comments.get(0)).getText();
		assertEquals(1, comment.getSpans(0, comment.length(), ForegroundColorSpan.class).length);
		assertEquals(1, comment.getSpans(0, comment.length(), AbsoluteSizeSpan.class).length);
		for (int i = 0; i < 3; i++) {
			click(live, R.id.btn_heart);
		}
		// The clock moves 5000 ms before the server's count is polled, and three taps must give
		// exactly 3.
		advance(5000);
		waitUntil("the likes counted", () -> server.part(LiveRoutes.class).liveRoom(9103).get("supportPeople").getAsInt() == 3);
		// the gifts came from the server while the first visit's panel was built: the next visit lists them
		click(live, R.id.btn_exit);
		assertTrue(live.isFinishing());

		live = openFromHome(main, FullLiveShowActivity.class);
		click(live, R.id.btn_gift);
		View gifts = live.findViewById(R.id.gift_ll);
		clickRow(gifts, "法槌");
		click(gifts.findViewById(R.id.tv_send));
		waitForText(live, "当前余额不足，是否去充值？");
		writePng(live, "live-show-gift");
		click(inDialog(R.id.tv_clean));
		Dialog topUp = ShadowDialog.getLatestDialog();
		click(topUp.findViewById(R.id.tv_ok));
		waitForMessage("请输入充值金额");
		((EditText) topUp.findViewById(R.id.et_money)).setText("5");
		assertTrue(texts(topUp.findViewById(R.id.tv_coin_number)).contains("等值于500个律币"));
		click(topUp.findViewById(R.id.tv_ok));
		// Confirming the top-up starts the payment ways screen with the amount as a string extra;
		// nothing is paid, so the server's balance stays 0.
		Intent pay = org.robolectric.Shadows.shadowOf(live).getNextStartedActivity();
		assertEquals(PaymentwayActivity4.class.getName(), pay.getComponent().getClassName());
		assertEquals("5", pay.getStringExtra("money"));
		assertEquals(0, server.part(OrderRoutes.class).coins(MOBILE));

		// With 150 coins on the server, the still-open gift panel is used again for a cheaper
		// gift.
		server.part(OrderRoutes.class).giveCoins(MOBILE, 150);
		clickRow(gifts, "鲜花");
		click(gifts.findViewById(R.id.tv_send));
		// The balance falling from 150 to 140 shows that the flower cost 10 coins.
		waitUntil("the gift paid in coins", () -> server.part(OrderRoutes.class).coins(MOBILE) == 140);
		JsonObject room = server.part(LiveRoutes.class).liveRoom(9103);
		assertEquals("鲜花", room.getAsJsonArray("gifts").get(0).getAsJsonObject().get("giftName").getAsString());
		assertEquals(1, room.get("viewsNumbers").getAsInt());
		// live is reassigned above, so the lambda below needs an effectively final copy.
		Activity shown = live;
		waitUntil("the gift panel closed", () -> shown.findViewById(R.id.btn_exit).isShown());
		writePng(live, "live-show");
		click(live, R.id.btn_exit);

		// Once the server has ended the show, tapping it on the home strip passes through the
		// full-screen show to the end screen, which openFromHome follows.
		server.part(LiveRoutes.class).endLiveShow(9103);
		Activity end = openFromHome(main, LiveShowEndActivity.class);
		// The end screen gets the like count as an intent extra, so it must still read the 3 likes
		// given earlier.
		assertEquals(3, end.getIntent().getIntExtra("supportPeople", 0));
		waitForText(end, "陈思远");
		writePng(end, "live-show-end");

		// Ended, it is no longer on: the app started again drops its 直播中 from the home tab's strip, and 更多推荐 lists
		// it with its length, not as 进行中.
		MainActivity again = startApp();
		RecyclerView strip = strip(again);
		strip.scrollToPosition(2);
		waitUntil("the strip's 直播中 gone", () -> !texts(clickableWithText(strip, "直播：离婚财产怎么分")).contains("直播中"));
		AllVideoShowListActivity videos = liveTab(again);
		View tab = DocumentsTest.fragment(videos, LiveNowFragment2.class).getView();
		RecyclerView list = ((PullRecyclerView) tab.findViewById(R.id.pv_pull_to_refresh)).getRefreshableView();
		// The ended show sits low in the list, so the last row is scrolled into view to get it
		// bound before its text is read.
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		waitForText(videos, "直播：离婚财产怎么分");
		assertTrue(!texts(clickableWithText(tab, "直播：离婚财产怎么分")).contains("进行中"));
	}

	@Test
	public void searchTheVideosAndShowsByWords() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		click(main.findViewById(R.id.banner_live).findViewById(R.id.txt_more));
		Activity videos = startNext(main, AllVideoShowListActivity.class);
		click(videos, R.id.iv_ll_search);
		Activity search = startNext(videos, LiveSearchActivity.class);
		// Searching with the box still empty only shows a prompt.
		click(search, R.id.ll_iv_search);
		waitForMessage("请您输入关键词");
		type(search, R.id.live_l_et, "直播");
		click(search, R.id.ll_iv_search);
		waitForText(search, "直播：交通事故赔偿标准");
		waitForText(search, "直播：离婚财产怎么分");
		assertTrue("a short video's title doesn't hold the words", !shows(search, "三分钟看懂劳动仲裁"));
		writePng(search, "live-search");
		// the two fill less than a page of ten: pulled up, the grid asks for the second page, which is empty
		WelnoTorPullToGridRefresh found = search.findViewById(R.id.live_l_prv);
		pull(found.findViewById(R.id.pv_pull_to_refresh), false);
		waitForMessage("没有更多数据了...");
		// The empty second page adds nothing, so the grid keeps its 2 results.
		assertEquals(2, found.getData().size());
		// A search by a lawyer's name finds that lawyer's recorded video and leaves out the other
		// lawyer's live show.
		type(search, R.id.live_l_et, "李静");
		click(search, R.id.ll_iv_search);
		waitForText(search, "租房合同要注意的五个条款");
		assertTrue(!shows(search, "直播：离婚财产怎么分"));
		// a recorded video plays on the player stand-in, from it on
		click(clickableWithText(search.getWindow().getDecorView(), "租房合同要注意的五个条款"));
		Activity video = startNext(search, VideoShowActivity.class);
		waitForText(video, "李静");
	}

	@Test
	public void theLiveTabListsTheShowsOnNowAndOpensTheLandscapeOne() throws Exception {
		MainActivity main = startApp();
		AllVideoShowListActivity videos = liveTab(main);
		View tab = DocumentsTest.fragment(videos, LiveNowFragment2.class).getView();
		assertTrue(texts(tab).contains("直播：交通事故赔偿标准"));
		writePng(videos, "live-tab");
		RecyclerView list = ((PullRecyclerView) tab.findViewById(R.id.pv_pull_to_refresh)).getRefreshableView();
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		waitForText(videos, "三分钟看懂劳动仲裁");
		// The list goes back to its top and the clock moves 100 ms so the first show's row is laid
		// out before it is clicked.
		list.scrollToPosition(0);
		advance(100);
		click(clickableWithText(tab, "直播：交通事故赔偿标准"));
		Activity land = startNext(videos, LandLiveShowActivity.class);
		waitForText(land, "赵海峰");
		writePng(land, "live-show-land");
		// The exit button finishes the landscape screen.
		click(land, R.id.btn_exit);
		assertTrue(land.isFinishing());
	}

	@Test
	public void aLongTopUpAmountOnTheLandscapeShowIsCountedWhole() throws Exception {
		// The landscape show's top-up should keep every digit of a long amount. 12345678901 at 100
		// coins a unit (as 5 gives 500 above) is 1234567890100, far past Java's int range, and
		// both the coin text and the intent's money extra must show it whole.
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		AllVideoShowListActivity videos = liveTab(main);
		click(clickableWithText(DocumentsTest.fragment(videos, LiveNowFragment2.class).getView(), "直播：交通事故赔偿标准"));
		Activity land = startNext(videos, LandLiveShowActivity.class);
		click(land, R.id.btn_gift);
		View gifts = land.findViewById(R.id.gift_ll);
		clickRow(gifts, "法槌");
		click(gifts.findViewById(R.id.tv_send));
		waitForText(land, "当前余额不足，是否去充值？");
		click(inDialog(R.id.tv_clean));
		Dialog topUp = ShadowDialog.getLatestDialog();
		((EditText) topUp.findViewById(R.id.et_money)).setText("12345678901");
		assertTrue(texts(topUp.findViewById(R.id.tv_coin_number)).contains("等值于1234567890100个律币"));
		click(topUp.findViewById(R.id.tv_ok));
		Intent pay = org.robolectric.Shadows.shadowOf(land).getNextStartedActivity();
		assertEquals(PaymentwayActivity4.class.getName(), pay.getComponent().getClassName());
		assertEquals("12345678901", pay.getStringExtra("money"));
	}

	/** The videos screen from the home tab's 更多, on its live tab once that lists its shows. */
	static AllVideoShowListActivity liveTab(MainActivity main) {
		// The videos screen opens from the 更多 of the home tab's live banner, and the
		// live_l_rb_live button switches it to its live tab.
		click(main.findViewById(R.id.banner_live).findViewById(R.id.txt_more));
		AllVideoShowListActivity videos = (AllVideoShowListActivity) startNext(main, AllVideoShowListActivity.class);
		click(videos, R.id.live_l_rb_live);
		// 更多推荐 only shows once the tab's list has come from the server, so callers get a filled
		// list.
		waitForText(videos, "更多推荐");
		return videos;
	}

	/** The home tab's strip of videos, once it lists the seed's five. */
	static RecyclerView strip(MainActivity main) {
		RecyclerView strip = main.findViewById(R.id.live_b_rv);
		// The adapter can be null before the home data arrives, so the wait checks it before
		// counting the seed's five.
		waitUntil("the videos listed", () -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 5);
		return strip;
	}

	/** Taps the live show in the home tab's strip and follows to the screen it opens. */
	private static Activity openFromHome(MainActivity main, Class<? extends Activity> expected) {
		RecyclerView strip = strip(main);
		// The show is the third row; it is scrolled into view and the clock moved so its row
		// exists before clickableWithText searches the strip.
		strip.scrollToPosition(2);
		advance(100);
		click(clickableWithText(strip, "直播：离婚财产怎么分"));
		// Every tap on this show first opens the full-screen show screen, so a different expected
		// screen is reached from that one as the next start.
		Activity shown = startNext(main, FullLiveShowActivity.class);
		if (expected == FullLiveShowActivity.class) {
			return shown;
		}
		return startNext(shown, expected);
	}
}
