// Stand-in for the app's server: the requests of the documents tab and contracts.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonElement;

import java.util.Map;

final class ContractRoutes implements Routes {

	private final AppServer server;

	ContractRoutes(AppServer server) {
		this.server = server;
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		if (route.equals("contract/getHotContractDownloads")) {
			return ok(server.seed.getAsJsonArray("contracts"));
		}
		return null;
	}
}
