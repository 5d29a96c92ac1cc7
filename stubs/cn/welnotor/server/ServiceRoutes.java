// Stand-in for the app's server: the requests of services, entrusting a lawyer, year-round services and products.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonElement;

import java.util.Map;

final class ServiceRoutes implements Routes {

	private final AppServer server;

	ServiceRoutes(AppServer server) {
		this.server = server;
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		return null;
	}
}
