/*
 * Turns a raw response body into a list of clazz objects stored as the Result's data, setting code
 * "000000" before any check. The bodies "-1", the no-results text and "null", and a falsy "s"
 * flag, all yield an empty list; only a true "s" deserializes the "d" string through JsonHelper.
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

public class ListParser2<T> extends ResultParse {
	
	private Class clazz = null;

	public ListParser2(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public void parse(Result result, String json) throws JSONException, IOException {
		result.setCode("000000");
		List<T> list = new ArrayList<T>();
		// The exact-text bodies are matched before JSON parsing because none of them is a JSON
		// object, so new JSONObject would throw on them.
		if(json.equals("-1")){
			result.setData(list);
			return ;
		}
		if(json.equals("无搜索结果")){
			result.setData(list);
			return ;
		}
		
		if(TextUtils.equals("null", json)){
			result.setData(list);
			return;
		}

		JSONObject jsobj = new JSONObject(json);
		boolean s = jsobj.optBoolean("s");
		if (s) {
			result.setData(JsonHelper.fromJsonByList(jsobj.optString("d"), clazz));
		}else{
			result.setData(list);
		}
	}
}
