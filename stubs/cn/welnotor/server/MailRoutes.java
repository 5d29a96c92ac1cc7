// Stand-in for the app's server: the requests of site mail, favourites, feedback and chat.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public final class MailRoutes implements Routes {

	private final AppServer server;
	/** Site mail, oldest first; a system mail has fromUserId 0. */
	private final List<JsonObject> mails = new ArrayList<JsonObject>();
	/** Favourites, oldest first: id, userId, kind, itemId, and the item as the favourites list shows it. */
	private final List<JsonObject> favorites = new ArrayList<JsonObject>();
	private long lastFavoriteId;
	/** Feedback, oldest first, with the names of its attached files. */
	private final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
	/** Chat friends: each pair of user id and friend id, both ways. */
	private final List<long[]> friends = new ArrayList<long[]>();
	/** Uploaded files' names by the filesKey that the upload answered. */
	private final Map<String, JsonArray> uploads = new LinkedHashMap<String, JsonArray>();

	MailRoutes(AppServer server) {
		this.server = server;
		for (JsonObject mail : server.objects("mails")) {
			mails.add(mail.deepCopy());
		}
		for (JsonObject feedback : server.objects("feedbacks")) {
			feedbacks.add(feedback.deepCopy());
		}
		for (JsonObject friend : server.objects("friends")) {
			friends.add(new long[] { friend.get("userId").getAsLong(), friend.get("friendId").getAsLong() });
			friends.add(new long[] { friend.get("friendId").getAsLong(), friend.get("userId").getAsLong() });
		}
		for (JsonObject favorite : server.objects("favorites")) {
			String kind = favorite.get("kind").getAsString();
			String id = favorite.get("id").getAsString();
			collect(favorite.get("userId").getAsLong(), kind, id);
		}
	}

	/**
	 * Collects an item of the seed for a user, as the favourites list shows it; false when it was
	 * collected already or the seed has none. Kinds: contract, lawyer, article (a lawyer's, a news
	 * or a topic article), video, dynamic, wenku. Other parts' collect routes call it too.
	 */
	boolean collect(long userId, String kind, String itemId) {
		JsonObject item = item(kind, itemId);
		if (item == null || collected(userId, kind, itemId) != null) {
			return false;
		}
		JsonObject favorite = new JsonObject();
		favorite.addProperty("id", ++lastFavoriteId);
		favorite.addProperty("userId", userId);
		favorite.addProperty("kind", kind);
		favorite.addProperty("itemId", itemId);
		favorite.add("item", item);
		favorites.add(favorite);
		return true;
	}

	/** Takes a favourite back; false when there was none. */
	boolean uncollect(long userId, String kind, String itemId) {
		return favorites.remove(collected(userId, kind, itemId));
	}

	/** The user's favourite of this item, or null. */
	public JsonObject collected(long userId, String kind, String itemId) {
		for (JsonObject favorite : favorites) {
			if (favorite.get("userId").getAsLong() == userId && favorite.get("kind").getAsString().equals(kind)
					&& favorite.get("itemId").getAsString().equals(itemId)) {
				return favorite;
			}
		}
		return null;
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
		if (route.equals("user/getToken")) {
			// Asked with the user's id alone, as the app asks it: the chat stand-in reads the user id from the token, before the ':'.
			String userId = param(params, "userId", "");
			if (server.userById(userId) == null) {
				return error("E0403", "用户不存在");
			}
			JsonObject answer = ok(JsonNull.INSTANCE);
			answer.addProperty("token", userId + ":" + Long.toHexString(server.random.nextLong()));
			return answer;
		}
		if (route.equals("userFriend/userFriendList") || route.equals("userFriend/addUserFriend") || route.equals("userFriend/selectUserById")) {
			JsonObject user = server.user(request);
			if (user == null) {
				return error("E0005", "请先登录");
			}
			return chat(route, params, user.get("id").getAsLong());
		}
		if (route.startsWith("feedback/") || route.equals("upload/uploadFilesForiOS")) {
			JsonObject user = server.user(request);
			if (user == null) {
				return error("E0005", "请先登录");
			}
			return feedback(route, params, request, user);
		}
		String[] favoriteRoutes = { "user/favorites/", "favorite/", "wenku/isFavorite", "lawyer/dynamics/collectList", "videofavorites/getMyFavoritesVideo" };
		for (String favoriteRoute : favoriteRoutes) {
			if (route.startsWith(favoriteRoute)) {
				return favorite(route, params, request);
			}
		}
		return null;
	}

	private JsonElement favorite(String route, Map<String, String> params, Request request) {
		JsonObject user = server.user(request);
		String userId = user != null ? user.get("id").getAsString() : param(params, "userId", param(params, "userid", ""));
		if (userId.isEmpty()) {
			return error("E0005", "请先登录");
		}
		long me = Long.parseLong(userId);
		String[] lists = { "initFavoritesByContract", "contract", "initFavoritesByLawyer", "lawyer", "initUserFavorites", "article",
				"initFavoritesByWenku", "wenku", "collectList", "dynamic", "getMyFavoritesVideo", "video" };
		String action = route.substring(route.lastIndexOf('/') + 1);
		for (int i = 0; i < lists.length; i += 2) {
			if (action.equals(lists[i])) {
				List<JsonObject> items = new ArrayList<JsonObject>();
				for (int f = favorites.size() - 1; f >= 0; f--) {
					JsonObject favorite = favorites.get(f);
					if (favorite.get("userId").getAsLong() == me && favorite.get("kind").getAsString().equals(lists[i + 1])) {
						items.add(favorite.getAsJsonObject("item"));
					}
				}
				if (params.containsKey("p")) {
					params.put("pageNo", params.get("p"));
				}
				return ok(page(items, params));
			}
		}
		if (action.equals("selectLawyerIdByFavorites")) {
			JsonArray ids = new JsonArray();
			for (JsonObject favorite : favorites) {
				if (favorite.get("userId").getAsLong() == me && favorite.get("kind").getAsString().equals("lawyer")) {
					ids.add(favorite.get("itemId").getAsLong());
				}
			}
			return ok(ids);
		}
		if (route.equals("wenku/isFavorite")) {
			return collected(me, "wenku", param(params, "id", "")) != null ? ok(JsonNull.INSTANCE) : error("E0201", "未收藏");
		}
		String[] changes = { "ByContract", "contract", "contractId", "ByLawyer", "lawyer", "userLawId", "ByWenku", "wenku", "wenkuId" };
		for (int i = 0; i < changes.length; i += 3) {
			if (!route.endsWith(changes[i])) {
				continue;
			}
			String id = param(params, changes[i + 2], "");
			if (action.startsWith("remove")) {
				return uncollect(me, changes[i + 1], id) ? ok(JsonNull.INSTANCE) : error("E0202", "收藏不存在");
			}
			if (item(changes[i + 1], id) == null) {
				return error("E0203", "收藏的内容不存在");
			}
			return collect(me, changes[i + 1], id) ? ok(JsonNull.INSTANCE) : error("E0204", "您已收藏过");
		}
		return null;
	}

	/** An item of the seed as the favourites list shows it, or null when the seed has none of that id. */
	private JsonObject item(String kind, String id) {
		String[] sources = { "contract", "contracts", "id", "lawyer", "lawyers", "lawyerId", "article", "articles", "id",
				"article", "news", "id", "article", "topicArticles", "id", "video", "videos", "allVideoInfo", "dynamic", "dynamics", "id",
				"wenku", "laws", "id" };
		for (int i = 0; i < sources.length; i += 3) {
			if (!sources[i].equals(kind) || !server.seed.has(sources[i + 1])) {
				continue;
			}
			for (JsonObject found : server.objects(sources[i + 1])) {
				JsonElement key = sources[i + 2].equals("allVideoInfo") ? found.getAsJsonObject("allVideoInfo").get("id") : found.get(sources[i + 2]);
				if (key.getAsString().equals(id)) {
					return shownItem(sources[i + 1], found.deepCopy());
				}
			}
		}
		return null;
	}

	private JsonObject shownItem(String source, JsonObject found) {
		JsonObject item = new JsonObject();
		if (source.equals("contracts")) {
			found.addProperty("showDownloadRate", found.get("purchaseNum").getAsInt());
			item.add("id", found.get("id"));
			item.add("contractInfo", found);
		} else if (source.equals("lawyers")) {
			found.addProperty("isFavorite", true);
			item.add("id", found.get("lawyerId"));
			item.add("lawyerCardInfo", found);
		} else if (source.equals("articles") || source.equals("news") || source.equals("topicArticles")) {
			boolean lawyers = source.equals("articles");
			item.add("id", found.get("id"));
			item.add("headline", found.get("title"));
			item.add("preview", found.get(lawyers ? "content" : "preview"));
			item.add("image", found.get(lawyers ? "appImg" : "faceImgPath"));
			item.add("mUrl", lawyers ? new JsonPrimitive("") : found.get("uri"));
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
			day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
			item.addProperty("date", found.get("createTime").isJsonPrimitive() && found.get("createTime").getAsJsonPrimitive().isNumber()
					? day.format(new Date(found.get("createTime").getAsLong())) : found.get("createTime").getAsString());
			item.addProperty("typeId", lawyers ? 4 : 1);
		} else if (source.equals("laws")) {
			item.add("id", found.get("id"));
			item.add("lawDocument", found);
		} else {
			found.addProperty("collect", true);
			return found;
		}
		return item;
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

	private JsonElement chat(String route, Map<String, String> params, long me) {
		if (route.equals("userFriend/selectUserById")) {
			// A user or lawyer by id, as a contact card's tap looks it up.
			String friendId = param(params, "friendId", "");
			String[] name = name(friendId);
			if (name == null) {
				return error("E0401", "用户不存在");
			}
			JsonObject userVo = new JsonObject();
			userVo.addProperty("id", Long.parseLong(friendId));
			userVo.addProperty("nickName", name[0]);
			userVo.addProperty("headPortrait", name[1]);
			JsonObject d = new JsonObject();
			d.add("userVo", userVo);
			d.addProperty("lawyerRole", server.part(HomeRoutes.class).lawyer(friendId) != null);
			return ok(d);
		}
		if (route.equals("userFriend/addUserFriend")) {
			String friendId = param(params, "friendId", "");
			if (name(friendId) == null || friendId.equals(String.valueOf(me))) {
				return error("E0401", "用户不存在");
			}
			for (long[] pair : friends) {
				if (pair[0] == me && String.valueOf(pair[1]).equals(friendId)) {
					return error("E0402", "你们已经是好友了");
				}
			}
			friends.add(new long[] { me, Long.parseLong(friendId) });
			friends.add(new long[] { Long.parseLong(friendId), me });
			JsonArray d = new JsonArray();
			d.add(new JsonObject());
			return ok(d);
		}
		JsonArray list = new JsonArray();
		for (long[] pair : friends) {
			if (pair[0] != me) {
				continue;
			}
			String[] name = name(String.valueOf(pair[1]));
			boolean lawyer = server.part(HomeRoutes.class).lawyer(String.valueOf(pair[1])) != null;
			JsonObject centre = new JsonObject();
			centre.addProperty("id", pair[1]);
			centre.addProperty("nickName", name[0]);
			centre.addProperty("headPortrait", name[1]);
			JsonObject side = new JsonObject();
			side.addProperty("friendId", pair[1]);
			side.addProperty("username", name[0]);
			side.addProperty("headportrait", name[1]);
			JsonObject friend = new JsonObject();
			friend.addProperty("name", "");
			friend.add("userCentre", centre);
			friend.add("userFriend", side);
			friend.addProperty("lawyerRole", lawyer);
			friend.addProperty("certificateTypeId", lawyer ? 1 : 0);
			friend.addProperty("enterprise", "");
			list.add(friend);
		}
		return ok(list);
	}

	private JsonElement feedback(String route, Map<String, String> params, Request request, JsonObject user) {
		if (route.equals("upload/uploadFilesForiOS")) {
			if (request.files.isEmpty()) {
				return error("E0301", "请选择文件");
			}
			String filesKey = Long.toHexString(server.random.nextLong());
			JsonArray names = new JsonArray();
			for (String name : request.files.keySet()) {
				names.add(name);
			}
			uploads.put(filesKey, names);
			JsonObject answer = ok(names);
			answer.addProperty("filesKey", filesKey);
			return answer;
		}
		if (route.equals("feedback/createFeedbackNew")) {
			String content = param(params, "content", "").trim();
			if (content.isEmpty()) {
				return error("E0302", "请填写内容");
			}
			String filesKey = param(params, "filesKey", "");
			if (!filesKey.isEmpty() && !uploads.containsKey(filesKey)) {
				return error("E0303", "附件不存在");
			}
			JsonObject feedback = new JsonObject();
			feedback.addProperty("id", String.valueOf(feedbacks.isEmpty() ? 1 : feedbacks.get(feedbacks.size() - 1).get("id").getAsLong() + 1));
			feedback.add("userId", user.get("id"));
			feedback.addProperty("title", param(params, "title", ""));
			feedback.addProperty("content", content);
			feedback.addProperty("createTime", System.currentTimeMillis());
			feedback.addProperty("updateTime", System.currentTimeMillis());
			feedback.addProperty("status", false);
			feedback.add("files", filesKey.isEmpty() ? new JsonArray() : uploads.remove(filesKey));
			feedbacks.add(feedback);
			return ok(new JsonPrimitive(feedback.get("id").getAsString()));
		}
		if (route.equals("feedback/feedbackListNew")) {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (int i = feedbacks.size() - 1; i >= 0; i--) {
				if (feedbacks.get(i).get("userId").equals(user.get("id"))) {
					mine.add(feedbacks.get(i));
				}
			}
			params.put("pageNo", param(params, "p", "1"));
			params.put("pageSize", param(params, "l", "10"));
			return ok(page(mine, params));
		}
		for (JsonObject feedback : feedbacks) {
			if (feedback.get("id").getAsString().equals(param(params, "feedbackId", "")) && feedback.get("userId").equals(user.get("id"))) {
				if (route.equals("feedback/removeOne")) {
					feedbacks.remove(feedback);
					return ok(JsonNull.INSTANCE);
				}
				return route.equals("feedback/getFeedBackDetails") ? ok(feedback) : null;
			}
		}
		return error("E0304", "反馈不存在");
	}

	/** The names of the files uploaded under a key and not yet attached, or null. */
	JsonArray uploaded(String filesKey) {
		return uploads.get(filesKey);
	}

	/** The names of the files attached to the user's latest feedback, as the server keeps them. */
	public List<String> latestFeedbackFiles(long userId) {
		List<String> names = new ArrayList<String>();
		for (JsonObject feedback : feedbacks) {
			if (feedback.get("userId").getAsLong() == userId) {
				names.clear();
				for (JsonElement name : feedback.getAsJsonArray("files")) {
					names.add(name.getAsString());
				}
			}
		}
		return names;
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
		JsonObject user = server.userById(id);
		if (user != null) {
			return new String[] { user.get("nickName").getAsString(), user.get("headPortrait").getAsString() };
		}
		JsonObject lawyer = server.part(HomeRoutes.class).lawyer(id);
		if (lawyer != null) {
			return new String[] { lawyer.get("lawyerName").getAsString(), lawyer.get("headPortrait").getAsString() };
		}
		return null;
	}
}
