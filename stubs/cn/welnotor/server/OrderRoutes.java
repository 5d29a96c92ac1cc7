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
	/** Each user's wallet movements (as the balance details list them), coin movements, withdrawals, withdrawal accounts and SMS notices, by user id. */
	private final Map<Long, List<JsonObject>> walletDetails = new LinkedHashMap<Long, List<JsonObject>>();
	private final Map<Long, List<JsonObject>> coinDetails = new LinkedHashMap<Long, List<JsonObject>>();
	private final Map<Long, List<JsonObject>> withdrawals = new LinkedHashMap<Long, List<JsonObject>>();
	private final Map<Long, List<JsonObject>> accounts = new LinkedHashMap<Long, List<JsonObject>>();
	private final Map<Long, List<JsonObject>> smsRecords = new LinkedHashMap<Long, List<JsonObject>>();
	private final Map<Long, Integer> smsLeft = new LinkedHashMap<Long, Integer>();
	private long nextAccountId = 1;
	/** The id of the next refund application or request to the platform, which the order's dynamics name for their views. */
	private long nextRecordId = 1;
	/** Payments waiting for the outside payment ways, by their key ("attach"): what they pay for and how much. */
	private final Map<String, JsonObject> payments = new LinkedHashMap<String, JsonObject>();
	/** The files of each upload (by field name), by the filesKey that it answered. */
	private final Map<String, Map<String, byte[]>> uploads = new LinkedHashMap<String, Map<String, byte[]>>();

	OrderRoutes(AppServer server) {
		this.server = server;
		for (String key : new String[] { "orders", "serviceOrders", "tenderOrders" }) {
			if (server.seed.has(key)) {
				for (JsonObject order : server.objects(key)) {
					JsonObject copy = order.deepCopy();
					fill(copy);
					orders.add(copy);
				}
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

	/** A test's own call: gives the user (by mobile) this balance, in yuan, as a top-up would. */
	public void giveBalance(String mobile, double yuan) {
		synchronized (server) {
			moveBalance(userId(mobile), Math.round(yuan * 100), "充值", "余额充值");
		}
	}

	/** A test's own call: gives the user (by mobile) this many coins, as a top-up would. */
	public void giveCoins(String mobile, long count) {
		synchronized (server) {
			moveCoins(userId(mobile), count, "律币充值");
		}
	}

	/** The user's coins, as the server holds them. */
	public long coins(String mobile) {
		synchronized (server) {
			return coinsOf(userId(mobile));
		}
	}

	/** A test's own call: gives the user (by mobile) this many SMS notices, as a purchase would. */
	public void giveSmsNotices(String mobile, int count) {
		synchronized (server) {
			long userId = userId(mobile);
			smsLeft.put(userId, smsLeftOf(userId) + count);
			smsRecord(userId, count, "购买短信通知" + count + "条");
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

	/** The files uploaded under a filesKey, by field name, as the server holds them, or null. */
	public Map<String, byte[]> uploaded(String filesKey) {
		synchronized (server) {
			return uploads.get(filesKey);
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
		if (request.is("pay/payJson", "pay/getappwxpayord")) {
			return payWay(request);
		}
		if (request.is("appWebView/paymentName.js")) {
			JsonArray banks = new JsonArray();
			for (JsonObject bank : server.objects("banks")) {
				banks.add(bank);
			}
			return new JsonPrimitive(banks.toString());
		}
		if (!route.startsWith("orderquery/") && !route.startsWith("wallet/") && !route.startsWith("userOrder/")
				&& !route.startsWith("notice/sms/") && !route.startsWith("orderMakeupfee/") && !route.startsWith("payApplyMoney/")
				&& !request.is("onlineConsult/userPayByBonus", "order/removeOssOrder", "order/removeOrder", "order/mediate", "order/addOrderPayDetail", "upload/uploadFiles", "user/selectDirection", "user/getAllPayInfo",
						"user/addPaymentPlatformAccout", "user/updatePaymentPlatformAccout", "user/updatePaymentDefalutAccount",
						"user/deletePaymentPlatform", "user/getUserDefaultAccout")) {
			return null;
		}
		JsonObject user = server.user(request);
		if (user == null && request.is("notice/sms/getUserSMSDetail")) {
			user = server.userById(request.param("userId", ""));
		}
		if (user == null) {
			return error("E0005", "请先登录");
		}
		long userId = user.get("id").getAsLong();
		if (request.is("orderquery/fwOrders", "orderquery/myOrders/new")) {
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
				setState(order, 39, 8, param(params, "ct", "")).addProperty("extUserAssess", param(params, "ct", ""));
			} else if (request.is("userOrder/orderRevoked")) {
				if (state != 31 && state != 32 && state != 43 && state != 51) {
					return error("E0400", "订单已不能撤销");
				}
				setState(order, 33, 4, param(params, "reason", "")).addProperty("extRevokeReasonId", Integer.parseInt(param(params, "reasonId", "0")));
			} else {
				order.addProperty("removed", true);
			}
			return ok(new JsonPrimitive(order.get("orderNo").getAsString()));
		}
		if (request.is("orderquery/orderBiddingDetail", "orderquery/getEntrustOrderDetail")) {
			JsonObject order = find(param(params, "orderNo", ""));
			if (order == null || !"AWT".equals(order.get("orderType").getAsString())) {
				return error("E0404", "订单不存在");
			}
			if (request.is("orderquery/orderBiddingDetail")) {
				return ok(tender(order));
			}
			JsonObject quote = null;
			JsonArray quotes = array(order, "quotes");
			if (order.get("userId").getAsLong() == userId) {
				for (int i = 0; i < quotes.size(); i++) {
					if (String.valueOf(i + 1).equals(param(params, "orderQuotationId", ""))) {
						quote = quotes.get(i).getAsJsonObject();
					}
				}
			}
			if (quote == null) {
				return error("E0404", "报价不存在");
			}
			JsonObject d = new JsonObject();
			d.add("userPhone", order.get("userPhone"));
			d.addProperty("discountAmount", 0);
			d.add("totalCost", quote.get("lawyerCost"));
			d.addProperty("isvip", false);
			d.addProperty("earnestMoney", 0);
			d.add("orderId", order.get("id"));
			return ok(d);
		}
		if (request.is("orderquery/selectMergeOrderByNo")) {
			JsonArray list = new JsonArray();
			for (String orderNo : param(params, "orderNos", "").split(",")) {
				JsonObject order = find(orderNo.trim());
				if (orderNo.trim().isEmpty()) {
					continue;
				}
				if (order == null || order.get("userId").getAsLong() != userId || order.get("stateId").getAsInt() != 51) {
					return error("E0400", "订单" + orderNo + "已不能支付");
				}
				list.add(order);
			}
			return ok(list);
		}
		if (request.is("userOrder/orderMergepayment")) {
			List<JsonObject> paid = new ArrayList<JsonObject>();
			long sum = 0;
			for (String id : param(params, "orderIds", "").split(",")) {
				for (JsonObject order : ordersOf(userId)) {
					if (order.get("id").getAsString().equals(id.trim()) && order.get("stateId").getAsInt() == 51) {
						paid.add(order);
						sum += order.get("price").getAsLong();
					}
				}
			}
			long payMoney = Math.round(Double.parseDouble(param(params, "payMoney", "0")) * 100);
			String noted = paid.size() == 1 && sum != payMoney ? notedPayment(userId, paid.get(0), payMoney) : null;
			if (paid.isEmpty() || sum != payMoney && noted == null) {
				JsonObject answer = error("100", "订单已发生变化，请重新选择");
				return answer;
			}
			JsonObject answer = ok(new JsonPrimitive(""));
			answer.addProperty("em", noted != null ? noted : newPayment(userId, paid, sum));
			return answer;
		}
		if (request.is("upload/uploadFiles")) {
			if (request.files.isEmpty()) {
				return error("E0400", "没有选择文件");
			}
			JsonObject answer = ok(new JsonPrimitive(request.files.size()));
			answer.addProperty("filesKey", "FK" + userId + "-" + System.nanoTime());
			uploads.put(answer.get("filesKey").getAsString(), request.files);
			return answer;
		}
		if (request.is("userOrder/applyRefund", "userOrder/updateRefund", "userOrder/revokeRefund", "order/mediate",
				"orderquery/selectRefuse", "orderquery/selectMediate")) {
			return refund(request, userId);
		}
		if (request.is("orderMakeupfee/orderRepairCost")) {
			JsonObject order = find(param(params, "orderNo", ""));
			if (order == null || order.get("userId").getAsLong() != userId) {
				return error("E0404", "订单不存在");
			}
			int state = order.get("stateId").getAsInt();
			long money = Long.parseLong(param(params, "money", "0"));
			if (state != 36 && state != 37 && state != 39 && state != 54) {
				return error("E0400", "该订单不能补费用");
			}
			if (money < 10) {
				return error("E0400", "请您正确填写金额，金额应大于等于0.1元。");
			}
			if (!order.has("makeups")) {
				order.add("makeups", new JsonArray());
			}
			long id = 80001 + order.getAsJsonArray("makeups").size() + 100 * order.get("id").getAsLong();
			JsonObject makeup = new JsonObject();
			makeup.addProperty("id", id);
			makeup.addProperty("orderNo", "BF" + id);
			makeup.add("lawyerId", order.get("lawyerId"));
			makeup.addProperty("money", money);
			makeup.addProperty("price", money);
			makeup.addProperty("type", Integer.parseInt(param(params, "Type", "1")));
			makeup.addProperty("note", param(params, "note", ""));
			makeup.addProperty("createTime", System.currentTimeMillis());
			makeup.addProperty("stateId", 51);
			makeup.add("orderDynamics", new JsonArray());
			order.getAsJsonArray("makeups").add(makeup);
			JsonObject answer = ok(new JsonPrimitive(makeup.get("orderNo").getAsString()));
			answer.addProperty("i", id);
			return answer;
		}
		if (request.is("order/addOrderPayDetail")) {
			// The breakdown of a payment about to be made; userOrder/paymentOrder then checks and makes it.
			JsonObject order = params.containsKey("orderNo") ? find(params.get("orderNo")) : null;
			for (JsonObject each : order == null ? ordersOf(userId) : new ArrayList<JsonObject>()) {
				if (each.get("id").getAsString().equals(param(params, "orderid", ""))) {
					order = each;
				}
			}
			return order == null || order.get("userId").getAsLong() != userId ? error("E0404", "订单不存在") : ok(order.get("orderNo"));
		}
		if (request.is("userOrder/paymentOrder")) {
			// An order, or a make-up fee of it (supplementCostId), paid from the balance and coins or left to the payment ways.
			JsonObject order = find(param(params, "orderNo", ""));
			boolean mine = order != null && order.get("userId").getAsLong() == userId;
			JsonObject toPay = mine && !params.containsKey("supplementCostId") ? order : null;
			for (JsonElement each : mine && toPay == null ? array(order, "makeups") : new JsonArray()) {
				if (each.getAsJsonObject().get("id").getAsString().equals(param(params, "supplementCostId", ""))) {
					toPay = each.getAsJsonObject();
				}
			}
			if (toPay == null || toPay.get("stateId").getAsInt() != 51) {
				return error("E0400", "订单不存在或已不能支付");
			}
			return pay(userId, Collections.singletonList(toPay), toPay.get("price").getAsLong(), params);
		}
		if (request.is("onlineConsult/userPayByBonus")) {
			// An asked question's order (by the question's id), a member paying its price less the members' discount.
			JsonObject consult = server.part(ConsultRoutes.class).consultOrder(Long.parseLong(param(params, "id", "0")));
			JsonObject order = consult == null || consult.get("questionerId").getAsLong() != userId ? null : find(consult.get("orderNo").getAsString());
			if (order == null || order.get("stateId").getAsInt() != 51) {
				return error("E0400", "订单不存在或已不能支付");
			}
			long price = consult.get("price").getAsLong() - (user.has("vip") && user.get("vip").getAsBoolean() ? consult.get("vipDiscount").getAsLong() : 0);
			return pay(userId, Collections.singletonList(order), price, params);
		}
		if (request.is("userOrder/confirmPayInfo")) {
			JsonObject order = find(param(params, "orderNo", ""));
			JsonObject quote = order == null || order.get("userId").getAsLong() != userId ? null : quote(order, param(params, "lawyerId", ""));
			if (quote == null) {
				return error("E0400", "该律师没有为此订单报价");
			}
			JsonObject d = new JsonObject();
			d.add("totalCost", quote.get("lawyerCost"));
			d.add("orderNo", order.get("orderNo"));
			return ok(d);
		}
		if (request.is("userOrder/pay")) {
			JsonObject order = find(param(params, "orderNo", ""));
			if (order == null || order.get("userId").getAsLong() != userId) {
				return error("E0404", "订单不存在");
			}
			JsonObject quote = quote(order, param(params, "lawyerId", ""));
			int state = order.get("stateId").getAsInt();
			if (state != 51 && !(state == 32 && quote != null)) {
				return error("E0400", "订单已不能支付");
			}
			if (quote != null) {
				order.add("lawyerId", quote.get("lawyerId"));
				order.add("price", quote.get("lawyerCost"));
				fillPrice(order);
			}
			List<JsonObject> forOrders = new ArrayList<JsonObject>();
			forOrders.add(order);
			return pay(userId, forOrders, order.get("price").getAsLong(), params);
		}
		if (request.is("wallet/query/cashBalance")) {
			return ok(new JsonPrimitive(balanceOf(userId) / 100.0));
		}
		if (request.is("wallet/query/huntCoinBalance")) {
			return ok(new JsonPrimitive(coinsOf(userId)));
		}
		if (request.is("wallet/query/cashBalanceDetail", "wallet/query/coinDetail")) {
			List<JsonObject> list = new ArrayList<JsonObject>(listOf(request.is("wallet/query/coinDetail") ? coinDetails : walletDetails, userId));
			Collections.reverse(list);
			JsonObject answer = ok(page(list, params));
			answer.addProperty("t", list.size());
			return answer;
		}
		if (request.is("wallet/query/cardToPay", "wallet/query/cardALLShow", "wallet/query/cardCDDShow")) {
			JsonObject answer = ok(new JsonArray());
			answer.addProperty("t", 0);
			return answer;
		}
		if (request.is("wallet/cardActivityForApp")) {
			return error("E0400", "充值卡密码错误");
		}
		if (request.is("wallet/recharge/cash", "wallet/recharge/coin")) {
			return recharge(request, userId);
		}
		if (request.is("user/selectDirection")) {
			List<JsonObject> list = new ArrayList<JsonObject>(listOf(withdrawals, userId));
			Collections.reverse(list);
			return ok(page(list, params));
		}
		if (request.is("payApplyMoney/withdrawCash")) {
			JsonObject account = null;
			for (JsonObject a : listOf(accounts, userId)) {
				if (a.get("id").getAsString().equals(param(params, "accountId", ""))) {
					account = a;
				}
			}
			long money;
			try {
				money = Math.round(Double.parseDouble(param(params, "money", "")) * 100);
			} catch (NumberFormatException e) {
				return error("E0400", "请输入提现金额");
			}
			if (account == null) {
				return error("E0400", "请选择结算账户");
			}
			if (money <= 0 || money > balanceOf(userId)) {
				return error("E0400", "提现金额不能大于余额");
			}
			moveBalance(userId, -money, "提现", "提现到" + account.get("platformName").getAsString() + "-" + account.get("no").getAsString());
			JsonObject apply = new JsonObject();
			apply.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
			apply.addProperty("amount", String.format("%.2f", money / 100.0));
			apply.addProperty("approval", false);
			apply.addProperty("finished", false);
			listOf(withdrawals, userId).add(apply);
			return ok(new JsonPrimitive(""));
		}
		if (route.startsWith("user/")) {
			return accounts(request, userId);
		}
		if (request.is("notice/sms/getUserSMSDetail")) {
			List<JsonObject> list = new ArrayList<JsonObject>(listOf(smsRecords, userId));
			Collections.reverse(list);
			Map<String, String> paging = new LinkedHashMap<String, String>();
			paging.put("pageNo", param(params, "p", "1"));
			paging.put("pageSize", param(params, "l", "10"));
			JsonObject answer = ok(page(list, paging));
			answer.addProperty("t", list.size());
			return answer;
		}
		if (request.is("notice/sms/getUserSMSCount")) {
			JsonObject d = new JsonObject();
			d.addProperty("count", smsLeftOf(userId));
			d.add("price", server.seed.get("smsPrice"));
			return ok(d);
		}
		return null;
	}

	/**
	 * Tops up the balance (wallet/recharge/cash: "amount" in yuan, paid online) or buys coins
	 * (wallet/recharge/coin: "money_online" and "balance" in yuan, a coin for each fen): the
	 * balance part is taken off at once when it covers it all; else a payment for the outside
	 * payment ways, which stays unpaid.
	 */
	private JsonObject recharge(Request request, long userId) {
		boolean cash = request.is("wallet/recharge/cash");
		long online = Math.round(Double.parseDouble(request.param(cash ? "amount" : "money_online", "0")) * 100);
		long balance = cash ? 0 : Math.round(Double.parseDouble(request.param("balance", "0")) * 100);
		if (online < 0 || balance < 0 || online + balance <= 0) {
			return error("E0400", "请输入正确金额");
		}
		if (balance > balanceOf(userId)) {
			return error("E0400", "余额不足");
		}
		if (online > 0) {
			String key = newPayment(userId, new ArrayList<JsonObject>(), online);
			payments.get(key).addProperty("for", cash ? "balance" : "coins");
			return ok(new JsonPrimitive(key));
		}
		moveBalance(userId, -balance, "购买律币", "余额购买律币" + balance + "个");
		moveCoins(userId, balance, "余额购买律币");
		return ok(new JsonPrimitive(""));
	}

	/** The withdrawal accounts (user/*): listed, added, changed, made the default, deleted. */
	private JsonObject accounts(Request request, long userId) {
		List<JsonObject> list = listOf(accounts, userId);
		JsonObject found = null;
		for (JsonObject account : list) {
			if (account.get("id").getAsString().equals(request.param("id", ""))
					|| account.get("no").getAsString().equals(request.param("no", "-"))) {
				found = account;
			}
		}
		if (request.is("user/getAllPayInfo")) {
			JsonArray all = new JsonArray();
			for (JsonObject account : list) {
				all.add(account);
			}
			return ok(all);
		}
		if (request.is("user/getUserDefaultAccout")) {
			for (JsonObject account : list) {
				if (account.get("state").getAsInt() == 2) {
					return ok(new JsonPrimitive(account.toString()));
				}
			}
			return error("E0404", "没有默认账户");
		}
		if (request.is("user/addPaymentPlatformAccout", "user/updatePaymentPlatformAccout")) {
			if (request.param("no", "").isEmpty() || request.param("userName", "").isEmpty()) {
				return error("E0400", "账户信息不全");
			}
			JsonObject account = found;
			if (request.is("user/addPaymentPlatformAccout")) {
				account = new JsonObject();
				account.addProperty("id", String.valueOf(nextAccountId++));
				account.addProperty("state", list.isEmpty() ? 2 : Integer.parseInt(request.param("state", "1")));
				list.add(account);
			} else if (account == null) {
				return error("E0404", "账户不存在");
			}
			// Alipay comes as platformName "0", a bank card as the bank's id in the banks list
			boolean alipay = "0".equals(request.param("platformName", "0"));
			account.addProperty("platformId", alipay ? 1 : 2);
			account.addProperty("platformName", alipay ? "支付宝" : request.param("platformName", ""));
			for (JsonObject bank : alipay ? new ArrayList<JsonObject>() : server.objects("banks")) {
				if (bank.get("id").getAsString().equals(request.param("platformName", ""))) {
					account.add("platformName", bank.get("name"));
				}
			}
			account.addProperty("no", request.param("no", ""));
			account.addProperty("name", request.param("userName", ""));
			account.addProperty("areaId", request.param("areaId", "0"));
			account.addProperty("areaName", request.param("areaName", ""));
			return ok(new JsonPrimitive(account.get("id").getAsString()));
		}
		if (request.is("user/updatePaymentDefalutAccount")) {
			for (JsonObject account : list) {
				account.addProperty("state", account.get("id").getAsString().equals(request.param("nowId", "")) ? 2 : 1);
			}
			return ok(new JsonPrimitive(request.param("nowId", "")));
		}
		if (found == null || found.get("state").getAsInt() == 2) {
			return error("E0400", "默认账户不能删除");
		}
		list.remove(found);
		return ok(new JsonPrimitive(""));
	}

	/** Moves the balance by this many fen, noting it in the balance details. */
	private void moveBalance(long userId, long fen, String type, String content) {
		balances.put(userId, balanceOf(userId) + fen);
		JsonObject detail = new JsonObject();
		detail.addProperty("time", String.valueOf(System.currentTimeMillis()));
		detail.addProperty("type", type);
		detail.addProperty("des", type);
		detail.addProperty("content", content);
		detail.addProperty("money", (fen > 0 ? "+" : "") + String.format("%.2f", fen / 100.0));
		detail.addProperty("no", "WL" + (80001 + listOf(walletDetails, userId).size()));
		detail.addProperty("userId", String.valueOf(userId));
		listOf(walletDetails, userId).add(detail);
	}

	/** Moves the coins by this many, noting it in the coin details. */
	private void moveCoins(long userId, long count, String content) {
		coins.put(userId, coinsOf(userId) + count);
		JsonObject detail = new JsonObject();
		detail.addProperty("time", System.currentTimeMillis());
		detail.addProperty("type", count > 0 ? "1" : "2");
		detail.addProperty("des", content);
		detail.addProperty("content", content);
		detail.addProperty("number", (count > 0 ? "+" : "") + count);
		detail.addProperty("cardNo", "");
		listOf(coinDetails, userId).add(detail);
	}

	/** Takes this many of the user's coins for another part (a live show's gift), noting it; false when they don't cover it. */
	boolean spendCoins(long userId, long count, String content) {
		if (coinsOf(userId) < count) {
			return false;
		}
		moveCoins(userId, -count, content);
		return true;
	}

	/** Notes an SMS notice record (type 2: bought). */
	private void smsRecord(long userId, int count, String content) {
		JsonObject record = new JsonObject();
		record.addProperty("createTime", System.currentTimeMillis());
		record.addProperty("type", 2);
		record.addProperty("count", "+" + count);
		record.addProperty("content", content);
		listOf(smsRecords, userId).add(record);
	}

	private int smsLeftOf(long userId) {
		Integer left = smsLeft.get(userId);
		return left == null ? 0 : left;
	}

	/**
	 * Refunds and disputes of a paid order: applying for a refund (reason, share, words, files)
	 * and changing or taking back the application, asking the platform to step in, and the
	 * application or dispute as it stands. The order's state follows.
	 */
	private JsonObject refund(Request request, long userId) {
		if (request.is("orderquery/selectRefuse", "orderquery/selectMediate")) {
			String field = request.is("orderquery/selectRefuse") ? "orderRefund" : "orderMediate";
			for (JsonObject mine : ordersOf(userId)) {
				JsonObject record = mine.has(field) ? mine.getAsJsonObject(field) : null;
				if (record != null && record.get("id").getAsString().equals(request.param("id", ""))) {
					// under the names that the views read: the amount in fen, the share as a fraction
					JsonObject shown = record.deepCopy();
					if (field.equals("orderRefund")) {
						shown.add("money", record.get("refundMoney"));
						String prop = record.get("prop").getAsString();
						shown.addProperty("prop", prop.isEmpty() ? 0 : Double.parseDouble(prop) / 100);
					} else {
						shown.add("situation", record.get("bsNote"));
					}
					return ok(shown);
				}
			}
			return error("E0404", "没有记录");
		}
		JsonObject order = find(request.param("orderNo", request.param("ordNo", "")));
		if (order == null || order.get("userId").getAsLong() != userId) {
			return error("E0404", "订单不存在");
		}
		int state = order.get("stateId").getAsInt();
		if (request.is("order/mediate")) {
			if (state != 40 && state != 41) {
				return error("E0400", "该订单不能申请平台调处");
			}
			JsonObject mediate = new JsonObject();
			mediate.addProperty("reason", request.param("reason", ""));
			mediate.addProperty("bsNote", request.param("situation", ""));
			mediate.addProperty("filesKey", request.param("filesKey", ""));
			mediate.addProperty("createTime", System.currentTimeMillis());
			mediate.addProperty("id", nextRecordId++);
			order.add("orderMediate", mediate);
			noteRecord(setState(order, 38, 15, request.param("reason", "")), mediate);
			return ok(new JsonPrimitive(order.get("orderNo").getAsString()));
		}
		if (request.is("userOrder/revokeRefund")) {
			if (state != 40 && state != 41) {
				return error("E0400", "没有可撤销的退款申请");
			}
			order.remove("orderRefund");
			setState(order, 36, 12, request.param("reason", ""));
			return ok(new JsonPrimitive(order.get("orderNo").getAsString()));
		}
		boolean change = request.is("userOrder/updateRefund");
		if (change ? state != 40 && state != 41 : state != 36 && state != 37) {
			return error("E0400", change ? "没有可修改的退款申请" : "该订单不能申请退款");
		}
		long money;
		try {
			money = Math.round(Double.parseDouble(request.param("money", "")) * 100);
		} catch (NumberFormatException e) {
			return error("E0400", "请填写退款金额");
		}
		if (money <= 0 || money > order.get("price").getAsLong()) {
			return error("E0400", "退款金额应大于零且不超过订单金额");
		}
		JsonObject refund = new JsonObject();
		refund.addProperty("id", change ? order.getAsJsonObject("orderRefund").get("id").getAsLong() : nextRecordId++);
		refund.addProperty("reason", Integer.parseInt(request.param("reason", "1")));
		refund.addProperty("prop", request.param("prop", ""));
		refund.addProperty("refundMoney", money);
		refund.addProperty("description", request.param("description", ""));
		refund.addProperty("communication", request.param("communication", ""));
		refund.addProperty("fileKey", request.param("fileKey", ""));
		refund.addProperty("createTime", System.currentTimeMillis());
		order.add("orderRefund", refund);
		order.addProperty("refundTime", System.currentTimeMillis());
		noteRecord(setState(order, 40, change ? 13 : 9, request.param("description", "")), refund);
		return ok(new JsonPrimitive(order.get("orderNo").getAsString()));
	}

	/** Has a dynamic of a refund application (type 9, changed 13) or a request to the platform (15) name the record that its view shows. */
	private static void noteRecord(JsonObject dynamic, JsonObject record) {
		if (dynamic.get("typeId").getAsInt() == 15) {
			dynamic.add("extPlatformId", record.get("id"));
		} else {
			dynamic.add("extRefundId", record.get("id"));
			dynamic.add("extRefundReasonId", record.get("reason"));
		}
	}

	/** The quote of the order's lawyer with this id, or null. */
	private static JsonObject quote(JsonObject order, String lawyerId) {
		for (JsonElement quote : array(order, "quotes")) {
			if (quote.getAsJsonObject().get("lawyerId").getAsString().equals(lawyerId)) {
				return quote.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * Pays for the orders with what the request takes from the balance ("balance", fen) and the
	 * coins ("huntCoin"), the rest ("money_online") left to an outside payment way. Refused when
	 * the user has less than that, or when the parts don't add up to the price. When balance and
	 * coins cover it all, they are taken off and the orders are paid (c 900000); else the key of
	 * a payment waiting for the outside way ("d").
	 */
	JsonObject pay(long userId, List<JsonObject> forOrders, long price, Map<String, String> params) {
		long balance = Math.round(Double.parseDouble(param(params, "balance", "0")));
		long coinsUsed = Math.round(Double.parseDouble(param(params, "huntCoin", "0")));
		long online = Math.round(Double.parseDouble(param(params, "money_online", "0")));
		if (balance < 0 || coinsUsed < 0 || online < 0 || balance + coinsUsed + online != price) {
			return error("E0400", "支付金额与订单金额不符");
		}
		if (balance > balanceOf(userId)) {
			return error("E0400", "余额不足");
		}
		if (coinsUsed > coinsOf(userId)) {
			return error("E0400", "律币不足");
		}
		String key = newPayment(userId, forOrders, online);
		if (online > 0) {
			return ok(new JsonPrimitive(key));
		}
		if (balance > 0) {
			moveBalance(userId, -balance, "支付", "支付订单" + forOrders.get(0).get("orderNo").getAsString());
		}
		if (coinsUsed > 0) {
			moveCoins(userId, -coinsUsed, "支付订单" + forOrders.get(0).get("orderNo").getAsString());
		}
		payments.get(key).addProperty("paid", true);
		for (JsonObject order : forOrders) {
			order.addProperty("payTime", System.currentTimeMillis());
			setState(order, order.get("lawyerId").getAsLong() > 0 ? 36 : 44, 6, "余额支付").addProperty("extMoney",
					forOrders.size() == 1 ? price : order.get("price").getAsLong());
		}
		JsonObject answer = ok(new JsonPrimitive(key));
		answer.addProperty("c", "900000");
		return answer;
	}

	/** Notes a payment of these orders waiting for an outside payment way, and gives its key. */
	private String newPayment(long userId, List<JsonObject> forOrders, long amount) {
		String key = "PK" + (70001 + payments.size());
		JsonObject payment = new JsonObject();
		payment.addProperty("userId", userId);
		payment.addProperty("amount", amount);
		JsonArray orderNos = new JsonArray();
		for (JsonObject order : forOrders) {
			orderNos.add(order.get("orderNo"));
		}
		payment.add("orderNos", orderNos);
		payment.addProperty("paid", false);
		payments.put(key, payment);
		return key;
	}

	/** The key of the latest unpaid payment that userOrder/paymentOrder noted for this order's remainder of this amount, or null. */
	private String notedPayment(long userId, JsonObject order, long amount) {
		String key = null;
		for (Map.Entry<String, JsonObject> each : payments.entrySet()) {
			JsonObject payment = each.getValue();
			if (payment.get("userId").getAsLong() == userId && payment.get("amount").getAsLong() == amount
					&& !payment.get("paid").getAsBoolean() && payment.getAsJsonArray("orderNos").size() == 1
					&& payment.getAsJsonArray("orderNos").get(0).equals(order.get("orderNo"))) {
				key = each.getKey();
			}
		}
		return key;
	}

	/**
	 * The outside payment ways (Alipay, UnionPay, WeChat Pay): the app asks for what it hands to
	 * their SDKs; the payment itself never completes here, so the payment stays unpaid.
	 */
	private JsonElement payWay(Request request) {
		JsonObject payment = payments.get(request.param("attach", ""));
		JsonObject answer = new JsonObject();
		if (payment == null) {
			answer.addProperty("success", "false");
			answer.addProperty("result", "noOrder");
			answer.addProperty("d", "noOrder");
			return answer;
		}
		String key = request.param("attach", "");
		if (payment.get("paid").getAsBoolean()) {
			answer.addProperty("success", request.is("pay/getappwxpayord") ? "false" : "true");
			answer.addProperty("result", "hadPay");
			answer.addProperty("d", "hadPay");
			return answer;
		}
		answer.addProperty("success", "true");
		if (request.is("pay/getappwxpayord")) {
			answer.addProperty("appid", "wx0000000000000000");
			answer.addProperty("partnerid", "1900000000");
			answer.addProperty("prepayid", "wx" + key);
			answer.addProperty("noncestr", md5(key).substring(0, 16));
			answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			answer.addProperty("sign", md5(key + "wx").toUpperCase());
		} else if ("unionApp".equals(request.param("payType", ""))) {
			answer.addProperty("result", "TN" + key);
		} else {
			answer.addProperty("result", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + key
					+ "&total_amount=" + request.param("amount", "0") + "&sign=" + md5(key));
		}
		return answer;
	}

	JsonObject find(String orderNo) {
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

	/** Moves the order to the state, noting it in the order's dynamics as what happened (typeId); gives that dynamic. */
	private static JsonObject setState(JsonObject order, int stateId, int typeId, String note) {
		long now = System.currentTimeMillis();
		JsonObject dynamic = dynamic(order, typeId, stateId, now);
		dynamic.add("extPreOrderStateId", order.get("stateId"));
		dynamic.addProperty("extContext", note);
		order.addProperty("stateId", stateId);
		order.addProperty("updateTime", now);
		return dynamic;
	}

	/** Adds a dynamic to the order's: what happened (typeId, as the detail's history names it), the state it left the order in, when. */
	private static JsonObject dynamic(JsonObject order, int typeId, int stateId, long time) {
		JsonObject dynamic = new JsonObject();
		dynamic.addProperty("typeId", typeId);
		dynamic.addProperty("orderStateId", stateId);
		dynamic.addProperty("createTime", time);
		order.getAsJsonArray("orderDynamics").add(dynamic);
		return dynamic;
	}

	/** The order with what its detail screens read: its lawyers and their quotes, its dynamics, its needs. */
	private JsonObject detail(JsonObject order) {
		JsonObject detail = order.deepCopy();
		JsonArray serviceLawyers = new JsonArray();
		JsonArray lawyers = new JsonArray();
		for (JsonElement quote : array(order, "quotes")) {
			lawyers.add(serviceLawyer(order, quote.getAsJsonObject().get("lawyerId").getAsLong(), quote.getAsJsonObject()));
		}
		if (order.get("lawyerId").getAsLong() > 0) {
			JsonObject lawyer = serviceLawyer(order, order.get("lawyerId").getAsLong(), null);
			serviceLawyers.add(lawyer);
			detail.add("lawyerName", lawyer.get("lawyerName"));
			JsonObject info = new JsonObject();
			info.add("lawyerId", order.get("lawyerId"));
			info.add("headPortrait", lawyer.get("lawyerPic"));
			info.add("profileImage", lawyer.get("lawyerPic"));
			info.add("name", lawyer.get("lawyerName"));
			JsonObject page = new JsonObject();
			page.add("lawyerInfoVo", info);
			detail.add("lawyerYellowPageVo", page);
		}
		detail.add("serviceLawyers", serviceLawyers);
		detail.add("notServiceLawyers", new JsonArray());
		detail.add("lawyers", lawyers);
		detail.addProperty("orderContent", order.get("orderTitle").getAsString());
		detail.add("orderId", order.get("id"));
		JsonArray makeupsPaid = new JsonArray();
		for (JsonElement makeup : array(order, "makeups")) {
			if (makeup.getAsJsonObject().get("stateId").getAsInt() != 51) {
				makeupsPaid.add(makeup);
			}
		}
		JsonObject payDetail = new JsonObject();
		payDetail.add("orderMakeupfeeList", makeupsPaid);
		detail.add("orderPayDetailVo", payDetail);
		detail.add("order", order.deepCopy());
		return detail;
	}

	/**
	 * A case entrusting (AWT) as the tender screen reads it: the demand ("bidding": matter, price
	 * range, requirement) and each lawyer's quote, numbered from 1 in the order they came, with the
	 * lawyer's card from the seed.
	 */
	private JsonObject tender(JsonObject order) {
		JsonObject d = order.deepCopy();
		int state = order.get("stateId").getAsInt();
		JsonArray quotes = array(order, "quotes");
		d.addProperty("orderState", state == 56 ? "等待律师报价" : state == 57 ? "尚待选定付款" : "已委托律师");
		d.addProperty("orderProgress", quotes.size() == 0 ? "需求已发布，等待律师报价" : quotes.size() + "位律师已报价，请选择一位律师委托");
		d.addProperty("nameShow", true);
		JsonObject bidding = order.getAsJsonObject("bidding").deepCopy();
		bidding.add("orderNo", order.get("orderNo"));
		bidding.add("createTime", order.get("createTime"));
		d.add("orderBidding", bidding);
		JsonArray lawyersQuotation = new JsonArray();
		for (int i = 0; i < quotes.size(); i++) {
			JsonObject quote = quotes.get(i).getAsJsonObject();
			JsonObject reply = new JsonObject();
			reply.addProperty("id", i + 1);
			reply.add("price", quote.get("lawyerCost"));
			reply.add("orderId", order.get("id"));
			reply.add("lawyerId", quote.get("lawyerId"));
			reply.add("content", quote.get("lawyerOpinion"));
			reply.addProperty("createTime", quoted(order, i));
			reply.add("list", new JsonArray());
			JsonObject lawyer = server.part(HomeRoutes.class).lawyer(quote.get("lawyerId").getAsString());
			if (lawyer != null) {
				JsonObject card = new JsonObject();
				for (String key : new String[] { "lawyerId", "lawyerName", "headPortrait", "authIdentity", "province", "city", "district",
						"professionalLife", "lawExpertise" }) {
					card.add(key, lawyer.get(key));
				}
				card.add("organization", lawyer.get("company"));
				reply.add("lawyerCardViewVo", card);
			}
			lawyersQuotation.add(reply);
		}
		d.add("lawyersQuotation", lawyersQuotation);
		d.add("userPursue", new JsonArray());
		return d;
	}

	/**
	 * A lawyer of the order as its detail lists them: the seed lawyer, with the quote or the order's
	 * price, and the order's chosen lawyer with the opinion that the order holds, if it holds one.
	 */
	private JsonObject serviceLawyer(JsonObject order, long lawyerId, JsonObject quote) {
		JsonObject serviceLawyer = new JsonObject();
		serviceLawyer.addProperty("lawyerId", lawyerId);
		JsonObject lawyer = server.part(HomeRoutes.class).lawyer(String.valueOf(lawyerId));
		if (lawyer != null) {
			serviceLawyer.add("lawyerName", lawyer.get("lawyerName"));
			serviceLawyer.add("lawyerPic", lawyer.get("headPortrait"));
		}
		serviceLawyer.addProperty("lawyerOpinion", quote != null ? quote.get("lawyerOpinion").getAsString()
				: order.has("lawyerOpinion") ? order.get("lawyerOpinion").getAsString() : "可以承接，按约定提供服务");
		serviceLawyer.add("lawyerCost", quote == null ? order.get("price") : quote.get("lawyerCost"));
		serviceLawyer.add("orderNo", order.get("orderNo"));
		serviceLawyer.addProperty("isSelected", quote == null);
		return serviceLawyer;
	}

	/** The order's array of that name (quotes, makeups), or an empty one. */
	private static JsonArray array(JsonObject order, String field) {
		return order.has(field) ? order.getAsJsonArray(field) : new JsonArray();
	}

	/** When the order's quote of that index came: an hour apart from the order's creation. */
	private static long quoted(JsonObject order, int i) {
		return order.get("createTime").getAsLong() + (i + 1) * 3600000L;
	}

	/** The seed lawyer's name, or null. */
	private String lawyerName(long lawyerId) {
		JsonObject lawyer = server.part(HomeRoutes.class).lawyer(String.valueOf(lawyerId));
		return lawyer == null ? null : lawyer.get("lawyerName").getAsString();
	}

	/** The price (fen) under the names that the app's order beans read. */
	private static void fillPrice(JsonObject order) {
		long price = order.get("price").getAsLong();
		order.addProperty("totalCost", price);
		order.addProperty("currLawyerPrice", price);
		order.addProperty("ext02", price);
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
		fillPrice(order);
		order.addProperty("usableStatus", 0);
		order.addProperty("updateTime", order.get("createTime").getAsLong());
		JsonObject user = server.userById(order.get("userId").getAsString());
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
		int state = order.get("stateId").getAsInt();
		long created = order.get("createTime").getAsLong();
		long paid = order.get("payTime").getAsLong();
		order.add("orderDynamics", new JsonArray());
		dynamic(order, 1, state, created).addProperty("extContext", "");
		// a seed order's history, as its quotes, payment, state and records tell it
		JsonArray quotes = array(order, "quotes");
		for (int i = 0; i < quotes.size(); i++) {
			JsonObject quoted = dynamic(order, 2, 32, quoted(order, i));
			quoted.addProperty("extLawyerName", lawyerName(quotes.get(i).getAsJsonObject().get("lawyerId").getAsLong()));
			quoted.add("extMoney", quotes.get(i).getAsJsonObject().get("lawyerCost"));
		}
		if (paid > 0) {
			dynamic(order, 6, 36, paid).add("extMoney", order.get("price"));
		}
		if (state == 37 || state == 39) {
			JsonObject done = dynamic(order, 7, 37, order.has("serviceEndTime") ? order.get("serviceEndTime").getAsLong() : paid + 86400000L);
			done.addProperty("extLawyerName", lawyerName(order.get("lawyerId").getAsLong()));
			done.addProperty("extContext", "服务已完成，请您确认");
		}
		if (state == 39) {
			dynamic(order, 16, 39, paid + 2 * 86400000L);
		}
		for (String field : new String[] { "orderRefund", "orderMediate" }) {
			if (order.has(field)) {
				JsonObject record = order.getAsJsonObject(field);
				record.addProperty("id", nextRecordId++);
				noteRecord(dynamic(order, field.equals("orderRefund") ? 9 : 15, state, record.get("createTime").getAsLong()), record);
			}
		}
		if (state == 41) {
			// the lawyer answered the refund application: to talk it over
			dynamic(order, 11, 41, order.getAsJsonObject("orderRefund").get("createTime").getAsLong() + 3600000L)
					.addProperty("extLawyerName", lawyerName(order.get("lawyerId").getAsLong()));
		}
		order.addProperty("userPhone", user.get("mobile").getAsString());
	}
}
