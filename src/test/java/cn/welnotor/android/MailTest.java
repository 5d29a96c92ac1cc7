/*
 * Tests the site-mail screens against the test server, logged in first as one user and then as the
 * other. The first test reads, replies to and deletes a mail. It checks the unread count on the
 * mail screen after each step and finds the reply in the sent box and in the receiver's inbox. The
 * second test holds the server's monitor, so the sent box can be edited, then pulled, while its
 * request is still waiting.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.OwnHuntlawmailActivity;
import cn.welnotor.android.act.OwnHuntlawmailDetailActivity;
import cn.welnotor.android.act.OwnHuntlawmailInboxActivity;
import cn.welnotor.android.act.OwnHuntlawmailSendActivity;
import cn.welnotor.android.act.OwnHuntlawmailSendboxActivity;
import cn.welnotor.android.act.OwnHuntlawmailSysboxActivity;
import cn.welnotor.android.act.xin.OwnMailWhatNew;
import cn.welnotor.android.view.WelnoTorPullToRefresh;

/**
 * Site mail from the own tab: the boxes with their unread count, reading a mail, replying to it
 * (an empty title refused first), deleting it; the reply stands in the sent box and in the
 * receiver's inbox. The sent box, edited before its mails came, still reloads on a pull.
 */
public class MailTest extends AppTestBase {

	@Test
	public void readReplyAndDeleteSiteMail() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		OwnHuntlawmailActivity mail = openMail(main);
		// The mail screen shows 2 unread mails before any is opened.
		waitForText(mail, "2");
		writePng(mail, "mail");
		click(mail, R.id.ll_mail_what);
		assertTrue(shows(startNext(mail, OwnMailWhatNew.class), "发出的信保存在发件箱"));

		click(mail, R.id.ll_sysbox);
		Activity sysbox = startNext(mail, OwnHuntlawmailSysboxActivity.class);
		waitForText(sysbox, "账户安全提醒");

		click(mail, R.id.ll_inbox);
		Activity inbox = startNext(mail, OwnHuntlawmailInboxActivity.class);
		waitForText(inbox, "借款合同的问题");
		assertTrue(shows(inbox, "关于房屋租赁合同"));
		writePng(inbox, "mail-inbox");
		ListView list = ((WelnoTorPullToRefresh) inbox.findViewById(R.id.own_welnotor_mail_inbox_list)).getListView();
		// Clicking the inbox's second row opens its detail; reading it lowers the unread count
		// from 2 to 1 back on the mail screen.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Activity detail = startNext(inbox, OwnHuntlawmailDetailActivity.class);
		waitForText(detail, "朋友借钱不还");
		writePng(detail, "mail-detail");
		comeBackTo(mail);
		waitForText(mail, "1");

		// The detail screen is still open, so the reply starts from it, and the send screen comes
		// filled with the sender as receiver.
		click(detail, R.id.ownhuntlawmail_detail_reply);
		Activity send = startNext(detail, OwnHuntlawmailSendActivity.class);
		assertTrue(shows(send, "刘芳"));
		type(send, R.id.et_content, "建议先发催款函，保留转账记录。");
		// The content alone is refused with a prompt for the title.
		click(send, R.id.btn_send);
		waitForMessage("请输入标题");
		type(send, R.id.et_title, "回复：借款合同");
		click(send, R.id.btn_send);
		waitForMessage("发送成功");
		writePng(send, "mail-send");

		// Deleting needs a confirm in a dialog; after it, the reopened inbox keeps the other mail
		// but not the deleted one.
		click(detail, R.id.ownhuntlawmail_detail_delete);
		click(inDialog(R.id.app_update_confirm));
		waitForMessage("删除成功");
		click(mail, R.id.ll_inbox);
		inbox = startNext(mail, OwnHuntlawmailInboxActivity.class);
		waitForText(inbox, "关于房屋租赁合同");
		assertFalse(shows(inbox, "借款合同的问题"));
		click(mail, R.id.ll_outbox);
		Activity sent = startNext(mail, OwnHuntlawmailSendboxActivity.class);
		waitForText(sent, "回复：借款合同");

		// Logged in as the receiver, the mail screen must show 1 unread mail: the reply.
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		mail = openMail(main);
		waitForText(mail, "1");
		click(mail, R.id.ll_inbox);
		inbox = startNext(mail, OwnHuntlawmailInboxActivity.class);
		waitForText(inbox, "回复：借款合同");
		assertTrue(shows(inbox, "张明"));
	}

	@Test
	public void sentBoxEditedBeforeItsMailsCameStillPulls() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		OwnHuntlawmailActivity mail = openMail(main);
		Activity sent;
		// the server holds its answers: the sent box is still loading when 编辑 is pressed
		synchronized (server) {
			click(mail, R.id.ll_outbox);
			sent = startNext(mail, OwnHuntlawmailSendboxActivity.class);
			// the button reads 取消 until its first press turns it to 编辑
			click(sent, R.id.own_welnotor_mail_inbox_cancel);
			click(sent, R.id.own_welnotor_mail_inbox_cancel);
			// Nothing has loaded yet, so pressing 编辑 finds no mail to edit.
			waitForMessage("无可编辑的邮件");
		}
		waitForText(sent, "借款合同的问题");
		WelnoTorPullToRefresh list = sent.findViewById(R.id.own_welnotor_mail_inbox_list);
		synchronized (server) {
			// While the server is held, the pull must stay refreshing and show its refreshing
			// text; after release it must finish.
			pull(list.getPullToRefreshView(), true);
			assertTrue(shows(sent, "正在刷新..."));
		}
		waitUntil("the sent box reloaded", () -> !list.getPullToRefreshView().isRefreshing());
	}

	private static OwnHuntlawmailActivity openMail(MainActivity main) {
		// Opens the own tab, then its mail entry, and returns the mail screen that starts next.
		click(main, R.id.ll_tab_own);
		click(main, R.id.ll_my_mail);
		return (OwnHuntlawmailActivity) startNext(main, OwnHuntlawmailActivity.class);
	}
}
