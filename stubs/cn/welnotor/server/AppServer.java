// Stand-in for the app's server: a local HTTP server (JDK com.sun.net.httpserver) answering from seed.json and what the app posts.
package cn.welnotor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class AppServer {

	final JsonObject seed;
	final Map<String, JsonObject> usersByMobile = new LinkedHashMap<String, JsonObject>();
	/** Each user's password as MD5 hex, by mobile. */
	final Map<String, String> passwords = new LinkedHashMap<String, String>();
	final Map<String, JsonObject> usersByToken = new LinkedHashMap<String, JsonObject>();
	final Map<String, String> verifyCodes = new LinkedHashMap<String, String>();
	final SecureRandom random = new SecureRandom();
	private final List<Routes> parts = new ArrayList<Routes>();
	private HttpServer server;

	public AppServer() throws IOException {
		seed = loadSeed();
		for (JsonElement element : seed.getAsJsonArray("users")) {
			JsonObject user = element.getAsJsonObject();
			String password = user.remove("password").getAsString();
			usersByMobile.put(user.get("mobile").getAsString(), user);
			passwords.put(user.get("mobile").getAsString(), md5(password));
		}
		parts.add(new AccountRoutes(this));
		parts.add(new HomeRoutes(this));
		parts.add(new DiscoverRoutes(this));
		parts.add(new ConsultRoutes(this));
		parts.add(new ContractRoutes(this));
		parts.add(new ServiceRoutes(this));
		parts.add(new OrderRoutes(this));
		parts.add(new VipRoutes(this));
		parts.add(new MailRoutes(this));
		parts.add(new LiveRoutes(this));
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

	/** The part of the server that answers one part of the app, for a test's own calls to it. */
	public <T> T part(Class<T> type) {
		for (Routes part : parts) {
			if (type.isInstance(part)) {
				return type.cast(part);
			}
		}
		throw new IllegalArgumentException(type.getName());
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
			Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
			readParams(exchange.getRequestURI().getRawQuery(), params);
			byte[] body = readAll(exchange.getRequestBody());
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (body.length > 0 && contentType != null && contentType.startsWith("multipart/")) {
				readMultipart(body, contentType, params, files);
			} else if (body.length > 0 && contentType != null && contentType.contains("json")) {
				JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
				if (json.isJsonObject()) {
					for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
						params.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString());
					}
				}
			} else if (body.length > 0) {
				readParams(new String(body, StandardCharsets.UTF_8), params);
			}
			String lower = path.toLowerCase();
			if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
				send(exchange, 200, "image/png", picture(path));
				return;
			}
			JsonElement answer = answer(new Request(path, route(path), params, files));
			if (answer.isJsonPrimitive() && answer.getAsJsonPrimitive().isString()) {
				String text = answer.getAsString();
				send(exchange, 200, text.startsWith("<") ? "text/html;charset=UTF-8" : "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
				return;
			}
			// a script file, as a static file server sends it: no charset named
			send(exchange, 200, lower.endsWith(".js") ? "application/javascript" : "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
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

	private synchronized JsonElement answer(Request request) {
		for (Routes part : parts) {
			JsonElement answer = part.answer(request);
			if (answer != null) {
				return answer;
			}
		}
		return error("E0404", "unknown request: " + request.route);
	}

	/** The user whose token the request carries as "k", or null. */
	JsonObject user(Request request) {
		return usersByToken.get(request.param("k", ""));
	}

	/** The user of that id, or null. */
	JsonObject userById(String id) {
		for (JsonObject user : usersByMobile.values()) {
			if (user.get("id").getAsString().equals(id)) {
				return user;
			}
		}
		return null;
	}

	JsonObject loggedIn(JsonObject user) {
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		usersByToken.put(token, user);
		JsonObject answer = ok(JsonNull.INSTANCE);
		answer.addProperty("token", token);
		answer.addProperty("script", "");
		answer.addProperty("userData", user.toString());
		return answer;
	}

	static String md5(String text) {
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

	static int compareValues(JsonElement a, JsonElement b) {
		if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
			return Double.compare(a.getAsDouble(), b.getAsDouble());
		}
		return a.getAsString().compareTo(b.getAsString());
	}

	List<JsonObject> objects(String name) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement element : seed.getAsJsonArray(name)) {
			list.add(element.getAsJsonObject());
		}
		return list;
	}

	static JsonArray page(List<JsonObject> all, Map<String, String> params) {
		int pageNo = Math.max(1, Integer.parseInt(param(params, "pageNo", "1")));
		int pageSize = Math.max(1, Integer.parseInt(param(params, "pageSize", "10")));
		JsonArray page = new JsonArray();
		for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
			page.add(all.get(i));
		}
		return page;
	}

	/** The list kept under the key, an empty one put there the first time. */
	static <K, V> List<V> listOf(Map<K, List<V>> lists, K key) {
		List<V> list = lists.get(key);
		if (list == null) {
			list = new ArrayList<V>();
			lists.put(key, list);
		}
		return list;
	}

	static String param(Map<String, String> params, String name, String fallback) {
		String value = params.get(name);
		return value == null || value.isEmpty() ? fallback : value;
	}

	static JsonObject ok(JsonElement d) {
		JsonObject result = new JsonObject();
		result.addProperty("s", true);
		result.addProperty("c", "000000");
		result.addProperty("m", "");
		result.add("d", d);
		return result;
	}

	static JsonObject error(String code, String message) {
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

	/** Text fields of a multipart body go to params, file fields (those with a filename) to files; a field's further files as "name[n]". */
	private static void readMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
		String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int headersStart = at + delimiter.length + 2;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			int next = indexOf(body, delimiter, headersStart);
			if (headersEnd < 0 || next < 0) {
				break;
			}
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
			String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			if (headers.contains("filename=")) {
				files.put(files.containsKey(name) ? name + "[" + files.size() + "]" : name, content);
			} else {
				params.put(name, new String(content, StandardCharsets.UTF_8));
			}
			at = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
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
