/*
 * Deserializes the "data" field of a JSON response into a single clazz object when "success" reads
 * as "true", with code "000000"; any other value sets "E00002".
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MailConsultEntityParser<T> extends ResultParse {

	Class clazz = null;

	public MailConsultEntityParser(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public void parse(Result result, String json) throws JSONException, IOException {
		JSONObject jsObj = new JSONObject(json);
		String success = jsObj.optString("success");
		// optString renders a JSON boolean true as "true", so both a boolean and a string value
		// pass.
		if (success.equals("true")) {
			result.setCode("000000");
			String data = jsObj.optString("data");
			// An empty or missing "data" leaves data unset while the code stays "000000".
			if (!TextUtils.isEmpty(data)) {
				result.setData(JsonHelper.fromJson(data, clazz));
			}
		} else {
			result.setCode("E00002");
		}
	}

}
