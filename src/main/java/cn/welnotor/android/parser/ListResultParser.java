/*
 * Converts a JSON response into a list of clazz objects when either the boolean "success" is true
 * or the string "flag" equals "success"; both paths run the same extraction with code "000000".
 * Otherwise it records code "E000000" and a fixed failure message, leaving data unset.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ListResultParser extends ResultParse {

	Class clazz = null;

	public ListResultParser(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public void parse(Result result, String json) throws JSONException, IOException, Exception {
		JSONObject jsobj = new JSONObject(json);
		if ((jsobj.optBoolean("success"))) {
			result.setCode("000000");
			// 根据有list的话取list，否则取data
			String resultStr = jsobj.optString("result");
			// optString returns "" for a missing key, so an absent or empty "result" falls back to
			// "data".
			String value = TextUtils.isEmpty(resultStr) ? jsobj.optString("data") : resultStr;
			result.setData(JsonHelper.fromJsonByList(value, clazz));
		} else {
			if (jsobj.optString("flag").equals("success")) {
				result.setCode("000000");
				// 根据有list的话取list，否则取data
				String resultStr = jsobj.optString("result");
				String value = TextUtils.isEmpty(resultStr) ? jsobj.optString("data") : resultStr;
				result.setData(JsonHelper.fromJsonByList(value, clazz));
			} else {
				result.setCode("E000000");
				result.setMsg("数据获取失败");
			}
		}
	}
}
