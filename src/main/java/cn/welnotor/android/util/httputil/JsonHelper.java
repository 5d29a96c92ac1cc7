/*
 * Static helpers for reading paged response JSON and for turning JSON text into objects. The
 * org.json readers pull out the data or list entries and the paging counters, and each key is
 * first checked with JsonUtil.isParseJson. The fromJson methods map text to typed objects through
 * Gson, fastjson or GsonUtil, and return null for null or empty input.
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import cn.welnotor.android.util.GsonUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.rennevan.applib.json.JsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
	/**
	 * These are the keys of the map that parseDataParamsByListPager builds, not the JSON keys it
	 * reads.
	 */
	public static final String FLAG_PAGE_COUNT = "pagecount";
	public static final String FLAG_PAGE_INDEX = "pageindex";
	public static final String FLAG_PAGE_TOTAL = "total";
	
	public static String parseDataString(JSONObject jo)throws JSONException{

		// Returns an empty string instead of throwing when isParseJson rejects the data key.
		if(JsonUtil.isParseJson(jo, "data")){
			return jo.getString("data");
		}else{
			return "";
		}
		
	}
	
	public static JSONArray parseDataStringByListPager(String jsonString)throws JSONException{
		JSONObject jo = new JSONObject(jsonString);
		return parseDataStringByListPager(jo);
	}
	
	public static JSONArray parseDataStringByListPager(JSONObject jo)throws JSONException{


		if(JsonUtil.isParseJson(jo, "list")){
			// A list value that is blank after trimming, such as "  ", gives null, the same as a
			// rejected key.
			if(jo.getString("list").trim().equals("")){
				return null;
			}
			return jo.getJSONArray("list");
		}else{
			return null;
		}
		
	}

	public static String parseListPagerByString(String jsonString)throws JSONException{
		JSONObject jo = new JSONObject(jsonString);

		if(JsonUtil.isParseJson(jo, "list")){
			if(jo.getString("list").trim().equals("")){
				return null;
			}
			return jo.getString("list");
		}else{
			return null;
		}

	}

	public static Map<String, Object> parseDataParamsByListPager(JSONObject jo)throws JSONException{
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// Each counter is copied under its map key only when it is present and non-empty. For
		// example, {"count":45,"pageCount":5,"pageNo":2} gives total=45, pagecount=5, pageindex=2.
		// getInt throws JSONException on a non-numeric value.
		if(JsonUtil.isParseJson(jo, "count") && !jo.getString("count").equals("")){
			paramsMap.put(FLAG_PAGE_TOTAL, jo.getInt("count"));
		}
		if(JsonUtil.isParseJson(jo, "pageCount") && !jo.getString("pageCount").equals("")){
			paramsMap.put(FLAG_PAGE_COUNT, jo.getInt("pageCount"));
		}
		if(JsonUtil.isParseJson(jo, "pageNo") && !jo.getString("pageNo").equals("")){
			paramsMap.put(FLAG_PAGE_INDEX, jo.getInt("pageNo"));
		}
		
		return paramsMap;
	}
	
	public static boolean isJSONArray(JSONObject jo, String key){
		boolean flag = false;
		try {
			// A value that is not an array makes getJSONArray throw, and the catch turns that into
			// false.
			flag = JsonUtil.isParseJson(jo, key) && jo.getJSONArray(key) != null;
		} catch (JSONException e) {
		}		
		
		return flag;
	}

	public static <T> T fromJson(String json, Class<T> classOfT) throws IOException {
		if(TextUtils.isEmpty(json)){
			return null;
		}
		return new Gson().fromJson(json,classOfT);
	}

	public static <T> List<T> fromJsonByList(String json, Class<T> classOfT) throws IOException {
		if(TextUtils.isEmpty(json)){
			return null;
		}
		// This method uses fastjson, while fromJson uses Gson.
		return JSON.parseArray(json,classOfT);
	}
	public static <T> List<T> fromJsonByGsonList(String json, Class classOfT) throws IOException {
		if(TextUtils.isEmpty(json)){
			return null;
		}
		return (List<T>) GsonUtil.fromJson(json,classOfT);
	}

}
