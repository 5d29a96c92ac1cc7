/*
 * Reads and updates the user's profile, email and mobile number through static server calls that
 * keep no state. The email and mobile methods build their own map and add the token under k from
 * LoginManagerNew at call time, then send it with stringResultRequest. The profile methods instead
 * take the caller's map or RequestParams and use stringRequestPost or entityRequest.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PersonInfo;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class PersonInfoDao {

	/**
	 * Returns the raw response as a String. GetUserInfo1 hits the same URL through entityRequest
	 * with PersonInfo.class for a typed handler.
	 */
	public static void GetUserInfo(Map<String, String> param, UIHandler<String> handler) {
		RequestParams requestParams = RequestParamHelper.getRequestParams(param);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_USER_BASE_INFO,handler, requestParams);
	}
	
	public static void GetUserInfo1(Map<String, String> param, UIHandler<PersonInfo> handler) {
		RequestParams requestParams = RequestParamHelper.getRequestParams(param);
		HttpRequestUtil.entityRequest(UrlConstant.URL_GET_USER_BASE_INFO,handler, requestParams, PersonInfo.class);
	}

	/**
	 * Sends the RequestParams as given, with no RequestParamHelper step, so the caller supplies
	 * every field, the token included.
	 */
	public static void UpdateUserInfo(RequestParams requestParams, UIHandler<String> handler) {
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_UPDATE_USER_BASE_INFO,handler, requestParams);
	}
	/*
	更新邮箱
	 */
	public static void saveMail(String mail,UIHandler<String> handler) {
		Map<String, String> param=new HashMap<String, String>();
		param.put("email", mail);
		// getUserEntity() is dereferenced without a check, so each token-reading method here needs
		// a logged-in user entity.
		param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		RequestParams requestParams = RequestParamHelper.getRequestParams(param);
		HttpRequestUtil.stringResultRequest(UrlConstant.URL_SAVE_USER_MAIL,handler, requestParams);
	}
	/*
	根据手机号获得短信验证码
	参数：手机号
	 */
	public static void getMobileAuthCode(String mobile,UIHandler<String> handler) {
		Map<String, String> param=new HashMap<String, String>();
		param.put("mobile", mobile);
		param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		RequestParams requestParams = RequestParamHelper.getRequestParams(param);
		HttpRequestUtil.stringResultRequest(UrlConstant.URL_MOBILE_AUTH_GET_CODE,handler, requestParams);
	}
	
	/**
	 * 获取旧手机验证码
	 */
	public static void getOldMobileCode(UIHandler<String> handler) {
		Map<String, String> param=new HashMap<String, String>();
		// Sends only k, unlike getMobileAuthCode, which also sends the mobile number.
		param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		RequestParams requestParams = RequestParamHelper.getRequestParams(param);
		HttpRequestUtil.stringResultRequest(UrlConstant.URL_GET_OLD_MOBILE_CODE,handler, requestParams);
	}
	/*
	手机号验证，验证码可不传
	参数：手机号，验证码
	*/
	public static void mobileAuth(String mobile,String verifyCode,UIHandler<String> handler) {
		Map<String, String> param=new HashMap<String, String>();
		param.put("mobile", mobile);
		// A null code leaves verifyMobile out of the request entirely, while an empty string is
		// still put in the map.
		if (verifyCode!=null) {
			param.put("verifyMobile",verifyCode);
		}
		param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		RequestParams requestParams = RequestParamHelper.getRequestParams(param);
		HttpRequestUtil.stringResultRequest(UrlConstant.URL_MOBILE_AUTH,handler, requestParams);
	}
	/*
	 * 保存手机号
	 参数：手机号,验证码
	 */
	public static void saveMobile(String mobile,String verifyCode,UIHandler<String> handler) {
		Map<String, String> param=new HashMap<String, String>();
		param.put("mobile", mobile);
		// Unlike mobileAuth, verifyMobile is put without a null check, so a null code goes into
		// the map as is.
		param.put("verifyMobile",verifyCode);
		param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		RequestParams requestParams = RequestParamHelper.getRequestParams(param);
		HttpRequestUtil.stringResultRequest(UrlConstant.URL_SAVE_MOBILE,handler, requestParams);
	}
	



}
