/*
 * Parses a raw response into a ResultEntity with GsonUtil. The JSONObject form only runs the base
 * parse.
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import cn.welnotor.android.entity.order.ResultEntity;
import cn.welnotor.android.util.GsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通结果解析
 * 
 */
public class ResultEntityParser extends ResultParse {

	public void parse(Result result, JSONObject jsonResult)
			throws JSONException, IOException {
		super.parse(result, jsonResult);
	}

	public void parse(Result result, String responseString)
			throws JSONException, IOException, Exception {
		// The base call first stores the raw string as data. That data stays in place when the
		// empty check below returns with E00001.
		super.parse(result, responseString);

		if (TextUtils.isEmpty(responseString)){
			result.setCode("E00001");
			result.setMsg("返回数据异常");
			return;
		}

		ResultEntity resultEntity = GsonUtil.fromJson(responseString,ResultEntity.class);

		result.setCode("000000");
		result.setData(resultEntity);
	}
}
