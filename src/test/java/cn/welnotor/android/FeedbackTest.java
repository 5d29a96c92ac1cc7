/*
 * Checks the own tab's feedback screen: empty content is refused, then words and two picture files
 * are attached and sent. The files are attached by answering the screen's content-pick request
 * with a faked result. The test checks how many files the fake server saved for user 40001, then
 * the list of my feedback with its states and one answered feedback's detail. The storage
 * permissions are granted before the attach tap because the pick request is looked for right after
 * it.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.welnotor.android.act.FeedbackActivity2;
import cn.welnotor.android.act.FeedbackListOfMyAct;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.voiceorder.activity.IdeaDetailsActivity;
import cn.welnotor.server.MailRoutes;

/**
 * Feedback from the own tab: an empty one refused, then words and two pictures picked from the
 * device's storage sent; my feedback listed with the server's answers, an answered one read.
 */
public class FeedbackTest extends AppTestBase {

	@Test
	public void sendFeedbackWithPicturesAndReadTheAnswer() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		click(main, R.id.feed_back);
		Activity feedback = startNext(main, FeedbackActivity2.class);
		click(feedback, R.id.feed_back_ok);
		waitForText(feedback, "请填写内容");
		// The refusal comes in a dialog, which must be confirmed before the content field is typed
		// into.
		click(inDialog(R.id.btnConfirm));

		type(feedback, R.id.feed_back_et_content, "律师主页的电话按钮点了没有反应。");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
				"android.permission.WRITE_EXTERNAL_STORAGE");
		click(feedback, R.id.add_file_btn_layout);
		// The intent the screen started for a result is kept, because receiveResult needs the same
		// intent to match its answer to the request.
		Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		ClipData clip = null;
		for (String name : Arrays.asList("screen1.png", "screen2.png")) {
			// The files are written to the app's external files directory, so each file URI points
			// to a file that really exists.
			File file = new File(feedback.getExternalFilesDir(null), name);
			try (FileOutputStream out = new FileOutputStream(file)) {
				// A few bytes are enough here, since the checks below look only at names and file
				// counts.
				out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
			}
			// The first file creates the ClipData and the second is added as an item, so the
			// result carries two URIs.
			if (clip == null) {
				clip = ClipData.newRawUri(name, Uri.fromFile(file));
			} else {
				clip.addItem(new ClipData.Item(Uri.fromFile(file)));
			}
		}
		Intent picked = new Intent();
		picked.setClipData(clip);
		// Sending RESULT_OK and then advancing the clock lets the screen list the picked files by
		// name.
		shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, picked);
		advance(100);
		assertTrue(shows(feedback, "screen2.png"));
		writePng(feedback, "feedback");
		click(feedback, R.id.feed_back_ok);
		waitForText(feedback, "提交成功");
		// Both picked files reached the server with the latest feedback of user 40001.
		assertEquals(2, server.part(MailRoutes.class).latestFeedbackFiles(40001).size());
		click(inDialog(R.id.btnConfirm));

		Activity list = startNext(feedback, FeedbackListOfMyAct.class);
		waitForText(list, "律师主页的电话按钮点了没有反应。");
		assertTrue(shows(list, "处理中"));
		assertTrue(shows(list, "已于2026-12-03回复"));
		writePng(list, "feedback-list");
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.refreshlistview)).getRefreshableView();
		// Child 3, at position 3, is the answered feedback whose detail screen shows the server's
		// reply.
		rows.performItemClick(rows.getChildAt(3), 3, 0);
		Activity answer = startNext(list, IdeaDetailsActivity.class);
		waitForText(answer, "您好，文件已重新生成，请再次下载。");
	}
}
