// Stand-in for the app's server: the requests of the home tab and lawyers: start page, banners, lawyers, articles.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HomeRoutes implements Routes {

	private final AppServer server;
	private final List<String> praises = new ArrayList<String>();
	/** "userId/dynamicId" of each like of a dynamic. */
	private final Set<String> dynamicPraises = new HashSet<String>();
	private long nextCommentId = 6201;
	/** The visits of lawyers' pages: who, whose, what. */
	private final List<JsonObject> visits = new ArrayList<JsonObject>();

	HomeRoutes(AppServer server) {
		this.server = server;
	}

	/** For a test: from now on the start page carries this ad picture. */
	public void addAdvertPage(String picUrl) {
		synchronized (server) {
			JsonObject page = new JsonObject();
			page.addProperty("picUrl", picUrl);
			server.seed.getAsJsonArray("advertPages").add(page);
		}
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		String[] parts = route.split("/");
		if (route.equals("bannerImg/getAndroidStartPage")) {
			for (JsonElement page : server.seed.getAsJsonArray("startPages")) {
				if (page.getAsJsonObject().get("type").getAsString().equals(param(params, "type", ""))) {
					return ok(page);
				}
			}
			return error("E0001", "no start page of type " + param(params, "type", ""));
		}
		if (route.equals("bannerImg/getKehuImg")) {
			JsonObject ad = new JsonObject();
			ad.add("advertPage", server.seed.getAsJsonArray("advertPages"));
			ad.add("indexSkin", new JsonArray());
			return ok(ad);
		}
		if (route.equals("bannerImg/getHomePageBanner")) {
			JsonObject skin = new JsonObject();
			JsonElement zip = server.seed.get("homeSkinZip");
			skin.addProperty("status", zip != null && !zip.isJsonNull());
			skin.add("picUrl", zip == null ? JsonNull.INSTANCE : zip);
			return ok(skin);
		}
		if (route.equals("bannerImg/getKehuBannerImg")) {
			return ok(server.seed.getAsJsonArray("banners"));
		}
		if (route.equals("lawyerArticle/indexList") || route.equals("lawyerArticle/list")) {
			JsonObject reader = server.user(request);
			List<JsonObject> articles = new ArrayList<JsonObject>();
			for (JsonObject article : server.objects("articles")) {
				JsonObject shown = article.deepCopy();
				shown.addProperty("ifPraise", reader != null && praises.contains(reader.get("id").getAsString() + "/" + article.get("id").getAsString()));
				articles.add(shown);
			}
			final String key = "hot".equals(param(params, "sort", "new")) ? "readCount" : "createTime";
			Collections.sort(articles, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return compareValues(b.get(key), a.get(key));
				}
			});
			if (route.endsWith("indexList")) {
				return ok(page(articles, params));
			}
			JsonObject list = new JsonObject();
			list.add("result", page(articles, params));
			list.addProperty("pageNo", Integer.parseInt(param(params, "pageNo", "1")));
			list.addProperty("totalCount", articles.size());
			return ok(list);
		}
		Matcher articlePage = Pattern.compile("/([a-z]+)\\.lawsite\\.example/article/(\\d+)\\.html").matcher(request.path);
		if (articlePage.matches()) {
			for (JsonObject article : server.objects("articles")) {
				if (article.get("id").getAsString().equals(articlePage.group(2)) && article.get("authorDomain").getAsString().equals(articlePage.group(1))) {
					article.addProperty("readCount", article.get("readCount").getAsInt() + 1);
					return new JsonPrimitive("<html><body><h1>" + article.get("title").getAsString() + "</h1><p>" + article.get("authorName").getAsString()
							+ "</p><p>" + article.get("content").getAsString() + "</p><p>阅读 " + article.get("readCount").getAsInt() + " · 点赞 "
							+ article.get("pointPraiseCount").getAsInt() + "</p></body></html>");
				}
			}
			return new JsonPrimitive("<html><body><p>文章不存在</p></body></html>");
		}
		if (parts.length >= 3 && parts[0].equals("searchLawyer") && parts[1].equals("indexListByCity")) {
			String cityId = parts[2];
			JsonArray here = new JsonArray();
			Map<String, JsonArray> others = new LinkedHashMap<String, JsonArray>();
			for (JsonObject lawyer : server.objects("lawyers")) {
				String lawyerCity = idOf(lawyer.get("city").getAsString());
				if (lawyerCity.equals(cityId)) {
					here.add(lawyer);
				} else {
					if (!others.containsKey(lawyerCity)) {
						others.put(lawyerCity, new JsonArray());
					}
					others.get(lawyerCity).add(lawyer);
				}
			}
			JsonObject home = new JsonObject();
			home.add("lawyers", here);
			JsonArray otherCity = new JsonArray();
			for (JsonArray city : others.values()) {
				otherCity.add(city);
			}
			home.add("otherCity", otherCity);
			return ok(home);
		}
		if (route.equals("searchLawyer/searchLawyer")) {
			// The lawyers whose name holds the words, of the area and speciality asked, sorted as asked.
			String cityId = param(params, "cityId", "");
			String lawyerId = param(params, "lawyerId", "");
			JsonElement expertise = server.seed.getAsJsonObject("lawTypes").get(param(params, "lawExpertise", ""));
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject lawyer : server.objects("lawyers")) {
				if (lawyer.get("lawyerName").getAsString().contains(param(params, "name", ""))
						&& (lawyerId.isEmpty() || lawyer.get("lawyerId").getAsString().equals(lawyerId))
						&& (cityId.isEmpty() || Arrays.asList(idOf(lawyer.get("province").getAsString()), idOf(lawyer.get("city").getAsString()),
								idOf(lawyer.get("district").getAsString())).contains(cityId))
						&& (!params.containsKey("lawExpertise") || expertise != null
								&& Arrays.asList(lawyer.get("lawExpertise").getAsString().split("、")).contains(expertise.getAsString()))) {
					found.add(lawyer);
				}
			}
			String[] sorts = { "praiseSort", "praise", "criticismSort", "criticism", "workPeriod", "professionalLife" };
			for (int i = 0; i < sorts.length; i += 2) {
				if (params.containsKey(sorts[i])) {
					final String field = sorts[i + 1];
					final int order = "ASC".equals(params.get(sorts[i])) ? 1 : -1;
					Collections.sort(found, new Comparator<JsonObject>() {
						@Override
						public int compare(JsonObject a, JsonObject b) {
							return order * Double.compare(a.get(field).getAsDouble(), b.get(field).getAsDouble());
						}
					});
				}
			}
			return pageWithTotal(found, params);
		}
		if (route.equals("searchLawyer/indexListByRank")) {
			List<JsonObject> lawyers = server.objects("lawyers");
			Collections.sort(lawyers, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return b.get("praise").getAsInt() - a.get("praise").getAsInt();
				}
			});
			return ok(page(lawyers, params));
		}
		if (route.equals("lawyer/article/poinPraiseCount")) {
			JsonObject user = server.usersByToken.get(param(params, "k", ""));
			if (user == null) {
				return error("E0005", "请先登录");
			}
			for (JsonObject article : server.objects("articles")) {
				if (article.get("id").getAsString().equals(param(params, "articleId", ""))) {
					String praise = user.get("id").getAsString() + "/" + article.get("id").getAsString();
					if (praises.contains(praise)) {
						return error("E0006", "已经点过赞了");
					}
					praises.add(praise);
					article.addProperty("pointPraiseCount", article.get("pointPraiseCount").getAsInt() + 1);
					JsonObject answer = ok(JsonNull.INSTANCE);
					answer.addProperty("m", "点赞成功");
					return answer;
				}
			}
			return error("E0007", "文章不存在");
		}
		if (route.equals("lawyer/dynamics/dynamicListAll") || route.equals("lawyer/dynamics/dynamicList")) {
			String author = route.endsWith("All") ? null : request.param("userId", "");
			List<JsonObject> dynamics = new ArrayList<JsonObject>();
			for (JsonObject dynamic : server.objects("dynamics")) {
				if (author == null || dynamic.get("userId").getAsString().equals(author)) {
					dynamics.add(viewed(dynamic, server.user(request)));
				}
			}
			Collections.sort(dynamics, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return compareValues(b.get("createTime"), a.get("createTime"));
				}
			});
			return pageWithTotal(dynamics, params);
		}
		if (route.startsWith("lawyer/dynamics/")) {
			JsonElement answer = dynamic(route.substring("lawyer/dynamics/".length()), request);
			if (answer != null) {
				return answer;
			}
		}
		if (route.equals("lawyerOrderReceiving/getLawyerOrderReceiving")) {
			List<JsonObject> received = server.objects("orderReceivings");
			Collections.sort(received, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return compareValues(b.get("createTime"), a.get("createTime"));
				}
			});
			return pageWithTotal(received, params);
		}
		if (route.equals("lawyer/article/viewArticles") || route.equals("lawyer/article/exampleArticles")) {
			String kind = route.endsWith("viewArticles") ? "viewpoint" : "case";
			List<JsonObject> articles = new ArrayList<JsonObject>();
			for (JsonObject article : server.objects("articles")) {
				if (article.get("userId").getAsString().equals(request.param("userId", "")) && article.get("kind").getAsString().equals(kind)) {
					JsonObject shown = new JsonObject();
					shown.addProperty("id", article.get("id").getAsLong());
					shown.add("userId", article.get("userId"));
					shown.add("pinyin", article.get("authorDomain"));
					shown.add("userName", article.get("authorName"));
					shown.add("headPortrait", article.get("authorHeadPortrait"));
					shown.add("title", article.get("title"));
					shown.add("content", article.get("content"));
					articles.add(shown);
				}
			}
			return pageWithTotal(articles, params);
		}
		if (route.equals("lawyerpricing/getLawyerProductListFroAPP")) {
			JsonObject lawyer = lawyer(request.param("lawyerId", ""));
			if (lawyer == null) {
				return error("E0008", "律师不存在");
			}
			JsonArray products = new JsonArray();
			for (JsonElement id : lawyer.getAsJsonArray("productIds")) {
				for (JsonObject product : server.seed.has("recommendedProducts") ? server.objects("recommendedProducts") : new ArrayList<JsonObject>()) {
					if (product.get("id").getAsString().equals(id.getAsString())) {
						products.add(product);
					}
				}
			}
			return ok(products);
		}
		if (route.equals("user/addUserAccessRecord")) {
			JsonObject visit = new JsonObject();
			JsonObject visitor = server.user(request);
			visit.add("userId", visitor == null ? JsonNull.INSTANCE : visitor.get("id"));
			visit.addProperty("toUserId", request.param("toUserId", ""));
			visit.addProperty("content", request.param("content", ""));
			visit.addProperty("type", request.param("type", ""));
			visits.add(visit);
			return ok(JsonNull.INSTANCE);
		}
		if (route.equals("searchLawyer/getCityLawyerByApp") || route.equals("searchLawyer/getExpertiseLawyerByApp")) {
			boolean byCity = route.endsWith("getCityLawyerByApp");
			String id = request.param("id", "");
			JsonElement expertise = server.seed.getAsJsonObject("lawTypes").get(id);
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject lawyer : server.objects("lawyers")) {
				if (byCity ? idOf(lawyer.get("city").getAsString()).equals(id)
						: expertise != null && Arrays.asList(lawyer.get("lawExpertise").getAsString().split("、")).contains(expertise.getAsString())) {
					found.add(lawyer);
				}
			}
			JsonObject sections = new JsonObject();
			sections.add("charm", sorted(found, "praise"));
			sections.add("optimization", sorted(found, "criticism"));
			sections.add("active", sorted(found, "online"));
			return ok(sections);
		}
		if (route.equals("appWebView/lawyerServiceType.js") || route.equals("appWebView/myLawyerServiceType.js")) {
			JsonArray groups = new JsonArray();
			for (JsonObject group : server.objects("lawTypeGroups")) {
				JsonObject shown = new JsonObject();
				shown.add("id", group.get("id"));
				shown.add("name", group.get("name"));
				JsonArray children = new JsonArray();
				for (JsonElement child : group.getAsJsonArray("children")) {
					JsonObject type = new JsonObject();
					type.add("id", child);
					type.add("name", server.seed.getAsJsonObject("lawTypes").get(child.getAsString()));
					children.add(type);
				}
				shown.add("children", children);
				groups.add(shown);
			}
			return groups;
		}
		if (route.equals("userCommunity/getCommunityByCode")) {
			JsonArray streets = new JsonArray();
			for (JsonObject street : server.objects("communities")) {
				if (street.get("districtCode").getAsString().equals(request.param("code", ""))) {
					streets.add(street);
				}
			}
			return streets.size() == 0 ? error("E0014", "该地区暂无社区") : ok(streets);
		}
		if (route.equals("userCommunity/getLawyersByCode")) {
			List<String> codes = Arrays.asList(request.param("code", "").split(","));
			if (request.param("code", "").isEmpty()) {
				return error("E0015", "请您选择社区或行政村。");
			}
			List<JsonObject> serving = new ArrayList<JsonObject>();
			for (JsonObject lawyer : server.objects("lawyers")) {
				boolean serves = false;
				for (JsonObject street : server.objects("communities")) {
					for (JsonElement community : street.getAsJsonArray("children")) {
						serves |= codes.contains(community.getAsJsonObject().get("id").getAsString())
								&& community.getAsJsonObject().getAsJsonArray("lawyerIds").contains(lawyer.get("lawyerId"));
					}
				}
				if (serves) {
					serving.add(lawyer);
				}
			}
			return message(pageWithTotal(serving, params), serving.isEmpty() ? "该社区暂无律师" : "查询成功");
		}
		if (route.equals("_doc/_stc_exp/area.js")) {
			return childen(server.seed.getAsJsonArray("areas"));
		}
		if (route.equals("legalAgency/list/get")) {
			Map<String, JsonArray> byProvince = new LinkedHashMap<String, JsonArray>();
			for (JsonObject agency : server.objects("legalAgencies")) {
				if (agency.get("agencyTypeId").getAsString().equals(request.param("agencyTypeId", "1"))) {
					String province = agency.get("province").getAsString();
					if (!byProvince.containsKey(province)) {
						byProvince.put(province, new JsonArray());
					}
					byProvince.get(province).add(agency);
				}
			}
			JsonArray provinces = new JsonArray();
			for (Map.Entry<String, JsonArray> province : byProvince.entrySet()) {
				JsonObject group = new JsonObject();
				group.addProperty("province", province.getKey());
				group.add("address", province.getValue());
				provinces.add(group);
			}
			return ok(provinces);
		}
		if (route.equals("lawyer/yellowPage")) {
			JsonObject lawyer = lawyer(request.param("lawyerId", ""));
			if (lawyer == null) {
				return error("E0008", "律师不存在");
			}
			return ok(lawyerDetail(lawyer, server.user(request)));
		}
		return null;
	}

	/** The seed's lawyer of that id, or null. */
	JsonObject lawyer(String lawyerId) {
		for (JsonObject lawyer : server.objects("lawyers")) {
			if (lawyer.get("lawyerId").getAsString().equals(lawyerId)) {
				return lawyer;
			}
		}
		return null;
	}

	/** The lawyer's page as the viewer (null: nobody logged in) sees it. */
	JsonObject lawyerDetail(JsonObject lawyer, JsonObject viewer) {
		JsonObject info = new JsonObject();
		info.add("lawyerId", lawyer.get("lawyerId"));
		info.add("name", lawyer.get("lawyerName"));
		info.add("profileImage", lawyer.get("headPortrait"));
		for (String field : new String[] { "description", "company", "email", "mobile", "no", "address", "latitude", "longitude", "safeguard", "male" }) {
			info.add(field, lawyer.get(field));
		}
		info.addProperty("startOccupation", "执业" + lawyer.get("professionalLife").getAsString() + "年");
		info.addProperty("certificateTypeId", 1);
		info.addProperty("isOrg", false);
		info.addProperty("mobilePublic", false);
		JsonObject area = new JsonObject();
		area.add("province", lawyer.get("province"));
		area.add("city", lawyer.get("city"));
		area.add("district", lawyer.get("district"));
		info.add("areaResponseVo", area);
		JsonArray serviceTypes = new JsonArray();
		for (String name : lawyer.get("lawExpertise").getAsString().split("、")) {
			JsonObject type = new JsonObject();
			type.addProperty("name", name);
			serviceTypes.add(type);
		}
		info.add("userServiceType", serviceTypes);
		JsonObject detail = new JsonObject();
		detail.add("lawyerInfoVo", info);
		detail.addProperty("online", lawyer.get("online").getAsString() + ",0");
		for (String field : new String[] { "pinyin", "praise", "viewsNumbers", "criticism" }) {
			detail.add(field, lawyer.get(field));
		}
		detail.addProperty("favorite", viewer != null
				&& server.part(MailRoutes.class).collected(viewer.get("id").getAsLong(), "lawyer", lawyer.get("lawyerId").getAsString()) != null);
		int fans = 0;
		for (JsonObject user : server.usersByMobile.values()) {
			if (server.part(MailRoutes.class).collected(user.get("id").getAsLong(), "lawyer", lawyer.get("lawyerId").getAsString()) != null) {
				fans++;
			}
		}
		detail.addProperty("favoritesNum", String.valueOf(fans));
		detail.addProperty("support", String.valueOf(server.part(LiveRoutes.class).likes(lawyer.get("lawyerId").getAsLong())));
		JsonArray consults = new JsonArray();
		for (JsonObject answered : server.part(ConsultRoutes.class).answeredBy(lawyer.get("lawyerId").getAsLong())) {
			consults.add(answered);
		}
		detail.add("onlineConsultList", consults);
		detail.addProperty("consultCount", consults.size());
		return detail;
	}

	/** A dynamic's detail, comments, likes, collects, and deleting one or a comment. */
	private JsonElement dynamic(String action, Request request) {
		Map<String, String> params = request.params;
		JsonObject user = server.user(request);
		if (action.equals("dynamicCommentsList")) {
			List<JsonObject> comments = new ArrayList<JsonObject>();
			for (JsonObject comment : server.objects("dynamicComments")) {
				if (comment.get("dynamicId").getAsString().equals(request.param("dynamicId", ""))) {
					comments.add(0, comment);
				}
			}
			return pageWithTotal(comments, params);
		}
		if (action.equals("deleteComments")) {
			JsonArray comments = server.seed.getAsJsonArray("dynamicComments");
			for (int i = 0; i < comments.size(); i++) {
				JsonObject comment = comments.get(i).getAsJsonObject();
				if (comment.get("id").getAsString().equals(request.param("id", ""))) {
					comments.remove(i);
					JsonObject dynamic = findDynamic(comment.get("dynamicId").getAsString());
					if (dynamic != null) {
						count(dynamic, "commentCount", -1);
					}
					return deleted();
				}
			}
			return error("E0011", "评论不存在");
		}
		String id = request.param(action.equals("getDetail") || action.equals("deleteDynamics") ? "id" : "dynamicId", "");
		JsonObject dynamic = findDynamic(id);
		if (dynamic == null) {
			return action.matches("getDetail|deleteDynamics|poinPraiseCount|cancelPraise|collectCount|cancelCollect|commentsCount")
					? error("E0009", "动态不存在") : null;
		}
		if (action.equals("getDetail")) {
			count(dynamic, "readCount", 1);
			JsonObject detail = viewed(dynamic, user);
			List<String> names = new ArrayList<String>();
			for (JsonObject each : server.usersByMobile.values()) {
				if (dynamicPraises.contains(each.get("id").getAsString() + "/" + id)) {
					names.add(each.get("nickName").getAsString());
				}
			}
			if (!names.isEmpty()) {
				detail.addProperty("praiseDescription", String.join("、", names) + "觉得很赞");
			}
			return ok(detail);
		}
		if (action.equals("deleteDynamics")) {
			server.seed.getAsJsonArray("dynamics").remove(dynamic);
			return deleted();
		}
		if (user == null) {
			return error("E0005", "请先登录");
		}
		String key = user.get("id").getAsString() + "/" + id;
		if (action.equals("poinPraiseCount")) {
			if (!dynamicPraises.add(key)) {
				return error("E0006", "已经点过赞了");
			}
			count(dynamic, "pointPraiseCount", 1);
			return message(ok(JsonNull.INSTANCE), "点赞成功");
		}
		if (action.equals("cancelPraise")) {
			if (!dynamicPraises.remove(key)) {
				return error("E0010", "还没有点赞");
			}
			count(dynamic, "pointPraiseCount", -1);
			return message(ok(JsonNull.INSTANCE), "已取消点赞");
		}
		if (action.equals("collectCount") || action.equals("cancelCollect")) {
			boolean collect = action.equals("collectCount");
			MailRoutes favorites = server.part(MailRoutes.class);
			long me = user.get("id").getAsLong();
			if (collect ? !favorites.collect(me, "dynamic", id) : !favorites.uncollect(me, "dynamic", id)) {
				return error("E0012", collect ? "您已收藏过" : "还没有收藏");
			}
			count(dynamic, "collectCount", collect ? 1 : -1);
			return message(ok(JsonNull.INSTANCE), collect ? "收藏成功" : "已取消收藏");
		}
		if (action.equals("commentsCount")) {
			if (request.param("content", "").trim().isEmpty()) {
				return error("E0013", "请您填写内容");
			}
			JsonObject comment = new JsonObject();
			comment.addProperty("id", nextCommentId++);
			comment.addProperty("dynamicId", dynamic.get("id").getAsLong());
			comment.addProperty("commentId", Long.parseLong(request.param("commentId", "0")));
			comment.addProperty("content", request.param("content", ""));
			comment.add("fromUid", user.get("id"));
			comment.add("fromUserName", user.get("nickName"));
			comment.add("fromHeadPortrait", user.get("headPortrait"));
			String toUid = request.param("toUid", "");
			comment.addProperty("toUid", toUid.isEmpty() ? 0 : Long.parseLong(toUid));
			comment.addProperty("toUserName", nameOf(toUid));
			comment.addProperty("createTime", System.currentTimeMillis());
			server.seed.getAsJsonArray("dynamicComments").add(comment);
			count(dynamic, "commentCount", 1);
			return message(ok(JsonNull.INSTANCE), "评论成功");
		}
		return null;
	}

	private JsonObject findDynamic(String id) {
		for (JsonObject dynamic : server.objects("dynamics")) {
			if (dynamic.get("id").getAsString().equals(id)) {
				return dynamic;
			}
		}
		return null;
	}

	/** Adds to a count that the app reads as text. */
	private static void count(JsonObject item, String field, int by) {
		item.addProperty(field, String.valueOf(Math.max(0, Integer.parseInt(item.get(field).getAsString()) + by)));
	}

	/** A delete's answer holds no "d": the app reads it into a class that a JVM's reflection can't build. */
	private static JsonObject deleted() {
		JsonObject answer = message(ok(JsonNull.INSTANCE), "删除成功");
		answer.remove("d");
		return answer;
	}

	private static JsonObject message(JsonObject answer, String message) {
		answer.addProperty("m", message);
		return answer;
	}

	/** The name of a user or a lawyer by id, "" if none. */
	private String nameOf(String id) {
		JsonObject user = server.userById(id);
		if (user != null) {
			return user.get("nickName").getAsString();
		}
		JsonObject lawyer = lawyer(id);
		return lawyer == null ? "" : lawyer.get("lawyerName").getAsString();
	}

	/** Areas as the old area file holds them: names, the districts' ids, children under "childen". */
	private static JsonArray childen(JsonArray areas) {
		JsonArray shown = new JsonArray();
		for (JsonElement element : areas) {
			JsonObject area = element.getAsJsonObject();
			JsonObject item = new JsonObject();
			item.add("name", area.get("name"));
			item.add("id", area.get("id"));
			if (area.has("children")) {
				item.add("childen", childen(area.getAsJsonArray("children")));
			}
			shown.add(item);
		}
		return shown;
	}

	/** The lawyers, the highest of the field first. */
	private static JsonArray sorted(List<JsonObject> lawyers, final String field) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(lawyers);
		Collections.sort(sorted, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return compareValues(b.get(field), a.get(field));
			}
		});
		JsonArray array = new JsonArray();
		for (JsonObject lawyer : sorted) {
			array.add(lawyer);
		}
		return array;
	}

	/** The id part of an "id|name" value. */
	static String idOf(String idAndName) {
		int bar = idAndName.indexOf('|');
		return bar < 0 ? idAndName : idAndName.substring(0, bar);
	}

	/** A page of the list, with the whole list's size as "t". */
	static JsonObject pageWithTotal(List<JsonObject> all, Map<String, String> params) {
		JsonObject answer = ok(page(all, params));
		answer.addProperty("t", all.size());
		return answer;
	}

	/** A copy of the dynamic as the given viewer (null: nobody logged in) sees it: liked, collected. */
	private JsonObject viewed(JsonObject dynamic, JsonObject viewer) {
		JsonObject copy = dynamic.deepCopy();
		String key = (viewer == null ? "" : viewer.get("id").getAsString()) + "/" + dynamic.get("id").getAsString();
		copy.addProperty("pointPraise", viewer != null && dynamicPraises.contains(key));
		copy.addProperty("collect", viewer != null
				&& server.part(MailRoutes.class).collected(viewer.get("id").getAsLong(), "dynamic", dynamic.get("id").getAsString()) != null);
		return copy;
	}
}
