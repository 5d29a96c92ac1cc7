// Stand-in for the app's server: the requests of the documents tab and contracts.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Contracts and their categories, and what users do with contracts: downloads and purchases (each
 * user's records, as "my downloads" lists them) and the drafting and review orders.
 */
public final class ContractRoutes implements Routes {

	private static final long DAY = 24L * 60 * 60 * 1000;
	/** A contract review's price for each page, in yuan. */
	private static final int REVIEW_PAGE_PRICE = 10;

	private final AppServer server;
	/** A user's contracts: downloaded free, bought, or waiting to be paid. */
	private final List<JsonObject> downloads = new ArrayList<JsonObject>();

	/** The contract downloads that a user's VIP card still gives, by user id: its cardId and remaining. */
	private final Map<String, JsonObject> vipDownloads = new LinkedHashMap<String, JsonObject>();

	ContractRoutes(AppServer server) {
		this.server = server;
	}

	/** A test's own call: the user (by mobile) holds a VIP card (by id) that gives this many contract downloads. */
	public void giveVipDownloads(String mobile, long cardId, int downloads) {
		synchronized (server) {
			JsonObject vip = new JsonObject();
			vip.addProperty("cardId", cardId);
			vip.addProperty("remaining", downloads);
			vipDownloads.put(server.usersByMobile.get(mobile).get("id").getAsString(), vip);
		}
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		JsonObject user = server.user(request);
		if (route.equals("contract/getHotContractDownloads")) {
			return ok(views(sorted(ofType(request.param("serviceType", "0")), "downloadRate"), user));
		}
		if (route.equals("contract/loadByLevel")) {
			JsonArray categories = new JsonArray();
			for (JsonObject category : server.objects("contractCategories")) {
				if (category.get("parentId").getAsString().equals(request.param("parentId", "0"))) {
					JsonObject entity = category.deepCopy();
					entity.addProperty("count", ofType(category.get("id").getAsString()).size());
					categories.add(entity);
				}
			}
			return ok(categories);
		}
		if (route.equals("contract/getDefaultContractList") || route.equals("contract/getContractWriting")) {
			JsonArray categories = new JsonArray();
			for (JsonObject category : server.objects("contractCategories")) {
				String id = category.get("id").getAsString();
				if (request.param(route.endsWith("Writing") ? "id" : "type", id).equals(id)) {
					JsonObject entity = category.deepCopy();
					entity.add("classificationId", category.get("id"));
					entity.add("contractList", views(sorted(ofType(id), "updateTime"), user));
					categories.add(entity);
				}
			}
			return ok(categories);
		}
		if (route.equals("contract/getContractListByDocumentId")) {
			return ok(views(sorted(ofType(request.param("type", "0")), "downloadRate"), user));
		}
		if (route.equals("contract/getContractListByLevelOne")) {
			return ok(views(matching(request.param("keyword", "")), user));
		}
		if (route.equals("contract/listAllNew")) {
			List<JsonObject> found = matching(request.param("cName", ""));
			Map<String, String> paging = new LinkedHashMap<String, String>();
			paging.put("pageNo", request.param("p", "1"));
			paging.put("pageSize", request.param("l", "10"));
			return total(ok(views(paged(found, paging), user)), found.size());
		}
		if (route.equals("contract/listAllByType")) {
			List<JsonObject> found = sorted(ofType(request.param("id", "0")), "updateTime");
			if (found.isEmpty()) {
				JsonObject none = error("E0001", "暂无此类型合同");
				none.addProperty("d", 1);
				return none;
			}
			JsonObject list = new JsonObject();
			list.add("list", views(paged(found, params), user));
			return total(ok(list), found.size());
		}
		if (route.equals("contract/get")) {
			JsonObject contract = contract(request.param("id", ""));
			if (contract == null) {
				return error("E0001", "合同不存在");
			}
			contract.addProperty("openRate", contract.get("openRate").getAsInt() + 1);
			return ok(view(contract, user));
		}
		if (route.equals("contract/getPath")) {
			for (JsonObject contract : server.objects("contracts")) {
				if (contract.get("docDirId").getAsString().equals(request.param("id", ""))) {
					JsonObject path = new JsonObject();
					path.add("path", contract.get("path"));
					return ok(path);
				}
			}
			return error("E0001", "文件不存在");
		}
		if (route.equals("contract/getDownload")) {
			JsonObject contract = contract(request.param("id", ""));
			if (user == null) {
				return error("E0005", "请先登录");
			}
			if (contract == null) {
				return error("E0001", "合同不存在");
			}
			JsonObject record = record(user, contract.get("id").getAsLong());
			if (contract.get("cost").getAsDouble() > 0 && (record == null || !record.get("paid").getAsBoolean())) {
				return error("3", "该合同需购买后下载");
			}
			if (record == null) {
				record = newRecord(user, contract, true);
			}
			contract.addProperty("downloadRate", contract.get("downloadRate").getAsInt() + 1);
			JsonObject answer = ok(record.get("id"));
			answer.addProperty("c", "2");
			return answer;
		}
		if (route.equals("contract/downloadFile")) {
			for (JsonObject record : downloads) {
				if (user != null && record.get("userId").equals(user.get("id")) && record.get("paid").getAsBoolean()
						&& record.get("id").getAsString().equals(request.param("downId", ""))) {
					JsonObject contract = contract(record.get("contractId").getAsString());
					return new JsonPrimitive(contract.get("name").getAsString() + "\n\n" + contract.get("overview").getAsString()
							+ "\n\n" + contract.get("instructions").getAsString() + "\n");
				}
			}
			return error("E0001", "文件不存在");
		}
		if (route.equals("contract/listUserDownloads")) {
			if (user == null) {
				return error("E0005", "请先登录");
			}
			int months = Integer.parseInt(request.param("months", "0"));
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject record : downloads) {
				if (record.get("userId").equals(user.get("id")) && !record.has("removed")
						&& (months == 0 || record.get("createTime").getAsLong() > System.currentTimeMillis() - months * 30 * DAY)) {
					mine.add(record);
				}
			}
			mine = sorted(mine, "createTime");
			JsonArray page = new JsonArray();
			for (JsonObject record : paged(mine, params)) {
				page.add(record);
			}
			return total(ok(page), mine.size());
		}
		if (route.equals("contract/deleteUserDownloads")) {
			if (user == null) {
				return error("E0005", "请先登录");
			}
			for (String id : request.param("id", "").split(",")) {
				for (JsonObject record : downloads) {
					if (record.get("userId").equals(user.get("id")) && record.get("id").getAsString().equals(id)) {
						record.addProperty("removed", true);
					}
				}
			}
			return ok(JsonNull.INSTANCE);
		}
		if (route.equals("contract/tuijianContractList")) {
			JsonArray recommended = new JsonArray();
			for (JsonObject contract : sorted(server.objects("contracts"), "downloadRate")) {
				if (contract.get("isRecommend").getAsBoolean() && !ownedBy(request.param("userId", "0"), contract)) {
					recommended.add(contract);
				}
			}
			return ok(recommended);
		}
		if (route.equals("contract/payContractList")) {
			if (user == null) {
				return error("E0005", "请先登录");
			}
			if (Double.parseDouble(request.param("balance", "0")) > 0 || Double.parseDouble(request.param("huntCoin", "0")) > 0) {
				return error("E0002", "余额不足");
			}
			String orderNo = "HT" + (90001 + downloads.size());
			long total = 0;
			for (String id : request.param("ids", "").split(",")) {
				JsonObject contract = contract(id);
				if (contract == null) {
					return error("E0001", "合同不存在");
				}
				JsonObject record = record(user, contract.get("id").getAsLong());
				if (record != null && record.get("paid").getAsBoolean()) {
					return error("E0003", "您已购买过该合同");
				}
				if (record == null) {
					record = newRecord(user, contract, false);
				}
				record.addProperty("orderNo", orderNo);
				total += record.get("cost").getAsLong() * 100;
			}
			if (Long.parseLong(request.param("money_online", "0")) != total) {
				return error("E0004", "支付金额与合同价格不符");
			}
			return ok(new JsonPrimitive(orderNo));
		}
		if (route.equals("order/save/new") && (request.param("orderType", "").equals("CDC") || request.param("orderType", "").equals("CDV"))) {
			if (user == null) {
				return error("E0005", "请先登录");
			}
			if (request.param("orderTitle", "").trim().isEmpty() || request.param("orderContent", "").trim().isEmpty()) {
				return error("E0006", "请填写合同名称和需求");
			}
			boolean review = request.param("orderType", "").equals("CDV");
			int pages = 0;
			if (review) {
				// A review is priced by its pages: those the user gives, else one for each uploaded file.
				for (String filesKey : request.param("filesKey", "").split(",")) {
					JsonArray files = filesKey.isEmpty() ? null : server.part(MailRoutes.class).uploaded(filesKey);
					pages += files == null ? 0 : files.size();
				}
				if (pages == 0) {
					return error("E0007", "请上传合同");
				}
				pages = Integer.parseInt(request.param("pageNum", String.valueOf(pages)));
			}
			JsonObject order = server.part(OrderRoutes.class).createOrder(user, review ? "CDV" : "CDC", review ? pages * REVIEW_PAGE_PRICE : 0,
					request.param("orderTitle", ""));
			for (String field : new String[] { "orderContent", "userPhone", "urgentTypeId", "nameShow", "phoneShow", "isCdvShow", "filesKey", "province", "city" }) {
				order.addProperty(field, request.param(field, ""));
			}
			order.addProperty("lawyerId", Long.parseLong(request.param("lawyerId", "0")));
			order.addProperty("pageNum", pages);
			JsonObject answer = ok(order.get("orderNo"));
			answer.addProperty("m", "下单成功");
			return answer;
		}
		if (route.equals("vipContract/getContractVipNew")) {
			if (user == null) {
				return error("E0005", "请先登录");
			}
			JsonObject vip = vipDownloads.get(user.get("id").getAsString());
			int count = Integer.parseInt(request.param("count", "0"));
			JsonObject answer = ok(new JsonPrimitive(vip == null ? 0 : count <= vip.get("remaining").getAsInt() ? 1 : 2));
			answer.addProperty("m", vip == null ? "" : vip.get("cardId").getAsString());
			answer.addProperty("em", vip == null ? "0" : vip.get("remaining").getAsString());
			return answer;
		}
		if (route.equals("contract/payContractVipNew")) {
			JsonObject vip = user == null ? null : vipDownloads.get(user.get("id").getAsString());
			String[] ids = request.param("ids", "").split(",");
			if (vip == null || !vip.get("cardId").getAsString().equals(request.param("vipServiceId", ""))) {
				return error("E0008", "您还不是VIP会员");
			}
			if (ids.length > vip.get("remaining").getAsInt()) {
				return error("E0009", "VIP下载次数不足");
			}
			for (String id : ids) {
				JsonObject contract = contract(id);
				JsonObject record = contract == null ? null : record(user, contract.get("id").getAsLong());
				if (contract == null || record != null && record.get("paid").getAsBoolean()) {
					return error("E0003", "您已购买过该合同");
				}
				record = record == null ? newRecord(user, contract, true) : record;
				record.addProperty("paid", true);
				record.addProperty("isvip", true);
			}
			vip.addProperty("remaining", vip.get("remaining").getAsInt() - ids.length);
			JsonObject answer = ok(JsonNull.INSTANCE);
			answer.addProperty("c", "200");
			return answer;
		}
		return null;
	}

	private JsonObject contract(String id) {
		for (JsonObject contract : server.objects("contracts")) {
			if (contract.get("id").getAsString().equals(id)) {
				return contract;
			}
		}
		return null;
	}

	/** A new record of the user's for the contract: a free download, or a purchase to be paid. */
	private JsonObject newRecord(JsonObject user, JsonObject contract, boolean paid) {
		JsonObject record = new JsonObject();
		record.addProperty("id", 80001 + downloads.size());
		record.add("userId", user.get("id"));
		record.add("contractId", contract.get("id"));
		record.add("title", contract.get("name"));
		record.add("imgUri", contract.get("imgUri"));
		record.addProperty("cost", contract.get("cost").getAsInt());
		record.addProperty("paid", paid);
		record.addProperty("isvip", false);
		record.addProperty("createTime", System.currentTimeMillis());
		downloads.add(record);
		return record;
	}

	/** Whether the user (by id) holds the contract, downloaded or bought. */
	private boolean ownedBy(String userId, JsonObject contract) {
		for (JsonObject record : downloads) {
			if (record.get("userId").getAsString().equals(userId) && record.get("contractId").equals(contract.get("id"))
					&& record.get("paid").getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	/** The contracts of a type (contractTypeId), or all of them for type 0. */
	private List<JsonObject> ofType(String type) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject contract : server.objects("contracts")) {
			if (type.equals("0") || contract.get("contractTypeId").getAsString().equals(type)) {
				list.add(contract);
			}
		}
		return list;
	}

	/** The contracts whose name or overview holds the words, most downloaded first. */
	private List<JsonObject> matching(String words) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject contract : server.objects("contracts")) {
			if (contract.get("name").getAsString().contains(words) || contract.get("overview").getAsString().contains(words)) {
				list.add(contract);
			}
		}
		return sorted(list, "downloadRate");
	}

	private static List<JsonObject> paged(List<JsonObject> all, Map<String, String> params) {
		List<JsonObject> page = new ArrayList<JsonObject>();
		for (JsonElement element : page(all, params)) {
			page.add(element.getAsJsonObject());
		}
		return page;
	}

	/** Largest (or latest) first by the given field. */
	private static List<JsonObject> sorted(List<JsonObject> list, final String field) {
		Collections.sort(list, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return compareValues(b.get(field), a.get(field));
			}
		});
		return list;
	}

	/** The contracts as this user sees them: paid once bought or downloaded, and whether collected. */
	private JsonArray views(List<JsonObject> contracts, JsonObject user) {
		JsonArray array = new JsonArray();
		for (JsonObject contract : contracts) {
			array.add(view(contract, user));
		}
		return array;
	}

	private JsonObject view(JsonObject contract, JsonObject user) {
		JsonObject view = contract.deepCopy();
		JsonObject record = record(user, contract.get("id").getAsLong());
		view.addProperty("paid", record != null && record.get("paid").getAsBoolean());
		view.addProperty("favorites", user != null
				&& server.part(MailRoutes.class).collected(user.get("id").getAsLong(), "contract", contract.get("id").getAsString()) != null);
		return view;
	}

	/** The user's record of a contract, or null. */
	private JsonObject record(JsonObject user, long contractId) {
		if (user == null) {
			return null;
		}
		for (JsonObject record : downloads) {
			if (record.get("userId").equals(user.get("id")) && record.get("contractId").getAsLong() == contractId
					&& !record.has("removed")) {
				return record;
			}
		}
		return null;
	}

	private static JsonObject total(JsonObject answer, int total) {
		answer.addProperty("t", total);
		return answer;
	}
}
