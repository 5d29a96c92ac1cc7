/*
 * Base parser that the other parsers extend.
 */
package cn.welnotor.android.util.httputil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通结果解析
 * 
 */
public class ResultParse {

	private static final String TAG = "ResultParse";

	public void parse(Result result, JSONObject jsonResult)
			throws JSONException, IOException {
		// optString gives an empty string for a missing key rather than throwing.
		result.setCode(jsonResult.optString("resultCode"));
		result.setMsg(jsonResult.optString("msg"));
	}

	public void parse(Result result, String string) throws JSONException,
			IOException, Exception {
		// Stores the raw response as data and leaves the code and message untouched.
		result.setData(string);
	}
}
