/*
 * Parses a response with flag and result fields using fastjson: flag "success" turns the result
 * array into a list of targetClass, anything else gives code E00002 and a fixed failure message.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ConfirmOrderListParser<T> extends ResultParse {

	private Class targetClass = null;

	public ConfirmOrderListParser(Class targetClass) {
		this.targetClass = targetClass;
	}

	//JSON解析
	@Override
	public void parse(Result result, String resultString) throws JSONException,
			IOException {
		result.setCode("000000");
		List<T> listData = new ArrayList<T>();
		com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(resultString);
		// TextUtils.equals treats a missing flag (null) as unequal, so it falls to the failure
		// branch.
		if (TextUtils.equals(jsonObject.getString("flag"), "success")) {
			//解析参数result, 数据部分
			listData = JsonHelper.fromJsonByList(
					jsonObject.getString("result"),
					targetClass);
			result.setData(listData);
		} else {
			result.setCode("E00002");
			result.setMsg("获取数据失败");
		}
	}
}
