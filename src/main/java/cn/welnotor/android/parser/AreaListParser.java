/*
 * Turns a response body into a list of targetClass objects and reports code 000000 in every case
 * that returns normally.
 */
package cn.welnotor.android.parser;

import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AreaListParser<T> extends ResultParse {
	
	private Class targetClass = null;

	public AreaListParser(Class targetClass) {
		this.targetClass = targetClass;
	}

	@Override
	public void parse(Result result, String jsonInput) 
			throws JSONException, IOException {
		result.setCode("000000");
		
		List<T> listDatas = new ArrayList<T>();
		// jsonInput must not be null because equals is called on it; the body "-1" and the fixed
		// text checked next both yield an empty list instead of being parsed.
		if (jsonInput.equals("-1")) {
			result.setData(listDatas);
			return;
		}
		if(jsonInput.equals("无搜索结果")){
			result.setData(listDatas);
			return;
		}
		
		listDatas = JsonHelper.fromJsonByList(jsonInput, targetClass);
		
		result.setData(listDatas);
		
	}

}
