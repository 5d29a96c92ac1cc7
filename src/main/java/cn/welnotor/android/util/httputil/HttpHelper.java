/*
 * Builds loopj RequestParams for server calls and interprets server replies. Each builder copies
 * the caller's entries, logs them, then appends the shared fields source, version, system, browser
 * and imei. getRequestParamsAddKey also attaches the stored user's token as "k", and
 * getRequestParamsUpload sends the "file" entry as a file part. RESULT_CODE_PARSE maps the reply's
 * "code" and "msg" into a ResultCode, treating "0000" as success.
 */
package cn.welnotor.android.util.httputil;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.VersionInfoUtil;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.config.HttpConfig;
import com.rennevan.applib.http.ResultCode;
import com.rennevan.applib.http.ResultCodeParse;
import com.rennevan.applib.json.JsonUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {

	/**
	 * The only code RESULT_CODE_PARSE checks; it becomes HttpConfig.FLAG_SUCCESS.
	 */
	public static final String CODE_SUCCESS = "0000";
	public static final String CODE_FAILED = "1111";
	public static final String CODE_DB_ERROR = "1001";
	public static final String CODE_DATA_EMPTY = "0028";
	
	private static final String TAG = "WelnotorRequest";

	@SuppressLint("DefaultLocale")
	public static RequestParams getRequestParams(Map<String, String> paramMap) {
		// A null map yields only the shared fields.
		RequestParams params = new RequestParams();
		if (paramMap != null) {
			Set<String> keys = paramMap.keySet();
			for (String key : keys) {
				params.put(key, paramMap.get(key));
				// Every parameter and its value go to the debug log.
				Log.d(TAG, key + " = " + paramMap.get(key));
			}
		}

		// The shared fields are put after the caller's entries, so a caller key with the same name
		// is replaced.
		params.put("source", "ANDROID_" + CommonUtil.getPlatforKey());// 来源
		params.put("version", VersionInfoUtil.getVersionCode());// 版本号
		params.put("system", "android");// 系统
		params.put("browser", "");// 浏览器
		params.put("imei", VersionInfoUtil.getIMEI());

		return params;
	}
	/**
	 * 在公共参数之外附加用户 token（参数 k）
	 * @param paramMap
	 * @return
     */
	public static RequestParams getRequestParamsAddKey(Map<String, String> paramMap) {
		RequestParams params = new RequestParams();
		if (paramMap != null) {
			Set<String> keys = paramMap.keySet();
			for (String key : keys) {
				params.put(key, paramMap.get(key));
				Log.d(TAG, key + " = " + paramMap.get(key));
			}
		}

		params.put("source", "ANDROID_" + CommonUtil.getPlatforKey());// 来源
		params.put("version", VersionInfoUtil.getVersionCode());// 版本号
		params.put("system", "android");// 系统
		params.put("browser", "");// 浏览器
		params.put("imei", VersionInfoUtil.getIMEI());

		// With no stored user, no "k" is sent at all.
		UserEntity ue = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
		if(ue!=null) {
			// A user without a token still sends "k", filled with the current time in
			// milliseconds.
			if (ue.getToken() == null) {
				params.add("k",System.currentTimeMillis()+"");
			} else {
				params.add("k", ue.getToken());
			}
		}
		return params;
	}

	/**
	 * Adds the shared fields to the given instance and returns it; a null argument gets a fresh
	 * instance.
	 */
	@SuppressLint("DefaultLocale")
	public static RequestParams getRequestParams(RequestParams params) {
		if (params == null) {
			params = new RequestParams();
		}

		params.put("source", "ANDROID_" + CommonUtil.getPlatforKey());// 来源
		params.put("version", VersionInfoUtil.getVersionCode());// 版本号
		params.put("system", "android");// 系统
		params.put("browser", "");// 浏览器
		params.put("imei", VersionInfoUtil.getIMEI());

		return params;
	}

	@SuppressLint("DefaultLocale")
	public static RequestParams getRequestParams2(Map<String, Object> paramMap) {
		// Unlike getRequestParams, the map values are Objects and go through RequestParams' Object
		// overload.
		RequestParams params = new RequestParams();
		if (paramMap != null) {
			Set<String> keys = paramMap.keySet();
			for (String key : keys) {
				params.put(key, paramMap.get(key));
				Log.d(TAG, key + " = " + paramMap.get(key));
			}
		}

		params.put("source", "ANDROID_" + CommonUtil.getPlatforKey());// 来源
		params.put("version", VersionInfoUtil.getVersionCode());// 版本号
		params.put("system", "android");// 系统
		params.put("browser", "");// 浏览器
		params.put("imei", VersionInfoUtil.getIMEI());
		return params;
	}

	@SuppressLint("DefaultLocale")
	public static RequestParams getRequestParamsUpload(
			Map<String, Object> paramMap) {
		RequestParams params = new RequestParams();
		if (paramMap != null) {
			Set<String> keys = paramMap.keySet();
			for (String key : keys) {
				if (TextUtils.equals(key, "file")) {
					// The "file" value must be a String path; any other type fails this cast with
					// a ClassCastException.
					File uploadFile = new File((String) paramMap
							.get(key));
					try {
						params.put(key, uploadFile, "Image/*");
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					params.put(key, paramMap.get(key));
				}
				// For "file" this logs the path, not the contents.
				Log.d(TAG, key + " = " + paramMap.get(key));
			}
		}
		params.put("source", "ANDROID_" + CommonUtil.getPlatforKey());// 来源
		params.put("version", VersionInfoUtil.getVersionCode());// 版本号
		params.put("system", "android");// 系统
		params.put("browser", "");// 浏览器
		params.put("imei", VersionInfoUtil.getIMEI());
		return params;
	}

	@SuppressLint("DefaultLocale")
	public static RequestParams getParams(Map<String, Object> paramMap) {
		// Builds the same result as getRequestParams2.
		RequestParams params = new RequestParams();
		if (paramMap != null) {
			Set<String> keys = paramMap.keySet();
			for (String key : keys) {
				params.put(key, paramMap.get(key));
				Log.d(TAG, key + " = " + paramMap.get(key));
			}
		}

		params.put("source", "ANDROID_" + CommonUtil.getPlatforKey());// 来源
		params.put("version", VersionInfoUtil.getVersionCode());// 版本号
		params.put("system", "android");// 系统
		params.put("browser", "");// 浏览器
		params.put("imei", VersionInfoUtil.getIMEI());

		return params;
	}

	public static final ResultCodeParse RESULT_CODE_PARSE = new ResultCodeParse() {

		@Override
		public ResultCode parse(JSONObject jsonObject) throws JSONException {
			ResultCode code = new ResultCode();

			// With no "code" in the reply, the ResultCode keeps its initial state and its flag is
			// never set.
			if (JsonUtil.isParseJson(jsonObject, "code")) {
				String codeStr = jsonObject.getString("code");
				if (codeStr.equals(HttpHelper.CODE_SUCCESS)) {
					code.setFlag(HttpConfig.FLAG_SUCCESS);
				} else {
					// On any other code the raw code is kept and the flag is emptied, so callers
					// can tell failure from success.
					code.setCode(codeStr);
					code.setFlag("");
				}
			}

			// "msg" is copied whenever it is present, whatever the code.
			if (JsonUtil.isParseJson(jsonObject, "msg")) {
				code.setMsg(jsonObject.getString("msg"));
			}

			return code;
		}
	};
}
