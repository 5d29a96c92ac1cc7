package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

/*
 * 消息通知相关
 */
public class MessageDao {
	/**
	 * 开启所有的消息通知
	 * @param handler
	 * @param params
	 */
	public static void settingAllOn(UIHandler<String> handler,RequestParams params){
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_ALL_ON_SETTING, handler, params);
	}
	
	/**
	 * 设置声音
	 * @param handler
	 * @param params
	 */
	public static void settingSound(UIHandler<String> handler,RequestParams params){
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SOUND_SETTING, handler, params);
	}
	
	/**
	 * 设置震动
	 * @param handler
	 * @param params
	 */
	public static void settingQuake(UIHandler<String> handler,RequestParams params){
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_QUAKE_SETTING, handler, params);
	}
	
	/**
	 * 设置弹窗
	 * @param handler
	 * @param params
	 */
	public static void settingShowAlert(UIHandler<String> handler,RequestParams params){
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SHOW_ALERT_SETTING, handler, params);
	}
	
	/**
	 * 设置猎邮提醒
	 * @param handler
	 * @param params
	 */
	public static void setLieYou(UIHandler<String> handler,RequestParams params){
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_HTLMAIL_SETTING, handler, params);
	}
	
	/**
	 * 设置在线咨询提醒
	 * @param handler
	 * @param params
	 */
	public static void setConsult(UIHandler<String> handler,RequestParams params){
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONSULT_SETTING, handler, params);
	}
	
	/**
	 *  设置新消息提醒
	 * @param handler
	 * @param params
	 */
	public static void setNews(UIHandler<String> handler,RequestParams params){
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_NEWS_SETTING, handler, params);
	}
	
	/**
	 * 设置小法谈提醒
	 * @param handler
	 * @param params
	 */
	public static void setSealTalk(UIHandler<String> handler,RequestParams params){
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SEAL_TALK_SETTING, handler, params);
	}
	
	/**
	 * 通知设置，参数可变
	 * @param params  
	 * @param handler
	 */
	public static void setAllNotifyByParams(UIHandler<String> handler,RequestParams params){
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_NOTIFY_MESSAGE_SETTING_ALL, handler, params);
	}
	
	/**
	 * 引流提醒
	 * @param handler
	 * @param params
	 */
	public static void setWealth(UIHandler<String> handler,RequestParams params){
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_WEALTH_SETTING, handler, params);
	}
	
	/**
	 * 企业法务的咨询设置短信通知
	 * @param handler
	 * @param params
	 */
	public static void setConsultSms(UIHandler<String> handler,RequestParams params){
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONSULT_SMS_SETTING, handler, params);
	}
	
	/**
	 * 大家问的回复情况短信设置修改
	 * @param handler
	 * @param params
	 */
	public static void setWealthSms(UIHandler<String> handler,RequestParams params){
		//发送请求
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_WEALTH_SMS_SETTING, handler, params);
	}
}
