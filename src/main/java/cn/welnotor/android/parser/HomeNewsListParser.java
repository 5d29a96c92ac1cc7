/*
 * Turns a response body into a list of targetClass taken from the list field of a JSON object,
 * reporting code 000000 whenever it returns normally.
 */
package cn.welnotor.android.parser;

import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线分类的解析
 * 
 * @param <T>
 */
public class HomeNewsListParser<T> extends ResultParse {

	private Class targetClass = null;

	public HomeNewsListParser(Class targetClass) {
		this.targetClass = targetClass;
	}

	@Override
	public void parse(Result result, String jsonInput)
			throws JSONException, IOException {
		result.setCode("000000");

		List<T> listDatas = new ArrayList<T>();
		// jsonInput must not be null; the body "-1" and the fixed text checked next both
		// short-circuit to an empty list.
		if (jsonInput.equals("-1")) {
			result.setData(listDatas);
			return;
		}
		if (jsonInput.equals("无搜索结果")) {
			result.setData(listDatas);
			return;
		}
		JSONObject jsonObject = new JSONObject(jsonInput);
		// A missing list field reads as an empty string before decoding.
		String fatherdata = jsonObject.optString("list");
		listDatas = JsonHelper.fromJsonByList(fatherdata, targetClass);
		result.setData(listDatas);
	}
}
