// Stand-in for the app's server: the requests of VIP, lawyer letters, legal aid and the promotion platform.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

/**
 * The VIP cards (seed vipCards, prices in fen) and each user's card, held on the user as "vip" and
 * "vipId": nobody holds one unless a test's own call or a paid purchase gives it.
 */
public final class VipRoutes implements Routes {

	private static final long YEAR = 365L * 24 * 3600 * 1000;

	private final AppServer server;

	VipRoutes(AppServer server) {
		this.server = server;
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
		if (!request.is("userVIP/getMyVIPInfoNew", "vip/vipPay")) {
			return null;
		}
		JsonObject user = server.user(request);
		if (user == null) {
			return error("E0001", "请先登录");
		}
		if (request.is("userVIP/getMyVIPInfoNew")) {
			JsonObject d = new JsonObject();
			d.add("userVipInfo", userVipInfo(user));
			d.add("vipInfo", server.seed.get("vipCards"));
			return ok(d);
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

	private JsonObject card(int id) {
		for (JsonObject card : server.objects("vipCards")) {
			if (card.get("id").getAsInt() == id) {
				return card;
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
