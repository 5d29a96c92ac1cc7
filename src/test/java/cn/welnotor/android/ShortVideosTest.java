/*
 * Opens short videos from the home tab's video strip and checks the feed screen they lead to. The
 * feed must start on the tapped video and keep it first after the screen is rebuilt by a rotation.
 * A logged-in user must be able to collect and comment. A feed left beneath a second video screen
 * must still move on to its next video when its own ends. Comments are checked both on screen and
 * in the server's LiveRoutes records.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alivc.player.AliVcMediaPlayer;

import org.junit.Test;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.oneservice.live.act.LiveSearchActivity;
import cn.welnotor.android.voiceorder.activity.AllVideoShowListActivity;
import cn.welnotor.android.voiceorder.activity.VideoShowActivity;
import cn.welnotor.server.LiveRoutes;

/** Short videos from the home tab's strip: the newest first on the player stand-in, or the tapped one, still first when the screen turns; collecting and commenting. */
public class ShortVideosTest extends AppTestBase {

	@Test
	public void playCollectAndCommentAShortVideo() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		RecyclerView strip = LiveShowTest.strip(main);
		click(clickableWithText(strip, "租房合同要注意的五个条款"));
		Activity videos = startNext(main, AllVideoShowListActivity.class);
		// The tapped strip item's video id reaches the feed through its intent; 8102 is also the
		// id used later to read this video's comments from the server.
		assertEquals(8102, videos.getIntent().getLongExtra("videoId", 0));
		RecyclerView pages = videos.findViewById(R.id.recycler);
		waitForText(videos, "李静");
		advance(600);
		writePng(videos, "short-video");

		View page = pages.getChildAt(0);
		click(page.findViewById(R.id.img_shoucang));
		waitForMessage("已收藏");
		// The collection count is polled rather than read once, so the test does not depend on it
		// changing at the same moment as the message.
		waitUntil("the count of collections", () -> "1".equals(((TextView) page.findViewById(R.id.shoucang_length)).getText().toString()));

		click(page.findViewById(R.id.img_pinglun));
		EditText words = page.findViewById(R.id.videoinputpanel).findViewById(R.id.input_editor);
		// Sending with an empty editor checks the empty-content message first; the same IME send
		// action then posts the real text.
		words.onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitForMessage("请输入内容");
		words.setText("押金不退可以起诉吗？");
		words.onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitForMessage("评论成功");
		waitForText(videos, "押金不退可以起诉吗？");
		// Index 0 of the server's comments for video 8102 must hold exactly the text just sent.
		assertEquals("押金不退可以起诉吗？", server.part(LiveRoutes.class).videoComments(8102).get(0).get("content").getAsString());
		writePng(videos, "short-video-comments");
	}

	@Test
	public void theTappedVideoStaysFirstWhenTheScreenTurns() throws Exception {
		MainActivity main = startApp();
		click(clickableWithText(LiveShowTest.strip(main), "租房合同要注意的五个条款"));
		Activity videos = startNext(main, AllVideoShowListActivity.class);
		waitForText(videos, "李静");
		// turned, the system builds the screen and its feed again: the feed starts at 李静's video, not at the newest
		Activity turned = turn(videos);
		RecyclerView pages = turned.findViewById(R.id.recycler);
		// The rebuilt activity's list is polled until it has an adapter and at least one child,
		// since getChildAt(0) gives null before that.
		waitUntil("the feed shown again", () -> pages.getAdapter() != null && pages.getChildCount() > 0);
		String shown = texts(pages.getChildAt(0)).toString();
		assertTrue(shown, shown.contains("李静"));
	}

	@Test
	public void theSendButtonPostsTheComment() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(clickableWithText(LiveShowTest.strip(main), "三分钟看懂劳动仲裁"));
		Activity videos = startNext(main, AllVideoShowListActivity.class);
		waitForText(videos, "王立明");
		advance(600);
		View page = ((RecyclerView) videos.findViewById(R.id.recycler)).getChildAt(0);
		click(page.findViewById(R.id.img_pinglun));
		View panel = page.findViewById(R.id.videoinputpanel);
		((EditText) panel.findViewById(R.id.input_editor)).setText("劳动仲裁要交费吗？");
		// Unlike the first test, this one posts through the panel's send button rather than the
		// keyboard's send action, on video 8101.
		click(panel.findViewById(R.id.input_send));
		waitForMessage("评论成功");
		assertEquals("劳动仲裁要交费吗？", server.part(LiveRoutes.class).videoComments(8101).get(0).get("content").getAsString());
	}

	@Test
	public void aVideoThatEndsUnderASecondFeedGoesOnInItsOwnList() throws Exception {
		MainActivity main = startApp();
		click(clickableWithText(LiveShowTest.strip(main), "三分钟看懂劳动仲裁"));
		Activity videos = startNext(main, AllVideoShowListActivity.class);
		waitForText(videos, "王立明");
		advance(600);
		// a second feed opened over it, from its search
		click(videos, R.id.iv_ll_search);
		Activity search = startNext(videos, LiveSearchActivity.class);
		type(search, R.id.live_l_et, "李静");
		click(search, R.id.ll_iv_search);
		click(clickableWithText(search.getWindow().getDecorView(), "租房合同要注意的五个条款"));
		Activity video = startNext(search, VideoShowActivity.class);
		waitForText(video, "李静");
		// the first feed's video ends: that feed goes on to its next video, 李静's
		advance(AliVcMediaPlayer.LENGTH);
		// The feed beneath the search and single-video screens is checked while it is not in
		// front.
		waitForText(videos, "李静");
	}
}
