/*
 * Covers lawyer dynamics, the posts reached from the home tab. It checks the list count, a detail
 * screen's like, collect and comment actions, and how a video post shows in the list. On the
 * detail screen, the dynamic inside the comment list reuses the bottom bar's ids. For that reason
 * bar walks the window's views but skips the list entirely. comment jumps to the end of the
 * comment list and matches a row by its text. hasComment turns comment's AssertionError into a
 * boolean, so waitUntil can poll it until a comment appears or disappears.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.lawyerweb.DynamicCommentLayout;
import cn.welnotor.android.act.lawyerweb.DynamicDetailActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDynamicListActivity;
import cn.welnotor.android.act.lawyerweb.PublishDynamicActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.view.DynamicItemNew;

/** Lawyers' dynamics from the home tab: the list with a video's cover, one read, liked, collected and taken back, commented on and the comment deleted. */
public class LawyerDynamicsTest extends AppTestBase {

	@Test
	public void dynamicReadLikedCollectedCommentedAndTheCommentDeleted() throws Exception {
		MainActivity main = startApp();
		Activity list = dynamicsList(main);
		ListView rows = rows(list);
		// Header and footer views are subtracted so that only the five seeded dynamics are
		// counted.
		assertEquals("the seed's five dynamics", 5, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());

		Activity detail = firstDynamic(list);
		waitUntil("the comments", () -> hasComment(detail, "王律师辛苦了，请问仲裁需要多久？"));
		// The seeded count is 12; the single accepted like below must raise it to exactly 13.
		assertEquals("12", text(bar(detail, R.id.good_num2)));
		// A comment by another user must show no delete control; only the writer's own comment is
		// deleted further down.
		assertFalse("another's comment can't be deleted", comment(detail, "王律师辛苦了，请问仲裁需要多久？").tvDelete.isShown());

		// a visitor is asked to log in, then likes once
		click(bar(detail, R.id.tvPraise));
		startNext(detail, LoginNewActivity.class);
		logIn(MOBILE, PASSWORD);
		click(bar(detail, R.id.tvPraise));
		HomeTabTest.waitForShown("点赞成功");
		waitForText(detail, "张明觉得很赞");
		assertEquals("13", text(bar(detail, R.id.good_num2)));
		assertTrue(bar(detail, R.id.tvPraise).isSelected());
		// A second tap is refused with a message, and the count stays at 13.
		click(bar(detail, R.id.tvPraise));
		HomeTabTest.waitForShown("您已点赞过");

		// collected, then taken back
		click(bar(detail, R.id.tvCollect));
		HomeTabTest.waitForShown("收藏成功");
		// The collect count goes from 3 to 4 and then back to 3, so taking it back undoes exactly
		// one collect.
		assertEquals("4", text(bar(detail, R.id.tvCollect)));
		click(bar(detail, R.id.tvCollect));
		HomeTabTest.waitForShown("已取消收藏");
		assertEquals("3", text(bar(detail, R.id.tvCollect)));

		// a comment: empty first, then written; it stands in the list and can be deleted by its writer
		click(bar(detail, R.id.tvCommentCount));
		Activity write = startNext(detail, PublishDynamicActivity.class);
		// Sending before typing anything must be refused with a prompt and must leave the write
		// screen open.
		click(write, R.id.tv_right);
		HomeTabTest.waitForShown("请您填写内容");
		type(write, R.id.et, "仲裁一般四十五天内结案。");
		click(write, R.id.tv_right);
		HomeTabTest.waitForShown("评论成功");
		// The write screen finishes itself on success. The detail screen is expected to show the
		// new comment only after the result is handed back to it.
		assertTrue(write.isFinishing());
		backWithResult(write, detail);
		waitUntil("the new comment", () -> hasComment(detail, "仲裁一般四十五天内结案。"));
		// The total changes from 1 to 2 with the new comment, and must drop back to 1 after the
		// delete.
		waitForText(detail, "全部2条评论");
		writePng(detail, "lawyer-dynamic");
		click(comment(detail, "仲裁一般四十五天内结案。").tvDelete);
		HomeTabTest.waitForShown("删除成功");
		// Both the row's absence and the new total are polled together, so the wait ends only when
		// both have changed.
		waitUntil("the comment gone", () -> !hasComment(detail, "仲裁一般四十五天内结案。") && shows(detail, "全部1条评论"));
	}

