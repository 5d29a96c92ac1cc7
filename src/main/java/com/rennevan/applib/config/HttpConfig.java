package com.rennevan.applib.config;

/**
 * 配置http参数
 * 
 */
public class HttpConfig {
	
	//---请求返回参数flag参数---//
	public static String FLAG_SUCCESS = "1000";// 调用成功标识
	public static String FLAG_FAILED = "1001";// 调用失败标识
	public static String FLAG_LOGIN_TIMEOUT = "1002";// 登录超时
	
	//---请求超时配置---//
	public static int TIMEOUT_UPLOADFILE = 30000;// 文件上传超时时间
	public static int TIMEOUT_DOWNLOAD = 30000;// 文件下载超时时间
	public static int TIMEOUT_HTTP = 30000;// http请求超时时间
	
	//---请求是否开启cookie---//
	public static boolean ISOPENCOOKIE = false;// 是否开启cookie

}
