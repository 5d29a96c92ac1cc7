// Stand-in for the app's server: the requests of services, entrusting a lawyer, year-round services and products.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

public final class ServiceRoutes implements Routes {

	private final AppServer server;

	ServiceRoutes(AppServer server) {
		this.server = server;
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		if (request.is("order/products/getProductDetailForAPP")) {
			JsonObject product = product("name", param(params, "name", ""));
			if (product == null) {
				return error("E0404", "暂无该产品");
			}
			return ok(productDetail(product));
		}
		if (request.is("lawyerpricing/getLawyerProductDetails")) {
			// One of the lawyer's products, with the lawyer and the lawyer's other products to choose from.
			HomeRoutes home = server.part(HomeRoutes.class);
			JsonObject lawyer = home.lawyer(param(params, "lawyerid", ""));
			JsonObject product = product("id", param(params, "productid", ""));
			if (lawyer == null || product == null || !lawyer.getAsJsonArray("productIds").contains(new JsonPrimitive(product.get("id").getAsString()))) {
				return error("E0404", "该律师暂无此服务");
			}
			JsonObject detail = productDetail(product);
			JsonArray choices = new JsonArray();
			for (JsonElement id : lawyer.getAsJsonArray("productIds")) {
				JsonObject other = product("id", id.getAsString());
				if (other != null) {
					JsonObject choice = new JsonObject();
					choice.add("id", other.get("id"));
					choice.add("name", other.get("name"));
					choices.add(choice);
				}
			}
			detail.add("allProducts", choices);
			JsonObject answer = new JsonObject();
			answer.add("lawyerInfo", home.lawyerDetail(lawyer, server.user(request)));
			answer.add("productDetail", detail);
			answer.add("products", choices);
			return ok(answer);
		}
		if (request.is("oss/list/new")) {
			// The one-stop services of a kind (type) under a parent, with the services they hold.
			JsonArray list = new JsonArray();
			for (JsonObject category : server.objects("ossServices")) {
				if (category.get("type").getAsString().equals(param(params, "type", "1"))
						&& category.get("parentId").getAsString().equals(param(params, "parentId", "0"))) {
					list.add(category);
				}
			}
			return ok(list);
		}
		if (request.is("oss/search")) {
			// The services whose name holds the words, under their categories; isDocOnly: documents only.
			String words = param(params, "name", "");
			JsonArray found = new JsonArray();
			for (JsonObject category : server.objects("ossServices")) {
				JsonArray childs = new JsonArray();
				for (JsonElement child : category.getAsJsonArray("childs")) {
					if (child.getAsJsonObject().get("serveName").getAsString().contains(words)
							&& (!Boolean.parseBoolean(params.get("isDocOnly")) || child.getAsJsonObject().get("serveType").getAsInt() == 1)) {
						childs.add(child);
					}
				}
				if (childs.size() > 0) {
					JsonObject shown = category.deepCopy();
					shown.add("childs", childs);
					found.add(shown);
				}
			}
			return ok(found);
		}
		if (request.is("userOrder/ossAppraiseOrder")) {
			// Confirming a one-stop order's service is appraising it, as the orders part does.
			return server.part(OrderRoutes.class).answer(new Request(request.path, "userOrder/appraiseOrder", params, request.files));
		}
		if (request.is("orderquery/orderDetailed", "orderquery/orderDetail")) {
			return orderDetail(request);
		}
		if (request.is("order/save/new") && ("ESE".equals(params.get("orderType")) || "EPS".equals(params.get("orderType")))) {
			return entrust(server.user(request), params);
		}
		if (request.is("attach/downloadFile")) {
			// A file of one of the user's orders, by its id: its bytes are its name and its order's title, as text.
			JsonObject user = server.user(request);
			if (user == null) {
				return error("E0005", "请先登录");
			}
			for (JsonObject order : server.part(OrderRoutes.class).orders(user.get("mobile").getAsString())) {
				JsonArray files = order.has("files") ? order.getAsJsonArray("files") : new JsonArray();
				if (order.has("lawyarServiceList")) {
					for (JsonElement service : order.getAsJsonArray("lawyarServiceList")) {
						if (service.getAsJsonObject().has("lawyerFileVoList")) {
							files.addAll(service.getAsJsonObject().getAsJsonArray("lawyerFileVoList"));
						}
					}
				}
				for (JsonElement file : files) {
					if (file.getAsJsonObject().get("id").getAsString().equals(request.param("fileId", ""))) {
						return new JsonPrimitive(file.getAsJsonObject().get("name").getAsString() + "\n" + order.get("orderTitle").getAsString() + "\n");
					}
				}
			}
			return error("E0001", "文件不存在");
		}
		if (request.is("order/saveUnifyOrder")) {
			JsonObject user = server.user(request);
			if (user == null) {
				return error("E0005", "请先登录");
			}
			return saved(saveOrder(user, params, param(params, "orderType", "")));
		}
		return null;
	}

