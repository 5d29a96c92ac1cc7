// Stand-in for the app's server: the requests of site mail, favourites, feedback and chat.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class MailRoutes implements Routes {

	private final AppServer server;

	MailRoutes(AppServer server) {
		this.server = server;
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		if (route.equals("huntMail/totleUnreadCount") || route.equals("huntMail/sysUnreadCount")) {
			if (!server.usersByToken.containsKey(param(params, "k", ""))) {
				return error("E0005", "请先登录");
			}
			return ok(new JsonPrimitive(0));
		}
		return null;
	}
}
