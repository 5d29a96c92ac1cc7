// Stand-in for the app's server: the requests of orders, paying and the wallet.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonElement;

import java.util.Map;

final class OrderRoutes implements Routes {

	private final AppServer server;

	OrderRoutes(AppServer server) {
		this.server = server;
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		return null;
	}
}
