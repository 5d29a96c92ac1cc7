/*
 * Decodes the whole response body as a list of targetClass and reports code 000000.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;

import org.json.JSONException;

public class EntityParser<T> extends ResultParse {
	
	public EntityParser(Class targetClass) {
		this.targetClass = targetClass;
	}
	
	Class targetClass = null;

	@Override
	public void parse(Result result, String resultString)
			throws JSONException, IOException, Exception {

			result.setCode("000000");
	       
			// A null or empty body still sets code 000000 but leaves data unset; any non-empty
			// body is treated as a JSON array.
			if(!TextUtils.isEmpty(resultString)){
				Object o = JsonHelper.fromJsonByList(resultString, targetClass);
				
				result.setData(o);
			}

	}

}
