/*
 * For a true "s", reads the "d" object into a PageDataInfo holding its "endTime" and the "content"
 * array deserialized into clazz objects; without a "d" object an empty PageDataInfo is stored. A
 * false "s" sets "E00002".
 */
package cn.welnotor.android.parser;

import cn.welnotor.android.entity.PageDataInfo;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipServiceParser extends ResultParse {
	private Class clazz = null;

	public VipServiceParser(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public void parse(Result result, String json) throws JSONException, IOException, Exception {
		result.setCode("000000");
		JSONObject jsobj = new JSONObject(json);
		boolean flag = jsobj.optBoolean("s");
		if (flag) {
			PageDataInfo pd = new PageDataInfo();
			JSONObject jObj = jsobj.optJSONObject("d");
			if (jObj != null) {
				// A missing or non-numeric "endTime" becomes -1.
				pd.setEndTime(jObj.optLong("endTime", -1));

				JSONArray jsArraay1 = jObj.optJSONArray("content");
				pd.setList(JsonHelper.fromJsonByList(jsArraay1.toString(), clazz));
			}
			result.setData(pd);
		} else {
			result.setCode("E00002");
		}
	}
}
