// Stand-in for the app's server: the requests of site mail, favourites, feedback and chat.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class MailRoutes implements Routes {

	private final AppServer server;
	/** Site mail, oldest first; a system mail has fromUserId 0. */
	private final List<JsonObject> mails = new ArrayList<JsonObject>();

	MailRoutes(AppServer server) {
		this.server = server;
		for (JsonObject mail : server.objects("mails")) {
			mails.add(mail.deepCopy());
		}
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		if (route.startsWith("huntMail/")) {
			JsonObject user = server.user(request);
			if (user == null) {
				return error("E0005", "请先登录");
			}
			return mail(route.substring("huntMail/".length()), params, user.get("id").getAsLong());
		}
		return null;
	}

	private JsonElement mail(String route, Map<String, String> params, long me) {
		if (route.equals("getInboxMails") || route.equals("getSysMails") || route.equals("getOutboxMails")) {
			List<JsonObject> box = new ArrayList<JsonObject>();
			for (int i = mails.size() - 1; i >= 0; i--) {
				JsonObject mail = mails.get(i);
				if (route.equals("getOutboxMails") ? inBox(mail, me, "sent") : inBox(mail, me, route.equals("getSysMails") ? "sys" : "inbox")) {
					box.add(shown(mail));
				}
			}
			return ok(page(box, params));
		}
		if (route.equals("inboxUnreadCount") || route.equals("sysUnreadCount") || route.equals("totleUnreadCount")) {
			int unread = 0;
			for (JsonObject mail : mails) {
				boolean counted = route.equals("totleUnreadCount") ? inBox(mail, me, "inbox") || inBox(mail, me, "sys")
						: inBox(mail, me, route.equals("sysUnreadCount") ? "sys" : "inbox");
				if (counted && !mail.get("isRead").getAsBoolean()) {
					unread++;
				}
			}
			return ok(new JsonPrimitive(unread));
		}
		if (route.equals("showDetail")) {
			JsonObject mail = find(param(params, "mailId", ""));
			if (mail == null || !(inBox(mail, me, "inbox") || inBox(mail, me, "sys") || inBox(mail, me, "sent"))) {
				return error("E0101", "邮件不存在");
			}
			if (mail.get("toUserId").getAsLong() == me) {
				mail.addProperty("isRead", true);
			}
			return ok(shown(mail));
		}
		if (route.equals("batchUpdateRead") || route.equals("batchDeleteInMails") || route.equals("batchDeleteOutMails")) {
			int done = 0;
			for (String id : param(params, "mails", "").split(",")) {
				JsonObject mail = find(id.trim());
				if (mail == null) {
					continue;
				}
				if (route.equals("batchDeleteOutMails") && inBox(mail, me, "sent")) {
					mail.addProperty("deletedBySender", true);
					done++;
				} else if (!route.equals("batchDeleteOutMails") && mail.get("toUserId").getAsLong() == me) {
					mail.addProperty(route.equals("batchUpdateRead") ? "isRead" : "deletedBySendee", true);
					done++;
				}
			}
			if (done == 0) {
				return error("E0102", "邮件不存在");
			}
			JsonObject answer = ok(new JsonPrimitive(done));
			answer.addProperty("m", route.equals("batchUpdateRead") ? "标记成功" : "删除成功");
			return answer;
		}
		if (route.equals("sendHuntMail")) {
			String title = param(params, "title", "").trim();
			String content = param(params, "content", "").trim();
			if (title.isEmpty() || content.isEmpty()) {
				return error("E0103", title.isEmpty() ? "请输入标题" : "请输入内容");
			}
			String to = param(params, "toUserId", "");
			if (name(to) == null || to.equals(String.valueOf(me))) {
				return error("E0104", "收件人不存在");
			}
			JsonObject mail = new JsonObject();
			mail.addProperty("id", mails.isEmpty() ? 1 : mails.get(mails.size() - 1).get("id").getAsLong() + 1);
			mail.addProperty("fromUserId", me);
			mail.addProperty("toUserId", Long.parseLong(to));
			mail.addProperty("title", title);
			mail.addProperty("content", content);
			mail.addProperty("createTime", System.currentTimeMillis());
			mail.addProperty("isRead", false);
			mails.add(mail);
			JsonObject answer = ok(new JsonPrimitive(mail.get("id").getAsLong()));
			answer.addProperty("m", "发送成功");
			return answer;
		}
		return null;
	}

	/** box: "inbox" (from a user to me), "sys" (from the platform to me) or "sent" (from me). */
	private static boolean inBox(JsonObject mail, long me, String box) {
		boolean system = mail.get("fromUserId").getAsLong() == 0;
		if (box.equals("sent")) {
			return mail.get("fromUserId").getAsLong() == me && !mail.has("deletedBySender");
		}
		return mail.get("toUserId").getAsLong() == me && system == box.equals("sys") && !mail.has("deletedBySendee");
	}

	private JsonObject find(String id) {
		for (JsonObject mail : mails) {
			if (mail.get("id").getAsString().equals(id)) {
				return mail;
			}
		}
		return null;
	}

	/** A mail as the app reads it (WelnotorMail): the people's names and pictures added, the deletion marks left out. */
	private JsonObject shown(JsonObject mail) {
		JsonObject shown = new JsonObject();
		for (String field : Arrays.asList("id", "fromUserId", "toUserId", "title", "content", "createTime", "isRead")) {
			shown.add(field, mail.get(field));
		}
		shown.addProperty("file", 0);
		String[] from = name(mail.get("fromUserId").getAsString());
		String[] to = name(mail.get("toUserId").getAsString());
		if (from != null) {
			shown.addProperty("nicknameOfFromUser", from[0]);
			shown.addProperty("fromPic", from[1]);
		}
		if (to != null) {
			shown.addProperty("nicknameOftoUser", to[0]);
			shown.addProperty("toPic", to[1]);
		}
		return shown;
	}

	/** A user's or a lawyer's name and picture by id, or null when there is none. */
	private String[] name(String id) {
		for (JsonObject user : server.usersByMobile.values()) {
			if (user.get("id").getAsString().equals(id)) {
				return new String[] { user.get("nickName").getAsString(), user.get("headPortrait").getAsString() };
			}
		}
		for (JsonObject lawyer : server.objects("lawyers")) {
			if (lawyer.get("lawyerId").getAsString().equals(id)) {
				return new String[] { lawyer.get("lawyerName").getAsString(), lawyer.get("headPortrait").getAsString() };
			}
		}
		return null;
	}
}
