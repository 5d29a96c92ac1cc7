/*
 * Decodes the whole response body as one targetClass object after confirming it is a JSON object.
 */
package cn.welnotor.android.parser;

import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeEntityParser<T> extends ResultParse {
	
	public HomeEntityParser(Class targetClass) {
		this.targetClass = targetClass;
	}
	
	Class targetClass = null;

	@Override
	public void parse(Result result, String resultString)
			throws JSONException, IOException {
		// 校验是否为合法JSON，不合法时抛出JSONException
		new JSONObject(resultString);
		// The code is set only after validation, so a non-object body throws with no code set by
		// this parser.
		result.setCode("000000");
			Object o = JsonHelper.fromJson(resultString, targetClass);
			result.setData(o);
	}

}
