package com.rennevan.applib.config;

import com.rennevan.applib.log.LogInfo;

/**
 * 程序全局变量
 * 
 */
public class Config {

	/**
	 * 是否是开发环境
	 */
	public static boolean ISDEVELOP;
	/**
	 * 日志记录模式
	 */
	public static LogInfo.LogModel LOGMODEL=LogInfo.LogModel.LOGCAT;
	/**
	 * 日志记录标识
	 */
	public static String TAG="XFMain";
	
}
