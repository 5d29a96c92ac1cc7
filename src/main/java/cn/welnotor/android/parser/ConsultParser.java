/*
 * Parses a JSON object whose success field, read as text, must equal "true" for code 000000;
 * result is then decoded as targetClass, and any other value gives code E00002 with no message.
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
public class ConsultParser<T> extends ResultParse {

	private Class targetClass = null;

	public ConsultParser(Class targetClass) {
		this.targetClass = targetClass;
	}

	//JSON解析
	@Override
	public void parse(Result result, String resultString) throws JSONException,
			IOException {
		JSONObject jsonObject = new JSONObject(resultString);
		// A missing success field reads as an empty string and so counts as failure.
		if (jsonObject.optString("success").equals("true")) {
			result.setCode("000000");
		
			//解析参数result
			String data = jsonObject.optString("result");
			// An empty result leaves data unset while keeping the success code.
			if (!TextUtils.isEmpty(data)) {
				Object o = JsonHelper.fromJson(data, targetClass);
				result.setData(o);
			}
		} else {
			//success字段为false，表示接口业务错误----前端按业务处理该错误即可
			result.setCode("E00002");
		}

	}
}
