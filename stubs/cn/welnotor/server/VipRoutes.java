// Stand-in for the app's server: the requests of VIP, buying SMS notices, lawyer letters, legal aid and the promotion platform.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The VIP cards (seed vipCards, prices in fen) and each user's card, held on the user as "vip" and
 * "vipId": nobody holds one unless a test's own call or a paid purchase gives it. The promotion
 * platform: every user is an ordinary promoter (promoterType 0) until binding a shop's manage number
 * (seed shopManagers) makes them a senior one; their rewards (seed promotionRewards) and their
 * requests for promotional materials (seed promoteItems, then those posted).
 */
public final class VipRoutes implements Routes {

	private static final long YEAR = 365L * 24 * 3600 * 1000;
	/** What a promoter fills in to apply as a senior one or to ask for promotion items. */
	private static final String[] REQUEST_FIELDS = { "receivingAddress", "receivingPerson", "phoneNo", "postCode", "requestReason", "items" };

	private final AppServer server;
	private final List<JsonObject> promoteItems = new ArrayList<JsonObject>();

	VipRoutes(AppServer server) {
		this.server = server;
		promoteItems.addAll(server.objects("promoteItems"));
	}

	/** A test's own call: the user (by mobile) holds the VIP card with this id for a year from now. */
	public void giveVip(String mobile, int cardId) {
		synchronized (server) {
			grant(server.usersByMobile.get(mobile), cardId);
		}
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		if (request.is("vip/getVipInfo")) {
			JsonObject d = new JsonObject();
			d.add("tVips", server.seed.get("vipCards"));
			return ok(d);
		}
		if (request.is("api/ConductType/list")) {
			return ok(server.seed.get("promoteItemTypes"));
		}
		if (!request.is("userVIP/getMyVIPInfoNew", "vip/vipPay", "notice/sms/UserSMSCountPay") && !route.startsWith("popularize/")) {
			return null;
		}
		JsonObject user = server.user(request);
		if (user == null) {
			return error("E0001", "请先登录");
		}
		if (route.startsWith("popularize/")) {
			return promotion(request, user);
		}
		if (request.is("userVIP/getMyVIPInfoNew")) {
			JsonObject d = new JsonObject();
			d.add("userVipInfo", userVipInfo(user));
			d.add("vipInfo", server.seed.get("vipCards"));
			return ok(d);
		}
		if (request.is("notice/sms/UserSMSCountPay")) {
			return buySms(request, user);
		}
		JsonObject card = card(Integer.parseInt(param(params, "vipId", "0")));
		if (card == null) {
			return error("E0404", "会员卡不存在");
		}
		int held = user.has("vipId") ? user.get("vipId").getAsInt() : 0;
		String openType = param(params, "openType", "1");
		if (held > card.get("id").getAsInt()) {
			return error("E0400", "您目前拥有更高的会员级别，不支持降级操作");
		}
		if ("2".equals(openType) != (held == card.get("id").getAsInt())) {
			return error("E0400", "会员状态已变化，请重新选择");
		}
		long price = "2".equals(openType) ? card.get("renewPrice").getAsLong() : card.get("price").getAsLong();
		OrderRoutes orders = server.part(OrderRoutes.class);
		JsonObject order = orders.createOrder(user, "VIP", price / 100.0, card.get("name").getAsString());
		JsonObject answer = orders.pay(user.get("id").getAsLong(), Collections.singletonList(order), price, params);
		if ("900000".equals(answer.get("c").getAsString())) {
			grant(user, card.get("id").getAsInt());
		}
		return answer;
	}

	/**
	 * Buys "count" SMS notices at the seed's smsPrice each, paid as a card is (the app sends the
	 * online part as "money"); once paid, the user has them and their record.
	 */
	private JsonObject buySms(Request request, JsonObject user) {
		int count = Integer.parseInt(request.param("count", "0"));
		long price = new BigDecimal(server.seed.get("smsPrice").getAsString()).movePointRight(2).longValue() * count;
		OrderRoutes orders = server.part(OrderRoutes.class);
		JsonObject order = orders.createOrder(user, "SMS", price / 100.0, "短信通知" + count + "条");
		Map<String, String> params = new HashMap<String, String>(request.params);
		params.put("money_online", request.param("money", "0"));
		JsonObject answer = orders.pay(user.get("id").getAsLong(), Collections.singletonList(order), price, params);
		if ("900000".equals(answer.get("c").getAsString())) {
			orders.giveSmsNotices(user.get("mobile").getAsString(), count);
		}
		return answer;
	}

