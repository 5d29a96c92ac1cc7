/*
 * Registers a new user by converting the caller's string map with getRequestParams and posting it
 * to URL_USER_SAVE through stringRequestPost, with the String reply going to the handler.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class RegisterDao {
		
	//用户注册接口
	public static void UserSave(Map<String,String> param,final UIHandler<String> handler){
		RequestParams requestParams = RequestParamHelper.getRequestParams(param);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_SAVE, handler, requestParams);
	}

}
