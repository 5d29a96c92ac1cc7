/*
 * Wraps a response in a PageData when "s" is true: a present "d" is deserialized into the list of
 * clazz objects, while a missing "d" gives an empty page preset to page 1, size 8, one page. A
 * false "s" sets "E00002" and copies the "m" text as the message.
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

public class OwnMailPageParser<T> extends ResultParse {

	private Class clazz = null;

	public OwnMailPageParser(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public void parse(Result result, String json) throws JSONException, IOException, Exception {
		result.setCode("000000");
		JSONObject jsobj = new JSONObject(json);
		boolean flag = jsobj.optBoolean("s");
		if (flag) {
			PageData<T> pd = new PageData<T>();
			// has() rather than an emptiness check: a "d" key with an empty value still stores a
			// PageData with no list and no paging fields set.
			if(jsobj.has("d")){
			  String lst = jsobj.optString("d");
				if (!TextUtils.isEmpty(lst)) {
					pd.setList(JsonHelper.fromJsonByList(lst, clazz));
				}
				result.setData(pd);
			}else{
				pd.setPageNo(1);
				pd.setPageSize(8);
				pd.setPageCount(1);
				result.setData(pd);
			}

		} else {
			String m = jsobj.optString("m");
			result.setCode("E00002");
			result.setMsg(m);
		}
	}

}
