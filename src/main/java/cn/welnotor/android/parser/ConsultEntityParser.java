/*
 * Parses a JSON object whose s field, read as text, must equal "true" for code 000000 with result
 * decoded as targetClass; any other value gives code E00002.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析返回JSON数据
 * 
 */
public class ConsultEntityParser<T> extends ResultParse {

	public ConsultEntityParser(Class targetClass) {
		this.targetClass = targetClass;
	}

	Class targetClass = null;

	@Override
	public void parse(Result result, String resultString) throws JSONException,
			IOException {

		JSONObject jsonObject = new JSONObject(resultString);
	    // optString turns both boolean true and string "true" into "true", so either form counts
	    // as success.
	    if(jsonObject.optString("s").equals("true")){
	    	result.setCode("000000");
		
	    	String data = jsonObject.optString("result");
	    	// An empty result keeps the success code but leaves data unset.
	    	if(!TextUtils.isEmpty(data)){
				Object o = JsonHelper.fromJson(data, targetClass);
	
				result.setData(o);
			}
	    }else {
	    	//s字段为false，表示接口业务错误----前端按业务处理该错误即可
	    	result.setCode("E00002");
	    }
	}

}
