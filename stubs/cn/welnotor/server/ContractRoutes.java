// Stand-in for the app's server: the requests of the documents tab and contracts.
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
import java.util.List;
import java.util.Map;

/**
 * Contracts and their categories, and what users do with contracts: downloads and purchases (each
 * user's records, as "my downloads" lists them) and the drafting and review orders.
 */
public final class ContractRoutes implements Routes {

	private static final long DAY = 24L * 60 * 60 * 1000;

	private final AppServer server;
	/** A user's contracts: downloaded free, bought, or waiting to be paid. */
	private final List<JsonObject> downloads = new ArrayList<JsonObject>();

	ContractRoutes(AppServer server) {
		this.server = server;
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
		return null;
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

	/** The contracts as this user sees them: paid once the user has bought or downloaded them. */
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
		view.addProperty("favorites", false);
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