	/** The promotion platform's requests of a logged-in user. */
	private JsonObject promotion(Request request, JsonObject user) {
		long userId = user.get("id").getAsLong();
		if (request.is("popularize/getPromoterInfo")) {
			JsonObject promoter = new JsonObject();
			promoter.addProperty("onlineInvitationCode", "TG" + userId);
			promoter.addProperty("promoterType", user.has("shopManageNo") ? 1 : 0);
			promoter.addProperty("status", user.has("promoterStatus") ? user.get("promoterStatus").getAsInt() : 0);
			JsonObject shop = shop(user.get("shopManageNo"));
			promoter.add("qrCodesString", shop == null ? new JsonArray() : shop.getAsJsonArray("qrCodes"));
			promoter.addProperty("qrCode", "");
			JsonObject d = new JsonObject();
			d.add("promoter", promoter);
			return ok(d);
		}
		if (request.is("popularize/getRewardList")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject reward : server.objects("promotionRewards")) {
				if (reward.get("tUserId").getAsLong() == userId && reward.get("rebateType").getAsString().equals(request.param("rebateType", "1"))) {
					JsonObject row = reward.deepCopy();
					row.addProperty("sn", list.size() + 1);
					list.add(row);
				}
			}
			Map<String, String> paging = new HashMap<String, String>();
			paging.put("pageNo", request.param("p", "1"));
			JsonObject d = new JsonObject();
			d.add("rewardList", page(list, paging));
			return ok(d);
		}
		if (request.is("popularize/bindShopManageNumber")) {
			JsonObject shop = shop(new JsonPrimitive(request.param("shopManageNo", "")));
			if (shop == null || !shop.get("password").getAsString().equals(request.param("password", ""))) {
				return error("E0400", "店铺管理号或密码错误");
			}
			for (JsonObject other : server.usersByMobile.values()) {
				if (other != user && shop.get("shopManageNo").equals(other.get("shopManageNo"))) {
					return error("E0400", "该店铺管理号已被绑定");
				}
			}
			user.add("shopManageNo", shop.get("shopManageNo"));
			return ok(JsonNull.INSTANCE);
		}
		if (request.is("popularize/applySeniorPromoter", "popularize/promoteItemsRequest")) {
			for (String field : REQUEST_FIELDS) {
				if (request.param(field, "").isEmpty()) {
					return error("E0400", "请您完整填写各项信息");
				}
			}
			if (request.is("popularize/applySeniorPromoter")) {
				user.addProperty("promoterStatus", 1);
				return ok(JsonNull.INSTANCE);
			}
			JsonObject item = new JsonObject();
			item.addProperty("id", promoteItems.size() + 1);
			item.addProperty("tPromoterId", userId);
			for (String field : REQUEST_FIELDS) {
				item.addProperty(field, request.param(field, ""));
			}
			item.addProperty("status", 0);
			item.addProperty("createTime", System.currentTimeMillis());
			promoteItems.add(item);
			return ok(JsonNull.INSTANCE);
		}
		if (request.is("popularize/getPromoterItems")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject item : promoteItems) {
				if (item.get("tPromoterId").getAsLong() == userId) {
					list.add(0, item);
				}
			}
			JsonObject d = new JsonObject();
			d.add("promoteItems", page(list, request.params));
			return ok(d);
		}
		return null;
	}

	private JsonObject card(int id) {
		for (JsonObject card : server.objects("vipCards")) {
			if (card.get("id").getAsInt() == id) {
				return card;
			}
		}
		return null;
	}

	/** The seed's shop manager of that number, or null. */
	private JsonObject shop(JsonElement shopManageNo) {
		for (JsonObject shop : server.objects("shopManagers")) {
			if (shop.get("shopManageNo").equals(shopManageNo)) {
				return shop;
			}
		}
		return null;
	}

	private void grant(JsonObject user, int cardId) {
		long from = user.has("vipActiveTime") && user.get("vipId").getAsInt() == cardId ? user.get("vipActiveTime").getAsLong() : System.currentTimeMillis();
		long until = Math.max(System.currentTimeMillis(), user.has("vipExpiryDate") ? user.get("vipExpiryDate").getAsLong() : 0) + YEAR;
		user.addProperty("vip", true);
		user.addProperty("vipId", cardId);
		user.addProperty("vipActiveTime", from);
		user.addProperty("vipExpiryDate", until);
		server.part(ContractRoutes.class).giveVipDownloads(user.get("mobile").getAsString(), cardId,
				card(cardId).getAsJsonArray("valList").get(3).getAsJsonObject().get("num").getAsInt());
	}

	/** The user's card as VipInfoUserModel reads it: what it gives, renewing it, upgrading to the others. */
	private JsonObject userVipInfo(JsonObject user) {
		JsonObject info = new JsonObject();
		boolean vip = user.has("vip") && user.get("vip").getAsBoolean();
		info.addProperty("vip", vip);
		if (!vip) {
			info.addProperty("vipId", 0);
			return info;
		}
		JsonObject card = card(user.get("vipId").getAsInt());
		info.add("vipId", card.get("id"));
		info.add("vipName", card.get("name"));
		info.add("vipActiveTime", user.get("vipActiveTime"));
		info.add("vipExpiryDate", user.get("vipExpiryDate"));
		info.add("price", card.get("price"));
		info.add("renewPrice", card.get("renewPrice"));
		JsonArray rights = card.getAsJsonArray("valList");
		info.add("valList", rights);
		info.add("contractNum", rights.get(3).getAsJsonObject().get("num"));
		info.add("smsNum", rights.get(4).getAsJsonObject().get("num"));
		for (int id = 2; id <= 3; id++) {
			JsonObject higher = card(id);
			info.addProperty("lgPrice" + id, id > card.get("id").getAsInt() ? higher.get("price").getAsLong() - card.get("price").getAsLong() : 0);
		}
		return info;
	}
}
