/*
 * Parses an envelope with boolean s: when true, d is decoded as one targetClass object under code
 * 000000; otherwise code E00002 with a fixed failure message.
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
public class LawyerDetailParser<T> extends ResultParse {

	public LawyerDetailParser(Class targetClass) {
		this.targetClass = targetClass;
	}

	Class targetClass = null;

	@Override
	public void parse(Result result, String resultString) throws JSONException,
			IOException, Exception {

			result.setCode("000000");
			JSONObject jsonObject = new JSONObject(resultString);
			// optBoolean treats a missing s as false, sending it to the failure branch.
			if(jsonObject.optBoolean("s")){
				String data = jsonObject.optString("d");
				// An empty d keeps the success code and leaves data unset.
				if(!TextUtils.isEmpty(data)){
					Object o = JsonHelper.fromJson(data, targetClass);
			
					result.setData(o);
				}
			} else {
				//s字段为false，表示接口业务错误----前端按业务处理该错误即可
				result.setCode("E00002");
				result.setMsg("加载数据失败");
			}
	       

	}

}
