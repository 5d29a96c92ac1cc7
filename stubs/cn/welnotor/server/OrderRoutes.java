// Stand-in for the app's server: the requests of orders, paying and the wallet.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Orders, from the seed and made by the other parts through {@link #createOrder}; each user's
 * balance and coins (in fen; they start at nothing, only a test's own call gives them).
 */
public final class OrderRoutes implements Routes {

	/** The order type codes that the app's order list knows, by their type ids. */
	private static final String[] TYPE_CODES = { "", "EPS", "CDC", "PPS", "CDV", "ESE", "LNO", "OSS", "MAK", "REV", "CON",
			"ZZD", "LSC", "LSH", "LDZ", "GQJ", "GQL", "GQR", "JZD", "QYQ", "ZXB", "QHB", "SMJ", "MDM", "XST", "LSJ", "LSD",
			"YTZ", "YYL", "SPL", "", "", "", "SRL", "KSL", "XFH", "KLG", "LHS", "JTJ", "KSJ", "FWZ", "LCJ", "", "AWT", "SLN" };

	private final AppServer server;
	private final List<JsonObject> orders = new ArrayList<JsonObject>();
	/** Balance and coins in fen, by user id. */
	private final Map<Long, Long> balances = new LinkedHashMap<Long, Long>();
	private final Map<Long, Long> coins = new LinkedHashMap<Long, Long>();

	OrderRoutes(AppServer server) {
		this.server = server;
		if (server.seed.has("orders")) {
			for (JsonObject order : server.objects("orders")) {
				JsonObject copy = order.deepCopy();
				fill(copy);
				orders.add(copy);
			}
		}
	}

	/**
	 * Makes an unpaid order (state 51, 待付款) of the user's, for the other parts to hand on to the
	 * payment ways: orderType is the app's type code (e.g. "LNO", "MAK", "YTZ"), price in yuan.
	 * The order then stands in the user's order lists; its "orderNo" and "id" name it.
	 */
	JsonObject createOrder(JsonObject user, String orderType, double price, String title) {
		JsonObject order = new JsonObject();
		order.addProperty("userId", user.get("id").getAsLong());
		order.addProperty("orderType", orderType);
		order.addProperty("stateId", 51);
		order.addProperty("orderTitle", title);
		order.addProperty("price", Math.round(price * 100));
		order.addProperty("createTime", System.currentTimeMillis());
		fill(order);
		orders.add(order);
		return order;
	}

	/** A test's own call: gives the user (by mobile) this balance, in yuan. */
	public void giveBalance(String mobile, double yuan) {
		synchronized (server) {
			balances.put(userId(mobile), Math.round(yuan * 100));
		}
	}

	/** A test's own call: gives the user (by mobile) this many coins. */
	public void giveCoins(String mobile, long count) {
		synchronized (server) {
			coins.put(userId(mobile), count);
		}
	}

	/** The user's balance in yuan, as the server holds it. */
	public double balance(String mobile) {
		synchronized (server) {
			return balanceOf(userId(mobile)) / 100.0;
		}
	}

	/** The order as the server holds it, or null. */
	public JsonObject order(String orderNo) {
		synchronized (server) {
			JsonObject order = find(orderNo);
			return order == null ? null : order.deepCopy();
		}
	}

	/** The user's orders as the server holds them, newest first. */
	public List<JsonObject> orders(String mobile) {
		synchronized (server) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject order : ordersOf(userId(mobile))) {
				list.add(order.deepCopy());
			}
			return list;
		}
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		if (request.is("order/tuijianOrderList")) {
			return ok(page(server.objects("recommendedProducts"), params));
		}
		if (!route.startsWith("orderquery/") && !route.startsWith("wallet/") && !route.startsWith("userOrder/")
				&& !request.is("order/removeOssOrder", "order/removeOrder")) {
			return null;
		}
		JsonObject user = server.user(request);
		if (user == null) {
			return error("E0005", "请先登录");
		}
		long userId = user.get("id").getAsLong();
		if (request.is("orderquery/fwOrders")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject order : ordersOf(userId)) {
				if ((!params.containsKey("stateId") || order.get("stateId").getAsString().equals(params.get("stateId")))
						&& (!params.containsKey("orderType") || order.get("orderType").getAsString().equals(params.get("orderType")))) {
					list.add(order);
				}
			}
			if ("1".equals(params.get("sortType"))) {
				Collections.reverse(list);
			}
			JsonObject answer = ok(page(list, params));
			answer.addProperty("t", list.size());
			return answer;
		}
		if (request.is("orderquery/fwOrderType", "orderquery/fwOrderState")) {
			String field = request.is("orderquery/fwOrderType") ? "typeId" : "stateId";
			Set<String> seen = new LinkedHashSet<String>();
			JsonArray list = new JsonArray();
			for (JsonObject order : ordersOf(userId)) {
				if (seen.add(order.get(field).getAsString())) {
					JsonObject item = new JsonObject();
					item.add(field, order.get(field));
					list.add(item);
				}
			}
			return ok(list);
		}
		if (request.is("orderquery/orderDetailed", "orderquery/orderDetail")) {
			JsonObject order = find(param(params, "orderNo", ""));
			if (order == null || order.get("userId").getAsLong() != userId) {
				return error("E0404", "订单不存在");
			}
			return ok(detail(order));
		}
		if (request.is("userOrder/appraiseOrder", "userOrder/orderRevoked", "order/removeOssOrder", "order/removeOrder")) {
			JsonObject order = find(param(params, "orderNo", ""));
			if (order == null || order.get("userId").getAsLong() != userId) {
				return error("E0404", "订单不存在");
			}
			int state = order.get("stateId").getAsInt();
			if (request.is("userOrder/appraiseOrder")) {
				if (state != 36 && state != 37) {
					return error("E0400", "订单尚未服务完成");
				}
				JsonObject appraise = new JsonObject();
				appraise.add("orderId", order.get("id"));
				appraise.addProperty("userId", userId);
				appraise.add("lawyerId", order.get("lawyerId"));
				appraise.addProperty("serviceAttitude", Integer.parseInt(param(params, "a", "5")));
				appraise.addProperty("serviceEfficiency", Integer.parseInt(param(params, "e", "5")));
				appraise.addProperty("serviceQuality", Integer.parseInt(param(params, "q", "5")));
				appraise.addProperty("content", param(params, "ct", ""));
				appraise.addProperty("createTime", System.currentTimeMillis());
				order.add("orderAppraise", appraise);
				setState(order, 39, param(params, "ct", ""));
			} else if (request.is("userOrder/orderRevoked")) {
				if (state != 31 && state != 32 && state != 43 && state != 51) {
					return error("E0400", "订单已不能撤销");
				}
				setState(order, 33, param(params, "reason", ""));
			} else {
				order.addProperty("removed", true);
			}
			return ok(new JsonPrimitive(order.get("orderNo").getAsString()));
		}
		if (request.is("wallet/query/cashBalance")) {
			return ok(new JsonPrimitive(balanceOf(userId)));
		}
		if (request.is("wallet/query/huntCoinBalance")) {
			return ok(new JsonPrimitive(coinsOf(userId)));
		}
		return null;
	}

	private JsonObject find(String orderNo) {
		for (JsonObject order : orders) {
			if (order.get("orderNo").getAsString().equals(orderNo)) {
				return order;
			}
		}
		return null;
	}

	private long userId(String mobile) {
		return server.usersByMobile.get(mobile).get("id").getAsLong();
	}

	private long balanceOf(long userId) {
		Long balance = balances.get(userId);
		return balance == null ? 0 : balance;
	}

	private long coinsOf(long userId) {
		Long count = coins.get(userId);
		return count == null ? 0 : count;
	}

	/** The user's orders, newest first. */
	private List<JsonObject> ordersOf(long userId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject order : orders) {
			if (order.get("userId").getAsLong() == userId && !order.has("removed")) {
				list.add(order);
			}
		}
		Collections.sort(list, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong());
			}
		});
		return list;
	}

	/** Moves the order to the state, noting it in the order's dynamics. */
	private static void setState(JsonObject order, int stateId, String note) {
		long now = System.currentTimeMillis();
		JsonObject dynamic = new JsonObject();
		dynamic.addProperty("orderStateId", stateId);
		dynamic.add("extPreOrderStateId", order.get("stateId"));
		dynamic.addProperty("createTime", now);
		dynamic.addProperty("extContext", note);
		order.getAsJsonArray("orderDynamics").add(dynamic);
		order.addProperty("stateId", stateId);
		order.addProperty("updateTime", now);
	}

	/** The order with what its detail screens read: its lawyer, its dynamics, its needs. */
	private JsonObject detail(JsonObject order) {
		JsonObject detail = order.deepCopy();
		JsonArray serviceLawyers = new JsonArray();
		for (JsonObject lawyer : server.objects("lawyers")) {
			if (lawyer.get("lawyerId").getAsLong() == order.get("lawyerId").getAsLong()) {
				JsonObject serviceLawyer = new JsonObject();
				serviceLawyer.add("lawyerId", lawyer.get("lawyerId"));
				serviceLawyer.add("lawyerName", lawyer.get("lawyerName"));
				serviceLawyer.add("lawyerPic", lawyer.get("headPortrait"));
				serviceLawyer.addProperty("lawyerOpinion", "可以承接，按约定提供服务");
				serviceLawyer.add("lawyerCost", order.get("price"));
				serviceLawyer.add("orderNo", order.get("orderNo"));
				serviceLawyer.addProperty("isSelected", true);
				serviceLawyers.add(serviceLawyer);
				detail.add("lawyerName", lawyer.get("lawyerName"));
			}
		}
		detail.add("serviceLawyers", serviceLawyers);
		detail.add("notServiceLawyers", new JsonArray());
		detail.add("lawyers", serviceLawyers.deepCopy());
		detail.addProperty("orderContent", order.get("orderTitle").getAsString());
		detail.add("order", order.deepCopy());
		return detail;
	}

	/** Gives a new order its number, id, type id and the fields that the app's order beans read. */
	private void fill(JsonObject order) {
		long id = 60001 + orders.size();
		order.addProperty("id", id);
		order.addProperty("orderNo", "WN" + id);
		int typeId = 0;
		for (int i = 1; i < TYPE_CODES.length; i++) {
			if (TYPE_CODES[i].equals(order.get("orderType").getAsString())) {
				typeId = i;
			}
		}
		order.addProperty("typeId", typeId);
		long price = order.get("price").getAsLong();
		order.addProperty("totalCost", price);
		order.addProperty("currLawyerPrice", price);
		order.addProperty("ext02", price);
		order.addProperty("usableStatus", 0);
		order.addProperty("updateTime", order.get("createTime").getAsLong());
		JsonObject user = null;
		for (JsonObject u : server.usersByMobile.values()) {
			if (u.get("id").getAsLong() == order.get("userId").getAsLong()) {
				user = u;
			}
		}
		order.addProperty("userName", user.get("nickName").getAsString());
		if (!order.has("lawyerId")) {
			order.addProperty("lawyerId", 0);
		}
		if (!order.has("payTime")) {
			order.addProperty("payTime", 0);
		}
		if (!order.has("classify")) {
			order.addProperty("classify", "");
		}
		JsonObject dynamic = new JsonObject();
		dynamic.addProperty("orderStateId", order.get("stateId").getAsInt());
		dynamic.addProperty("createTime", order.get("createTime").getAsLong());
		dynamic.addProperty("extContext", "");
		JsonArray dynamics = new JsonArray();
		dynamics.add(dynamic);
		order.add("orderDynamics", dynamics);
		order.addProperty("userPhone", user.get("mobile").getAsString());
	}
}
