/*
 * Decodes the whole response body as a JSON array of targetClass and reports code 000000 whenever
 * it returns normally.
 */
package cn.welnotor.android.parser;

import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 列表解析，不解析“s” “m”字段。
 * 
 * @param <T>
 */
public class ListParser<T> extends ResultParse {

	private Class targetClass = null;

	public ListParser(Class targetClass) {
		this.targetClass = targetClass;
	}

	@Override
	public void parse(Result result, String jsonInput)
			throws JSONException, IOException {
		result.setCode("000000");

		List<T> listDatas = new ArrayList<T>();
		// jsonInput must not be null because equals is called on it; "-1" and the fixed text
		// checked next both give an empty list.
		if (jsonInput.equals("-1")) {
			result.setData(listDatas);
			return;
		}
		if (jsonInput.equals("无搜索结果")) {
			result.setData(listDatas);
			return;
		}
		if (jsonInput != null) {
			// Any other body is passed straight to the list decoder.
			listDatas = JsonHelper.fromJsonByList(jsonInput, targetClass);
			result.setData(listDatas);
		} else {
			result.setData(listDatas);
		}
	}
}
