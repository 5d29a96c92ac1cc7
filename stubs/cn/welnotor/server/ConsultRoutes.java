// Stand-in for the app's server: the requests of consultations.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ConsultRoutes implements Routes {

	private final AppServer server;
	private final List<JsonObject> postedConsults = new ArrayList<JsonObject>();

	ConsultRoutes(AppServer server) {
		this.server = server;
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		if (route.equals("onlineConsult/getConsultList")) {
			List<JsonObject> consults = new ArrayList<JsonObject>();
			List<JsonObject> all = new ArrayList<JsonObject>(postedConsults);
			Collections.reverse(all);
			all.addAll(server.objects("consults"));
			for (JsonObject consult : all) {
				if (!params.containsKey("csType") || consult.get("consultType").getAsString().equals(params.get("csType"))) {
					consults.add(consult);
				}
			}
			return ok(page(consults, params));
		}
		if (route.equals("onlineConsult/saveConsultDetail") || route.equals("onlineConsult/saveConsultLog")) {
			JsonObject user = server.usersByToken.get(param(params, "k", ""));
			if (user == null) {
				return error("E0005", "请先登录");
			}
			JsonObject consult = new JsonObject();
			long id = 70001 + postedConsults.size() + server.objects("consults").size();
			boolean anonym = "1".equals(params.get("anonym"));
			consult.addProperty("id", id);
			consult.addProperty("consultType", Integer.parseInt(param(params, "csType", "2")));
			consult.addProperty("title", param(params, "title", ""));
			consult.addProperty("content", param(params, "content", ""));
			consult.addProperty("userName", anonym ? "匿名用户" : user.get("nickName").getAsString());
			consult.add("lawType", server.seed.getAsJsonObject("lawTypes").get(param(params, "lawTypeId", "")));
			consult.addProperty("time", System.currentTimeMillis());
			consult.addProperty("profileImage", "");
			consult.addProperty("lawyerReplyCount", 0);
			consult.addProperty("anonym", anonym);
			postedConsults.add(consult);
			return ok(new JsonPrimitive(id));
		}
		if (route.equals("consult/getUnReadSum")) {
			if (!server.usersByToken.containsKey(param(params, "k", ""))) {
				return error("E0005", "请先登录");
			}
			return ok(new JsonPrimitive(0));
		}
		return null;
	}
}
