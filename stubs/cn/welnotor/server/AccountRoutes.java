// Stand-in for the app's server: the requests of accounts: register, log in, the own tab.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AccountRoutes implements Routes {

	private final AppServer server;
	/** The ids of the users who have set their user name (it is set once). */
	private final Set<Integer> namesSet = new HashSet<Integer>();
	/** The security code that a user's verified phone gave, by user id, for changing a binding. */
	private final Map<Integer, String> securityCodes = new HashMap<Integer, String>();
	/** Each user's reminder settings, by user id. */
	private final Map<Integer, JsonObject> messageSettings = new HashMap<Integer, JsonObject>();

	AccountRoutes(AppServer server) {
		this.server = server;
	}

	@Override
	public JsonElement answer(Request request) {
		String route = request.route;
		Map<String, String> params = request.params;
		if (route.equals("token/add")) {
			return ok(new JsonPrimitive(Long.toHexString(server.random.nextLong())));
		}
		if (route.equals("user/findByUserName")) {
			// The register screen sends "mobile" and reads "success"/"result"; the others send
			// "nickName" and read "s" (true: the account exists).
			String mobile = param(params, "mobile", param(params, "nickName", ""));
			JsonObject answer;
			String result;
			if (userByAccount(mobile) != null) {
				answer = ok(JsonNull.INSTANCE);
				result = "1";
			} else if (!mobile.matches("1\\d{10}")) {
				answer = error("E0006", "输入的不是手机号");
				result = "2";
			} else {
				answer = error("E0001", "用户不存在");
				result = "0";
			}
			answer.addProperty("success", String.valueOf(result.equals("0")));
			answer.addProperty("result", result);
			return answer;
		}
		if (route.equals("user/addCookies")) {
			JsonObject answer = ok(JsonNull.INSTANCE);
			answer.addProperty("random", Long.toHexString(server.random.nextLong()));
			return answer;
		}
		if (route.equals("user/sendMobileVerifyCode")) {
			String mobile = param(params, "mobile", "");
			if (!mobile.matches("1\\d{10}")) {
				JsonObject answer = error("E0001", "手机号码为空/有误");
				answer.addProperty("result", "2");
				return answer;
			}
			JsonObject answer = sendCode(mobile);
			answer.addProperty("result", "0");
			return answer;
		}
		if (route.equals("user/saveUser")) {
			// The register screens send the code as "noteVerifyCode" or as "verifyMobile".
			String mobile = param(params, "mobile", "");
			if (!codeMatches(mobile, param(params, "noteVerifyCode", param(params, "verifyMobile", "")))) {
				return registerError("E0002", "验证码错误");
			}
			if (server.usersByMobile.containsKey(mobile)) {
				return registerError("E0003", "手机号码已被注册");
			}
			JsonObject user = new JsonObject();
			user.addProperty("id", 50001 + server.usersByMobile.size());
			user.addProperty("nickName", "");
			user.addProperty("mobile", mobile);
			user.addProperty("headPortrait", "");
			user.addProperty("isLawyer", false);
			user.addProperty("isOrg", false);
			user.addProperty("snsBound", "0");
			user.addProperty("uuid", Long.toHexString(server.random.nextLong()));
			server.usersByMobile.put(mobile, user);
			server.passwords.put(mobile, md5(param(params, "password", "")));
			server.verifyCodes.remove(mobile);
			JsonObject answer = server.loggedIn(user);
			// RegisterNewActivity reads the new user, logged in, from "success" and "data".
			JsonObject data = user.deepCopy();
			data.addProperty("token", answer.get("token").getAsString());
			data.addProperty("login", true);
			answer.addProperty("success", "true");
			answer.addProperty("data", data.toString());
			return answer;
		}
		if (route.equals("user/loginforAndroid") || route.equals("user/login")) {
			JsonObject user = userByAccount(param(params, "account", ""));
			if (user == null || !passwordMatches(user, param(params, "password", ""))) {
				return error("E0004", "账号或密码错误");
			}
			return server.loggedIn(user);
		}
		if (route.equals("user/noteVerifyLogin")) {
			String mobile = param(params, "mobile", "");
			JsonObject user = server.usersByMobile.get(mobile);
			if (user == null) {
				return error("E0001", "用户不存在");
			}
			if (!codeMatches(mobile, param(params, "noteVerifyCode", ""))) {
				return error("E0002", "验证码错误");
			}
			server.verifyCodes.remove(mobile);
			return server.loggedIn(user);
		}
		if (route.equals("user/findPwd")) {
			String mobile = param(params, "m", "");
			if (!server.usersByMobile.containsKey(mobile)) {
				return error("E0001", "手机号码尚未注册");
			}
			if (!codeMatches(mobile, param(params, "c", ""))) {
				return error("E0002", "验证码错误");
			}
			server.passwords.put(mobile, md5(param(params, "p", "")));
			server.verifyCodes.remove(mobile);
			JsonObject answer = ok(JsonNull.INSTANCE);
			answer.addProperty("m", "密码重置成功");
			return answer;
		}
		if (route.equals("user/logout")) {
			server.usersByToken.remove(param(params, "k", ""));
			return ok(JsonNull.INSTANCE);
		}
		if (route.startsWith("notice/aLiYunPushSetting/")) {
			// The switches send the user's id alone, without the token.
			String id = param(params, "userid", param(params, "userId", "-"));
			JsonObject user = server.userById(id);
			return user == null ? error("E0001", "用户不存在") : messageSettings(route, params, user);
		}
		if (route.equals("customer/version.json")) {
			// The newest version of the app; the app compares its code with its own.
			JsonObject answer = new JsonObject();
			answer.addProperty("s", true);
			JsonObject version = server.seed.getAsJsonObject("appVersion").deepCopy();
			// The app adds its channel and ".apk" to this.
			version.addProperty("url", server.urlPrefix() + "apk.storage.example/customer/welnotor_" + version.get("code").getAsString() + "_");
			answer.addProperty("result", version.toString());
			return answer;
		}
		if (server.seed.getAsJsonObject("pages").has(route)) {
			// The plain web pages that the own tab, the settings, about and help open.
			JsonArray page = server.seed.getAsJsonObject("pages").getAsJsonArray(route);
			String title = page.get(0).getAsString();
			return new JsonPrimitive("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
					+ title + "</h1><p>" + page.get(1).getAsString() + "</p></body></html>");
		}
		if (route.equals("appWebView/area.js")) {
			return server.seed.getAsJsonArray("areas");
		}
		if (route.startsWith("userCenter/") || route.startsWith("user/")) {
			JsonObject user = server.user(request);
			return user == null ? null : accountSecurity(route, params, user);
		}
		return null;
	}

	/** Account security: the user name, the bound phone and e-mail, the password. */
	private JsonElement accountSecurity(String route, Map<String, String> params, JsonObject user) {
		String mobile = user.get("mobile").getAsString();
		String email = user.has("email") ? user.get("email").getAsString() : "";
		if (route.equals("userCenter/initAccountInfo")) {
			JsonObject info = new JsonObject();
			info.addProperty("boundMobile", mobile);
			info.addProperty("mobileStatus", !mobile.isEmpty());
			info.addProperty("boundEmail", email);
			info.addProperty("emailStatus", !email.isEmpty());
			info.addProperty("userName", user.get("nickName").getAsString());
			info.addProperty("isSetUserName", namesSet.contains(user.get("id").getAsInt()));
			info.addProperty("bindWeChat", false);
			info.addProperty("thirdName", "");
			return ok(info);
		}
		if (route.equals("user/checkName")) {
			// "s" tells that the user has set a user name already: it is set once.
			return namesSet.contains(user.get("id").getAsInt()) ? ok(JsonNull.INSTANCE) : error("E0008", "未设置用户名");
		}
		if (route.equals("user/setName")) {
			String name = param(params, "name", "");
			if (namesSet.contains(user.get("id").getAsInt())) {
				return error("E0008", "您已设置过用户名，不可重复设置。");
			}
			if (!name.matches("[0-9a-zA-Z]{4,20}") || userByAccount(name) != null) {
				return error("E0009", "用户名不可用");
			}
			user.addProperty("nickName", name);
			namesSet.add(user.get("id").getAsInt());
			return ok(JsonNull.INSTANCE);
		}
		if (route.equals("userCenter/sendNoteVerifyCodeBySecurity")) {
			return sendCode(mobile);
		}
		if (route.equals("userCenter/getSecurityCode")) {
			if (!codeMatches(mobile, param(params, "noteVerifyCode", ""))) {
				return error("E0002", "验证码错误");
			}
			server.verifyCodes.remove(mobile);
			String securityCode = Long.toHexString(server.random.nextLong());
			securityCodes.put(user.get("id").getAsInt(), securityCode);
			JsonObject answer = ok(JsonNull.INSTANCE);
			answer.addProperty("c", securityCode);
			return answer;
		}
		if (route.equals("userCenter/sendNoteVerifyCodeByChangeMobile") || route.equals("userCenter/sendNoteVerifyCodeByBinding")) {
			String newMobile = param(params, "mobile", "");
			if (!newMobile.matches("1\\d{10}")) {
				return error("E0006", "手机号格式不正确，请重新输入");
			}
			return userByAccount(newMobile) != null ? error("E0003", "手机号码已被注册") : sendCode(newMobile);
		}
		if (route.equals("userCenter/sendEmailVerifyCodeByBinding") || route.equals("userCenter/sendEmailVerifyCodeByChangeEmail")) {
			String newEmail = param(params, "email", "");
			if (!newEmail.matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}")) {
				return error("E0006", "邮箱格式不正确，请重新填写");
			}
			return userByAccount(newEmail) != null ? error("E0003", "该邮箱已被绑定") : sendCode(newEmail);
		}
		if (route.equals("userCenter/modifyTheBindingMobile") || route.equals("userCenter/bindingMobile")
				|| route.equals("userCenter/modifyTheBindingEmail") || route.equals("userCenter/bindingEmail")) {
			boolean isMobile = route.endsWith("Mobile");
			String address = param(params, isMobile ? "mobile" : "email", "");
			if (route.startsWith("userCenter/modify") && !param(params, "securityCode", "-").equals(securityCodes.get(user.get("id").getAsInt()))) {
				return error("E0010", "安全验证已失效，请重新验证");
			}
			if (!codeMatches(address, param(params, isMobile ? "noteVerifyCode" : "emailVerifyCode", ""))) {
				return error("E0002", "验证码错误");
			}
			if (userByAccount(address) != null) {
				return error("E0003", isMobile ? "手机号码已被注册" : "该邮箱已被绑定");
			}
			server.verifyCodes.remove(address);
			securityCodes.remove(user.get("id").getAsInt());
			if (isMobile) {
				server.usersByMobile.remove(mobile);
				server.usersByMobile.put(address, user);
				server.passwords.put(address, server.passwords.remove(mobile));
			}
			user.addProperty(isMobile ? "mobile" : "email", address);
			JsonObject answer = ok(JsonNull.INSTANCE);
			answer.addProperty("m", "绑定成功");
			return answer;
		}
		if (route.equals("user/getFriendList")) {
			// The users among the phone's contacts ("mobiles").
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (String contact : param(params, "mobiles", "").split(",")) {
				JsonObject other = server.usersByMobile.get(contact);
				if (other != null && other != user) {
					JsonObject friend = new JsonObject();
					friend.addProperty("id", other.get("id").getAsString());
					friend.addProperty("mobile", contact);
					friend.addProperty("name", other.get("nickName").getAsString());
					friend.addProperty("friend", false);
					found.add(friend);
				}
			}
			JsonObject answer = ok(page(found, params));
			answer.addProperty("t", found.size());
			return answer;
		}
		if (route.equals("user/isHasPassword")) {
			// "s": the user has no password yet and sets one with the random of "d".
			return server.passwords.containsKey(mobile) ? error("E0011", "已设置登录密码") : ok(new JsonPrimitive(Long.toHexString(server.random.nextLong())));
		}
		if (route.equals("user/checkPassword")) {
			return passwordMatches(user, param(params, "password", "")) ? ok(JsonNull.INSTANCE) : error("100", "密码错误");
		}
		if (route.equals("user/changePassword")) {
			String password = param(params, "password", "");
			if (!passwordMatches(user, param(params, "oldPassword", "")) || !password.matches("[0-9a-zA-Z!@#$%^&*_]{6,20}")) {
				return error("E0012", "修改密码失败");
			}
			server.passwords.put(mobile, md5(password));
			return ok(JsonNull.INSTANCE);
		}
		return null;
	}

	/** A user's push and SMS reminder settings, as the app's UserMessageSetting reads them; "get" and the switches. */
	private JsonObject messageSettings(String route, Map<String, String> params, JsonObject user) {
		JsonObject settings = messageSettings.get(user.get("id").getAsInt());
		if (settings == null) {
			settings = new JsonObject();
			for (String on : new String[] {"on", "isSound", "isQuake", "showAlert", "remindHtlmail", "remindConsult", "remindNews", "sealTalk", "remindWealth", "remindLawyerOrder", "smsConsult", "smsWealth"}) {
				settings.addProperty(on, true);
			}
			settings.addProperty("free", false);
			settings.addProperty("freeTimeStart", "22:00");
			settings.addProperty("freeTimeEnd", "08:00");
			messageSettings.put(user.get("id").getAsInt(), settings);
		}
		if (route.endsWith("/get")) {
			return ok(settings);
		}
		// Each switch posts its own flag; the SMS ones and do-not-disturb under other names.
		for (Map.Entry<String, String> param : params.entrySet()) {
			String field = param.getKey().equals("smsConsultRemind") ? "smsConsult" : param.getKey().equals("smsWealthRemind") ? "smsWealth"
					: param.getKey().equals("isFree") ? "free" : param.getKey();
			if (settings.has(field) && settings.get(field).getAsJsonPrimitive().isBoolean()) {
				settings.addProperty(field, Boolean.parseBoolean(param.getValue()));
			} else if (field.startsWith("freeTime")) {
				settings.addProperty(field, param.getValue());
			}
		}
		JsonObject answer = ok(JsonNull.INSTANCE);
		answer.addProperty("m", "设置成功");
		return answer;
	}

	/** For a test: whether this token still stands for a logged-in user. */
	public boolean isLoggedIn(String token) {
		synchronized (server) {
			return server.usersByToken.containsKey(token);
		}
	}

	/** The user whose mobile, e-mail or user name this is, or null. */
	private JsonObject userByAccount(String account) {
		for (JsonObject user : server.usersByMobile.values()) {
			for (String field : new String[] {"mobile", "email", "nickName"}) {
				if (user.has(field) && user.get(field).getAsString().equals(account) && !account.isEmpty()) {
					return user;
				}
			}
		}
		return null;
	}

	/** The app sends the password plain or as its MD5. */
	private boolean passwordMatches(JsonObject user, String password) {
		String stored = server.passwords.get(user.get("mobile").getAsString());
		return stored != null && (stored.equals(password) || stored.equals(md5(password)));
	}

	/** "Sends" a code to a mobile or an e-mail address; AppServer.verifyCode(address) reads it. */
	private JsonObject sendCode(String address) {
		server.verifyCodes.put(address, String.format("%06d", server.random.nextInt(1000000)));
		return ok(JsonNull.INSTANCE);
	}

	private boolean codeMatches(String mobile, String code) {
		String sent = server.verifyCodes.get(mobile);
		return sent != null && sent.equals(code);
	}

	private static JsonObject registerError(String code, String message) {
		JsonObject answer = error(code, message);
		answer.addProperty("success", "false");
		return answer;
	}
}
