/*
 * Works like ListParser2 but checks no status flag: it sets code "000000", returns an empty list
 * for the bodies "-1" and the no-results text and for an empty body, and otherwise deserializes
 * the "list" field of the JSON object into clazz objects.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListParser<T> extends ResultParse {
	
	private Class clazz = null;

	public NewsListParser(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public void parse(Result result, String json) throws JSONException, IOException {
		result.setCode("000000");
		List<T> list = new ArrayList<T>();
		if(json.equals("-1")){
			result.setData(list);
			return ;
		}
		if(json.equals("无搜索结果")){
			result.setData(list);
			return ;
		}
		
		if(TextUtils.isEmpty(json)){
			result.setData(list);
			return;
		}

		JSONObject jsobj = new JSONObject(json);
		result.setData(JsonHelper.fromJsonByList(jsobj.optString("list"), clazz));
	}
}