	/**
	 * Makes the order that a filled-in form posts (OrderRoutes.createOrder), or updates the user's
	 * order whose orderNo it sends again, with what the form says: its product, lawyer (none: to
	 * all lawyers), needs, phone and place of service; a draft (submitState 0) stands unpublished
	 * (43) instead of unpaid. Its detail names what was
	 * bought: the product's name as its service type (a one-stop service's title, which is no
	 * product), the title as its service name.
	 */
	private JsonObject saveOrder(JsonObject user, Map<String, String> params, String orderType) {
		JsonObject order = server.part(OrderRoutes.class).find(param(params, "orderNo", ""));
		if (order != null && order.get("userId").getAsLong() == user.get("id").getAsLong()) {
			order.addProperty("orderTitle", param(params, "orderTitle", ""));
			order.addProperty("updateTime", System.currentTimeMillis());
		} else {
			order = server.part(OrderRoutes.class).createOrder(user, orderType,
					Long.parseLong(param(params, "totalCost", "0")) / 100.0, param(params, "orderTitle", ""));
		}
		order.addProperty("lawyerId", Long.parseLong(param(params, "lawyerId", "0")));
		JsonObject product = product("id", param(params, "prdId", ""));
		order.add("serviceType", product == null ? order.get("orderTitle") : product.get("name"));
		order.add("serviceName", order.get("orderTitle"));
		for (String field : new String[] { "prdId", "description", "userPhone", "isFaceService", "areaId", "filesKey" }) {
			if (params.containsKey(field)) {
				order.addProperty(field, params.get(field));
			}
		}
		if ("0".equals(params.get("submitState"))) {
			startIn(order, 43);
		}
		return order;
	}

	/** A new order starts in this state rather than unpaid. */
	private static void startIn(JsonObject order, int stateId) {
		order.addProperty("stateId", stateId);
		order.getAsJsonArray("orderDynamics").get(0).getAsJsonObject().addProperty("orderStateId", stateId);
	}

	/** The answer to a saved order: its number as the message. */
	private static JsonObject saved(JsonObject order) {
		JsonObject answer = ok(JsonNull.INSTANCE);
		answer.add("m", order.get("orderNo"));
		return answer;
	}

	/**
	 * The orders part's detail of an order, with what the services' screens read besides: its
	 * needs, its lawyer's page, what was paid.
	 */
	private JsonElement orderDetail(Request request) {
		OrderRoutes orders = server.part(OrderRoutes.class);
		JsonElement answer = orders.answer(request);
		JsonObject order = orders.order(param(request.params, "orderNo", ""));
		if (order == null || !answer.getAsJsonObject().get("s").getAsBoolean()) {
			return answer;
		}
		JsonObject detail = answer.getAsJsonObject().getAsJsonObject("d");
		if (order.has("orderContent")) {
			detail.add("orderContent", order.get("orderContent"));
		}
		long lawyerId = order.get("lawyerId").getAsLong();
		if (lawyerId > 0) {
			JsonObject page = new JsonObject();
			page.add("lawyerInfoVo", server.part(HomeRoutes.class).lawyerDetail(server.part(HomeRoutes.class).lawyer(String.valueOf(lawyerId)), server.user(request))
					.get("lawyerInfoVo"));
			detail.add("lawyerYellowPageVo", page);
		}
		// What was paid: the order's price when paid, with the make-up fees paid since (the orders part's).
		long paid = order.get("payTime").getAsLong();
		JsonObject payDetail = detail.getAsJsonObject("orderPayDetailVo");
		payDetail.addProperty("money", paid > 0 ? order.get("price").getAsLong() : 0);
		payDetail.addProperty("payTime", paid);
		payDetail.addProperty("note", "订单金额");
		if (paid > 0) {
			JsonArray payInfo = new JsonArray();
			payInfo.add(payDetail.deepCopy());
			detail.add("orderPayInfo", payInfo);
		}
		return answer;
	}

