/*
 * Parses the same "s"/"d"/"m" layout as OwnMailPageParser into a PageData of clazz objects, or
 * into code "E00002" with the "m" text as the message.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnSysMailEntityPaser<T> extends ResultParse {
	private Class clazz = null;
	private List<PageData> pageData = new ArrayList<PageData>();

	public OwnSysMailEntityPaser(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public void parse(Result result, String json) throws JSONException, IOException, Exception {
		// The code is set before parsing, so a body that is not a JSON object throws from the next
		// line with "000000" already set.
		result.setCode("000000");
		JSONObject jsobj = new JSONObject(json);
		boolean flag = jsobj.optBoolean("s");
		if (flag) {
			PageData<T> pd = new PageData<T>();
			// With "d" present the page number, size and count are not set here; only the branch
			// without "d" sets them to 1, 8 and 1.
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
			result.setCode("E00002");
			result.setMsg(jsobj.optString("m"));
		}
	}

}
