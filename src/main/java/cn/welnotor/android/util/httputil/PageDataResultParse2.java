/*
 * Only the raw-string form is handled here; the JSONObject form is inherited from ResultParse.
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import cn.welnotor.android.entity.PageData;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析嵌套在 d.result 中的列表数据
 */
public class PageDataResultParse2<T> extends ResultParse {

	private Class clazz = null;

	public PageDataResultParse2(Class cls) {
		this.clazz = cls;
	}

	public void parse(Result result, String responseString)
			throws JSONException, IOException, Exception {
		result.setCode("000000");
		JSONObject jobj = new JSONObject(responseString);
		boolean s = false;
		// A missing s counts as success. Only an explicit false sets E00002 and returns without
		// data.
		if (jobj.has("s")) {
			s = jobj.optBoolean("s");
			if (!s) {
				result.setCode("E00002");
				result.setMsg("获取数据失败");
				return;
			}
		}
		PageData<T> pg = new PageData<T>();
		String resultstr = jobj.optString("d");
		if (!TextUtils.isEmpty(resultstr)) {
			// d must hold object text. For example, {"s":true,"d":{"result":[...]}} gives the
			// list, while array text in d makes this constructor throw JSONException.
			JSONObject o = new JSONObject(resultstr);
			String str = o.optString("result");
			if (!TextUtils.isEmpty(str)) {
				List<T> list = JsonHelper.fromJsonByList(str, clazz);
				pg.setList(list);
			}
		}

		result.setData(pg);
	}
}
