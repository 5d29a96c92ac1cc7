// Stand-in for the app's server: the requests of VIP, lawyer letters, legal aid and the promotion platform.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonElement;

import java.util.Map;

final class VipRoutes implements Routes {

	private final AppServer server;

	VipRoutes(AppServer server) {
		this.server = server;
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		return null;
	}
}
