/*
 * Drives two video screens on the Robolectric main thread. The first opens a replay from the live
 * tab's list, collects it, comments on it and plays it to its end screen. The second opens a
 * lawyer's dynamic whose single video plays in a VideoView. Each step taps a view, then waits or
 * advances the clock before it checks the screen or the server's stored records, so later steps
 * rely on the order kept here. Helpers from LiveShowTest, DocumentsTest and LawyerDynamicsTest
 * reach the starting screens.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alivc.player.AliVcMediaPlayer;
import com.handmark.pulltorefresh.library.PullRecyclerView;

import org.junit.Test;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.lawyerweb.DynamicDetailActivity;
import cn.welnotor.android.act.lawyerweb.VideoPlayActivity;
import cn.welnotor.android.oneservice.live.LiveNowFragment2;
import cn.welnotor.android.voiceorder.activity.AliVodPlayerActivity;
import cn.welnotor.android.voiceorder.activity.AllVideoShowListActivity;
import cn.welnotor.android.voiceorder.activity.VideoEndActivity;
import cn.welnotor.android.voiceorder.view.DynamicItemNew;
import cn.welnotor.server.LiveRoutes;

/** The players: a recorded live show from the live tab, collected and commented on, then its end screen; a lawyer's video dynamic. */
public class VideoPlayersTest extends AppTestBase {

	@Test
	public void aRecordedShowPlaysIsCollectedAndCommentedOnThenEnds() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		AllVideoShowListActivity videos = LiveShowTest.liveTab(main);
		View tab = DocumentsTest.fragment(videos, LiveNowFragment2.class).getView();
		RecyclerView list = ((PullRecyclerView) tab.findViewById(R.id.pv_pull_to_refresh)).getRefreshableView();
		// The replay's row sits at the list's end, so the list is scrolled to its last position
		// and the clock advanced to lay that row out before it is looked up by its title.
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		advance(100);
		click(clickableWithText(tab, "回放：股东会决议的效力"));
		Activity player = startNext(videos, AliVodPlayerActivity.class);
		waitForText(player, "赵海峰");

		click(player, R.id.img_shoucang);
		waitForMessage("已收藏");
		// The toast alone does not prove the screen was refreshed, so the count beside the collect
		// icon must also read 1 after this single collect.
		waitUntil("the count of collections", () -> "1".equals(((TextView) player.findViewById(R.id.shoucang_length)).getText().toString()));
		click(player, R.id.img_pinglun);
		EditText words = player.findViewById(R.id.videoinputpanel).findViewById(R.id.input_editor);
		words.setText("决议没有通知小股东，可以撤销吗？");
		// Sends through the editor action, as the keyboard's send key would; the comment must then
		// show on the player and be stored as the first comment of video 8105 on the server.
		words.onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitForMessage("评论成功");
		waitForText(player, "决议没有通知小股东，可以撤销吗？");
		assertEquals("决议没有通知小股东，可以撤销吗？", server.part(LiveRoutes.class).videoComments(8105).get(0).get("content").getAsString());

		// commenting paused the video: it ends only once the tap on the picture has played it on
		advance(AliVcMediaPlayer.LENGTH);
		assertFalse(player.isFinishing());
		click(player, R.id.rec);
		writePng(player, "recorded-show");
		advance(AliVcMediaPlayer.LENGTH);
		assertTrue(player.isFinishing());
		// The end screen must get lawyer id 1004 in its intent; 0 is the default the assertion
		// would see if the extra were missing.
		Activity end = startNext(player, VideoEndActivity.class);
		assertEquals(1004, end.getIntent().getLongExtra("lawyerId", 0));
		waitForText(end, "赵海峰");
		writePng(end, "recorded-show-end");
	}

	@Test
	public void aLawyersVideoDynamicPlays() throws Exception {
		MainActivity main = startApp();
		Activity list = LawyerDynamicsTest.dynamicsList(main);
		scrollToText(list, "一分钟视频：离婚时彩礼能不能要回来？");
		ListView rows = LawyerDynamicsTest.rows(list);
		// Only the row views now attached are searched, so scrollToText must first have brought
		// the title on screen; the matching row's rlContent is clicked, not the row itself.
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (rows.getChildAt(i) instanceof DynamicItemNew && texts(rows.getChildAt(i)).contains("一分钟视频：离婚时彩礼能不能要回来？")) {
				click(((DynamicItemNew) rows.getChildAt(i)).rlContent);
			}
		}
		Activity detail = startNext(list, DynamicDetailActivity.class);
		GridView media = detail.findViewById(R.id.pav_view).findViewById(R.id.grid_view);
		// The media grid fills in after loading, and exactly one child means the dynamic's single
		// video tile.
		waitUntil("the dynamic's video", () -> media.getChildCount() == 1);
		click(media.getChildAt(0));
		Activity player = startNext(detail, VideoPlayActivity.class);
		VideoView video = player.findViewById(R.id.video_view);
		// Robolectric's shadow records the path handed to the VideoView, so only its ending is
		// compared, and isPlaying must already be true without any tap.
		assertTrue(shadowOf(video).getVideoPath().endsWith("/seed/dynamic/6005.mp4"));
		assertTrue(video.isPlaying());
		writePng(player, "dynamic-video");
		// The back icon must close the player.
		click(player, R.id.iv_video_back);
		assertTrue(player.isFinishing());
	}
}
