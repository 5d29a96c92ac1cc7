/*
 * Builds loopj RequestParams by copying the caller's values and adding the common client fields
 * source, version, system, browser and imei. The variants differ in input type and in how the k
 * token is attached. getRequestParamsAddKey reads the user stored through LocalKeeperNew.
 * getRequestParams(RequestParams), getRequestParams() and getParams read the user held by
 * LoginManagerNew. In each variant the common fields are put after the caller's entries.
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.VersionInfoUtil;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

public class RequestParamHelper {

	private static final String TAG = "HttpHelper";
	
	/**
	 * 成功
	 */
	public static final String CODE_SUCCESS = "0000";
	/**
	 * 数据为空
	 */
	public static final String CODE_DATA_EMPTY = "0028";
	/**
	 * 操作失败
	 */
	public static final String CODE_FAILED = "1111";
	/**
	 * 数据库操作错误
	 */
	public static final String CODE_DB_ERROR = "1001";

	/**
	 * 默认的请求参数
	 */
	public static RequestParams getRequestParams(Map<String, String> params) {

		RequestParams rp = new RequestParams();

		// A null map is allowed and yields only the common fields.
		if (params != null) {
			for (String key : params.keySet()) {
				rp.put(key, params.get(key));
			}
		}

		rp.put("source", "ANDROID_"+CommonUtil.getPlatforKey());
		rp.put("version", VersionInfoUtil.getVersionCode());
		rp.put("system", "android");
		rp.put("browser", "");
		rp.put("imei", VersionInfoUtil.getIMEI());
		return rp;
	}

	/**
	 * 默认的请求参数
	 */
	public static RequestParams getRequestParamsAddKey(Map<String, String> params) {

		RequestParams rq = new RequestParams();

		if (params != null) {
			for (String key : params.keySet()) {
				rq.put(key, params.get(key));
			}
		}

		rq.put("source", "ANDROID_"+CommonUtil.getPlatforKey());
		rq.put("version", VersionInfoUtil.getVersionCode());
		rq.put("system", "android");
		rq.put("browser", "");
		rq.put("imei", VersionInfoUtil.getIMEI());

		UserEntity userEntity = LocalKeeperNew.readUserInfo(CustomApplication
				.getAppContext());
		// No k is added when no user is stored. A stored user without a token gets the current
		// time in milliseconds as k instead. In both cases k is added with add rather than put.
		if (userEntity != null) {
			if(userEntity.getToken()==null){
				rq.add("k", System.currentTimeMillis()+"");
			}else{
				rq.add("k", userEntity.getToken());

			}
		}
		return rq;
	}

	
	public static RequestParams getRequestParams(RequestParams params) {
		
		// Fills the caller's object in place and returns it. A null argument is replaced by a new
		// RequestParams.
		if(params == null){
			params = new RequestParams();
		}
		
		// An existing k is kept. Otherwise the LoginManagerNew token is added, but only when a
		// user exists and the token is non-empty.
		if (!params.has("k") && LoginManagerNew.getInstance().getUserEntity() != null
				&& !TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getToken())) {
			params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		}
		
		params.put("source", "ANDROID" + "_"+CommonUtil.getPlatforKey());
		params.put("version", VersionInfoUtil.getVersionCode());
		params.put("system", "android");
		params.put("browser", "");
		params.put("imei", VersionInfoUtil.getIMEI());
		
		return params;
	}

	/**
	 * Works the same as the RequestParams variant called with a new, empty object.
	 */
	public static RequestParams getRequestParams() {
		
		RequestParams rp = new RequestParams();
		
		if (!rp.has("k") && LoginManagerNew.getInstance().getUserEntity() != null
				&& !TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getToken())) {
			rp.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		}
		
		rp.put("source", "ANDROID" + "_"+CommonUtil.getPlatforKey());
		rp.put("version", VersionInfoUtil.getVersionCode());
		rp.put("system", "android");
		rp.put("browser", "");
		rp.put("imei", VersionInfoUtil.getIMEI());
		
		return rp;
	}
	
	
	/**
	 * 默认的请求参数
	 */
	public static RequestParams getRequestParams2(Map<String, Object> params) {
		// Works the same as getRequestParams(Map), but accepts Object values and passes them to
		// put unchanged.
		RequestParams rp = new RequestParams();
		if (params != null) {
			for (String key : params.keySet()) {
				rp.put(key, params.get(key));
			}
		}
		rp.put("source", "ANDROID"+"_"+CommonUtil.getPlatforKey());
		rp.put("version", VersionInfoUtil.getVersionCode());
		rp.put("system", "android");
		rp.put("browser", "");
		rp.put("imei", VersionInfoUtil.getIMEI());
		return rp;
	}
	/**
	 * 默认的上传请求参数
	 */
	public static RequestParams getRequestParamsUpload(Map<String, Object> params) {
		RequestParams rp = new RequestParams();
		if (params != null) {
			for (String key : params.keySet()) {
				if(TextUtils.equals(key,"file")){
					File file = new File((String) params.get(key));

						try {
							rp.put(key, file, "Image/*");
						} catch (FileNotFoundException e) {
							// A missing file is only logged, so the request is still built,
							// without the file part.
							e.printStackTrace();
						}
				} else {
					rp.put(key, params.get(key));
				}
			}
		}
		rp.put("source", "ANDROID_"+CommonUtil.getPlatforKey());
		rp.put("version", VersionInfoUtil.getVersionCode());
		rp.put("system", "android");
		rp.put("browser", "");
		rp.put("imei", VersionInfoUtil.getIMEI());
		return rp;
	}
	/**
	 * 默认的请求参数
	 */
	public static RequestParams getParams(Map<String, ?> params) {

		RequestParams rp = new RequestParams();

		// The token is added only when the map is null or holds no non-null k. It is added before
		// the caller's entries are copied.
		if ((params == null || params.get("k") == null) && LoginManagerNew.getInstance().getUserEntity() != null
				&& !TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getToken())) {
			rp.put("k", "" + LoginManagerNew.getInstance().getUserEntity().getToken());
		}

		if (params != null) {
			for (String key : params.keySet()) {
				rp.put(key, params.get(key));
			}
		}

		rp.put("source", "ANDROID"+"_"+CommonUtil.getPlatforKey());
		rp.put("version", VersionInfoUtil.getVersionCode());
		rp.put("system", "android");
		rp.put("browser", "");
		rp.put("imei", VersionInfoUtil.getIMEI());

		return rp;
	}

}
