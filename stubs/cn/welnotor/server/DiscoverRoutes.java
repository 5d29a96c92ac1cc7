// Stand-in for the app's server: the requests of the discover tab, news, laws and topics.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class DiscoverRoutes implements Routes {

	private final AppServer server;

	DiscoverRoutes(AppServer server) {
		this.server = server;
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		if (route.equals("news/top")) {
			JsonArray news = new JsonArray();
			int topNum = Integer.parseInt(param(params, "topNum", "3"));
			for (JsonObject article : server.objects("articles")) {
				if (news.size() == topNum) {
					break;
				}
				JsonObject item = new JsonObject();
				item.add("id", article.get("id"));
				item.add("title", article.get("title"));
				item.add("preview", article.get("content"));
				item.add("faceImgPath", article.get("appImg"));
				item.addProperty("uri", "/news/" + article.get("id").getAsString());
				item.addProperty("top", true);
				news.add(item);
			}
			return ok(news);
		}
		return null;
	}
}
