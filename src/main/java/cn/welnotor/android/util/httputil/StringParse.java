/*
 * Returns response text as data. The JSONObject form adds the data entry as a string to the base
 * code and message, and the raw form keeps the whole response.
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * String返回类型的解析
 * 
 */
public class StringParse extends ResultParse {
	Class clazz = null;

	public void parse(Result result, JSONObject jsonResult)
			throws JSONException, IOException {
		super.parse(result, jsonResult);
		String data = jsonResult.optString("data");
		result.setData(data);
	}

	public void parse(Result result, String response) throws JSONException,
			IOException, Exception {
		// The base parse is not called here, so an empty response leaves data unset.
		if (TextUtils.isEmpty(response)){
			result.setCode("E00001");
			result.setMsg("返回数据异常");
			return;
		}
		result.setCode("000000");
		result.setData(response);
	}
}
