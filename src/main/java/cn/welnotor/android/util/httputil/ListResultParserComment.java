/*
 * Reads the result entry of a raw JSON response into a list of the configured class, or sets code
 * E00002 when that entry is missing or empty.
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * list分页结果解析
 */
public class ListResultParserComment extends ResultParse {

	Class clazz = null;

	public ListResultParserComment(Class cls) {
		clazz = cls;
	}
	public void parse(Result result, String responseString)
			throws JSONException, IOException, Exception {
		JSONObject jobj = new JSONObject(responseString);

			// An array value comes back as its JSON text, so "result":[] gives an empty list with
			// code 000000.
			if (!TextUtils.isEmpty(jobj.optString("result"))){
				result.setCode("000000");
				result.setData(JsonHelper.fromJsonByList(jobj.optString("result"),clazz));
			}else{
				result.setCode("E00002");
				result.setMsg("获取数据失败");
			}

	}

}
