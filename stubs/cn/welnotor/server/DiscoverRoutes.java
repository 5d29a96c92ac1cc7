// Stand-in for the app's server: the requests of the discover tab, news, laws and topics.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class DiscoverRoutes implements Routes {

	private final AppServer server;
	private final List<JsonObject> favourites = new ArrayList<JsonObject>();
	private long nextFavouriteId = 1;

	DiscoverRoutes(AppServer server) {
		this.server = server;
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		if (route.equals("news/top")) {
			// The pinned news first, then the newest soft texts: topNum and softNum of each.
			JsonObject answer = ok(new JsonArray());
			JsonArray d = answer.getAsJsonArray("d");
			int topNum = Integer.parseInt(param(params, "topNum", "3"));
			int softNum = Integer.parseInt(param(params, "softNum", "3"));
			for (String flag : new String[] { "top", "softTextFlag" }) {
				int n = 0;
				for (JsonObject item : newest(server.objects("news"))) {
					if (item.get(flag).getAsBoolean() && n < (flag.equals("top") ? topNum : softNum)) {
						d.add(item);
						n++;
					}
				}
			}
			return answer;
		}
		if (route.equals("news/list")) {
			return list(newest(server.objects("news")), params, "p", "l");
		}
		if (route.equals("appWebView/home_app_client_cms.js")) {
			JsonObject cms = new JsonObject();
			cms.add("homeztnav", server.seed.get("topics"));
			return cms;
		}
		if (route.equals("article/recommend")) {
			// A topic's articles: its c1, of kind c2 where given, the recommended ones when asked;
			// pinned ones first, then the newest.
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject article : newest(server.objects("topicArticles"))) {
				if (matches(article, params, "c1") && matches(article, params, "c2")
						&& (!"true".equals(params.get("recommend")) || article.get("recommend").getAsBoolean())) {
					found.add(article);
				}
			}
			Collections.sort(found, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return Boolean.compare(b.get("top").getAsBoolean(), a.get("top").getAsBoolean());
				}
			});
			return list(found, params, "p", "l");
		}
		if (route.matches("zt/article/\\d+/get")) {
			String id = route.split("/")[2];
			JsonObject article = find("news", "id", id);
			article = article != null ? article : find("topicArticles", "id", id);
			return article == null ? error("E0404", "文章不存在") : ok(article);
		}
		if (route.equals("contract/listAllByType") && "1000".equals(params.get("id"))) {
			// The big-data reports, a contract type of their own: newest issue first.
			List<JsonObject> reports = server.objects("bigDataReports");
			Collections.sort(reports, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return b.get("sort").getAsInt() - a.get("sort").getAsInt();
				}
			});
			JsonObject d = new JsonObject();
			d.add("list", page(reports, params));
			JsonObject answer = ok(d);
			answer.addProperty("pageNo", Integer.parseInt(param(params, "pageNo", "1")));
			answer.addProperty("pageSize", Integer.parseInt(param(params, "pageSize", "10")));
			answer.addProperty("t", reports.size());
			return answer;
		}
		if (route.equals("contract/get")) {
			JsonObject report = find("bigDataReports", "id", param(params, "id", ""));
			if (report == null) {
				return null;
			}
			report.addProperty("openRate", report.get("openRate").getAsInt() + 1);
			return ok(report);
		}
		if (route.equals("article/serachAllForFS")) {
			// The news whose title or preview holds the words.
			String words = param(params, "cName", "");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject item : newest(server.objects("news"))) {
				if (item.get("title").getAsString().contains(words) || item.get("preview").getAsString().contains(words)) {
					found.add(item);
				}
			}
			return list(found, params, "p", "l");
		}
		if (route.equals("zt/sysShowManage/get")) {
			JsonArray d = new JsonArray();
			d.add(server.seed.get("articleStandard"));
			return ok(d);
		}
		if (route.equals("article/getChannelChannel")) {
			// The topic named n with its channels; the case channel holds the topic's kinds of case.
			for (JsonObject topic : server.objects("topics")) {
				if (topic.get("title").getAsString().equals(param(params, "n", ""))) {
					JsonObject answer = topic.deepCopy();
					JsonArray channels = new JsonArray();
					for (JsonObject channel : server.objects("topicChannels")) {
						JsonObject child = channel.deepCopy();
						JsonArray kinds = new JsonArray();
						for (JsonObject kind : server.objects("topicCaseKinds")) {
							if (channel.get("id").getAsInt() == 4 && kind.get("c1").getAsInt() == topic.get("id").getAsInt()) {
								kinds.add(kind);
							}
						}
						child.add("childs", kinds);
						channels.add(child);
					}
					answer.add("childs", channels);
					JsonArray d = new JsonArray();
					d.add(answer);
					return ok(d);
				}
			}
			return error("E0404", "专题不存在");
		}
		if (route.equals("article/search")) {
			// A topic's articles of channel c2, of the kind of case c3 where given, newest first.
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject article : newest(server.objects("topicArticles"))) {
				if (matches(article, params, "c1") && matches(article, params, "c2")
						&& (params.get("c3") == null || "0".equals(params.get("c3")) || matches(article, params, "c3"))) {
					found.add(article);
				}
			}
			return list(found, params, "p", "l");
		}
		if (route.equals("article/view")) {
			JsonObject article = find("topicArticles", "uuid", param(params, "uuid", ""));
			if (article == null) {
				return error("E0404", "文章不存在");
			}
			article.addProperty("views", article.get("views").getAsInt() + 1);
			return ok(article.get("views"));
		}
		if (route.equals("wenku/selectCommonDocument") || route.equals("wenku/selectDocument")
				|| route.equals("wenku/selectDocumentByKeyWord")) {
			// The common laws, the laws of a category, or those whose title or introduction holds the words.
			String words = param(params, "keyWord", "");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject law : server.objects("laws")) {
				boolean wanted = route.equals("wenku/selectCommonDocument") ? law.get("common").getAsBoolean()
						: route.equals("wenku/selectDocumentByKeyWord") ? law.get("title").getAsString().contains(words) || law.get("introduce").getAsString().contains(words)
						: matches(law, params, "categoryIds", "categoryId");
				if (wanted) {
					found.add(law);
				}
			}
			return list(found, params, "pageNo", "pageSize");
		}
		if (route.equals("wenku/selectById")) {
			JsonObject law = find("laws", "id", param(params, "id", ""));
			return law == null ? error("E0404", "法规不存在") : ok(law);
		}
		if (route.equals("newsComment/getCommentInfo")) {
			// The comments on a page, newest first, each with its replies.
			List<JsonObject> all = comments(param(params, "path", ""));
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject comment : newest(all)) {
				if (comment.get("pid").getAsLong() == 0) {
					JsonObject item = new JsonObject();
					item.add("comment", comment);
					JsonArray replies = new JsonArray();
					for (JsonObject reply : all) {
						if (reply.get("pid").getAsLong() == comment.get("id").getAsLong()) {
							replies.add(reply);
						}
					}
					item.add("reply", replies);
					item.addProperty("replyCount", replies.size());
					items.add(item);
				}
			}
			JsonObject answer = list(items, params, "pageNo", "pageSize");
			answer.addProperty("t", all.size());
			return answer;
		}
		if (route.equals("newsComment/commentOrReply")) {
			JsonObject user = server.user(request);
			if (user == null) {
				return error("E0005", "请先登录");
			}
			JsonArray stored = server.seed.getAsJsonArray("newsComments");
			boolean anonymous = "true".equals(params.get("anonymity"));
			JsonObject comment = new JsonObject();
			comment.addProperty("id", 6001 + stored.size());
			comment.addProperty("path", param(params, "path", ""));
			comment.add("userId", user.get("id"));
			comment.addProperty("nickname", anonymous ? "匿名用户" : user.get("nickName").getAsString());
			comment.addProperty("content", param(params, "content", ""));
			comment.addProperty("createTime", System.currentTimeMillis());
			comment.addProperty("pid", Long.parseLong(param(params, "pid", "0")));
			stored.add(comment);
			return ok(comment);
		}
		if (route.matches("flfgk/\\d+\\.html")) {
			JsonObject law = find("laws", "id", route.replaceAll("\\D", ""));
			return law == null ? null : webPage(law.get("title").getAsString(), law.get("publisher").getAsString() + " " + law.get("publishDate").getAsString(), law.get("content").getAsString());
		}
		if (route.endsWith(".html")) {
			JsonObject article = find("news", "uri", "/" + route);
			article = article != null ? article : find("topicArticles", "uri", "/" + route);
			return article == null ? null : webPage(article.get("title").getAsString(), article.get("source").getAsString(), article.get("content").getAsString());
		}
		if (route.startsWith("zt/articleUserFav/")) {
			return favourite(request);
		}
		if (route.equals("newsComment/getCommentCount")) {
			JsonObject count = new JsonObject();
			count.addProperty("commentcount", comments(param(params, "path", "")).size());
			JsonArray d = new JsonArray();
			d.add(count);
			return ok(d);
		}
		return null;
	}

	/** A plain web page of a news item, an article or a law: its title, where it comes from, its text. */
	private static JsonPrimitive webPage(String title, String from, String content) {
		String heading = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return new JsonPrimitive("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + heading + "</title></head><body><h1>"
				+ heading + "</h1><p>" + from.replace("<", "&lt;") + "</p>" + content + "</body></html>");
	}

	/** A user's favourite articles: whether one is, add one, take one back by its record's id. */
	private JsonElement favourite(Request request) {
		JsonObject user = server.user(request);
		if (user == null) {
			return error("E0005", "请先登录");
		}
		String userId = user.get("id").getAsString();
		if (request.route.endsWith("/add")) {
			JsonObject favourite = new JsonObject();
			favourite.addProperty("id", nextFavouriteId++);
			favourite.addProperty("userId", userId);
			favourite.addProperty("articleId", request.param("articleId", ""));
			favourite.addProperty("typeId", request.param("typeId", "1"));
			favourites.add(favourite);
			server.part(MailRoutes.class).collect(user.get("id").getAsLong(), "article", request.param("articleId", ""));
			return ok(favourite);
		}
		JsonArray found = new JsonArray();
		for (JsonObject favourite : new ArrayList<JsonObject>(favourites)) {
			if (favourite.get("userId").getAsString().equals(userId)
					&& (request.route.endsWith("/del") ? favourite.get("id").getAsString().equals(request.param("id", ""))
							: favourite.get("articleId").getAsString().equals(request.param("articleId", "")))) {
				found.add(favourite);
				if (request.route.endsWith("/del")) {
					favourites.remove(favourite);
					server.part(MailRoutes.class).uncollect(user.get("id").getAsLong(), "article", favourite.get("articleId").getAsString());
				}
			}
		}
		if (request.route.endsWith("/del") && found.size() == 0) {
			return error("E0404", "没有这条收藏");
		}
		JsonObject answer = ok(found);
		answer.addProperty("t", found.size());
		return answer;
	}

	private List<JsonObject> comments(String path) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject comment : server.objects("newsComments")) {
			if (comment.get("path").getAsString().equals(path)) {
				found.add(comment);
			}
		}
		return found;
	}

	private JsonObject find(String kind, String field, String value) {
		for (JsonObject item : server.objects(kind)) {
			if (item.get(field).getAsString().equals(value)) {
				return item;
			}
		}
		return null;
	}

	private static boolean matches(JsonObject item, Map<String, String> params, String field) {
		return matches(item, params, field, field);
	}

	/** Whether the item's field holds the parameter's value; a parameter not given matches all. */
	private static boolean matches(JsonObject item, Map<String, String> params, String param, String field) {
		String wanted = params.get(param);
		return wanted == null || wanted.isEmpty() || item.get(field).getAsString().equals(wanted);
	}

	private static List<JsonObject> newest(List<JsonObject> items) {
		Collections.sort(items, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong());
			}
		});
		return items;
	}

	/** One page of the items in "d", the count of all in "t"; the page and its size under the given names. */
	private static JsonObject list(List<JsonObject> all, Map<String, String> params, String pageName, String sizeName) {
		int pageNo = Math.max(1, Integer.parseInt(param(params, pageName, "1")));
		int pageSize = Math.max(1, Integer.parseInt(param(params, sizeName, "10")));
		JsonArray items = new JsonArray();
		for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
			items.add(all.get(i));
		}
		JsonObject answer = ok(items);
		answer.addProperty("t", all.size());
		return answer;
	}
}
