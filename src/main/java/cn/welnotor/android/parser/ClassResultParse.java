/*
 * Reads a response envelope: c is copied, boolean s chooses the code 000000 or E00001, m becomes
 * the message, and d becomes the data.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassResultParse<T> extends ResultParse {
	
	public ClassResultParse(Class targetClass) {
		this.targetClass = targetClass;
	}
	
	Class targetClass = null;

	@Override
	public void parse(Result result, String resultString)
			throws JSONException, IOException, Exception {
		// An empty or null body marks code E0000 and throws, so callers see a parse failure.
		if(TextUtils.isEmpty(resultString)){
			result.setCode("E0000");
			throw new JSONException("");
		}
		JSONObject jsonObject = new JSONObject(resultString);
		result.setC(jsonObject.optString("c"));
		
		String code = jsonObject.optBoolean("s")?"000000":"E00001";
		
		result.setCode(code);
		
		result.setMsg(jsonObject.optString("m"));
		
		String data = jsonObject.optString("d");
		// An empty d leaves data unset; a String target keeps d as text and any other class is
		// built by Gson, e.g. d "abc" with String.class gives "abc".
		if(!TextUtils.isEmpty(data)){
			if(targetClass.equals(String.class)){
				result.setData(data);
			}else{
				Object t = new Gson().fromJson(data, targetClass);
				result.setData(t);
			}
		}
	}

}
