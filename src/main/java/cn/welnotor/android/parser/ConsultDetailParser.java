/*
 * Builds one targetClass object from the result field of a JSON object and reports success.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultDetailParser<T> extends ResultParse {
	
	public ConsultDetailParser(Class targetClass) {
		this.targetClass = targetClass;
	}
	
	Class targetClass = null;

	@Override
	public void parse(Result result, String resultString)
			throws JSONException, IOException, Exception {

			result.setCode("000000");
			JSONObject jsonObject = new JSONObject(resultString);
			
			String data = jsonObject.optString("result");
			// A default instance is created first, so data is never null even when result is
			// missing; targetClass therefore needs an accessible no-argument constructor or
			// newInstance throws.
			Object o = targetClass.newInstance();
			if(!TextUtils.isEmpty(data)){
				o = JsonHelper.fromJson(data, targetClass);
			}
			result.setData(o);

	}

}
