package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * Every method adds the shared parameters through RequestParamHelper and then sends a string
 * request, so the UIHandler always receives the raw response text.
 */
public class LoginDao {

	/**
	 * 登录验证请求
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void VerLogin(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_VER_LOGIN, handler, requestParams);
	}

	/**
	 * 第三方验证请求
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void ThreeWayLogin(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_THIRD_LOGIN, handler, requestParams);
	}

	/**
	 *	新增第三方登陆的接口
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void ThreeWayLogin(String url,Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(url, handler, requestParams);
	}

	/**
	 * 退出请求
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void LoginOut(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_LOGIN_OUT, handler, requestParams);
	}

	/**
	 * 获取验证 
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void getPhoneCode(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestGet(UrlConstant.URL_PHONE_CODE, handler, requestParams);
	}

	/**
	 * 绑定手机号
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void bindMobile(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_BIND_MOBILE, handler, requestParams);
	}

	/**
	 * 手机号注册
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void registMobile(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_REGIST_MOBILE, handler, requestParams);
	}

	/**
	 *  手机快捷登陆
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void phoneLogin(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_PHONE_LONGIN, handler, requestParams);
	}

	/**
	 *   图片验证 
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void verifyPicMobile(Map<String, String> params, UIHandler<String> handler ){
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_VERTIFY_PIC, handler, requestParams);
	}

	/**
	 * 发送手机验证码
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void sendMobileVerify(Map<String, String> params, UIHandler<String> handler ){
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_PHONE_CODE, handler, requestParams);
	}

    /**
     * Same as sendMobileVerify except for the endpoint; both post the same parameter map.
     */
    public static void sendMobileVerifynew(Map<String, String> params, UIHandler<String> handler ){
        //获取公共参数
        RequestParams requestParams = RequestParamHelper.getRequestParams(params);
        //发送请求
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_PHONE_CODE_new, handler, requestParams);
    }

	/**
	 * 验证手机
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void verifyMobile(Map<String, String> params, UIHandler<String> handler ){
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_PHONE_VERIFY2, handler, requestParams);
	}

	/**
	 * 验证手机
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void verfiPhone(Map<String, String> params, UIHandler<String> handler ){
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_VERIFY_PHONE, handler, requestParams);
	}

	/**
	 * 验证邀请码
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void verifyInviteCode(Map<String, String> params, UIHandler<String> handler ){
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_VERIFY_INVITE_CODE, handler, requestParams);
	}
	
	
	/**
	 *  第三方验证手机接口
	 * @param params 请求参数集合
	 * @param handler  UI的回调
	 */
	public static void thirdVerfiPhone(String url,Map<String, String> params, UIHandler<String> handler ){
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(url, handler, requestParams);
	}

	/**
	 *  第三方验证邀请码接口
	 * @param params 请求参数集合
	 * @param handler  UI的回调
	 */
	public static void thirdVerfiNoteCode(String url,Map<String, String> params, UIHandler<String> handler ){
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(url, handler, requestParams);
	}

	/**
	 * 注册
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void resgis(Map<String, String> params, UIHandler<String> handler ){
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_REGIS, handler, requestParams);
}

	/**
	 * 第三方注册
	 * @param params 请求参数集合,参数可变
	 * @param handler  UI的回调
	 */
	public static void thirdResgis(String url,Map<String, String> params,UIHandler<String> handler ){
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(url, handler, requestParams);
	}

	/**
	 * 登陆
	 * @param params
	 * @param handler
	 */
	public static void Login(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_LOGIN_NEW, handler, requestParams);
	}

	/**
	 * 签名登陆
	 * @param params
	 * @param handler
	 */
	public static void LoginNew(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_LOGIN_NEW_WITH_MD5, handler, requestParams);
	}
 
	/**
	 * 获取验证码发送的电话列表
	 * @param params
	 * @param handler
	 */
	public static void getUserPhone(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_USER_PHONE, handler, requestParams);
	}
 
	/***
	 * 获取三方key
	 * @param params
	 * @param handler
	 */
	public static void getCheck(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestGet(UrlConstant.URL_GET_U_CHECK_KEY, handler, requestParams);
	}



	/**
	 * Posts for a picture verification code; reflushCode below uses a separate endpoint to refresh
	 * it.
	 */
	public static void getPicCode(Map<String, String> params, UIHandler<String> handler )
	{
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_PIC_CODE, handler, requestParams);
	}

	/***
	 * 刷新验证码
	 * @param params
	 * @param handler
	 */
	public static void reflushCode(Map<String, String> params, UIHandler<String> handler )
	{
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_REFLUSH_CODE, handler, requestParams);
	}

	/**
	 * 重置密码
	 * @param params
	 * @param handler
	 */
	public static void resetPassword(Map<String, String> params, UIHandler<String> handler )
	{
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_RESET_PWD, handler, requestParams);
	}

	/**
	 * 找回密码
	 * @param params
	 * @param handler
	 */
	public static void findPwd(Map<String, String> params, UIHandler<String> handler ) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_FIND_PWD, handler, requestParams);
	}

	/**
	 * 保存用户类型
	 * @param params
	 * @param handler
	 */
	public static void saveUserType(RequestParams params, UIHandler<String> handler) {
		//获取公共参数
		RequestParams requestParams = RequestParamHelper.getRequestParams(params);
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.SAVE_USER_TYPE, handler, requestParams);
	}
	
	/**
	 * RequestParams overload of the helper, as with the other profile and settings methods below,
	 * instead of the Map overload used by the login calls.
	 */
	public static void saveUserAvatar(RequestParams params,
			UIHandler<String> handler) {
		// 获取公共参数
				RequestParams requestParams = RequestParamHelper
						.getRequestParams(params);
				// 发送请求
				HttpRequestUtil.stringRequestPost(UrlConstant.SAVE_USER_AVATAR, handler,
						requestParams);
	}
	
	/*
	 *身份变更
	 */
	public static void changeIdentity(RequestParams params,
			UIHandler<String> handler) {
		// 获取公共参数
				RequestParams requestParams = RequestParamHelper
						.getRequestParams(params);
				// 发送请求
				HttpRequestUtil.stringRequestPost(UrlConstant.JUDGE_TYPE_ISCAN_CHANGE, handler,
						requestParams);
	}

	/**
	 * 获取通知设置
	 * @param params
	 * @param handler
	 */
	public static void getMessageSetting(RequestParams params,
			UIHandler<String> handler) {
		// 获取公共参数
				RequestParams requestParams = RequestParamHelper
						.getRequestParams(params);
				// 发送请求
				HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_MESSAGE_SETTING, handler,
						requestParams);
	}

	/**
	 * 提交设置免打扰时间
	 * @param params
	 * @param handler
	 */
	public static void commitDisturbTime(RequestParams params,
			UIHandler<String> handler) {
		// 获取公共参数
				RequestParams requestParams = RequestParamHelper
						.getRequestParams(params);
				// 发送请求
				HttpRequestUtil.stringRequestPost(UrlConstant.URL_COMMIT_DISTURB_TIME, handler,
						requestParams);
	}
	
	/**
	 * 提交设置免打扰时间
	 * @param params
	 * @param handler
	 */
	public static void commitDisturbTime2(RequestParams params,
			UIHandler<String> handler) {
		// 获取公共参数
				RequestParams requestParams = RequestParamHelper
						.getRequestParams(params);
				// 发送请求
				HttpRequestUtil.stringRequestPost(UrlConstant.URL_COMMIT_DISTURB_TIME2, handler,
						requestParams);
	}

	/**
	 * Posts to the same endpoint as MessageDao.setAllNotifyByParams, but this method first adds
	 * the shared parameters, which MessageDao does not.
	 */
	public static void commitUserMessageSetting(RequestParams params,
			UIHandler<String> handler) {
		// 获取公共参数
		RequestParams requestParams = RequestParamHelper
				.getRequestParams(params);
		// 发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_NOTIFY_MESSAGE_SETTING_ALL,
				handler, requestParams);
	}


	
}
