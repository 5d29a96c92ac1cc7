/*
 * For a true "s", builds a PageData whose list is the "d" string deserialized into clazz objects
 * and whose t value is the top-level "t" number; a false "s" sets only code "E00002".
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchLawyerParser<T> extends ResultParse {

	private Class clazz = null;

	public SearchLawyerParser(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public void parse(Result result, String json) throws JSONException, IOException, Exception {
		result.setCode("000000");
		JSONObject jsObj = new JSONObject(json);
		boolean flag = jsObj.optBoolean("s");
		if (flag) {
			PageData<T> pd = new PageData<T>();
			
			String lst = jsObj.optString("d");
			// optInt gives 0 when "t" is missing or not numeric, so such a response stores t as 0.
			Integer t = jsObj.optInt("t");
			if(t != null)
				pd.setT(t);
			
				if (!TextUtils.isEmpty(lst)) {
					pd.setList(JsonHelper.fromJsonByList(lst, clazz));
				}
				result.setData(pd);
		} else {
			result.setCode("E00002");
		}
	}

}
