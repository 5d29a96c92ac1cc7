// Stand-in for the app's server: the requests of accounts: register, log in, the own tab.
package cn.welnotor.server;

import static cn.welnotor.server.AppServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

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
		if (route.equals("user/findByUserName")) {
			boolean exists = server.usersByMobile.containsKey(param(params, "nickName", ""));
			return exists ? ok(JsonNull.INSTANCE) : error("E0001", "用户不存在");
		}
		if (route.equals("user/addCookies")) {
			JsonObject answer = ok(JsonNull.INSTANCE);
			answer.addProperty("random", Long.toHexString(server.random.nextLong()));
			return answer;
		}
		if (route.equals("user/sendMobileVerifyCode")) {
			String mobile = param(params, "mobile", "");
			if (mobile.isEmpty()) {
				return error("E0001", "手机号不能为空");
			}
			server.verifyCodes.put(mobile, String.format("%06d", server.random.nextInt(1000000)));
			return ok(JsonNull.INSTANCE);
		}
		if (route.equals("user/saveUser")) {
			String mobile = param(params, "mobile", "");
			String code = server.verifyCodes.get(mobile);
			if (code == null || !code.equals(param(params, "noteVerifyCode", ""))) {
				return error("E0002", "验证码错误");
			}
			if (server.usersByMobile.containsKey(mobile)) {
				return error("E0003", "手机号码已被注册");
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
			return server.loggedIn(user);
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
		return null;
	}
}
