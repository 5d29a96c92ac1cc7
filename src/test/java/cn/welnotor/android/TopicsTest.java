/*
 * Opens a topic from the home tab's law view. The case channel lists the topic's recommended
 * cases, and a kind of case chosen in the drop-down reloads the list. The news channel lists
 * articles, one of which opens its page. Each step waits for the server's text before checking it.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import org.junit.Test;

import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.ZhuantiListActivity;
import cn.welnotor.android.voiceorder.view.DiscoverViewNew;

/**
 * Topics: the home tab's topic view opens a topic's list, whose channels and kinds of case list
 * their articles from the server, and an article's page.
 */
public class TopicsTest extends AppTestBase {

	@Test
	public void aTopicListsItsArticlesByChannelAndKindAndOpensOne() throws Exception {
		MainActivity main = startApp();
		View home = main.findViewById(R.id.vp);
		waitUntil("the home tab's law views", () -> NewsTest.find(home, DiscoverViewNew.class) != null);
		View laws = NewsTest.find(home, DiscoverViewNew.class);
		waitForText(main, "试用期被辞退获赔一个月工资");
		click(laws.findViewById(R.id.tv_more));
		ZhuantiListActivity topic = (ZhuantiListActivity) startNext(main, ZhuantiListActivity.class);
		// The case channel first: the topic's recommended cases.
		waitForText(topic, "加班费被拖欠，仲裁后全额拿回");
		assertTrue(shows(topic, "劳动人事"));
		// The competition-restriction case is not among the recommended cases, so its later
		// appearance shows the kind filter worked.
		assertTrue(!shows(topic, "竞业限制补偿金未付，协议可解除"));
		writePng(topic, "topic-list");

		// The kinds of case of this topic, from the server, in the drop-down; the second chosen.
		click(topic, R.id.iv_drop_dowm);
		PopupWindow kinds = org.robolectric.Shadows.shadowOf(topic.getApplication()).getLatestPopupWindow();
		((NumberPicker) kinds.getContentView().findViewById(R.id.time01)).setValue(1);
		click(kinds.getContentView().findViewById(R.id.btn_right));
		waitForText(topic, "竞业限制补偿金未付，协议可解除");
		// The label shows the chosen kind.
		assertEquals("竞业限制", ((android.widget.TextView) topic.findViewById(R.id.fragment_news_rb)).getText().toString());

		// The legal news channel.
		click(topic, R.id.fragment_news_rb_falv_life);
		waitForText(topic, "多地上调最低工资标准");

		clickRow(topic.getWindow().getDecorView(), "多地上调最低工资标准");
		ActivityBigDataDetails page = (ActivityBigDataDetails) startNext(topic, ActivityBigDataDetails.class);
		waitForText(page, "最低工资标准调整后，用人单位应当同步执行。");
		assertTrue(shows(page, "详情"));
		writePng(page, "topic-article");
	}
}