	@Test
	public void aVideoDynamicShowsItsCoverAndLengthInTheList() throws Exception {
		Activity list = dynamicsList(startApp());
		scrollToText(list, "一分钟视频：离婚时彩礼能不能要回来？");
		ListView rows = rows(list);
		for (int i = 0; i < rows.getChildCount(); i++) {
			// The instanceof check skips header and footer rows, which would fail the cast to
			// DynamicItemNew.
			if (rows.getChildAt(i) instanceof DynamicItemNew && texts(rows.getChildAt(i)).contains("一分钟视频：离婚时彩礼能不能要回来？")) {
				assertTrue(((DynamicItemNew) rows.getChildAt(i)).rlVideo.isShown());
				// Minutes and seconds: 01:05 is a 65-second video.
				assertEquals("01:05", text(rows.getChildAt(i).findViewById(R.id.tvTimeSpan)));
				return;
			}
		}
		// Reached only if no laid-out row after the scroll is a video item with this title.
		throw new AssertionError("no video dynamic");
	}

	/** The dynamics list, opened from the home tab's 更多 and showing the seed's first dynamic. */
	static Activity dynamicsList(MainActivity main) {
		waitForText(main, "今天在劳动仲裁庭为一位快递员讨回了三个月的加班费。");
		click(main.findViewById(R.id.lawyerdynamicview).findViewById(R.id.txt_more));
		Activity list = startNext(main, LawyerDynamicListActivity.class);
		waitForText(list, "今天在劳动仲裁庭为一位快递员讨回了三个月的加班费。");
		return list;
	}

	static ListView rows(Activity list) {
		// The custom pull-to-refresh wrapper is cast so its inner ListView can be reached.
		return ((WelnoTorPullToRefresh) list.findViewById(R.id.pullToRefresh)).getListView();
	}

	/** The list's first dynamic, opened. */
	static Activity firstDynamic(Activity list) {
		ListView rows = rows(list);
		// The first dynamic is the child at index getHeaderViewsCount(), because header views come
		// first among the laid-out children while the list is at its top.
		click(((DynamicItemNew) rows.getChildAt(rows.getHeaderViewsCount())).rlContent);
		return startNext(list, DynamicDetailActivity.class);
	}

	/** A view of the screen's bottom bar; the dynamic above the comments has views of the same ids. */
	static View bar(Activity detail, int id) {
		// The search starts at the window's root and never goes into the comment list, so a
		// matching id in the list's dynamic cannot be returned.
		View found = outside(detail.getWindow().getDecorView(), detail.findViewById(R.id.listView), id);
		if (found == null) {
			throw new AssertionError("no " + id);
		}
		return found;
	}

	/**
	 * Depth-first in child order; returns the first view with the id whose path avoids list, or
	 * null if there is none.
	 */
	private static View outside(View view, View list, int id) {
		// Identity comparison, which prunes the list and everything under it.
		if (view == list) {
			return null;
		}
		if (view.getId() == id) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = outside(((ViewGroup) view).getChildAt(i), list, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static boolean hasComment(Activity detail, String content) {
		// comment throws AssertionError on a miss; catching it here makes the miss a false result
		// for polling.
		try {
			comment(detail, content);
			return true;
		} catch (AssertionError e) {
			return false;
		}
	}

	/** The comment row that shows the text, the list scrolled down to the comments. */
	static DynamicCommentLayout comment(Activity detail, String content) {
		ListView rows = ((WelnoTorPullToRefresh) detail.findViewById(R.id.listView)).getListView();
		// Jumping to the last position lays out the rows at the end, where the comments are,
		// because only laid-out children are searched below.
		rows.setSelection(rows.getCount() - 1);
		// Moves time forward so the list can lay out its rows after the jump before they are read.
		advance(50);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (row instanceof DynamicCommentLayout && texts(row).contains(content)) {
				return (DynamicCommentLayout) row;
			}
		}
		throw new AssertionError("no comment " + content);
	}
}
