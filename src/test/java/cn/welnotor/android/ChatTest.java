/*
 * Exercises the chat screens end to end within one logged-in session. After login the chat client
 * must connect as the user before any conversation is opened. Messages from the other side are
 * injected with receiveMessageForTest and must show up in the open conversation, in the tabs'
 * badge and in the conversation list. Later steps reuse the messages screen opened earlier, so the
 * steps must run in this order.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.chat.ContactsActivity;
import cn.welnotor.android.oneservice.im.ui.activity.SealSearchActivity;
import cn.welnotor.android.oneservice.im.ui.activity.UserDetailActivity;
import cn.welnotor.android.voiceorder.activity.MessageActivity;
import cn.welnotor.android.voiceorder.fragment.WenshuFragment;

import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.ConversationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

/**
 * Chat: connected with the server's token on login; a conversation opened from a lawyer's page, a
 * text sent and the lawyer's answers delivered by the test, a contact card opening the user's page;
 * the tabs' message badge and the conversation list with its unread count; searching the friends
 * and opening one from the contacts.
 */
public class ChatTest extends AppTestBase {

	@Test
	public void chatWithALawyerFromThePageTheListTheSearchAndTheContacts() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		// Nothing in chat is checked until the client reports the logged-in account as its current
		// user.
		waitUntil("connected to chat", () -> "40001".equals(RongIMClient.getInstance().getCurrentUserId()));

		Activity page = LawyerPageTest.openLawyer(main, "王立明");
		click(page, R.id.tvMsg);
		Activity chat = startNext(page, ConversationActivity.class);
		assertTrue(shows(chat, "王立明"));
		type(chat, android.R.id.edit, "王律师您好，想咨询劳动合同的问题。");
		click(chat, android.R.id.button1);
		waitForText(chat, "王律师您好，想咨询劳动合同的问题。");
		// The answer is delivered as coming from user 1001, the other side of the open
		// conversation, and must appear there.
		RongIMClient.getInstance().receiveMessageForTest("1001", TextMessage.obtain("您好，请讲。"));
		waitForText(chat, "您好，请讲。");
		writePng(chat, "chat");

		// a contact card that the lawyer sends opens the user's page, from which a message goes to that user
		RongIMClient.getInstance().receiveMessageForTest("1001", new ContactMessage("40002", "刘芳", ""));
		clickRow(chat.getWindow().getDecorView(), "刘芳");
		// The user's page is started from the application context rather than from the chat
		// screen, so its intent is taken from the application's shadow.
		waitUntil("the user's page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Activity user = start(UserDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(shows(user, "刘芳"));
		assertFalse("friends already", user.findViewById(R.id.tvAddFriend).isEnabled());
		click(user, R.id.tvSendMsg);
		assertTrue(shows(startNext(user, ConversationActivity.class), "刘芳"));
		chat.finish();
		page.finish();

		// the tabs' badge counts the unread mail and chat messages
		click(main, R.id.ll_tab_wenshu);
		waitUntil("the badge", () -> WenshuFragment.seal_num.isShown());
		// The badge already counts earlier unread items; keeping that number makes the next check
		// independent of the seeded count.
		int before = Integer.parseInt(WenshuFragment.seal_num.getText().toString());
		RongIMClient.getInstance().receiveMessageForTest("1001", TextMessage.obtain("请把合同发给我看看。"));
		// One more chat message raises the badge by exactly one, for example 3 becomes 4.
		waitUntil("one more in the badge", () -> String.valueOf(before + 1).equals(WenshuFragment.seal_num.getText().toString()));
		writePng(main, "chat-badge");

		click(main, R.id.bt_message);
		Activity messages = startNext(main, MessageActivity.class);
		// The conversation row shows the sender with its unread count in brackets, then the last
		// message on the next line.
		waitForText(messages, "王立明 (1)\n请把合同发给我看看。");
		writePng(messages, "chat-list");
		clickRow(messages.getWindow().getDecorView(), "王立明");
		chat = startNext(messages, ConversationActivity.class);
		waitForText(chat, "请把合同发给我看看。");
		assertEquals("王立明", ((android.widget.TextView) chat.findViewById(android.R.id.title)).getText().toString());
		comeBackTo(main);
		// Opening the conversation marked its one new message as read, so the badge falls back to
		// the number it showed before that message arrived.
		waitUntil("the badge without the read message", () -> String.valueOf(before).equals(WenshuFragment.seal_num.getText().toString()));

		// the search finds friends by name and by spelling, and says when none is found
		click(messages, R.id.search_layout);
		Activity search = startNext(messages, SealSearchActivity.class);
		// The spelling of the name finds that friend and leaves the other one out.
		type(search, R.id.search_edit, "liufang");
		waitForText(search, "刘芳");
		assertFalse(shows(search, "王立明"));
		type(search, R.id.search_edit, "赵");
		// A name that matches no friend shows search_no_result.
		waitUntil("none found", () -> search.findViewById(R.id.search_no_result).getVisibility() == View.VISIBLE);
		type(search, R.id.search_edit, "王");
		clickRow(search.getWindow().getDecorView(), "王立明");
		assertTrue(shows(startNext(search, ConversationActivity.class), "王律师您好，想咨询劳动合同的问题。"));

		// seal_more leads to the contacts list, where a friend's row opens a conversation with
		// that friend.
		click(messages, R.id.seal_more);
		Activity contacts = startNext(messages, ContactsActivity.class);
		waitForText(contacts, "王立明");
		writePng(contacts, "chat-contacts");
		clickRow(contacts.getWindow().getDecorView(), "刘芳");
		chat = startNext(contacts, ConversationActivity.class);
		assertTrue(shows(chat, "刘芳"));
		type(chat, android.R.id.edit, "刘芳你好");
		click(chat, android.R.id.button1);
		waitForText(chat, "刘芳你好");
	}
}
