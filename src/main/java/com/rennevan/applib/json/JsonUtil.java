/*
 * Static helpers built on fastjson's JSON turn objects into JSON text and back into beans, lists
 * and maps, and look up one key either through the parsed map or on an org.json JSONObject.
 */
package com.rennevan.applib.json;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * object转换为json数据
	 */
	public static String objectToJson(Object obj) {
		return JSON.toJSONString(obj);
	}

	/**
	 * json字符串转换为Object
	 * 
	 * @param json json字符串
	 * @param cls 目标类型
	 * @return 转换后的对象
	 */
	public static <T> T jsonToBean(String json, Class<T> cls) {
		return JSON.parseObject(json, cls);
	}

	/**
	 * JSON格式的字符串转换为List<?>
	 * 
	 * @param json json字符串
	 * @param cls 元素类型
	 * @return 转换后的列表
	 */
	public static <T> List<T> jsonToList(String json, Class<T> cls) {
		return JSON.parseArray(json, cls);
	}

	/**
	 * json字符串转换为map
	 * 
	 * @param json json字符串
	 * @return 转换后的map
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, ?> jsonToMap(String json) {
		// Text whose top level is not a JSON object, such as an array, parses to something that is
		// not a Map, and this cast then throws ClassCastException.
		return (Map<String, ?>) JSON.parse(json);
	}

	/**
	 * 通过json的name获取
	 * 
	 * @param json json字符串
	 * @param name 键名
	 * @return 对应的值，没有时为null
	 */
	public static Object getMapJsonByValue(String json, String name) {
		Object obj = null;
		Map<String, ?> m = jsonToMap(json);
		// A null parse result, an empty object and a missing key all give a null result.
		if (m != null && m.size() > 0) {
				obj = m.get(name);
		}
		return obj;
	}

	public static boolean isParseJson(JSONObject object, String key) throws JSONException {
		// org.json's getString turns a JSON null into the text "null", so this rejects both a real
		// null and a string such as "NULL" in any case.
		if (object.has(key) && !(object.getString(key).equalsIgnoreCase("null"))) {
			return true;
		}
		return false;
	}


}
