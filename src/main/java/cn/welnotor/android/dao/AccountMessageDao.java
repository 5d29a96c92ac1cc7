/*
 * Wraps the account-profile calls: user name, mobile and email binding, passwords and the API
 * token. Every method takes the UIHandler first and the parameter map second, converts the map
 * through RequestParamHelper and sends it to one UrlConstant address. The methods return void, so
 * results come back only through the handler. The class keeps no state, so the order of multi-step
 * flows, such as asking for a verification code before submitting it, is left to the caller.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class AccountMessageDao {
	
	/**
	 * 请求帐号信息
	 * userId是当前用户Id
	 * openId手机识别号
	 * */
	public static void getAccountMessage(UIHandler<String> handler,Map<String, String> map){
		// The argument order here is (handler, map), the reverse of AccountDao's (map, handler),
		// so callers moving between the two classes must swap the arguments.
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_ACCOUNT_MESSAGE, handler, params);
	}
	
	/**
	 * 查询用户名是否可修改
	 * userId是当前用户Id
	 * openId手机识别号
	 * */
	public static void isUserNameChanged(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		// The reply is passed on as a raw String; deciding from it whether the name may be changed
		// is left to the handler.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_IS_USER_NAME_CHANGED, handler, params);
	}
	/**
	 * 修改用户名
	 * userId是当前用户Id
	 * openId手机识别号
	 * */
	public static void changeUserName(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CHANGE_USERNAME, handler, params);
	}
	
	/**
	 * 移动平台跳转网络确认
	 * Authorization令牌
	 * userName 用户名
	 * */
	public static void mobileSafeConfirmation(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		// No header is set in this method; the authorization value travels only as an entry of the
		// map given to RequestParamHelper, like any other parameter.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_MOBILE_SAFE_CON, handler, params);
	}
	
	/**
	 * 手机绑定验证
	 * userId是当前用户Id
	 * openId手机识别号
	 * mobile 原手机号
	 * validateCode 验证码
	 * */
	public static void validateMobileBind(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_VALIDATA_MOBILE_BIND, handler, params);
	}
	
	/**
	 * 发送验证短信
	 * userId是当前用户Id
	 * openId手机识别号
	 * mobile 原手机号
	 * */
	public static void sendMobileValidate(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SEND_MOBILE_VALIDATE, handler, params);
	}
	
	/**
	 * 新手机号绑定
	 * userId是当前用户Id
	 * openId手机识别号
	 * mobile 新手机号
	 * oldMobilevalidate 原手机验证码
	 * validate 新手机验证码
	 * */
	public static void changeMobileBind(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		// The map must carry both the old-number code and the new-number code, so codes for both
		// numbers have to be requested before this call is made.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CHANGE_MOBILE_BIND, handler, params);
	}
	
	/**
	 * 首次绑定手机号
	 * userId是当前用户Id
	 * openId手机识别号
	 * mobile 手机号
	 * validate 验证码
	 * */
	public static void firstBindMobile(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		// The validate entry here is the code the server is asked to send by
		// firstBindMobileGetValidate, so that call has to come first.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_FIRST_BIND_MOBILE, handler, params);
	}
	
	/**
	 * 首次绑定手机号获取验证码
	 * userId是当前用户Id
	 * openId手机识别号
	 * mobile 手机号
	 * */
	public static void firstBindMobileGetValidate(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_FIRST_MOBILE_GET_VALIDATE, handler, params);
	}
	
	/**
	 * 首次绑定邮箱获取验证码
	 * userId是当前用户Id
	 * openId手机识别号
	 * email 邮箱
	 * */
	public static void firstBindEmailGetValidate(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_FIRST_EMAIL_GET_VALIDATE, handler, params);
	}
	
	
	
	/**
	 * 绑定邮箱
	 * userId是当前用户Id
	 * openId手机识别号
	 * email 邮箱
	 * validate 验证码
	 * */
	public static void firstBindEmail(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		// As with the mobile flow, the validate code comes from firstBindEmailGetValidate, which
		// therefore has to run before this call.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_BIND_EMAIL, handler, params);
	}
	
	/**
	 * 发送邮箱验证
	 * userId是当前用户Id
	 * openId手机识别号
	 * email 邮箱
	 * */
	public static void sendEmailValidate(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SEND_EMAIL_VALIDATE, handler, params);
	}
	
	/**
	 * 更新邮箱
	 * userId是当前用户Id
	 * openId手机识别号
	 * oldEmailvalidate 原邮箱的验证码
	 * emailvalidate 新邮箱验证码
	 * email 邮箱
	 * */
	public static void changeEmailBind(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		// Needs two codes, one for the old address and one for the new, so a code has to be
		// requested for each before this call.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CHANGE_EMAIL_BIND, handler, params);
	}
	
	/**
	 *是否有密码
	 * userId是当前用户Id
	 * openId手机识别号
	 * */
	public static void havePassable(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_HAVE_PASSWORD, handler, params);
	}
	
	/**
	 * 重置密码
	 * userId是当前用户Id
	 * openId手机识别号
	 * */
	public static void resetPassword(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_RESET_PWD, handler, params);
	}
	
	/**
	 * 获取api的token
	 * userId是当前用户Id
	 * openId手机识别号
	 * */
	public static void getApiToken(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		// getApiToken is the only call in this class sent through stringRequestGet instead of
		// stringRequestPost, so its parameters are handled by that GET method.
		HttpRequestUtil.stringRequestGet(UrlConstant.URL_GET_API_TOKEN, handler, params);
	}
	
	/**
	 * 验证新密码和密码一致性
	 * userId是当前用户Id
	 * openId手机识别号
	 * userPass 密码
	 * newPass 新密码 
	 * */
	public static void validatePassword(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		// validatePassword and changePassword take the same documented keys and differ only in
		// their address. The class does not link them, so running the validation before the change
		// is up to the caller.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_VALIDATE_PASSWORD, handler, params);
	}
	/**
	 * 修改密码
	 * userId是当前用户Id
	 * openId手机识别号
	 * userPass 密码
	 * newPass 新密码 
	 * */
	public static void changePassword(UIHandler<String> handler,Map<String, String> map){
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CHANGE_PASSWORD, handler, params);
	}
	


}
