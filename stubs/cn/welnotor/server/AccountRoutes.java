// Stand-in for the app's server: the requests of accounts: register, log in, the own tab.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class AccountRoutes implements Routes {

	private final AppServer server;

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
			if (server.usersByMobile.containsKey(mobile)) {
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
			server.verifyCodes.put(mobile, String.format("%06d", server.random.nextInt(1000000)));
			JsonObject answer = ok(JsonNull.INSTANCE);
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
			user.addProperty("nickName", mobile);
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
			String account = param(params, "account", "");
			JsonObject user = server.usersByMobile.get(account);
			String password = param(params, "password", "");
			if (user == null || !(server.passwords.get(account).equals(password) || server.passwords.get(account).equals(md5(password)))) {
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
		return null;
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
