// Stand-in for the app's server: the requests of live shows, videos and pictures.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LiveRoutes implements Routes {

	private final AppServer server;

	LiveRoutes(AppServer server) {
		this.server = server;
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		if (route.equals("shortVideo/indexRecommendVideoByAPP")) {
			return ok(server.seed.getAsJsonArray("videos"));
		}
		if (route.equals("shortVideo/getMyPublishedAllVideo")) {
			List<JsonObject> videos = new ArrayList<JsonObject>();
			for (JsonObject video : server.objects("videos")) {
				if (video.getAsJsonObject("allVideoInfo").get("authorid").getAsString().equals(request.param("userid", ""))) {
					videos.add(video);
				}
			}
			return ok(page(videos, params));
		}
		return null;
	}
}
