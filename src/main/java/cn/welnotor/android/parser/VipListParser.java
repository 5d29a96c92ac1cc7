/*
 * For a true "s", deserializes the "d" array into clazz objects and stores them in a PageDataInfo
 * as the Result's data; a false "s" sets "E00002" with no data.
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

public class VipListParser extends ResultParse {

	private Class clazz = null;

	public VipListParser(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public void parse(Result result, String json) throws JSONException, IOException, Exception {
		result.setCode("000000");
		JSONObject jsobj = new JSONObject(json);
		boolean flag = jsobj.optBoolean("s");
		if (flag) {
			PageDataInfo pd = new PageDataInfo();
			// The array is turned back into text because JsonHelper.fromJsonByList is given a JSON
			// string.
			JSONArray jsArraay = jsobj.optJSONArray("d");
			pd.setList(JsonHelper.fromJsonByList(jsArraay.toString(), clazz));
			result.setData(pd);
		} else {
			result.setCode("E00002");
		}

	}
}
