// Stand-in for the app's server: the requests of live shows, videos and pictures.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LiveRoutes implements Routes {

	/** Minutes that a user kicked out of a live show's room waits before joining again. */
	private static final int KICK_MINUTES = 10;
	/** Videos newest first, by allVideoInfo.createtime. */
	private static final Comparator<JsonObject> NEWEST_FIRST = (a, b) -> Long.compare(b.getAsJsonObject("allVideoInfo").get("createtime").getAsLong(),
			a.getAsJsonObject("allVideoInfo").get("createtime").getAsLong());

	private final AppServer server;
	/** Each live show's room, by chatroom id: who watches now, views, likes, gifts and whether it ended. */
	private final Map<String, JsonObject> rooms = new LinkedHashMap<String, JsonObject>();
	private final Map<String, Set<Long>> audiences = new LinkedHashMap<String, Set<Long>>();
	/** Each short video's comments and favourites (user ids), by video id. */
	private final Map<Long, List<JsonObject>> comments = new LinkedHashMap<Long, List<JsonObject>>();
	private final Map<Long, Set<Long>> videoFavorites = new LinkedHashMap<Long, Set<Long>>();

	LiveRoutes(AppServer server) {
		this.server = server;
	}

	/** A test's own call: the lawyer ends the live show of this chatroom. */
	public void endLiveShow(long chatroomId) {
		synchronized (server) {
			room(String.valueOf(chatroomId)).addProperty("liveEnd", true);
			liveVideo(String.valueOf(chatroomId)).getAsJsonObject("allVideoInfo").addProperty("status", 1);
		}
	}

	/** The room of a live show as the server holds it: views, likes and gifts. */
	public JsonObject liveRoom(long chatroomId) {
		synchronized (server) {
			return room(String.valueOf(chatroomId)).deepCopy();
		}
	}

	/** The likes that the lawyer's live shows got, as the lawyer's page counts them. */
	int likes(long lawyerId) {
		int likes = 0;
		for (Map.Entry<String, JsonObject> room : rooms.entrySet()) {
			if (liveVideo(room.getKey()).getAsJsonObject("allVideoInfo").get("authorid").getAsLong() == lawyerId) {
				likes += room.getValue().get("supportPeople").getAsInt();
			}
		}
		return likes;
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		if (route.equals("shortVideo/indexRecommendVideoByAPP")) {
			return ok(server.seed.getAsJsonArray("videos"));
		}
		if (route.equals("shortVideo/getMyPublishedAllVideo")) {
			List<JsonObject> videos = new ArrayList<JsonObject>();
			for (JsonObject video : server.objects("videos")) {
				if (video.getAsJsonObject("allVideoInfo").get("authorid").getAsString().equals(request.param("userid", ""))) {
					videos.add(video);
				}
			}
			return ok(page(videos, params));
		}
		if (request.is("shortVideo/searchVideoByKeyword", "shortVideo/findIndexVideoByType")) {
			// Videos and live shows, newest first; with words, those whose title, lawyer or law firm holds them.
			String words = request.param("keyword", "").trim();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject video : server.objects("videos")) {
				JsonObject info = video.getAsJsonObject("allVideoInfo");
				if (info.get("title").getAsString().contains(words) || video.get("name").getAsString().contains(words)
						|| video.get("company").getAsString().contains(words)) {
					found.add(video);
				}
			}
			found.sort(NEWEST_FIRST);
			return HomeRoutes.pageWithTotal(found, params);
		}
		if (request.is("shortVideo/findLiveVideoByTypeApp", "shortVideo/getRecommendVideo")) {
			// The shows on now, or the recorded videos that the app recommends after them, paged.
			boolean live = request.is("shortVideo/findLiveVideoByTypeApp");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject video : server.objects("videos")) {
				JsonObject info = video.getAsJsonObject("allVideoInfo");
				boolean on = info.has("chatroomid") && !room(info.get("chatroomid").getAsString()).get("liveEnd").getAsBoolean();
				if (on == live) {
					found.add(video);
				}
			}
			return ok(page(found, params));
		}
		if (request.is("shortVideo/findVideo", "shortVideo/findVideoByVid", "shortVideo/selectVideoComment", "shortVideo/getShortVideoInfoById",
				"videofavorites/createFavoritesByShortVid", "videofavorites/removeFavoritesByVids", "shortVideo/createVideoComment",
				"ShortVideoPresents/sendShortVideoPresents")) {
			return shortVideo(request);
		}
		if (route.startsWith("liveChatroom/") || route.startsWith("livePresents/") || route.startsWith("liveUser")) {
			return liveShow(request);
		}
		return null;
	}

	private JsonElement liveShow(Request request) {
		if (request.is("livePresents/getPresentsList")) {
			return ok(server.seed.getAsJsonArray("liveGifts"));
		}
		if (request.is("liveChatroom/noticeMessage")) {
			return ok(new JsonPrimitive(KICK_MINUTES));
		}
		if (request.is("liveUsersToReport/addLiveUsersToReport")) {
			JsonObject user = server.user(request);
			if (user == null) {
				return error("E0401", "请先登录");
			}
			JsonObject report = new JsonObject();
			report.add("informId", user.get("id"));
			report.addProperty("vid", request.param("vid", ""));
			report.addProperty("anchorId", request.param("anchorId", ""));
			report.addProperty("informType", request.param("informType", ""));
			return ok(report);
		}
		String roomId = request.param("chatroomId", "");
		JsonObject video = liveVideo(roomId);
		if (video == null) {
			return error("E0404", "直播间不存在");
		}
		JsonObject room = room(roomId);
		Set<Long> audience = audiences.get(roomId);
		if (request.is("liveChatroom/getLiveChatroom")) {
			JsonObject lawyer = server.part(HomeRoutes.class).lawyer(video.getAsJsonObject("allVideoInfo").get("authorid").getAsString());
			JsonObject d = room.deepCopy();
			d.addProperty("lawyerName", lawyer.get("lawyerName").getAsString());
			d.addProperty("headportrait", lawyer.get("headPortrait").getAsString());
			d.addProperty("certificateTypeId", video.get("certificateTypeId").getAsInt());
			d.addProperty("cover", video.getAsJsonObject("allVideoInfo").get("picurl").getAsString());
			d.addProperty("onlineNumber", audience.size());
			d.addProperty("isFavorites", false);
			return ok(d);
		}
		if (request.is("liveChatroom/getAudienceList")) {
			List<JsonObject> users = new ArrayList<JsonObject>();
			for (JsonObject user : server.usersByMobile.values()) {
				if (audience.contains(user.get("id").getAsLong())) {
					JsonObject info = new JsonObject();
					info.add("id", user.get("id"));
					info.add("name", user.get("nickName"));
					info.add("nickName", user.get("nickName"));
					info.add("headPortrait", user.get("headPortrait"));
					users.add(info);
				}
			}
			Map<String, String> paging = new LinkedHashMap<String, String>();
			paging.put("pageNo", request.param("p", "1"));
			paging.put("pageSize", request.param("l", "10"));
			return HomeRoutes.pageWithTotal(users, paging);
		}
		JsonObject user = server.user(request);
		if (user == null) {
			return error("E0401", "请先登录");
		}
		long userId = user.get("id").getAsLong();
		if (request.is("liveChatroom/joinLiveChatroom")) {
			if (room.get("liveEnd").getAsBoolean()) {
				return error("-1", "直播已结束");
			}
			if (audience.add(userId)) {
				room.addProperty("viewsNumbers", room.get("viewsNumbers").getAsInt() + 1);
			}
			JsonObject d = new JsonObject();
			d.addProperty("isFavorites", false);
			return ok(d);
		}
		if (request.is("liveChatroom/quitChatroom")) {
			audience.remove(userId);
			return ok(new JsonPrimitive(audience.size()));
		}
		if (request.is("liveUserSupport/updateLiveUserSupport")) {
			room.addProperty("supportPeople", room.get("supportPeople").getAsInt() + Integer.parseInt(request.param("support", "0")));
			return ok(new JsonPrimitive(room.get("supportPeople").getAsInt()));
		}
		if (request.is("livePresents/sendPresents")) {
			return paidGift(request, userId, "直播礼物：", room.getAsJsonArray("gifts"));
		}
		return null;
	}

	/** A test's own call: the comments on a short video, oldest first. */
	public List<JsonObject> videoComments(long videoId) {
		synchronized (server) {
			return new ArrayList<JsonObject>(listOf(comments, videoId));
		}
	}

	/** Short videos: the lists (newest first), one's detail, favourites, comments and gifts. */
	private JsonElement shortVideo(Request request) {
		List<JsonObject> videos = new ArrayList<JsonObject>();
		for (JsonObject video : server.objects("videos")) {
			if (!video.getAsJsonObject("allVideoInfo").has("chatroomid")) {
				videos.add(video);
			}
		}
		videos.sort(NEWEST_FIRST);
		if (request.is("shortVideo/findVideo", "shortVideo/findVideoByVid")) {
			// By a video's id: that video first, then the others, as the player swipes on from it.
			JsonArray list = new JsonArray();
			String first = request.param("vid", "");
			for (JsonObject video : videos) {
				if (video.getAsJsonObject("allVideoInfo").get("id").getAsString().equals(first)) {
					list.add(video.getAsJsonObject("allVideoInfo"));
				}
			}
			for (JsonObject video : videos) {
				if (!video.getAsJsonObject("allVideoInfo").get("id").getAsString().equals(first)) {
					list.add(video.getAsJsonObject("allVideoInfo"));
				}
			}
			return ok(list);
		}
		if (request.is("shortVideo/selectVideoComment")) {
			List<JsonObject> list = new ArrayList<JsonObject>(listOf(comments, Long.parseLong(request.param("videoid", "0"))));
			java.util.Collections.reverse(list);
			return HomeRoutes.pageWithTotal(list, request.params);
		}
		JsonObject video = null;
		String id = request.param("id", request.param("vid", request.param("videoid", "")));
		for (JsonObject v : videos) {
			if (v.getAsJsonObject("allVideoInfo").get("id").getAsString().equals(id)) {
				video = v;
			}
		}
		if (video == null) {
			return error("E0404", "视频不存在");
		}
		long videoId = video.getAsJsonObject("allVideoInfo").get("id").getAsLong();
		Set<Long> fans = videoFavorites.get(videoId);
		if (fans == null) {
			fans = new LinkedHashSet<Long>();
			videoFavorites.put(videoId, fans);
		}
		if (request.is("shortVideo/getShortVideoInfoById")) {
			JsonObject info = video.getAsJsonObject("allVideoInfo");
			JsonObject d = new JsonObject();
			d.addProperty("collection", fans.contains(Long.parseLong(request.param("userid", "0"))));
			d.addProperty("collectcut", String.valueOf(fans.size()));
			d.addProperty("commencut", String.valueOf(listOf(comments, videoId).size()));
			d.add("headPortrait", video.get("headPortrait"));
			d.add("name", video.get("name"));
			d.add("certificateTypeId", video.get("certificateTypeId"));
			d.add("company", video.get("company"));
			d.add("authorid", info.get("authorid"));
			d.add("title", info.get("title"));
			return ok(d);
		}
		JsonObject user = server.user(request);
		if (user == null) {
			return error("E0401", "请先登录");
		}
		long userId = user.get("id").getAsLong();
		if (request.is("videofavorites/createFavoritesByShortVid")) {
			fans.add(userId);
			return ok(new JsonPrimitive(fans.size()));
		}
		if (request.is("videofavorites/removeFavoritesByVids")) {
			return fans.remove(userId) ? ok(new JsonPrimitive(fans.size())) : error("E0404", "没有收藏这个视频");
		}
		if (request.is("shortVideo/createVideoComment")) {
			String content = request.param("content", "").trim();
			if (content.isEmpty()) {
				return error("E0400", "请输入内容");
			}
			JsonObject comment = new JsonObject();
			comment.addProperty("content", content);
			comment.addProperty("createtime", System.currentTimeMillis());
			comment.add("observerNickName", user.get("nickName"));
			comment.add("observerImgPath", user.get("headPortrait"));
			comment.addProperty("pid", request.param("pid", "0"));
			listOf(comments, videoId).add(comment);
			return ok(comment);
		}
		if (request.is("ShortVideoPresents/sendShortVideoPresents")) {
			return paidGift(request, userId, "视频礼物：", null);
		}
		return error("E0404", "unknown request: " + request.route);
	}

	/**
	 * A gift that the user pays for in coins, the label telling where it went; a live show's gift
	 * (gifts: its room's) also keeps its price and joins the room's gifts.
	 */
	private JsonObject paidGift(Request request, long userId, String label, JsonArray gifts) {
		JsonObject gift = gift(request.param("parentsId", ""));
		if (gift == null) {
			return error("E0404", "礼物不存在");
		}
		int count = Integer.parseInt(request.param("giftNumber", "1"));
		long price = gift.get("giftPrice").getAsLong() * count;
		if (!server.part(OrderRoutes.class).spendCoins(userId, price, label + gift.get("giftName").getAsString() + "×" + count)) {
			return error("-2", "律币余额不足");
		}
		JsonObject sent = new JsonObject();
		sent.addProperty("userId", userId);
		sent.add("giftName", gift.get("giftName"));
		sent.addProperty("giftNumber", count);
		if (gifts != null) {
			sent.addProperty("price", price);
			gifts.add(sent);
		}
		return ok(sent);
	}

	private JsonObject gift(String id) {
		for (JsonObject g : server.objects("liveGifts")) {
			if (g.get("id").getAsString().equals(id)) {
				return g;
			}
		}
		return null;
	}

	/** The seed's live video whose chatroom this is, or null. */
	private JsonObject liveVideo(String roomId) {
		for (JsonObject video : server.objects("videos")) {
			JsonObject info = video.getAsJsonObject("allVideoInfo");
			if (info.has("chatroomid") && info.get("chatroomid").getAsString().equals(roomId)) {
				return video;
			}
		}
		return null;
	}

	private JsonObject room(String roomId) {
		JsonObject room = rooms.get(roomId);
		if (room == null) {
			room = new JsonObject();
			room.addProperty("liveEnd", false);
			room.addProperty("viewsNumbers", 0);
			room.addProperty("supportPeople", 0);
			room.add("gifts", new JsonArray());
			rooms.put(roomId, room);
			audiences.put(roomId, new LinkedHashSet<Long>());
		}
		return room;
	}
}
