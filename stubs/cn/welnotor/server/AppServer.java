// Stand-in for the app's server: a local HTTP server (JDK com.sun.net.httpserver) answering from seed.json and what the app posts.
package cn.welnotor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class AppServer {

	private final JsonObject seed;
	private final Map<String, JsonObject> usersByMobile = new LinkedHashMap<String, JsonObject>();
	private final Map<String, String> passwords = new LinkedHashMap<String, String>();
	private final Map<String, JsonObject> usersByToken = new LinkedHashMap<String, JsonObject>();
	private final Map<String, String> verifyCodes = new LinkedHashMap<String, String>();
	private final List<JsonObject> postedConsults = new ArrayList<JsonObject>();
	private final List<String> praises = new ArrayList<String>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer server;

	public AppServer() throws IOException {
		seed = loadSeed();
	}

	/** Starts on 127.0.0.1:port (0 picks a free port) and sets the app's host setting to this server. */
	public static AppServer start(int port) throws IOException {
		AppServer appServer = new AppServer();
		appServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		appServer.server.createContext("/", appServer::handle);
		appServer.server.start();
		System.setProperty("welnotor.urlPrefix", appServer.urlPrefix());
		return appServer;
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The value for the setting welnotor.urlPrefix: every host becomes a first path segment here. */
	public String urlPrefix() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	/** The code the server "sent by SMS" to this mobile, as a user would read it from the phone. */
	public synchronized String verifyCode(String mobile) {
		return verifyCodes.get(mobile);
	}

	public static void main(String[] args) throws IOException {
		AppServer appServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("app server stand-in on " + appServer.urlPrefix() + " (run the app with -Dwelnotor.urlPrefix=" + appServer.urlPrefix() + ")");
	}

	private static JsonObject loadSeed() throws IOException {
		InputStream in = AppServer.class.getResourceAsStream("seed.json");
		if (in == null) {
			in = Files.newInputStream(new File("stubs/cn/welnotor/server/seed.json").toPath());
		}
		try {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} finally {
			in.close();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getRawPath();
			Map<String, String> params = new LinkedHashMap<String, String>();
			readParams(exchange.getRequestURI().getRawQuery(), params);
			byte[] body = readAll(exchange.getRequestBody());
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (body.length > 0 && (contentType == null || contentType.contains("x-www-form-urlencoded"))) {
				readParams(new String(body, StandardCharsets.UTF_8), params);
			}
			String lower = path.toLowerCase();
			if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
				send(exchange, 200, "image/png", picture(path));
				return;
			}
			JsonElement answer = answer(route(path), params);
			send(exchange, 200, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			send(exchange, 500, "application/json;charset=UTF-8", error("500", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Drops the host segment and the "apis/<version>/<service>/" part, leaving e.g. "bannerImg/getKehuBannerImg". */
	static String route(String path) {
		String[] segments = path.replaceAll("^/+", "").split("/");
		int from = 1;
		if (segments.length > 3 && segments[1].equals("apis")) {
			from = 4;
		}
		StringBuilder route = new StringBuilder();
		for (int i = from; i < segments.length; i++) {
			if (segments[i].isEmpty()) {
				continue;
			}
			if (route.length() > 0) {
				route.append('/');
			}
			route.append(segments[i]);
		}
		return route.toString();
	}

	private synchronized JsonElement answer(String route, Map<String, String> params) {
		String[] parts = route.split("/");
		if (route.equals("bannerImg/getAndroidStartPage")) {
			for (JsonElement page : seed.getAsJsonArray("startPages")) {
				if (page.getAsJsonObject().get("type").getAsString().equals(param(params, "type", ""))) {
					return ok(page);
				}
			}
			return error("E0001", "no start page of type " + param(params, "type", ""));
		}
		if (route.equals("bannerImg/getKehuImg")) {
			JsonObject ad = new JsonObject();
			ad.add("advertPage", seed.getAsJsonArray("advertPages"));
			ad.add("indexSkin", new JsonArray());
			return ok(ad);
		}
		if (route.equals("bannerImg/getHomePageBanner")) {
			JsonObject skin = new JsonObject();
			JsonElement zip = seed.get("homeSkinZip");
			skin.addProperty("status", zip != null && !zip.isJsonNull());
			skin.add("picUrl", zip == null ? JsonNull.INSTANCE : zip);
			return ok(skin);
		}
		if (route.equals("bannerImg/getKehuBannerImg")) {
			return ok(seed.getAsJsonArray("banners"));
		}
		if (route.equals("lawyerArticle/indexList") || route.equals("lawyerArticle/list")) {
			List<JsonObject> articles = objects("articles");
			final String key = "hot".equals(param(params, "sort", "new")) ? "readCount" : "createTime";
			Collections.sort(articles, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return compareValues(b.get(key), a.get(key));
				}
			});
			return ok(page(articles, params));
		}
		if (route.equals("contract/getHotContractDownloads")) {
			return ok(seed.getAsJsonArray("contracts"));
		}
		if (route.equals("news/top")) {
			JsonArray news = new JsonArray();
			int topNum = Integer.parseInt(param(params, "topNum", "3"));
			for (JsonObject article : objects("articles")) {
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
		if (parts.length >= 3 && parts[0].equals("searchLawyer") && parts[1].equals("indexListByCity")) {
			String cityId = parts[2];
			JsonArray here = new JsonArray();
			Map<String, JsonArray> others = new LinkedHashMap<String, JsonArray>();
			for (JsonObject lawyer : objects("lawyers")) {
				String lawyerCity = lawyer.get("cityId").getAsString();
				if (lawyerCity.equals(cityId)) {
					here.add(lawyer);
				} else {
					if (!others.containsKey(lawyerCity)) {
						others.put(lawyerCity, new JsonArray());
					}
					others.get(lawyerCity).add(lawyer);
				}
			}
			JsonObject home = new JsonObject();
			home.add("lawyers", here);
			JsonArray otherCity = new JsonArray();
			for (JsonArray city : others.values()) {
				otherCity.add(city);
			}
			home.add("otherCity", otherCity);
			return ok(home);
		}
		if (route.equals("searchLawyer/indexListByRank")) {
			List<JsonObject> lawyers = objects("lawyers");
			Collections.sort(lawyers, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return b.get("praise").getAsInt() - a.get("praise").getAsInt();
				}
			});
			return ok(page(lawyers, params));
		}
		if (route.equals("onlineConsult/getConsultList")) {
			List<JsonObject> consults = new ArrayList<JsonObject>();
			List<JsonObject> all = new ArrayList<JsonObject>(postedConsults);
			Collections.reverse(all);
			all.addAll(objects("consults"));
			for (JsonObject consult : all) {
				if (!params.containsKey("csType") || consult.get("consultType").getAsString().equals(params.get("csType"))) {
					consults.add(consult);
				}
			}
			return ok(page(consults, params));
		}
		if (route.equals("shortVideo/indexRecommendVideoByAPP")) {
			return ok(seed.getAsJsonArray("videos"));
		}
		if (route.equals("user/findByUserName")) {
			boolean exists = usersByMobile.containsKey(param(params, "nickName", ""));
			return exists ? ok(JsonNull.INSTANCE) : error("E0001", "用户不存在");
		}
		if (route.equals("user/addCookies")) {
			JsonObject answer = ok(JsonNull.INSTANCE);
			answer.addProperty("random", Long.toHexString(random.nextLong()));
			return answer;
		}
		if (route.equals("user/sendMobileVerifyCode")) {
			String mobile = param(params, "mobile", "");
			if (mobile.isEmpty()) {
				return error("E0001", "手机号不能为空");
			}
			verifyCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
			return ok(JsonNull.INSTANCE);
		}
		if (route.equals("user/saveUser")) {
			String mobile = param(params, "mobile", "");
			String code = verifyCodes.get(mobile);
			if (code == null || !code.equals(param(params, "noteVerifyCode", ""))) {
				return error("E0002", "验证码错误");
			}
			if (usersByMobile.containsKey(mobile)) {
				return error("E0003", "手机号码已被注册");
			}
			JsonObject user = new JsonObject();
			user.addProperty("id", 50001 + usersByMobile.size());
			user.addProperty("nickName", mobile);
			user.addProperty("mobile", mobile);
			user.addProperty("headPortrait", "");
			user.addProperty("isLawyer", false);
			user.addProperty("isOrg", false);
			user.addProperty("snsBound", "0");
			user.addProperty("uuid", Long.toHexString(random.nextLong()));
			usersByMobile.put(mobile, user);
			passwords.put(mobile, md5(param(params, "password", "")));
			verifyCodes.remove(mobile);
			return loggedIn(user);
		}
		if (route.equals("user/loginforAndroid") || route.equals("user/login")) {
			String account = param(params, "account", "");
			JsonObject user = usersByMobile.get(account);
			String password = param(params, "password", "");
			if (user == null || !(passwords.get(account).equals(password) || passwords.get(account).equals(md5(password)))) {
				return error("E0004", "账号或密码错误");
			}
			return loggedIn(user);
		}
		if (route.equals("onlineConsult/saveConsultDetail") || route.equals("onlineConsult/saveConsultLog")) {
			JsonObject user = usersByToken.get(param(params, "k", ""));
			if (user == null) {
				return error("E0005", "请先登录");
			}
			JsonObject consult = new JsonObject();
			long id = 70001 + postedConsults.size() + objects("consults").size();
			boolean anonym = "1".equals(params.get("anonym"));
			consult.addProperty("id", id);
			consult.addProperty("consultType", Integer.parseInt(param(params, "csType", "2")));
			consult.addProperty("title", param(params, "title", ""));
			consult.addProperty("content", param(params, "content", ""));
			consult.addProperty("userName", anonym ? "匿名用户" : user.get("nickName").getAsString());
			consult.add("lawType", seed.getAsJsonObject("lawTypes").get(param(params, "lawTypeId", "")));
			consult.addProperty("time", System.currentTimeMillis());
			consult.addProperty("profileImage", "");
			consult.addProperty("lawyerReplyCount", 0);
			consult.addProperty("anonym", anonym);
			postedConsults.add(consult);
			return ok(new JsonPrimitive(id));
		}
		if (route.equals("lawyer/article/poinPraiseCount")) {
			JsonObject user = usersByToken.get(param(params, "k", ""));
			if (user == null) {
				return error("E0005", "请先登录");
			}
			for (JsonObject article : objects("articles")) {
				if (article.get("id").getAsString().equals(param(params, "articleId", ""))) {
					String praise = user.get("id").getAsString() + "/" + article.get("id").getAsString();
					if (praises.contains(praise)) {
						return error("E0006", "已经点过赞了");
					}
					praises.add(praise);
					article.addProperty("pointPraiseCount", article.get("pointPraiseCount").getAsInt() + 1);
					JsonObject answer = ok(article);
					answer.addProperty("m", "点赞成功");
					return answer;
				}
			}
			return error("E0007", "文章不存在");
		}
		if (route.equals("consult/getUnReadSum") || route.equals("huntMail/totleUnreadCount") || route.equals("huntMail/sysUnreadCount")) {
			if (!usersByToken.containsKey(param(params, "k", ""))) {
				return error("E0005", "请先登录");
			}
			return ok(new JsonPrimitive(0));
		}
		return error("E0404", "unknown request: " + route);
	}

	private JsonObject loggedIn(JsonObject user) {
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		usersByToken.put(token, user);
		JsonObject answer = ok(JsonNull.INSTANCE);
		answer.addProperty("token", token);
		answer.addProperty("script", "");
		answer.addProperty("userData", user.toString());
		return answer;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int compareValues(JsonElement a, JsonElement b) {
		if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
			return Double.compare(a.getAsDouble(), b.getAsDouble());
		}
		return a.getAsString().compareTo(b.getAsString());
	}

	private List<JsonObject> objects(String name) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement element : seed.getAsJsonArray(name)) {
			list.add(element.getAsJsonObject());
		}
		return list;
	}

	private static JsonArray page(List<JsonObject> all, Map<String, String> params) {
		int pageNo = Math.max(1, Integer.parseInt(param(params, "pageNo", "1")));
		int pageSize = Math.max(1, Integer.parseInt(param(params, "pageSize", "10")));
		JsonArray page = new JsonArray();
		for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
			page.add(all.get(i));
		}
		return page;
	}

	private static String param(Map<String, String> params, String name, String fallback) {
		String value = params.get(name);
		return value == null || value.isEmpty() ? fallback : value;
	}

	private static JsonObject ok(JsonElement d) {
		JsonObject result = new JsonObject();
		result.addProperty("s", true);
		result.addProperty("c", "000000");
		result.addProperty("m", "");
		result.add("d", d);
		return result;
	}

	private static JsonObject error(String code, String message) {
		JsonObject result = new JsonObject();
		result.addProperty("s", false);
		result.addProperty("c", code);
		result.addProperty("m", message);
		result.add("d", JsonNull.INSTANCE);
		return result;
	}

	/** A small picture whose colour follows the path, so different pictures look different. */
	private static byte[] picture(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = path.hashCode() & 0xffffff;
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void readParams(String query, Map<String, String> params) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
