// Stand-in for the app's server: the requests of consultations: asking a lawyer, the consult lists, a consult's replies, the unread count.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConsultRoutes implements Routes {

	private final AppServer server;
	/** Every consult, newest first: the seed's and those asked while the server runs. */
	private final List<JsonObject> consults = new ArrayList<JsonObject>();
	/** The lawyers' replies, each with the "list" of replies under it. */
	private final List<JsonObject> replies = new ArrayList<JsonObject>();
	/** The asker's supplements to a question, by consult id. */
	private final Map<Long, JsonArray> pursues = new HashMap<Long, JsonArray>();
	/** The ids of the replies that each user has read, by user id. */
	private final Map<Long, Set<Long>> read = new HashMap<Long, Set<Long>>();
	/** Who praised which reply: "userId/replyId". */
	private final Set<String> praises = new HashSet<String>();
	private long nextId = 70001;
	/** How long after the first answer its asker may withdraw the red packet offered for it. */
	private static final long REVOKE_TIME = 30 * 60 * 1000L;

	ConsultRoutes(AppServer server) {
		this.server = server;
		for (JsonObject seed : server.objects("consults")) {
			JsonObject consult = seed.deepCopy();
			consult.addProperty("lawTypeId", lawTypeId(consult.get("lawType").getAsString()));
			consults.add(consult);
		}
		for (JsonObject seed : server.objects("consultReplies")) {
			replies.add(reply(seed.get("id").getAsLong(), seed.get("consultId").getAsLong(), seed.get("lawyerId").getAsLong(),
					seed.get("content").getAsString(), seed.get("time").getAsLong()));
		}
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		JsonObject user = server.user(request);
		if (route.equals("onlineConsult/getConsultList")) {
			return consultList(params, user);
		}
		if (route.equals("onlineConsult/tuijianConsultList")) {
			List<JsonObject> others = new ArrayList<JsonObject>();
			for (JsonObject consult : byReplies(consults, "desc")) {
				if (!consult.get("questionerId").getAsString().equals(param(params, "userId", "")) && replyCount(consult) > 0) {
					others.add(listItem(consult, null));
				}
			}
			JsonObject answer = ok(page(others, params));
			answer.addProperty("t", others.size());
			return answer;
		}
		if (route.equals("search/listHotword") && "ask".equals(params.get("hotwordType"))) {
			return ok(hotWords());
		}
		if (route.equals("appWebView/ppsType.js")) {
			return lawTypeTree();
		}
		if (route.equals("onlineConsult/consultProductList")) {
			return ok(server.seed.getAsJsonArray("consultProducts"));
		}
		if (route.equals("onlineConsult/consultGDList")) {
			return ok(server.seed.getAsJsonArray("consultPriority"));
		}
		if (route.equals("onlineConsult/saveConsultDetail") || route.equals("onlineConsult/saveConsultLog")) {
			if (user == null) {
				return error("E0005", "请先登录");
			}
			return ask(params, user, route.endsWith("Detail"));
		}
		if (route.equals("order/enumTimeRange/get")) {
			return server.seed.getAsJsonArray("callTimeRanges");
		}
		if ((route.equals("order/save/new") && "PPS".equals(params.get("orderType"))) || route.equals("order/saveLno/new")) {
			if (user == null) {
				return error("E0005", "请先登录");
			}
			return callOrder(params, user, route.equals("order/saveLno/new"));
		}
		if (route.equals("consult/getUnReadSum")) {
			if (user == null) {
				return error("E0005", "请先登录");
			}
			return ok(new JsonPrimitive(unread(user)));
		}
		if (route.equals("consult/report")) {
			JsonObject reply = replyById(params);
			if (user == null || reply == null || !asker(consult(reply.get("consultId").getAsLong()), user)) {
				return error("E0007", "只有提问者可以投诉");
			}
			JsonObject report = new JsonObject();
			report.addProperty("typeId", Integer.parseInt(param(params, "typeId", "0")));
			report.addProperty("reason", param(params, "reason", ""));
			reply.add("report", report);
			return ok(new JsonPrimitive("1"));
		}
		if (route.equals("consult/cancelFirst")) {
			return cancelFirst(params, user);
		}
		JsonObject consult = consult(Long.parseLong(param(params, "consultId", "0")));
		if (route.equals("onlineConsult/getConsultByIdNew") || route.equals("onlineConsult/getConsultByIdNew1")
				|| route.equals("onlineConsult/getConsultByIdNew2")) {
			if (consult == null) {
				return error("E0007", "咨询不存在");
			}
			return ok(detail(consult, user, route.substring("onlineConsult/getConsultByIdNew".length())));
		}
		if (route.equals("consult/getConsultLogById")) {
			if (consult == null || user == null || !asker(consult, user)) {
				return error("E0007", "订单不存在");
			}
			JsonObject order = new JsonObject();
			order.addProperty("id", consult.get("id").getAsLong());
			order.addProperty("orderNo", consult.get("orderNo").getAsString());
			order.addProperty("title", consult.get("title").getAsString());
			order.addProperty("amount", consult.get("price").getAsInt());
			order.addProperty("discountAmount", consult.get("vipDiscount").getAsInt());
			order.addProperty("isvip", user.has("vip") && user.get("vip").getAsBoolean());
			order.addProperty("paid", server.part(OrderRoutes.class).order(consult.get("orderNo").getAsString()).get("stateId").getAsInt() != 51);
			return ok(order);
		}
		if (route.equals("consult/reply") || route.equals("consult/pursue")) {
			if (user == null) {
				return error("E0005", "请先登录");
			}
			if (consult == null) {
				return error("E0007", "咨询不存在");
			}
			return route.equals("consult/reply") ? replyTo(consult, params, user) : pursue(consult, params, user);
		}
		if (route.equals("onlineConsult/userAcceptNew")) {
			if (consult == null || user == null || !asker(consult, user)) {
				return error("E0009", "只有提问者可以采纳");
			}
			return accept(consult, param(params, "lawyerIds", ""));
		}
		if (route.equals("consult/consultPraise")) {
			return praise(params, user);
		}
		if (route.equals("consult/delConsult")) {
			if (user == null) {
				return error("E0005", "请先登录");
			}
			List<String> ids = Arrays.asList(param(params, "consultIds", "").split(","));
			int before = consults.size();
			for (JsonObject mine : new ArrayList<JsonObject>(consults)) {
				if (asker(mine, user) && ids.contains(mine.get("id").getAsString())) {
					consults.remove(mine);
				}
			}
			if (consults.size() == before) {
				return error("E0007", "没有可删除的咨询");
			}
			JsonObject answer = ok(JsonNull.INSTANCE);
			answer.addProperty("m", "删除成功");
			return answer;
		}
		return null;
	}

	/** The complaint about the reply with this id, or null. */
	public synchronized JsonObject report(long replyId) {
		for (JsonObject reply : replies) {
			if (reply.get("id").getAsLong() == replyId && reply.has("report")) {
				return reply.getAsJsonObject("report").deepCopy();
			}
		}
		return null;
	}

	/** A lawyer of the seed answers a consult, as the lawyer's own app would; for a test's own call. */
	public synchronized long lawyerReplies(long consultId, long lawyerId, String content) {
		JsonObject reply = reply(nextId++, consultId, lawyerId, content, System.currentTimeMillis());
		replies.add(reply);
		return reply.get("id").getAsLong();
	}

	/** The consults that the lawyer answered, as the lists show them, with the time of the lawyer's reply; for the lawyer's page. */
	synchronized List<JsonObject> answeredBy(long lawyerId) {
		List<JsonObject> answered = new ArrayList<JsonObject>();
		for (JsonObject consult : consults) {
			for (JsonObject reply : replies) {
				if (reply.get("consultId").getAsLong() == consult.get("id").getAsLong() && reply.get("replyPeopleId").getAsLong() == lawyerId) {
					JsonObject item = listItem(consult, null);
					item.add("replyTime", reply.get("time"));
					answered.add(item);
					break;
				}
			}
		}
		return answered;
	}

	/**
	 * A paid question, for the payment routes: its id is the one the payment screen is given; it
	 * holds the orderNo of the order it made (OrderRoutes.createOrder, type YTZ), title, price
	 * (fen), level, questionerId; null if there is none.
	 */
	public synchronized JsonObject consultOrder(long id) {
		JsonObject consult = consult(id);
		return consult == null || !consult.has("price") ? null : consult;
	}

	/** A consult as the lists show it (its replies counted), for the other parts' lists; null if there is none. */
	JsonObject listed(long id) {
		JsonObject consult = consult(id);
		return consult == null ? null : listItem(consult, null);
	}

	private JsonObject consultList(Map<String, String> params, JsonObject user) {
		boolean mine = "Y".equals(params.get("isGetUnread"));
		if (mine && user == null) {
			return error("E0005", "请先登录");
		}
		Set<String> lawTypes = lawTypeIds(param(params, "lawTypeId", ""));
		String keyWord = param(params, "keyWord", "");
		String csType = param(params, "csType", "1");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject consult : byReplies(consults, param(params, "singleSort", ""))) {
			String kind = consult.get("consultType").getAsInt() == 3 ? "3" : "2";
			if ((mine && !asker(consult, user)) || !(csType.equals("1") || csType.equals(kind))
					|| (lawTypes != null && !lawTypes.contains(consult.get("lawTypeId").getAsString()))
					|| !(consult.get("title").getAsString().contains(keyWord) || consult.get("content").getAsString().contains(keyWord)
							|| consult.get("lawType").getAsString().equals(keyWord))) {
				continue;
			}
			found.add(listItem(consult, mine ? user : null));
		}
		JsonObject answer = ok(page(found, params));
		answer.addProperty("t", found.size());
		return answer;
	}

	private JsonObject ask(Map<String, String> params, JsonObject user, boolean byLevel) {
		String lawType = server.seed.getAsJsonObject("lawTypes").has(param(params, "lawTypeId", ""))
				? server.seed.getAsJsonObject("lawTypes").get(params.get("lawTypeId")).getAsString() : null;
		if (lawType == null) {
			return error("E0010", "请选择法律门类");
		}
		if (param(params, "content", "").trim().isEmpty() && param(params, "audioPath", "").isEmpty()) {
			return error("E0010", "请填写咨询事项");
		}
		int level = Math.max(1, Math.min(5, Integer.parseInt(param(params, "level", "3"))));
		JsonObject product = server.seed.getAsJsonArray("consultProducts").get(level - 1).getAsJsonObject();
		boolean priority = byLevel && "1".equals(params.get("ifspecial"));
		int price = byLevel ? product.get("hbmoney").getAsInt() : 500;
		if (priority) {
			price += server.seed.getAsJsonArray("consultPriority").get(0).getAsJsonObject().get("priorityMoney").getAsInt();
		}
		boolean named = !"0".equals(params.get("anonym"));
		long id = nextId++;
		JsonObject consult = new JsonObject();
		consult.addProperty("id", id);
		consult.addProperty("consultType", Integer.parseInt(param(params, "csType", "2")));
		consult.addProperty("title", param(params, "title", ""));
		consult.addProperty("content", param(params, "content", ""));
		consult.addProperty("userName", named ? user.get("nickName").getAsString() : "匿名用户");
		consult.addProperty("questionerId", user.get("id").getAsLong());
		consult.addProperty("lawType", lawType);
		consult.addProperty("lawTypeId", params.get("lawTypeId"));
		consult.addProperty("time", System.currentTimeMillis());
		consult.addProperty("profileImage", named ? user.get("headPortrait").getAsString() : "");
		consult.addProperty("anonym", named);
		if (!param(params, "audioPath", "").isEmpty()) {
			consult.addProperty("audioPath", params.get("audioPath"));
			consult.addProperty("audioLength", param(params, "audioLength", "0"));
		}
		JsonObject order = server.part(OrderRoutes.class).createOrder(user, "YTZ", price / 100.0, consult.get("title").getAsString());
		consult.addProperty("orderNo", order.get("orderNo").getAsString());
		consult.addProperty("level", level);
		consult.addProperty("priority", priority);
		consult.addProperty("price", price);
		consult.addProperty("vipDiscount", product.get("vipDiscount").getAsInt());
		consults.add(0, consult);
		return ok(new JsonPrimitive(id));
	}

	/** A phone consultation (PPS) or a lightning one (LNO): an unpaid order of the orders part, at the server's price. */
	private JsonObject callOrder(Map<String, String> params, JsonObject user, boolean lightning) {
		String content = param(params, lightning ? "content" : "orderContent", "").trim();
		String phone = param(params, lightning ? "mobile" : "userPhone", "");
		String title = lightning ? "闪电咨询" : param(params, "orderTitle", "").trim();
		if (content.isEmpty() || title.isEmpty()) {
			return error("E0010", "请填写咨询事项");
		}
		if (!phone.matches("1\\d{10}")) {
			return error("E0010", "请输入正确的手机号码");
		}
		JsonElement price = lightning ? server.seed.get("lightningConsultPrice")
				: server.seed.getAsJsonObject("phoneConsultPrices").get(param(params, "selectItem", ""));
		if (price == null || (!lightning && param(params, "timeRangeIds", "").isEmpty())) {
			return error("E0010", lightning ? "暂不能下单" : "请选择咨询事项和通话时段");
		}
		JsonObject order = server.part(OrderRoutes.class).createOrder(user, lightning ? "LNO" : "PPS", price.getAsInt(), title);
		order.addProperty("orderContent", content);
		order.addProperty("userPhone", phone);
		order.addProperty("lawyerId", Long.parseLong(param(params, "lawyerId", "0")));
		for (String field : new String[] { "timeRangeIds", "selectItem", "nameShow", "phoneShow" }) {
			order.addProperty(field, param(params, field, ""));
		}
		if (!lightning) {
			return ok(order.get("orderNo"));
		}
		JsonObject made = new JsonObject();
		made.addProperty("orderNo", order.get("orderNo").getAsString());
		made.addProperty("price", price.getAsInt());
		return ok(made);
	}

	/** The head of a consult (part ""), its lawyers' replies, read now by its asker ("1"), or the asker's supplements ("2"). */
	private JsonObject detail(JsonObject consult, JsonObject user, String part) {
		long id = consult.get("id").getAsLong();
		JsonObject detail = new JsonObject();
		if (part.isEmpty()) {
			JsonObject head = listItem(consult, null);
			head.addProperty("isReply", replyCount(consult) > 0 ? "1" : "0");
			JsonObject first = firstAnswer(consult);
			long left = first == null ? 0 : Math.max(0, first.get("time").getAsLong() + REVOKE_TIME - System.currentTimeMillis());
			head.addProperty("lastTime", left);
			if (first != null && (first.has("cancleRed") || left == 0)) {
				head.addProperty("firstResult", first.has("cancleRed") ? "1" : "0");
			}
			detail.add("consult", head);
		}
		if (part.equals("1")) {
			JsonObject first = firstAnswer(consult);
			JsonArray list = new JsonArray();
			for (JsonObject reply : replies) {
				if (reply.get("consultId").getAsLong() == id) {
					JsonObject shown = reply.deepCopy();
					shown.addProperty("consultType", consult.get("consultType").getAsInt());
					if (first != null) {
						shown.addProperty("isFirst", reply == first ? "1" : "0");
					}
					shown.addProperty("isPraise", user != null && praises.contains(user.get("id").getAsString() + "/" + reply.get("id").getAsString()) ? "1" : "0");
					list.add(shown);
					if (user != null && asker(consult, user)) {
						readBy(user).add(reply.get("id").getAsLong());
					}
				}
			}
			detail.add("lawyerReply", list);
		}
		detail.add("userPursue", pursues.containsKey(id) ? pursues.get(id) : new JsonArray());
		detail.add("userReply", new JsonArray());
		return detail;
	}

	/** The asker withdraws the red packet of the first answer while its time runs, for a reason (1 to 3) that the reply keeps. */
	private JsonObject cancelFirst(Map<String, String> params, JsonObject user) {
		JsonObject reply = replyById(params);
		if (reply == null) {
			return error("E0007", "回复不存在");
		}
		JsonObject consult = consult(reply.get("consultId").getAsLong());
		int reason = Integer.parseInt(param(params, "cancleReason", "0"));
		if (user == null || consult == null || !asker(consult, user) || reply != firstAnswer(consult) || reply.has("cancleRed") || reason < 1
				|| reason > 3) {
			JsonObject answer = error("E0009", "只有提问者可以撤销首答红包");
			answer.addProperty("d", "0");
			return answer;
		}
		if (reply.get("time").getAsLong() + REVOKE_TIME < System.currentTimeMillis()) {
			JsonObject answer = error("E0009", "撤销时间已过");
			answer.addProperty("d", "2");
			return answer;
		}
		reply.addProperty("cancleRed", reason);
		return ok(new JsonPrimitive("1"));
	}

	/** The reply that the request names (consultContentId), or null. */
	private JsonObject replyById(Map<String, String> params) {
		for (JsonObject reply : replies) {
			if (reply.get("id").getAsString().equals(param(params, "consultContentId", ""))) {
				return reply;
			}
		}
		return null;
	}

	/** The first lawyer's reply to a consult that offers a red packet for the first answer (isFirst "1"), or null. */
	private JsonObject firstAnswer(JsonObject consult) {
		if (consult.has("isFirst") && consult.get("isFirst").getAsString().equals("1")) {
			for (JsonObject reply : replies) {
				if (reply.get("consultId").getAsLong() == consult.get("id").getAsLong()) {
					return reply;
				}
			}
		}
		return null;
	}

	private JsonObject replyTo(JsonObject consult, Map<String, String> params, JsonObject user) {
		JsonObject to = null;
		String toName = null;
		for (JsonObject reply : replies) {
			if (reply.get("consultId").getAsLong() != consult.get("id").getAsLong()) {
				continue;
			}
			if (reply.get("id").getAsString().equals(param(params, "id", ""))) {
				to = reply;
				toName = reply.get("userName").getAsString();
			}
			for (JsonElement under : reply.getAsJsonArray("list")) {
				if (under.getAsJsonObject().get("id").getAsString().equals(param(params, "id", ""))) {
					to = reply;
					toName = under.getAsJsonObject().get("userName").getAsString();
				}
			}
		}
		if (!"1".equals(params.get("replyType")) || to == null) {
			return error("E0008", "只能回复律师的解答");
		}
		JsonObject content = new JsonObject();
		content.addProperty("id", nextId++);
		content.addProperty("createTime", System.currentTimeMillis());
		content.addProperty("content", param(params, "content", ""));
		content.addProperty("userName", asker(consult, user) && !consult.get("anonym").getAsBoolean() ? "匿名用户" : user.get("nickName").getAsString());
		content.addProperty("mark", "0");
		content.addProperty("toUserId", to.get("replyPeopleId").getAsLong());
		content.addProperty("toUserName", toName);
		content.addProperty("toIdentity", asker(consult, user) ? "1" : "0");
		to.getAsJsonArray("list").add(content);
		JsonObject answer = ok(new JsonPrimitive(content.get("id").getAsLong()));
		answer.addProperty("m", "回复成功");
		return answer;
	}

	private JsonObject pursue(JsonObject consult, Map<String, String> params, JsonObject user) {
		if (!asker(consult, user)) {
			return error("E0009", "只有提问者可以补充问题");
		}
		long id = consult.get("id").getAsLong();
		if (!pursues.containsKey(id)) {
			pursues.put(id, new JsonArray());
		}
		JsonObject pursue = new JsonObject();
		pursue.addProperty("createTime", System.currentTimeMillis());
		pursue.addProperty("content", param(params, "content", ""));
		pursues.get(id).add(pursue);
		JsonObject answer = ok(JsonNull.INSTANCE);
		answer.addProperty("m", "补充成功");
		return answer;
	}

	private JsonObject accept(JsonObject consult, String lawyerIds) {
		if (consult.has("acceptGiven") && consult.get("acceptGiven").getAsBoolean()) {
			return error("E0011", "该咨询已经采纳过了");
		}
		List<JsonObject> chosen = new ArrayList<JsonObject>();
		for (JsonObject reply : replies) {
			if (reply.get("consultId").getAsLong() == consult.get("id").getAsLong()
					&& Arrays.asList(lawyerIds.split(",")).contains(reply.get("replyPeopleId").getAsString())) {
				chosen.add(reply);
			}
		}
		if (chosen.isEmpty()) {
			return error("E0011", "请选择要采纳的解答");
		}
		int price = consult.has("price") ? consult.get("price").getAsInt() : 0;
		for (JsonObject reply : chosen) {
			reply.addProperty("isAccept", "1");
			reply.addProperty("acceptGiven", true);
			reply.addProperty("acceptMoney", price / chosen.size());
		}
		consult.addProperty("acceptGiven", true);
		consult.addProperty("isAccept", "1");
		return ok(JsonNull.INSTANCE);
	}

	/** A first praise counts; a second takes it back (d 2); one's own reply can't be praised (d 3). */
	private JsonObject praise(Map<String, String> params, JsonObject user) {
		if (user == null) {
			return error("E0005", "请先登录");
		}
		JsonObject reply = replyById(params);
		if (reply == null) {
			return error("E0007", "回复不存在");
		}
		JsonObject answer;
		String praise = user.get("id").getAsString() + "/" + reply.get("id").getAsString();
		if (reply.get("replyPeopleId").getAsLong() == user.get("id").getAsLong()) {
			answer = error("E0006", "不能对自己的回复点赞");
			answer.addProperty("d", 3);
		} else if (praises.remove(praise)) {
			reply.addProperty("praise", reply.get("praise").getAsInt() - 1);
			answer = error("E0006", "已取消点赞");
			answer.addProperty("d", 2);
		} else {
			praises.add(praise);
			reply.addProperty("praise", reply.get("praise").getAsInt() + 1);
			answer = ok(new JsonPrimitive(reply.get("praise").getAsInt()));
		}
		return answer;
	}

	private JsonObject reply(long id, long consultId, long lawyerId, String content, long time) {
		JsonObject lawyer = null;
		for (JsonObject each : server.objects("lawyers")) {
			if (each.get("lawyerId").getAsLong() == lawyerId) {
				lawyer = each;
			}
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("id", id);
		reply.addProperty("consultId", consultId);
		reply.addProperty("replyPeopleId", lawyerId);
		reply.addProperty("userName", lawyer.get("lawyerName").getAsString());
		reply.addProperty("profileImage", lawyer.get("headPortrait").getAsString());
		reply.addProperty("identity", lawyer.get("authIdentity").getAsString());
		reply.addProperty("content", content);
		reply.addProperty("time", time);
		reply.addProperty("isAccept", "0");
		reply.addProperty("acceptGiven", false);
		reply.addProperty("acceptMoney", 0);
		reply.addProperty("praise", 0);
		reply.add("list", new JsonArray());
		reply.add("lawyerCardViewVo", lawyer);
		return reply;
	}

	/** A consult as the lists show it; for its asker also how many replies are unread, there and in all. */
	private JsonObject listItem(JsonObject consult, JsonObject asker) {
		JsonObject item = consult.deepCopy();
		boolean accepted = consult.has("acceptGiven") && consult.get("acceptGiven").getAsBoolean();
		item.addProperty("lawyerReplyCount", replyCount(consult));
		item.addProperty("isAccept", accepted ? "1" : "0");
		item.addProperty("isFirst", consult.has("isFirst") ? consult.get("isFirst").getAsString() : "0");
		item.addProperty("acceptGiven", accepted);
		if (asker != null) {
			int unread = 0;
			for (JsonObject reply : replies) {
				if (reply.get("consultId").getAsLong() == consult.get("id").getAsLong() && !readBy(asker).contains(reply.get("id").getAsLong())) {
					unread++;
				}
			}
			item.addProperty("replyCount", unread);
			item.addProperty("unreadNo", unread);
			item.addProperty("changeSumCount", unread(asker));
			item.addProperty("allChange", unread(asker) > 0);
		}
		return item;
	}

	/** The replies to this user's consults that the user has not read. */
	private int unread(JsonObject user) {
		int unread = 0;
		for (JsonObject reply : replies) {
			JsonObject consult = consult(reply.get("consultId").getAsLong());
			if (consult != null && asker(consult, user) && !readBy(user).contains(reply.get("id").getAsLong())) {
				unread++;
			}
		}
		return unread;
	}

	private Set<Long> readBy(JsonObject user) {
		long id = user.get("id").getAsLong();
		if (!read.containsKey(id)) {
			read.put(id, new HashSet<Long>());
		}
		return read.get(id);
	}

	private int replyCount(JsonObject consult) {
		int count = 0;
		for (JsonObject reply : replies) {
			if (reply.get("consultId").getAsLong() == consult.get("id").getAsLong()) {
				count++;
			}
		}
		return count;
	}

	/** Newest first; "desc" or "asc" orders by the number of replies instead. */
	private List<JsonObject> byReplies(List<JsonObject> all, final String sort) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(all);
		if (sort.equals("desc") || sort.equals("asc")) {
			Collections.sort(sorted, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					int byCount = replyCount(b) - replyCount(a);
					return sort.equals("desc") ? byCount : -byCount;
				}
			});
		}
		return sorted;
	}

	private JsonObject consult(long id) {
		for (JsonObject consult : consults) {
			if (consult.get("id").getAsLong() == id) {
				return consult;
			}
		}
		return null;
	}

	private static boolean asker(JsonObject consult, JsonObject user) {
		return consult.get("questionerId").getAsLong() == user.get("id").getAsLong();
	}

	private String lawTypeId(String name) {
		for (Map.Entry<String, JsonElement> type : server.seed.getAsJsonObject("lawTypes").entrySet()) {
			if (type.getValue().getAsString().equals(name)) {
				return type.getKey();
			}
		}
		return "";
	}

	/** The words to search consults by: their law types, the most asked first. */
	private JsonArray hotWords() {
		final Map<String, Integer> counts = new HashMap<String, Integer>();
		for (JsonObject consult : consults) {
			String lawType = consult.get("lawType").getAsString();
			counts.put(lawType, counts.containsKey(lawType) ? counts.get(lawType) + 1 : 1);
		}
		List<String> words = new ArrayList<String>(counts.keySet());
		Collections.sort(words, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return counts.get(b) - counts.get(a);
			}
		});
		JsonArray array = new JsonArray();
		for (String word : words) {
			array.add(word);
		}
		return array;
	}

	/** The law types that an id chosen in the app means: one type, or all of a group's; null for no filter. */
	private Set<String> lawTypeIds(String id) {
		if (id.isEmpty()) {
			return null;
		}
		Set<String> ids = new HashSet<String>(Arrays.asList(id.split(",")));
		for (JsonObject group : server.objects("lawTypeGroups")) {
			if (ids.contains(group.get("id").getAsString())) {
				for (JsonElement child : group.getAsJsonArray("children")) {
					ids.add(child.getAsString());
				}
			}
		}
		return ids;
	}

	/** The law types as the app's pickers read them: groups (pid "0") with their types as children. */
	private JsonArray lawTypeTree() {
		JsonArray tree = new JsonArray();
		for (JsonObject group : server.objects("lawTypeGroups")) {
			JsonObject parent = new JsonObject();
			parent.addProperty("id", group.get("id").getAsString());
			parent.addProperty("code", group.get("id").getAsString());
			parent.addProperty("name", group.get("name").getAsString());
			parent.addProperty("pid", "0");
			JsonArray children = new JsonArray();
			for (JsonElement childId : group.getAsJsonArray("children")) {
				JsonObject child = new JsonObject();
				child.addProperty("id", childId.getAsString());
				child.addProperty("code", childId.getAsString());
				child.addProperty("name", server.seed.getAsJsonObject("lawTypes").get(childId.getAsString()).getAsString());
				child.addProperty("pid", group.get("id").getAsString());
				child.add("children", new JsonArray());
				children.add(child);
			}
			parent.add("children", children);
			tree.add(parent);
		}
		return tree;
	}
}