	/**
	 * Entrusting a lawyer (ESE: a title and the matter) or a year-round service for an enterprise
	 * (EPS: the services and how many of each), to all lawyers or to the one chosen, who then
	 * quote: a bidding order (31, 尚待律师竞标), with its place of service from the seed areas.
	 */
	private JsonObject entrust(JsonObject user, Map<String, String> params) {
		if (user == null) {
			return error("E0005", "请先登录");
		}
		boolean yearRound = "EPS".equals(params.get("orderType"));
		String title = yearRound ? "企业全年服务" : param(params, "orderTitle", "").trim();
		if (title.isEmpty() || (yearRound ? param(params, "serverId", "") : param(params, "orderContent", "")).trim().isEmpty()) {
			return error("E0006", yearRound ? "请选择服务项目" : "请填写咨询标题和咨询事项");
		}
		if (param(params, "userPhone", "").isEmpty()) {
			return error("E0006", "电话不能为空");
		}
		boolean faceService = Boolean.parseBoolean(params.get("isFaceService"));
		String area = faceService ? areaName(param(params, "areaId", "")) : "";
		if (area == null) {
			return error("E0007", "请选择服务地点");
		}
		JsonObject order = server.part(OrderRoutes.class).createOrder(user, params.get("orderType"), 0, title);
		startIn(order, 31);
		order.addProperty("lawyerId", Long.parseLong(param(params, "lawyerId", "0")));
		order.addProperty("orderContent", yearRound ? param(params, "instructions", title) : params.get("orderContent"));
		order.addProperty("userPhone", params.get("userPhone"));
		order.addProperty("isDirect", params.containsKey("lawyerId"));
		order.addProperty("nameShow", Boolean.parseBoolean(param(params, "nameShow", "true")));
		order.addProperty("phoneShow", Boolean.parseBoolean(param(params, "phoneShow", "true")));
		order.addProperty("isFaceService", faceService);
		order.addProperty("serverAreaName", area);
		if (yearRound) {
			JsonArray services = new JsonArray();
			String[] ids = params.get("serverId").split(",");
			String[] counts = param(params, "serverCount", "").split(",");
			for (int i = 0; i < ids.length; i++) {
				JsonObject service = new JsonObject();
				service.addProperty("serverId", Integer.parseInt(ids[i].trim()));
				service.addProperty("serverCount", i < counts.length ? Integer.parseInt(counts[i].trim()) : 0);
				services.add(service);
			}
			order.add("services", services);
		}
		return ok(order.get("orderNo"));
	}

	/**
	 * The place of service of the seed area with that id as the order detail reads it: its
	 * province and, for a city, the city, each as "id|name" ("1|北京,36|北京"); null if unknown.
	 */
	private String areaName(String areaId) {
		for (JsonObject province : server.objects("areas")) {
			String provinceName = province.get("id").getAsString() + "|" + province.get("name").getAsString();
			if (province.get("id").getAsString().equals(areaId)) {
				return provinceName;
			}
			for (JsonElement city : province.getAsJsonArray("children")) {
				if (city.getAsJsonObject().get("id").getAsString().equals(areaId)) {
					return provinceName + "," + areaId + "|" + city.getAsJsonObject().get("name").getAsString();
				}
			}
		}
		return null;
	}

	/** The seed's product whose field has that value, or null. */
	private JsonObject product(String field, String value) {
		for (JsonObject product : server.objects("products")) {
			if (product.get(field).getAsString().equals(value)) {
				return product;
			}
		}
		return null;
	}

	/**
	 * The product as its detail screen reads it: price in fen, the service contents as its child
	 * products, introduction and questions as the JSON text that the bean parses, and the products
	 * of its group to choose from.
	 */
	private JsonObject productDetail(JsonObject product) {
		JsonObject detail = new JsonObject();
		for (String field : new String[] { "id", "name", "price", "description", "prompt", "serviceSpecification" }) {
			detail.add(field, product.get(field));
		}
		JsonArray children = new JsonArray();
		for (JsonElement content : product.getAsJsonArray("contents")) {
			JsonObject child = new JsonObject();
			child.add("name", content);
			children.add(child);
		}
		detail.add("productList", children);
		detail.addProperty("ptIntroduce", product.getAsJsonArray("introduce").toString());
		detail.addProperty("ptQa", product.getAsJsonArray("qa").toString());
		JsonArray group = new JsonArray();
		for (JsonObject other : server.objects("products")) {
			if (other.get("group").equals(product.get("group"))) {
				JsonObject choice = new JsonObject();
				choice.add("id", other.get("id"));
				choice.add("name", other.get("name"));
				group.add(choice);
			}
		}
		detail.add("allProducts", group);
		return detail;
	}
}
