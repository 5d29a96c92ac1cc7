package com.rennevan.applib.http;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为json解析所需的数据格式化
 *
 */
public interface ResultParse<T> {

	/**
	 * 从json对象中解析获取实际数据字符串
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public String parseDataString(JSONObject json) throws JSONException;
	
	/**
	 * 从json对象中解析获取实际数据
	 * @param json
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public T parseData(JSONObject json,String data) throws JSONException;
	
	/**
	 * 从json对象中解析获取参数
	 * @param json
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public Map<String,Object> parseParams(JSONObject json,String data) throws JSONException;
}
